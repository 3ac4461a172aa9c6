/*
 * Keeps one process-wide SOAPClient shared by reference count under the SYNC monitor. setClient
 * installs the client, wakes callers blocked in getClient when references were registered
 * beforehand, and counts itself as one reference; resetClient drops a reference and clears the
 * client at zero. getClient returns at once when a client is set, fails when no reference exists,
 * and otherwise waits up to WAIT_DATASERVICES_WEBAPP milliseconds. A connector URL is stored
 * beside it.
 */
package com.valbenia.dataservices.impl;

import com.daldador.boot.VM;
import com.valbenia.dataservices.connector.SOAPClient;

public final class DsaProvider
{
  private static final Object SYNC = new Object();

  private static int refCount = 0;

  private static SOAPClient CLIENT;

  private static String SOAP_CONNECTOR_URL;

  /**
   * 120000 ms is logged as 120 seconds by dividing by 1000.
   */
  private static long WAIT_DATASERVICES_WEBAPP = 120000L;

  public static void addRefcount()
  {
    synchronized (SYNC)
    {
      refCount++;
    }
  }

  public static void setClient(SOAPClient soapClient)
  {
    // Checked outside the lock; a second setClient while a client is set throws.
    if (CLIENT != null)
      throw new IllegalStateException(STRINGS[7]);

    synchronized (SYNC)
    {
      CLIENT = soapClient;
      // wake up callers waiting in getClient()
      if (refCount > 0)
      {
        VM.log.dataServicesDebug(STRINGS[6]);
        SYNC.notifyAll();
      }
      // With two earlier addRefcount calls, refCount becomes 3 after this.
      addRefcount();
    }
  }

  public static void resetClient()
  {
    synchronized (SYNC)
    {
      refCount--;
      // After a setClient with no other references, one resetClient brings the count to 0 and
      // clears the client.
      if (refCount <= 0)
        CLIENT = null;
    }
  }

  public static SOAPClient getClient()
  {
    // Unlocked fast path; the check is repeated inside the lock.
    if (CLIENT != null)
      return CLIENT;

    synchronized (SYNC)
    {
      if (CLIENT != null)
        return CLIENT;

      // With no reference registered, no setClient is awaited, so it fails instead of waiting.
      if (refCount == 0)
        throw new IllegalStateException(STRINGS[2]);
      try
      {
        VM.log.dataServicesDebug(
          STRINGS[3]
            + (DsaProvider.WAIT_DATASERVICES_WEBAPP / 1000L)
            + STRINGS[0]);
        SYNC.wait(DsaProvider.WAIT_DATASERVICES_WEBAPP);
      }
      catch (InterruptedException e)
      {
        VM.log.dataServicesWarn(
          STRINGS[5]
            + (DsaProvider.WAIT_DATASERVICES_WEBAPP / 1000L)
            + STRINGS[1]);
        throw new IllegalStateException(STRINGS[4]);
      }
      // Returned after a single wait, so it is still null when the timeout ran out without
      // setClient.
      return CLIENT;
    }
  }

  public static void setSOAPConnectorURL(String soapConnectorUrl)
  {
    DsaProvider.SOAP_CONNECTOR_URL = soapConnectorUrl;
  }

  /**
   * An instance method reading the static field, so every instance sees the same URL.
   */
  public String getSOAPConnectorURL()
  {
    return DsaProvider.SOAP_CONNECTOR_URL;
  }

  // string constants, stored XOR-masked and decoded on class initialization
  private static final String[] STRINGS;

  private static char[] prepare(String s)
  {
    final char[] in = s.toCharArray();
    // Same scheme as decode below, with 0x69 as the extra mask.
    if (in.length < 2)
      in[0] ^= 0x69;

    return in;
  }

  private static String decode(char[] in)
  {
    for (int i = 0; i < in.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 60;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 123;
          break;
        default:
          key = 105;
          break;
      }
      in[i] = (char) (in[i] ^ key);
    }

    return new String(in).intern();
  }

  static
  {
    // Eight slots, indices 0 to 7, used by the log and exception messages above.
    String a[] = new String[8];

    a[0] = decode(prepare(""));
    a[0 + 1] = decode(prepare(""));
    a[0 + 2] = decode(prepare(""));
    a[0 + 3] = decode(prepare(""));
    a[0 + 4] = decode(prepare(""));
    a[0 + 5] = decode(prepare(""));

    a[6] = decode(prepare(""));
    a[6 + 1] = decode(prepare(""));

    STRINGS = a;
  }
}
