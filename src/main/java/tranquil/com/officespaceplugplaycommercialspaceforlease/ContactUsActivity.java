/*
 * Shows a static contact screen: it puts its title in the shared header, makes the header's back
 * button visible and has that button close the screen, with no other state or calls.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the company's phone and email.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.headerTittle)).setText("Contact Us");
        ImageView backBtn = findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this one; nothing else is saved.
                finish();
            }
        });
    }
}
