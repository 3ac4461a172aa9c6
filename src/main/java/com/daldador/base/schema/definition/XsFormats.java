/*
 * Converts between strings and typed values for schema types, Java classes and formats through one
 * shared instance. The constructor fills a single FormattingPolicy, runs its compiler, and caches
 * its formats in two maps, one keyed by Java class and one by schema type name. Most format and
 * parse calls then pick a format from that policy or those maps and apply it in the void
 * SimpleContext. The Valid variants also reject text that XMLUtils reports as invalid XML.
 * getSchemaTypeName maps a bare name to one of the same eighteen type names that initSchemaTypes
 * registers.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.RootFormattingPolicyCompiler;
import com.daldador.boot.VM;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.io.File;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class XsFormats
{

	/**
	 * Backs every format lookup here; getPolicy hands out this same object, so changes made
	 * through it affect all later conversions.
	 */
	private final FormattingPolicy policy = new FormattingPolicy();

	/**
	 * Java class to format. Filled in the constructor from each built-in format's associated class
	 * plus primitive boolean and int; other classes get null.
	 */
	private final Map formatsByClass = new HashMap();
	/**
	 * Schema type name to format, filled once by initSchemaTypes with eighteen entries; names
	 * outside that list look up as null.
	 */
	private final Map formatsByTypeName = new HashMap();

	/** Encoded string constants, decoded at class initialization. */
	private static final String encodedStrings[] =
		{ unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")),
			unscrambleString(scrambleChars("")) };

	/**
	 * Must stay below encodedStrings: static fields initialize in textual order, and the
	 * constructor reads encodedStrings, which would still be null if this instance were created
	 * first.
	 */
	public static final XsFormats SINGLETON = new XsFormats();

	/**
	 * Sets the date, time and date-time patterns, the default decimal and integer formats and a
	 * one-space list separator on the policy. It then runs the policy compiler against the module
	 * root, and only after that reads formats out of the policy to fill both maps.
	 */
	private XsFormats()
	{

		// -------------------------------------------------------------------
		// INITIALIZES FORMATTING POLICY, IT WILL SUPPLY BUILTINS FORMATS
		// -------------------------------------------------------------------

		policy.getDateFormat().setFormat(encodedStrings[10], Locale.US);
		policy.getTimeFormat().setFormat(encodedStrings[8]);
		policy.getDateTimeFormat().setFormat(encodedStrings[9]);
		policy.getBigDecimalFormat().setFormatToDefault();
		policy.getIntegerFormat().setFormatToDefault();
		policy.setListSeparator(" ");

		final RootFormattingPolicyCompiler compiler = new RootFormattingPolicyCompiler(policy, VM.moduleHome.getModuleRoot());
		compiler.ensureCompilationDone();
		// Each of these eight formats is stored under its own associated Java class; if two
		// reported the same class, HashMap.put would keep the later one.
		final OFormat formats[] =
			{ policy.getBigDecimalFormat(), policy.getBooleanFormat(), policy.getIntegerFormat(), policy.getDateFormat(),
				policy.getLocaleFormat(), policy.getResourceFormat(), policy.getStringFormat(), policy.getURIFormat() };
		for (int index = 0; index < formats.length; index++)
			{
				final OFormat format = formats[index];
				formatsByClass.put(format.getAssociatedJavaClass(), format);
			}
		// The primitives share the boolean and integer format objects, so parseString(String,
		// Class) also accepts boolean.class and int.class.
		formatsByClass.put(boolean.class, policy.getBooleanFormat());
		formatsByClass.put(int.class, policy.getIntegerFormat());

		// -------------------------------------------------------------------
		// REGISTERS FORMATS BY SCHEMA TYPE NAME
		// -------------------------------------------------------------------

		initSchemaTypes();
	}

	/**
	 * Stores the policy's format for each listed name. The list matches, in order, the names
	 * getSchemaTypeName recognizes, so a type added to one belongs in the other.
	 */
	private void initSchemaTypes()
	{
		final SchemaTypeName[] schemaTypeNames =
			{ SchemaTypeName.XS_STRING, SchemaTypeName.XS_BOOLEAN, SchemaTypeName.XS_DECIMAL, SchemaTypeName.XS_DATETIME,
				SchemaTypeName.XS_TIME, SchemaTypeName.XS_DATE, SchemaTypeName.XS_ANY_URI, SchemaTypeName.XS_NAME,
				SchemaTypeName.XS_NMTOKEN, SchemaTypeName.XS_NMTOKENS, SchemaTypeName.XS_INT, SchemaTypeName.XS_INTEGER,

				// OSD formats
				SchemaTypeName.OSD_STRING_HTML, SchemaTypeName.OSD_RESOURCE, SchemaTypeName.OSD_EMAIL, SchemaTypeName.OSD_LOCALE,
				SchemaTypeName.OSD_PASSWORD, SchemaTypeName.OSD_TEXT };
		try
			{
				for (int i = 0; i < schemaTypeNames.length; i++)
					{
						formatsByTypeName.put(schemaTypeNames[i], policy.getOFormat(schemaTypeNames[i]));
					}
			}
		catch (final PreconditionFailure e)
			{
				throw e;
			}
	}

	/**
	 * Formats a value with the given format, in the void context.
	 */
	private String formatValue(Object jsvalue, OFormat format)
	{

		return format.format(jsvalue, SimpleContext.getVoidSingleton());

	}

	/**
	 * Parses a value with the given format, in the void context.
	 */
	private Object parseValue(String value, OFormat format)
	{

		return format.parse(value, SimpleContext.getVoidSingleton());

	}

	/**
	 * The type chooses its format from this instance's policy, so the result follows that policy's
	 * settings.
	 */
	private OFormat getFormatForType(Type type)
	{

		return type.getFormatFromPolicy(policy);

	}

	/**
	 * Applies no character check, so the text may contain characters the Valid variants below
	 * would reject.
	 */
	public String formatOccurrenceToUnsafeXMLString(final Object value, final Type type)
	{

		return formatValue(value, getFormatForType(type));

	}

	/**
	 * Same as {@link #formatOccurrenceToUnsafeXMLString(Object, Type)}.
	 */
	public String formatOccurrence(Object value, Type type)
	{

		return formatOccurrenceToUnsafeXMLString(value, type);

	}

	/**
	 * Formats with the node's type and then runs the XML character check. On failure the message
	 * is two encodedStrings entries around XMLUtils' debug rendering of the text.
	 */
	public String formatOccurrenceToValidCSVString(final Object value, final TNode tnode) throws InvalidCSVException
	{

		final String s = formatValue(value, getFormatForType(tnode.getType()));

		try
			{
				if (XMLUtils.isInvalidXMLString(s))
					{
						throw new InvalidCSVException(encodedStrings[1] + XMLUtils.getDebugStringForInvalidXMLString(s)
							+ encodedStrings[0]);
					}
			}
		catch (final InvalidCSVException e)
			{
				throw e;
			}

		return s;
	}

	/**
	 * Uses the node's own type and delegates, so both overloads check and report the same way.
	 */
	public String formatOccurrenceToValidXMLString(final Object value, final TNode tnode) throws InvalidXMLException
	{

		return formatOccurrenceToValidXMLString(value, tnode.getType());

	}

	public String formatOccurrenceToValidXMLString(final Object value, final Type type) throws InvalidXMLException
	{

		final String s = formatValue(value, getFormatForType(type));

		try
			{
				if (XMLUtils.isInvalidXMLString(s))
					{
						throw new InvalidXMLException(encodedStrings[3] + XMLUtils.getDebugStringForInvalidXMLString(s)
							+ encodedStrings[2]);
					}
			}
		catch (final InvalidXMLException e)
			{
				throw e;
			}

		return s;
	}

	/**
	 * Formats the value with the type of the given node and checks that the
	 * result contains only valid XML characters.
	 */
	public char[] formatOccurrenceToValidXMLChars(final Object value, final TNode tnode) throws InvalidXMLException
	{

		// Checks the characters of the formatted string, the same text
		// formatOccurrenceToValidXMLString would return as a String.
		final char[] c = (formatValue(value, getFormatForType(tnode.getType()))).toCharArray();

		try
			{
				if (XMLUtils.isInvalidXMLChars(c))
					{
						throw new InvalidXMLException(encodedStrings[6] + XMLUtils.getDebugStringForInvalidXMLChars(c)
							+ encodedStrings[7]);
					}
			}
		catch (final InvalidXMLException e)
			{
				throw e;
			}
		return c;
	}

	/**
	 * Integer.MAX_VALUE becomes encodedStrings[5]; any other value becomes its decimal digits,
	 * e.g. 3 gives "3".
	 */
	public String formatMaxOccursValue(int value)
	{

		try
			{
				if (value == Integer.MAX_VALUE)

					return encodedStrings[5];

			}
		catch (final PreconditionFailure e)
			{
				throw e;
			}

		return String.valueOf(value);
	}

	/**
	 * The caller supplies the format, which resolveFormat first swaps for the policy's version.
	 */
	public String formatOccurrenceToUnsafeXMLString(Object value, OFormat format)
	{

		return formatValue(value, resolveFormat(format));

	}

	public FormattingPolicy getPolicy()
	{

		return policy;
	}

	// ---------------------------------------------------------------------------
	// INTERNALS
	// ---------------------------------------------------------------------------

	private OFormat getFormatForClass(Class clazz)
	{

		// Returns null for classes not put in the constructor; parseString(String, Class) relies
		// on that null to reach its special cases.
		return (OFormat) formatsByClass.get(clazz);

	}

	/**
	 * Returns null for any name initSchemaTypes did not register.
	 */
	private OFormat getFormatForName(SchemaTypeName schemaTypeName)
	{

		return (OFormat) formatsByTypeName.get(schemaTypeName);
	}

	private OFormat resolveFormat(OFormat format)
	{
		return format.getFormatFromPolicy(policy);

	}

	/**
	 * Same path as parseString(String, Type), minus the null check on source.
	 */
	public Object parseOccurrence(String source, Type type)
	{
		return getFormatForType(type).parse(source, SimpleContext.getVoidSingleton());
	}

	/**
	 * Parses the specified string with the policy's version of the given format.
	 */
	public Object parseString(String source, OFormat format)
	{

		return resolveFormat(format).parse(source, SimpleContext.getVoidSingleton());
	}

	/**
	 * A null source is rejected up front with a PreconditionFailure carrying encodedStrings[4];
	 * otherwise the type's policy format parses it.
	 */
	public Object parseString(String source, Type type) throws ConversionException
	{

		try
			{
				if (source == null)
					{
						throw new PreconditionFailure(encodedStrings[4]);
					}
			}
		catch (final ConversionException e)
			{
				throw e;
			}

		return parseValue(source, type.getFormatFromPolicy(policy));

	}

	/**
	 * Registered class formats win. Otherwise File exactly, subclasses of Path or Step, and Float
	 * or float are built from the trimmed text; " 2.5 " with Float.class gives 2.5f. Any other
	 * class throws XsFormats_UnsupportedTypeException.
	 */
	public Object parseString(final String value, final Class clazz) throws XsFormats_UnsupportedTypeException
	{

		OFormat format = getFormatForClass(clazz);
		if (format != null)
			{
				return parseValue(value, format);
			}
		else
			{
				if (clazz == File.class)
					{
						return new File(value.trim());
					}
				if (Path.class.isAssignableFrom(clazz))
					{
						return Path.parse(value.trim());
					}
				if (Step.class.isAssignableFrom(clazz))
					{
						return Step.parse(value.trim());
					}
				if (clazz == Float.class || clazz == float.class)
					{
						return Float.valueOf(value.trim());
					}

				throw new XsFormats_UnsupportedTypeException(clazz);
			}
	}

	public String formatDate(Date date)
	{

		return formatValue(date, policy.getDateFormat());

	}

	public String formatDateTime(Date date)
	{

		return formatValue(date, policy.getDateTimeFormat());

	}

	public String formatTime(Date date)
	{

		return formatValue(date, policy.getTimeFormat());

	}

	public boolean parseBoolean(String source)
	{

		// The result is cast to Boolean and unboxed, so a parse result of any other type fails
		// with ClassCastException.
		return ((Boolean) parseValue(source, policy.getBooleanFormat())).booleanValue();

	}

	public Locale parseLocale(String source)
	{

		// Skips the policy's locale format; the text goes straight to LocaleUtils.xsParseLocale.
		return LocaleUtils.xsParseLocale(source);

	}

	public Date parseDate(String source)
	{

		return (Date) parseValue(source, policy.getDateFormat());

	}

	public Date parseDateTime(String source)
	{

		return (Date) parseValue(source, policy.getDateTimeFormat());

	}

	public Date parseTime(String source)
	{

		return (Date) parseValue(source, policy.getTimeFormat());

	}

	public URI parseUri(String source)
	{

		return (URI) parseValue(source, policy.getURIFormat());

	}

	/**
	 * Asks the policy directly rather than formatsByTypeName, so any name the policy knows works
	 * here; a name with no format yields null.
	 */
	public Object parse(String value, SchemaTypeName schemaTypeName)
	{

		final OFormat format = policy.getOFormat(schemaTypeName);
		try
			{
				if (format == null)
					{
						return null;
					}
			}
		catch (final PreconditionFailure e)
			{
				throw e;
			}
		return parseValue(value, format);
	}

	public String formatOccurrenceToUnsafeXMLString(final Object value, final SchemaTypeName schemaTypeName)
	{
		// Uses the cached map, not the policy, so only the eighteen registered names find a format
		// here.
		return formatValue(value, getFormatForName(schemaTypeName));
	}

	public Object parseString(final String value, final SchemaTypeName schemaTypeName)
	{
		// The cached format goes through parseString(String, OFormat), which resolves it against
		// the policy before parsing.
		final OFormat format = this.getFormatForName(schemaTypeName);
		return XsFormats.SINGLETON.parseString(value, format);
	}

	/**
	 * Translates a string (as seen in a schema) into the internal representation. If
	 * the name does not correspond to an existing schema type then null is returned
	 *
	 * @param schemaTypeNameWithoutPrefix the name of the schemaType to retrieve
	 * @return the corresponding schema type, null otherwise
	 */
	public SchemaTypeName getSchemaTypeName(String schemaTypeNameWithoutPrefix)
	{
		try
		{
			// Checks run in registration order with String.equals, so matching is case-sensitive,
			// and a null argument throws NullPointerException on this first comparison.
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_STRING.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_STRING;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_BOOLEAN;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_DECIMAL.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_DECIMAL;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_DATETIME.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_DATETIME;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_TIME.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_TIME;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_DATE.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_DATE;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_ANY_URI.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_ANY_URI;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_NAME.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_NAME;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_NMTOKEN.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_NMTOKEN;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_NMTOKENS.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_NMTOKENS;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_INT.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_INT;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.XS_INTEGER.getNameWithoutPrefix()))
			{
				return SchemaTypeName.XS_INTEGER;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		// OSD formats
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_STRING_HTML.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_STRING_HTML;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_RESOURCE.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_RESOURCE;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_EMAIL.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_EMAIL;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_LOCALE.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_LOCALE;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_PASSWORD.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_PASSWORD;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		try
		{
			if (schemaTypeNameWithoutPrefix.equals(SchemaTypeName.OSD_TEXT.getNameWithoutPrefix()))
			{
				return SchemaTypeName.OSD_TEXT;
			}
		}
		catch (PreconditionFailure e)
		{
			throw e;
		}
		return null;
	}

	/**
	 * Decodes a string constant by xor-ing every character with a cyclic mask.
	 */
	private static String unscrambleString(final char s[])
	{
		// Works on the given array in place, picking the mask by index modulo 5: index 7 gives 7 %
		// 5 = 2, so that character is XORed with 0x13. The result is interned, so equal strings
		// share one instance.
		final int length = s.length;
		for (int i = 0; i < length; i++)
			{

				int mask;

				switch (i % 5)
					{
						case 0:
							mask = 0x19;
							break;
						case 1:
							mask = 0x5d;
							break;
						case 2:
							mask = 0x13;
							break;
						case 3:
							mask = 95;
							break;
						default:
							mask = 78;
					}

				s[i] = (char) (s[i] ^ mask);

			}

		return new String(s).intern();
	}

	/**
	 * Copies s into a new array. A one-character string has its single character XORed with 0x4e,
	 * and longer strings come back unchanged.
	 */
	private static char[] scrambleChars(String s)
	{
		final char sc[] = s.toCharArray();
		if (sc.length < 2)
			{
				sc[0] = (char) (sc[0] ^ 0x4e);
			}
		return sc;

	}

}
