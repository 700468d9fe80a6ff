// Stand-in for the music service's backend, which cannot be had here: its users and their state
// (PINs, subscriptions, playlists, likes and follows, plays), kept in memory. Callers hold the
// server's lock.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Accounts {

    /** What can be liked: tracks and videos ("content"), albums, artists, editorial playlists. */
    static final List<String> LIKE_KINDS = List.of("content", "album", "artist", "playlist");
    /** What can be followed. */
    static final List<String> FOLLOW_KINDS = List.of("album", "artist", "playlist");
    /** Most-played lists hold at most this many ids. */
    static final int MOST_PLAYED_MAX = 50;

    static final int DEVICE_USER = 0, NUMBER_USER = 1, SOCIAL_USER = 2;

    static final class User {
        final String id;
        final int type;
        final String created = now();
        String msisdn = "", email, name, lang = "en";
        /** Subscription: {@code subscribed} once a subscription existed, {@code active} while it runs. */
        boolean subscribed, active;
        int packageId;
        String subscriptionDate = "", expiryDate = "";
        final Map<Long, UserPlaylist> playlists = new LinkedHashMap<>();
        final Map<String, Set<Long>> liked = new HashMap<>(), followed = new HashMap<>();
        final Map<Long, Integer> plays = new HashMap<>();
        final Map<Long, Integer> secondsListened = new HashMap<>();

        User(String id, int type) {
            this.id = id;
            this.type = type;
            for (String kind : LIKE_KINDS) liked.put(kind, new LinkedHashSet<>());
            for (String kind : FOLLOW_KINDS) followed.put(kind, new LinkedHashSet<>());
        }

        boolean isSubscriber() {
            return active && !LocalDate.now().isAfter(LocalDate.parse(expiryDate));
        }

        /** Ids of the most played items, most plays first. */
        List<Long> mostPlayed() {
            return plays.entrySet().stream()
                    .sorted(Map.Entry.<Long, Integer>comparingByValue(Comparator.reverseOrder()))
                    .limit(MOST_PLAYED_MAX).map(Map.Entry::getKey).collect(Collectors.toList());
        }
    }

    static final class UserPlaylist {
        final long id;
        final String name;
        final String created = now();
        String updated = created;
        final List<Long> contentIds = new ArrayList<>();

        UserPlaylist(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class PushToken {
        String userId, tokenId;
        boolean active;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byMsisdn = new HashMap<>();
    private final Map<String, User> bySocialKey = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    final Map<String, PushToken> pushTokens = new HashMap<>();
    /** Plays per content id since the start, added to the catalogue's stream counts. */
    final Map<Long, Integer> streams = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001, nextPlaylistId = 9001;

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The app's rule: keep the part before the first comma; 855 + 8 digits stays, +855 + 8 digits
     * loses the plus, 0 + 8 digits becomes 855 + 8 digits; anything else is invalid ("").
     */
    static String normalizeMsisdn(String raw) {
        if (raw == null) return "";
        String n = raw.split(",", -1)[0];
        if (n.startsWith("+855") && n.length() == 12) n = n.substring(1);
        else if (n.startsWith("0") && n.length() == 9) n = "855" + n.substring(1);
        return n.matches("855[0-9]{8}") ? n : "";
    }

    /** The user with this id; a missing, blank or unknown id means no user. */
    User find(String userId) {
        return userId == null ? null : users.get(userId.trim());
    }

    private User create(int type) {
        User user = new User(String.valueOf(nextUserId++), type);
        users.put(user.id, user);
        return user;
    }

    /** The account for a normalised number, made on first use (a PIN login or a test). */
    User forMsisdn(String msisdn) {
        return byMsisdn.computeIfAbsent(msisdn, n -> {
            User user = create(NUMBER_USER);
            user.msisdn = n;
            return user;
        });
    }

    User findByMsisdnOrEmail(String value) {
        String msisdn = normalizeMsisdn(value);
        if (!msisdn.isEmpty()) return byMsisdn.get(msisdn);
        return value == null || value.isEmpty() ? null : bySocialKey.get(value.toLowerCase(Locale.ROOT));
    }

    /** The anonymous account of a registered device. */
    User forDevice(String deviceId) {
        return byDevice.computeIfAbsent(deviceId, d -> create(DEVICE_USER));
    }

    /** A social sign-in's account, keyed by e-mail, or by name when the e-mail is not shared. */
    User forSocial(String name, String email) {
        String key = (email.isEmpty() ? name : email).toLowerCase(Locale.ROOT);
        User user = bySocialKey.computeIfAbsent(key, k -> create(SOCIAL_USER));
        user.name = name;
        user.email = email.isEmpty() ? null : email;
        return user;
    }

    /** Makes a new PIN for the number, replacing any earlier one, and "sends" it to the console. */
    String newPin(String msisdn) {
        String pin = String.format("%06d", random.nextInt(1_000_000));
        pins.put(msisdn, pin);
        System.out.println("[stub-sms] PIN for " + msisdn + ": " + pin);
        return pin;
    }

    String pendingPin(String msisdn) {
        return pins.get(msisdn);
    }

    void clearPin(String msisdn) {
        pins.remove(msisdn);
    }

    /** Starts (30 days on the given package) or stops a user's subscription. */
    void setSubscription(User user, boolean active, int packageId) {
        if (active) {
            user.subscribed = true;
            user.packageId = packageId;
            user.subscriptionDate = LocalDate.now().toString();
            user.expiryDate = LocalDate.now().plusDays(30).toString();
        }
        user.active = active;
    }

    UserPlaylist createPlaylist(User user, String name) {
        UserPlaylist playlist = new UserPlaylist(nextPlaylistId++, name);
        user.playlists.put(playlist.id, playlist);
        return playlist;
    }

    /** The user playlist with this id, if it is this user's. */
    UserPlaylist playlist(User user, long id) {
        return user == null ? null : user.playlists.get(id);
    }

    void countPlay(User user, long contentId) {
        streams.merge(contentId, 1, Integer::sum);
        if (user != null) user.plays.merge(contentId, 1, Integer::sum);
    }

    /** How many users like ({@code liked}) or follow the item. */
    int count(boolean liked, String kind, long id) {
        int n = 0;
        for (User user : users.values()) {
            Set<Long> ids = (liked ? user.liked : user.followed).get(kind);
            if (ids != null && ids.contains(id)) n++;
        }
        return n;
    }
}
