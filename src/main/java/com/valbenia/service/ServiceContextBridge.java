/*
 * Public static pass-throughs that let code outside this package reach protected members of
 * ServiceContext and ServiceKey: the UI builder, the two selection URL builders, the current
 * module and built-in service keys. Each call forwards its arguments unchanged to the given
 * context or to ServiceKey.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.repository.Module;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Gives access to the non-public members of {@link ServiceContext} and
 * {@link ServiceKey}.
 */
public abstract class ServiceContextBridge
{
  public static UIBuilder getBuilder(ServiceContext context)
  {
    return context.getBuilder();
  }

  public static String getURLForSelection(HriPath branch, ServiceContext context)
  {
    return context.getURLForSelection(branch);
  }

  public static String getURLForSelection(FunctionalCategory category, Adaptation dataSet, Path nodePath, ServiceContext context)
  {
    return context.getURLForSelection(category, dataSet, nodePath);
  }

  public static Module getCurrentModule(ServiceContext context)
  {
    return context.getCurrentModule();
  }

  public static ServiceKey forBuiltInName(String builtinServiceName)
  {
    // Goes through the protected ServiceKey factory, which creates a new key on every call.
    return ServiceKey.forBuiltInName(builtinServiceName);
  }
}
