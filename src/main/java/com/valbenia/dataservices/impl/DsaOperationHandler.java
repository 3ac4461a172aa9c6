/*
 * Abstract base for operation handlers that describe themselves as WSDL schema elements and
 * process SOAP requests. Two static helpers write element declarations through a WSDLStreamWriter,
 * always calling addAttribute before the writeStart of the element being opened and closing nested
 * elements in reverse order. Subclasses supply the label, operation name, namespace,
 * documentation, response serializer and SOAP handling; getDescription joins a constant prefix
 * with the log label, and feedMeasureInfo hands that text to a PerformanceEntry. All string
 * constants, the RC_ result codes included, come from decode(prepare(...)) in static initializers.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.OutputStream;
import java.net.URI;
import java.util.Set;

public abstract class DsaOperationHandler
{
  /**
   * Assigned in the first static block, which runs before STRINGS is set, so that block must not
   * read STRINGS.
   */
  public static final String RC_ABORT_FOR_CONSTRAINT_VIOLATION;
  
  public static final String RC_OK;

  public static final String RC_WORKFLOW_PROCESS_INSTANCE_NOT_FOUND;
  public static final String RC_WORKFLOW_EVENT_ALREADY_RECEIVED;
  public static final String RC_LOCK_OPERATION_ALREADY_LOCKED_BY_ANOTHER_USER;

  /**
   * Public mutable flag, read once per call by writeEmptyElementWithAttributes; while true, at
   * most one attribute is written.
   */
  public static boolean breakLoop;

  public DsaOperationHandler() {
    super();
  }

  public static final void writeEmptyElementWithAttributes(
    WSDLStreamWriter writer,
    String name,
    boolean minOccurs0,
    UserMessage documentation,
    Attribute[] attributes)
    throws OperationException
  {
    // Copied once at entry, so a change to breakLoop during the call does not affect this element.
    boolean _breakLoop = breakLoop;
    try
    {
      writer.addAttribute(DsaOperationHandler.STRINGS[22], name);
      // Only when minOccurs0 is false is this extra attribute added, with an empty value.
      if (!minOccurs0)
        writer.addAttribute(DsaOperationHandler.STRINGS[19], "");

      writer.writeStart(DsaOperationHandler.STRINGS[11], "");

      if (documentation != null)
        writer.writeDocumentation(documentation);

      // A null or empty array writes no inner wrapper element at all, only the outer element and
      // its documentation.
      if (attributes != null && attributes.length > 0)
      {
        writer.writeStart(DsaOperationHandler.STRINGS[14], "");
        for (int i = 0; i < attributes.length; i++)
        {
          Attribute att = attributes[i];
          writer.addAttribute(DsaOperationHandler.STRINGS[10], att.name);
          writer.addAttribute(DsaOperationHandler.STRINGS[20], att.xsType);
          if (att.mandatory)
            writer.addAttribute(
              DsaOperationHandler.STRINGS[18],
              DsaOperationHandler.STRINGS[15]);
          if (att.defaultValue != null)
            writer.addAttribute(DsaOperationHandler.STRINGS[17], att.defaultValue);

          writer.writeStart(DsaOperationHandler.STRINGS[12], "");
          if (att.doc != null)
            writer.writeDocumentation(att.doc);

          writer.writeEnd(DsaOperationHandler.STRINGS[21], "");
          // With the flag set, the loop ends after the first attribute's element is closed, so the
          // wrapper is still closed below.
          if (_breakLoop)
            break;
        }
        writer.writeEnd(DsaOperationHandler.STRINGS[13], "");
      }
      writer.writeEnd(DsaOperationHandler.STRINGS[16], "");
    }
    catch (OperationException e)
    {
      // Rethrows the same exception unchanged, so callers see the writer's failure as is.
      throw e;
    }
  }

  public static final void writeSimpleElement(
    WSDLStreamWriter writer,
    String name,
    boolean minOccurs0,
    UserMessage documentation,
    String type,
    String defaultValue)
    throws OperationException
  {
    writer.addAttribute(DsaOperationHandler.STRINGS[2], name);
    if (!minOccurs0)
      writer.addAttribute(DsaOperationHandler.STRINGS[7], "");
    if (defaultValue != null)
      writer.addAttribute(DsaOperationHandler.STRINGS[1], defaultValue);
    writer.writeStart(DsaOperationHandler.STRINGS[4], "");
    if (documentation != null)
      writer.writeDocumentation(documentation);

    // Opens a second nested level; the type attribute is then attached to the self-closed element
    // written by writeStartEnd, and the two writeEnd calls close both open levels.
    writer.writeStart(DsaOperationHandler.STRINGS[6], "");
    writer.addAttribute(DsaOperationHandler.STRINGS[5], type);
    writer.writeStartEnd(DsaOperationHandler.STRINGS[3], "");
    writer.writeEnd(DsaOperationHandler.STRINGS[8], "");
    writer.writeEnd(DsaOperationHandler.STRINGS[9], "");
  }

  public abstract UserMessage getLabel();

  /**
   * Built from a constant prefix and the subclass's log label; feedMeasureInfo uses this same
   * text.
   */
  public final String getDescription()
  {
    return DsaOperationHandler.STRINGS[0]
      + getLabelForLog()
      + "";
  }

  protected abstract String getLabelForLog();

  /**
   * Defaults to false; subclasses that handle several operations override it.
   */
  protected boolean isMultiOperation()
  {
    return false;
  }

  public abstract String getOperationName();

  public abstract String getNamespacePrefix();

  public abstract URI getNamespaceNameURI();

  public final String getNamespaceName()
  {
    // Relies on getNamespaceNameURI never returning null, or a NullPointerException is thrown
    // here.
    return getNamespaceNameURI().toString();
  }

  public abstract UserMessage getDocumentation(Object context);

  public abstract XMLStreamResponseWriterImpl getResponseSerializer(
    OutputStream out);

  public abstract boolean needsContext();

  public abstract void handleSOAPMessage(
    XMLStreamResponseWriterImpl soapResponse,
    SOAPElement soapOrJdbcElement,
    Session session,
    SOAPMessageHelper.Protocol protocol)
    throws Exception;

  public final void feedMeasureInfo(PerformanceEntry pe)
  {
    pe.setInfo2(getDescription());
  }

  /**
   * Collects the homes accessed by the request; does nothing by default.
   * @param context : context of the request
   * @param source : the received source, like a SOAP element
   * @param accesses : the set to fill
   */
  @SuppressWarnings("unused")
  public void collectAccessedHomes(
    DsaContextForRequest context,
    SOAPElement source,
    Set<HomeKey> accesses)
  {
    // nothing implemented
  }

  static
  {
    RC_ABORT_FOR_CONSTRAINT_VIOLATION = decode(prepare(""));
    RC_OK = decode(prepare(""));
    RC_WORKFLOW_PROCESS_INSTANCE_NOT_FOUND = decode(prepare(""));
    RC_LOCK_OPERATION_ALREADY_LOCKED_BY_ANOTHER_USER =
      decode(prepare(""));
    RC_WORKFLOW_EVENT_ALREADY_RECEIVED = decode(prepare(""));
  }

  /**
   * Description of one schema attribute, read field by field by writeEmptyElementWithAttributes; a
   * null defaultValue or doc omits that part.
   */
  public static final class Attribute
  {
    String name;

    String xsType;

    /**
     * The false initializer is always overwritten by the constructor.
     */
    boolean mandatory = false;

    String defaultValue;

    UserMessage doc;

    public Attribute(String name, String xsType, boolean mandatory,
      String defaultValue, UserMessage doc)
    {
      this.name = name;
      this.mandatory = mandatory;
      this.doc = doc;
      this.xsType = xsType;
      this.defaultValue = defaultValue;
    }
  }

  // string constants, stored XOR-masked and decoded on class initialization
  private static final String[] STRINGS;

  /**
   * When the array has fewer than two chars, its first char gets an extra XOR with 0x6d before
   * decode applies its cycle.
   */
  private static char[] prepare(String s)
  {
    final char[] in = s.toCharArray();
    if (in.length < 2)
      in[0] ^= 0x6d;

    return in;
  }

  /**
   * XORs each char in place with a key picked by i % 5; for index 7, 7 % 5 = 2 selects key 9. The
   * result is interned.
   */
  private static String decode(char[] in)
  {
    for (int i = 0; i < in.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 65;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 47;
          break;
        default:
          key = 109;
          break;
      }
      in[i] = (char) (in[i] ^ key);
    }

    return new String(in).intern();
  }

  static
  {
    // Twenty-three slots, indices 0 to 22, matching the highest index used by the helpers.
    String a[] = new String[23];

    a[0] = decode(prepare(""));
    a[0 + 1] = decode(prepare(""));

    a[2] = decode(prepare(""));
    a[2 + 1] = decode(prepare(""));
    a[2 + 2] = decode(prepare(""));
    a[2 + 3] = decode(prepare(""));

    a[6] = decode(prepare(""));
    a[6 + 1] = decode(prepare(""));
    a[6 + 2] = decode(prepare(""));
    a[6 + 3] = decode(prepare(""));

    a[10] = decode(prepare(""));
    a[10 + 1] = decode(prepare(""));

    a[12] = decode(prepare(""));
    a[12 + 1] = decode(prepare(""));

    a[14] = decode(prepare(""));
    a[14 + 1] = decode(prepare(""));
    a[14 + 2] = decode(prepare(""));

    a[17] = decode(prepare(""));
    a[18] = decode(prepare(""));
    a[18 + 1] = decode(prepare(""));

    a[18 + 2] = decode(prepare(""));

    a[18 + 2 + 1] = decode(prepare(""));
    a[18 + 2 + 2] = decode(prepare(""));

    // Published only after every slot has been filled.
    STRINGS = a;
  }
}
