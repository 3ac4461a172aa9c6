/*
 * A combo box for the node itself, sized from the width configured on SizableEditor. When there is
 * no width, or the width does not parse as an integer, the combo box keeps its default size;
 * otherwise the width is applied in pixels.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIComboBox;

public final class BindingRootNodeUIBean extends SizableEditor
{

    public BindingRootNodeUIBean()
    {
        super();
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        if (getWidth() == null)
		{
            context.addComboBox(Path.SELF);
			return;
		}

        final String width = getWidth();
        try {
        // For example "120" gives a 120-pixel combo box, while "120px" throws
        // NumberFormatException and falls back to the default combo box.
        final int iwidth = Integer.parseInt(width);
        final UIComboBox combobox = context.newComboBox(Path.SELF);
        combobox.setWidth(new Size(iwidth, Size.Unit.PIXEL));
        context.addComboBox(combobox);
        } catch (NumberFormatException numberformatexception)
        {
            context.addComboBox(Path.SELF);
        }
    }

}
