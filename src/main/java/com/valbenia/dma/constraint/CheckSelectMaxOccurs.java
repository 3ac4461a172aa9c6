/*
 * Validates the max-occurs setting of a select property against its sibling fields. A value equal
 * to the fixed string in value is a special case that only looks at the sibling max-occurs error
 * message. Any other value must parse as an integer that is not negative and not below the sibling
 * min-occurs.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class CheckSelectMaxOccurs implements Constraint{

	@Override
	public void checkOccurrence(Object obj, ValueContextForValidation context) throws InvalidSchemaException {
		if (obj == null) {
			return;
		}
		String maxOccursStr = (String) obj;
		if (maxOccursStr.trim( ).equals(""))
			return;

		// For the special value, an error is raised only when the sibling message is non-default
		// and has localized documentation defined. No numeric checks follow.
		if (maxOccursStr.trim().equals (value)) {

			// Path.PARENT plus the last step of the schema path addresses the sibling field next
			// to this one.
			ValidationMessageBean value2 = (ValidationMessageBean)context.getValue( Path.PARENT.add (MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage.getLastStep()));
			if (value2 == null || value2.isDefaultMessage () || value2.getMessage() == null) {
				return;
			}
			if (value2.getMessage( ).hasLocalizedDocumentationDefined()) {
				UserMessageRef msg = DMAErrorMessages.get_Dma_OsdSelect_MaxOccurs_UnboundedWithMessage();
				msg.setSeverity(Severity.ERROR);
				context.addMessage(msg);
			}
			return;
		}

		try
		{
			// Text such as abc fails parsing and adds only the wrong-value message. A negative
			// number adds its message but still goes on to the min-occurs comparison.
			int maxOccurs = Integer.parseInt( maxOccursStr );
			if( maxOccurs < 0 )
				context.addMessage( DMAErrorMessages.get_Dma_Errors_Select_MaxOccurs_Value_NotPositive( ));

			Path pMinOccurs = Path.PARENT.add (MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MinOccurs.getLastStep());
			TNode node = (TNode) context.getNode (pMinOccurs);
			Integer minOccurs = (Integer) context.getValue (pMinOccurs);

			if( minOccurs == null) {
				return;
			}

			// For example, maxOccurs 2 with minOccurs 3 adds the greater-or-equal error naming the
			// min-occurs field's label. An empty min-occurs skips this test.
			if( maxOccurs < minOccurs )
				context.addMessage( DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(node.getLabel( ))) ;

		}
		catch( NumberFormatException e )
		{
			context.addMessage( DMAErrorMessages.get_Dma_Errors_Constraint_MaxOccurs_WrongValue( ));
		}
	}

	@Override
	public void setup(ConstraintContext context) {}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return "";
	}

	private static final String value = xorDecode(toCharArrayKeyed(""));

	// Decode the obfuscated string constant
	private static char[] toCharArrayKeyed( String s ) {
		char[] c = s.toCharArray( );
		if( c. length < 2  )
			c[0] ^= '+' ;
		return c;
	}
	private static String xorDecode( char[] content) {
		for( int i = 0, l; i<(l=content.length); i++ ) {
			 content[i] = (char) (content[i] ^ "Xu>,+".charAt (i%5));
		}
		return new String( content ).intern( );
	}
}
