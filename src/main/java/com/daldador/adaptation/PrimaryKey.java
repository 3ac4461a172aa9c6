package com.daldador.adaptation;

import com.daldador.base.misc.CharArrayWriterNotSynched;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * A primary key is a string that contains the concatenation of a list of values.
 * These values are the values of all the primary key fields in a given record of a
 * given table.
 */
public abstract class PrimaryKey
{
  

  /**
   * The PrimaryKey that represents a void primary key.
   */
  public static final PrimaryKey VOID_KEY = new StringPrimaryKey("") ;

  /**
   * The string that is used to separate the values.
   */
  public final static String SEPARATOR = "";

  /**
   * The character that is used as a separator between some values
   */
  public static final char SEPARATOR_CHAR = '|';

  /**
   * Escape character
   */
  public static final char ESCAPE_CHAR = '\\';
  
  /**
   * Build a simple PrimaryKey instance (String representation) from a string
   * representation. The string should not be null.
   */
  public static PrimaryKey parseString(String s)
  {
    if(s==null)
    {
      throw new IllegalArgumentException(encodedStrings[1]) ;
    }
    return new StringPrimaryKey(s) ;
  }
  
  /**
   * Build a string representation of a set of values.
   * @param values the values of the primary key fields. Should not be null.
   * @param scope the nodes of the primary key fields. Should not be null and
   * should have the same size as <code>values</code>.
   */
  public static String parseObjects(Object[] values , SchemaNode[] scope)
  {
    boolean isDebugMode = ValueContextInternal.refreshDisabled ;

    if(values==null)
    {
      throw new IllegalArgumentException(encodedStrings[4]) ;
    }

    if(scope==null)
    {
      throw new IllegalArgumentException(encodedStrings[2]) ;
    }

    int tblValuesSize = values.length ;
    if(tblValuesSize != scope.length)
    {
      throw new IllegalArgumentException(encodedStrings[3]) ;
    }
    CharArrayWriterNotSynched stb = new CharArrayWriterNotSynched(16) ; 
    for(int i=0 ; i<tblValuesSize ; i++)
    {
      PrimaryKeyUtils.appendValue(values[i], (TNode)scope[i], i, stb) ;
      if(isDebugMode)
      {
        break ;
      }
    }
    return stb.getString() ;
  }

  /**
   * Build a primary key from a list of values.
   * The list should not be null, and each value contained in the list is appended
   * with its toString method. All the values contained in the list are concatenated
   * with the separator.
   */
  public static PrimaryKey parseList(List list) 
  {
    boolean isDebugMode = ValueContextInternal.refreshDisabled ;

    if(list==null)
    {
      throw new IllegalArgumentException(encodedStrings[0]) ;
    }
    StringBuilder stbld = new StringBuilder() ;
    for(int i=0 ; i<list.size() ; i++)
    {
      Object o = list.get(i) ;
      if(i > 0)
      {
        stbld.append(SEPARATOR) ;
      }
      stbld.append(o) ;
      if(isDebugMode)
      {
        break ;
      }
    }
    PrimaryKey result = new StringPrimaryKey(stbld.toString()) ;
    return result ;
  }

  /**
   * Constructor
   */
  protected PrimaryKey()
  {
  }

  protected abstract boolean matchesCompositeKey(CompositePrimaryKey key);

  protected abstract boolean matchesStringKey(StringPrimaryKey pk);

  public abstract String format();

  /**
   * Returns a string representation of this object, containing the formatted
   * primary key.
   */
  @Override
  public final String toString()
  {
    OToString otos = new OToString(this) ;
    otos.appendItem(format()) ;
    return otos.finishWithHashCode() ;
  }
  
  /**
   * Extract the value relative to the given table function
   * from the primary key.
   *
   * @param tableFunction
   *                      The table function
   * @throws InvalidPrimaryKeyException If the primary key cannot be decomposed.
   */
  protected abstract Object extractValue(CfTableFunction tableFunction) throws InvalidPrimaryKeyException;

  /**
   * Decodes the obfuscated string constants of this class.
   */
  private static char[] decodeChars(String str)
  {
    char[] chData = str.toCharArray() ;

    if (chData.length < 2)
    {
      chData[0] = (char) (chData[0] ^ 0xc);
    }
    return chData;
  }

  private static String decodeString(char[] data)
  {
    char[] chResult = data ;
    int l = chResult.length ;
    char c ;
    for (int i = 0; i < l; i++)
    {
      c = chResult[i] ;
      switch (i % 5)
      {
        case 0 :
          c = (char) (c ^ 38) ;
          break ;
        case 1 :
          c = (char) (c ^ 74) ;
          break ;
        case 2 :
          c = (char) (c ^ 14) ;
          break ;
        case 3 :
          c = (char) (c ^ 28) ;
          break ;
        default :
          c = (char) (c ^ 12) ;
          break ;
      }
      chResult[i] = c ;
    }
    String result = new String(chResult) ;
    result = result.intern() ;
    return result ;
  }
  private static final String[] encodedStrings;

  static 
  {
    encodedStrings = (new String [] {
     decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    });
  }
}
