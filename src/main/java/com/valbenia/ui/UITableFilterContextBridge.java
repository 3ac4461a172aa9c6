/*
 * Static helpers that build the table filter request and response contexts and let filter code
 * reach the UIBuilder behind them. Each request-context helper casts to
 * DefaultTableFilterRequestContext and each response-context helper casts to
 * TableFilterComponentWriter. They therefore need contexts of the kinds the factories here return,
 * and any other implementation throws ClassCastException. The property helpers create a
 * typed-extension UI component for a property and view, using the object's module name. They then
 * either render that component into the builder's response or pre-validate it against the
 * builder's validation context.
 */
package com.valbenia.ui;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.ui.dynamictyping.TypedExtensionsUIHelper;
import com.valbenia.ui.dynamictyping.TypedObject;

import java.util.Map;

public final class UITableFilterContextBridge
{

  public static UITableFilterRequestContext newRequestContext(UIBuilder builder, SchemaNode node)
  {
    return new DefaultTableFilterRequestContext(builder, node);
  }

  public static UITableFilterRequestContext newRequestContext(
    UIBuilder builder,
    Map specificPresentation,
    SchemaNode node)
  {
    return new DefaultTableFilterRequestContext(builder, specificPresentation, node);
  }

  public static UITableFilterResponseContext newResponseContext(UIBeanEditorComponent component, AdaptationFilter filter, UIBuilder builder)
  {
    // The writer wraps a fresh bean-editor response context for the component, together with the
    // builder's request and the filter.
    final UIBeanEditorResponseContext baseResp = new UIBeanEditorResponseContext(component, builder);
    return new TableFilterComponentWriter(baseResp, builder.getRequest(), filter);
  }
  
  public static UIBuilder getBuilder(UITableFilterResponseContext response)
  {
      return ((TableFilterComponentWriter)response).getBuilder();
  }
  
    
  public static UIBuilder getBuilder(UITableFilterRequestContext response)
  {
      return ((DefaultTableFilterRequestContext)response).getBuilder();
  }

  /**
   * Creates the UI component for the given property and adds its rendering to the current response.
   */
  public static void addUIComponentForProperty(Step property, TypedObject object, String view, UITableFilterResponseContext resp)
  {
    final UIBuilder builder = ((TableFilterComponentWriter)resp).getBuilder();
    TypedExtensionsUIHelper.createUIComponentForProperty(property, object, view, object.getModuleName(), builder).doResponse(builder);
  }
    
  /**
   * Overload for callers that already hold the builder, so no context cast is needed.
   */
  public static void addUIComponentForProperty(Step property, TypedObject object, String view, UIBuilder builder)
  {
    TypedExtensionsUIHelper.createUIComponentForProperty(property, object, view, object.getModuleName(), builder).doResponse(builder);
  }
  
  public static void prevalidateInputForProperty(
    Step property,
    TypedObject object,
    String view,
    UITableFilterRequestContext req)
  {
    final UIBuilder builder = ((DefaultTableFilterRequestContext)req).getBuilder();
    TypedExtensionsUIHelper.createUIComponentForProperty(property, object, view, object.getModuleName(), builder).preValidate(builder, builder.getValidationContext());
  }

  public static void prevalidateInputForProperty(
    Step property,
    TypedObject object,
    String view,
    UIBuilder builder)
  {
    TypedExtensionsUIHelper.createUIComponentForProperty(property, object, view, object.getModuleName(), builder).preValidate(builder, builder.getValidationContext());
  }

  
}
