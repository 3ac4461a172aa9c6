/*
 * Stores one workflow execution history entry as a persistent record under the history schema
 * path; every getter and setter reads or writes a single field through mdpAdapter() with a
 * WfiPaths._Execution_History path, so the object keeps no Java fields of its own. Nested beans
 * for a script, work item, sub-workflow invocation, wait task, condition and error reason are
 * stored as whole objects, and isWorkItem, isScript and isCondition test whether the matching one
 * is set. The status string is turned into a State constant by getHistoryState, and getDataContext
 * wraps the stored variable list.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.workflow.DataContext;

import java.util.Date;
import java.util.List;

public final class WfiHistory
    extends MdpEntityOnOccurrence
{
  /**
   * Passing the history path to the superclass is what makes every later mdpAdapter() field path
   * resolve inside the history record.
   */
  protected WfiHistory()
  {
    super( WfiPaths._Execution_History.getPathInSchema() );
  }

  
  public int getId()
  {
    // Returns a primitive int, unlike getPriority, which keeps the boxed Integer so an unset value
    // can reach the caller as null.
    return mdpAdapter().get_int( WfiPaths._Execution_History._Id );
  }

  
  public void setId( int id )
  {
    // The value is boxed because setValue takes an object; the same pattern holds for
    // setIteration.
    mdpAdapter().setValue( new Integer( id ), WfiPaths._Execution_History._Id );
  }

  
  public int getIteration()
  {
    return mdpAdapter().get_int( WfiPaths._Execution_History._Iteration );
  }

  
  public void setIteration( int iteration )
  {
    mdpAdapter().setValue( new Integer( iteration ), WfiPaths._Execution_History._Iteration );
  }

  
  /**
   * The raw list returned here is the same one getDataContext wraps, so both views read the one
   * stored field.
   */
  public List getVariableBeans()
  {
    return mdpAdapter().getList( WfiPaths._Execution_History._DataContext_Variable );
  }

  
  public void setVariableBeans( List variableBeans )
  {
    mdpAdapter().setValue( variableBeans, WfiPaths._Execution_History._DataContext_Variable );
  }

  
  public String getComment()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._Comment );
  }

  
  public void setComment( String comment )
  {
    mdpAdapter().setValue( comment, WfiPaths._Execution_History._Comment );
  }

  
  public Date getUpdateDate()
  {
    return mdpAdapter().getDate( WfiPaths._Execution_History._Date );
  }

  
  public void setUpdateDate( Date updateDate )
  {
    mdpAdapter().setValue( updateDate, WfiPaths._Execution_History._Date );
  }

  
  public String getPNodeString()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._PNode );
  }

  
  public void setPNodeString( String pNodeString )
  {
    mdpAdapter().setValue( pNodeString, WfiPaths._Execution_History._PNode );
  }

  
  public String getProcessInstanceString()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._Process );
  }

  
  public void setProcessInstanceString( String processInstanceString )
  {
    mdpAdapter().setValue( processInstanceString, WfiPaths._Execution_History._Process );
  }

  
  public String getTokenString()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._Token );
  }

  
  public void setTokenString( String tokenString )
  {
    mdpAdapter().setValue( tokenString, WfiPaths._Execution_History._Token );
  }

  
  public String getUser()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._User );
  }

  
  public void setUser( String user )
  {
    mdpAdapter().setValue( user, WfiPaths._Execution_History._User );
  }

  
  public Integer getPriority()
  {
    // The cast only changes the static type; a null stored value stays null, while a value of
    // another type at this path throws ClassCastException.
    return (Integer) mdpAdapter().get( WfiPaths._Execution_History._Priority );
  }

  
  public void setPriority( Integer priority )
  {
    mdpAdapter().setValue( priority, WfiPaths._Execution_History._Priority );
  }

  
  public LabelDescription getPNodeDocumentation()
  {
    return (LabelDescription) mdpAdapter().get( WfiPaths._Execution_History._PNodeDocumentation );
  }

  
  public void setPNodeDocumentation( LabelDescription documentation )
  {
    mdpAdapter().setValue( documentation, WfiPaths._Execution_History._PNodeDocumentation );
  }

  
  public WfiHistoryScript getScript()
  {
    // Nested beans are stored whole under one path, so the cast fails with ClassCastException if a
    // different type was stored there.
    return (WfiHistoryScript) mdpAdapter().get( WfiPaths._Execution_History._Script );
  }

  
  public void setScript( WfiHistoryScript script )
  {
    mdpAdapter().setValue( script, WfiPaths._Execution_History._Script );
  }

  
  public WfiHistoryWorkItem getWorkItem()
  {
    return (WfiHistoryWorkItem) mdpAdapter().get( WfiPaths._Execution_History._WorkItem );
  }

  
  public void setWorkItem( WfiHistoryWorkItem workItem )
  {
    mdpAdapter().setValue( workItem, WfiPaths._Execution_History._WorkItem );
  }

  
  public WfiHistorySubWorkflowsInvocation getSubWorkflowsInvocation()
  {
    return (WfiHistorySubWorkflowsInvocation) mdpAdapter().get( WfiPaths._Execution_History._SubWorkflowsInvocation );
  }

  
  public void setSubWorkflowsInvocation( WfiHistorySubWorkflowsInvocation invocation )
  {
    mdpAdapter().setValue( invocation, WfiPaths._Execution_History._SubWorkflowsInvocation );
  }

  
  public WfiHistoryWaitTask getWaitTask()
  {
    return (WfiHistoryWaitTask) mdpAdapter().get( WfiPaths._Execution_History._WaitTask );
  }

  
  public void setWaitTask( WfiHistoryWaitTask waitTask )
  {
    mdpAdapter().setValue( waitTask, WfiPaths._Execution_History._WaitTask );
  }

  
  public WfiHistoryCondition getCondition()
  {
    return (WfiHistoryCondition) mdpAdapter().get( WfiPaths._Execution_History._Condition );
  }

  
  public void setCondition( WfiHistoryCondition condition )
  {
    mdpAdapter().setValue( condition, WfiPaths._Execution_History._Condition );
  }

  
  public boolean isWorkItem()
  {
    // The three presence tests are independent of each other, so more than one can be true when
    // several nested beans are set on the same entry.
    return getWorkItem()!=null;
  }


  
  public boolean isScript()
  {
    return getScript()!=null;
  }


  
  public boolean isCondition()
  {
    return getCondition()!=null;
  }

  
  public void setStatus( String status )
  {
    mdpAdapter().setValue( status, WfiPaths._Execution_History._Status );
  }

  
  public String getStatus()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._Status );
  }

  
  public String getTokenState()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._TokenState );
  }

  
  public void setTokenState( String tokenState )
  {
    mdpAdapter().setValue( tokenState, WfiPaths._Execution_History._TokenState );
  }

  
  public String getErrorCode()
  {
    return mdpAdapter().getString( WfiPaths._Execution_History._ErrorCode );
  }

  
  public void setErrorCode( String errorCode )
  {
    mdpAdapter().setValue( errorCode, WfiPaths._Execution_History._ErrorCode );
  }

  
  public WfiHistoryReasonError getErrorReason()
  {
    return (WfiHistoryReasonError) mdpAdapter().get( WfiPaths._Execution_History._ErrorReason );
  }

  
  public void setErrorReason( WfiHistoryReasonError errorReason )
  {
    mdpAdapter().setValue( errorReason, WfiPaths._Execution_History._ErrorReason );
  }

  
  public String getMDMComponentDecision()
  {
    // With no work item the result is null; otherwise the decision comes straight from the work
    // item bean.
    WfiHistoryWorkItem workItem = getWorkItem();
    if (workItem==null)
    {
      return null;
    }
    return workItem.getMdmComponentDecision();
  }


  
  public State getHistoryState()
  {
    // A null status gives null, while a non-null status that matches no constant makes State.parse
    // throw IllegalArgumentException; getStatus is read twice, once for the test and once for
    // parsing.
    if (getStatus()==null)
    {
      return null;
    }
    return State.parse( getStatus() );
  }


  public boolean isAdministrationState()
  {
    // Example: status matching INFO or ERROR gives false, and RESTART_TOKEN, FORCE_TERMINATION or
    // FORCE_RESUME give true; the status is parsed twice here.
    if (getHistoryState()==null)
    {
      return false;
    }
    return getHistoryState().isAdministrationAction();
  }
  

  public DataContext getDataContext()
  {
    // A new VariableMapDataContext is built on every call from the current variable list, so later
    // changes to that field show up on the next call.
    return new VariableMapDataContext( getVariableBeans() );
  }

  
  
  /**
   * A closed set of five states: the private constructor lets only the constants below exist, and
   * parse hands back those same instances, which is why the isX checks can use identity with ==.
   */
  public static final class State
  {
    /**
     * This is the exact text written to and read from the status field.
     */
    private final String value;
    public static final State INFO = new State( STR( REC( "" ) ) );
    public static final State ERROR = new State( STR( REC( "" ) ) );
    public static final State RESTART_TOKEN = new State( STR( REC( "" ) ) );
    public static final State FORCE_TERMINATION = new State( STR( REC( "" ) ) );
    public static final State FORCE_RESUME = new State( STR( REC( "" ) ) );
    private State( String value )
    {
      this.value=value;
    }
    


    public boolean isInfo()
    {
      return this==INFO;
    }

    public boolean isError()
    {
      return this==ERROR;
    }

    public boolean isRestartToken()
    {
      return this==RESTART_TOKEN;
    }

    public boolean isForceResume()
    {
      return this==FORCE_RESUME;
    }

    public boolean isForceTermination()
    {
      return this==FORCE_TERMINATION;
    }

    public boolean isAdministrationAction()
    {
      // INFO and ERROR are the only states that are not administration actions.
      return isRestartToken() || isForceTermination() || isForceResume();
    }

    /**
     * format and parse are inverses for the five constants, so parse(X.format()) returns X as long
     * as their strings differ.
     */
    public final String format()
    {
      return value;
    }

    public static State parse( String formatted )
    {
      // The checks run in this fixed order and the first match wins; equals is called on the
      // constant, so a null argument matches nothing and ends in the exception below.
      if (INFO.format().equals( formatted ))
      {
        return INFO;
      }
      if (ERROR.format().equals( formatted ))
      {
        return ERROR;
      }
      if (RESTART_TOKEN.format().equals( formatted ))
      {
        return RESTART_TOKEN;
      }
      if (FORCE_RESUME.format().equals( formatted ))
      {
        return FORCE_RESUME;
      }
      if (FORCE_TERMINATION.format().equals( formatted ))
      {
        return FORCE_TERMINATION;
      }
      // The message is the rejected text wrapped between the two fixed fragments.
      throw new IllegalArgumentException(MESSAGE_PREFIX+formatted+MESSAGE_SUFFIX);
    }

    @Override
    public String toString()
    {
      return new OToString( this ).appendItem( value ).finish();
    }


    
    /**
     * Static fields initialize in textual order, so these are set after the constants above; parse
     * reads them only when called, after initialization has finished.
     */
    private static final String MESSAGE_PREFIX = STR( REC( "" ) );
    private static final String MESSAGE_SUFFIX = STR( REC( "" ) );
    
    
    // Decodes an encoded string literal (first step)
    private static char[] REC(String text)
    {
      // The text is copied into a fresh char array, and only a one-character text has its first
      // char XORed here; longer text passes to STR unchanged.
      char[] chars = text.toCharArray();
      if(chars.length < 2)
        chars[0] ^= 0x6d;
      return chars;
    }
    
    // Decodes an encoded string literal with a repeating five-value XOR key
    private static String STR(char[] chars)
    {
      // Each char is XORed in place with a key chosen by its index modulo 5, so indexes 0, 5 and
      // 10 share one key and the pattern repeats every five chars.
      for(int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 8; break;
          case 1: key = 50; break;
          case 2: key = 50; break;
          case 3: key = 62; break;
          default: key = 109; break;
        }
        chars[i] ^= key;
      }
      // Interning means equal results share one String instance.
      return (new String(chars)).intern();
    }
  }

  
}
