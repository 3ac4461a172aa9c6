/*
 * Enumerates service paths for a data model. getValues reads the module path of the model behind
 * the current dataset. When that path is a directory, it returns a fixed first entry followed by
 * the path, relative to the module directory, of files below it whose names end with a set suffix,
 * with a set pattern replaced by '/'. displayOccurrence shows values unchanged and checkOccurrence
 * accepts anything.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ServicesEnumeration implements ConstraintEnumeration{
	/**
	 * Index 0 is the first list entry, index 1 the file-name suffix, and index 2 the regular
	 * expression replaced by '/' in each found path.
	 */
	private static String[] serviceLiterals = {
		xorDecode(xorToChars("")),
		xorDecode(xorToChars("")),
		xorDecode(xorToChars(""))
	};
	@Override
	public void checkOccurrence(Object arg0, ValueContextForValidation arg1)
			throws InvalidSchemaException 
	{
		
		
	}
	
	public String displayOccurrence(Object value, ValueContext context, Locale locale)throws InvalidSchemaException 
	{
		
		return (String)value;
	}
	
	private List displayServices(String modulePath,ValueContext vc)
	{
		List result=new ArrayList();
		result.add(serviceLiterals[0]);
		File currentFile=new File(modulePath);
		// A module path that is missing or names a plain file yields only the first entry.
		if(!currentFile.isDirectory())return result;
		String path=currentFile.getPath();
		getServices(currentFile,result,path);
		return result;
	}

	/**
	 * Recursive depth-first scan that appends matching files to services; a nonzero
	 * ReplicationBean.controlFlag stops after the first child of each directory.
	 */
	private void getServices(File currentFile,List services,String modulePath)
	{
		if (currentFile.isDirectory()) 
		{

			File[] children = currentFile.listFiles();
			// listFiles returns null when the directory cannot be read
			if(children == null) return;
			for(int i = 0; i < children.length; i++)
			{
				getServices(children[i],services,modulePath);
				if(ReplicationBean.controlFlag != 0) break;
			}

		} else 
		{
			 if(currentFile.getName().endsWith(serviceLiterals[1]))
			 {
				String absolutePath=currentFile.getPath();
				// The path is cut at the last occurrence of the module path, which leaves the part
				// below the module directory.
				int index=absolutePath.lastIndexOf(modulePath);
				String servicePath=absolutePath.substring(index+modulePath.length());

				// replaceAll reads the literal as a regular expression, not as plain text.
				servicePath=servicePath.replaceAll(serviceLiterals[2], "/");

				services.add(servicePath);
			 }
		}
	}

	
	@Override
	public List getValues(ValueContext vc) throws InvalidSchemaException 
	{
		
		Adaptation dmDS=vc.getAdaptationInstance();
		DmpModel dmComposite=DmpFactory.newModelForRead(dmDS);
		String modulePath=dmComposite.getModulePath();
		// A null or blank module path gives an empty list, without even the first entry.
		if(modulePath==null || modulePath.trim().equals(""))
			return new ArrayList();
		List resultList=displayServices(modulePath,vc);
		return resultList;
	}

	@Override
	public void setup(ConstraintContext arg0) 
	{
		
		
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException 
	{
		
		return "";
	}
	/**
	 * Same character transformation as in CheckJavaBean, using this class's own keys.
	 */
	private static char[] xorToChars(String str) {char[] chars = str.toCharArray();if (chars.length<2){chars[0]^='f';} return chars;}
	
	private static String xorDecode(char[] str){
	for(int i=0,l=str.length;i<l;i++){switch(i%5){
	case 0:str[i]^=123;break;case 1:str[i]^=81;break;case 2:str[i]^=67;break;case 3:str[i]^=13;break;
	default:str[i]^='f';
	}}return new String(str).intern();
	}
	
}
