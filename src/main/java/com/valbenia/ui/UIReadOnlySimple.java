package com.valbenia.ui;

import com.valbenia.schema.Path;

/**
 * A <i>UIBeanEditor</i> that always displays its node read-only, with the best
 * matching display, in edit mode too.
 */
public class UIReadOnlySimple extends UIBeanEditor
  {
	@Override
	public void addForDisplay(final UIResponseContext context)
	  {
		context.addUIBestMatchingDisplay(Path.SELF, null);
	  }

	@Override
	public void addForEdit(final UIResponseContext context)
	  {
		// Edit mode writes the same read-only display, so this editor never offers a way to change
		// the value.
		this.addForDisplay(context);
	  }
  }
