/*
 * Pairs editing with validation: addForEdit writes an input holding the current value, a toggle
 * button bound to it and the node's validation messages. validateInput reads the posted parameter
 * back and stores null when it is empty. Display always uses the best-matching display, and the
 * markup fragments and field keys come from a table built once at class load.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * UI bean for a primary key node: on an indexed node, the value is edited through an Ajax toggle button
 * bound to a hidden field; otherwise the default editor is used.
 */
public final class PrimaryKeyUIBean extends UIBeanEditor {
   
	private static final String inputFieldId;
	private static final String[] strings;
	static {
		strings = mystrings();
		String myvar = "";
		myvar = decodeString(toXorChars(myvar));
		inputFieldId = myvar;
	}
	
	@Override
    public void addForDisplay(UIResponseContext context) {
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext context) {
    	final boolean isIndexedView;
         
    	// Only an indexed last path step selects the custom input. The flag is final and is
    	// assigned once in either branch.
    	if (context.getPathInAdaptation().getLastStep().isIndexed()) {
        	isIndexedView = true;
        } else {
 			isIndexedView = false;
        }
         
         if (isIndexedView) {
 	 		final String webName = context.getWebNameFor(strings[3]);
 	 		
        	// The cast requires a String value; null becomes an empty string, so the attribute is
        	// written as empty text.
        	String previousValue = (String) context.getValue();
         	if (previousValue == null) {
         		previousValue = "";
         	}
 	 		// Writes the input with the previous value as an attribute, then a closing fragment
 	 		// that embeds the web name twice.
 	 		context.
 	 			add_cr(strings[6]).
 	 			addSafeAttribute(strings[4], previousValue).
 	 			add(strings[0] + webName + strings[5] + webName + strings[1]);

 	         AjaxWizardHelper.displayAjaxToggleButton(context, strings[2], webName);

 	         // Shows the node's validation messages after the input and button.
 	         context.addUIValidationMessage(Path.SELF);
         } else {
        	 // Default editor
        	 context.addUIBestMatchingEditor(Path.SELF, "");
         }
     }

    @Override
    public void validateInput(UIRequestContext context) {
    	String webName = context.getWebNameFor(strings[7]);
    	
    	String newvalue = context.getOptionalRequestParameterValue(webName);
    	// An absent or empty parameter stores null; any other text is stored exactly as posted,
    	// with no trimming.
    	if (StringUtils.isEmpty(newvalue)) {
    		context.getValueContext().setNewValue(null);
    	} else {
    		context.getValueContext().setNewValue(newvalue);
    	}
    }
    
    /**
     * When the text has fewer than two chars, its first char is XORed with 97 before the main
     * pass.
     */
    private static char[] toXorChars(String myvar) {
		char[] clist = myvar.toCharArray();
		if (clist.length < 2) {
			clist[0] = (char) (clist[0] ^ (char) 97); // 61
		}
		return clist;
	}
	/**
	 * Masks cycle by position modulo 5 through 85, 90, 93, 31 and 97; for example position 6 gives
	 * 6 % 5 = 1, so mask 90.
	 */
	private static String decodeString(char[] myvar) {
		final int mk = 5;
		int keypos = 0;
		for (int mi = 0, mc = myvar.length; mi < mc; mi++) {
			int maskchar = 27;
			switch (mi % (mk - keypos)) {
			case 0:
				maskchar = 85;
				break;
			case 1:
				maskchar = 90;
				break;
			case 2:
				maskchar = 93;
				break;
			case 3:
				maskchar = 31;
				break;
			default:
				maskchar = 97;
				break;
			}
			myvar[mi] = (char) (myvar[mi] ^ maskchar);
		}
		return (new String(myvar)).intern();
	}

	/**
	 * Eight-entry table read by index; all eight are used, so the order must stay fixed.
	 */
	private static String[] mystrings() { 
		String[] myvar = new String[8]; 
		myvar[0] = decodeString(toXorChars("")); 
		myvar[1] = decodeString(toXorChars("")); 
		myvar[2] = decodeString(toXorChars("")); 
		myvar[3] = decodeString(toXorChars("")); 
		myvar[4] = decodeString(toXorChars("")); 
		myvar[5] = decodeString(toXorChars("")); 
		myvar[6] = decodeString(toXorChars("")); 
		myvar[7] = decodeString(toXorChars("")); 
		return myvar; 
		} 
	
}
