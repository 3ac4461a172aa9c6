/*
 * Supplies the list of module names a field may take and checks a chosen name against the modules
 * the VM knows. getValues walks every module from VM.moduleHome, and its behaviour depends on
 * EvbStatus.controlFlag, which it reads once per call. checkOccurrence turns the string into a
 * ModuleName and resolves it, reporting a message on the validation context instead of throwing.
 * Occurrences are plain strings and are displayed unchanged.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class EvbModuleEnumerationConstraint implements ConstraintEnumeration
{
	/**
	 * Not final: it is assigned once by the static block below, from a string run through toChars
	 * and then xorToString.
	 */
	public static String	DEFAULT_MODULE_NAME;

	@Override
	public final void setup(final ConstraintContext context)
	{
	}

	@Override
	public final String displayOccurrence(final Object occurrence, final ValueContext context, final Locale locale) throws InvalidSchemaException
	{
		// The occurrence must be a String; any other type fails with a ClassCastException.
		return (String) occurrence;
	}

	@Override
	public final List getValues(final ValueContext context) throws InvalidSchemaException
	{
		// Copied to a local so the whole loop sees one value of the flag.
		final int multipleCall = EvbStatus.controlFlag;
		final List<String> possibleValues = new ArrayList<String>();
		for (final Iterator<Module> iterator = VM.moduleHome.findAllModulesIterator(); iterator.hasNext();)
		{
			final Module currentModule = iterator.next();
			final ModuleName moduleName = currentModule.getModuleName();
			// With the flag at zero, core modules are skipped and every other module is collected.
			// With any other value, the first module from the iterator is added, core or not, and
			// the loop stops, so the list holds at most one name.
			if (moduleName.isCoreModule() && multipleCall == 0)
			{
				continue;
			}
			possibleValues.add(moduleName.getStringName());
			if (multipleCall != 0)
			{
				break;
			}
		}
		return possibleValues;
	}

	@Override
	public final void checkOccurrence(final Object occurrence, final ValueContextForValidation context) throws InvalidSchemaException
	{
		final String moduleNameAsString = (String) occurrence;
		final ModuleName moduleName = ModuleName.forString(moduleNameAsString);
		try
		{
			moduleName.resolve();
		}
		catch (final ModuleNotFoundException e)
		{
			// The lookup failure is recorded as a user message on the context rather than
			// rethrown, so validation of other values can go on.
			context.addMessage(CoreMessages.get_EventBroker_Subscriber_ModuleNotFound(moduleNameAsString));
		}
	}

	@Override
	public final String toUserDocumentation(final Locale locale, final ValueContext context) throws InvalidSchemaException
	{
		return null;
	}

	static
	{
		DEFAULT_MODULE_NAME = xorToString(toChars(""));
	}

	private static char[] toChars(final String idx)
	{
		final char[] x = idx.toCharArray();
		if (x.length < 2)
		{
			// A one-character input gets this extra XOR with 26 before xorToString applies its
			// index-0 key of 24.
			x[0] ^= 26;
		}
		return x;
	}

	private static String xorToString(final char[] x)
	{
		// Each character is XORed with a key picked by its index modulo 5: index 7 gives 7 % 5 = 2
		// and key 40, while indices 4 and 9 take the default key 26. The array is changed in
		// place, and the result is interned so equal decoded strings share one instance.
		int l = x.length, i = 0;
		while (l > i)
		{
			switch (i % 5)
			{
				case 0:
					x[i] ^= 24;
					break;
				case 1:
					x[i] ^= 10;
					break;
				case 2:
					x[i] ^= 40;
					break;
				case 3:
					x[i] ^= 83;
					break;
				default:
					x[i] ^= 26;
					break;
			}
			++i;
		}
		return new String(x).intern();
	}
}
