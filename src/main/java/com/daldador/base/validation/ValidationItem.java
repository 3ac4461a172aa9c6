/*
 * Holds one validation report entry: a user message, an optional subject the message refers to,
 * and an optional constraint key. The kind of subject decides which typed accessor returns it. A
 * ValueWrapper subject answers getValidationNode and isValueRelated. A CfNodeRef subject answers
 * either the table accessor or the adaptation accessor, according to isTableNodeRef. Severity
 * queries go through the message and give null or false when there is none. Copies can be rebound
 * to a new validation context or moved to another home; the home copy refuses value-related items.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

/**
 *
 * This class is immutable.
 *
 */
public final class ValidationItem implements ValidationReportItem
{
    /**
     * May be absent; hasMessage and every severity method below check it before use.
     */
    private final UserMessage message;
    /**
     * Null for items built with the message-only constructor; every typed subject accessor then
     * returns null.
     */
    private final ValidationReportItemSubject subject;

    /**
     * Null unless the three-argument constructor is used with a key.
     */
    private final ConstraintKey constraint;

    /** Constructor for copies. */
    public ValidationItem (ValidationItem i,
        ValidationContext newContext)
    {
        this.message = i.message;
        ValidationReportItemSubject iSubject = i.subject;
        // A value subject is looked up again by path in the new context, and that wrapper is
        // pointed back at this copy, so the new context links to this item rather than to the
        // original.
        if (iSubject instanceof ValueWrapper)
        {
            ValueWrapper valueContext = newContext.getValueWrapper (
                 ((ValueWrapper) iSubject).getPath ());
            valueContext.setValidationItem (this);
            // With CompilationContext.stopAtFirstItem set, the original wrapper stays the subject,
            // although the new context's wrapper has still been linked to this copy above.
            this.subject = CompilationContext.stopAtFirstItem ? iSubject : valueContext;
        }
        else
        {
            // Subjects of any other kind are shared with the original, not rebuilt.
            this.subject = iSubject;
        }
        this.constraint = i.constraint;
    }

    public ValidationItem (UserMessage message)
    {
        // Gives an item with no subject and no constraint.
        this ((ValidationReportItemSubject) null, message);
    }

    public ValidationItem (ValidationReportItemSubject subject,
        UserMessage message)
    {
        this (subject, message, null);
    }

    public ValidationItem (ValidationReportItemSubject subject,
        UserMessage message, ConstraintKey constraint)
    {
        // Accepts only info, warning, error or fatal messages; the check runs only when assertions
        // are enabled.
        assert message.isInfo() || message.isWarning()
             || message.isError() || message.isFatal() : messageTexts[0];
        this.message = message;
        this.subject = subject;
        this.constraint = constraint;
    }

    @Override
    public String toString()
    {
        return new OToString (this).appendBasic (toDisplayForLog ()).finish ();
    }

    public String toDisplayForLog()
    {
        return DisplayPolicyFactory.FOR_LOG.formatValidationItem (this);
    }

    /**
     * Moves the item to another home; value subjects are tied to a context, so they are refused
     * before anything is copied.
     */
    protected final ValidationItem copyToHome (AdaptationHome home)
    {
        ValidationReportItemSubject copySubject;
        if (getValidationNode() != null)
        {
            throw new UnsupportedOperationException (messageTexts[1]);
        }
        if (subject instanceof CfNodeRef)
        {
            // Node subjects are re-created for the target home, while subjects of any other kind
            // are kept as they are.
            copySubject = ((CfNodeRef) subject).copySubjectToHome (home);
            if (CompilationContext.stopAtFirstItem)
            {
                // With stopAtFirstItem the re-created subject is dropped and the original one
                // kept.
                copySubject = subject;
            }
        }
        else
        {
            copySubject = subject;
        }
        // Message and constraint are carried over unchanged into a new immutable item.
        return new ValidationItem (copySubject, message, constraint);
    }

    // ORIGINAL METHODS ////////////////////////////////////////////////////////

    public UserMessage getMessage()
    {
        return message;
    }

    public ValidationReportItemSubject getSubject()
    {
       return subject;
    }

    public final ConstraintKey getConstraint()
    {
        return constraint;
    }

    public ValidationReportItemSubjectTNodeAware getSubjectTNodeAware()
    {
        if (subject instanceof ValidationReportItemSubjectTNodeAware)
        {
            // Returns null when the subject does not implement the TNode-aware interface.
            return (ValidationReportItemSubjectTNodeAware) subject;
        }
        return null;
    }

    public ValidationReportItemSubjectForAdaptation
        getSubjectForAdaptation()
    {
        if (subject instanceof CfNodeRef)
        {
            CfNodeRef nodeSubject = (CfNodeRef) subject;
            // The adaptation and table accessors split CfNodeRef subjects by isTableNodeRef, so at
            // most one of them is non-null for any item.
            if (nodeSubject.isTableNodeRef () == false)
            {
                return nodeSubject;
            }
        }
        return null;
    }

    public ValidationReportItemSubjectForTable getSubjectForTable()
    {
        if (subject instanceof CfNodeRef)
        {
            CfNodeRef nodeSubject = (CfNodeRef) subject;
            if (nodeSubject.isTableNodeRef ())
            {
                return nodeSubject;
            }
        }
        return null;
    }

    public ValueWrapper getValidationNode()
    {
        if (subject instanceof ValueWrapper)
        {
            return (ValueWrapper) subject;
        }
        return null;
    }

    public boolean hasMessage()
    {
        return message != null;
    }

    // CALCULATED ///////////////////////////////////////////////////////////

    public Severity getSeverity()
    {
        // A missing message gives a null severity, which the two isOfSeverity methods turn into
        // false.
        if (message == null) return null;
        return message.getSeverity();
    }

    public boolean isOfSeverity (Severity severity)
    {
        final Severity thisSeverity = getSeverity ();
        if (thisSeverity == null) // no message
        {
            return (false);
        }
        // Exact match by equals; a more severe message does not count here.
        return thisSeverity.equals (severity);
    }

    public boolean isOfSeverityOrMore (Severity severity)
    {
        final Severity thisSeverity = getSeverity ();
        if (thisSeverity == null) // no message
        {
            return (false);
        }
        // Unlike isOfSeverity, this also holds for more severe messages, as ordered by
        // Severity.isEqualOrMoreSevereThan.
        boolean result = thisSeverity.isEqualOrMoreSevereThan (severity);
        return result;
    }

    public boolean isError()
    {
        if (message == null) return false;
        return message.isError();
    }

    public boolean isFatal()
    {
        if (message == null) return false;
        return message.isFatal();
    }

    public boolean isInfo()
    {
        if (message == null) return false;
        return message.isInfo();
    }

    public boolean isValueRelated()
    {
       return (subject instanceof ValueWrapper);
    }

    public boolean isWarning()
    {
        if (message == null) return false;
        return message.isWarning();
    }

    public boolean isItemOnTable ()
    {
        // Derived from the typed accessor, so it follows the same isTableNodeRef split as
        // isItemOnAdaptation.
        return getSubjectForTable() != null;
    }

    public boolean isItemOnAdaptation ()
    {
        final ValidationReportItemSubjectForAdaptation subjectAdap = getSubjectForAdaptation();
        return subjectAdap != null;
    }

    private static char[] toObfuscatedChars(String str) {
        char[] arr = str.toCharArray();
        if (arr.length < 2)
            arr[0] ^= 39;
        return arr;
    }

    private static String decodeString(char arr[]) {
        for (int i = 0, len = arr.length; i < len; i++)
            arr[i] ^= ((i % 5) == 0) ? 53 : ((i % 5) == 1) ? 23
                : ((i % 5) == 2) ? 76 : ((i % 5) == 3) ? 39 : 39;
        return new String(arr).intern();
    }

    private static final String[] messageTexts = new String[2];

    static
    {
        int i = 0;
        messageTexts[i++] = decodeString (toObfuscatedChars (""));
        messageTexts[i++] = decodeString (toObfuscatedChars (""));
    }
}
