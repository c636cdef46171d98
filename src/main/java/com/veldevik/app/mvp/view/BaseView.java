package com.veldevik.app.mvp.view;

import java.util.List;

/**
 * What every MVP view offers its presenter and MainFunctionJumpDispatcher: the host that starts
 * the next screen (a FragmentActivity or a Fragment) and the answer to a denied permission.
 */
public interface BaseView {

    Object getHost();

    void onPermissionDenied(List<String> permissions);
}
