package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

final class MaxInclusiveConstraint extends BoundaryValueFacet
{
  
  /**
   * Constructor for <CODE>MaxInclusiveConstraint</CODE>.
   * @param facet The facet describing the Max inclusive constraint
   * @param node The node to which this facet is applied.
   * @param compiler The schema compiler.
   */
  public MaxInclusiveConstraint(FacetBoundaryMaxInclusive facet,
                              TNode node,
                              SchemaCompiler compiler)
  {
    super(facet, node, compiler);
    
  }

  /**
   * Tests if the given value is less or equal than the maximum inclusive.
   * @param value The value to be tested.
   * @param context The adaptation context containing the value.
   */
  @Override
  public void checkOccurrence(Object value,ValueContextForValidation context) throws InvalidSchemaException{

    Object max = getNestedValue(context);

    // Test constraint if the max is defined
    if (max == null) return;

    // Apply "less or equal than" operation on facet
    try {
    	if (getComparator().isLessOrEqual(value, max)) return;
    } catch(InvalidSchemaException e){
    	throw e;
    }
    // Value out of bounds: report the violation
    context.addMessage(createValidationMessage(toExternalValue(value),
                                               getErrorMessageTemplate(),
                                               context));
  }
  
  /**
   * Generate a descriptive string for the max inclusive facets.
   * @param format is the preferred display format.
   * @param context is the context of the value on which the constraint is applied.
   * @return The descriptive string, localized in the preferred display locale.
   */
  @Override
  public String toDisplayString(DisplayPolicyImpl format,
		  ValueContextInternal context)
  {
    StringBuilder result = new StringBuilder();
    result.append(getValueLabel(format));
    result.append(' ');
    result.append(format.formatUserMessage(EbxMessages.get_Facet_Operator_LessOrEqualThan()));
    result.append(operatorSuffix);
    result.append(getReferenceLabel(format,context));
    result.append('\'');
    return result.toString();
  }
  
  /** constant placed between the operator and the bound */
  private static final String operatorSuffix;
  static {
    char[] chars = toXorChars("");
    operatorSuffix = xorToString(chars);
  }
  private static char[] toXorChars(String chars) {
    char[] retval = chars.toCharArray();
    if (retval.length < 2) {
      retval[0] ^= 0x6e;
    }
    return retval;
  }
  private static String xorToString(char[] chars) {
    char[] retval = chars;
    for (int i = 0, len = retval.length; i < len; i++) {
      char c1 = retval[i];
      switch (i % 5) {
        case 0:
          c1 ^= ' ';
          break;
        case 1:
          c1 ^= '\007';
          break;
        case 2:
          c1 ^= 'B';
          break;
        case 3:
          c1 ^= 'j';
          break;
        case 4:
          c1 ^= 'n';
          break;
          default:
            break;
      }
      retval[i] = c1;
    }
    String str = new String(retval);
    return str.intern();
  }
}
