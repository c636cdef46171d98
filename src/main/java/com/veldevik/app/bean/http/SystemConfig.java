/*
 * Holds the app's system configuration settings and moves them across Android Parcels.
 * SystemConfig wraps one ConfigInfoBean, which holds flat settings plus two nested parcelables:
 * GuideConfig, which owns a list of VideoConfig, and T3ADConfig. Each level's writeToParcel writes
 * its children, and each CREATOR and Parcel constructor reads them back in the same order. Parcel
 * stores values by position with no field names, so every write sequence and its matching read
 * sequences must stay aligned field for field. Some fields are never written (deviceInfo, the
 * three lists, change_hair_colour and VideoConfig.isPlay), so a copy rebuilt from a parcel has
 * them at their defaults.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.veldevik.app.bean.NTDeviceInfo;

import java.util.List;

/**
 * Top-level parcelable wrapper whose parcel form is a single ConfigInfoBean entry, written with
 * writeParcelable so the bean's class name comes before the bean's own fields.
 */
public class SystemConfig implements Parcelable {


    /**
     * ad_audit_mode : 0 审核模式代码 iOS 编辑广告是否显示 0 不显示 1审核模式 2 正式模式
     * ad_force_show : false 是否强制在一次启动中显示广告
     */

    private ConfigInfoBean config_info;



    /**
     * Rebuilds an instance from data produced by writeToParcel below; only config_info is
     * restored.
     */
    protected SystemConfig(Parcel in) {
        // The class loader given here resolves the class name that writeParcelable stored; a null
        // entry written for a null config_info reads back as null.
        config_info = in.readParcelable(ConfigInfoBean.class.getClassLoader());
    }

    /**
     * Public field with no place in writeToParcel, so it does not travel across a parcel: an
     * instance built by CREATOR always starts with deviceInfo null.
     */
    public NTDeviceInfo deviceInfo;

    /**
     * The Parcelable contract finds this static field by name to recreate instances, so it must
     * stay public static final and be called CREATOR.
     */
    public static final Creator<SystemConfig> CREATOR = new Creator<SystemConfig>() {
        @Override
        public SystemConfig createFromParcel(Parcel in) {
            return new SystemConfig(in);
        }

        @Override
        public SystemConfig[] newArray(int size) {
            // newArray only allocates; every slot is null until the caller fills it.
            return new SystemConfig[size];
        }
    };



    /**
     * Returns the held bean itself, so changes made through it are seen by this SystemConfig and
     * by any later writeToParcel.
     */
    public ConfigInfoBean getConfig_info() {
        return config_info;
    }

    /**
     * Replaces the held bean; with null, writeToParcel writes a null entry that reads back as
     * null.
     */
    public void setConfig_info(ConfigInfoBean config_info) {
        this.config_info = config_info;
    }

    /**
     * 0 means the parcel holds nothing needing special handling such as file descriptors; no field
     * here holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the mirror of the protected constructor: exactly one parcelable entry and
        // nothing else.
        dest.writeParcelable(config_info, flags);
    }

    /**
     * Flat holder of configuration values. Strings, ints, longs and booleans are kept as they are
     * set, with no parsing or range checks in this class, so any conversion, such as turning
     * splash_ad_interval into a number, is left to callers.
     */
    public static class ConfigInfoBean implements Parcelable {


        /**
         * Reached both by SystemConfig's readParcelable call and by direct createFromParcel calls;
         * both end in the Parcel constructor below.
         */
        public static final Creator<ConfigInfoBean> CREATOR = new Creator<ConfigInfoBean>() {
            @Override
            public ConfigInfoBean createFromParcel(Parcel in) {
                return new ConfigInfoBean(in);
            }

            @Override
            public ConfigInfoBean[] newArray(int size) {
                return new ConfigInfoBean[size];
            }
        };

        /**
         * Nested parcelable, written with writeParcelable right after country, so it sits late in
         * the parcel sequence even though it is declared first.
         */
        private GuideConfig home_video;
        /**
         * Held as a String although its listed values are small integers, so callers compare it as
         * text or parse it themselves.
         */
        private String ad_audit_mode;
        private boolean ad_force_show;
        private String contact_h5;
        private String shortcut;
        private String softCodingModels;
        private String picture_editor_ispay;
        private String shortcut_leave;
        private String splash_bg;
        /**
         * Kept as text; a caller that needs it as a number must parse it and cope with null or
         * non-numeric values itself.
         */
        private String splash_ad_interval;//开屏切换间隔 单位秒
        private String main_fastad_delay_mill;
        private String sys_secret;
        private String save_direct;

        /**
         * The first int of the parcel sequence, written between two strings; readers must switch
         * from readString to readInt at exactly that point.
         */
        private int videoTemp_feedAd_interval;
        private int interstitial_config;
        private int android_userInfoCheck;
        private String dialog_ad_config;
        private boolean main_insert_ad_first_show;
        private String  cartoonStyleVideo;
        private String  IdPhotoPreview;
        private String  memberPreviewVideo;
        private String  bg_video; // 默认灰背景视频
        private String  custom_bg_video;
        private String  IPCCode;

        /**
         * These three ints are parcelled in this order after IPCCode and before
         * interstitial_config, not in declaration order; the parcel order is what matters.
         */
        private int  is_review ;
        private int  ad_mark_in;
        private int  ab_test;

        /**
         * One of only two longs, and the only fields written with writeLong; reading either one
         * with readInt would leave part of it behind and misalign every later field.
         */
        private long splash_ad_timed_out;
        private long interstitialInterval;
        private int  ai_draw_mode; //文生图预加载数量
        private int  showVIPTips;
        private int region;

        // 首页文生图盒子里排序
        private String aidraw_sort;
        /**
         * These four ints are parcelled back to back right after aidraw_sort.
         */
        private int  gy_pic ;
        private int  gy_keyword ;
        private int gy_txt_clarity ;
        private int gy_radio       ;
        /**
         * Outside the parcel sequence: neither writeToParcel nor the readers touch it, and
         * HairStyleConfig is not Parcelable, so a copy made from a parcel has it null.
         */
        private List<HairStyleConfig> change_hair_img; //可换发色图片列表
        /**
         * Also never written to the parcel, so a parcelled copy loses it.
         */
        private String change_hair_colour; //可换发色字段，用逗号分隔
        /**
         * These two lists are likewise not parcelled, and their getters hand out the list object
         * itself rather than a copy.
         */
        private List<String> custom_example_img;//免费自定义功能 示例图
        private List<String> hair_example_img;//换发色示例图


        /**
         * Parcelled after custom_bg_video and before baby_prediction_colour, following the two
         * nested parcelables.
         */
        private String  screen_center_page;
        private String baby_prediction_colour ; //宝宝预测界面染发内容独立开关
        private String custom_tips_open ;
        private String no_watermark_white ; //颜模背景色去水印开关 (0关，1开)
        private String custom_face_banner ; //自定义相册头部banner开关 (0关，1开)

        private String channel_source ;
        private String face_class_sort ; // 专属功能排序
        private String member_email_show ;
        private String nomember_email_show ;
        private String email_show_gap_tid ;

        /**
         * Declared last but parcelled right after region and before home_video.
         */
        private String country;

        /**
         * Leaves every field at its Java default (null, 0 or false) until the setters or
         * readFromParcel fill it.
         */
        public ConfigInfoBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Since Parcel keeps no field
         * names, a reordered or dropped read shifts every value after it: dropping the readInt for
         * videoTemp_feedAd_interval would make the readString for dialog_ad_config start at the
         * int written for that field.
         */
        protected ConfigInfoBean(Parcel in) {
            ad_audit_mode = in.readString();
            // Booleans travel through writeByte as 1 or 0, and any nonzero value reads back as
            // true.
            ad_force_show = in.readByte() != 0;
            contact_h5 = in.readString();
            shortcut = in.readString();
            softCodingModels = in.readString();
            picture_editor_ispay = in.readString();
            shortcut_leave = in.readString();
            splash_bg = in.readString();
            splash_ad_interval = in.readString();
            main_fastad_delay_mill = in.readString();
            sys_secret = in.readString();
            save_direct = in.readString();
            videoTemp_feedAd_interval = in.readInt();
            dialog_ad_config = in.readString();
            main_insert_ad_first_show = in.readByte() != 0;
            cartoonStyleVideo = in.readString();
            IdPhotoPreview = in.readString();
            memberPreviewVideo = in.readString();
            IPCCode = in.readString();
            is_review = in.readInt();
            ad_mark_in = in.readInt();
            ab_test = in.readInt();
            interstitial_config = in.readInt();
            android_userInfoCheck = in.readInt();
            // These must stay readLong calls at this position to match the two writeLong calls.
            splash_ad_timed_out = in.readLong();
            interstitialInterval = in.readLong();
            ai_draw_mode = in.readInt();
            showVIPTips = in.readInt();
            aidraw_sort = in.readString();

            gy_pic = in.readInt();
            gy_keyword = in.readInt();
            gy_txt_clarity = in.readInt();
            gy_radio = in.readInt();
            region = in.readInt();
            country = in.readString();
            // Each comes back null when null was written; otherwise the stored class name is
            // resolved through the given class loader before the nested Parcel constructor runs.
            home_video = in.readParcelable(GuideConfig.class.getClassLoader());
            t3_ad_plan = in.readParcelable(T3ADConfig.class.getClassLoader());
            custom_bg_video = in.readString();
            screen_center_page=in.readString();
            baby_prediction_colour =  in.readString();
            custom_tips_open =  in.readString();
            no_watermark_white =  in.readString();
            custom_face_banner = in.readString();
            bg_video = in.readString();
            channel_source =  in.readString();
            face_class_sort =  in.readString();
            member_email_show = in.readString();
            nomember_email_show = in.readString();
            email_show_gap_tid = in.readString();

        }

        /**
         * Plain holder that is not Parcelable; change_hair_img, which holds these, is left out of
         * every parcel path.
         */
        public static class HairStyleConfig{


            /**
             * name : 单一
             */

            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Like the other accessors here, it reads or replaces the field directly, with no check on
         * the value.
         */
        public int getAb_test() {
            return ab_test;
        }

        public void setAb_test(int ab_test) {
            this.ab_test = ab_test;
        }
        public String getCustom_tips_open() {
            return custom_tips_open;
        }
        public void setCustom_tips_open(String custom_tips_open) {
            this.custom_tips_open = custom_tips_open;
        }
        public String getScreen_center_page() {
            return screen_center_page;
        }

        public void setScreen_center_page(String screen_center_page) {
            this.screen_center_page = screen_center_page;
        }

        public String getCartoonStyleVideo() {
            return cartoonStyleVideo;
        }

        public void setCartoonStyleVideo(String cartoonStyleVideo) {
            this.cartoonStyleVideo = cartoonStyleVideo;
        }

        public int getAndroid_userInfoCheck() {
            return android_userInfoCheck;
        }

        public void setAndroid_userInfoCheck(int android_userInfoCheck) {
            this.android_userInfoCheck = android_userInfoCheck;
        }

        public int getShowVIPTips() {
            return showVIPTips;
        }

        public void setShowVIPTips(int showVIPTips) {
            this.showVIPTips = showVIPTips;
        }

        public int getAi_draw_mode() {
            return ai_draw_mode;
        }

        public void setAi_draw_mode(int ai_draw_mode) {
            this.ai_draw_mode = ai_draw_mode;
        }

        public long getInterstitialInterval() {
            return interstitialInterval;
        }

        public void setInterstitialInterval(long interstitialInterval) {
            this.interstitialInterval = interstitialInterval;
        }

        public  String getIdPhotoPreview() {
            return IdPhotoPreview;
        }

        /**
         * The parameter starts lower-case and the field upper-case, so the bare assignment reaches
         * the field without this.
         */
        public void setIdPhotoPreview(String idPhotoPreview) {
            IdPhotoPreview = idPhotoPreview;
        }

        public long getSplash_ad_timed_out() {
            return splash_ad_timed_out;
        }

        public void setSplash_ad_timed_out(long splash_ad_timed_out) {
            this.splash_ad_timed_out = splash_ad_timed_out;
        }

        public String getIPCCode() {
            return IPCCode;
        }

        public void setIPCCode(String IPCCode) {
            this.IPCCode = IPCCode;
        }

        public  int getVideoTemp_feedAd_interval() {
            return videoTemp_feedAd_interval;
        }

        public void setVideoTemp_feedAd_interval( int videoTemp_feedAd_interval) {
            this.videoTemp_feedAd_interval = videoTemp_feedAd_interval;
        }
        public int getIs_review() {
            return is_review;
        }

        public void setIs_review(int is_review) {
            this.is_review = is_review;
        }
        public int getAd_mark_in() {
            return ad_mark_in;
        }

        public void setAd_mark_in(int ad_mark_in) {
            this.ad_mark_in = ad_mark_in;
        }

        public String getMain_fastad_delay_mill() {
            return main_fastad_delay_mill;
        }

        public void setMain_fastad_delay_mill(String main_fastad_delay_mill) {
            this.main_fastad_delay_mill = main_fastad_delay_mill;
        }

        public String getSys_secret() {
            return sys_secret;
        }

        public void setSys_secret(String sys_secret) {
            this.sys_secret = sys_secret;
        }

        public String getPicture_editor_ispay() {
            return picture_editor_ispay;
        }

        public void setPicture_editor_ispay(String picture_editor_ispay) {
            this.picture_editor_ispay = picture_editor_ispay;
        }

        public String getSave_direct() {
            return save_direct;
        }

        public void setSave_direct(String save_direct) {
            this.save_direct = save_direct;
        }

        public String getMemberPreviewVideo() {
            return memberPreviewVideo;
        }

        public void setMemberPreviewVideo(String memberPreviewVideo) {
            this.memberPreviewVideo = memberPreviewVideo;
        }


        public String getDialog_ad_config() {
            return dialog_ad_config;
        }

        public void setDialog_ad_config(String dialog_ad_config) {
            this.dialog_ad_config = dialog_ad_config;
        }

        public int getInterstitial_config() {
            return interstitial_config;
        }

        public void setInterstitial_config(int interstitial_config) {
            this.interstitial_config = interstitial_config;
        }

        public boolean isMain_insert_ad_first_show() {
            return main_insert_ad_first_show;
        }

        public void setMain_insert_ad_first_show(boolean main_insert_ad_first_show) {
            this.main_insert_ad_first_show = main_insert_ad_first_show;
        }

        public String getAd_audit_mode() {
            return ad_audit_mode;
        }

        public void setAd_audit_mode(String ad_audit_mode) {
            this.ad_audit_mode = ad_audit_mode;
        }

        public boolean isAd_force_show() {
            return ad_force_show;
        }

        public void setAd_force_show(boolean ad_force_show) {
            this.ad_force_show = ad_force_show;
        }

        public String getContact_h5() {
            return contact_h5;
        }

        public void setContact_h5(String contact_h5) {
            this.contact_h5 = contact_h5;
        }

        public String getShortcut() {
            return shortcut;
        }

        public void setShortcut(String shortcut) {
            this.shortcut = shortcut;
        }

        public String getSoftCodingModels() {
            return softCodingModels;
        }

        public void setSoftCodingModels(String softCodingModels) {
            this.softCodingModels = softCodingModels;
        }



        public String getShortcut_leave() {
            return shortcut_leave;
        }

        public void setShortcut_leave(String shortcut_leave) {
            this.shortcut_leave = shortcut_leave;
        }

        public String getSplash_bg() {
            return splash_bg;
        }

        public void setSplash_bg(String splash_bg) {
            this.splash_bg = splash_bg;
        }

        /**
         * Returns the raw text with no conversion to a number.
         */
        public String getSplash_ad_interval() {
            return splash_ad_interval;
        }

        public void setSplash_ad_interval(String splash_ad_interval) {
            this.splash_ad_interval = splash_ad_interval;
        }

        public String getBg_video() {
            return bg_video;
        }

        public void setBg_video(String bg_video) {
            this.bg_video = bg_video;
        }

        public String getCustom_bg_video() {
            return custom_bg_video;
        }

        public void setCustom_bg_video(String custom_bg_video) {
            this.custom_bg_video = custom_bg_video;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the reference that the Parcel constructor and readFromParcel
         * both follow field for field. change_hair_img, custom_example_img, hair_example_img and
         * change_hair_colour are never written, so nothing of them crosses a parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ad_audit_mode);
            // true is written as 1 and false as 0; readers treat any nonzero value as true.
            dest.writeByte((byte) (ad_force_show ? 1 : 0));
            dest.writeString(contact_h5);
            dest.writeString(shortcut);
            dest.writeString(softCodingModels);
            dest.writeString(picture_editor_ispay);
            dest.writeString(shortcut_leave);
            dest.writeString(splash_bg);
            dest.writeString(splash_ad_interval);
            dest.writeString(main_fastad_delay_mill);
            dest.writeString(sys_secret);
            dest.writeString(save_direct);
            dest.writeInt(videoTemp_feedAd_interval);
            dest.writeString(dialog_ad_config);
            dest.writeByte((byte) (main_insert_ad_first_show ? 1 : 0));
            dest.writeString(cartoonStyleVideo);
            dest.writeString(IdPhotoPreview);
            dest.writeString(memberPreviewVideo);
            dest.writeString(IPCCode);
            dest.writeInt(is_review);
            dest.writeInt(ad_mark_in);
            dest.writeInt(ab_test);
            dest.writeInt(interstitial_config);
            dest.writeInt(android_userInfoCheck);


            // The two longs go through writeLong; both readers use readLong at the same position.
            dest.writeLong(splash_ad_timed_out);
            dest.writeLong(interstitialInterval);
            dest.writeInt(ai_draw_mode);
            dest.writeInt(showVIPTips);
            dest.writeString(aidraw_sort);
            dest.writeInt(gy_pic);
            dest.writeInt(gy_keyword);
            dest.writeInt(gy_txt_clarity);
            dest.writeInt(gy_radio);
            dest.writeInt(region);
            dest.writeString(country);

            // writeParcelable stores the nested object's class name ahead of its data, or a null
            // marker when the field is null, so a null home_video or t3_ad_plan comes back as
            // null.
            dest.writeParcelable(home_video,flags);
            dest.writeParcelable(t3_ad_plan,flags);
            // The strings from here on follow the two nested parcelables in every reader, in this
            // exact order.
            dest.writeString(custom_bg_video);
            dest.writeString(screen_center_page);
            dest.writeString(baby_prediction_colour);
            dest.writeString(custom_tips_open);
            dest.writeString(no_watermark_white);
            dest.writeString(custom_face_banner);
            dest.writeString(bg_video);
            dest.writeString(channel_source);
            dest.writeString(face_class_sort);
            dest.writeString(member_email_show);
            dest.writeString(nomember_email_show);
            dest.writeString(email_show_gap_tid);
        }

        public String getAidraw_sort() {
            return aidraw_sort;
        }

        public void setAidraw_sort(String aidraw_sort) {
            this.aidraw_sort = aidraw_sort;
        }

        public int getGy_pic() {
            return gy_pic;
        }

        public void setGy_pic(int gy_pic) {
            this.gy_pic = gy_pic;
        }

        public int getGy_keyword() {
            return gy_keyword;
        }

        public void setGy_keyword(int gy_keyword) {
            this.gy_keyword = gy_keyword;
        }

        public int getGy_txt_clarity() {
            return gy_txt_clarity;
        }

        public void setGy_txt_clarity(int gy_txt_clarity) {
            this.gy_txt_clarity = gy_txt_clarity;
        }

        public int getGy_radio() {
            return gy_radio;
        }

        public void setGy_radio(int gy_radio) {
            this.gy_radio = gy_radio;
        }

        public int getRegion() {
            return region;
        }

        public void setRegion(int region) {
            this.region = region;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getChange_hair_colour() {
            return change_hair_colour;
        }

        public void setChange_hair_colour(String change_hair_colour) {
            this.change_hair_colour = change_hair_colour;
        }

        /**
         * Returns the list object itself, so a caller's edits change this bean's list; it stays
         * null unless set.
         */
        public List<HairStyleConfig> getChange_hair_img() {
            return change_hair_img;
        }

        public void setChange_hair_img(List<HairStyleConfig> change_hair_img) {
            this.change_hair_img = change_hair_img;
        }

        public List<String> getCustom_example_img() {
            return custom_example_img;
        }

        public void setCustom_example_img(List<String> custom_example_img) {
            this.custom_example_img = custom_example_img;
        }

        public List<String> getHair_example_img() {
            return hair_example_img;
        }

        public void setHair_example_img(List<String> hair_example_img) {
            this.hair_example_img = hair_example_img;
        }

        /**
         * Follows the same sequence as the Parcel constructor but refills an existing instance in
         * place. Fields outside the parcel sequence (the three lists and change_hair_colour) keep
         * whatever they held before, so the result can mix old and new values.
         */
        public void readFromParcel( Parcel source){

            // Reading starts at the parcel's current data position, so that position must be at
            // the start of this bean's data, for example after setDataPosition(0) on a parcel
            // filled only by writeToParcel.
            this.ad_audit_mode = source.readString();
            this.ad_force_show = source.readByte() != 0;
            this.contact_h5 = source.readString();
            this.shortcut = source.readString();
            this.softCodingModels = source.readString();
            this.picture_editor_ispay = source.readString();
            this.shortcut_leave = source.readString();
            this.splash_bg = source.readString();
            this.splash_ad_interval = source.readString();
            this.main_fastad_delay_mill = source.readString();
            this.sys_secret = source.readString();
            this.save_direct = source.readString();
            this.videoTemp_feedAd_interval = source.readInt();
            this.dialog_ad_config = source.readString();
            this.main_insert_ad_first_show = source.readByte() != 0;
            this.cartoonStyleVideo = source.readString();
            this.IdPhotoPreview = source.readString();
            this.memberPreviewVideo = source.readString();
            this.IPCCode = source.readString();
            this.is_review = source.readInt();
            this.ad_mark_in = source.readInt();
            this.ab_test = source.readInt();
            this.interstitial_config = source.readInt();
            this.android_userInfoCheck = source.readInt();

            // The same pair of longs as in the constructor; a change to one read path must be made
            // in the other and in writeToParcel too.
            this.splash_ad_timed_out = source.readLong();
            this.interstitialInterval = source.readLong();
            this.ai_draw_mode = source.readInt();
            this.showVIPTips = source.readInt();
            this.aidraw_sort = source.readString();
            this.gy_pic = source.readInt();
            this.gy_keyword = source.readInt();
            this.gy_txt_clarity = source.readInt();
            this.gy_radio = source.readInt();
            this.region = source.readInt();
            this.country = source.readString();
            // Handles null and looks up the class loader the same way the constructor does.
            this.home_video = source.readParcelable(GuideConfig.class.getClassLoader());
            this.t3_ad_plan = source.readParcelable(T3ADConfig.class.getClassLoader());

            this.custom_bg_video = source.readString();
            this.screen_center_page = source.readString();
            this.baby_prediction_colour = source.readString();
            this.custom_tips_open = source.readString();
            this.no_watermark_white = source.readString();
            this.custom_face_banner = source.readString();
            this.bg_video = source.readString();
            this.channel_source  = source.readString();
            this.face_class_sort  = source.readString();
            this.member_email_show = source.readString();
            this.nomember_email_show = source.readString();
            this.email_show_gap_tid = source.readString();
        }
        public String getChannel_source() {
            return channel_source;
        }

        public void setChannel_source(String channel_source) {
            this.channel_source = channel_source;
        }



        public String getNo_watermark_white() {
            return no_watermark_white;
        }

        public void setNo_watermark_white(String no_watermark_white) {
            this.no_watermark_white = no_watermark_white;
        }

        public String getCustom_face_banner() {
            return custom_face_banner;
        }

        public void setCustom_face_banner(String custom_face_banner) {
            this.custom_face_banner = custom_face_banner;
        }
        public String getBaby_prediction_colour() {
            return baby_prediction_colour;
        }

        public void setBaby_prediction_colour(String baby_prediction_colour) {
            this.baby_prediction_colour = baby_prediction_colour;
        }



        public String getFace_class_sort() {
            return face_class_sort;
        }

        public void setFace_class_sort(String face_class_sort) {
            this.face_class_sort = face_class_sort;
        }

        public String getMember_email_show() {
            return member_email_show;
        }

        public void setMember_email_show(String member_email_show) {
            this.member_email_show = member_email_show;
        }

        public String getNomember_email_show() {
            return nomember_email_show;
        }

        public void setNomember_email_show(String nomember_email_show) {
            this.nomember_email_show = nomember_email_show;
        }

        public String getEmail_show_gap_tid() {
            return email_show_gap_tid;
        }

        public void setEmail_show_gap_tid(String email_show_gap_tid) {
            this.email_show_gap_tid = email_show_gap_tid;
        }

        public GuideConfig getHome_video() {
            return home_video;
        }

        public void setHome_video(GuideConfig home_video) {
            this.home_video = home_video;
        }

        /**
         * The accessor name differs from the field t3_ad_plan, but both refer to the same nested
         * object, which does take part in the parcel.
         */
        public T3ADConfig getT3ADConfig(){
            return t3_ad_plan;
        }
        public void setT3ADConfig(T3ADConfig t3){
            this.t3_ad_plan = t3;
        }

        /**
         * Declared after its accessors but parcelled between home_video and custom_bg_video.
         */
        private T3ADConfig t3_ad_plan;


        /**
         * Three string settings parcelled in the order preview, second, times; they are kept as
         * text, so any numeric use means parsing by the caller.
         */
        public static class T3ADConfig implements Parcelable {

            /**
             * Instances are built only through this protected constructor, which CREATOR calls;
             * the class has no public no-argument constructor.
             */
            protected T3ADConfig(Parcel in) {
                preview = in.readString();
                second = in.readString();
                times = in.readString();
            }

            public static final Creator<T3ADConfig> CREATOR = new Creator<T3ADConfig>() {
                @Override
                public T3ADConfig createFromParcel(Parcel in) {
                    return new T3ADConfig(in);
                }

                @Override
                public T3ADConfig[] newArray(int size) {
                    return new T3ADConfig[size];
                }
            };

            public String getPreview() {
                return preview;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }


            /**
             * Builds a readable dump of the three fields; a null value prints as the text null
             * inside the quotes, for example preview='null'.
             */
            @Override
            public String toString() {
                return "T3ADConfig{" +
                        "preview='" + preview + '\'' +
                        ", second='" + second + '\'' +
                        ", times='" + times + '\'' +
                        '}';
            }

            /**
             * Must mirror the Parcel constructor: preview, then second, then times.
             */
            @Override
            public void writeToParcel(@NonNull Parcel parcel, int flags) {
                parcel.writeString(preview);
                parcel.writeString(second);
                parcel.writeString(times);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * preview : 2 // 广告预加载
             * second : 5 // 启动显示时间
             * times : 5 // 广告播放次数
             */


            private String preview;
            private String second;
            private String times;
        }

        /**
         * Groups an int, a string and a list of VideoConfig. The list is parcelled as a typed
         * list, so its elements are written without class names and rebuilt through
         * VideoConfig.CREATOR.
         */
        public static class GuideConfig implements Parcelable{
            protected GuideConfig(Parcel in) {
                ab_test = in.readInt();
                region = in.readString();
                // createTypedArrayList returns null when writeTypedList was given null; otherwise
                // it builds a new list element by element with VideoConfig.CREATOR.
                video = in.createTypedArrayList(VideoConfig.CREATOR);
            }

            public static final Creator<GuideConfig> CREATOR = new Creator<GuideConfig>() {
                @Override
                public GuideConfig createFromParcel(Parcel in) {
                    return new GuideConfig(in);
                }

                @Override
                public GuideConfig[] newArray(int size) {
                    return new GuideConfig[size];
                }
            };

            public int getAb_test() {
                return ab_test;
            }

            public void setAb_test(int ab_test) {
                this.ab_test = ab_test;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public List<VideoConfig> getVideo() {
                return video;
            }

            public void setVideo(List<VideoConfig> video) {
                this.video = video;
            }


            private int ab_test;
            /**
             * A String here, unlike the int region of the enclosing bean; the two are separate
             * fields that share a name.
             */
            private String region;
            private List<VideoConfig> video;

            /**
             * Parcels only type and url, in that order; isPlay stays out of the parcel.
             */
            public static class VideoConfig implements Parcelable {
                /**
                 * Reads the int and then the string, matching writeToParcel.
                 */
                protected VideoConfig(Parcel in) {
                    type = in.readInt();
                    url = in.readString();
                }

                public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
                    @Override
                    public VideoConfig createFromParcel(Parcel in) {
                        return new VideoConfig(in);
                    }

                    @Override
                    public VideoConfig[] newArray(int size) {
                        return new VideoConfig[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                   parcel.writeInt(type);
                   parcel.writeString(url);
                }


                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                private int type;
                private String url;


                /**
                 * Public mutable flag outside the parcel sequence, so every VideoConfig built from
                 * a parcel starts with it false, whatever it was before.
                 */
                public boolean isPlay;//是否在播放
            }

            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * Writes ab_test, region and the video list; the Parcel constructor reads the same
             * three in the same order.
             */
            @Override
            public void writeToParcel(@NonNull Parcel parcel, int flags) {
                parcel.writeInt(ab_test);
                parcel.writeString(region);
                // writeTypedList writes the element count first, or -1 for a null list, then each
                // element's own writeToParcel output, so the layout of each element depends on
                // VideoConfig.writeToParcel.
                parcel.writeTypedList(video);
            }
        }
    }


}
