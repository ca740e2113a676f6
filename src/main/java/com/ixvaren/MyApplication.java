package com.ixvaren;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		// setWebContentsDebuggingEnabled exists only from API 19, so older devices skip it; only a
		// debuggable build turns it on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}


	}
}
