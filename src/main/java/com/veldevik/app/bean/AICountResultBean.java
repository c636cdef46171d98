/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class AICountResultBean implements Serializable {
}
