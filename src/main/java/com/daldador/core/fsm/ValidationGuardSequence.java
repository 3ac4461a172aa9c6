/*
 * Ordered list of validation guards, filled either directly with guard objects or with rule names
 * that setupRule later resolves into guards. The two ways exclude each other: once one list has
 * content, adding to the other throws IllegalStateException. check runs the guards in order
 * against a shared context, stopping early on errors unless the context asks for all guards to be
 * checked. Equality compares both lists.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.rule.RuleName;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValidationGuardSequence
    implements ValidationGuard
{
	/**
	 * Messages for the two IllegalStateExceptions thrown when the two filling modes are mixed.
	 */
	private static final String[] encodedStrings = {
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					""))
		};

    /**
     * Names added by add and resolved into guards by setupRule.
     */
    private final List ruleNames = new ArrayList();
    /**
     * Guards run by check, filled either by addGuard or by setupRule.
     */
    private final List guards = new ArrayList();

    public ValidationGuardSequence addGuard(ValidationGuard guard)
    {
        try
        {
        	// Fails as soon as any rule name exists; a sequence that holds only guards can keep
        	// growing.
        	if(!ruleNames.isEmpty())
			{
				throw new IllegalStateException(encodedStrings[0]);
			} else
			{
				guards.add(guard);
				return this;
			}
		}
        catch (IllegalStateException illegalstateexception)
        {
            throw illegalstateexception;
        }
    }

    public ValidationGuardSequence add(RuleName ruleName)
    {
        try
        {
			// Fails as soon as any guard exists, whether it came from addGuard or from an earlier
			// setupRule.
			if(!guards.isEmpty())
			{
				throw new IllegalStateException(encodedStrings[1]);
			} else
			{
				ruleNames.add(ruleName);
				return this;
			}
		}
        catch (IllegalStateException illegalstateexception)
        {
            throw illegalstateexception;
        }
    }

    public void check(GuardContext context)
    {
        int iter = StateVertex.iterationFlag;
        Iterator iterator = guards.iterator();
        do
        {
			if(iterator.hasNext())
			{
				ValidationGuard guard = (ValidationGuard)iterator.next();
				// The context is told which guard is current before that guard's check runs.
				context.setRule(guard);
				try
				{
					guard.check(context);
				}
				catch (Throwable t)
				{
					// Any throwable from a guard, checked or unchecked, is wrapped with the
					// guard's class as the message and the original as the cause.
					throw new EbxRuntimeException("" + guard.getClass(), t);
				}
				// Errors stop the sequence unless the context goes on past them.
				if(!context.isCheckingAllGuards() && context.hasErrors())
					return;
				// With a nonzero StateVertex.iterationFlag, only the first guard runs.
				if(iter != 0)
					break;
			} else
			{
				return;
			}
		} while(true);
    }

    public void declareResourcesUsed(OResourceInternalUseFacade declaredResources)
        throws OCompilationError
    {
    }

    public RuleName getRuleName()
    {
        return null;
    }

    public Iterator getValidationGuardIterator()
    {
        return guards.iterator();
    }

    public int getValidationGuardQty()
    {
        return guards.size();
    }

    public boolean isVoid()
    {
        try
        {
			// Void means no guards; unresolved rule names do not count, so a sequence holding only
			// names stays void until setupRule runs.
			return getValidationGuardQty() == 0;
		}
        catch (IllegalStateException illegalstateexception)
        {
            throw illegalstateexception;
        }
    }

    public void setupRule(ChildCompiler childCompiler)
    {
        int iter = StateVertex.iterationFlag;
        try
        {
			// If guards are already present, either addGuard was used or the names were resolved
			// earlier, so setup returns and no name is resolved twice.
			if(!guards.isEmpty())
	            return;
		}
        catch (OCompilationError ocompilationerror)
        {
            throw ocompilationerror;
        }
        Iterator iterator = ruleNames.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            RuleName ruleName = (RuleName)iterator.next();
            // Each name is looked up in the rules library of the compiling module's state machine.
            ValidationGuard guard = childCompiler.getModule().getFiniteStateMachine().getRulesLibrary().getGuard(ruleName, childCompiler);
            try
            {
                // A guard is kept and its name recorded only if its setup succeeds; an
                // OCompilationError becomes a compilation message naming the rule, and the loop
                // moves on.
                childCompiler.setupRule(guard);
                guards.add(guard);
                childCompiler.addRuleNameUsed(ruleName);
            }
            catch (OCompilationError e)
            {
                childCompiler.addMessage(CompilationMessages.get_Rule_Failure(e, ruleName));
            }
            // As in check, a nonzero StateVertex.iterationFlag stops the loop after the first
            // name.
            if (iter != 0)
                break;
        }
        while (true);
    }

    @Override
    public boolean equals(Object o)
    {
        try
        {
			if(o == this)
	            return true;
	        else
	        if(!(o instanceof ValidationGuardSequence))
	            return false;
		}
        catch (IllegalStateException illegalstateexception)
        {
            throw illegalstateexception;
        }
        try
        {
			ValidationGuardSequence o1 = (ValidationGuardSequence)o;
			// Both lists must match element by element and in order, using the elements' own
			// equals.
			if(!ruleNames.equals(o1.ruleNames))
			{
				return false;
			} else
			{
				return guards.equals(o1.guards);
			}
		}
        catch (IllegalStateException illegalstateexception1)
        {
            throw illegalstateexception1;
        }
    }
	private static char[] seedChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 98);
		}
		return(chars);
	}

	/**
	 * XORs each character with one of five fixed values chosen by index modulo 5, then interns the
	 * result.
	 */
	private static String decodeString(char[] chars)
	{
		char c;
		int j;
		int k;

		for(j=chars.length, k=0; j>k; k++)
		{
			switch(k%5)
			{
				case 0: c = 29; break;
				case 1: c = 49; break;
				case 2: c = 34; break;
				case 3: c = 24; break;
				default: c = 98;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
 }
