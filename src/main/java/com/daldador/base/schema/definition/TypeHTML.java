/*
 * A string type that reports itself as the HTML string type, takes its display format from the
 * policy's HTML format and is not defined by XML Schema.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeHTML
  extends TypeString
{
  @Override
  public SchemaTypeName getXsTypeName()
  {
    return SchemaTypeName.OSD_STRING_HTML;
  }
  
  @Override
  public OFormat getCoreFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getHtmlFormat();
  }
  
  @Override
  public boolean isSimpleType_Html()
  {
    return true;
  }
  
  @Override
  public boolean isXSDefined()
  {
    return false;
  }
  
  @Override
  public UserMessage getUserLabel()
  {
    return CompilationMessages.get_Types_TypeHTML(Severity.INFO);
  }
  
  @Override
  protected MessageId getConversionMessageId()
  {
    return MessageId.forName(UserMessages.get_Type_Html_Conversion().getInternalId());
  }
}
