package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.TextSearcher;
import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

/** A string predicate that requires every searched term to be found in the value.
 */
public final class XPpAtomicStringEnhancedTextSearch extends XPpAtomicStringEnhanced
{
	private final List<TextSearcher> searchers = new ArrayList<TextSearcher>();

	/** Constructor.
	 */
	protected XPpAtomicStringEnhancedTextSearch
		(NodeValueExpression vpe, XPoAtomic po, XPxExpression x, boolean caseSensitive)
	{
		super(vpe, po, x, caseSensitive, false, false);

		String searchedText = (String) ((LiteralValueExpression)x).getLiteralValue();
		String[] words = this.splitSearchTerms(searchedText);

		for(String element : words)
		{
			TextSearcher textSearcher = new TextSearcher(element, this.isCaseSensitive());
			this.searchers.add(textSearcher);
		}
	}

	public List<TextSearcher> getSearchers()
	{
		return this.searchers;
	}

	@Override
	protected boolean matchesString (String lowerCaseValue, ValueContext context)
	{
		for(TextSearcher textSearcher : this.searchers)
		{
			if(!textSearcher.search(lowerCaseValue))
				return false;
		}
		return true;
	}

	/** If a term is between 2 double quotes, the following whitespaces will be considered as atomic characters,
	 *  in order to be able to search multiple word strings, ex "hello   world".
	 *
	 * Extract word tokens from a string.
	 * If two or more words are between " and ", they are returned as a whole,
	 * i.e. token.contains(" ") will return true.
	 * example <br />
	 * <code>splitSearchTerms(" toto   tata \"not here\"  \"hello some words\" ")</code>
	 *
	 * will return the following tokens:
	 *
	 * <code>
	 * [0] = toto <br />
	 * [1] = tata <br />
	 * [2] = not here <br />
	 * [3] = hello some words <br />
	 *</code>
	 *
	 * If a double quote is left open, the words split by whitespace are returned unchanged.
	 *
	 * @param s the string
	 * @return an array of tokens.
	 */
	private String[] splitSearchTerms(String s)
	{
		final String[] words = StringUtils.splitByWhitespace(s);
		final int nb = words.length;

		boolean isTwoDotLimSet = false;
		String word;
		String accumulator = "";
		int wordLn;

		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < nb; i++)
		{
			word = words[i];
			wordLn = word.length();
			do
			{
				if(!isTwoDotLimSet)
				{
					if ((word.charAt(0) == '"') && (wordLn > 1))
					{
						if (word.charAt(word.length()-1) == '"')
						{
							accumulator = word.substring(1, wordLn-1);
							list.add(accumulator);
							break;
						}
						isTwoDotLimSet = true;
						accumulator = word.substring(1);
						break;
					}
					list.add(word);
					break;
				}

				if(word.charAt(wordLn-1) == '"')
				{
					isTwoDotLimSet = false;
					accumulator += " " + word.substring(0, wordLn-1);
					list.add(accumulator);
					break;
				}
				accumulator += " " + word;
				break;
			}while(false);
		}
		if (isTwoDotLimSet)
		{
			return words;
		}
		return list.toArray(new String[list.size()]);
	}


	public final void acceptVisitor(XPathPredicateVisitor v)
	{
		v.handleAtomicStringEnhancedTextSearch(this, this.displayPolicy);
	}
}
