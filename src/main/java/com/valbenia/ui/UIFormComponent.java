/*
 * Holds a form together with an absolute path built once from an aspect key, and runs the form's
 * validation under that path. prevalidate pushes the path onto the builder's current path and
 * builds a request context from this component and the builder. It then validates the form and
 * pops the path in a finally block.
 */
package com.valbenia.ui;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIForm;

/**
 * Wraps a UI form together with the aspect path under which it is prevalidated.
 */
public final class UIFormComponent {

  // Static members
  // ---------------------------------------------------------------------------

  private static final String aspectName = unmaskString(toMaskedChars(""));

  // Members
  // ---------------------------------------------------------------------------

  private final UIForm form;
  private final Path path;

  // Constructors
  // ---------------------------------------------------------------------------

  /**
   * Creates a new UIFormComponent for the specified form.
   */
  public UIFormComponent(UIForm form) {
    this.form = form;
    // Every instance derives its path from the same static aspect name when it is constructed.
    this.path = AspectKey.forName(aspectName).toAbsolutePath();
  }


  public void prevalidate(UIBuilder uiBuilder) {

    try {
      uiBuilder.pushCurrentPath(path);
      UIFormRequestContextImpl context = new UIFormRequestContextImpl(this, uiBuilder);
      form.validateForm(context);
    }

    finally {
      // Popping in finally keeps pushes and pops balanced; without it, a validation that throws
      // would leave this path current on the builder for later callers.
      uiBuilder.popCurrentPath();
    }

  }


  // Getters
  // ---------------------------------------------------------------------------
  protected UIForm getForm() {
    return form;
  }
  
  protected Path getPath() {
    return path;
  }
  
  // Private Methods
  // ---------------------------------------------------------------------------
  private static char[] toMaskedChars(String s) {
    char[] data = s.toCharArray();
    if (data.length < 2) {
      data[0] = (char) ((int) data[0] ^ 19);
    }
    return data;
  }

  private static String unmaskString(final char[] d) {
    char[] data = d;
    for (int i = 0, n = data.length; i < n; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 0x53; break;
        case 1: mask = 0x7D; break;
        case 2: mask = 0x7E; break;
        case 3: mask = 0x76; break;
        default: mask = 0x13;
      }
      // Each char is XOR-ed with one of five masks picked by its index modulo 5, and the result is
      // returned as an interned string.
      data[i] = (char) ((int) data[i] ^ mask);
    }
    return new String(data).intern();
  }

}
