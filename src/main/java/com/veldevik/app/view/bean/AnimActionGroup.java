/*
 * Holds three fixed sequences of rotation steps, in which def marks a step without rotation: 72
 * entries with 17 rotations, 42 entries that are all def, and 6 entries with one right and one
 * left rotation.
 */
package com.veldevik.app.view.bean;

import static com.veldevik.app.view.bean.AnimAction.def;
import static com.veldevik.app.view.bean.AnimAction.leftRotate;
import static com.veldevik.app.view.bean.AnimAction.rightRotate;

public class AnimActionGroup {

    /**
     * The array references are final, but their elements can still be overwritten, which would
     * change the sequence for every user.
     */
    public final static AnimAction[] rotateActionGroup = new AnimAction[]{
            def, rightRotate, def, def,leftRotate,def, def, def,rightRotate,def,
            def, def,rightRotate, def, def,leftRotate,def, def, def,leftRotate,
            def, def, def,rightRotate,def, def, def,leftRotate,def,def,
            def, def, leftRotate,def,def, def, def,rightRotate,def,def,
            def, leftRotate,def,def, def, def,leftRotate, def,def,def,
            rightRotate, def,def,def,rightRotate, def, def, def,def,leftRotate,
            def, def,def,def,rightRotate, def, def, def,def,leftRotate,
            def, def
    };

    public final static AnimAction[] rotateActionGroup1 = new AnimAction[]{
            def,def,def,def,def,def,def,def,def,def,def,
            def,def,def,def,def,def,def,def,def,def,def,
            def,def,def,def,def,def,def,def,def,def,def,
            def,def,def,def,def,def,def,def,def,
    };

    public final static AnimAction[] rotateActionGroup2 = new AnimAction[]{
            def, def,rightRotate, def, def, leftRotate,
    };
}
