/*
 * Gson model of one photo's media node, nested as media, then image, then src, width and height; a
 * missing node leaves its reference null, and missing dimensions read as zero.
 */
package com.torlanix.base.facebook.model;

/**
 * One photo of a fan-page post attachment: media.image.src is its picture.
 */
public class FBPhotoData {

    public static class Image {
        private String src;
        private int width;
        private int height;

        public String getSrc() {
            return src;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Media {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    private Media media;

    public Media getMedia() {
        return media;
    }
}
