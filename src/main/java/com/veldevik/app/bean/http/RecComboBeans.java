/*
 * Pairs a list of ComboBeans.ComboBean entries with a newUser int, both exposed through plain
 * getters and setters; combos stays null until assigned.
 */
package com.veldevik.app.bean.http;

import java.util.List;

public class RecComboBeans {
    private List<ComboBeans.ComboBean> combos;
    private int newUser;

    public List<ComboBeans.ComboBean> getCombos() {
        return combos;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setCombos(List<ComboBeans.ComboBean> combos) {
        this.combos = combos;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }
}
