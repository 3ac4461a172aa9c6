/*
 * Builds service keys by delegating to ServiceKey's own factories. The static initializer builds
 * the HISTORY key once, when the class loads, from a string recovered by unmaskToString, so
 * HISTORY is set before any caller can read it.
 */
package com.valbenia.service;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;

public class ServiceKeyBridge
{

	public static final ServiceKey HISTORY;

	public static ServiceKey forBuiltInName(String name)
	{
		return ServiceKey.forBuiltInName(name);
	}

	public static ServiceKey forRawServiceName(String builtName, ModuleName moduleName,
			SchemaInModuleName schemaInModuleName)
	{
		return ServiceKey.forRawServiceName(builtName, moduleName, schemaInModuleName);
	}

	private static char[] toMaskedChars(String msg)
	{
		char[] chars = msg.toCharArray();
		
		if(chars.length < 2)
		{
			chars[0] ^= 0x50;
		}
		return chars;
	}

	private static String unmaskToString(char[] chars)
	{
		// Each character is XORed in place with one of five fixed constants picked by its index
		// modulo 5, so indexes 0 and 5 share a constant; the resulting string is interned.
		for(int i = 0,len=chars.length;i<len;i++)
		{
			chars[i] = (char)((int)(chars[i])^(
					(i%5)==0?77:
						(i%5)==1?81:
							(i%5)==2?73:
								(i%5)==3?94:80));
		}
		return new String(chars).intern();
	}

	static
	{
		HISTORY = forBuiltInName(unmaskToString(toMaskedChars("")));
		
	}
}
