/*
 * Checks that a value names an external type declared in the data model of the entity being
 * edited, and adds a not-exist message when it does not.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ExternalTypeConstraint
  implements Constraint
{

  public void setup(final ConstraintContext context)
  {
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
    // The value is cast to String and looked up by name; only a null lookup result adds the error,
    // and validation continues either way.
    DataModelExternalType refExtType = DmpFactory.newEntityForRead(aContext).getDataModel().lookupExternalType((String) value);
    if (refExtType != null)
      return;
    aContext.addMessage(DMAErrorMessages.get_Dma_ExternalType_NotExist());
  }
  
  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return null;
  }


}
