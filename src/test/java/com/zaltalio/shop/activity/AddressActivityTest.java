/*
 * Drives the address list from the Mine tab: it makes a second address the default, then deletes
 * the old one. After each step the list is checked against what the server returned.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressActivityTest extends AppTestCase {

    // J32: the list shows the addresses; another one is made the default, the old one deleted
    @Test
    public void listSetDefaultAndDelete() {
        MainActivity main = openMineTab();
        // Added through the API after the Mine tab is open, so the list, opened later, loads both
        // addresses.
        ApiClient.addAddress(UserSession.getInstance().getToken(), "Second Buyer", "13900000002", "2 Hill Street",
                "11", "1101", "110101", "北京北京东城区", null);
        settle();
        clickText(main, main.getString(R.string.mine_address_manage));
        AddressActivity list = startNext(main, AddressActivity.class);
        assertEquals(2, rows(list).size());
        // The seeded address starts as the default.
        assertTrue(((CheckBox) rows(list).get(0).findViewById(R.id.address_defulet)).isChecked());
        assertFalse(((CheckBox) rows(list).get(1).findViewById(R.id.address_defulet)).isChecked());

        // Ticking the second row's checkbox makes it the default, so the first row's box is
        // cleared.
        rows(list).get(1).findViewById(R.id.address_defulet).performClick();
        settle();
        assertFalse(((CheckBox) rows(list).get(0).findViewById(R.id.address_defulet)).isChecked());
        rows(list).get(0).findViewById(R.id.address_del).performClick();
        // Deleting asks for confirmation in a dialog. The test presses its sure button, then waits
        // for the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_sure).performClick();
        settle();
        assertEquals("删除成功", latestToast());

        // Bringing the list to the front shows one row: the second address, now the default.
        returnTo(list);
        assertEquals(1, rows(list).size());
        assertEquals("Second Buyer", ((TextView) rows(list).get(0).findViewById(R.id.address_name)).getText().toString());
        assertTrue(((CheckBox) rows(list).get(0).findViewById(R.id.address_defulet)).isChecked());
    }

    /**
     * Only rows attached as RecyclerView children, in on-screen order.
     */
    private static List<View> rows(AddressActivity list) {
        RecyclerView view = list.findViewById(R.id.listView_address);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }
}
