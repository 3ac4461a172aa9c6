/*
 * Enforces that the combination of values in a set of fields is unique among a table's records,
 * both for the whole table and for a single edited record. setup turns the configured paths into
 * schema nodes, reports a duplicated declaration, chooses the validation message, and prebuilds
 * the sort criteria and not-null filter. It must run before checkTable, checkRecord or
 * toUserDocumentation, which read uniqueFields, facet and validationMessage. checkTable reads the
 * records sorted on the unique fields and reports adjacent equal tuples. checkRecord counts
 * records that match the edited values and compares the count with a threshold from
 * checkExistingRecord.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.RequestSortCriteriaBridge;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageWithDefault;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationContextBridge;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnRecordAbstract;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Registered per table and run at table level by checkTable and per record by checkRecord; the
 * instance keeps the resolved fields and prebuilt query parts between calls.
 */
public final class UniquenessConstraint
implements ConstraintOnTableWithRecordLevelCheck
{
    /**
     * Read once in the static initializer from the VM mode; while true, checkTable increments
     * checkCount, which getNbChecksInSetLevelMode exposes and resetCounters clears.
     */
    private static final boolean serverlessTestMode;

    /**
     * Counts table-level checks, but only in serverless test mode; otherwise it stays 0.
     */
    private int checkCount = 0;
    /**
     * Taken from the context in setup and null before it; it supplies the facet definition read by
     * initMessage and the customizeMessage hook used by buildNodeMessage.
     */
    private AbstractFacetConstraint facet;
    /**
     * Filled by setPathToUniqueField before setup, one entry per call in call order; that order
     * fixes the order of uniqueFields and therefore the sort-key priority.
     */
    private final List pathsToUniqueFields = new ArrayList();
    private String uniquenessName;
    public static final String fieldParameterName;

    public static final String uniquenessParameterName;

    /**
     * Nodes resolved from pathsToUniqueFields in setup and empty until then; checkTable and
     * toUserDocumentation return early while it is empty.
     */
    private final List uniqueFields = new ArrayList();
    /**
     * Prebuilt in setup so that records with equal unique values come out next to each other in
     * checkTable.
     */
    private RequestSortCriteria sortCriteria;
    /**
     * OR of is-not-null predicates over the unique fields, built in setup; it stays null only when
     * there are no unique fields.
     */
    private XPathPredicateFilter notNullFilter;
    /**
     * Template chosen once by initMessage; each report copies it with fresh arguments instead of
     * changing it.
     */
    protected UserMessage validationMessage;
    private static final String[] STRINGS;
    /**
     * Call only after every setPathToUniqueField call, since the paths are resolved here and later
     * additions are never resolved.
     */
    public void setup(ConstraintContextOnTable context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        // The cast assumes the context is a TableConstraintContextImpl; any other implementation
        // fails here with a ClassCastException.
        facet = ((TableConstraintContextImpl) context).getRegistry();
        TNode s = (TNode)context.getSchemaNode();
        for(int i = 0; i < pathsToUniqueFields.size(); i++)
        {
            TNode tnodeToUniqueField = (TNode) s.getNode((Path) pathsToUniqueFields.get(i));
            uniqueFields.add(tnodeToUniqueField);
            // Makes the table constraint depend on inserts, deletes and changes of this field, so
            // edits to the unique values trigger a new check.
            context.addDependencyToInsertDeleteAndModify(tnodeToUniqueField);
            if(flag)
                break;
        }
        // Runs after the fields are resolved and before the message is chosen; it only adds a
        // compilation message and changes no state.
        checkDeclarationDuplicates(context);
        // Must follow the loop and the facet assignment, because the message choice depends on
        // uniqueFields.size() and on the facet definition.
        initMessage(context);
        // Both builders iterate uniqueFields, so they only produce useful criteria once the loop
        // above has filled it.
        sortCriteria = buildSortCriteria();
        notNullFilter = buildNotNullFilter();
    }
    private void initMessage(ConstraintContextOnTable context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        // A specific message from the facet definition takes priority; when there is none, one of
        // the built-in unique messages is used instead.
        final UserMessageWithDefault vMsg = facet.getFacetDefinition().getFacetValidation().getValidationMessage();
        Severity severity = Severity.ERROR;
        if(vMsg != null)
        {
            // Even a validation message with no specific text still overrides the default ERROR
            // severity.
            severity = vMsg.getSeverity();
            UserMessage vMsg2 = vMsg.getSpecificMessage();
            if(vMsg2 != null)
            {
                validationMessage = vMsg2;
                // A localized specific message gets the message id of the single-field or
                // multi-field built-in message, so it receives the same two parameters that
                // buildNodeMessage and buildMultipleFieldsMessage supply.
                if(vMsg2 instanceof UserMessageLocalized)
                {
                    MessageId mId = null;
                    if(uniqueFields.size() > 1)
                    {
                        // The message is built with null arguments only to read its internal id.
                        mId = MessageId.forName(UserMessages.get_Facet_FacetUnique_MultipleFields(null,null).getInternalId());
                        if(flag)
                            mId = MessageId.forName(UserMessages.get_Facet_FacetUnique(null,null).getInternalId());
                    }
                    else
                    {
                        mId = MessageId.forName(UserMessages.get_Facet_FacetUnique(null,null).getInternalId());
                    }
                    UserMessageBridge.setMessageId(mId, (UserMessageLocalized) validationMessage);
                    validationMessage.setSeverity(severity);
                    return;
                }

                // A specific message that is not localized is used exactly as given, and its
                // severity is not changed.
                return;
            }

        }
        // Fallback when the facet gives no specific message. Two or more fields select the
        // multiple-fields text; otherwise the single-field text is used.
        if(uniqueFields.size() > 1)
        {
            validationMessage = UserMessages.get_Facet_FacetUnique_MultipleFields(STRINGS[6],STRINGS[4]);
            if(flag)
                validationMessage = UserMessages.get_Facet_FacetUnique(STRINGS[5],STRINGS[7]);
        }
        else
        {
            validationMessage = UserMessages.get_Facet_FacetUnique(STRINGS[5],STRINGS[7]);
        }
        validationMessage.setSeverity(severity);
    }
    private void checkDeclarationDuplicates(ConstraintContextOnTable context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        // Counts the unique facets on the table node that are not excluded and that declare the
        // same set of paths. This constraint is among them, so it counts itself.
        TNode theNode = (TNode)context.getSchemaNode();
        int j = 0;
        for(Iterator i = theNode.getFacets(); i.hasNext();)
        {
            AbstractFacetConstraint fc = (AbstractFacetConstraint) i.next();
            if((fc.isExcluded() && !flag) || (!fc.isFacetUnique() && !flag))
                continue;
            UniquenessConstraint uc = ((FacetConstraint)fc).getUniquenessConstraint();
            // Comparison ignores order: a declaration on [a, b] and another on [b, a] give j = 2,
            // which adds the duplicate-declaration error.
            if(isSamePathSet(uc))
                j++;
            if(flag)
                break;
        }

        if(j > 1)
            context.addMessage(CompilationMessages.get_FacetUnique_Declaration_Duplicated(Severity.ERROR, pathsToUniqueFields));
    }
    public void checkTable(ValueContextForValidationOnTable context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        if(serverlessTestMode)
            checkCount++;
        // With no fields there is nothing to compare, and the query below would have no filter or
        // sort key.
        if(uniqueFields.isEmpty())
            return;
        Request r = context.getTable().createRequest();
        // Records are read as a stream in batches of 10 rather than loaded all at once.
        r.setFetchSize(10);
        // Drops records whose unique fields are all null, so tuples that are entirely null are
        // never reported as duplicates.
        if(notNullFilter != null)
            r.setSpecificFilter(notNullFilter);
        r.setSortCriteria(sortCriteria);
        RequestResult res = r.execute();
        try
        {
            Adaptation previousRecord = res.nextAdaptation();
            // An empty result returns here; the finally block still closes the result.
            if(previousRecord == null)
                return;
            // records are sorted on the unique fields, so duplicates are adjacent
            boolean foundDuplicate = false;
            Adaptation currentRecord;
            while((currentRecord = res.nextAdaptation()) != null || flag)
            {
                if(haveEqualValues(previousRecord, currentRecord))
                {
                    // One message per run of equal tuples. For the sorted values A, A, A, B, B,
                    // the second A reports and sets the flag, the third A is skipped, the first B
                    // clears the flag, and the second B reports: two messages in all.
                    if(!foundDuplicate)
                    {
                        foundDuplicate = true;
                        ValueContext vc = currentRecord.createValueContext();
                        // The predicate built from the current record's values matches every
                        // record in the group, so one table message covers all of them.
                        XPathPredicateFilter filter = buildEqualityFilter(vc);
                        UserMessage msg = buildErrorMessage(vc);
                        context.addMessage(filter.toXPathExpression(), msg);
                        if(flag)
                            break;
                    }
                } else
                if(foundDuplicate)
                    foundDuplicate = false;
                previousRecord = currentRecord;
                if(flag)
                    break;
            }
        }
        finally
        {
            // Runs on every exit path, including the early return and exceptions from the
            // comparison or message building.
            res.close();
        }
    }
    private UserMessage buildErrorMessage(ValueContext valueContext)
    {
        // A single field gets a message about that node's value. Several fields get a combined
        // message listing every label and value.
        if(uniqueFields.size() == 1)
        {
            TNode fieldNode = (TNode)uniqueFields.get(0);
            final UserMessage userMsg = buildNodeMessage(valueContext.getValue(fieldNode),
                                                             fieldNode, valueContext);
            if(!AbstractFacetConstraint.controlFlag)
                return userMsg;
        }
        return buildMultipleFieldsMessage(valueContext);
    }
    /**
     * ANDs equality predicates on the record's values; for fields a and b with values 1 and 2 it
     * yields a = 1 and b = 2. It returns null when uniqueFields is empty.
     */
    private XPathPredicateFilter buildEqualityFilter(ValueContext record)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        XPathPredicateFilter filter = null;
        for(Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            TNode fNode = (TNode)i.next();
            XPathAtomicPredicate eq = XPathPredicateFactory.createEqual(fNode, record.getValue(fNode));
            if(filter == null)
            {
                filter = eq;
                if(flag)
                    filter = XPathPredicateFactory.createAnd(filter, eq);
            }
            else
            {
                filter = XPathPredicateFactory.createAnd(filter, eq);
            }
            if(flag)
                break;
        }

        return filter;
    }
    /**
     * Non-null values are first converted to the node's internal form, and then the node's
     * comparator decides equality. Nulls go to the comparator unchanged, and the loop stops with
     * false at the first field that differs.
     */
    private boolean haveEqualValues(Adaptation previousRecord, Adaptation currentRecord)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        for(Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            TNode fNode = (TNode)i.next();
            Object v1 = previousRecord.get(fNode);
            Object v2 = currentRecord.get(fNode);
            if(v1 != null)
                v1 = fNode.getIccAdapter().convertToInternalIccValue(v1);
            if(v2 != null)
                v2 = fNode.getIccAdapter().convertToInternalIccValue(v2);
            if(!fNode.getIccComparator().areEqual(v1, v2))
                return false;
            if(flag)
                break;
        }

        return true;
    }
    /**
     * The sort keys are added in uniqueFields order, so the first declared field is the primary
     * key of the sort.
     */
    private RequestSortCriteria buildSortCriteria()
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        RequestSortCriteria crit = new RequestSortCriteria();
        for(Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            TNode fNode = (TNode)i.next();
            RequestSortCriteriaBridge.addFieldNodeIfValid(fNode, crit);
            if(flag)
                break;
        }

        return crit;
    }
    /**
     * ORs the per-field not-null tests, so a record is kept when at least one unique field has a
     * value; with a null and b = 3 it is kept.
     */
    private XPathPredicateFilter buildNotNullFilter()
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        XPathPredicateFilter filter = null;
        for(Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            TNode fNode = (TNode)i.next();
            if(filter == null)
            {
                filter = XPathPredicateFactory.createIsNotNull(fNode);
                if(flag)
                    filter = XPathPredicateFactory.createOr(filter, XPathPredicateFactory.createIsNotNull(fNode));
            }
            else
            {
                filter = XPathPredicateFactory.createOr(filter, XPathPredicateFactory.createIsNotNull(fNode));
            }
            if(flag)
                break;
        }

        return filter;
    }
    public void checkRecord(ValueContextForValidationOnRecord context)
    {
        // A null filter means every unique value is null or there are no fields, and such records
        // are never reported.
        XPathPredicateFilter filter = buildRecordFilter(context);
        if(filter == null)
            return;
        Request r = context.getTable().createRequest();
        r.setSpecificFilter(filter);
        RequestResult result = r.execute();
        // The threshold is 1 or 2. For a new record, one match is already another record. For a
        // stored record whose unique values are unchanged, the record matches itself, so a second
        // match is needed.
        int thrCount = checkExistingRecord(context);
        // For example, with stored rows (1, 2) and (1, 2) and an edit to the first row that keeps
        // (1, 2), two matches meet the threshold of 2 and the edit is reported.
        if(result.isSizeGreaterOrEqual(thrCount))
        {
            ValueContextForValidationOnRecordAbstract ctx = (ValueContextForValidationOnRecordAbstract)context;
            // During user input, the messages go on the record's own fields; otherwise they go to
            // the table-level container under the equality predicate.
            if(ctx.isCheckOnUserInput())
            {
                addRecordMessages(context);
            } else
            {
                String predicate = buildEqualityFilter(context.getRecord()).toXPathExpression();
                UserMessage msg = buildErrorMessage(context.getRecord());
                // The old messages for the same predicate are removed before the new one is added,
                // so checking the group again does not stack copies of the message.
                ctx.removeXPathPredicateMessagesFromConstraintOnTable(predicate);
                ctx.addMessageToContainerConstraintOnTable(predicate, msg);
            }
        }
    }
    private void addRecordMessages(ValueContextForValidationOnRecord context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        // A single field gets a message built from its own value; several fields share one
        // combined message attached to each of them.
        if(uniqueFields.size() == 1)
        {
            TNode fNode = (TNode)uniqueFields.get(0);
            UserMessage msg = buildNodeMessage(context.getRecord().getValue(fNode), fNode, context.getRecord());
            context.addMessage(fNode, msg);
            return;
        }
        UserMessage msg = buildMultipleFieldsMessage(context.getRecord());
        for(Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            context.addMessage((TNode)i.next(), msg);
            if(flag)
                break;
        }

    }
    private XPathPredicateFilter buildRecordFilter(ValueContextForValidationOnRecord context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        final ValueContext valueContext = context.getRecord();
        // Returns null when all unique values are null, so checkRecord skips the query; this
        // matches the not-null filter used at table level.
        if(allFieldsNull(valueContext))
            return null;
        XPathPredicateFilter filter = null;
        for(final Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            TNode fNode = (TNode)i.next();
            // Fields with a null value still add an equality predicate with null; only the case
            // where every value is null is left out.
            XPathAtomicPredicate eq = XPathPredicateFactory.createEqual(fNode, valueContext.getValue(fNode));
            if(filter == null)
            {
                filter = eq;
                if(flag)
                    filter = XPathPredicateFactory.createAnd(filter, eq);
            }
            else
            {
                filter = XPathPredicateFactory.createAnd(filter, eq);
            }
            if(flag)
                break;
        }

        return filter;
    }
    // Number of matching records at which the record counts as a duplicate:
    // 2 when the stored record itself already holds the same unique values, else 1.
    private int checkExistingRecord(ValueContextForValidationOnRecord context)
    {
        boolean flag = AbstractFacetConstraint.controlFlag;
        final AdaptationTable table = context.getTable();
        final ValueContext valueContext = context.getRecord();
        // The edited values are used as a primary-key lookup; a miss means the record is not
        // stored yet.
        Adaptation existingRecord = table.lookupAdaptationByPrimaryKey(valueContext);
        if(existingRecord == null)
            return 1;
        // Unreachable from checkRecord, which already stops on all-null values, but it keeps the
        // method correct when called on its own.
        if(allFieldsNull(valueContext))
            return 1;
        for(final Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            final TNode fNode = (TNode)i.next();
            final Object v1 = valueContext.getValue(fNode);
            // The stored value is read by its path in the record, the edited one through the value
            // context; any difference returns 1. For stored a = 1, b = 2 edited to a = 1, b = 5,
            // the stored row cannot match a = 1 and b = 5, so any match is another record.
            final Object v2 = existingRecord.get(fNode.getPathInAdaptation());
            if(!fNode.isValueEqual(v2, v1))
                return 1;
            if(flag)
                break;
        }

        return 2;
    }
    /**
     * Returns true when uniqueFields is empty, as well as when every field value is null.
     */
    private boolean allFieldsNull(ValueContext valueContext)
    {
        final boolean flag = AbstractFacetConstraint.controlFlag;
        for(final Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            final TNode fNode = (TNode)i.next();
            final Object fValue = valueContext.getValue(fNode);
            if(fValue != null)
                return false;
            if(flag)
                break;
        }

        return true;
    }
    public String toUserDocumentation(
    final Locale locale,
    final ValueContext valueContext)
    throws InvalidSchemaException
    {
        final boolean flag = AbstractFacetConstraint.controlFlag;
        // Documentation is only produced after setup has resolved at least one field.
        if(uniqueFields.isEmpty())
            return null;
        if(uniqueFields.size() == 1)
        {
            final TNode fNode = (TNode)uniqueFields.get(0);
            return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Facet_Constraint_Unique_SingleNode_Documentation(fNode.getLabel(locale), fNode.getTableNode().getLabel(locale)));
        }
        // Joins the field labels with the separator from STRINGS[8] placed between labels, not
        // after the last one. The table name is taken from the first field that yields a non-empty
        // table label.
        String fieldNames = "";
        String tableName = "";
        for(final Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            final TNode fNode = (TNode)i.next();
            fieldNames += fNode.getLabel(locale);
            if(i.hasNext())
                fieldNames += STRINGS[8];
            if(StringUtils.isEmpty(tableName))
                tableName = fNode.getTableNode().getLabel(locale);
            if(flag)
                break;
        }

        return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Facet_Constraint_Unique_MultipleNodes_Documentation(fieldNames, tableName));
    }
    public void setPathToUniqueField(final String s)
    {
        // Each call appends one parsed path, and repeated paths are kept; call before setup so the
        // path gets resolved.
        pathsToUniqueFields.add(Path.parse(s));
    }
    public void setUniquenessName(final String uName)
    {
        uniquenessName = uName;
    }
    public String getUniquenessName()
    {
        return uniquenessName;
    }
    private final UserMessage buildNodeMessage(
        final Object fieldValue,
        final TNode fieldNode,
        final ValueContext valueContext)
    {
        // The two parameters are the field label and the field value, in that order, as built by
        // buildDisplayValues.
        Object[] displayParameters = buildDisplayValues(fieldValue, fieldNode, valueContext);
        UserMessage userMsg = UserMessageBridge.copyMessages(validationMessage, displayParameters);
        // For a validation context, the current node is switched to the field while the facet
        // customizes the message, so the customization sees that field. The previous wrapper is
        // restored in finally even if customization throws.
        if(valueContext instanceof ValidationContext)
        {
            ValidationContext vc = (ValidationContext)valueContext;
            ValueWrapper currentWrapper = vc.getCurrentWrapper();
            try
            {
                vc.setCurrentNode(fieldNode);
                return facet.customizeMessage(fieldNode, displayParameters, userMsg, valueContext);
            }
            finally
            {
                ValidationContextBridge.setCurrentWrapper(vc, currentWrapper);
            }
        }
        return facet.customizeMessage(fieldNode, displayParameters, userMsg, valueContext);
    }
    private UserMessage buildMultipleFieldsMessage(
        final ValueContext valueContext)
    {
        final boolean flag = AbstractFacetConstraint.controlFlag;
        // Values and labels are gathered in uniqueFields order, so the two lists stay
        // index-aligned.
        final List valuesList = new ArrayList();
        final List labelsList = new ArrayList();
        for(final Iterator i = uniqueFields.iterator(); i.hasNext();)
        {
            final TNode fNode = (TNode)i.next();
            Object fieldValue = valueContext.getValue(fNode);
            Object[] obj = buildDisplayValues(fieldValue, fNode, valueContext);
            labelsList.add(obj[0]);
            valuesList.add(obj[1]);
            if(flag)
                break;
        }

        // The argument order here is values then labels, the reverse of the label-then-value pair
        // from buildDisplayValues.
        final Object messageArguments[] = new Object[2];
        messageArguments[0] = valuesList;
        messageArguments[1] = labelsList;
        final UserMessage userMsg = UserMessageBridge.copyMessages(validationMessage, messageArguments);
        // A message reference is turned into explicit text for every locale of the schema node,
        // with the rendered values put into the raw text directly.
        if(userMsg instanceof UserMessageRef)
        {
            final UserMessageRef msgRef = (UserMessageRef)userMsg;
            final LocalizedText localizedText = new LocalizedText(MessageId.forName(userMsg.getInternalId()));
            for(final Iterator i = ((TNode)valueContext.getNode()).getSchemaLocales().iterator(); i.hasNext();)
            {
                final Locale locale = (Locale)i.next();
                final String initialText = UserMessageBridge.lookupRawString(msgRef, locale);
                // Each value is rendered through the locale's display policy, and the texts are
                // joined by STRINGS[2] between entries.
                String nodeText = "";
                for(final Iterator j = valuesList.iterator(); j.hasNext();)
                {
                    final SchemaNodeValueToDisplay snvtd = (SchemaNodeValueToDisplay)j.next();
                    final DisplayPolicyImpl dp = DisplayPolicyFactory.getPolicyForLocale(locale);
                    final SchemaNode schemaNode = snvtd.getSchemaNode();
                    if(valueContext instanceof ValidationContext)
                    {
                        final ValidationContext vc = (ValidationContext)valueContext;
                        final ValueWrapper currentWrapper = vc.getCurrentWrapper();
                        try
                        {
                            // Sets the current node to the value's field for the rendering, and
                            // restores the previous wrapper afterwards.
                            vc.setCurrentNode((TNode)schemaNode);
                            nodeText += dp.displayOccurrence(schemaNode, snvtd.getValue(), true, valueContext);
                        }
                        finally
                        {
                            ValidationContextBridge.setCurrentWrapper(vc, currentWrapper);
                        }
                        if(flag)
                            nodeText += dp.displayOccurrence(schemaNode, snvtd.getValue(), true, valueContext);
                    }
                    else
                    {
                        nodeText += dp.displayOccurrence(schemaNode, snvtd.getValue(), true, valueContext);
                    }
                    if(j.hasNext())
                        nodeText += STRINGS[2];
                    if(flag)
                        break;
                }

                // replaceFirst reads $ and backslash in its replacement as group references, so a
                // value containing "$1" would otherwise be rewritten or fail.
                nodeText = Matcher.quoteReplacement(nodeText);
                // The first match of STRINGS[0] becomes the joined values text, and the first
                // match of STRINGS[3] becomes STRINGS[1].
                localizedText.addLocaleText(locale, initialText.replaceFirst(STRINGS[0], nodeText).replaceFirst(STRINGS[3], STRINGS[1]));
                if(flag)
                    break;
            }

            // The result keeps the template's severity and passes only the labels list as its
            // remaining argument, since the values are already in the text.
            return new UserMessageLocalizedText(validationMessage.getSeverity(), localizedText, new Object[] {
                messageArguments[1]
            });
        } else
        {
            return userMsg;
        }
    }
    private Object[] buildDisplayValues(final Object fieldValue, final TNode fieldNode, final ValueContext valueContext)
    {
        // Wraps the node and value for display and returns the pair [label, value] as message
        // parameters.
        final SchemaNodeLabelToDisplay label = SchemaNodeLabelToDisplay.forNode(fieldNode);
        final SchemaNodeValueToDisplay value = SchemaNodeValueToDisplay.forValueAndNode(fieldValue, fieldNode);
        Object[] messageArguments = new Object[2];
        messageArguments[0] = label;
        messageArguments[1] = value;
        return messageArguments;
    }
    public void resetCounters()
    {
        // Only meaningful in serverless test mode, the only mode that increments the counter.
        checkCount = 0;
    }
    public int getNbChecksInSetLevelMode()
    {
        return checkCount;
    }
    public List getPathsToUniqueFields()
    {
        // Returns the live list, so changes made through it alter this constraint's paths.
        return pathsToUniqueFields;
    }
    public List getUniqueFields()
    {
        // Returns the live list of resolved nodes, which is empty before setup.
        return uniqueFields;
    }
    private boolean isSamePathSet(UniquenessConstraint cons)
    {
        if(pathsToUniqueFields == null || cons.pathsToUniqueFields == null)
            return false;
        // Comparing as sets ignores order and repeated entries: [a, b, a] equals [b, a].
        HashSet hashset = new HashSet(pathsToUniqueFields);
        HashSet hashset1 = new HashSet(cons.pathsToUniqueFields);
        return hashset.equals(hashset1);
    }

    private static char[] toXorChars(String s)
    {
        // Inputs shorter than two characters get their first character XORed with a fixed value;
        // longer inputs pass through unchanged.
        char ac[] = s.toCharArray();
        if(ac.length < 2)
        {
            ac[0] = (char)(ac[0] ^ 107);
        }
        return ac;
    }
    // XOR-decodes the characters with a key cycling over five values
    private static String decodeString(char[] chars)
    {
        // Works on the given array in place, then returns an interned string, so equal results
        // share one instance.
        char ac[] = chars;
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 68;
                break;
            case 1:
                key = 59;
                break;
            case 2:
                key = 15;
                break;
            case 3:
                key = 101;
                break;
            default:
                key = 107;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac).intern();
    }
    static 
    {
        // Filled once at class load. Entries 0 to 3 are used when building the multi-field text, 4
        // to 7 as default message arguments, and 8 as the label separator.
        String[] strings = new String[9];
        uniquenessParameterName = decodeString(toXorChars(""));
        fieldParameterName = decodeString(toXorChars(""));
        strings[0] = decodeString(toXorChars(""));
        strings[1] = decodeString(toXorChars(""));
        strings[2] = decodeString(toXorChars(""));
        strings[3] = decodeString(toXorChars(""));
        strings[4] = decodeString(toXorChars(""));
        strings[5] = decodeString(toXorChars(""));
        strings[6] = decodeString(toXorChars(""));
        strings[7] = decodeString(toXorChars(""));
        strings[8] = decodeString(toXorChars(""));
        STRINGS = strings;
        // The mode is read once per class load, so changing it later has no effect on checkCount.
        serverlessTestMode = VM.getMode().isServerless_TestInternal();
    }
}
