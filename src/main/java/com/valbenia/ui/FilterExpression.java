package com.valbenia.ui;

import java.util.ArrayList;

/**
 *
 * Filter over the scope of possible values returned by {@link #getValues()},
 * parsed from and formatted back to a string.
 *
 */
abstract class FilterExpression
{
  
  protected final static String firstSharedToken;
  protected final static String secondSharedToken;
  
  private final static String emptyMarkerA = "";
  private final static String emptyMarkerB = "";
  
  private final java.util.List values = new ArrayList();

  protected String operator;

  private final static String[] strings;
  
  
  static final FilterExpression parseFilter(String filterStr, FilterExpression target)
    throws IllegalArgumentException
  {
    FilterExpression result = target;

    String str = filterStr;
    
    if (str.startsWith(strings[8]))
    {
      result.setFirstPrefixOperator();
      
      if (filterStr.length() == strings[1].length())
      {
        // Need not process further.
        return result;
      }
      
      str = str.substring(strings[7].length());
    }
    
    // The second prefix is checked against the original string.
    if (filterStr.startsWith(strings[3]))
    {
      result.setSecondPrefixOperator();
      
      if (filterStr.length() == strings[0].length())
      {
        // Need not process further.
        return result;
      }
      
      str = str.substring(strings[6].length());
    }

    if (result == null)
    {
      throw new IllegalArgumentException(strings[4]);
    }

    if (!(str.startsWith(emptyMarkerA)))
    {
      if (result.isAllowListMode())
      {
        throw new IllegalArgumentException(strings[5]);
      }
      throw new IllegalArgumentException(strings[2]);
    }

    if (str.length() == 1)
    {
      // Return empty result.
      return result;
    }

    str = str.substring(1);

    java.util.List scope = result.getValues();

    String splitter = emptyMarkerB;

    String[] values = str.split(splitter);
    int i = 0; for (int l = values.length; i < l; i++)
    {
      if ((scope.contains(values[i])) || (UIBeanEditor.controlFlag != 0))
      {
        result.values.add(values[i]);
      }
      
      if (UIBeanEditor.controlFlag != 0) { break;}
    }

    return result;
  }

  private final boolean isAllowListMode()
  {
    return operator.equalsIgnoreCase(strings[9]);
  }

  /**
   * Returns whether the passed candidate value is accepted by the filter.
   */
  final boolean accepts(String candidate)
  {
    boolean result = false;

    if (isAllowListMode())
    {
      if (values.isEmpty())
      {
        result = true;
      }
      else
      {
        result = values.contains(candidate);
      }
    }
    else
    {
      result = values.isEmpty() ? false : !values.contains(candidate);
    }

    return result;
  }

  /**
   * Returns whether the filter would accept all possible values.
   */
  final boolean matchesAll()
  {
    boolean result = false;

    if (isAllowListMode())
    {
      if (values.isEmpty())
      {
        result = true;
      }
      else
      {
        java.util.List scope = getValues();
        result = true;

        for (java.util.Iterator i = scope.iterator(); i.hasNext(); )
        {
          String next = (String)i.next();
          if (!(accepts(next)))
          {
            result = false;
            break;
          }
          
          if (UIBeanEditor.controlFlag != 0) { break;}
        }
      }
    }

    return result;
  }


  abstract java.util.List getValues();

  /**
   * Full edit access to the values.
   * 
   */
  final void addValue(String value) {values.add(value);}

  /**
   * Full edit access to the values.
   * 
   */
  final void addValues(java.util.List values) {this.values.addAll(values);}
  
  /**
   * Formats the filter back to its string form.
   * 
   */
  final String toFilterString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append(operator);

    if (values.size() > 0)
    {
      builder.append(emptyMarkerA);
      
      for (java.util.Iterator i = values.iterator(); i.hasNext(); )
      {
        String next = (String)i.next();
        builder.append(next);

        if (i.hasNext())
        {
          builder.append(emptyMarkerB);
        }
        
        if (UIBeanEditor.controlFlag != 0) { break;}
      }
    }
    return builder.toString();
  }
  
  /**
   * Returns whether the filter accepts the given value.
   */
  final boolean any(String value) {return accepts(value);}

  /**
   * Sets the operator under which the values are the accepted ones.
   */
  protected final void setModeInclude()
  {
    setFirstPrefixOperator();
    if (!isAllowListMode()) setSecondPrefixOperator();
  }

  /**
   * Sets the operator under which the values are the refused ones.
   */
  protected final void setModeExclude()
  {
    setFirstPrefixOperator();
    if (isAllowListMode()) setSecondPrefixOperator();
  }

  protected final void setSecondPrefixOperator() {operator = strings[10];}

  protected final void setFirstPrefixOperator() {operator = strings[11];}
  
  static
  {
    firstSharedToken = decode(prepare(""));
    secondSharedToken = decode(prepare(""));

    java.lang.String[] table =
      {
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare(""))
      };

    strings = table;
  }
  
  // Decoding helpers for the string table above.
  static private char[] prepare(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
    {
      result[0] ^= 'q';
    }
    return result;
  }

  static private String decode(char[] chars)
  {
    for(int i = 0, l = chars.length; i < l; ++i) 
      switch(i % 5)
      {
      case 0: 
        chars[i] ^= 68;
        break;

      case 1: 
        chars[i] ^= 110;
        break;

      case 2: 
        chars[i] ^= 46;
        break;

      case 3: 
        chars[i] ^= 40;
        break;

      default: 
        chars[i] ^= 113;
        break;

      }
    return new String(chars).intern();
  }
}
