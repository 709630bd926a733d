/*
 * Runs a sign-up screen that reads name, email, mobile and two password fields, checks them in
 * validation() and, if they pass and a network is available, posts them through the Retrofit
 * ApiInterface in signUpResponse(). A reply entry with status "1" stores the user's id, name,
 * email and mobile as preferences and opens HomeMainActivity. The Firebase registration id is read
 * from shared preferences into fcm_id in onCreate and again whenever a "registrationComplete"
 * local broadcast arrives. That receiver is registered in onResume and removed in onPause, so
 * broadcasts are handled only while the screen is in the foreground. guestDetails() parses the
 * same kind of reply from a Volley JSON array request.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppSingleton;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiClient;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiInterface;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SignupResponse;

public class GuestLoginActivity extends AppCompatActivity implements View.OnClickListener{
    TextView tittle;
    LinearLayout confirmLL, signinLL;
    ImageView backBtn;
    /**
     * Copies of the inputs with each space turned into "%20"; validation() fills them and
     * signUpResponse() reads them, so they must be refreshed by validation() before each request.
     */
    String nameS, mobileS, emailS, passwordS, confirmS;
    EditText nameID, emailID, passwordID, confirmID, mobileID;
    TextView againID;

    /**
     * Starts empty and is set by displayFirebaseRegId() in onCreate, before any click can start a
     * sign-up request.
     */
    private String fcm_id = "";
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // On Lollipop and later the layout is drawn behind the status bar while keeping stable
            // insets.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.screen_guest_login);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        /**
         * Screen header details
         */
        tittle = findViewById(R.id.headerTittle);
        tittle.setText("Sign Up Here");
        backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);

        /**
         * Edit text values are called and functionality
         */
        nameID = findViewById(R.id.nameETID);
        emailID = findViewById(R.id.emailETID);
        passwordID = findViewById(R.id.passwordETID);
        confirmID = findViewById(R.id.confirmpasswordETID);
        mobileID = findViewById(R.id.mobileETID);

        againID = findViewById(R.id.againTVID);

        confirmLL = findViewById(R.id.confirmLL);
        signinLL = findViewById(R.id.signinLL);

        confirmLL.setOnClickListener(this);
        signinLL.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        againID.setOnClickListener(this);

        // Handles the two local broadcast actions registered in onResume; any other or null action
        // is ignored.
        mRegistrationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent != null && intent.getAction() != null && intent.getAction().equals("registrationComplete"))
                {
                    // gcm successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();

                } else if (intent != null && intent.getAction() != null && intent.getAction().equals("pushNotification"))
                {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: "+ message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Reads the id once at start-up so fcm_id is set even if the registration broadcast was
        // sent before this screen existed.
        displayFirebaseRegId();
    }

    // Fetches reg id from shared preferences
    // and keeps it as the fcm id
    private void displayFirebaseRegId()
    {
        // Reads key "regId" from the private "ah_firebase" preferences, getting null when the key
        // was never saved.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e("DEV-->", "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId))
        {
            Log.e("DEV-->", "Fire base Reg Id: " + regId);
            fcm_id = regId;
        } else
        {
            Log.e("DEV-->", "Fire base Reg Id is not received yet!");
            // With no stored id, fcm_id holds this message text, and signUpResponse() sends that
            // text in the fcm field.
            fcm_id = "Fire base Reg Id is not received yet!";
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.againTVID:
                // Clears only the confirm field, so the user can retype the confirmation without
                // losing the first password.
                confirmID.setText("");
                break;
            case R.id.confirmLL:
                validation();
                break;
            case R.id.signinLL:
            {
                startActivity(new Intent(GuestLoginActivity.this, SigninActivity.class));
                // Finishing here keeps this screen off the back stack, so Back from the sign-in
                // screen does not return to it.
                finish();
            }
            break;
            case R.id.backBtn:
                onBackPressedAnimation();
                break;
        }
    }

    /**
     * Input validation and all respective conditions
     */
    private void validation()
    {
        // Replacing spaces happens before every check, so the checks see the encoded text; for
        // example, a mobile entered as "98765 43210" becomes "98765%2043210", 13 characters, and
        // passes the length test.
        nameS = nameID.getText().toString().replace(" ", "%20");
        mobileS = mobileID.getText().toString().replace(" ", "%20");
        emailS = emailID.getText().toString().replace(" ", "%20");
        passwordS = passwordID.getText().toString().replace(" ", "%20");
        confirmS = confirmID.getText().toString().replace(" ", "%20");

        // An empty name stops the method at once, so none of the other fields get error marks in
        // that case.
        if (TextUtils.isEmpty(nameS)) {
            nameID.setError("PLease enter your name");
            return;
        }
        // validFields reaches 4 only when the email is non-empty (start at 2), the mobile is at
        // least 10 characters (+1) and the password is given and confirmed (+1); any other case
        // shows the mandatory-fields toast.
        int validFields;
        if (TextUtils.isEmpty(emailS)) {
            emailID.setError("Please enter valid mail id");
            validFields = 1;
        } else {
            validFields = 2;
        }
        // Unlike the name, each failing field below gets its own error mark in the same pass; for
        // example, a valid email (2), a 9-character mobile (+0) and matching passwords (+1) give
        // 3, so the mandatory-fields toast is shown.
        if (mobileS.length() >= 10) {
            validFields++;
        } else {
            mobileID.setError("Please enter valid mobile number");
        }
        if (TextUtils.isEmpty(passwordS)) {
            passwordID.setError("Please enter your password");
        } else if (!passwordS.equals(confirmS)) {
            confirmID.setError("Passwords do not match");
        } else {
            validFields++;
        }
        if (validFields == 4)
        {
            if (Utilites.isNetworkAvailable(this))
            {
                signUpResponse();
            }
            else
            {
                Utilites.showToastMessage(this,"Pleases check your internet connection...!");
            }
        }
        else
        {
            Utilites.showToastMessage(this,"All fields are mandatory...!");
        }
    }

    private void signUpResponse()
    {
        // ProgressDialog.show already displays the dialog; both callbacks dismiss it, so it closes
        // on success and on failure.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait login under process");
        progressDialog.show();

// create instance for apiservices using retrofit
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Arguments go in the order the interface method declares, using the encoded fields set by
        // the last validation() call.
        Call<ArrayList<SignupResponse>> call = apiService.getSignUpResponse(nameS, emailS, mobileS, mobileS, fcm_id);
        call.enqueue(new Callback<ArrayList<SignupResponse>>()
        {
            @Override
            public void onResponse(Call<ArrayList<SignupResponse>> call, Response<ArrayList<SignupResponse>> response)
            {
                progressDialog.dismiss();
                // A 200 code with a null body falls through to the same server-error toast as a
                // non-200 code.
                if (response.body() != null && response.code() == 200)
                {
                    ArrayList<SignupResponse> mSignupResponses = response.body();
                    if (mSignupResponses != null && mSignupResponses.size() > 0)
                    {
                        // Each entry is handled separately: every status "1" entry saves the
                        // preferences and starts the home screen, and every other entry shows the
                        // already-exists toast.
                        for (int i = 0; i < mSignupResponses.size(); i++)
                        {
                            if (mSignupResponses.get(i).getStatus().equals("1"))
                            {
                                Utilites.setPreference(GuestLoginActivity.this, "userid", "" + mSignupResponses.get(i).getUser_id());
                                Utilites.setPreference(GuestLoginActivity.this, "user_name", "" + mSignupResponses.get(i).getFullname());
                                Utilites.setPreference(GuestLoginActivity.this, "user_email", "" + mSignupResponses.get(i).getEmail());
                                Utilites.setPreference(GuestLoginActivity.this, "mobile", "" + mSignupResponses.get(i).getMobile());
                                // Stores the same fixed "regcount" value as guestDetails() does on
                                // success.
                                Utilites.setPreference(GuestLoginActivity.this, "regcount", "6");
                                startActivity(new Intent(GuestLoginActivity.this, HomeMainActivity.class));
                                // Finishing removes the sign-up screen, so Back from the home
                                // screen does not return here.
                                finish();
                            }
                            else
                            {
                                Utilites.showToastMessage(GuestLoginActivity.this, "User already exist...!");
                            }
                        }
                    }
                    else
                    {
                        Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
                    }
                }
                else
                {
                    Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
                }
            }
            @Override
            public void onFailure(Call<ArrayList<SignupResponse>> call, Throwable t)
            {
                progressDialog.dismiss();
                // Network and conversion failures both show the generic server-error toast.
                Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
            }
        });
    }

    /**
     * Does a Volley GET of the given URL and handles each array element like signUpResponse()
     * handles each reply entry, saving preferences on status "1".
     */
    private void guestDetails(String geturl)
    {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait login under process");
        progressDialog.show();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(geturl, new com.android.volley.Response.Listener<JSONArray>() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONArray responses) {
                progressDialog.dismiss();
                // A null array shows the server-error toast; an empty array runs the loop zero
                // times and shows nothing.
                if (responses == null)
                {
                    Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
                }
                else
                {
                    try {
                        for (int i = 0; i < responses.length(); i++)
                        {
                            JSONObject response = responses.getJSONObject(i);
                            // optString gives "" when "status" is missing, so such an element
                            // matches neither branch below and is skipped.
                            String status = response.optString("status");

                            if (status.equals("1"))
                            {
                                String userId = response.optString("user_id");
                                String fullname = response.optString("fullname");
                                String email = response.optString("email");
                                String mobile = response.optString("mobile");

                                Utilites.setPreference(GuestLoginActivity.this, "userid", "" + userId);
                                Utilites.setPreference(GuestLoginActivity.this, "user_name", "" + fullname);
                                Utilites.setPreference(GuestLoginActivity.this, "user_email", "" + email);
                                Utilites.setPreference(GuestLoginActivity.this, "mobile", "" + mobile);
                                Utilites.setPreference(GuestLoginActivity.this, "regcount", "6");
                                startActivity(new Intent(GuestLoginActivity.this, HomeMainActivity.class));
                                finish();
                            }

                            if (status.equals("0"))
                            {
                                Utilites.showToastMessage(GuestLoginActivity.this, "User already exist...!");
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error on one element stops the loop, so later elements are not
                        // processed, and no message is shown.
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("123", "Error:" + error.networkResponse);
                progressDialog.dismiss();
                // Only a missing network response leads to a toast here.
                if (error.networkResponse == null) {
                    Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
                } else if (error.networkResponse.equals("\"NULL\"")) {
                    Utilites.showToastMessage(GuestLoginActivity.this, "Something went wrong at server side...!");
                }
            }
        });
// Adding request to request queue
        AppSingleton.getInstance(this).addToRequestQueue(jsonArrayRequest, "er");
    }

    @Override
    public void onBackPressed()
    {
        // Sends the hardware Back key through the same exit path as the header back button, so
        // both play the same animation.
        onBackPressedAnimation();
    }

    private void onBackPressedAnimation()
    {
        finish();
        // Called right after finish() so this slide-out pair replaces the default exit animation.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    // register GCM registration complete receiver
    @Override
    protected void onResume()
    {
        super.onResume();
        // The same receiver is registered under two separate filters, one for each action handled
        // in onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // A single unregister call removes the receiver from both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
