/*
 * Servlet that turns each request into a UIService chosen by a service-key request parameter and
 * the repository's master or slave mode, then lets that service write the response. Master keys
 * are tried first when the repository is a master; a repository that is both master and slave
 * falls through to the slave keys when no master key matches. Key and error texts come from the
 * strings table, built at class loading by decodeString then xorChars. The public debugMode flag
 * is read by the other UI classes of this package.
 */
package com.valbenia.d3.ui;

import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.ui.deleteBranch.D3mDeleteBranchUIServiceForm;
import com.valbenia.d3.master.ui.deleteBranch.D3mDeleteBranchUIServiceResult;
import com.valbenia.d3.slave.version.DeleteVersionDisplayUIService;
import com.valbenia.d3.slave.version.DeleteVersionExecutionUIService;
import com.valbenia.d3.slave.version.DeleteVersionFormUIService;
import com.valbenia.ui.service.UIService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that dispatch request to UIService.
 *
 */
public final class     D3ServiceDispatcher
extends          HttpServlet{

  // Shared flag read by the UI helpers of this package; when set, their loops stop after the first element
  public static boolean           debugMode;
  public static String URL_PATTERN = xorChars(decodeString(""));





  //
  //---------------------
  //
  // Decoded texts that are not referenced in this class
  private static final String firstText  = xorChars(decodeString(""));
  private static final String secondText = xorChars(decodeString(""));
  private static final String thirdText  = xorChars(decodeString(""));
  private static final String fourthText  = xorChars(decodeString(""));
  private static final String fifthText  = xorChars(decodeString(""));
  private static final String sixthText         = xorChars(decodeString(""));
  private static final String seventhText          = xorChars(decodeString(""));
  private static final String eighthText        = xorChars(decodeString(""));
  private static final String ninthText             = xorChars(decodeString(""));
  private static final String tenthText  = xorChars(decodeString(""));

  /**
   * Every HTTP method lands here; an unknown key makes createService throw
   * IllegalArgumentException before any service runs.
   */
  @Override
  public void service(final HttpServletRequest request,final HttpServletResponse response) throws ServletException, IOException {
    final UIService uiService = createService(request);
    uiService.handleResponseSafe();
  }


  /**
   * Keys are compared as strings[i].equals(param), so a missing parameter (null) matches nothing
   * and ends in one of the exceptions, whose message then contains "null".
   */
  private UIService createService(final HttpServletRequest httpRequest)
  {
    // Read ServiceKey parameter
    final String serviceKeyAsString = httpRequest.getParameter(strings[13]);

    // Read repository ( to check if we have to create a service linked to the master or slave side)
    final D3Repository d3Repository = D3Repository.getD3Repository();


    // Read once per request, so the master and slave branches below test the same mode value.
    final D3Repository.Mode mode = d3Repository.getMode();

    /*
     * Master
     */
    if (mode.isMaster()) {

      {
        /* Master services
         */
        if (strings[17].equals(serviceKeyAsString)) {
          return new MasterStatusService(httpRequest);
        }
        
        else if(strings[9].equals(serviceKeyAsString))
        {
          return new BranchDeliveryService(httpRequest);
        }
        else if(strings[12].equals(serviceKeyAsString)) {
          return new SubWorkflowCompletionQueueHandler(httpRequest);
        }
        else if(strings[8].equals(serviceKeyAsString)) {
          return new CheckSlaves(httpRequest);
        }
        else if(strings[14].equals(serviceKeyAsString)) {
          return new ForceNotification(httpRequest);
        }
        else if(strings[3].equals(serviceKeyAsString)) {
          return new ClearHistory(httpRequest);
        } else if(strings[4].equals(serviceKeyAsString)) {
          return new FullResync(httpRequest);
        }
        else if(strings[7].equals(serviceKeyAsString))
        {
          return new D3mDeleteBranchUIServiceForm(httpRequest);
        }
        else if(strings[15].equals(serviceKeyAsString))
        {
          return new D3mDeleteBranchUIServiceResult(httpRequest);
        }
        else {
          // A repository that is only a master has no slave services
          if (!mode.isSlave()) {
            // Only a master-only repository throws here; a master that is also a slave skips this
            // and hands the key to the slave checks below.
            throw new IllegalArgumentException(strings[5] + serviceKeyAsString + "");
          }
        }
      }
    }

    /*
     * Slave
     */
    if (mode.isSlave()) {

      // Reached by slave-only repositories and by master-and-slave ones whose key matched no
      // master service.
      if (strings[1].equals(serviceKeyAsString)) {
        // Version Delete
        return new DeleteVersionFormUIService(httpRequest);
      }
      else if (strings[11].equals(serviceKeyAsString)) {
        // Version Delete
        return new DeleteVersionDisplayUIService(httpRequest);
      }
      else if (strings[16].equals(serviceKeyAsString)) {
        // Version Delete
        return new DeleteVersionExecutionUIService(httpRequest);
      }
      else if (strings[0].equals(serviceKeyAsString)) {
        // Slave  Unregistration
        return new SlaveUnregister(httpRequest);
      }
      else if (strings[2].equals(serviceKeyAsString)) {
        // Slave registration
        return new SlaveSubscribe(httpRequest);
      }
      else if (strings[6].equals(serviceKeyAsString)) {
        // Slave full  resync
        return new SlaveFullResync(httpRequest);
      }
      else {
        throw new IllegalArgumentException(strings[10] + serviceKeyAsString + "");
      }
    }
    else {
      // Thrown when the mode is neither master nor slave, whatever the key.
      throw new IllegalArgumentException(strings[18] + serviceKeyAsString + "");
    }
  }

  /**
   * Only arrays shorter than two characters change, their first char XORed with 0x63.
   */
  private static char[] decodeString(final String string) {
    final char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x63;
    }
    return chars;
  }

  /**
   * In-place XOR keyed by index modulo 5: index 3 takes 0x1e, index 9 (9 % 5 = 4) takes the
   * default 0x63; the result is interned.
   */
  private static String xorChars(final char[] chars) {
    char[] xored = chars;
    // CHECKSTYLE IGNORE MagicNumber FOR NEXT 2 LINES
    final int multiplier = 5;
    for (int i = 0, len = xored.length; i < len; i++) {
      xored[i] ^= switch (i % multiplier) {
        case 0 -> 0x58;
        case 1 -> 0x27;
        case 2 -> 0x6e;
        case 3 -> 0x1e;
        default -> 0x63;
      };
    }
    return new String(xored).intern();
  }
  /**
   * Declared after the other static fields, so it is built last during class initialization; it is
   * read only in createService, which runs on requests after initialization has finished.
   */
  private static final String[] strings = { 
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")) };

}
