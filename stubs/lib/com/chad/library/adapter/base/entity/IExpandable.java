/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served for the support library).
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
