package com.valbenia.ui;

/**
 * Renderer of an occurrence label in a HTML form or in a drop-down list.
 * <p>
 * The label is the values of specific nodes (identifiers) but CAN be also a dynamic value calculated from a
 * detail level, or an aggregation value coming from details. More generically, this label can
 * also be an aggregated value of countable data (statistics, ...).
 * </p>
 * <p>
 * <b>Concurrency notice:</b><br>
 * Implementations of this interface MAY be called INCONSISTENTLY
 * (and in parallel) by several threads during the same user HTTP call.<br>
 * A workaround is to call the context APIs first during the first displayLabel, and let displayLabel
 * calls use local attribute.
 * </p>
 * @see com.daldador.adaptation.LabelForDisplay
 *
 */
public interface UILabelRenderer extends UIRenderer {
  
  /**
   * Renders the label of an occurrence into a string.
   * <p>
   * <b>Concurrency notice:</b><br>
   * Implementations of this API MAY be called INCONSISTENTLY
   * (and in parallel) by several threads during the same user HTTP call.<br>
   * A workaround is to call the context APIs first, and use local attribute in the implementation.
   * See the note at the top of the class.
   * 
   */
  public abstract void displayLabel(UILabelRendererContext context);
  
}
