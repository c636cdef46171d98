/*
 * Builds an AdEvent from an action, a function and an optional template, passing null, null and 0
 * for the other base arguments.
 */
package com.veldevik.app.bean.event

data class TemplateAdEvent(
    override val action: AdAction,
    override val function: AdFuncType,
    override val template: String?
) : AdEvent(action, null, null, function, 0, template)
