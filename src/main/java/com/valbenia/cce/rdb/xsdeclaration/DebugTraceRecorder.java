/*
 * Collects debug messages and table paths in process-wide static lists, but only while enabled and
 * only in an internal development environment. Callers drain the lists to read what was recorded.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.boot.VM;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DebugTraceRecorder {

  private static boolean enabled = false;
  private static final List messages = new ArrayList();
  private static final List paths = new ArrayList();

  protected static void addDebugMessage(String s) {
    if (!enabled) {
      return;
    }
    if (!VM.dev.isInternalDevelopmentEnvironment()) {
      return;
    }
    messages.add(s);
  }

  protected static void addDebugPath(Path p) {
    if (!enabled) {
      return;
    }
    if (!VM.dev.isInternalDevelopmentEnvironment()) {
      return;
    }
    paths.add(p);
  }

  /**
   * Clears both lists on every call, so both enabling and disabling start from empty.
   */
  protected static void setEnabled(boolean newEnabled) {
    messages.clear();
    paths.clear();
    enabled = newEnabled;
  }

  /**
   * Returns a copy and empties the list. When nothing was recorded it returns the shared immutable
   * empty list, which callers must not modify.
   */
  protected static List drainMessages() {
    List messagesCopy;
    if (messages.isEmpty()) {
      messagesCopy = Collections.EMPTY_LIST;
    } else {
      messagesCopy = new ArrayList(messages);
      messages.clear();
    }
    return messagesCopy;
  }

  protected static List drainPaths() {
    List pathsCopy;
    if (paths.isEmpty()) {
      pathsCopy = Collections.EMPTY_LIST;
    } else {
      pathsCopy = new ArrayList(paths);
      paths.clear();
    }
    return pathsCopy;
  }
}
