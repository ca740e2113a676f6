/*
 * Exposes three JavaScript-callable methods to a uni-app page: a one-shot code scan, reading the
 * app's version name, and clearing cookies. A scan call stores its callback and checks camera and
 * image-read permissions. If any permission is missing, a dialog explains the request first. Once
 * the permission result grants both permissions, the scanner starts, and its activity result is
 * passed back to the stored callback as JSON. Only one scan callback is held, so a second
 * openZyScan before a result replaces the first.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.base.ui.LogUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class CommonModule extends UniModule {
    /**
     * Intent extra key under which the scanner returns its parsed HmsScan.
     */
    public final static String RESULT = "SCAN_RESULT";
    public final static String DECODE_MODE = "decode_mode";


    public final static int GENERATE = 2;
    public final static int DECODE = 1;
    /**
     * Request code shared by the permission request and the check in onRequestPermissionsResult
     * that decides whether to start scanning.
     */
    public final static int CAMERA_REQ_CODE = 111;
    public final static int DEFINED_CODE = 222;
    public final static int BITMAP_CODE = 333;
    public final static int MULTIPROCESSOR_SYN_CODE = 444;
    public final static int MULTIPROCESSOR_ASYN_CODE = 555;
    public final static int GENERATE_CODE = 666;

    /**
     * Request code given to startScan, so onActivityResult handles only results carrying 0x01.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;
    private static final int REQUEST_CODE_SCAN_MULTI = 0X11;
    private static final int REQUEST_CODE_DEFINE = 0X111;

    /**
     * Callback from the latest openZyScan call. It is kept across the permission and scan round
     * trips and never cleared, so every later scan result goes to it.
     */
    private UniJSCallback openZyScanCallback;

    /**
     * The scan's file-reading permission: from API 33 the old storage read is always denied, so
     * images are read with READ_MEDIA_IMAGES there, as in generatePermission.
     */
    private static final String READ_IMAGES_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Asks for the media-image permission on API 33 and above and for storage write below that,
     * under the given request code. The answer arrives in onRequestPermissionsResult.
     */
    private void generatePermission(int requestCode) {
        // 动态申请权限  Android 13 （ API 级别 33 ）需要的权限是读取媒体图片用这个。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // READ_MEDIA_IMAGES
            String[] ps = {Manifest.permission.READ_MEDIA_IMAGES};
            // The cast requires the module's context to be an Activity; any other context throws
            // ClassCastException.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),ps, requestCode);
        }else{
            // Android 12 及以下
            String[] ps = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions((Activity)mUniSDKInstance.getContext(),ps, requestCode);
        }

    }

    private void decodePermission(int requestCode) {
        // Camera is listed first and image read second, so grantResults come back in that order at
        // indexes 0 and 1.
        String[] ps = {Manifest.permission.CAMERA, READ_IMAGES_PERMISSION};
        ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),ps, requestCode);
    }

    /**
     * DECODE asks for the scan permissions and GENERATE for the image permission; any other mode
     * requests nothing.
     */
    private void requestPermission(int requestCode, int mode) {
        if (mode == DECODE) {
            decodePermission(requestCode);
        } else if (mode == GENERATE) {
            generatePermission(requestCode);
        }
    }

    /**
     * Returns true only when every named permission is granted. The loop stops at the first
     * denial, and with no names the flag keeps its initial false. Example: camera granted and
     * image read denied gives true on the first pass, then false and a break on the second.
     */
    private boolean checkPermission(Context context, String... str) {
        boolean isRequestSuccess = false;
        PackageManager packageManager = context.getPackageManager();
        for (String s : str) {
            if (packageManager.checkPermission(s, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                isRequestSuccess = false;
                break;
            } else {
                isRequestSuccess = true;
            }
        }
        return isRequestSuccess;
    }


    /**
     * Only the confirm button leads to a permission request; cancel just closes the dialog and
     * leaves the stored callback uninvoked.
     */
    private void showRequestScanPermissionsDialog(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("使用”扫一扫“功能需要开启相机权限和本地文件读取权限（开启本地文件读取权限是为了识别本地图片中的二维码功能）。您确定要开启这些权限吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonModule.this.requestPermission(CAMERA_REQ_CODE, DECODE);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @UniJSMethod(uiThread = true)
    public void openZyScan(JSONObject options, UniJSCallback callback) {
        openZyScanCallback = callback;
        if (checkPermission(mUniSDKInstance.getContext(), Manifest.permission.CAMERA, READ_IMAGES_PERMISSION)) {
            // Even when both permissions are already held, the request is still issued; Android
            // then reports them as granted without a prompt, which flows into
            // onRequestPermissionsResult and starts the scan.
            requestPermission(CAMERA_REQ_CODE, DECODE);
        } else {
            showRequestScanPermissionsDialog(mUniSDKInstance.getContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least two results to match decodePermission. A denial of either permission,
        // or a different request code, starts nothing.
        if (permissions != null && grantResults != null && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == CAMERA_REQ_CODE) {
                    ScanUtil.startScan((Activity) mUniSDKInstance.getContext(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                            .create());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent returns without calling the callback.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan hmsScan = data.getParcelableExtra(RESULT);
            if (openZyScanCallback != null) {
                JSONObject result = new JSONObject();
                Log.e("Tekkaman", hmsScan.getOriginalValue());
                // The page receives the scan's original text under the key result.
                result.put("result", hmsScan.getOriginalValue());
                openZyScanCallback.invoke(result);
            }
        }
    }

    /**
     * Reads the installed package's versionName with flags 0 and passes it to the callback as a
     * plain string, not a JSON object.
     */
    @UniJSMethod(uiThread = true)
    public void getVersionName(JSONObject options, UniJSCallback callback) {
        PackageInfo packageInfo;
        try {
            packageInfo = mUniSDKInstance.getContext().getPackageManager().getPackageInfo(mUniSDKInstance.getContext().getPackageName(), 0);
            Log.e("tekkaman ", packageInfo.versionName);

            if (callback != null) {
                callback.invoke(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {


            if (callback != null) {
                // If the lookup fails, the callback first gets the string failure, and then the
                // exception is rethrown wrapped as unchecked.
                callback.invoke("failure");
            }

            throw new RuntimeException(e);
        }

    }

    @UniJSMethod(uiThread = true)
    public void clearAllCookies(JSONObject options, final UniJSCallback callback) {
        // clear all cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the removal is asynchronous: success is reported from onReceiveValue,
            // with the same result regardless of the Boolean received.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtil.e("Tekkaman", "onReceiveValue = " + value);

                    JSONObject result = new JSONObject();
                    result.put("result", "success");
                    callback.invoke(result);
                }
            });
            CookieManager.getInstance().flush();
        } else{
            // Below API 21 the sync manager must be created before getInstance is called; removal
            // and sync then run in order, and the callback is invoked at once.
            CookieSyncManager.createInstance(mUniSDKInstance.getContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            JSONObject result = new JSONObject();
            result.put("result", "success");
            callback.invoke(result);
        }
    }


}
