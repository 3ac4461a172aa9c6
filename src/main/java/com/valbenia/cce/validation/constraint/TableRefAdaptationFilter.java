/*
 * Adapts a TableRefFilter to the AdaptationFilter interface by binding it to one value context.
 * accept passes each record, together with that context, to the wrapped filter and returns its
 * verdict. toString prints the wrapped filter under a constant key and then the hash code.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.base.misc.OToString;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.TableRefFilter;

/**
 * An instance of this class is an AdaptationFilter computed from a table ref filter and an associated context.
 */
final class TableRefAdaptationFilter implements AdaptationFilter
{
  /**
   * Both fields are fixed at construction, so every accept call evaluates the filter against the
   * same context.
   */
  private final ValueContext context;
  private final TableRefFilter tableRefFilter;

  private static final String encodedString=decodeString(toXorChars(""));

  /**
   * Creates an instance of adaption filter.
   */
  public TableRefAdaptationFilter(
      TableRefFilter tableRefFilter,
      ValueContext context)
  {
    this.tableRefFilter = tableRefFilter;
    this.context = context;
  }
  
  /* (non-Javadoc)
   * @see com.daldador.adaptation.AdaptationFilter#accept(com.daldador.adaptation.Adaptation)
   */
  public boolean accept(Adaptation record)
  {
    return tableRefFilter.accept(record, context);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendKeyValue(encodedString, tableRefFilter).finishWithHashCode();
  }


  private static char[] toXorChars(String st){
    char[] c=st.toCharArray();
    if (c.length<2) c[0]^=(char)97;
    return c;
  }

  private static String decodeString(char[] c){
    for (int i=0,ln=c.length;i<ln;++i){
      // XORs each character in place with a key that cycles through five values by index, then
      // interns the result.
      int key=i%5==0?36:i%5==1?113:i%5==2?6:i%5==3?24:97;
      c[i]^=(char)key;
    }
    return new String(c).intern();
  }

}
