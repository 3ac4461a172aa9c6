package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

/**
 * Description of the optimization used for a query.
 */
public final class OptimizationInfo
{
  
  protected static OptimizationInfo of(RequestOptimizer p)
  {
    return new OptimizationInfo(p) ;
  }
  
  private OptimizationInfo(RequestOptimizer p)
  {
    this.accessPlan = p ;
    this.requiringAdditionalSort = p.isSingleKey() ;
    this.requiresTableAccess = p.hasAccessRestriction() ;
  }
  
  public boolean isRequiringAdditionalSort()
  {
    return this.requiringAdditionalSort ;
  }
  
  public boolean requiresTableAccess()
  {
    return this.requiresTableAccess ;
  }
  
  /**
   * Returns the index used by the access plan, or null when the plan is not
   * based on an index.
   */
  public final IndexDefinition getIndexUsedForRequestOrNull()
  {
    if(!(this.accessPlan instanceof IndexedRequestOptimizer))
    {
      return null ;
    }
    return ((IndexedRequestOptimizer)this.accessPlan).getIndexDefinition() ;
  }
  
  
  /**
   * Returns the start key of the indexed access plan, or null when the plan
   * is not based on an index.
   */
  protected Object getIndexValue()
  {
    if(!(this.accessPlan instanceof IndexedRequestOptimizer))
    {
      return null ;
    }
    return ((IndexedRequestOptimizer)this.accessPlan).getStartKey() ;
  }
  
  /**
   * Returns true when the indexed access plan reads its index in descending
   * order.
   */
  protected boolean isReverseIndexOrder()
  {
    if(!(this.accessPlan instanceof IndexedRequestOptimizer))
    {
      return false ;
    }
    return ((IndexedRequestOptimizer)this.accessPlan).isDescending() ;
  }
  
  protected Object getTerminalValue()
  {
    if(!(this.accessPlan instanceof IndexedRequestOptimizer))
    {
      return null ;
    }
    return ((IndexedRequestOptimizer)this.accessPlan).getEndKey() ;
  }
  
  @Override
  public final String toString()
  {
    OToString otos = new OToString(this) ;
    otos.appendItem(describeState()) ;
    return otos.finishWithHashCode() ;
  }

  protected final String describeState()
  {
    String state = this.accessPlan.describe() ;
    state += encodedStrings[0] + this.requiresTableAccess + encodedStrings[1] + isRequiringAdditionalSort() ;
    return state ;
  }

  /**
   * Decodes the obfuscated string constants of this class.
   */
  private static char[] decodeChars(String str)
  {
    char[] chData = str.toCharArray() ;

    if (chData.length < 2)
    {
      chData[0] = (char) (chData[0] ^ 0x23);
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
          c = (char) (c ^ 53) ;
          break ;
        case 1 :
          c = (char) (c ^ 112) ;
          break ;
        case 2 :
          c = (char) (c ^ 111) ;
          break ;
        case 3 :
          c = (char) (c ^ 114) ;
          break ;
        default :
          c = (char) (c ^ 35) ;
          break ;
      }
      chResult[i] = c ;
    }
    String result = new String(chResult) ;
    result = result.intern() ;
    return result ;
  }
  
  private final boolean requiringAdditionalSort ;
  private final boolean requiresTableAccess ;
  private final RequestOptimizer accessPlan ;
  private static final String[] encodedStrings;

  static 
  {
    encodedStrings = (new String [] {
     decodeString(decodeChars("")),
     decodeString(decodeChars(""))
    });
  }
}
