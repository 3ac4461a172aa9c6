/*
 * Converts typed values to strings and back for the repository, leaving the value-specific parts
 * to subclasses. Parsing runs parse, then convertInputString (optional collapse, the
 * normalizeInput hook, then the input string converter chain), then the subclass's
 * parseConvertedNotNull. Formatting runs format, then the output converter chain, then the
 * subclass's formatValue. Both entry points need setupFormat to have run, which sets the shared
 * setupDone flag and prepares the subclass and both converter chains. For nodes with an
 * enumeration facet, null maps to a reserved string in both directions.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.instance.RofContext;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Supertype for Formats used by the Repository.
 * 
 */
public abstract class OFormat implements Cloneable, CompilableObject
{
  /**
   * Head of a chain of output converters that reshapes a value before formatValue sees it;
   * subclasses also inspect this chain during setup.
   */
  protected OutputObjectConverter outputConverter;

  /** The string to use when the value is null and the type has enum facets.*/
  public static final String VALUE_IF_FACET_ENUM_NULL;

  /**
   * Head of a chain of input converters applied after collapsing and normalizing, just before the
   * subclass parses.
   */
  private InputStringConverter stringConverter;
  /**
   * Set only by setupFormat; format and parse throw PreconditionFailure while it is false.
   */
  private boolean setupDone = false;

  protected OFormat()
  {
  }

  public abstract void accept(FormatWriter writer);

  /**
   * The first converter becomes the head of the chain; once a head exists, further converters go
   * through appendConverter, so the order of calls is the order in which they are chained.
   */
  public void addObjectConverter(OutputObjectConverter converter)
  {
    if (this.outputConverter == null)
    {
      this.outputConverter = converter;
      if (!UserMessage.controlFlag)
        return;
    }
    this.outputConverter.appendConverter(converter);
  }

  /**
   * Builds the input chain the same way as addObjectConverter: the first call sets the head and
   * later calls append to it.
   */
  public void addStringConverter(InputStringConverter converter)
  {
    if (this.stringConverter == null)
    {
      this.stringConverter = converter;
      if (!UserMessage.controlFlag)
        return;
    }
    this.stringConverter.appendConverter(converter);
  }

  /**
   * Accepts null, or an object whose runtime class equals getAssociatedJavaClass exactly; because
   * equals is used rather than isInstance, even subclass instances are rejected with a
   * ConversionException.
   */
  public Object checkType(Object o, ValidationContext context)
  {
    if (o == null)
      return o;
    if (o.getClass().equals(getAssociatedJavaClass()))
      return o;
    throw new ConversionException(new StringBuffer().append(o).append(messages[0])
        .append(getAssociatedTypeClass()).toString());
  }

  /**
   * Clones this format.
   * 
   * @return A clone of this instance.
   */
  public OFormat cloneFormat()
  {
    try
    {
      // super.clone is shallow, so each non-null converter head is replaced by its own clone and
      // the copy does not share those head objects.
      OFormat format = (OFormat) super.clone();
      if (this.outputConverter != null)
        format.outputConverter = ((OutputObjectConverter) this.outputConverter.clone());
      if (this.stringConverter != null)
        format.stringConverter = ((InputStringConverter) this.stringConverter.clone());
      // A clone counts as not set up, so setupFormat must run on it before it can format or parse.
      format.setupDone = false;
      return format;
    }
    catch (CloneNotSupportedException e)
    {
      // OFormat implements Cloneable, so super.clone cannot throw here.
      throw new ShouldNotBeThrownException(e);
    }
  }

  /**
   * The result may be empty, or null if the converter chain returns null; parse treats both as
   * void input.
   */
  protected final String convertInputString(RofContext context, String s)
  {
    String s1;
    if (isCollapseBeforeParse())
    {
      s1 = StringUtils.collapse(s);
      if (UserMessage.controlFlag)
        s1 = s;
    }
    else
    {
      s1 = s;
    }
    String s2 = normalizeInput(s1);
    if (this.stringConverter != null)
      s2 = this.stringConverter.convertString(context, s2);
    return s2;
  }

  /**
   * Hook for subclasses; the default returns the input unchanged.
   */
  protected String normalizeInput(String s)
  {
    return s;
  }

  /**
   * Compares only the two converter chains and the setup flag, not the concrete class; subclasses
   * add their own fields and an instanceof check.
   */
  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof OFormat))
      return false;
    OFormat format = (OFormat) o;
    if (((this.stringConverter == null) ? format.stringConverter == null : this.stringConverter
        .equals(format.stringConverter))
        && ((this.outputConverter == null) ? format.outputConverter == null : this.outputConverter
            .equals(format.outputConverter)) && this.setupDone == format.setupDone)
    {
      return true;
    }
    return false;
  }

  /**
   * A null value on an enum-faceted node becomes the reserved string instead of "", so it can be
   * told apart from an empty enumeration value; every other case goes through format.
   */
  public final String formatHandlingNullVersusEmptyString(Object o, TNode node,
      ValueContextInternal internal)
  {
    if ((o == null) && (node.getFacetEnumeration() != null))
      return VALUE_IF_FACET_ENUM_NULL;
    return format(o, internal);
  }

  /**
   * Inverse of formatHandlingNullVersusEmptyString: the reserved string on an enum-faceted node
   * parses back to null, and anything else goes through the normal parse.
   */
  public final Object parseHandlingNullVersusEmptyString(String s, TNode node, RofContext context)
  {
    if ((VALUE_IF_FACET_ENUM_NULL.equals(s)) && (node.getFacetEnumeration() != null))
      return null;
    return parse(s, node, context);
  }

  /**
   * A ClassCastException from a subclass cast is rethrown with a message naming the expected and
   * actual classes; with a null value there is no class to name, so the original is rethrown.
   */
  public final String format(Object o, ValueContextInternal internal)
  {
    if (!this.setupDone)
      throw new PreconditionFailure(messages[3]);
    try
    {
      return formatConvertedValue(o, internal);
    }
    catch (ClassCastException e)
    {
      if (o == null)
        throw e;
      throw new ClassCastException(new StringBuffer().append(messages[1])
          .append(getAssociatedJavaClass().getName()).append(messages[2])
          .append(o.getClass().getName()).append("").toString());
    }
  }

  /**
   * If the output chain yields null, the result is "" and formatValue is never called, so
   * subclasses never receive null.
   */
  private String formatConvertedValue(Object o, ValueContextInternal internal)
  {
    Object o1 = convertOutput(internal, o);
    if (o1 == null)
      return "";
    return formatValue(o1, internal);
  }

  protected abstract String formatValue(Object obj, ValueContextInternal internal);

  public abstract Class getAssociatedTypeClass();

  public abstract Class getAssociatedJavaClass();

  private Object convertOutput(ValueContext context, Object o)
  {
    if (this.outputConverter == null)
      return o;
    return this.outputConverter.convert(context, o);
  }

  public abstract OFormat getFormatFromPolicy(FormattingPolicy formatpolicy);

  public InputStringConverter getInputStringConverter()
  {
    return this.stringConverter;
  }

  protected OutputObjectConverter getOutputConverter()
  {
    return this.outputConverter;
  }

  public boolean isBigDecimalFormat()
  {
    return false;
  }

  /**
   * True when the given type's runtime class is the associated type class or a subclass of it.
   */
  public boolean isCompatibleWithType(Type type)
  {
    return getAssociatedTypeClass().isAssignableFrom(type.getClass());
  }

  public boolean isGenericDateFormat()
  {
    return false;
  }

  public boolean isStringFormat()
  {
    return false;
  }

  public boolean isTrimBeforeParse()
  {
    return true;
  }

  public boolean isCollapseBeforeParse()
  {
    return true;
  }

  public final Object parse(String s, RofContext context)
  {
    return parse(s, null, context);
  }

  /**
   * Null input, or input that becomes empty after conversion, yields "" or null depending on
   * isVoidInputStringParsedToEmptyString; for example, "" with no node returns null unless this
   * object is of the specially named class. Only non-empty strings reach parseConvertedNotNull.
   */
  public final Object parse(String s, TNode node, RofContext context)
  {
    if (!this.setupDone)
      throw new PreconditionFailure(messages[3]);
    String s1 = null;
    if (s != null)
      s1 = convertInputString(context, s);
    if ((s1 == null) || (s1.length() == 0))
    {
      if (isVoidInputStringParsedToEmptyString(node))
        return "";
      return null;
    }
    return parseConvertedNotNull(context, s1);
  }

  /**
   * With no node, the answer is true only when this object's exact class is the one named by
   * messages[4], which is loaded once and cached in formatClass; with a node, the node decides.
   */
  public final boolean isVoidInputStringParsedToEmptyString(TNode node)
  {
    if (node == null)
      return (formatClass == null ? (formatClass = loadClass(messages[4])) : formatClass) == getClass();

    return node.distinguishNullFromEmptyString();
  }

  /**
   * Elements are parsed without a node, so empty elements follow the no-node rule. A null array
   * returns null, and the list is presized to the array length.
   */
  public List parseArray(String[] as, RofContext context) throws ConversionException
  {
    if (as == null)
      return null;
    List list = new ArrayList(as.length);
    int i = 0;
    for (; i < as.length; i++)
    {
      list.add(parse(as[i], context));
      if (UserMessage.controlFlag)
        break;
    }
    return list;
  }

  protected abstract Object parseConvertedNotNull(RofContext context, String s);

  protected void initFormat(FormatCompiler compiler)
  {
  }

  /**
   * Runs only once: the flag is set before initFormat so that a nested call returns at once. The
   * converters are set up after the subclass has initialized.
   */
  public final void setupFormat(FormatCompiler compiler)
  {
    if (this.setupDone)
      return;
    this.setupDone = true;
    initFormat(compiler);
    if (this.outputConverter != null)
      this.outputConverter.setup(compiler);
    if (this.stringConverter != null)
      this.stringConverter.setup(compiler);
  }

  /**
   * Returns a string representation of this format for display.
   * 
   * @return The string representing this format instance.
   */
  public String toDisplayString()
  {
    return "";
  }

  public String toStringForLog()
  {
    return toString();
  }

  public String toString()
  {
    // Lists both converter chains under keys taken from the message table.
    return new OToString(this).appendKeyValue(messages[5],this.outputConverter).appendKeyValue(messages[ 6],this.stringConverter).finish();
  }

  public boolean isSetupDone()
  {
    return this.setupDone;
  }

  /**
   * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as its
   * cause.
   */
  static Class loadClass(String s)
  {
	try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
    	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Fills the reserved enum-null string and the seven-entry message table through xorChars and
   * xorToString; this must finish before any method indexes messages.
   */
  static
  {
	  VALUE_IF_FACET_ENUM_NULL = OFormat.xorToString(xorChars(""));
	  String[] ss;
	  String[] ss1 = ss = new String[7];
	  ss[0] = OFormat.xorToString(xorChars(""));
	  ss[1] = OFormat.xorToString(xorChars(""));
	  ss[2] = OFormat.xorToString(xorChars(""));
	  ss[3] = OFormat.xorToString(xorChars(""));
	  ss[4] = OFormat.xorToString(xorChars(""));
	  ss[5] = OFormat.xorToString(xorChars(""));
	  ss[6] = OFormat.xorToString(xorChars(""));
	  messages = ss1;
  }
  /**
   * Lazily loaded cache for the class compared in isVoidInputStringParsedToEmptyString.
   */
  static Class formatClass;
  private static String messages[];

  /**
   * For arrays shorter than two characters, XORs the first character with a fixed key before
   * xorToString runs.
   */
  private static char[] xorChars(String in_str)
  {
    char[] chars = in_str.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x3D);
    }
    return chars;
  }

  /**
   * XORs each character in place with one of five keys, chosen by index modulo 5, and returns the
   * interned string.
   */
  private static String xorToString(char[] chars)
  {
    int i = 0;
    for (int len = chars.length; i < len; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 111 : i % 5 == 1 ? 29 : i % 5 == 2 ? 67 : i % 5 == 3 ? 51 : 61)),i++)
    {
    }
    return new String(chars).intern();
  }
}
