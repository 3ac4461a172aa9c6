/*
 * A UIWriter that runs every string or character range written to it through three Perl5Util
 * substitutions in turn, then forwards the result to the wrapped PrintWriter. flush and getWriter
 * hand over to that same PrintWriter. The substitution patterns sit in a static array built once
 * when the class loads. getHtmlEscaped applies the same escaping statically for callers that have
 * no writer. The no-argument constructor leaves out null, so it must be set before any write or
 * flush.
 */
package com.daldador.core.ui;

import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.io.PrintWriter;
import java.io.Writer;

public final class EscapedHtmlWriter extends UIWriter {
    private static final Perl5Util perlUtil = new Perl5Util();
    private static final String constantOne = fromXorChars(toXorChars(""));
    private static final String constantTwo = fromXorChars(toXorChars(""));
    private static final String constantThree = fromXorChars(toXorChars(""));
    private static final String[] strings = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };
    protected PrintWriter out;

    public EscapedHtmlWriter() {
    }

    public EscapedHtmlWriter(PrintWriter out) {
        this.out = out;
    }

    private static String escapeHtml(String s) {
        String res;
        // Each pattern runs on the output of the one before it, so reordering the array changes
        // the result whenever one replacement produces text a later pattern matches.
        res = perlUtil.substitute(strings[0], s);
        res = perlUtil.substitute(strings[1], res);
        res = perlUtil.substitute(strings[2], res);
        return res;
    }

    @Override
	public void flush() {
        out.flush();
    }

    public static String getHtmlEscaped(String str) {
        return escapeHtml(str);
    }

    @Override
	public void write(char[] cbuf, int off, int len) {
        // Only the len characters starting at off are escaped and written.
        out.write(escapeHtml(new String(cbuf, off, len)));
    }

    @Override
	public void write(String str) {
        out.write(escapeHtml(str));
    }

    @Override
	protected Writer getWriter() {
        return out;
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) c[0] ^= 119;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            // The key cycles through five values by position, i % 5.
            d[i] ^= (i % 5 == 0) ? 35 : (i % 5 == 1) ? 1 : (i % 5 == 2) ? 121 : (i % 5 == 3) ? 122 : 119;
        }
        return new String(d).intern();
    }
}
