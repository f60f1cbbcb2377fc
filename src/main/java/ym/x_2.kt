package ym

/** List helpers of the browse history. */
object x_2 {

    /** The ids in their order, each once. */
    @JvmStatic
    fun N(ids: List<Int>): List<Int> = ids.distinct()
}
