package com.valbenia.ui;

/**
 * A <i>UIBeanEditor</i> that can also write the node for the comparison of two records.
 */
public abstract class UIBeanEditorForComparison extends UIBeanEditor
  {
	/**
	 * Writes the node for a comparison; by default as for display.
	 * @param context The response context of the compared record.
	 */
	public void addForCompare(UIResponseContextForComparison context)
	  {
		// Unless overridden, the compared record is shown exactly as a plain display.
		this.addForDisplay(context);
	  }
  }
