/*
 * Runs a screen for sending an amount out to a bank account and for listing past records of such
 * requests. onCreate binds the views, and loadRecords then asks for one page of records using the
 * session token, pageIndex and pageSize. Replies come back to this activity as a
 * ResponseCallback2. onSuccess merges the returned voucheList into records and keeps nextPageStart
 * for load-more. onResponseParsed reads a result code, a message and a new pointOut limit, then
 * clears the form and reloads the list. onClick checks every field before submitWithdrawal and
 * detaches the submit listener until a reply or an error puts it back.
 */
package com.zaltalio.shop.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.RollOutAccountAdapter;
import com.zaltalio.shop.adapter.TagAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RollOutAccountActivity extends BaseActivity implements View.OnClickListener,ResponseCallback2{
	
	@BindView(R.id.et_roll_account)
	EditText et_roll_account;
	@BindView(R.id.et_enter_name)
	EditText et_enter_name;
	@BindView(R.id.et_contact_way)
	EditText et_contact_way;
	@BindView(R.id.et_opening_bank)
	EditText et_opening_bank;
	@BindView(R.id.et_bank_num)
	EditText et_bank_num;
	@BindView(R.id.go_apply)
	TextView go_apply;
	@BindView(R.id.recycler_roll_account)
	PullLoadMoreRecyclerView recycler_roll_account;
	@BindView(R.id.rl_roll_list)
	RelativeLayout rl_roll_list;
	@BindView(R.id.ll_roll_record)
	LinearLayout ll_roll_record;
	@BindView(R.id.ibtn_type)
	ImageButton ibtn_type;
	@BindView(R.id.ll_roll_type)
	LinearLayout ll_roll_type;
	@BindView(R.id.tv_type)
	TextView tv_type;
	
	/**
	 * Created in setupRecycler; onSuccess pushes the merged records list into it, so it has to
	 * exist before a list reply is handled.
	 */
	private RollOutAccountAdapter rollOutAdapter;
	private String remark="";
	/**
	 * Page start sent to loadApplyDetail: reset to 0 on pull-to-refresh and set from the server's
	 * pageStart on load-more.
	 */
	private int pageIndex = 0;
	private int pageSize = 10;
	/**
	 * True while the pending list request comes from pull-to-refresh, which tells onSuccess to
	 * replace records rather than append; the first load from onCreate leaves it false and appends
	 * to the empty list.
	 */
	private boolean isRefreshing =false;
	/**
	 * The server's pageStart for the next page; when it is empty or null, load-more stops without
	 * making a request.
	 */
	private String nextPageStart;
	/**
	 * Limit passed in the launching Intent's pointOut extra; the hint and the amount checks use it
	 * until maxPointOut is set.
	 */
	private String pointOut;
	private PopupWindow typePopup;

	/** 存放列表的集合 */
	List<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
	/** 分类信息 */
	String[] typeNames = new String[] { "", "", "" };
	/**
	 * Index of the chosen type as text, set by typeSelectListener and sent with the request; it
	 * stays empty until the user picks an entry.
	 */
	String typeId = "" ;
	/**
	 * 最高可提取金额 
	 */
	private String maxPointOut;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roll_account);
		// Binding has to come before every step below, since each of them touches bound views.
		ButterKnife.bind(this);
		initTopBar();
		loadRecords();
		bindListeners();
		setupRecycler();
	}

	private void initTopBar() {
		getTopBar().setTitle("");
		getTopBar().setTitleColor(Color.WHITE);
		getTopBar().setBackgroundColor(Color.BLACK);
		getTopBar().setLeftImage(R.mipmap.left_white_back);
		// Sends back-arrow taps to onClick, whose topbar_leftimage case finishes the activity.
		getTopBar().setLeftClickListener(this);
	}

	private void loadRecords() {
		pointOut = getIntent().getStringExtra("pointOut");
		if(!TextUtils.isEmpty(pointOut)){
			// The hint shows the newest known limit: maxPointOut once a reply has set it,
			// otherwise the Intent value.
			et_roll_account.setHint("当前最高可转出" + (TextUtils.isEmpty(maxPointOut)?pointOut:maxPointOut)+"");
		}
		
		// Passes this activity as the callback; the list fields hasNext, pageStart and voucheList
		// are read in onSuccess.
		ApiClient.loadApplyDetail(UserSession.getInstance().getToken(),String.valueOf(pageIndex), String.valueOf(pageSize), (ResponseCallback2) this);
	}

	private void setupRecycler() {
		rollOutAdapter = new RollOutAccountAdapter(this, records);
		recycler_roll_account.setLinearLayout();
		recycler_roll_account.setPushRefreshEnable(true);
		recycler_roll_account.setAdapter(rollOutAdapter);
		recycler_roll_account.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts from the first page and marks the coming reply as one that
				// replaces the list instead of extending it.
				pageIndex = 0;
				isRefreshing = true;
				loadRecords();
				recycler_roll_account.setPushRefreshEnable(true);
			}

			@Override
			public void onLoadMore() {
				// No pageStart in the last reply means there is no further page, so the spinner is
				// stopped and nothing is requested.
				if (TextUtils.isEmpty(nextPageStart)) {
					recycler_roll_account.setPullLoadMoreCompleted();
					return;
				}
				// pageStart has to be a decimal integer string, or Integer.valueOf throws
				// NumberFormatException; for example "10" requests the page starting at 10, and
				// its rows are appended because isRefreshing is false.
				pageIndex = Integer.valueOf(nextPageStart);
				isRefreshing = false;
				loadRecords();
			}
		});
	}

	private void bindListeners() {
		go_apply.setOnClickListener(this);
		ll_roll_type.setOnClickListener(this);
		et_roll_account.addTextChangedListener(amountTextWatcher);
		et_roll_account.setOnFocusChangeListener(rollAmountFocusListener);
		et_enter_name.setOnFocusChangeListener(enterNameFocusListener);
		et_contact_way.setOnFocusChangeListener(contactWayFocusListener);
		et_opening_bank.setOnFocusChangeListener(openingBankFocusListener);
		et_bank_num.setOnFocusChangeListener(bankNumFocusListener);
	}

	/**
	 * 清空输入框
	 */
	private void clearInputs() {
		et_roll_account.setText("");
		et_enter_name.setText("");
		et_contact_way.setText("");
		et_opening_bank.setText("");
		et_bank_num.setText("");
	}
	
	/**
	 * 转出申请获得返回值
	 */
	@Override
	public boolean onResponseParsed(PQYResponse result, String tag) {
		
		// Reattaches the submit listener that onClick removed before sending, so the button works
		// again on every path through this method.
		go_apply.setOnClickListener(this);
		// The form is emptied on every reply, whatever its codes say.
		clearInputs();
		// There are two levels of status: the envelope code must be "200", and then the data map's
		// resultCode must also be "200" before the list is reloaded.
		if (!"".equals(result.getCode()) && "200".equals(result.getCode())) {
			Map<String, Object> dataMap = result.getCommonMapDate();
			String resultCode = MapUtils.getString(dataMap, "resultCode");
			String resultMsg = MapUtils.getString(dataMap, "resultMsg");
			// The reply's pointOut replaces the Intent limit for later hints and amount checks.
			maxPointOut = MapUtils.getString(dataMap, "pointOut");
			Logger.e("", "point_out是-----"+maxPointOut);
			ToastHelper.getInstance().show(this, resultMsg );
			if (!TextUtils.isEmpty(resultCode) && "200".equals(resultCode)) {
				if(records != null || records.size() > 0){
					records.clear();
				}
				// The progress dialog stays up on this path; onSuccess dismisses it when the list
				// reply is handled.
				loadRecords();
			} else{
				DialogManager.getInstance().dismissProgressDialog();
			}
		}else {
			DialogManager.getInstance().dismissProgressDialog();
		}
		return true;
	}
	@Override
	public boolean onRequestError(String ret, String message) {
		// Puts the submit listener back, as in onResponseParsed, because the request that removed
		// it has ended in an error.
		go_apply.setOnClickListener(this);
		DialogManager.getInstance().dismissProgressDialog();
		return false;
	}
	
	/**
	 * 获取转出记录列表返回值
	 */
	@Override
	public boolean onSuccess(PQYCommonResponse commonResponse, String tag) {
		DialogManager.getInstance().dismissProgressDialog();
		// Stops the refresh or load-more spinner before parsing, so it ends even when no list
		// comes back.
		recycler_roll_account.setPullLoadMoreCompleted();
		HashMap<String, Object> responseMap = commonResponse.getResult();
		String hasNext = MapUtils.getString(responseMap, "hasNext");
		nextPageStart = MapUtils.getString(responseMap, "pageStart");
		// An empty-string voucheList means no list was sent; records, the load-more state and the
		// adapter then stay as they were, and only nextPageStart changes.
		if (!"".equals(MapUtils.getValue(responseMap, "voucheList"))) {
			List<HashMap<String, Object>> listRecords = (List<HashMap<String, Object>>) MapUtils.getValue(responseMap, "voucheList");
			if (listRecords == null || listRecords.size() <= 0) {
				// Hides the record section when the page comes back without rows.
				ll_roll_record.setVisibility(View.GONE);
			}
			// Only the exact string "false" turns load-more off; any other value, or a missing
			// hasNext, leaves it on.
			if ("false".equals(hasNext)) {
				recycler_roll_account.setPushRefreshEnable(false);
			} else {
				recycler_roll_account.setPushRefreshEnable(true);
			}
			
			if(isRefreshing ){
				records.clear();
			}
			records.addAll(listRecords);
			rollOutAdapter.setRows(records);
		}
		return true;
	}

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_roll_type:
        	showTypePopup();
			break;
			
        case R.id.topbar_leftimage:     
        	finish();
            break;
        case R.id.go_apply: 
        	// The amount must be non-empty and pass both RegexUtil checks before the range checks
        	// below parse it with Double.valueOf.
        	if(!TextUtils.isEmpty(et_roll_account.getText().toString().trim()) && RegexUtil.isDigits(et_roll_account.getText().toString().trim()) && RegexUtil.isPositiveNumber((Object) et_roll_account.getText().toString().trim())){
        		// Checks the amount against maxPointOut, or against pointOut before any reply has
        		// set it: with a limit of "500", "600" shows lack_of_balance, "150" shows
        		// at_least, and "300" moves on to the name.
        		if(Double.valueOf(et_roll_account.getText().toString().trim()) > Double.valueOf(TextUtils.isEmpty(maxPointOut)?pointOut:maxPointOut)){
                	ToastHelper.getInstance().show(this, R.string.lack_of_balance);
                }else if(Double.valueOf(et_roll_account.getText().toString().trim()) < Double.valueOf(200)){
                	ToastHelper.getInstance().show(this, R.string.at_least);
                }else{
                	// The other fields are checked in form order, and each failure shows its own
                	// message and stops: a Chinese-only name, a phone of at least 11 characters, a
                	// bank name, then a card number that RegexUtil accepts.
                	if(!TextUtils.isEmpty(et_enter_name.getText().toString().trim()) && RegexUtil.isChineseOnly(et_enter_name.getText().toString().trim())){
                		if(!TextUtils.isEmpty(et_contact_way.getText().toString().trim()) && et_contact_way.getText().toString().trim().length() >=11){
                			if(TextUtils.isEmpty(et_opening_bank.getText().toString().trim())){
                				ToastHelper.getInstance().show(this, R.string.right_bankname);
                			}else if(TextUtils.isEmpty(et_bank_num.getText().toString().trim())){
                				ToastHelper.getInstance().show(this, R.string.right_banknum);
                			}else if(!RegexUtil.isBankCardNumber(et_bank_num.getText().toString().trim())){
                				ToastHelper.getInstance().show(this, R.string.input_right_banknum);
                			}else {
                				// Detaching the listener keeps repeated taps from sending
                				// duplicate requests; onResponseParsed or onRequestError attaches
                				// it again.
                				go_apply.setOnClickListener(null);
                                DialogManager.getInstance().showProgressDialog(this);
                				// Arguments in order: token, typeId, amount, name, phone, bank
                				// name, card number, remark.
                				ApiClient.submitWithdrawal(UserSession.getInstance().getToken(), typeId,et_roll_account.getText().toString().trim(), et_enter_name.getText().toString().trim(), et_contact_way.getText().toString().trim(), et_opening_bank.getText().toString().trim(), et_bank_num.getText().toString().trim(), remark, this);
                			}
                			
                		}else{
                			ToastHelper.getInstance().show(this, R.string.right_phonenum);
                		}
                	}else{
                		ToastHelper.getInstance().show(this, R.string.right_name);
                	}
                }
        	}else{
        		ToastHelper.getInstance().show(this, R.string.input_money);
        	}
            break;
        }
    }
	
	/**
     * 把数值限制为小数点后两位
     */
	private TextWatcher amountTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// Keeps at most two decimals: in "12.345" the dot sits at index 2 and 6-1-2=3
				// digits follow it, so the text becomes "12.34" with the cursor at the end.
				if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
					// setText fires this watcher again, but the new text already meets every rule
					// here, so the nested pass changes nothing.
					et_roll_account.setText(s);
					et_roll_account.setSelection(s.length());
				}
				// A lone "." becomes "0." with the cursor placed after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					et_roll_account.setText(s);
					et_roll_account.setSelection(2);
				}

				// A leading zero may only be followed by a dot: "05" is cut back to "0" and the
				// method returns.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						et_roll_account.setText(s.subSequence(0, 1));
						et_roll_account.setSelection(1);
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	/**
     * 转出金额焦点变化监听
     */
	View.OnFocusChangeListener rollAmountFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Runs only when the field loses focus and only shows toasts; it never blocks
			// submission, which onClick checks again on its own.
			if (!hasFocus) {
				// Guards the Double.valueOf parses below, which throw NumberFormatException on
				// non-numeric text.
				try {
					// An empty amount gets the same minimum-amount message as an amount below 200.
					if(TextUtils.isEmpty(et_roll_account.getText().toString().trim())){
						//"最小取出限制为200元"
						ToastHelper.getInstance().show(RollOutAccountActivity .this, "最低转出限制为200元");
					}else if(Double.valueOf(et_roll_account.getText().toString().trim()) < Double.valueOf(200)){
						//"最小取出限制为200元"
						ToastHelper.getInstance().show(RollOutAccountActivity .this, "最低转出限制为200元");
					}else if(Double.valueOf(et_roll_account.getText().toString().trim()) > Double.valueOf(TextUtils.isEmpty(maxPointOut)?pointOut:maxPointOut)){
						//转出金额不能大于当前最高转出金额
						ToastHelper.getInstance().show(RollOutAccountActivity .this, "");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e("", ""+e.toString());
				}
			}
		}
	};
	
	/**
     * 真实姓名焦点变化监听
     */
	View.OnFocusChangeListener enterNameFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// Flags a name that is empty or that RegexUtil rejects as not purely Chinese, the
				// same test onClick applies.
				if(TextUtils.isEmpty(et_enter_name.getText().toString().trim()) || !RegexUtil.isChineseOnly(et_enter_name.getText().toString().trim())){
					//真实姓名只能为中文哦！
					ToastHelper.getInstance().show(RollOutAccountActivity .this, "");
				}
			}
		}
	};
	
	/**
     * 手机号焦点变化监听
     */
	View.OnFocusChangeListener contactWayFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// Uses the same 11-character minimum as onClick and checks only the length.
				if(TextUtils.isEmpty(et_contact_way.getText().toString().trim()) || et_contact_way.getText().toString().trim().length()<11){
					//最少输入11位手机号
					ToastHelper.getInstance().show(RollOutAccountActivity .this, "请输入11位手机号");
				}
			}
		}
	};
	View.OnFocusChangeListener openingBankFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				if(TextUtils.isEmpty(et_opening_bank.getText().toString().trim())){
					ToastHelper.getInstance().show(RollOutAccountActivity .this, "请输入开户行银行全称");
				}
			}
		}
	};
	
	/**
     * 银行卡焦点变化监听
     */
	View.OnFocusChangeListener bankNumFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// Empty and malformed card numbers get separate messages, in the same order that
				// onClick tests them.
				if(TextUtils.isEmpty(et_bank_num.getText().toString().trim())){
					ToastHelper.getInstance().show(RollOutAccountActivity .this, "请输入银行卡号");
				}else{
					if(!RegexUtil.isBankCardNumber(et_bank_num.getText().toString().trim())){
						ToastHelper.getInstance().show(RollOutAccountActivity .this, "请输入正确的银行卡号");
					}
				}
			}
		}
	};
	
	private void showTypePopup(){
		View view = createTypeListView();
		// The popup is as wide as the type row and opens directly below it.
		int width = ll_roll_type.getWidth();
		// A fixed height, in pixels, since PopupWindow takes its sizes in pixels.
		int height = 190;
		typePopup = new PopupWindow(view,width,height, true);
		typePopup.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so that taps outside the
		// popup dismiss it.
		typePopup.setBackgroundDrawable(new ColorDrawable());
		typePopup.showAsDropDown(ll_roll_type,0,0);
	}
	
	 /**
	 * 分类选择监听
	 */
	TagAdapter.OnTagClickListener typeSelectListener = new TagAdapter.OnTagClickListener() {
		@Override
		public void onTagClick(View convertview, int index, String data) {
			Logger.e("", "position位置 ---" + index);
			// The zero-based row position becomes typeId, so the three typeNames entries map to
			// "0", "1" and "2".
			typeId = String.valueOf(index) ;
			tv_type.setText(data);
			// typePopup is set by the time this runs, because the tags exist only inside the popup
			// that showTypePopup creates and shows.
			typePopup.dismiss();
		}
	};
	
	private View createTypeListView(){
		// The cast works only if the root of out_type_recyclerview is a RecyclerView.
		RecyclerView typeView = (RecyclerView) View.inflate(this,R.layout.out_type_recyclerview,null);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		typeView.setLayoutManager(layoutManager);
		// Each typeNames entry becomes one row built from recycler_item_type.
		TagAdapter tagAdapter = new TagAdapter(this, R.layout.recycler_item_type,typeNames);
		typeView.setAdapter(tagAdapter);
		tagAdapter.setOnTagClickListener(typeSelectListener);
		return typeView;
	}

}
