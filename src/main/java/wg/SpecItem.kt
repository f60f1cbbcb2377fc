package wg

import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/** The product's specification: each property name with its value. */
class SpecItem(@JvmField val properties: List<NotKeyProperty>)
