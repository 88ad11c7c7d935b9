/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixrelor.nonferrous.adapter;

class PlaceholderAdapter {
}
