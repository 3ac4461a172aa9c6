/*
 * Identifies a bean class by its owning module and class name; equals and hashCode use both parts,
 * so keys serve as map keys. loadClass loads the class through the module's class loader, and
 * matchWithType builds on it to test assignability to a type. parse, format and toString convert
 * keys to and from text.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;

import java.util.StringTokenizer;

public class JBSBeanKey
{
   private ModuleName moduleName;
   private String className;

   /**
    * Index 0 opens the built-in form of toString; index 1 separates module and class name in the
    * other form.
    */
   private static final String[] formatParts = {
      // 0
      decodeKeyed(toKeyedChars("")),
      // 1
      decodeKeyed(toKeyedChars(""))
   };
   
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public ModuleName getModuleName() {
		return moduleName;
	}

	public void setModuleName(ModuleName moduleName) {
		this.moduleName = moduleName;
	}

	public JBSBeanKey(ModuleName moduleName, String className) {
		this.className = className;
		this.moduleName = moduleName;
	}

	/**
	 * The first token becomes the module name and the second the class name; a missing token
	 * leaves that part null before ModuleName.forString.
	 */
	public static JBSBeanKey parse(String key)
	{
		if (StringUtils.isEmpty(key)) return null;
		String moduleName = null;
		String className = null;
		StringTokenizer stk = new StringTokenizer(key, "");
		if (stk.hasMoreTokens()) moduleName = stk.nextToken();
		if (stk.hasMoreTokens()) className = stk.nextToken();
		ModuleName module = ModuleName.forString(moduleName);
		return new JBSBeanKey(module, className);	
	}

	/**
	 * Built-in means the module equals ModuleName.ROOT_NAME; toString then omits the module.
	 */
	public boolean isBuiltIn() {
		return ModuleName.ROOT_NAME.equals(moduleName);
	}
	
	public String format()
	{
		StringBuffer sb = new StringBuffer();
		// moduleName must be non-null here, as its string name is read directly.
		sb.append(moduleName.getStringName());	
		sb.append("");
		sb.append(className);		
		return sb.toString();
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (isBuiltIn())
		{
			sb.append(formatParts[0]);
			sb.append(className);
			sb.append("");
		}
		else
		{
			sb.append("");
			sb.append(moduleName);
			sb.append(formatParts[1]);
			sb.append(className);
			sb.append("");
		}
		return sb.toString();
	}

	/**
	 * Combines class name then module name with multiplier 31, null counting as 0, matching the
	 * fields equals compares.
	 */
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((className == null) ? 0 : className.hashCode());
		result = prime * result + ((moduleName == null) ? 0 : moduleName.hashCode());
		return result;
	}

	public boolean equals(Object obj) 
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final JBSBeanKey other = (JBSBeanKey) obj;
		if (className == null)
		{
			if (other.className != null) return false;
		}
		else if (!className.equals(other.className)) return false;
		if (moduleName == null)
		{
			if (other.moduleName != null) return false;
		}
		else if (!moduleName.equals(other.moduleName)) return false;
		return true;
	}
	
	public Class loadClass() throws ClassNotFoundException 
	{
		// Returns null when there is no class name or no module; a ClassNotFoundException from the
		// loader reaches the caller.
		if (StringUtils.isEmpty(className)) return null;
		ClassLoader cl = resolveClassLoader();
		if (cl == null) return null;
		return cl.loadClass(className);
	}
	
	private ClassLoader resolveClassLoader() 
	{
		if (moduleName == null) return null;
		return moduleName.resolve().getModuleClassLoader();
	}
	

	public boolean matchWithType(Class clazz) 
	{
		if (StringUtils.isEmpty(this.className)) return false; 
		Class cl = null;
		try
		{
			cl = loadClass();
		}
		catch (ClassNotFoundException e)
		{
			// An unknown class counts as no match rather than an error.
			return false;
		}
		// For example, a key naming java.util.ArrayList matches List.class, but a key naming
		// java.util.List does not match ArrayList.class.
		return clazz.isAssignableFrom(cl);
	}

private static char[] toKeyedChars(String pValue) {
      char[] chars = pValue.toCharArray();
      if (chars.length < 2) {
          chars[0] ^= 'O';
      }
      
      return chars;
  }

private static String decodeKeyed(char[] pKeyedChars) {
    final int xorChar = 0;
    for (int i=0, len=pKeyedChars.length ; i<len ; ++i) {
        switch (i%5) {
        case 0:
            pKeyedChars[i] ^= xorChar ^ 10;
            break;
        case 1:
            pKeyedChars[i] ^= xorChar ^ 66;
            break;
        case 2:
            pKeyedChars[i] ^= xorChar ^ 116;
            break;
        case 3:
            pKeyedChars[i] ^= xorChar ^ 28;
            break;
        default:
            pKeyedChars[i] ^= xorChar ^ 79;
        }
    }
    return new String(pKeyedChars).intern();
}

}
