package com.valbenia.addon;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks, every hour, whether the trial license of an Add-On module has expired.
 */
final class AddonLicenseWatchdog
{
  private static final long PERIOD_MILLIS = 60L * 60L * 1000L;

  private final Timer timer;

  AddonLicenseWatchdog(final AddonModule module)
  {
    // A daemon timer, so it does not keep the VM alive when the program ends.
    this.timer = new Timer("Add-on license watchdog " + module.getAddonName(), true);
    // The first check comes one hour after creation, then one every 3,600,000 ms.
    this.timer.schedule(new TimerTask()
    {
      public void run()
      {
        AddonLicenseManager manager = module.getLicenseManager();
        // Until the module has a license manager, each check does nothing.
        if (manager != null)
          manager.checkTrialExpiration();
      }
    }, PERIOD_MILLIS, PERIOD_MILLIS);
  }
}
