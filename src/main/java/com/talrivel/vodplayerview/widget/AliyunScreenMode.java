/*
 * Small screen (portrait) or full screen (landscape) for the player.
 */
package com.talrivel.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
