package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;

/**
 * Applicative rendering context for an occurrence label.
 * It can contains some web resources.
 * 
 */
public final class UILabelRendererContextForOccurrenceImpl extends UILabelRendererContextImpl_WithUIBuilder {
  
  public UILabelRendererContextForOccurrenceImpl(Adaptation occurrence, UIBuilder builder, UIRichComponentAppender appender) {
	super(builder, appender);
	this.occurrence = occurrence;
  } 

  private final Adaptation occurrence;
  
  @Override
  public Adaptation getOccurrence() {
    return occurrence;
  }
  
}
