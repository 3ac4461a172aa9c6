/*
 * Renders a radio button group as HTML, one run of fragments per item from the component's display
 * cursor, and pre-validates the submitted value. doResponse formats the current value once and
 * picks a separator, which changes when the widget is an MdwRadioButtonGroup with exactly one
 * column. It then writes, for each item, the web name, the item's value, the labels[0] fragment
 * when that value matches the current one, the extra attributes and the label. Both methods read
 * the static UIAbstractVC.singleIterationFlag.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.text.DisplayCursor;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIRadioButtonGroup_Internal;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

public class UIRadioButtonGroupDefaultVC extends UIRadioButtonGroupAbstractVC
{
private static final String[] labels;

@Override
protected void doResponse(UIRadioButtonGroup_Internal comp,UIBuilder ub)
{
// Read once before the loop; when true, the loop ends after the first item.
boolean singleItem = UIAbstractVC.singleIterationFlag;
String currentValueFormatted=comp.formatOccurrenceOrRedisplayOptional(ub);
String htmlOfAdditionalAttributes=this.getAdditionalHTMLAttributes(comp, ub);
// Default separator between items; a null column count keeps it.
String tagsJoin=labels[1];
if (MdwRadioButtonGroup.class.isInstance(comp.getWidget()))
{
        UIRadioButtonGroup radio=(UIRadioButtonGroup) comp.getWidget();
        if (radio.getColumnsNumber()!=null&&radio.getColumnsNumber().intValue()==1)
        {
        tagsJoin=labels[3];
        }
}
DisplayCursor cursor=comp.cursor(ub);
while(cursor.nextItem())
{
String value=cursor.formatCurrentValue();
String label=cursor.displayCurrentValue();
// No separator before the first item, so three items get two separators.
if (!cursor.isFirst())
{
                ub.add(tagsJoin);
}
ub.add_cr().add(labels[5]);
ub.add(labels[4]);
ub.add(comp.getWebName());
ub.add(labels[2]);
ub.add(value);
ub.add("");
// Compared with the value formatted once before the loop, not re-read for each item.
if (value.equals(currentValueFormatted))
{
ub.add(labels[0]);
}
ub.add(htmlOfAdditionalAttributes);
ub.add("");
ub.add(label);
if (singleItem) break;
}
}

@Override
protected void preValidate(UIRadioButtonGroup_Internal comp, UIBuilder ub, ValidationContext context)
{
// A missing request parameter is pre-validated as an empty string. When the flag is set, the
// method goes on and pre-validates a second time with the null value.
String newValue=ub.getOptionalRequestParameterValue(comp.getWebName());
if (newValue==null)
{
ub.preValidate(comp,"",context);
if (!UIAbstractVC.singleIterationFlag)
{
        return;
}
}
ub.preValidate(comp, newValue, context);
}


/**
 * For arrays shorter than two chars, XORs the first char with a fixed value before decodeString
 * runs.
 */
private static char[] charsOf (String string)
{
        char [] chars = string.toCharArray();
        if (chars.length < 2)
                chars[0] = (char) (chars[0] ^ (char) 67);
        return chars;
}
// XOR with a repeating five-value key
private static String decodeString (char[] chars)
{
        // Works in place on the array it is given. Position i uses key index i % 5, so positions 0
        // and 5 share a key.
        char[] decoded = chars;
        for (int i = 0, j = decoded.length; i < j; i++)
        {
                int key;
                switch (i % 5)
                {
                case 0: key = 87; break;
                case 1: key = 22; break;
                case 2: key = 8; break;
                case 3: key = 45; break;
                default: key = 67; break;
                }
                decoded[i] = (char) (decoded[i] ^ key);
        }
        return new String(decoded).intern();
}
static 
{
        // Six fragments, indexed 0 to 5, that doResponse writes in a fixed order.
        labels = new String [] { decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf(""))};
}
}
