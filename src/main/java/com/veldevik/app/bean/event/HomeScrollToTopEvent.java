/*
 * Final class with no members, so an instance carries only its type.
 */
package com.veldevik.app.bean.event;

public final class HomeScrollToTopEvent {
}
