/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served for the support library).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
