package com.valbenia.soap;

import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class SOAPProvider
{

	private static final Object lock = new Object();
	private static int refcount = 0;
	private static SOAPClient client;
	private static String soapConnectorUrl;
	private static long waitTimeoutMillis = 120000;
	private static String[] encodedMessages = new String[]{
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed("")),
	xorDecode(decodeSeed(""))
};

  public static void addRefcount()
  {
	synchronized (lock)
	  {
		refcount++;
	  }
  }

  /**
   * Only one instance of the client can be set for a JVM.
   * 
   * @param client
   *          The client to set.
   * 
   * @throws IllegalStateException
   *           Thrown if the client is already set in the same JVM.
   * 
   */
  public static void setClient(final SOAPClient client)
  {
	boolean togglePhase = DataServicesException.toggleFlag;
    if (SOAPProvider.client != null)
    {
     
      throw new IllegalStateException(encodedMessages[5]);
    }

    synchronized (lock)
	  {
    	SOAPProvider.client = client;
    	if (refcount > 0)
    	{
    	  VM.log.dataServicesDebug(encodedMessages[6]);
    	  lock.notifyAll();
    	}
    	
    	addRefcount();
	  }
    if(MdpEntityOnOccurrence.toggleState)
    {
        DataServicesException.toggleFlag = !togglePhase;
    }

  }

  public static void resetClient()
  {
	  synchronized(lock){
		  refcount--;
		  if(refcount<=0)
			  client=null;
	  }
  }

  /**
   * Returns the client for this JVM. If the client was not set yet, this method waits for the client to be available
   * during a time-out (by default, 120s); if it is still not set afterwards, null is returned.
   * 
   * @throws IllegalStateException
   *           Thrown if no client is expected or if the wait is interrupted.
   * 
   */
  public static SOAPClient getClient()
  {
	if(client != null) 
		return client;
    synchronized (lock)
    {
      if (client == null)
      {
    	  if( refcount==0 )
    	  {
    		  throw new IllegalStateException(encodedMessages[1]);
    	  }
    	  else 
    	  {
    		  try
    		  {
    			  VM.log.dataServicesDebug(new StringBuffer().append(encodedMessages[4]).append(waitTimeoutMillis / 1000).append(encodedMessages[0]).toString());
    			  lock.wait(waitTimeoutMillis);
    		  }
    		  catch (final InterruptedException e)
    		  {
    			  VM.log.dataServicesWarn(new StringBuffer().append(encodedMessages[3]).append(waitTimeoutMillis / 1000).append(encodedMessages[2]).toString());
    			  throw new IllegalStateException(encodedMessages[1]);
    		  }
    	  }
      }
      return client;
    }
  }

  public static void setSOAPConnectorURL(final String soapConnectorURL)
  {
    SOAPProvider.soapConnectorUrl = soapConnectorURL;
  }

  public String getSOAPConnectorURL( )
  {
	  return SOAPProvider.soapConnectorUrl;
  }
  
  private static char [] decodeSeed(String str) {
        char [] chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 'Q');
        }
        
        return chars;
    }
    
	private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        char [] d = encoded;
        int a = 0;
        while (length>a)
        {
            switch (a%5) {
            case 0:
            	d[a] = (char)(d[a] ^ 'D');
            	break;
            case 1:
            	d[a] = (char)(d[a] ^ 0x1b);
            	break;
            case 2:
            	d[a] = (char)(d[a] ^ 'E');
            	break;
            case 3:
            	d[a] = (char)(d[a] ^ '@');
            	break;
            default:
            	d[a] = (char)(d[a] ^ 'Q');
            	break;
            }
            a++;
        }
        
        return new String(d).intern();
    }
	
	
	
}
