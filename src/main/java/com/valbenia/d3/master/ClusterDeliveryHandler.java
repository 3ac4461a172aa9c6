/*
 * Runs a cluster-mode delivery. One thread per slave context broadcasts a version, and each
 * outcome is recorded back here. Once every context has a final result, the remote version is
 * either switched on all slaves or rolled back. Construction first checks contexts that failed
 * before delivery and persists a failure at once, which makes a later runDelivery throw.
 * runDelivery starts the threads and blocks on this object's monitor until recordResult, after the
 * last result, calls notify; when MasterRepository.stopAfterFirst is set, every loop stops after
 * the first context.
 */
package com.valbenia.d3.master;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.TimeLimitExceededException;

final class ClusterDeliveryHandler extends AbstractDeliveryHandler
{
 private final Set<BroadcastContext> contexts;
 private final BroadcastHandlerForBroadcast handler; //used to persist the delivery status
 
 /**
  * Set by checkContextFailures and rollbackVersion and cleared by commitVersion; runDelivery
  * checks it through hasFailed both before starting threads and after the wait.
  */
 private boolean hasFailure=false;
 
 /**
  * Ten minutes (10 × 60 × 1000 = 600,000 ms), the longest runDelivery waits for all results.
  */
 private static final long timeoutMillis=10 * 60 * 1000;

 // encoded message texts
 private static final String[] MESSAGES={decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars("")),
		 decode(toChars(""))};
 
 protected ClusterDeliveryHandler(Set<BroadcastContext> contexts,BroadcastHandlerForBroadcast handler)
 { super(DeliveryModeImpl.CLUSTER_MODE);
   this.contexts=contexts;
   this.handler=handler;
   // Runs in the constructor, so a context that failed before delivery is already marked failed
   // when runDelivery is called.
   checkContextFailures();
 }
 
 
 private void checkContextFailures()
 {
 	/* context may have failed before the delivery */
    boolean stop=MasterRepository.stopAfterFirst;
    // Counts the contexts that failed before delivery; the count is placed between two message
    // texts in the handler status message.
    int cptFail=0;
    for (BroadcastContext context:contexts)
    { if (!context.isSucceeded())
     { 
       cptFail++;
       context.getHistory().setMessage(MESSAGES[7]+context.getFailure().getMessage());
       context.getHistory().setStackTrace(ExceptionUtils.getPrintStackTrace(context.getFailure()));
       context.getHistory().setDetailedStatus(getDeliveryStatusLibrary().getFailureStatus(false));
       hasFailure=true;  
     }
     
     if (stop) {break;}
    }
    
    // With no prior failure the handler is left untouched; otherwise updateStatuses(false) turns
    // each non-final failure into the final failure status and every other history into aborted,
    // and then all histories and the global failure status are persisted.
    if (!hasFailure) 
      return; // no failures
    
    /* update status in MDP */
    updateStatuses(false);
    handler.updateHistories(contexts);
    handler.setStatusMessage(MESSAGES[8]+cptFail+MESSAGES[9]);
    handler.setStatus(DeliveryStatusGlobalLibrary.getStatus(DeliveryModeImpl.CLUSTER_MODE).getFailureStatus());
    handler.persistHistory();
 }

 @Override
 protected void runDelivery()
 { 
   // Fails fast when the constructor already found failed contexts, carrying the handler's current
   // message.
   if (hasFailed())
     { throw new RuntimeException(MESSAGES[3]+handler.getMessage());
     }
   
   boolean stop=MasterRepository.stopAfterFirst;
   if (contexts==null)
   { 
      String msg=MESSAGES[2];
      handler.setStatusMessage(msg);
      handler.persistHistory();
      return;
   }
   else
   { 
        
     // The in-progress status is persisted before any thread starts, so the global state shows the
     // delivery as running.
     handler.setStatus(DeliveryStatusGlobalLibrary.getStatus(getDeliveryMode()).getInProgressStatus()); 
     handler.persistHistory();
     Runnable threadAction;
    
     List<ClusterDeliveryRunnable> clusterDeliveryThreads=new ArrayList<ClusterDeliveryRunnable>();
     // Creates one thread per context, each reporting back to this handler; with stopAfterFirst
     // only the first context gets a thread.
     for (BroadcastContext context :contexts)
     { threadAction=new ClusterDeliveryRunnable(context,this);
       clusterDeliveryThreads.add((ClusterDeliveryRunnable) threadAction);
       ((ClusterDeliveryRunnable) threadAction).startClusterDeliveryThread();
       if (stop) break; //do not create other threads when using stopAfterFirst
     }
     
     try
     { synchronized (this)	 
       { long t0=System.currentTimeMillis();
         // The body runs once. wait returns on notify from recordResult or after the timeout, and
         // TimeLimitExceededException is thrown only when more than 600,000 ms have passed; the
         // generic catch below turns that into a rollback.
         do {
        	 wait(timeoutMillis);  //wait until all deliveries have been recorded
        	 if (System.currentTimeMillis()-t0>timeoutMillis)
        		 throw new TimeLimitExceededException(MESSAGES[1]);
        	}
         while(false);
       
       }
     } catch (InterruptedException e) 
       { handler.setMessage(MESSAGES[5]);
         handler.persistHistory();
         // Restores the interrupt flag that wait cleared before the delivery is aborted with an
         // exception.
         Thread.currentThread().interrupt();
         throw new RuntimeException(MESSAGES[4]+handler.getHandlerKey()+MESSAGES[0]);
      } 
     catch (Exception e) 
         { rollbackVersion(e.getMessage());   		     
           handler.persistHistory();
         }
     finally
     { 
     	// When hasFailure is set, this exception replaces any exception thrown by the catch blocks
     	// above.
     	if (hasFailed())
          throw new RuntimeException(MESSAGES[6]+handler.getMessage());
     }
     
   }
 }
  
 

 @Override
 protected void recordResult(int code, BroadcastContext context, String result, String stackTrace)
 { 
   // Results for contexts not owned by this handler are ignored, so they neither change the counts
   // nor trigger completion.
   if (!getContexts().contains(context)) 
     return; //do nothing
       
   updateHistory(code,context,result,stackTrace);
   
   // Only the result that completes the set decides the outcome. For example, with 4 contexts
   // where 3 succeeded and 1 failed, 4 differs from 3, so the version is rolled back with 1 and 4
   // in the message.
   if (isComplete()) 
   { 
     if (contexts.size()==countSucceeded()) 
     { //update remote versioning
       commitVersion(MESSAGES[11]+contexts.size()+MESSAGES[12]);
     } 
     else rollbackVersion(countFailed()+MESSAGES[13]+contexts.size()+MESSAGES[10]);
     
     // Wakes runDelivery, which waits on this same monitor.
     synchronized(this)
     { this.notify();
     } 
   } 
 }
 
 /**
  * Switches all slaves to the new version, then promotes each history from the non-final to the
  * final success status; updateStatuses throws if any history lacks the non-final success status,
  * which leaves hasFailure unchanged.
  */
 private void commitVersion(String message)
 { VM.log.d3Debug(message);
   handler.getMasterRepository().getMasterOutputServices().switchVersion(getSlaves(), handler.getCommunicationKey());
   handler.setStatusMessage(message);
   handler.setStatus(DeliveryStatusGlobalLibrary.getStatus(getDeliveryMode()).getSuccessStatus());
   updateStatuses(true); 
   hasFailure=false;
   handler.updateHistories(contexts);
   handler.persistHistory();
 }
 
 /**
  * Rolls all slaves back, makes failure histories final and all others aborted, sets hasFailure
  * and persists the global failure status.
  */
 private void rollbackVersion(String message)
 { VM.log.d3Info(message);
   handler.getMasterRepository().getMasterOutputServices().switchVersionRollback(getSlaves(), handler.getCommunicationKey());
   handler.setStatusMessage(message);
   handler.setStatus(DeliveryStatusGlobalLibrary.getStatus(getDeliveryMode()).getFailureStatus());  
   updateStatuses(false);
   hasFailure=true;
   handler.updateHistories(contexts);
   handler.persistHistory();
 }
 
 
 /**
  * Code 0 means success and any other code, such as 99 from a delivery thread, is a failure; only
  * failures store a non-null stack trace.
  */
 private void updateHistory(int result, BroadcastContext context,String message,String stackTrace)
 { MdpHistory history=context.getHistory();
   switch (result)
   { case 0: // success
         
    	  history.setDetailedStatus(getDeliveryStatusLibrary().getSuccessStatus(false));  	         
    	       break;
     default:
	         history.setDetailedStatus(getDeliveryStatusLibrary().getFailureStatus(false));
	         if (stackTrace!=null)
	            history.setStackTrace(stackTrace);
   } 
   history.setMessage(message);
   handler.updateHistory(context); 
 } 
 
 /**
  * With succeed true, every history must already hold the non-final success status, or a
  * RuntimeException stops the loop. With false, a non-final failure becomes final and any other
  * status, success included, becomes aborted.
  */
 private void updateStatuses(boolean succeed)
 { boolean stop=MasterRepository.stopAfterFirst;
    for (BroadcastContext context:contexts)
	 { 
      MdpHistory history=context.getHistory();
      DeliveryStatus status=history.getDetailedStatus();
      if (succeed)
	    { if (history.getDetailedStatus()!=getDeliveryStatusLibrary().getSuccessStatus(false))
	    	  throw new RuntimeException(MESSAGES[14]+history.getSlaveLabel()+MESSAGES[15]+history.getDetailedStatus().getKey());
    	history.setDetailedStatus(getDeliveryStatusLibrary().getSuccessStatus(true));
	    }
	    else if (status==getDeliveryStatusLibrary().getFailureStatus(false))
    	  history.setDetailedStatus(getDeliveryStatusLibrary().getFailureStatus(true));
	    else history.setDetailedStatus(getDeliveryStatusLibrary().getAbortedStatus());
	    if (stop) break;
	}
    
 }
 
 @Override
 protected BroadcastHandlerAbstract getHandler() {return handler;}

 /**
  * Both failure variants are counted, so a history counts the same before and after
  * updateStatuses.
  */
 @Override
 protected int countFailed()
 {return countWithStatus(getDeliveryStatusLibrary().getFailureStatus(false))+countWithStatus(getDeliveryStatusLibrary().getFailureStatus(true));  
 }

 @Override
 protected int countSucceeded()
 { return countWithStatus(getDeliveryStatusLibrary().getSuccessStatus(false))+countWithStatus(getDeliveryStatusLibrary().getSuccessStatus(true));
 }
 
 /**
  * Complete when every context holds a success or failure status, so an aborted or unset status
  * keeps it false. For example, 3 contexts with 2 succeeded and 1 failed give 3 == 2 + 1.
  */
 @Override
 protected boolean isComplete()
 { return contexts.size()==countFailed()+countSucceeded();
 }

 @Override
 protected boolean hasFailed()
 { return hasFailure;
 }
 
 /**
  * Statuses are compared with ==, so only the exact instances returned by the status library are
  * counted.
  */
 private int countWithStatus(DeliveryStatus status)
 { int cpt=0;
   boolean stop=MasterRepository.stopAfterFirst;
	 for (MdpHistory history:getHistories())
	 { if (status==history.getDetailedStatus())
	     cpt++;
	   if (stop) break;
	 }
 return cpt;   
 }
 
 private List<MdpHistory> getHistories()
 { boolean stop=MasterRepository.stopAfterFirst;
   List<MdpHistory> histories=new ArrayList<MdpHistory>();  
	 for (BroadcastContext context:contexts)
	 {  histories.add(context.getHistory());
	    if (stop) break;
	 }  
 return histories;   
 }
 
 
 /**
  * Uses a HashSet, so contexts sharing a slave switch that slave once.
  */
 private Set<MdpSlave> getSlaves()
 { boolean stop=MasterRepository.stopAfterFirst;
   Set<MdpSlave> slaves=new HashSet<MdpSlave>();  
	 for (BroadcastContext context:contexts)
	 {  slaves.add(context.getSlave());
	    if (stop) break;
	 }  
 return slaves;   
 }
 
 
@Override
protected Set<BroadcastContext> getContexts() {return contexts;}

 // a text of less than two characters gets an extra mask on its first character
 private static char[] toChars(String text)
 { char[] chars=text.toCharArray();
   if (chars.length<2)
     chars[0]^=0x7d;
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
     { case 0: key=90; break;
       case 1: key=96; break;
       case 2: key=117; break;
       case 3: key=59; break;
       default: key=125; break;
     }
     chars[index]=(char) (chars[index]^key);
   }
   return new String(chars).intern();
 }

}
