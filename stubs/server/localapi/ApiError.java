// Local stand-in for the app's backend: an answer with a non-zero code, thrown from a handler.
package localapi;

/**
 * Thrown inside a handler (for example by {@link Req#require} or {@link Req#requireUser}); the
 * server answers it as {"code": code, "msg": message, "data": {}}.
 */
public class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
