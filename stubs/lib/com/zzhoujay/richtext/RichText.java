/*
 * Stand-in for zzhoujay's RichText 3.0.x (not served): shows HTML in a TextView through
 * Html.fromHtml. Each <img> is loaded on a worker thread into the cache folder, sized through the
 * fix callback, shown in place (the error image while it loads or when it fails) and, when
 * clickable, reports every image address and the tapped one's index.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RichText {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Bitmap> LOADED = new ConcurrentHashMap<>();
    private static final List<String> LOADING = new ArrayList<>();
    private static File cacheDir;
    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void recycle() {
        LOADED.clear();
    }

    void render() {
        List<String> images = new ArrayList<>();
        Spanned html = Html.fromHtml(config.source == null ? "" : config.source, source -> {
            ImageHolder holder = new ImageHolder(source, images.size());
            images.add(source);
            return drawable(holder);
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        if (config.clickable && config.imageClickListener != null) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                int position = images.indexOf(span.getSource());
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.imageClickListener.imageClicked(images, position);
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    private Drawable drawable(ImageHolder holder) {
        if (config.fixCallback != null) {
            config.fixCallback.onInit(holder);
        }
        Bitmap bitmap = LOADED.get(holder.getSource());
        Drawable drawable;
        if (bitmap != null) {
            ImageHolder.SizeHolder size = new ImageHolder.SizeHolder();
            size.setSize(bitmap.getWidth(), bitmap.getHeight());
            if (config.fixCallback != null) {
                config.fixCallback.onSizeReady(holder, bitmap.getWidth(), bitmap.getHeight(), size);
                config.fixCallback.onImageReady(holder, size.getWidth(), size.getHeight());
            }
            drawable = new BitmapDrawable(textView.getResources(), bitmap);
            int width = holder.getWidth() > 0 ? holder.getWidth() : size.getWidth();
            int height = holder.getHeight() > 0 ? holder.getHeight() : size.getHeight();
            drawable.setBounds(0, 0, width, height);
        } else {
            // The error image is shown while an image is still loading, where the library shows
            // its separate placeholder. Loading images and failed images both get a fixed 300 by
            // 300 box.
            drawable = config.errorImage != null ? config.errorImage.getDrawable(holder, config, textView) : new ColorDrawable();
            drawable.setBounds(0, 0, 300, 300);
            load(holder);
        }
        return drawable;
    }

    private void load(ImageHolder holder) {
        String source = holder.getSource();
        synchronized (LOADING) {
            if (LOADING.contains(source)) {
                return;
            }
            LOADING.add(source);
        }
        if (config.fixCallback != null) {
            config.fixCallback.onLoading(holder);
        }
        new Thread(() -> {
            try {
                File file = new File(cacheDir, Integer.toHexString(source.hashCode()));
                if (!file.exists()) {
                    // Fetches only what java.net.URL can open, so base64 data: images, which the
                    // library decodes itself, end in onFailure here.
                    try (InputStream in = new URL(source).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    throw new IllegalStateException("not an image: " + source);
                }
                LOADED.put(source, bitmap);
                MAIN.post(this::render);
            } catch (Exception e) {
                if (config.fixCallback != null) {
                    MAIN.post(() -> config.fixCallback.onFailure(holder, e));
                }
            } finally {
                synchronized (LOADING) {
                    LOADING.remove(source);
                }
            }
        }).start();
    }
}
