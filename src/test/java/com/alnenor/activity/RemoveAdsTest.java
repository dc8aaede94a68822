/*
 * Follows the remove-ads page from the splash ad that opens it, through its amount wheel and
 * payment rows, and on to the payment results. The first test launches the splash with a stored
 * first-launch value and waits for the ad image. It taps the ad and runs the page with the opened
 * intent, then goes back to the main screen. The second test posts payment results straight into
 * the page's handler. The private handler is read by reflection, so renaming the field breaks the
 * test.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import app.storage.AppStatusDao;
import app.util.AppUtil;
import app.util.SystemUtil;

/** The remove-ads page, opened by the splash ad that targets it; no payment is ever found made. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /** Chinese-language launches get the splash ad of this page (its payment services serve China). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void theSplashAdOpensThePageWhoseWheelAndRowsWorkAndBackLeadsToTheMainScreen() throws Exception {
        Screens.device();
        // Saved before the splash is built, because the splash reads it when it starts.
        new AppStatusDao().save("firstLaunch", "3");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The container's background is set once the ad image is loaded, so a non-null background
        // means the ad is ready to tap.
        assertTrue(Host.await(() -> {
            View ad = splash.get().findViewById(R.id.splash_container);
            return ad != null && ad.getBackground() != null;
        }));
        splash.get().findViewById(R.id.splash_container).performClick();
        Intent opened = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PayNoADActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ad_page", opened.getStringExtra("from"));
        assertEquals("cy-noad", opened.getStringExtra("group"));
        // Pause, start the next screen, then stop, in the order the platform uses when one
        // activity opens another.
        splash.pause();
        ActivityController<PayNoADActivity> pay = Robolectric.buildActivity(PayNoADActivity.class, opened).setup();
        splash.stop();
        PayNoADActivity page = pay.get();
        assertTrue(Screens.texts(page).containsAll(List.of(page.getString(R.string.pay_noad_title),
                page.getString(R.string.choose_pay_money), page.getString(R.string.pay_noad_alipay), page.getString(R.string.pay_noad_weixinpay))));

        WheelView wheel = page.findViewById(R.id.wheel_view);
        // With three rows showing, each row is a third of the height, so this scroll is two rows.
        // For a 300 px wheel it is 200 px, which moves the third amount from the top into the
        // middle; that amount is 16.
        wheel.scrollTo(0, 2 * wheel.getHeight() / 3);   // three rows show; the third amount comes to the middle
        assertEquals(16, PayNoADActivity.selectedPrice);
        page.findViewById(R.id.weixinpay_row).performClick();
        // Tapping one row checks it and unchecks the other, as the two calls show in turn.
        assertChecked(page, false, true);
        page.findViewById(R.id.alipay_row).performClick();
        assertChecked(page, true, false);

        page.findViewById(R.id.common_titlebar_leftbutton).performClick();
        assertTrue(page.isFinishing());
        pay.pause();
        // The splash comes back in front once the page finishes, and its follow-up screen must be
        // the main screen.
        splash.restart().resume();
        Activity main = Screens.follow(splash.get());
        assertTrue(main instanceof WeatherActivity);
    }

    /** A cancelled payment clears the row's check; a made one asks the paid total, which stays nothing. */
    @Test
    public void thePaymentAnswersLeaveThePageUnpaid() throws Exception {
        Application app = Screens.device();
        Intent intent = new Intent(app, PayNoADActivity.class).putExtra("from", "ad_page").putExtra("group", "cy-noad");
        PayNoADActivity page = Robolectric.buildActivity(PayNoADActivity.class, intent).setup().get();
        page.findViewById(R.id.alipay_row).performClick();
        // Per the asserted toast and the unchecked rows, this status is the cancelled answer.
        answer(page, "6001");
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertChecked(page, false, false);

        page.findViewById(R.id.alipay_row).performClick();
        answer(page, "9000");
        // The stored key shows the page handled the made payment, yet the paid state, the tip and
        // the count stay empty.
        assertTrue(AppUtil.getAppPreferences(page).contains("pay_total_fee"));   // the paid total came back
        assertFalse(SystemUtil.hasPaid(page));
        assertEquals(View.GONE, page.findViewById(R.id.ad_clean_tip).getVisibility());
        assertEquals("", ((TextView) page.findViewById(R.id.paid_count)).getText().toString());
    }

    /** The payment app's result, handed to the page's result handler as it hands it. */
    private static void answer(PayNoADActivity page, String status) throws Exception {
        // getDeclaredField finds only fields declared in PayNoADActivity itself, so payHandler has
        // to live there under that name.
        Field field = PayNoADActivity.class.getDeclaredField("payHandler");
        field.setAccessible(true);
        Handler payHandler = (Handler) field.get(page);
        // The map carries the result keys the page reads; 37 is the message code the page's
        // handler answers to.
        payHandler.sendMessage(Message.obtain(payHandler, 37, Map.of("resultStatus", status, "result", "")));
        // Runs the posted message now, so the checks after this see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertChecked(Activity page, boolean alipay, boolean weixin) {
        // Each check image is compared by the drawable resource it was made from: item_choose when
        // checked, uncheck otherwise.
        assertEquals(alipay ? R.drawable.item_choose : R.drawable.uncheck, drawable(page, R.id.alipay_checked));
        assertEquals(weixin ? R.drawable.item_choose : R.drawable.uncheck, drawable(page, R.id.weixin_checked));
    }

    private static int drawable(Activity page, int id) {
        // Needs the ImageView's drawable to have been set from a resource; otherwise the
        // created-from id does not name one.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
