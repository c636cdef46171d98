/*
 * Holds two Strings plus a select flag that starts false; flipping it changes equals and hashCode.
 */
package com.veldevik.app.bean

data class HairStyleBean(val hairStyle:String,val hairName:String,var select:Boolean=false)
