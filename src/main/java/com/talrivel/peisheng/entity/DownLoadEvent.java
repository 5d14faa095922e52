package com.talrivel.peisheng.entity;

/**
 * A lesson finished downloading.
 */
public class DownLoadEvent {
}
