package homeitem;

import product.ProductItemData;

/**
 * One product of the hot sale ranking; index is its place in the list, from 0.
 */
public class HotSaleRankItem extends HomeItemData {

    /**
     * A ranked product: rank counts from 1.
     */
    public static class RankSource {
        public final int rank;
        public final ProductItemData product;

        public RankSource(int rank, ProductItemData product) {
            this.rank = rank;
            this.product = product;
        }
    }

    public final RankSource rankSource;
    public final int index;

    public HotSaleRankItem(RankSource rankSource, int index) {
        this.rankSource = rankSource;
        this.index = index;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.HOT_SALE_RANK;
    }
}
