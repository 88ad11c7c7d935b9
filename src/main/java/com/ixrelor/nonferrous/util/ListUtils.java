package com.ixrelor.nonferrous.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具类
 */
public class ListUtils {
    /**
     * 默认分隔符
     */
    public static final String SEPARATOR = ",";

    /**
     * 取得列表的长度
     * 
     * @param src
     *            列表
     * @return 列表长度
     */
    public static <V> int sizeOf(List<V> src) {
        return src == null ? 0 : src.size();
    }

    /**
     * 判断列表是否为空
     * 
     * @param src
     *            列表
     * @return 是否为空
     */
    public static <V> boolean isEmpty(List<V> src) {
        return src == null || src.size() == 0;
    }

    /**
     * 判断两个列表是否相等(元素间调用equalsSafe校验相等)
     * 
     * @param one
     *            列表一
     * @param two
     *            列表二
     * @return 是否相等
     */
    public static <V> boolean equalsLists(ArrayList<V> one, ArrayList<V> two) {
        // Two nulls are equal, and null versus non-null is not. Otherwise the sizes must match and
        // each pair of elements must pass equalsSafe in order.
        boolean equals = true;

        if (one == null) {
            equals = two == null ? true : false;
        } else {
            if (two != null && one.size() == two.size()) {
                for (int i = 0; i < one.size(); i++) {
                    if (!ObjectUtils.equalsSafe(one.get(i), two.get(i))) {
                        equals = false;
                        break;
                    }
                }
            } else {
                equals = false;
            }
        }

        return equals;
    }

    /**
     * 以固定符号','联合列表中的每一项
     * 
     * @param src
     *            字符串列表
     * @return 连接后的字符串
     */
    public static String joinWithComma(List<String> src) {
        return join(src, SEPARATOR);
    }

    /**
     * 以给出的分割符,联合列表中的每一项
     * 
     * @param src
     *            字符串列表
     * @param seperator
     *            分隔符
     * @return 连接后的字符串
     */
    public static String join(List<String> src, char seperator) {
        return join(src, new String(new char[] { seperator }));
    }

    /**
     * 以给出的分割符,联合列表中的每一项
     * 
     * @param src
     *            字符串列表
     * @param seperator
     *            分隔符
     * @return 连接后的字符串
     */
    public static String join(List<String> src, String seperator) {
        // A null or empty list gives "". A null separator falls back to ",". Null elements are
        // appended as "null". Example: [a, b, c] with "-" gives "a-b-c".
        String joined = "";

        if (isEmpty(src)) {
            joined = "";
        } else {
            if (seperator == null)
                seperator = SEPARATOR;

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < src.size(); i++) {
                builder.append(src.get(i));
                if (i != src.size() - 1)
                    builder.append(seperator);
            }

            joined = builder.toString();
        }
        return joined;
    }

    /**
     * 如果列表类型src中不存在元素target, 就把它加到列表
     * 
     * @param src
     *            原始列表
     * @param target
     *            添加的元素
     * @return true：添加成功，false：元素已存在
     */
    public static <V> boolean addIfAbsent(List<V> src, V target) {
        // Presence is tested with contains, that is, with equals. A null src always returns false.
        if (src != null) {
            if (!src.contains(target)) {
                return src.add(target);
            }
        }

        return false;
    }

    /**
     * 若列表中不存在target该元素则添加，若存在则不添加
     * 
     * @param src
     *            原始列表
     * @param target
     *            添加的元素列表
     * @return 新增的元素数量
     */
    public static <V> int addAllAbsent(List<V> src, List<V> target) {
        int oldSize = 0;
        int addCount = 0;

        // Each add is seen by the later contains checks, so duplicates inside target are added
        // only once. The count is the growth in size. Example: src [a] and target [a, b, b] gives
        // 1.
        if (src != null && !isEmpty(target)) {
            oldSize = src.size();

            for (V o : target) {
                if (!src.contains(o)) {
                    src.add(o);
                }
            }

            addCount = src.size() - oldSize;
        }

        return addCount;
    }

    /**
     * 去除重复元素
     * 
     * @param src
     *            要去重的列表
     * @return 去掉的元素个数
     */
    public static <V> int removeDuplicates(List<V> src) {
        int delta = 0;

        if (!isEmpty(src)) {
            int before = src.size();
            int length = src.size();
            // The first occurrence is kept. After remove(j), length is refreshed and j steps back,
            // so the element shifted into j is also checked. Example: [a, b, a, a] becomes [a, b]
            // and 2 is returned.
            for (int i = 0; i < length; i++) {
                for (int j = i + 1; j < length; j++) {
                    if (src.get(i).equals(src.get(j))) {
                        src.remove(j);
                        length = src.size();
                        j--;
                    }
                }
            }

            delta = before - src.size();
        }

        return delta;
    }

    /**
     * 若有不为空才添加
     * 
     * @param src
     *            原始列表
     * @param target
     *            添加的元素
     * @return true-添加成功, false-添加失败
     */
    public static <V> boolean addIfNotNull(List<V> src, V target) {
        if (src != null && target != null) {
            return src.add(target);
        }

        return false;
    }

    /**
     * 找到子元素在列表中的上一个
     * 
     * @param src
     *            原始列表
     * @param item
     *            子元素
     * @return 返回_替换此子元素的元素， null -未找到
     */
    public static <V> V findPrevious(List<V> src, V item) {
        if (src == null) {
            return null;
        }

        // Always cyclic: the previous of the first element is the last. An item not found, or an
        // empty list, gives null. The cast is needed because toArray returns Object[].
        return (V) ArrayUtils.findPrevious(src.toArray(), item, true);
    }

    /**
     * 找到子元素在列表中的下一个
     * 
     * @param src
     *            原始列表
     * @param item
     *            子元素
     * @return 返回_替换此子元素的元素， null -未找到
     */
    public static <V> V findNext(List<V> src, V item) {
        if (src == null) {
            return null;
        }

        // Always cyclic: the next of the last element is the first. An item not found, or an empty
        // list, gives null.
        return (V) ArrayUtils.findNext(src.toArray(), item, true);
    }

    /**
     * Convenience method that returns the list in reverse order.
     * 
     * @param src
     *            原始列表
     * @return the reversed list.
     */
    public static <V> List<V> reverse(List<V> src) {
        // Returns a new list in reverse order. A null or empty src is returned as the same
        // instance.
        if (!isEmpty(src)) {
            List<V> result = new ArrayList<V>(src.size());
            for (int i = src.size() - 1; i >= 0; i--) {
                result.add(src.get(i));
            }

            return result;
        }

        return src;
    }
}
