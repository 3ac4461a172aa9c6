/*
 * Turns one search term on one schema node into an AdaptationFilter that can stand in for a text
 * search. The constructor captures the node's type flags and the context settings once.
 * createPredicateForTerm then builds a fresh TextSearcher and TableSearchFilterBuilder for each
 * term and calls buildEquivalentPredicateOrNull, which picks a branch by facet and type. A
 * table-reference facet yields a filter over the referenced record keys whose labels match.
 * Enumerations, booleans, numbers and dates yield equality predicates, OR-ed when several values
 * match, and null means no such predicate applies.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPpConstant_False;
import com.daldador.adaptation.xpath.XPpConstant_True;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.cce.validation.constraint.TextSearchOptimizationChecker;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/*
 * Converts given text search into an Adaptation Filter build on cheap predicates.
 *
 */
public final class SearchFilterConverter
{
	private final boolean numeric;
	private final boolean dateType;
	private final boolean booleanType;
	private final SchemaFacetEnumeration facetEnumeration;
	private final boolean caseSensitive;
	private final Adaptation adaptation;
	private final DisplayPolicy displayPolicy;
	private final Locale locale;
	private final TNode node;

	/**
	 * term, valueParser and searcher are set only by createPredicateForTerm; a direct call to
	 * buildEquivalentPredicateOrNull before that sees a null term and returns the TRUE constant
	 * without touching valueParser.
	 */
	private String term; // given term
	private TableSearchFilterBuilder valueParser;
	private TextSearcher searcher;
	private SearchFilterContext context;

	public SearchFilterConverter(String term, TNode node, SearchFilterContext context)
	{
		this.node = node;
		this.numeric = node.isNumeric();
		this.dateType = node.getType().isSimpleType_GenericDate();
		this.booleanType = node.getType().isSimpleType_Boolean();
		this.facetEnumeration = node.getFacetEnumeration();
		this.context = context;
		this.caseSensitive = context.isCaseSensitive();
		this.adaptation = context.getAdaptation();
		this.displayPolicy = context.getDisplayPolicy();
		this.locale = context.getLocale();
	}
	
	/**
	 * search criteria
	 * 
	 * @return predicate equivalent to the given text seach, or null if no predicate optimization is possible
	 */
	public AdaptationFilter createPredicateForTerm(String n_term)
	{
		// The searcher must exist before the parser, because the parser is handed it.
		this.term = n_term;
		this.searcher = new TextSearcher(term, caseSensitive);
		this.valueParser = new TableSearchFilterBuilder(term, searcher, displayPolicy, locale);
		return buildEquivalentPredicateOrNull();
	}

	/**
	 * @return A cheap predicate equivalent to the text search, or null if no predicate optimization is possible.
	 */
	public AdaptationFilter buildEquivalentPredicateOrNull()
	{
		// A null term places no condition, so every record matches.
		if (term == null)
		{
			return XPpConstant_True.SINGLETON;
		}

		// This test must come before hasEnumeration, which also returns true for table references,
		// so table references never reach createEnumerationPredicate.
		if (facetEnumeration != null && facetEnumeration.isEnumerationTableRef())
		{
			if(SchemaFacetUtils.isHistoryTableView(facetEnumeration))
			{
				return null; // unsupported in this case
			}

			SchemaFacetTableRef tableRef = node.getFacetOnTableReference();
			// The record is needed to build the value context that resolves the referenced table.
			if (this.adaptation == null)
			{
				return null;
			}
			AdaptationTable refTable = tableRef.getTable(adaptation.createValueContext());

			// A filter on internal values takes precedence; the label scan over the referenced
			// table runs only when that filter is null.
			AdaptationFilter inFilter = valueParser.buildFilterOnInternalValuesIfAny(refTable, node, context);
			if (inFilter != null)
			{
				return inFilter;
			}

			return createTableReferencePredicate(refTable);
		}

		if (hasEnumeration())
		{
			return createEnumerationPredicate();
		}
		else if (booleanType)
		{
			return createBooleanPredicate();
		}
		else if (numeric || dateType)
		{
			return createDateOrNumericPredicate();
		}
		else
		{
			return null;
		}
	}

	/**
	 * @return complete predicate for boolean, false constant if the term is not a boolean
	 */
	private XPathPredicateFilter createBooleanPredicate()
	{
		// A term that does not parse as a boolean can match no record, so the answer is a FALSE
		// constant rather than null.
		Object value = valueParser.parseBooleanOrNull(node);
		if (value == null)
		{
			return XPpConstant_False.SINGLETON;
		}
		return XPathPredicateFactory.createEqual(node, value);
	}

	/**
	 * @return predicate for precise value like date or numeric, or null if none is possible
	 */
	private XPathPredicateFilter createDateOrNumericPredicate()
	{
		// A term of several words cannot equal one date or number, so no equivalent predicate
		// exists.
		if (TextSearchUtils.containsWhiteSpace(term))
		{
			return null;
		}
		Object value = valueParser.parseDateOrNumericOrNull(node);
		if (value == null)
		{
			return null;
		}
		return XPathPredicateFactory.createEqual(node, value);
	}

	/**
	 * @return predicate under the form ENUMERATION = value1 or ENUMERATION = value2 ..., or null if none is possible
	 */
	private XPathPredicateFilter createEnumerationPredicate()
	{
		// The parser returns three outcomes: null means no optimization, an empty list means
		// nothing matches, and a single Boolean.TRUE marker means everything matches.
		List<Object> internalEnumValues = valueParser.parseEnumerationOrNull(node);
		if (internalEnumValues == null)
		{
			return null;
		}
		else if (internalEnumValues.isEmpty()) // nothing matches
		{
			return XPpConstant_False.SINGLETON;
		}
		else if (internalEnumValues.size() == 1 && internalEnumValues.get(0) == Boolean.TRUE)
		{
			return XPpConstant_True.SINGLETON;
		}
		
		return createOrPredicate(internalEnumValues);
	}
	
	/**
	 * Builds a left-nested chain, so the values a, b, c give Or(Or(node=a, node=b), node=c); an
	 * empty list returns null, although the enumeration caller has already handled that case.
	 */
	private XPathPredicateFilter createOrPredicate(List<Object> values)
	{
		if(values == null || values.isEmpty())
		{
			return null;
		}
		XPathPredicateFilter filter = null;
		for(Object value : values)
		{
			XPathAtomicPredicate atomic = XPathPredicateFactory.createEqual(node, value);
			filter = filter == null ? atomic : XPathPredicateFactory.createOr(filter, atomic);
		}
		return filter;
	}

	private TableReferenceFilter createTableReferencePredicate(AdaptationTable refTable)
	{
		// Without the optimization check passing, null is returned and no key set is built.
		if (adaptation != null && new TextSearchOptimizationChecker(node, adaptation).isTextSearchOptimizable())
		{
			// Keep only the record keys of the referenced table whose label matches the search
			Set iccKeys = AdaptationTableBridge.getTableImpl(refTable).getDistinctIccRecordKeys(null);
			Iterator i = iccKeys.iterator();
			while (i.hasNext())
			{
				Object iccKey = i.next();
				Adaptation refRecord = AdaptationTableBridge.lookupOccurrenceByIccRecordKey(iccKey, false, refTable);
				Object externalValue = node.getIccAdapterForListElement().convertToExternalValue(iccKey);
				// The label is rendered from the key's external value in the referenced record's
				// own value context and the session locale.
				String label = node.displayOccurrence(externalValue, true, refRecord.createValueContext(), locale);
				if (!searcher.search(label))
				{
					i.remove();
				}
			}
			// isNotEQ is false, so records match when their reference is one of the kept keys; if
			// every key was removed, the filter's static result is FALSE.
			return TableReferenceFilter.createOnInternalIccValues(iccKeys, node, false);
		}
		return null;
	}

	/**
	 * A list or nomenclature enumeration counts only when its values or nomenclature are present;
	 * a table-reference facet counts unconditionally.
	 */
	private boolean hasEnumeration()
	{
		if (this.facetEnumeration == null)
		{
			return false;
		}
		if (this.facetEnumeration.isEnumerationTableRef())
		{
			return true;
		}
		else if (this.facetEnumeration.isEnumerationList())
		{
			return (this.facetEnumeration.getValues() != null);
		}
		else if (this.facetEnumeration.isEnumerationNomenclature())
		{
			return (this.facetEnumeration.getNomenclature() != null);
		}
		return false;
	}
}
