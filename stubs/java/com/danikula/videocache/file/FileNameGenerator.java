// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: names the
// cache file of a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
