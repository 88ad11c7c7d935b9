/*
 * Orders FilterItem objects by sort key, placing "@" keys first and "#" keys last, with all other
 * keys in String.compareTo order. For example, keys "B", "#", "@", "A" sort to "@", "A", "B", "#".
 */
package com.ixrelor.nonferrous.util;

import com.ixrelor.nonferrous.model.FilterItem;

import java.util.Comparator;

/**
 * 自定义比较器用于排序字母。
 * 
 */
public class SortKeyComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		// The comparator is raw, so any argument that is not a FilterItem fails this cast with
		// ClassCastException.
		FilterItem simpleContact1 = (FilterItem) o1;
		FilterItem simpleContact2 = (FilterItem) o2;

		return compareItems(simpleContact1, simpleContact2);
	}

	public int compareItems(FilterItem contact1, FilterItem contact2)
	{
		// Equal keys are checked first, so "@" against "@" gives 0 instead of -1.
		if (contact1.getSortKey().equals(contact2.getSortKey()))
		{
			return 0;
		}
		else if (contact1.getSortKey().equals("@") || contact2.getSortKey().equals("#"))
		{
			return -1;
		}
		else if (contact1.getSortKey().equals("#") || contact2.getSortKey().equals("@"))
		{
			return 1;
		}
		else
		{
			return contact1.getSortKey().compareTo(contact2.getSortKey());
		}
	}
}
