package com.dornenix.jazzmusic.modules.baseclasses.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.jazzmusic.R;

/**
 * A screen that runs the host's toolbar: title, background, the app icon and an optional menu
 * image. The toolbar views are looked up in the activity's current view tree on every call, never
 * through getSupportActionBar(): bottom-nav activities set their layout twice, and the action bar
 * keeps the toolbar of the first, detached, layout. Hosts without these views are left alone.
 */
public abstract class BaseToolbarFragment extends BaseFragment {

    public abstract String getTitle();

    public abstract boolean isShowToolbarIcon();

    /**
     * Shows the toolbar for this screen: its title, the app icon when isShowToolbarIcon() says so,
     * and no menu image. Called from onCreateView, before this fragment's view exists.
     *
     * @param screenBackground drawable behind the screens (the main container); 0 keeps the
     *                         current one, as child pages of another screen pass
     * @param toolbarBackground drawable or colour resource for the toolbar
     */
    public void setToolbarColorAndBacgroundImage(int screenBackground, int toolbarBackground) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (screenBackground != 0) {
            View container = activity.findViewById(R.id.main_container);
            if (container != null) {
                container.setBackgroundResource(screenBackground);
            }
        }
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        // The action bar would add the activity label next to our own title.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        toolbar.setBackgroundResource(toolbarBackground);
        toolbar.setVisibility(View.VISIBLE);

        View icon = activity.findViewById(R.id.ivToolbarIcon);
        if (icon != null) {
            icon.setVisibility(isShowToolbarIcon() ? View.VISIBLE : View.GONE);
        }
        ViewGroup menu = activity.findViewById(R.id.llToolbarMenu);
        if (menu != null) {
            menu.removeAllViews();
        }
        getToolbarUtil().setTitle(getTitle());
    }

    public void hideToolbar() {
        if (getActivity() == null) {
            return;
        }
        View toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Puts one tappable image at the end of the toolbar, replacing the one shown before, so
     * calling it on every resume shows it once.
     */
    public void addMenuItemImage(int drawable, View.OnClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        ViewGroup menu = getActivity().findViewById(R.id.llToolbarMenu);
        if (menu == null) {
            return;
        }
        menu.removeAllViews();
        ImageView item = new ImageView(getActivity());
        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_menu_item_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        item.setLayoutParams(params);
        int padding = getResources().getDimensionPixelSize(R.dimen.toolbar_menu_item_padding);
        item.setPadding(padding, padding, padding, padding);
        item.setScaleType(ImageView.ScaleType.FIT_CENTER);
        item.setImageResource(drawable);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    public ToolbarUtil getToolbarUtil() {
        return new ToolbarUtil(getActivity());
    }

    /**
     * Changes the title shown in the host toolbar after the screen is set up.
     */
    public static class ToolbarUtil {

        private Activity activity;

        ToolbarUtil(Activity activity) {
            this.activity = activity;
        }

        public void setTitle(String title) {
            if (activity == null) {
                return;
            }
            TextView tvTitle = activity.findViewById(R.id.tvToolbarTitle);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }
}
