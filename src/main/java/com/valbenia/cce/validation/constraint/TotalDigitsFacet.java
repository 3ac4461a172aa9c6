/*
 * Enforces a total-digits limit on values. checkOccurrence counts the digit characters in a
 * value's text and, if there are too many, still accepts a BigDecimal whose extra digits are
 * trailing zeros of its fraction. At schema compilation it also reports a limit above 15 on
 * BigDecimal nodes and runs the table mapping check for mapped BigDecimal table fields. A value
 * that fails gets a message built from the node label, the value and the limit.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.SchemaTypeNameToDisplay;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTotalDigits;

import java.math.BigDecimal;

public final class TotalDigitsFacet extends AbstractFacetConstraint implements SchemaFacetTotalDigits
{
  private static final String[] ENCODED_MESSAGES = { xorDecode(toXorChars("")),
    xorDecode(toXorChars("")) };

  protected TotalDigitsFacet(FacetTotalDigits facetDef, TNode containerNode, SchemaCompiler compiler)
  {
    super(facetDef, containerNode, compiler);
  }

  @Override
  public void checkOccurrence(Object newOccurrence, ValueContextForValidation aContext)
  {
    if (newOccurrence == null)
    {
      return;
    }

    // Only digit characters count, so signs, a decimal point and exponent markers are not counted;
    // -12.5 counts 3.
    int nbNumeric = 0;
    String occurrenceStr = newOccurrence.toString();
    for (int i = 0; i < occurrenceStr.length(); i++)
    {
      char aChar = occurrenceStr.charAt(i);
      if (Character.isDigit(aChar))
      {
        nbNumeric++;
      }
    } 
    if (nbNumeric <= this.getTotalDigits())
    {
      return;
    }
    if (isRepresentableWithTotalDigits(newOccurrence))
    {
      return;
    }
    aContext.addMessage(createValidationMessage(newOccurrence, getErrorMessageTemplate(), aContext));
  }

  // A decimal with a fractional part is accepted if rescaling it to the remaining digits loses nothing.
  private boolean isRepresentableWithTotalDigits(Object newOccurrence)
  {
    if (newOccurrence instanceof BigDecimal)
    {
      BigDecimal bd = (BigDecimal)newOccurrence;
      int scale = bd.scale();
      // Without a fractional part no digit can be dropped, so the count above stands.
      if (scale < 1)
      {
        return false;
      }
      // Counts the integer-part digits without the sign; if they alone exceed the limit, no
      // rescaling can help.
      int sizeWithoutSign = bd.toBigInteger().abs().toString().length();
      if (sizeWithoutSign > getTotalDigits())
      {
        return false;
      }
      int digits = getTotalDigits() - sizeWithoutSign;
      // Rounding mode 3 is floor. With limit 5 and 12.3400, the integer part 12 leaves 3 digits,
      // and 12.340 equals the value, so it is accepted. 12.3456 floors to 12.345, which differs,
      // so it is rejected.
      BigDecimal bis = bd.setScale(digits, 3);
      return bis.compareTo(bd) == 0;
    }
    return false;
  }
 
  @Override
  public void setupLastFeatures1(SchemaCompiler compiler) throws OCompilationError
  {
    super.setupLastFeatures1(compiler);
    if (!getTNode().getType().isSimpleType_BigDecimal())
    {
      return;
    }
    // Limits up to 15 are accepted; the error message embeds the configured limit.
    if (getTotalDigits() <= 15)
    {
      return;
    }
    compiler.addSpecificCompilationError(getTNode(), ENCODED_MESSAGES[1] + this.getTotalDigits() + ENCODED_MESSAGES[0]);
  }

  @Override
  protected void compileFacet(SchemaCompiler showSchema)
  {
    super.compileFacet(showSchema);

    TNode theNode = getTNode();

    // The table mapping check runs only for table occurrence nodes whose mapping explicitly
    // defines the mapped table and whose type is BigDecimal.
    if (!theNode.isTableOccurrenceNode())
    {
      return;
    }

    if (!theNode.getTableMapping().isExplicitlyDefiningMappedTable())
    {
      return;
    }

    if (!theNode.getType().isSimpleType_BigDecimal())
    {
      return;
    }

     checkTableMapping(showSchema);
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl displayPolicy, ValueContextInternal inContext)
  {
    // Shows the limit through a localized message rather than as the raw number.
    return displayPolicy.formatUserMessage(EbxMessages.get_Facet_TotalDigits(new Integer(getTotalDigits())));
  }

  public int getTotalDigits()
  {
    return ((FacetTotalDigits)getFacetDefinition()).getTotalDigits();
  }

  @Override
  protected Object[] createMessageArguments(Object occurrence, ValueContextForValidation validationContext)
  {
    SchemaNode schemaNode = validationContext.getNode();
    // The arguments are the node label, the offending value and the limit shown as an xs:integer
    // in the node's schema module.
    return new Object[] { SchemaNodeLabelToDisplay.forNode(schemaNode),
      SchemaNodeValueToDisplay.forValueAndContext(occurrence, validationContext),
      new SchemaTypeNameToDisplay(new Integer(getTotalDigits()), SchemaTypeName.XS_INTEGER, ((TNode)validationContext.getNode()).getSchema().getModule()) };
  }

  private static char[] toXorChars(String s)
  {
    char[] str = s.toCharArray();
    if (str.length < 2)
      str[0] ^= 0xE;
    return str;
  }

  // Decodes an obfuscated string constant.
  private static String xorDecode(char[] strArray)
  {
    for (int i = 0; i < strArray.length; i++)
    {
      char c = strArray[i];
      char c2;
      switch (i % 5)
      {
        case 0 :
          c2 = 'E';
          break;
        case 1 :
          c2 = '\r';
          break;
        case 2 :
          c2 = '[';
          break;
        case 3 :
          c2 = 'm';
          break;
        default :
          c2 = 14;
      }
      strArray[i] = (char)(c ^ c2);
    }
    return (new String(strArray)).intern();
  }
}
