/*
 * Applies one edit to the validation rules held by a DmpEntity master, as a Procedure that the
 * static helpers run through UnitOfWork.execute, labelled with a STRINGS prefix plus the rule
 * predicate. execute dispatches on the constructor flags to delete, duplicate or save the rule
 * given as script, which is matched against existing rules by UUID. Each branch reads the current
 * rule list and builds a fresh list, so the list it read is not changed. It then passes the fresh
 * list to setValidationRules and calls commitUpdates.
 */
package com.valbenia.dma.procedure;

import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.scripting.ValidationRule;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValidationRuleSaveProcedure implements Procedure
{

	/**
	 * Deletion wins over duplication when both flags are set, and with neither flag the rule is
	 * saved. Privileges are raised and the master is switched to update mode before any branch
	 * reads or replaces its rules.
	 */
	public void execute(final ProcedureContext aContext) throws Exception
	{
		aContext.setAllPrivileges(true);
		master.switchToUpdateMode(aContext.getSession());
		if (deletion)
		{
			doDelete(aContext);
		}
		else if (duplication)
		{
			doDuplication(aContext);
		}
		else
		{
			doSave(aContext);
		}
	}

	/**
	 * With ACTIVATED at zero, every rule whose UUID matches the script is skipped and the rest
	 * keep their order, so rules A, B, C with script B become A, C. A null rule list or no match
	 * throws an OperationException before anything is committed.
	 */
	private void doDelete(final ProcedureContext aContext) throws OperationException
	{
		final int activated = TableRefLabelMigrationProcedure.ACTIVATED;
		final List valRules = master.getValidationRules();
		final List newValRules = new ArrayList();
		boolean found = false;
		if (valRules == null)
		{
			throw OperationException.createError(STRINGS[4]);
		}
		for (final Iterator iter = valRules.iterator(); iter.hasNext();)
		{
			final ValidationRule aRule = (ValidationRule) iter.next();
			if (aRule.getUuid().equals(script.getUuid()))
			{
				found = true;
				if (activated == 0)
				{
					continue;
				}
			}
			newValRules.add(aRule);
			if (activated != 0)
			{
				break;
			}
		}
		if (!found)
		{
			throw OperationException.createError(STRINGS[3]);
		}
		master.setValidationRules(newValRules);
		master.commitUpdates(aContext);
	}

	/**
	 * With ACTIVATED at zero, all existing rules are kept and a copy of the matching rule is
	 * appended at the end, so A, B, C with script B become A, B, C, B'. If several rules share the
	 * UUID, the copy comes from the last of them. A null list or no match throws before any
	 * commit.
	 */
	private void doDuplication(final ProcedureContext aContext) throws OperationException
	{
		final int activated = TableRefLabelMigrationProcedure.ACTIVATED;
		final List valRules = master.getValidationRules();
		final List newValRules = new ArrayList();
		ValidationRule duplicated = null;
		if (valRules == null)
		{
			throw OperationException.createError(STRINGS[5]);
		}
		for (final Iterator iter = valRules.iterator(); iter.hasNext();)
		{
			final ValidationRule aRule = (ValidationRule) iter.next();
			if (aRule.getUuid().equals(script.getUuid()))
			{
				duplicated = aRule.copy();
			}
			newValRules.add(aRule);
			if (activated != 0)
			{
				break;
			}
		}
		if (duplicated == null)
		{
			throw OperationException.createError(STRINGS[6]);
		}
		newValRules.add(duplicated);
		master.setValidationRules(newValRules);
		master.commitUpdates(aContext);
	}

	/**
	 * A null rule list counts as empty here rather than failing. A new rule is appended after the
	 * existing ones, so A, B plus a new C gives A, B, C. Otherwise, with ACTIVATED at zero, each
	 * rule with the script's UUID is replaced in place by the script, so A, B, C with an edited B
	 * gives A, B', C. If no UUID matches, the committed list equals the old one and the script is
	 * not added.
	 */
	private void doSave(final ProcedureContext aContext) throws OperationException
	{
		final int activated = TableRefLabelMigrationProcedure.ACTIVATED;
		List valRules = master.getValidationRules();
		final List newValRules = new ArrayList();
		if (valRules == null)
		{
			valRules = new ArrayList();
		}
		if (isNewConstraint)
		{
			newValRules.addAll(valRules);
			newValRules.add(script);
		}
		if (!isNewConstraint || activated != 0)
		{
			for (final Iterator iter = valRules.iterator(); iter.hasNext();)
			{
				final ValidationRule aRule = (ValidationRule) iter.next();
				if (aRule.getUuid().equals(script.getUuid()))
				{
					newValRules.add(script);
					if (activated == 0)
					{
						continue;
					}
				}
				newValRules.add(aRule);
				if (activated != 0)
				{
					break;
				}
			}
		}
		master.setValidationRules(newValRules);
		master.commitUpdates(aContext);
	}

	public ValidationRuleSaveProcedure(
		final DmpEntity aMaster,
		final ValidationRule aScript,
		final boolean isNew,
		final boolean anIsDeletion,
		final boolean anIsDuplication)
	{
		master = aMaster;
		script = aScript;
		isNewConstraint = isNew;
		deletion = anIsDeletion;
		duplication = anIsDuplication;
	}

	// --------------- Members ---------------------------
	private final DmpEntity master;
	private final ValidationRule script;
	private final boolean isNewConstraint;
	private final boolean deletion;
	private final boolean duplication;

	/**
	 * Runs a save in its own unit of work on the master's home. The delete and duplicate helpers
	 * below differ only in the flags they pass and in the STRINGS prefix used for the label.
	 */
	public static void executeSaveProcedure(final DmpEntity aMaster, final ValidationRule aRule, final boolean isNew) throws OperationException
	{
		UnitOfWork.execute(new ValidationRuleSaveProcedure(aMaster, aRule, isNew, false, false),
				STRINGS[0] + aRule.getRulePredicate(),
				aMaster.getHome());
	}

	public static void executeDeleteProcedure(final DmpEntity aMaster, final ValidationRule aRule)
	{
		UnitOfWork.execute(new ValidationRuleSaveProcedure(aMaster, aRule, false, true, false),
				STRINGS[1] + aRule.getRulePredicate(),
				aMaster.getHome());
	}

	public static void executeDuplicateProcedure(final DmpEntity aMaster, final ValidationRule aRule)
	{
		UnitOfWork.execute(new ValidationRuleSaveProcedure(aMaster, aRule, false, false, true),
				STRINGS[2] + aRule.getRulePredicate(),
				aMaster.getHome());
	}

	/**
	 * Decoded once, at class initialisation. Entries 0 to 2 prefix the unit-of-work labels, and
	 * entries 3 to 6 are the error messages thrown by doDelete and doDuplication.
	 */
	private static final String STRINGS[] = { decodeString(toCharArrayMasked("")), //
		decodeString(toCharArrayMasked("")),
		decodeString(toCharArrayMasked("")),
		decodeString(toCharArrayMasked("")),
		decodeString(toCharArrayMasked("")),
		decodeString(toCharArrayMasked("")),
		decodeString(toCharArrayMasked("")) };

	private static char[] toCharArrayMasked(final String aValue)
	{
		final char chars[] = aValue.toCharArray();
		if (chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 0x69);
		}
		return chars;
	}

	/**
	 * XORs each char in place with a key chosen by its index modulo 5, cycling through 127, 64,
	 * 102, 52 and 105; index 7 gives 7 % 5 = 2 and so key 102. Running it twice restores the
	 * input, and the result is interned.
	 */
	private static String decodeString(final char[] aChars)
	{
		for (int i = 0, len = aChars.length; i < len; i++)
		{
			final int key;
			switch (i % 5)
			{
				case 0:
					key = 127;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 105;
					break;
			}
			aChars[i] = (char) (aChars[i] ^ key);
		}

		return new String(aChars).intern();
	}

}
