// Stand-in for the uni-app runtime's module base class. The runtime sets the page instance and
// forwards the page's permission and activity results and its destruction to these methods.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityDestroy() {
    }
}
