/*
 * Renders and reads back a value that is either inherited or set explicitly on the node. When the
 * property is inheritable, editing writes two sections: the inherited rendering through addForNull
 * and the subclass editor through displayEditor. It also writes a switch button whose two scripts
 * move between them, and a fragment carrying the current inherited flag. On submit, validateInput
 * reads a posted flag: true stores null, while an absent or other value defers to the parent
 * validation. Subclasses supply isValueDefined and displayEditor, and every markup fragment comes
 * from the strings table built once at class load.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public abstract class NotTerminalValueHandlingNullUIBean extends
		AbstractUIBeanHandlingInheritance {
	

	private static final String INHERITANCE_DIV_ID;
	private static final String EDITOR_DIV_ID;
	public static final String INHERITANCE_STATE_HIDDEN_FIELD_ID;
	/**
	 * Fragment table read by index from validateInput, addForEdit and isInherited; every index
	 * from 0 to 40 is used, so entries must keep their positions.
	 */
	private static final String[] strings;
	static {
		// The table is filled first, and the three ID constants then go through the same decode
		// routine.
		strings = mystrings();
		String myvar = "";
		myvar = decodeString(decodeChars(myvar));
		INHERITANCE_STATE_HIDDEN_FIELD_ID = myvar;
		myvar = "";
		myvar = decodeString(decodeChars(myvar));
		EDITOR_DIV_ID = myvar;
		myvar = "";
		myvar = decodeString(decodeChars(myvar));
		INHERITANCE_DIV_ID = myvar;
	}
	
	@Override
	public void validateInput(UIRequestContext context)
	{
		// The parameter name is the web name plus a suffix from the table; an absent or empty
		// value means no inheritance choice was posted.
		String inheritedBooleanAsString = context.getOptionalRequestParameterValue(context.getWebName() + strings[1]);
		
		if(StringUtils.isEmpty(inheritedBooleanAsString))
		{
			// No inheritance value: set the new value directly
			super.validateInput(context);
			return;
		}

		// we have the inheritance value
		if(Boolean.parseBoolean(inheritedBooleanAsString))
		{
			// inherited => set the new value to null
			context.getValueContext().setNewValue(null);
			// Returning here skips the parent validation, so no editor value is read while the
			// value is inherited.
			return;
		}
		
		// not inherited => set the new value directly
		super.validateInput(context);
	}
	
	@Override
	public final void addForDisplay(UIResponseContext context) {
		// The inherited rendering needs an inheritable property, no value defined by the subclass,
		// and no errors on the node. A node with errors is shown through the editor even when it
		// has no defined value.
		if (isPropertyInherited(context)) {
			// The cast requires the value context to be a ValidationContext, otherwise a
			// ClassCastException is thrown.
			ValidationContext vc = (ValidationContext) context.getValueContext();
			boolean inherited = (!isValueDefined(context)) && (!vc.hasErrorsOnNode());

			if (inherited) {
				super.addForNull(context);
			} else {
				displayEditor(false, context);
			}
		} else {
			displayEditor(false, context);
		}
	}

	/**
	 * Returning false while the node has no errors selects the inherited rendering in both display
	 * and edit mode.
	 */
	public abstract boolean isValueDefined(final UIResponseContext context);

	@Override
	public final void addForEdit(UIResponseContext context) {
		if (isPropertyInherited(context)) {
			
			final ValidationContext vc = (ValidationContext) context.getValueContext();
			final boolean inherited = (!isValueDefined(context)) && (!vc.hasErrorsOnNode());
			
			// Both sections are always written, and each opening fragment differs with the
			// inherited flag and embeds the web name that the switch scripts below are also built
			// from.
			context.add(strings[6]);
			{
				if (inherited) {
					context.add(strings[14] + context.getWebName() + strings[26] + strings[39]
							);
				} else {
					context.add(strings[21] + context.getWebName() + strings[33] + strings[11]
							);
				}
				super.addForNull(context);
			}
			// Second section, holding the subclass editor rendered in edit mode.
			context.add(strings[5]);
			{
				if (inherited) {
					context.add(strings[3] + context.getWebName() + strings[13] + strings[12]
							);
				} else {
					context.add(strings[24] + context.getWebName() + strings[29] + strings[36]
							);
				}
				displayEditor(true, context);
			}
			context.add(strings[20]);

			context.add(strings[34]
					);

			context.add(strings[17]);
			// Each script embeds the web name three times; the hiding and display scripts become
			// the button's two actions.
			String jsFieldHiding = strings[2]
					+ context.getWebName()
					+ strings[40] + strings[38]
					+ context.getWebName()
					+ strings[15]
					+ strings[8]
					+ context.getWebName()
					+ strings[37]
					+ strings[23];
			String jsFieldDisplay = strings[9]
					+ context.getWebName()
					+ strings[32] + strings[10]
					+ context.getWebName()
					+ strings[25] + strings[4]
					+ context.getWebName()
					+ strings[30] + strings[31]
			;
			// The null and value messages pair with the display and hiding scripts, and the two
			// CSS classes style the off and on states.
			UIButtonSpecJSActionSwitch componentSpec = new UIButtonSpecJSActionSwitch(
					getMessageForSettingNull(context),
					getMessageForSettingValue(context), jsFieldDisplay, jsFieldHiding);
			componentSpec.setButtonLayout(UIButtonLayout.ICON_ONLY);
			componentSpec.setCssClass(super
					.getCssForNullToggleButtonOff(context));
			componentSpec.setCssClass2(super
					.getCssForNullToggleButtonOn(context));
			componentSpec.setRelief(UIButtonRelief.FLAT);
			// Starts the button in the state that matches the inherited flag computed above.
			componentSpec.setInitialState(inherited);
			UIComponentWriterBridge.addButton(componentSpec, context);

			context.add(strings[16]);
			// Writes a fragment followed by a line break; it embeds the web name twice and the
			// inherited flag as the text true or false.
			context.add_cr(
					strings[27]
					+ context.getWebName()
					+ strings[18]
					+ strings[22]
					+ context.getWebName()
					+ strings[7]
					+ strings[19] 
					+ inherited
					+ strings[28]);

			context.add(strings[35]
					);
		} else {
			// With no inheritance, only the editor is written, without a switch button or flag
			// fragment.
			displayEditor(true, context);
		}
	}
	
	/**
	 * Lets other code read a field's posted inheritance state by web name; an absent or empty
	 * value, or any text other than true, gives false.
	 */
	public static boolean isInherited(String webName, UIRequestContext context) {
		String inheritedBooleanAsString = context.getOptionalRequestParameterValue(webName + NotTerminalValueHandlingNullUIBean.strings[0]);
		if (StringUtils.isEmpty(inheritedBooleanAsString)) {
			// No inheritance
			return false;
		}

		// we know the inheritance value
		return Boolean.parseBoolean(inheritedBooleanAsString);
	}

	/**
	 * Displays the editor of the value, either for edition or read-only.
	 * 
	 * @param editionMode <code>true</code> for edition, <code>false</code> for display.
	 * 
	 * @param context The page context.
	 */
	public abstract void displayEditor(boolean editionMode, UIResponseContext context);
	
	
	/**
	 * Converts the text to a char array; when it has fewer than two chars, the first char is XORed
	 * with 27 before the main pass.
	 */
	private static char[] decodeChars(String myvar) {
		char[] clist = myvar.toCharArray();
		if (clist.length < 2) {
			clist[0] = (char) (clist[0] ^ (char) 27); // 1b
		}
		return clist;
	}
	/**
	 * XORs each char in place with a mask picked by position modulo 5, since keypos stays 0.
	 * Positions 0 to 4 use 81, 97, 71, 69 and 27, then repeat; for example position 7 gives 7 % 5
	 * = 2, so mask 71. The result is interned.
	 */
	private static String decodeString(char[] myvar) {
		final int mk = 5;
		int keypos = 0;
		for (int mi = 0, mc = myvar.length; mi < mc; mi++) {
			int maskchar = 27;
			switch (mi % (mk - keypos)) {
			case 0:
				maskchar = 81;
				break;
			case 1:
				maskchar = 97;
				break;
			case 2:
				maskchar = 71;
				break;
			case 3:
				maskchar = 69;
				break;
			default:
				maskchar = 27;
				break;
			}
			myvar[mi] = (char) (myvar[mi] ^ maskchar);
		}
		return (new String(myvar)).intern();
	}

	private static String[] mystrings() { 
		String[] myvar = new String[41]; 
		myvar[0] = decodeString(decodeChars("")); 
		myvar[1] = decodeString(decodeChars("")); 
		myvar[2] = decodeString(decodeChars("")); 
		myvar[3] = decodeString(decodeChars("")); 
		myvar[4] = decodeString(decodeChars("")); 
		myvar[5] = decodeString(decodeChars("")); 
		myvar[6] = decodeString(decodeChars("")); 
		myvar[7] = decodeString(decodeChars("")); 
		myvar[8] = decodeString(decodeChars("")); 
		myvar[9] = decodeString(decodeChars("")); 
		myvar[10] = decodeString(decodeChars("")); 
		myvar[11] = decodeString(decodeChars("")); 
		myvar[12] = decodeString(decodeChars("")); 
		myvar[13] = decodeString(decodeChars("")); 
		myvar[14] = decodeString(decodeChars("")); 
		myvar[15] = decodeString(decodeChars("")); 
		myvar[16] = decodeString(decodeChars("")); 
		myvar[17] = decodeString(decodeChars("")); 
		myvar[18] = decodeString(decodeChars("")); 
		myvar[19] = decodeString(decodeChars("")); 
		myvar[20] = decodeString(decodeChars("")); 
		myvar[21] = decodeString(decodeChars("")); 
		myvar[22] = decodeString(decodeChars("")); 
		myvar[23] = decodeString(decodeChars("")); 
		myvar[24] = decodeString(decodeChars("")); 
		myvar[25] = decodeString(decodeChars("")); 
		myvar[26] = decodeString(decodeChars("")); 
		myvar[27] = decodeString(decodeChars("")); 
		myvar[28] = decodeString(decodeChars("")); 
		myvar[29] = decodeString(decodeChars("")); 
		myvar[30] = decodeString(decodeChars("")); 
		myvar[31] = decodeString(decodeChars("")); 
		myvar[32] = decodeString(decodeChars("")); 
		myvar[33] = decodeString(decodeChars("")); 
		myvar[34] = decodeString(decodeChars("")); 
		myvar[35] = decodeString(decodeChars("")); 
		myvar[36] = decodeString(decodeChars("")); 
		myvar[37] = decodeString(decodeChars("")); 
		myvar[38] = decodeString(decodeChars("")); 
		myvar[39] = decodeString(decodeChars("")); 
		myvar[40] = decodeString(decodeChars("")); 
		return myvar; 
		} 
	
}
