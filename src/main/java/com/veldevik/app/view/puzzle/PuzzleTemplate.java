/*
 * Describes one puzzle layout as a list of Hollow polygons built from Vertex points.
 * PuzzleTemplateView multiplies each point by its own width and height to draw cell outlines, and
 * also filled cells when selected. Public fields let a JSON mapper or a caller fill the layout
 * directly, while the selection flag is kept apart as view state.
 */
package com.veldevik.app.view.puzzle;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PuzzleTemplate implements Serializable {
    public int style = 1;
    public float width;
    public float height;
    public float strength = 0.3f;
    public String des;
    public List<Hollow> hollows;
    public List<List<PuzzleControl>> controls;

    /**
     * Gson's Expose with both directions off, so a Gson instance that honours Expose never reads
     * or writes this UI-only flag.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class Hollow implements Serializable {
        public List<Vertex> vertexs;
        public ArrayList<Integer> merge;
    }


    public static class Vertex implements Serializable {
        public float x;
        public float y;

        public Vertex() {
        }

        public Vertex(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class PuzzleControl implements Serializable {

        public int p;

        public int l;

    }
}
