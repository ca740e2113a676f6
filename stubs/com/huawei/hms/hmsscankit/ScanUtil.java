// Stand-in for Huawei's scan kit: the scanner screen and camera are a device and are not rebuilt.
// startScan asks for the scan for a result; whoever answers returns RESULT_OK with an HmsScan
// under "SCAN_RESULT".
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.action.SCAN";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        // The options go unused in this stub, while the scan kit limits the code formats by them.
        activity.startActivityForResult(new Intent(ACTION_SCAN), requestCode);
    }
}
