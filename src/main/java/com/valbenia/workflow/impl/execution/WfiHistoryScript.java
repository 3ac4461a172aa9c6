/*
 * Holds what was recorded about a script in a history entry: its class name and a state string.
 * getState maps the string to one of three State constants and returns null when
 * StringUtils.isEmpty reports it empty, while State.parse throws IllegalArgumentException for any
 * other text that matches none of them.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;

public final class WfiHistoryScript
{
  private String className;
  private String stateString;

  
  public String getClassName()
  {
    return className;
  }

  public void setClassName( String className )
  {
    this.className = className;
  }

  public String getStateString()
  {
    return stateString;
  }

  public void setStateString( String stateString)
  {
    this.stateString = stateString;
  }

  public State getState()
  {
    // Only a string that StringUtils.isEmpty accepts is mapped to null; other text that fits no
    // constant throws from parse.
    if (StringUtils.isEmpty( stateString ))
    {
      return null;
    }
    return State.parse( stateString );
  }

  /**
   * Three fixed states compared by identity; the private constructor stops any other instance from
   * existing, and parse returns these same objects.
   */
  public static final class State
  {
    private final String value;
    public static final State ERROR = new State( STR( REC( "" ) ) );
    public static final State INITIALIZED = new State( STR( REC( "" ) ) );
    public static final State EXECUTED = new State( STR( REC( "" ) ) );
    private State( String value )
    {
      this.value=value;
    }
    public boolean isInitialized()
    {
      return this==INITIALIZED;
    }

    public boolean isExecuted()
    {
      return this==EXECUTED;
    }

    public boolean isError()
    {
      return this==ERROR;
    }

    public final String format()
    {
      return value;
    }

    public static State parse( String formatted )
    {
      // The order is INITIALIZED, EXECUTED, then ERROR, and the first match wins; null matches
      // none and falls through to the exception.
      if (INITIALIZED.format().equals( formatted ))
      {
        return INITIALIZED;
      }
      if (EXECUTED.format().equals( formatted ))
      {
        return EXECUTED;
      }
      
      if (ERROR.format().equals( formatted ))
      {
        return ERROR;
      }
      throw new IllegalArgumentException(MESSAGE_PREFIX+formatted+MESSAGE_SUFFIX);
    }

    @Override
    public String toString()
    {
      return new OToString( this ).appendItem( value ).finish();
    }


    
    /**
     * Initialized after the constants in textual order and read only when parse runs.
     */
    private static final String MESSAGE_PREFIX = STR( REC( "" ) );
    private static final String MESSAGE_SUFFIX = STR( REC( "" ) );
    
    
    // Decodes an encoded string literal (first step)
    private static char[] REC(String text)
    {
      // Only a one-character text gets its first char XORed with this class's value before STR
      // runs.
      char[] chars = text.toCharArray();
      if(chars.length < 2)
        chars[0] ^= 0x6f;
      return chars;
    }
    
    // Decodes an encoded string literal with a repeating five-value XOR key
    private static String STR(char[] chars)
    {
      // Every char is XORed with a key picked by index modulo 5 from this class's own table, and
      // the result is interned.
      for(int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 19; break;
          case 1: key = 127; break;
          case 2: key = 119; break;
          case 3: key = 35; break;
          default: key = 111; break;
        }
        chars[i] ^= key;
      }
      return (new String(chars)).intern();
    }
  }
}
