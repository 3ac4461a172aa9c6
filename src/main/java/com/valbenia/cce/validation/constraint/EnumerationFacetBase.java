package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetEnumeration;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Nomenclature;
import com.valbenia.cce.icc.ValueAdapter;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;

import java.util.ArrayList;
import java.util.List;

/**
 * Common code for constraints implementing <code>FacetEnumeration</code>.
 */
public abstract class EnumerationFacetBase extends AbstractFacetConstraint implements SchemaFacetEnumeration {

	// Initialization

	protected EnumerationFacetBase(FacetEnumeration facet, TNode tn, SchemaCompiler ctx) {

		super(facet, tn, ctx);

	}

	public int getSize(ValueContext ctxt) {
		return getValueList(ctxt).size();
	}

	/**
	 * Returns the enumeration values, not converted to internal values.
	 *
	 * @param ctxt
	 *            the {@link ValueContext}.
	 * @return the list of enumeration values.
	 */
	protected final List getValueList(ValueContext ctxt) {
		return listValues(false,ctxt);
	}

	/**
	 * Returns the enumeration values.
	 *
	 * @param internalValues
	 *            <code>true</code> if the values are to be returned as internal ICC values.
	 * @param ctx
	 *            the {@link ValueContext} to use.
	 * @return the enumeration values.
	 */
	protected abstract List listValues(boolean internalValues,ValueContext ctx);

	/** @return true when the values of the node are shown as they are, the node not labeling its values. */
	protected final boolean isDisplayingRawValues() {
		return !getTNode().isValueLabelingEnabled();
	}

	/**
	 * @return a list containing conversion of all iccExternalValues (contained
	 *         in listOfIccExternalValues) to iccInternalValues or null if
	 *         listOfIccExternalValues is null.
	 */
	public final List convertListOfExternalValuesToListOfIccInternalValues(List listOfIccExternalValues) {

		if (listOfIccExternalValues == null) {
			return null;
		}

		List resultsAsInternalValues = new ArrayList(listOfIccExternalValues.size());
		ValueAdapter vc = getValueAdapter();

		for (Object valueAsExternal : listOfIccExternalValues) {
			Object valueAsInternal = vc.convertToInternalIccValue(valueAsExternal);
			resultsAsInternalValues.add(valueAsInternal);

		}
		return resultsAsInternalValues;
	}

	protected final FacetEnumeration getFacetEnumeration() {
		return (FacetEnumeration) getFacetDefinition();
	}

	public Path getPathToValues() {
		return null;
	}

	public SchemaNode getEnumerationNode() {
		return null;
	}

	public List getValues() {
		return null;
	}

	public Nomenclature getNomenclature() {
		return null;
	}

	public Nomenclature getNomenclature(ValueContext vc) {
		return null;
	}

	public Path getPathToNomenclature() {
		return null;
	}

	public boolean containsValue(Object value, ValueContext vc) {
		return isInValues(getTNode(), value, vc);
	}

	public final boolean isInValues(TNode tn, Object v, ValueContext vc) {
		for (Object v2 : getValueList(vc)) {
			if (tn.isInstanceEqual(v, v2))
				return true;
		}
		return false;
	}
}
