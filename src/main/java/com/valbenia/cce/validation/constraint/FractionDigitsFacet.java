/*
 * Enforces the maximum number of fraction digits that the facet declares for decimal values. At
 * compilation, setupLastFeatures1 rejects a non-zero limit on integer-typed nodes; for a zero
 * limit it records a warning and sets integerType, after which checkOccurrence skips every value.
 * setupFeatures then checks the limit against any total-digits facet, and for BigDecimal columns
 * of explicitly mapped tables it runs the table-mapping check. At validation, a value fails only
 * when it keeps more fraction digits than allowed once trailing zeros are ignored.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.OLayout;
import com.daldador.base.text.SchemaTypeNameToDisplay;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetFractionDigits;
import com.valbenia.schema.info.SchemaFacetTotalDigits;

import java.math.BigDecimal;

public final class FractionDigitsFacet extends AbstractFacetConstraint implements SchemaFacetFractionDigits
  {
  protected FractionDigitsFacet(FacetFractionDigits facet, TNode tNode, SchemaCompiler compiler)
    {
    super(facet, tNode, compiler);
    }

  @Override
  public OLayout getLayout()
    {
    return OLayout.FRACTION_DIGITS;
    }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
    {
    super.setupLastFeatures1(compiler);

    TNode node = super.getTNode();
    // Integer-typed nodes cannot carry fractions, so a non-zero limit is an error, while a zero
    // limit adds nothing and only draws a warning.
    if (node.isJavaTypeInteger())
      {
      if (getFractionDigits() != 0)
        {
        String msg = messages[6] + node.getXsTypeName().getNameWithoutPrefix() + messages[5];
        compiler.addSpecificCompilationError(node, msg);
        }
      else
        {
        String msg = messages[3] + node.getXsTypeName().getNameWithoutPrefix() + messages[4];
        compiler.addSpecificCompilationWarning(node, msg);
        // This is the only place the flag is set; once true, checkOccurrence accepts every value.
        integerType = true;
        }
      }
    }
  
  @Override
  protected void setupFeatures(SchemaCompiler compiler)
    {
    super.setupFeatures(compiler);
    
    TNode tNode = super.getTNode();
    SchemaFacetTotalDigits totalDigitsFacet = tNode.getFacetTotalDigits();
    
    if(totalDigitsFacet != null)
      {
      int totalDigitsNumber = totalDigitsFacet.getTotalDigits();
      // A fraction-digit count above the total-digit count can never be met; for example,
      // fractionDigits 3 with totalDigits 2 reports an error and skips the mapping check below.
      if(totalDigitsNumber < this.getFractionDigits())
        {
        compiler.addSpecificCompilationError(tNode, messages[1] + this.getFractionDigits() + messages[2] + totalDigitsNumber + messages[0]);
        return;
        }
      }
    
    // The mapping check only concerns table occurrence nodes whose table mapping is explicitly
    // defined and whose simple type is BigDecimal.
    if (!tNode.isTableOccurrenceNode())
      return;

    if (tNode.getTableMapping().isExplicitlyDefiningMappedTable())
      {
      final boolean isPrimitiveDecimalOrInteger = tNode.getType().isSimpleType_BigDecimal();
      if (!isPrimitiveDecimalOrInteger)
        return;

      checkTableMapping(compiler);
      }
    }
    
  private static char[] encodeChars(String str)
  {
    char[] src = str.toCharArray();
    if (src.length < 2)
      {
      src[0] ^= 30;
      }

    return src;
  }

  private static String decodeChars(char[] src)
  {
    int len = src.length;
    for (int i = 0; (len = src.length) > i; i++)
      {
        char c = src[i];
        int ki = 30;
        switch (i % 5)
          {
            case 0:
            {
              ki = 126; break;
            }
            case 1:
            {
              ki = 107; break;
            }
            case 2:
            {
              ki = 98; break;
            }
            case 3:
            {
              ki = 27; break;
            }
          }
        src[i] = ((char)(c ^ ki));
      }

    return new String(src).intern();
  }

  // fields -----------------------------------------------------------------
  private boolean integerType = false;
  /**
   * Holds the text fragments that are joined with the digit counts and the type name into the
   * compilation diagnostics above; each entry is built once, when the class is initialised.
   */
  private static final String[] messages = 
      new String[] {
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
        decodeChars(encodeChars("")), 
      }; 
    
  // interface with ValueConstraint -----------------------------------------

  @Override
  public void checkOccurrence(
    Object obj,
    ValueContextForValidation vcontext)
    {
    if(this.integerType)
      return;
    
    // A null value has no digits to check.
    if (obj == null)
      return;

    // A scale not above the limit always passes, which avoids the rounding below.
    if(!(((BigDecimal) obj).scale() > getFractionDigits()))
      return;

    BigDecimal bigDecimal = (BigDecimal) obj;
    // The value is floored to the allowed scale and compared with compareTo, which ignores scale,
    // so trailing zeros pass. With a limit of 2, 1.500 floors to 1.50 and compares equal, while
    // 1.505 floors to 1.50, differs from the original and is reported.
    bigDecimal =
      bigDecimal.setScale(getFractionDigits(), BigDecimal.ROUND_FLOOR);

    if (bigDecimal.compareTo((BigDecimal) obj) == 0)
      return;

    vcontext.addMessage(createValidationMessage(obj, getErrorMessageTemplate(), vcontext));
    }

  // additional methods -----------------------------------------------------

  public int getFractionDigits()
    {
    return getFractionDigitsFacet().getFractionDigits();
    }

  private FacetFractionDigits getFractionDigitsFacet()
    {
    return (FacetFractionDigits) getFacetDefinition();
    }

  @Override
  public String toDisplayString(DisplayPolicyImpl dpolicy, ValueContextInternal vcontext)
    {
    return dpolicy.formatUserMessage(
      EbxMessages.get_Facet_FractionDigits(new Integer(getFractionDigits())));
    }

  @Override
  protected Object[] createMessageArguments(
    Object obj,
    ValueContextForValidation vcontext)
    {
    SchemaNode node = vcontext.getNode();

    // The third argument shows the fraction-digit limit as an xs:integer value in the node's
    // schema module, next to the node label and the offending value.
    return new Object[] { SchemaNodeLabelToDisplay.forNode(node),
        SchemaNodeValueToDisplay.forValueAndContext(obj, vcontext),
        new SchemaTypeNameToDisplay(
          new Integer(getFractionDigits()),
          SchemaTypeName.XS_INTEGER,
          ((TNode) vcontext.getNode()).getSchema().getModule()) };
    }
  }
