/*
 * Abstract sink for UI text: subclasses supply the underlying Writer, flush and the write methods,
 * and write_cr is shared across them.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;

import java.io.IOException;
import java.io.Writer;

public abstract class UIWriter
{
	protected abstract Writer getWriter();

	private static final String errorMessage=fromXorChars(toXorChars(""));

	/**
	 * Writes the line separator from TextUtils through getWriter; an IOException here is logged
	 * with errorMessage and swallowed rather than rethrown.
	 */
	public final void write_cr()
	{
		try {
			getWriter().write(TextUtils.LINE_SEPARATOR);
		}
		catch (IOException e) {
			VM.log.kernelError(errorMessage, e);
		}
	}

	public abstract void flush();

	public abstract void write(char ac[], int i, int j);

	public abstract void write(String s);


	private static char[] toXorChars(String s){
		char[] chars = s.toCharArray();
		if(chars.length<2){ 
			chars[0]^=121;
		}
		return chars;
	}

	private static String fromXorChars(char[] chars){
		for(int i=0,l=chars.length;i<l;i++){
			char ch = chars[i];
			int k=0;
			switch (i%5) {
			case 0: k=2; break;
			case 1: k=113; break;
			case 2: k=36; break;
			case 3: k=84; break;
			default: k=121;
			}
			chars[i]=(char)(ch^(char)k);
		}
		return new String(chars).intern();
	}

}
