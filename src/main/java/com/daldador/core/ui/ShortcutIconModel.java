/*
 * Writes a shortcut icon as two lines of markup, each wrapping the icon URL in fixed tag strings.
 * The static addShortcutIcon emits the same two lines for any path, with no model needed. Inline
 * inclusion is refused: doResponseInclude always throws ShouldNotBeCalledException.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceExternal;

/**
 * Model for a shortcut icon resource; it can only be referenced, not included.
 */
public class ShortcutIconModel extends ComponentResourceModel {
    private static final String[] tags = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    public ShortcutIconModel(OResource resource) {
        super(resource);
    }

    @Override
	public void doResponseInclude(UIBuilder builder) {
        throw new ShouldNotBeCalledException(tags[0]);
    }

    @Override
	public void doResponseReference(UIBuilder builder) {
        // The URL comes from casting resource to OResourceExternal; any other resource type throws
        // ClassCastException here.
        String path = ((OResourceExternal) resource).getURLString(builder);
        addShortcutIcon(path, builder);
    }

    public static void addShortcutIcon(String path, UIBuilder builder) {
        // Each line is prefix, path, suffix. The second line uses tags[4] before tags[3], so the
        // array order is not the output order.
        builder.add(tags[1]).add(path).add(tags[2]).add_cr();
        builder.add(tags[4]).add(path).add(tags[3]).add_cr();
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 15;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 4 : (i % 5 == 1) ? 34 : (i % 5 == 2) ? 19 : (i % 5 == 3) ? 113 : 15;
        }
        return new String(d).intern();
    }
}
