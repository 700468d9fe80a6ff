/*
 * Playlist search tab that only implements the BaseToolbarFragment hooks: no toolbar icon, a null
 * title and ignored extras, with no view-creation method overridden here.
 */
package com.dornenix.jazzmusic.modules.search.responsefragments;

import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;

import java.util.ArrayList;

public class SearchPlaylistFragment extends BaseToolbarFragment {

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
