/*
 * Groups Android runtime permissions by request code and checks, requests and explains them.
 * hasAppPermissions and requestAppPermissions look up a group in mPermissionMap by its code. The
 * same code is passed to requestPermissions, so the activity's result callback can tell the groups
 * apart. A flag saved per permission name marks that a permission has been asked for before.
 * shouldShowDialog combines that flag with the system's rationale answer to spot permissions the
 * user blocked, then offers a dialog leading to the app's settings page.
 */
package com.galronor.spainlandict.common.funs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.spainlandict.common.utils.dialog.DialogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionFun {

    private static final String[] FilePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] CameraPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static final String[] LocationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final String[] VoicePermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Filled once in the static block. A code not in the map gives null from get, so only the four
     * codes below belong in the lookups.
     */
    private static Map<Integer,String[]> mPermissionMap;

    public static final int VOICE_CODE      = 906;
    public static final int LOCATION_CODE   = 907;
    public static final int FILE_CODE       = 908;
    public static final int CAMERA_CODE     = 909;

    private static View.OnClickListener mCurrClickListener;

    public static void setmCurrClickListener(View.OnClickListener mCurrClickListener) {
        PermissionFun.mCurrClickListener = mCurrClickListener;
    }

    static {
        mPermissionMap = new LinkedHashMap<>();
        mPermissionMap.put(VOICE_CODE,VoicePermissions);
        mPermissionMap.put(LOCATION_CODE,LocationPermissions);
        mPermissionMap.put(FILE_CODE,FilePermissions);
        mPermissionMap.put(CAMERA_CODE,CameraPermissions);
    }

    /**
     * 若某权限已被拒绝且不再提示，并且曾记录过申请标记，则弹窗引导去设置页
     */
    public static boolean shouldShowDialog(Activity context, String summary, String[] permissions) {

        for(String permission : permissions){
            // The rationale check is false both before the first request and after the user chose
            // not to be asked again. The saved flag tells these apart: a flag that reads as empty
            // counts as never asked, so only a permission with a stored flag counts as blocked.
            // Only the first blocked permission shows a dialog.
            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
            boolean isTimeOut = "".equals(getPermissionFlag(context,permission));
            if (!showRequestPermission && !isTimeOut) {
                showDialog(context, summary);
                return true;
            }
        }
        return false;
    }

    private static void showDialog(final Activity context, String summary) {
        DialogUtils.showDefaultDialog(context,"权限提醒", summary, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startAppSettings(context);

            }
        });
    }


    private static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page, where the user can grant the
        // permission by hand.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void savePermissionFlag(Context context, String permission) {
        // Stores "1" under the permission's own name as key, so each permission has its own flag;
        // shouldShowDialog acts only on permissions that have this flag.
        SharedPreferenceUtil.saveValue(context, permission,"1");

    }

    public static String getPermissionFlag(Context context, String permission) {
        return SharedPreferenceUtil.getValue(context, permission);
    }


    private static boolean checkPermissionAllGranted(Context context,String[] permissions) {
        for(String permission:permissions){
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    public static boolean hasAppPermissions(Context context,int requestCode){
        // True only when every permission in the group for requestCode is granted.
        return checkPermissionAllGranted(context,mPermissionMap.get(requestCode));
    }

    public static void requestAppPermissions(Activity context,int requestCode){

        ActivityCompat.requestPermissions(context,
                mPermissionMap.get(requestCode),
                requestCode);
    }

}
