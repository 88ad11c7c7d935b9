package com.ixrelor.nonferrous.util;

/**
 * Finds the neighbour of an element in an array. Matching uses ObjectUtils.equalsSafe, so null
 * elements and null targets can be matched.
 */
public class ArrayUtils {

    /**
     * 判断是否为空
     * 
     * @param src
     *            需要判断的数组
     * @return 是否为空
     */
    public static <V> boolean isEmpty(V[] src) {
        if (src == null || src.length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 在数组中查找上一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            子元素
     * @param defaultVal
     *            未找到时的返回值
     * @param cycle
     *            是否循环，true：first - last, false - 返回default
     * @return 返回上一个元素
     */
    public static <V> V findPrevious(V[] src, V o, V defaultVal, boolean cycle) {
        // Only the first match counts. A null or empty array, or a target that is not found,
        // returns defaultVal whatever cycle is.
        if (!isEmpty(src)) {
            // 找到其在数组中的下标
            int index = -1;
            for (int i = 0; i < src.length; i++) {
                if (ObjectUtils.equalsSafe(o, src[i])) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                // 如果第一个是上一个,则按结尾循环是否存在,defaultVal
                if (index == 0) {
                    if (cycle) {
                        return src[src.length - 1];
                    } else {
                        return defaultVal;
                    }
                } else { // 直接获取前一个
                    return src[index - 1];
                }
            }
        }

        return defaultVal;
    }

    /**
     * 在数组中查找下一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            子元素
     * @param defaultVal
     *            未找到时的返回值
     * @param cycle
     *            是否循环，true：last之后找first，false-找不到
     * @return 返回下一个元素
     */
    public static <V> V findNext(V[] src, V o, V defaultVal, boolean cycle) {
        if (!isEmpty(src)) {
            // 找到其在数组中的下标
            int index = -1;
            for (int i = 0; i < src.length; i++) {
                if (ObjectUtils.equalsSafe(o, src[i])) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                // 如果最后一个是下一个, 按循环的设置查找defaultVal
                if (index == src.length - 1) {
                    if (cycle) {
                        return src[0];
                    } else {
                        return defaultVal;
                    }
                } else { // 直接获取后一个
                    return src[index + 1];
                }
            }
        }

        return defaultVal;
    }

    /**
     * 在数组中查找上一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param cycle
     *            找不到时循环还是为null
     * @return 参照元素的上一个元素，找不到为null
     */
    public static <V> V findPrevious(V[] src, V o, boolean cycle) {
        return findPrevious(src, o, null, cycle);
    }

    /**
     * 在数组中查找下一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param cycle
     *            找不到时循环还是为null
     * @return 参照元素的下一个元素
     */
    public static <V> V findNext(V[] src, V o, boolean cycle) {
        return findNext(src, o, null, cycle);
    }

    /**
     * 在数组中查找上一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param defaultVal
     *            默认值
     * @param cycle
     *            找不到时循环还是默认值
     * @return 参照元素的上一个元素
     */
    public static long findPrevious(long[] src, long o, long defaultVal, boolean cycle) {
        // Unlike the object versions, the primitive versions throw on an empty array instead of
        // returning defaultVal. A null array throws NullPointerException here.
        if (src.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // The values are boxed so the object version can compare them with equals. defaultVal is
        // boxed as well, so the result is never null when it is unboxed.
        return findPrevious(ObjectUtils.boxLongs(src), o, defaultVal, cycle);
    }

    /**
     * 在数组中查找下一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param defaultVal
     *            默认值
     * @param cycle
     *            找不到时循环还是默认值
     * @return 参照元素的下一个元素
     */
    public static long findNext(long[] src, long o, long defaultVal, boolean cycle) {
        if (src.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findNext(ObjectUtils.boxLongs(src), o, defaultVal, cycle);
    }

    /**
     * 在数组中查找上一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param defaultVal
     *            默认值
     * @param cycle
     *            找不到时循环还是默认值
     * @return 参照元素的上一个元素
     */
    public static int findPrevious(int[] src, int o, int defaultVal, boolean cycle) {
        if (src.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findPrevious(ObjectUtils.boxInts(src), o, defaultVal, cycle);
    }

    /**
     * 在数组中查找下一个元素
     * 
     * @param src
     *            查找的数组
     * @param o
     *            参照元素
     * @param defaultVal
     *            默认值
     * @param cycle
     *            找不到时循环还是默认值
     * @return 参照元素的下一个元素
     */
    public static int findNext(int[] src, int o, int defaultVal, boolean cycle) {
        if (src.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return findNext(ObjectUtils.boxInts(src), o, defaultVal, cycle);
    }
}
