/*
 * Base for state-machine transitions. Subclasses supply the label, the description, the end
 * states, the HTML display and the compile step. The final methods here handle debug logging,
 * routing of page emissions, indentation and page lookup in history. dispatchEmission sends an
 * emission either to the builder's obsolete-page handler or to processEmission. compileWithFlags
 * wraps the compiler in a TransitionCompiler bound to this transition before passing it to
 * compileStep.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;

import java.util.List;

public abstract class Transition
    implements CompilableObject
{

    /**
     * String appended once per level by indent.
     */
    protected static String indentUnit = "\t";
    /**
     * Starts false and is set only by markClosed; nothing in this class resets it.
     */
    protected boolean closed;

    public Transition()
    {
        closed = false;
    }

    protected abstract void accept(FsmVisitor fsmvisitor);

    protected final void logTransition(AbstractBuilder instance)
    {
        try
        {
        	// The label is built only when fsm debug logging is on, so getLabel is not called
        	// otherwise.
        	if( VM.log.fsmIsDebug() ) {
        		VM.log.fsmDebugTransition(getLabel(), instance);
        	}
		}
        catch (RuleFatalException rulefatalexception)
        {
            throw rulefatalexception;
        }
    }

    protected final void logTransitionWithSuffix(AbstractBuilder instance, String suffix)
    {
        try
        {
        	if( VM.log.fsmIsDebug() ) {
        		// Same as logTransition, but the suffix is appended to the label, so label "go"
        		// with suffix "!" logs "go!".
        		VM.log.fsmDebugTransition(getLabel() + suffix, instance);
        	}
		}
        catch (RuleFatalException rulefatalexception)
        {
            throw rulefatalexception;
        }
    }

    protected final void dispatchEmission(AbstractBuilder requestBuilder, PageEmission emission)
    {
        try
        {
        	// An emission from an obsolete page goes to the builder's dedicated handler and is
        	// never passed to processEmission.
        	if(emission.isObsolete())
			{
				requestBuilder.doHandleUIHttpRequestEventEmittedFromObsoletePage();
    			return;
			}
		}
        catch (RuleFatalException rulefatalexception)
        {
            throw rulefatalexception;
        }
        processEmission(requestBuilder, emission);
    }

    protected abstract void processEmission(AbstractBuilder abstractbuilder, PageEmission pageemission)
        throws RuleFatalException;

    public abstract List getAllEnds();

    protected final String indent(int n)
    {
    	int i = 0;
        // With a zero StateVertex.iterationFlag, indent(3) yields three tabs, while indent(0) or a
        // negative n yields an empty string; a nonzero flag appends at most one unit.
        int iter = StateVertex.iterationFlag;
        StringBuilder builder = new StringBuilder();
        do
        {
            if (i >= n)
                break;
            builder.append(indentUnit);
            i++;
            if (iter != 0)
                break;
        }
        while (true);
        return builder.toString();
    }

    protected abstract String getLabel();

    protected abstract boolean isEmptyTransition();

    protected final String describe()
    {
        // Top-level description, starting at depth 0.
        return describeIndented(0);
    }

    protected abstract String describeIndented(int i);

    protected final void markClosed()
    {
        closed = true;
    }

    protected final void compileWithFlags(EventFlagCompiler compiler)
        throws OCompilationError
    {
        // The compiler wrapper is created fresh for each call and tied to this transition.
        TransitionCompiler tc = new TransitionCompiler(compiler, this);
        compileStep(tc);
    }

    protected abstract void compileStep(TransitionCompiler transitioncompiler);

    public abstract void toDisplayHtmlString(UIBuilder uibuilder);

    public final PageEmission retrievePageEmissionFromHistory(String displayCode, AbstractBuilder triggeringBuilder)
    {
    	try
        {
			// A display code that StringUtils.isEmpty rejects returns null without consulting the
			// history.
			if(StringUtils.isEmpty(displayCode))
	            return null;
        }
        catch (RuleFatalException rulefatalexception)
        {
            throw rulefatalexception;
        }
        // The page is looked up by display code in the history of the triggering builder's state
        // machine.
        return triggeringBuilder.getFSM().getPageFromHistory(displayCode);
    }

}
