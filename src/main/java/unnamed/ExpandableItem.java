/*
 * Contract for an item that exposes its child items and records whether it is currently expanded
 * or collapsed.
 */
package unnamed;

import java.util.List;

/**
 * 可展开的item，可展开或者折叠其子item。
 */
public interface ExpandableItem<T> {

    /**
     * 返回当前item的所有的子item
     */
    List<T> getChildren();

    /**
     * 当前item的子item个数
     */
    int getChildCount();

    /**
     * 设置当前item是否处于展开状态
     * @param expand true，展开的状态，false，折叠的状态
     */
    void setExpanded(boolean expand);
    boolean isExpanded();
}
