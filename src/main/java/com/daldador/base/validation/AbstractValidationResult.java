/*
 * Base for validation reports that keep per-severity counts in a MessageCounts, while subclasses
 * supply the items themselves through collectValidationItemsToList. A result may have a container
 * result. Acceptance checks walk up to the container first, and reset subtracts this result's
 * counts from every ancestor. Item queries always rebuild a fresh list from the subclass and
 * filter it, so iterators are snapshots. Formatting walks the items at or above a severity and
 * writes each one through a DisplayPolicy.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractValidationResult implements ValidationReport {
    /**
     * Per-severity counters. Whether they are unlimited is the "full" flag, which child results
     * copy.
     */
    private final MessageCounts counts;
    /**
     * Enclosing result, or null at the top. Count changes made here are passed up this chain.
     */
    private final AbstractValidationResult containerResult;
    private static final String messagePrefix;

    protected AbstractValidationResult() {
        this(false);
    }

    protected AbstractValidationResult(final boolean full) {
        this.counts = new MessageCounts(full);
        this.containerResult = null;
    }

    protected AbstractValidationResult(final AbstractValidationResult anotherResult) {
        // The new result has the other result as its container and copies its full flag.
        this(anotherResult, anotherResult.isFull());
    }

    /**
     * Used to build a ValidationResult that, when an item is added or removed, propagates the
     * event in the mother container.
     */
    protected AbstractValidationResult(final AbstractValidationResult parent, final boolean full) {
        this.counts = new MessageCounts(full);
        this.containerResult = parent;
    }

    public final int countItemsOfSeverity(final Severity severity) {
        return this.counts.countOf(severity);
    }

    /**
     * Sums severities from the most severe down to the one asked for. For example, WARNING returns
     * fatals plus errors plus warnings, and INFO returns all four counts.
     */
    public final int countItemsOfSeverityOrMore(final Severity severity) {
        int sum = this.countItemsOfSeverity(Severity.FATAL);
        if (severity.isFatal()) {
            return sum;
        }
        sum += this.countItemsOfSeverity(Severity.ERROR);
        if (severity.isError()) {
            return sum;
        }
        sum += this.countItemsOfSeverity(Severity.WARNING);
        if (severity.isWarning()) {
            return sum;
        }
        sum += this.countItemsOfSeverity(Severity.INFO);
        return sum;
    }

    public final int countFatals() {
        return this.countItemsOfSeverity(Severity.FATAL);
    }

    public final int countErrors() {
        return this.countItemsOfSeverity(Severity.ERROR);
    }

    public final int countWarnings() {
        return this.countItemsOfSeverity(Severity.WARNING);
    }

    public final int countInfos() {
        return this.countItemsOfSeverity(Severity.INFO);
    }

    public final int countAll() {
        return this.counts.getTotal();
    }

    public final boolean hasItemsOfSeverity(final Severity severity) {
        return this.counts.hasMessages(severity);
    }

    public final boolean hasItemsOfSeverityOrMore(final Severity severity) {
        return this.countItemsOfSeverityOrMore(severity) > 0;
    }

    public final boolean hasFatals() {
        return this.hasItemsOfSeverity(Severity.FATAL);
    }

    public final boolean hasErrors() {
        return this.hasItemsOfSeverity(Severity.ERROR);
    }

    public final boolean hasWarnings() {
        return this.hasItemsOfSeverity(Severity.WARNING);
    }

    public final boolean hasInfos() {
        return this.hasItemsOfSeverity(Severity.INFO);
    }

    public final boolean hasMessages() {
        return this.hasFatals() || this.hasErrors() || this.hasWarnings() || this.hasInfos();
    }

    /**
     * Delegates to the counts' limit check, which lets a caller tell that items of this severity
     * were capped.
     */
    public final boolean hasTooManyItemsOfSeverity(final Severity severity) {
        return this.counts.exceedsLimit(severity);
    }

    public final ValidationReportItemIterator getItemsOfSeverity(final Severity severity) {
        return this.getValidationItemsIterator(severity);
    }

    /**
     * Filters a full snapshot, keeping items at the given severity or above, in the order the
     * subclass collected them.
     */
    public final ValidationReportItemIterator getItemsOfSeverityOrMore(final Severity severity) {
        final List list = new ArrayList();
        final ValidationItemsIterator iterator = this.getValidationItemsIterator();
        while (iterator.hasNext()) {
            final ValidationItem item = iterator.next();
            if (item.isOfSeverityOrMore(severity)) {
                list.add(item);
            }
        }
        return new ValidationItemsIterator(list);
    }

    public final ValidationItemsIterator getValidationItemsIterator(final Severity severity) {
        return new ValidationItemsIterator(this.getItemsWithLevel(severity));
    }

    /**
     * Keeps only items of exactly this severity. While the global
     * CompilationContext.stopAtFirstItem flag is set, the loop ends after the first item it looks
     * at, whether or not that item matched, so the list holds at most one item.
     */
    public final List getItemsWithLevel(final Severity severity) {
        final boolean evaluationOfCfgExpression = CompilationContext.stopAtFirstItem;
        final List<ValidationItem> collector = new ArrayList<ValidationItem>();
        final ValidationItemsIterator iterator = this.getValidationItemsIterator();
        while (iterator.hasNext()) {
            final ValidationItem validationItem = iterator.next();
            if (validationItem.isOfSeverity(severity)) {
                collector.add(validationItem);
            }
            if (evaluationOfCfgExpression) {
                break;
            }
        }
        return collector;
    }

    public final ValidationItemsIterator getValidationItemsIterator() {
        // The list is sized from countAll, which is only a capacity hint; the subclass fills it
        // with the actual items.
        final List list = new ArrayList(this.countAll());
        this.collectValidationItemsToList(list);
        return new ValidationItemsIterator(list);
    }

    protected abstract void collectValidationItemsToList(final List p0);

    /**
     * Log form: each message is preceded by the platform line separator and a fixed prefix, and
     * rendered with the log display policy.
     */
    public final void formatMessages(final Severity severity, final StringBuilder builder) {
        this.formatMessages(severity, builder, TextUtils.LINE_SEPARATOR,
                AbstractValidationResult.messagePrefix,
                DisplayPolicyFactory.FOR_LOG);
    }

    public final void formatMessages(final Severity severity, final StringBuilder builder,
            final String linePrefix, final String indentPrefix, final DisplayPolicy policy) {
        // linePrefix is written before every message, including the first, so the output starts
        // with it. Items with a null message are skipped entirely.
        final ValidationReportItemIterator iterator = this.getItemsOfSeverityOrMore(severity);
        while (iterator.hasNext()) {
            final ValidationReportItem item = iterator.nextItem();
            if (item.getMessage() != null) {
                builder.append(linePrefix);
                builder.append(indentPrefix);
                builder.append(policy.formatValidationItem(item));
            }
        }
    }

    /**
     * Adds only the other result's counts; no items are copied.
     */
    protected final void mergeFrom(final AbstractValidationResult another) {
        this.counts.add(another.counts);
    }

    /**
     * Ancestors are updated first, while this result's counts still hold their values; resetting
     * first would subtract nothing from them.
     */
    public final void reset() {
        if (this.containerResult != null) {
            this.containerResult.propagateItems(this.counts);
        }
        this.counts.reset();
    }

    /**
     * Recurses to the top of the chain before subtracting, so the outermost container is reduced
     * first.
     */
    private void propagateItems(final MessageCounts diminution) {
        if (this.containerResult != null) {
            this.containerResult.propagateItems(diminution);
        }
        this.counts.subtract(diminution);
    }

    /**
     * Any ancestor can veto an item before this result registers its severity. The answer is
     * whatever this result's counts return when registering.
     */
    protected final boolean acceptsItem(final ValidationItem item) {
        if (this.containerResult != null && !this.containerResult.acceptsItem(item)) {
            return false;
        }
        return this.counts.register(item.getSeverity());
    }

    protected final void addItem2(final ValidationItem item) {
        if (this.containerResult != null) {
            this.containerResult.addItem2(item);
        }
        this.counts.unregister(item.getSeverity());
    }

    public final AbstractValidationResult getContainerValidationResult() {
        return this.containerResult;
    }

    /**
     * True when the counts are unlimited; the null check covers calls made before the counts are
     * set.
     */
    protected final boolean isFull() {
        return this.counts != null && this.counts.isUnlimited();
    }

    /**
     * Subclasses may extend this text; toString wraps it with the class and hash code.
     */
    protected String describe() {
        return this.counts.toDisplayString();
    }

    @Override
    public final String toString() {
        return new OToString(this).appendItem(this.describe()).finishWithHashCode();
    }

    /**
     * For input shorter than two characters, XORs the first character with a fixed value before
     * returning the array.
     */
    private static char[] toScrambledChars(final String string) {
        final char[] cs = string.toCharArray();
        if (cs.length < 2) {
            final char[] array = cs;
            final int n = 0;
            array[n] ^= '+';
        }
        return cs;
    }

    /**
     * XORs each character with one of five values chosen by its index modulo 5, in place, and
     * returns the interned String.
     */
    private static String unscramble(final char[] cs) {
        final int length = cs.length;
        final char[] array = cs;
        for (int i = 0; i < length; ++i) {
            final char[] array2 = array;
            final int n = i;
            array2[n] ^= (char) (i % 5 == 0 ? 55 : (i % 5 == 1 ? 104 : (i % 5 == 2 ? 54 : (i % 5 == 3 ? 97
                    : 43))));
        }
        return new String(array).intern();
    }

    static {
        messagePrefix = unscramble(toScrambledChars(""));
    }
}
