/*
 * Declares what the home screen offers its presenter: a context, tab and lifecycle signals,
 * pop-ups for channel config and discount or VIP combos, screens for pushed content, toasts and a
 * loading overlay that showLoading raises with a message and hideLoading removes.
 */
package com.veldevik.app.mvp.contract;

import android.content.Context;

import com.veldevik.app.bean.PushActionData;
import com.veldevik.app.bean.event.ChannelDialogConfigData;
import com.veldevik.app.bean.http.DiscountComboBean;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.bean.http.MaterialBean;
import com.veldevik.app.bean.http.TemplateBean;

import java.util.List;

/** The home screen: config, marketing and VIP pop-ups, pushed templates. */
public interface MainContracat {

    interface View {
        Context getContext();

        void showPlayingTab();

        void onHomeLoaded();

        void onSplashFinished();

        void onMarketingEnd();

        void onChannelDialog(ChannelDialogConfigData data);

        void showDiscountCombo(DiscountComboBean combo);

        void showVipComboList(List<DiscountComboBean> combos);

        /**
         * Each of the three show methods for pushed content gets the fetched bean together with
         * the PushActionData that asked for it, so the screen can act on both.
         */
        void showMaterial(MaterialBean material, PushActionData pushActionData);

        void showIdPhoto(IDPhotoTemplateType template, PushActionData pushActionData);

        void showTemplate(TemplateBean template, PushActionData pushActionData);

        void showToast(String msg);

        void showLoading(String msg);

        void hideLoading();
    }

    interface Presenter<V> {
        void uploadAnalytics();
    }
}
