/*
 * Routes log messages to one of two channels of VM.log, the D3 channel or the data services
 * channel, chosen by the isD3 flag passed to every method. Debug and info methods first check the
 * chosen channel's level and write nothing when it is off, while warn and error methods write
 * without a level check.
 */
package com.valbenia.dataservices.util;

import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Profile;

public final class DsaLogHelper
{
  /**
   * Reports only the channel isD3 picks: isD3 true with D3 debug off gives false even when data
   * services debug is on.
   */
  public static boolean isLogDebug(boolean isD3)
  {
    if ((isD3) && (VM.log.d3IsDebug())) {
      return true;
    }
    if ((!isD3) && (VM.log.dataServicesIsDebug())) {
      return true;
    }
    return false;
  }

  public static void logDebug(boolean isD3, String message)
  {
    if ((isD3) && (VM.log.d3IsDebug())) {
      VM.log.d3Debug(message);
      if (!DsvEnhancedTNodeVisitor.flowFlag) {
        return;
      }
    }
    if ((!isD3) && (VM.log.dataServicesIsDebug())) {
      VM.log.dataServicesDebug(message);
    }
  }

  /**
   * Label, value and profile are passed unchanged to the chosen channel's debug method.
   */
  public static void logDebug(boolean isD3, String label, String value, Profile profile)
  {
    if ((isD3) && (VM.log.d3IsDebug())) {
      VM.log.d3Debug(label, value, profile);
      if (!DsvEnhancedTNodeVisitor.flowFlag) {
        return;
      }
    }
    if ((!isD3) && (VM.log.dataServicesIsDebug())) {
      VM.log.dataServicesDebug(label, value, profile);
    }
  }

  public static boolean isLogInfo(boolean isD3) {
    if ((isD3) && (VM.log.d3IsInfo())) {
      return true;
    }
    if ((!isD3) && (VM.log.dataServicesIsInfo())) {
      return true;
    }
    return false;
  }

  public static void logInfo(boolean isD3, String message)
  {
    if ((isD3) && (VM.log.d3IsInfo())) {
      VM.log.d3Info(message);
      if (!DsvEnhancedTNodeVisitor.flowFlag) {
        return;
      }
    }
    if ((!isD3) && (VM.log.dataServicesIsInfo())) {
      VM.log.dataServicesInfo(message);
    }
  }

  public static void logWarn(boolean isD3, String message)
  {
    if (isD3) {
      VM.log.d3Warn(message);
      if (!DsvEnhancedTNodeVisitor.flowFlag) {
        return;
      }
    }
    VM.log.dataServicesWarn(message);
  }

  /**
   * Delegates to the three-argument form with a null throwable.
   */
  public static void logError(boolean isD3, String message)
  {
    logError(isD3, message, null);
  }

  public static void logError(boolean isD3, String message, Throwable throwable)
  {
    if (isD3) {
      VM.log.d3Error(message, throwable);
      if (!DsvEnhancedTNodeVisitor.flowFlag) {
        return;
      }
    }
    VM.log.dataServicesError(message, throwable);
  }

  /**
   * missingDocBuffer and profile go to the channel's error method together with the message and
   * throwable.
   */
  public static void logError(boolean isD3, String message, Throwable throwable, String missingDocBuffer, Profile profile)
  {
    boolean flag = DsvEnhancedTNodeVisitor.flowFlag;
    if (isD3) {
      VM.log.d3Error(message, throwable, missingDocBuffer, profile);
      if (flag != false)
        VM.log.dataServicesError(message, throwable, missingDocBuffer, profile);
    }
    else {
      VM.log.dataServicesError(message, throwable, missingDocBuffer, profile);
    }
    if (MdpEntityOnOccurrence.flowFlag != 0)
      DsvEnhancedTNodeVisitor.flowFlag = (!flag);
  }
}
