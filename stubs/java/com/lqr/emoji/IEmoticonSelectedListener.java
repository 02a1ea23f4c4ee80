// Stand-in for the LQR emoji kit (com.lqr.emoji), which no registry serves: told which emoticon
// (its code, such as "[微笑]") or sticker was picked.
package com.lqr.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
