/*
 * Resolves the app's data-binding layouts to their binding classes, and back again. getDataBinder
 * turns an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the one string that layout must carry and constructs the matching
 * binding, or returns null for ids the app does not own. getLayoutId runs the other way, from a
 * root tag to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString names variable
 * ids through InnerBrLookup. The local constants, both lookup tables and the switch must list the
 * same 23 layouts.
 */
package com.dornenix.jazzmusic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.databinding.ActivityMainWebviewBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentAboutBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentArtistdetailBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentContentdetailBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentHomeBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentLoginBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentMediaBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentMoremediacontentBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentMoreoptionsBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentMyaccountBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentMymusicBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentPlaylistAlbumBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentPlaylistBottomSheetDialogBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentPlaylistdetailBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentPrivacypolicyBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentSearchBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentSearchResponseBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentSettingsBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentSongBottomSheetDialogBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentVideoBindingImpl;
import com.dornenix.jazzmusic.databinding.FragmentVideoplayerBindingImpl;
import com.dornenix.jazzmusic.databinding.LayoutTopBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding generator
 * would have. A layout is recognised by its R.layout id, and its root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as a layout that is not the app's. A constant of 0 would make its
     * layout unreachable, and each value needs a distinct case in the switch.
     */
    private static final int LAYOUT_ACTIVITYMAINWEBVIEW = 1;
    private static final int LAYOUT_FRAGMENTABOUT = 2;
    private static final int LAYOUT_FRAGMENTARTISTDETAIL = 3;
    private static final int LAYOUT_FRAGMENTCONTENTDETAIL = 4;
    private static final int LAYOUT_FRAGMENTHOME = 5;
    private static final int LAYOUT_FRAGMENTLOGIN = 6;
    private static final int LAYOUT_FRAGMENTMEDIA = 7;
    private static final int LAYOUT_FRAGMENTMOREMEDIACONTENT = 8;
    private static final int LAYOUT_FRAGMENTMOREOPTIONS = 9;
    private static final int LAYOUT_FRAGMENTMYACCOUNT = 10;
    private static final int LAYOUT_FRAGMENTMYMUSIC = 11;
    private static final int LAYOUT_FRAGMENTPLAYLISTALBUM = 12;
    private static final int LAYOUT_FRAGMENTPLAYLISTBOTTOMSHEETDIALOG = 13;
    private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 14;
    private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 15;
    private static final int LAYOUT_FRAGMENTSEARCH = 16;
    private static final int LAYOUT_FRAGMENTSEARCHRESPONSE = 17;
    private static final int LAYOUT_FRAGMENTSETTINGS = 18;
    private static final int LAYOUT_FRAGMENTSONGBOTTOMSHEETDIALOG = 19;
    private static final int LAYOUT_FRAGMENTUSERPLAYLISTS = 20;
    private static final int LAYOUT_FRAGMENTVIDEO = 21;
    private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 22;
    /**
     * Adding a layout needs a constant here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
     * getDataBinder and a tag entry in InnerLayoutIdLookup. If one is left out, getDataBinder
     * returns null or getLayoutId returns 0 for that layout.
     */
    private static final int LAYOUT_LAYOUTTOPBANNER = 23;

    /**
     * Keyed by R.layout id and valued by local number; the initial capacity of 23 gives one slot
     * per layout, so the static block fills it without the array growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

    static {
        // R.layout ids are resource ids rather than small numbers, so each is mapped to the local
        // number that the switch in getDataBinder branches on.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.activity_main_webview, LAYOUT_ACTIVITYMAINWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_artistdetail, LAYOUT_FRAGMENTARTISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_contentdetail, LAYOUT_FRAGMENTCONTENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_moremediacontent, LAYOUT_FRAGMENTMOREMEDIACONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_moreoptions, LAYOUT_FRAGMENTMOREOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_myaccount, LAYOUT_FRAGMENTMYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_mymusic, LAYOUT_FRAGMENTMYMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_playlist_album, LAYOUT_FRAGMENTPLAYLISTALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_playlist_bottom_sheet_dialog, LAYOUT_FRAGMENTPLAYLISTBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_playlistdetail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_privacypolicy, LAYOUT_FRAGMENTPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_search_response, LAYOUT_FRAGMENTSEARCHRESPONSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_song_bottom_sheet_dialog, LAYOUT_FRAGMENTSONGBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_userplaylists, LAYOUT_FRAGMENTUSERPLAYLISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.fragment_videoplayer, LAYOUT_FRAGMENTVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornenix.jazzmusic.R.layout.layout_top_banner, LAYOUT_LAYOUTTOPBANNER);
    }

    /**
     * Called through the merged mapper for the root view of an inflated or bound layout. A binding
     * comes back only when both the layout id and the root's tag belong to the same app layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_home gives 5 (LAYOUT_FRAGMENTHOME), while an id from another
        // module is absent and gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id that is not the app's gives null, so the merged mapper asks the next one.
        if (localizedLayoutId > 0) {
            // The tag is read before any binding is built, because each binding constructor clears
            // the root's tag with mboundView0.setTag(null) and then calls setRootTag.
            final Object tag = view.getTag();
            // A root without a tag did not come from a data-binding layout, so the mismatch is
            // raised rather than answered with null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares its one expected string with the tag. Calling equals on the
            // literal also makes a non-String tag fail the match, which leads to the
            // IllegalArgumentException instead of a ClassCastException.
            switch (localizedLayoutId) {
                // Every case body either returns or throws, so no case falls through into the
                // next.
                case LAYOUT_ACTIVITYMAINWEBVIEW: {
                    if ("layout/activity_main_webview_0".equals(tag)) {
                        return new ActivityMainWebviewBindingImpl(component, view);
                    }
                    // The message carries the tag actually found, which shows which layout the
                    // view came from when a binding class is used with another layout's root.
                    throw new IllegalArgumentException("The tag for activity_main_webview is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTABOUT: {
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new FragmentAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTARTISTDETAIL: {
                    if ("layout/fragment_artistdetail_0".equals(tag)) {
                        return new FragmentArtistdetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_artistdetail is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONTENTDETAIL: {
                    if ("layout/fragment_contentdetail_0".equals(tag)) {
                        return new FragmentContentdetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contentdetail is invalid. Received: " + tag);
                }
                // Worked case: R.layout.fragment_home maps to 5 and lands here. A root tagged
                // "layout/fragment_home_0" yields a FragmentHomeBindingImpl, while the same id
                // with a root tagged "layout/fragment_about_0" throws, naming fragment_home and
                // the tag received.
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMEDIA: {
                    if ("layout/fragment_media_0".equals(tag)) {
                        return new FragmentMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMOREMEDIACONTENT: {
                    if ("layout/fragment_moremediacontent_0".equals(tag)) {
                        return new FragmentMoremediacontentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_moremediacontent is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMOREOPTIONS: {
                    if ("layout/fragment_moreoptions_0".equals(tag)) {
                        return new FragmentMoreoptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_moreoptions is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMYACCOUNT: {
                    if ("layout/fragment_myaccount_0".equals(tag)) {
                        return new FragmentMyaccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_myaccount is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMYMUSIC: {
                    if ("layout/fragment_mymusic_0".equals(tag)) {
                        return new FragmentMymusicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mymusic is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAYLISTALBUM: {
                    if ("layout/fragment_playlist_album_0".equals(tag)) {
                        return new FragmentPlaylistAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_album is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAYLISTBOTTOMSHEETDIALOG: {
                    if ("layout/fragment_playlist_bottom_sheet_dialog_0".equals(tag)) {
                        return new FragmentPlaylistBottomSheetDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_bottom_sheet_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAYLISTDETAIL: {
                    if ("layout/fragment_playlistdetail_0".equals(tag)) {
                        return new FragmentPlaylistdetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlistdetail is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPRIVACYPOLICY: {
                    if ("layout/fragment_privacypolicy_0".equals(tag)) {
                        return new FragmentPrivacypolicyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacypolicy is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCHRESPONSE: {
                    if ("layout/fragment_search_response_0".equals(tag)) {
                        return new FragmentSearchResponseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_response is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSONGBOTTOMSHEETDIALOG: {
                    if ("layout/fragment_song_bottom_sheet_dialog_0".equals(tag)) {
                        return new FragmentSongBottomSheetDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_song_bottom_sheet_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUSERPLAYLISTS: {
                    if ("layout/fragment_userplaylists_0".equals(tag)) {
                        return new FragmentUserplaylistsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_userplaylists is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEO: {
                    if ("layout/fragment_video_0".equals(tag)) {
                        return new FragmentVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVIDEOPLAYER: {
                    if ("layout/fragment_videoplayer_0".equals(tag)) {
                        return new FragmentVideoplayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_videoplayer is invalid. Received: " + tag);
                }
                // This is the last case. A local number with no case here would leave the switch
                // and return null, just like a layout from another module.
                case LAYOUT_LAYOUTTOPBANNER: {
                    if ("layout/layout_top_banner_0".equals(tag)) {
                        return new LayoutTopBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_top_banner is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids whose lookup gave 0; returning null instead of throwing lets the
        // other mappers in the merge answer for their own layouts.
        return null;
    }

    /**
     * No app layout has a merge root, so there is never more than one root view to bind.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * This reverses getDataBinder's lookup, going from a root's tag string to the app's R.layout
     * id, with 0 meaning that no app layout uses that tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 at once, the same result an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        // The first call here initialises the nested holder class, so the map is built only when a
        // tag is first looked up. For example, "layout/fragment_video_0" gives
        // R.layout.fragment_video.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key yields null, which the check turns into 0 before unboxing to int;
        // returning tmpVal directly would throw when it is null.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id into its name; any id outside 0 to 2 gives null, since SparseArray.get
     * returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The merging mapper adds each mapper returned here, so the base-adapters library's layouts
     * are resolved without this class listing them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variable ids: dto is 1, obj is 2.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 3 covers ids 0 to 2.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 is the reserved "_all" entry, placed ahead of the layout variable ids.
            sKeys.put(0, "_all");
            sKeys.put(1, "dto");
            sKeys.put(2, "obj");
        }
    }

    /**
     * Keeping the tag-to-layout table in its own nested class means the JVM builds it on first
     * access from getLayoutId, not when the mapper is loaded.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A capacity of 23 rounds up to a 32-slot table whose resize threshold, at the default
         * 0.75 load factor, is 24, so the 23 entries fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            // Each key is the same tag that getDataBinder checks for that layout, so a tag read
            // from a root maps back to the id it would be validated against.
            sKeys.put("layout/activity_main_webview_0", com.dornenix.jazzmusic.R.layout.activity_main_webview);
            sKeys.put("layout/fragment_about_0", com.dornenix.jazzmusic.R.layout.fragment_about);
            sKeys.put("layout/fragment_artistdetail_0", com.dornenix.jazzmusic.R.layout.fragment_artistdetail);
            sKeys.put("layout/fragment_contentdetail_0", com.dornenix.jazzmusic.R.layout.fragment_contentdetail);
            sKeys.put("layout/fragment_home_0", com.dornenix.jazzmusic.R.layout.fragment_home);
            sKeys.put("layout/fragment_login_0", com.dornenix.jazzmusic.R.layout.fragment_login);
            sKeys.put("layout/fragment_media_0", com.dornenix.jazzmusic.R.layout.fragment_media);
            sKeys.put("layout/fragment_moremediacontent_0", com.dornenix.jazzmusic.R.layout.fragment_moremediacontent);
            sKeys.put("layout/fragment_moreoptions_0", com.dornenix.jazzmusic.R.layout.fragment_moreoptions);
            sKeys.put("layout/fragment_myaccount_0", com.dornenix.jazzmusic.R.layout.fragment_myaccount);
            sKeys.put("layout/fragment_mymusic_0", com.dornenix.jazzmusic.R.layout.fragment_mymusic);
            sKeys.put("layout/fragment_playlist_album_0", com.dornenix.jazzmusic.R.layout.fragment_playlist_album);
            sKeys.put("layout/fragment_playlist_bottom_sheet_dialog_0", com.dornenix.jazzmusic.R.layout.fragment_playlist_bottom_sheet_dialog);
            sKeys.put("layout/fragment_playlistdetail_0", com.dornenix.jazzmusic.R.layout.fragment_playlistdetail);
            sKeys.put("layout/fragment_privacypolicy_0", com.dornenix.jazzmusic.R.layout.fragment_privacypolicy);
            sKeys.put("layout/fragment_search_0", com.dornenix.jazzmusic.R.layout.fragment_search);
            sKeys.put("layout/fragment_search_response_0", com.dornenix.jazzmusic.R.layout.fragment_search_response);
            sKeys.put("layout/fragment_settings_0", com.dornenix.jazzmusic.R.layout.fragment_settings);
            sKeys.put("layout/fragment_song_bottom_sheet_dialog_0", com.dornenix.jazzmusic.R.layout.fragment_song_bottom_sheet_dialog);
            sKeys.put("layout/fragment_userplaylists_0", com.dornenix.jazzmusic.R.layout.fragment_userplaylists);
            sKeys.put("layout/fragment_video_0", com.dornenix.jazzmusic.R.layout.fragment_video);
            sKeys.put("layout/fragment_videoplayer_0", com.dornenix.jazzmusic.R.layout.fragment_videoplayer);
            // When a layout is added or its file renamed, the key typed here must match the string
            // in its switch case exactly, or the two lookups disagree about that layout.
            sKeys.put("layout/layout_top_banner_0", com.dornenix.jazzmusic.R.layout.layout_top_banner);
        }
    }
}
