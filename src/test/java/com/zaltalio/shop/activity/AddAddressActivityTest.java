/*
 * Tests the address form against the shop server replacement. They add, edit and reject addresses,
 * each reached from the member's address list. Each test logs in through the Mine tab, drives
 * AddAddressActivity, then calls returnTo on the list so it comes back to the front. Its rows are
 * then checked against what the server saved.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.AddressModle;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAddressActivityTest extends AppTestCase {

    /**
     * Logs in as the seeded member, taps the address item on the Mine tab, and starts the screen
     * that tap asked for. It fails unless that screen is AddressActivity.
     */
    private AddressActivity openAddresses() {
        MainActivity main = openMineTab();
        clickText(main, main.getString(R.string.mine_address_manage));
        return startNext(main, AddressActivity.class);
    }

    /**
     * Fills only the name, phone and street fields. The region is set separately through the
     * picker.
     */
    private static void type(AddAddressActivity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.add_truenname)).setText(name);
        ((EditText) form.findViewById(R.id.add_phonenum)).setText(phone);
        ((EditText) form.findViewById(R.id.add_detailed)).setText(detail);
    }

    /**
     * The index is a child of the RecyclerView, so it counts laid-out rows, not adapter positions.
     */
    private static View row(AddressActivity list, int index) {
        return ((RecyclerView) list.findViewById(R.id.listView_address)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first NumberPicker under the view, or null. The loop condition
     * checks for ViewGroup before it casts, so a plain view ends the search at once.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the second province (上海 上海 黄浦区) in the form's region picker. */
    private void pickShanghai(AddAddressActivity form) {
        click(form, R.id.linear_add_area);
        // The picker dialog may appear only after looper work or a reply, so the test idles until
        // one exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        firstWheel(picker.getWindow().getDecorView()).setValue(1);
        // Confirms the wheel choice, and settle waits for any request the choice started.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    // J33: a new address with a region from the picker joins the list
    @Test
    public void addAddress() {
        AddressActivity list = openAddresses();
        click(list, R.id.btn_add_address);
        AddAddressActivity add = startNext(list, AddAddressActivity.class);
        type(add, "Second Buyer", "13900000002", "2 Hill Street");
        pickShanghai(add);
        assertEquals("上海 上海 黄浦区", text(add, R.id.add_area));
        click(add, R.id.btn_save_address);
        assertEquals("保存成功", latestToast());
        // After saving, the form closes itself.
        assertTrue(add.isFinishing());

        returnTo(list);
        // Row 0 holds the seeded address, so the new one is expected in row 1. Its area line joins
        // the region parts with no spaces, followed by the street.
        assertEquals("Second Buyer", text(row(list, 1), R.id.address_name));
        assertEquals("上海上海黄浦区2 Hill Street", text(row(list, 1), R.id.address_areainfo));
    }

    // J34: an address edited from the list keeps its region and shows the new phone and street
    @Test
    public void editAddress() {
        AddressActivity list = openAddresses();
        // The edit button of the first row opens the form filled with the seeded address, as the
        // name check below shows.
        row(list, 0).findViewById(R.id.address_edit).performClick();
        AddAddressActivity edit = startNext(list, AddAddressActivity.class);
        assertEquals("Demo Buyer", text(edit, R.id.add_truenname));
        type(edit, "Demo Buyer", "13700000000", "9 Lake Road");
        click(edit, R.id.btn_save_address);
        assertEquals("修改成功", latestToast());
        assertTrue(edit.isFinishing());

        returnTo(list);
        assertEquals("13700000000", text(row(list, 0), R.id.address_phone));
        // The region part is the seeded one, unchanged, and only the street is new.
        assertEquals("ZhejiangHangzhouXihu9 Lake Road", text(row(list, 0), R.id.address_areainfo));
    }

    // J34: a region picked while editing replaces the address's region ids, not only its text
    @Test
    public void editedRegionSendsItsIds() {
        AddressActivity list = openAddresses();
        row(list, 0).findViewById(R.id.address_edit).performClick();
        AddAddressActivity edit = startNext(list, AddAddressActivity.class);
        pickShanghai(edit);
        click(edit, R.id.btn_save_address);
        assertEquals("修改成功", latestToast());

        returnTo(list);
        row(list, 0).findViewById(R.id.address_edit).performClick();
        // Opening the edit form again takes the AddressModle the reloaded list puts under "edit".
        // This shows the server stored the picked ids, not just the region text.
        AddressModle saved = (AddressModle) nextStarted(list, AddAddressActivity.class).getSerializableExtra("edit");
        assertEquals("上海", saved.getProviceIdText());
        assertEquals(310000, saved.getProviceId());
        assertEquals(310101, saved.getAreaId());
    }

    // J33, J34: a phone not in mobile format is refused on add and edit; an add with no region picked on its screen asks for one
    @Test
    public void addressChecks() {
        AddressActivity list = openAddresses();
        row(list, 0).findViewById(R.id.address_edit).performClick();
        AddAddressActivity edit = startNext(list, AddAddressActivity.class);
        // A number that does not start with 1 is refused on edit, and the form stays open.
        type(edit, "Demo Buyer", "23800000000", "8 Lake Road");
        click(edit, R.id.btn_save_address);
        assertEquals("手机号格式不正确", latestToast());
        assertFalse(edit.isFinishing());

        // This add form is started directly with key "add", not from the list, and no region is
        // picked on it.
        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("key", "add"));
        type(add, "Second Buyer", "1390000", "2 Hill Street");
        // Clears the toast left by the edit above, which has the same text, so the next check
        // reads this click's toast.
        ShadowToast.reset();
        click(add, R.id.btn_save_address);
        assertEquals("手机号格式不正确", latestToast());
        // With a valid phone and no region, the region message is expected even though the name is
        // blank.
        type(add, "", "13900000002", "2 Hill Street");
        click(add, R.id.btn_save_address);
        assertEquals("请填写所在地区", latestToast());
        assertFalse(add.isFinishing());

        returnTo(list);
        // Neither refused save reached the server, so the list still has one row with the seeded
        // phone.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.listView_address)).getChildCount());
        assertEquals("13800000000", text(row(list, 0), R.id.address_phone));
    }
}
