// Stand-in for the music service's backend, which cannot be had here: the catalogue it serves,
// read from /stubserver/catalogue.json on the class path. Read-only after loading.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalogue {

    /** Length in seconds of the clip that every track and video really plays (media/tone.mp3). */
    static final int CLIP_SECONDS = 2;
    /** Seconds a subscriber-only item plays before the app stops a non-subscriber. */
    static final int FREE_STREAM_SECONDS = 1;

    static final class Artist {
        int id, followers;
        String title, artistType, description;
        long[] similar = {};
    }

    static final class Album {
        int id, artistId, categoryId, followers;
        String title, releasedDate, director, producer, writer;
    }

    /** A track ({@code FULLTRACK}) or a video ({@code VIDEO}). */
    static final class Content {
        long id, videoId;
        int albumId, artistId, isFree, streamCount, fanHits;
        String type, title;

        boolean isVideo() {
            return "VIDEO".equals(type);
        }
    }

    /** An editorial playlist: of tracks, or (type ALBUM) of albums. */
    static final class Playlist {
        int id, followers;
        String title, type, description;
        long[] contentIds = {};
        long[] albumIds = {};

        boolean ofAlbums() {
            return "ALBUM".equalsIgnoreCase(type);
        }
    }

    /** A home section; {@code ids} are album, artist, playlist or content ids, by {@code type}. */
    static final class Section {
        int id;
        String title, titleKhr, type;
        long[] ids = {};
    }

    static final class Banner {
        int id, albumId, categoryId, isMain;
        long contentId;
        String title, type, categoryTitle;
    }

    static final class Mood {
        int id;
        String title, titleKhr, description, thumbnail;
        long[] contentIds = {};
    }

    static final class SubscriptionPackage {
        int id, packageid, status;
        double price;
        long priceWithTax;
        String name, description, successSms;
    }

    private static final class Data {
        List<Artist> artists = List.of();
        List<Album> albums = List.of();
        List<Content> contents = List.of();
        List<Playlist> playlists = List.of();
        List<Section> sections = List.of();
        List<Banner> banners = List.of();
        List<Mood> moods = List.of();
        List<SubscriptionPackage> packages = List.of();
    }

    final List<Artist> artists;
    final List<Album> albums;
    final List<Content> contents;
    final List<Playlist> playlists;
    final List<Section> sections;
    final List<Banner> banners;
    final List<Mood> moods;
    final List<SubscriptionPackage> packages;
    private final Map<Long, Artist> artistById;
    private final Map<Long, Album> albumById;
    private final Map<Long, Content> contentById;
    private final Map<Long, Playlist> playlistById;
    private final Map<Long, Section> sectionById;
    private final Map<Long, Mood> moodById;

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/stubserver/catalogue.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/catalogue.json is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalogue(new Gson().fromJson(reader, Data.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the catalogue", e);
        }
    }

    private Catalogue(Data d) {
        artists = d.artists;
        albums = d.albums;
        contents = d.contents;
        playlists = d.playlists;
        sections = d.sections;
        banners = d.banners;
        moods = d.moods;
        packages = d.packages;
        artistById = index(artists, a -> (long) a.id);
        albumById = index(albums, a -> (long) a.id);
        contentById = index(contents, c -> c.id);
        playlistById = index(playlists, p -> (long) p.id);
        sectionById = index(sections, s -> (long) s.id);
        moodById = index(moods, m -> (long) m.id);
    }

    private static <T> Map<Long, T> index(List<T> items, Function<T, Long> id) {
        Map<Long, T> map = new LinkedHashMap<>();
        for (T item : items) map.put(id.apply(item), item);
        return map;
    }

    Artist artist(long id) { return artistById.get(id); }
    Album album(long id) { return albumById.get(id); }
    Content content(long id) { return contentById.get(id); }
    Playlist playlist(long id) { return playlistById.get(id); }
    Section section(long id) { return sectionById.get(id); }
    Mood mood(long id) { return moodById.get(id); }

    SubscriptionPackage packageByPackageId(int packageid) {
        return packages.stream().filter(p -> p.packageid == packageid).findFirst().orElse(null);
    }

    /** The items with these ids, in this order; unknown ids are skipped. */
    static <T> List<T> pick(long[] ids, LongFunction<T> lookup) {
        List<T> list = new ArrayList<>();
        for (long id : ids) {
            T item = lookup.apply(id);
            if (item != null) list.add(item);
        }
        return list;
    }

    List<Content> tracks(Predicate<Content> filter) {
        return contents.stream().filter(c -> !c.isVideo() && filter.test(c)).collect(Collectors.toList());
    }

    /** The artist's albums, latest release first. */
    List<Album> albumsOf(int artistId) {
        return albums.stream().filter(a -> a.artistId == artistId)
                .sorted(Comparator.comparing((Album a) -> a.releasedDate).reversed())
                .collect(Collectors.toList());
    }

    /** Other tracks for a track (same artist first), other videos for a video. */
    List<Content> similar(Content c) {
        if (c.isVideo()) return contents.stream().filter(v -> v.isVideo() && v.id != c.id).collect(Collectors.toList());
        List<Content> list = tracks(t -> t.id != c.id && t.artistId == c.artistId);
        list.addAll(tracks(t -> t.artistId != c.artistId));
        return list;
    }

    /** Case-insensitive substring test; an empty keyword matches nothing. */
    static boolean matches(String title, String keyword) {
        return !keyword.isEmpty() && title != null
                && title.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }
}
