/*
 * Validation constraint for perspective key strings. The value is parsed into a PerspectiveKey;
 * grid and default-hierarchy perspectives are accepted without any lookup. Any other key must
 * match a record in the preferences' table-views table. If none matches, an error naming the
 * perspective is added.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.PerspectiveKey;
import com.valbenia.ui.PerspectiveKeyHelper;

public class PerspectiveConstraint extends ViewsAbstractConstraint {

	@Override
	public void checkOccurrence(Object value, ValueContextForValidation validationContext) throws InvalidSchemaException 
	{
		String perspKeyString = (String)value;
		PerspectiveKey perspectiveKey = PerspectiveKey.parse(perspKeyString);
		if(perspectiveKey.isGrid()){
			return;
		}
		if(perspectiveKey.isDefaultHierarchy()){
			return;
		}		
		// The value at the table-views path is used as an AdaptationTable and searched by the
		// primary key derived from the perspective key.
		Object o = validationContext.getValue(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
		Adaptation view = ((AdaptationTable)o).lookupAdaptationByPrimaryKey(PerspectiveKeyHelper.getPrimaryKey(perspectiveKey));
		// A missing view adds an ERROR message to the context instead of throwing, so validation
		// carries on.
		if(view == null)
			validationContext.addMessage(CompilationMessages.get_View_DoesNotExist(Severity.ERROR, perspectiveKey.getName()));		
	}

}
