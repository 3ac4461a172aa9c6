/*
 * Holds the schema paths for event-broker link, subscriber and topic records. Each nested class
 * builds, in its static block, one absolute path under _Root (returned by getPathInSchema) and a
 * set of child paths parsed on their own, so callers join them with add, as in root.add(_Id).
 * Every name is produced at class initialisation by that class's private toChars and xorToString
 * pair, and each pair uses its own five keys. A nested class is initialised on first use of any of
 * its members, and reading _Root at that point initialises the interface field first.
 */
package com.valbenia.eventbroker.manager;

import com.valbenia.schema.Path;

public interface EvbPaths
{
	Path _Root = Path.parse("");

	/**
	 * Paths for link records; it exposes only two child paths, for the topic and the subscriber
	 * side.
	 */
	final class _Root_EvbLink
	{
		private static final Path schemaPath;
		public static final Path _EvbTopic;
		public static final Path _EvbSubscriber;

		public static Path getPathInSchema()
		{
			return _Root_EvbLink.schemaPath;
		}

		static
		{
			// schemaPath is anchored at _Root, while the child paths are parsed without a root and
			// stay relative to it.
			schemaPath = _Root.add(xorToString(toChars("")));
			_EvbTopic = Path.parse(xorToString(toChars("")));
			_EvbSubscriber = Path.parse(xorToString(toChars("")));
		}

		private static char[] toChars(final String idx)
		{
			final char[] x = idx.toCharArray();
			if (x.length < 2)
			{
				// A one-character input is XORed here with 82 (the default key) and then with 81
				// by xorToString.
				x[0] ^= 82;
			}
			return x;
		}

		private static String xorToString(final char[] x)
		{
			// Keys repeat every five characters: 81, 100, 4, 63, 82, so index 6 gives 6 % 5 = 1
			// and key 100. The array is changed in place and the string is interned.
			int l = x.length, i = 0;
			while (l > i)
			{
				switch (i % 5)
				{
					case 0:
						x[i] ^= 81;
						break;
					case 1:
						x[i] ^= 100;
						break;
					case 2:
						x[i] ^= 4;
						break;
					case 3:
						x[i] ^= 63;
						break;
					default:
						x[i] ^= 82;
						break;
				}
				++i;
			}
			return new String(x).intern();
		}
	}

	/**
	 * Paths for subscriber records: identity, icon, nested localized documentation, owning module,
	 * status, registration and matcher flags, class name and topics.
	 */
	final class _Root_EvbSubscriber
	{
		private static final Path schemaPath;
		public static final Path _Id;
		public static final Path _Icon;
		public static final Path _Documentation;
		public static final Path _Documentation_LocalizedDocumentations;
		public static final Path _Documentation_LocalizedDocumentations_Locale;
		public static final Path _Documentation_LocalizedDocumentations_Label;
		public static final Path _Documentation_LocalizedDocumentations_Description;
		public static final Path _ModuleName;
		public static final Path _Status;
		public static final Path _IsRegistered;
		public static final Path _HasMatcher;
		public static final Path _ClassName;
		public static final Path _Topics;

		public static Path getPathInSchema()
		{
			return _Root_EvbSubscriber.schemaPath;
		}

		static
		{
			// Every field is assigned from a separate decode call, so the order of these lines
			// only matters for the sequence of Path.parse calls.
			schemaPath = _Root.add(xorToString(toChars("")));
			_Id = Path.parse(xorToString(toChars("")));
			_Icon = Path.parse(xorToString(toChars("")));
			_Documentation = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toChars("")));
			_ModuleName = Path.parse(xorToString(toChars("")));
			_Status = Path.parse(xorToString(toChars("")));
			_IsRegistered = Path.parse(xorToString(toChars("")));
			_HasMatcher = Path.parse(xorToString(toChars("")));
			_ClassName = Path.parse(xorToString(toChars("")));
			_Topics = Path.parse(xorToString(toChars("")));
		}

		private static char[] toChars(final String idx)
		{
			final char[] x = idx.toCharArray();
			if (x.length < 2)
			{
				// A one-character input gets 115 here in addition to the index-0 key 81 below.
				x[0] ^= 115;
			}
			return x;
		}

		private static String xorToString(final char[] x)
		{
			// Keys by index modulo 5 are 81, 118, 82, 47, 115; index 8 gives 8 % 5 = 3 and key 47.
			// Works in place and interns the result.
			int l = x.length, i = 0;
			while (l > i)
			{
				switch (i % 5)
				{
					case 0:
						x[i] ^= 81;
						break;
					case 1:
						x[i] ^= 118;
						break;
					case 2:
						x[i] ^= 82;
						break;
					case 3:
						x[i] ^= 47;
						break;
					default:
						x[i] ^= 115;
						break;
				}
				++i;
			}
			return new String(x).intern();
		}
	}

	/**
	 * Paths for topic records: identity, icon, nested localized documentation, status and
	 * subscribers.
	 */
	final class _Root_EvbTopic
	{
		private static final Path schemaPath;
		public static final Path _Id;
		public static final Path _Icon;
		public static final Path _Documentation;
		public static final Path _Documentation_LocalizedDocumentations;
		public static final Path _Documentation_LocalizedDocumentations_Locale;
		public static final Path _Documentation_LocalizedDocumentations_Label;
		public static final Path _Documentation_LocalizedDocumentations_Description;
		public static final Path _Status;
		public static final Path _Subscribers;

		public static Path getPathInSchema()
		{
			return _Root_EvbTopic.schemaPath;
		}

		static
		{
			schemaPath = _Root.add(xorToString(toChars("")));
			_Id = Path.parse(xorToString(toChars("")));
			_Icon = Path.parse(xorToString(toChars("")));
			_Documentation = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toChars("")));
			_Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toChars("")));
			_Status = Path.parse(xorToString(toChars("")));
			_Subscribers = Path.parse(xorToString(toChars("")));
		}

		private static char[] toChars(final String idx)
		{
			final char[] x = idx.toCharArray();
			if (x.length < 2)
			{
				// A one-character input gets 102 here in addition to the index-0 key 43 below.
				x[0] ^= 102;
			}
			return x;
		}

		private static String xorToString(final char[] x)
		{
			// Keys by index modulo 5 are 43, 88, 122, 4, 102; index 5 wraps to 0 and takes 43
			// again. Works in place and interns the result.
			int l = x.length, i = 0;
			while (l > i)
			{
				switch (i % 5)
				{
					case 0:
						x[i] ^= 43;
						break;
					case 1:
						x[i] ^= 88;
						break;
					case 2:
						x[i] ^= 122;
						break;
					case 3:
						x[i] ^= 4;
						break;
					default:
						x[i] ^= 102;
						break;
				}
				++i;
			}
			return new String(x).intern();
		}
	}
}
