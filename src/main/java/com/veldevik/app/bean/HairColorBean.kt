/*
 * Holds a String key and value plus a select flag that starts false and counts in equality.
 */
package com.veldevik.app.bean

data class HairColorBean(val colorKey:String,val colorValue:String,var select:Boolean=false)
