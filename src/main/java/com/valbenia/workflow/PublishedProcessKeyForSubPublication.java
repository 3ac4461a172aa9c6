package com.valbenia.workflow;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.OToString;

public class PublishedProcessKeyForSubPublication extends PublishedProcessKey
{
	public static PublishedProcessKey forPrimaryKey(PrimaryKey primaryKey)
	{
		if (primaryKey == null)
			throw new IllegalArgumentException(nullKeyMessage);
		return new PublishedProcessKeyForSubPublication(primaryKey);
	}
	
	private final PrimaryKey primaryKey;
	
	private PublishedProcessKeyForSubPublication(PrimaryKey primaryKey)
	{
		super(null, primaryKey.hashCode());
		this.primaryKey = primaryKey;
	}
	
	@Override
	protected boolean isSubPublication()
	{
		return true;
	}
	
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PublishedProcessKeyForSubPublication other = (PublishedProcessKeyForSubPublication) obj;
		if(!primaryKey.equals(other.primaryKey))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		OToString out = new OToString(this);
		out.appendItem(primaryKey.toString());
		return out.finishWithHashCode();
	}
	
	private static final String nullKeyMessage = xorDecode(toXorChars(""));
	
	private static char[] toXorChars(String source)
	{
		char[] ctab = source.toCharArray();
		if (ctab.length < 2)
			ctab[0] ^= 0x51;
		return ctab;
	}

	private static String xorDecode(char[] ctab)
	{
		for (int i = 0, len = ctab.length; i < len; ++i)
			ctab[i] ^= ("-\u0007?^Q".toCharArray())[i % 5];
		return new String(ctab).intern();
	}
}
