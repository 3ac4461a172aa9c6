/*
 * Builds a Lucene Analyzer for a language code. It looks up an analyzer class and that analyzer's
 * default stop words in two static maps, then adds a fixed set of extra stop words. It then calls
 * the analyzer's public (Version, stop words) constructor by reflection. The stop words may be a
 * String array or a Set, and the runtime type picks the constructor signature. A language missing
 * from either map raises IllegalArgumentException before any reflection runs.
 */
package com.valbenia.documentation;

import com.daldador.org.apache.lucene.analysis.Analyzer;
import com.daldador.org.apache.lucene.analysis.fr.FrenchAnalyzer;
import com.daldador.org.apache.lucene.analysis.standard.StandardAnalyzer;
import com.daldador.org.apache.lucene.util.Version;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AnalyzerFactory
{
  
  private static final String[] MESSAGES = new String[] {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
  };
  
  /**
   * Added to the stop list of every analyzer this factory creates, whatever the language, and read
   * by both merge methods.
   */
  protected static final Set EXTRA_STOP_WORDS = new HashSet();
  static
  {
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
    EXTRA_STOP_WORDS.add(decodeString(decodeChars("")));
  }
  
  /**
   * Keys are ISO language codes as returned by Locale.getLanguage, for example "en" for English,
   * and values are analyzer classes.
   */
  private static final Map analyzerClasses = new HashMap();
  static
  {
    analyzerClasses.put(Locale.ENGLISH.getLanguage(), StandardAnalyzer.class);
    analyzerClasses.put(Locale.FRENCH.getLanguage(), FrenchAnalyzer.class);
  }
  
  /**
   * Values are the library's own default stop-word collections, passed through unchanged, so
   * getAnalyzer must check their runtime type.
   */
  private static final Map stopWordSets = new HashMap();
  static
  {
    stopWordSets.put(decodeString(decodeChars("")), StandardAnalyzer.STOP_WORDS_SET);
    stopWordSets.put(decodeString(decodeChars("")), FrenchAnalyzer.FRENCH_STOP_WORDS);
  }

  /**
   * Copies into a new set, so the library's shared default set is left unchanged; words present in
   * both sets appear once.
   */
  private static Set mergeExtraStopWords(Set initialStopWords)
  {
    Set res = new HashSet();
    res.addAll(initialStopWords);
    res.addAll(EXTRA_STOP_WORDS);
    return res;
  }
  
  /**
   * Unlike the Set variant, duplicates are kept here. For example, 3 base words and a 2-word extra
   * set give a 5-slot array with the base words at 0 to 2 and the extras at 3 and 4, in set
   * iteration order.
   */
  private static String[] mergeExtraStopWordArray(String[] initialStopWordSet)
  {
    String[] res = new String[initialStopWordSet.length + EXTRA_STOP_WORDS.size()];
    int i = 0;
    for (; i < initialStopWordSet.length; ++i)
      res[i] = initialStopWordSet[i];
    // i carries on from the base length, so the extras fill the tail of the array.
    for (Iterator it = EXTRA_STOP_WORDS.iterator(); it.hasNext(); ++i)
    {
      String word = (String)it.next();
      res[i] = word;
    }
    return res;
  }
  
  private static Class analyzerClassFor(String language)
  {
    Object analyzerClass = analyzerClasses.get(language);
    if (analyzerClass == null)
      throw new IllegalArgumentException(MESSAGES[3]+language+MESSAGES[2]);
    return (Class)analyzerClass;
  }

  private static Object stopWordsFor(String language)
  {
    Object stopWords = stopWordSets.get(language);
    if (stopWords == null)
      throw new IllegalArgumentException(MESSAGES[0]+language+MESSAGES[1]);
    return stopWords;
  }
  
  // Factory method
  
  public static Analyzer getAnalyzer(String language) throws Exception
  {
    // Both lookups run before any reflection, so an unsupported language fails with a clear
    // IllegalArgumentException instead of a reflection error.
    Class analyzerClass = analyzerClassFor(language);

    Object stopWords = stopWordsFor(language);

    Object mergedStopWords;
    Class clazz;
    // The merged value keeps the base value's type, so it matches the parameter type of the
    // constructor being looked up.
    if (stopWords.getClass().isArray())
    {
      clazz = String[].class;
      mergedStopWords = mergeExtraStopWordArray((String[])stopWords);
    }
    else
    {
      clazz = Set.class;
      mergedStopWords = mergeExtraStopWords((Set)stopWords);
    }
    
    // getConstructor finds only a public constructor with exactly these two parameter types;
    // otherwise NoSuchMethodException propagates through the declared Exception.
    Constructor constructor = analyzerClass.getConstructor(new Class[] {Version.class, clazz});
    // The shared Version constant keeps tokenization identical for indexing and for query parsing.
    Analyzer analyzer = (Analyzer)constructor.newInstance(new Object[] {IndexingConstants.luceneVersion, mergedStopWords});
    return analyzer;

  }

  private static char[] decodeChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x0000007a;
    return chars;
  }
  
  private static String decodeString(char[] source)
  {
    // Same XOR-by-index-modulo-5 scheme as the other classes, with this class's own keys, and the
    // result is interned.
    for (int i = 0, l = source.length; i < l; ++i)
      source[i] ^= switch (i % 5) { case 0: yield 0x0000001b; case 1: yield 0x00000007; case 2: yield 0x00000037; case 3: yield 0x00000059; default: yield 0x0000007a; };
    return new String(source).intern();
  }
  
}
