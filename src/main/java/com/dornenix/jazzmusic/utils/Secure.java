/*
 * Builds time-limited signed URLs for audio and video streams. Each signing method hashes the link
 * or its path together with a client IP, a fixed token and a start/end window in Unix seconds
 * using SHA-256. It then Base64-encodes the digest with + and / replaced, and appends the times
 * and the hash as query parameters. audioStream first checks the link with checkURL, and returns
 * the link unsigned when no public IP is configured.
 */
package com.dornenix.jazzmusic.utils;

import android.util.Base64;

import com.dornenix.jazzmusic.models.Constants;

import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;

public class Secure {

    /**
     * Returns the link unchanged when Constants.putlicIP is empty and the signed link when every
     * check passes. It returns an empty string when the link is null or empty, fails checkURL, or
     * hashing throws.
     */
    public static String audioStream(String URL) {
        String putlicIP = Constants.putlicIP;
        String result = "";
        if (putlicIP.equals("")) {
            return URL;
        }
        try {
            if ((putlicIP != null) && (URL != null) && (!putlicIP.isEmpty()) && (!URL.isEmpty())) {
                if (checkURL(URL)) {
                    // Token window: from two hours ago until two and a half hours ahead
                    long currentTimeMillis = System.currentTimeMillis();
                    // For example, at 1,000,000,000,000 ms the start is 999,992,800 and the end is
                    // 1,000,009,000.
                    long startSectime = (currentTimeMillis - 7200000L) / 1000L;
                    long endSectime = (currentTimeMillis + 9000000L) / 1000L;
                    String tokenCode = "AUDIO_TOKEN_SECRET_PLACEHOLDER";

                    String streamEndpoint = "startTime=" + startSectime + "&endTime=" + endSectime;
                    // The IP and the token go into the hash but are left out of the returned query
                    // string.
                    String stringToHash = URL + "?IP=" + putlicIP + "&" + streamEndpoint + "&" + tokenCode;

                    MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                    sha256.update(stringToHash.getBytes("UTF-8"));


                    String hashedEncodedString = Base64.encodeToString(sha256.digest(), Base64.NO_WRAP);

                    // Replacing + and / lets the hash sit in a query string; any = padding is
                    // kept.
                    String saltedResult = hashedEncodedString.replace("+", "-").replace("/", "_");


                    result = URL + "?" + streamEndpoint + "&token=" + saltedResult;
                } else {
                    System.err.println("Error in validating URL.");
                }
            } else {
                System.err.println("One or more invalid parameters");
            }
        } catch (Exception e) {
            System.err.println("Error in protectAudioStream()." + e.toString());
        }
        return result;
    }

    /**
     * Accepts a link whose directory starts with play, or one under dld whose file name ends in
     * .mp3. getFile includes the query, so "/dld/a.mp3?x=1" fails the dld check. A malformed link,
     * or one with no slash after the host, is caught and gives false.
     */
    public static boolean checkURL(String _url) {
        boolean result = false;
        try {
            URL ObjectURL = new URL(_url);

            String path = ObjectURL.getFile().substring(0, ObjectURL.getFile().lastIndexOf('/'));
            String mediaName = ObjectURL.getFile().substring(ObjectURL.getFile().lastIndexOf('/') + 1, ObjectURL.getFile().length());

            if (((path.startsWith("/play")) || (path.startsWith("play"))) &&
                    ((!mediaName.endsWith(".m3u8")) || (!mediaName.isEmpty()))) {
                result = true;
            } else if (((path.startsWith("/dld")) || (path.startsWith("dld"))) &&
                    ((mediaName.endsWith(".mp3")) && (!mediaName.isEmpty()))) {
                result = true;
            }
        } catch (Exception e) {
            System.err.println("Error in checkURL(). Invalid URL");
        }
        return result;
    }

    /**
     * Turns an rtmp or rtsp stream link into an http playlist URL signed with IP. Returns an empty
     * string when the link cannot be parsed or hashing fails.
     */
    public static String videoStream(String streamURL, String IP) {
        String secureURL = "";
        try {
            String token = "VIDEO_TOKEN_SECRET_PLACEHOLDER";
            String replace = streamURL.replaceAll("mp4:", "");
            streamURL = replace.replace("rtmp", "http");
            streamURL = streamURL.replace("rtsp", "http");
            streamURL = streamURL.replace("/playlist.m3u8", "");
            streamURL = streamURL.replace("smil:", "");
            // The base is everything before the first '?', or the whole link when it has none.
            String streamingLink = streamURL.indexOf("?") < 0 ? streamURL : streamURL.substring(0, streamURL.indexOf("?"));
            URI u = new URI(streamingLink);
            String path = u.getPath();
            // Drops the leading slash, so /app/a.mp4 is hashed as app/a.mp4.
            path = path.replaceFirst("/", "");

            // Token window: from three hours ago until two and a half hours ahead
            long startSectime = (System.currentTimeMillis() - 10800000L) / 1000L;
            long endSectime = (System.currentTimeMillis() + 9000000L) / 1000L;

            String CustomParameter = "abcdef";
            // The hash covers the path, IP and token plus the three wowzatoken values, with the
            // end time before the start time. The URL below carries only those three values and
            // the hash.
            String stringToHash = path +
                                  "?" +
                                  IP +
                                  "&" +
                                  token +
                                  "&" +
                                  "wowzatokenCustomParameter=" +
                                  CustomParameter +
                                  "&" +
                                  "wowzatokenendtime=" +
                                  endSectime +
                                  "&" +
                                  "wowzatokenstarttime=" +
                                  startSectime;

            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(stringToHash.getBytes("UTF-8"));
            String hashedEncodedString = Base64.encodeToString(sha256.digest(), Base64.NO_WRAP);

            String saltedResult = hashedEncodedString.replace("+", "-").replace("/", "_");
            secureURL = streamingLink + "/playlist.m3u8?" + "wowzatokenstarttime=" + startSectime + "&" + "wowzatokenendtime=" + endSectime + "&" + "wowzatokenCustomParameter=" + CustomParameter + "&wowzatokenhash=" +
                        saltedResult;

            // ticket repeats the start time and is not part of the hash.
            secureURL += "&ticket=" + startSectime;
        } catch (Exception e) {
            secureURL = "";
        }
        return secureURL;
    }
}
