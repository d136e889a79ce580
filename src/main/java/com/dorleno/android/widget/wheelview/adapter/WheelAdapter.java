package com.dorleno.android.widget.wheelview.adapter;

/**
 * Item source for a wheel, generic over the stored item type T.
 */
public interface WheelAdapter<T> {
    /**
     * 获取 Item 的大小
     *
     * @return wheel items size
     */
    int getItemsCount();

    /**
     * 获取指定 index 的 Item
     *
     * @param index the item index
     * @return the item or null
     */
    T getItem(int index);

    /**
     * 获取当前条目的索引
     *
     * @param t 必须是加入该数据适配器的数据
     * @return index of the item in the list or -1 if item doesn't exists
     */
    int indexOf(T t);
}
