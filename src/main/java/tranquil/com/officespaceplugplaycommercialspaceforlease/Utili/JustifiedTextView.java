/*
 * Provides a TextView that uses the platform's inter-word justification when available, with
 * helpers for pixel line spacing and for setting the gravity that positions unjustified lines.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.Utili;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose lines are justified, stretched to the full width.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Older versions have no justification and show the text as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    // Extra space between lines, in pixels.
    public void setLineSpacing(int spacing) {
        // A multiplier of 1 keeps the font's normal line height, so a spacing of 4 adds exactly 4
        // pixels between lines.
        setLineSpacing(spacing, 1f);
    }

    // Where the last line of each paragraph starts.
    public void setAlignment(Paint.Align align) {
        // CENTER maps to centred, RIGHT to end, and LEFT, or null, falls through to start.
        setGravity(align == Paint.Align.CENTER ? Gravity.CENTER_HORIZONTAL : align == Paint.Align.RIGHT ? Gravity.END : Gravity.START);
    }
}
