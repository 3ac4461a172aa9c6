/*
 * Runs the broadcast of one context's version to its slave on a dedicated thread.
 * ClusterDeliveryHandler creates one instance per context and calls startClusterDeliveryThread.
 * run calls the master output services and, if the broadcast throws, reports to the handler with
 * code 99 and the stack trace; in both cases it persists the context history at the end.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Delivers a version to a single slave of a cluster in its own thread.
 */

final class ClusterDeliveryRunnable implements Runnable
{
 private static final String SPARE_MESSAGE;
 private static final String[] MESSAGES;

 private ClusterDeliveryHandler handler;
 private BroadcastContext context;
 private Thread deliveryThread;

 // encoded message texts
 static
 { String[] messages=new String[3];
   SPARE_MESSAGE=decode(toChars(""));
   messages[0]=decode(toChars(""));
   messages[1]=decode(toChars(""));
   messages[2]=decode(toChars(""));
   MESSAGES=messages;
 }
 
 protected ClusterDeliveryRunnable(BroadcastContext context, ClusterDeliveryHandler handler)
 {  this.context=context;
    this.handler=handler;
 }
 
 public void startClusterDeliveryThread()
 { String name= MESSAGES[2]+context.getSlave().getRepositoryLabel()+""+context.getD3Key().getBranchKey().getName();
   deliveryThread = new Thread(this,name);
   deliveryThread.setPriority(Thread.NORM_PRIORITY);
   // As a non-daemon thread, it keeps the JVM running until the broadcast finishes.
   deliveryThread.setDaemon(false);
   deliveryThread.start();
 }

 /**
  * Waits for the delivery thread; an interruption ends the wait without being rethrown, and the
  * interrupt flag stays cleared.
  */
 public void joinClusterDeliveryThread()
 { try {deliveryThread.join();} catch (InterruptedException e){}
 }

 @Override
 public void run()
 { BroadcastHandlerAbstract masterHandler=handler.getHandler();
   MasterRepository masterRepository=masterHandler.getMasterRepository();
   // Only a failure is reported through recordResult here; the finally block persists the history
   // whether or not the broadcast threw.
   try {
       masterRepository.getMasterOutputServices().broadcastVersion(context);  
   } 
   catch (Exception e)
   { String msg=MESSAGES[1]+context.getSlave().getRepositoryLabel() + MESSAGES[0];
     VM.log.d3Error(msg,e);
     // The stack trace is printed into a string so it can be stored with the history.
     StringWriter errors = new StringWriter();
     e.printStackTrace(new PrintWriter(errors));
     handler.recordResult(99, context, msg,errors.toString());
   }
   finally
   { masterHandler.updateHistory(context); 
   }
 }

 // a text of less than two characters gets an extra mask on its first character
 private static char[] toChars(String text)
 { char[] chars=text.toCharArray();
   if (chars.length<2)
     chars[0]^=0x4c;
   return chars;
 }

 /**
  * Each character is XORed with one of five keys chosen by its position modulo 5, and the result
  * is interned.
  */
 private static String decode(char[] chars)
 { for (int index=0; index<chars.length; index++)
   { int key;
     switch (index % 5)
     { case 0: key=61; break;
       case 1: key=84; break;
       case 2: key=18; break;
       case 3: key=125; break;
       default: key=76; break;
     }
     chars[index]=(char) (chars[index]^key);
   }
   return new String(chars).intern();
 }

}
