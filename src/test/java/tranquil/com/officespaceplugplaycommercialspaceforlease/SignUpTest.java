/*
 * Tests the sign-up screen against the local server. They cover a successful sign-up, which stores
 * the user on the server and in preferences and then opens Home, and the rejection of a duplicate.
 * They also cover each form error and the offline toast, the screen's other buttons and back
 * handling, and whether the push token and push messages reach the form. The server is new for
 * every test, so the first user always gets id 1.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;

public class SignUpTest extends ServerTest {

    @Test
    public void signUpStoresTheUserAndOpensHome() throws Exception {
        GuestLoginActivity activity = signUp("Asha Rao", "asha@example.com", "5550001111");
        next(activity, HomeMainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("Asha Rao", server.users.get(0).get("fullname"));
        // "1" because the server sets user_id to the list size plus one, and the list was empty.
        assertEquals("1", Utilites.getPreferences(activity, "userid"));
        assertEquals("Asha Rao", Utilites.getPreferences(activity, "user_name"));
        assertEquals("asha@example.com", Utilites.getPreferences(activity, "user_email"));
        assertEquals("5550001111", Utilites.getPreferences(activity, "mobile"));
        assertEquals("6", Utilites.getPreferences(activity, "regcount"));

        // The email matches the stored user, though the mobile differs. The server rejects a match
        // on either field, answering status 0, so the app toasts and the list stays at one user.
        signUp("Asha R", "asha@example.com", "5550002222");
        await(() -> "User already exist...!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.users.size());
    }

    @Test
    public void mistakesInTheFormAreShown() throws Exception {
        // An empty name sets only a field error, and no toast at all appears; an empty email, by
        // contrast, also toasts.
        GuestLoginActivity activity = signUp("", "a@example.com", "5550001111");
        assertEquals("PLease enter your name", ((EditText) activity.findViewById(R.id.nameETID)).getError().toString());
        assertNull(ShadowToast.getLatestToast());

        activity = signUp("Asha", "", "5550001111");
        assertEquals("Please enter valid mail id", ((EditText) activity.findViewById(R.id.emailETID)).getError().toString());
        assertEquals("All fields are mandatory...!", ShadowToast.getTextOfLatestToast());

        // The nine-digit mobile number is rejected, while the ten-digit 5550001111 used elsewhere
        // passes.
        activity = signUp("Asha", "a@example.com", "555000111");
        assertEquals("Please enter valid mobile number", ((EditText) activity.findViewById(R.id.mobileETID)).getError().toString());

        // The same activity is reused with the mobile number corrected, so only the mismatched
        // confirmation is left to report.
        type(activity, R.id.mobileETID, "5550001111");
        type(activity, R.id.confirmpasswordETID, "secrte");
        activity.findViewById(R.id.confirmLL).performClick();
        assertEquals("Passwords do not match", ((EditText) activity.findViewById(R.id.confirmpasswordETID)).getError().toString());
        // With the password emptied, the error moves to the password field, even though the
        // confirmation still differs.
        type(activity, R.id.passwordETID, "");
        activity.findViewById(R.id.confirmLL).performClick();
        assertEquals("Please enter your password", ((EditText) activity.findViewById(R.id.passwordETID)).getError().toString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app counts as offline and toasts before sending anything.
        // The empty users list then shows that none of this test's attempts reached the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signUp("Asha", "a@example.com", "5550001111");
        assertEquals("Pleases check your internet connection...!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void formControlsClearTheConfirmFieldOpenSignInAndLeave() {
        GuestLoginActivity activity = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        type(activity, R.id.passwordETID, "secret");
        type(activity, R.id.confirmpasswordETID, "secrte");
        // The again link clears only the confirmation field and leaves the password as typed.
        activity.findViewById(R.id.againTVID).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.confirmpasswordETID)).getText().toString());
        assertEquals("secret", ((EditText) activity.findViewById(R.id.passwordETID)).getText().toString());

        activity.findViewById(R.id.signinLL).performClick();
        assertEquals(SigninActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        // The on-screen back button and the system back key are checked separately; each asserts
        // one side of the transition, enter for one and exit for the other.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.act_pull_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        activity = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.act_push_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void pushTokenAndMessagesReachTheSignUpScreen() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before the screen is created, to show that creating
        // GuestLoginActivity clears all shown notifications.
        notifications.notify(7, new Notification());
        GuestLoginActivity activity = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // The test calls the service's callbacks itself, with a message whose data holds only the
        // "message" key.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "New cabins open")));
        // Idling runs the work the service posted to the main thread, so the toast exists before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push notification: New cabins open", ShadowToast.getTextOfLatestToast());

        service.onNewToken("token-42");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
        // The activity was built before the token arrived, so the fcm_id sent with this sign-up
        // shows that the token reaches a screen already open.
        signUp(activity, "Ravi", "ravi@example.com", "5550003333");
        next(activity, HomeMainActivity.class);
        assertEquals("token-42", server.users.get(0).get("fcm_id"));
    }
}
