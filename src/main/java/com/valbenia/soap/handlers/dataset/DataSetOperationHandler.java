/*
 * Base class for SOAP handlers that work on a whole data set. Subclasses write their own WSDL
 * request and response types. The shared helpers build each type name from a prefix, a
 * schema-derived name and a suffix taken from this class's string table. The schema-derived name
 * is the module name, when the schema has a module, joined to a cleaned schema name. The static
 * breakLoops flag is read by both subclasses in this package.
 */
package com.valbenia.soap.handlers.dataset;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationRequiresTransaction;
import com.valbenia.soap.util.wsdl.WSDLDataSetGenerator;

import java.io.File;
import java.util.List;

import org.xml.sax.SAXException;

public abstract class DataSetOperationHandler extends OperationHandler implements OperationRequiresTransaction
{
	/**
	 * Mutable flag shared by all handlers. When it is true, the get-changes loops stop after their
	 * first table, and its branch/version selection no longer breaks out early.
	 * ReplicationRefreshOperationHandler may flip it.
	 */
	public static boolean breakLoops = false;
	
	/**
	 * Decoded once at class load. Entry 0 is the regular expression that getSchemaNameClean
	 * removes; entries 1 and 2 are the request and response type suffixes.
	 */
	private static String[] strings = {
		decodeString(toCharCodes("")),
		decodeString(toCharCodes("")),
		decodeString(toCharCodes(""))
	};
	
    public abstract void writeRequestType(WSDLDataSetGenerator wsdlGen, Schema schema) throws SAXException;
    
    public abstract void writeResponseType(WSDLDataSetGenerator wsdlGen, Schema schema, List tableNodes) throws SAXException;
    
    
    protected final String getOperationRequestType(String prefixName, Schema schema)
    {
        return prefixName + "" + getSchemaNameForWSDL(schema) + strings[1];
    }
    
    protected final String getOperationResponseType(String prefixName, Schema schema)
    {
        return prefixName + "" + getSchemaNameForWSDL(schema) + strings[2];
    }
    
    public static final String getSchemaNameForWSDL(Schema s)
    {
        Module module = s.getModule();
        if (module != null)
        {
            return module.getModuleName().getStringName() + "" + getSchemaNameClean(s.getSchemaName());
        }
        else
        {
            return getSchemaNameClean( s.getSchemaName() );
        }
    }
    
    /**
     * The name comes from the schema file's name, or from the canonical unique name when there is
     * no file. Every match of the pattern in strings[0] is then removed, because replaceAll treats
     * its first argument as a regular expression.
     */
    public static final String getSchemaNameClean( SchemaName schemaName )
    {
        String retVal;
        File XMLschemaFile=schemaName.getFileOrNull();
        if(XMLschemaFile!=null){
            retVal=XMLschemaFile.getName();
        } else {
            retVal=schemaName.getCanonicalUniqueName();
        }
        return (retVal.replaceAll(strings[0], ""));
    }
    
	/**
	 * For a one-character input, that single char is also XORed with 9 before decodeString runs.
	 */
	private static char[] toCharCodes(String s)
	{
		char[] codes = s.toCharArray();
		if(codes.length < 2)
			codes[0] = (char)(codes[0] ^ 9);
		return codes;
	}
	
	// Unmasks the string table with a repeating five-value XOR key
	private static String decodeString(char[] codes)
	{
		char[] res = codes;
		for(int i = 0, l = res.length; i < l; i++) {
			// The array is changed in place. For example, index 6 uses 6 mod 5 = 1, which selects
			// key 72.
			res[i] = (char)(res[i] ^ (i%5 == 0? 15 : i%5 == 1? 72 : i%5 == 2? 121 : i%5 == 3? 116 : 9));
		}
		return new String(res).intern();
	}
}
