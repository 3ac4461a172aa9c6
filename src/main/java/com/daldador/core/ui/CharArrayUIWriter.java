/*
 * Collects UI output in memory through a CharArrayWriter; toString returns everything written so
 * far.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;

final class CharArrayUIWriter extends UIWriter
{

	public CharArrayUIWriter(CharArrayWriter chararraywriter)
	{
		out = chararraywriter;
	}

	@Override
	protected Writer getWriter()
	{
		return out;
	}

	@Override
	public void flush()
	{
		out.flush();
	}

	@Override
	public String toString()
	{
		return out.toString();
	}

	@Override
	public final void write(char ac[], int i, int j)
	{
		out.write(ac, i, j);
	}

	@Override
	public final void write(String s)
	{
		// Writer.write(String) declares IOException, so it is rethrown unchecked here, while the
		// char-array overload of CharArrayWriter needs no try.
		try {
			out.write(s);
		}

		catch (IOException ioexception) {
			throw new EbxRuntimeException(ioexception);
		}
	}

	protected CharArrayWriter out;
}
