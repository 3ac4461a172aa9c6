/*
 * Renders a text area from three fixed fragments placed around the web name, the attributes from
 * addAttributes and the current value. Pre-validation is passed to the inherited
 * preValidateComponent.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UITextAreaField;

public class UITextAreaDefaultVC extends UITextAreaAbstractVC
{
private static final String[] htmlParts;

@Override
protected void doResponse(UITextAreaField comp, UIBuilder ub)
{
ub.add(htmlParts[0]);
ub.add(comp.getWebName());
ub.add(htmlParts[1]);
this.addAttributes(comp, ub);
ub.add("");
// Escaped with INNER_HTML because the value sits between fragments 1 and 2, not inside an
// attribute.
ub.add(comp.formatOccurrence(ValueToHTMLEscaping.INNER_HTML,ub));
ub.add(htmlParts[2]);
}

@Override
protected void preValidate(UITextAreaField comp, UIBuilder ub, ValidationContext context)
{
        this.preValidateComponent(comp, ub, context);
}


/**
 * Short arrays get their first char XORed with a fixed value before decoding.
 */
private static char[] charsOf (String string)
{
        char [] chars = string.toCharArray();
        if (chars.length < 2)
                chars[0] = (char) (chars[0] ^ (char) 48);
        return chars;
}
// XOR with a repeating five-value key
private static String decodeString (char[] chars)
{
        // In-place XOR with the key chosen by i % 5.
        char[] decoded = chars;
        for (int i = 0, j = decoded.length; i < j; i++)
        {
                int key;
                switch (i % 5)
                {
                case 0: key = 96; break;
                case 1: key = 89; break;
                case 2: key = 98; break;
                case 3: key = 96; break;
                default: key = 48; break;
                }
                decoded[i] = (char) (decoded[i] ^ key);
        }
        return new String(decoded).intern();
}
static 
{
        // Three fragments, used in index order 0, 1, 2 by doResponse.
        htmlParts = new String [] { decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf(""))};
}
}
