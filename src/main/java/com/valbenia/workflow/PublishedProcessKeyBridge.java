/*
 * Static forwarder that exposes a key's protected isSubPublication flag.
 */
package com.valbenia.workflow;

public class PublishedProcessKeyBridge
{
	public static boolean isSubPublication(PublishedProcessKey key)
	{
		return key.isSubPublication();
	}
}
