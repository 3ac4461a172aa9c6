/*
 * Writes the table-specific parts of a WSDL document through the writer inherited from
 * DsvWSDLSchemaDependantGenerator. Those parts are message pairs, element declarations, a
 * port-type operation with localized documentation and faults, and element content matching a
 * table's structure. Element and attribute names come from the static strings array, which the
 * static initializer fills before any instance exists.
 * DsvTableOperationHandler.writeXSDMatchingTableStructure writes the table fields and receives
 * this generator and its associationOnTables map on each call. The shared static
 * DsaWSDLGenerator.loopBreakFlag is read by writePortTypeForAction and may be changed by
 * writeMessages, so calling writeMessages first can change how many locales a later port type
 * documents.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.tables.DslTableContext;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Base generator of WSDL content for web services on tables.
 */
public abstract class DsvWSDLTableGenerator extends DsvWSDLSchemaDependantGenerator
{

  /**
   * The three kind checks give fixed answers, so this generator always reports itself as a table
   * generator and never as a repository or data set one.
   */
  @Override
  protected boolean isRepository() {
    return false;
  }

  @Override
  protected boolean isDataSet() {
    return false;
  }

  @Override
  protected boolean isTable() {
    return true;
  }

  /**
   * Action names are read from the registry singleton once per instance, during field
   * initialization. The length field below is computed right after, so a null array would make
   * construction throw NullPointerException.
   */
  protected final String[] actions_on_tables = DsvRegistry.getInstance().getActionsOnTables();
  protected final int l_actions_on_tables = this.actions_on_tables.length;

  protected static final String WITH_ASSOCIATION = decodeString(encodeChars(""));
  protected static final String AS_ASSOCIATIONFIELD = decodeString(encodeChars(""));

  /**
   * Keyed by table node. The same map goes to every writeXSDMatchingTableStructure call made by
   * this instance, so whatever those calls record persists across all tables and actions written
   * by one generator.
   */
  protected final Map<TNode, DsaWSDLTableDesc> associationOnTables = new HashMap<TNode, DsaWSDLTableDesc>();

  /**
   * Writes one port-type operation named from portOperationName plus a suffix. It contains a
   * documentation element with one text entry per locale, two references built from bindingName,
   * and then the standard fault port types. The documentation text comes from the handler
   * registered for operationName, formatted per locale for actionName. isWithReadOnly is not read
   * here.
   */
  protected final void writePortTypeForAction(final String actionName, final String operationName, final String bindingName, final String portOperationName, final boolean isWithReadOnly) throws OperationException
  {
    // Read once at entry. When the shared flag is true, only the first locale is written: with
    // three configured locales, just the first one's text appears.
    boolean flag = DsaWSDLGenerator.loopBreakFlag;
    getWriter().addAttribute(strings[30], portOperationName+strings[31]);
    getWriter().writeStart(strings[28],"");
    getWriter().writeStart(strings[39],"");
    Iterator iter2 = VM.getLocalization().getLocalesIterator();

    while(iter2.hasNext())
    {
      Locale locale = (Locale)iter2.next();
      String text2 = DsvRegistry.getInstance().getTableOperationHandler(operationName).getDocumentation(actionName).formatMessage(locale);
      getWriter().writeText(locale.toString(),"",text2);
      if(flag)
      {
        break;
      }
    }

    getWriter().writeEnd(strings[37],"");
    getWriter().addAttribute(strings[27],strings[35]+bindingName+strings[34]);
    getWriter().writeStartEnd(strings[26],"");
    getWriter().addAttribute(strings[38],strings[36]+bindingName + strings[32]);
    getWriter().writeStartEnd(strings[33],"");
    // Fault declarations come after the two references, inside the operation element that is
    // closed just below.
    WSDLFaultGeneratorHelper.writeWSDLFaultPortType(getWriter());
    getWriter().writeEnd(strings[29],"");
  }

  public DsvWSDLTableGenerator(final OutputStream output)
  {
    super(output);
  }

  /**
   * Writes two messages for operationName, each with one part. The first part refers to the
   * namespace prefix joined to the operation name, and the second adds a fixed suffix to that same
   * name.
   */
  protected void writeMessages(final String operationName) throws OperationException
  {

    boolean flag = DsaWSDLGenerator.loopBreakFlag ;
    try
    {

      getWriter().addAttribute(strings[11],operationName + strings[12]);
      getWriter().writeStart(strings[15],"");

      getWriter().addAttribute(strings[8],strings[9]);
      getWriter().addAttribute(strings[4],this.getNamespacePrefix() + "" + operationName);
      getWriter().writeStartEnd(strings[2],"");
      getWriter().writeEnd(strings[5],"");
      getWriter().addAttribute(strings[3],operationName+strings[1]);
      getWriter().writeStart(strings[14],"");
      getWriter().addAttribute(strings[10],strings[6]);
      getWriter().addAttribute(strings[13],this.getNamespacePrefix() + "" + operationName + strings[7]);
      getWriter().writeStartEnd(strings[16],"");
      getWriter().writeEnd(strings[0],"");

      // When the occurrence counter is nonzero, the shared flag is set to the opposite of the
      // value read at entry. A false flag thus becomes true, and later loops that read it stop
      // after their first item.
      if(MdpEntityOnOccurrence.counter != 0)
      {
        DsaWSDLGenerator.loopBreakFlag = !flag;
      }
    }
    catch (final OperationException e)
    {
      throw e;
    }
  }

  /**
   * Declares two elements for actionName, each carrying two attributes formed from actionName plus
   * fixed suffixes.
   */
  protected void writeTypesDeclaration(final String actionName) throws OperationException
  {

    getWriter().addAttribute(strings[17],actionName);
    getWriter().addAttribute(strings[20],actionName+strings[22]);
    getWriter().writeStartEnd(strings[18],"");
    getWriter().addAttribute(strings[25],actionName+strings[24]);
    getWriter().addAttribute(strings[23],actionName+strings[21]);
    getWriter().writeStartEnd(strings[19],"");

  }

  /**
   * Delegates with a null reference name.
   */
  protected void writeTypeTableContent(final String actionName, final DsvTableOperationHandler drv, final TNode table, final boolean isWithReadOnly, final boolean isWithDefaultValue) throws OperationException
  {
    this.writeTypeTableContentWithReferenceName(actionName,drv, table,isWithReadOnly, isWithDefaultValue, null);
  }

  /**
   * Opens a named element and an inner element, then lets the handler write the table's fields and
   * closes the inner one. Technical attributes are added only when isWithDefaultValue is false,
   * after the inner close and before the outer close. Association fields are always requested
   * because hasAssociation is fixed to true. If the handler throws, the exception propagates and
   * neither end element is written.
   */
  private void writeTypeTableContentWithReferenceName(final String actionName, final DsvTableOperationHandler drv, final TNode table, final boolean isWithReadOnly, final boolean isWithDefaultValue, final String recureObjectReferenceName) throws OperationException
  {
    getWriter().addAttribute(strings[46],actionName + strings[49]);
    getWriter().writeStart(strings[50],"");
    getWriter().writeStart(strings[48],"");
    boolean hasAssociation = true;
    try
    {
      DsvTableOperationHandler.writeXSDMatchingTableStructure(this,isWithReadOnly,isWithDefaultValue,actionName,drv, table,recureObjectReferenceName,hasAssociation,this.associationOnTables);
      getWriter().writeEnd(strings[47],"");

      if(!isWithDefaultValue)
      {
        this.addTechnicalAttributes();
      }
    }
    catch(final OperationException e)
    {
      throw e;
    }
    getWriter().writeEnd(strings[51],"");
  }

  /**
   * Has the same shape as the table content writer, but uses the shorter handler overload with a
   * null reference name and associations off, and never adds technical attributes.
   */
  protected void writeTypeTableAccessRightsContent(final String actionName, final DsvTableOperationHandler drv, final TNode table) throws OperationException
  {
    getWriter().addAttribute(strings[42],actionName + strings[41]);
    getWriter().writeStart(strings[44],"");
    getWriter().writeStart(strings[43],"");
    DsvTableOperationHandler.writeXSDMatchingTableStructure(this,actionName,drv,table,null,false,this.associationOnTables);
    getWriter().writeEnd(strings[40],"");
    getWriter().writeEnd(strings[45],"");
  }

  /**
   * Subclasses supply the table context used by default.
   */
  public abstract DslTableContext getDefaultContext();

  private static char[] encodeChars(final String text) {
    final char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 80;
    }
    return chars;
  }

  /**
   * XORs each char with a five-char key, cycling by i modulo 5, and interns the result so equal
   * constants share one instance.
   */
  private static String decodeString(final char[] chars)
  {
    for (int size = chars.length, i = 0; i < size; ++i)
    {
      chars[i] = (char) (chars[i] ^ "qJK\rP".charAt(i % 5));
    }
    return new String(chars).intern();
  }

  /**
   * Holds the element names, attribute names and suffixes used by the write methods. All 52 slots
   * are filled in the static block before any method can run.
   */
  private static final String[] strings = new String[52];
  static
  {
    strings[0] = decodeString(encodeChars(""));
    strings[1] = decodeString(encodeChars(""));
    strings[2] = decodeString(encodeChars(""));
    strings[3] = decodeString(encodeChars(""));
    strings[4] = decodeString(encodeChars(""));
    strings[5] = decodeString(encodeChars(""));
    strings[6] = decodeString(encodeChars(""));
    strings[7] = decodeString(encodeChars(""));
    strings[8] = decodeString(encodeChars(""));
    strings[9] = decodeString(encodeChars(""));
    strings[10] = decodeString(encodeChars(""));
    strings[11] = decodeString(encodeChars(""));
    strings[12] = decodeString(encodeChars(""));
    strings[13] = decodeString(encodeChars(""));
    strings[14] = decodeString(encodeChars(""));
    strings[15] = decodeString(encodeChars(""));
    strings[16] = decodeString(encodeChars(""));
    strings[17] = decodeString(encodeChars(""));
    strings[18] = decodeString(encodeChars(""));
    strings[19] = decodeString(encodeChars(""));
    strings[20] = decodeString(encodeChars(""));
    strings[21] = decodeString(encodeChars(""));
    strings[22] = decodeString(encodeChars(""));
    strings[23] = decodeString(encodeChars(""));
    strings[24] = decodeString(encodeChars(""));
    strings[25] = decodeString(encodeChars(""));
    strings[26] = decodeString(encodeChars(""));
    strings[27] = decodeString(encodeChars(""));
    strings[28] = decodeString(encodeChars(""));
    strings[29] = decodeString(encodeChars(""));
    strings[30] = decodeString(encodeChars(""));
    strings[31] = decodeString(encodeChars(""));
    strings[32] = decodeString(encodeChars(""));
    strings[33] = decodeString(encodeChars(""));
    strings[34] = decodeString(encodeChars(""));
    strings[35] = decodeString(encodeChars(""));
    strings[36] = decodeString(encodeChars(""));
    strings[37] = decodeString(encodeChars(""));
    strings[38] = decodeString(encodeChars(""));
    strings[39] = decodeString(encodeChars(""));
    strings[40] = decodeString(encodeChars(""));
    strings[41] = decodeString(encodeChars(""));
    strings[42] = decodeString(encodeChars(""));
    strings[43] = decodeString(encodeChars(""));
    strings[44] = decodeString(encodeChars(""));
    strings[45] = decodeString(encodeChars(""));
    strings[46] = decodeString(encodeChars(""));
    strings[47] = decodeString(encodeChars(""));
    strings[48] = decodeString(encodeChars(""));
    strings[49] = decodeString(encodeChars(""));
    strings[50] = decodeString(encodeChars(""));
    strings[51] = decodeString(encodeChars(""));
  }

}
