package com.veldevik.app.bean;

/**
 * Plain holder of four int counters with getters and setters and no logic. make_count is set to 0
 * explicitly, and the others default to 0 as Java ints, so a new instance reads all zeros.
 */
public class FreeSaveBean {
    private int p_num;
    private int free_num;
    private int pay_mode;
    private int make_count = 0;

    public int getFree_num() {
        return free_num;
    }

    public int getMake_count() {
        return make_count;
    }

    public int getP_num() {
        return p_num;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }

    public void setMake_count(int make_count) {
        this.make_count = make_count;
    }

    public void setP_num(int p_num) {
        this.p_num = p_num;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }
}
