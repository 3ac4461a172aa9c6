/*
 * Edits one table-specific access-right path with a drop-down box whose items are the node's
 * enumerated paths, sorted and shown by their schema node label or name. The item list, its
 * comparator and the schema are built on first use and cached in fields, so the bean keeps them
 * for its lifetime; display mode only shows the current value.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHead;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItemValue;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class UIAccessRightOnTableSpecificSelector extends UIBeanEditor {

	private Nomenclature nomenclature;
	private Comparator comparator;
	
	private Schema schema;
	private static final String encodedString = xorDecode(toCharArrayXor(""));

	
	private Nomenclature buildNomenclature(UIContext uiContext) {

		// When this shared flag is set, the loop below adds only the first sorted path.
		boolean b1 = UIAbstractAccessRightOnService.breakAfterFirst;
		if (nomenclature == null) {
			nomenclature = new Nomenclature();


			ValidationContext vc = UIContextBridge.getBuilder(uiContext).getValidationContext();
			List fullList = uiContext.getNode().getEnumerationList(vc);
			
			// Sorting before items are added makes the drop-down follow label order.
			Collections.sort(fullList, getComparator(uiContext));
		
			DisplayPolicy dp = UIContextBridge.getDisplayPolicy(uiContext);
		
			for (Iterator it = fullList.iterator(); it.hasNext(); ) {
				String path = (String) it.next();	
				// Each item keeps the raw path as its value and shows the label or name resolved
				// against the data set's schema.
				nomenclature.addItem(new NomenclatureItemValue(path, 
						dp.getSchemaNodeLabelOrNameTolerant(this.getSchema4(uiContext), Path.parse(path))
						));
				if(b1)break;
		
		
			}

		}
		return nomenclature;
	}

	private Comparator getComparator(UIContext uiContext) {
		if (comparator == null) {
			comparator = new UIAccessRightOnTableSpecificSelectorComparator(this, uiContext);
		}
		return comparator;
	}

	final Schema getSchema4(UIContext uiContext) {
		// The value at the root path of the current node is the table being edited; its container
		// adaptation's head gives the schema of the data set that holds it.
		if (schema == null) {
			ValueContextForValidation vc = UIContextBridge.getBuilder(uiContext).getValidationContext();
			
			AdaptationTable embeddedTable = (AdaptationTable) vc.getValue(((TNode) vc.getNode()).getTNodeRoot().getPathInSchema());
			
			CfHead home = AdaptationBridge.getHead(embeddedTable.getContainerAdaptation());
			schema = home.getInstance().getSchema();
		}
		return schema;
	}

	@Override
	public void addForDisplay(UIResponseContext uiContext) {
		uiContext.addUIBestMatchingDisplay(Path.SELF, "");
	}

	@Override
	public void addForEdit(UIResponseContext uiContext) {
		uiContext.addUIDropDownBox(Path.SELF, encodedString, buildNomenclature(uiContext));
	}


	
	
private static char[] toCharArrayXor(String str) {
	char[] r = str.toCharArray();
	if (r.length < 2)
		r[0]^='\u0024';
	return r;
}

private static String xorDecode(char[] c) {
	for (int i = 0, l = c.length; i < l; i++)
		c[i] ^= ((i % 5 == 0) ? '\\' : ((i % 5 == 1) ? '\u0012' : ((i % 5 == 2) ? 'f' : ((i % 5 == 3) ? 's' : '\u0024'))));
	return new String(c).intern();
}

}
