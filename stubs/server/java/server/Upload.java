/* Replacement of the app's backend: one file part of a multipart request. */
package server;

public class Upload {
    public final String name;
    public final String filename;
    public final byte[] data;

    public Upload(String name, String filename, byte[] data) {
        this.name = name;
        this.filename = filename;
        this.data = data;
    }

    /** The file name's extension without the dot, "bin" when it has none. */
    public String ext() {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 || dot == filename.length() - 1 ? "bin" : filename.substring(dot + 1);
    }
}
