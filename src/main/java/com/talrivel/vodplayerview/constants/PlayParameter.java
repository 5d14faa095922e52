package com.talrivel.vodplayerview.constants;

/**
 * The source of the next playback: "vidsts" (a vid with STS credentials) or "localSource" (a file
 * or address in PLAY_PARAM_URL).
 */
public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "vidsts";
    public static String PLAY_PARAM_URL = "";
}
