/*
 * Shows the member's profile screen: name, ID, avatar, coupon and points totals, order-status
 * badges, a sign-in button and a grid of shortcut entries. Each visible resume, and each time the
 * fragment is shown again, it asks ApiClient for member info using the session token. onSuccess
 * copies the reply into the UserSession singleton and then calls refreshUserInfo, which reads
 * those values back into the views, so storing must come before reading. Sign-in replies arrive in
 * the string-response onSuccess. A raw reply with code "499" marks the login as expired and offers
 * login or a return to the main screen. Calling customer service goes through a CALL_PHONE
 * permission request handled by PermissionsDispatcher annotations.
 */
package com.zaltalio.shop.fragment;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.AddressActivity;
import com.zaltalio.shop.activity.AttentionActivity;
import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.activity.FeedBackActivity;
import com.zaltalio.shop.activity.IntegralActivity;
import com.zaltalio.shop.activity.LoginActivity;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.MyInvitationlActivity;
import com.zaltalio.shop.activity.OrderListActivity;
import com.zaltalio.shop.activity.PointHistoryActivity;
import com.zaltalio.shop.activity.SettingActivity;
import com.zaltalio.shop.activity.UserInfoActivity;
import com.zaltalio.shop.adapter.MineMenuAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.Calendar;
import java.util.Map;

@RuntimePermissions
public class MineFragment extends Fragment implements View.OnClickListener, ResponseListener, ResponseCallback3 {

    /**
     * Minimum gap in milliseconds between two accepted sign-in taps. A tap inside the gap shows a
     * toast instead of calling ApiClient.signIn.
     */
    public static final int SIGN_CLICK_INTERVAL = 5000;//防止重复点击立即签到 5秒
    /**
     * Sent to LoginActivity under the "PAGE_JUMP_TAG" extra by the expired-login dialog's confirm
     * button.
     */
    private static final String LOGIN_JUMP_TAG = "GO_TO_LOGIN";

    public static boolean sNeedRefresh = false;

    /**
     * Assigned in onCreateView by casting the host activity, so this fragment works only inside
     * MainActivity. It serves as the Context for intents, dialogs and the menu adapter, and as the
     * target of switchToTab.
     */
    private MainActivity mainActivity;
    /**
     * One Intent field is shared by every navigation path, and each path overwrites it before
     * calling startActivity.
     */
    private Intent intent;
    private MineMenuAdapter menuAdapter;
    private FullyGridLayoutManager gridLayoutManager;
    /**
     * Copied from the text in tv_service_phone on each visible resume. It is shown in the contact
     * dialog and dialed as a tel: URI.
     */
    private String servicePhone;//存储页面的服务电话
    /**
     * Filled from the member-info reply. It is passed to IntegralActivity and parsed with
     * Integer.parseInt after a sign-in, so it must hold an integer string by then.
     */
    private String memberPoints;
    private String pointGrowthRate;

    /**
     * Set with Boolean.valueOf on "signInState", so only "true" in any letter case counts as
     * signed in. A successful sign-in reply sets it to true.
     */
    private boolean signedIn;
    /**
     * Set to true by a "499" raw reply, and while it is true onResume does not request member
     * info. The next successful member-info load sets it back to false.
     */
    private boolean loginExpired;
    /**
     * Sent to MainActivity under the "PAGE_JUMP_TAG" extra by the expired-login dialog's cancel
     * button.
     */
    private String logoutJumpTag = "GO_TO_LOGIN_OUT";
    /**
     * Time of the last accepted sign-in tap. Because it starts at 0, the first tap always passes
     * the interval check.
     */
    private long lastSignClickTime = 0;

    @BindView(R.id.iv_left_menu)
    ImageView iv_left_menu;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.rcy_mine_menu)
    RecyclerView rcy_mine_menu;
    @BindView(R.id.iv_setting_menu)
    ImageView iv_setting_menu;//设置菜单
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;//用户名字
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;//用户id
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;//二维码
    @BindView(R.id.iv_mine_head)
    ImageView iv_mine_head;//头像
    @BindView(R.id.tv_ticket_num)
    TextView tv_ticket_num;//优惠券数量
    @BindView(R.id.rl_total_scores)
    RelativeLayout rl_total_scores;//积分布局
    @BindView(R.id.tv_score_num)
    TextView tv_score_num;//积分
    @BindView(R.id.rl_mine_orders)
    RelativeLayout rl_mine_orders;//全部订单
    @BindView(R.id.rl_unpay)
    RelativeLayout rl_unpay;//代付款布局
    @BindView(R.id.rl_ready_send)
    RelativeLayout rl_ready_send;//待发货布局
    @BindView(R.id.rl_ready_receive)
    RelativeLayout rl_ready_receive;//待收货布局
    @BindView(R.id.rl_ready_evaluate)
    RelativeLayout rl_ready_evaluate;//待评价布局
    @BindView(R.id.rl_help_center)
    RelativeLayout rl_help_center;//帮助中心
    @BindView(R.id.rl_service_tel)
    RelativeLayout rl_service_tel;//服务电话
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;//服务电话
    @BindView(R.id.unpay_num_icon)
    TextView un_pay_num;//待付款数量
    @BindView(R.id.unsend_num_icon)
    TextView un_send_num;//待发货数量
    @BindView(R.id.unreceive_num_icon)
    TextView un_receive_num;//待收货数量
    @BindView(R.id.unevaluate_num_icon)
    TextView un_evaluate_num;//待评价数量

    /**
     * Holds the session token, not a member number, and that token is what loadMemberInfo receives
     * as the id.
     */
    private String memberId = "";
    private String parentMemberName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Throws ClassCastException if the host is any activity other than MainActivity.
        mainActivity = (MainActivity) getActivity();
        View view =  inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before any bound view field is used, because onResume and the reply handlers
        // all touch those fields.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.e("MineFrag","onResume()------");
        // A fragment hidden with a FragmentTransaction still gets onResume, so only a visible one
        // loads here. onHiddenChanged loads when it is shown later.
        if(!isHidden()){
            // The menu adapter and click listeners are built again on every visible resume, and
            // setting a listener again replaces the old one.
            initMenu();
            bindClickListeners();
            readServicePhone();
            memberId = UserSession.getInstance().getToken();
            // While a 499 reply has marked the login as expired, resuming sends no member-info
            // request. onHiddenChanged has no such check.
            if(!loginExpired) {
                ApiClient.loadMemberInfo(memberId, (ResponseListener) this);
            }
        }
    }

    private void readServicePhone(){
        // trim strips surrounding whitespace, so the later tel: URI gets only the number text.
        servicePhone = tv_service_phone.getText().toString().trim();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("MineFrag","onHiddenChanged()------"+hidden);
        // Reloads member info with the current session token whenever the fragment becomes
        // visible, whatever the value of loginExpired.
        if(!hidden){
            memberId = UserSession.getInstance().getToken();
            ApiClient.loadMemberInfo(memberId, (ResponseListener) this);
        }
    }

    /**
     * Every one of these views shares the single onClick(View) below, which picks the action by
     * view id.
     */
    private void bindClickListeners() {
        iv_left_menu.setOnClickListener(this);
        iv_setting_menu.setOnClickListener(this);
        iv_qrcode.setOnClickListener(this);
        rl_mine_orders.setOnClickListener(this);
        rl_unpay.setOnClickListener(this);
        rl_ready_send.setOnClickListener(this);
        rl_ready_receive.setOnClickListener(this);
        rl_ready_evaluate.setOnClickListener(this);
        rl_help_center.setOnClickListener(this);
        rl_service_tel.setOnClickListener(this);
        iv_mine_head.setOnClickListener(this);
    }

    /**
     * A fresh adapter in a four-column grid is created on every call, and item clicks are handled
     * by the listener set here.
     */
    private void initMenu() {
        menuAdapter = new MineMenuAdapter(mainActivity);
        gridLayoutManager = new FullyGridLayoutManager(mainActivity,4);
        rcy_mine_menu.setLayoutManager(gridLayoutManager);
        rcy_mine_menu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The choice comes from the clicked view's tag cast to Integer, not from position,
                // so a null or non-Integer tag throws. Tags 0 to 5 open the activities below, and
                // any other value does nothing.
                switch((Integer)view.getTag()) {
                    case 0:  //账户资料
                        intent = new Intent(mainActivity, UserInfoActivity.class);
                        startActivity(intent);
                        break;
                    case 1:  //我的关注
                        intent = new Intent(mainActivity, AttentionActivity.class);
                        startActivity(intent);
                        break;
                    case 2: //地址管理
                        intent = new Intent(mainActivity, AddressActivity.class);
                        startActivity(intent);
                        break;
                    case 3: //积分中心
                        intent = new Intent(mainActivity, IntegralActivity.class);
                        intent.putExtra("memberPoints",memberPoints);
                        intent.putExtra("pointGrowthRate",pointGrowthRate);
                        // Request code 101 carries the points values as extras. onActivityResult
                        // checks only the result code.
                        startActivityForResult(intent,101);
                        break;
                    case 4: //积分明细
                        intent = new Intent(mainActivity, PointHistoryActivity.class);
                        startActivity(intent);
                        break;
                    case 5: //我的邀请
                        intent = new Intent(mainActivity, MyInvitationlActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared, so any activity started for result that returns 102 makes
        // MainActivity switch to tab 0.
        if(resultCode == 102){  //来自积分页的数据  跳转到首页
            mainActivity.switchToTab(0);
        }
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_left_menu:  //反馈
                intent = new Intent(mainActivity, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mine_head: //头像
                intent = new Intent(mainActivity, UserInfoActivity.class);
                // Scene transitions need API 21. The tapped head view acts as the shared element
                // under the img_head_transition_name string, so the avatar animates into
                // UserInfoActivity.
                if (Build.VERSION.SDK_INT >= 21) {
                    final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(mainActivity, view, getString(R.string.img_head_transition_name));
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.iv_setting_menu:  //设置
                intent = new Intent(mainActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_orders:  //全部订单
                intent = new Intent(mainActivity, OrderListActivity.class);
                // currentIndex selects the starting tab in OrderListActivity, with values 0 to 4
                // matching the five order entries in this switch.
                intent.putExtra("currentIndex",0);
                startActivity(intent);
                break;
            case R.id.rl_unpay: //待付款
                intent = new Intent(mainActivity, OrderListActivity.class);
                intent.putExtra("currentIndex",1);
                startActivity(intent);
                break;
            case R.id.rl_ready_send: //待发货
                intent = new Intent(mainActivity, OrderListActivity.class);
                intent.putExtra("currentIndex",2);
                startActivity(intent);
                break;
            case R.id.rl_ready_receive: //待收货
                intent = new Intent(mainActivity, OrderListActivity.class);
                intent.putExtra("currentIndex",3);
                startActivity(intent);
                break;
            case R.id.rl_ready_evaluate: //待评价
                intent = new Intent(mainActivity, OrderListActivity.class);
                intent.putExtra("currentIndex",4);
                startActivity(intent);
                break;
            case R.id.rl_service_tel:
                // Passing this as the dialog's listener routes its cancel and confirm buttons back
                // to the two cases below.
                DialogManager.getInstance().showMessageDialog(mainActivity,"联系客服",servicePhone,this);
                break;
            case R.id.btn_cancle_on_dialog:
                DialogManager.getInstance().getDialog().dismiss();
                break;
            case R.id.btn_confirm_on_dialog: //拨打电话
                // Starts the CALL_PHONE permission flow, which leads to callServicePhone once the
                // permission is held.
                CallPhonePermissions.requestCallPhone(this);
                break;
        }
    }

    /**
     * Reads only from UserSession, so it shows old values unless onSuccess has stored the new
     * ones first.
     */
    private void refreshUserInfo(){//刷新用户信息
        tv_nick_name.setText(UserSession.getInstance().getMemberName());
        tv_user_id.setText("ID："+UserSession.getInstance().getMemberSn());
        UserSession.getInstance().getMemberParentId();
        loadHeadImage(iv_mine_head);
    }

    private void loadHeadImage(ImageView iv_head) {//加载头像
        // The URL is stored by onSuccess before refreshUserInfo calls this.
        String url = UserSession.getInstance().getMemberAvatar();
        // Glide is given the application context rather than the fragment. skipMemoryCache makes
        // every call read from the disk cache or the network. RESULT caches the circle-cropped
        // image, and the default head is shown while loading and on error.
        com.bumptech.glide.Glide.with(BaseApplication.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(true)
                .centerCrop()
                .transform(new CircleCrop(mainActivity))
                .error(R.mipmap.member_default_head)
                .placeholder(R.mipmap.member_default_head)
                .crossFade()
                .into(iv_head);
    }

    /**
     * Each count is handled the same way: below 1 hides its badge, above 99 shows "99", and
     * anything else shows the number. For example 0 is hidden, 7 shows "7" and 150 shows "99".
     */
    private void updateOrderBadges(int daifukuan,int daifahuo,int daishouhuo,int daipingjia){
        if (daifukuan < 1) {
            un_pay_num.setVisibility(View.GONE);
        } else if (daifukuan > 99) {
            un_pay_num.setVisibility(View.VISIBLE);
            un_pay_num.setText("99");
        } else {
            un_pay_num.setVisibility(View.VISIBLE);
            un_pay_num.setText(String.valueOf(daifukuan));
        }
        if (daifahuo < 1) {
            un_send_num.setVisibility(View.GONE);
        } else if (daifahuo > 99) {
            un_send_num.setVisibility(View.VISIBLE);
            un_send_num.setText("99");
        } else {
            un_send_num.setVisibility(View.VISIBLE);
            un_send_num.setText(String.valueOf(daifahuo));
        }
        if (daishouhuo < 1) {
            un_receive_num.setVisibility(View.GONE);
        } else if (daishouhuo > 99) {
            un_receive_num.setVisibility(View.VISIBLE);
            un_receive_num.setText("99");
        } else {
            un_receive_num.setVisibility(View.VISIBLE);
            un_receive_num.setText(String.valueOf(daishouhuo));
        }
        if (daipingjia < 1) {
            un_evaluate_num.setVisibility(View.GONE);
        } else if (daipingjia > 99) {
            un_evaluate_num.setVisibility(View.VISIBLE);
            un_evaluate_num.setText("99");
        } else {
            un_evaluate_num.setVisibility(View.VISIBLE);
            un_evaluate_num.setText(String.valueOf(daipingjia));
        }
    }

    @Override
    public boolean onSuccess(PQYResponse response, String reqFlag) {
        // Only the "loadMemberInfo" flag is handled, and replies with any other flag change
        // nothing.
        if("loadMemberInfo".equals(reqFlag)){
            loginExpired = false;
            DialogManager.getInstance().dismissProgressDialog();
            // Each value is stored in the UserSession singleton, where refreshUserInfo and other
            // screens read it.
            Map map = response.getCommonMapDate();
            UserSession userSession = UserSession.getInstance();
            parentMemberName = MapUtils.getString(map,"parentMemberNm");
            userSession.setMemberName(MapUtils.getString(map,"memberName"));
            userSession.setMemberAvatar(MapUtils.getString(map, "memberAvatar"));
            userSession.setMemberMobile(MapUtils.getString(map, "memberMobile"));
            userSession.setMemberBalance(MapUtils.getString(map, "memberBalance"));
            userSession.setMemberLevel(MapUtils.getString(map, "memberLevel"));
            userSession.setMemberSn(MapUtils.getString(map, "memberSn"));
            userSession.setMemberSource(MapUtils.getString(map, "memberSource"));
            userSession.setMemberType(MapUtils.getString(map, "memberType"));
            userSession.setMemberShareCode(MapUtils.getString(map, "memberShareCode"));
            userSession.setRegistTime(MapUtils.getString(map, "memberRegTime"));
            userSession.setMemberBirthday(MapUtils.getString(map, "memberBirthday"));
            userSession.setSex(MapUtils.getString(map, "memberSex"));
            userSession.setProvinceText(MapUtils.getString(map, "provinceText"));
            Logger.e("ProvinceText",MapUtils.getString(map, "provinceText")+"1111");
            Logger.e("ProvinceText",UserSession.getInstance().getProvinceText()+"2222");
            userSession.setAuditState(MapUtils.getString(map, "memberProvinceid"));
            userSession.setCityText(MapUtils.getString(map, "cityText"));
            userSession.setStatusText(MapUtils.getString(map, "memberCityid"));
            userSession.setAreaText(MapUtils.getString(map, "areaText"));
            userSession.setBindState(MapUtils.getString(map, "memberAreaid"));
            userSession.setMemberAreainfo(MapUtils.getString(map, "memberAreainfo"));
            userSession.setMemberTruename(MapUtils.getString(map, "memberTruename"));
            userSession.setMemberParentId(MapUtils.getString(map, "memberParentId"));
            userSession.setMemberNickname(MapUtils.getString(map, "memberInvidationCode "));
            userSession.setMemberCode(MapUtils.getString(map, "url"));

            // A missing or empty count becomes 0 and other text goes through Integer.parseInt, so
            // "" gives 0, "3" gives 3, and a non-numeric value throws NumberFormatException.
            int daifukuan = StringUtils.isEmpty(MapUtils.getString(map, "daifukuan")) ? 0 : Integer.parseInt(MapUtils.getString(map, "daifukuan"));// 代付款数量
            int daifahuo = StringUtils.isEmpty(MapUtils.getString(map, "daifahuo")) ? 0 : Integer.parseInt(MapUtils.getString(map, "daifahuo"));// 代发货数量
            int daishouhuo = StringUtils.isEmpty(MapUtils.getString(map, "daishouhuo")) ? 0 : Integer.parseInt(MapUtils.getString(map, "daishouhuo"));// 代收货数量
            int daipingjia = StringUtils.isEmpty(MapUtils.getString(map, "daipingjia")) ? 0 : Integer.parseInt(MapUtils.getString(map, "daipingjia"));// 代评价数量

            // Must come after the setters above, because refreshUserInfo reads its values only
            // from UserSession.
            refreshUserInfo();
            updateOrderBadges(daifukuan, daifahuo, daishouhuo, daipingjia);
            tv_ticket_num.setText(MapUtils.getString(map, "couponNum"));
            memberPoints = MapUtils.getString(map, "memberPoints");
            pointGrowthRate = MapUtils.getString(map, "pointGrowthRate");
            tv_score_num.setText(memberPoints);
            // Boolean.valueOf returns false for null, for "" and for "1", and true only for "true"
            // in any letter case.
            signedIn = Boolean.valueOf(MapUtils.getString(map,"signInState"));;
            if(!signedIn){
                iv_sign.setImageResource(R.drawable.mine_sign);
                // Every unsigned member-info load attaches a new listener, but lastSignClickTime
                // is a field, so the interval still counts across them.
                iv_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long current = Calendar.getInstance().getTimeInMillis();
                        // With the last accepted tap at 10000 ms, a tap at 13000 gives 3000, which
                        // is not above 5000, so the toast shows. A tap at 15001 gives 5001 and the
                        // request is sent.
                        if(current - lastSignClickTime > SIGN_CLICK_INTERVAL) {
                            lastSignClickTime = current;
                            ApiClient.signIn((ResponseCallback3) MineFragment.this);
                        }else{
                            ToastHelper.getInstance().show(mainActivity,"您刚才已经点击过了，请稍后再试~");
                        }
                    }
                });
            }else {
                iv_sign.setImageResource(R.drawable.mine_signed);
                // The signed icon is shown and further taps are disabled.
                iv_sign.setClickable(false);
            }
        }
        return false;
    }
    @Override
    public boolean onSuccess(PQYStringResponse resp, String reqFlag) {
        // Only the "index/signIn" flag is handled. The view is updated on the spot without
        // reloading member info.
        if("index/signIn".equals(reqFlag)){
            signedIn = true;
            iv_sign.setImageResource(R.drawable.mine_signed);
            iv_sign.setClickable(false);
            // Shows the stored points plus one, so "120" displays 121. memberPoints must hold an
            // integer string here or parseInt throws.
            int point = Integer.parseInt(memberPoints)+1;
            tv_score_num.setText(String.valueOf(point));
        }
        return true;
    }

    @Override
    public boolean onError(String reqFlag, String errMsg) {
        // The progress dialog is dismissed for every failed request, whatever its flag.
        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    @Override
    public boolean onRawResponse(String json, String reqFlag) {
        DialogManager.getInstance().dismissProgressDialog();
        // The raw JSON is parsed separately so the status code can be checked whatever the request
        // flag was.
        PQYResponse response = JsonParser.fromJson(json, PQYResponse.class);
        // Code "499" sets loginExpired, marks the application as logged out and shows the server's
        // message in the login dialog.
        if("499".equals(response.getCode())){
            loginExpired = true;
            BaseApplication.getContext().setLogin(false);
            showLoginDialog(response.getMessage());
        }
        return false;
    }

    private void showLoginDialog(String msg) {
        DialogManager.getInstance().showMessageDialog(mainActivity,"",msg,this);
        // Set after showMessageDialog so that getDialog returns this dialog. setOnClickListener replaces
        // any listener the button already had: confirm opens LoginActivity and cancel opens
        // MainActivity, each with its own PAGE_JUMP_TAG.
        DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.btn_confirm_on_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, LoginActivity.class);
                intent.putExtra("PAGE_JUMP_TAG", LOGIN_JUMP_TAG);
                startActivity(intent);
                DialogManager.getInstance().getDialog().dismiss();
            }
        });
        DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.btn_cancle_on_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity,MainActivity.class);
                intent.putExtra("PAGE_JUMP_TAG",logoutJumpTag);
                startActivity(intent);
                DialogManager.getInstance().getDialog().dismiss();
            }
        });
    }

    //申请CALL_PHONE权限时的回调方法
    @permissions.dispatcher.NeedsPermission(value = "android.permission.CALL_PHONE")
    void callServicePhone() {
        // ACTION_CALL dials straight away, which requires CALL_PHONE. An empty servicePhone
        // produces just "tel:".
        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }

    //再次被用户拒绝时，提示相关信息并解释说明用处
    @OnShowRationale(value = "android.permission.CALL_PHONE")
    void showCallPermissionRationale(final permissions.dispatcher.PermissionRequest request) {
        // proceed asks for the permission again, while cancel ends the request as a denial.
        new android.support.v7.app.AlertDialog.Builder(mainActivity)
                .setMessage("需要允许才可以拨打电话")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * A denial leaves the call unplaced and shows nothing.
     */
    @permissions.dispatcher.OnPermissionDenied(value = "android.permission.CALL_PHONE")
    void onCallPermissionDenied() {
    }

    /**
     * After "never ask again" nothing happens, and later taps on confirm reach this method again.
     */
    @permissions.dispatcher.OnNeverAskAgain(value = "android.permission.CALL_PHONE")
    void onCallPermissionNeverAsk() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results to CallPhonePermissions, which decides between
        // callServicePhone and the denial handlers.
        CallPhonePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
