/*
 * Turns a free-text criterion aimed at a table-reference field into a filter on the referenced
 * records. The criterion is parsed, per label node of the referenced table, as an enumeration
 * entry, a boolean, a number or a date, and each parsed value is converted to internal form. If
 * the matching label node is one of the referenced table's primary key fields, the filter compares
 * key values at their key positions; otherwise it falls back to a text search on the number as
 * displayed. Wildcards reach booleans and enumerations through the searcher, while numbers and
 * dates must parse literally.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.NomenclatureItem;
import com.valbenia.cce.validation.constraint.BlocContentRef;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class TableSearchFilterBuilder {

	/**
	 * Matcher used to test boolean labels and enumeration codes and labels against the criterion.
	 */
	private final TextSearcher searcher;

	private final DisplayPolicy displayPolicy;

	private final Locale locale;

	/**
	 * Original criterion.
	 */
	private final String criterion;

	public TableSearchFilterBuilder(String criterion,
			TextSearcher searcher,
			DisplayPolicy displayPolicy,
			Locale locale) {
		this.displayPolicy = displayPolicy;
		this.criterion = criterion;
		this.locale = locale;
		this.searcher = searcher;
	}

	/**
	 * Returns null when the criterion parses on no label node, or when the numeric fallback finds
	 * no number to display.
	 */
	public AdaptationFilter buildFilterOnInternalValuesIfAny(AdaptationTable table,
			TNode node,
			SearchFilterContext context) {
		SchemaFacetTableRef tableRefFacet = node.getFacetOnTableReference();

		TNode[] labelNodes = BlocContentRef.getTableRefLabelNodesOrNull(this.locale,
				tableRefFacet);

		Object internalValues = findInternalValues(this.criterion,
				labelNodes,
				table,
				this.locale);
		if (internalValues == null) {
			return null; // no matching
		}

		// labelNodes is non-null from here on, since findInternalValues returns null for a null
		// array.
		TNode[] pkNodes = AdaptationTableBridge.getTableFunction(table).getPrimaryKeyNodes();
		boolean pkIsCompound = pkNodes.length > 1;

		// If the searched term is not part of the table primary key, fall back to a
		// text search on the numeric term.
		if (!isSearchedTermPartOfPrimaryKey(pkNodes, labelNodes)) {
			return buildFilterOnNumericTermsNotPartOfTargetPKOrNull(node,
					labelNodes,
					context);
		}

		int[] indexesInPrimaryKey = TextSearchUtils.getIndexesInPrimaryKey(pkNodes, labelNodes);
		return new TableReferenceFilterOnInternalValues(internalValues, node, indexesInPrimaryKey, pkIsCompound);
	}

	/**
	 * Gives the internal value directly for a single label node, or an array aligned with
	 * labelNodes holding null where the criterion did not parse; null if nothing parsed. For
	 * labels [name: string, code: integer] and criterion 42, the result is [null, 42 in internal
	 * form].
	 */
	private Object findInternalValues(String term,
			TNode[] labelNodes,
			AdaptationTable table,
			Locale locale) {
		if (labelNodes == null) {
			return null;
		}

		boolean multipleLabels = labelNodes.length > 1;

		boolean match = false;

		Object internalValues = null;

		if (multipleLabels) {
			internalValues = new Object[labelNodes.length];
		}

		for (int i = 0; i < labelNodes.length; i++) {
			TNode labelNode = labelNodes[i];
			Object newInternalValue = null;

			if (labelNode != null) {
				boolean isNumeric = labelNode.isNumeric();
				boolean isDate = labelNode.getType().isSimpleType_GenericDate();
				boolean isBoolean = labelNode.getType().isSimpleType_Boolean();

				// A table-reference enumeration also takes this branch, and parseEnumerationOrNull
				// then returns [TRUE], so such a node never yields a value.
				if (hasEnumeration(labelNode)) {
					newInternalValue = parseEnumerationOrNull(labelNode);
					if (newInternalValue != null) {
						List enumValues = (List) newInternalValue;
						// Only an enumeration with exactly one matching value gives a usable
						// value; none or several (all matching: one TRUE) give null.
						if (enumValues.size() == 1 && enumValues.get(0) != Boolean.TRUE) {
							newInternalValue = enumValues.get(0);
						} else {
							newInternalValue = null;
						}
					}
				} else {
					if (isBoolean)
						newInternalValue = parseBooleanOrNull(labelNode);
					else if (isNumeric || isDate)
						newInternalValue = parseDateOrNumericOrNull(labelNode);
				}

				if (newInternalValue != null) {
					// The parsed value is converted with the node's list-element adapter before it
					// is stored.
					newInternalValue = labelNode.getIccAdapterForListElement().convertToInternalIccValue(newInternalValue);
					match = true;
					if (!multipleLabels) {
						internalValues = newInternalValue;
					}
				}
			}

			if (multipleLabels) {
				if (internalValues != null) {
					((Object[]) internalValues)[i] = newInternalValue;
				}
			}
		}

		if (!match) {
			return null; // no matching
		}

		return internalValues;
	}

	/**
	 * Any '*' or '?' rules out a literal number or date. Any exception from the cast or the parse,
	 * including a display policy other than DisplayPolicyImpl, yields null.
	 */
	public Object parseDateOrNumericOrNull(TNode node) {
		/*
		 * Verifying we have no special characters
		 */
		if (this.criterion.indexOf('*') != -1) {
			return null;
		}
		if (this.criterion.indexOf('?') != -1) {
			return null;
		}
		Object result = null;
		try {
			result = ((DisplayPolicyImpl) this.displayPolicy).getOFormat(node).parse(this.criterion,
					node,
					SimpleContext.getVoidSingleton());
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * Tests the true label first, so a wildcard criterion matching both labels yields TRUE.
	 */
	public Object parseBooleanOrNull(TNode node) {
		String labelTrue = this.displayPolicy.getBooleanLabel(true);
		String labelFalse = this.displayPolicy.getBooleanLabel(false);

		if (this.searcher.search(labelTrue)) {
			return Boolean.TRUE;
		}
		if (this.searcher.search(labelFalse)) {
			return Boolean.FALSE;
		}
		return null;
	}

	/**
	 * Collects the values whose code or formatted label (list form) or whose localized label
	 * (nomenclature form) the searcher matches; returns null when the values or items are null.
	 */
	public List parseEnumerationOrNull(TNode node) {
		SchemaFacetEnumeration enumeration = node.getFacetEnumeration();

		if (enumeration == null) {
			return null;
		}

		// ref stays an empty list when neither branch runs, so codes and ref both have size zero
		// and the result is [TRUE].
		List codes = new ArrayList();
		List ref = new ArrayList();
		if (enumeration.isEnumerationList()) {
			ref = enumeration.getValues();
			if (ref == null) {
				return null;
			}

			for (Iterator iter = ref.iterator(); iter.hasNext();) {
				Object listValue = iter.next();
				String code = listValue.toString();
				String label = node.formatToXsString(listValue);
				if (this.searcher.search(code) || this.searcher.search(label)) {
					codes.add(listValue);
				}
			}
		}
		if (enumeration.isEnumerationNomenclature()) {
			ref = enumeration.getNomenclature().getItems();
			if (ref == null) {
				return null;
			}

			for (Iterator iterator = ref.iterator(); iterator.hasNext();) {
				NomenclatureItem nomenclatureItem = (NomenclatureItem) iterator.next();
				Object value = nomenclatureItem.getValue();
				String candidateLabel = nomenclatureItem.getLabel(this.locale);
				if (candidateLabel == null) {
					candidateLabel = nomenclatureItem.getDefaultLabel();
				}

				if (this.searcher.search(candidateLabel)) {
					codes.add(value);
				}
			}
		}

		// When every value matches, the list is replaced by one TRUE, which no caller takes
		// as a value.
		if (codes.size() == ref.size()) {
			codes.clear();
			codes.add(Boolean.TRUE);
		}
		return codes;
	}

	/**
	 * Table-reference enumerations count as present without further checks; list and nomenclature
	 * forms count only when their values or nomenclature exist.
	 */
	private boolean hasEnumeration(TNode node) {
		SchemaFacetEnumeration enumeration = node.getFacetEnumeration();
		if (enumeration == null) {
			return false;
		} else if (enumeration.isEnumerationTableRef()) {
			return true;
		} else if (enumeration.isEnumerationList()) {
			return enumeration.getValues() != null;
		} else if (enumeration.isEnumerationNomenclature()) {
			return enumeration.getNomenclature() != null;
		}

		return false;
	}

	/**
	 * Takes the first label node on which the criterion parses, testing boolean, number, then date
	 * per node, and looks for the same node, by equals, among key fields of that kind. If nothing
	 * parses, all flags stay false and the result is false. For key (id: integer), labels [name,
	 * id] and criterion 42, id matches and numericCountsMatch decides.
	 */
	public boolean isSearchedTermPartOfPrimaryKey(TNode[] pkNodes, TNode[] labelNodes) {
		TNode pkNode = null;
		TNode labelNode = null;
		boolean isNumeric = false;
		boolean isBoolean = false;
		boolean isGenericDate = false;
		for (int j = 0; j < labelNodes.length; j++) {
			labelNode = labelNodes[j];
			if ((labelNode != null) && labelNode.getType().isSimpleType_Boolean()) {
				if (parseBooleanOrNull(labelNode) != null) {
					isBoolean = true;
					break;
				}
			}
			if ((labelNode != null) && labelNode.isNumeric()) {
				if (parseDateOrNumericOrNull(labelNode) != null) {
					isNumeric = true;
					break;
				}
			}
			if ((labelNode != null) && labelNode.getType().isSimpleType_GenericDate()) {
				if (parseDateOrNumericOrNull(labelNode) != null) {
					isGenericDate = true;
					break;
				}
			}
		}
		for (int i = 0; i < pkNodes.length; i++) {
			if (((isNumeric) && (pkNodes[i].isNumeric()))
					|| ((isBoolean) && (pkNodes[i].getType().isSimpleType_Boolean()))
					|| ((isGenericDate) && (pkNodes[i].getType().isSimpleType_GenericDate()))) {
				pkNode = pkNodes[i];
				if (pkNode.equals(labelNode)) {

					if (isNumeric) {
						return numericCountsMatch(pkNodes, labelNodes);
					}

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first numeric label value that parses, formatted for display in the locale, or
	 * null; dates and booleans are not considered.
	 */
	private String displayNumericTerm(TNode[] labelNodes, ValueContext context) {
		String label = null;
		Object numericValue = null;

		for (int j = 0; j < labelNodes.length; j++) {
			TNode labelNode = labelNodes[j];
			if ((labelNode != null) && labelNode.isNumeric()) {
				numericValue = parseDateOrNumericOrNull(labelNode);
				if (numericValue != null) {
					label = labelNode.displayOccurrence(numericValue, true, context, this.locale);
					break;
				}
			}
		}

		return label;
	}

	/**
	 * Checks whether the number of label nodes holding a parsed number is the same
	 * as the number of numeric fields in the table key.
	 */
	private boolean numericCountsMatch(TNode[] pkNodes, TNode[] labelNodes) {
		TNode labelNode = null;
		// For a compound key (a, b), both integer, labels [a] only and criterion 5 give 1 against
		// 2, so false; labels [a, b] give 2 against 2, so true.
		int pkNodesWithNumber = 0, labelNodesWithNumber = 0;

		for (int j = 0; j < labelNodes.length; j++) {
			labelNode = labelNodes[j];

			if (labelNode != null && labelNode.isNumeric() && parseDateOrNumericOrNull(labelNode) != null) {
				labelNodesWithNumber++;
			}
		}

		for (int i = 0; i < pkNodes.length; i++) {

			if (pkNodes[i].isNumeric()) {
				pkNodesWithNumber++;
			}
		}

		return labelNodesWithNumber == pkNodesWithNumber;
	}	
	
	
	

	/**
	 * Searches the referencing node's text for the number as the display policy renders it, so the
	 * criterion is matched in its formatted form; returns null when no numeric label parses.
	 */
	public AdaptationFilter buildFilterOnNumericTermsNotPartOfTargetPKOrNull(TNode instrNode,
			TNode[] labelNodes,
			SearchFilterContext context) {
		String expression = null;
		ValueContext valueContext = context.getAdaptation().createValueContext();
		expression = displayNumericTerm(labelNodes, valueContext);
		if (expression != null) {
			return XPathPredicateFactory.createStringEnhancedTextSearch(instrNode,
					expression,
					context);
		}

		return null;
	}
	
	
}
