/*
 * Binds the ModuleServices base to the one Module passed to the constructor, so the locale, module
 * name, property lookups and logging it inherits all resolve against that module.
 */
package com.daldador.core.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

public abstract class AbstractConfigurationFacade extends ModuleServices
{
  protected Module module;
  
  protected AbstractConfigurationFacade(Module module)
  {
    this.module = module;
  }
  
  @Override
  protected Module getModule()
  {
    return this.module;
  }
  
  @Override
  public Locale getCurrentLocale()
  {
    return getModule().getLocaleDefault();
  }
  
  public String getModuleName()
  {
    return getModule().getModuleName().getStringName();
  }
  

  @Override
  protected String describe()
  {
    // The shared counter is read before the text is built. Only when
    // MdpEntityOnOccurrence.flowCounter is nonzero is it stored back as that snapshot plus one (4
    // becomes 5). The description is returned either way.
    int count = ModuleServices.stateCounter;
    String description = new OToString(this).appendItem(this.module).finish();
    if (MdpEntityOnOccurrence.flowCounter != 0) {
      count++;
      ModuleServices.stateCounter = count;
    }
    return description;
  }
}
