/*
 * Offers the keys of perspective services declared across all modules as a field's allowed values,
 * shows each key as its localized service label, and validates stored keys. getValues gathers the
 * declarations from the repository of the context's home and drops those without a key. It sorts
 * them with ServiceDeclarationComparator when the context supplies a locale, then returns their
 * formatted keys. displayOccurrence and checkOccurrence each parse the stored text and look it up
 * in all modules again. When either step yields null, they fall back to the raw text or report an
 * error.
 */
package com.valbenia.ui.perspective;

import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.boot.VM;
import com.valbenia.i18n.PpvErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class PpvServiceKeyEnumeration
implements ConstraintEnumeration
{
	/**
	 * Puts built-in services first, then non-schema services before schema services within each
	 * group, and finally orders by localized label, ignoring case.
	 */
	private static class ServiceDeclarationComparator
	implements Comparator<JBSServiceDeclaration>
	{
		/**
		 * Resolved once from the locale given at construction, so a whole sort uses a single
		 * display policy.
		 */
		private DisplayPolicyImpl	displayPolicy;

		ServiceDeclarationComparator(Locale aLocale)
		{
			this.displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
		}

		@Override
		public int compare(JBSServiceDeclaration key1, JBSServiceDeclaration key2)
		{
			final JBSServiceDeclarationKey actualKey1 = key1.getServiceDeclarationKey();
			final JBSServiceDeclarationKey actualKey2 = key2.getServiceDeclarationKey();

			// For example, a built-in key compared with a non-built-in one returns -1 whatever the
			// labels; labels decide only when both flags match.
			if(actualKey1.isServiceBuiltIn() && !actualKey2.isServiceBuiltIn()) return -1;
			if(!actualKey1.isServiceBuiltIn() && actualKey2.isServiceBuiltIn()) return 1;

			if(!actualKey1.isServiceSchema() && actualKey2.isServiceSchema()) return -1;
			if(actualKey1.isServiceSchema() && !actualKey2.isServiceSchema()) return 1;

			return this.displayPolicy.getServiceDeclarationLabel(key1).compareToIgnoreCase(
					this.displayPolicy.getServiceDeclarationLabel(key2));
		}
	}

	@Override
	public final String displayOccurrence(Object				anItem,
										  ValueContext			aContext,
										  Locale				aLocale) throws InvalidSchemaException
	{
		// A null item displays as the empty string.
		if(anItem == null) return "";

		// Items must be Strings; any other type fails the cast.
		final String serviceKeyAsString = (String) anItem;
		final JBSServiceDeclarationKey serviceKey = JBSServiceDeclarationKey.parse(serviceKeyAsString);
		// Text that does not parse as a key, or a key that no module declares, is shown as-is
		// rather than causing a failure.
		if(serviceKey == null) return serviceKeyAsString;

		final JBSServiceDeclaration serviceDeclaration = JBSHelper.lookUpServiceDeclarationInAllModules(
				serviceKey, aContext.getHome().getRepository());
		if(serviceDeclaration == null) return serviceKeyAsString;

		final DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
		return displayPolicy.getServiceDeclarationLabel(serviceDeclaration);
	}

	@Override
	public final List<String> getValues(ValueContext aContext) throws InvalidSchemaException
	{
		// TECH rebuilt each time !

		final List<JBSServiceDeclaration> serviceDeclarations = new ArrayList<>();

		// Perspective services declared in all modules
		JBSHelper.addAllPerspectiveServiceDeclarationsFromModules(
				serviceDeclarations,
				aContext.getHome().getRepository());

		// Returns an empty list early when no module declares a perspective service.
		if(serviceDeclarations.isEmpty()) return Collections.emptyList();

		// TECH remove key-less
		for(ListIterator<JBSServiceDeclaration> iterator = serviceDeclarations.listIterator(); iterator.hasNext();)
		{
			final JBSServiceDeclaration declaration = iterator.next();
			// Key-less declarations are removed before sorting and formatting, because both the
			// comparator and the format call dereference the key.
			if(declaration.getServiceDeclarationKey() == null) iterator.remove();
		}

		// Sorts only for contexts that expose a locale; otherwise the keys keep the order the
		// helper returned.
		if(aContext instanceof LocaleGetter)
		{
			final Locale locale = ((LocaleGetter) aContext).getLocale();
			Collections.sort(serviceDeclarations, new ServiceDeclarationComparator(locale));
		}

		// This local list shadows the static strings array for the rest of the method.
		final List<String> strings = new ArrayList<>();

		for(JBSServiceDeclaration serviceDeclaration : serviceDeclarations)
		{
			strings.add(serviceDeclaration.getServiceDeclarationKey().format());
		}

		return strings;
	}

	@Override
	public final void checkOccurrence(Object anItem, ValueContextForValidation aContext)
			throws InvalidSchemaException
	{
		final String serviceKeyAsString = (String) anItem;

		// Values that StringUtils.isEmpty judges empty pass without any message.
		if(StringUtils.isEmpty(serviceKeyAsString)) return;

		final JBSServiceDeclarationKey serviceKey = JBSServiceDeclarationKey.parse(serviceKeyAsString);
		// An unparseable key is logged as a kernel error, with the raw text placed between two
		// fixed fragments, and reported to the user as an invalid service; the method stops there.
		if(serviceKey == null)
		{
			VM.log.kernelError(strings[2] +
					serviceKeyAsString + strings[1]);
			aContext.addMessage(PpvErrorMessages.get_Menu_Item_Action_Service_Invalid());
			return;
		}

		final JBSServiceDeclaration serviceDeclaration = JBSHelper.lookUpServiceDeclarationInAllModules(
				serviceKey, aContext.getHome().getRepository());
		// A parsed key that no module declares is logged with its formatted form and gets the same
		// user message as an unparseable one.
		if(serviceDeclaration == null)
		{
			VM.log.kernelError(strings[0] +
					serviceKey.format() + "");
			aContext.addMessage(PpvErrorMessages.get_Menu_Item_Action_Service_Invalid());
			return;
		}
	}

	/**
	 * No setup is needed, since all data comes from the value context at call time.
	 */
	@Override
	public final void setup(ConstraintContext aContext)
	{
	}

	@Override
	public final String toUserDocumentation(Locale locale, ValueContext vc)
			throws InvalidSchemaException
	{
		// Returning null provides no user documentation for this constraint.
		return null;
	}


	/**
	 * Message fragments for the kernel error logs in checkOccurrence, computed once at class load.
	 */
	private static final String[] strings = {
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor(""))
	};

	private static char[] toCharArrayXor(String str) {
	    char chars[] = str.toCharArray();
	    if(chars.length < 2) {
	        chars[0] = (char)(chars[0] ^ 55);
	    }
	    return chars;
	}
	/**
	 * Positional XOR with keys 43, 43, 15, 10 and 55 for indexes modulo 5, then interned.
	 */
	private static String decodeXorString(char[] chars) {
	    for(int i = 0, l = chars.length; i < l; i++) {
	        switch(i % 5) {
	            case 0 :
	                chars[i] = (char)(chars[i] ^ 43);
	                break;
	            case 1 :
	                chars[i] = (char)(chars[i] ^ 43);
	                break;
	            case 2 :
	                chars[i] = (char)(chars[i] ^ 15);
	                break;
	            case 3 :
	                chars[i] = (char)(chars[i] ^ 10);
	                break;
	            default :
	                chars[i] = (char)(chars[i] ^ 55);
	                break;
	        }
	    }
	    return new String(chars).intern();
	}

}
