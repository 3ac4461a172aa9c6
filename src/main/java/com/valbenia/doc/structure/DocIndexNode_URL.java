/*
 * Represents an index entry that links to an external URL in the HTML index and produces no FO
 * output. getIndexHtml puts a link to the stored url, labelled through getFormattedMessage, inside
 * a list item; getDocFoForDocumentation returns 0, so a composite parent's running number restarts
 * at 0 after this child.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.Li;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbGenerationReport;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

public class DocIndexNode_URL extends DocIndexNode {

	/**
	 * Used as the href exactly as given to the constructor.
	 */
	private String url;
	private UserMessageRef messageRef;

	/**
	 * Fallback used by getFormattedMessage when the requested label starts with the marker
	 * constant.
	 */
	private Locale defaultLocale = Locale.US;

	public DocIndexNode_URL(final XdbAudience audience,
			final boolean shouldGenerateDocumentation, final String url,
			final UserMessageRef messageRef) {
		super(audience, shouldGenerateDocumentation);
		this.url = url;
		this.messageRef = messageRef;
	}

	@Override
	public Node getIndexHtml(final Locale locale, final File docXhtml,
			final XdbDocMode currenTargetDocumentation, final boolean isInPdf,
			boolean isInRelease) {
		final Li li = new Li();
		final A a = new A();
		a.setHref(url);
		a.setTarget(encodedStrings[0]);
		// The label goes through the locale fallback before it is shown as link text.
		a.appendText(getFormattedMessage(locale));
		li.appendChild(a);
		return li;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A localized text that begins with the marker constant is replaced by the default-locale
	 * text, which is returned without a second check; any other text is returned as is.
	 */
	protected String getFormattedMessage(final Locale locale) {
		final String kv = messageRef.formatMessage(locale);
		if (!kv.startsWith(encodedStrings[1])) {
			return kv;
		} else {
			return messageRef.formatMessage(defaultLocale);
		}
	}

	@Override
	public int getDocFoForDocumentation(final Locale locale,
			final File doc,
			final Task antTask,
			final XdbDocMode currenTargetDocumentation,
			final FopRoot root, final FopBlock fopBlock,
			final int indexDepth, final FopBookmark bookMark,
			final XdbGenerationReport report,
			@SuppressWarnings("rawtypes") final Map headerIndexNodeList,
			final int indexNumber,
			final UserMessageRef footerMessage) {
		return 0;
	}

	/**
	 * Exposes the same label source that getFormattedMessage formats.
	 */
	public UserMessageRef getMessageRef() {
		return messageRef;
	}

	// Prepares an encoded constant for decoding; single characters get an extra XOR
	private static char[] toXorChars(String raw) {
		char[] c = raw.toCharArray();
		if (c.length < 2) {
			int ndx = 0;
			c[ndx] = (char) (c[ndx] ^ 88);
		}
		return c;
	}

	// Decodes an encoded constant with a rotating five-value XOR key
	private static String decodeXorString(char[] c) {
		int len;
		for (int i = 0; (len = (c.length)) > i; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 80);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 71);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 29);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 49);
				break;
			default:
				c[i] = (char) (c[i] ^ 88);
			}
		}
		return new String(c).intern();
	}

	private static final String[] encodedStrings = {
			decodeXorString(toXorChars("")),
			decodeXorString(toXorChars("")) };
}
