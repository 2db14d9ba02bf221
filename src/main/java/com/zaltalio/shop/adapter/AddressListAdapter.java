/*
 * Shows the user's saved addresses in a RecyclerView. Each row can be edited, deleted or made the
 * default, and when the host activity was opened from an order it can be picked and sent back. Row
 * listeners capture the bound position. Delete and set-default requests go through ApiClient with
 * this adapter as the callback, and onSuccess or onError then update the list and close
 * DialogManager's dialogs. selectedPosition carries the row to delete from the click that asked
 * for it to the reply that removes it. previousDefaultPosition carries the old default to onError
 * so a failed change can be undone.
 */
package com.zaltalio.shop.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.AddAddressActivity;
import com.zaltalio.shop.activity.AddressActivity;
import com.zaltalio.shop.activity.OrderConfirmActivity;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.AddressModle;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> implements View.OnClickListener, ResponseCallback3 {
    private List<AddressModle> addresses = new ArrayList<>();
    OnAddressListEmptyListener listener;
    private AddressActivity activity;
    private UserSession userModel;
    /**
     * Row chosen for deletion. It is set by the delete button or the long-press confirm, and
     * onSuccess reads it again to remove that row when the delete reply arrives.
     */
    private int selectedPosition;
    /**
     * Index that was the default before the latest checkbox change, or -1 when no row was. onError
     * uses it to put the flags back.
     */
    private int previousDefaultPosition = -1;
    private TextView cancelButton;
    private TextView sureButton;
    private View dialogView;


    /**
     * The caller's list itself is kept, not a copy, so isDefault changes and removals made here
     * are visible through the caller's reference.
     */
    public AddressListAdapter(AddressActivity activity, List<AddressModle> addresses) {
        this.activity = activity;
        this.addresses = addresses;
        userModel = UserSession.getInstance();
    }


    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);

    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        // Province, city and area names and the street detail are joined with no separator. For
        // example "A" + "B" + "C" + "No. 5" gives "ABCNo. 5".
        String areaInfo = addresses.get(position).getProviceIdText() +
                addresses.get(position).getCityIdText() +
                addresses.get(position).getAreaIdText()+
                addresses.get(position).getAreaInfo();

        holder.nameText.setText(addresses.get(position).getReceiverName());
        holder.phoneText.setText(addresses.get(position).getMobPhone());
        holder.areaText.setText(areaInfo);

        boolean isDefulet = addresses.get(position).getIsDefault() == 1 ? true : false;
        // The listener is removed before setChecked so that restoring a recycled row's checked
        // state does not fire the old listener and send a set-default request.
        holder.defaultCheck.setOnCheckedChangeListener(null);
        holder.defaultCheck.setChecked(isDefulet);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only records which row to delete. The request is sent from onClick when the
                // dialog's dia_sure button is pressed.
                selectedPosition = position;

                DialogManager.getInstance().showDialog();
            }
        });

        holder.defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking does nothing, so the default can only move by checking another row,
                // never be cleared from here.
                if (isChecked) {
                    // Local flags change before the request is sent. Rows are redrawn only once
                    // the server replies.
                    previousDefaultPosition = -1;
                    // Finds the current default before any flag changes; if several rows are
                    // flagged, the last one wins. For example, with flags [0,0,1] and row 0
                    // checked, previousDefaultPosition becomes 2 and the flags become [1,0,0].
                    for (int i = 0; i < addresses.size(); i++) {
                        if (addresses.get(i).getIsDefault() == 1) {
                            previousDefaultPosition = i;
                        }
                    }
                    clearDefaultExcept(position);
                    addresses.get(position).setIsDefault(1);
                    // The reply comes back to this adapter's onSuccess or onError, which redraw
                    // the rows and close the progress dialog shown next.
                    ApiClient.setDefaultAddress(userModel.getToken(), addresses.get(position).getAddressId(), AddressListAdapter.this);
                    DialogManager.getInstance().showProgressDialog(activity);

                }
            }
        });
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Long-pressing a row offers a second way to delete it, through DialogManager's
                // message dialog instead of the delete dialog.
                DialogManager.getInstance().showMessageDialog(activity, "删除该地址", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {

                            case R.id.btn_cancle_on_dialog:
                                DialogManager.getInstance().dismissMessageDialog();
                                break;
                            case R.id.btn_confirm_on_dialog:
                                // Set here because onSuccess removes the row by this index when
                                // the delete reply arrives.
                                selectedPosition = position;
                                ApiClient.deleteAddress(userModel.getToken(), addresses.get(selectedPosition).getAddressId(), AddressListAdapter.this);
                                DialogManager.getInstance().dismissMessageDialog();
                                break;
                        }
                    }
                });

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        // Row taps return an address only when the screen was opened from an order; otherwise no
        // click listener is set here.
        if (activity.isFromOrder()) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, OrderConfirmActivity.class);
                    int addressId = addresses.get(position).getAddressId();
                    String detailAddress = addresses.get(position).getProviceIdText() + addresses.get(position).getCityIdText() + addresses.get(position).getAreaIdText() + addresses.get(position).getAreaInfo();
                    // Both extras are sent as strings, so an id of 42 arrives as "42". Result code
                    // 1 and finish() hand them back to the activity that started this screen for a
                    // result.
                    intent.putExtra("addressId", "" + addressId);
                    intent.putExtra("detailAddress", "" + detailAddress);
                    activity.setResult(1, intent);
                    activity.finish();
                }
            });
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent addAddressIntent = new Intent(activity, AddAddressActivity.class);
                // The model is passed whole as a Serializable extra; the cast throws
                // ClassCastException if the object does not implement Serializable.
                addAddressIntent.putExtra("edit", (Serializable) addresses.get(position));
                addAddressIntent.putExtra("key", "edit");
                activity.startActivity(addAddressIntent);
            }
        });
        initDeleteDialog();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Replaces the list reference and redraws every row. Later removals and flag changes act on
     * the new list.
     */
    public void setData(List<AddressModle> list_address) {
        this.addresses = list_address;
        notifyDataSetChanged();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private TextView areaText;
        private ImageView editButton;
        private LinearLayout deleteButton;
        private CheckBox defaultCheck;
        private LinearLayout itemLayout;


        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.address_name);
            phoneText = (TextView) itemView.findViewById(R.id.address_phone);
            areaText = (TextView) itemView.findViewById(R.id.address_areainfo);
            defaultCheck = (CheckBox) itemView.findViewById(R.id.address_defulet);
            editButton = (ImageView) itemView.findViewById(R.id.address_edit);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.address_del);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_address_item);
        }
    }


    public void setOnAddressListEmptyListener(OnAddressListEmptyListener listener) {
        this.listener = listener;

    }


    public interface OnAddressListEmptyListener {
        void onAddressListEmpty();

    }

    /**
     * Builds the delete confirmation view, hands it to DialogManager and routes both of its
     * buttons to this adapter's onClick, where dia_sure deletes the row in selectedPosition.
     */
    private void initDeleteDialog() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_deladdress, null, false);

        DialogManager.getInstance().showViewDialogCancelable(activity, dialogView, true);
        cancelButton = (TextView) dialogView.findViewById(R.id.dia_cancel);
        sureButton = (TextView) dialogView.findViewById(R.id.dia_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

    }

    /**
     * Sets isDefault to 0 on every row except default_item and leaves that row untouched, so the
     * caller sets its flag to 1 itself.
     */
    private void clearDefaultExcept(int default_item) {

        for (int i = 0; i < addresses.size(); i++) {

            if (i != default_item) {
                addresses.get(i).setIsDefault(0);
            }
        }

    }


    @Override
    public boolean onSuccess(PQYStringResponse response, String requestCode) {
        // On a delete reply, the row at selectedPosition is dropped from the list before anything
        // is redrawn.
        if (requestCode.equals("deleteAddress ")) {
            ToastHelper.getInstance().show(activity, "删除成功");
            addresses.remove(selectedPosition);

            // When the last address is removed, only the listener is called and
            // notifyDataSetChanged is not.
            if (addresses.size() == 0) {
                if (listener != null) {
                    listener.onAddressListEmpty();
                }
            } else {
                notifyDataSetChanged();
            }


        } else if (requestCode.equals("setDefaultAddress ")) {
            // The flags were already changed locally before the request, so a redraw is all the
            // set-default reply needs.
            notifyDataSetChanged();
        }
        // The progress dialog is closed for every request code handled here, not only set-default.
        DialogManager.getInstance().dismissProgressDialog();
        return true;
    }

    @Override
    public boolean onRawResponse(String requestCode, String errorResponse) {
        return false;
    }

    @Override
    public boolean onError(String requestCode, String failStr) {
        // A failed request closes the progress dialog. Local default flags already changed in
        // onCheckedChanged are restored to the previous default.
        if (requestCode.equals("setDefaultAddress ")) {
            // For example, previousDefaultPosition 2 with three rows gives flags [0,0,1]; with -1,
            // every row ends up as 0.
            for (int i = 0; i < addresses.size(); i++) {
                addresses.get(i).setIsDefault(i == previousDefaultPosition ? 1 : 0);
            }
            notifyDataSetChanged();
        }
        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    /**
     * Handles the two buttons of the view built in initDeleteDialog: dia_cancel closes the dialog,
     * and dia_sure sends the delete for selectedPosition, whose reply reaches onSuccess.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dia_cancel:
                DialogManager.getInstance().dismissMessageDialog();
                break;
            case R.id.dia_sure:
                ApiClient.deleteAddress(userModel.getToken(), addresses.get(selectedPosition).getAddressId(), this);
                DialogManager.getInstance().dismissMessageDialog();
                break;
        }
    }
}
