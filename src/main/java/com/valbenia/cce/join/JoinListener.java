/*
 * Receives the merge join's events: a matched left/right pair, each left record once no more right
 * records can match it, and each right record that matches no left record.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.Adaptation;

public interface JoinListener {
  void onMatch(Adaptation currentAdaptation, Adaptation foundAdaptation);
  void onNextLeft(Adaptation currentAdaptation);
  void onOrphanRight(Adaptation foundAdaptation);
}
