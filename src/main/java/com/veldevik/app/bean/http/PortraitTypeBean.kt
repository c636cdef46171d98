/*
 * Adds a report name to the fields inherited from TypeBaseBean.
 */
package com.veldevik.app.bean.http

data class PortraitTypeBean(
        val report_name: String
) : TypeBaseBean()
