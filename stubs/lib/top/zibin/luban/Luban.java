/*
 * Stand-in for Luban 1.1.x (not served): on a worker thread, each image larger than ignoreBy KB is
 * decoded at a reduced sample size and written as JPEG into the target folder; smaller ones pass
 * unchanged. onStart, then onSuccess or onError, are posted for each image on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Thread(() -> {
                for (String path : paths) {
                    main.post(listener::onStart);
                    try {
                        File compressed = compress(new File(path));
                        main.post(() -> listener.onSuccess(compressed));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }).start();
        }

        private File compress(File source) throws Exception {
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) Math.max(1, Math.sqrt(source.length() / (ignoreBy * 1024.0)));
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            // With no target folder set, new File(null) throws a NullPointerException here, and
            // that reaches onError. Luban itself falls back to a cache folder taken from the
            // context, but this stub ignores the context passed to with.
            File dir = new File(targetDir);
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            return target;
        }
    }
}
