/*
 * Static helpers that expose two protected operations to outside callers. One turns a local-file
 * schema name into its derived publication name. The other looks up a publication in a repository.
 */
package com.daldador.base.schema.definition;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.models.publication.DmvPublication;

public final class SchemaNameBridge
{
	public static SchemaPublicationName getPublicationForSchema(SchemaLocalFile file) {
		return file.toPublicationName();
	}
	
	public static DmvPublication getPublication(SchemaPublicationName n, Repository repository) {
		try
		{
			// Any exception from the lookup is logged as a kernel error and turned into a null
			// return. Callers must therefore null-check the result instead of catching.
			return n.lookupDmvPublication(repository);
		}
		catch (Exception e)
		{
			VM.log.kernelError(messages[0] + n.getPublicationName()
			+ messages[1]);
			return null;
		}
	}
	
	private static String decode( char[] cs) {
	       for ( int i = 0, n = cs.length; i < n; i++) {
	           cs[i] = (char) (cs[i] ^ "q;[[k".charAt(i % 5));
	       }
	       return new String( cs).intern();
	   }

	private static char[] toChars( String s) {
	       char[] cs = s.toCharArray();
	       if (cs.length < 2) { cs[0]  ^= '\u006B'; }
	       return cs;
	   }
	
	static private final String[] messages = {
	    decode( toChars("")),
	    decode( toChars(""))
	};
}
