/*
 * Accumulates a component's rendered output in two separate buffers, HTML markup and JavaScript,
 * through fluent calls that each return this. HTML can be added raw, escaped as inner HTML, or as
 * a double-quoted attribute value; append merges another appender's two buffers into these. The
 * optional ValueToHTMLEscaping is only stored and returned here.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.ValueToHTMLEscaping;

public class UIRichComponentAppender
{

	private final StringBuilder htmlBuffer;

	private final StringBuilder jsBuffer;

	private ValueToHTMLEscaping specificEscaping = null;

	public UIRichComponentAppender()
    {
        htmlBuffer = new StringBuilder();
        jsBuffer = new StringBuilder();
    }

	/**
	 * @param content
	 *            The raw html text to append
	 */
	public UIRichComponentAppender appendHTML(String content)
    {
        htmlBuffer.append(content);
        return this;
    }

	/**
	 * @param value
	 *            The value to escape and append
	 */
	public UIRichComponentAppender appendSafeHTML(String value)
    {
        htmlBuffer.append(ValueToHTMLEscaping.INNER_HTML.escape(value));
        return this;
    }

	/**
	 * @param attribute
	 *            The name of the attribute
	 * @param value
	 *            The value to escape and append
	 */
	public UIRichComponentAppender addSafeAttribute(String attribute, String value)
    {
        // Writes the name, attributeSeparator, the escaped value and a closing double quote;
        // nothing is added before the name, so spacing after earlier markup is the caller's job.
        htmlBuffer.append(attribute).append(attributeSeparator).append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value)).append("\"");
        return this;
    }

	public UIRichComponentAppender appendHTML(StringBuilder sb)
    {
        htmlBuffer.append(sb);
        return this;
    }

	public UIRichComponentAppender append(UIRichComponentAppender richComponentAppender)
    {
        // Each buffer is added to its counterpart, so the other appender's HTML and JS stay in
        // separate streams; the source appender is not changed.
        htmlBuffer.append(richComponentAppender.htmlBuffer);
        jsBuffer.append(richComponentAppender.jsBuffer);
        return this;
    }

	public String getHTML()
    {
        return htmlBuffer.toString();
    }

	/**
	 * Returns the live buffer, not a copy, so edits made through it change what getHTML and
	 * hasHTML report.
	 */
	public StringBuilder getHTMLStringBuilder()
    {
        return htmlBuffer;
    }

	public boolean hasHTML()
    {
        return htmlBuffer.length() != 0;
    }

	public UIRichComponentAppender appendJS(String jsScript)
    {
        jsBuffer.append(jsScript);
        return this;
    }

	public UIRichComponentAppender appendJS(StringBuilder sb)
    {
        jsBuffer.append(sb);
        return this;
    }

	public String getJS()
    {
        return jsBuffer.toString();
    }

	public StringBuilder getJSStringBuilder()
    {
        return jsBuffer;
    }

	public boolean hasJS()
    {
        return jsBuffer.length() != 0;
    }

	public boolean isEmpty() {
		return !hasHTML() && !hasJS();
    }

	public void setSpecificEscaping(ValueToHTMLEscaping specificEscaping) {
		this.specificEscaping = specificEscaping;
    }

	public ValueToHTMLEscaping getSpecificEscaping() {
		return specificEscaping;
    }

	private static final String attributeSeparator = fromXorChars(toXorChars(""));
	
	private static char[] toXorChars(String s){
		char[] chars = s.toCharArray();
		if(chars.length<2){ 
			chars[0]^=32;
		}
		return chars;
	}


	/**
	 * XORs each char with a key chosen by its index modulo 5, then interns the result.
	 */
	private static String fromXorChars(char[] chars){
		for(int i=0,l=chars.length;i<l;i++){
			char ch = (char)chars[i];
			int k=32;
			switch (i%5) {
			case 0: k=25; break;
			case 1: k=4; break;
			case 2: k=32; break;
			case 3: k=82; break;
			default: k=32;
			}
			chars[i]=(char)(ch^k);
		}
		return new String(chars).intern();
	}


}
