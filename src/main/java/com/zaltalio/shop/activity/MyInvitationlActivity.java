/*
 * Shows the member's invitation code as text and as a QR image, and shares a web link through the
 * Umeng share SDK. onCreate calls initTopBar first, because it also builds progressDialog and
 * shareWeb, which the share flow uses later. shareListener shows the progress dialog when a share
 * starts and closes it with a toast on result, error or cancel. onActivityResult forwards results
 * to UMShareAPI, and onDestroy releases it.
 */
package com.zaltalio.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.util.QrCodeUtils;

public class MyInvitationlActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_invitationcode)
    ImageView iv_invitationcode;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;
    @BindView(R.id.go_share)
    TextView go_share;

    private UMWeb shareWeb;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        initTopBar();
        fillInvitationInfo();
        bindListeners();
    }

    private void fillInvitationInfo() {
        // The text shows memberSn, while the QR image encodes memberShareCode, a separate session
        // value.
        tv_invitation_code.setText(UserSession.getInstance().getMemberSn());
        Bitmap iVQrCodeBitmap = new QrCodeUtils().createQrCode(UserSession.getInstance().getMemberShareCode());
        iv_invitationcode.setImageBitmap(iVQrCodeBitmap);
    }

    private void bindListeners() {
        go_share.setOnClickListener(this);
    }

    private void initTopBar() {
        getTopBar().setTitle("");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);

        // Created once here and reused by every shareListener callback.
        progressDialog = new ProgressDialog(this);

        shareWeb = new UMWeb("");
        shareWeb.setTitle("");
        shareWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
        shareWeb.setDescription("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_share:
                shareInvitation();
                break;
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    private void shareInvitation() {
        // The share panel offers only QQ, QZone, WeChat and WeChat Moments, and shareListener
        // receives the outcome.
        new ShareAction(MyInvitationlActivity.this).withMedia(shareWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Assigned when the activity object is constructed, so it exists before any share opens. Its
     * callbacks read progressDialog when they run.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyInvitationlActivity.this, "", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            // The error toast appends the throwable's message.
            Toast.makeText(MyInvitationlActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Toast.makeText(MyInvitationlActivity.this, "", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK, so it receives results from the platform apps
        // it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
