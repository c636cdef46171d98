/*
 * Holds shared string constants: a request-code key, a JSON file name, and the fully qualified
 * names of several touch-view and media fragment classes, which are read from the classes once
 * when this class loads.
 */
package com.veldevik.app.ui.model;

import com.veldevik.app.ui.fragment.LocalMediaFragment;
import com.veldevik.app.ui.fragment.LocalMediaParentFragment;
import com.veldevik.app.ui.fragment.NetMediaFragment;
import com.veldevik.app.ui.fragment.VideoMatterFragement;
import com.veldevik.app.view.gestureView.gesturenew.CommomTextTouchBehaviorNew;
import com.veldevik.app.view.gestureView.gesturenew.SingleLineKaraokeTextTouchViewNew;

public class CaptionAttr {

    public static final String REQUEST_CODE_KEY = "request_code";

    public static final String SUB_COLORFULS_JSON_FILE = "sub_colorfuls.json";

    /**
     * Class.getName() gives the binary name, which uses '$' for nested classes, and it follows the
     * class if it is renamed or moved.
     */
    public static final String COMMOM_TEXT_TOUCH_BEHAVIOR_CLASS_NAME = CommomTextTouchBehaviorNew.class.getName();
    public static final String SINGLE_LINE_KARAOKE_TOUCH_VIEW_CLASS_NAME = SingleLineKaraokeTextTouchViewNew.class.getName();

    /**
     * Resolving this name loads VideoMatterFragement when CaptionAttr initializes.
     */
    public static final String VIDEO_MATTER_FRAGMENT_CLASS_NAME = VideoMatterFragement.class.getName();

    public static final String LOCAL_MEDIA_PARENT_FRAGMENT_CLASS_NAME = LocalMediaParentFragment.class.getName();
    public static final String NET_MEDIA_FRAGMENT_CLASS_NAME = NetMediaFragment.class.getName();
    public static final String LOCAL_MEDIA_FRAGMENT_CLASS_NAME = LocalMediaFragment.class.getName();

}
