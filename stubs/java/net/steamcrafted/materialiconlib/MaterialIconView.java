/*
 * Stand-in for the MaterialIconLib library (net.steamcrafted.materialiconlib), which cannot be had
 * here: no registry serves it. The app uses the view only as an ImageView (the now-playing
 * previous/next buttons), so it is a plain ImageView whose picture comes from the layout.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
