/*
 * Shows a timestamp held as a BigDecimal count of milliseconds as a date-time string, using the
 * formatting policy of the builder bound to the response context; the table and edit views reuse
 * the display view, so the value is shown as formatted text rather than an input.
 */
package com.valbenia.mappingDefinition;

import com.daldador.base.schema.instance.SimpleContext;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.math.BigDecimal;
import java.sql.Date;

public final class DmsTimestampUIBean extends UIBeanEditor
{
  @Override public void addForDisplay(final UIResponseContext aContext) 
  {
    // The value must be a BigDecimal; longValue drops any fraction, so 1500.7 becomes 1500 ms.
    final BigDecimal dateTimestampInMs = (BigDecimal)aContext.getValue();
    aContext.add(UIContextBridge.getBuilder(aContext).getFormattingPolicy().getDateTimeFormat()
      .format(new Date(dateTimestampInMs.longValue()), SimpleContext.getVoidSingleton()));
  }

  @Override public void addForDisplayInTable(final UIResponseContext aContext)
  {
    addForDisplay(aContext);
  }

  @Override public void addForEdit(final UIResponseContext aContext)
  {
    addForDisplay(aContext);
  }
}
