/*
 * A page emission nested in another one. It passes its name and event up to PageEmission, keeps a
 * fixed reference to its root page, and reports true from isSubPage.
 */
package com.daldador.core.session;

import com.daldador.core.fsm.EventInstance;

public final class SubPageEmission extends PageEmission {

  private final PageEmission rootPage;

  protected SubPageEmission(String name, PageEmission rootPage, EventInstance eInst) {
    super(name, eInst);
    this.rootPage = rootPage;
  }

  @Override
  public boolean isSubPage() {
    return true;
  }

  public PageEmission getRootPage() {
    return rootPage;
  }
}
