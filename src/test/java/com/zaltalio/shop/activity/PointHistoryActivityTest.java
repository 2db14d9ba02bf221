/*
 * Redeems an offline points card through the API and then opens the points history from the Mine
 * tab. It checks the points total shown.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.util.EncryptUtils;

import org.junit.Test;

public class PointHistoryActivityTest extends AppTestCase {

    // J53: the Mine menu's points entry lists my point cards, a redeemed offline card among them
    @Test
    public void pointCardOrdersListRedeemedCard() {
        MainActivity main = openMineTab();
        // The card password is sent as its MD5 hash, not in plain text.
        ApiClient.convertPointCard(UserSession.getInstance().getToken(), "8800000002", EncryptUtils.md5("654321"), null);
        settle();
        // The entry is found by the string resource's text, so the match follows the app's own
        // label.
        clickText(main, main.getString(R.string.mine_point));
        PointHistoryActivity history = startNext(main, PointHistoryActivity.class);
        // The total shown includes the redeemed card's points.
        assertEquals("500积分", text(history, R.id.tv_point_num));
    }
}
