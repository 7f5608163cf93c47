/*
 * Drives the account screens end to end under Robolectric, with a fresh ApiServer started before
 * each test. Most tests enter through fromMeTab, fill fields with type, click through the StandIns
 * helpers and use follow to reach each activity a click starts. Assertions read both sides: the
 * user UserDao keeps in the app, and the server's user records, issued codes and request log. A
 * test that passes through the guest's Me tab twice calls doLogout in between, so that tab offers
 * its guest controls again.
 */
package com.draradex.rrgf.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvovel.home.R;
import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.activity.MainActivity_;
import com.draradex.rrgf.db.UserDao;
import com.yingzhen.tab.FragmentTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs, from the guest's "Me" tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountJobsTest {
    /**
     * Assigned before each test; assertions read its user records, the codes it sent and its
     * request log.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
    }

    /** Opens the "Me" tab of the main screen and taps one of its controls. */
    static Activity fromMeTab(int id) throws Exception {
        Activity main = StandIns.launch(MainActivity_.class, new Intent());
        FragmentTabHost host = main.findViewById(R.id.fragmentTabHost);
        ((ViewGroup) host.getChildAt(1)).getChildAt(2).performClick();
        // The tab switch must finish before that fragment's view can be searched.
        StandIns.settle();
        host.findFragmentByIndex(2).getView().findViewById(id).performClick();
        StandIns.settle();
        // The activity the control's click started, for example the login screen for tvLogin.
        return StandIns.follow(main);
    }

    /**
     * Sets the field's text directly instead of typing it key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A guest logs in with account and password and is back on the main screen as that user. */
    @Test
    public void logIn() throws Exception {
        Activity login = fromMeTab(R.id.tvLogin);
        type(login, R.id.et_account, "owner@example.com");
        type(login, R.id.et_pwd, "solar123");
        StandIns.click(login, R.id.btn_1);
        // After login the app returns to the main screen; follow gives the activity started last.
        assertEquals(MainActivity_.class, StandIns.follow(login).getClass());
        // 1001 is the uid the server holds for this account.
        assertEquals(1001, UserDao.getInStance().getUid());
        // the password travels in the request's body, not in an address that logs keep
        assertFalse(server.log.toString().contains("solar123"));
    }

    /** Registering by e-mail logs the new user in; by phone it goes through the SMS code. */
    @Test
    public void register() throws Exception {
        Activity register = fromMeTab(R.id.tvRegister);
        type(register, R.id.et_phone_email, "new@example.com");
        type(register, R.id.et_nike_name, "Newcomer");
        type(register, R.id.et_pwd, "secret12");
        StandIns.click(register, R.id.btn_next);
        assertEquals(MainActivity_.class, StandIns.follow(register).getClass());
        // The app must store the uid the server assigned to the new account.
        assertEquals(server.user("new@example.com").getLongValue("uid"), UserDao.getInStance().getUid());

        // Back to a guest, so the Me tab offers registration again.
        UserDao.getInStance().doLogout();
        register = fromMeTab(R.id.tvRegister);
        type(register, R.id.et_phone_email, "13912345678");
        type(register, R.id.et_pwd, "secret34");
        StandIns.click(register, R.id.btn_next);
        // A phone number leads to the code screen, not straight to the main screen as the e-mail
        // did.
        Activity code = StandIns.follow(register);
        // Enters the code the server issued for this number, as the SMS would bring it.
        type(code, R.id.et_1, server.sentCode("13912345678"));
        StandIns.click(code, R.id.btn_1);
        assertEquals(MainActivity_.class, StandIns.follow(code).getClass());
        assertEquals(server.user("13912345678").getLongValue("uid"), UserDao.getInStance().getUid());
        // Neither password may appear in the logged requests.
        assertFalse(server.log.toString().contains("secret12") || server.log.toString().contains("secret34"));
    }

    /** A forgotten password is reset through the SMS code, and the new one logs in. */
    @Test
    public void forgotPassword() throws Exception {
        Activity login = fromMeTab(R.id.tvLogin);
        StandIns.click(login, R.id.tv_forget_pwd);
        Activity forget = StandIns.follow(login);
        type(forget, R.id.et_phone_email, "13800000001");
        StandIns.click(forget, R.id.btn_1);
        Activity code = StandIns.follow(forget);
        type(code, R.id.et_1, server.sentCode("13800000001"));
        StandIns.click(code, R.id.btn_1);
        Activity reset = StandIns.follow(code);
        // The new password and its repetition must match.
        type(reset, R.id.et_1, "sunny789");
        type(reset, R.id.et_2, "sunny789");
        StandIns.click(reset, R.id.btn_1);
        assertEquals(MainActivity_.class, StandIns.follow(reset).getClass());
        UserDao.getInStance().doLogout();
        // Logging in again with the new password checks that the reset was stored.
        StandIns.login("owner@example.com", "sunny789");
        assertFalse(server.log.toString().contains("sunny789"));
    }

    /** From the settings' account security a signed-in user changes his password. */
    @Test
    public void changePassword() throws Exception {
        // Only a signed-in user reaches account security from the settings.
        StandIns.login("owner@example.com", "solar123");
        Activity set = fromMeTab(R.id.set);
        StandIns.click(set, R.id.lyAccountSecurity);
        Activity security = StandIns.follow(set);
        StandIns.click(security, R.id.lyChangPwd);
        Activity change = StandIns.follow(security);
        type(change, R.id.et_pwd, "brighter1");
        type(change, R.id.et_new_pwd, "brighter1");
        // A toolbar action, found by its title's string.
        StandIns.tap(change, R.string.action_save);
        // The server's record must now hold the new password.
        assertEquals("brighter1", server.user("owner@example.com").getString("password"));
        assertFalse(server.log.toString().contains("brighter1"));
    }

    /** Logging out clears the stored user. */
    @Test
    public void logOut() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity set = fromMeTab(R.id.set);
        StandIns.click(set, R.id.btnLogout);
        // A uid of 0 means no user is stored.
        assertEquals(0, UserDao.getInStance().getUid());
    }

    /**
     * Registering through WeChat signs the phone's WeChat user in; logging in through WeChat
     * later signs the same account in again.
     */
    @Test
    public void thirdPartyLogin() throws Exception {
        Activity register = fromMeTab(R.id.tvRegister);
        StandIns.click(register, R.id.rel_weixin_login);
        assertEquals(MainActivity_.class, StandIns.follow(register).getClass());
        // Kept to check that the second third-party login returns this same account.
        long uid = UserDao.getInStance().getUid();
        // A new account gets a positive uid.
        assertTrue(uid > 0);

        UserDao.getInStance().doLogout();
        Activity login = fromMeTab(R.id.tvLogin);
        StandIns.click(login, R.id.rel_weixin_login);
        assertEquals(MainActivity_.class, StandIns.follow(login).getClass());
        assertEquals(uid, UserDao.getInStance().getUid());
    }

    /** The profile's nickname and residence are edited from the "Me" tab. */
    @Test
    public void editNickname() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        Activity self = fromMeTab(R.id.selfInfo);
        StandIns.click(self, R.id.btnEdit);
        Activity edit = StandIns.follow(self);
        StandIns.click(edit, R.id.lyNikeName);
        Activity single = StandIns.follow(edit);
        // Nickname editing happens on a single-field screen that saves through its toolbar action.
        type(single, R.id.et_1, "Lin Sun");
        StandIns.tap(single, R.string.action_save);
        assertEquals("Lin Sun", server.user("owner@example.com").getString("nikename"));

        // The edit screen is still open after the nickname screen closed, so residence is picked
        // from it.
        StandIns.click(edit, R.id.lyResidence);
        Activity areas = StandIns.follow(edit);
        ListView cities = StandIns.first(areas.getWindow().getDecorView(), ListView.class);
        // the list's own header, the hot cities' header and row, the "B" header, then Beijing
        cities.performItemClick(cities.getChildAt(4), 4, 0);
        StandIns.settle();
        // The city row clicked above must be the one the server stores.
        assertEquals("北京", server.user("owner@example.com").getString("city"));
    }

    /**
     * The portrait's clipper comes back without a stored picture: no progress dialog is left
     * over the profile.
     */
    @Test
    public void portraitClipWithoutPicture() throws Exception {
        StandIns.login("owner@example.com", "solar123");
        // Granting read access lets the album picker open without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Activity self = fromMeTab(R.id.selfInfo);
        StandIns.click(self, R.id.btnEdit);
        Intent open = Shadows.shadowOf(self).getNextStartedActivity();
        // The edit screen is built through a controller instead of follow, so the test can pause
        // and resume it around the clipper's result.
        ActivityController<? extends Activity> edit = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
        StandIns.settle();
        StandIns.click(edit.get(), R.id.lyPortrait);
        StandIns.lastPopup().findViewById(R.id.site_image_self_ly_select).performClick();
        StandIns.settle();
        Intent pick = Shadows.shadowOf(edit.get()).getNextStartedActivity();
        // The album answers with a content address for which no picture is stored.
        Shadows.shadowOf(edit.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The app then starts the clipper for that address.
        Intent clip = Shadows.shadowOf(edit.get()).getNextStartedActivity();
        edit.pause();
        // The result arrives while the edit screen is paused, as when the user returns from the
        // clipper.
        Shadows.shadowOf(edit.get()).receiveResult(clip, Activity.RESULT_OK, new Intent());
        edit.resume();
        StandIns.settle();
        // A progress dialog still shown would be found by its tag "FragmentDialog".
        assertNull(((FragmentActivity) edit.get()).getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
    }
}
