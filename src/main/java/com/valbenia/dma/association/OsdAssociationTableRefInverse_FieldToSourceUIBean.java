/*
 * Edits the field that points to the source table. Display mode delegates entirely to the best
 * matching display for the node itself. Edit mode adds the best matching editor followed by an
 * Ajax toggle button bound to the node's web name, with the button name computed once at class
 * load.
 */
package com.valbenia.dma.association;

import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 *
 * UIBean for the foreign key to the source table, adding a toggle button when edited.
 *
 */
public final class OsdAssociationTableRefInverse_FieldToSourceUIBean extends UIBeanEditor
{
	
	static private final String toggleButtonName;

	static {
		// Set during class initialization, so it is ready before addForEdit first runs.
		toggleButtonName=decodeString(toMaskedChars(""));
	}

	@Override
	public void addForDisplay(UIResponseContext aContext)
	{        	           
		aContext.addUIBestMatchingDisplay(Path.SELF,"");
	}
	
	
	
	@Override
	public void addForEdit(UIResponseContext aContext)
	{
		aContext.addUIBestMatchingEditor(Path.SELF,"");


		// Uses the three-argument toggle call, bound to this node's own web name.
		AjaxWizardHelper.displayAjaxToggleButton(
			aContext,
			toggleButtonName,
			aContext.getWebName()
			);
	}

	

	/*
	 * Marked (static) but just used to prepare chars before using 'decode' method. 
	 */
	static private  char[] toMaskedChars(String s) {
        char[] a= s.toCharArray();
        if (a.length < 2) a[0] ^= 52;
        return a;
    }
	
	/*
	 * Decodes xored chars into an interned string.
	 */
	static private  String decodeString(final char[] obfu) {
        int len = obfu.length;
        char[] newObfu= obfu;
        for (int i = 0; i < (len = len); ++i) {
        	char[] chars = newObfu;
        	int index= i;
        	
        	char currentValue= chars[index];
        	char modifiedValueForCurrentValue;
        	// Same position scheme as the other bean's decoder but with different constants. For
        	// example, position 6 gives 6 mod 5 = 1, so XOR 84. The array is modified in place and
        	// the result is interned.
        	switch (i % 5) {
             case 0: modifiedValueForCurrentValue= (char)(currentValue ^ 110); break;
             case 1: modifiedValueForCurrentValue=(char)(currentValue ^ 84); break;
             case 2: modifiedValueForCurrentValue=(char)(currentValue ^ 45); break;
             case 3: modifiedValueForCurrentValue=(char)(currentValue ^ 46); break;
             default: modifiedValueForCurrentValue=(char)(currentValue ^ 52); break;
        	}
        	
            chars[index]= modifiedValueForCurrentValue;
        }
        return new String(newObfu).intern();
    }
}
