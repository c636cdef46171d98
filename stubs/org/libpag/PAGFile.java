// Stand-in for libpag's PAGFile (org.libpag), whose served package needs its native renderer, which
// can't load under Robolectric. Load reads the file's bytes and, like the real loader, answers null
// when the file can't be read; the bytes are not decoded (see PAGComposition).
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {

    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return new PAGFile(in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
