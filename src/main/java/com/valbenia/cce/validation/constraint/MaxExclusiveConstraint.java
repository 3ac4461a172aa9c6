package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBoundaryMaxExclusive;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

final class MaxExclusiveConstraint extends BoundaryValueFacet
{

  /**
   * Constructor for <CODE>MaxExclusiveConstraint</CODE>.
   * @param facet The facet describing the Max exclusive constraint
   * @param node The node to which this facet is applied.
   * @param compiler The schema compiler.
   */
  public MaxExclusiveConstraint(FacetBoundaryMaxExclusive facet,
                              TNode node,
                              SchemaCompiler compiler)
  {
    super(facet, node, compiler);
    
  }

  /**
   * Tests if the given value is less than the maximum exclusive.
   * @param value The value to be tested.
   * @param context The adaptation context containing the value.
   */
  @Override
  public void checkOccurrence(Object value,ValueContextForValidation context) throws InvalidSchemaException {

	Object max = getNestedValue(context);

    // Test constraint if the max is defined
    if (max == null) return;

    // Apply "less than" operation on facet
    try{
    	if(getComparator().isLessThan(value, max)) return;
  	} catch(InvalidSchemaException e){
  		throw e;
  	}
    // Value out of bounds: report the violation
    context.addMessage(createValidationMessage(toExternalValue(value),getErrorMessageTemplate(),context));
  }
  
  /**
   * Generate a descriptive string for the max exclusive facets.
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
    result.append(format.formatUserMessage(EbxMessages.get_Facet_Operator_LessThan()));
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
      retval[0] ^= 0x51;
    }
    return retval;
  }
  private static String xorToString(char[] chars) {
    char[] retval = chars;
    for (int i = 0, len = retval.length; i < len; i++) {
      char c1 = retval[i];
      switch (i % 5) {
        case 0:
          c1 ^= '@';
          break;
        case 1:
          c1 ^= 'D';
          break;
        case 2:
          c1 ^= 'w';
          break;
        case 3:
          c1 ^= 'Z';
          break;
        case 4:
          c1 ^= 'Q';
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
