/*
 * Renders a node reference by building an element for reading from the occurrence and passing it
 * to addLabelForNodeRef. The empty prefix returned here means the name and label are written with
 * no prefix.
 */
package com.valbenia.dma.renderer;

import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Render a node ref
 */
public final class NodeRefLabelRenderer extends NodeRefAbstractRenderer implements UILabelRenderer
{

	@Override
	public void displayLabel(final UILabelRendererContext context)
	{

		final DmpElement element = DmpFactory.newElementForRead(context.getOccurrence());
		this.addLabelForNodeRef(context, element);
	}

	@Override
	protected String getPrefix(final UILabelRendererContext aContext, final DmpElement anElement)
	{
		return ""; //$NON-NLS-1$
	}

}
