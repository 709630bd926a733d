/*
 * Binds a list of DashboardList items to list rows, choosing one of four row layouts from a
 * content type kept in the app preferences. The constructor reads that content type, with other
 * preference values, once for the adapter's lifetime. getView inflates or reuses a row, styles the
 * description text, sets the thumbnail to open YoutubeVideoActivity with the item's video link,
 * then shows or hides the title block, image and thumbnail container by content type. Images and
 * thumbnails load through Picasso from URLs held on each item.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tranquil.com.officespaceplugplaycommercialspaceforlease.R;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments.Utilites;
import tranquil.com.officespaceplugplaycommercialspaceforlease.Utili.JustifiedTextView;
import tranquil.com.officespaceplugplaycommercialspaceforlease.YoutubeVideoActivity;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.DashboardList;

public class DashboardAdapter extends BaseAdapter {

    private ArrayList<DashboardList> dashboardLists = new ArrayList<DashboardList>();
    private Activity activity;
    private LayoutInflater inflater;
   private String tittles;
   private String descrptioins;
    private String images;
    private String content_type;
    private String video;
    /**
     * Preferences are read only here, so every row follows the same content type, and a later
     * change to the stored value takes effect only in a new adapter.
     */
    public DashboardAdapter(Activity activity, ArrayList<DashboardList> dashboardLists) {
        this.activity = activity;
        // The caller's list is kept by reference, so later edits to it show up once
        // notifyDataSetChanged is called.
        this.dashboardLists =  dashboardLists;
        inflater = LayoutInflater.from(activity);
        tittles=Utilites.getPreferences(activity,"title");
        descrptioins=Utilites.getPreferences(activity,"description");
        images=Utilites.getPreferences(activity,"banner_pic");
        content_type=Utilites.getPreferences(activity,"content_type");
       video=Utilites.getPreferences(activity,"video");
    }

    @Override
    public int getCount() {
        return dashboardLists.size();
    }

    @Override
    public Object getItem(int position) {
       return dashboardLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row is inflated only when the list passes no recycled view; with a null parent, the
        // root layout params in the XML are not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dashboard_listitem, null);

         TextView dashTittle = convertView.findViewById(R.id.dashTittle);
         TextView dashVideoTittle = convertView.findViewById(R.id.videoTittleTVID);
         YouTubeThumbnailView dashImageThumbnail = convertView.findViewById(R.id.youtubeThumbnail);


         JustifiedTextView dashDescrption = convertView.findViewById(R.id.dashDescrption);
         // Styling is reapplied on every bind, recycled rows included: 14sp, grey text, line
         // spacing 10, left alignment.
         dashDescrption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
         dashDescrption.setTextColor(Color.parseColor("#747474"));
         dashDescrption.setLineSpacing(10);
         dashDescrption.setAlignment(Paint.Align.LEFT);



        // A new listener is set on each bind, replacing the one a recycled row carried, so a tap
        // opens the video of the row's current position, passed as the Link extra.
        dashImageThumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, YoutubeVideoActivity.class);
                intent.putExtra("Link", dashboardLists.get(position).getVideo());
                activity.startActivity(intent);
            }
        });
        ImageView dashImageID = convertView.findViewById(R.id.dashImageID);
        LinearLayout tittleLL = convertView.findViewById(R.id.tittleLL);
        RelativeLayout thumbnailView = convertView.findViewById(R.id.thumbnailView);
        // Values 1 to 4 each pick one layout: 1 image only, 2 title, description and image, 3
        // title and description without image, 4 video thumbnail with its title. Any other value
        // matches no branch, so the row keeps what inflation or its last bind left.
        if (content_type.equals("1"))
        {
            tittleLL.setVisibility(View.GONE);
            dashImageID.setVisibility(View.VISIBLE);
            String dasImage = dashboardLists.get(position).getDasImage();
            Picasso.with(activity).load(dasImage).into(dashImageID);
            thumbnailView.setVisibility(View.GONE);

        }
        if(content_type.equals("2"))
        {
            tittleLL.setVisibility(View.VISIBLE);
            dashImageID.setVisibility(View.VISIBLE);
            dashTittle.setText(dashboardLists.get(position).getDasTittle());
            dashDescrption.setText(dashboardLists.get(position).getDasDesc());
            String dasImage = dashboardLists.get(position).getDasImage();
            Picasso.with(activity).load(dasImage).into(dashImageID);
            thumbnailView.setVisibility(View.GONE);

        }
        if(content_type.equals("3"))
        {
            tittleLL.setVisibility(View.VISIBLE);
            dashImageID.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
            dashTittle.setText(dashboardLists.get(position).getDasTittle());
            dashDescrption.setText(dashboardLists.get(position).getDasDesc());

        }
        if(content_type.equals("4"))
        {
            tittleLL.setVisibility(View.GONE);
            dashImageID.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.VISIBLE);
            dashImageThumbnail.setVisibility(View.VISIBLE);
            // For a video row the title goes to the separate video title view, since the title
            // block is hidden.
            dashVideoTittle.setText(dashboardLists.get(position).getDasTittle());
            String thmbnail = dashboardLists.get(position).getThumbnail();
            // Picasso accepts the YouTubeThumbnailView as an image target, loading the item's
            // thumbnail URL straight into it.
            Picasso.with(activity).load(thmbnail).into(dashImageThumbnail);

        }



        return convertView;
    }

    private static final int RECOVERY_DIALOG_REQUEST = 1;

}
