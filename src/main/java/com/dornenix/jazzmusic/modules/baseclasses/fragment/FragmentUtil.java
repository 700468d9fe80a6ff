package com.dornenix.jazzmusic.modules.baseclasses.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornenix.jazzmusic.R;

/**
 * All fragment navigation of an activity. The screens live in R.id.main_container with a back
 * stack: the tab's root fragment sits at the bottom, outside the stack, and every next screen is
 * pushed on top of it. VideoFragment lives apart in R.id.player_container, over the screens, and
 * is never on the back stack. The drawer fragment goes in R.id.drawer_container.
 * Transactions are committed asynchronously, so a call made in onCreate runs once the activity's
 * final content view (and its containers) is in place. Main-container transactions allow
 * reordering, so popping the whole stack and placing a new root run as one step: the screens
 * popped on the way are not brought back to life in between.
 */
public class FragmentUtil {

    private FragmentManager fragmentManager;

    public FragmentUtil(AppCompatActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Empties the back stack and makes the fragment the root of the main container.
     */
    public void replaceBaseFragment(Fragment fragment) {
        // A null name with INCLUSIVE pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.main_container, fragment)
                .commit();
    }

    /**
     * Pushes the fragment over the current screen; back returns to the current one.
     */
    public void addNextFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.main_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Same as addNextFragment.
     */
    public void gotoNextFragment(Fragment fragment) {
        addNextFragment(fragment);
    }

    /**
     * Pops the top screen, if any.
     */
    public void goBackFragment() {
        fragmentManager.popBackStack();
    }

    public void removeCurrentFragment() {
        fragmentManager.popBackStack();
    }

    /**
     * The fragment shown in the main container, or null before the first one is placed.
     */
    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(R.id.main_container);
    }

    /**
     * Number of screens pushed over the tab's root; 0 at the root.
     */
    public int getBackstackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * Shows the player fragment, replacing any player already shown.
     */
    public void gotoPlayerFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.player_container, fragment)
                .commit();
    }

    /**
     * The fragment in the player container, or null when no player is shown.
     */
    public Fragment getPlayerFragment() {
        return fragmentManager.findFragmentById(R.id.player_container);
    }

    public void removePlayerFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commit();
    }

    public void replaceDrawerFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.drawer_container, fragment)
                .commit();
    }
}
