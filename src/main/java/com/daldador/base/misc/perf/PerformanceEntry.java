/*
 * Abstract measurement entry: subclasses report activation and start time, take two info strings
 * and an error message, then end and log the measure.
 */
package com.daldador.base.misc.perf;

public abstract class PerformanceEntry {

   public static int guardCounter;

   protected PerformanceEntry ()
   {

   }

   public abstract boolean isActivated ();

   public abstract long getStartTime();

   public abstract void endMeasureAndLog ();

   public abstract void setInfo1 (String value);

   public abstract void setInfo2 (String value);

   public abstract void setErrorMessage (String value);

}
