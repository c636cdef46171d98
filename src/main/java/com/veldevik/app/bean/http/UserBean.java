/*
 * Carries a user's account, profile and membership fields and derives display values from them.
 * The getters and setters pass fields through unchanged. The derived methods read is_vip,
 * vip_type, vip_end_time, buy_count and the integer flags, and treat a flag as set only when it
 * equals 1. getUserTypeString builds a membership label with the private formartDate, which turns
 * a seconds value into a date string, and getUserTypeColor picks a matching color.
 */
package com.veldevik.app.bean.http;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serializable, so every field, the token included, goes into the serialized form; no field is
 * marked transient.
 */
public class UserBean implements Serializable {

    private int id;
    private String token;
    private String openid;
    private String mobile;
    private String email;
    private String account_type;
    private int app_id;
    private String pushid;
    private String nickname;
    private String photourl;
    private int enabled;
    /**
     * getUserTypeString reads this only when is_vip is 1, and the value 1 selects the full VIP
     * label.
     */
    private int vip_type;
    private int vip_try;
    private int vip_grade;
    private int volume_total;
    private int volume_use;
    private int total_file_count;
    /**
     * Read as seconds: formartDate multiplies it by 1000 before formatting.
     */
    private long vip_end_time;        //vip结束时间
    private int hours_history;
    private int hours_left;
    private int is_test;
    private int user_version;
    private int is_vip;            //是否是vip，1：是vip，0：非vip
    private int permanent_vip;     //是否永久vip
    private int age_bracket;
    private int new_user;          //是否是从未买过会员的新用户(首次开通会员),1:新用户 其他：是老用户
    private int is_new;            //是否是新账号，1：新号
    private int heigh_praise;
    private int left_times;
    private int give_vip;          //是否赠送快捷会员。1：赠送 0或其他：不赠送
    private long created;
    private String uuid;
    private String unionid;
    /**
     * Kept as a string; getMakeCount parses it into an int.
     */
    private String buy_count;//购买制作次数
    /**
     * Starts at -1 rather than 0, so an untouched instance reads differently from one whose isAuth
     * was set to 0.
     */
    private int isAuth = -1;
    private int is_screencap;
    private int region;
    private String country;

    /**
     * @param time 秒
     */
    private String formartDate(long time) {
        try {
            // A new formatter is made on each call; SimpleDateFormat uses the default time zone
            // and locale, so the same seconds value can print as a different day on different
            // devices.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Converts seconds to milliseconds, e.g. 90 becomes 90000; the multiplication is done
            // in long.
            long timeMil = time * 1000;
            return format.format(new Date(timeMil));
        } catch (Exception e) {
        }

        // Reached only when formatting threw; the exception is swallowed and callers see null.
        return null;
    }

    public String getAccount_type() {
        return account_type;
    }

    public int getAge_bracket() {
        return age_bracket;
    }

    public int getApp_id() {
        return app_id;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getCountry() {
        return country;
    }

    public long getCreated() {
        return created;
    }

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getGive_vip() {
        return give_vip;
    }

    public int getHeigh_praise() {
        return heigh_praise;
    }

    public int getHours_history() {
        return hours_history;
    }

    public int getHours_left() {
        return hours_left;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns -1 when setIsAuth was never called.
     */
    public int getIsAuth() {
        return isAuth;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_screencap() {
        return is_screencap;
    }

    public int getIs_test() {
        return is_test;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getLeft_times() {
        return left_times;
    }

    //已经购买制作次数
    public int getMakeCount() {
        // A null or empty buy_count counts as zero.
        if (TextUtils.isEmpty(this.buy_count)) {
            return 0;
        } else {
            try {
                // Example: "12" gives 12, while "abc", " 12" with a leading space, or a value past
                // the int range throws and falls through to 0.
                return Integer.parseInt(this.buy_count);
            } catch (Throwable ignored) {
            }
            return 0;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public int getNew_user() {
        return new_user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getPermanent_vip() {
        return permanent_vip;
    }

    public String getPhotourl() {
        return photourl;
    }

    public String getPushid() {
        return pushid;
    }

    public int getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }

    public int getTotal_file_count() {
        return total_file_count;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * Returns a packed ARGB int from Color.parseColor, which reparses the hex string on every
     * call.
     */
    public int getUserTypeColor() {
        // Only is_vip equal to 1 gets the first color; 0 and any other value get white.
        if (this.is_vip == 1) {
            return Color.parseColor("#F5BA23");
        } else {
            return Color.parseColor("#ffffff");
        }
    }

    /**
     * Builds the label shown for the user's membership from is_vip, vip_type and vip_end_time.
     */
    public String getUserTypeString() {
        // Uses the same is_vip test as getUserTypeColor, so the label and the color agree.
        if (this.is_vip == 1) {
            // vip_type 1 gives the VIP label, and any other vip_type, 0 included, gives the
            // trial-VIP label.
            String VIPType = vip_type == 1 ? "VIP用户" : "体验VIP用户";
            String end_time = formartDate(vip_end_time);
            // Appends the formatted end date and an expiry word in parentheses unless formartDate
            // returned null or empty; a vip_end_time of 0 is still formatted to a date, so the
            // suffix appears.
            return TextUtils.isEmpty(end_time) ? VIPType : VIPType + "(" + end_time + "到期)";
        } else {
            // Non-members get a fixed plain-user label with no date.
            return "普通用户";
        }
    }

    public int getUser_version() {
        return user_version;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * A raw seconds value; getUserTypeString gives the formatted date.
     */
    public long getVip_end_time() {
        return vip_end_time;
    }

    public int getVip_grade() {
        return vip_grade;
    }

    public int getVip_try() {
        return vip_try;
    }

    public int getVip_type() {
        return vip_type;
    }

    public int getVolume_total() {
        return volume_total;
    }

    public int getVolume_use() {
        return volume_use;
    }

    /**
     * True only when give_vip is exactly 1, as the field's note describes.
     */
    public boolean isGotShortcutMember() {
        return give_vip == 1;
    }

    /**
     * 是否是首次开通会员用户
     *
     * @return true:是从未买过会员的新用户(首次开通会员), false:老用户
     */
    public boolean isNewPayUser() {
        // Any value other than 1, including 0 from an unset field, means false.
        return new_user == 1;
    }

    /**
     * True only when is_new equals 1; this differs from isNewPayUser, which reads new_user.
     */
    public boolean isNewUser() {
        return is_new == 1;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAge_bracket(int age_bracket) {
        this.age_bracket = age_bracket;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    /**
     * Any string is accepted here; it is checked only when getMakeCount parses it.
     */
    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setGive_vip(int give_vip) {
        this.give_vip = give_vip;
    }

    public void setHeigh_praise(int heigh_praise) {
        this.heigh_praise = heigh_praise;
    }

    public void setHours_history(int hours_history) {
        this.hours_history = hours_history;
    }

    public void setHours_left(int hours_left) {
        this.hours_left = hours_left;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_screencap(int is_screencap) {
        this.is_screencap = is_screencap;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    /**
     * This value drives both getUserTypeColor and getUserTypeString, and only 1 counts as a
     * member.
     */
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLeft_times(int left_times) {
        this.left_times = left_times;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPermanent_vip(int permanent_vip) {
        this.permanent_vip = permanent_vip;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_file_count(int total_file_count) {
        this.total_file_count = total_file_count;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUser_version(int user_version) {
        this.user_version = user_version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVip_grade(int vip_grade) {
        this.vip_grade = vip_grade;
    }

    public void setVip_try(int vip_try) {
        this.vip_try = vip_try;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public void setVolume_total(int volume_total) {
        this.volume_total = volume_total;
    }

    public void setVolume_use(int volume_use) {
        this.volume_use = volume_use;
    }

    @Override
    public String toString() {
        // Includes the token, mobile, email and every other field, with strings quoted and nulls
        // printed as null.
        return "UserBean{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", openid='" + openid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", account_type='" + account_type + '\'' +
                ", app_id=" + app_id +
                ", pushid='" + pushid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", photourl='" + photourl + '\'' +
                ", enabled=" + enabled +
                ", vip_type=" + vip_type +
                ", vip_try=" + vip_try +
                ", vip_grade=" + vip_grade +
                ", volume_total=" + volume_total +
                ", volume_use=" + volume_use +
                ", total_file_count=" + total_file_count +
                ", vip_end_time=" + vip_end_time +
                ", hours_history=" + hours_history +
                ", hours_left=" + hours_left +
                ", is_test=" + is_test +
                ", user_version=" + user_version +
                ", is_vip=" + is_vip +
                ", permanent_vip=" + permanent_vip +
                ", age_bracket=" + age_bracket +
                ", new_user=" + new_user +
                ", is_new=" + is_new +
                ", heigh_praise=" + heigh_praise +
                ", left_times=" + left_times +
                ", give_vip=" + give_vip +
                ", created=" + created +
                ", uuid='" + uuid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", buy_count='" + buy_count + '\'' +
                ", isAuth=" + isAuth +
                ", is_screencap=" + is_screencap +
                ", region=" + region +
                ", country='" + country + '\'' +
                '}';
    }
}
