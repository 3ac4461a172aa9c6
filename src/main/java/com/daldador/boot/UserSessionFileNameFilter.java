/*
 * Accepts file names that match a regular expression compiled once when the filter is built.
 * Compiling and matching both use the pattern compiler and matcher that ThreadCacheManager keeps
 * for the current thread. The directory argument is ignored.
 */
package com.daldador.boot;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.org.apache.oro.text.regex.MalformedPatternException;
import com.daldador.org.apache.oro.text.regex.Pattern;

import java.io.File;
import java.io.FilenameFilter;

public class UserSessionFileNameFilter
  implements FilenameFilter
{
  protected String expression;
  protected Pattern compiledPattern;

  public UserSessionFileNameFilter(String inExpression)
  {
    this.expression = inExpression;
    // A malformed expression fails here, wrapped as EbxRuntimeException, rather than on each call
    // to accept.
    try {
      this.compiledPattern = ThreadCacheManager.getThreadCache().getPatternCompiler().compile(this.expression);
    } catch (MalformedPatternException e) {
      throw new EbxRuntimeException(e);
    } 
  }

  public boolean accept(File dir, String name)
  {
    // Uses the calling thread's matcher, so a filter can be shared across threads while each call
    // matches with its own thread's matcher.
    return ThreadCacheManager.getThreadCache().getPatternMatcher().matches(name, this.compiledPattern);
  }
}
