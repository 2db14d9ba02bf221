package com.zaltalio.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.activity.LoginActivity;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.http.RequestSender;
import com.zaltalio.shop.model.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Base of the job tests: a fresh shop server replacement on a free loopback port for each test,
 * the app pointed at it, and the steps a user takes (start a screen, click, wait for the reply).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        String host = "http://localhost:" + server.port();
        ApiConfig.baseUrl = host + "/api/";
        ApiConfig.payBaseUrl = host + "/pay/";
        ApiConfig.updateBaseUrl = host + "/update/";
        ApiConfig.smsBaseUrl = host + "/sms/";
        ApiConfig.BASE_URL = host + "/web/";
        ApiConfig.H5_BASE_URL = host + "/h5/";
        ApiConfig.notifyUrl = host + "/pay/notify";
        UserSession.getInstance().clearInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Drops the support library's static LocalBroadcastManager, so the last test's screens get no broadcasts. */
    @After
    public void forgetLocalBroadcasts() throws Exception {
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts a screen as the system would, and waits for the replies its start asked for. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Starts the screen the given one asked to start last. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    /** Idles the main looper until no request of the app is on its way. */
    protected void settle() {
        waitFor(() -> RequestSender.client == null || RequestSender.client.dispatcher().runningCallsCount() == 0);
    }

    /** Idles the main looper until the condition holds (at most ten seconds). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (condition.call()) {
                        return;
                    }
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seeded member through the app's own login screen. */
    protected void loginAsSeededMember() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        if (!BaseApplication.getContext().isLogin()) {
            throw new AssertionError("login failed: " + latestToast());
        }
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
