package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.base.validation.CompilationContext;

/**
 * Child compiler for a format.
 * @see OFormat
 */
public class FormatCompiler extends ChildCompiler {

    /**
     * Original format.
     */
    protected final OFormat format;

    /**
     * Constructor.
     * @param pCompilationContext compilation context to which this context is child.
     * @param pFormat format currently compiled.
     */
    public FormatCompiler(CompilationContext pCompilationContext,
            OFormat pFormat) {
        super(pCompilationContext);
        this.format = pFormat;
    }

    /**
     * Accesses the currently compiled format.
     * @return the currently compiled format.
     */
    public OFormat getCurrentFormat() {
        return format;
    }

    /**
     * To string, append format string.
     * For OToString.
     */
    @Override
    public void toStringDetail(OToString pToString) {
        pToString.appendItem(format);
    }
}
