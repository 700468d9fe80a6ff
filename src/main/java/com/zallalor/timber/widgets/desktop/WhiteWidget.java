/*
 * Behaves the same as StandardWidget, drawn with the white widget layout.
 */
package com.zallalor.timber.widgets.desktop;

import com.dornenix.jazzmusic.R;

public class WhiteWidget extends StandardWidget {

    @Override
    int getLayoutRes() {
        return R.layout.widget_white;
    }

}
