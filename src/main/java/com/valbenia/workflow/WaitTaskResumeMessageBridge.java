/*
 * Static forwarders to the message's protected final accessors for its forced-resume flag.
 */
package com.valbenia.workflow;

public class WaitTaskResumeMessageBridge {

	public static void setForcedResuming(WaitTaskResumeMessage message, boolean value) {
		message.setForcedResuming(value);
	}
	
	public static boolean isForcedResuming(WaitTaskResumeMessage message) {
		return message.isForcedResuming();
	}
	
}
