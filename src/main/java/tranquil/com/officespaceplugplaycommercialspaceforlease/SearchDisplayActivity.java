/*
 * A search screen with two server requests on the shared Volley queue. onCreate wires the header
 * and buttons and asks once for suggestions, which become the field's dropdown once the reply
 * arrives. The search button trims and URL-encodes the typed text, then replaces the result list
 * with the server's matches. Each screen instance keeps its own views and lists, so two open
 * search screens do not affect each other. Both buttons are routed through the one onClick.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import tranquil.com.officespaceplugplaycommercialspaceforlease.adapter.SearchAdapter;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SearchList;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SearchSuggestionItemsList;

/**
 * Search screen: the server's suggestions are offered while typing, and a search lists the
 * server's matching items.
 */
public class SearchDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The dropdown source is set by the suggestions reply; typing before it arrives offers
     * nothing.
     */
    AutoCompleteTextView searchACTV;
    ListView searchLV;
    /**
     * Filled once per screen by suggestions(); it starts empty.
     */
    ArrayList<SearchSuggestionItemsList> suggestionItemsLists = new ArrayList<SearchSuggestionItemsList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_display);
        ((TextView) findViewById(R.id.headerTittle)).setText("Search");
        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        findViewById(R.id.searchBtn).setOnClickListener(this);
        searchACTV = findViewById(R.id.searchACTV);
        searchLV = findViewById(R.id.searchLV);
        // Requested once, when the screen is created.
        suggestions(AppConstants.SUGGESTIONS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBtn:
                // Trimmed, so text made only of spaces counts as empty; the trimmed text is also
                // what gets searched.
                String text = searchACTV.getText().toString().trim();
                if (text.isEmpty()) {
                    Utilites.showToastMessage(this, "Please enter text to search");
                } else {
                    // Uri.encode escapes the text for the query, so "co working" is sent as
                    // "co%20working".
                    search(AppConstants.SEARCH + Uri.encode(text));
                }
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    private void suggestions(String url) {
        JsonArrayRequest strReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<String> names = new ArrayList<String>();
                for (int i = 0; i < response.length(); i++) {
                    // Each entry's "suggestion" string, or "" if the key is missing, becomes one
                    // SearchSuggestionItemsList.
                    suggestionItemsLists.add(new SearchSuggestionItemsList(response.optJSONObject(i).optString("suggestion")));
                    // get(i) matches the entry just added because the field list starts empty and
                    // this method runs only once per screen.
                    names.add(suggestionItemsLists.get(i).getSuggestionName());
                }
                // Only the names go to the dropdown, in reply order.
                searchACTV.setAdapter(new ArrayAdapter<String>(SearchDisplayActivity.this, android.R.layout.simple_dropdown_item_1line, names));
            }
        }, null);
        // No error listener is given, so a failed suggestions request shows nothing to the user.
        AppSingleton.getInstance(this).addToRequestQueue(strReq, "suggestions");
    }

    private void search(String url) {
        JsonArrayRequest strReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A fresh list for each search, so each result set replaces the last instead of
                // adding to it.
                ArrayList<SearchList> searchLists = new ArrayList<SearchList>();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        searchLists.add(new SearchList(obj.optString("title"), obj.optString("description")));
                    }
                } catch (JSONException e) {
                    // A bad entry ends parsing, but results gathered before it are still shown.
                    e.printStackTrace();
                }
                // An empty reply, or one whose first entry fails to parse, gets the toast and an
                // empty adapter, which clears the previous results.
                if (searchLists.isEmpty()) {
                    Utilites.showToastMessage(SearchDisplayActivity.this, "No results found");
                }
                // Rows come from the title and description only.
                searchLV.setAdapter(new SearchAdapter(SearchDisplayActivity.this, searchLists));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utilites.showToastMessage(SearchDisplayActivity.this, "Something went wrong at server side");
            }
        });
        // Every search is queued; nothing cancels an earlier one, so replies fill the list in the
        // order they arrive.
        AppSingleton.getInstance(this).addToRequestQueue(strReq, "search");
    }
}
