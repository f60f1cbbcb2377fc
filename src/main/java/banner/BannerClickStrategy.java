package banner;

/** What a banner row does when its body or one of its arrows is tapped. */
public interface BannerClickStrategy {

    void onBannerClick();

    void onLeftArrowClick();

    void onRightArrowClick();
}
