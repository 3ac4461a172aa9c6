package com.valbenia.ui;

/**
 * What the user interface displays on its first call: decided automatically,
 * the tabular view, or the record form.
 */
public enum FirstCallDisplay
  {
    /**
     * The constants are lower case, so name() and valueOf() use exactly these spellings.
     */
    auto, view, record
  }
