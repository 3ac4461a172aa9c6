/*
 * Pairs a service Procedure with an AdaptationHome held as its execution home, and exposes both
 * through getters without doing any work itself.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.Procedure;

public final class HriProcedure {

  private final Procedure procedure;
  private final AdaptationHome executionHome;

  public HriProcedure(final Procedure procedure, final AdaptationHome executionHome) {
    this.procedure = procedure;
    this.executionHome = executionHome;
  }

  public Procedure getProcedure() {
    return this.procedure;
  }

  public AdaptationHome getExecutionHome() {
    return this.executionHome;
  }

}
