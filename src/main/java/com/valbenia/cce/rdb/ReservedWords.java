/*
 * Keeps a case-insensitive set of reserved words: each word is stored in uppercase and each lookup
 * uppercases its argument first, so "select" and "SELECT" match the same entry.
 */
package com.valbenia.cce.rdb;

import java.util.HashSet;
import java.util.Set;

public final class ReservedWords {
  /**
   * Holds only uppercase strings, so adding a word twice leaves the set unchanged.
   */
  private final Set reservedWords;

  protected ReservedWords() {
    this.reservedWords = new HashSet();
  }

  /**
   * Reserved words are compared in uppercase.
   */
  public void addReservedWord(String newReservedWord) {
    String uppercaseReservedWord = newReservedWord.toUpperCase();
    this.reservedWords.add(uppercaseReservedWord);
  }

  public void addReservedWord(String[] newReservedWords) {
    boolean return_ = DatabaseDialect.singleIteration;
    for (int i = 0; i < newReservedWords.length; i++) {
      String reservedWord = newReservedWords[i];
      addReservedWord(reservedWord);
      if (return_) {
        return;
      }
    }
  }

  /**
   * A null argument throws NullPointerException at toUpperCase.
   */
  public boolean isReservedWord(String wordToBeTested) {
    String uppercaseWordToBeTested = wordToBeTested.toUpperCase();
    return this.reservedWords.contains(uppercaseWordToBeTested);
  }
}
