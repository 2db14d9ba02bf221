/*
 * Shows and edits the signed-in member's profile: avatar, real name, sex, birthday, phone and
 * area, read from the UserSession singleton into the views when the page opens. One bottom popup
 * serves two choices, the sex or the avatar source, and its click handlers tell them apart by the
 * text now in its first and second items. Avatar images come through a TakePhoto instance tied to
 * this activity's lifecycle and permission callbacks; each one is shown at once and passed to
 * OssUploader. The area picker leaves its result in static fields of AreaLoadTask. submitInfo
 * gathers the view texts and those shared values into ApiClient.updateUserInfo, and onSuccess
 * copies the area values back into the session before closing.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.PermissionManager.TPermissionType;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.AreaLoadTask;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.OssUploader;
import com.zaltalio.shop.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息修改页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener,TakePhoto.TakeResultListener,InvokeListener, ResponseCallback3 {

	@BindView(R.id.userinfo_header_pic)
	ImageView userinfoHeaderPic;
	@BindView(R.id.tv_update_head)
	TextView tv_update_head;
	@BindView(R.id.userinfo_header)
	RelativeLayout userinfoHeader;
	@BindView(R.id.userinfo_truename_text)
	TextView userinfoTruenameText;
	@BindView(R.id.userinfo_truename)
	LinearLayout userinfoTruename;
	@BindView(R.id.userinfo_sex_text)
	TextView userinfoSexText;
	@BindView(R.id.userinfo_sex)
	LinearLayout userinfoSex;
	@BindView(R.id.userinfo_brithday_text)
	TextView userinfoBrithdayText;
	@BindView(R.id.userinfo_brithday)
	LinearLayout userinfoBrithday;
	@BindView(R.id.userinfo_phonenumber_text)
	TextView userinfoPhonenumberText;
	@BindView(R.id.userinfo_phonenumber)
	LinearLayout userinfoPhonenumber;
	@BindView(R.id.userinfo_address_text)
	TextView userinfoAddressText;
	@BindView(R.id.userinfo_address)
	LinearLayout userinfoAddress;
	@BindView(R.id.userinfo_fulladdress_edit)
	EditText userinfoFulladdressEdit;
	@BindView(R.id.userinfo_sure)
	TextView userinfoSure;
	@BindView(R.id.userinfo_phonenumber_line)
	View viPhoneLine;
	@BindView(R.id.tv_invitation_code)
	TextView tv_invitation_code;

	/**
	 * Session singleton that fills the views in initView and supplies the token in submitInfo.
	 */
	private UserSession user;
	/**
	 * Destination of the cropped avatar; rebuilt with a fresh file name before every camera or
	 * gallery pick.
	 */
	private Uri photoUri;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * Items of the shared popup; onClick sets their text before showing it, and selectMale and
	 * selectFemale read that text back to decide what a tap means.
	 */
	private TextView popupItem1,popupItem2,popupCancel;
	private LinearLayout popupBackground;
	/**
	 * Last area task started; kept so onPause can cancel it while it runs.
	 */
	private AreaLoadTask areaTask;
	/**
	 * Date at creation, used only as the birthday picker's initial selection.
	 */
	private Calendar calendar =Calendar.getInstance();
	private String pendingText;
	/**
	 * Created lazily by getTakePhoto; pickPhotoFromGallery reads this field directly and so relies
	 * on onCreate having created it.
	 */
	private TakePhoto takePhoto;
	/**
	 * Square 1:1 crop shared by camera and gallery picks.
	 */
	CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
	/**
	 * Call held back by invoke while a permission request is pending, handed back in
	 * onRequestPermissionsResult.
	 */
	private InvokeParam invokeParam;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// TakePhoto is created and given the saved state first, so that state is in place before
		// later result callbacks reach it.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Binding must come before initView, which reads and fills the bound views.
		ButterKnife.bind(this);

		initView();
		initPopupWindow();

	}
	/**
	 * Builds a unique path on external storage, for example member 42 at 1700000000000 ms gives
	 * 42_1700000000000_head.jpg in the head-image folder, and creates missing parent folders so
	 * the crop has somewhere to write.
	 */
	private void prepareHeadPhotoUri(){
		File file = new File(Environment.getExternalStorageDirectory(), File.separator + AppConstants.HEAD_IMAGE_DIR + File.separator+ UserSession.getInstance().getMemberId()+"_"+System.currentTimeMillis()+"_head.jpg");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		photoUri = Uri.fromFile(file);

	}
	/**
	 * Wraps TakePhotoImpl in a proxy bound to this listener, so each call first passes through
	 * invoke for a permission check; the same instance is reused afterwards.
	 */
	public TakePhoto getTakePhoto(){
		if (takePhoto==null){
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		return super.dispatchKeyEvent(event);
	}

	/**
	 * 页面控件初始化
	 */
	private void initView() {
		getTopBar().setLeftImage(R.mipmap.icon_back);
		getTopBar().setLeftClickListener(this);
		getTopBar().setTitle("个人信息");
		
		userinfoHeaderPic.setOnClickListener(this);
		tv_update_head.setOnClickListener(this);
		userinfoSex.setOnClickListener(this);
		userinfoBrithday.setOnClickListener(this);
		userinfoAddress.setOnClickListener(this);
		userinfoSure.setOnClickListener(this);

		user = UserSession.getInstance();
		Logger.error("user", "--------user:"+user.getMemberMobile());

		// An empty member number leaves the invitation code view with its layout text.
		if(!"".equals(user.getMemberSn())){
			tv_invitation_code.setText(user.getMemberSn());
			Logger.error("zzc", "--------invitation_code:"+user.getMemberSn());
		}

		// 手机号，倘若登录时没有手机号，则不显示手机号行
		if (StringUtils.isEmpty(user.getMemberMobile())) {
			userinfoPhonenumber.setVisibility(View.GONE);
			viPhoneLine.setVisibility(View.GONE);
		}
		// 设置编辑文字
		userinfoPhonenumberText.setText(user.getMemberMobile());
		userinfoTruenameText.setText(user.getMemberName());
		loadHeadImage();

		// A missing value shows a prompt instead; any stored value other than "true", even an
		// empty string, is shown as 男.
		if (user.getSex()==null) {
			userinfoSexText.setText("您可以在此处提交性别");
		}else{
			userinfoSexText.setText(user.getSex().equals("true") ? "女" : "男");
		}

			// Null or empty parts are left out, so an unset area gives empty text.
			userinfoAddressText.setText(joinAreaText(user.getProvinceText(), user.getCityText(),
					user.getAreaText()));
		userinfoFulladdressEdit.setText(user.getMemberAreainfo());

		// The birthday is stored as epoch milliseconds in a string; both null and the literal text
		// "null" count as unset.
		if(user.getMemberBirthday()==null || user.getMemberBirthday().equals("null")){
			userinfoBrithdayText.setText("您还没有提交过该信息");
		} else{
			String birthday= user.getMemberBirthday();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Formatted in the device's default time zone; a value that is not a whole number
			// throws NumberFormatException here.
			String br = format.format(new Date(Long.parseLong(birthday)));
			userinfoBrithdayText.setText(br);
		}

	}

	 private void reserved(){};

	/**
	 * Joins the non-empty area parts with single spaces.
	 */
	private String joinAreaText(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}
	 
	/**
	 * 打开Glide图片异步加载框架，加载头像
	 */
	 private void loadHeadImage() {
		 // The default head image shows while loading and on failure; the loaded image is
		 // centre-cropped and then cut to a circle.
		 String avatarUrl = UserSession.getInstance().getMemberAvatar();
		 com.bumptech.glide.Glide.with(this).load(avatarUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new CircleCrop(this)})
				 .error(R.mipmap.member_default_head).placeholder(R.mipmap.member_default_head).crossFade().into(userinfoHeaderPic);
		 
		}


	@Override
	public void onClick(View v) {
		// One listener serves the top bar, the form rows and the popup items, dispatching on view
		// id.
		switch(v.getId()){
			case R.id.topbar_leftimage:
				// From API 21 the exit transition runs before the activity finishes.
				if (Build.VERSION.SDK_INT >= 21) {
					finishAfterTransition();
				} else {
					finish();
				}
				break;
			case R.id.userinfo_header_pic:
				// Both avatar entries label the items for camera and gallery, which selectMale and
				// selectFemale detect by that text.
				popupItem1.setVisibility(View.VISIBLE);
				popupItem1.setText("相机");
				popupItem2.setText("相册");
				popupWindow.showAtLocation(userinfoHeader, 81, 0, 0);
				break;
			case R.id.tv_update_head:
				popupItem1.setVisibility(View.VISIBLE);
				popupItem1.setText("相机");
				popupItem2.setText("相册");
				popupWindow.showAtLocation(userinfoHeader, 81, 0, 0);
				break;
			case R.id.userinfo_sex:
				// The sex choice relabels the same items, so a later tap on them sets the sex
				// instead of opening the camera or gallery.
				popupItem1.setText("男");
				popupItem2.setText("女");
				popupWindow.showAtLocation(userinfoSex, 81, 0, 0);
				break;
			case R.id.userinfo_brithday:
				showBirthdayPicker();
				break;
			case R.id.userinfo_address:
				// A new task on every tap, since an AsyncTask instance can run only once.
				areaTask = new AreaLoadTask(UserInfoActivity.this, userinfoAddressText);
				areaTask.prepare();
				areaTask.execute("北京", "北京", "东城区");
				break;
			case R.id.userinfo_sure:
				submitInfo();
				break;

			// Tapping the popup background or cancel closes it without a choice.
			case R.id.popwindow_background:
				popupWindow.dismiss();
				break;
			case R.id.popwindow_item1:
				selectMale();
				break;
			case R.id.popwindow_item2:
				selectFemale();
				break;
			case R.id.popwindow_cacle:
				popupWindow.dismiss();
				break;

		}

	}


	/**
	 * 校验并提交个人信息
	 */
	private void submitInfo() {
		// 获取字符串
		String trueName = userinfoTruenameText.getText().toString();
		// 女 maps to "true", 男 maps to "false"; the placeholder text leaves it empty.
		String sexTemp = userinfoSexText.getText().toString();
		String sex="";
		if (sexTemp.equals("女")) {
			sex = "true";
		} else if (sexTemp.equals("男")) {
			sex = "false";
		}
		String phoneNumber = userinfoPhonenumberText.getText().toString();
		// Values the area task left in its static fields; they hold whatever the last area
		// selection stored there.
		String auditState=AreaLoadTask.auditState;
		String statusText=AreaLoadTask.statusText;
		String bindState=AreaLoadTask.bindState;
		String memberAreainfo=AreaLoadTask.memberAreainfo;
		// URL of the last avatar upload, read from the uploader singleton.
		String memberAvatar=OssUploader.getInstance(this).imageUrl;
		// Sent as displayed: yyyy-MM-dd from initView or the picker's dashed text; the placeholder
		// becomes empty.
		String birthday=userinfoBrithdayText.getText().toString().trim();
		if (birthday.equals("您还没有提交过该信息")) {
			birthday = "";
		}

		Logger.error("memberAvatar===",memberAvatar +" memberAreainfo==="+memberAreainfo);

		String token = user.getToken();
		// With no phone number on the account the phone row is hidden, so this branch skips the
		// phone check and sends an empty phone.
		if (StringUtils.isEmpty(user.getMemberMobile())) {
			// Checks run in order and only the first missing field is reported.
			if (StringUtils.isEmpty(trueName)) {
				ToastHelper.getInstance().show(this, "请填写真实姓名");
			} else if (StringUtils.isEmpty(sex)) {
				ToastHelper.getInstance().show(this, "请填写性别");
			} else if (StringUtils.isEmpty(userinfoAddressText.getText().toString())) {
				ToastHelper.getInstance().show(this, "请填写所在地");
			}  else{
				// When the area task left no area info, the stored session values are sent
				// instead, so the saved area goes out unchanged.
				if (StringUtils.isEmpty(memberAreainfo)){
					Logger.error("memberAreainfo===","null1");
					auditState=UserSession.getInstance().getAuditState();
					statusText=UserSession.getInstance().getStatusText();
					bindState=UserSession.getInstance().getBindState();
					memberAreainfo=UserSession.getInstance().getMemberAreainfo();
				}
				ApiClient.updateUserInfo(token, memberAvatar, trueName, birthday, sex, "", bindState, statusText, auditState, memberAreainfo, this);
				// The dialog is dismissed in onSuccess or in onRequestError.
				DialogManager.getInstance().showProgressDialog(this);
			}
		} else {
			if (StringUtils.isEmpty(trueName)) {
				ToastHelper.getInstance().show(this, "请填写真实姓名");
			} else if (StringUtils.isEmpty(sex)) {
				ToastHelper.getInstance().show(this, "请填写性别");
			} else if (StringUtils.isEmpty(phoneNumber)) {
				ToastHelper.getInstance().show(this, "请填写手机号");
			} else if (StringUtils.isEmpty(userinfoAddressText.getText().toString())) {
				ToastHelper.getInstance().show(this, "请填写所在地");
			}  else {
				// Same fallback to the stored session area as in the branch above.
				if (StringUtils.isEmpty(memberAreainfo)){
					Logger.error("memberAreainfo===","null2");
					auditState=UserSession.getInstance().getAuditState();
					statusText=UserSession.getInstance().getStatusText();
					bindState=UserSession.getInstance().getBindState();
					memberAreainfo=UserSession.getInstance().getMemberAreainfo();
				}
				// 发送网络请求
				ApiClient.updateUserInfo(token, memberAvatar, trueName, birthday, sex, phoneNumber, bindState, statusText, auditState, memberAreainfo, this);
				// 进度框，提交
				DialogManager.getInstance().showProgressDialog(this);
			}
		}
	}

	/**
	 * 初始化弹出窗口
	 * */
	private void initPopupWindow() {
		// Full-screen popup, so taps beside its items land on the background view, which dismisses
		// it.
		popupView = getLayoutInflater().inflate(R.layout.popwindow_userinfo_sex, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupItem1 = (TextView) popupView.findViewById(R.id.popwindow_item1);
		popupItem2 = (TextView) popupView.findViewById(R.id.popwindow_item2);
		popupCancel = (TextView) popupView.findViewById(R.id.popwindow_cacle);
		popupBackground = (LinearLayout) popupView.findViewById(R.id.popwindow_background);
		//监听
		popupItem1.setOnClickListener(this);
		popupItem2.setOnClickListener(this);
		popupCancel.setOnClickListener(this);
		popupBackground.setOnClickListener(this);

	}
	/**
	 * 弹窗第一项：选择男或拍照
	 */
	private void selectMale() {
		// The text "男" means the sex popup is open; any other text, set by the avatar entries,
		// means the camera; the popup closes in both cases.
		String male= popupItem1.getText().toString();
		if (male.equals("男")){
			userinfoSexText.setText(male);
		}else {
			takePhotoFromCamera();
		}
		popupWindow.dismiss();
	}
	/**
	 * 弹窗第二项：选择女或从相册选取
	 */
	private void selectFemale() {
		// The text "女" sets the sex; any other text means the gallery was offered; the popup
		// closes in both cases.
		String female=popupItem2.getText().toString();
		if (female.equals("女")){
			userinfoSexText.setText(female);
		}else {
			pickPhotoFromGallery();
		}
		popupWindow.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to TakePhoto first, so capture and crop outcomes arrive at takeSuccess,
		// takeFail or takeCancel.
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 选择时间
	public void showBirthdayPicker(){

		cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
		picker.setCanceledOnTouchOutside(true);
		picker.setUseWeight(true);
		picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
		// Selectable dates run from 1950-01-01 to 2020-01-01.
		picker.setRangeStart(1950, 1, 1);
		picker.setRangeEnd(2020, 1, 1);
		// Calendar.MONTH is zero-based, so one is added; March is 2 and becomes 3.
		picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
			@Override
			public void onDatePicked(String year, String month, String day) {
				// The parts are joined with dashes exactly as the picker supplies them, and this
				// text is what submitInfo sends.
				String message = year + "-" + month + "-" + day;
				userinfoBrithdayText.setText(message);
			}
		});

		picker.show();

	}

	public void takePhotoFromCamera(){
		// A fresh file per pick, so each crop lands in a new file.
		prepareHeadPhotoUri();
		takePhoto = getTakePhoto();
		takePhoto.onPickFromCaptureWithCrop(photoUri,cropOptions);
	}
	public void pickPhotoFromGallery(){
		prepareHeadPhotoUri();
		// Uses the field without getTakePhoto, which onCreate has already called.
		takePhoto.onPickFromGalleryWithCrop(photoUri,cropOptions);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a popup that is still showing keeps it from outliving the activity's window.
		if (popupWindow.isShowing())
			popupWindow.dismiss();
	}

	@Override
	protected void onPause() {
		// Stops the area task if the page leaves the foreground while it runs; cancel(true) may
		// interrupt its worker thread.
		if (areaTask != null
				&& areaTask.getStatus() == AsyncTask.Status.RUNNING) {
			areaTask.cancel(true);
		}
		super.onPause();
	}

	@Override
	public boolean onSuccess(PQYStringResponse param1, String nowVersionName) {

		// The progress dialog from submitInfo is closed whatever the result.
		DialogManager.getInstance().dismissProgressDialog();
		// Only "1" counts as saved; any other value leaves the page open with no message.
		if ("1".equals(param1.getCommonStringDate())){
			ToastHelper.getInstance().show(this,"保存成功");
			// Area values reach the session only when an area was picked, so otherwise the session
			// keeps its stored ones for the next submit.
			if (!StringUtils.isEmpty(AreaLoadTask.memberAreainfo)) {
			UserSession.getInstance().setAuditState(AreaLoadTask.auditState);
			UserSession.getInstance().setStatusText(AreaLoadTask.statusText);
			UserSession.getInstance().setBindState(AreaLoadTask.bindState);
			UserSession.getInstance().setProvinceText(AreaLoadTask.provinceText);
			UserSession.getInstance().setCityText(AreaLoadTask.cityText);
			UserSession.getInstance().setAreaText(AreaLoadTask.areaText);
			UserSession.getInstance().setMemberAreainfo(AreaLoadTask.memberAreainfo);
			}
			finish();

		}

		return true;
	}

	@Override
	public boolean onRequestError(String param1, String toast) {
		// Only closes the dialog; the error text is not shown here.
		DialogManager.getInstance().dismissProgressDialog();
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// TakePhoto saves its own state as well, which it gets back through onCreate.
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Maps the grant result to a permission type and lets the library resume or drop the held
		// call.
		TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
	}

	@Override
	public TPermissionType invoke(InvokeParam invokeParam) {
		// WAIT means a permission request is under way; the call is kept so the permission result
		// handler can pass it back.
		TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		if(TPermissionType.WAIT.equals(type)){
			this.invokeParam=invokeParam;
		}
		return type;
	}

	@Override
	public void takeSuccess(TResult result) {
		// The local file is shown at once while the upload runs; submitInfo later reads the
		// uploaded URL from the uploader.
		String originalPath = result.getImage().getOriginalPath();
		Log.e("tResult", "===takeSuccess---originalPath="+originalPath);
		com.bumptech.glide.Glide.with(this).load(originalPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new CircleCrop(this)})
				.error(R.mipmap.member_default_head).placeholder(R.mipmap.member_default_head).crossFade().into(userinfoHeaderPic);
		OssUploader.getInstance(this).uploadImage(originalPath);
		DialogManager.getInstance().showProgressDialog(this);


	}

	@Override
	public void takeFail(TResult result, String msg) {

		ToastHelper.getInstance().show(this,"头像保存失败~");
	}

	@Override
	public void takeCancel() {

	}

}
