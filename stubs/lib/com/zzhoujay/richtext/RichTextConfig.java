/*
 * Stand-in for zzhoujay's RichText 3.0.x (not served): how a text is shown.
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

public class RichTextConfig {
    final String source;
    boolean clickable;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    DrawableGetter errorImage;
    ImageFixCallback fixCallback;
    OnImageClickListener imageClickListener;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        /**
         * The scale type is only stored and never read when sizing images, whereas the library
         * applies it.
         */
        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            config.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.fixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.imageClickListener = listener;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
