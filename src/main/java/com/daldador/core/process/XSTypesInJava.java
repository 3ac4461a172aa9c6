package com.daldador.core.process;

import com.daldador.base.schema.definition.TypeTreeFacade;

/*******************************************************************************************************
 * XSTypesInJava
 */

public interface XSTypesInJava
{
  /*****************************************************************************************************
   * @param treeFacade
   */

  public abstract void defineType_Domain(TypeTreeFacade treeFacade);
}
