package com.talrivel.peisheng.course96k.Message;

/**
 * Sticky EventBus news from the downloaders; type is one of Cons.
 */
public class DownloadMessage {
    public int type;

    public DownloadMessage(int type) {
        this.type = type;
    }
}
