/*
 * Supplies one ViewPager page per SliderList entry, each page an image that Picasso loads from the
 * entry's pic URL. instantiateItem inflates a page, adds it to the container and returns the view
 * itself as the page key. That is why isViewFromObject matches by identity and destroyItem casts
 * the key back to a View to remove it. Pages are created and removed as the pager asks, with no
 * reuse.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tranquil.com.officespaceplugplaycommercialspaceforlease.R;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SliderList;

public class SliderAdapter extends PagerAdapter {
    LayoutInflater mLayoutInflater;
    ArrayList<SliderList> slidersimageslist = new ArrayList<SliderList>();
    private Activity mactivity;

    public SliderAdapter(Activity activity, ArrayList<SliderList> slidersimageslist) {
        mactivity=activity;
        mLayoutInflater = (LayoutInflater) mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.slidersimageslist = slidersimageslist;
    }

    @Override
    public int getCount() {
        return slidersimageslist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key handed out by instantiateItem is the page view, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is passed for its layout params, but not attached here because the view is
        // added by hand below.
        View itemView = mLayoutInflater.inflate(R.layout.slider_list_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.dbsliderimageview);
        Picasso.with(mactivity).load(slidersimageslist.get(position).getPic()).into(imageView);

        // PagerAdapter expects instantiateItem to add the page itself; without this the page would
        // never show.
        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
