// Local stand-in for the app's backend: the shared in-memory data (users, tokens, codes, files, seed).
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Everything lives for as long as the class loader; nothing is written to disk. The server runs
 * one handler at a time while holding this class's lock, and every method here takes it too.
 */
public final class Store {

    /** Catalogue data, read from the working directory (the project root when Maven runs). */
    static final Path SEED_DIR = Paths.get("stubs", "server");

    private static final Map<Integer, Account> sUsers = new LinkedHashMap<Integer, Account>();
    private static final Map<String, Account> sTokens = new HashMap<String, Account>();
    private static final Map<String, String> sVcodes = new HashMap<String, String>();
    private static final List<Map<String, Object>> sSuggestions = new ArrayList<Map<String, Object>>();
    private static final Map<String, StoredFile> sFiles = new HashMap<String, StoredFile>();
    private static final Random sRandom = new Random();
    private static JsonObject sSeed;
    private static int sNextUid = 1;
    private static int sNextFile = 1;

    private Store() {
    }

    /* ---------- users and tokens ---------- */

    /** Gives the account its uid, invite code and creation time, and keeps it. */
    public static synchronized Account addUser(Account account) {
        account.uid = sNextUid++;
        account.inviteCode = newInviteCode();
        account.createdate = System.currentTimeMillis();
        sUsers.put(account.uid, account);
        return account;
    }

    public static synchronized Account userById(int uid) {
        return sUsers.get(uid);
    }

    public static synchronized Account userByMobile(String mobile) {
        for (Account account : sUsers.values()) {
            if (mobile != null && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public static synchronized Account userByOther(String otheruid, int type) {
        for (Account account : sUsers.values()) {
            if (otheruid != null && otheruid.equals(account.otheruid) && account.othertype == type) {
                return account;
            }
        }
        return null;
    }

    public static synchronized Account userByInviteCode(String code) {
        for (Account account : sUsers.values()) {
            if (code != null && code.equalsIgnoreCase(account.inviteCode)) {
                return account;
            }
        }
        return null;
    }

    public static synchronized List<Account> users() {
        return new ArrayList<Account>(sUsers.values());
    }

    /** A new access token for the account (earlier tokens stay valid). */
    public static synchronized String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sTokens.put(token, account);
        return token;
    }

    public static synchronized Account userByToken(String token) {
        return sTokens.get(token);
    }

    private static String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(sRandom.nextInt(letters.length())));
            }
            if (userByInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    /* ---------- verification codes ---------- */

    /** A new 6-digit code for the mobile; it replaces the one sent before. */
    public static synchronized String newVcode(String mobile) {
        String code = String.valueOf(100000 + sRandom.nextInt(900000));
        sVcodes.put(mobile, code);
        return code;
    }

    public static synchronized String vcode(String mobile) {
        return sVcodes.get(mobile);
    }

    /** The code is spent. */
    public static synchronized void useVcode(String mobile) {
        sVcodes.remove(mobile);
    }

    /* ---------- feedback ---------- */

    public static synchronized void addSuggestion(int uid, String question, String contact) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("uid", uid);
        row.put("question", question);
        row.put("contact", contact);
        row.put("createdate", System.currentTimeMillis());
        sSuggestions.add(row);
    }

    public static synchronized List<Map<String, Object>> suggestions() {
        return new ArrayList<Map<String, Object>>(sSuggestions);
    }

    /* ---------- uploaded files ---------- */

    /** Keeps the bytes and gives them a name under which the server serves them (baseUrl + "files/" + name). */
    public static synchronized StoredFile putFile(String baseUrl, String filename, String contentType, byte[] bytes) {
        String safe = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (sNextFile++) + "-" + safe;
        StoredFile file = new StoredFile(name, filename, contentType, bytes, baseUrl + "files/" + name);
        sFiles.put(name, file);
        return file;
    }

    public static synchronized StoredFile file(String name) {
        return sFiles.get(name);
    }

    /* ---------- seed ---------- */

    /**
     * The value of a top-level key of stubs/server/seed.json (or of a stubs/server/seed-*.json
     * that a later group adds), or null. Treat it as read-only.
     */
    public static synchronized JsonElement seed(String key) {
        if (sSeed == null) {
            sSeed = loadSeed();
        }
        return sSeed.get(key);
    }

    /** The seed array of that key, or an empty array when there is none. */
    public static JsonArray seedArray(String key) {
        JsonElement element = seed(key);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }

    /** The item of that seed array whose "id" is the given one, or null. */
    public static JsonObject seedItem(String key, int id) {
        for (JsonElement e : seedArray(key)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject loadSeed() {
        JsonObject seed = new JsonObject();
        try {
            List<Path> paths = new ArrayList<Path>();
            paths.add(SEED_DIR.resolve("seed.json"));
            try (DirectoryStream<Path> extra = Files.newDirectoryStream(SEED_DIR, "seed-*.json")) {
                for (Path path : extra) {
                    paths.add(path);
                }
            }
            for (Path path : paths) {
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data not readable from " + SEED_DIR.toAbsolutePath(), e);
        }
        return seed;
    }
}
