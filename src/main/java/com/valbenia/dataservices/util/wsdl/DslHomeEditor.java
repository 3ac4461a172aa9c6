/*
 * UI editor that shows a stored home name as a localized branch or version label, or as the raw
 * text when the name does not parse as a home key. Display in a table reuses the same rendering.
 * Both edit entry points end in a ShouldNotBeCalledException.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * <p>UI bean editor displaying a home key as its branch or version label.</p>
 * 
 * <p>Editing is not supported.</p>
 */
public final class DslHomeEditor extends UIBeanEditor {

	@Override
	public void addForDisplay(UIResponseContext context) {
        String repositoryHomeName = (String) context.getValue();
        HomeKey key = null;
        // Any exception from parsing is swallowed and leaves key null, which sends the value down
        // the raw-text path.
        try {
            key = HomeKey.parse(repositoryHomeName);
        } catch (Exception e) {
        }
        if (key == null) {
			context.add(repositoryHomeName);
        } else {
        	DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(context);
            // Version keys use the version message and all other keys use the branch message; each
            // message is given the key's name.
            if (key.isVersion()) {
    			context.add(displayPolicy.formatUserMessage(EbxMessages.get_Basic_Home_Version(key.getName())));
            } else {
    			context.add(displayPolicy.formatUserMessage(EbxMessages.get_Basic_Home_Branch(key.getName())));
            }
        }
	}
	
	@Override
	public void addForDisplayInTable(UIResponseContext context) {
		addForDisplay(context);
	}
	
	@Override
	public void addForEdit(UIResponseContext context) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	public void addForEditInTable(UIResponseContext context) {
		// Delegates so that editing in a table fails the same way as editing in a form.
		addForEdit(context);
	}
}
