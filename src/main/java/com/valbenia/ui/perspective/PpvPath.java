/*
 * Holds the schema paths used to read and write dataset content. _Root and the _Properties paths
 * are built from literals. Paths in _MenuItem are computed when that nested class loads, using its
 * own XOR helpers. pathInSchema is appended to _Root and locates the menu item table. The other
 * _MenuItem paths are parsed on their own, so they are relative to a single menu item record; the
 * trigger and the home spec read and write fields through them.
 */
package com.valbenia.ui.perspective;

import com.valbenia.schema.Path;


/** Paths to access the content of PPV instances. */
@SuppressWarnings("javadoc")
public interface PpvPath
{
    public static final Path _Root = Path.parse("");

    public static final Path _Properties = _Root.add("");
    public static final Path _Properties_Activated = _Properties.add("");
    public static final Path _Properties_AllowedProfiles = _Properties.add("");
    public static final Path _Properties_DefaultSelection = _Properties.add("");

    public static final class _MenuItem
    {
        /**
         * Private, and exposed only through getPathInSchema, so callers cannot replace the table
         * location.
         */
        private static final Path pathInSchema = _Root.add(xorToString(toCharArrayXor("")));

        /**
         * Parsed without a base path, so this and the fields below resolve against an occurrence
         * context rather than the dataset root.
         */
        public static final Path _Id = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Type = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Label = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Label_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Label_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Label_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Label_LocalizedDocumentations_Description = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Parent = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Order = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _HasTopSeparator = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Icon = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Icon_Type = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Icon_Reference = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Action = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Action_ServiceKey = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Action_ServiceParameters = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Action_ServiceParameters_Name = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _Action_ServiceParameters_Value = Path.parse(xorToString(toCharArrayXor("")));
        public static final Path _SelectionOnClose = Path.parse(xorToString(toCharArrayXor("")));

	    public static Path getPathInSchema()
	    {
	    	return pathInSchema;
	    }

	    private static char[] toCharArrayXor(String string)
	    {
	        char[] charArray = string.toCharArray();
	        // Uses 0x1f, unlike the home spec's 0x15, so strings built with one pair of helpers
	        // cannot be read back with the other.
	        if(charArray.length<2)
	            charArray[0]^=0x1f;
	        return charArray;
	    }

	    private static String xorToString(char[] charArray)
	    {
	        final int length = charArray.length;
	        for (int i = 0; i < length; i++)
	        {
	            // The key cycles by i % 5 through 'x', '1', 'u', '~' and 31. For example, index 3
	            // uses '~' and index 5 wraps back to 'x'.
	            charArray[i] = (char) (charArray[i] ^ (char)
	                (i % 5 == 0
	                    ? 'x' 
	                    : i % 5 == 1
	                        ? '1' 
	                        : i % 5 == 2
	                            ? 'u' 
	                            : i % 5 == 3
	                                ? '~' 
	                                : 31));
	        }
	        // Interned, so repeated equal path strings share one instance.
	        return new String(charArray).intern();
	    }
	}
	
}
