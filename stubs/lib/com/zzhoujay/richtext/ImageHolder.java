/*
 * Stand-in for zzhoujay's RichText 3.0.x (not served): one image of the text and its size.
 */
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    private final String source;
    private final int position;
    private int width;
    private int height;

    ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class SizeHolder {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
