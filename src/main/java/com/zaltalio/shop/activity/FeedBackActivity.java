/*
 * Collects feedback text plus optional name, QQ and phone fields and submits them with the session
 * token. Each edit in any field re-reads all four trimmed values into fields through
 * afterTextChanged, and submitFeedback works only from those copies. A submit needs at least 20
 * feedback characters, and a "200" reply shows a thanks toast and closes the screen.
 */
package com.zaltalio.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.ToastHelper;

public class FeedBackActivity extends BaseActivity implements TextWatcher,View.OnClickListener,ResponseCallback3 {

    /**
     * The four copies are refreshed by afterTextChanged and stay null until the first edit.
     */
    private String feedbackContent;
    private String nameText;
    private String qqText;
    private String phoneText;

    @BindView(R.id.topbar_leftimage)
    ImageView topbarLeftimage;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.ll_leftImage)
    LinearLayout llLeftImage;
    @BindView(R.id.ll_right_image)
    LinearLayout llRightImage;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.qq_edit)
    EditText qqEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        initViews();
    }

    /**
     * One click listener serves the back image and the submit button, and one TextWatcher watches
     * all four inputs.
     */
    private void initViews() {
        getTopBar().setTitle("意见反馈");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        submitBtn.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
        qqEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);

    }
    /**
     * 服务返回处理结果
     *
     * @param response
     * @param op
     */
    @Override
    public boolean onSuccess(PQYStringResponse response, String op) {
        // The op is not checked; submitFeedback is the only request this screen sends.
        if (response.getCode().equals("200")) {
            ToastHelper.getInstance().show(FeedBackActivity.this,"反馈成功，感谢您的宝贵意见，谢谢！");
            finish();
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submitFeedback();
                break;
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    private void submitFeedback() {
        // TextUtils.isEmpty treats null as empty, so tapping submit before typing shows the toast.
        // Example: 19 trimmed characters are rejected and 20 are sent.
        if (!TextUtils.isEmpty(feedbackContent)&&feedbackContent.length()>=20) {
            ApiClient.submitFeedback(UserSession.getInstance().getToken(),feedbackContent,nameText,qqText,phoneText,this);
        }else {
            ToastHelper.getInstance().show(FeedBackActivity.this,"意见反馈为必填项，且不能少于20个字符！");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after any change in any of the four inputs, so the stored copies always match the
     * current trimmed text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        feedbackContent = feedbackEdit.getText().toString().trim();
        nameText = nameEdit.getText().toString().trim();
        qqText = qqEdit.getText().toString().trim();
        phoneText = phoneEdit.getText().toString().trim();

        // The color shows whether feedback text is present, but the button stays enabled in both
        // branches, so the length rule is enforced only by submitFeedback.
        if (!TextUtils.isEmpty(feedbackContent)) {
            submitBtn.setBackgroundColor(Color.parseColor("#ff8700"));
            submitBtn.setEnabled(true);
        }else {
            submitBtn.setBackgroundColor(Color.parseColor("#808080"));
            submitBtn.setEnabled(true);
        }
    }
}
