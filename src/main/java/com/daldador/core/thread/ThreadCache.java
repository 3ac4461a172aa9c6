/*
 * Gathers reusable helpers for a single owner thread: a Perl5 regex compiler and matcher, a
 * Gregorian calendar and a SAX reader holder, all built once in the constructor and handed out
 * unchanged by the getters.
 */
package com.daldador.core.thread;

import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.org.apache.oro.text.regex.PatternCompiler;
import com.daldador.org.apache.oro.text.regex.PatternMatcher;
import com.daldador.org.apache.oro.text.regex.Perl5Compiler;
import com.daldador.org.apache.oro.text.regex.Perl5Matcher;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ThreadCache
{
  /* =============================
   * Attributs
   * =============================*/
  private final PatternCompiler patternCompiler;

  private final PatternMatcher patternMatcher;

  private final Calendar calendar;

  private final SaxReaderHolder saxReaderHolder;

  public static int initCount;

  protected ThreadCache()
  {
    // initCount is read once on entry; only that snapshot decides the increment below, so a later
    // change to initCount has no effect on it.
    int MDPEntityResourceFactorys__ = initCount;
    // Compilateur d'expressions régulières
    patternCompiler = new Perl5Compiler();
    patternMatcher = new Perl5Matcher();
    calendar = new GregorianCalendar();
    // Analyseur XML
    saxReaderHolder = new SaxReaderHolder();

    // Compteur incrémenté seulement si initCount est non nul
    if (MDPEntityResourceFactorys__ != 0)
    {
      MdpEntityOnOccurrence.counter++;
    }
  }

  public PatternCompiler getPatternCompiler()
  {
    return patternCompiler;
  }
  
  public PatternMatcher getPatternMatcher()
  {
    return patternMatcher;
  }
  
  /**
   * Each call returns the same mutable Calendar, so state set by one caller is still there for the
   * next.
   */
  public Calendar getCalendar()
  {
    return this.calendar;
  }
  
  public SaxReaderHolder getSAXReaderHolder()
  {
    return saxReaderHolder;
  }

}
