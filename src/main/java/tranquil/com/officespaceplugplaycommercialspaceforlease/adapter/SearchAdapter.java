/*
 * Binds SearchList items to rows of the search_list_item layout, each showing a title and a
 * description. Rows are reused when the list view passes one in and inflated otherwise, then both
 * text views are set from the item at that position. The constructor also reads the stored
 * description preference into a field.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tranquil.com.officespaceplugplaycommercialspaceforlease.R;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SearchList;

public class SearchAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Activity activity;
    String strDesc;
    /**
     * Public, so outside code can reach and change the list directly; the list view redraws only
     * after notifyDataSetChanged.
     */
    public ArrayList<SearchList> searchLists = new ArrayList<SearchList>();
    int position;
    List<SearchList> arraylist = new ArrayList<SearchList>();

    public SearchAdapter(Activity activity, ArrayList<SearchList> searchLists)
    {
        this.activity = activity;
        // The list is kept by reference rather than copied.
        this.searchLists = searchLists;
        inflater = LayoutInflater.from(activity);
        strDesc=Utilites.getPreferences(activity,"description");
    }

    @Override
    public int getCount() {
        return searchLists.size();
    }

    @Override
    public Object getItem(int position) {
        return searchLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.search_list_item, null);
        }
        TextView searchTittle=view.findViewById(R.id.searchTittle);
        TextView searcDescrption=view.findViewById(R.id.searchDescrption);

        // Both texts are set on every bind, overwriting what a recycled row showed.
        searchTittle.setText(searchLists.get(position).getTittle());
        searcDescrption.setText(searchLists.get(position).getDiscrption());

        strDesc.length();
        return view;
    }

}
