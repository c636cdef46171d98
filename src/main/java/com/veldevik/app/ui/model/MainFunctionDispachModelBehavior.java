/*
 * Describes a function entry by its type, URL and id; the defaults jump directly, need login but
 * not VIP, give activity type and link id 0, and ignore setActivityType.
 */
package com.veldevik.app.ui.model;

public interface MainFunctionDispachModelBehavior {

    int getFunctionType();

    String getFunctionUrl();
    int getFunctionId();

    default boolean jumpDirect() {
        return true;
    }

    default boolean jumpNeedLogin() {
        return true;
    }


    default boolean jumpNeedVip() {
        return false;
    }


    default int getActivityType() {
        return 0;
    }

    default void setActivityType(int activityType) {

    }

    default int getLinkId() { return 0; }

    default String getCompress() {return "";}
}
