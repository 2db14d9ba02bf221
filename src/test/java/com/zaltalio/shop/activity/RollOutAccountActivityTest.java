/*
 * Exercises the points withdrawal screen. One test reaches it from the points centre and submits a
 * valid request. The other starts it directly with a transferable amount and submits one bad field
 * at a time. The apply helper fills all five fields, clicks submit and returns the latest toast,
 * so each check is one call whose result is the message shown.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class RollOutAccountActivityTest extends AppTestCase {

    // J45
    @Test
    public void withdrawPointsFromPointsCentre() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        click(points, R.id.roll_out_account);
        RollOutAccountActivity withdraw = startNext(points, RollOutAccountActivity.class);
        // The seeded member starts with one withdrawal record; a successful submit adds a second,
        // and the amount label then shows the requested 300 as ¥300.
        assertEquals(1, withdraw.records.size());
        assertEquals("Application submitted", apply(withdraw, "300", "张三", "13800000000", "中国银行", "6222020200112233445"));
        assertEquals(2, withdraw.records.size());
        assertEquals("¥300", text(withdraw, R.id.tv_account_roll));
    }

    // J45: amount (digits, at least 200, at most the transferable points), Chinese name, phone, bank, card number
    @Test
    public void withdrawalChecks() {
        loginAsSeededMember();
        // The pointOut extra sets the transferable ceiling to 1000. So 1001 trips the balance
        // check, 100 falls under the 200 minimum, and 300 passes both.
        RollOutAccountActivity w = start(RollOutAccountActivity.class, new Intent().putExtra("pointOut", "1000"));
        String card = "6222020200112233445";
        // Each case keeps every other field valid, so the toast names only the field under test;
        // apply sets all five fields on every call, so the cases do not depend on each other.
        assertEquals(w.getString(R.string.input_money), apply(w, "", "张三", "13800000000", "中国银行", card));
        assertEquals(w.getString(R.string.at_least), apply(w, "100", "张三", "13800000000", "中国银行", card));
        assertEquals(w.getString(R.string.lack_of_balance), apply(w, "1001", "张三", "13800000000", "中国银行", card));
        assertEquals(w.getString(R.string.right_name), apply(w, "300", "Tom", "13800000000", "中国银行", card));
        assertEquals(w.getString(R.string.right_phonenum), apply(w, "300", "张三", "1380000", "中国银行", card));
        assertEquals(w.getString(R.string.right_bankname), apply(w, "300", "张三", "13800000000", "", card));
        assertEquals(w.getString(R.string.right_banknum), apply(w, "300", "张三", "13800000000", "中国银行", ""));
        // An eight-digit card number is not empty, yet it is refused with a different message from
        // the empty card number in the case before.
        assertEquals(w.getString(R.string.input_right_banknum), apply(w, "300", "张三", "13800000000", "中国银行", "62220202"));
        // None of the refused submits may add a record, so the list still holds only the seeded
        // one.
        assertEquals(1, w.records.size());
    }

    /**
     * Overwrites every field before clicking, so no value from an earlier call carries over; the
     * returned toast is whichever one the click left as the latest.
     */
    private String apply(RollOutAccountActivity w, String amount, String name, String phone, String bank, String card) {
        ((EditText) w.findViewById(R.id.et_roll_account)).setText(amount);
        ((EditText) w.findViewById(R.id.et_enter_name)).setText(name);
        ((EditText) w.findViewById(R.id.et_contact_way)).setText(phone);
        ((EditText) w.findViewById(R.id.et_opening_bank)).setText(bank);
        ((EditText) w.findViewById(R.id.et_bank_num)).setText(card);
        click(w, R.id.go_apply);
        return latestToast();
    }
}
