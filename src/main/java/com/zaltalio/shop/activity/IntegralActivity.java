/*
 * Shows the member's point balances and a list of point records, and hosts the offline point-card
 * exchange dialog. onCreate binds the views, sets up the top bar, the list and the exchange
 * dialog, then requests page 1. Each list response writes the balance figures into infoMap and
 * appends its records to detailList, and both go to NewIntegralAdapter together. Clicks from the
 * top bar, the two action buttons and the dialog's buttons all arrive in one onClick. A card
 * exchange, a return from RollOutAccountActivity and a pull refresh all reload from page 1 through
 * refreshList.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.NewIntegralAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.EncryptUtils;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员积分页面，以列表形式展示各积分
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the transfer screen; onActivityResult matches it to reload the list.
     */
    private static final int REQUEST_CODE = 10000;
    @BindView(R.id.recycler_item_integral_detail)
    PullLoadMoreRecyclerView recycler_item_integral_detail;

    @BindView(R.id.go_charge)
    TextView go_charge;
    @BindView(R.id.roll_out_account)
    TextView roll_out_account;

    /**
     * Sent as the PAGE_JUMP_TAG extra when the recharge button opens MainActivity.
     */
    private String pageJumpTag = "GO_TO_LOGIN_OUT";

    private NewIntegralAdapter adapter;

    /**
     * Records shown in the list, the same instance the adapter holds; emptied by refreshList and
     * appended to by each list response.
     */
    List<Map<String, Object>> detailList = new ArrayList<>();

    /**
     * Balance figures for the adapter, keyed entertainmentPoints, pointReward, pointOut and
     * contributePoint; every list response overwrites all four.
     */
    Map<String, String> infoMap = new HashMap<>();

    private int pageOffset = 0; // 分页，页首
    private int pageSize = 10; // 分页，页大小
    /**
     * Page requested by load-more; starts at 1 and refreshList resets it to 1, so the first
     * load-more after either asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * When true, the next list response empties detailList before appending; a pull refresh sets
     * it and load-more clears it.
     */
    private boolean refreshing = false; // 是否刷新
    /**
     * Handheld points from the last list response, passed to the transfer screen; null until the
     * first response arrives.
     */
    private String pointOut;
    /**
     * Set in setupToolbar and used to hide the keyboard for both dialog fields, so setupToolbar
     * has to run before any dialog click.
     */
    private InputMethodManager inputMethodManager2;

    // 线下积分兑换模态窗中的各视图组件
    EditText cardNumberInput;
    EditText cardPasswordInput;
    TextView cancelButton;
    TextView exchangeButton;

    // 从上一页传递过来的积分信息
    String memberPoints;
    String pointGrowthRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // ButterKnife.bind must follow setContentView, because the binding looks up views in the
        // window's decor view.
        ButterKnife.bind(this);
        memberPoints = getIntent().getStringExtra("memberPoints");
        pointGrowthRate = getIntent().getStringExtra("pointGrowthRate");
        setupToolbar();
        setupRecycler();
        initExchangeDialog(); // 构造线下积分兑换模态窗
        // This progress dialog is closed by the list-response branch of onResponseParsed or by
        // onRequestError.
        DialogManager.getInstance().showProgressDialog(this);
        loadPoints(1);
    }

    /**
     * Requests one page of point data with the session token; the page number and pageSize go as
     * strings, and this activity receives the response.
     */
    private void loadPoints(int i) {
        ApiClient.loadPointInfo(UserSession.getInstance().getToken(), String.valueOf(i), String.valueOf(pageSize), this);
    }

    /**
     * Besides styling the top bar, fetches the input-method service and routes the recharge and
     * transfer buttons to onClick.
     */
    private void setupToolbar() {
        inputMethodManager2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getTopBar().setTitle("积分管理");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);
        roll_out_account.setOnClickListener(this);
        go_charge.setOnClickListener(this);

    }

    /**
     * The adapter is given the same detailList and infoMap instances that onResponseParsed fills.
     */
    private void setupRecycler() {
        adapter =
                new NewIntegralAdapter(this, detailList, infoMap);

        recycler_item_integral_detail.setLinearLayout();
        recycler_item_integral_detail.setPushRefreshEnable(false);
        recycler_item_integral_detail.setAdapter(adapter);
        recycler_item_integral_detail.setPushRefreshEnable(false);

        recycler_item_integral_detail.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Makes the next response replace the list; refreshList also empties detailList
                // itself and resets pageNumber.
                refreshing = true;
                refreshList();
                //页面刷新的时候将上面的积分和邮卡积分都刷新一下
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request: from page 1 the first load-more fetches page 2, and
                // its records are appended because refreshing is cleared.
                pageNumber++;
                refreshing = false;
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        ApiClient.loadPointInfo(UserSession.getInstance().getToken(), String.valueOf(pageNumber), String.valueOf(pageSize),
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            // 积分充值
            case R.id.go_charge:
                Intent intent0 = new Intent(this, MainActivity.class);
                intent0.putExtra("PAGE_JUMP_TAG", pageJumpTag);
                startActivity(intent0);
                break;
            // 转账
            case R.id.roll_out_account:
                // 转移到转账界面转账，并将手持积分一起转过去
                Intent intent = new Intent(this, RollOutAccountActivity.class);
                intent.putExtra("pointOut", pointOut);
                // Started for a result so that coming back from the transfer screen reaches
                // onActivityResult and reloads the balances.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // 线下积分兑换
            case R.id.tv_exchange:
                // 兑换线下积分，首先判断卡号和密码都已经输入，并对密码进行md5加密
                String cardnumberInput = cardNumberInput.getText().toString().trim();
                String cardpasswordInput = cardPasswordInput.getText().toString().trim();
                // The hash is taken before the checks below; only the hash of the password is
                // sent, while the card number is sent as typed after trimming.
                String magCardpasswordInput = EncryptUtils.md5(cardpasswordInput);
                // 判空提示
                if (StringUtils.isEmpty(cardnumberInput)) {
                    ToastHelper.getInstance().show(this, "请输入线下积分卡卡号");
                    // Leaves the switch with the dialog still open and no request sent.
                    break;
                }

                if (StringUtils.isEmpty(cardpasswordInput)) {
                    ToastHelper.getInstance().show(this, "请输入线下积分卡密码");
                    break;
                }
                // The exchange branch of onResponseParsed does not close this; the list-response
                // branch or onRequestError does.
                DialogManager.getInstance().showProgressDialog(this);
                //接口调用，兑换线下积分
                // 请求兑换线下积分接口
                ApiClient.convertPointCard(UserSession.getInstance().getToken(), cardnumberInput, magCardpasswordInput, this);
                break;
            // 取消兑线下积分
            case R.id.tv_cancle:
                // Hides the keyboard for both fields and clears their text before the dialog is
                // dismissed.
                inputMethodManager2.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0); //强制隐藏键盘
                inputMethodManager2.hideSoftInputFromWindow(cardPasswordInput.getWindowToken(), 0); //强制隐藏键盘
                cardNumberInput.setText("");
                cardPasswordInput.setText("");
                DialogManager.getInstance().dismissMessageDialog();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whenever the transfer screen returns, whatever its resultCode, so a cancelled
        // transfer also triggers a reload.
        switch (requestCode) {
            case REQUEST_CODE:
                // 转账以后，刷新列表
                refreshList();
                break;

            default:
                break;
        }
    }

    /**
     * 网络请求
     */
    @Override
    public boolean onResponseParsed(PQYResponse pqyResponse, String mark) {
        // Closes the dialog, clears its fields, shows the server's resultMsg and reloads from page
        // 1, whatever that message says.
        if ("pointCardNotOnlineConversion".equals(mark)) {//兑换线下积分
            DialogManager.getInstance().dismissMessageDialog();
            inputMethodManager2.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0); //强制隐藏键盘
            inputMethodManager2.hideSoftInputFromWindow(cardPasswordInput.getWindowToken(), 0); //强制隐藏键盘
            cardNumberInput.setText("");
            cardPasswordInput.setText("");
            // 解析JSON
            Map<String, Object> mapData = pqyResponse.getCommonMapDate();
            String resultMsg = MapUtils.getString(mapData, "resultMsg");
            ToastHelper.getInstance().show(this, resultMsg);
            refreshList();
        } else if ("getPointInfo2".equals(mark)) {// 加载列表
            DialogManager.getInstance().dismissProgressDialog();
            recycler_item_integral_detail.setPullLoadMoreCompleted();
            // 解析JSON
            Map<String, Object> map = pqyResponse.getCommonMapDate();
            // Response keys are renamed for the adapter: memberPoints becomes pointReward,
            // handheldPoints becomes pointOut, totalPoints becomes contributePoint.
            String entertainmentPoints = (String) MapUtils.getValue(map, "entertainmentPoints");
            infoMap.put("entertainmentPoints", entertainmentPoints);
            String pointReward = (String) MapUtils.getValue(map, "memberPoints");
            infoMap.put("pointReward", pointReward);
            // Also kept in a field, for the transfer button's extra.
            pointOut = (String) MapUtils.getValue(map, "handheldPoints");
            infoMap.put("pointOut", pointOut);
            // contributePoint 累计积分
            String pointTotal = (String) MapUtils.getValue(map, "totalPoints");
            infoMap.put("contributePoint", pointTotal);

            // 获取积分明细列表
            Map<String, Object> pointInfoMap = (Map<String, Object>) MapUtils.getValue(map, "pointInfo");
            List<Map<String, Object>> list = (List<Map<String, Object>>) MapUtils.getValue(pointInfoMap, "list");
            // On a refresh the list is emptied first; otherwise the page is appended, so 10 held
            // records plus a page of 10 gives 20.
            if (refreshing) {
                detailList.clear();
            }
            detailList.addAll(list);
            adapter.updateData(detailList, infoMap);
        }
        // Returns true for every mark, including ones not handled here.
        return true;
    }

    @Override
    public boolean onRequestError(String mark, String message) {
        // Any failed request closes the progress dialog and returns false.
        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    /**
     * 刷新页面，重新获取列表
     */
    private void refreshList() {
        if (null != detailList || detailList.size() > 0) {
            detailList.clear();
        }
        // Resets paging so the next load-more fetches page 2 again.
        pageNumber = 1;
        loadPoints(1);

    }

    /**
     * 构造线下积分兑换类似模态框的视图
     */
    private void initExchangeDialog() {
        // 加载视图
        View dialogView = View.inflate(this, R.layout.integral_exchange_dialog, null);
        // 将视图设置为模态窗视图
        DialogManager.getInstance().showViewDialogCancelable(this, dialogView, false);

        // 获取视图中的各组件并绑定监听器
        cardNumberInput = (EditText) dialogView.findViewById(R.id.edt_integral_card_num);
        // Kept in fields so onClick and onResponseParsed can read, clear and unfocus them.
        cardPasswordInput = (EditText) dialogView.findViewById(R.id.edt_integral_card_password);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancle);
        // Both dialog buttons route to this activity's onClick, told apart by the tv_cancle and
        // tv_exchange ids.
        cancelButton.setOnClickListener(IntegralActivity.this);
        exchangeButton = (TextView) dialogView.findViewById(R.id.tv_exchange);
        exchangeButton.setOnClickListener(IntegralActivity.this);
    }
}
