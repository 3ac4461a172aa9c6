/*
 * Procedure that, when run, creates and activates the data lineage root data set as administrator,
 * then attaches the data lineage label to it as localized documentation. The home given to the
 * constructor is used only to name the work in the execution information. The two static strings
 * are built once, at class load, by passing each literal through scrambleChars and then
 * unscramble.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

class DslEngine$1 implements Procedure {
	final AdaptationHome dataLineageHome;
	private static final String[] strings = {
			unscramble(scrambleChars("")), unscramble(scrambleChars("")) };

	DslEngine$1(AdaptationHome dataLineage) throws OperationException {
		this.dataLineageHome = dataLineage;
	}

	public void execute(ProcedureContext pContext) throws Exception {
		// The execution information is the home's name, with strings[1] before it and strings[0]
		// after it.
		pContext.setExecutionInformation(strings[1] + this.dataLineageHome.getKey().getName() + strings[0]);
		Adaptation lineageRootAdaptation = pContext.doCreateRoot(DataLineageHomeSpec.SCHEMA_NAME,
				DataLineageHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
		// Activation needs the adaptation returned by doCreateRoot, so it has to come after
		// creation.
		pContext.setInstanceActivation(lineageRootAdaptation, true);

		// The documentation is set through ProcedureContextImpl, so the context passed to execute
		// must be that implementation, or the cast fails.
		LabelDescription adaptationDescription = new LabelDescription();
		adaptationDescription.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_DataLineage_Label(),
				null);
		((ProcedureContextImpl) pContext).setLocalizedDocumentation(lineageRootAdaptation, adaptationDescription);
	}

	// First decoding step: a single-character string is XORed with a fixed key.
	private static char[] scrambleChars(String s) {
		char[] c = s.toCharArray();
		// Only input shorter than two characters has its first character XORed, here with 0x5c;
		// longer input passes through unchanged.
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 0x5c);
		}

		return c;
	}

	// Second decoding step: each character is XORed with a key cycling over five values.
	private static String unscramble(char[] chars) {
		char[] c = chars;

		for (int i = 0; i < c.length; i++) {
			int key;
			// The key is chosen by position modulo 5, so positions 0 and 5 both use 11 and
			// position 4 uses 92.
			switch (i % 5) {
			case 0:
				key = 11;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 92;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}

		// Interning returns the pooled instance for equal content.
		return (new String(c)).intern();
	}
}
