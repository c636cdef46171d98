/*
 * Public-field holder grouping a discount combo, version info, a jump type defaulting to 0, a tab
 * string and a marketing event.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.http.DiscountComboBean;
import com.veldevik.app.bean.http.VersionBean;

public class ChannelDialogConfigData {

    public DiscountComboBean comboBean;
    public VersionBean versionBean;
    public int jumpType = 0;
    public String playing_tab;
    public MarketingStaticEvent event;
}
