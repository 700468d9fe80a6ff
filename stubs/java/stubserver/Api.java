// Stand-in for the music service's backend, which cannot be had here: every REST endpoint the app
// calls, with the JSON shapes its models read. Each handler runs under the server's lock.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {

    /** Page size the configuration hands out; small, so that paging shows with this catalogue. */
    static final int FETCH_SIZE = 5;
    private static final Gson GSON = new Gson();
    private static final String NO_USER = "Please log in first.";

    /** One request: its headers (names match case-insensitively), path variables, client address. */
    static final class Request {
        final Headers headers;
        final String remoteIp;
        final Map<String, String> vars = new HashMap<>();

        Request(Headers headers, String remoteIp) {
            this.headers = headers;
            this.remoteIp = remoteIp;
        }

        /** The header's value, "" when it is missing. */
        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        int intHeader(String name, int fallback) {
            try {
                return Integer.parseInt(header(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long longHeader(String name) {
            return toLong(header(name));
        }

        String var(String name) {
            return vars.get(name);
        }

        long longVar(String name) {
            return toLong(var(name));
        }

        private static long toLong(String text) {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /** A method and path pattern ({name} segments are variables) and the handler that answers them. */
    static final class Route {
        final String method;
        final String[] pattern;
        final Function<Request, JsonElement> handler;

        Route(String method, String path, Function<Request, JsonElement> handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.handler = handler;
        }

        /** Binds {name} segments into the request's vars when the path matches. */
        boolean matches(String requestMethod, List<String> segments, Request r) {
            if (!method.equals(requestMethod) || pattern.length != segments.size()) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), segments.get(i));
                else if (!p.equals(segments.get(i))) return false;
            }
            r.vars.putAll(vars);
            return true;
        }
    }

    private final Catalogue cat;
    private final Accounts accounts;
    private final String base;

    /** Literal paths come before the patterns that would also match them. */
    final List<Route> routes = List.of(
            route("GET", "number/json", r -> obj("msisdn", "")),
            route("GET", "configuration", this::configuration),
            route("POST", "user/registerDevice", this::registerDevice),
            route("GET", "user/details", this::userDetails),
            route("POST", "user/regPushToken", this::registerPushToken),
            route("POST", "user/{userId}/changeLanguage", this::changeLanguage),
            route("POST", "user/{userId}/durationListened", this::durationListened),
            route("GET", "user/{userId}/likedAndFollowedIdsLists", this::likedAndFollowed),
            route("GET", "user/{userId}/content", this::myContent),
            route("GET", "user/{userId}/albums/followed", this::followedAlbums),
            route("GET", "user/{userId}/playlists/followed", this::followedPlaylists),
            route("GET", "user/{userId}/artists/followed", this::followedArtists),
            route("GET", "sections/home", this::homeSections),
            route("GET", "sections/playlist/{id}", this::playlistData),
            route("GET", "sections/playlist/{id}/content", this::playlistContent),
            route("GET", "sections/{id}/content", this::sectionContent),
            route("GET", "banner/all", this::banners),
            route("GET", "mood/all", this::moods),
            route("GET", "mood/{id}/content", this::moodContent),
            route("POST", "search", this::search),
            route("GET", "album/{id}", this::album),
            route("GET", "album/{id}/content", this::albumContent),
            route("GET", "artist/{id}", this::artist),
            route("GET", "artist/{id}/albums", this::artistAlbums),
            route("GET", "artist/{id}/content", this::artistContent),
            route("GET", "artist/{id}/similar", this::similarArtists),
            route("GET", "content/{id}/similar", this::similarContent),
            route("GET", "playlist/{userId}/list", this::userPlaylists),
            route("GET", "playlist/{userId}/list/{id}", this::userPlaylistContent),
            route("POST", "playlist/{userId}/create", this::createPlaylist),
            route("POST", "playlist/{userId}/delete", this::deletePlaylist),
            route("POST", "playlist/{userId}/add/{contentId}/to/{id}", this::addToPlaylist),
            route("POST", "playlist/{userId}/delete/{contentId}/from/{id}", this::removeFromPlaylist),
            route("GET", "link/stream", this::streamLink),
            route("GET", "link/download", this::downloadLink),
            route("GET", "getIp", r -> reply("00", "OK", r.remoteIp)),
            route("POST", "login/generatePin", r -> sendPin(r, false)),
            route("POST", "login/resendPin", r -> sendPin(r, true)),
            route("POST", "login/verifyPin", this::verifyPin),
            route("POST", "login/social", this::socialLogin),
            route("GET", "susbcription/getPackages", this::packages),
            route("POST", "susbcription/subscribeuser", this::subscribe),
            route("POST", "susbcription/subscribeRbtuser", this::subscribeRbt),
            route("GET", "susbcription/status", this::subscriptionStatus),
            route("POST", "susbcription/unsubscribe", this::unsubscribe),
            route("POST", "{action}/{type}/{id}", this::likeOrFollow));

    Api(Catalogue cat, Accounts accounts, String base) {
        this.cat = cat;
        this.accounts = accounts;
        this.base = base;
    }

    private static Route route(String method, String path, Function<Request, JsonElement> handler) {
        return new Route(method, path, handler);
    }

    // ---- JSON helpers ----

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value != null) o.add((String) keysAndValues[i], value instanceof JsonElement
                    ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        return a;
    }

    static <T> JsonArray arr(List<T> items, Function<T, JsonObject> render) {
        return arr(map(items, render));
    }

    /** The envelope; {@code isSuccess} is true for "00". */
    static JsonObject reply(String code, String msg, Object data) {
        return obj("isSuccess", code.equals("00"), "msg", msg, "respCode", code, "respData", data);
    }

    /** The page that the startIndex and fetchSize headers ask for. */
    static <T> List<T> page(List<T> all, Request r) {
        long start = Math.max(0, r.intHeader("startIndex", 0));
        if (start >= all.size()) return List.of();
        return all.subList((int) start, (int) Math.min(all.size(), start + fetchSize(r)));
    }

    /** The fetchSize header, or the configured page size when it is missing or not positive. */
    static int fetchSize(Request r) {
        int size = r.intHeader("fetchSize", FETCH_SIZE);
        return size > 0 ? size : FETCH_SIZE;
    }

    private String image(String file) {
        return base + "img/" + file;
    }

    /** ContentThumbnailDto: the six sizes, all the same served image. */
    private JsonObject thumbs(String file) {
        String url = image(file);
        return obj("mobileHorizontal", url, "square", url, "horizontal", url,
                "mobileVertical", url, "vertical", url, "mobileSquare", url);
    }

    /** PlaylistThumbnailList of a PlayListsItem. */
    private JsonObject playlistThumbs() {
        String url = image("cover.png");
        return obj("mobileHorizontal", url, "horizontal", url, "square", url, "mobileSquare", url);
    }

    static <T> List<JsonObject> map(List<T> items, Function<T, JsonObject> render) {
        return items.stream().map(render).collect(Collectors.toList());
    }

    // ---- models ----

    private String title(Catalogue.Artist a) {
        return a == null ? "" : a.title;
    }

    private String title(Catalogue.Album a) {
        return a == null ? "" : a.title;
    }

    private int tracksOfAlbum(long albumId) {
        return cat.tracks(t -> t.albumId == albumId).size();
    }

    private int tracksOfArtist(long artistId) {
        return cat.tracks(t -> t.artistId == artistId).size();
    }

    private int tracksOfPlaylist(Catalogue.Playlist p) {
        return p.ofAlbums() ? p.albumIds.length : Catalogue.pick(p.contentIds, cat::content).size();
    }

    private boolean likes(Accounts.User u, String kind, long id) {
        return u != null && u.liked.get(kind).contains(id);
    }

    private boolean follows(Accounts.User u, String kind, long id) {
        return u != null && u.followed.get(kind).contains(id);
    }

    private int followers(String kind, long id, int base) {
        return base + accounts.count(false, kind, id);
    }

    /** ContentDataDto of a track or video. */
    private JsonObject content(Catalogue.Content c, Accounts.User u) {
        Catalogue.Album album = cat.album(c.albumId);
        Catalogue.Artist artist = cat.artist(c.artistId);
        boolean video = c.isVideo();
        return obj("contentId", c.id, "id", c.id, "contentTitle", c.title, "title", c.title,
                "artistTitle", title(artist), "albumTitle", title(album),
                "albumId", c.albumId, "categoryId", album == null ? 0 : album.categoryId,
                "contentType", c.type, "isFree", c.isFree, "audio", video ? 0 : 1,
                "video", video || c.videoId > 0 ? 1 : 0, "videoId", c.videoId,
                "duration", Catalogue.CLIP_SECONDS, "freeStreamDuration", Catalogue.FREE_STREAM_SECONDS,
                "streamCount", c.streamCount + accounts.streams.getOrDefault(c.id, 0),
                "fanHits", c.fanHits + accounts.count(true, "content", c.id),
                "isFollowed", false, "isliked", likes(u, "content", c.id), "isPlaying", false,
                "releasedDate", album == null ? "" : album.releasedDate,
                "artistType", artist == null ? "" : artist.artistType,
                "rbtId", video ? null : "RBT" + c.id,
                "audioStreamLink", video ? null : base + "play/" + c.id + ".mp3",
                "audioDownloadLink", video ? null : base + "dld/" + c.id + ".mp3",
                "adaptiveStreamLink", video ? base + "vod/" + c.id + ".mp4/playlist.m3u8?src=app" : null,
                "thumbnailList", thumbs(video ? "video.png" : "cover.png"),
                "albumThumbnailList", thumbs("cover.png"), "artistThumbnailList", thumbs("artist.png"));
    }

    /** ContentDataDto of an album row. */
    private JsonObject albumRow(Catalogue.Album a, Accounts.User u) {
        Catalogue.Artist artist = cat.artist(a.artistId);
        int tracks = tracksOfAlbum(a.id), followers = followers("album", a.id, a.followers);
        return obj("id", a.id, "title", a.title, "albumTitle", a.title, "albumId", a.id,
                "artistTitle", title(artist), "artistType", artist == null ? "" : artist.artistType,
                "categoryId", a.categoryId, "contentType", "ALBUM", "releasedDate", a.releasedDate,
                "totalContent", tracks, "totalSongs", tracks, "totalFollowers", followers, "followers", followers,
                "isFollowed", follows(u, "album", a.id), "isliked", likes(u, "album", a.id),
                "thumbnailList", thumbs("cover.png"), "albumThumbnailList", thumbs("cover.png"));
    }

    /** ContentDataDto of an artist row. */
    private JsonObject artistRow(Catalogue.Artist a, Accounts.User u) {
        int tracks = tracksOfArtist(a.id), followers = followers("artist", a.id, a.followers);
        return obj("id", a.id, "title", a.title, "artistTitle", a.title, "artistType", a.artistType,
                "description", a.description, "contentType", "ARTIST",
                "totalContent", tracks, "totalSongs", tracks, "totalFollowers", followers, "followers", followers,
                "isFollowed", follows(u, "artist", a.id), "isliked", likes(u, "artist", a.id),
                "thumbnailList", thumbs("artist.png"), "artistThumbnailList", thumbs("artist.png"));
    }

    /** ContentDataDto describing an editorial playlist. */
    private JsonObject playlistRow(Catalogue.Playlist p, Accounts.User u) {
        int items = tracksOfPlaylist(p), followers = followers("playlist", p.id, p.followers);
        return obj("id", p.id, "title", p.title, "description", p.description, "contentType", "PLAYLIST",
                "totalContent", items, "totalSongs", items, "totalFollowers", followers, "followers", followers,
                "isFollowed", follows(u, "playlist", p.id), "isliked", likes(u, "playlist", p.id),
                "playlistImage", image("cover.png"), "playlistImageSquare", image("cover.png"),
                "thumbnailList", thumbs("cover.png"));
    }

    /** ContentDataDto describing a user's own playlist. */
    private JsonObject userPlaylistRow(Accounts.UserPlaylist p) {
        int items = p.contentIds.size();
        return obj("id", p.id, "title", p.name, "contentType", "PLAYLIST", "totalContent", items,
                "totalSongs", items, "totalFollowers", 0, "followers", 0, "isFollowed", false, "isliked", false,
                "playlistImage", image("cover.png"), "playlistImageSquare", image("cover.png"),
                "thumbnailList", thumbs("cover.png"));
    }

    /** ArtistDto. */
    private JsonObject artistDto(Catalogue.Artist a, Accounts.User u) {
        int tracks = tracksOfArtist(a.id);
        return obj("id", a.id, "title", a.title, "thumbnail", image("artist.png"), "isActive", true,
                "isRecommended", false, "priority", a.id, "artistType", a.artistType, "description", a.description,
                "totalContent", tracks, "totalSongs", tracks, "totalFollowers", followers("artist", a.id, a.followers),
                "isFollowed", follows(u, "artist", a.id), "isliked", likes(u, "artist", a.id),
                "thumbnailList", thumbs("artist.png"));
    }

    /** AlbumDataDto. */
    private JsonObject albumDto(Catalogue.Album a) {
        String url = image("cover.png");
        return obj("id", a.id, "title", a.title, "releasedDate", a.releasedDate,
                "thumbnailList", obj("square", url, "horizontal", url, "mobileSquare", url),
                "director", a.director, "producer", a.producer, "writer", a.writer,
                "totalContent", tracksOfAlbum(a.id), "totalFollowers", followers("album", a.id, a.followers));
    }

    /** PlayListsItem: one card of a playlist section ({@code dataList} stays empty). */
    private JsonObject card(Catalogue.Playlist p) {
        return obj("id", p.id, "title", p.title, "type", p.type, "totalContent", tracksOfPlaylist(p),
                "totalFollowers", followers("playlist", p.id, p.followers),
                "playlistImage", image("cover.png"), "playlistImageSquare", image("cover.png"),
                "thumbnailList", playlistThumbs(), "dataList", new JsonArray());
    }

    /** PlayListsItem wrapping rows ({@code {"data": row}}) of an album, artist or audio section. */
    private JsonObject rowsItem(Catalogue.Section s, int total, List<JsonObject> rows) {
        return obj("id", s.id, "title", s.title, "type", s.type, "totalContent", total, "totalFollowers", 0,
                "playlistImage", image("cover.png"), "playlistImageSquare", image("cover.png"),
                "thumbnailList", playlistThumbs(), "dataList", arr(rows, row -> obj("data", row)));
    }

    /** A section's rows (album, artist or track rows), or its cards for a playlist section. */
    private List<JsonObject> sectionItems(Catalogue.Section s, Accounts.User u) {
        switch (s.type.toLowerCase()) {
            case "album": return map(Catalogue.pick(s.ids, cat::album), a -> albumRow(a, u));
            case "artist": return map(Catalogue.pick(s.ids, cat::artist), a -> artistRow(a, u));
            case "playlist": return map(Catalogue.pick(s.ids, cat::playlist), this::card);
            default: return map(Catalogue.pick(s.ids, cat::content), c -> content(c, u));
        }
    }

    /** RespDataItem / the view-all answer: cards for playlist sections, else one item of rows. */
    private List<JsonObject> sectionPage(Catalogue.Section s, Accounts.User u, Request r) {
        List<JsonObject> all = sectionItems(s, u);
        List<JsonObject> page = page(all, r);
        return s.type.equalsIgnoreCase("playlist") ? page : List.of(rowsItem(s, all.size(), page));
    }

    /** LikedFollowedContentListsDto: all eight lists, empty ones for no user. */
    private JsonObject likedAndFollowed(Accounts.User u) {
        Accounts.User user = u != null ? u : new Accounts.User("", Accounts.DEVICE_USER);
        return obj("likedPlaylistIds", arr(user.liked.get("playlist")),
                "likedContentIds", arr(user.liked.get("content")),
                "likedAlbumIds", arr(user.liked.get("album")),
                "likedArtistIds", arr(user.liked.get("artist")),
                "followedAlbumIds", arr(user.followed.get("album")),
                "followedPlaylistIds", arr(user.followed.get("playlist")),
                "followedArtistIds", arr(user.followed.get("artist")),
                "mostPlayedIds", arr(user.mostPlayed()));
    }

    /** RegisterDeviceDto, the app's stored user. */
    private JsonObject userDto(Accounts.User u) {
        Catalogue.SubscriptionPackage p = cat.packageByPackageId(u.packageId);
        boolean paid = u.isSubscriber();
        return obj("userId", u.id, "msisdn", u.msisdn, "email", u.email, "chargingMode", paid ? "RECURRING" : "",
                "pkgplan", p != null && paid ? p.name : "", "dateExpiry", u.expiryDate,
                "subFrom", "APP", "userType", u.type, "status", 1, "suspended", 0, "remainingDownloads", 0);
    }

    /** SubscriptionDto. */
    private JsonObject subscriptionDto(Accounts.User u, String shownMsisdn) {
        boolean active = u != null && u.isSubscriber();
        String description = u == null || !u.subscribed ? "Not subscribed"
                : active ? "Active until " + u.expiryDate : "Subscription ended";
        return obj("description", description, "msisdn", u == null ? shownMsisdn : u.msisdn,
                "exist", u != null && u.subscribed, "active", active, "suspended", false, "trialAvailed", false,
                "packageId", u == null ? 0 : u.packageId,
                "subscriptionDate", u == null ? "" : u.subscriptionDate, "expiryDate", u == null ? "" : u.expiryDate,
                "isUserSubscribedToRbt", false);
    }

    private JsonObject numberIdentity(String code, String msg, String data, String msisdn, boolean social) {
        return obj("isSuccess", code.equals("00"), "msg", msg, "respCode", code, "respData", data, "userMSISDN", msisdn,
                "isMSISDNVerified", false, "isSkippedLogin", false, "isSocialVerifiedUser", social);
    }

    // ---- device, configuration, user ----

    private JsonElement configuration(Request r) {
        String lang = r.header("lang").equals("khr") ? "khr" : "en";
        return obj("ip", r.remoteIp, "countryId", 1, "defaultLang", lang, "defaultFetchSize", FETCH_SIZE,
                "availableLanguages", arr(List.of(
                        obj("langCode", "en", "langTitle", "English", "orientation", "LTR"),
                        obj("langCode", "khr", "langTitle", "Khmer", "orientation", "LTR"))));
    }

    private JsonElement registerDevice(Request r) {
        String deviceId = r.header("deviceId").trim();
        if (deviceId.isEmpty()) return reply("01", "The device id is missing.", null);
        return reply("00", "Device registered.", userDto(accounts.forDevice(deviceId)));
    }

    private JsonElement userDetails(Request r) {
        Accounts.User u = accounts.findByMsisdnOrEmail(r.header("msisdnOrEmail"));
        if (u == null) return reply("01", "No account for this number.", null);
        return reply("00", "OK", userDtoWithDetails(u));
    }

    /** DetailsApiResponseDto.RespData: the stored-user fields plus counts and id lists. */
    private JsonObject userDtoWithDetails(Accounts.User u) {
        JsonObject d = userDto(u);
        likedAndFollowed(u).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        d.add("followedContentIds", new JsonArray());
        d.addProperty("dateCreated", u.created);
        d.addProperty("totalLikes", u.liked.values().stream().mapToInt(Set::size).sum());
        d.addProperty("totalMostPlayed", u.mostPlayed().size());
        d.addProperty("totalAlbumsFollowed", u.followed.get("album").size());
        d.addProperty("totalArtistsFollowed", u.followed.get("artist").size());
        d.addProperty("totalPlaylistsFollowed", u.followed.get("playlist").size());
        d.addProperty("totalPlaylistsPersonal", u.playlists.size());
        return d;
    }

    private JsonElement registerPushToken(Request r) {
        String deviceId = r.header("deviceId").trim(), token = r.header("tokenId").trim();
        if (deviceId.isEmpty() || token.isEmpty()) return reply("01", "The device id or token is missing.", null);
        Accounts.PushToken push = accounts.pushTokens.computeIfAbsent(deviceId, d -> new Accounts.PushToken());
        push.tokenId = token;
        push.userId = r.header("userId").trim();
        push.active = Boolean.parseBoolean(r.header("isActive").trim());
        return reply("00", push.active ? "Notifications are on." : "Notifications are off.", null);
    }

    private JsonElement changeLanguage(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        String lang = r.header("lang");
        if (u == null) return reply("01", NO_USER, null);
        if (!lang.equals("en") && !lang.equals("khr")) return reply("01", "This language is not available.", null);
        u.lang = lang;
        return reply("00", "Language updated.", null);
    }

    private JsonElement durationListened(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        Catalogue.Content c = cat.content(r.longHeader("contentId"));
        int seconds = r.intHeader("durationListened", -1);
        if (u == null) return reply("01", NO_USER, null);
        if (c == null || seconds < 0) return reply("01", "Unknown content or duration.", null);
        return reply("00", "OK", u.secondsListened.merge(c.id, seconds, Integer::sum));
    }

    // ---- like, follow, my music ----

    private JsonElement likedAndFollowed(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        return reply(u == null ? "01" : "00", u == null ? NO_USER : "OK", likedAndFollowed(u));
    }

    private JsonElement likeOrFollow(Request r) {
        Accounts.User u = accounts.find(r.header("userId"));
        String action = r.var("action"), type = r.var("type").toLowerCase();
        long id = r.longVar("id");
        String kind = type.equals("fulltrack") ? "content" : type;
        boolean like = action.equals("like") || action.equals("unlike");
        boolean add = action.equals("like") || action.equals("follow");
        boolean known = kind.equals("content") ? cat.content(id) != null
                : kind.equals("album") ? cat.album(id) != null
                : kind.equals("artist") ? cat.artist(id) != null
                : kind.equals("playlist") && cat.playlist(id) != null;
        String error = !Set.of("like", "unlike", "follow", "unfollow").contains(action) ? "Unknown action."
                : u == null ? NO_USER
                : !known ? "This item is not available."
                : !like && !Accounts.FOLLOW_KINDS.contains(kind) ? "Songs can be liked, not followed." : null;
        if (error != null) return reply("01", error, likedAndFollowed(u));
        Set<Long> ids = (like ? u.liked : u.followed).get(kind);
        if (add) ids.add(id);
        else ids.remove(id);
        String done = like ? (add ? "Added to your likes." : "Removed from your likes.")
                : add ? "You are following it now." : "You no longer follow it.";
        return reply("00", done, likedAndFollowed(u));
    }

    private JsonElement myContent(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        boolean mostPlayed = r.header("sectionType").toUpperCase().matches("MOST.?PLAYED");
        List<Long> ids = mostPlayed ? u.mostPlayed() : newestFirst(u.liked.get("content"));
        List<Catalogue.Content> items = page(Catalogue.pick(longs(ids), cat::content), r);
        String msg = !items.isEmpty() ? "OK" : !ids.isEmpty() ? "No more songs."
                : mostPlayed ? "You have not played any songs yet." : "You have not liked any songs yet.";
        return reply("00", msg, arr(items, c -> content(c, u)));
    }

    private static List<Long> newestFirst(Collection<Long> ids) {
        List<Long> list = new ArrayList<>(ids);
        Collections.reverse(list);
        return list;
    }

    private static long[] longs(List<Long> ids) {
        return ids.stream().mapToLong(Long::longValue).toArray();
    }

    private long[] followedIds(Accounts.User u, String kind) {
        return longs(newestFirst(u.followed.get(kind)));
    }

    private JsonElement followedAlbums(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        List<Catalogue.Album> items = page(Catalogue.pick(followedIds(u, "album"), cat::album), r);
        String msg = items.isEmpty() ? "You do not follow any albums yet." : "OK";
        return reply("00", msg, arr(items, a -> albumRow(a, u)));
    }

    private JsonElement followedPlaylists(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        List<Catalogue.Playlist> items = page(Catalogue.pick(followedIds(u, "playlist"), cat::playlist), r);
        String msg = items.isEmpty() ? "You do not follow any playlists yet." : "OK";
        return reply("00", msg, arr(items, p -> playlistRow(p, u)));
    }

    private JsonElement followedArtists(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        List<Catalogue.Artist> items = page(Catalogue.pick(followedIds(u, "artist"), cat::artist), r);
        String msg = items.isEmpty() ? "You do not follow any artists yet." : "OK";
        return reply("00", msg, arr(items, a -> artistDto(a, u)));
    }

    // ---- home, browsing ----

    private JsonElement homeSections(Request r) {
        Accounts.User u = accounts.find(r.header("userId"));
        List<JsonObject> sections = new ArrayList<>();
        for (Catalogue.Section s : page(cat.sections, r)) {
            List<JsonObject> items = sectionItems(s, u);
            List<JsonObject> first = items.subList(0, Math.min(items.size(), fetchSize(r)));
            List<JsonObject> playLists = s.type.equalsIgnoreCase("playlist") ? first
                    : List.of(rowsItem(s, items.size(), first));
            sections.add(obj("id", s.id, "title", s.title, "titleKhr", s.titleKhr, "type", s.type,
                    "playLists", arr(playLists)));
        }
        return reply("00", "OK", arr(sections));
    }

    private JsonElement sectionContent(Request r) {
        Catalogue.Section s = cat.section(r.longVar("id"));
        if (s == null) return reply("01", "This section is not available.", new JsonArray());
        return reply("00", "OK", arr(sectionPage(s, accounts.find(r.header("userId")), r)));
    }

    private JsonElement banners(Request r) {
        List<JsonObject> banners = new ArrayList<>();
        for (Catalogue.Banner b : page(cat.banners, r)) {
            Catalogue.Content c = cat.content(b.contentId);
            banners.add(obj("id", b.id, "title", b.title, "albumId", b.albumId, "categoryId", b.categoryId,
                    "categoryTitle", b.categoryTitle,
                    "imageName", image(b.type.equals("VIDEO") ? "video.png" : "cover.png"),
                    "isActive", 1, "isMain", b.isMain, "type", b.type, "contentId", b.contentId,
                    "bannerContent", c == null ? null : content(c, null)));
        }
        return reply("00", "OK", arr(banners));
    }

    private JsonElement moods(Request r) {
        return reply("00", "OK", arr(page(cat.moods, r), m -> obj("id", m.id, "title", m.title,
                "titleKhr", m.titleKhr, "description", m.description, "thumbnail", m.thumbnail)));
    }

    private JsonElement moodContent(Request r) {
        Catalogue.Mood m = cat.mood(r.longVar("id"));
        if (m == null) return reply("01", "This mood is not available.", new JsonArray());
        return reply("00", "OK", arr(page(Catalogue.pick(m.contentIds, cat::content), r), c -> content(c, null)));
    }

    private JsonElement album(Request r) {
        Catalogue.Album a = cat.album(r.longVar("id"));
        return a == null ? reply("01", "This album is not available.", null) : reply("00", "OK", albumDto(a));
    }

    private JsonElement albumContent(Request r) {
        long id = r.longVar("id");
        if (cat.album(id) == null) return reply("01", "This album is not available.", new JsonArray());
        List<Catalogue.Content> items = page(cat.tracks(t -> t.albumId == id), r);
        return reply("00", items.isEmpty() ? "No more songs." : "OK", arr(items, c -> content(c, null)));
    }

    private JsonElement artist(Request r) {
        Catalogue.Artist a = cat.artist(r.longVar("id"));
        return a == null ? reply("01", "This artist is not available.", null) : reply("00", "OK", artistDto(a, null));
    }

    private JsonElement artistAlbums(Request r) {
        Catalogue.Artist a = cat.artist(r.longVar("id"));
        if (a == null) return reply("01", "This artist is not available.", new JsonArray());
        return reply("00", "OK", arr(page(cat.albumsOf(a.id), r), this::albumDto));
    }

    private JsonElement artistContent(Request r) {
        long id = r.longVar("id");
        if (cat.artist(id) == null) return reply("01", "This artist is not available.", new JsonArray());
        List<Catalogue.Content> items = page(cat.tracks(t -> t.artistId == id), r);
        return reply("00", items.isEmpty() ? "No more songs." : "OK", arr(items, c -> content(c, null)));
    }

    private JsonElement similarArtists(Request r) {
        Catalogue.Artist a = cat.artist(r.longVar("id"));
        if (a == null) return reply("01", "This artist is not available.", new JsonArray());
        return reply("00", "OK", arr(page(Catalogue.pick(a.similar, cat::artist), r), s -> artistDto(s, null)));
    }

    private JsonElement similarContent(Request r) {
        Catalogue.Content c = cat.content(r.longVar("id"));
        if (c == null) return reply("01", "This content is not available.", new JsonArray());
        List<Catalogue.Content> similar = cat.similar(c);
        return reply("00", "OK", arr(similar.subList(0, Math.min(10, similar.size())), s -> content(s, null)));
    }

    private JsonElement playlistData(Request r) {
        long id = r.longVar("id");
        Catalogue.Playlist p = cat.playlist(id);
        Accounts.User u = accounts.find(r.header("userId"));
        Accounts.UserPlaylist own = accounts.playlist(u, id);
        if (p != null) return reply("00", "OK", playlistRow(p, u));
        if (own != null) return reply("00", "OK", userPlaylistRow(own));
        return reply("01", "This playlist is not available.", null);
    }

    /** Editorial playlists only: a user's own playlist is served by playlist/{userId}/list/{id}. */
    private JsonElement playlistContent(Request r) {
        Catalogue.Playlist p = cat.playlist(r.longVar("id"));
        Accounts.User u = accounts.find(r.header("userId"));
        if (p == null) return reply("01", "This playlist is not available.", new JsonArray());
        if (p.ofAlbums())
            return reply("00", "OK", arr(page(Catalogue.pick(p.albumIds, cat::album), r), a -> albumRow(a, u)));
        List<Catalogue.Content> items = page(Catalogue.pick(p.contentIds, cat::content), r);
        return reply("00", items.isEmpty() ? "No more songs." : "OK", arr(items, c -> content(c, u)));
    }

    // ---- search ----

    /** A Top entry and its rank: exact title match first, then prefix, then substring. */
    private static final class Hit {
        final int rank;
        final JsonObject top;

        Hit(int rank, JsonObject top) {
            this.rank = rank;
            this.top = top;
        }
    }

    private Hit hit(String keyword, long id, String title, String type, String file, String description) {
        String t = title.toLowerCase(Locale.ROOT), k = keyword.toLowerCase(Locale.ROOT);
        int rank = t.equals(k) ? 0 : t.startsWith(k) ? 1 : 2;
        return new Hit(rank, obj("id", id, "title", title, "type", type, "thumb", image(file),
                "description", description));
    }

    private static <T> List<T> where(List<T> items, Predicate<T> test) {
        return items.stream().filter(test).collect(Collectors.toList());
    }

    private JsonElement search(Request r) {
        String keyword = r.header("keyword").trim();
        Predicate<String> matches = title -> Catalogue.matches(title, keyword);
        List<Catalogue.Content> songs = cat.tracks(t -> matches.test(t.title)
                || matches.test(title(cat.artist(t.artistId))) || matches.test(title(cat.album(t.albumId))));
        List<Catalogue.Artist> artists = where(cat.artists, a -> matches.test(a.title));
        List<Catalogue.Album> albums = where(cat.albums,
                a -> matches.test(a.title) || matches.test(title(cat.artist(a.artistId))));
        List<Catalogue.Playlist> playlists = where(cat.playlists, p -> !p.ofAlbums() && matches.test(p.title));

        // Top: the items whose own title matches.
        List<Hit> top = new ArrayList<>();
        for (Catalogue.Content c : where(songs, c -> matches.test(c.title)))
            top.add(hit(keyword, c.id, c.title, "song", "cover.png", title(cat.artist(c.artistId))));
        for (Catalogue.Artist a : artists)
            top.add(hit(keyword, a.id, a.title, "artist", "artist.png", a.artistType));
        for (Catalogue.Album a : where(albums, a -> matches.test(a.title)))
            top.add(hit(keyword, a.id, a.title, "album", "cover.png", title(cat.artist(a.artistId))));
        for (Catalogue.Playlist p : playlists)
            top.add(hit(keyword, p.id, p.title, "playlist", "cover.png", p.description));
        top.sort(Comparator.comparingInt(h -> h.rank));

        JsonObject data = obj("top", arr(page(top, r), h -> h.top),
                "songs", arr(page(songs, r), c -> content(c, null)),
                "artist", arr(page(artists, r), a -> artistDto(a, null)),
                "albums", arr(page(albums, r), a -> albumRow(a, null)),
                "sectionPlayList", arr(page(playlists, r), this::searchPlaylist));
        boolean none = songs.isEmpty() && artists.isEmpty() && albums.isEmpty() && playlists.isEmpty();
        return reply("00", none ? "Nothing found for \"" + keyword + "\"." : "OK", data);
    }

    /** ContentApiDataDto of an editorial playlist, its tracks in {@code contentIds}. */
    private JsonObject searchPlaylist(Catalogue.Playlist p) {
        List<Catalogue.Content> tracks = Catalogue.pick(p.contentIds, cat::content);
        List<JsonObject> entries = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            Catalogue.Content c = tracks.get(i);
            entries.add(obj("playlistId", p.id, "contentId", c.id, "priority", i + 1, "respData", content(c, null)));
        }
        int section = cat.sections.stream().filter(s -> s.type.equalsIgnoreCase("playlist")
                && Arrays.stream(s.ids).anyMatch(id -> id == p.id)).map(s -> s.id).findFirst().orElse(0);
        return obj("id", p.id, "playlistId", p.id, "title", p.title, "playlistName", p.title, "contentTitle", p.title,
                "totalContent", tracks.size(), "totalContentSize", tracks.size(),
                "totalFollowers", followers("playlist", p.id, p.followers), "isFollowed", false, "isliked", false,
                "playlistImage", image("cover.png"), "playlistImageSquare", image("cover.png"),
                "playlistThumbnailList", thumbs("cover.png"),
                "playlistCategory", "Editorial", "playlistSubcategory", "", "playlistType", p.type,
                "sectionId", section, "preference", 0, "contentIds", arr(entries));
    }

    // ---- user playlists ----

    private JsonObject userPlaylistDto(Accounts.User u, Accounts.UserPlaylist p) {
        return obj("id", p.id, "name", p.name, "userId", u.id, "isActive", 1, "created_date", p.created,
                "contentCount", String.valueOf(p.contentIds.size()), "thumbnail", image("cover.png"),
                "updated_date", p.updated);
    }

    private JsonElement userPlaylists(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        if (u.playlists.isEmpty()) return reply("05", "You have no playlists yet.", new JsonArray());
        List<Accounts.UserPlaylist> all = new ArrayList<>(u.playlists.values());
        return reply("00", "OK", arr(page(all, r), p -> userPlaylistDto(u, p)));
    }

    private JsonElement userPlaylistContent(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        Accounts.UserPlaylist p = accounts.playlist(u, r.longVar("id"));
        if (u == null) return reply("01", NO_USER, new JsonArray());
        if (p == null) return reply("01", "This playlist was not found.", new JsonArray());
        return reply("00", "OK", arr(page(Catalogue.pick(longs(p.contentIds), cat::content), r), c -> content(c, u)));
    }

    private JsonElement createPlaylist(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        String title = r.header("title").trim();
        if (u == null) return reply("01", NO_USER, null);
        if (title.isEmpty()) return reply("01", "Please enter a name for the playlist.", null);
        if (u.playlists.values().stream().anyMatch(p -> p.name.equalsIgnoreCase(title)))
            return reply("01", "You already have a playlist named \"" + title + "\".", null);
        accounts.createPlaylist(u, title);
        return reply("00", "Playlist \"" + title + "\" created.", null);
    }

    private JsonElement deletePlaylist(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        Accounts.UserPlaylist p = accounts.playlist(u, r.longHeader("id"));
        if (u == null) return reply("01", NO_USER, null);
        if (p == null) return reply("01", "This playlist was not found.", null);
        u.playlists.remove(p.id);
        return reply("00", "Playlist \"" + p.name + "\" deleted.", null);
    }

    private JsonElement addToPlaylist(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        Accounts.UserPlaylist p = accounts.playlist(u, r.longVar("id"));
        Catalogue.Content c = cat.content(r.longVar("contentId"));
        if (u == null) return reply("01", NO_USER, null);
        if (p == null) return reply("01", "This playlist was not found.", null);
        if (c == null) return reply("01", "This song is not available.", null);
        if (p.contentIds.contains(c.id)) return reply("01", "\"" + c.title + "\" is already in " + p.name + ".", null);
        p.contentIds.add(c.id);
        p.updated = Accounts.now();
        return reply("00", "\"" + c.title + "\" added to " + p.name + ".", null);
    }

    private JsonElement removeFromPlaylist(Request r) {
        Accounts.User u = accounts.find(r.var("userId"));
        Accounts.UserPlaylist p = accounts.playlist(u, r.longVar("id"));
        long contentId = r.longVar("contentId");
        if (u == null) return reply("01", NO_USER, null);
        if (p == null) return reply("01", "This playlist was not found.", null);
        if (!p.contentIds.remove(contentId)) return reply("01", "This song is not in " + p.name + ".", null);
        p.updated = Accounts.now();
        return reply("00", "Song removed from " + p.name + ".", null);
    }

    // ---- links ----

    private JsonElement streamLink(Request r) {
        Catalogue.Content c = cat.content(r.longHeader("id"));
        if (c == null) return reply("98", "This content cannot be played.", null);
        Accounts.User u = accounts.find(r.header("userId"));
        if (c.isFree != 1 && u == null) return reply("01", "Please log in to play this.", content(c, null));
        if (c.isFree != 1 && !u.isSubscriber()) return reply("03", "Subscribe to play this.", content(c, u));
        accounts.countPlay(u, c.id);
        return reply("00", "OK", content(c, u));
    }

    private JsonElement downloadLink(Request r) {
        Catalogue.Content c = cat.content(r.longHeader("id"));
        if (c == null || c.isVideo()) return reply("98", "This content cannot be downloaded.", null);
        Accounts.User u = accounts.find(r.header("userId"));
        if (u == null) return reply("01", "Please log in to download.", content(c, null));
        if (c.isFree != 1 && !u.isSubscriber()) return reply("03", "Subscribe to download this.", content(c, u));
        return reply("00", "OK", content(c, u));
    }

    // ---- login ----

    private JsonElement sendPin(Request r, boolean resend) {
        String msisdn = Accounts.normalizeMsisdn(r.header("msisdn"));
        if (msisdn.isEmpty()) return numberIdentity("01", "Please enter a valid mobile number.", null, "", false);
        accounts.newPin(msisdn);
        String msg = (resend ? "A new PIN was sent to " : "A PIN was sent to ") + msisdn + ".";
        return numberIdentity("00", msg, msisdn, msisdn, false);
    }

    private JsonElement verifyPin(Request r) {
        String msisdn = Accounts.normalizeMsisdn(r.header("msisdn"));
        String pin = r.header("pincode").trim();
        if (msisdn.isEmpty()) return reply("01", "Please enter a valid mobile number.", null);
        String expected = accounts.pendingPin(msisdn);
        if (expected == null) return reply("01", "Please ask for a PIN first.", null);
        if (!expected.equals(pin))
            return reply("01", "The PIN is not correct. Please try again or ask for a new one.", null);
        accounts.clearPin(msisdn);
        return reply("00", "Welcome!", userDto(accounts.forMsisdn(msisdn)));
    }

    private JsonElement socialLogin(Request r) {
        String name = r.header("Name").trim(), email = r.header("Email").trim();
        boolean missing = r.header("Provider").trim().isEmpty() || r.header("Token").trim().isEmpty();
        if (missing || (name.isEmpty() && email.isEmpty()))
            return numberIdentity("01", "The sign-in could not be checked.", null, "", false);
        Accounts.User u = accounts.forSocial(name, email);
        return numberIdentity("00", "Welcome, " + (name.isEmpty() ? email : name) + "!", u.id, "", true);
    }

    // ---- subscription (billing is not here: nothing can be bought) ----

    private JsonElement packages(Request r) {
        return reply("00", "OK", arr(cat.packages, p -> obj("id", p.id, "packageid", p.packageid, "name", p.name,
                "price", p.price, "priceWithTax", p.priceWithTax, "status", p.status,
                "description", p.description, "successSms", p.successSms)));
    }

    private JsonElement subscribe(Request r) {
        if (cat.packageByPackageId(r.intHeader("packageId", -1)) == null)
            return reply("01", "This package is not available.", null);
        return reply("02", "Payment is not available, so the subscription could not be made.", null);
    }

    private JsonElement subscribeRbt(Request r) {
        if (Accounts.normalizeMsisdn(r.header("msisdn")).isEmpty()) return reply("01", NO_USER, null);
        String rbt = r.header("contentId").trim();
        boolean known = cat.contents.stream().anyMatch(c -> !c.isVideo() && rbt.equals("RBT" + c.id));
        if (!known) return reply("01", "This caller tune is not available.", null);
        return reply("02", "Payment is not available, so the caller tune could not be set.", null);
    }

    private JsonElement subscriptionStatus(Request r) {
        String shown = r.header("msisdnOrEmail");
        return reply("00", "OK", subscriptionDto(accounts.findByMsisdnOrEmail(shown), Accounts.normalizeMsisdn(shown)));
    }

    private JsonElement unsubscribe(Request r) {
        Accounts.User u = accounts.find(r.header("userId"));
        if (u == null || !u.isSubscriber()) return reply("01", "There is no active subscription to end.", null);
        accounts.setSubscription(u, false, u.packageId);
        return reply("00", "Your subscription has ended.", userDto(u));
    }
}
