package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureBridge;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.base.text.UserMessageString;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.cce.validation.constraint.TableRefDisplayImpl;
import com.valbenia.cce.validation.constraint.TableRefPredicateFilter;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FacetParser extends SchemaNodeBase {

	private static final String[] strings;

	private final FacetParserContext context;
	protected UserMessageLocalized defaultMessage;
	protected String blocksCommit;

	private Nomenclature nomenclature;

	protected FacetParser(final FacetParserContext context) {
		super();
		this.context = context;
	}

	@Override
	protected Type getType() {
		return this.context.getType();
	}

	@Override
	protected Schema getSchema() {
		return this.context.getSchema();
	}

	protected void parseChildren(final Element elt, final Facet f) {
		for (final Iterator iter = elt.getChildren().iterator(); iter.hasNext();) {
			final Element subElt = (Element) iter.next();
			parseElement(subElt, f);
		}
	}

	private void parseElement(final Element element, final Facet facet) {
		final String name = element.getName();
		final Namespace namespace = element.getNamespace();

		if (namespace.equals(SchemaConstants.XSD_NAMESPACE)) {
			if (name.equals(FacetParser.strings[47])) {
				readLocale(element);
				for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
					final Element e = (Element) it.next();
					final boolean hasRightNS = e.getNamespace().equals(SchemaConstants.OSD_NAMESPACE);
					if (hasRightNS) {
						parseMessage(e, facet);
					} else {
						addMessage(CompilationMessages.get_Schema_FileLoading_Child_WrongNamespace(Severity.INFO, element, FacetParser.strings[46],
								e.getQualifiedName()));
					}
				}
			} else if (name.equals(FacetParser.strings[44])) {
				parseGroup(element, facet);
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Child_Dropped(Severity.INFO, element, FacetParser.strings[48]));
			}
		} else if (namespace.equals(SchemaConstants.OSD_NAMESPACE)) {
			addMessage(CompilationMessages.get_Schema_FileLoading_Child_Dropped(Severity.WARNING, element, FacetParser.strings[45]));
		}
	}

	private void parseGroup(final Element element, final Facet facet) {
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element e = (Element) it.next();
			final boolean hasRightNS = e.getNamespace().equals(SchemaConstants.OSD_NAMESPACE);
			if (hasRightNS) {
				final String n = e.getName();
				if (n.equalsIgnoreCase(FacetParser.strings[56])) {
					if (element.getChild(FacetParser.strings[55], SchemaConstants.OSD_NAMESPACE) != null) {
						addElementError(element);
						return;
					}
					parseSeverity(e, facet);
				} else if (n.equalsIgnoreCase(FacetParser.strings[59])) {
					parseSeverity(e, facet);
				} else {
					addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotRecognized(Severity.WARNING, element, FacetParser.strings[58],
							e.getQualifiedName()));
				}
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Child_WrongNamespace(Severity.INFO, element, FacetParser.strings[57],
						e.getQualifiedName()));
			}
		}
	}

	protected void parseMessage(final Element element, final Facet facet) {
		final String name = element.getName();
		final Namespace namespace = element.getNamespace();
		if (namespace.equals(SchemaConstants.OSD_NAMESPACE)) {
			if (name.equalsIgnoreCase(FacetParser.strings[63])) {
				final boolean isResourceBundleDefined = getSchema().getResourceBundleHolder()
						.isResourceBundleDefined();
				if (isResourceBundleDefined) {
					final UserMessage msg = createIdMessage(element);
					if (msg != null) {
						facet.setValidationMessage(msg);
					}
				} else {
					readLocale(element);
					facet.setValidationMessage(getLocale(), element.getText());
				}
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotRecognized(Severity.WARNING, element, FacetParser.strings[62],
						name));
			}
		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Child_Dropped(Severity.INFO, element, FacetParser.strings[61]));
		}
	}

	private void parseSeverity(final Element element, final Facet facet) {
		final String name = element.getName();
		final boolean blocksCommitNotAllowed = name.equalsIgnoreCase(FacetParser.strings[94]);
		boolean checkForGroup = false;
		final Element ancestorChild = element.getParentElement().getParentElement().getChild(FacetParser.strings[95], SchemaConstants.XSD_NAMESPACE);
		if ((ancestorChild != null) && (ancestorChild.getChild(FacetParser.strings[100], SchemaConstants.OSD_NAMESPACE) != null)) {
			checkForGroup = true;
		}
		if (element.getParentElement().getChild(FacetParser.strings[96], SchemaConstants.OSD_NAMESPACE) != null) {
			checkForGroup = true;
		}
		final Element severity = element.getChild(FacetParser.strings[99]);
		if (checkForGroup && ((severity != null) || (element.getChild(FacetParser.strings[106]) != null))) {
			getSchemaCompiler2().addSpecificCompilationError(buildMessagePath(element, FacetParser.strings[105]));
			return;
		}

		Severity severityAtt = Severity.ERROR;
		if (severity != null) {
			final String text = severity.getTextTrim();
			try {
				severityAtt = Severity.parseLabel(text);
			} catch (final IllegalArgumentException ex) {
				getSchemaCompiler2().addSpecificCompilationError(
						buildMessagePath(element, FacetParser.strings[104] + text + FacetParser.strings[98] + FacetParser.strings[101] + FacetParser.strings[103]));
				return;
			}
			facet.setSeverity(severityAtt);
		}
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element e = (Element) it.next();
			final String n = e.getName();
			if (n.equals(FacetParser.strings[93])) {
				continue;
			} else if (n.equals(FacetParser.strings[102])) {
				final boolean isResourceBundleDefined = getSchema().getResourceBundleHolder()
						.isResourceBundleDefined();
				if (isResourceBundleDefined) {
					final UserMessage msg = createIdMessage(e);
					if (msg != null) {
						msg.setSeverity(severityAtt);
						facet.setValidationMessage(msg);
					}
				} else {
					readLocale(e);
					facet.setValidationMessage(getExplicitLocale(), e.getText());
				}
			} else if (n.equals(FacetParser.strings[97]) && !blocksCommitNotAllowed) {
				facet.getFacetValidation().setBlocksCommit(e.getTextTrim());
				continue;
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotRecognized(Severity.WARNING, element, name, n));
			}
		}
	}

	private void parseFacetChildren(final Facet facet, final Element element, final boolean allowObjectOSD) {
		final Attribute idx = SchemaConstants.OSD_ATTR_FACET_INDEX.readAttribute(element);
		if (idx != null) {
			facet.setFacetIndex(new Integer(idx.getValue()));
		}
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			final String name = child.getName();
			final Namespace namespace = child.getNamespace();
			if (SchemaConstants.XSD_NAMESPACE.equals(namespace) && FacetParser.strings[80].equals(name)) {
				parseChildren(child, facet);
			} else if (SchemaConstants.OSD_NAMESPACE.equals(namespace) && FacetParser.strings[81].equalsIgnoreCase(name)) {
				final boolean isResourceBundleDefined = getSchema().getResourceBundleHolder()
						.isResourceBundleDefined();
				if (isResourceBundleDefined) {
					final UserMessage msg = createIdMessage(child);
					if (msg != null) {
						facet.setValidationMessage(msg);
					}
					continue;
				}
				facet.setValidationMessage(parseLocale(child), child.getText());
			} else if (SchemaConstants.OSD_NAMESPACE.equals(namespace) && name.equalsIgnoreCase(FacetParser.strings[82])) {
				if (element.getChild(FacetParser.strings[79], SchemaConstants.OSD_NAMESPACE) != null) {
					addElementError(element);
					return;
				}
				parseSeverity(child, facet);
			} else if (SchemaConstants.OSD_NAMESPACE.equals(namespace) && name.equalsIgnoreCase(FacetParser.strings[78])) {
				parseSeverity(child, facet);
			} else if (SchemaConstants.XSD_NAMESPACE.equals(namespace) && FacetParser.strings[75].equals(name) && FacetParser.strings[72].equals(element.getName())) {
				// nop - ignore
			} else if (SchemaConstants.OSD_NAMESPACE.equals(namespace) && FacetParser.strings[76].equals(name)
					&& (FacetParser.strings[83].equals(element.getName()) || FacetParser.strings[77].equals(element.getName())
							|| FacetParser.strings[70].equals(element.getName()) || FacetParser.strings[71].equals(element.getName())
							|| FacetParser.strings[74].equals(element.getName()) || FacetParser.strings[73].equals(element.getName()))) {
				// nop - ignore
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotRecognized(Severity.INFO, element, FacetParser.strings[69],
						child.getQualifiedName()));
			}
		}
		addFacet2(facet, element);
	}

	private void parseDateTimeBound(final Element element) {
		parseDateBound(element, (byte) 13);
	}

	private void parseBoundTwoHelper(final Element element) {
		parseDateBound(element, (byte) 12);
	}

	private void parseBoundary(final FacetBoundary boundary, final Element element, final String name) {
		final Attribute value = SchemaConstants.XSD_ATTR_VALUE.readAttribute(element);
		if (value != null) {
			boundary.setRawBound(value.getValue());
		} else {
			final Attribute path = SchemaConstants.OSD_ATTR_PATH.readAttribute(element);
			if (path != null) {
				final Path pathValue = Path.parse(path.getValue());
				boundary.setPath(pathValue);
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Facet_AttributeMissing(Severity.ERROR, element, name, SchemaConstants.XSD_ATTR_VALUE,
						SchemaConstants.OSD_ATTR_PATH));
				return;
			}
		}
		parseFacetChildren(boundary, element, true);
	}

	private void parseMaxExclusive(final Element element) {
		parseBoundary(new FacetBoundaryMaxExclusive(), element, FacetParser.strings[68]);
	}

	private void parseMaxInclusive(final Element element) {
		parseBoundary(new FacetBoundaryMaxInclusive(), element, FacetParser.strings[65]);
	}

	private void parseMinExclusive(final Element element) {
		parseBoundary(new FacetBoundaryMinExclusive(), element, FacetParser.strings[92]);
	}

	private void parseMinInclusive(final Element element) {
		parseBoundary(new FacetBoundaryMinInclusive(), element, FacetParser.strings[0]);
	}

	private void parseBoundOne(final Element element) {
		parseDateBound(element, (byte) 15);
	}

	private void parseBoundTwo(final Element element) {
		parseDateBound(element, (byte) 14);
	}

	private void parseDateBound(final Element element, final byte boundType) {
		final String yearB = SchemaConstants.OSD_ATTR_YEAR_BOUND.getAttributeValue(element);
		final String monthB = SchemaConstants.OSD_ATTR_MONTH_BOUND.getAttributeValue(element);
		final String dayB = SchemaConstants.OSD_ATTR_DAY_BOUND.getAttributeValue(element);
		final String hourB = SchemaConstants.OSD_ATTR_HOUR_BOUND.getAttributeValue(element);
		final String minuteB = SchemaConstants.OSD_ATTR_MINUTE_BOUND.getAttributeValue(element);
		String secondB = SchemaConstants.OSD_ATTR_SECOND_BOUND.getAttributeValue(element);
		if (secondB == null) {
			secondB = "";
		}

		Path p = null;
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element subElement = (Element) it.next();
			if (subElement.getName().equals(FacetParser.strings[109])) {
				p = Path.parse(SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(subElement));
			}
		}
		FacetDuration duration;
		if (p != null) {
			duration = FacetDuration.create(boundType, p, new Integer(yearB).intValue(), new Integer(monthB).intValue(), new Integer(dayB).intValue(),
					new Integer(hourB).intValue(), new Integer(minuteB).intValue(), new Integer(secondB).intValue());
		} else {
			duration = FacetDuration.create(boundType, new Integer(yearB).intValue(), new Integer(monthB).intValue(), new Integer(dayB).intValue(),
					new Integer(hourB).intValue(), new Integer(minuteB).intValue(), new Integer(secondB).intValue());
		}
		parseFacetChildren(duration, element, true);
	}

	private void parseEnumerationValue(final Element enumElement) {
		final String attrValue = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(enumElement);
		if (attrValue == null) {
			getSchemaCompiler2().addSpecificCompilationWarning(buildMessagePath(enumElement, FacetParser.strings[50] + SchemaConstants.XSD_ATTR_VALUE.getName()
					+ FacetParser.strings[49] + enumElement.getQualifiedName() + FacetParser.strings[51]));
			return;
		}
		String value = attrValue.trim();

		if (this.nomenclature == null) {
			this.nomenclature = new Nomenclature();
		}
		if (value.equals(FacetParser.strings[52])) {
			value = null;
		}
		// prepare addition of enum entry
		final String label = SchemaConstants.OSD_ATTR_NOMENCLATURE_ITEM_LABEL.getAttributeValue(enumElement);
		UserMessage msg = null;
		final boolean isResourceBundleDefined = getSchema().getResourceBundleHolder()
				.isResourceBundleDefined();
		if (isResourceBundleDefined) {
			msg = findRefMessage(enumElement);
		} else {
			msg = buildMessage(enumElement, label);
		}
		boolean valid = true;
		final Attribute type = SchemaConstants.OSD_ATTR_NOMENCLATURE_ITEM_TYPE.readAttribute(enumElement);
		if (type != null) {
			final String attValue = type.getValue();
			if (SchemaConstants.XSD_ATTR_VALUE.isThisAttribute(attValue)) {
				if (msg != null) {
					NomenclatureBridge.addItemWithMessage(this.nomenclature, value, msg);
				} else {
					this.nomenclature.addItemValue(value, label);
				}
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Enumeration_ValueUnknown(Severity.WARNING, enumElement,
						SchemaConstants.XSD_ATTR_TYPE, attValue));
				valid = false;
			}
		} else {
			if (msg != null) {
				NomenclatureBridge.addItemWithMessage(this.nomenclature, value, msg);
			} else if (isResourceBundleDefined && !StringUtils.isEmpty(label)) {
				NomenclatureBridge.addItemWithMessage(this.nomenclature, value,
						UserMessageBridge.createLocalizedMessageFormString(label, this.context.getSchema().getModule().getLocales()));
			} else {
				this.nomenclature.addItemValue(value, label);
			}
		}
		if (valid) {
			this.nomenclature.setLastItemAsDefault(true);
		}
	}

	private UserMessageString buildMessage(final Element element, final String label) {
		final Map<Locale, String> localizedMessages = new HashMap<>();
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			final String name = child.getName();
			final Namespace namespace = child.getNamespace();
			if (SchemaConstants.XSD_NAMESPACE.equals(namespace) && FacetParser.strings[66].equals(name)) {
				collectLocalizedLabels(it, child, localizedMessages);
			}
		}
		if (localizedMessages.isEmpty()) {
			return null;
		}
		final UserMessageString msg = UserMessageBridge.UserMessageString(localizedMessages);
		if (!StringUtils.isEmpty(label)) {
			msg.setStringForDefault(label);
		}
		return msg;
	}

	private void collectLocalizedLabels(final Iterator it, final Element doc, final Map<Locale, String> labels) {
		for (final Iterator<Element> it1 = doc.getChildren().iterator(); it1.hasNext();) {
			final Element element = it1.next();
			final String name = element.getName();

			final Namespace ns = element.getNamespace();
			if (ns.equals(SchemaConstants.XSD_NAMESPACE) && name.equals(FacetParser.strings[15])) {
				final Locale locale = LocaleUtils.xsParseLocaleFromElement(element);
				final String text = StringUtils.collapse(element.getText());

				if (locale != null) {
					labels.put(locale, StringUtils.collapse(text));
				}
			}
		}
	}

	private UserMessageRefXML findRefMessage(final Element element) {
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			final String name = child.getName();
			final Namespace namespace = child.getNamespace();
			if (SchemaConstants.XSD_NAMESPACE.equals(namespace) && FacetParser.strings[110].equals(name)) {
				return buildRefMessage(it, child);
			}
		}
		return null;
	}

	private UserMessageRefXML buildRefMessage(final Iterator it, final Element ref) {
		for (final Iterator<Element> it1 = ref.getChildren().iterator(); it1.hasNext();) {
			final Element element = it1.next();
			final String name = element.getName();

			final Namespace ns = element.getNamespace();
			if (ns.equals(SchemaConstants.XSD_NAMESPACE) && name.equals(FacetParser.strings[108])) {
				final String id = element.getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName(), SchemaConstants.OSD_NAMESPACE);
				if (id == null) {
					continue;
				}
				final String propertiesName = getSchema().getResourceBundleHolder().getBundleBaseName();
				final ClassLoader cl = getSchema().getModule().getModuleClassLoader();
				return new UserMessageRefXML(Severity.INFO, id + "" + FacetParser.strings[107], propertiesName, null, cl);
			}
		}
		return null;
	}

	private void parseListEnumeration(final Element element) {
		final String path = SchemaConstants.OSD_ATTR_PATH.getAttributeValue(element);
		final FacetEnumeration enumeration = FacetEnumeration.createOnListPath(Path.parse(path));
		parseFacetChildren(enumeration, element, false);
	}

	private void parseNomenclatureEnumeration(final Element element) {
		FacetEnumeration enumeration = null;
		final Attribute pathAttribute = SchemaConstants.OSD_ATTR_PATH.readAttribute(element);
		if (pathAttribute != null) {
			final Path path = Path.parse(pathAttribute.getValue());
			enumeration = new FacetEnumOnNomenclaturePath(path);
			getSchemaCompiler2().addSpecificCompilationWarning(buildMessagePath(element, FacetParser.strings[89]));
		} else {
			getSchemaCompiler2().addSpecificCompilationWarning(buildMessagePath(element, FacetParser.strings[88]));
		}
		boolean enumValue = false;
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			if (child.getName().equals(FacetParser.strings[87])) {
				enumValue = true;
				parseEnumerationValue(child);
			}
		}

		if (enumValue) {
			if (enumeration != null) {
				getSchemaCompiler2().addSpecificCompilationError(buildMessagePath(element, FacetParser.strings[90] + SchemaConstants.OSD_ATTR_PATH
						+ FacetParser.strings[84] + FacetParser.strings[86] + FacetParser.strings[85] + FacetParser.strings[91]));
				return;
			}
			enumeration = buildEnumeration();
		}

		parseFacetChildren(enumeration, element, true);
	}

	private void parseExcludeSegment(final Element element) {
		final String minV = SchemaConstants.OSD_ATTR_MIN_VALUE.getAttributeValue(element);
		final String maxV = SchemaConstants.OSD_ATTR_MAX_VALUE.getAttributeValue(element);

		if ((minV == null) || (maxV == null)) {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_TwoAttributesMandatory(Severity.ERROR, element, FacetParser.strings[1],
					SchemaConstants.OSD_ATTR_MIN_VALUE, SchemaConstants.OSD_ATTR_MAX_VALUE));
		} else {
			final FacetExcludeSegment segment = new FacetExcludeSegment(minV, maxV);
			parseFacetChildren(segment, element, true);
		}
	}

	private void parseExcludeValue(final Element element) {
		final String value = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(element);
		if (value != null) {
			final FacetExcludeValue facet = new FacetExcludeValue(value);
			parseFacetChildren(facet, element, true);
		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_AttributeMandatory(Severity.ERROR, element, FacetParser.strings[54], SchemaConstants.XSD_ATTR_VALUE));
		}
	}

	private void parseFractionDigits(final Element element) {
		final String value = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(element);
		if (value != null) {
			final FacetFractionDigits facet = new FacetFractionDigits(new Integer(value).intValue());
			parseFacetChildren(facet, element, true);
		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_AttributeMandatory(Severity.ERROR, element, FacetParser.strings[41],
					SchemaConstants.XSD_ATTR_VALUE));
		}
	}

	private void parseTotalDigits(final Element element) {
		final String value = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(element);
		if (value != null) {
			final FacetTotalDigits facet = new FacetTotalDigits(new Integer(value).intValue());
			parseFacetChildren(facet, element, true);
		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_AttributeMandatory(Severity.ERROR, element, FacetParser.strings[64],
					SchemaConstants.XSD_ATTR_VALUE));
		}
	}

	private void parseLengthBoundary(final FacetLengthBound facet, final Element element, final String name) {
		final String value = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(element);
		if (value != null) {
			facet.setLengthBound(new Integer(value));
		} else {
			final Attribute path = SchemaConstants.OSD_ATTR_PATH.readAttribute(element);
			if (path != null) {
				final Path pathValue = Path.parse(path.getValue());
				facet.setPath(pathValue);
			} else {
				addMessage(CompilationMessages.get_Schema_FileLoading_Facet_AttributeMissing(Severity.ERROR, element, name, SchemaConstants.XSD_ATTR_VALUE,
						SchemaConstants.OSD_ATTR_PATH));
				return;
			}
		}
		parseFacetChildren(facet, element, true);
	}

	private void parseLength(final Element element) {
		parseLengthBoundary(new FacetLength(), element, FacetParser.strings[13]);
	}

	private void parseMaxLength(final Element element) {
		parseLengthBoundary(new FacetMaxLength(), element, FacetParser.strings[14]);
	}

	private void parseMinLength(final Element element) {
		parseLengthBoundary(new FacetMinLength(), element, FacetParser.strings[53]);
	}

	private void parseOResource(final Element element) {
		final String moduleNameCandidate = SchemaConstants.OSD_ATTR_MODULE_NAME.getAttributeValue(element);
		final String type = SchemaConstants.OSD_ATTR_RESOURCE_TYPE.getAttributeValue(element);
		final Module module = getSchemaCompiler2().getModule();
		final Attribute relativePathA = SchemaConstants.OSD_ATTR_RELATIVE_PATH.readAttribute(element);
		String relativePath = null;
		if (relativePathA != null) {
			relativePath = relativePathA.getValue();
		}
		final FacetOResource o = new FacetOResource(ModuleAlias.parse(moduleNameCandidate), module, OResourceType.forType(type), relativePath);
		parseFacetChildren(o, element, false);
	}

	private void parsePattern(final Element element) {
		final String value = SchemaConstants.XSD_ATTR_VALUE.getAttributeValue(element);

		final boolean isPattern = OSD_ATTR_DISPLAY.readAttribute(element) != null;
		final FacetPattern facet = FacetPattern.createFromStandardRegExp(value, isPattern, false);
		parseFacetChildren(facet, element, true);
	}

	private void parseEmailPattern(final Element element) {
		final Facet facet = new FacetPatternEmail();
		parseFacetChildren(facet, element, true);
	}

	protected void parseFacets(final Element element) {
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			parseFacet(child);
		}
	}

	private void parseFacet(final Element element) {
		final String name = element.getName();
		if (name.equalsIgnoreCase(FacetParser.strings[31])) {
			parseMinExclusive(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[32])) {
			parseMinInclusive(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[28])) {
			parseMaxExclusive(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[19])) {
			parseMaxInclusive(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[22])) {
			parseLength(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[35])) {
			parseMaxLength(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[30])) {
			parseMinLength(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[18])) {
			parseGenericFacet(element);
		}

		else if (name.equalsIgnoreCase(FacetParser.strings[39])) {
			parseScriptFacet(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[16])) {
			parseEnumerationFacet(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[36])) {
			parseNomenclatureFacet(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[24])) {
			parseTableReference(element);
		}

		else if (name.equalsIgnoreCase(FacetParser.strings[37])) {
			parseListEnumeration(element);
		}

		else if (name.equalsIgnoreCase(FacetParser.strings[27])) {
			parseNomenclatureEnumeration(element);
		}

		else if (name.equalsIgnoreCase(FacetParser.strings[21])) {
			parseOResource(element);
		}

		else if (name.equalsIgnoreCase(FacetParser.strings[38])) {
			parseExcludeSegment(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[26])) {
			parseExcludeValue(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[23])) {
			parseBoundTwoHelper(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[20])) {
			parseDateTimeBound(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[17])) {
			parseBoundTwo(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[34])) {
			parseBoundOne(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[29])) {
			parseBoundTwo(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[33])) {
			parseBoundOne(element);
		} else if (name.equalsIgnoreCase(FacetParser.strings[25])) {
			parseEmailPattern(element);
		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_Unknown(Severity.WARNING, element, name));
		}
	}

	private void parseGenericFacet(final Element facetElement) {
		final String value = SchemaConstants.OSD_ATTR_CLASS.getAttributeValue(facetElement);
		if (value == null) {
			addAttributeError(facetElement, SchemaConstants.OSD_ATTR_CLASS, false);
			return;
		}
		createGeneric(value, facetElement);
	}

	private void parseScriptFacet(final Element element) {
		final String className = ScriptConstraintGeneric.class.getName();
		final JavaBeanSpecification spec = new JavaBeanSpecification(className, getSchema().getModuleName());
		spec.registerDefaultClassForJavaBeanSpecificationProperty(FacetParser.strings[60], UserMessageLocalized.class.getName());
		spec.readPropertiesFromXmlElement(element, getSchemaCompiler2());
		final FacetGeneric facetGeneric = new FacetGeneric(spec);
		addFacet2(facetGeneric, element);
	}

	private void parseEnumerationFacet(final Element facetElement) {
		final String value = SchemaConstants.OSD_ATTR_CLASS.getAttributeValue(facetElement);
		if (value == null) {
			addAttributeError(facetElement, SchemaConstants.OSD_ATTR_CLASS, false);
			return;
		}
		createGenericOnEnumeration(value, facetElement);
	}

	private void parseNomenclatureFacet(final Element facetElement) {
		getSchemaCompiler2().addSpecificCompilationWarning(buildMessagePath(facetElement, FacetParser.strings[40]));
		final String value = SchemaConstants.OSD_ATTR_CLASS.getAttributeValue(facetElement);
		if (value == null) {
			addAttributeError(facetElement, SchemaConstants.OSD_ATTR_CLASS, false);
			return;
		}
		createGenericOnNomenclature(value, facetElement);
	}

	private void createGeneric(final String clazz, final Element facetElement) {
		final JavaBeanSpecification javaBean = new JavaBeanSpecification(clazz, getSchema().getModuleName());
		javaBean.readPropertiesFromXmlElement(facetElement, getSchemaCompiler2());
		final FacetGeneric facetGeneric = new FacetGeneric(javaBean);
		addFacet2(facetGeneric, facetElement);
	}

	private void createGenericOnEnumeration(final String clazz, final Element element) {
		final JavaBeanSpecification spec = new JavaBeanSpecification(clazz, getSchema().getModuleName());
		spec.readPropertiesFromXmlElement(element, getSchemaCompiler2());
		final FacetGenericOnEnumeration facet = new FacetGenericOnEnumeration(spec);
		addFacet2(facet, element);
	}

	private void createGenericOnNomenclature(final String clazz, final Element element) {
		final JavaBeanSpecification spec = new JavaBeanSpecification(clazz, getSchema().getModuleName());
		spec.readPropertiesFromXmlElement(element, getSchemaCompiler2());
		final FacetGenericOnNomenclature facet = new FacetGenericOnNomenclature(spec);
		addFacet2(facet, element);
	}

	private void parseTableReference(final Element element) {
		final String value = SchemaConstants.OSD_ATTR_CLASS.getAttributeValue(element);
		if (value != null) {
			addAttributeProblem(element, SchemaConstants.OSD_ATTR_CLASS, false);
			return;
		}
		final JavaBeanSpecification spec = new JavaBeanSpecification(TableRefSpec.class.getName(), getSchema().getModuleName());
		spec.registerDefaultClassForJavaBeanSpecificationProperty(SchemaConstants.OSD_ATTR_FILTER.getName(), TableRefPredicateFilter.class.getName());
		spec.registerDefaultClassForJavaBeanSpecificationProperty(FacetParser.strings[43], UserMessageLocalized.class.getName());
		spec.registerDefaultClassForJavaBeanSpecificationProperty(FacetParser.strings[42], TableRefValidationSpec.class.getName());
		spec.registerDefaultClassForJavaBeanSpecificationProperty(OSD_ATTR_DISPLAY.getName(), TableRefDisplayImpl.class.getName());
		spec.readPropertiesFromXmlElement(element, getSchemaCompiler2());
		final FacetOnTableReference f = new FacetOnTableReference(spec);
		addFacet2(f, element);
	}

	protected void parseEnumerationFacets(final Element element) throws DataConversionException {
		for (final Iterator it = element.getChildren().iterator(); it.hasNext();) {
			final Element child = (Element) it.next();
			parseEnumerationFacetItem(child);
		}
		if (this.nomenclature != null) {
			final FacetEnumeration facetEnumeration = buildEnumeration();
			addFacet2(facetEnumeration, element);
		}
	}

	private void parseEnumerationFacetItem(final Element child) throws DataConversionException {
		final String name = child.getName();
		if (name.equals(FacetParser.strings[4])) {
			parseEnumerationValue(child);
		} else if (name.equals(FacetParser.strings[5])) {
			parseMaxLength(child);

		} else if (name.equals(FacetParser.strings[6])) {
			parseLength(child);
		} else if (name.equals(FacetParser.strings[10])) {
			parseMinLength(child);
		} else if (name.equals(FacetParser.strings[7])) {
			parseMinInclusive(child);

		} else if (name.equals(FacetParser.strings[8])) {
			parseMinExclusive(child);

		} else if (name.equals(FacetParser.strings[2])) {
			parseMaxInclusive(child);

		} else if (name.equals(FacetParser.strings[9])) {
			parseMaxExclusive(child);

		} else if (name.equals(FacetParser.strings[12])) {
			parseFractionDigits(child);

		} else if (name.equals(FacetParser.strings[11])) {
			parseTotalDigits(child);

		} else if (name.equals(FacetParser.strings[3])) {
			parsePattern(child);

		} else {
			addMessage(CompilationMessages.get_Schema_FileLoading_Facet_Unknown(Severity.WARNING, child, name));
		}
	}

	private FacetEnumeration buildEnumeration() {
		boolean isLocalized = false;
		final Nomenclature toBuild = this.nomenclature;
		this.nomenclature = null;
		for (final Iterator it = toBuild.getItemsIterator(); it.hasNext();) {
			final NomenclatureItem item = (NomenclatureItem) it.next();
			if (item.isLocalized() || (item.getDefaultLabel() != null)) {
				isLocalized = true;
				break;
			}
		}

		FacetEnumeration facetEnumeration;
		if (isLocalized || getSchema().getResourceBundleHolder().isResourceBundleDefined()) {
			facetEnumeration = FacetEnumeration.createOnNomenclature(toBuild);
		} else {
			final List values = new ArrayList<>(toBuild.getSize());
			for (final Iterator it = toBuild.getItemsIterator(); it.hasNext();) {
				final NomenclatureItem item = (NomenclatureItem) it.next();
				values.add(item.getValue());
			}
			facetEnumeration = FacetEnumeration.createOnListConstant(values);
		}

		if (this.defaultMessage != null) {
			facetEnumeration.setValidationMessage(this.defaultMessage);
		}
		if (StringUtils.isNotEmpty(this.blocksCommit)) {
			facetEnumeration.getFacetValidation().setBlocksCommit(this.blocksCommit);
		}

		return facetEnumeration;
	}

	private void addFacet2(final Facet facet, final Element element) {
		if (getType().isComplexType() && !(facet instanceof FacetGeneric)) {
			getSchemaCompiler2().addSpecificCompilationError(buildMessagePath(element, FacetParser.strings[67]));
			return;
		}
		getType().addFacet(facet, getSchemaCompiler2());
	}

	static {
		strings = new String[] {
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				decodeString(decodeChars("")) };
	}

	/**
	 * Converts a string to a char array; when the array has fewer than two chars, its first char is XORed with <code>.</code>
	 * 
	 * @param str
	 * @return the char array
	 */
	private static char[] decodeChars(final String str) {
		final char[] array = str.toCharArray();
		if (array.length < 2) {
			array[0] ^= '.';
		}
		return array;
	}

	/**
	 * Decodes a string.
	 * 
	 * @param chars
	 * @return the decoded, interned string
	 */
	private static String decodeString(final char[] chars) {
		for (int i = 0, length = chars.length; i < length; ++i) {
			switch (i % 5) {
				case 0:
					chars[i] ^= '\u0005';
					break;
				case 1:
					chars[i] ^= '|';
					break;
				case 2:
					chars[i] ^= '\u0012';
					break;
				case 3:
					chars[i] ^= 'j';
					break;
				default:
					chars[i] ^= '.';
					break;
			}
		}
		return new String(chars).intern();
	}
}
