/*
 * Configures the schema of the perspective data sets. It installs a default hierarchy view on the
 * menu item table and turns off custom views, services and filters. It hides the menu item table
 * and the default selection property in the data set named ADVANCED_INSTANCE, and leaves them
 * read-write in every other data set. It also labels the root and advanced data sets. The
 * hierarchy XML is assembled when extensions are defined, from three schema paths computed at
 * class load and fixed fragments held in a static array.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class PpvSchemaExtensions
extends SchemaExtensionsForAdvancedIntegration
{	
	/**
	 * Formatted path of the menu item table, inserted three times into the hierarchy XML.
	 */
	private static final String	menuItemPath	= PpvPath._MenuItem.getPathInSchema().format();
	/**
	 * The parent path is built under the table path, while orderPath below is built from
	 * Path.ROOT, so the two are formatted against different bases.
	 */
	private static final String	parentPath	    = PpvPath._MenuItem.getPathInSchema().add(PpvPath._MenuItem._Parent).format();
	private static final String	orderPath	    = Path.ROOT.add(PpvPath._MenuItem._Order).format();
	
	
// Schema Extensions API
	
	@Override public boolean isDependentOnReservedHome() {return true;}
	@Override public boolean isSchemaToCompileInOneShot() {return true;}
	
	@Override public final void defineExtensions(SchemaExtensionsContext aContext)
	{	
		// The cast assumes the context is a SchemaExtensionsHolder; any other implementation fails
		// here with ClassCastException.
		SchemaExtensionsHolder holder = (SchemaExtensionsHolder) aContext;
		
		holder.setDefaultHierarchyXmlOnTableNode(
		PpvPath._MenuItem.getPathInSchema(),
		buildHierarchyXml());
		
		holder.setCustomViewEnabled(false);
		holder.setServicesEnabled(false);
		holder.setFiltersEnabled(false);

		// The same rule object guards both the menu item table and the default selection property,
		// so both get one visibility decision per data set.
		holder.setAccessRuleOnNodeAndAllDescendants(PpvPath._MenuItem.getPathInSchema(), true,
				hiddenAdvancedAccessRule);
		holder.setAccessRuleOnNodeAndAllDescendants(PpvPath._Properties_DefaultSelection, true,
				hiddenAdvancedAccessRule);
	}
	
	@Override
	public final UserMessage getDataSetLabel(AdaptationReference aReference)
	{	
		// Null and unrecognised references both yield null; only the root and advanced instances
		// get a label.
		if(aReference == null) return null;
		
		if(PpvHomeSpec.ROOT_INSTANCE.equals(aReference))
			return PpvMessages.get_Instance_Root_Label();
		if(PpvHomeSpec.ADVANCED_INSTANCE.equals(aReference))
			return PpvMessages.get_Instance_Advanced_Label();
		
		return null;
	}
	
	
// Helper methods
	
	/**
	 * Builds the default hierarchy XML of the menu item table from the menu item,
	 * parent and order paths.
	 */
	private static String buildHierarchyXml()
	{	
		// Fixed fragments from strings are appended in a set order, with menuItemPath inserted
		// three times, then parentPath and orderPath; reordering any append changes the XML
		// produced.
		final StringBuilder	buf = new StringBuilder();
		
		buf.append(strings[4]);
		buf.append(strings[2]);
		buf.append(menuItemPath);
		buf.append(strings[9]);
		buf.append(strings[0]);
		buf.append(menuItemPath);
		buf.append(strings[5]);
		buf.append(strings[8]);
		buf.append(strings[10]);
		buf.append(menuItemPath);
		buf.append(strings[11]);
		buf.append(strings[6]);
		buf.append(parentPath        );
		buf.append(strings[13]);
		buf.append(strings[3]);
		buf.append(orderPath            );
		buf.append(strings[12]);
		buf.append(strings[7]);
		buf.append(strings[1]);
		
		return buf.toString();
	}
	/**
	 * Returns hidden when the record's data set name equals ADVANCED_INSTANCE and read-write for
	 * every other data set.
	 */
	private static AccessRule	hiddenAdvancedAccessRule = new AccessRule()
	{
		@Override public AccessPermission getPermission(Adaptation			anAdaptation,
														Session				aSession,
														SchemaNode			aNode)
		{	return anAdaptation.getAdaptationName().equals(PpvHomeSpec.ADVANCED_INSTANCE)
			?	AccessPermission.getHidden()
			:	AccessPermission.getReadWrite();
		}
	};
	
	
	/**
	 * Fragments for buildHierarchyXml, computed once at class load. The array is declared after
	 * the fields that use it, but buildHierarchyXml runs only from defineExtensions, after class
	 * initialization has finished, so the array is filled by then.
	 */
	private static final String[] strings = {
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor("")),
	    decodeXorString(toCharArrayXor(""))
	};

	/**
	 * Converts the text to a char array, and when it has fewer than two characters XORs the first
	 * one with 122 before the positional pass.
	 */
	private static char[] toCharArrayXor(String str) {
	    char chars[] = str.toCharArray();
	    if(chars.length < 2) {
	        chars[0] = (char)(chars[0] ^ 122);
	    }
	    return chars;
	}
	/**
	 * XORs each character in place with a key picked by its index modulo 5: indexes 0 and 1 use
	 * 19, 2 uses 101, 3 uses 100 and 4 uses 122. For example, index 7 gives 7 % 5 = 2 and
	 * therefore key 101. The result is interned, so equal results share one String instance.
	 */
	private static String decodeXorString(char[] chars) {
	    for(int i = 0, l = chars.length; i < l; i++) {
	        switch(i % 5) {
	            case 0 :
	                chars[i] = (char)(chars[i] ^ 19);
	                break;
	            case 1 :
	                chars[i] = (char)(chars[i] ^ 19);
	                break;
	            case 2 :
	                chars[i] = (char)(chars[i] ^ 101);
	                break;
	            case 3 :
	                chars[i] = (char)(chars[i] ^ 100);
	                break;
	            default :
	                chars[i] = (char)(chars[i] ^ 122);
	                break;
	        }
	    }
	    return new String(chars).intern();
	}
	
}
