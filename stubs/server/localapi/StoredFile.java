// Local stand-in for the app's backend: a file part of a multipart request, kept in memory.
package localapi;

/**
 * The server keeps each uploaded file under a name of its own and serves it back at url
 * (base URL + "files/" + name).
 */
public class StoredFile {

    public final String name;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;
    public final String url;

    public StoredFile(String name, String filename, String contentType, byte[] bytes, String url) {
        this.name = name;
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
        this.url = url;
    }
}
