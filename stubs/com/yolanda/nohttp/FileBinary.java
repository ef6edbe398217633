// Stand-in for NoHttp (not served here): a file sent as one multipart part.
package com.yolanda.nohttp;

import java.io.File;

public class FileBinary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    /** Read by RequestQueue when it writes the part. */
    public File getFile() {
        return file;
    }
}
