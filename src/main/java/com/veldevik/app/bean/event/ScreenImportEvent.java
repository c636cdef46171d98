/*
 * Declares no members; an instance carries nothing beyond its type.
 */
package com.veldevik.app.bean.event;

public class ScreenImportEvent {
}
