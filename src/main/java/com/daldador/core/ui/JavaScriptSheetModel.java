/*
 * Writes a JavaScript resource into the builder in one of two ways. Inline mode places the
 * resource file's own response between two fixed strings from tags. Reference mode writes the
 * resource URL between two other tags. Reference mode casts resource to OResourceExternal, so it
 * suits only external resources.
 */
package com.daldador.core.ui;

import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceExternal;

/**
 * Model for a JavaScript resource, written inline or referenced by its URL.
 */
public class JavaScriptSheetModel extends ComponentResourceModel {

    private static final String[] tags = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    public JavaScriptSheetModel(OResource resource) {
        super(resource);
    }

    @Override
	public void doResponseInclude(UIBuilder builder) {
        // Line breaks around the opening tag keep the inlined file content on its own lines;
        // tags[0] closes it afterwards.
        builder.add_cr().add(tags[1]).add_cr();
        resource.getResourceFile().doResponse(builder, this);
        builder.add_cr().add(tags[0]);
    }

    @Override
	public void doResponseReference(UIBuilder builder) {
        builder.
                add_cr().add(tags[2]);
        // A resource that is not an OResourceExternal makes this cast throw ClassCastException.
        builder.add(((OResourceExternal) resource).getURLString(builder));
        builder.add(tags[3]);
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 21;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 98 : (i % 5 == 1) ? 79 : (i % 5 == 2) ? 53 : (i % 5 == 3) ? 71 : 21;
        }
        return new String(d).intern();
    }
}
