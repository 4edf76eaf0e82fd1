// Stand-in for the live SDK's uploader (com.telmebex.upload, not served).
package com.telmebex.upload;

public class UploadConfig {
    /** Bytes read and sent per block unless the service asks for another size. */
    public static final int DEFAULT_BLOCK_SIZE = 512 * 1024;
}
