package com.example.hozti.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.activity.ActivityHome;
import com.example.hozti.activity.LoginActivity;
import com.example.hozti.activity.ProfileActivity;
import com.example.hozti.activity.SelectActivity;
import com.example.hozti.activity.SettingActivity;
import com.example.hozti.activity.SignUpActivity;
import com.example.hozti.activity.SplashActivity;
import com.example.hozti.chat.utils.AsyncResponseHandler;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.UserList;
import com.example.hozti.utils.SessionManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, select, sign up, log in, settings, log out and forced logout, run through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String BAD_LOGIN = "Invalid username or password";
    private Application app;
    private SessionManager session;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        session = new SessionManager(app);
    }

    @Test
    public void splashWithLoginOpensHome() {
        StubServer.logIn(register(mobile(), "pw1"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(ActivityHome.class);
    }

    @Test
    public void selectOpensLogInAndSignUp() {
        Activity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        click(select, R.id.btnLogin);
        awaitStarted(LoginActivity.class);
        click(select, R.id.btnSignUp);
        awaitStarted(SignUpActivity.class);
    }

    @Test
    public void signUpThroughTheScreenStoresTheSessionAndThatUserLogsIn() throws Exception {
        String mobile = mobile();
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fillSignUp(a, mobile, "ann" + mobile + "@mail.example", "secret", "secret");
        click(a, R.id.tvDOB);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1994, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/6/1994", ((TextView) a.findViewById(R.id.tvDOB)).getText().toString());
        click(a, R.id.radioFemale);
        click(a, R.id.radioBoth);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        File png = new File(app.getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.frame);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        click(a, R.id.btnSignuP);
        awaitStarted(ActivityHome.class);
        UserList user = session.getLogin();
        assertTrue(session.isLoggedIn());
        assertEquals("Ann", user.getFirst_name());
        assertEquals("female", user.getGender());
        assertEquals("both", user.getInterested_in());
        assertEquals(user.getUser_id(), Utils.getUid(app));
        assertEquals(1, user.getImage().size());
        assertTrue(serverLogin(mobile, "secret").contains("\"tag\":\"Relationship\""));

        session.logoutUser();
        assertEquals("", Utils.getUid(app));
        logInThroughScreen("ann" + mobile + "@mail.example", "secret");
        awaitStarted(ActivityHome.class);
        assertEquals(user.getUser_id(), session.getLogin().getUser_id());
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void signUpRefusesEmptyOrInvalidFormsAndSendsNothing() {
        String mobile = mobile();
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(a, R.id.btnSignuP);
        assertEquals(app.getString(R.string.enter_first_name), ShadowToast.getTextOfLatestToast());
        fillSignUp(a, mobile, "ann@mail.example", "secret", "other");
        click(a, R.id.btnSignuP);
        assertEquals(app.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        fillSignUp(a, mobile, "ann@mail", "secret", "secret");
        click(a, R.id.btnSignuP);
        assertEquals(app.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(serverLogin(mobile, "secret").contains(BAD_LOGIN));
        assertFalse(session.isLoggedIn());
        click(a, R.id.tvTerms);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.lLogin);
        awaitStarted(LoginActivity.class);
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPasswordStoresNothing() {
        String mobile = mobile();
        register(mobile, "right");
        Activity a = logInThroughScreen("", "");
        assertEquals(app.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(a, R.id.edtUserName, mobile);
        type(a, R.id.edtPassword, "wrong");
        click(a, R.id.btnLogin);
        StubServer.await(() -> BAD_LOGIN.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.isLoggedIn());
        assertNull(session.getLogin());
        assertEquals("", Utils.getUid(app));
        click(a, R.id.tvSignUp);
        awaitStarted(SignUpActivity.class);
    }

    @Test
    public void settingsChangePasswordSoOnlyTheNewOneLogsIn() {
        String mobile = mobile();
        StubServer.logIn(register(mobile, "old"));
        Activity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        type(s, R.id.edtPassword, "new");
        type(s, R.id.edtConfirmPassword, "neww");
        click(s, R.id.btnChangePassword);
        assertEquals(app.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        type(s, R.id.edtConfirmPassword, "new");
        click(s, R.id.btnChangePassword);
        StubServer.await(s::isFinishing);
        session.logoutUser();
        logInThroughScreen(mobile, "old");
        StubServer.await(() -> BAD_LOGIN.equals(ShadowToast.getTextOfLatestToast()));
        logInThroughScreen(mobile, "new");
        awaitStarted(ActivityHome.class);
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void profileOpensSettingsAndLogOutRoutesTheNextStartToSelect() {
        StubServer.logIn(register(mobile(), "pw"));
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(profile, R.id.ivSetting);
        awaitStarted(SettingActivity.class);
        click(profile, R.id.ivLogOut);
        assertTrue(profile.isFinishing());
        assertFalse(session.isLoggedIn());
        assertEquals("", Utils.getUid(app));
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(SelectActivity.class);
    }

    @Test
    public void a401ForcesLogoutIntoLogin() throws Exception {
        StubServer.logIn(register(mobile(), "pw"));
        Activity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        final boolean[] finish = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish[0] = true;
            }
        }, new IntentFilter(Constant.FINISH_ACTIVITY));
        Request request = new Request.Builder().url(StubServer.BASE + "/api/all-conversations").build();
        new AsyncResponseHandler(a) {
            public void onSuccess(String response) { }
            public void onFailure(Throwable e, String response) { }
            public void onStart() { }
            public void onFinish() { }
        }.onResponse(null, answer(request, 401, "expired"));
        Intent login = awaitStarted(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(finish[0]);
        assertFalse(session.isLoggedIn());
        assertEquals("", Utils.getUid(app));
    }

    @Test
    public void responseHooksRunOnceAndOnTheScreensMainThread() throws Exception {
        Request request = new Request.Builder().url(StubServer.BASE + "/api/all-conversations").build();
        // without a screen, a 401 with a body reaches the failure hook once
        Hooks bare = new Hooks(app);
        bare.onResponse(null, answer(request, 401, "expired"));
        assertEquals(Arrays.asList("finish main", "failure expired main"), bare.calls);

        // with a screen, the hooks of an answer and of a network failure run on its main thread
        Hooks hooks = new Hooks(Robolectric.buildActivity(SelectActivity.class).setup().get());
        Thread network = new Thread(() -> {
            try {
                hooks.onResponse(null, answer(request, 200, "ok"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            hooks.onFailure(null, new IOException("down"));
        });
        network.start();
        network.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("finish main", "success ok main", "finish main", "failure  main"), hooks.calls);
    }

    private static Response answer(Request request, int code, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }

    /** Records each hook that runs, and whether it ran on the main thread. */
    private static class Hooks extends AsyncResponseHandler {
        final List<String> calls = new CopyOnWriteArrayList<>();

        Hooks(Activity activity) {
            super(activity);
        }

        Hooks(Context context) {
            super(context);
        }

        private void note(String hook) {
            calls.add(hook + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
        }

        public void onSuccess(String response) { note("success " + response); }
        public void onFailure(Throwable e, String response) { note("failure " + response); }
        public void onStart() { }
        public void onFinish() { note("finish"); }
    }

    private static String mobile() {
        return String.valueOf(System.nanoTime() % 10000000000L);
    }

    private static UserList register(String mobile, String password) {
        return StubServer.register("mobile_number", mobile, "password", password, "first_name", "Bo",
                "last_name", "Li", "email", "bo" + mobile + "@mail.example", "gender", "male", "dob", "1-2-1990",
                "city_name", "Pune", "interested_in", "both");
    }

    private static String serverLogin(String user, String password) {
        return StubServer.post("login", "username", user, "password", password).toString();
    }

    private Activity logInThroughScreen(String user, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edtUserName, user);
        type(a, R.id.edtPassword, password);
        click(a, R.id.btnLogin);
        return a;
    }

    private static void fillSignUp(Activity a, String mobile, String email, String password, String confirm) {
        type(a, R.id.edtFirstName, "Ann");
        type(a, R.id.edtLastName, "Lee");
        type(a, R.id.edtEmail, email);
        type(a, R.id.edtMobile, mobile);
        type(a, R.id.edtPassword, password);
        type(a, R.id.edtConfirmPassword, confirm);
        type(a, R.id.edtCity, "Pune");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (real time, idling the main looper) until an activity of the class has been started. */
    private Intent awaitStarted(Class<?> cls) {
        final Intent[] found = new Intent[1];
        StubServer.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
