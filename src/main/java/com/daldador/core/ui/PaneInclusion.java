/*
 * Abstract base for a pane inclusion. Subclasses render into a UIBuilder through execute, report
 * whether they are dynamic, find the component that changes a parameter's value, and produce
 * pretty-print and display text at an indentation level. setupPaneInclusion stores the compiler
 * context's current locale, so it runs at compile time before anything reads localeAssociated.
 */
package com.daldador.core.ui;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.ui.component.UIComponent;

import java.util.Locale;

/**
 * Base class for the inclusion of a pane.
 */
public abstract class PaneInclusion {
    protected Locale localeAssociated;

    public void debug(UIBuilder builder) {
        if (VM.log.fsmIsDebug()) {
            VM.log.fsmDebugExpression(this.toString(), builder);
        }
    }

    public void debug(UIBuilder builder, String debugName) {
        if (VM.log.fsmIsDebug()) {
            VM.log.fsmDebugExpression(this + debugName, builder);
        }
    }

    public abstract void execute(UIBuilder builder);

    /**
     * Returns level copies of Indentation, for example three tabs for level 3, and an empty string
     * for zero or a negative level. While UIBuilder.dispatchTraceEnabled is set, the loop stops
     * after one copy.
     */
    protected String getIndentation(int level) {
        boolean TB_Trace = UIBuilder.dispatchTraceEnabled;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < level; i++) {
            buffer.append(Indentation);
            if(TB_Trace) break;
        }
        return buffer.toString();
    }

    public abstract UIComponent getUIComponentChangingValue(ParameterName parameter, Locale locale);

    protected abstract boolean isDynamic();

    /**
     * Mutable and static, so changing it alters the indentation of every subclass instance.
     */
    protected static String Indentation = "\t";

    public String prettyPrint() {
        return prettyPrint(0);
    }

    protected abstract String prettyPrint(int indentationLevel);

    public void setupPaneInclusion(UIComponentCompiler context) throws OCompilationError {
        this.localeAssociated = context.getCurrentLocale();
    }

    public String toDisplayString() {
        return this.toDisplayString(0);
    }

    protected abstract String toDisplayString(int indentationLevel);
}
