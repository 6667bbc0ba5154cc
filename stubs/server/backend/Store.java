/*
 * Stand-in for the backend's database: users and their tokens, SMS codes (made here and printed,
 * since sending SMS is not rebuilt), sign-in days and share counts, feedback, custom translations,
 * and the static data (FAQ, knowledge items, notice, goods, service info, version, official terms,
 * pages and files) read from stubs/server/data.json. In memory; reset() starts it anew.
 * A user's VIP state changes only through setVip, which only a test calls.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class Store {

    /** One account. */
    public static final class User {
        public long id;
        public String phone, password, token, inviteCode;
        public int isVip;
        public String vipExpirationTime = "";
        public final TreeSet<LocalDate> signInDays = new TreeSet<>();
        public int shareTimes;
    }

    /**
     * Profile signature, matched by UserSession.computeSign in the app: lowercase hex SHA-256 of
     * the UTF-8 text made of these fields' values in this order, joined with '|', where a null or
     * missing value is the empty string and a number is its decimal form. No secret key.
     */
    public static final String[] SIGNED_FIELDS = {"phone", "name", "isVip", "activationCodeActivated",
            "headPortraitPath", "vipExpirationTime", "inviteCode", "offlineCalculateEnabled", "offlineUserId",
            "offlineDeviceId", "offlineAppSignatureSha256", "offlineResourceVersion", "offlineMethodsVersion",
            "offlineLicenseIssuedAt", "offlineLicenseSign", "timestamp", "nonceStr"};

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, User> users = new LinkedHashMap<>();
    /** "purpose:phone" -> {code, time}. Purposes: login, register, forget, updatePhone. */
    private final Map<String, Object[]> codes = new HashMap<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    /** Custom terms of all users: {id, english, chinese, isOfficial:0, userId}. */
    public final List<JSONObject> customTerms = new ArrayList<>();
    /** The data file as read; a test may change its notice, version and the rest. */
    public JSONObject data;
    /** Set by a test's own call: API requests get the plain-text 404 of a missing page, not JSON. */
    public boolean apiMissing;
    private long nextUserId, nextTermId;

    public Store() {
        reset();
    }

    /** Forgets every user, code, feedback and custom term and reads the data file again. */
    public synchronized void reset() {
        users.clear();
        codes.clear();
        feedback.clear();
        customTerms.clear();
        apiMissing = false;
        nextUserId = 1;
        nextTermId = 100001;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in's data file", e);
        }
        for (Object seed : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) seed;
            addUser(u.getString("phone"), u.getString("password"));
        }
    }

    /** -Dbackend.data=..., else stubs/server/data.json in the working folder or a parent of it. */
    private static Path dataFile() {
        String given = System.getProperty("backend.data");
        if (given != null) {
            return Paths.get(given);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/server/data.json");
            if (Files.exists(file)) {
                return file;
            }
        }
        return Paths.get("stubs/server/data.json");
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.password = password;
        user.inviteCode = String.format("P%05d", user.id);
        users.put(phone, user);
        return user;
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a new token (the old one stops working) and returns it. */
    public synchronized String newToken(User user) {
        user.token = randomHex(16);
        return user.token;
    }

    /** Test-only: the one way a user becomes (or stops being) VIP. */
    public synchronized void setVip(String phone, boolean vip) {
        User user = users.get(phone);
        user.isVip = vip ? 1 : 0;
        user.vipExpirationTime = vip ? LocalDate.now().plusYears(1).toString() : "";
    }

    public synchronized void setShareTimes(String phone, int times) {
        users.get(phone).shareTimes = times;
    }

    /** Makes a 6-digit code for this purpose and phone, keeps it and prints it (SMS stand-in). */
    public synchronized String sendCode(String purpose, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(purpose + ":" + phone, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[sms] " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** The last code made for this purpose and phone, or null. */
    public synchronized String code(String purpose, String phone) {
        Object[] entry = codes.get(purpose + ":" + phone);
        return entry == null ? null : (String) entry[0];
    }

    /** True if the code matches and is fresh; a matching code is used up. */
    public synchronized boolean useCode(String purpose, String phone, String code) {
        Object[] entry = codes.get(purpose + ":" + phone);
        if (entry == null || code == null || !entry[0].equals(code.trim())
                || System.currentTimeMillis() - (Long) entry[1] > CODE_LIFETIME_MS) {
            return false;
        }
        codes.remove(purpose + ":" + phone);
        return true;
    }

    /** Signs today in; false if the user already did today. */
    public synchronized boolean signIn(User user) {
        return user.signInDays.add(LocalDate.now());
    }

    /** Sign-in days from this week's Monday up to today. */
    public synchronized int weekSignInDays(User user) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        return user.signInDays.tailSet(monday).size();
    }

    public synchronized JSONObject addCustomTerm(User user, String english, String chinese) {
        JSONObject term = new JSONObject();
        term.put("id", nextTermId++);
        term.put("english", english);
        term.put("chinese", chinese);
        term.put("isOfficial", 0);
        term.put("userId", user.id);
        customTerms.add(term);
        return term;
    }

    /** The user's profile as getUserInfo returns it, signed. */
    public synchronized JSONObject profile(User user) {
        JSONObject p = new JSONObject(true);
        p.put("phone", user.phone);
        p.put("name", user.phone);
        p.put("isVip", user.isVip);
        p.put("activationCodeActivated", 0);
        p.put("headPortraitPath", "");
        p.put("vipExpirationTime", user.vipExpirationTime);
        p.put("inviteCode", user.inviteCode);
        p.put("offlineCalculateEnabled", 0);
        p.put("offlineUserId", user.id);
        p.put("timestamp", String.valueOf(System.currentTimeMillis()));
        p.put("nonceStr", randomHex(8));
        p.put("sign", sign(p));
        return p;
    }

    /** The profile signature as described at SIGNED_FIELDS (SHA-256 hex of the values joined with '|'). */
    public static String sign(JSONObject profile) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < SIGNED_FIELDS.length; i++) {
            Object value = profile.get(SIGNED_FIELDS[i]);
            text.append(i == 0 ? "" : "|").append(value == null ? "" : String.valueOf(value));
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }
}
