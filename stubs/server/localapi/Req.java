// Local stand-in for the app's backend: one request as a handler sees it.
package localapi;

import java.util.Map;

/**
 * Parameters come from the query string and from a form or multipart body (a body value replaces
 * a query value of the same key). The app leaves out a parameter whose value is empty, so an
 * absent key and an empty value mean the same here.
 */
public class Req {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, StoredFile> files;

    Req(String method, String path, Map<String, String> params, Map<String, StoredFile> files) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
    }

    /** The value, or null when the key is absent or empty. */
    public String param(String key) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The value; an absent one is answered with code 1048580 and the key as msg. */
    public String require(String key) {
        String value = param(key);
        if (value == null) {
            throw new ApiError(Reply.FIELD_EMPTY, key);
        }
        return value;
    }

    /** The number, or def when absent; a value that is not a number is answered with code 33554433. */
    public int intParam(String key, int def) {
        String value = param(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(Reply.FIELD_INCORRECT, key);
        }
    }

    public StoredFile file(String key) {
        return files.get(key);
    }

    /** The app sends its access token as the parameter "token". */
    public String token() {
        return param("token");
    }

    /** The user of the token, or null. */
    public Account user() {
        String token = token();
        return token == null ? null : Store.userByToken(token);
    }

    /** The user of the token; without one the answer is code 1 (not logged in). */
    public Account requireUser() {
        Account user = user();
        if (user == null) {
            throw new ApiError(Reply.UNLOGIN, "请先登录");
        }
        return user;
    }
}
