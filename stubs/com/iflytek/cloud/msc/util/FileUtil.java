// Stand-in for iFlytek MSC's FileUtil (com.iflytek.cloud.msc.util), which no registry serves.
package com.iflytek.cloud.msc.util;

import android.os.MemoryFile;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {

    private FileUtil() {
    }

    /** Writes the first {@code length} bytes of the memory file to the path; false on failure. */
    public static boolean saveFile(MemoryFile file, long length, String path) {
        if (file == null) {
            return false;
        }
        byte[] bytes = new byte[(int) length];
        try (FileOutputStream out = new FileOutputStream(path)) {
            file.readBytes(bytes, 0, 0, bytes.length);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
