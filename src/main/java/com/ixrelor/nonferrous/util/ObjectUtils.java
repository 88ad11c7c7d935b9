package com.ixrelor.nonferrous.util;

/**
 * 基本对象比较
 */
public class ObjectUtils {

    /**
     * 安全比较，源对象与目标对象比较重写的equals方法，也可以比较null值的源对象
     * 
     * @param src
     *            比较的源对象
     * @param target
     *            比较的目标对象
     * @return 是否相等
     */
    public static boolean equalsSafe(Object src, Object target) {
        // The same reference, including two nulls, is equal. Null versus non-null is not.
        // Otherwise src.equals decides.
        return src == target ? true : (src == null ? target == null : src.equals(target));
    }

    /**
     * 把long[]换成Long[]
     * 
     * @param src
     *            long[]数组
     * @return Long[]数组
     */
    public static Long[] boxLongs(long[] src) {
        Long[] longs = new Long[src.length];

        for (int i = 0; i < src.length; i++) {
            longs[i] = src[i];
        }

        return longs;
    }

    /**
     * 把Long[]换成long[]
     * 
     * @param src
     *            Long[]数组
     * @return long[]数组
     */
    public static long[] unboxLongs(Long[] src) {
        long[] longs = new long[src.length];

        for (int i = 0; i < src.length; i++) {
            // A null element throws NullPointerException when it is unboxed.
            longs[i] = src[i];
        }

        return longs;
    }

    /**
     * 把int[]换成Integer[]
     * 
     * @param src
     *            int[]数组
     * @return Integer[]数组
     */
    public static Integer[] boxInts(int[] src) {
        Integer[] integers = new Integer[src.length];

        for (int i = 0; i < src.length; i++) {
            integers[i] = src[i];
        }

        return integers;
    }

    /**
     * 把Integer[]换成int[]
     * 
     * @param src
     *            Integer[]数组
     * @return int[]数组
     */
    public static int[] unboxInts(Integer[] src) {
        int[] ints = new int[src.length];

        for (int i = 0; i < src.length; i++) {
            // A null element throws NullPointerException when it is unboxed.
            ints[i] = src[i];
        }

        return ints;
    }

    /**
     * 比较可空的值，为null的值比较小
     * 
     * @param left
     *            比较的左值
     * @param right
     *            比较的右值
     * @return 比较的结果(同Comparable#compareTo(), 0为相等)
     */
    public static <V> int compareNullable(V left, V right) {
        // Null sorts before any non-null value: (null, 5) gives -1 and (5, null) gives 1. A
        // non-null left that is not Comparable throws ClassCastException.
        if (left == null) {
            return right == null ? 0 : -1;
        } else {
            return right == null ? 1 : (((Comparable<V>) left).compareTo(right));
        }
    }
}
