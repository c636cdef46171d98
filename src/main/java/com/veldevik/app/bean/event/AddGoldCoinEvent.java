/*
 * Final class with no fields or methods, so its instances carry meaning by their type alone.
 */
package com.veldevik.app.bean.event;

public final class AddGoldCoinEvent {
}
