package com.zaltalio.shop.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.myview.TopBar;

/**
 * Base of the app's screens: puts the title bar above each screen's content, and takes the
 * replies of the requests a screen passes itself to. A reply reaches onRequestFailed first (the
 * raw body; true stops it there), then onResponseParsed; an error reaches onRequestError.
 */
public class BaseActivity extends AppCompatActivity implements ResponseListener, ResponseCallback2,
        ResponseCallback3 {

    private TopBar topBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout layout = withTopBar();
        getLayoutInflater().inflate(layoutResID, layout, true);
        super.setContentView(layout);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout layout = withTopBar();
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(layout);
    }

    /** A vertical layout that holds the title bar, for the content to go under it. */
    private LinearLayout withTopBar() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(this);
        layout.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public void exitApp() {
        finishAffinity();
    }

    public boolean onResponseParsed(PQYResponse response, String url) {
        return false;
    }

    public boolean onRequestError(String msg, String url) {
        return false;
    }

    public boolean onRequestFailed(String result, String url) {
        return false;
    }

    @Override
    public boolean onRawResponse(String result, String url) {
        return onRequestFailed(result, url);
    }

    @Override
    public boolean onSuccess(PQYResponse response, String url) {
        return onResponseParsed(response, url);
    }

    @Override
    public boolean onSuccess(PQYCommonResponse response, String url) {
        return false;
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String url) {
        return false;
    }

    @Override
    public boolean onError(String msg, String url) {
        return onRequestError(msg, url);
    }
}
