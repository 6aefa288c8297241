// Local stand-in for the app's backend: what a handler answers (the JSON envelope or a raw body).
package localapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app reads every answer as {"code":..,"msg":..,"data":..}; data is never null, because the
 * client's parser refuses a missing data with its own parse error and the screen would never see
 * the code.
 */
public class Reply {

    /** Codes the screens read. */
    public static final int OK = 0;
    /** Not logged in or token unknown: lists send the user to the login screen. */
    public static final int UNLOGIN = 1;
    /** User not registered: after a third-party login the app registers the account. */
    public static final int NOT_REGISTERED = -1;
    /** Refused: the screens show msg. */
    public static final int REFUSED = 2;
    /** A required field is missing; msg is the field name. */
    public static final int FIELD_EMPTY = 1048580;
    /** A field is not right (password, mobile); msg is the field name. */
    public static final int FIELD_INCORRECT = 33554433;

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return envelope(OK, "请求成功", data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, new LinkedHashMap<String, Object>());
    }

    public static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        return raw(200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    /** A JSON object from key, value pairs, in that order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
