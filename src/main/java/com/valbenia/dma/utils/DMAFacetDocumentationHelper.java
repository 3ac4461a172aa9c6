/*
 * Builds the localized constraints block shown in a documentation pane for a data-model node.
 * addConstraintsDocumentation asks getConstraintsDescriptions for one rich-HTML string per
 * constraint found on the node, then joins them with separators from the encodedStrings table and
 * adds the result to the pane as one block. Each collector reads one kind of inherited constraint
 * from the node: schema facets, dynamic boundaries and lengths, excluded values and segments,
 * enumeration and nomenclature paths, rule-backed constraints and validation rules.
 * getRuleDescription turns a rule class into linked text. The static flag DMAHelper.debugMode is
 * read by several methods and changes which entries are kept and when loops stop.
 */
package com.valbenia.dma.utils;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.BoundaryBean;
import com.valbenia.dma.beans.BoundaryDynamicBean;
import com.valbenia.dma.beans.EnumerationItemBean;
import com.valbenia.dma.beans.ExcludeSegmentBean;
import com.valbenia.dma.beans.ExcludeValueBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DMAFacetDocumentationHelper {

  /**
   * Filled once when the class loads: each entry goes through toXorChars and then decodeString.
   * Methods use the entries only by index, so inserting, removing or reordering entries changes
   * the text placed around every constraint that reads that index.
   */
  private static final String[] encodedStrings = new String[] {

          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),
          decodeString(toXorChars("")),

  };

  /**
   * Adds nothing when the node has no constraint descriptions. With exactly one description and
   * debug mode off, that description is added on its own. Otherwise the entries are wrapped:
   * encodedStrings[11] first, then [12] before and [9] after each entry, then [10] at the end. For
   * example, three descriptions a, b and c produce [11][12]a[9][12]b[9][12]c[9][10].
   */
  protected static void addConstraintsDocumentation(DmpEntity node, UIBuilder uiBuilder,
                                                    UIFormLabelSpec.DocumentationPane pane) {

    // Debug mode is read once here, so the single-entry check and the loop below both see the same
    // value.
    final boolean all = DMAHelper.debugMode;

    // Collect the descriptions of all constraints of the node.
    List constraintsDescriptions = getConstraintsDescriptions(node, uiBuilder);
    // An empty list means no collector found a constraint, so the pane gets no constraints block
    // at all.
    if (constraintsDescriptions.isEmpty()) {
      return;
    }
    StringBuilder descriptionBuilder = new StringBuilder();
    // The single-entry shortcut skips the wrapping separators, so one constraint is shown as plain
    // text and not as a one-item list.
    if (constraintsDescriptions.size() == 1) {
      descriptionBuilder.append(constraintsDescriptions.get(0));
      if (!all) {
        pane.addBlock(CommonMessages.get_Adaptation_Node_Constraints(), descriptionBuilder.toString());
        return;
      }
    }

    // Reached with two or more descriptions, or with any count when debug mode is on.
    descriptionBuilder.append(encodedStrings[11]);
    for (int i = 0; i < constraintsDescriptions.size(); i++) {
      {
        descriptionBuilder.append(encodedStrings[12]);
      }
      descriptionBuilder.append(constraintsDescriptions.get(i));
      descriptionBuilder.append(encodedStrings[9]);
      // In debug mode the loop ends after the first description, so the wrapped text holds one
      // entry whatever the list size.
      if (all) {
        break;
      }
    }
    // The closing separator is added after the loop in every case that reaches it, including the
    // debug case that broke out early.
    descriptionBuilder.append(encodedStrings[10]);
    pane.addBlock(CommonMessages.get_Adaptation_Node_Constraints(), descriptionBuilder.toString());

  }

  /**
   * Calls each collector in turn; every collector appends zero or more strings to the shared
   * results list, so the order of these calls is the order in which constraints appear in the
   * pane. The list holds the rich-HTML strings returned by VM.dispatch.formatStringToRichHTML and
   * is empty when no collector adds anything.
   */
  private static List getConstraintsDescriptions(DmpEntity node, UIBuilder uiBuilder) {
    List results = new ArrayList();
    addXsLengthDocumentation(node, uiBuilder, results);
    addXsMaxLengthDocumentation(node, uiBuilder, results);
    addXsMinLengthDocumentation(node, uiBuilder, results);
    addXsPatternDocumentation(node, uiBuilder, results);
    addXsFractionDigitDocumentation(node, uiBuilder, results);
    addXsTotalDigitDocumentation(node, uiBuilder, results);
    addXsEnumerationDocumentation(node, uiBuilder, results);
    addXsMinBoundaryDocumentation(node, uiBuilder, results);
    addXsMaxBoundaryDocumentation(node, uiBuilder, results);
    addOsdMinBoundaryDocumentation(node, uiBuilder, results);
    addOsdMaxBoundaryDocumentation(node, uiBuilder, results);
    addOsdLengthDocumentation(node, uiBuilder, results);
    addOsdMaxLengthDocumentation(node, uiBuilder, results);
    addOsdMinLengthDocumentation(node, uiBuilder, results);
    addExcludedValuesDocumentation(node, uiBuilder, results);
    addOsdExcludeSegmentDocumentation(node, uiBuilder, results);
    addConstraintNomenclaturePathDocumentation(node, uiBuilder, results);
    addConstraintEnumerationPathDocumentation(node, uiBuilder, results);
    addConstraintDocumentation(node, uiBuilder, results);
    addConstraintOnTableDocumentation(node, uiBuilder, results);
    addConstraintEnumerationDocumentation(node, uiBuilder, results);
    addConstraintNomenclatureDocumentation(node, uiBuilder, results);
    addValidationRuleDocumentation(node, uiBuilder, results);

    return results;
  }

  /**
   * Adds one entry for an inherited fixed-length facet: the localized length label, a space, the
   * localized equal operator, encodedStrings[23] and the facet value, converted to rich HTML.
   * Skips when the facet is missing or its value is empty.
   */
  private static void addXsLengthDocumentation(DmpEntity node,
                                               UIBuilder uiBuilder,
                                               List results) {
    FacetBean facet = node.getInheritedFacetXsLength();
    if (facet == null) {
      return;
    }
    // An empty value has nothing to show, so an entry that would end in a bare operator is never
    // produced.
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_Equal().formatMessage(uiBuilder.getLocale()) + encodedStrings[23]
            + facet.getValue()
            + "";
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Same shape as the fixed-length entry but with the less-or-equal operator and
   * encodedStrings[18] before the value; skipped on a missing facet or an empty value.
   */
  private static void addXsMaxLengthDocumentation(DmpEntity node,
                                                  UIBuilder uiBuilder,
                                                  List results) {
    FacetBean facet = node.getInheritedFacetXsMaxLength();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_LessOrEqualThan().formatMessage(uiBuilder.getLocale())
            + encodedStrings[18] + facet.getValue()
            + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Same shape as the fixed-length entry but with the greater-or-equal operator and
   * encodedStrings[0] before the value; skipped on a missing facet or an empty value.
   */
  private static void addXsMinLengthDocumentation(DmpEntity node,
                                                  UIBuilder uiBuilder,
                                                  List results) {
    FacetBean facet = node.getInheritedFacetXsMinLength();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_GreaterOrEqualThan().formatMessage(uiBuilder.getLocale())
            + encodedStrings[0] + facet.getValue()
            + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * The pattern value is passed as an argument to the localized pattern message, so the message
   * decides where the pattern appears in the sentence.
   */
  private static void addXsPatternDocumentation(DmpEntity node,
                                                UIBuilder uiBuilder,
                                                List results) {
    FacetBean facet = node.getInheritedFacetXsPattern();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String descriptionLabel = EbxMessages.get_Facet_Pattern(facet.getValue()).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * The fraction-digit count is passed as an argument to its localized message; skipped on a
   * missing facet or an empty value.
   */
  private static void addXsFractionDigitDocumentation(DmpEntity node,
                                                      UIBuilder uiBuilder,
                                                      List results) {
    FacetBean facet = node.getInheritedFacetXsFractionDigit();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String descriptionLabel =
            EbxMessages.get_Facet_FractionDigits(facet.getValue()).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * The total-digit count is passed as an argument to its localized message; skipped on a missing
   * facet or an empty value.
   */
  private static void addXsTotalDigitDocumentation(DmpEntity node,
                                                   UIBuilder uiBuilder,
                                                   List results) {
    FacetBean facet = node.getInheritedFacetXsTotalDigit();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String descriptionLabel =
            EbxMessages.get_Facet_TotalDigits(facet.getValue()).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Joins the enumeration item values with encodedStrings[17] and passes the joined text to the
   * localized enumeration message. Nothing is added when the list is null or empty, or when no
   * item has a value.
   */
  private static void addXsEnumerationDocumentation(DmpEntity node,
                                                    UIBuilder uiBuilder,
                                                    List results) {

    final boolean all = DMAHelper.debugMode;

    List enumeration = node.getInheritedXsEnumeration();
    if (enumeration == null) {
      return;
    }
    if (enumeration.isEmpty()) {
      return;
    }

    StringBuilder enumerationBuilder = new StringBuilder();

    boolean first = true;
    boolean atLeast = false;
    // Outside debug mode a separator goes before every item except the first, even before items
    // whose value is empty. For example, values A, empty and B give A[17][17]B: A is appended with
    // no separator, the empty item adds only a separator, and B adds a separator and then B.
    for (Iterator iter = enumeration.iterator(); iter.hasNext(); ) {
      if (first) {
        first = false;
        if (all) {
          enumerationBuilder.append(encodedStrings[17]);
        }
      } else {
        enumerationBuilder.append(encodedStrings[17]);
      }

      EnumerationItemBean value = (EnumerationItemBean) iter.next();
      // In debug mode the first item is appended even when empty and the loop stops, so at most
      // one value is collected.
      if (!StringUtils.isEmpty(value.getValue()) || all) {
        atLeast = true;
        enumerationBuilder.append(value.getValue());
        if (all) {
          break;
        }
      }
    }
    // atLeast stays false only when every value was empty, and then nothing is added. In debug
    // mode the method also returns here, so no enumeration entry reaches the results.
    if (atLeast) {
      enumerationBuilder.append("");//$NON-NLS-1$
      if (all) {
        return;
      }
    } else {
      return;
    }

    String descriptionLabel =
            EbxMessages.get_Facet_Enum_Constant(enumerationBuilder.toString()).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Describes the inherited schema minimum. An exclusive boundary gives the greater-than message
   * followed by encodedStrings[1] and the value. An inclusive one gives greater-or-equal followed
   * by encodedStrings[2]. Skips when the boundary, its value bean or the value text is missing.
   */
  private static void addXsMinBoundaryDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {
    BoundaryBean boundary = node.getInheritedFacetXsMinBoundary();
    if (boundary == null) {
      return;
    }
    FacetBean value = boundary.getValue();
    if (value == null) {
      return;
    }
    if (StringUtils.isEmpty(value.getValue())) {
      return;
    }

    String constraint;

    if (boundary.isExclusive()) {
      constraint =
              DMAMessages.get_Dma_Node_Documentation_Operator_GreaterThan().formatMessage(uiBuilder.getLocale())
                      + encodedStrings[1] + value.getValue()
                      + "";//$NON-NLS-1$
      // In debug mode the exclusive text is built but not added, and it is then replaced by the
      // inclusive text below, so only the greater-or-equal form reaches the results.
      if (!DMAHelper.debugMode) {
        results.add(VM.dispatch.formatStringToRichHTML(constraint));
        return;
      }
    }

    constraint =
            DMAMessages.get_Dma_Node_Documentation_Operator_GreaterOrEqualThan().formatMessage(uiBuilder.getLocale())
                    + encodedStrings[2] + value.getValue()
                    + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));

  }

  /**
   * Describes the inherited schema maximum. An exclusive boundary gives the less-than message
   * followed by encodedStrings[21]. An inclusive one gives less-or-equal followed by
   * encodedStrings[20]. In debug mode an exclusive boundary ends up showing only the inclusive
   * form.
   */
  private static void addXsMaxBoundaryDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {
    BoundaryBean boundary = node.getInheritedFacetXsMaxBoundary();
    if (boundary == null) {
      return;
    }
    FacetBean value = boundary.getValue();
    if (value == null) {
      return;
    }
    if (StringUtils.isEmpty(value.getValue())) {
      return;
    }

    String constraint;

    if (boundary.isExclusive()) {
      constraint =
              DMAMessages.get_Dma_Node_Documentation_Operator_LessThan().formatMessage(uiBuilder.getLocale())
                      + encodedStrings[21] + value.getValue()
                      + "";//$NON-NLS-1$
      if (!DMAHelper.debugMode) {
        results.add(VM.dispatch.formatStringToRichHTML(constraint));
        return;
      }
    }

    constraint =
            DMAMessages.get_Dma_Node_Documentation_Operator_LessOrEqualThan().formatMessage(uiBuilder.getLocale())
                    + encodedStrings[20] + value.getValue()
                    + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));

  }

  /**
   * Same logic as the schema minimum, but reads the inherited dynamic boundary bean. It uses
   * encodedStrings[13] for the exclusive form and [14] for the inclusive form.
   */
  private static void addOsdMinBoundaryDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {
    BoundaryDynamicBean boundary = node.getInheritedFacetOsdMinBoundary();
    if (boundary == null) {
      return;
    }
    FacetBean value = boundary.getValue();
    if (value == null) {
      return;
    }
    if (StringUtils.isEmpty(value.getValue())) {
      return;
    }

    String constraint;

    if (boundary.isExclusive()) {
      constraint =
              DMAMessages.get_Dma_Node_Documentation_Operator_GreaterThan().formatMessage(uiBuilder.getLocale())
                      + encodedStrings[13] + value.getValue()
                      + "";//$NON-NLS-1$
      // Outside debug mode the exclusive form is added and the method returns before the inclusive
      // text is built.
      if (!DMAHelper.debugMode) {
        results.add(VM.dispatch.formatStringToRichHTML(constraint));
        return;
      }
    }

    constraint =
            DMAMessages.get_Dma_Node_Documentation_Operator_GreaterOrEqualThan().formatMessage(uiBuilder.getLocale())
                    + encodedStrings[14] + value.getValue()
                    + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));

  }

  /**
   * Same logic as the schema maximum, but reads the inherited dynamic boundary bean. It uses
   * encodedStrings[15] for the exclusive form and [16] for the inclusive form.
   */
  private static void addOsdMaxBoundaryDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {
    BoundaryDynamicBean boundary = node.getInheritedFacetOsdMaxBoundary();
    if (boundary == null) {
      return;
    }
    FacetBean value = boundary.getValue();
    if (value == null) {
      return;
    }
    if (StringUtils.isEmpty(value.getValue())) {
      return;
    }

    String constraint;

    if (boundary.isExclusive()) {
      constraint =
              DMAMessages.get_Dma_Node_Documentation_Operator_LessThan().formatMessage(uiBuilder.getLocale())
                      + encodedStrings[15] + value.getValue()
                      + "";//$NON-NLS-1$
      if (!DMAHelper.debugMode) {
        results.add(VM.dispatch.formatStringToRichHTML(constraint));
        return;
      }
    }

    constraint =
            DMAMessages.get_Dma_Node_Documentation_Operator_LessOrEqualThan().formatMessage(uiBuilder.getLocale())
                    + encodedStrings[16] + value.getValue()
                    + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));

  }

  /**
   * Same shape as the schema fixed-length entry, but reads the inherited dynamic length facet and
   * puts encodedStrings[22] before the value.
   */
  private static void addOsdLengthDocumentation(DmpEntity node,
                                                UIBuilder uiBuilder,
                                                List results) {
    FacetBean facet = node.getInheritedFacetOsdLength();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_Equal().formatMessage(uiBuilder.getLocale()) + encodedStrings[22]
            + facet.getValue()
            + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Same shape as the schema maximum-length entry, but reads the inherited dynamic facet and puts
   * encodedStrings[7] before the value.
   */
  private static void addOsdMaxLengthDocumentation(DmpEntity node,
                                                   UIBuilder uiBuilder,
                                                   List results) {
    FacetBean facet = node.getInheritedFacetOsdMaxLength();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_LessOrEqualThan().formatMessage(uiBuilder.getLocale())
            + encodedStrings[7] + facet.getValue()
            + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Same shape as the schema minimum-length entry, but reads the inherited dynamic facet and puts
   * encodedStrings[8] before the value.
   */
  private static void addOsdMinLengthDocumentation(DmpEntity node,
                                                   UIBuilder uiBuilder,
                                                   List results) {
    FacetBean facet = node.getInheritedFacetOsdMinLength();
    if (facet == null) {
      return;
    }
    if (StringUtils.isEmpty(facet.getValue())) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Length().formatMessage(uiBuilder.getLocale())
            + " "//$NON-NLS-1$
            + EbxMessages.get_Facet_Operator_GreaterOrEqualThan().formatMessage(uiBuilder.getLocale())
            + encodedStrings[8] + facet.getValue()
            + "";//$NON-NLS-1$
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Joins the excluded values with encodedStrings[19] and passes the joined text to the localized
   * exclude-value message. The separator and debug rules match the enumeration collector. For
   * example, excluded values 0, empty and 9 give 0[19][19]9.
   */
  private static void addExcludedValuesDocumentation(DmpEntity node,
                                                     UIBuilder uiBuilder,
                                                     List results) {

    final boolean all = DMAHelper.debugMode;

    List exludedValues = node.getInheritedExcludedValues();
    if (exludedValues == null) {
      return;
    }
    if (exludedValues.isEmpty()) {
      return;
    }
    StringBuilder excludeBuilder = new StringBuilder();

    boolean first = true;
    boolean atLeast = false;
    for (Iterator iter = exludedValues.iterator(); iter.hasNext(); ) {
      if (first) {
        first = false;
        if (all) {
          excludeBuilder.append(encodedStrings[19]);
        }
      } else {
        excludeBuilder.append(encodedStrings[19]);
      }

      // Each list element is cast to ExcludeValueBean, and its excluded-value facet supplies the
      // text.
      FacetBean facet = ((ExcludeValueBean) iter.next()).getExcludedValue();
      if (!StringUtils.isEmpty(facet.getValue()) || all) {
        atLeast = true;
        excludeBuilder.append(facet.getValue());
        if (all) {
          break;
        }
      }
    }

    // When no excluded value had text, nothing is added. In debug mode the method returns here as
    // well, so no excluded-values entry is produced.
    if (atLeast) {
      excludeBuilder.append("");//$NON-NLS-1$
      if (all) {
        return;
      }
    } else {
      return;
    }

    String descriptionLabel =
            EbxMessages.get_Facet_ExcludeValue(excludeBuilder.toString()).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Adds one entry naming the excluded segment's minimum and maximum, passed in that order to the
   * localized message.
   */
  private static void addOsdExcludeSegmentDocumentation(DmpEntity node,
                                                        UIBuilder uiBuilder,
                                                        List results) {
    ExcludeSegmentBean excludeSegment = node.getInheritedFacetOsdExcludeSegment();
    if (excludeSegment == null) {
      return;
    }
    // Both bounds must be non-empty; a segment with only one bound produces no entry.
    if (StringUtils.isEmpty(excludeSegment.getMinValue()) || StringUtils.isEmpty(excludeSegment.getMaxValue())) {
      return;
    }

    String descriptionLabel =
            EbxMessages.get_Facet_ExcludeSegment(excludeSegment.getMinValue(), excludeSegment.getMaxValue())
                    .formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Adds one entry naming the inherited enumeration path, or nothing when the path is empty.
   */
  private static void addConstraintEnumerationPathDocumentation(DmpEntity node,
                                                                UIBuilder uiBuilder,
                                                                List results) {
    String path = node.getInheritedConstraintEnumerationPath();
    if (StringUtils.isEmpty(path)) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Enum_Path(path).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(constraint));
  }

  /**
   * Adds one entry naming the inherited nomenclature path, or nothing when the path is empty.
   * getConstraintsDescriptions calls it before the enumeration-path collector.
   */
  private static void addConstraintNomenclaturePathDocumentation(DmpEntity node,
                                                                 UIBuilder uiBuilder,
                                                                 List results) {
    String path = node.getInheritedConstraintNomenclaturePath();
    if (StringUtils.isEmpty(path)) {
      return;
    }
    String constraint = EbxMessages.get_Facet_Nomenclature_Path(path).formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(constraint));

  }

  /**
   * Adds one entry per inherited constraint that getRuleDescription can describe, each wrapped in
   * the localized constraint label. A null list adds nothing.
   */
  private static void addConstraintDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {

    final boolean all = DMAHelper.debugMode;

    List constraints = node.getInheritedConstraints();
    if (constraints == null) {
      return;
    }
    for (Iterator iter = constraints.iterator(); iter.hasNext(); ) {
      JBSJavaBeanSpec constraint = (JBSJavaBeanSpec) iter.next();
      // Outside debug mode null specs and specs without a description are skipped, and the loop
      // goes on to the next one.
      if (constraint == null && !all) {
        continue;
      }
      String constraintLabel = getRuleDescription(node, uiBuilder, constraint);
      if (StringUtils.isEmpty(constraintLabel) && !all) {
        continue;
      }
      String descriptionLabel = DMAMessages.get_Dma_Node_Documentation_Constraint_Label(constraintLabel)
              .formatMessage(uiBuilder.getLocale());
      results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
      // In debug mode the first element is processed without those checks and the loop stops after
      // it, so at most one entry is added.
      if (all) {
        break;
      }
    }
  }

  /**
   * Same as the node-constraint collector, but reads the constraints declared on the table and
   * wraps each description in the table-constraint label.
   */
  private static void addConstraintOnTableDocumentation(DmpEntity node,
                                                        UIBuilder uiBuilder,
                                                        List results) {

    final boolean all = DMAHelper.debugMode;

    List constraints = node.getInheritedConstraintsOnTable();
    if (constraints == null) {
      return;
    }
    for (Iterator iter = constraints.iterator(); iter.hasNext(); ) {
      JBSJavaBeanSpec constraint = (JBSJavaBeanSpec) iter.next();
      if (constraint == null && !all) {
        continue;
      }
      String constraintLabel = getRuleDescription(node, uiBuilder, constraint);
      if (StringUtils.isEmpty(constraintLabel) && !all) {
        continue;
      }
      String descriptionLabel =
              DMAMessages.get_Dma_Node_Documentation_ConstraintOnTable_Label(constraintLabel)
                      .formatMessage(uiBuilder.getLocale());
      results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
      if (all) {
        break;
      }
    }
  }

  /**
   * Adds a single entry for the inherited enumeration constraint when it exists and
   * getRuleDescription returns non-empty text; debug mode has no effect here.
   */
  private static void addConstraintEnumerationDocumentation(DmpEntity node,
                                                            UIBuilder uiBuilder,
                                                            List results) {
    JBSJavaBeanSpec constraint = node.getInheritedConstraintEnumeration();
    if (constraint == null) {
      return;
    }
    String constraintLabel = getRuleDescription(node, uiBuilder, constraint);
    if (StringUtils.isEmpty(constraintLabel)) {
      return;
    }
    String descriptionLabel =
            DMAMessages.get_Dma_Node_Documentation_ConstraintEnumeration_Label(constraintLabel)
                    .formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Adds a single entry for the inherited nomenclature constraint under the same conditions as the
   * enumeration constraint.
   */
  private static void addConstraintNomenclatureDocumentation(DmpEntity node,
                                                             UIBuilder uiBuilder,
                                                             List results) {
    JBSJavaBeanSpec constraint = node.getInheritedConstraintNomenclature();
    if (constraint == null) {
      return;
    }
    String constraintLabel = getRuleDescription(node, uiBuilder, constraint);
    if (StringUtils.isEmpty(constraintLabel)) {
      return;
    }
    String descriptionLabel =
            DMAMessages.get_Dma_Node_Documentation_ConstraintNomenclature_Label(constraintLabel)
                    .formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Type nodes are skipped. For an element with one or more validation rules, a single generic
   * label is added whatever the rule count; the rules themselves are not listed.
   */
  private static void addValidationRuleDocumentation(DmpEntity node, UIBuilder uiBuilder, List results) {
    if (node.isType()) {
      return;
    }
    List validationRules = node.toElement().getValidationRules();
    if (validationRules == null || validationRules.isEmpty()) {
      return;
    }
    String descriptionLabel =
            DMAMessages.get_Dma_Node_Documentation_ValidationRules_Label().formatMessage(uiBuilder.getLocale());
    results.add(VM.dispatch.formatStringToRichHTML(descriptionLabel));
  }

  /**
   * Returns null when the spec has no class, when the class equals encodedStrings[4], or when the
   * node's data model has no rule for that class. Otherwise it returns the rule's display name
   * placed between encodedStrings[5], a popup URI, encodedStrings[6] and a closing
   * encodedStrings[3].
   */
  protected static String getRuleDescription(DmpEntity node, UIBuilder uiBuilder, JBSJavaBeanSpec spec) {
    String clazz = spec.getOsdClass();
    if (StringUtils.isEmpty(clazz)) {
      return null;
    }
    if (clazz.equals(encodedStrings[4])) {
      return null;
    }

    DmpComponentLibrary rule = node.getDataModel().getRule(clazz);
    if (rule == null) {
      return null;
    }
    // The rule's own name is the fallback. It is replaced only when the rule has a description
    // with a non-empty documentation label for the builder's locale.
    String ruleName = rule.getName();
    Label label = rule.getDescription();
    if (label != null) {
      LabelForLocale localizedLabel = label.getLocalizedDocumentation(uiBuilder.getLocale());
      if (localizedLabel != null) {
        String txt = localizedLabel.getLabel();
        if (!StringUtils.isEmpty(txt)) {
          ruleName = txt;
        }
      }
    }
    StringBuilder buf = new StringBuilder();
    // A component bound to the builder's session produces the URI. Scope and functional category
    // are set before the record is selected and before getURIWithParameters is read, so the URI
    // carries all three settings.
    final UIHttpManagerComponent uiHttpManagerComponent = UIHttpManagerComponentBridge.create(uiBuilder.getSession(),
                                                                                              uiBuilder);
    uiHttpManagerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
    UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getModelingDMA(),
                                                       uiHttpManagerComponent);
    uiHttpManagerComponent.selectInstanceOrOccurrence(rule.getRecord());

    // The URI goes through UIInternalPopupFactory.getLargeSize first and then through
    // TextUtils.replaceDoubleQuoteByHtmlQuote, and the result sits between encodedStrings[5] and
    // [6].
    buf.append(encodedStrings[5]
            + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(uiHttpManagerComponent.getURIWithParameters()))
            + encodedStrings[6]);
    buf.append(ruleName);
    buf.append(encodedStrings[3]);

    return buf.toString();
  }

  /**
   * Turns the string into a char array. When the array holds a single char, that char is XORed
   * with 72. Arrays of two or more chars are returned unchanged.
   */
  private static char[] toXorChars(String encoded) {
    char[] bytes = encoded.toCharArray();
    if (bytes.length < 2) {
      bytes[0] = (char) (bytes[0] ^ 72);
    }
    return bytes;
  }

  /**
   * XORs each char of the array in place with one of five key chars chosen by position modulo 5.
   * For example, position 7 gives 7 % 5 = 2 and is XORed with 'x'. The result is interned, so
   * equal decoded strings share one instance.
   */
  private static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; ++i) {
      char c;
      switch (i % 5) {
        case 0:
          c = '~';
          break;
        case 1:
          c = 'u';
          break;
        case 2:
          c = 'x';
          break;
        case 3:
          c = 127;
          break;
        default:
          c = 'H';
      }
      chars[i] = (char) (chars[i] ^ c);
    }
    return new String(chars).intern();
  }

}
