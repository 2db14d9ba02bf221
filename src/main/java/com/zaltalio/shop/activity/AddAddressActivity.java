/*
 * Form screen that either creates a new delivery address or edits an existing one, as chosen by
 * the "key" intent extra ("add" or "edit"). In edit mode it fills the fields from the serialized
 * address in the "edit" extra and seeds AreaLoadTask's static province, city and district ids from
 * it. A region pick fills those static fields and the addArea text. The save button reads them
 * back, validates them and sends an add or update request with this activity as the callback. The
 * reply or error callback closes the progress dialog, and a result of "1" shows a toast and
 * finishes the screen.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.StringResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.AddressModle;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AreaLoadTask;
import com.zaltalio.shop.util.StringUtils;
import com.zaltalio.shop.util.ValidateUtils;

/**
 * 添加新地址页
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, StringResponseCallback {
    @BindView(R.id.linear_add_area)
    LinearLayout linearAddArea;
    @BindView(R.id.add_truenname)
    EditText addTruenname;
    @BindView(R.id.add_phonenum)
    EditText addPhonenum;
    @BindView(R.id.add_area)
    TextView addArea;
    @BindView(R.id.add_detailed)
    EditText addDetailed;
    @BindView(R.id.btn_save_address)
    Button btn_save_address;
    /**
     * Created anew on each tap of the region row. Its results reach this class only through
     * AreaLoadTask's static fields and the addArea view.
     */
    private AreaLoadTask areaPicker;
    private UserSession userInfo;
    /**
     * Holds the "key" extra. Both setupView and onClick compare it to "add" and "edit"; any other
     * value leaves the title unset and makes the save button do nothing.
     */
    private String mode = "";
    /**
     * Set only in edit mode; updateAddress reads its address id from it.
     */
    private AddressModle address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        userInfo = UserSession.getInstance();
        // Read before setupView, which branches on it.
        mode = getIntent().getStringExtra("key");
        setupView();
    }

    private void setupView() {
        if (mode.equals("add")) {
            getTopBar().setTitle("添加新地址");
        } else if (mode.equals("edit")) {
            getTopBar().setTitle("编辑地址");
            address = (AddressModle) getIntent().getSerializableExtra("edit");
            addTruenname.setText(address.getReceiverName());
            addPhonenum.setText(address.getMobPhone());
            // Shows the three region names, each followed by a space, e.g. "A B C " for names A, B
            // and C. updateAddress later sends this same text as its areaIds argument.
            addArea.setText(address.getProviceIdText() + " " + address.getCityIdText() + " " + address.getAreaIdText() + " ");
            addDetailed.setText(address.getAreaInfo());
            // The loaded region's ids stand until the picker stores a new pick over them.
            AreaLoadTask.province = String.valueOf(address.getProviceId());
            AreaLoadTask.city = String.valueOf(address.getCityId());
            AreaLoadTask.district = String.valueOf(address.getAreaId());
        }
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        linearAddArea.setOnClickListener(this);
        btn_save_address.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage://返回键
                finish();
                break;
            case R.id.linear_add_area://地址选择器
                // A fresh task is made for each tap and given the addArea view. It is prepared
                // before execute and passed three region names as its arguments.
                areaPicker = new AreaLoadTask(this, addArea);
                areaPicker.prepare();
                areaPicker.execute("北京", "北京", "东城区");
                break;
            case R.id.btn_save_address:
                if (mode.equals("add")) {
                    addAddress();
                } else if (mode.equals("edit")) {
                    updateAddress();
                }
                break;
        }
    }

    /**
     * 修改地址信息
     */
    private void updateAddress() {
        String trueName = addTruenname.getText().toString();
        String mobphone = addPhonenum.getText().toString();
        String areaInfo = addDetailed.getText().toString();
        // When editing, the ids are the loaded address's until the picker stores a new region.
        String provice = AreaLoadTask.province;
        String city = AreaLoadTask.city;
        String area = AreaLoadTask.district;
        // Unlike addAddress, which sends AreaLoadTask.street, the update sends the displayed
        // region text as areaIds.
        String areaIds = addArea.getText().toString();
        String addressId = String.valueOf(address.getAddressId());
        String token = userInfo.getToken();

        // The checks run in order: phone format, then non-empty region text, then every gathered
        // value non-empty. The first two show a toast when they fail; when only the last one
        // fails, nothing is sent and nothing is shown.
        if (!ValidateUtils.isValid(mobphone)) {
            ToastHelper.getInstance().show(this, "手机号格式不正确");
        } else if (StringUtils.isEmpty(addArea.getText().toString())) {
            ToastHelper.getInstance().show(this, "请填写所在地区");
        } else if (!trueName.equals("") && !mobphone.equals("") && !areaInfo.equals("") && !provice.equals("") && !city.equals("") && !area.equals("") && !areaIds.equals("")) {
            ApiClient.updateAddress(token, areaIds, addressId, trueName, mobphone, provice, city, area, areaInfo, this);
            // The dialog is shown after the request is sent. It is dismissed when a reply or an
            // error arrives.
            DialogManager.getInstance().showProgressDialog(this);
        }
    }

    /**
     * 添加新地址
     */
    private void addAddress() {
        String trueName = addTruenname.getText().toString();
        String mobphone = addPhonenum.getText().toString();
        String areaInfo = addDetailed.getText().toString();
        // Adding reads the static fields AreaLoadTask last stored; an empty addArea means no pick
        // was made on this screen.
        String provice = AreaLoadTask.province;
        String city = AreaLoadTask.city;
        String area = AreaLoadTask.district;
        String areaIds = AreaLoadTask.street;
        String token = userInfo.getToken();
        // The same checks as in updateAddress, except that a failed completeness check here ends
        // with the "fill in everything" toast.
        if (!ValidateUtils.isValid(mobphone)) {
            ToastHelper.getInstance().show(this, "手机号格式不正确");
        } else if (StringUtils.isEmpty(addArea.getText().toString())) {
            ToastHelper.getInstance().show(this, "请填写所在地区");
        } else if (!trueName.equals("") && !mobphone.equals("") && !areaInfo.equals("") && !provice.equals("") && !city.equals("") && !area.equals("") && !areaIds.equals("")) {
            ApiClient.addAddress(token, trueName, mobphone, areaInfo, provice, city, area, areaIds, this);
            DialogManager.getInstance().showProgressDialog(this);
        } else {
            ToastHelper.getInstance().show(this, "请填写完整");
        }
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        // Tags are compared exactly, trailing space included. A reply with any other tag leaves
        // the progress dialog open.
        if (tag.equals("addnewAddress ")) {
            DialogManager.getInstance().dismissProgressDialog();
            // The dialog is dismissed on any reply. Only a reply of "1" shows the toast and
            // closes the page.
            if (response.getCommonStringDate().equals("1")) {
                ToastHelper.getInstance().show(this, "保存成功");
                finish();
            }
        } else if (tag.equals("updateAddress ")) {
            DialogManager.getInstance().dismissProgressDialog();
            if (response.getCommonStringDate().equals("1")) {
                ToastHelper.getInstance().show(this, "修改成功");
                finish();
            }
        }
        // Returns true for every reply, whether it was handled or not.
        return true;
    }

    @Override
    public boolean onRequestError(String errorMsg, String tag) {
        DialogManager.getInstance().dismissProgressDialog();
        // Only the dialog is closed: no message is shown, the form stays filled, and false is
        // returned to the caller.
        return false;
    }
}
