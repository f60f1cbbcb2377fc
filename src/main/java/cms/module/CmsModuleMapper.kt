/*
 * Turns one GraphQL CMS module fragment into a typed CmsModuleHolder, or null when it cannot be
 * placed. toHolder resolves the fragment's id to a CmsModuleEnum, and a single when expression
 * then picks the attributes class that the raw attributes are converted into. Only the ProductA,
 * ProductB, ActivityB and BoardA branches also convert the fragment's data list into item objects,
 * and every other branch leaves the holder's data null. Callers get a star-projected holder and
 * must check its type before casting attributes or data.
 */
package cms.module

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule
import f6.BannerAAttributes
import f6.BannerBAttributes
import f6.BannerCAttributes
import f6.BannerDAttributes
import f6.BannerEAttributes
import g6.BlogAAttributes
import g6.BlogBAttributes
import e6.ActivityAAttributes
import e6.ActivityBAttributes
import p6.ActivityBItem
import p6.ProductAItem
import p6.ProductBItem
import h6.BoardAAttributes
import h6.BoardAItem
import k6.HeaderAttributes
import m6.ProductAAttributes
import m6.ProductBAttributes
import m6.BuyAgainProductAAttributes
import n6.QuickEntryAAttributes
import o6.SearchAAttributes
import i6.CateringReservationAttributes
import i6.CateringReservationOrdersAttributes
import x6.ModuleAttributes

/**
 * Returns null when attributes are missing, when the id is null or unknown, or when the module
 * type has no branch below.
 */
fun toHolder(bffCmsModule: CmsModule): CmsModuleHolder<*, *>? {
    // An id that is not a CmsModuleEnum name yields no holder
    val type = bffCmsModule.id?.let { id -> runCatching { CmsModuleEnum.valueOf(id) }.getOrNull() }
    // moduleKey is passed through as is and may be null.
    val moduleKey = bffCmsModule.moduleKey
    val attributes: ModuleAttributes? = bffCmsModule.attributes
    // Entries of this list may be null. In the branches that read it, a null list stays null in
    // the holder, while an empty list becomes an empty list.
    val data: List<ModuleAttributes?>? = bffCmsModule.data
    // Attributes are required for every module type, so this check runs before the type is looked
    // at, and a known type with null attributes still yields null.
    if (attributes == null) return null

    // Each branch's holder is widened to CmsModuleHolder<Any, Any>, so the concrete attribute and
    // item types are lost from the static type and callers must match on type.
    val holder: CmsModuleHolder<Any, Any>? = when (type) {
        // Three header variants share one attributes class, so only the holder's type tells them
        // apart.
        CmsModuleEnum.HeaderA, CmsModuleEnum.HeaderPX, CmsModuleEnum.HeaderB -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<HeaderAttributes>()
            )
        }
        CmsModuleEnum.BannerA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BannerAAttributes>()
            )
        }
        // Passing data = null here has the same effect as the default used by the header, blog and
        // other attribute-only branches.
        CmsModuleEnum.BannerB -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BannerBAttributes>(),
                data = null
            )
        }
        CmsModuleEnum.BannerC -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BannerCAttributes>(),
                data = null
            )
        }
        CmsModuleEnum.BannerD -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BannerDAttributes>(),
                data = null
            )
        }
        CmsModuleEnum.BannerE -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BannerEAttributes>(),
                data = null
            )
        }
        CmsModuleEnum.ProductA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<ProductAAttributes>(),
                data = data?.mapNotNull { it?.convertRawData<ProductAItem>() }
            )
        }
        CmsModuleEnum.ProductB -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<ProductBAttributes>(),
                data = data?.mapNotNull { it?.convertRawData<ProductBItem>() }
            )
        }
        CmsModuleEnum.BlogA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BlogAAttributes>()
            )
        }
        CmsModuleEnum.BlogB -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BlogBAttributes>()
            )
        }
        CmsModuleEnum.ActivityA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<ActivityAAttributes>()
            )
        }
        // ActivityB carries converted items, while ActivityA keeps only attributes.
        CmsModuleEnum.ActivityB -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<ActivityBAttributes>(),
                data = data?.mapNotNull { it?.convertRawData<ActivityBItem>() }
            )
        }
        // BoardA items go through the same null-dropping conversion, so the holder's item count
        // can be lower than the fragment's.
        CmsModuleEnum.BoardA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BoardAAttributes>(),
                data = data?.mapNotNull { it?.convertRawData<BoardAItem>() }
            )
        }
        CmsModuleEnum.QuickEntryA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<QuickEntryAAttributes>()
            )
        }
        CmsModuleEnum.SearchA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<SearchAAttributes>()
            )
        }
        CmsModuleEnum.BuyAgainProductA -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<BuyAgainProductAAttributes>()
            )
        }
        CmsModuleEnum.CateringReservation -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<CateringReservationAttributes>()
            )
        }
        CmsModuleEnum.CateringReservationOrders -> {
            CmsModuleHolder(
                type = type,
                moduleKey = moduleKey,
                attributes = attributes.convertRawData<CateringReservationOrdersAttributes>()
            )
        }

        else -> {
            // A null type, from a missing or unknown id, lands here, as does any CmsModuleEnum
            // value without a branch above.
            null
        }
    }

    return holder
}
