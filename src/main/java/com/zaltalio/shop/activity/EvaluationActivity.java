/*
 * Lets the user rate an order's goods and submit one shared review text for them. onCreate reads
 * the order id, product photo URLs and goods ids from the launching Intent. It then sets up the
 * top bar, the first product image and the photo-source popup, and gives all three star rows a
 * score of 5. Star taps go through click, which rescores one row. The top bar's right text
 * validates the form and sends one id_text entry per goods id to ApiClient.submitEvaluation, and
 * onSuccess closes the screen on code 200. Camera or album images arrive from TakePhoto in
 * takeSuccess and collect in photoPaths, capped at three and shown in a three-column grid.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.EvaluationPhotosAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.OssUploader;
import com.zaltalio.shop.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the top bar and popup items, as TakePhoto's result listener, as
 * its permission InvokeListener and as the HTTP callback, so each of those routes ends in a method
 * of this class.
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener,
        InvokeListener, ResponseCallback3 {

    @BindView(R.id.img_evaluation)
    ImageView mIvEvaluation;
    @BindView(R.id.edit_evaluation)
    EditText mEtEvaluation;
    @BindView(R.id.la_des_star)
    LinearLayout la_des_star;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.la_add_photo)
    LinearLayout la_add_photo;
    /**
     * Full-screen popup built once in initPopupWindow and reused for every add-photo tap; its
     * items send their clicks to onClick.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TextView popupCameraItem;
    private TextView popupAlbumItem;
    private TextView popupCancelItem;
    private LinearLayout popupBackground;
    @BindView(R.id.recycler_photos)
    RecyclerView recycler_photos;
    @BindView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @BindView(R.id.tv_describe_logistics)
    TextView tv_describe_logistics;
    @BindView(R.id.ll_attitude)
    LinearLayout ll_attitude;
    @BindView(R.id.tv_describe_attitude)
    TextView tv_describe_attitude;
    /**
     * Set in onCreate through getTakePhoto before anything else runs, so later direct uses such as
     * pickMultiplePhotos find it non-null.
     */
    private TakePhoto takePhoto;
    /**
     * File URI built by createImageUri; camera capture writes the new image there.
     */
    private Uri imageUri;
    /**
     * Held only while a permission request is pending, so onRequestPermissionsResult can resume
     * the TakePhoto call that asked for it.
     */
    private InvokeParam invokeParam;
    private EvaluationPhotosAdapter photosAdapter;
    /**
     * Passed unchanged to submitEvaluation.
     */
    private String orderId;
    //获取当前商品图片
    private ArrayList<String> photoList = new ArrayList<>();
    //商品id
    private ArrayList<String> goodsIdList = new ArrayList<>();
    //各商品评论内容(按序号)
    private Map<String, String> goodsComments = new HashMap<>();
    //提交评论数据(商品id_评论内容|...)
    private String evaluationContent = "";
    //评价分数
    private HashMap<String, Integer> scores = new HashMap<>();

    /**
     * Local paths of picked images, in pick order; the add-photo branch and pickMultiplePhotos
     * keep it at three or fewer, and the delete listener removes entries by grid position.
     */
    List<String> photoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and hands it the saved state.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        photoList = getIntent().getStringArrayListExtra("photoList");
        goodsIdList = getIntent().getStringArrayListExtra("goodsIdList");
        // The log calls toString on both lists, so the launching Intent must supply photoList and
        // goodsIdList.
        Logger.e("zzc", orderId + ",photoList --- " + photoList.toString() + ",goodsIdList --- " + goodsIdList.toString());

        initTopBar();
        initStars();
    }

    /**
     * Fills the first five stars of each row and stores 5 under "describe", "logistics" and
     * "attitude", so the form starts fully rated; setDescribeText(5, …) shows des_evaluation5
     * under each row, and any child after the fifth keeps its layout look.
     */
    private void initStars() {
        for (int i = 0; i < la_des_star.getChildCount(); i++) {
            ImageView star = (ImageView) la_des_star.getChildAt(i);
            if (i < 5) {
                scores.put("describe", 5);
                star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                setDescribeText(5, 1);
            }
        }
        for (int i = 0; i < ll_logistics.getChildCount(); i++) {
            ImageView star = (ImageView) ll_logistics.getChildAt(i);
            if (i < 5) {
                scores.put("logistics", 5);
                star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                setDescribeText(5, 2);
            }
        }
        for (int i = 0; i < ll_attitude.getChildCount(); i++) {
            ImageView star = (ImageView) ll_attitude.getChildAt(i);
            if (i < 5) {
                scores.put("attitude", 5);
                star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                setDescribeText(5, 3);
            }
        }
    }

    private void initTopBar() {
        getTopBar().setTitle("发布评价");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);
        getTopBar().setRightText("提交");
        getTopBar().setRightTextColor(Color.WHITE);
        getTopBar().setRightClickListener(this);

        loadPhoto();
        initPopupWindow();
    }

    private void loadPhoto() {
        // Only the first URL is shown, so photoList needs at least one entry; a failed load shows
        // empty_home_two.
        Glide.with(this).load(photoList.get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.empty_home_two).crossFade().centerCrop().into(mIvEvaluation);

    }

    /**
     * 服务返回处理结果
     *
     * @param response
     * @param op
     */
    @Override
    public boolean onSuccess(PQYStringResponse response, String op) {
        // Only the evaluation-submit reply is handled; any other op or a code other than "200"
        // leaves the screen open with the input kept.
        if ("commodity/joinEvaluateGoods".equals(op)) {
            if (response.getCode().equals("200")) {
                ToastHelper.getInstance().show(EvaluationActivity.this, "评价成功，感谢支持!");
                //商品数据刷新
                AppUtils.getLocalBroadcastManager(this).sendBroadcast(new Intent("action_refresh_unrate"));

                finish();
            }
        }

        return false;
    }

    /**
     * Each star's tag holds its 1-based position as a string, and the id of its parent row picks
     * the score key and label. Example: tag "3" in ll_logistics fills stars 0–2, empties the rest,
     * stores logistics=3 and shows des_evaluation3. Views with no tag are ignored.
     */
    public void click(View v) {
        if (v.getTag() != null) {
            int tag = Integer.parseInt((String) v.getTag());
            LinearLayout l = (LinearLayout) v.getParent();
            int id = l.getId();

            switch (id) {
                case R.id.la_des_star:
                    for (int i = 0; i < la_des_star.getChildCount(); i++) {
                        ImageView star = (ImageView) la_des_star.getChildAt(i);
                        // The score and label are rewritten once per filled star with the same
                        // tag, which ends the same as a single write.
                        if (i < tag) {
                            scores.put("describe", tag);
                            star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                            setDescribeText(tag, 1);
                        } else {
                            star.setBackground(getResources().getDrawable(R.drawable.empty_star));
                        }
                    }
                    break;
                case R.id.ll_logistics:
                    for (int i = 0; i < ll_logistics.getChildCount(); i++) {
                        ImageView star = (ImageView) ll_logistics.getChildAt(i);
                        if (i < tag) {
                            scores.put("logistics", tag);
                            star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                            setDescribeText(tag, 2);
                        } else {
                            star.setBackground(getResources().getDrawable(R.drawable.empty_star));
                        }
                    }
                    break;
                case R.id.ll_attitude:
                    for (int i = 0; i < ll_attitude.getChildCount(); i++) {
                        ImageView star = (ImageView) ll_attitude.getChildAt(i);
                        if (i < tag) {
                            scores.put("attitude", tag);
                            star.setBackground(getResources().getDrawable(R.drawable.solid_star));
                            setDescribeText(tag, 3);
                        } else {
                            star.setBackground(getResources().getDrawable(R.drawable.empty_star));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 传入val 代表多少颗星星 type：1 描述相符 2物流服务 3服务态度
     *
     * @param val
     */
    private void setDescribeText(int val, int type) {
        // Values 1–4 pick des_evaluation1–4, and any other value, 5 or 0 alike, falls to
        // des_evaluation5; a type outside 1–3 changes no label.
        switch (type) {
            case 1:
                if (val == 1) {
                    tv_describe.setText(R.string.des_evaluation1);
                } else if (val == 2) {
                    tv_describe.setText(R.string.des_evaluation2);
                } else if (val == 3) {
                    tv_describe.setText(R.string.des_evaluation3);
                } else if (val == 4) {
                    tv_describe.setText(R.string.des_evaluation4);
                } else {
                    tv_describe.setText(R.string.des_evaluation5);
                }
                break;
            case 2:
                if (val == 1) {
                    tv_describe_logistics.setText(R.string.des_evaluation1);
                } else if (val == 2) {
                    tv_describe_logistics.setText(R.string.des_evaluation2);
                } else if (val == 3) {
                    tv_describe_logistics.setText(R.string.des_evaluation3);
                } else if (val == 4) {
                    tv_describe_logistics.setText(R.string.des_evaluation4);
                } else {
                    tv_describe_logistics.setText(R.string.des_evaluation5);
                }
                break;
            case 3:
                if (val == 1) {
                    tv_describe_attitude.setText(R.string.des_evaluation1);
                } else if (val == 2) {
                    tv_describe_attitude.setText(R.string.des_evaluation2);
                } else if (val == 3) {
                    tv_describe_attitude.setText(R.string.des_evaluation3);
                } else if (val == 4) {
                    tv_describe_attitude.setText(R.string.des_evaluation4);
                } else {
                    tv_describe_attitude.setText(R.string.des_evaluation5);
                }
                break;
        }

    }

    @OnClick(R.id.la_add_photo)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            case R.id.topbar_righttext:
                String token = UserSession.getInstance().getToken();

                String editorValue = mEtEvaluation.getText().toString().trim();
                Logger.e("zzc", "editorValue 评论内容:" + editorValue);
                // initStars stores all three keys and nothing removes them, so in the shown flow
                // the null checks pass and the text length check is the one that stops a submit;
                // checks run in order and only the first failure is shown.
                if (scores.get("describe") == null) {
                    ToastHelper.getInstance().show(EvaluationActivity.this, "请对商品描述进行评价");
                    return;
                }
                // Length is counted after trim, so "  good  " counts 4 characters and is rejected.
                if (TextUtils.isEmpty(editorValue) || editorValue.length() < 10) {
                    ToastHelper.getInstance().show(EvaluationActivity.this, "评价内容不能少于10个字");
                    return;
                }
                if (scores.get("logistics") == null) {
                    ToastHelper.getInstance().show(EvaluationActivity.this, "请对物流服务进行评价");
                    return;
                }
                if (scores.get("attitude") == null) {
                    ToastHelper.getInstance().show(EvaluationActivity.this, "请对服务态度进行评价");
                    return;
                }

                // Builds "id_text|id_text|...|lastId_text", every id with the edit box text.
                // Example: ids ["7","9"] with box text "good" give "7_good|9_good". Empty ids are
                // skipped. The reset keeps a repeated tap from appending to the previous attempt.
                evaluationContent = "";
                for (int i = 0; i < goodsIdList.size(); i++) {
                    //goodsIdList + "_" + 评论内容
                    if (StringUtils.isEmpty(goodsIdList.get(i))) {
                        continue;
                    }
                    if (!evaluationContent.isEmpty()) {
                        evaluationContent += "|";
                    }
                    evaluationContent += goodsIdList.get(i) + "_" + editorValue;
                }

                if (evaluationContent != null) {
                    Logger.e("evaluation", "evaluationContent 提交内容参数是 : " + evaluationContent);
                    Integer descScore = scores.get("describe");
                    Integer logiScore = scores.get("logistics");
                    Integer attiScore = scores.get("attitude");

                    // This activity is the callback, so the server reply comes back to onSuccess.
                    ApiClient.submitEvaluation(token, orderId, evaluationContent, this);

                }
                break;
            case R.id.la_add_photo:
                //加照片
                if (photoPaths.size() >= 3) {
                    ToastHelper.getInstance().show(EvaluationActivity.this, "最多添加3张哦");
                } else {
                    // The popup view is reused, so the camera item's visibility and both labels
                    // are reset on each open.
                    popupCameraItem.setVisibility(View.VISIBLE);
                    popupCameraItem.setText("相机");
                    popupAlbumItem.setText("相册");

                    // The popup fills the screen; a tap on its background or cancel item reaches
                    // onClick and dismisses it.
                    popupWindow.showAtLocation(la_add_photo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
                break;
            case R.id.popwindow_cacle:
                popupWindow.dismiss();
                break;
            case R.id.popwindow_background:
                popupWindow.dismiss();
                break;
            // 相机
            case R.id.popwindow_item1:
                takeCameraPhoto();
                break;
            // 相册
            case R.id.popwindow_item2:
                pickPhotosFromAlbum();
                break;
        }
    }

    private void previewPhotos(List<String> photoPath) {
        OssUploader.getInstance(this).uploadRefundImages(photoPath);
    }

    private void takeCameraPhoto() {
        takePhotoFromCamera();
        popupWindow.dismiss();
    }

    public void takePhotoFromCamera() {
        // Each capture gets a new target file.
        createImageUri();
        takePhoto = getTakePhoto();
        takePhoto.onPickFromCapture(imageUri);

    }

    /**
     * Builds <external storage>/<REFUND_IMAGE_DIR>/<memberId>_<millis>_head.jpg and creates any
     * missing folders first; the millisecond timestamp gives each call its own file name.
     */
    private void createImageUri() {
        File file = new File(Environment.getExternalStorageDirectory(),
                File.separator + AppConstants.REFUND_IMAGE_DIR + File.separator + UserSession.getInstance().getMemberId() + "_" + System.currentTimeMillis() + "_head.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through TakePhotoInvocationHandler with this activity as InvokeListener
            // makes TakePhoto calls pass through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    private void pickPhotosFromAlbum() {
        pickMultiplePhotos();
        popupWindow.dismiss();
    }

    public void pickMultiplePhotos() {
        createImageUri();
        // The album picker allows only as many images as still fit under the three-photo limit.
        int maxAllowedCount = 3 - photoPaths.size();
        // Example: with one photo already picked the album allows two more.
        takePhoto.onPickMultiple(maxAllowedCount);
    }

    private void initPopupWindow() {
        // Inflated once with no parent; all four items are wired below and route back to onClick.
        popupView = this.getLayoutInflater().inflate(R.layout.popwindow_userinfo_sex2, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupCameraItem = (TextView) popupView.findViewById(R.id.popwindow_item1);
        popupAlbumItem = (TextView) popupView.findViewById(R.id.popwindow_item2);
        popupCancelItem = (TextView) popupView.findViewById(R.id.popwindow_cacle);
        popupBackground = (LinearLayout) popupView.findViewById(R.id.popwindow_background);

        popupCameraItem.setOnClickListener(this);
        popupAlbumItem.setOnClickListener(this);
        popupCancelItem.setOnClickListener(this);
        popupBackground.setOnClickListener(this);

    }

    @Override
    public void takeSuccess(TResult result) {
        // Every returned image's original path is appended, so one album pick can add several
        // entries.
        ArrayList<TImage> images = result.getImages();
        for (TImage img : images) {
            String originalPath = img.getOriginalPath();
            Logger.e("zzc", "originalPath 路径:" + originalPath);
            photoPaths.add(originalPath);
        }
        if (photoPaths != null && photoPaths.size() > 0) {

            // Builds a new adapter and three-column layout manager over the whole list on each
            // result and reattaches the delete listener; if no images were added and none are
            // held, the grid is left untouched.
            photosAdapter = new EvaluationPhotosAdapter(EvaluationActivity.this, photoPaths, 1);
            FullyGridLayoutManager manager = new FullyGridLayoutManager(EvaluationActivity.this, 3);
            recycler_photos.setLayoutManager(manager);
            recycler_photos.setAdapter(photosAdapter);
            photosAdapter.setListener(onPhotoDeleteListener);
        }
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        //获取照片失败
        ToastHelper.getInstance().show(EvaluationActivity.this, "获取图片失败!");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the pending TakePhoto method needs; on WAIT the param is kept so
        // the call can be replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and lets PermissionManager resume or drop
        // the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards camera and album results so TakePhoto can report them through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-visible popup so it does not outlive the activity's window.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Removes by adapter position and hands the shortened list back to the adapter; this frees a
     * slot, since both the three-photo check and the album count read photoPaths.size().
     */
    EvaluationPhotosAdapter.OnDeleteListener onPhotoDeleteListener = new EvaluationPhotosAdapter.OnDeleteListener() {
        @Override
        public void onDelete(View v, int position, Integer pos) {
            photoPaths.remove(position);
            photosAdapter.setPhotoUrls(photoPaths);
        }
    };
}
