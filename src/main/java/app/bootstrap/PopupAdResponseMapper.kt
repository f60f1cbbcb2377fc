/*
 * Converts responses for the popup ad and the coupon flow, with the branch chosen by kind. Kind 0
 * walks the CMS header query data to the first header module. It re-parses that module's raw
 * attributes as PopupAdRaw and builds a PopupAdWrapper from the first block item. If any step is
 * missing it returns an empty wrapper instead. Any other kind passes a successful take-coupon
 * response through unchanged and throws TakeCouponException for any other return code.
 */
package app.bootstrap

import api.ApiReturnCode as ReturnCode
import x6.ModuleAttributes
import cmspopup.PopupAdRaw
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.module.coupon.service.TakeCouponException
import com.torlanix.popupad.PopupAdWrapper
import io.reactivex.functions.Function

/**
 * Kind 0 maps a CMS header query result into a PopupAdWrapper.
 * Any other kind checks a take-coupon response and throws TakeCouponException when it did not succeed.
 */
class PopupAdResponseMapper(val kind: Int) : Function<Any, Any> {

    /**
     * Neither branch returns null: kind 0 always yields some PopupAdWrapper, and the other kind
     * returns its input or throws.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val response = t as GetCmsHeaderQuery.Data

                // The theme's image route path is used as the prefix for the item's relative image
                // path.
                val uriJsonString = response.cmsTheme?.imageRoutePath
                // Only the first header module is read; any later modules are ignored.
                response.cmsTheme?.header?.data?.let {
                    it.firstOrNull()?.let { module ->
                        module.attributes?.let { attributes ->
                            val gson = ModuleAttributes.gson
                            // The raw attributes are serialized with the module Gson and parsed
                            // back, turning the untyped map into PopupAdRaw fields.
                            val moduleAttributes: PopupAdRaw =
                                gson.fromJson(gson.toJson(attributes.raw), PopupAdRaw::class.java)

                            moduleAttributes?.let { moduleAttr ->
                                moduleAttr.block?.let { block ->
                                    block.items?.let { pageItem ->
                                        pageItem.firstOrNull()?.let { item ->
                                            /**
                                             * PopupAdRaw.block.items, first item
                                             */
                                            val key = item.key ?: ""
                                            val title = item.title ?: ""
                                            // The prefix is joined to the path, so "img/" plus
                                            // "a.png" gives "img/a.png". If imageRoutePath is
                                            // null, Kotlin's String?.plus writes the text "null"
                                            // in front. If the item has no image path, the result
                                            // is empty.
                                            val imagePath =
                                                item.imagePath?.let { uriJsonString + it } ?: ""
                                            val link = item.link ?: ""
                                            val data = item.closeType ?: ""
                                            // Missing countdown and display size fall back to 0,
                                            // while missing strings fall back to empty.
                                            val count = item.countdown ?: 0
                                            /**
                                             * Display size of the item
                                             */
                                            val width = item.display?.width ?: 0
                                            val height = item.display?.height ?: 0
                                            val timestamp = item.timestamp ?: ""
                                            // Frequency defaults to 1, unlike the other numeric
                                            // fields, which default to 0.
                                            val frequency = item.frequency ?: 1

                                            // This return leaves apply directly from inside the
                                            // nested lets, so the fallback below is reached only
                                            // when a link in the chain is null or empty.
                                            return PopupAdWrapper(
                                                key,
                                                title,
                                                imagePath,
                                                link,
                                                data,
                                                count,
                                                width,
                                                height,
                                                timestamp,
                                                frequency
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A null theme, header, module, attributes, block or item list, or an empty list,
                // ends here with a default wrapper.
                return PopupAdWrapper()
            }
            else -> {
                val memberCouponSetupReturnData = t as MemberCouponSetupReturnData

                // Any code other than API0001 fails the stream, with the response message or an
                // empty string.
                if (ReturnCode.API0001.toString() != memberCouponSetupReturnData.returnCode) {
                    throw TakeCouponException(memberCouponSetupReturnData.message ?: "")
                }
                // On success the original response object is returned as is.
                return memberCouponSetupReturnData
            }
        }
    }

    companion object {

        @JvmField
        val popupAdInstance: PopupAdResponseMapper = PopupAdResponseMapper(0)

        @JvmField
        val couponInstance: PopupAdResponseMapper = PopupAdResponseMapper(1)
    }
}
