package com.daldador.org.xmlunit;

import org.w3c.dom.Element;

/** 
 * Used to determine whether two elements are comparable.
*/

public interface ElementQualifier { 
    
  /** 
   * Tells if two elements are comparable.
   *
   * @param control the "control" Element
   * @param test the "test" Element
   * @return <code>true</code> if control and test qualify for
   * further comparison.
   */
  public boolean qualifyForComparison(Element control, Element test);

}
