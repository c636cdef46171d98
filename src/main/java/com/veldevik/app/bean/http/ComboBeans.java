/*
 * Holds a list of purchasable combos together with hint text and an optional restore record, all
 * Serializable so it can be passed as one object. Each ComboBean stores pricing strings and
 * doubles, display hints, type codes and client-side state such as selection and subscript
 * animation. Its predicates read combo_type_id and is_sub, the first clone copies a bean field by
 * field, and the second builds a selected bean from a ComboRestoreBean. Any new field has to be
 * added to both clone methods by hand, or copies will silently drop it.
 */
package com.veldevik.app.bean.http;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public class ComboBeans implements Serializable {

    private List<ComboBean> combos;
    private int t;
    private String hintText;
    private String x;

    /**
     * May be null, so callers of getComboBeanRestore must check before use; the accessors are
     * named differently from the field.
     */
    @Nullable
    private ComboRestoreBean combo_restore;

    @Nullable
    public ComboRestoreBean getComboBeanRestore() {
        return combo_restore;
    }

    public void setComboBeanRestore(@Nullable ComboRestoreBean combo_restore) {
        this.combo_restore = combo_restore;
    }

    public List<ComboBean> getCombos() {
        return combos;
    }

    public void setCombos(List<ComboBean> combos) {
        this.combos = combos;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    /**
     * Serializable like its container, so every non-static field, including combo_restore and the
     * public UI fields, goes along when a ComboBean is serialized.
     */
    public static class ComboBean implements Serializable {

        private int id;
        private String title;
        private String sub_title;
        private String ios_pid;
        private String price;
        private String m_price;
        private String cornerimage;
        private String hint1;
        private String hint2;
        private String hint3;
        private String hint4;
        private String hint5;
        private int is_recommend;
        private String description; //描述、说明
        private int combo_type_id; // 1:月 5:年 6:终身 7:周
        private int sort;
        private int cycle_on;
        private String cycle;

        /**
         * The next three fields are set from code: clone copies them, while
         * clone(ComboRestoreBean) forces selected to true and leaves isVipEndFrom false.
         */
        private int vip_expire;
        private boolean selected;
        private boolean isVipEndFrom;

        private int joinId;
        /**
         * Kept as a long; clone(ComboRestoreBean) takes it directly from the restore record.
         */
        private long trial_deduction_time;
        private int is_weaken;
        private int is_sub; //是否自动续费产品  1：是自动续费产品
        private int first_discount_buy;

        private String currency_identify;
        private double gpPrice;
        private double gpTrialPrice;
        private String country;
        /**
         * Starts at 2.0 for every new bean; clone copies the current value, but
         * clone(ComboRestoreBean) never sets it, so restored beans always carry 2.0.
         */
        private double spreed = 2.0;
        private int product_type_id;
        private int give_gold;
        /**
         * Filled by clone(ComboRestoreBean) from the restore record's getCountdown(), so its
         * meaning follows that value.
         */
        private long endTime;
        private String subscript;

        private String product_name;

        /**
         * Public and also reachable through accessors, so it can be changed either way; clone
         * copies it, clone(ComboRestoreBean) leaves it false.
         */
        public boolean shouldAnimateSubscript;
        private String trial_price;

        /**
         * Public, with no accessor, and neither clone copies it, so a copied bean starts with null
         * here.
         */
        public String oldSubscript;

        // 是否需要弹出套餐推荐
        public boolean needShowComboDialog() {
            // Depends on id alone; the number 25 is fixed in code, so any other id returns false.
            return id == 25;
        }

        public ComboRestoreBean getCombo_restore() {
            return combo_restore;
        }

        public void setCombo_restore(ComboRestoreBean combo_restore) {
            this.combo_restore = combo_restore;
        }

        /**
         * A per-combo restore record, separate from the container's combo_restore; clone shares
         * the same object instead of copying it.
         */
        private ComboRestoreBean combo_restore;

        public String getSubscript() {
            return subscript;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSubscript(String subscript) {
            this.subscript = subscript;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return this.id;
        }

        public int getGive_gold() {
            return give_gold;
        }

        public void setGive_gold(int give_gold) {
            this.give_gold = give_gold;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getProduct_type_id() {
            return product_type_id;
        }

        public void setProduct_type_id(int product_type_id) {
            this.product_type_id = product_type_id;
        }

        public double getSpreed() {
            return spreed;
        }

        public void setSpreed(double spreed) {
            this.spreed = spreed;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public boolean isVipEndFrom() {
            return isVipEndFrom;
        }

        public void setVipEndFrom(boolean vipEndFrom) {
            isVipEndFrom = vipEndFrom;
        }

        public String getCurrency_identify() {
            return currency_identify;
        }

        public void setCurrency_identify(String currency_identify) {
            this.currency_identify = currency_identify;
        }

        public double getGpPrice() {
            return gpPrice;
        }

        public void setGpPrice(double gpPrice) {
            this.gpPrice = gpPrice;
        }

        public double getGpTrialPrice() {
            return gpTrialPrice;
        }

        public void setGpTrialPrice(double gpTrialPrice) {
            this.gpTrialPrice = gpTrialPrice;
        }

        public int getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(int is_sub) {
            this.is_sub = is_sub;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCombo_type_id(int combo_type_id) {
            this.combo_type_id = combo_type_id;
        }

        public int getCombo_type_id() {
            return combo_type_id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCycle_on() {
            return cycle_on;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setCycle_on(int cycle_on) {
            this.cycle_on = cycle_on;
        }

        public int getJoinId() {
            return joinId;
        }

        public void setJoinId(int joinId) {
            this.joinId = joinId;
        }

        public long getTrial_deduction_time() {
            return trial_deduction_time;
        }

        public void setTrial_deduction_time(long trial_deduction_time) {
            this.trial_deduction_time = trial_deduction_time;
        }

        public int getIs_weaken() {
            return is_weaken;
        }

        public void setIs_weaken(int is_weaken) {
            this.is_weaken = is_weaken;
        }

        public int getFirst_discount_buy() {
            return first_discount_buy;
        }

        public void setFirst_discount_buy(int first_discount_buy) {
            this.first_discount_buy = first_discount_buy;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return this.sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getIos_pid() {
            return this.ios_pid;
        }

        public void setIos_pid(String ios_pid) {
            this.ios_pid = ios_pid;
        }

        public String getPrice() {
            return this.price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getM_price() {
            return m_price;
        }

        public String getTrial_price() {
            return trial_price;
        }

        public void setM_price(String m_price) {
            this.m_price = m_price;
        }

        public void setTrial_price(String price) {
            this.trial_price = price;
        }

        public String getCornerimage() {
            return this.cornerimage;
        }

        public void setCornerimage(String cornerimage) {
            this.cornerimage = cornerimage;
        }

        public String getHint1() {
            return this.hint1;
        }

        public void setHint1(String hint1) {
            this.hint1 = hint1;
        }

        public String getHint2() {
            return this.hint2;
        }

        public void setHint2(String hint2) {
            this.hint2 = hint2;
        }

        public String getHint3() {
            return this.hint3;
        }

        public void setHint3(String hint3) {
            this.hint3 = hint3;
        }

        public String getHint4() {
            return this.hint4;
        }

        public void setHint4(String hint4) {
            this.hint4 = hint4;
        }

        public String getHint5() {
            return this.hint5;
        }

        public void setHint5(String hint5) {
            this.hint5 = hint5;
        }

        public int getIs_recommend() {
            return this.is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getVip_expire() {
            return this.vip_expire;
        }

        public void setVip_expire(int vip_expire) {
            this.vip_expire = vip_expire;
        }

        public int getSort() {
            return this.sort;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Each predicate matches one value of combo_type_id from the codes noted on that field;
         * any other value, including the default 0, makes all four return false.
         */
        public boolean isLifeTimeCombo() {
            return combo_type_id == 6;
        }

        public boolean isMonthlyCombo() {
            return combo_type_id == 1;
        }

        public boolean isWeeklyCombo() {
            return combo_type_id == 7;
        }

        public boolean isYearlyCombo() {
            return combo_type_id == 5;
        }

        /**
         * Only is_sub equal to 1 counts; 0 or any other number returns false.
         */
        public boolean isAutoChargeCombo() {
            return is_sub == 1;
        }

        public boolean isShouldAnimateSubscript() {
            return shouldAnimateSubscript;
        }

        public void setShouldAnimateSubscript(boolean shouldAnimateSubscript) {
            this.shouldAnimateSubscript = shouldAnimateSubscript;
        }

        /**
         * Copies every field except oldSubscript through the setters, so they may not stay plain
         * assignments. The copy is shallow: Strings and the combo_restore object are shared. It
         * does not call super.clone(), so no CloneNotSupportedException can arise even though
         * Cloneable is not declared.
         */
        @Override
        public ComboBean clone() {
            ComboBean comboBean = new ComboBean();
            comboBean.setId(getId());
            comboBean.setTitle(getTitle());
            comboBean.setSub_title(getSub_title());
            comboBean.setIos_pid(getIos_pid());
            comboBean.setPrice(getPrice());
            comboBean.setTrial_price(getTrial_price());
            comboBean.setM_price(getM_price());
            comboBean.setGpPrice(getGpPrice());
            comboBean.setGpTrialPrice(getGpTrialPrice());
            comboBean.setCornerimage(getCornerimage());
            comboBean.setHint1(getHint1());
            comboBean.setHint2(getHint2());
            comboBean.setHint3(getHint3());
            comboBean.setHint4(getHint4());
            comboBean.setHint5(getHint5());
            comboBean.setIs_recommend(getIs_recommend());
            comboBean.setDescription(getDescription());
            comboBean.setCombo_type_id(getCombo_type_id());
            comboBean.setSort(getSort());
            // Selection is copied as well, so a copy of a selected combo starts out selected.
            comboBean.setSelected(isSelected());
            comboBean.setVipEndFrom(isVipEndFrom());
            comboBean.setJoinId(getJoinId());
            comboBean.setTrial_deduction_time(getTrial_deduction_time());
            comboBean.setIs_weaken(getIs_weaken());
            comboBean.setIs_sub(getIs_sub());
            comboBean.setFirst_discount_buy(getFirst_discount_buy());
            comboBean.setCurrency_identify(getCurrency_identify());
            comboBean.setCountry(getCountry());
            comboBean.setSpreed(getSpreed());
            comboBean.setProduct_type_id(getProduct_type_id());
            comboBean.setGive_gold(getGive_gold());
            comboBean.setVip_expire(getVip_expire());
            comboBean.setEndTime(getEndTime());
            comboBean.setSubscript(getSubscript());
            comboBean.setCycle_on(getCycle_on());
            comboBean.setCycle(getCycle());
            comboBean.setCombo_restore(getCombo_restore());
            comboBean.setShouldAnimateSubscript(isShouldAnimateSubscript());
            comboBean.setProduct_name(getProduct_name());
            return comboBean;
        }

        /**
         * A null record yields a bean left at its defaults: id 0, null strings, not selected,
         * spreed 2.0. Otherwise is_recommend, isVipEndFrom, joinId, is_weaken, spreed,
         * combo_restore, shouldAnimateSubscript and oldSubscript keep their defaults, because the
         * record's values for them are not read.
         */
        public ComboBean clone(ComboRestoreBean comboRestoreBean) {
            ComboBean comboBean = new ComboBean();
            if (comboRestoreBean != null) {
                comboBean.setId(comboRestoreBean.getId());
                comboBean.setTitle(comboRestoreBean.getTitle());
                comboBean.setSub_title(comboRestoreBean.getSub_title());
                comboBean.setIos_pid(comboRestoreBean.getIos_pid());
                // Concatenating with "" turns the record's price into a String whatever its type;
                // a null reference would become the text null.
                comboBean.setPrice(comboRestoreBean.getPrice() + "");
                comboBean.setTrial_price(comboRestoreBean.getTrial_price());
                comboBean.setM_price(comboRestoreBean.getM_price());
                comboBean.setGpPrice(comboRestoreBean.getGpPrice());
                comboBean.setGpTrialPrice(comboRestoreBean.getGpTrialPrice());
                comboBean.setCornerimage(comboRestoreBean.getCornerimage());
                comboBean.setHint1(comboRestoreBean.getHint1());
                comboBean.setHint2(comboRestoreBean.getHint2());
                comboBean.setHint3(comboRestoreBean.getHint3());
                comboBean.setHint4(comboRestoreBean.getHint4());
                comboBean.setHint5(comboRestoreBean.getHint5());
                comboBean.setDescription(comboRestoreBean.getDescription());
                comboBean.setCombo_type_id(comboRestoreBean.getCombo_type_id());
                comboBean.setSort(comboRestoreBean.getSort());
                // Forced to true, whatever the record holds, so the rebuilt combo starts selected.
                comboBean.setSelected(true);
                comboBean.setTrial_deduction_time(comboRestoreBean.getTrial_deduction_time());
                // The record's getter for this value is named is_sub(), not getIs_sub().
                comboBean.setIs_sub(comboRestoreBean.is_sub());
                comboBean.setFirst_discount_buy(comboRestoreBean.getFirst_discount_buy());
                comboBean.setCurrency_identify(comboRestoreBean.getCurrency_identify());
                comboBean.setCountry(comboRestoreBean.getCountry());
                comboBean.setProduct_type_id(comboRestoreBean.getProduct_type_id());
                comboBean.setGive_gold(comboRestoreBean.getGive_gold());
                comboBean.setVip_expire(comboRestoreBean.getVip_expire());
                // endTime is filled from the record's countdown value, so any code reading
                // getEndTime sees that number.
                comboBean.setEndTime(comboRestoreBean.getCountdown());
                comboBean.setSubscript(comboRestoreBean.getSubscript());
                comboBean.setCycle_on(comboRestoreBean.getCycle_on());
                comboBean.setCycle(comboRestoreBean.getCycle());
                comboBean.setProduct_name(comboRestoreBean.getProduct_name());
            }
            return comboBean;
        }

        /**
         * Several fields are left out of the text: first_discount_buy, vip_expire, cycle,
         * cycle_on, subscript, trial_price, product_name, combo_restore and the subscript
         * animation fields.
         */
        @Override
        public String toString() {
            return "ComboBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", ios_pid='" + ios_pid + '\'' +
                    ", price='" + price + '\'' +
                    ", m_price='" + m_price + '\'' +
                    ", cornerimage='" + cornerimage + '\'' +
                    ", hint1='" + hint1 + '\'' +
                    ", hint2='" + hint2 + '\'' +
                    ", hint3='" + hint3 + '\'' +
                    ", hint4='" + hint4 + '\'' +
                    ", hint5='" + hint5 + '\'' +
                    ", is_recommend=" + is_recommend +
                    ", description='" + description + '\'' +
                    ", combo_type_id=" + combo_type_id +
                    ", sort=" + sort +
                    ", selected=" + selected +
                    ", isVipEndFrom=" + isVipEndFrom +
                    ", joinId=" + joinId +
                    ", trial_deduction_time=" + trial_deduction_time +
                    ", is_weaken=" + is_weaken +
                    ", is_sub=" + is_sub +
                    ", currency_identify='" + currency_identify + '\'' +
                    ", gpPrice=" + gpPrice +
                    ", gpTrialPrice=" + gpTrialPrice +
                    ", country='" + country + '\'' +
                    ", spreed=" + spreed +
                    ", product_type_id=" + product_type_id +
                    ", give_gold=" + give_gold +
                    ", endTime=" + endTime +
                    '}';
        }
    }

}
