/*
 * Stands in for the app's backend: the AI renderer behind its tasks (face swap, portrait, filter, dance, video,
 * hair, try-on, baby, expand, background, text to image). A plain stand-in: each result is a simple pixel
 * transform of the user's own upload, and a video result is a short clip made from that transformed image.
 * It also makes the small catalogue files (PNG/JPEG, MP4, WAV, template ZIP) that the stand-in server hands out.
 */
package com.veldevik.stubserver;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Renderer {
    private Renderer() {
    }

    /** Decodes an image, or returns null when the bytes are no image ImageIO can read. */
    static BufferedImage decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? null : shrink(img, 256);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The upload as an image: decoded when it is one, else a pattern made from its bytes. */
    static BufferedImage imageOf(byte[] data) {
        BufferedImage img = decode(data);
        return img != null ? img : pattern(data == null ? new byte[0] : data, 96, 128);
    }

    /** A picture made only from the given seed: two colours and stripes taken from its hash. */
    static BufferedImage pattern(byte[] seed, int w, int h) {
        int hash = java.util.Arrays.hashCode(seed);
        int c1 = 0x404040 | (hash & 0xBFBFBF);
        int c2 = ~c1 & 0xFFFFFF;
        int stripe = 4 + ((hash >>> 24) & 15);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, ((x + y) / stripe) % 2 == 0 ? c1 : c2);
            }
        }
        return img;
    }

    static BufferedImage pattern(String seed, int w, int h) {
        return pattern(seed.getBytes(StandardCharsets.UTF_8), w, h);
    }

    /** The transform each task kind applies to its input. */
    static BufferedImage transform(String kind, BufferedImage src, BufferedImage second) {
        switch (kind) {
            case "expand":
                return pad(src, Math.max(8, src.getWidth() / 4));
            case "background":
                return cutout(src);
            case "baby":
                return blend(src, second == null ? src : second);
            case "dress":
                return dress(src, second == null ? src : second);
            case "mirror":
                return mirror(src);
            default:
                return recolour(kind, src);
        }
    }

    /** A per-kind colour change: each kind swaps or inverts channels in its own way. */
    static BufferedImage recolour(String kind, BufferedImage src) {
        int mode = Math.abs(kind.hashCode()) % 4;
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int p = src.getRGB(x, y);
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int q;
                switch (mode) {
                    case 0:
                        q = ((255 - r) << 16) | ((255 - g) << 8) | (255 - b);
                        break;
                    case 1:
                        q = (g << 16) | (b << 8) | r;
                        break;
                    case 2:
                        int l = (r * 30 + g * 59 + b * 11) / 100;
                        q = (Math.min(255, l + 40) << 16) | (Math.min(255, l + 20) << 8) | l;
                        break;
                    default:
                        q = ((r & 0xC0) << 16) | ((g & 0xC0) << 8) | (b & 0xC0);
                }
                out.setRGB(x, y, q);
            }
        }
        return out;
    }

    static BufferedImage mirror(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                out.setRGB(src.getWidth() - 1 - x, y, src.getRGB(x, y));
            }
        }
        return out;
    }

    /** The source in the middle of a wider frame whose border repeats the source's edge pixels. */
    static BufferedImage pad(BufferedImage src, int border) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w + 2 * border, h + 2 * border, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int sx = Math.min(w - 1, Math.max(0, x - border));
                int sy = Math.min(h - 1, Math.max(0, y - border));
                out.setRGB(x, y, src.getRGB(sx, sy));
            }
        }
        return out;
    }

    /** Pixels close to the top-left corner's colour become transparent. */
    static BufferedImage cutout(BufferedImage src) {
        int bg = src.getRGB(0, 0);
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int p = src.getRGB(x, y);
                boolean near = Math.abs(((p >> 16) & 255) - ((bg >> 16) & 255))
                        + Math.abs(((p >> 8) & 255) - ((bg >> 8) & 255)) + Math.abs((p & 255) - (bg & 255)) < 60;
                out.setRGB(x, y, near ? 0 : (p | 0xFF000000));
            }
        }
        return out;
    }

    /** The average of two images, the second scaled to the first's size. */
    static BufferedImage blend(BufferedImage a, BufferedImage b) {
        BufferedImage out = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getRGB(x, y);
                int q = b.getRGB(x * b.getWidth() / a.getWidth(), y * b.getHeight() / a.getHeight());
                int r = (((p >> 16) & 255) + ((q >> 16) & 255)) / 2;
                int g = (((p >> 8) & 255) + ((q >> 8) & 255)) / 2;
                int bl = ((p & 255) + (q & 255)) / 2;
                out.setRGB(x, y, (r << 16) | (g << 8) | bl);
            }
        }
        return out;
    }

    /** The person image with the garment image drawn over its middle third. */
    static BufferedImage dress(BufferedImage person, BufferedImage garment) {
        BufferedImage out = rgb(person);
        int h = person.getHeight(), w = person.getWidth();
        for (int y = h / 3; y < 2 * h / 3; y++) {
            for (int x = w / 4; x < 3 * w / 4; x++) {
                int gx = (x - w / 4) * garment.getWidth() / Math.max(1, w / 2);
                int gy = (y - h / 3) * garment.getHeight() / Math.max(1, h / 3);
                out.setRGB(x, y, garment.getRGB(Math.min(gx, garment.getWidth() - 1), Math.min(gy, garment.getHeight() - 1)));
            }
        }
        return out;
    }

    /** An opaque RGB copy. */
    static BufferedImage rgb(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(src, 0, 0, null);
        return out;
    }

    static BufferedImage shrink(BufferedImage src, int max) {
        int w = src.getWidth(), h = src.getHeight();
        int scale = Math.max(1, (Math.max(w, h) + max - 1) / max);
        if (scale == 1 && src.getType() == BufferedImage.TYPE_INT_RGB) {
            return src;
        }
        BufferedImage out = new BufferedImage(Math.max(1, w / scale), Math.max(1, h / scale), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                out.setRGB(x, y, src.getRGB(x * scale, y * scale));
            }
        }
        return out;
    }

    /** PNG bytes, or JPEG bytes when format is "jpg"/"jpeg" (an alpha channel is dropped for JPEG). */
    static byte[] encode(BufferedImage img, String format) throws IOException {
        boolean jpeg = format.equals("jpg") || format.equals("jpeg");
        if (jpeg && img.getType() != BufferedImage.TYPE_INT_RGB) {
            img = rgb(img);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, jpeg ? "jpg" : "png", out);
        return out.toByteArray();
    }

    /**
     * A one-second H.264 MP4 (64x64, 4 frames at 4 fps) that starts on the image and scrolls it sideways
     * (wrapping round), so the clip, and its first frame, follow from the image it is made of.
     */
    static byte[] video(BufferedImage src) throws IOException {
        int size = 64;
        BufferedImage small = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                small.setRGB(x, y, src.getRGB(x * src.getWidth() / size, y * src.getHeight() / size));
            }
        }
        File file = File.createTempFile("stubserver", ".mp4");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 4);
            for (int frame = 0; frame < 4; frame++) {
                Picture pic = Picture.create(size, size, ColorSpace.RGB);
                byte[] data = pic.getPlaneData(0);
                int shift = frame * size / 4;
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        int p = small.getRGB((x + shift) % size, y);
                        int i = 3 * (y * size + x);
                        data[i] = (byte) (((p >> 16) & 255) - 128);
                        data[i + 1] = (byte) (((p >> 8) & 255) - 128);
                        data[i + 2] = (byte) ((p & 255) - 128);
                    }
                }
                encoder.encodeNativeFrame(pic);
            }
            encoder.finish();
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    /** Half a second of 8 kHz mono 8-bit PCM WAV: a tone whose pitch comes from the seed. */
    static byte[] audio(String seed) {
        int rate = 8000, n = rate / 2;
        int hz = 220 + Math.abs(seed.hashCode()) % 660;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, n);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out.toByteArray();
    }

    /** A template package: NAME.template (the template's description) and NAME.lic. */
    static byte[] templateZip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + ".template"));
            // Two replaceable footages of one second each (the length of this server's clips), one after the other.
            StringBuilder footages = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                footages.append(i == 0 ? "" : ",").append("{\"id\":\"footage").append(i).append("\",\"type\":0,\"canReplace\":true,")
                        .append("\"correspondingClipInfos\":[{\"inpoint\":").append(i * 1_000_000).append(",\"outpoint\":").append((i + 1) * 1_000_000)
                        .append(",\"trimIn\":0,\"trimOut\":1000000,\"trackIndex\":0,\"clipIndex\":").append(i).append("}]}");
            }
            zip.write(("{\"uuid\":\"" + name + "\",\"name\":\"" + name + "\",\"footages\":[" + footages + "]}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(name + ".lic"));
            zip.write(("licence " + name).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xFFFF);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 255);
        out.write((v >> 8) & 255);
    }
}
