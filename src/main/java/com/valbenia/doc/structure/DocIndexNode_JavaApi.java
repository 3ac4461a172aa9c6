/*
 * Represents a Java API entry that adds to the HTML index only and produces no FO output.
 * getIndexHtml returns a list item holding a span with a labelled link, followed by a nested span
 * with a second, unlabelled link that opens in a blank target; getDocFoForDocumentation returns 0.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.Li;
import com.daldador.hp.gagawa.java.elements.Span;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopBookmark;
import com.valbenia.doc.fop.FopRoot;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbConstants;
import com.valbenia.doc.xdb.XdbDocMode;
import com.valbenia.doc.xdb.XdbGenerationReport;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

public class DocIndexNode_JavaApi extends DocIndexNode {

	/**
	 * Passes false for shouldGenerateDocumentation; the node has no message reference of its own,
	 * so its label comes from DocIndexMessages.
	 */
	public DocIndexNode_JavaApi(final XdbAudience audience) {
		super(audience, false);
	}

	/**
	 * Every href, target and CSS class here is a fixed constant, so docXhtml, the doc mode and
	 * both flags have no effect; only the locale changes the label text.
	 */
	@Override
	public Node getIndexHtml(final Locale locale, final File docXhtml,
			final XdbDocMode currenTargetDocumentation, final boolean isInPdf,
			boolean isInRelease) {
		final Li li = new Li();
		final Span span = new Span();
		final A a2 = new A();
		a2.setHref(encodedStrings[2]);
		a2.setTarget(encodedStrings[4]);
		a2.appendText(DocIndexMessages.get_Devguide_Api().formatMessage(locale));
		span.appendChild(a2);
		final Span spanChild = new Span();
		spanChild.setCSSClass(encodedStrings[1]);
		// This link gets no text, only a fixed href, a blank target and a class constant.
		A javadoc = new A();
		javadoc.setHref(encodedStrings[3]);
		javadoc.setTarget(XdbConstants.TARGET_BLANK.label());
		javadoc.setCSSClass(encodedStrings[0]);
		spanChild.appendChild(javadoc);
		span.appendChild(spanChild);
		li.appendChild(span);
		return li;
	}

	/**
	 * Returns 0 whatever indexNumber was passed, and a composite parent adopts this result, so a
	 * parent at 6 continues its following children from 0.
	 */
	@Override
	public int getDocFoForDocumentation(final Locale locale,
			final File doc,
			final Task antTask,
			final XdbDocMode currenTargetDocumentation,
			final FopRoot root, final FopBlock tocFopBlock,
			final int indexDepth, final FopBookmark bookMark,
			final XdbGenerationReport report,
			@SuppressWarnings("rawtypes") final Map headerIndexNodeList,
			final int indexNumber,
			final UserMessageRef footerMessage) {
		return 0;
	}

	// Prepares an encoded constant for decoding; single characters get an extra XOR
	private static char[] toXorChars(String raw) {
		char[] c = raw.toCharArray();
		if (c.length < 2) {
			int ndx = 0;
			c[ndx] = (char) (c[ndx] ^ 103);
		}
		return c;
	}

	// Decodes an encoded constant with a rotating five-value XOR key
	private static String decodeXorString(char[] c) {
		int len;
		for (int i = 0; (len = (c.length)) > i; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 51);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 96);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 80);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 55);
				break;
			default:
				c[i] = (char) (c[i] ^ 103);
			}
		}
		return new String(c).intern();
	}

	/**
	 * Decoded once when the class loads; the methods above use the entries only by index.
	 */
	private static final String[] encodedStrings = {
			decodeXorString(toXorChars("")),
			decodeXorString(toXorChars("")),
			decodeXorString(toXorChars("")),
			decodeXorString(toXorChars("")),
			decodeXorString(toXorChars("")) };
}
