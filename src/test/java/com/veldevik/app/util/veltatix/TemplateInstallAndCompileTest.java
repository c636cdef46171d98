/*
 * Runs FBOTemplateExportVideo and AIDancingTemplateExport on files made in a TemporaryFolder, with
 * metadata and tracks registered for each path on Robolectric's MediaMetadataRetriever and
 * MediaExtractor shadows. The exporters report through listener callbacks, so each test gathers
 * the reports in a list and waits with waitUntil, which runs the main looper, until the list holds
 * an entry. In the install test the install must finish first, since startExport is given the id
 * the install reported.
 */
package com.veldevik.app.util.veltatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.veldevik.app.ui.vm.StubJobsKt.waitUntil;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.veldevik.app.bean.AIDancingTemplate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Template install and timeline compile through the app's own exporters, on the video SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TemplateInstallAndCompileTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File file(String name, byte[] bytes) throws IOException {
        // newFile throws if the name already exists in the folder, so each name can be used only
        // once per test.
        File f = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /** Adds a 1 s H.264 clip at path to the media shadows. */
    private File clip(String name) throws IOException {
        File video = file(name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The shadows key their data on the path, so the 1000 ms duration and the 720×1280 H.264
        // track belong to this file only.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createVideoFormat("video/avc", 720, 1280), new byte[]{1, 2, 3, 4});
        return video;
    }

    @Test
    public void anInstalledTemplateExportsTheDance() throws Exception {
        // A zip package whose description places two replaceable footages of 1 s one after the other.
        File template = dir.newFile("7F3A90C2.1.template");
        // The zip holds one entry named after the id. Its timeline counts in microseconds, so
        // outpoint 1000000 is 1 s and footage b starts where footage a ends.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(template))) {
            zip.putNextEntry(new ZipEntry("7F3A90C2.template"));
            zip.write(("{\"footages\":[{\"id\":\"a\",\"canReplace\":true,\"correspondingClipInfos\":[{\"inpoint\":0,\"outpoint\":1000000,\"trimOut\":1000000}]},"
                    + "{\"id\":\"b\",\"canReplace\":true,\"correspondingClipInfos\":[{\"inpoint\":1000000,\"outpoint\":2000000,\"trimOut\":1000000,\"clipIndex\":1}]}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Callbacks append to this list, and the test waits until an entry arrives, then checks
        // exactly which one.
        List<String> results = new ArrayList<>();
        FBOTemplateExportVideo.OnExportVideoListener listener = new FBOTemplateExportVideo.OnExportVideoListener() {
            @Override
            public void onExportFinished(String templateId) {
                results.add("installed " + templateId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                results.add("error " + errorCode);
            }
        };

        // The listener should report the id without the .1.template part of the file name, as the
        // assert below expects.
        new FBOTemplateExportVideo(listener).installTemplate(template.getPath(), null);
        waitUntil(() -> !results.isEmpty());
        assertEquals(List.of("installed 7F3A90C2"), results);

        // The list is cleared so the next wait sees only the export's report.
        results.clear();
        AIDancingTemplate dancing = new AIDancingTemplate();
        dancing.templateId = "7F3A90C2";
        dancing.videoPath = clip("dance.mp4").getPath();
        // startExport takes the template by templateId and the one-second clip at videoPath; the
        // recorder notes the output path or an error line.
        new AIDancingTemplateExport().startExport(dancing, recorder(results));
        waitUntil(() -> !results.isEmpty());
        // The report is also the assert's message, so an error line shows in the failure, and
        // since no file has that name its length is 0.
        assertTrue(results.get(0), new File(results.get(0)).length() > 0);
    }

    @Test
    public void videoAndMusicCompileIntoOneFile() throws Exception {
        File video = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File music = file("music.m4a", new byte[]{0, 0, 0, 28, 'f', 't', 'y', 'p'});
        // The retriever gets a 3000 ms duration and a 720×1280 size for the video; the extractor
        // gets one H.264 track for it and one stereo 44.1 kHz AAC track for the music.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createVideoFormat("video/avc", 720, 1280), new byte[]{1, 2, 3, 4});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(music.getPath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[]{5, 6, 7});

        List<String> results = new ArrayList<>();
        new AIDancingTemplateExport().exportMediaClip(video.getPath(), music.getPath(), recorder(results));
        waitUntil(() -> !results.isEmpty());

        File out = new File(results.get(0));
        // isFile excludes an error line, which names no file, and a length above zero shows
        // something was written.
        assertTrue(results.get(0), out.isFile() && out.length() > 0);
    }

    /** A listener that writes each end of an export into results: the output path, or "error CODE MESSAGE". */
    private static AIDancingTemplateExport.OnExportListener recorder(List<String> results) {
        // Both callbacks append, so a success and an error could both reach the list; the tests
        // read only the first entry.
        return new AIDancingTemplateExport.OnExportListener() {
            @Override
            public void onSuccess(String outPath) {
                results.add(outPath);
            }

            @Override
            public void onError(int code, String msg) {
                results.add("error " + code + " " + msg);
            }
        };
    }
}
