/*
 * Signs a user in with email and password through the Retrofit sign-in endpoint. A click on the
 * button runs validation, which stops at the first problem it finds. If all checks pass,
 * signInResponse shows a progress dialog and sends the request. On status "1" the reply's user
 * fields are stored in the "prefs" preferences, which other screens read, and home opens in place
 * of this screen. Any other outcome dismisses the dialog and shows a toast, leaving the screen
 * open for another try.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiClient;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiInterface;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SignupResponse;

/**
 * Sign-in screen: the server checks the email and password (sign-up sends the mobile as the
 * password).
 */
public class SigninActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tittle;
    ImageView backBtn;
    /**
     * Read only in validation, when the button is pressed.
     */
    EditText emailID, passwordID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        tittle = findViewById(R.id.headerTittle);
        tittle.setText("Sign In");
        backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        emailID = findViewById(R.id.emailETID);
        passwordID = findViewById(R.id.passwordETID);
        findViewById(R.id.signinBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signinBtn:
                validation();
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    private void validation() {
        // The email is trimmed, so an address typed with spaces around it is sent without them.
        String emailS = emailID.getText().toString().trim();
        // The password is not trimmed, so any spaces around it are sent as typed.
        String passwordS = passwordID.getText().toString();
        // Checks run in order and stop at the first failure: empty email, then empty password,
        // then no network. Only when all three pass is a request sent.
        if (TextUtils.isEmpty(emailS)) {
            emailID.setError("Please enter valid mail id");
        } else if (TextUtils.isEmpty(passwordS)) {
            passwordID.setError("Please enter your password");
        } else if (Utilites.isNetworkAvailable(this)) {
            signInResponse(emailS, passwordS);
        } else {
            Utilites.showToastMessage(this, "Pleases check your internet connection...!");
        }
    }

    private void signInResponse(String emailS, String passwordS) {
        // The dialog covers the screen while the request is out; each callback dismisses it before
        // doing anything else.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait login under process");
        // ApiClient delivers callbacks on the main thread, so the code below can touch views and
        // start activities directly.
        Call<ArrayList<SignupResponse>> call = ApiClient.getClient().create(ApiInterface.class).getSignInResponse(emailS, passwordS);
        call.enqueue(new Callback<ArrayList<SignupResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SignupResponse>> call, Response<ArrayList<SignupResponse>> response) {
                progressDialog.dismiss();
                ArrayList<SignupResponse> responses = response.body();
                // Retrofit gives a null body for a non-2xx reply, so that case and an empty array
                // are both reported as a server problem.
                if (responses == null || responses.isEmpty()) {
                    Utilites.showToastMessage(SigninActivity.this, "Something went wrong at server side...!");
                } else if (responses.get(0).getStatus().equals("1")) {
                    SignupResponse user = responses.get(0);
                    // These are the keys MyAccountActivity reads; "userid" holds the server's
                    // user_id.
                    Utilites.setPreference(SigninActivity.this, "userid", user.getUser_id());
                    Utilites.setPreference(SigninActivity.this, "user_name", user.getFullname());
                    Utilites.setPreference(SigninActivity.this, "user_email", user.getEmail());
                    Utilites.setPreference(SigninActivity.this, "mobile", user.getMobile());
                    Utilites.setPreference(SigninActivity.this, "regcount", "6");
                    startActivity(new Intent(SigninActivity.this, HomeMainActivity.class));
                    // Finishing means pressing back on home does not return to sign-in.
                    finish();
                } else {
                    Utilites.showToastMessage(SigninActivity.this, "Invalid email or password...!");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SignupResponse>> call, Throwable t) {
                progressDialog.dismiss();
                // Network errors and replies Gson cannot parse land here and get the same message
                // as an empty reply.
                Utilites.showToastMessage(SigninActivity.this, "Something went wrong at server side...!");
            }
        });
    }
}
