/*
 * Adapts EntityFormLayout so that displaying a form for creation writes nothing into the body.
 */
package com.valbenia.dma.ui.form;

import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;

public final class TypeFormLayout extends EntityFormLayout
  {

  @Override
  protected void displayFormForCreation(final UIFormBody body, final UIFormContext context)
    {
    // does nothing
    }

  }
