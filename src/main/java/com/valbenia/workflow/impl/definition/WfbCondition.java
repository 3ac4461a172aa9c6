/*
 * Wraps the Java bean specification that defines a workflow condition. toString prints that bean
 * under a fixed key, then the instance hash code, via OToString.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

public final class WfbCondition
{
	private JBSJavaBeanSpec bean;

    public JBSJavaBeanSpec getBean()
	{
		return bean;
	}

	public void setBean(final JBSJavaBeanSpec bean)
	{
		this.bean = bean;
	}
	@Override
	public String toString()
	{
		final OToString th = new OToString(this);
		// The key is the static constant beanKey; getBean may return null if no bean was set.
		th.appendKeyValue(beanKey, getBean());
		return th.finishWithHashCode();
	}
	
    // Decoding of the obfuscated string constant
    
    private static char[] toXorChars(final String key) {
    	final char[] chars = key.toCharArray();
    	if (chars.length < 2)
    		chars[0] ^= 17;
    	return chars;
    }		
    private static String xorDecode(char[] chars) {
    	for (int i = 0; i < chars.length; i++)
    		chars[i] ^= ((i % 5) == 0 ? 118 : (i % 5) == 1 ? 61 : (i % 5) == 2 ? 10 : (i % 5) == 3 ? 7 :  17);
    	return new String(chars).intern();
    }
	/**
	 * Computed once when the class initialises, by passing through the two private helpers above.
	 */
	private static final String beanKey = xorDecode(toXorChars(""));    
}
