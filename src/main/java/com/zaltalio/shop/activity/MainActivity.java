/*
 * Hosts the app's four bottom-tab screens in one container and runs startup work around them.
 * onCreate binds views, registers the tab listener and, if a saved login flag is set, logs in
 * again with the stored account; it then builds the four fragments, writes the logo bitmap to a
 * file, picks the first tab from the launch Uri, asks the server about updates and applies any
 * page-jump extra. Every tab change, whether it comes from the radio group or from an intent, ends
 * in switchToTab. switchToTab hides all fragments in the fragments list and shows one, in a single
 * transaction. Network replies arrive in onResponseParsed, where a login fills UserSession, and in
 * onSuccess, where a newer version opens a non-cancellable dialog whose confirm button starts
 * DownLoadService with updateUrl.
 */
package com.zaltalio.shop.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.fragment.ClassMenuFragment;
import com.zaltalio.shop.fragment.MainFragment;
import com.zaltalio.shop.fragment.MineFragment;
import com.zaltalio.shop.fragment.ShopCartFragment;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.responsebody.PQYHomeResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.AnimatedScroller;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.service.DownLoadService;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.DeviceUtil;
import com.zaltalio.shop.util.FileUtil;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.QrCodeUtils;
import com.zaltalio.shop.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页
 *
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, HomeResponseListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views can be used before that call.
     */
    @BindView(R.id.main_content) FrameLayout pagercontent;
    @BindView(R.id.rg_home_menus) RadioGroup rg_home_menus;
    /**
     * The order here fixes each button's index: 0 home, 1 classify, 2 cart, 3 self center. The
     * same index is used by the fragments list, by the switchToTab cases and by onResume.
     */
    @BindViews({R.id.radio_main, R.id.radio_classify, R.id.radio_shoppingcar, R.id.radio_selfcenter})
    List<RadioButton> radio_button;

    /**
     * Created eagerly in initFragments; switchToTab creates a new one only if its field is null.
     */
    private MainFragment mainFragment;
    private ClassMenuFragment classMenuFragment;
    private ShopCartFragment shopCartFragment;
    private MineFragment mineFragment;

    private FragmentManager fragmentManager;
    /**
     * Holds every fragment that switchToTab may show, in tab order. hideAllFragments hides each
     * one, and onResume pairs entry i with radio button i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    private String savedAccount;
    /**
     * Set by onSuccess only when the server reports a newer version. onClick passes it to
     * DownLoadService; until then it is null.
     */
    private String updateUrl;

    /**
     * Values of the PAGE_JUMP_TAG extra that processExtraData2 reacts to. GO_TO_LOGIN_TAG is also
     * sent to LoginActivity from the self-center tab.
     */
    private static final String GO_TO_SHOPCAR_TAG = "GO_TO_SHOPCAR";
    private static final String GO_TO_LOGIN_TAG = "GO_TO_LOGIN";
    private static final String GO_TO_LOGIN_OUT_TAG = "GO_TO_LOGIN_OUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because it uses rg_home_menus. It also registers the tab
        // listener before any setChecked call below, so those calls reach onCheckedChanged.
        initUpdateCheck();
        initFragments();
        replaceViewPagerScroller();
        saveLogoToFile();
        // Runs after initFragments because switchToTab adds the fragment fields. It assigns
        // fragmentManager, which switchToTab needs, so processExtraData2 must come later.
        initTabFromIntent();
        ApiClient.checkAppUpdate(this);
        // Applies a PAGE_JUMP_TAG carried by the launch intent; onNewIntent repeats this for later
        // intents.
        processExtraData2();
    }

    /***
     * 初始化Fragment
     */
    private void initFragments() {
        mainFragment = new MainFragment();
        classMenuFragment = new ClassMenuFragment();
        shopCartFragment = new ShopCartFragment();
        mineFragment = new MineFragment();

        // Adding in tab order keeps each index in fragments aligned with the same index in
        // radio_button.
        fragments.add(mainFragment);
        fragments.add(classMenuFragment);
        fragments.add(shopCartFragment);
        fragments.add(mineFragment);
    }

    /***
     * 直接通过Link访问时跳转到对应Tab
     */
    private void initTabFromIntent() {
        // switchToTab dereferences fragmentManager, so no tab switch can happen before this
        // assignment.
        fragmentManager = getSupportFragmentManager();
        Intent mIntent = getIntent();
        Uri data = mIntent.getData();
        if (data != null) {
            // The webLive host opens the cart tab with the top bar hidden. A Uri with any other
            // host switches to no tab here.
            if ("webLive".equals(data.getHost())) {
                switchToTab(2);
                // Checking the button fires onCheckedChanged, which repeats switchToTab(2) and
                // makes the top bar visible. The two lines after it hide the bar again, so they
                // must stay after this call.
                radio_button.get(2).setChecked(true);
                getTopBar().setVisibility(View.GONE);
                getTopBar().setRightImageVisibility(View.GONE);
            }
        }
        else {
            switchToTab(0);
            radio_button.get(0).setChecked(true);
        }
    }

    /***
     * 将logo图片保存到文件
     */
    private void saveLogoToFile() {
        // Decodes the bundled logo and writes it as logo.png in the app root directory. Failures
        // are only printed, so startup continues.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        String bitmapPath = FileUtil.getAppRootDir() + "logo.png";
        try {
            QrCodeUtils.saveBitmap(bitmapPath, logoBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置底部导航监听 && 自动登录
     */
    private void initUpdateCheck() {
        rg_home_menus.setOnCheckedChangeListener(this);
        getTopBar().setVisibility(View.GONE);

        // Auto-login runs only when KEY_IS_LOGIN is true, using the stored user name and password.
        // This activity is passed as the callback receiver.
        if (PreferenceHelper.getInstance(this).getBoolean(AppConstants.KEY_IS_LOGIN)) {
            savedAccount = PreferenceHelper.getInstance(this).getString(AppConstants.KEY_USER_NAME);
            String password = PreferenceHelper.getInstance(this).getString(AppConstants.KEY_PASSWORD);
            ApiClient.login("", savedAccount, password, this);
        }
    }

    /***
     * 替换ViewPager的Scroller
     */
    private void replaceViewPagerScroller() {
        // Uses reflection to put an AnimatedScroller into a ViewPager field of pagercontent. Any
        // reflection exception is caught and printed, so onCreate carries on.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("");
            mScroller.setAccessible(true);
            AnimatedScroller mAnimatedScroller = new AnimatedScroller(pagercontent.getContext());
            mScroller.set(pagercontent, mAnimatedScroller);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code below is handled; every other result just goes to super.
        switch (requestCode) {
            case 61680: //二维码扫描回来后处理数据
                switch (resultCode) {
                    // Both outcomes dismiss the progress dialog that DialogManager holds.
                    case RESULT_CANCELED: //进度条消失
                        DialogManager.getInstance().dismissProgressDialog();
                        break;
                    case RESULT_OK:
                        DialogManager.getInstance().dismissProgressDialog();
                        // SCAN_RESULT carries the scanned text; a text containing memberSn is left
                        // unhandled here.
                        String link = data.getStringExtra("SCAN_RESULT");
                        //如果扫到的不是邀请码，则打开网址
                        if (!link.contains("memberSn")) {
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("url", link);
                            intent.putExtra("title", "empty");
                            startActivity(intent);
                        }
                        break;
                }
                break;
        }
    }

    /***
     * 根据底部导航栏选中的按钮切换Fragment
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case switches the fragment and then adjusts the shared top bar. Home and self
        // center hide the bar. Classify and cart show it with the left image hidden, and classify
        // also hides the right image.
        switch (checkedId) {
            case R.id.radio_main:
                switchToTab(0);
                getTopBar().setVisibility(View.GONE);
                break;
            case R.id.radio_classify:
                switchToTab(1);
                getTopBar().setTitle("");
                getTopBar().setVisibility(View.VISIBLE);
                getTopBar().setLeftImageVisibility(View.GONE);
                getTopBar().setRightImageVisibility(View.GONE);
                break;
            case R.id.radio_shoppingcar:
                switchToTab(2);
                getTopBar().setTitle("");
                getTopBar().setVisibility(View.VISIBLE);
                getTopBar().setLeftImageVisibility(View.GONE);
                break;
            case R.id.radio_selfcenter:
                // When logged out, this opens LoginActivity with GO_TO_LOGIN_TAG and FromMine but
                // does not switch tabs. The previous fragment stays visible, and onResume later
                // re-checks the button of that visible fragment. Example: on home, tapping self
                // center while logged out opens login; on return, onResume checks radio_main
                // again.
                if (!BaseApplication.getContext().isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("PAGE_JUMP_TAG", GO_TO_LOGIN_TAG);
                    intent.putExtra("FromMine", true);
                    startActivity(intent);
                }
                else {
                    switchToTab(3);
                    getTopBar().setVisibility(View.GONE);
                }
        }
    }

    /***
     * 切换Fragment
     */
    public void switchToTab(int index) {
        // Builds one transaction: hide every listed fragment, add the target to main_content if it
        // is not added yet, then show it. An index outside 0 to 3 hides everything and shows
        // nothing.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (index) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    // Appending keeps a new instance covered by hideAllFragments on later
                    // switches.
                    fragments.add(mainFragment);
                }
                if (!mainFragment.isAdded()) {
                    transaction.add(R.id.main_content, mainFragment);
                }
                transaction.show(mainFragment);
                break;
            case 1:
                if (classMenuFragment == null) {
                    classMenuFragment = new ClassMenuFragment();
                    fragments.add(classMenuFragment);
                }
                if (!classMenuFragment.isAdded()) {
                    transaction.add(R.id.main_content, classMenuFragment);
                }
                transaction.show(classMenuFragment);
                break;
            case 2:
                if (shopCartFragment == null) {
                    shopCartFragment = new ShopCartFragment();
                    fragments.add(shopCartFragment);
                }
                if (!shopCartFragment.isAdded()) {
                    transaction.add(R.id.main_content, shopCartFragment);
                }
                transaction.show(shopCartFragment);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragments.add(mineFragment);
                }
                if (!mineFragment.isAdded()) {
                    transaction.add(R.id.main_content, mineFragment);
                }
                transaction.show(mineFragment);
                break;
        }
        // commitNow applies the change at once instead of queuing it. This lets later isAdded and
        // isHidden checks, such as those in onResume, see the finished state.
        transaction.commitNow();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Hides every listed fragment, including ones not yet added; the caller then shows exactly
        // one.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
    }

    /***
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is
        // within 2000 ms and calls exitApp. A press at 12500 would instead show the toast again
        // and reset the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
        else {
            exitApp();
        }
        // super is not called for back, so the default back handling never starts from here.
        return false;
    }

    @Override
    public boolean onResponseParsed(PQYResponse pqyResponse, String tag) {
        // For the login tag, copies the member fields from getCommonMapDate into the UserSession
        // singleton, marks the app logged in and returns true. All other tags are left to
        // BaseActivity.
        boolean mhResponseSuccess = true;
        if ("ucenter/login".equals(tag)) {
            UserSession userSession = UserSession.getInstance();
            userSession.setMemberMobile(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberMobile"));
            userSession.setMemberId(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberId"));
            userSession.setMemberParentId(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberParentId"));
            userSession.setMemberName(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberName"));
            userSession.setMemberAvatar(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberAvatar"));
            userSession.setMemberBalance(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberBalance"));
            userSession.setMemberLevel(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberLevel"));
            userSession.setMemberSn(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberSn"));
            // The session's member source is read from the loginSource key, not from a
            // memberSource key.
            userSession.setMemberSource(MapUtils.getString(pqyResponse.getCommonMapDate(), "loginSource"));
            userSession.setMemberType(MapUtils.getString(pqyResponse.getCommonMapDate(), "memberType"));
            userSession.setToken(MapUtils.getString(pqyResponse.getCommonMapDate(), "token"));

            BaseApplication.getContext().setLogin(true);
        }
        else {
            mhResponseSuccess = super.onResponseParsed(pqyResponse, tag);
        }
        return mhResponseSuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the bottom buttons in step with fragment visibility: button i is checked exactly
        // when fragment i is not hidden. This also runs after onCreate and after onNewIntent.
        for (int i=0; i<fragments.size(); i++) {
            if(!fragments.get(i).isHidden()){
                radio_button.get(i).setChecked(true);
            }else{
                radio_button.get(i).setChecked(false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // processExtraData2 reads getIntent, so the new intent must be stored first or the old
        // extra would be applied again.
        setIntent(intent);
        processExtraData2();
    }

    /***
     * 根据页面跳转标记切换到对应的页面
     */
    private void processExtraData2() {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return;
        }
        String pageJumpTag = mIntent.getStringExtra("PAGE_JUMP_TAG");
        // A missing or empty tag leaves the current tab unchanged.
        if (StringUtils.isEmpty(pageJumpTag)) {
            return;
        }
        switch (pageJumpTag) {
            case GO_TO_SHOPCAR_TAG:
                Logger.log("processExtraData()", "");
                // Checking the button goes through onCheckedChanged, which switches to tab 2 and
                // sets up the top bar.
                radio_button.get(2).setChecked(true);
                break;
            case GO_TO_LOGIN_TAG:
                Logger.log("processExtraData()", "进入个人中心");
                // Switches directly without touching the buttons; the onResume that follows then
                // checks the self-center button.
                switchToTab(3);
                getTopBar().setVisibility(View.GONE);
                break;
            case GO_TO_LOGIN_OUT_TAG:
                // Returns to the home tab through onCheckedChanged.
                radio_button.get(0).setChecked(true);
                break;
        }
    }

    @Override
    public boolean onSuccess(PQYHomeResponse homeResponse, String tag) {
        // Compares the server versionCode with the installed one. Example: installed 12 and server
        // "13" shows the dialog; server "12" or an empty value shows nothing.
        if ("rest/appUpdate/appUpdateForAndroid".equals(tag)) { //版本更新
            HashMap<String, String> map = homeResponse.getResult();
            String serverVersionCode = MapUtils.getValue(map, "versionCode");
            int currentVersionCode = DeviceUtil.getVersionCode(this);
            if (!StringUtils.isEmpty(serverVersionCode) && currentVersionCode < Integer.parseInt(serverVersionCode)) {
                updateUrl = MapUtils.getValue(map, "url");
                String updateExplain = MapUtils.getValue(map, "updateExplain");
                // This activity is the dialog's click listener, and onClick handles its confirm
                // button. The lines after this one stop back presses and outside touches from
                // closing the dialog and hide the cancel button, leaving only confirm.
                DialogManager.getInstance().showMessageDialog(this, "", updateExplain, this);
                DialogManager.getInstance().getDialog().setCancelable(false);
                DialogManager.getInstance().getDialog().setCanceledOnTouchOutside(false);
                DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.btn_cancle_on_dialog).setVisibility(View.GONE); //隐藏取消按钮
                DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.tvDivider).setVisibility(View.GONE); //隐藏取消按钮与确定按钮之间的竖线
            }
        }
        // Returns true for every tag, including ones it ignores.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_on_dialog:
                // The confirm button exists only on the update dialog shown by onSuccess, so
                // updateUrl has been set by the time this runs.
                Intent intent = new Intent(MainActivity.this, DownLoadService.class);
                intent.putExtra("url", updateUrl);
                startService(intent);
                break;
        }
    }

    //*****************************************动态申请权限逻辑**********************************************
    public void prepareUpdateUrl() {
        String url = updateUrl;
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionGranted() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 100 with a first result of granted calls the granted handler directly
        // before the other dispatch below.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        MainPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showStorageRationale(final PermissionRequest request) {
        // The positive button resumes the pending permission request and the negative button
        // cancels it.
        new AlertDialog.Builder(this)
                .setMessage("需要允许才能进行版本更新")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        // A denied storage permission only shows a short toast.
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }
}
