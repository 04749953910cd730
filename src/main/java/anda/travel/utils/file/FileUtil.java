package anda.travel.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Plain file helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Writes the text to the file as UTF-8, replacing its content and creating missing folders.
     *
     * @return whether the file was written
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The exists check matters because mkdirs returns false for a folder that is already
        // there.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // FileOutputStream truncates any old content. try-with-resources closes the stream even
        // when the write fails.
        try (OutputStream out = new FileOutputStream(file)) {
            // Only IOException turns into false; a null content throws.
            out.write(content.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing file gives false. A folder is deleted only when it is empty.
        return file.exists() && file.delete();
    }
}
