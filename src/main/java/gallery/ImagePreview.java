package gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import image.ImageLoader;

/** A small picture that opens the large picture screen when tapped. */
public class ImagePreview extends AppCompatImageView {

    public Image image;

    public ImagePreview(Context context) {
        super(context);
    }

    public ImagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Image image) {
        this.image = image;
        ImageLoader.with(getContext()).load(image.url, this);
    }

    /** The picture shown: its address. */
    public static class Image {
        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }
}
