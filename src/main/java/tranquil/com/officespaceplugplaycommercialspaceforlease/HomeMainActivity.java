/*
 * Shows the home screen: a grid of menu tiles and an auto-advancing banner slider, each filled
 * from a JSON array fetched with Volley, plus a navigation drawer, a call icon, a search icon and
 * a topic-request form. Tapping a tile hides the home widgets and puts a DashboardFragment for
 * that tile's menu id into the frame container, and Back shows the widgets again. The call icon
 * first records the call on the server through Retrofit and dials only after an entry with status
 * 1 comes back. The banner thread shares viewpagerposition and the static stopthread flag with the
 * UI thread, and onDestroy interrupts it. Name, email, mobile and user id are read from
 * preferences in onCreate and sent with both Retrofit requests.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppConstants;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppSingleton;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiClient;
import tranquil.com.officespaceplugplaycommercialspaceforlease.RestApis.ApiInterface;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Utili.ExpandableHeightGridView;
import tranquil.com.officespaceplugplaycommercialspaceforlease.adapter.HomeAdapter;
import tranquil.com.officespaceplugplaycommercialspaceforlease.adapter.SliderAdapter;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.HomeList;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SliderList;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.UpdateLocationResponse;

/**
 * Implements four listener interfaces so the activity itself handles drawer items, pager page
 * changes, grid taps, and clicks on the call icon, search icon and submit button.
 */
public class HomeMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    ExpandableHeightGridView homeGV;
    /**
     * Static and overwritten for each parsed menu row, so after a load with rows they hold the
     * values of the last row parsed.
     */
    public static String  hometittle, homepic, menuid;
    ArrayList<HomeList> homeListArrayList = new ArrayList<>();
    HomeAdapter homeAdapter;
    ImageView homeCallIMV, searchIV;
    Fragment fragment;
    /**
     * Request code passed with the CALL_PHONE permission request in numbercalling.
     */
    private static final int REQUEST_CALL = 1;

    String mobile;
    boolean exitApp = false;
    EditText topicETID;
    Button topicSubmitBtn;
    LinearLayout submitLL;
    //banners
    ViewPager mViewPager;
    private SliderAdapter mAdapter;
    private ImageView[] dots;
    private int dotsCount;
    /**
     * When set to 1 the slider thread keeps re-selecting the same page instead of advancing.
     */
    public static Integer stopthread = 0;
    private LinearLayout pager_indicator;
    /**
     * Holds one SliderList per "banner_pic" value; its size at thread start fixes how many slides
     * the slider cycles through.
     */
    ArrayList<SliderList> dbsliderlist = new ArrayList<SliderList>();
    Thread flash;
    /**
     * Index of the page the slider thread selects next; it is changed inside the UI-thread
     * runnable and read by the loop condition on the background thread.
     */
    Integer viewpagerposition = 0;
    String fullname, email, userIdStr, topicID;
    String areaS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above these flags let the layout draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_home_main);
        fullname = Utilites.getPreferences(HomeMainActivity.this, "user_name");
        email = Utilites.getPreferences(HomeMainActivity.this, "user_email");
        mobile = Utilites.getPreferences(HomeMainActivity.this, "mobile");
        userIdStr = Utilites.getPreferences(this, "userid");
        // Plays the slide-in-from-right animation for this activity's entry.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        homeGV = findViewById(R.id.homeGridview);
        homeGV.setOnItemClickListener(this);
        homeGV.setExpanded(true);
        homeGV.setFocusable(false);
        homeCallIMV = findViewById(R.id.homeCallIMV);
        homeCallIMV.setOnClickListener(this);
        searchIV = findViewById(R.id.searchIV);
        searchIV.setOnClickListener(this);
        mViewPager = findViewById(R.id.viewpager);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        mViewPager.addOnPageChangeListener(this);
        submitLL = findViewById(R.id.submitLL);

        // Each load checks connectivity on its own, so starting offline shows the toast twice,
        // once for the grid and once for the banners.
        if (Utilites.isNetworkAvailable(HomeMainActivity.this)) {
            homeDisplay(AppConstants.HOMEURL);
        } else {
            Toast.makeText(HomeMainActivity.this, "Please check internet connection...!", Toast.LENGTH_SHORT).show();
        }
        if (Utilites.isNetworkAvailable(HomeMainActivity.this)) {
            baneners(AppConstants.BANNERS);
        } else {
            Toast.makeText(HomeMainActivity.this, "Please check internet connection...!", Toast.LENGTH_SHORT).show();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState after registering the toggle makes the toolbar icon match the drawer's current
        // open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // The logout row lives in the NavigationView's layout rather than its menu, so it needs
        // its own click listener instead of going through onNavigationItemSelected.
        LinearLayout logoutLLID = navigationView.findViewById(R.id.logoutLLID);
        logoutLLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        topicETID = findViewById(R.id.topicETID);
        topicSubmitBtn = findViewById(R.id.topicSubmitBtn);
        topicSubmitBtn.setOnClickListener(this);
    }

    //##################################Banners###########################################
    private void baneners(String url) {
        // Each object's "banner_pic" becomes a SliderList appended to dbsliderlist, which is not
        // cleared first; the adapter is rebuilt per element, set on the pager after the loop, and
        // only then do the slider thread and the dot indicator start.
        JsonArrayRequest strReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONArray response) {
                System.out.println("" + response.toString());
                if (response == null) {
                    Toast.makeText(HomeMainActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Reading index 0 before the loop means an empty array throws JSONException
                    // here, so the catch skips the adapter, the slider thread and the indicator
                    // together.
                    JSONObject obj = response.getJSONObject(0);
                    for (int i = 0; i < response.length(); i++) {
                        obj = response.getJSONObject(i);
                        String imageures = obj.optString("banner_pic");
                        dbsliderlist.add(new SliderList(imageures));
                        mAdapter = new SliderAdapter(HomeMainActivity.this, dbsliderlist);
                    }
                    mViewPager.setAdapter(mAdapter);
                    viewslider();
                    setPageViewIndicator();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Volley errors are ignored for banners; the pager simply stays without an adapter.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Adding request to request queue
        AppSingleton.getInstance(HomeMainActivity.this).addToRequestQueue(strReq, "er");
    }
    private void logout(){
        // Not cancelable, so only Yes or No can close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeMainActivity.this);
        builder.setCancelable(false);
        builder.setTitle(null);
        builder.setMessage("Do You Want to Logout?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // clear() wipes every key in "prefs", and commit() writes
                // synchronously before the sign-in screen opens.
                SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
                // finish() takes this activity off the stack, so Back from the sign-in screen does
                // not return here.
                Intent ii = new Intent(HomeMainActivity.this, SigninActivity.class);
                startActivity(ii);
                finish();
            }
        });
        // A null listener makes No just dismiss the dialog.
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Restores the four widgets that onItemClick hides; this runs on every Back, even one that
        // only closes the drawer.
        homeGV.setVisibility(View.VISIBLE);
        homeCallIMV.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        submitLL.setVisibility(View.VISIBLE);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed, the default handling pops a DashboardFragment added by
            // loadFragment if one is on the back stack; otherwise it leaves the activity.
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Restarts this activity and finishes the current instance, so the grid and banners are
        // fetched again from scratch.
        if (id == R.id.nav_home) {
            Intent ii = new Intent(HomeMainActivity.this, HomeMainActivity.class);
            startActivity(ii);
            finish();
        } else if (id == R.id.nav_myaccount) {
            Intent ii = new Intent(HomeMainActivity.this, MyAccountActivity.class);
            startActivity(ii);
        }  else if (id == R.id.nav_contact_us) {
            Intent ii = new Intent(HomeMainActivity.this, ContactUsActivity.class);
            startActivity(ii);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected; the drawer is closed for every item,
        // matched or not.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Resets every dot to the unselected drawable and then highlights the one at pos; for example
     * with 3 dots, selecting page 2 leaves dots 0 and 1 grey. Before the indicator exists dots is
     * null, and the resulting NullPointerException is caught and printed.
     */
    @Override
    public void onPageSelected(int pos) {
        try {
            Log.d("###onPageSelected, pos ", String.valueOf(pos));
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(HomeMainActivity.this, R.drawable.nonselecteditem_dot));
            }
            dots[pos].setImageDrawable(ContextCompat.getDrawable(HomeMainActivity.this, R.drawable.selecteditem_dot));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one ImageView dot per adapter page with 4-pixel side margins; touching a dot jumps
     * the pager to that page, and returning true consumes the touch. It is reached only after at
     * least one banner was parsed, so dots[0] exists and is highlighted to match the pager's first
     * page.
     */
    private void setPageViewIndicator() {
        Log.d("###setPageViewIndicator", " : called");
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(HomeMainActivity.this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(HomeMainActivity.this, R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            final int presentPosition = i;
            dots[presentPosition].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mViewPager.setCurrentItem(presentPosition);
                    return true;
                }
            });
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(HomeMainActivity.this, R.drawable.selecteditem_dot));
    }

    public void viewslider() {
        // Starts the cycle from whatever page the pager is on now.
        viewpagerposition = mViewPager.getCurrentItem();

        // Advances the banner every 5 seconds, wrapping back to the first slide
        flash = new Thread() {
            // Captured once at thread creation, so banners added later do not change the cycle
            // length.
            final Integer numberofsliders = dbsliderlist.size();

            @Override
            public void run() {
                // Because viewpagerposition is reset to 0 on reaching numberofsliders, it stays at
                // or below it and the loop runs until interrupted. With 3 slides starting at page
                // 0, the ticks select 0, 1, 2, then 0 again; the first tick re-selects the
                // starting page, so that slide stays up for about 10 seconds.
                while (viewpagerposition <= numberofsliders) {
                    try {
                        sleep(5000);
                        if (!(HomeMainActivity.this == null)) {
                            // Pager changes are posted to the main thread because the ViewPager
                            // belongs to it.
                            HomeMainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mViewPager.setCurrentItem(viewpagerposition);
                                    if (stopthread != 1) {
                                        viewpagerposition++;
                                        Log.i("View pager =", "" + viewpagerposition);
                                        if (viewpagerposition == numberofsliders) {
                                            Log.d("Reached Position=", "" + viewpagerposition);
                                            viewpagerposition = 0;
                                        }
                                    }
                                }
                            });

                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (InterruptedException e) {
                        // onDestroy interrupts the thread, which then ends.
                        return;
                    }
                }
            }
        };
        flash.start();
    }

    //################################Home#####################################################
    private void homeDisplay(String url) {
        // The dialog is dismissed in both the success and the error callback.
        final ProgressDialog progressDialog = ProgressDialog.show(HomeMainActivity.this, null, "Loading....");
        progressDialog.show();
        JsonArrayRequest strReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                if (response == null) {
                    Toast.makeText(HomeMainActivity.this, "Something is wrong at server side", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Clearing first matters because several lifecycle callbacks call this method;
                    // on a fresh start onCreate and onResume each send the request, and without
                    // the clear the second response would double the tiles.
                    homeListArrayList.clear();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        hometittle = obj.optString("menu_name");
                        homepic = obj.optString("menu_icon");
                        menuid = obj.optString("menu_id");
                        homeListArrayList.add(new HomeList(hometittle, homepic, menuid));
                        // The adapter is rebuilt and set on each row, so after the loop the grid
                        // shows the whole list.
                        homeAdapter = new HomeAdapter(HomeMainActivity.this, homeListArrayList);
                        homeGV.setAdapter(homeAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Utilites.showToastMessage(HomeMainActivity.this, "Something went wrong at server side");
            }
        });
        AppSingleton.getInstance(HomeMainActivity.this).addToRequestQueue(strReq, "");
    }

    /**
     * Position i indexes homeListArrayList, the same list the grid adapter was built from, so the
     * menu id matches the tapped tile.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putString("menu_id", homeListArrayList.get(i).getMenuid());
        fragment.setArguments(args);
        loadFragment(fragment);
        // Hides the home widgets so the fragment in the frame container shows alone; onBackPressed
        // makes them visible again.
        homeGV.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        homeCallIMV.setVisibility(View.GONE);
        submitLL.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeCallIMV:
                phoneCallRecordResponse();
                break;
            case R.id.searchIV:
                Intent cii = new Intent(HomeMainActivity.this, SearchDisplayActivity.class);
                startActivity(cii);
                break;
            case R.id.topicSubmitBtn:
                submitValidation();
                break;
        }
    }
    /**
     * Sends name, email, mobile and user id to the server; numbercalling runs once for each
     * returned entry whose status is 1, and any other status, an empty list, a null body, a
     * non-200 code or a failure shows the server-side error toast.
     */
    private void phoneCallRecordResponse(){
        final ProgressDialog progressDialog = ProgressDialog.show(HomeMainActivity.this, null, "Getting call please wait...");
        progressDialog.show();
        Call<ArrayList<UpdateLocationResponse>> call = ApiClient.getClient().create(ApiInterface.class).phoneCallRecord(fullname, email, mobile, userIdStr);
        call.enqueue(new retrofit2.Callback<ArrayList<UpdateLocationResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<UpdateLocationResponse>> call, retrofit2.Response<ArrayList<UpdateLocationResponse>> response) {
                progressDialog.dismiss();
                ArrayList<UpdateLocationResponse> apiresponse;
                if (response.body()!=null && response.code()==200) {
                    apiresponse = response.body();
                    if (apiresponse!=null && apiresponse.size()>0) {
                        for (int i=0;i<apiresponse.size();i++) {
                            if (apiresponse.get(i).getStatus()==1) {
                                Log.d("Debug-->","Successfully Submitted");
                                numbercalling();
                            } else {
                                Utilites.showToastMessage(HomeMainActivity.this, "Something went wrong at server side");
                            }
                        }
                    } else {
                        Utilites.showToastMessage(HomeMainActivity.this, "Something went wrong at server side");
                    }
                }else {
                    Utilites.showToastMessage(HomeMainActivity.this, "Something went wrong at server side");
                }
            }
            @Override
            public void onFailure(Call<ArrayList<UpdateLocationResponse>> call, Throwable t) {
                progressDialog.dismiss();
                Utilites.showToastMessage(HomeMainActivity.this,"Something went wrong at server side");
            }
        });
    }

    /**
     * An empty topic shows a toast and stops; otherwise connectivity is checked before sending.
     * TextUtils.isEmpty does not trim, so a topic of only spaces passes.
     */
    private void submitValidation(){
        boolean flag_value = true;
        // Stores the text in the topicID field, which getTopicSubmitResponse reads, so this must
        // run before that call.
        topicID = topicETID.getText().toString();
        if (TextUtils.isEmpty(topicID)) {
            flag_value = false;
            Utilites.showToastMessage(HomeMainActivity.this,"Please enter required topic");
        }
        if (flag_value) {
            if (Utilites.isNetworkAvailable(HomeMainActivity.this)) {
                getTopicSubmitResponse();
            } else {
                Utilites.showToastMessage(HomeMainActivity.this,"Please check your internet connection");
            }
        }
    }
    private void getTopicSubmitResponse(){
        final ProgressDialog progressDialog = ProgressDialog.show(HomeMainActivity.this, null, "Submitting your request please wait....");
        progressDialog.show();
        Call<ArrayList<UpdateLocationResponse>> call = ApiClient.getClient().create(ApiInterface.class).submitTopic(fullname, email, mobile,topicID,userIdStr);
        call.enqueue(new retrofit2.Callback<ArrayList<UpdateLocationResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<UpdateLocationResponse>> call, retrofit2.Response<ArrayList<UpdateLocationResponse>> response) {
                progressDialog.dismiss();
                ArrayList<UpdateLocationResponse> apiresponse;
                // Unlike the call flow, a null body, a non-200 code or an empty list only
                // dismisses the dialog, with no toast.
                if (response.body()!=null && response.code()==200) {
                    apiresponse = response.body();
                    if (apiresponse!=null && apiresponse.size()>0) {
                        for (int i=0;i<apiresponse.size();i++) {
                            if (apiresponse.get(i).getStatus()==1) {
                                // The field is cleared only on status 1, so a rejected topic stays
                                // for the user to resend.
                                topicETID.setText(null);
                                Utilites.showToastMessage(HomeMainActivity.this,"successfully submitted your request");
                            } else {
                                Utilites.showToastMessage(HomeMainActivity.this,"Not submitted your request");
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ArrayList<UpdateLocationResponse>> call, Throwable t) {
                progressDialog.dismiss();
                Utilites.showToastMessage(HomeMainActivity.this,"Not submitted your request");
            }
        });
    }

    public void numbercalling() {
        // Without CALL_PHONE the permission is requested; otherwise the call intent is started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous and this method does not dial on this path.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        } else {
            String dial = "tel:" + "5550100100";
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(dial));
            // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Replaces whatever is in frame_container, and addToBackStack(null) lets Back pop the fragment
     * rather than leave the activity.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // flash is null if banners never loaded, so interrupt is only called on a thread that was
        // started.
        if (flash != null) {
            flash.interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the grid each time the activity comes to the foreground, including right after
        // onCreate on first start.
        homeDisplay(AppConstants.HOMEURL);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is always followed by onStart and onResume, so returning from a stopped state
        // sends the home request twice.
        homeDisplay(AppConstants.HOMEURL);
    }
}
