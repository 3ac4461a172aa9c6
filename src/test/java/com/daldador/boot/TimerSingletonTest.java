/*
 * Checks that the shared timer runs a scheduled task and, once its thread is stopped, refuses new
 * tasks with IllegalStateException.
 */
package com.daldador.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimerSingletonTest
{
  @Test
  void theMaintenanceTimerRunsItsTasksUntilItIsStopped() throws Exception
  {
    CountDownLatch ran = new CountDownLatch(1);
    TimerSingleton.getTimer().schedule(new TimerTask() { public void run() { ran.countDown(); } }, 0);
    // The latch waits at most five seconds, so a task that never runs fails the test instead of
    // hanging it.
    assertTrue(ran.await(5, TimeUnit.SECONDS));
    TimerSingleton.stopThread();
    assertThrows(IllegalStateException.class,
      () -> TimerSingleton.getTimer().schedule(new TimerTask() { public void run() { } }, 0));
  }
}
