/*
 * Hosts four bottom-tab pages in one container and switches between them by hiding and showing, so
 * a page added once keeps its state. Alongside the tabs it runs a membership dialog shown at most
 * once per stored date string, a first-run policy dialog, unread-notice and member-level requests,
 * and camera capture followed by text recognition of the photo. fragmentList order (home, read,
 * exam, mine) must match the indices used by onClick and getMenu. switchFragment needs the menu
 * views that setContentView binds, so setContentView must run before doEvent. imagePath and
 * imageName survive recreation through the saved state, which lets onActivityResult find the
 * photo.
 */
package com.galronor.spainlandict.controller.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.TransparentStatusActivity;
import com.galronor.spainlandict.BottomMenu;
import com.galronor.spainlandict.DateUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.LocalDataFun;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.common.funs.NotificationUtils;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.funs.PublicRequestFun;
import com.galronor.spainlandict.common.funs.recognition.PicRegFun;
import com.galronor.spainlandict.common.utils.FileUtil;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.common.utils.dialog.DialogUtils;
import com.galronor.spainlandict.controller.main.fragment.ExamFragment;
import com.galronor.spainlandict.controller.main.fragment.HomeFragment;
import com.galronor.spainlandict.controller.main.fragment.MineFragment;
import com.galronor.spainlandict.entity.home.LineCharacters;
import com.galronor.spainlandict.entity.home.TotalCharacters;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.listener.OnRequestDataListener;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.fragment.read.NewReadFragment;
import com.galronor.spainlandict.lt.model.MemberModel;
import com.galronor.spainlandict.lt.utils.LoginEvent;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.MemberLevelRequestImpl;
import com.galronor.spainlandict.model.mine.UserMessageRequestImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//主界面
public class MainActivity extends TransparentStatusActivity
        implements OnResponseListener, View.OnClickListener {

    /**
     * The four tab buttons, bound in setContentView; getMenu maps indices 0 to 3 onto them in the
     * order home, member, ask, mine.
     */
    private BottomMenu mAskBottomMenu;
    private BottomMenu mMineBottomMenu;
    private BottomMenu mMemberBottomMenu;
    private BottomMenu mHomepageBottomMenu;

    /**
     * Created with the activity and added to fragmentList by initUI in this order, so each list
     * index matches the index that onClick passes for its menu id.
     */
    HomeFragment homeFragment = new HomeFragment();//对应bm_home_main
    NewReadFragment serviceFragment = new NewReadFragment();//对应bm_365_member
    ExamFragment newsFragment = new ExamFragment();//对应bm_xiao_ying_circle
    MineFragment mineFragment = new MineFragment();//对应bm_mine

    /**
     * The fragment now shown, or null before the first switch; switchFragment uses null to add the
     * first page without hiding anything.
     */
    Fragment currentFragment;
    /**
     * onResume checks this for 3 to refresh the mine page instead of running the public
     * member-level request.
     */
    int currentIndex;//当前选中的
    /**
     * Empty until initUI runs; switchFragment does nothing while it is empty.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * onActivityResult matches this code to know the result comes from takeCamera.
     */
    private final static int REQUEST_IMAGE_CAMERA = 1011;//相机
    /**
     * Directory ending in a slash; imageName is appended to it to form the photo file path.
     */
    private String imagePath;//相机图片
    private String imageName;//相机图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity may still receive the camera result, so the path and name saved
        // before recreation are read back; on a first start both stay null.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
            imageName = savedInstanceState.getString("imageName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys as read in onCreate.
        outState.putString("imagePath", imagePath);
        outState.putString("imageName", imageName);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here so onLoginSucc receives LoginEvent; onDestroy unregisters.
        EventBusUtil.register(this);
        mHomepageBottomMenu = (BottomMenu) findViewById(R.id.bm_home_main);
        mMemberBottomMenu = (BottomMenu) findViewById(R.id.bm_365_member);
        mAskBottomMenu = (BottomMenu) findViewById(R.id.bm_xiao_ying_circle);
        mMineBottomMenu = (BottomMenu) findViewById(R.id.bm_mine);

        mHomepageBottomMenu.setOnClickListener(this);
        mMemberBottomMenu.setOnClickListener(this);
        mAskBottomMenu.setOnClickListener(this);
        mMineBottomMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Member maps to 1 (the read page) and the circle id maps to 2 (the exam page), matching
        // the fragmentList order rather than the layout order.
        switch (v.getId()) {
            case R.id.bm_365_member:
                switchFragment(1);
                break;
            case R.id.bm_home_main:
                switchFragment(0);
                break;
            case R.id.bm_mine:
                switchFragment(3);
                break;
            case R.id.bm_xiao_ying_circle:
                switchFragment(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doEvent() {
        // initUI must fill fragmentList before switchFragment(0), which would otherwise return on
        // an empty list.
        initUI();
        doOthers();
        // The unread-notice request runs only when the stored notice state is exactly "1".
        if ("1".equals(LocalDataFun.getNoticeState(this))) {
            requestUserNotice();
        }
        // Fragments the system restored with a recreated activity are dropped, as they are
        // built and added anew here.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                restored.remove(fragment);
            }
        }
        // commitNow applies the removal at once, so the restored copies are gone before
        // switchFragment(0) queues the add of the fresh home page.
        restored.commitNow();
        // currentFragment is still null here, so the home page is added and shown with no hide
        // step.
        switchFragment(0);

        requestMemberDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucc(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }

        requestMemberDialog();
    }

    /**
     * 会员弹窗
     */
    public synchronized void requestMemberDialog() {

        String userId = PrefsUtil.getUserId(this);
        // With no stored user id nothing is requested. requestMemberLevel is one place that stores
        // it.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // This string is the key for showing at most once per value: showHuiyuanDialog saves it,
        // and any later call producing an equal string returns at the equals check below.
        String time = DateUtil.getL1TimeFormat3(System.currentTimeMillis());
        //对比上次记录
        String local = PrefsUtil.getMemberDateline(this);
        if (TextUtils.equals(time, local)) {
            Log.e(TAG, "今日已弹窗 time: " + time + " local: " + local);
            return;
        }

        // The reply is asynchronous. Types 1 and 2 both show the server message, while 3 and any
        // other type show nothing. Failure does nothing, so the stored value is left unchanged and
        // the next call asks again.
        APIManager.getInstance().getMemberDialog(this, userId, new APIManager.APIManagerInterface.common_object<MemberModel>() {
            @Override
            public void Success(Context context, MemberModel mode) {
                Log.e(TAG, "信息");
                if (mode == null) {
                    return;
                }
                int type = mode.getType();
                if (1 == type) {
                    Log.e(TAG, "免费会员期");
                    // time is the value computed before the request, not at reply time, and it is
                    // the value that gets stored.
                    showHuiyuanDialog(time, mode.getMsg());
                } else if (2 == type) {
                    Log.e(TAG, "已购买会员");
                    showHuiyuanDialog(time, mode.getMsg());
                } else if (3 == type) {
                    Log.e(TAG, "不弹");
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    /**
     * Built lazily on the first showHuiyuanDialog call and reused afterwards, so repeated calls
     * never stack two dialogs.
     */
    private AlertDialog alertDialog;

    public synchronized void showHuiyuanDialog(String time, String msg) {
        // An empty message returns before the date is saved, so that day is not marked and a later
        // call will ask the server again.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        PrefsUtil.setMemberDateline(this, time);
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .create();
        }
        // The dialog is shown before its window content is set, because showing an AlertDialog
        // installs its own layout, which would otherwise replace the custom one.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        // The layout is inflated again on each call, so the views and listeners below are looked
        // up and attached again every time.
        window.setContentView(R.layout.dialog_open_be_benefit);
        TextView btn_open = window.findViewById(R.id.tv_open);
        TextView btn_refuse = window.findViewById(R.id.refuse);

        TextView desc = window.findViewById(R.id.desc);
        desc.setText(msg);
        btn_open.setText("开通会员￥9.90起");

        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_open.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent openIntent = new Intent(this, OpenVipActivity.class);
            // Request code 10 is not matched in onActivityResult here, so that result only reaches
            // the superclass.
            startActivityForResult(openIntent, 10);
        });
        btn_refuse.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    private void doOthers() {
        // The policy dialog appears while the stored flag is empty; accepting it stores "1", so
        // later starts skip it.
        if (TextUtils.isEmpty(LocalData.getPolicyPopFlag(this))) {
            showPollicyDialog();
        }
    }

    private void initUI() {
        // Called once from doEvent; indices 0 to 3 depend on this add order.
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(newsFragment);
        fragmentList.add(mineFragment);
        initListener();
    }

    private void initListener() {

    }

    /**
     * 切换底部菜单对应的页面
     */
    private void switchFragment(int index) {
        if (fragmentList.size() == 0) {
            return;
        }
        // index must be 0 to 3, or get throws; tapping the visible tab returns at the identity
        // check below.
        Fragment fragment = fragmentList.get(index);
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All four animation resources are 0, so switching has no transition.
        ft.setCustomAnimations(0, 0, 0, 0);
        if (currentFragment == null) {
            // First switch: there is nothing to hide yet. A fragment never added has a null tag,
            // so it is added untagged.
            ft.add(R.id.fragment_container, fragment, fragment.getTag())
                    .show(fragment)
                    .commit();
        } else if (!fragment.isAdded()) {
            // For a page not yet added: from home, tapping mine adds mineFragment, hides home and
            // shows mine. Tapping home afterwards takes the last branch and only hides and shows,
            // because both are now added.
            ft.add(R.id.fragment_container, fragment, fragment.getTag())
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        } else {
            ft.hide(currentFragment)
                    .show(fragment)
                    .commit();
        }
        // The highlight and the fields are updated after the commit is queued; currentFragment is
        // what the next call hides.
        showTab(index);
        currentFragment = fragment;
        currentIndex = index;
    }

    private void showTab(int index) {
        // Loops over all four menus so that exactly one stays selected.
        for (int i = 0; i < 4; i++) {
            if (index == i) {
                getMenu(i).selectMenu();
            } else {
                getMenu(i).unSelectMenu();
            }
        }
    }

    private BottomMenu getMenu(int index) {
        if (index == 0) return mHomepageBottomMenu;
        if (index == 1) return mMemberBottomMenu;
        if (index == 2) return mAskBottomMenu;
        // Any index other than 0, 1 or 2 falls through to the mine menu.
        return mMineBottomMenu;
    }

    public void takeCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");

        Date date = new Date();

        // The name is "IMAGE_", then 14 digits running from year to second, then ".jpg"; two shots
        // taken within the same second get the same name.
        imageName = "IMAGE_" + timeStampFormat.format(date) + ".jpg";

        String state = android.os.Environment.getExternalStorageState();

        // When storage is not mounted, imagePath keeps any earlier value, and the photo goes there
        // if one exists.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            imagePath = android.os.Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/galronor/images/";
            File path = new File(imagePath);
            path.mkdirs();
        }

        // Returns with a toast only when no directory path is known at all.
        if (TextUtils.isEmpty(imagePath)) {
            showToast("没有存储卡");
            return;
        }
        Uri imageUri;
        try {
            File out = new File(imagePath + imageName);
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and above a content URI from FileProvider is used with a read grant;
                // the authority must match the provider entry in the manifest.
                imageUri = FileProvider.getUriForFile(this, "com.galronor.spainlandict.file_provider", out);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Below API 24 an empty file is created first and passed as a file URI.
                if (!out.exists())
                    out.createNewFile();

                imageUri = Uri.fromFile(out);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    private boolean hasAppPermissions() {
        // True only when all five listed permissions are granted.
        boolean hasAllPermissions = checkPermissionAllGranted
                (new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE
                });
        return hasAllPermissions;
    }

    private void requestAppPermissions() {
        // Request code 1 matches none of the branches in onRequestPermissionsResult, so for it
        // only the per-permission flags are saved.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.CAMERA
                        , Manifest.permission.READ_PHONE_STATE
                }, 1);
    }

    /**
     * 判断是否有所有权限
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission that is not granted, without checking the
            // rest.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A flag is saved for every requested permission, whether it was granted or denied.
        for (String permission : permissions) {
            PermissionFun.savePermissionFlag(this, permission);
        }
        // Full grant for 909 opens the camera and for 906 starts the home page's recognize. For
        // 908 a denial shows the tip, and a grant does nothing further here.
        if (requestCode == 909) {
            if (!checkPermissions(grantResults, "拍照功能需要授权相机权限之后才能使用")) return;
            takeCamera();
        } else if (requestCode == 906) {
            if (!checkPermissions(grantResults, "录音功能需要授权麦克风权限之后才能使用")) return;
            homeFragment.recognize();
        } else if (requestCode == 908) {
            if (!checkPermissions(grantResults, "分享下载文件需要授权读写权限之后才能使用")) {
                return;
            }
        }
    }

    private boolean checkPermissions(int[] grantResults, String tip) {
        // Any single denial shows the tip and stops; an empty result array, from a cancelled
        // request, stops too.
        if (grantResults.length == 0) {
            return false;
        }
        for (Integer i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                //没有权限，提醒
                showToast(tip);
                return false;
            }
        }
        return true;
    }

    private void requestUserNotice() {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        // These fields are read from the local user without a null check, so a user bean must
        // exist before this runs.
        params.put("userid", user.getUserId());
        params.put("token", user.getToken());
        OnResponseListener listener = new OnResponseListener() {
            @Override
            public void onSuccess(Enum requestType, Object result) {
                // The result is taken as a list of messages; only its size is used.
                List<?> userMessageBeans = (List<?>) result;
                if (userMessageBeans == null || userMessageBeans.size() == 0) {
                    return;
                }
                int count = LocalDataFun.getUserNoticeNum(MainActivity.this);
                int newCount = userMessageBeans.size();
                // For example, a stored count of 3 and 5 messages gives a notice of 2 unread and
                // stores 5. When fewer than the stored count arrive, nothing changes, so the old
                // higher count stays.
                if (newCount > count) {
                    NotificationUtils.showMessage(MainActivity.this, "您当前有" + (newCount - count) + "条未读消息！");
                    LocalDataFun.saveUserNoticeNum(MainActivity.this, newCount);
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {

            }
        };
        UserMessageRequestImpl request = new UserMessageRequestImpl(params, listener);
        request.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // Only the "action_quit" action is handled, and it sends the user to the login screen.
        if ("action_quit".equals(action)) {
            LoginUtils.toLoginScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Besides it, the mine tab refreshes its user info, and the other
        // tabs run the public member-level request.
        requestMemberLevel();
        if (currentIndex == 3) {
            mineFragment.refreshUserInfo();
        } else {
            PublicRequestFun.requestMemberLevel(this);
        }
    }

    private void requestMemberLevel() {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", user.getUserId());
        params.put("token", user.getToken());
        // The reply arrives in this activity's own onSuccess under REQUEST_MINE_MEMBER_LEVEL.
        MemberLevelRequestImpl request = new MemberLevelRequestImpl(params, this);
        request.onStart();

        // The user id is stored whatever the request's outcome; requestMemberDialog reads it.
        PrefsUtil.setUserId(this, user.getUserId());
    }

    /**
     * 隐私政策
     */
    private void showPollicyDialog() {

        // The leading tab runs indent each paragraph of the tip text.
        String privacyTip = new String("\t\t\t\t" +
                "欢迎使用示例西语词典APP，在您使用期间需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地运营商。您可以使用示例西语词典App提供的就业创业、社保保险、人事人才、劳动关系、社会保障卡等等人社公共服务。示例西语词典APP所采集的信息用于为您提供优质的服务体验，控制业务风险，保障您的个人信息安全，请在使用前仔细阅读《隐私政策》条款，同意后开启我们的服务。\n" +
                "\t\t\t\t在使用示例西语词典APP期间，我们会申请获取您的系统权限。" +
                "为提供基于位置的服务，我们会申请访问位置信息权限;" +
                "为对应用信息数据文件缓存、读取等，我们会申请读写手机存储权限;" +
                "为记录您的登陆设备和状态，我们会申请读取手机状态和身份权限；" +
                "在使用过程中，我们还会申请获取您的手机相册权限、使用照相设备权限、通知权限等。\n");

        SpannableStringBuilder privacyContent = new SpannableStringBuilder(privacyTip);

        DialogUtils.showPolicyDialog(this,
                "隐私政策",
                privacyContent, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Storing "1" stops doOthers from showing the dialog again.
                        LocalData.setPolicyPopFlag(MainActivity.this, "1");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining ends the whole process, not only this activity.
                        System.exit(0);
                    }
                });
    }

    private void toPrivacyHtml() {
        showToast("功能正在开发中");
    }

    private void doRecognizeRequest(String picPath) {
        // The loading view is shown on the caller's thread; the recognition then runs on a new
        // thread.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PicRegFun.recognize(MainActivity.this, picPath, new OnRequestDataListener() {
                    @Override
                    public void callback(String result) {
                        // dismissLoading is called on whatever thread runs the callback, while the
                        // toast and the text display below are posted with runOnUiThread.
                        dismissLoading();
                        if (result == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("识别失败");
                                }
                            });
                            return;
                        }
                        StringBuffer totalText = new StringBuffer();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A code other than "0" returns silently, and the loading view is
                            // already dismissed.
                            if (!"0".equals(jsonObject.getString("code"))) return;
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject document = data.getJSONObject("document");
                            JSONArray blocksArray = document.getJSONArray("blocks");
                            String blocks = blocksArray.toString();
                            List<TotalCharacters> totalCharacters = new Gson().fromJson(blocks, new TypeToken<List<TotalCharacters>>() {
                            }.getType());
                            for (TotalCharacters totalCharacter : totalCharacters) {
                                List<LineCharacters> lineCharacters = totalCharacter.getLines();
                                // All lines of all blocks are joined with no separator; blocks
                                // holding lines "Ho" and "la" give "Hola".
                                for (LineCharacters lineCharacter : lineCharacters) {
                                    totalText.append(lineCharacter.getText());
                                }
                            }

                        } catch (JSONException e) {
                            // After a JSONException the text gathered so far, which may be empty,
                            // is still shown.
                            e.printStackTrace();
                        }
                        String text = totalText.toString();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                homeFragment.showRecogText(text);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setContentView.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onSuccess(Enum requestType, Object result) {
        // Only the member-level reply is handled; jt_point goes into the cached user and is stored
        // as a string, so 120 becomes "120".
        if (requestType == RequestEnum.REQUEST_MINE_MEMBER_LEVEL) {
            MemberLevel memberLevel = (MemberLevel) result;
            LocalData.getUser(this).setJtCoin(memberLevel.getJt_point());
            PrefsUtil.setJtb(this, memberLevel.getJt_point() + "");
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        Log.i(TAG, "onFailed: " + errorBody.getMessage());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results are handled; the path is rebuilt from the fields restored
        // in onCreate.
        if (requestCode == REQUEST_IMAGE_CAMERA && resultCode == RESULT_OK) {
            File path = new File(imagePath + imageName);
            Uri imageUri = FileUtil.getImageContentUri(this, path);
            Uri[] uris = new Uri[]{imageUri};
            String realPath = FileUtil.getRealPathFromUri(this, uris[0]);
            // picName is the last segment of the path resolved back from the content URI, so the
            // compressed copy keeps the photo's file name.
            String picName = realPath.substring(realPath.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(imagePath)) {// 图片目录为空时重新创建
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wonders/images/";
                    File path2 = new File(imagePath);
                    path2.mkdirs();
                }
            }
            // Copies go into a "compress/" subdirectory, created if missing, under the photo
            // directory.
            String compressPicPath = imagePath + "compress/";
            File file = new File(compressPicPath);
            file.mkdirs();

            Bitmap bitmap = null;
            try {
                bitmap = FileUtil.getBitmapFormUri(MainActivity.this, uris[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the bitmap cannot be read, nothing is saved and no recognition runs.
            if (bitmap == null) {
                return;
            }
            String savePic = compressPicPath + picName;
            FileUtil.saveBitmap2file(bitmap, savePic);
            doRecognizeRequest(savePic);
        }
    }

    /**
     * Starts at 0, so the first back press always shows the warning.
     */
    long exitTime = 0;// 退出的时间

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish the activity. A press 1500 ms after the warning exits,
        // while one at 2500 ms warns again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再点一次，即将退出！");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
