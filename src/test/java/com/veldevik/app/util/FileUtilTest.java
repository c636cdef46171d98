/*
 * Checks FileUtil's copy, delete and name helpers under Robolectric, with App as the application
 * so FileUtil's temp, download and cache folders exist. write() creates a file's missing parent
 * folders and writes the given bytes. Each test then checks the outcome on disk or in the strings
 * returned.
 */
package com.veldevik.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.veldevik.app.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FileUtilTest {

    private static File write(File file, byte[] bytes) throws IOException {
        // mkdirs' result is ignored; if the folders cannot be made, the stream that follows throws
        // instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void copyFileMakesTheFolderAndCopiesEveryByte() throws IOException {
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps i modulo 256, so the bytes cycle through 0..127 then -128..-1 and a
            // byte copied to the wrong offset would show.
            bytes[i] = (byte) i;
        }
        File src = write(new File(FileUtil.getTempDir(), "src.bin"), bytes);
        // The destination sits two folder levels down, which copyFile has to create for the copy
        // to succeed.
        File dest = new File(FileUtil.getDownloadDir(), "sub/dir/copy.bin");

        assertTrue(FileUtil.copyFile(src.getPath(), dest.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void copyFileOfAMissingSourceFailsAndWritesNothing() {
        File dest = new File(FileUtil.getDownloadDir(), "never.bin");

        // This overload takes File objects instead of paths.
        assertFalse(FileUtil.copyFile(new File(FileUtil.getTempDir(), "missing.bin"), dest));
        assertFalse(dest.exists());
    }

    @Test
    public void deleteFileRemovesAFolderWithEverythingInIt() throws IOException {
        File dir = new File(FileUtil.getCacheDir(), "tree");
        write(new File(dir, "a.txt"), new byte[]{1});
        write(new File(dir, "b/c/d.txt"), new byte[]{2});

        assertTrue(FileUtil.deleteFile(dir.getPath()));
        assertFalse(dir.exists());
        assertFalse(FileUtil.deleteFile(dir.getPath()));
    }

    @Test
    public void namesComeFromThePathWithoutTheQuery() {
        // The query after the question mark is dropped first; false leaves the extension off the
        // name, and the extension comes back in lower case.
        assertEquals("clip", FileUtil.getFileName("https://host/a/clip.MP4?sign=1", false));
        assertEquals("mp4", FileUtil.getExtension("https://host/a/clip.MP4?sign=1"));
        assertTrue(FileUtil.isVideoFile("https://host/a/clip.MP4?sign=1"));
        // With no dot in the last segment, the given default is returned as the extension.
        assertEquals("jpg", FileUtil.getExtension("/a/noext", "jpg"));
    }
}
