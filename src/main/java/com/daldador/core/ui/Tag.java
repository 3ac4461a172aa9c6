/*
 * Holds one tag found in a tagged string: its raw text, the begin and end indexes supplied by the
 * caller, and the UIComponent that TagParser builds from the text in the constructor. Any parse
 * failure is rethrown at once as EbxRuntimeException carrying the text, so a constructed Tag
 * always has a component. setupTag later compiles that component through a UIComponentCompiler
 * bound to the given TaggedStringCompiler. Failures there are recorded as messages on that
 * compiler, so compiling can continue past a bad tag.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.TaggedStringCompiler;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.i18n.CompilationMessages;

/**
 * Representation of a tag.
 */
public class Tag {
    public String stringContent;
    protected UIComponent component;
    protected int beginIndex;
    protected int endIndex;

    public Tag(String substring, int beginIndex, int endIndex) {
        this.stringContent = substring;

        // Catching Throwable means Errors from the parser are wrapped too, with the original kept
        // as the cause.
        try {
            component = new TagParser(substring).parse();
        } catch (Throwable t) {
            throw new EbxRuntimeException(labels[0] + substring + "", t);
        }

        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    public void setupTag(TaggedStringCompiler compiler) throws OCompilationError {
        UIComponentCompiler context = null;
        // The context is created inside the try, so a failure while building it is also reported
        // as a tag failure.
        try {
            context = new UIComponentCompiler(compiler, component);
            component.setupComponent(context);
        } catch(OCompilationError ex) {
            compiler.addMessage(CompilationMessages.get_Tag_Failure(ex, this.stringContent));
        } catch(InvalidModelException ex) {
            compiler.addMessage(CompilationMessages.get_Tag_Failure(ex, this.stringContent));
        } catch(Throwable ex) {
            compiler.addMessage(CompilationMessages.get_Tag_Failure(ex, this.stringContent));
        }
    }

    @Override
	public String toString() {
        // Reads the alias from component, so this depends on the constructor having parsed
        // successfully; the label indexes are used in the order 1, 3, 4, 2.
        return new OToString(this).
                appendKeyValue(labels[1], component.getAlias()).
                appendKeyValue(labels[3], stringContent).
                appendKeyValue(labels[4], beginIndex).
                appendKeyValue(labels[2], endIndex).
                finish();
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public UIComponent getComponent() {
        return component;
    }

    /**
     * Static and filled when the class loads, before any constructor or toString reads it.
     */
    private static final String[] labels = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 37;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 15 : (i % 5 == 1) ? 123 : (i % 5 == 2) ? 9 : (i % 5 == 3) ? 44 : 37;
        }
        return new String(d).intern();
    }
}
