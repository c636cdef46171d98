/*
 * Holds four immutable String values; data-class equality compares all four fields.
 */
package com.veldevik.app.bean

data class BabyColorBean(val 亚洲人:String,val 印第安人:String,val 白人:String,val 黑人:String)
