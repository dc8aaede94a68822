/*
 * Checks that every generated view-binding class in the build output can inflate its layout. It
 * lists the compiled binding classes, calls each one's static inflate method by reflection with a
 * themed activity's inflater, and collects every failure into one message, so a single run reports
 * all broken layouts. The test fails if no class was checked or if any class failed.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alnenor.support.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class that is built inflates its shipped layout: each bound id is there, with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Before
    public void settleEarlierTests() throws Exception {
        Host.settleEarlierWork();
    }

    @Test
    public void everyBuiltBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the inflater is taken, so layouts that read theme attributes
        // resolve against the app theme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This is a relative path, so it resolves against the working directory and the classes
        // must already be compiled there.
        File dir = new File("target/classes/com/alnenor/activity/databinding");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : dir.list()) {
            // Only names ending exactly in "Binding.class" are kept: "ActivityMainBinding.class"
            // passes, while an inner class such as "ActivityMainBinding$1.class" is skipped.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.alnenor.activity.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding;
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                checked++;
            } catch (Exception e) {
                // Reflection wraps an exception thrown inside inflate, so its cause is reported
                // when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Keeps a wrong or empty directory from letting the test pass with nothing checked.
        assertTrue("checked " + checked, checked > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
