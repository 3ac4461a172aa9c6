/*
 * Writes a style sheet in one of two ways. Inline mode wraps the resource file's response in
 * opening and closing tags. Reference mode writes the URL taken from an OResourceExternal. Both
 * forms build the opening markup from a first tag, then the optional entries from addEntries, then
 * a closing part of that tag. The entries list is the one passed to the constructor, stored as is.
 */
package com.daldador.core.ui;

import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceExternal;

import java.util.Iterator;
import java.util.List;

/**
 * Model for a style sheet resource, written inline or referenced by its URL.
 */
public class StyleSheetModel extends ComponentResourceModel {

    /**
     * Elements after the first must be Strings, because addEntries casts each one while it
     * iterates.
     */
    private List entries;

    private static final String[] tags = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    public StyleSheetModel(OResource resource, List entries) {
        super(resource);
        this.entries = entries;
    }

    @Override
	public void doResponseInclude(UIBuilder builder) {
        // tags[0] starts the opening markup, the entries follow, and tags[2] ends it; the file
        // content comes next and tags[1] closes it.
        builder.add_cr().add(tags[0]);
        addEntries(builder);
        builder.add(tags[2]).add_cr();
        resource.getResourceFile().doResponse(builder, this);
        builder.add_cr().add(tags[1]);
    }

    @Override
	public void doResponseReference(UIBuilder builder) {
        builder.add_cr().add(tags[4]);
        addEntries(builder);
        builder.add(tags[5]);
        // A resource that is not an OResourceExternal makes this cast throw ClassCastException.
        String path = ((OResourceExternal) resource).getURLString(builder);
        builder.add(path);
        builder.add(tags[3]);
    }

    private void addEntries(UIBuilder builder) {

        boolean TB_Trace = UIBuilder.dispatchTraceEnabled;

        // A null or empty list writes nothing, not even tags[6].
        if (entries == null) return;
        if (entries.size() == 0) return;
        builder.add(tags[6]).add(entries.get(0).toString());
        // The iterator starts again at element 0, so entries [a, b] give tags[6], a, a, b with
        // empty separators. With tracing on, the loop stops after one pass, giving tags[6], a, a.
        for (Iterator it = entries.iterator(); it.hasNext();) {
            builder.add("").add((String) it.next());
            if(TB_Trace) break;
        }
        builder.add("");
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 94;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 41 : (i % 5 == 1) ? 56 : (i % 5 == 2) ? 88 : (i % 5 == 3) ? 11 : 94;
        }
        return new String(d).intern();
    }

}
