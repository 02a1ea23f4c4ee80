// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the video
// cache's settings (directory, size limit, file naming) as the app builds them. Nothing in the app
// asks it for a proxied URL, so it serves none.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheSize = builder.maxCacheSize;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            File external = context.getExternalCacheDir();
            cacheRoot = new File(external != null ? external : context.getCacheDir(), "video-cache");
        }

        /** In bytes. */
        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(this);
        }
    }
}
