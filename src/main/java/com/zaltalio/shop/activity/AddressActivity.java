/*
 * Address-list screen: on every resume it shows the progress dialog and requests the user's
 * addresses with the session token. It then rebuilds addressList from the "queryAddress" reply and
 * hands it to the AddressListAdapter. Because the reload happens in onResume, coming back from
 * AddAddressActivity, which the add button opens in "add" mode, refreshes the list. The empty
 * layout appears when a reply holds no addresses or when the adapter reports through its listener
 * that the list became empty. Whether the screen was opened from an order comes from the
 * "isFromOrder" extra and is exposed through isFromOrder.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.AddressListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayResponse;
import com.zaltalio.shop.model.AddressModle;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址信息页
 */

public class AddressActivity extends BaseActivity implements View.OnClickListener, ArrayCallback {
    //管理收货地址
    @BindView(R.id.listView_address)
    RecyclerView listViewAddress;
    @BindView(R.id.btn_add_address)
    Button btn_add_address;
    @BindView(R.id.rl_empty_layout)
    RelativeLayout rl_empty_layout;
    /**
     * False unless the launching intent sets "isFromOrder"; exposed through isFromOrder, and the
     * adapter receives this activity.
     */
    private boolean fromOrder;
    /**
     * The same list instance is given to the adapter at construction, and onSuccess clears and
     * refills it in place.
     */
    private List<AddressModle> addressList = new ArrayList<>();
    private AddressListAdapter addressAdapter;
    private UserSession userInfo;

    public boolean isFromOrder() {
        return fromOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        userInfo = UserSession.getInstance();
        setupView();
    }

    private void setupView() {
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        getTopBar().setTitle("地址管理");
        listViewAddress.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        if (intent != null) {
            fromOrder = intent.getBooleanExtra("isFromOrder", false);
        }
        btn_add_address.setOnClickListener(this);
        addressAdapter = new AddressListAdapter(this,addressList);
        listViewAddress.setAdapter(addressAdapter);
        // Only makes the empty layout visible; it is hidden again in onSuccess when a later reply
        // has entries.
        addressAdapter.setOnAddressListEmptyListener(new AddressListAdapter.OnAddressListEmptyListener() {
            @Override
            public void onAddressListEmpty() {
                rl_empty_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing and on every return to this screen, so each resume costs one
        // request.
        DialogManager.getInstance().showProgressDialog(this);
        ApiClient.loadAddressList(userInfo.getToken(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage://返回键
                finish();
                break;
            case R.id.btn_add_address://添加新地址
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("key","add");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onSuccess(PQYArrayResponse response, String tag) {
        if ("queryAddress".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
            // Cleared before parsing, so each reply replaces the list rather than adding to it.
            addressList.clear();
            ArrayList<HashMap<String, Object>> responseList = response.getCommonListDate();
            for (int i = 0; i < responseList.size(); i++) {
                AddressModle infomation = new AddressModle();
                // Every listed key must be present in each entry, and the id fields must hold
                // integer text; otherwise toString or Integer.parseInt throws while the list is
                // half rebuilt. For example, an addressId of "12" becomes 12.
                int addressId = Integer.parseInt(responseList.get(i).get("addressId").toString());
                infomation.setAddressId(addressId);
                int areaId = Integer.parseInt(responseList.get(i).get("areaId").toString());
                infomation.setAreaId(areaId);
                int cityId = Integer.parseInt(responseList.get(i).get("cityId").toString());
                infomation.setCityId(cityId);
                int proviceId = Integer.parseInt(responseList.get(i).get("proviceId").toString());
                infomation.setProviceId(proviceId);
                int memberId = Integer.parseInt(responseList.get(i).get("memberId").toString());
                infomation.setMemberId(memberId);
                int isDefault = Integer.parseInt(responseList.get(i).get("isDefault").toString());
                infomation.setIsDefault(isDefault);
                String receiverName = responseList.get(i).get("receiverName").toString();
                infomation.setReceiverName(receiverName);
                // The text fields (region names, detail, phone) are stored through toString
                // without parsing; these are what AddAddressActivity shows when editing.
                String areaIds = responseList.get(i).get("areaIdText").toString();
                infomation.setAreaIdText(areaIds);
                String citys = responseList.get(i).get("cityIdText").toString();
                infomation.setCityIdText(citys);
                String areaInfo = responseList.get(i).get("areaInfo").toString();
                infomation.setAreaInfo(areaInfo);
                String provice = responseList.get(i).get("proviceIdText").toString();
                infomation.setProviceIdText(provice);
                String mobphone = responseList.get(i).get("mobPhone").toString();
                infomation.setMobPhone(mobphone);
                addressList.add(infomation);
            }
            // An empty result shows the empty layout and refreshes the adapter; setData is called
            // only when there are entries.
            if (addressList.size() == 0) {
                rl_empty_layout.setVisibility(View.VISIBLE);
                addressAdapter.notifyDataSetChanged();
            } else {
                rl_empty_layout.setVisibility(View.GONE);
                addressAdapter.setData(addressList);
            }

        }
        // Returns true for any tag, including tags not handled here.
        return true;
    }

}
