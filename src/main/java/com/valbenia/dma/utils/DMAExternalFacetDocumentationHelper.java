/*
 * Gathers descriptions of an entity's schema facets with DMADocumentationFacetVisitor and adds
 * them to the pane as one constraints block. getConstraintsDescriptions walks the facets and skips
 * built-in ones unless DMAHelper.debugMode is set. addConstraintsDocumentation writes a single
 * description as-is, or wraps several using four strings built at class load.
 */
package com.valbenia.dma.utils;

import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DataModelExternalEntity;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DMAExternalFacetDocumentationHelper
{
    /**
     * Index 2 opens the wrapped text and index 0 closes it. Indices 3 and 1 go before and after
     * each description.
     */
    private static final String [] decodedStrings = {decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars(""))};

	
	
	protected final void addConstraintsDocumentation(DataModelExternalEntity entity,
			UIBuilder uiBuilder, DocumentationPane documentation)
	{
		// If no facet produced a description, no constraints block is added.
		final List descriptions = getConstraintsDescriptions(entity, uiBuilder);
		if (descriptions.isEmpty())
			return;
		final StringBuilder htmlDescription = new StringBuilder();
		// With debugMode off, one description is added unwrapped. With it on, the code falls
		// through to the wrapped form.
		if (descriptions.size() == 1) {
	        htmlDescription.append(descriptions.get(0));
			if (!DMAHelper.debugMode) {
				documentation.addBlock(CommonMessages.get_Adaptation_Node_Constraints(),
						htmlDescription.toString());
				return;
			}
		}
        htmlDescription.append(this.decodedStrings[2]);
		int i=0;
        while (i < descriptions.size()) {
            htmlDescription.append(this.decodedStrings[3]);
            htmlDescription.append(descriptions.get(i));
            htmlDescription.append(this.decodedStrings[1]);
            // With debugMode on, the loop stops after the first description.
            if (DMAHelper.debugMode) {
            	break;
            }
            i++;
        }
        htmlDescription.append(this.decodedStrings[0]);
		documentation.addBlock(CommonMessages.get_Adaptation_Node_Constraints(), htmlDescription.toString());
	}
	
    /**
     * The visitor appends into the list passed to it, and that same list is returned.
     */
    protected final List getConstraintsDescriptions(DataModelExternalEntity entity, UIBuilder uiBuilder)
    {
		final List descriptions = new ArrayList();
        DMADocumentationFacetVisitor facetVisitor = new DMADocumentationFacetVisitor(descriptions, uiBuilder);
        Iterator iterator = TypeBridge.getFacetsIterator(entity.getSchemaType());
        while (iterator.hasNext())
        {
            Facet facet = (Facet) iterator.next();
            // Facets that are built in on the type are skipped unless debugMode is on. With it on,
            // the walk stops after the first facet.
            if (!facet.isBuiltInFacetOnType() || DMAHelper.debugMode) {
                facet.accept(facetVisitor);
            }
            if (DMAHelper.debugMode) {
            	break;
            }
        }
        return descriptions;
    }



    /**
     * Same scheme as the other helper, but a single-char array is XORed with 42.
     */
    private static char[] prepareChars(String stringToPrepare){
    	char[] charTable = stringToPrepare.toCharArray();
    	if(charTable.length<2){
    		charTable[0] = (char) (42 ^ charTable[0]);
    	}
    	return charTable;
    }

    /**
     * Same cycling XOR pass with a different five-value key; the array is changed in place and the
     * result is interned.
     */
    private static String decodeString(char[] codedString) {
    	for (int i=0, len=codedString.length;i<len; i++) {
    		codedString[i] = (char) ((int) codedString[i] ^ ((i % 5)==0 ? 45 : ((i % 5)==1 ? 109 : ((i % 5)==2 ? 104 : ((i % 5)==3 ? 126 : 42)))));
    	}
        String result = new String(codedString);
    	return result.intern();
    }
}
