/*
 * A schema constraint that accepts a value only if it converts to a java.net.URL; otherwise it
 * reports an error message through the validation context. Setup does nothing, and the user
 * documentation is a localized description.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.net.URI;
import java.util.Locale;

public final class DslBaseURL
  implements Constraint
{
  
  @Override
  public void setup(ConstraintContext context)
  {
    // NOOP
  }
  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
  {
    return DataServicesMessages.get_Dataservices_BaseURLConfiguration_Description().formatMessage(locale);
  }
  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
  {
    // The value must be a URI; any other type fails the cast before the try block.
    URI uri = (URI)value;
    try
    {
      // toURL throws for a relative URI such as one with no scheme, and for a scheme with no URL
      // handler. A null value also fails here. Each of these cases becomes an ERROR message
      // instead of an exception.
      uri.toURL();
    }
    catch (Exception e)
    {
      UserMessage message = DataServicesMessages.get_Dataservices_BaseURLConfiguration_Error();
      message.setSeverity(Severity.ERROR);
      context.addMessage(message);
    }
  }
    
}
