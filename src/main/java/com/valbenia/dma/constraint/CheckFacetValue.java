/*
 * Validates the values typed into the data-model meta-model. checkOccurrence compares the path of
 * the validated node, or of its parent, against MetaModel_All constants and hands the value to
 * exactly one check. The numeric facet checks first require a non-negative integer through
 * checkPositiveValue, then compare it with the matching facet inherited by the record, read
 * through DmpEntity. Path facets are resolved against the model, patterns are compiled as Java
 * regexes, XPath predicates are parsed, and bound values are parsed into the field's type by
 * getTypedValue before TypeBridge compares them. Problems are reported through the context's
 * addMessage or addError, and the only shared state is the static sentinel that checkMaxOccurs
 * compares against.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.base.schema.definition.TypeHelper;
import com.daldador.base.schema.path.DescendantOrSelfPath;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.beans.BoundaryBean;
import com.valbenia.dma.beans.ExcludeSegmentBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.view.xpath.MalformedXPathPredicateException;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Validates the values of occurrences, facets and facet paths of the data model meta-model.
 * The check applied depends on the path of the validated node.
 */
public final class CheckFacetValue implements Constraint
{
    /**
     * Built once at class load by running xorChars and then xorToString. checkMaxOccurs accepts
     * any value equal to this string without checking it further.
     */
    private static String maxOccursSentinel = xorToString(xorChars(""));

    /**
     * Holds no state, and setup does not configure anything, so every check depends only on its
     * arguments and the validation context.
     */
    public CheckFacetValue()
    {
    }

    /**
     * Dispatches on the path, and the first matching branch wins, so the order of the branches
     * matters. Most facet values sit one level below their facet node, so those branches compare
     * the parent's path. The dynamic and path-valued facets use startsWith on the node's own path,
     * which also matches nodes nested beneath them. Path.SELF.add puts the adaptation path in the
     * same relative form as the MetaModel_All constants so that equals and startsWith can compare
     * them. A null value means nothing was entered, so nothing is checked.
     */
    @Override
    public void checkOccurrence(Object occ, ValueContextForValidation aContext) throws InvalidSchemaException
    {
        if (occ == null)
        {
            return;
        }
        TNode node = (TNode) aContext.getNode();
        // With no parent node every check is skipped, including the branches further down that
        // only look at the node's own path.
        TNode parentNode = (TNode) aContext.getNode(Path.PARENT);
        
        if (parentNode == null)
        {
            return;
        }
        
        
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._MinOccurs))
        {
            checkMinOccurs(occ, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._MaxOccurs))
        {
            checkMaxOccurs(occ, aContext);
            return;
        }
        // The record metadata is read once here and shared by the five digit and length checks
        // that follow, each of which reads inherited facets from it.
        DmpEntity metaRecord = DmpFactory.newEntityForRead(aContext);
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit))
        {
            checkXsFractionDigit(occ, metaRecord, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit))
        {
            checkXsTotalDigit(occ, metaRecord, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength))
        {
            checkXsLength(occ, metaRecord, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength))
        {
            checkXsMinLength(occ, metaRecord, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength))
        {
            checkXsMaxLength(occ, metaRecord, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsPattern))
        {
            checkXsPattern(occ, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        // startsWith matches the dynamic facet node and any node nested under it, so every value
        // inside that group is validated as a path.
        if (Path.SELF.add(node.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPath))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePath))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath))
        {
            checkFacetPath(occ, aContext);
            return;
        }
        
        
        // The constant bounds are matched through the parent, like the simple facets above, and
        // the exclude-segment bounds below are matched on the node itself.
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants_Value))
        {
            checkXsMinConstants(occ, aContext);
            return;
        }
        if (Path.SELF.add(parentNode.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants_Value))
        {
            checkXsMaxConstants(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MinValue))
        {
            checkOsdExcludeSegmentMinValue(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MaxValue))
        {
            checkOsdExcludeSegmentMaxValue(occ, aContext);
            return;
        }
        if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_Value))
        {
            checkXPathExpression(occ, aContext);
            return;
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkFacetPath(Object occ, ValueContextForValidation aContext)
    {
        // The value must be a String path. A descendant-or-self path is accepted without being
        // resolved, and an indexed path is rejected because it points into a list. Any other path
        // must resolve to an element of the model: a relative path is resolved from the element of
        // the record being validated, and an absolute path from the model root.
        String stringValue = (String) occ;
        Path pathToAttribute = Path.parse(stringValue);
        if (pathToAttribute instanceof DescendantOrSelfPath)
        {
            return;
        }
        if (pathToAttribute.isIndexed())
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Constraint_CheckValue_PathToList());
            return;
        }
        
        DataModelElement attribute = null;
        
        // The model is read from the data set being validated, so absolute paths are looked up in
        // that same model.
        DmpModel dmpModel = DmpFactory.newModelForRead(aContext.getAdaptationInstance());
        
        if (pathToAttribute.isRelative())
        {
            // Finds the record currently under validation by its primary key in the context, so
            // that relative paths have a base element.
            Adaptation dataSetBeingValidated = aContext.getAdaptationTable().lookupAdaptationByPrimaryKey(aContext);
            DmpEntity preferredDataSetMetadata = DmpFactory.newEntityForRead(dataSetBeingValidated);
            // Type definitions are skipped, so relative paths on them are never resolved or
            // reported.
            if (preferredDataSetMetadata.isType())
            {
                return;
            }
            DmpElement preferredDataSetElement = preferredDataSetMetadata.toElement();
            
            // If the record's own element cannot be found again in its model, no base is available
            // for a relative path, so the value is accepted without a message.
            if (preferredDataSetElement.getDataModel().lookupElementFromAbsolutePath(Path.parse(preferredDataSetElement.getPath())) == null)
            {
                return;
            }

            attribute = dmpModel.lookupElementFromRelativePath(preferredDataSetElement, pathToAttribute);
        }
        else
        {
            attribute = dmpModel.lookupElementFromAbsolutePath(pathToAttribute);
        }
        // Reports the formatted path when neither the relative nor the absolute lookup finds an
        // element.
        if (attribute == null)
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Constraint_CheckValue_InvalidPath(pathToAttribute.format()));
            return;
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsPattern(Object occ, ValueContextForValidation aContext)
    {
        // Compiling with java.util.regex serves only as a syntax check and the compiled pattern is
        // discarded, so the value must be valid Java regex syntax.
        String stringValue = (String) occ;
        try
        {
            Pattern.compile(stringValue);
        }
        catch (PatternSyntaxException e)
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Facet_Pattern_Invalid());
            return;
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsLength(Object occ, DmpEntity metaRecord, ValueContextForValidation aContext)
    {

        // check its value is a positive integer
        if (!checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false))
            return;

        // check that it has the same value as inherited xsMinLength if any
        TNode nodeMinLength = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength))));
        // Only the inherited xsMinLength is compared here, and the min-length node is used only
        // for its label in the message.
        checkValuesEqual(occ, aContext, metaRecord.getInheritedFacetXsMinLength(), nodeMinLength);

    }

    /**
     * @param occ
     * @param inheritedFacet
     * @param nodeMinLength
     * @return
     */
    private boolean checkValuesEqual(Object occ, ValueContextForValidation aContext, FacetBean inheritedFacet, TNode nodeMinLength)
    {
        // Returns true when nothing is inherited or either side is not an integer, so only two
        // parsed integers that differ give the message and false. For example, inherited "5" and
        // value "7" add a ValuesNotEquals message naming the node's label and return false.
        if (inheritedFacet == null)
        {
            return true;
        }
        try
        {
            int inheritedValue = Integer.parseInt(inheritedFacet.getValue());
            int currentValue = Integer.parseInt((String) occ);
            if (inheritedValue != currentValue)
            {
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_ValuesNotEquals(nodeMinLength.getLabel()));
                return false;
            }

        }
        catch (NumberFormatException e)
        {
            // a value is empty or not an integer
        }
        return true;
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsMinLength(Object occ, DmpEntity metaRecord, ValueContextForValidation aContext)
    {
        // check its value is a positive integer
        if (!checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false))
            return;

        // check that its value is the same as inherited xsLength
        TNode nodeXsLength = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength))));
        // Stops on a length mismatch so that one value never gets two messages.
        if (!checkValuesEqual(occ, aContext, metaRecord.getInheritedFacetXsLength(), nodeXsLength))
        {
            return;
        }
        
        // check that its value is less than or equal to inherited xsMaxLength if any.
        TNode nodeMaxLength = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength))));
        // The value may equal the inherited maximum. For example, value "10" with inherited
        // xsMaxLength "8" gives 10 > 8 and adds LessOrEqualThan naming the max-length node, while
        // "8" with "8" passes.
        FacetBean inheritedFacetXsMaxLength = metaRecord.getInheritedFacetXsMaxLength();
        if (inheritedFacetXsMaxLength == null)
        {
            return;
        }
        try
        {
            int inheritedMaxLength = Integer.parseInt(inheritedFacetXsMaxLength.getValue());
            int currentMinLength = Integer.parseInt((String) occ);
            if (currentMinLength > inheritedMaxLength)
            {
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_LessOrEqualThan(nodeMaxLength.getLabel()));
            }
        }
        catch (NumberFormatException e)
        {
            // a value is empty or not an integer
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsMaxLength(Object occ, DmpEntity metaRecord, ValueContextForValidation aContext)
    {
        // check its value is a positive integer
        if (!checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false))
            return;

        // check that its value is the same as inherited xsLength
        TNode nodeXsLength = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength))));
        // Same ordering as checkXsMinLength: the equality to xsLength is checked first, and only
        // after it passes is the minimum compared.
        if (!checkValuesEqual(occ, aContext, metaRecord.getInheritedFacetXsLength(), nodeXsLength))
        {
            return;
        }
        
        // check that its value is greater or equal to xsMinLength if any.
        TNode nodeMinLength = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength))));
        FacetBean inheritedFacetXsMinLength = metaRecord.getInheritedFacetXsMinLength();
        if (inheritedFacetXsMinLength == null)
        {
            return;
        }
        try
        {
            int inheritedMinLength = Integer.parseInt(inheritedFacetXsMinLength.getValue());
            int currentMaxLength = Integer.parseInt((String) occ);
            // Fails only when the inherited minimum exceeds this maximum. For example, inherited
            // min "3" and value "2" give the GreaterOrEqualThan message.
            if (!(inheritedMinLength <= currentMaxLength))
            {
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(nodeMinLength.getLabel()));
            }
        }
        catch (NumberFormatException e)
        {
            // a value is empty or not an integer
        }
    }

    /**
     * check the string is a valid positive integer
     * @param occ
     * @param aContext
     * @param errorForNegativeValue
     * @return
     */
    private boolean checkPositiveValue(Object occ, ValueContextForValidation aContext, UserMessage errorForNegativeValue, boolean notNull)
    {
        // Expects a String. BigDecimal parses it first so that values too large for int can be
        // told apart from text that is not a number.
        String stringValue = (String) occ;
        try
        {
            BigDecimal bigDecimal = new BigDecimal(stringValue);
            // The range is tested on longValue, and the message always reports the range 0 to
            // Integer.MAX_VALUE. For example, "3000000000" parses as BigDecimal, its longValue
            // exceeds MAX_VALUE, and the message is NotInRange.
            if (bigDecimal.longValue() > Integer.MAX_VALUE || bigDecimal.longValue() < Integer.MIN_VALUE)
            {
                aContext.addMessage(UserMessages.get_Type_Integer_NotInRange(occ, new Integer(0), new Integer(Integer.MAX_VALUE)));
                return false;
            }

            // Decimal forms that BigDecimal accepts fail here. For example, "1.5" passes the range
            // test with longValue 1, then parseInt throws and the catch reports NotInteger.
            int intValue = Integer.parseInt(stringValue);
            // Negative values always fail, and zero fails only when notNull is true. For example,
            // "-1" and, with notNull set, "0" both add the caller's errorForNegativeValue.
            if (intValue < 0 || (notNull && intValue == 0))
            {
                aContext.addMessage(errorForNegativeValue);
                return false;
            }
            return true;
        }
        catch (NumberFormatException e)
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotInteger(occ));
            return false;
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsTotalDigit(Object occ, DmpEntity metaRecord, ValueContextForValidation aContext)
    {
        // Total digits must be strictly positive, so notNull is true and "0" is rejected, unlike
        // the other digit and length facets.
        if (!checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotStrictlyPositive(), true))
            return;

        TNode nodeFractionDigit = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit))));
        FacetBean inheritedFacetXsFractionDigit = metaRecord.getInheritedFacetXsFractionDigit();
        if (inheritedFacetXsFractionDigit == null)
        {
            return;
        }
        try
        {
            int inheritedFractionDigit = Integer.parseInt(inheritedFacetXsFractionDigit.getValue());
            int currentTotalDigit = Integer.parseInt((String) occ);
            // The inherited fraction digits may equal the total. For example, inherited fraction
            // "4" and total "3" give the GreaterOrEqualThan message naming the fraction-digit
            // node.
            if (!(inheritedFractionDigit <= currentTotalDigit))
            {
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(nodeFractionDigit.getLabel()));
            }
        }
        catch (NumberFormatException e)
        {
            // a value is empty or not an integer
        }
    }

    /**
     * @param occ
     * @param aContext
     */
    private void checkXsFractionDigit(Object occ, DmpEntity metaRecord, ValueContextForValidation aContext)
    {
        // Zero fraction digits are allowed because notNull is false.
        if (!checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false))
            return;

        FacetBean inheritedFacetXsTotalDigit = metaRecord.getInheritedFacetXsTotalDigit();
        TNode nodeTotalDigit = (TNode)
                aContext.getNode(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit))));
        if (inheritedFacetXsTotalDigit == null)
        {
            return;
        }
        try
        {
            int inheritedTotalDigit = Integer.parseInt(inheritedFacetXsTotalDigit.getValue());
            int currentFractionDigit = Integer.parseInt((String) occ);
            // For example, value "5" with inherited xsTotalDigit "4" gives 5 > 4 and adds
            // LessOrEqualThan naming the total-digit node.
            if (!(currentFractionDigit <= inheritedTotalDigit))
            {
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_LessOrEqualThan(nodeTotalDigit.getLabel()));
            }
        }
        catch (NumberFormatException e)
        {
            // a value is empty or not an integer
        }
    }

    /**
     * check minOccurs
     * 
     * min must be a positive integer
     * 
     * and if >1 in a non-relational model then maxOccurs must be set (not empty)
     * 
     * In a relational model, an element under a table that is not a table itself
     * cannot have minOccurs greater than 1.
     * 
     * @param occ the value to check
     * @param aContext context for validation
     */
    private void checkMinOccurs(Object occ, ValueContextForValidation aContext)
    {
        // Negative and non-integer values stop here, and checkPositiveValue has already reported
        // the reason.
        boolean validated = checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false);
        if (!validated)
        {
            return;
        }
        // Cannot throw, because checkPositiveValue has just parsed the same string successfully.
        int minOccurs = Integer.parseInt((String) occ);

        // get maxOccurs
        DmpModel dataModel = DmpFactory.newModelForRead(aContext.getAdaptationTable().getContainerAdaptation());
        if (minOccurs > 1 && !dataModel.isRelationalModel())
        {
            // Two PARENT steps climb from the value to the level that holds both occurrence
            // facets, then descend to maxOccurs.
            Path maxOccursPath = Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._MaxOccurs));
            FacetBean maxOccurs = (FacetBean) aContext.getValue(maxOccursPath);
            // An absent or empty maxOccurs is reported against the maxOccurs node's label, and no
            // relational check follows.
            if (maxOccurs == null || StringUtils.isEmpty(maxOccurs.getValue()))
            {
                TNode maxOccursNode = (TNode) aContext.getNode(maxOccursPath);
                aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_LessOrEqualThan(maxOccursNode.getLabel()));
                return;
            }
        }

        // Only relational models continue, to the restriction on lists aggregated under a table.
        if (!dataModel.isRelationalModel())
        {
            return;
        }
        
        // If no record matches the context's primary key, the relational restriction is not
        // checked.
        Adaptation currentMetaRecord = aContext.getAdaptationTable().lookupAdaptationByPrimaryKey(aContext);
        if (currentMetaRecord == null)
        {
            return;
        }
        
        DmpEntity metadataOfMetadata = DmpFactory.newEntityForRead(currentMetaRecord);
        // Tables themselves, and elements not located under a table, may keep any minOccurs that
        // passed the checks above.
        if (metadataOfMetadata.isTable())
        {
            return;
        }
        if (!metadataOfMetadata.isUnderTable())
        {
            return;
        }
        if (minOccurs <= 1)
        {
            return;
        }
        // Reached only in a relational model for a non-table element under a table with minOccurs
        // of 2 or more.
        aContext.addMessage(DMAErrorMessages.get_Dma_RelationalMode_Restriction_AgreggatedList_MinOccurs());
    }

    /**
     * check max occurs
     * <ul>
     * <li>positive integer, or the sentinel value which is not checked,</li>
     * <li>strictly positive if osdSelect is not set</li>
     * <li>greater or equal to  minoccurs</li>
     * </ul>
     * 
     * @param occ the value to check
     * @param aContext the context
     */
    private void checkMaxOccurs(Object occ, ValueContextForValidation aContext)
    {
        String stringValue = (String) occ;
        // The sentinel comparison comes first because checkPositiveValue would otherwise reject a
        // value that is not an integer.
        if ( maxOccursSentinel.equals(stringValue) )
        {
            // sentinel value, no check needed.
            return;
        }
        boolean validated = checkPositiveValue(occ, aContext, DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive(), false);
        if (!validated)
        {
            return;
        }
        DmpEntity metaRecord;
        metaRecord = DmpFactory.newEntityForRead(aContext);
        // An inherited osdSelect is what allows maxOccurs to be zero further down.
        boolean isSelectRestricted = metaRecord.getInheritedOsdSelect() != null;
        
        try
        {
            int maxOccurs = Integer.parseInt((String) occ);
            // Zero is accepted only when osdSelect is inherited, and otherwise gets
            // NotStrictlyPositive.
            if (maxOccurs <= 0)
            {
            	if (maxOccurs == 0 && isSelectRestricted)
            	{
            		// special case for content restriction
            		return;
            	}
            	else if (maxOccurs == 0)
                {
                    aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotStrictlyPositive());
                }                    
            	
                else
                {
                    aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_Value_NotPositive());
                }
                
                return;
            }

            // Climbs from the value to the level of the occurrence facets and reads the sibling
            // minOccurs.
            Path minOccursPath = Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._MinOccurs));
            TNode minOccursNode = (TNode) aContext.getNode(minOccursPath);
            FacetBean minOccurs = (FacetBean) aContext.getValue(minOccursPath);
            if (minOccurs == null)
            {
                return;
            }
            // Any failure to read minOccurs, such as an empty or non-numeric value, is swallowed
            // so that only a real comparison gives a message. For example, minOccurs "3" with
            // maxOccurs "2" adds GreaterOrEqualThan naming the minOccurs node.
            try
            {
                int iminOccurs = Integer.parseInt(minOccurs.getValue());
                if (maxOccurs < iminOccurs)
                {
                    aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(minOccursNode.getLabel()));
                }
            }
            catch (Exception e)
            {
            }

        }
        catch (NumberFormatException e)
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_MaxOccurs_WrongValue());
            return;
        }
    }

    /**
     * The constraint takes no parameters, so there is nothing to set up.
     */
    @Override
    public void setup(ConstraintContext context)
    {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {
        return "";
    }

    /**
     * check that the value is less than or equal to the xsMaxConstants value (type of the field)
     * @param occ
     * @param aContext
     */
    private void checkXsMinConstants(Object occ, ValueContextForValidation aContext)
    {
        // A value that cannot be parsed into the field's type gets no message here, because
        // getTypedValue returns null and the check ends.
        DmpEntity metadata = DmpFactory.newEntityForRead(aContext);
        
        // parse the value
        Object boundaryValue = getTypedValue(occ, metadata);
        if (boundaryValue == null)
        {
            return;
        }
        
        // get xsMaxConstants and value
        Path boundaryPath = Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants))));
        TNode nodeBoundary = (TNode) aContext.getNode(boundaryPath);
        BoundaryBean boundaryBean = (BoundaryBean) aContext.getValue(boundaryPath);
        if (boundaryBean == null)
        {
            return;
        }
        
        FacetBean xsMaxConstantsValue = boundaryBean.getValue();
        if (xsMaxConstantsValue == null)
        {
            return;
        }
        if (StringUtils.isEmpty(xsMaxConstantsValue.getValue()))
        {
            return;
        }
        Object typedXsMaxConstantsValue = getTypedValue(xsMaxConstantsValue.getValue(), metadata);    
        if (typedXsMaxConstantsValue == null)
        {
            return;
        }
        
        // The comparison uses the field's schema type, and a message is added only when the
        // maximum is strictly below this minimum. For example, an integer field with minimum 10
        // and maximum 5 gives isValueStrictlyLessThan(type, 5, 10) true, while equal bounds pass.
        if (TypeBridge.isValueStrictlyLessThan(
                TypeHelper.getAssociatedType(metadata.getSchemaTypeName()), 
                typedXsMaxConstantsValue, 
                boundaryValue))
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_LessOrEqualThan(nodeBoundary.getLabel()));
        }        
    }

    /**
     * check that the value is greater than or equal to the xsMinConstants value (type of the field)
     * @param occ
     * @param aContext
     */
    private void checkXsMaxConstants(Object occ, ValueContextForValidation aContext)
    {
        // Mirror of checkXsMinConstants: this value is the maximum, and the existing
        // xsMinConstants value is the other side.
        DmpEntity metadata = DmpFactory.newEntityForRead(aContext);
        
        // parse the value
        Object boundaryValue = getTypedValue(occ, metadata);
        if (boundaryValue == null)
        {
            return;
        }
        
        // get xsMinConstants and value
        Path boundaryPath = Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants))));
        TNode nodeBoundary = (TNode) aContext.getNode(boundaryPath);
        BoundaryBean boundaryBean = (BoundaryBean) aContext.getValue(boundaryPath);
        if (boundaryBean == null)
        {
            return;
        }
        
        FacetBean xsMinConstantsValue = boundaryBean.getValue();
        if (xsMinConstantsValue == null)
        {
            return;
        }
        if (StringUtils.isEmpty(xsMinConstantsValue.getValue()))
        {
            return;
        }
        Object typedXsMinConstantsValue = getTypedValue(xsMinConstantsValue.getValue(), metadata);    
        if (typedXsMinConstantsValue == null)
        {
            return;
        }
        
        // The arguments are ordered (this maximum, existing minimum), so a maximum of 5 against a
        // minimum of 10 gives the GreaterOrEqualThan message naming the xsMinConstants node.
        if (TypeBridge.isValueStrictlyLessThan(
                TypeHelper.getAssociatedType(metadata.getSchemaTypeName()), 
                boundaryValue,
                typedXsMinConstantsValue))
        {
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(nodeBoundary.getLabel()));
        }        
    }

    /**
     * check value is greater or equal than osdExcludeSegment/min if any
     * @param occ
     * @param aContext
     */
    private void checkOsdExcludeSegmentMaxValue(Object occ, ValueContextForValidation aContext)
    {
        DmpEntity metadata = DmpFactory.newEntityForRead(aContext);
        
        // parse the value
        Object maxValue = getTypedValue(occ, metadata);
        if (maxValue == null)
        {
            return;
        }
        
        // get exclude segment
        ExcludeSegmentBean excludeSegmentBean = metadata.getFacetOsdExcludeSegment();
        if (excludeSegmentBean == null)
        {
            return;
        }
        
        String minStringValue = excludeSegmentBean.getMinValue();
        if (StringUtils.isEmpty(minStringValue))
        {
            return;
        }
        Object minValue = getTypedValue(minStringValue, metadata);
        if (minValue == null)
        {
            return;
        }
        
        // Equal bounds pass. The message names the min-value sibling, found by going to the parent
        // and taking the last step of the min-value path.
        if (TypeBridge.isValueStrictlyLessThan(
                TypeHelper.getAssociatedType(metadata.getSchemaTypeName()), 
                maxValue,
                minValue))
        {
            TNode nodeMaxValue = (TNode) aContext.getNode(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MinValue.getLastStep()));
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_GreaterOrEqualThan(nodeMaxValue.getLabel()));
        }
    }

    /**
     * check value is less or equal than osdExcludeSegment/max if any
     * @param occ
     * @param aContext
     */
    private void checkOsdExcludeSegmentMinValue(Object occ, ValueContextForValidation aContext)
    {
        DmpEntity metadata = DmpFactory.newEntityForRead(aContext);
        
        // parse the value
        Object minValue = getTypedValue(occ, metadata);
        if (minValue == null)
        {
            return;
        }
        
        // get exclude segment
        ExcludeSegmentBean excludeSegmentBean = metadata.getFacetOsdExcludeSegment();
        if (excludeSegmentBean == null)
        {
            return;
        }
        
        // Mirror of the max-value check: the message appears when the stored maximum is strictly
        // below this minimum.
        String maxStringValue = excludeSegmentBean.getMaxValue();
        if (StringUtils.isEmpty(maxStringValue))
        {
            return;
        }

        Object maxValue = getTypedValue(maxStringValue, metadata);
        if (maxValue == null)
        {
            return;
        }
        
        if (TypeBridge.isValueStrictlyLessThan(
                TypeHelper.getAssociatedType(metadata.getSchemaTypeName()), 
                maxValue,
                minValue))
        {
            // The message names the max-value sibling, reached through the parent and the last
            // step of the max-value path.
            TNode nodemaxValue = (TNode) aContext.getNode(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MaxValue.getLastStep()));
            aContext.addMessage(DMAErrorMessages.get_Dma_Errors_Constraint_LessOrEqualThan(nodemaxValue.getLabel()));
        }
    }

    /**
     * parse XML
     * @param occ
     * @param metadata
     * @return
     */
    private Object getTypedValue(Object occ, DmpEntity metadata)
    {
        // Requires a String. Any exception from parseXMLValue becomes null, which every caller
        // treats as nothing left to compare.
        String stringValue = (String) occ;
        
        try
        {
            return metadata.parseXMLValue(stringValue); 
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * Unlike the other checks, a parse failure is reported with addError using the exception's own
     * message text rather than a message from DMAErrorMessages.
     */
    private void checkXPathExpression(Object occ, ValueContextForValidation aContext) {
        String expr = (String) occ;
        try {
            XPathExpressionUtils.validatePredicateExpression(expr);
        } catch (MalformedXPathPredicateException e) {
            aContext.addError(e.getMessage());
        }
    }
    
    /**
     * Returns the characters of the input. When the input is shorter than two characters, the
     * first character is XORed with 'b', and longer inputs come back unchanged.
     */
    private static char[] xorChars(String plainText)
    {
        char[] chars = plainText.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'b';
        }
        return chars;
    }
    
    /**
     * Modifies the array in place: character i is XORed with one of five key values chosen by i %
     * 5, so the key repeats every five characters. The result is interned, so equal strings share
     * one instance.
     */
    private static String xorToString(char[] chars )
    {
        for (int i=0, size = chars.length; i < size; i++)
        {
            char xorChar;
            switch (i % 5)
            {
            case 0:
                xorChar = 56;
                break;
            case 1:
                xorChar = 85;
                break;
            case 2:
                xorChar = 55;
                break;
            case 3:
                xorChar = 124;
                break;
            default:
                xorChar = 98; // char 'b'
            }
            chars[i] ^= xorChar;
        }
        return new String(chars).intern();
    }
}
