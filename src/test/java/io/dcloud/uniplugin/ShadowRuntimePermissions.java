/*
 * Lets the runtime revokes in UniHostExample.page and the grants in answerPermissions decide what
 * the module's permission checks see.
 */
package io.dcloud.uniplugin;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.Arrays;

/**
 * Robolectric reports every permission of the app's own package as granted to
 * PackageManager.checkPermission; Android answers from the runtime grant state, which
 * grantRuntimePermission and revokeRuntimePermission change. This shadow answers as Android does.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowRuntimePermissions extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected int checkPermission(String permName, String pkgName) {
        PackageInfo info = getInternalMutablePackageInfo(pkgName);
        // i is -1 when the package is unknown, requests no permissions, or doesn't request
        // permName; -1 always answers denied.
        int i = info == null || info.requestedPermissions == null ? -1 : Arrays.asList(info.requestedPermissions).indexOf(permName);
        // requestedPermissionsFlags runs parallel to requestedPermissions, so the flag at index i
        // belongs to permName.
        return i >= 0 && (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}
