// Local stand-in for the app's backend: the splash screen's call (share texts).
package localapi;

import static localapi.Reply.obj;

/**
 * Entry: the splash (MainActivity) asks for the share texts first; each text has a type
 * (1 article page, 2 question, 3 pet show, 4 video) that the share dialogs pick by.
 */
public class EntryApi implements ApiGroup {

    @Override
    public void register(LocalApiServer server) {
        server.route("//app/index/sharesign", EntryApi::shareSigns);   // SHARE
    }

    static Reply shareSigns(Req req) {
        return Reply.ok(obj("shareSigns", Store.seedArray("shareSigns")));
    }
}
