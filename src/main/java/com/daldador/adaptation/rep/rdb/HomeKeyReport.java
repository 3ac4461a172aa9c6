/*
 * Builds a text report of adaptation instances and the home keys met along the way. Callers add
 * entries with appendEntry and queue keys with addPendingKey. Each appendEntry first writes out
 * the queued keys, so they land just before the next instance line, and buildReport writes out
 * whatever is still queued. Keys given to addKey are kept apart and listed only when VM.dev
 * reports an internal development environment.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationHeader;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.List;

final class HomeKeyReport
{
  /**
   * Holds the report text in call order. buildReport copies it without clearing it, so a second
   * call repeats everything.
   */
  private final StringBuilder buffer = new StringBuilder();
  
  private final List<HomeKey> keys = new ArrayList();
  private final List<HomeKey> pendingKeys = new ArrayList();
  private static final String[] strings;
  
  protected HomeKeyReport() {}
  
  protected void addKey(HomeKey key)
  {
    this.keys.add(key);
  }
  
  /**
   * Each entry starts a new line with the instance id and a tab.
   */
  protected void appendEntry(AdaptationInstance instance) {
    flushPendingKeys();
    
    append(TextUtils.LINE_SEPARATOR);
    append(instance.toStringId());
    append("\t");
    AdaptationHeader adh = instance.getMetadata();
    // An instance with no parent reference gets its schema's canonical name; otherwise the
    // parent's name follows a fixed prefix.
    if (adh.getParentReference() == null) {
      append("");
      append(adh.getSchemaName().getCanonicalUniqueName());
      append("");
      if (!RdbRepository.controlFlag) return; }
    append(strings[0]);
    append(adh.getParentReference().getStringName()); }
  
  protected void addPendingKey(HomeKey key) {
    this.pendingKeys.add(key);
  }
  
  private void append(String string) {
    this.buffer.append(string);
  }
  
  // Lists the pending keys, cutting the list short after ten of them.
  private void flushPendingKeys()
  {
    boolean controlFlag = RdbRepository.controlFlag;if (this.pendingKeys.isEmpty()) return;
    append(TextUtils.LINE_SEPARATOR);
    append("\t");
    // The header always shows the full count, even when the listing below is cut short.
    append(strings[5] + this.pendingKeys.size() + strings[4]);
    int i = 0;
    for (HomeKey k : this.pendingKeys) {
      
      append(" ");
      append(k.format());
      // Trace with RdbRepository.controlFlag false and twelve keys: i is 9 only while the tenth
      // key is handled, so that key is written, then the marker, and the loop stops.
      if (i++ > 8) {
        append(strings[3]);
        if (!controlFlag) break;
      }
      if (controlFlag) break; }
    // Keys left out of a shortened listing are dropped here too, never shown later.
    this.pendingKeys.clear();
  }
  
  protected String buildReport() {
    boolean controlFlag = RdbRepository.controlFlag;flushPendingKeys();
    StringBuilder result = new StringBuilder();
    result.append(this.buffer.toString());
    // The addKey list appears only in an internal development environment; elsewhere the report is
    // just the buffer.
    if (VM.dev.isInternalDevelopmentEnvironment()) {
      result.append(TextUtils.LINE_SEPARATOR);
      result.append(strings[1]);
      // An empty key list gets a fixed marker text instead of keys.
      if (this.keys.size() == 0) {
        result.append(strings[2]);if (!controlFlag) return result.toString(); }
      for (HomeKey key : this.keys) {
        result.append(" ");
        result.append(key.format());
        
        if (controlFlag)
          return result.toString(); }
    }
    return result.toString();
  }
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x27;
    return chars;
  }
  
  /**
   * Same scheme as the other report classes, but with its own five key characters.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      char xorChar;
      switch (i % 5) {
      case 0: 
        xorChar = 39;
        break;
      case 1: 
        xorChar = 74;
        break;
      case 2: 
        xorChar = 107;
        break;
      case 3: 
        xorChar = 35;
        break;
      default: 
        xorChar = 39;
      }
      
      chars[i] = ((char)(chars[i] ^ xorChar));
    }
    return new String(chars).intern();
  }
  
  static
  {
    strings = new String[6];
    
    strings[0] = decodeString(toXorChars(""));
    strings[1] = decodeString(toXorChars(""));
    strings[2] = decodeString(toXorChars(""));
    strings[3] = decodeString(toXorChars(""));
    strings[4] = decodeString(toXorChars(""));
    strings[5] = decodeString(toXorChars(""));
  }
}
