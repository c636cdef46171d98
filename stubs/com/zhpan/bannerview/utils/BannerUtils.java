// Stand-in for BannerViewPager's BannerUtils (com.zhpan.bannerview.utils), which no registry serves:
// dp conversion with the system density, and the real position of a page (the stand-in pager does
// not loop, so a position is folded into [0, pageSize)).
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getRealPosition(int position, int pageSize) {
        if (pageSize == 0) {
            return 0;
        }
        return (position % pageSize + pageSize) % pageSize;
    }
}
