/*
 * Runs the launcher screen under Robolectric's native graphics, with the local server up, and
 * reports what the screen shows. It prints every visible text, depth-first, using the hint in
 * brackets when a field is empty, and writes the drawn window to target/launcher.png.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the stand-in server and the launcher screen, prints the texts it shows and
 * saves its picture as target/launcher.png. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        // The decor view covers the whole window, so both the printout and the picture include
        // everything around the layout as well.
        View screen = Robolectric.buildActivity(GuestLoginActivity.class).setup().get().getWindow().getDecorView();
        print(screen);
        // Uses the size the view got from layout during setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launcher.png");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // The loop condition tests for ViewGroup, so a plain view runs zero rounds.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
