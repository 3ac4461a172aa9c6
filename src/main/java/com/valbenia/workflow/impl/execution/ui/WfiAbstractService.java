/*
 * Maps an operation name from a request to the workflow service that handles it. getService
 * compares the operation with the eighteen texts in encodedStrings and builds a new service for
 * the request on the first match. The static block fills those texts through toCharBuffer and
 * decode when the class loads. Several operation texts lead to the same service class, for example
 * three lead to PublishProcessService. The public command constants are decoded on their own and
 * are not the values getService compares against.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.valbenia.workflow.impl.ui.WfService;

import javax.servlet.http.HttpServletRequest;

/**
 * Service
 */
public abstract class WfiAbstractService extends WfService
{
  /**
   * Each of the eighteen entries is tested by exactly one branch of getService.
   */
  private static final String [] encodedStrings = new String[18];
  public static final String _command_cleanInteraction = decode(toCharBuffer(""));       
  public static final String _command_cleanHistoryFromDate = decode(toCharBuffer(""));         
  public static final String _command_cleanHistoryFromProcessInstance = decode(toCharBuffer(""));         
  public static final String _command_deallocateWorkItem = decode(toCharBuffer(""));   
  public static final String _command_reallocateWorkItem = decode(toCharBuffer(""));   
  public static final String _command_reallocateWorkItemExecute = decode(toCharBuffer(""));   
  public static final String _command_terminateProcessInstance = decode(toCharBuffer(""));
  public static final String _command_terminateAndCleanProcessInstance = decode(toCharBuffer(""));     
  public static final String _command_unpublish = decode(toCharBuffer(""));      
  public static final String _command_restartToken = decode(toCharBuffer(""));      
  public static final String _command_publish = decode(toCharBuffer("")); 
  public static final String _command_publishSelectPublicationName = decode(toCharBuffer(""));
  public static final String _command_cleanWFExecutionTables = decode(toCharBuffer(""));    
  public static final String _command_cleanWaitingProcessInstances = decode(toCharBuffer(""));
  
  public static final String _command_cleanHistoryFromDateRun = decode(toCharBuffer(""));         
  public static final String _command_cleanHistoryFromProcessInstanceRun = decode(toCharBuffer(""));         
  public static final String _command_publishRun = decode(toCharBuffer(""));   
  public static final String _command_unpublishRun = decode(toCharBuffer(""));      
   

  public static boolean enabled;
  
  /**
   * The constructor is protected, so only subclasses, such as the services getService builds, can
   * be created with a request.
   */
  protected WfiAbstractService(HttpServletRequest request)
  {
	super(request);
  }
  
  /**
   * Returns a new instance on every match, so this method shares no service state between
   * requests. The stored text is the receiver of equals, so a null operation matches nothing. A
   * null or unknown operation returns null, which callers must handle. The first match wins, so if
   * two entries ever held the same text, the earlier branch would be chosen.
   */
  public static final WfiAbstractService getService(String operation, HttpServletRequest request)
  {
    // Entries 5, 2 and 16 all map to PublishProcessService.
    if (encodedStrings[5].equals(operation))
    {
      return new PublishProcessService(request);
    }
    else if (encodedStrings[2].equals(operation))
    {
      return new PublishProcessService(request);
    }
    else if (encodedStrings[16].equals(operation)) 
    {
      return new PublishProcessService(request);
    }
    else if (encodedStrings[14].equals(operation)) 
    {
      // Entries 14 and 8 map to two different termination services.
      return new TerminateProcessInstanceService(request);
    }
    else if (encodedStrings[8].equals(operation)) 
    {
      return new TerminateProcessInstanceService2(request);
    }
    else if (encodedStrings[7].equals(operation)) 
    {
      return new RestartTokenService(request);
    }
    else if (encodedStrings[1].equals(operation)) 
    {
      // Entries 1 and 9 both map to UnpublishProcessService.
      return new UnpublishProcessService(request);
    }
    else if (encodedStrings[9].equals(operation)) 
    {
      return new UnpublishProcessService(request);
    }
    else if (encodedStrings[11].equals(operation))
    {
      return new CleanInteractionService(request);
    }
    else if (encodedStrings[4].equals(operation))
    {
      // Entries 4 and 12 share CleanHistoryService, while entries 6 and 0 share
      // CleanHistoryService2.
      return new CleanHistoryService(request);
    }
    else if (encodedStrings[12].equals(operation))
    {
      return new CleanHistoryService(request);
    }
    else if (encodedStrings[6].equals(operation))
    {
      return new CleanHistoryService2(request);
    }
    else if (encodedStrings[0].equals(operation))
    {
      return new CleanHistoryService2(request);
    }
    else if (encodedStrings[10].equals(operation))
    {
      // Entries 10 and 13 both map to ReallocateWorkItemService.
      return new ReallocateWorkItemService(request);
    }
    else if (encodedStrings[13].equals(operation))
    {
      return new ReallocateWorkItemService(request);
    }
    else if (encodedStrings[3].equals(operation))
    {
      // Entries 3, 15 and 17 each map to a service of their own.
      return new DeallocateService(request);
    }
    else if (encodedStrings[15].equals(operation))
    {
      return new RunTaskService(request);
    }
    else if (encodedStrings[17].equals(operation))
    {
      return new CleanWaitingInstancesService(request);
    }
    else
      return null;

  }

  /**
   * Runs after the array and the public constants are set up, and fills every entry getService
   * reads.
   */
  static
  {
    encodedStrings[0] = decode(toCharBuffer(""));
    encodedStrings[1] = decode(toCharBuffer(""));
    encodedStrings[2] = decode(toCharBuffer(""));
    encodedStrings[3] = decode(toCharBuffer(""));
    encodedStrings[4] = decode(toCharBuffer(""));
    encodedStrings[5] = decode(toCharBuffer(""));
    encodedStrings[6] = decode(toCharBuffer(""));
    encodedStrings[7] = decode(toCharBuffer(""));
    encodedStrings[8] = decode(toCharBuffer(""));
    encodedStrings[9] = decode(toCharBuffer(""));
    encodedStrings[10] = decode(toCharBuffer(""));
    encodedStrings[11] = decode(toCharBuffer(""));
    encodedStrings[12] = decode(toCharBuffer(""));
    encodedStrings[13] = decode(toCharBuffer(""));
    encodedStrings[14] = decode(toCharBuffer(""));
    encodedStrings[15] = decode(toCharBuffer(""));
    encodedStrings[16] = decode(toCharBuffer(""));
    encodedStrings[17] = decode(toCharBuffer(""));
  }

  /**
   * A one-character input gets one extra mask on its single char. Longer inputs are returned as
   * they are.
   */
  private static final char[] toCharBuffer(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x2e;
    return chars;
  }

  // Removes the XOR mask from an embedded string, using a five-character key.
  private static final String decode(char[] s)
  {
    // The key is picked by position modulo 5, so positions 2 and 4 both use key 46. The array is
    // changed in place.
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: 
          key = 69;
          break;
        case 1: 
          key = 49;
          break;
        case 2: 
          key = 46;
          break;
        case 3: 
          key = 102;
          break;
        default: 
          key = 46;
          break;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    return new String(s).intern();
  }
}
