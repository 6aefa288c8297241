// Local stand-in for the app's backend: the interface of a job group's handler class.
package localapi;

/**
 * One class per job group implements this. At start the server finds every class of the
 * package localapi that implements it (public, with a no-arg constructor) and calls
 * register, where the group names its paths with {@link LocalApiServer#route}.
 */
public interface ApiGroup {

    void register(LocalApiServer server);
}
