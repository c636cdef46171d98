/*
 * Serializable class with no fields, so an instance carries only its type.
 */
package com.veldevik.app.bean.event;

import java.io.Serializable;

public class StartSaleEvent implements Serializable {
}
