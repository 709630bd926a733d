/*
 * Provides a GridView that can measure itself at full content height. While not expanded, it
 * measures like a plain GridView. Once setExpanded(true) is called, the next measure pass lays out
 * every row and stores that height in the layout params.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.Utili;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures tall enough to show all its rows, so it can sit in a
 * scrolling screen.
 */
public class ExpandableHeightGridView extends GridView {
    /**
     * False by default, so the view behaves like a normal GridView until setExpanded(true).
     */
    boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a measure spec can carry, so every row is laid out.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            // Writing the measured height into the layout params makes the parent give the grid
            // its full height. This needs layout params to be present, which is the case once the
            // view is in a layout.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass; this method does not ask for one.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
