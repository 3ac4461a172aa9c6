package com.valbenia.ui;

/**
 * The types of relief of a button.
 *
 * @see UIButtonRelief
 */
public enum UIButtonReliefType
  {
    /**
     * Reordering these changes ordinal() values and the order of values().
     */
    EMBOSSED, FLAT, FLAT_NO_BORDER
  }
