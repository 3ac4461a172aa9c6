/*
 * Collects the validation messages produced while checking one item, and keeps a reference to that
 * item next to a ValidationResult. The result is created lazily on first write, so the has*
 * queries report false without allocating anything when no message was ever added. Subclasses add
 * errors and warnings as plain strings or merge in another result. All three write paths go
 * through getResult, so they share the same lazily created instance.
 */
package com.daldador.test;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;

/**
 * The result of a check executed on an item.
 */
public class CheckItemResult
{
    private final Object checkedItem;
    private ValidationResult result;

    protected CheckItemResult(Object checkedItem)
    {
        super();
        this.checkedItem = checkedItem;
    }
    
    protected void addError(String string)
    {
        UserMessageString message = UserMessage.createError(string);
        this.getResult().addMessage(message);
    }
    
    public Object getCheckedItem()
    {
        return this.checkedItem;
    }
    
    public ValidationResult getResult()
    {
        if (this.result == null)
        {
            this.result = new ValidationResult();
        }
        return this.result;
    }

    public boolean hasErrorsOrFatals()
    {
        // Severity ERROR or anything more severe counts, so fatal messages also make this true.
        return this.result != null && this.result.hasItemsOfSeverityOrMore(Severity.ERROR);
    }
    
    public boolean hasWarnings()
    {
        return this.result != null && this.result.hasWarnings();
    }
    
    public boolean hasInfos()
    {
        return this.result != null && this.result.hasInfos();
    }

    protected void mergeResult(AbstractValidationResult otherResult)
    {
        this.getResult().feedWith(otherResult);
    }
    
    protected void addWarning(String string)
    {
        UserMessageString message = UserMessage.createWarning(string);
        this.getResult().addMessage(message);
    }
    
}
