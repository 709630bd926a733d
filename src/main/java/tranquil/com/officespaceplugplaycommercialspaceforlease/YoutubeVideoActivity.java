/*
 * Opens the "Link" extra with whatever app handles ACTION_VIEW, then closes at once, so the back
 * button skips this screen.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the video given as "Link" to the system's player and closes.
 */
public class YoutubeVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because Uri.parse throws on null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("Link"))));
        finish();
    }
}
