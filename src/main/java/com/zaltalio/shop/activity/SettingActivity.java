/*
 * Settings screen with four actions: checking for an app update, opening the password page,
 * clearing the cache and logging out. Clicks from the top bar, the setting rows and the update
 * dialog's buttons all arrive in one onClick, which switches on the view id. The update check
 * answers through onSuccess, which stores the download link in apkUrl before showing the dialog.
 * That dialog's confirm button passes the link to DownLoadService, so confirm only has a link
 * after a newer version was reported. Cache size is computed by walking the cache directory and
 * written to the showCache label at start-up and again while clearing.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.fragment.MineFragment;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.responsebody.PQYHomeResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.service.DownLoadService;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.DeviceUtil;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, HomeResponseListener {
    @BindView(R.id.ll_checkupdata_layout)
    LinearLayout checkupdataLayout;
    @BindView(R.id.security_account)
    LinearLayout securityAccount;
    @BindView(R.id.clear_cache)
    LinearLayout clearCache;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.show_cache)
    TextView showCache;
    /**
     * Download link of the newer APK; stays null until onSuccess finds a higher server
     * versionCode.
     */
    private String apkUrl;
    /**
     * Extra value sent under the key PAGE_JUMP_TAG to MainActivity on logout.
     */
    private String pageJumpTag="GO_TO_LOGIN_OUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must happen before initView, which dereferences the bound rows and labels.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("系统设置");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        checkupdataLayout.setOnClickListener(this);
        securityAccount.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        logout.setOnClickListener(this);
        // The size label is filled once here and afterwards only recomputed inside clearDirectory.
        showCache.setText(getCacheSize());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            // 版本更新
            case R.id.ll_checkupdata_layout:
                // The result comes back in onSuccess because this activity is passed as the
                // response listener.
                ApiClient.checkAppUpdate(this);
                break;
            case R.id.security_account:
                // 修改密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            // 清除本地缓存
            case R.id.clear_cache:
                clearAppCache();
                break;
            // 安全退出账户
            case R.id.logout:
                logout();
                break;
            // The two dialog buttons reach this method because onSuccess registers this activity
            // as the message dialog's click listener.
            case R.id.btn_cancle_on_dialog:
                DialogManager.getInstance().getDialog().dismiss();
                break;
            case R.id.btn_confirm_on_dialog:
                // apkUrl was set in onSuccess just before this dialog was shown.
                Intent intent = new Intent(this, DownLoadService.class);
                intent.putExtra("url", apkUrl);
                startService(intent);
                break;
            default:
                break;
        }
    }

  //清除缓存
    private void clearAppCache() {
        //清除本地缓存
        clearDirectory(getCacheDir());
        //清除glide缓存
        Glide.get(this).clearMemory();
        //清理磁盘缓存需要在子线程中执行
        new Thread(new Runnable() {
          // The file deletion and Glide's memory clear run synchronously on the calling thread,
          // while Glide's disk clear runs on this background thread because Glide does not allow
          // it on the main thread.
          @Override
          public void run() {
            //调用clearDiskCache()方法，清理磁盘缓存需要在子线程中执行
            Glide.get(SettingActivity.this).clearDiskCache();
          }
        }).start();
    }

    /**
     * 清除文件目录
     */
    private void clearDirectory(File dir) {
    	// Recursive delete: a file is removed at once, and a directory has each child deleted
    	// depth-first before the directory itself, including the top-level cache directory passed
    	// in. An empty or unlistable directory is deleted and returns early, skipping the label
    	// refresh below.
    	if (dir.isFile()) {
    		dir.delete();
    	}else {
    		if (dir.isDirectory()) {
    			 File[] children = dir.listFiles();
    			 if (children == null || children.length == 0) {
					dir.delete();
					return;
				}
    			for (int i = 0; i < children.length; i++) {
    				File file = children[i];
    				clearDirectory(file);
				}
    			dir.delete();
			}
    		// Reached for every path that is not a file, including one that no longer exists. The
    		// label is therefore refreshed once per non-empty directory, after its contents are
    		// gone.
    		showCache.setText(getCacheSize());
    	}
    }

    /**
     * 获取文件夹大小
     */
    private String getCacheSize() {
        // Measures the app's cache directory. Any exception while measuring is logged and the size
        // stays 0, shown as 0B.
        String dataDir = this.getCacheDir().getPath();
        File file = new File(dataDir);
        long dataSize = 0;
        try {
        	if (file.isDirectory()) {
        		dataSize = getDirSize( file);
			}else {
				dataSize =  getFileSize(file);
			}
            
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatFileSize(dataSize);
    }

    /**
    * 取得文件大小
     * @throws Exception
    * */
    private long getFileSize(File file) throws Exception {
	    // Size is the available() count of an opened FileInputStream, which the finally block
	    // closes. A missing file is created empty and reported as 0.
	    long size = 0;
	    if (file.exists()) { 
	    	FileInputStream fis = null; 
	    	fis = new FileInputStream(file); 
	    	try {
	    		size = fis.available(); 
	    	} finally {
	    		fis.close();
	    	}
	    } else {
	    	 file.createNewFile();
	    	 Log.e("获取文件大小","文件不存在!"); 
	    } 
	    return size; 
    }
    /**
    * 取得文件夹大小
     * @throws Exception
    */ 
    private long getDirSize(File file)  throws Exception { 
    	// Sums sizes recursively, using this method for subdirectories and getFileSize for files.
    	// A null listing raises an exception that getCacheSize catches, turning the size into 0.
    	long size = 0; 
    	File flist[] = file.listFiles(); 
    	for (int i = 0; i < flist.length; i++) { 
    		if (flist[i].isDirectory()) { 
    			size = size + getDirSize(flist[i]); 
    		} else { 
    			size = size + getFileSize(flist[i]); 
    		} 
    	} 
    	return size; 
    }
  //获取保留2位小数的字符串大小
    private String formatFileSize(long size) {
	    // Units step by 1024, with two decimals from the #.00 pattern. For example, 500 gives
	    // 500.00B, 1536 gives 1536/1024 = 1.50KB and 3145728 gives 3.00MB; zero returns 0B before
	    // any formatting.
	    DecimalFormat df = new DecimalFormat("#.00"); 
	    String fileSizeString = "";
	    if(size==0){
	        return "0B";
	    }else if (size < 1024) {
	    	fileSizeString = df.format((double) size) + "B";
	    } else if (size < 1048576L) { 
	    	fileSizeString = df.format((double) size / 1024) + "KB"; 
	    } else if (size < 1073741824L) { 
	    	fileSizeString = df.format((double) size / 1048576) + "MB"; 
	    } else { 
	    	fileSizeString = df.format((double) size / 1073741824) + "GB"; 
	    } 
	    return fileSizeString;
    }

    // 退出当前登录账号
    private void logout() {
    	// The in-memory session, the stored token and the login flag are cleared before
    	// navigating, so MainActivity starts in the logged-out state.
    	UserSession.getInstance().clearInstance();
    	PreferenceHelper.getInstance(SettingActivity.this)
		.put(AppConstants.KEY_TOKEN,"");
    	PreferenceHelper.getInstance(SettingActivity.this).put(
		AppConstants.KEY_IS_LOGIN, Boolean.valueOf(false));
		BaseApplication.getContext().setLogin(false);
		MineFragment.sNeedRefresh = false;
		Intent intent = new Intent(SettingActivity.this,
				MainActivity.class);
		// MainActivity receives GO_TO_LOGIN_OUT under this key.
		intent.putExtra("PAGE_JUMP_TAG", pageJumpTag);
		startActivity(intent);
		finish();

		// 发送更新个人信息的广播
		Intent intent1 = new Intent("action_refrash_userinfo");
		// finish() only schedules the close, so this broadcast still goes out; it is delivered
		// through the app's local broadcast manager.
		AppUtils.getLocalBroadcastManager(SettingActivity.this)
				.sendBroadcast(intent1);

	}

    @Override
    public boolean onSuccess(PQYHomeResponse response, String urlPath) {
        // Only the update-check response is handled; any other path falls through and still
        // returns true.
        if ("rest/appUpdate/appUpdateForAndroid".equals(urlPath)) {
            HashMap<String, String> map = response.getResult();
            String versionCode = MapUtils.getString(map, "versionCode");
            int currentVersionCode = DeviceUtil.getVersionCode(this);
            // Versions are compared as integers. An installed 5 against a server 7 shows the
            // dialog, while an empty server value or an equal or lower one shows the up-to-date
            // toast.
            if (!StringUtils.isEmpty(versionCode) && currentVersionCode < Integer.parseInt(versionCode)) {
                apkUrl = MapUtils.getString(map, "url");
                String content = MapUtils.getString(map, "updateExplain");
                DialogManager.getInstance().showMessageDialog(this, "版本更新", content, this);
            } else {
                ToastHelper.getInstance().show(this, "当前版本已是最新版本~");
            }
        }

        return true;
    }

}
