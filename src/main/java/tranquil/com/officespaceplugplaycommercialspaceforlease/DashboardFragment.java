/*
 * Loads one home menu's items from the server and shows them in a list. onCreateView inflates the
 * layout, finds the list and builds the request URL from the "menu_id" argument. dashboardDisplay
 * queues a Volley request on the shared queue. Its reply, delivered on the main thread, is turned
 * into DashboardList rows, and each item's fields are also copied into the "prefs" preferences
 * before a new DashboardAdapter is set. Both callbacks first check that the fragment still has an
 * activity.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppConstants;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.AppSingleton;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.adapter.DashboardAdapter;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.DashboardList;

/**
 * Lists the items of the home menu given as "menu_id".
 */
public class DashboardFragment extends Fragment {
    /**
     * Assigned in onCreateView before any request is sent, so the reply callbacks can use it.
     */
    ListView dashboardLV;
    /**
     * Reused by every reply to this fragment; the adapter is given this same list object.
     */
    ArrayList<DashboardList> dashboardLists = new ArrayList<DashboardList>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        dashboardLV = view.findViewById(R.id.dashboardLV);
        // The fragment must be created with arguments holding "menu_id". Without arguments,
        // getArguments() returns null and this line throws. For menu "3" the request goes to
        // DASHBOARD followed by "3", the value of the query parameter that constant ends with.
        dashboardDisplay(AppConstants.DASHBOARD + getArguments().getString("menu_id"));
        return view;
    }

    private void dashboardDisplay(String url) {
        JsonArrayRequest strReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The fragment may have left its screen while the request was out.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Clearing first keeps a repeated reply from doubling the rows, since the list
                    // field outlives each response.
                    dashboardLists.clear();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        // optString gives "" for a missing key, so an item without a banner still
                        // makes a row.
                        String banner = obj.optString("banner_pic");
                        // DashboardAdapter reads these in its constructor; the content type is the
                        // same for every item of a menu.
                        Utilites.setPreference(getActivity(), "title", obj.optString("title"));
                        Utilites.setPreference(getActivity(), "description", obj.optString("description"));
                        Utilites.setPreference(getActivity(), "banner_pic", banner);
                        Utilites.setPreference(getActivity(), "content_type", obj.optString("content_type"));
                        Utilites.setPreference(getActivity(), "video", obj.optString("video"));
                        // banner_pic fills both the image and the thumbnail slot of DashboardList;
                        // the video link is passed as given.
                        dashboardLists.add(new DashboardList(obj.optString("title"), obj.optString("description"), banner, banner, obj.optString("video")));
                    }
                    // An empty array still goes on to set an adapter, so an empty list replaces
                    // whatever was shown before.
                    if (dashboardLists.isEmpty()) {
                        Utilites.showToastMessage(getActivity(), "No Data Found");
                    }
                    // The adapter must be built after the loop, because its constructor reads the
                    // preferences the loop has just written.
                    dashboardLV.setAdapter(new DashboardAdapter(getActivity(), dashboardLists));
                } catch (JSONException e) {
                    // A malformed entry stops the loop. Rows parsed before it stay in the field,
                    // but no adapter is set for this reply.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without this guard, an error arriving after the fragment has left its screen
                // would hand a null context to the toast.
                if (getActivity() != null) {
                    Utilites.showToastMessage(getActivity(), "Something went wrong at server side");
                }
            }
        });
        // getActivity() is non-null here because this runs from onCreateView. AppSingleton only
        // uses the context on its first call.
        AppSingleton.getInstance(getActivity()).addToRequestQueue(strReq, "dashboard");
    }
}
