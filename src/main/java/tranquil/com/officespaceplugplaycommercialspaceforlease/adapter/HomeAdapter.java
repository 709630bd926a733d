/*
 * Binds HomeList items to rows showing a title and an image from the home_list_item layout.
 * getView reuses a recycled row when given one and otherwise inflates a new one, then sets the
 * title text and has Picasso load the item's image URL into the image view. The menu id each
 * HomeList carries is not read here.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tranquil.com.officespaceplugplaycommercialspaceforlease.R;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.HomeList;

public class HomeAdapter extends BaseAdapter {
    ArrayList<HomeList> homeLists = new ArrayList<HomeList>();
    LayoutInflater inflater;
    Activity activity;

    public HomeAdapter(Activity activity, ArrayList<HomeList> homeLists) {
        this.activity = activity;
        // The caller's list is kept by reference; edits to it appear after notifyDataSetChanged.
        this.homeLists = homeLists;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return homeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return homeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.home_list_item, null);
        }
        TextView homeTittle = view.findViewById(R.id.homeTittle);
        ImageView homeImageview = view.findViewById(R.id.homeImage);
        homeTittle.setText(homeLists.get(position).getHomeTittle());
        String homeImage = homeLists.get(position).getHomeImage();
        // Picasso replaces any earlier request aimed at the same image view, so a recycled row
        // shows its new item's image.
        Picasso.with(activity).load(homeImage).into(homeImageview);

        return view;
    }
}
