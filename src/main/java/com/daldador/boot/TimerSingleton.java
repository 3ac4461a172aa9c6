/*
 * Lazily creates one shared daemon Timer and cancels it in stopThread. The cancelled timer stays
 * in the field, so later getTimer calls return it.
 */
package com.daldador.boot;

import java.util.Timer;

public final class TimerSingleton {

	private static Timer timer;

	protected static Timer getTimer() {
		if (TimerSingleton.timer == null) {
			TimerSingleton.timer = new Timer(true);
		}
		return TimerSingleton.timer;
	}
	
	public static void stopThread() {
		if (TimerSingleton.timer == null) {
			return;
		}
		TimerSingleton.timer.cancel();
	}
}
