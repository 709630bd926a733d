/*
 * Checks the account flows against the test server. One test covers the drawer opening My Account,
 * Contact Us and Home, and logging out through a confirm dialog. The other covers sign-in: the
 * empty-field check, a wrong password and a successful login. Sign-up sends the mobile number as
 * the password, so sign-in uses it too. Stored values are read back through Utilites to see what
 * each flow saved or removed.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;

public class AccountTest extends ServerTest {

    @Test
    public void drawerOpensAccountContactHomeAndLogsOut() throws Exception {
        // The account screen must show the user the home screen was opened for, read from the
        // stored preferences.
        HomeMainActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_myaccount, 0);
        MyAccountActivity account = next(home, MyAccountActivity.class);
        assertEquals("Asha Rao", ((TextView) account.findViewById(R.id.accountNameTVID)).getText().toString());
        assertEquals("asha@example.com", ((TextView) account.findViewById(R.id.accountEmailTVID)).getText().toString());
        assertEquals("5550001111", ((TextView) account.findViewById(R.id.accountMobileTVID)).getText().toString());

        nav.getMenu().performIdentifierAction(R.id.nav_contact_us, 0);
        next(home, ContactUsActivity.class);

        // Choosing Home from the drawer starts a fresh home screen and finishes the old one.
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        HomeMainActivity again = next(home, HomeMainActivity.class);
        assertTrue(home.isFinishing());

        // Logout asks first. Confirming opens sign-in, finishes home and removes the stored user,
        // whose keys then read as empty strings.
        again.findViewById(R.id.logoutLLID).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(again, SigninActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("", Utilites.getPreferences(again, "userid"));
        assertEquals("", Utilites.getPreferences(again, "user_email"));
    }

    @Test
    public void signInChecksEmailAndPasswordAtTheServer() throws Exception {
        // Sign-up registers the user at the server, with the mobile number as the password.
        next(signUp("Asha Rao", "asha@example.com", "5550001111"), HomeMainActivity.class);
        GuestLoginActivity launcher = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        // Clearing the preferences means the values checked at the end can only have come from the
        // sign-in reply.
        launcher.getSharedPreferences("prefs", 0).edit().clear().commit();
        launcher.findViewById(R.id.signinLL).performClick();
        SigninActivity signin = next(launcher, SigninActivity.class);

        // With both fields empty, only the email error appears, because validation stops at the
        // first failing check.
        signin.findViewById(R.id.signinBtn).performClick();
        assertEquals("Please enter valid mail id", ((EditText) signin.findViewById(R.id.emailETID)).getError().toString());
        type(signin, R.id.emailETID, "asha@example.com");
        // A wrong password gets a reply whose status is not "1", so the toast is shown and the
        // screen stays open. The reply arrives later, so the test waits for the toast.
        type(signin, R.id.passwordETID, "5550009999");
        signin.findViewById(R.id.signinBtn).performClick();
        await(() -> "Invalid email or password...!".equals(ShadowToast.getTextOfLatestToast()));

        // The mobile number as password signs in: home opens, sign-in finishes, and the server's
        // user id "1", the name and the mobile are stored.
        type(signin, R.id.passwordETID, "5550001111");
        signin.findViewById(R.id.signinBtn).performClick();
        next(signin, HomeMainActivity.class);
        assertTrue(signin.isFinishing());
        assertEquals("1", Utilites.getPreferences(signin, "userid"));
        assertEquals("Asha Rao", Utilites.getPreferences(signin, "user_name"));
        assertEquals("5550001111", Utilites.getPreferences(signin, "mobile"));
    }
}
