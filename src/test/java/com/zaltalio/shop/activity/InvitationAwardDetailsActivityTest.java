/*
 * Opens the invitation rewards from the points centre and checks that the seeded 200 reward is
 * shown. It then confirms the date picker and expects the reward to drop out of the filtered list.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class InvitationAwardDetailsActivityTest extends AppTestCase {

    // J47
    @Test
    public void invitationRewardsFilteredByDate() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        click(points, R.id.tv_my_invitation);
        InvitationAwardDetailsActivity awards = startNext(points, InvitationAwardDetailsActivity.class);
        assertTrue(visibleTexts(awards.getWindow().getDecorView()).contains("200"));
        click(awards, R.id.tv_select_date);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming accepts the picker's preset date; the seeded reward falls outside that date,
        // so after settling 200 is no longer visible.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(visibleTexts(awards.getWindow().getDecorView()).contains("200"));
    }
}
