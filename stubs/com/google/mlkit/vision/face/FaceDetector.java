// Stand-in for ML Kit's FaceDetector (com.google.mlkit.vision.face), part of ML Kit face detection,
// which no registry serves (and which needs native models). It answers from the image's own pixels
// by this rule:
// 1. The image is sampled on a grid of at most 64 x 64 cells (each cell takes the pixel at its
//    centre).
// 2. A cell is skin when its pixel is mostly opaque (alpha >= 128) and its colour passes the RGB
//    skin-tone test R > 95, G > 40, B > 20, R > G, R > B, R - min(G, B) > 15 and |R - G| > 15.
// 3. Skin cells that touch side by side (4-way) form a region. Each region that covers at least 1%
//    of the cells (and at least 4 cells) and does not touch the image's edge is one face; its
//    bounding box is the region's cells in image pixels. Faces come largest first.
// So a one-colour image has no face (skin-coloured or not, it has no region inside the edge), and
// two separate skin-coloured blobs on a non-skin background are two faces. The task it returns is
// already complete.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements Closeable {

    private static final int MAX_CELLS = 64;

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(detect(image));
    }

    @Override
    public void close() {
    }

    static List<Face> detect(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        List<Face> faces = new ArrayList<>();
        if (width == 0 || height == 0) {
            return faces;
        }
        int cols = Math.min(width, MAX_CELLS);
        int rows = Math.min(height, MAX_CELLS);
        boolean[] skin = new boolean[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int x = (int) ((c + 0.5) * width / cols);
                int y = (int) ((r + 0.5) * height / rows);
                skin[r * cols + c] = isSkin(image.getPixel(x, y));
            }
        }
        int minCells = Math.max(4, (int) Math.ceil(cols * rows * 0.01));
        boolean[] seen = new boolean[skin.length];
        List<int[]> regions = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            int minC = cols, minR = rows, maxC = -1, maxR = -1, count = 0;
            boolean touchesEdge = false;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int cell = queue.poll();
                int r = cell / cols;
                int c = cell % cols;
                count++;
                minC = Math.min(minC, c);
                maxC = Math.max(maxC, c);
                minR = Math.min(minR, r);
                maxR = Math.max(maxR, r);
                if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1) {
                    touchesEdge = true;
                }
                int[][] next = {{r - 1, c}, {r + 1, c}, {r, c - 1}, {r, c + 1}};
                for (int[] n : next) {
                    if (n[0] < 0 || n[0] >= rows || n[1] < 0 || n[1] >= cols) {
                        continue;
                    }
                    int idx = n[0] * cols + n[1];
                    if (skin[idx] && !seen[idx]) {
                        seen[idx] = true;
                        queue.add(idx);
                    }
                }
            }
            if (!touchesEdge && count >= minCells) {
                regions.add(new int[]{count, minC, minR, maxC, maxR});
            }
        }
        regions.sort((a, b) -> Integer.compare(b[0], a[0]));
        for (int[] region : regions) {
            faces.add(new Face(new Rect(
                    region[1] * width / cols,
                    region[2] * height / rows,
                    (region[3] + 1) * width / cols,
                    (region[4] + 1) * height / rows)));
        }
        return faces;
    }

    private static boolean isSkin(int argb) {
        int a = argb >>> 24;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        return a >= 128 && r > 95 && g > 40 && b > 20 && r > g && r > b
                && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15;
    }
}
