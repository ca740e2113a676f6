/*
 * Shows a test screen with one button that, when tapped, writes an error-level log line and opens
 * the scanner's camera screen from this activity.
 */
package com.ixvaren;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.ScanUtil;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        findViewById(R.id.tv_scan1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Tekkaman", "111111111111111");
                // Launches the scan screen for a result with request code 1 and null options.
                ScanUtil.startScan(TestActivity.this, 1, null);
            }
        });
    }
}
