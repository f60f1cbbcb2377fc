/*
 * Copies the target part of a layout fragment into nullable string fields; BffLayoutData builds
 * one only when the fragment has target info.
 */
package app.bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class BffTargetInfo(bffLayoutTargetInfo: LayoutTemplateData.TargetInfo) {
    val targetAct: String? = bffLayoutTargetInfo.targetAct
    val targetId: String? = bffLayoutTargetInfo.targetId
    val targetPosition: String? = bffLayoutTargetInfo.targetPosition
    val targetProperty: String? = bffLayoutTargetInfo.targetProperty
    val targetType: String? = bffLayoutTargetInfo.targetType
}
