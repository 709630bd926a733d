/*
 * Base class for the Robolectric tests: before each test it starts an AppServer on localhost from
 * stubs/server/data.tsv, and after the test it stops that server. Each test therefore begins with
 * empty users, calls and topics lists. The helpers drive screens the way a user would. signUp
 * fills in and submits the GuestLoginActivity form, next catches the intent a screen fires and
 * builds the activity it names, and home chains the two and then waits for the menu grid. Every
 * network answer arrives on another thread, so checks go through await.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppServer;

/**
 * Runs each test against a fresh stand-in server, and drives screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Tests read this server's users list to see what a sign-up actually stored.
     */
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start("stubs/server/data.tsv");
    }

    @After
    public void stopServer() {
        // AppServer always binds the same fixed port, so skipping this stop would make the next
        // test's start fail to bind.
        server.stop();
    }

    // Runs the main looper while the network threads answer, until the condition holds (10 s at most).
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round runs main-looper tasks that fall due within 10 ms of simulated time, then
        // sleeps 10 ms of real time so the HTTP threads can progress; the loop stops early once
        // the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round, instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    // Waits for the screen that the given one opens, and opens it.
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // The condition only peeks, so the intent is not used up; the next line consumes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the same intent so that its extras reach the new screen, and
        // setup runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // Signs a new user up from the launcher and waits for Home's menu grid.
    protected static HomeMainActivity home() throws InterruptedException {
        // This sign-up succeeds only because the server is fresh; a second call to home in the
        // same test would reuse the email and be rejected.
        HomeMainActivity home = next(signUp("Asha Rao", "asha@example.com", "5550001111"), HomeMainActivity.class);
        GridView grid = home.findViewById(R.id.homeGridview);
        // The grid is filled only after the server's menus answer; four is the count these tests
        // expect.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return home;
    }

    // Fills the launcher's sign-up form and taps Sign Up.
    protected static GuestLoginActivity signUp(String name, String email, String mobile) {
        return signUp(Robolectric.buildActivity(GuestLoginActivity.class).setup().get(), name, email, mobile);
    }

    /**
     * A test can pass in an activity it already holds, for example one that has received a push
     * token. This returns right after the click without waiting for the server, so callers follow
     * it with next or await.
     */
    protected static GuestLoginActivity signUp(GuestLoginActivity activity, String name, String email, String mobile) {
        type(activity, R.id.nameETID, name);
        type(activity, R.id.emailETID, email);
        type(activity, R.id.mobileETID, mobile);
        type(activity, R.id.passwordETID, "secret");
        type(activity, R.id.confirmpasswordETID, "secret");
        activity.findViewById(R.id.confirmLL).performClick();
        return activity;
    }
}
