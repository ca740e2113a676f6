// Stand-in for the HMS base library's logger: writes to android.util.Log.
package com.huawei.hms.base.ui;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
