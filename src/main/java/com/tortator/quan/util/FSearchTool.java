/*
 * Case-insensitive substring search over one property of each list item, read through a getter by
 * reflection.
 */
package com.tortator.quan.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 按字段搜索列表：字段值（通过 get+字段名 读取）包含关键字即命中，不区分大小写
 */
public class FSearchTool<T> {

    private List<T> list;
    private String field;

    public FSearchTool(List<T> list, String field) {
        this.list = list;
        this.field = field;
    }

    public List<T> searchTasks(String text) throws Exception {
        List<T> result = new ArrayList<>();
        String key = text.toLowerCase();
        for (T item : list) {
            // field must match the getter's spelling after get; for example, "AppName" calls
            // getAppName. An absent getter throws NoSuchMethodException out of searchTasks. Empty
            // text matches every item whose value is not null.
            Object value = item.getClass().getMethod("get" + field).invoke(item);
            if (value != null && value.toString().toLowerCase().contains(key)) {
                result.add(item);
            }
        }
        return result;
    }
}
