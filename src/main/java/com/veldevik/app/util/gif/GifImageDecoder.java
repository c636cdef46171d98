/*
 * Parses a GIF held fully in memory into a list of composited frames with per-frame delays. read
 * walks the byte array block by block with a shared offset, and each block class measures its own
 * length so the offset lands on the next block. For every image, decodeFrame builds a one-image
 * GIF (header, the latest graphic control extension, the image block and a trailer) and decodes it
 * with BitmapFactory. The result is drawn over previousBitmap, and prepareNextFrame then sets the
 * base for the next image from its disposal method. read must run before getFrame, getDelay or
 * getFrameCount; it calls reset first, so each call starts from an empty frame list.
 */
package com.veldevik.app.util.gif;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class GifImageDecoder {

    private final static String TAG = "GifImageDecoder";

    /**
     * Status values returned by read: STATUS_OPEN_ERROR for a null stream, STATUS_FORMAT_ERROR
     * when the first three header bytes are not "GIF".
     */
    public final static int STATUS_OK = 0;
    public final static int STATUS_FORMAT_ERROR = 1;
    public final static int STATUS_OPEN_ERROR = 2;

    /**
     * Introducer bytes are compared with the byte at offset; the labels are compared with the byte
     * that follows 0x21.
     */
    private final static byte TRAILER_LABEL = 0x3B;
    private final static byte IMAGE_SEPARATOR = 0x2C;
    private final static byte EXTENSION_INTRODUCER = 0x21;
    private final static byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;
    private final static byte APPLICATION_LABEL = (byte) 0xFF;
    private final static byte COMMENT_LABEL = (byte) 0xFE;
    private final static byte PLAIN_TEXT_LABEL = 0x01;

    /**
     * getDelay replaces any stored delay under MIN_DELAY ms with DEFAULT_DELAY ms, so a stored 0
     * or 10 is returned as 100.
     */
    private final static int MIN_DELAY = 20;
    private final static int DEFAULT_DELAY = 100;

    @SuppressWarnings("FieldCanBeLocal")
    private final GifImageDecoder self = this;
    private GifHeader header;
    protected int status;
    protected int width; // full image width
    protected int height; // full image height
    protected int frameCount;
    protected ArrayList<GifFrame> frames;
    /**
     * disposalMethod comes from the graphic control extension before the pending image;
     * previousDisposalMethod holds the value of the image just added.
     */
    protected int disposalMethod = 0;
    protected int previousDisposalMethod = 0;
    /**
     * previousBitmap is the canvas the next decoded image is drawn over; it may be the same object
     * as the last stored frame.
     */
    protected Bitmap currentBitmap;
    protected Bitmap previousBitmap;
    /**
     * Delay in milliseconds for the pending image, taken from the most recent graphic control
     * extension and cleared after each frame.
     */
    protected int delay = 0;
    private GraphicControlExtension graphicControl;
    private ImageBlock imageBlock;
    /**
     * Read position in the byte array, advanced by each parsed block's size.
     */
    private int offset = 0;

    /**
     * Stops at the trailer byte; an unknown byte or label at a block boundary, or any read past
     * the end of the array, ends with an IOException.
     */
    public int read(InputStream is) throws IOException {
        reset();
        if (is != null) {
            // readAll closes the stream after draining it.
            byte[] bytes = GifUtils.readAll(is);
            try {
                header = new GifHeader(bytes, offset);
                // header.size includes any global color table, so offset now points at the first
                // block.
                offset += header.size;
                width = header.getWidth();
                height = header.getHeight();
                // Only the first three bytes are compared, so both the 87a and the 89a versions
                // are accepted.
                if (header.getSignature().equals("GIF")) {
                    while (true) {

                        // terminator
                        if (bytes[offset] == TRAILER_LABEL) {
                            break;
                        }

                        // image
                        else if (bytes[offset] == IMAGE_SEPARATOR) {
                            // ImageBlock walks the LZW sub-blocks to find its full length, so
                            // offset skips the whole compressed image.
                            imageBlock = new ImageBlock(bytes, offset);
                            offset += imageBlock.size;
                            frameCount++;

                            // disposal method 3: restore to the frame before the previous one
                            if (previousDisposalMethod > 0) {
                                // After a disposal of 3, the base becomes the stored frame at
                                // frameCount - 3 once more than two images have been seen. On the
                                // fourth image frameCount is 4 and frames holds indices 0 to 2, so
                                // the base is index 1, the frame before the previous one; earlier
                                // images get no base.
                                if (previousDisposalMethod == 3) {
                                    if (frameCount - 2 > 0) {
                                        previousBitmap = getFrame(frameCount - 3);
                                    } else {
                                        previousBitmap = null;
                                    }
                                }
                            }
                            // decodeFrame reads header, graphicControl, imageBlock and
                            // previousBitmap, so it must run after the block fields are set and
                            // before prepareNextFrame replaces previousBitmap.
                            currentBitmap = decodeFrame();
                            frames.add(new GifFrame(currentBitmap, delay));
                            // Called after frames.add so the stored delay is taken before
                            // prepareNextFrame sets it back to 0.
                            prepareNextFrame();
                        }

                        // extension blocks
                        else if (bytes[offset] == EXTENSION_INTRODUCER) {
                            // graphic control extension
                            if (bytes[offset + 1] == GRAPHIC_CONTROL_LABEL) {
                                // graphicControl is not cleared after a frame, so a later image
                                // with no extension of its own still gets these bytes in
                                // decodeFrame, while its delay and disposal start at 0.
                                graphicControl = new GraphicControlExtension(bytes, offset);

                                offset += graphicControl.size;
                                disposalMethod = graphicControl.getDisposalMethod();
                                // A disposal of 0 is stored as 1, so any image that had a graphic
                                // control extension leaves previousDisposalMethod above 0.
                                if (disposalMethod == 0) {
                                    disposalMethod = 1;
                                }
                                // The stored delay is in hundredths of a second; a value of 5
                                // becomes 50 ms.
                                delay = graphicControl.getDelay() * 10;
                            }

                            // application extension
                            else if (bytes[offset + 1] == APPLICATION_LABEL) {
                                // The application, comment and plain text extensions are parsed
                                // only for their size so offset can skip them.
                                ApplicationExtension application = new ApplicationExtension(bytes, offset);
                                offset += application.size;
                            }

                            // comment extension
                            else if (bytes[offset + 1] == COMMENT_LABEL) {
                                CommentExtension comment = new CommentExtension(bytes, offset);
                                offset += comment.size;
                            }

                            // plain text extension
                            else if (bytes[offset + 1] == PLAIN_TEXT_LABEL) {
                                PlainTextExtension plainTextData = new PlainTextExtension(bytes, offset);
                                offset += plainTextData.size;
                            } else {
                                throw new IOException();
                            }
                        } else {
                            throw new IOException();
                        }
                    }
                } else {
                    return STATUS_FORMAT_ERROR;
                }
            } catch (IndexOutOfBoundsException e) {
                // A truncated array or one with no trailer overruns here and is reported as an
                // IOException with the cause attached.
                throw new IOException(e);
            }
        } else {
            status = STATUS_OPEN_ERROR;
        }
        return status;
    }

    @SuppressLint("NewApi")
    private Bitmap decodeFrame() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            data.write(header.data); // header

            if (graphicControl != null) {
                // When the image is smaller than the logical screen and has no transparency flag,
                // the flag is set in the stored extension bytes, so pixels with its transparent
                // color index come out transparent over the previous frame. The change stays in
                // graphicControl for later images that reuse it.
                if ((width != imageBlock.getWidth() || height != imageBlock.getHeight()) && graphicControl.hasTransparency() == 0) {
                    graphicControl.writePackedFlags();
                }
                data.write(graphicControl.data); // graphic control extension
            }

            data.write(imageBlock.data); // image block
            // The trailer makes the buffer a complete GIF that BitmapFactory can decode on its
            // own.
            data.write(TRAILER_LABEL); // write terminator

            data.flush();

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inMutable = true;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap byteMap = BitmapFactory.decodeStream(new BufferedInputStream(new ByteArrayInputStream(data.toByteArray())), null, bitmapOptions);
            Bitmap useMap = null;
            if (byteMap != null) {
                if (previousBitmap != null) {
                    // A new width by height bitmap gets the previous frame first and the decoded
                    // image on top, so transparent pixels of the image show the frame beneath.
                    useMap = Bitmap.createBitmap(width, height, bitmapOptions.inPreferredConfig);
                    Canvas canvas = new Canvas(useMap);
                    canvas.drawBitmap(previousBitmap, 0, 0, null);
                    canvas.drawBitmap(byteMap, 0, 0, null);
                } else {
                    useMap = byteMap;
                }
            } else {
                if (previousBitmap != null) {
                    // A failed decode repeats the previous frame instead of leaving a gap.
                    useMap = previousBitmap;
                }
            }
            if (useMap != null) {
                return useMap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                data.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    /**
     * Overwrites the delay field as a side effect and returns -1 for an index outside 0 to
     * frameCount - 1. A stored 40 is returned as 40, a stored 10 as 100.
     */
    public int getDelay(int n) {
        delay = -1;
        if ((n >= 0) && (n < frameCount)) {
            delay = frames.get(n).delay;
            if (delay < MIN_DELAY) {
                delay = DEFAULT_DELAY;
            }
        }
        return delay;
    }

    /**
     * The index wraps modulo frameCount, so 5 with three frames gives index 2; n must not be
     * negative, because the remainder keeps the sign and get would throw. Also used during read,
     * when only the frames added so far exist.
     */
    public Bitmap getFrame(int n) {
        if (frameCount > 0) {
            n = n % frameCount;
            return frames.get(n).bitmap;
        }
        return null;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Clears the per-parse state before read starts; offset must be 0 because the header is read
     * from it.
     */
    protected void reset() {
        status = STATUS_OK;
        offset = 0;
        previousBitmap = null;
        graphicControl = null;
        frameCount = 0;
        frames = new ArrayList<>();
    }

    /**
     * By default the next image is drawn over the frame just stored. For disposal 2 a copy is
     * taken instead, because the stored frame must stay unchanged, and the current image's
     * rectangle (left, top, left + width, top + height) is cleared to transparent in the copy.
     * Disposal and delay are then reset, so an image with no extension of its own gets 0 for both.
     */
    protected void prepareNextFrame() {
        previousDisposalMethod = disposalMethod;
        previousBitmap = currentBitmap;
        if (disposalMethod == 2 && currentBitmap != null) {
            previousBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(previousBitmap);
            canvas.clipRect(imageBlock.getLeft(), imageBlock.getTop(), imageBlock.getLeft() + imageBlock.getWidth(), imageBlock.getTop() + imageBlock.getHeight());
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        disposalMethod = 0;
        delay = 0;
    }

    /**
     * One decoded frame with its delay in milliseconds as read from the file, before getDelay
     * applies its minimum.
     */
    private static class GifFrame {
        public Bitmap bitmap;
        public int delay;

        public GifFrame(Bitmap bitmap, int delay) {
            this.bitmap = bitmap;
            this.delay = delay;
        }
    }

    /**
     * 0 	6 Bytes. GIF signature - a fixed value of “GIF87a” or “GIF89a”.
     * 6 	7 bytes, Logical Screen Descriptor. This block gives information about the size and color depth of the display space that the various image frames making up the GIF as a whole will take up on the screen.
     * 13 	Conditional. Global Color Table (present if flag in field 10 indicates this is present). A color palette for referencing to what color index values stand for. This color palette is global in that it applies to the graphics in the GIF file as a whole. Individual graphics in the GIF can override this palette.
     */
    private class GifHeader {

        public byte[] data;
        public int size;

        /**
         * Byte 10 is the packed field: bit 7 flags a global table and bits 0 to 2 give its size.
         * The size is 13 plus 3 times 2^(bits + 1); for bits 7 that is 13 + 768 = 781 bytes
         * copied.
         */
        public GifHeader(byte[] bytes, int offset) {
            boolean globalColorTableFlag = (bytes[offset + 10] & 0x80) != 0;
            int colorTableSizeBits = bytes[offset + 10] & 0x07;

            // Get size
            size = 13;
            if (globalColorTableFlag) {
                size = (int) (size + (3 * Math.pow(2, colorTableSizeBits + 1)));
            }

            // Now read all data
            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }

        public int getAspectRatio() {
            return data[11] & 0xFF;
        }

        public int getColorResolution() {
            return (data[10] & 0x70) >> 4;
        }

        /**
         * Entries start right after the 13 fixed bytes and pack three bytes each as 0xRRGGBB.
         */
        public int[] getGlobalColorTable() {
            if (hasGlobalColorTable() == 0) {
                return new int[0];
            }
            int colorTableEntries = (int) Math.pow(2, this.getColorTableSizeBits() + 1);
            int[] table = new int[colorTableEntries];
            for (int i = 0; i < colorTableEntries; i++) {
                table[i] = ((data[13 + (3 * i)] & 0xFF) << 16) + ((data[14 + (3 * i)] & 0xFF) << 8) + (data[15 + (3 * i)] & 0xFF);
            }
            return table;
        }

        public int hasGlobalColorTable() {
            return (data[10] & 0x80) >> 7;
        }

        /**
         * Little-endian 16-bit value: 0x40 at byte 8 and 0x01 at byte 9 give 320.
         */
        public int getHeight() {
            return ((data[8] & 0xFF) + ((data[9] & 0xFF) << 8));
        }

        public int getBackgroundColorIndex() {
            return data[12];
        }

        public String getSignature() {
            return new String(data, 0, 3);
        }

        public int getColorTableSizeBits() {
            return data[10] & 0x07;
        }

        public int isSorted() {
            return (data[10] & 0x08) >> 3;
        }

        public String getVersion() {
            return new String(data, 3, 3);
        }

        public int getWidth() {
            return ((data[6] & 0xFF) + ((data[7] & 0xFF) << 8));
        }
    }

    /**
     * 0 	1 byte, Image Separator (0x2C). A single character, it marks the beginning of the image descriptor. This is always 0x2C.
     * 1 	2 bytes, Unsigned LSB. Left edge of the image.
     * 3 	2 bytes, Unsigned LSB. Top edge of the image.
     * 5 	2 bytes, Unsigned LSB This specifies the width of the image in pixels.
     * 7 	2 bytes, Unsigned LSB This specifies the height of the image in pixels.
     * 9 	1 byte, Packed fields.
     * 10 	Conditional. The presence of a Local Color Table is determined by field 9. If present, it will immediately follow this block, and describes the palette of the image. If not present, refer to Logical Screen Descriptor.
     * x 	1 byte, LZW Minimum Code Size.
     * x+1 	Data subblocks. These are the LZW-encoded data stream.
     */
    private class ImageBlock {

        public int size;
        public byte[] data;

        @SuppressWarnings("ConstantConditions")
        public ImageBlock(byte[] bytes, int offset) {
            boolean localColorTableFlag = (bytes[offset + 9] & 0x80) != 0;
            int colorTableSizeBits = bytes[offset + 9] & 0x07;

            size = 10;
            if (localColorTableFlag) {
                size = (int) (size + (3 * Math.pow(2, colorTableSizeBits + 1)));
            }

            int subBlockSize, length;
            size++; // skip lzwMinCodeSize
            subBlockSize = bytes[offset + size++] & 0xFF;
            while (subBlockSize != 0) {
                length = (size) + subBlockSize;
                size = length;
                subBlockSize = bytes[offset + size] & 0xFF;
                size++;
            }

            // Now read all data
            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }

        public int getLeft() {
            return ((data[1] & 0xFF) + ((data[2] & 0xFF) << 8));
        }

        public int getHeight() {
            return ((data[7] & 0xFF) + ((data[8] & 0xFF) << 8));
        }

        public int getSeparator() {
            return data[0] & 0xFF;
        }

        public int getTop() {
            return ((data[3] & 0xFF) + ((data[4] & 0xFF) << 8));
        }

        public int getWidth() {
            return ((data[5] & 0xFF) + ((data[6] & 0xFF) << 8));
        }

        public int isInterlaced() {
            return (data[9] & 0x40) >> 6;
        }

        /**
         * The LZW code size byte comes right after the descriptor and any local color table.
         */
        public int getLzwMinCodeSize() {
            int n = 10;
            if (hasLocalColorTable() == 0) {
                n = 10;
            } else {
                n = (int) ((3 * Math.pow(2, getLocalColorTableSizeBits() + 1)) + 10);
            }
            return data[n] & 0xFF;
        }

        /**
         * The local table starts at byte 10, directly after the descriptor, with three bytes per
         * entry.
         */
        public int[] getLocalColorTable() {
            if (hasLocalColorTable() == 0) {
                return new int[0];
            }

            int colorTableEntries = (int) Math.pow(2, getLocalColorTableSizeBits() + 1);
            int[] table = new int[colorTableEntries];
            for (int i = 0; i < colorTableEntries; i++) {
                table[i] = ((data[10 + (3 * i)] & 0xFF) << 16) + ((data[11 + (3 * i)] & 0xFF) << 8) + (data[12 + (3 * i)] & 0xFF);
            }
            return table;
        }

        public int hasLocalColorTable() {
            return (data[9] & 0x80) >> 7;
        }

        public int getReserved() {
            return (data[9] & 0x18) >> 2;
        }

        public int getLocalColorTableSizeBits() {
            return data[9] & 0x07;
        }

        public int isLocallySorted() {
            return (data[9] & 0x20) >> 5;
        }
    }

    /**
     * 0       1 byte         Extension Introducer (0x21).
     * 1       1 byte         Graphic Control Label (0xF9).
     * 2       1 byte         Byte Size.
     * 3       1 byte         Packed fields.
     * 4       2 byte         Delay Time (unsigned).
     * 6       1 byte         Transparent Color Index.
     * 7       1 byte         Block Terminator.
     */
    private class GraphicControlExtension {

        /**
         * The block has a fixed length of 8 bytes, from the introducer through the block
         * terminator.
         */
        public int size = 8;
        public byte[] data;

        public GraphicControlExtension(byte[] bytes, int offset) {
            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }

        public int getBlockSize() {
            return data[2] & 0xFF;
        }

        public int getDelay() {
            return ((data[4] & 0xFF) + ((data[5] & 0xFF) << 8));
        }

        /**
         * The disposal method is bits 2 to 4 of the packed byte at index 3.
         */
        public int getDisposalMethod() {
            return (data[3] & 0x1C) >> 2;
        }

        public int getIntroducer() {
            return data[0] & 0xFF;
        }

        public int getLabel() {
            return data[1] & 0xFF;
        }

        public int getReserved() {
            return (data[3] & 0xE0) >> 5;
        }

        public int hasTransparency() {
            return data[3] & 0x01;
        }

        public int getTransparentIndex() {
            return data[6];
        }

        public int hasUserInput() {
            return (data[3] & 0x02) >> 1;
        }

        /**
         * Rebuilds the packed byte from its reserved, disposal and user-input fields with the
         * transparency bit forced to 1; disposal 2 and no other bits give 0x09. toPaddedHex with
         * length 2 keeps only the low byte.
         */
        public void writePackedFlags() {
            int data = (getReserved() << 5) | (getDisposalMethod() << 2) | (hasUserInput() << 1) | 0x01;
            this.data[3] = (byte) Integer.parseInt(GifUtils.toPaddedHex(data, 2), 16);
        }
    }

    private class ApplicationExtension {

        public int size = 14;
        public byte[] data;

        /**
         * The 14 fixed bytes are the introducer, label, block size, 8 identifier bytes and 3 code
         * bytes; the sub-blocks follow from offset 14. One sub-block of 3 gives 15 after the first
         * length byte, 18 after the data, and 19 after the zero terminator.
         */
        public ApplicationExtension(byte[] bytes, int offset) {
            int length, subBlockSize;

            subBlockSize = bytes[offset + 14] & 0xFF;
            size++;
            while (subBlockSize != 0) {
                length = size + subBlockSize;
                size = length;
                subBlockSize = bytes[offset + size] & 0xFF;
                size++;
            }

            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }

        /**
         * The authentication code is bytes 11 to 13 and the identifier is bytes 3 to 10.
         */
        public String getAuthCode() {
            return new String(data, 11, 3);
        }

        public String getAppIdentifier() {
            return new String(data, 3, 8);
        }

        public int getBlockSize() {
            return data[2] & 0xFF;
        }

        public int getIntroducer() {
            return data[0] & 0xFF;
        }

        public int getLabel() {
            return data[1] & 0xFF;
        }
    }

    private class CommentExtension {

        public int size = 2;
        public byte[] data;

        /**
         * Sub-blocks start right after the introducer and label, so their first length byte is at
         * offset 2.
         */
        public CommentExtension(byte[] bytes, int offset) {
            int subBlockSize;
            int length;

            subBlockSize = bytes[offset + 2] & 0xFF;
            size++;
            while (subBlockSize != 0) {
                length = size + subBlockSize;
                size = length;
                subBlockSize = bytes[offset + size] & 0xFF;
                size++;
            }

            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }
    }

    private class PlainTextExtension {

        public int size = 15;
        public byte[] data;

        /**
         * The 15 fixed bytes are the introducer, the label, a block size byte and 12 data bytes;
         * the text sub-blocks follow.
         */
        public PlainTextExtension(byte[] bytes, int offset) {
            int subBlockSize;
            int length;

            subBlockSize = bytes[offset + 15] & 0xFF;
            size++;
            while (subBlockSize != 0) {
                length = size + subBlockSize;
                size = length;
                subBlockSize = bytes[offset + size] & 0xFF;
                size++;
            }

            data = new byte[size];
            System.arraycopy(bytes, offset, data, 0, size);
        }
    }
}
