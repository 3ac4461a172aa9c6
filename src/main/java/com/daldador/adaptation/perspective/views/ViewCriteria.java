/*
 * Holds a view's filter expression, writes it out as XML and compiles it into a predicate spec for
 * an association. serializeXML emits an outer element and, when the expression is non-empty, a
 * nested element with the expression as CDATA. setupAssociationFilter turns the expression into
 * the XPsPredicateSpec that getFilterSpec later returns, and reports any failure to the
 * SchemaCompiler. Element names and message fragments come from the strings table, which the
 * static block fills once.
 */
package com.daldador.adaptation.perspective.views;

import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import org.xml.sax.SAXException;

public final class ViewCriteria
{
  private String filterExpression;
  /**
   * Stays null until setupAssociationFilter builds a spec from a non-empty expression; a later
   * failed build leaves the previous value in place.
   */
  private XPsPredicateSpec filterSpec;
  
  public ViewCriteria() {}
  
  public ViewCriteria(String filterExpression)
  {
    this.filterExpression = filterExpression;
  }
  
  public String getFilterExpression()
  {
    return this.filterExpression;
  }
  
  public void setFilterExpression(String filterExpression)
  {
    this.filterExpression = filterExpression;
  }
  
  public void serializeXML(SAXSerializer serializer)
    throws SAXException
  {
	  // Snapshot of the shared counter, taken before writing; it decides whether
	  // MdpEntityOnOccurrence.counter is bumped at the end.
	  int i= counter;
    try
    {
      serializer.writeStart(strings[1], "");
      // A null or empty expression yields only the outer element, with no nested CDATA child.
      if (StringUtils.isNotEmpty(this.filterExpression))
      {
        serializer.writeStart(strings[3], "");
        serializer.writeCDATA(this.filterExpression);
        serializer.writeEnd(strings[0], "");
      }
    }
    catch (SAXException e)
    {
      throw e;
    }
    serializer.writeEnd(strings[2], "");
    if (i!= 0) {
		MdpEntityOnOccurrence.counter=++MdpEntityOnOccurrence.counter;
	}
  }
  
  /**
   * Returns true when there is nothing to compile or compilation succeeds, and false after
   * recording an error against node; the expression is built against targetNode.
   */
  public boolean setupAssociationFilter(TNode node, TNode targetNode, SchemaCompiler compiler)
  {
    try
    {
      // An empty expression counts as success and leaves filterSpec untouched.
      if (StringUtils.isEmpty(this.filterExpression)) {
        return true;
      }
    }
    catch (MalformedXPathPredicateException e)
    {
      throw e;
    }
    
    try
    {
      this.filterSpec = XPathPredicateFactory.buildPredicateSpec(this.filterExpression, targetNode);
      return true;
    }
    catch (MalformedXPathPredicateException e)
    {
      compiler.addSpecificCompilationError(node, UserMessage.createError(strings[5] + 
        this.filterExpression + strings[4], e));
      return false;
    }
    catch (RuntimeException e)
    {
      // Other runtime failures get their own message but also end in false.
      compiler.addSpecificCompilationError(node, UserMessage.createError(strings[7] + 
        this.filterExpression + strings[6], e));
    }
    return false;
  }
  
  public final XPsPredicateSpec getFilterSpec()
  {
    return this.filterSpec;
  }
  /**
   * Shared with ViewCriteriaUI, which updates it.
   */
  public static int counter=0;
private static final String[] strings;

static
{
  String[] values = new String[8];
  values[0] = decode(prepare(""));
  values[1] = decode(prepare(""));
  values[2] = decode(prepare(""));
  values[3] = decode(prepare(""));
  values[4] = decode(prepare(""));
  values[5] = decode(prepare(""));
  // strings is assigned before the last entry is set; both names refer to the same array, so entry
  // 7 still lands in it.
  values[6] = decode(prepare(""));strings= values;strings[7] = decode(prepare(""));
}

private static char[] prepare(String s)
{
  char[] chars = s.toCharArray();
  if (chars.length < 2) {
    chars[0] = ((char)(chars[0] ^ 0x8));
  }
  return chars;
}

// XOR-decodes an encoded string constant with a five-character key.
private static String decode(char[] chars)
{
  int i = chars.length;
  // The key repeats every five characters, so index 7 uses the same key character as index 2.
  for (int j = 0; i > j; j++)
  {
    chars[j] = ((char)(chars[j] ^ (j % 5 == 0 ? '2' : j % 5 == 1 ? 't' : j % 5 == 2 ? '\'' : j % 5 == 3 ? 'j' : '\b')));
    i = i;
  }
  return new String(chars).intern();
}
}
