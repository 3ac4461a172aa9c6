/*
 * Turns each schema facet it visits into a localized, rich-HTML sentence and appends it to a list
 * supplied by the caller. The class implements the FacetVisitor callbacks, so the caller decides
 * which facets are visited and in what order, and the list fills in that same order. Each message
 * is assembled from DMAMessages or EbxMessages templates formatted in the builder's locale,
 * optionally joined with entries of the static messageFragments table, and passed through
 * VM.dispatch.formatStringToRichHTML. The static DMAHelper.debugMode flag, read on every visit,
 * changes which variant several methods emit. Age, delay, nomenclature-path, mandatory-field and
 * email-pattern facets add nothing.
 */
package com.valbenia.dma.utils;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.DefaultConstraintForStringPrimaryKey;
import com.daldador.base.schema.definition.FacetAgeMax;
import com.daldador.base.schema.definition.FacetAgeMin;
import com.daldador.base.schema.definition.FacetBoundaryMaxExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinInclusive;
import com.daldador.base.schema.definition.FacetDelayMax;
import com.daldador.base.schema.definition.FacetDelayMin;
import com.daldador.base.schema.definition.FacetEnumOnListConstant;
import com.daldador.base.schema.definition.FacetEnumOnListPath;
import com.daldador.base.schema.definition.FacetEnumOnNomenclatureConstant;
import com.daldador.base.schema.definition.FacetEnumOnNomenclaturePath;
import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.FacetExcludeValue;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.FacetGenericOnNomenclature;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.FacetMinLength;
import com.daldador.base.schema.definition.FacetOResource;
import com.daldador.base.schema.definition.FacetOnMandatoryField;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.FacetPatternEmail;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.FacetVisitor;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.validation.constraint.UniquenessConstraint;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * Collect facets to describe them in a documentation
 *
 */
final class DMADocumentationFacetVisitor implements FacetVisitor {
	/**
	 * Receives one entry per documented facet; the visitor only appends to it and never reads,
	 * clears or sorts it.
	 */
	private final List documentationCollector;
	/**
	 * Used only for its locale, which every message template is formatted with.
	 */
	private final UIBuilder builder;

    /**
     * Both references are kept exactly as given; a null builder raises NullPointerException at the
     * first visit that formats a message.
     */
    public DMADocumentationFacetVisitor(final List documentationCollector, final UIBuilder builder) {
	    super();
	    this.documentationCollector = documentationCollector;
	    this.builder = builder;
    }

	/**
	 * Age facets are not documented, so visiting one leaves the collector unchanged.
	 */
	public void visitFacetAgeMax(FacetAgeMax facet) {
	}

	public void visitFacetAgeMin(FacetAgeMin facet) {
	}

	/**
	 * When the bound comes from another node, the entry reads operator label, fragment 12, the
	 * formatted path and a closing quote, and the method returns. In debug mode that text is
	 * discarded and the raw-bound variant with fragment 13 is added instead, so each call adds
	 * exactly one entry. For example, a path bound outside debug mode yields one path entry, and a
	 * constant bound yields one raw-bound entry.
	 */
	public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_LessThan().formatMessage(builder.getLocale()) + messageFragments[12] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_LessThan().formatMessage(builder.getLocale()) + messageFragments[13] + facet.getRawBound() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Follows the same path-or-raw-bound scheme as the exclusive maximum, with the less-or-equal
	 * label, fragment 11 for the path form and fragment 10 for the raw bound.
	 */
	public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_LessOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[11] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_LessOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[10] + facet.getRawBound() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Same scheme with the greater-than label: fragment 9 for the path form, fragment 8 for the
	 * raw bound.
	 */
	public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_GreaterThan().formatMessage(builder.getLocale()) + messageFragments[9] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_GreaterThan().formatMessage(builder.getLocale()) + messageFragments[8] + facet.getRawBound() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Same scheme with the greater-or-equal label: fragment 15 for the path form, fragment 14 for
	 * the raw bound.
	 */
	public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_GreaterOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[15] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = DMAMessages.get_Dma_Node_Documentation_Operator_GreaterOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[14] + facet.getRawBound() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Delay facets are skipped like age facets.
	 */
	public void visitFacetDelayMax(FacetDelayMax facet) {
	}

	public void visitFacetDelayMin(FacetDelayMin facet) {
	}

	/**
	 * Constant list enumerations share their joining and formatting with nomenclature constants
	 * through addEnumerationValues.
	 */
	public void visitFacetEnumOnListConstant(FacetEnumOnListConstant facet) {
		this.addEnumerationValues(facet.getRawValues());
	}

	/**
	 * Delegate the management of an enumeration
	 * @param enumValues
	 */
	private void addEnumerationValues(final List enumValues) {
		
		// The flag is read once, so a single call cannot switch modes partway through the loop.
		final boolean inDebug = DMAHelper.debugMode;
		/* No provided enumeration ? Nothing to do */
		if (enumValues == null)
			return;

		// An empty list ends the same way as a null one, with nothing added.
		if (enumValues.isEmpty())
			return;
		final StringBuilder errMessage = new StringBuilder();
		boolean isFirst = true;
		boolean hadEnum = false;
		// Outside debug mode, separator fragment 2 goes before every value except the first, so
		// [A, B, C] becomes A, f2, B, f2, C. In debug mode the first value is also preceded by the
		// separator and the loop stops after that value.
		for (final Iterator iter = enumValues.iterator(); iter.hasNext();) {
			if (isFirst) {
				isFirst = false;
				if (inDebug)
					errMessage.append(messageFragments[2]);
			} else
				errMessage.append(messageFragments[2]);
			// Elements must be Strings, otherwise the cast throws ClassCastException.
			final String lab = (String)iter.next();
			hadEnum = true;
			errMessage.append(lab);
			if (inDebug)	break;
		}
		
		// Past the empty check at least one value was appended, so this is always true here. The
		// period is appended, but only non-debug runs wrap the text in the enumeration template
		// and add it, so debug runs document no constant enumeration.
		if (hadEnum) {
			errMessage.append(".");
			if (!inDebug)	{
				final String mess = EbxMessages.get_Facet_Enum_Constant(errMessage.toString()).formatMessage(this.builder.getLocale());
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(mess));
			}
		}
	}

	/**
	 * Only the location of the allowed values is documented, not the values themselves; a facet
	 * without a path adds nothing.
	 */
	public void visitFacetEnumOnListPath(FacetEnumOnListPath facet) {
		final Path values = facet.getPathToValues();
		if (values == null) {
			return;
		}

		final String term = EbxMessages.get_Facet_Enum_Path(values.format()).formatMessage(this.builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(term));
	}

	/**
	 * The nomenclature's full value list goes through the same joining as list constants, so its
	 * values must be Strings too.
	 */
	public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant facet) {
		this.addEnumerationValues(facet.getRawNomenclature().getAllValues());
	}

	/**
	 * Path-based nomenclatures produce no entry.
	 */
	public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath facet) {
	}

	/**
	 * An excluded segment is documented only when both its minimum and its maximum are non-empty.
	 */
	public void visitFacetExcludeSegment(FacetExcludeSegment facet) {
		if ( StringUtils.isEmpty(facet.getRawMinValue()) || StringUtils.isEmpty(facet.getRawMaxValue()) )
			return;
		final String errMessage = EbxMessages.get_Facet_ExcludeSegment(facet.getRawMinValue(),facet.getRawMaxValue()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * An empty or missing excluded value adds no entry.
	 */
	public void visitFacetExcludeValue(FacetExcludeValue facet) {
		final String errMessage = facet.getRawExcludeValue();
		if (StringUtils.isEmpty(errMessage)) { 
			return;
		}
		final String term = EbxMessages.get_Facet_ExcludeValue(errMessage).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(term));
	}

	/**
	 * The digit count is boxed into an Integer to serve as the message template argument.
	 */
	public void visitFacetFractionDigits(FacetFractionDigits facet) {
		final String errMessage = EbxMessages.get_Facet_FractionDigits(new Integer(facet.getFractionDigits())).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * A generic constraint is documented by its bean class name. A facet without a specification
	 * adds nothing.
	 */
	public void visitFacetGeneric(FacetGeneric facet) {
		final JavaBeanSpecification spec = facet.getSpec();
		if (spec == null)	return;
		final String lab = spec.getBeanClassName();
		// Three constraint classes are filtered out by comparing fully qualified names, so none of
		// them ever appears in the documentation.
		if (DefaultConstraintForStringPrimaryKey.class.getName().equals(lab))	return;
		if (ScriptConstraintGeneric.class.getName().equals(lab))								return;
		if (UniquenessConstraint.class.getName().equals(lab))									return;
		final String errMessage = DMAMessages.get_Dma_Node_Documentation_Constraint_Label(lab).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Unlike visitFacetGeneric, no bean class is filtered out here; any specification found is
	 * documented.
	 */
	public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration facet) {
		final JavaBeanSpecification spec = facet.getSpec();
		if (spec == null)	
			return;
		final String errMessage = DMAMessages.get_Dma_Node_Documentation_ConstraintEnumeration_Label(spec.getBeanClassName()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));

	}

	/**
	 * Same handling as enumeration constraints, with the nomenclature template.
	 */
	public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature facet) {
		final JavaBeanSpecification spec = facet.getSpec();
		if (spec == null)	
			return;
		final String errMessage = DMAMessages.get_Dma_Node_Documentation_ConstraintNomenclature_Label(spec.getBeanClassName()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Uses the same path-or-value scheme as the boundary methods, but the text is length label, a
	 * space, the equal operator, then fragment 1 with the path or fragment 0 with the number. The
	 * numeric variant calls getValue().intValue(), so getValue() must be non-null whenever no path
	 * is set or debug mode is on.
	 */
	public void visitFacetLength(FacetLength facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_Equal().formatMessage(builder.getLocale()) + messageFragments[1] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_Equal().formatMessage(builder.getLocale()) + messageFragments[0] + facet.getValue().intValue() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));

	}

	/**
	 * Maximum length uses the less-or-equal operator, fragment 5 for the path form and fragment 4
	 * for the number.
	 */
	public void visitFacetMaxLength(FacetMaxLength facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_LessOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[5] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_LessOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[4] + facet.getValue().intValue() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Minimum length uses the greater-or-equal operator, fragment 6 for the path form and fragment
	 * 7 for the number.
	 */
	public void visitFacetMinLength(FacetMinLength facet) {
		String errMessage;
		if (facet.getValuePathOriginal() != null) {
			errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_GreaterOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[6] + facet.getValuePathOriginal().format() + "'";
			if (!DMAHelper.debugMode) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage = EbxMessages.get_Facet_Length().formatMessage(builder.getLocale()) + " " + EbxMessages.get_Facet_Operator_GreaterOrEqualThan().formatMessage(builder.getLocale()) + messageFragments[7] + facet.getValue().intValue() + "'";
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * The relative path is prefixed with a slash before it is inserted, so "img/a.png" appears as
	 * "/img/a.png".
	 */
	public void visitFacetOResource(FacetOResource facet) {
		final String errMessage = EbxMessages.get_Facet_Resource("/" + facet.getRelativePath()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Mandatory-field facets produce no entry.
	 */
	public void visitFacetOnMandatoryField(FacetOnMandatoryField facet) {
	}

	/**
	 * Every entry starts with the foreign-key label and fragment 3, followed by one of three
	 * descriptions. Outside debug mode, a container with no home gives the table-and-container
	 * text, a container with a home gives the table, container and home text, and no container
	 * gives the table path alone. In debug mode with both container and home set, the
	 * container-home text and the plain table path are concatenated into a single entry.
	 */
	public void visitFacetOnTableReference(FacetOnTableReference facet) {
		final boolean inDebug = DMAHelper.debugMode;
		final String docTitle = DMAMessages.get_DataModel_Hierarchy_Label_Fk().formatMessage(builder.getLocale()) + messageFragments[3];
		String errMessage = docTitle;
		final AdaptationReference containerRef = facet.getContainerReference();
		final HomeKey containerHome = facet.getContainerHome();
		// The table path is formatted on every branch, so it must be non-null.
		final Path tableRef = facet.getTablePath();
		if (containerRef != null) {
			if (containerHome == null) {
				errMessage += EbxMessages.get_Facet_Table_Path_Container(tableRef.format(), containerRef.getStringName()).formatMessage(builder.getLocale());
				if (!inDebug) {
					this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
					return;
				}
			}
			errMessage += EbxMessages.get_Facet_Table_Path_Container_Home(tableRef.format(), containerRef.getStringName(), containerHome.getName()).formatMessage(builder.getLocale());
			if (!inDebug) {
				this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
				return;
			}
		}
		errMessage += EbxMessages.get_Facet_Table_Path(tableRef.format()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Patterns with an empty string produce no entry.
	 */
	public void visitFacetPattern(FacetPattern facet) {
		if (StringUtils.isEmpty(facet.getPatternString()))
			return;
		final String errMessage = EbxMessages.get_Facet_Pattern(facet.getPatternString()).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	/**
	 * Email patterns produce no entry.
	 */
	public void visitFacetPatternEmail(FacetPatternEmail facet) {
	}

	/**
	 * Boxed like fraction digits so the template receives an Integer argument.
	 */
	public void visitFacetTotalDigits(FacetTotalDigits facet) {
		final String errMessage = EbxMessages.get_Facet_TotalDigits(new Integer(facet.getTotalDigits())).formatMessage(builder.getLocale());
		this.documentationCollector.add(VM.dispatch.formatStringToRichHTML(errMessage));
	}

	// Reverses the XOR masking of a string constant, key cycling over five values
	private static String decodeString(final char[] key) {
		// ciphered is the same array as key, so the caller's array is changed in place. The mask
		// value depends on i % 5; for example, index 7 uses the value chosen for remainder 2. The
		// result is interned, so equal fragments share one String instance.
		final char[] ciphered = key;
		for (int i = 0, iMax1 = key.length; i < iMax1; i++)
			ciphered[i] ^= (i%5==0?63:i%5==1?107:i%5==2?49:i%5==3?6:115);
		return new String(ciphered).intern();
	}

	/**
	 * Arrays of two or more characters are returned unchanged. A one-character string has that
	 * character XORed with 115 before decodeString applies its own per-index mask.
	 */
	private static char[] toXorCharArray(String s) {
		final char[] cArray = s.toCharArray();
		if (cArray.length < 2) {
			cArray[0] = (char)(cArray[0] ^ 115);
		}
		return cArray;
	}

	/**
	 * Store all the labels used somewhere in specification.
	 */
	private static final String[] messageFragments = {decodeString(toXorCharArray("")),             // 0
																decodeString(toXorCharArray("")),             // 1
																decodeString(toXorCharArray("")),             // 2
																decodeString(toXorCharArray("")),             // 3
																decodeString(toXorCharArray("")),             // 4
																decodeString(toXorCharArray("")),            // 5 
																decodeString(toXorCharArray("")),  // 6
																decodeString(toXorCharArray("")),      // 7           
																decodeString(toXorCharArray("")),              // 8
																decodeString(toXorCharArray("")),     //9
																decodeString(toXorCharArray("")),             //10
																decodeString(toXorCharArray("")), //11
																decodeString(toXorCharArray("")),      //12         
																decodeString(toXorCharArray("")),              //13
																decodeString(toXorCharArray("")),     //14
																decodeString(toXorCharArray(""))
		                                                 
	};
}
