package com.valbenia.cce.icc;

import java.util.List;

/**
 * Helpers for ICC list values held as {@link Object} arrays.
 */
public final class ObjectArrays {

	/**
	 * Tells if v is an Object[] so that casting it can work.
	 * 
	 * @param objectIccValue
	 *            The ICC list value.
	 * 
	 * @return True if it's an Object[], false otherwise.
	 */
	public static boolean isInstanceOfAsExpectedForList(Object objectIccValue) {
		return objectIccValue instanceof Object[];
	}

	public static Object[] castToExpectedType(Object objectIccValue) {
		return (Object[]) objectIccValue;
	}

	/**
	 * @param originalList
	 *            The incoming list, assumed to correspond exactly to ICC
	 *            internal values.
	 * 
	 * @return The converted Object[].
	 */
	public static Object[] convertListOfIccInternalItems(List originalList) {
		Object[] array = new Object[originalList.size()];
		originalList.toArray(array);
		return array;
	}
}
