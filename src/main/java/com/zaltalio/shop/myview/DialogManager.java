/*
 * A lazily created singleton that keeps at most one current message dialog and one progress
 * dialog, dismissing whichever is showing before building a replacement. Message and view dialogs
 * are stored in the shared dialog field and then centered and shown by showDialog. Progress
 * dialogs come back from createProgressDialog already showing, and cancelling one cancels all
 * requests through RequestSender.client. Because dialog is shared, the button listener built in
 * buildMessageView dismisses whatever dialog is current when it is clicked.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.RequestSender;
import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.StringUtils;

public class DialogManager {
	private CustomDialog progressDialog;
	private CustomDialog dialog;

	private static DialogManager instance = null;

	private DialogManager() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public void dismissMessageDialog() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A visible dialog is dismissed first, so only one message dialog is up at a time. The new
	 * dialog is cancelable and is shown centered through showDialog.
	 */
	public void showMessageDialog(Context context, String title, String msg, View.OnClickListener listener) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = new CustomDialog(context, R.style.Theme_Dialog);

		View v = buildMessageView(context, title, msg, listener);

		dialog.setCancelable(true);
		dialog.setContentView(v);
		showDialog();

	}

	/**
	 * Inflates the message layout. A title that StringUtils.isEmpty reports as empty hides the
	 * title row. The exact title "联系客服" changes the confirm text to "拨叫"; any other title gives
	 * "确认". Both buttons share one listener that dismisses the dialog and then forwards the click,
	 * so the caller tells the buttons apart by the view passed in.
	 */
	public View buildMessageView(Context context, String title, String msg, final View.OnClickListener listener) {
		View v = LayoutInflater.from(context).inflate(R.layout.comm_info_message_dialog, null);
		Button btn_confirm = (Button) v.findViewById(R.id.btn_confirm_on_dialog);
		Button btn_cancle = (Button) v.findViewById(R.id.btn_cancle_on_dialog);
		TextView tvDivider = (TextView) v.findViewById(R.id.tvDivider);
		TextView tv_title = (TextView) v.findViewById(R.id.tv_Title);

		if (StringUtils.isEmpty(title)) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
		if ("联系客服".equals(title)) {
			btn_confirm.setText("拨叫");
		} else {
			btn_confirm.setText("确认");
		}
		btn_cancle.setVisibility(View.VISIBLE);
		// The null check lets a layout without a divider view still work.
		if (null != tvDivider) {
			tvDivider.setVisibility(View.VISIBLE);
		}
		View.OnClickListener comListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field when the click happens, so it dismisses the dialog this manager
				// most recently assigned.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}

			}
		};

		btn_confirm.setOnClickListener(comListener);
		btn_cancle.setOnClickListener(comListener);
		TextView tv_msg = (TextView) v.findViewById(R.id.tv_metion_msg);
		tv_msg.setText(msg);
		return v;
	}

	public void showViewDialog(Context context, View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(context, R.style.Theme_Dialog);
		dialog.setCancelable(true);
		dialog.setContentView(v);
		showDialog();
	}

	/**
	 * Builds and stores the dialog with the given cancelability but does not show it. The caller
	 * has to show it afterwards, for example through showDialog.
	 */
	public void showViewDialogCancelable(Context context, View v, boolean flag) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(context, R.style.Theme_Dialog);
		dialog.setCancelable(flag);
		dialog.setContentView(v);
	}

	/**
	 * Not cancelable, and its width is six sevenths of AppConfig.screenWidth using integer
	 * division. For example, 1080 * 6 / 7 = 925 pixels.
	 */
	public void showFullWidthDialog(Context context, View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(context, R.style.Theme_Dialog);
		dialog.setCancelable(false);
		dialog.setContentView(v);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = AppConfig.screenWidth * 6 / 7; // 设置宽度
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		Window mWindow = dialog.getWindow();
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Precondition: dialog must already be set, or getWindow throws a NullPointerException.
	 * SOFT_INPUT_ADJUST_PAN makes the keyboard pan the window instead of resizing it.
	 */
	public void showDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		Window mWindow = dialog.getWindow();
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * No show call is needed here, because createProgressDialog returns the dialog already
	 * showing; only its cancelability is adjusted afterwards.
	 */
	public void showProgressDialog(Context context) {

		dismissProgressDialog();
		progressDialog = createProgressDialog(context);
		progressDialog.setCancelable(true);
	}

	public void showProgressDialogNotCancelable(Context context) {

		dismissProgressDialog();
		progressDialog = createProgressDialog(context);
		progressDialog.setCancelable(false);
	}

	/**
	 * Any exception while dismissing is printed and swallowed, so callers never fail here.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the dialog first, then applies a dimAmount of 0, the content view and the size. The
	 * size is half the screen width wide and a third of the screen width tall; with screenWidth
	 * 1080 that is 540 by 360.
	 */
	public CustomDialog createProgressDialog(final Context context) {

		final CustomDialog pd = new CustomDialog(context, R.style.Theme_Dialog);

		pd.show();
		pd.setCancelable(true);

		Window dialogWindow = pd.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.dimAmount = 0; // 去背景遮盖
		dialogWindow.setAttributes(lp);

		View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);

		// 取消进度框时取消所有网络请求
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog cancels every request held by RequestSender.client's
				// dispatcher, not only one tied to this dialog, and does nothing if there is no
				// client.
				if (RequestSender.client != null) {
					RequestSender.client.dispatcher().cancelAll();
				}
			}
		});
		pd.getWindow().setContentView(view);

		WindowManager.LayoutParams wlp = pd.getWindow().getAttributes();
		wlp.width = AppConfig.screenWidth * 2 / 4; // 设置宽度
		wlp.height = AppConfig.screenWidth / 3; // 设置高度
		pd.getWindow().setAttributes(wlp);


		return pd;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public void setDialog(CustomDialog dialog) {
		this.dialog = dialog;
	}

}
