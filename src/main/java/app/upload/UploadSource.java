/*
 * Upload sources, each with an integer code compared against the configured source.
 */
package app.upload;

public enum UploadSource {
    PULU(66728279);

    public final int code;

    public final int getCode() {
        return code;
    }

    UploadSource(int code) {
        this.code = code;
    }
}
