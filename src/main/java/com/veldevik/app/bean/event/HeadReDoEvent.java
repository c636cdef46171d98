/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.veldevik.app.bean.event;

public class HeadReDoEvent {
}
