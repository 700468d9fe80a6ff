/*
 * Keeps decoded API responses in one in-memory LRU cache for the whole process, so screens can
 * reuse home sections, banners, moods, genres, section content and albums without refetching. Each
 * put/get pair builds a string key from a fixed prefix plus an optional id, and the getter casts
 * the cached Object back to the type its putter stored. A miss, or an entry that has been evicted,
 * returns null. The cache lives only in memory and is separate from the SharedPref-backed classes.
 */
package com.dornenix.jazzmusic.sharedprefs;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.BannersApiResponseDto;
import com.dornenix.jazzmusic.models.ContentApiResponseDto;
import com.dornenix.jazzmusic.models.HomeSectionResponseDto;
import com.dornenix.jazzmusic.models.MoodApiResponseDto;
import com.dornenix.jazzmusic.models.SectionsApiResponseDto;
import com.dornenix.jazzmusic.models.genres.GetAllGenresResponse;

@SuppressWarnings("all")
public class CacheManager {
    /**
     * Shared by all callers through the single instance. Entries stay until LRU eviction, clear(),
     * clearHomeCache() or a put on the same key.
     */
    private LruCache<String, Object> cache;
    private static CacheManager cacheManager;

    /**
     * The 4194304 limit is measured by LruCache.sizeOf(String, Object), which is not overridden
     * here and so counts each entry as 1.
     */
    private CacheManager() {
        cache = new LruCache<String, Object>(4194304) {
            // Overload taking a Bitmap; LruCache itself never calls it
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Creates the instance lazily on the first call. Every later call returns that same object, so
     * all callers see the same entries.
     */
    public static CacheManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }

    public void clear() {
        Log.d("CacheManager", "Cache Cleared");
        if (cache != null)
            cache.evictAll();
    }

    /**
     * The key is "sections:" plus the type, so getSections("top") reads "sections:top". This key
     * never collides with the plain "sections" key used by getAllSections.
     */
    public SectionsApiResponseDto getSections(String sectionType) {

        return (SectionsApiResponseDto) cache.get("sections:" + sectionType);
    }

    public void putSections(String sectionType, SectionsApiResponseDto obj) {
        cache.put("sections:" + sectionType, obj);
    }

    public HomeSectionResponseDto getAllSections() {
        return (HomeSectionResponseDto) cache.get("sections");
    }

    public void putAllSections(HomeSectionResponseDto obj) {
        cache.put("sections", obj);
    }

    /**
     * Drops only the home-screen keys "sections" and "banners". Per-type sections, section
     * content, albums, moods and genres stay cached.
     */
    public void clearHomeCache() {
        if (cache != null) {
            cache.remove("sections");
            cache.remove("banners");
        }
    }

    /**
     * Uses the singular "section:" prefix, so section 5 maps to "section:5", separate from
     * "sections:5".
     */
    public ContentApiResponseDto getSectionContent(int section_id) {
        return (ContentApiResponseDto) cache.get("section:" + section_id);
    }

    public void putSectionContent(int section_id, ContentApiResponseDto obj) {
        cache.put("section:" + section_id, obj);
    }

    public AlbumApiResponse getSectionPlayListContent(int albumId) {
        return (AlbumApiResponse) cache.get("album:" + albumId);
    }

    public void putSectionPlayListContent(int albumId, AlbumApiResponse obj) {
        cache.put("album:" + albumId, obj);
    }

    public MoodApiResponseDto getActiveMoods() {
        return (MoodApiResponseDto) cache.get("moods");
    }

    public void putActiveMoods(MoodApiResponseDto obj) {
        cache.put("moods", obj);
    }

    public BannersApiResponseDto getAllBanners() {
        return (BannersApiResponseDto) cache.get("banners");
    }

    public void putAllBanners(BannersApiResponseDto obj) {
        cache.put("banners", obj);
    }

    public GetAllGenresResponse getAllGenres() {
        return (GetAllGenresResponse) cache.get("genres");
    }

    public void putAllGenres(GetAllGenresResponse obj) {
        cache.put("genres", obj);
    }
}
