/*
 * Base for value-changing components that can be rendered as hidden form inputs. A hidden flag,
 * false unless a subclass calls setHidden, chooses which of two stored labels
 * getInputFieldHTMLType returns. toStringDetail writes that type under a third label. The three
 * labels are built once at class load through two char-XOR helpers.
 */
package com.daldador.core.ui.component;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public abstract class UIHiddenable extends UIComponentChangingValue
{
	protected boolean hidden = false;
	
	
	public UIHiddenable(ParameterName aString,Path aP,String aUIDttg,Context aC)
	{
		// This constructor wraps the path in a best-matching widget; the others take a ready
		// widget.
		super(aString,aC,new MdwBestMatchingWidget(aP),aUIDttg);
	}
	
	public UIHiddenable(ParameterName aString, Context aC, MdwWidget w)
	{
		super(aString, aC, w);
	}

	public UIHiddenable(ParameterName aString, Context aC, MdwWidget w, String aUIDttg)
	{
		super(aString, aC, w, aUIDttg);
	}

	
	/*
	 * retourne true si le composant est caché dans le formulaire
	 */
	public boolean isHidden()
	{
		return hidden;
	}
	
	/**
	 * set true si le composant est caché dans le formulaire
	 * @param aBool
	 */
	protected void setHidden(boolean aBool)
	{
		hidden = aBool;
	}
	
	
	/**
	 * @see com.daldador.core.ui.component.UIComponent#toStringDetail(com.daldador.base.misc.OToString)
	 */
	@Override
	protected void toStringDetail(OToString aOS)
	{
		super.toStringDetail(aOS);
		// stateLabels[2] is the key; the value depends on the current hidden flag.
		aOS.appendKeyValue(stateLabels[2], getInputFieldHTMLType());
	}
	
	
	/**
	 * @return le type d'INPUT HTML selon l'état caché ou non du composant
	 */
	public String getInputFieldHTMLType()
	{
		// Hidden gives stateLabels[0]; visible gives stateLabels[1].
		if (isHidden())
		{
			return stateLabels[0];
		}
		return stateLabels[1];
	}
	
	
	/**
	 * Arrays shorter than two chars get their first char XORed with '>', the same key used at
	 * index positions where i % 5 = 4.
	 */
	private static char[] decodeChars(String aS)
	{
		char[] r = aS.toCharArray();
		if (r.length < 2)
		{
			r[0] = (char) (r[0] ^ '>');
		}
		return r;
	}
	
	private static String decodeString(char[] ca)
	{
		int caLen = ca.length;
		for (int i = 0; i < caLen; i++)
		{
			// The key cycles every five chars, so index 6 uses the i % 5 = 1 key '3'.
			switch (i % 5)
			{
				case 0:
				{
					ca[i] = (char) (ca[i] ^ '[');
					break;
				}

				case 1:
				{
					ca[i] = (char) (ca[i] ^ '3');
					break;
				}
				case 2:
				{
					ca[i] = (char) (ca[i] ^ '+');
					break;
				}
				case 3:
				{
					ca[i] = (char) (ca[i] ^ '&');
					break;
				}
				default:
				{
					ca[i] = (char) (ca[i] ^ '>');
				}
			}
		}
		return new String(ca).intern();
	}

	
	/**
	 * chaînes encodées utilisées par getInputFieldHTMLType et toStringDetail
	 */
	private static final String stateLabels[] = new String[]
	{
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars(""))
	};
}
