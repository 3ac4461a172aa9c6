/*
 * Renders a home-key field as read-only text in every display and edit mode. The raw string is
 * parsed as a HomeKey and shown in its display form for the context's locale, or shown unchanged
 * when it cannot be parsed.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

@SuppressWarnings("unchecked")
public final class RtaHomeKeyUIBean extends UIBeanEditor
{
  
  private String formatDisplayValue(final UIResponseContext context)
  {
    final String value = (String)context.getValue();
    
    // Null or blank values, such as "  ", render as an empty string and are never parsed.
    if(value==null || value.trim().length()==0)
      return "";           
    
    //try to parse ...
    HomeKey parsedValue;
    try
    {
      parsedValue = HomeKey.parse(value);
    }
    catch(IllegalArgumentException e)
    {
      // An unparsable key is shown verbatim instead of failing the rendering.
      return value;
    }
    
    //successfully parsed ...
    return parsedValue.toDisplayString(context.getLocale());
  }
  
  
  
  public void addForDisplay(final UIResponseContext uiContext)
  {
    uiContext.add(formatDisplayValue(uiContext));
  }
  
  /**
   * The field cannot be typed into: each edit mode reuses the display output.
   */
  public void addForEdit(final UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  public void addForDisplayInTable(final UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  public void addForEditInTable(final UIResponseContext uiContext)
  {
    addForDisplayInTable(uiContext);
  }
  
}
