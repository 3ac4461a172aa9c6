/*
 * Renders one text input. It writes the component's HTML type, then the web name, then the value
 * escaped for a double-quoted attribute. After that come an optional length bound from the schema
 * facets and the extra attributes. The fragments are used in index order 3, 1, 0, 2.
 * Pre-validation is passed to the inherited preValidateComponent.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UITextInputField;
import com.valbenia.schema.info.SchemaFacetOnLength;

public class UITextInputDefaultVC extends UITextInputAbstractVC
{
private static final String[] htmlParts;

@Override
protected void doResponse(UITextInputField comp, UIBuilder ub)
{
// The wrapper is used only to reach its TNode's length facets.
ValueWrapper wrapper=ub.getValueWrapper(comp);
ub.add(htmlParts[3]);
ub.add(comp.getInputFieldHTMLType());
ub.add(htmlParts[1]);
ub.add(comp.getWebName());
ub.add(htmlParts[0]);
ub.add(comp.formatOccurrence(
                ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES,
                ub));
ub.add("");
// The max-length facet is preferred, with the exact-length facet as a fallback. A field with only
// a length facet of 5 writes 5.
SchemaFacetOnLength facet=wrapper.getTNode().getFacetMaxLength();
if (facet==null)
        facet=wrapper.getTNode().getFacetLength();
// The bound is skipped when both facets are null or the chosen facet has no value.
if (facet!=null&&facet.getValue()!=null)
{
                ub.add(htmlParts[2]);
                ub.add(facet.getValue().toString());
                ub.add("");
}
this.addAttributes(comp, ub);
ub.add("");
}

@Override
protected void preValidate(UITextInputField comp, UIBuilder ub, ValidationContext context)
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
                chars[0] = (char) (chars[0] ^ (char) 72);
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
                case 0: key = 65; break;
                case 1: key = 121; break;
                case 2: key = 69; break;
                case 3: key = 39; break;
                default: key = 72; break;
                }
                decoded[i] = (char) (decoded[i] ^ key);
        }
        return new String(decoded).intern();
}
static 
{
        // Four fragments, indexed 0 to 3, which doResponse uses out of index order.
        htmlParts = new String [] { decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf(""))};
}
}
