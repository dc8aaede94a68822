/*
 * Checks which runtime permissions are not granted. It holds the application context so the helper
 * does not keep an Activity alive. getDeniedPermissions filters a caller's list;
 * hasPhoneStatePermission checks one fixed permission.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isPermissionDenied(String permissionName) {
        return ContextCompat.checkSelfPermission(this.context, permissionName) == PackageManager.PERMISSION_DENIED;
    }

    public String[] getDeniedPermissions(String[] permissions) {
        // Null or empty input returns null, while all-granted input returns an empty array, so
        // callers must handle both.
        if ((permissions == null) || (permissions.length == 0)) {
            return null;
        }
        List<String> result = new ArrayList<>();

        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                result.add(permission);
            }
        }

        // Denied names keep their input order, and duplicates are kept.
        String[] result2 = new String[result.size()];

        for (int i = 0; i < result.size(); i++) {
            result2[i] = result.get(i);
        }

        return result2;
    }

    public boolean hasPhoneStatePermission() {
        return !isPermissionDenied(Manifest.permission.READ_PHONE_STATE);
    }
}
