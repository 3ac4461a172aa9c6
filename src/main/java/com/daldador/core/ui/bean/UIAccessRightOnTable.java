package com.daldador.core.ui.bean;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHead;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorForComparison;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.UIResponseContextForComparison;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UIAccessRightOnTable extends UIBeanEditorForComparison {

	private Comparator comparator;
	private Schema schema;
	
	private static final String[] encodedStrings = new String[] {
		xorDecode(toCharArrayXor("")),xorDecode(toCharArrayXor("")),xorDecode(toCharArrayXor("")),
		xorDecode(toCharArrayXor("")),xorDecode(toCharArrayXor("")),xorDecode(toCharArrayXor("")),
		};


	protected Comparator getComparator(UIContext uiContext) {
		if (comparator == null) {
			comparator = new UIAccessRightOnTableSpecificComparator(this, uiContext);
		}
		return comparator;
	}

	final Schema getSchema3(UIContext uiContext) {
		if (schema == null) {
			ValueContext vc = UIContextBridge.getBuilder(uiContext).getValueWrapper(AccessRightsSchemaDefinition._UItableSpecificsActionsPath).getValidationContext();
			
			AdaptationTable embeddedTable = (AdaptationTable) vc.getValue(((TNode) vc.getNode()).getTNodeRoot().getPathInSchema());
			
			CfHead home = AdaptationBridge.getHead(embeddedTable.getContainerAdaptation());
			schema = home.getInstance().getSchema();
		}
		return schema;
	}

	@Override
	public void addForDisplay(UIResponseContext uiContext) {

		// Default
		Path defaultAccessPath = AccessRightsSchemaDefinition._UItableDefaultActionsPath;
		uiContext.addUILabel(defaultAccessPath);
		uiContext.add(encodedStrings[1]);
		uiContext.addUIBestMatchingDisplay(defaultAccessPath, "");

		// Specifics
		Path specialActionsPath = AccessRightsSchemaDefinition._UItableSpecificsActionsPath;
		List info = (List) uiContext.getValue(specialActionsPath);
		if (info == null || info.size() == 0) {
			return;
		}

		Collections.sort(info, getComparator(uiContext));

		uiContext.add(encodedStrings[0]);
		uiContext.addUILabel(specialActionsPath);
		uiContext.add(encodedStrings[2]);
		uiContext.addUIBestMatchingDisplay(specialActionsPath, "");
	}

	@Override
	public void addForEdit(UIResponseContext uiContext) {
		Path defaultAccessPath = AccessRightsSchemaDefinition._UItableDefaultActionsPath;
		uiContext.addUILabel(defaultAccessPath);
		uiContext.add(encodedStrings[3]);
		uiContext.addUIBestMatchingEditor(defaultAccessPath, "");

		Path specialActionsPath = AccessRightsSchemaDefinition._UItableSpecificsActionsPath;
		uiContext.add(encodedStrings[5]);
		uiContext.addUILabel(specialActionsPath);
		uiContext.add(encodedStrings[4]);
		uiContext.addUIBestMatchingEditor(specialActionsPath, "");
	}

	@Override
	public void addForCompare(UIResponseContextForComparison uiContext) {
		addForDisplay(uiContext);
	}




private static char[] toCharArrayXor(String str) {
	char[] r = str.toCharArray();
	if (r.length < 2)
		r[0]^='\u0016';
	return r;
}

private static String xorDecode(char[] c) {
	for (int i = 0, l = c.length; i < l; i++)
		c[i] ^= ((i % 5 == 0) ? 'Q' : ((i % 5 == 1) ? '\u0003' : ((i % 5 == 2) ? '`' : ((i % 5 == 3) ? '\u0016' : '\u0016'))));
	return new String(c).intern();
}

}
