package forgetcardui

/** The outcome of a step of the forgotten-card flow. */
typealias RelatedCategoryItem = quanelor.RelatedCategoryItem
