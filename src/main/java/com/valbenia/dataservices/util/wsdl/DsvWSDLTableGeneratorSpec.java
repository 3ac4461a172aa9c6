package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Defines the specification of a generic XML WSDL file for a WS on Tables located in a data model.
 */
public final class DsvWSDLTableGeneratorSpec extends DsaWSDLBuiltInGeneratorSpec
{

  private Mode mode;
  private final Set tablePaths = new HashSet();
  private final Set actions = new HashSet();

  public DsvWSDLTableGeneratorSpec(final WSDLUrlSpec wsdlURLSpec, final HomeKey homeKey,
      final Adaptation adaptationOrNull)
  {
    super(wsdlURLSpec, homeKey, adaptationOrNull);
  }

  protected boolean isActionEnabled(final String operationName)
  {
    return this.actions.contains(operationName);
  }

  /**
   * Enables a specific action/operation on this specification.
   * <p>
   * The operation must be a table operation known to {@link DsvRegistry}.
   * </p>
   *
   * @param operation the name of the operation to enable.
   *
   * @throws IllegalArgumentException if operation isn't a valid operation.
   */
  public void enable(final String operation) throws IllegalArgumentException
  {
    try
    {
      if(DsvRegistry.getInstance().isTableOperation(operation))
      {
        this.actions.add(operation);
      }
      else
      {
        throw new IllegalArgumentException(strings[3]+operation+strings[2]);
      }
    }
    catch(final IllegalArgumentException e)
    {
      throw e;
    }
  }

  /**
   * Enables all actions/operations on this specification.
   */
  public void enableAllActions()
  {
    enableRead();
    enableWrite();
  }

  /**
   * Enables all actions / operations of the given list.
   * <p>
   * Each operation must be a table operation known to {@link DsvRegistry}.
   * </p>
   * @param actions the list of actions to enable.
   */
  public void enableAllActions(final List<String> actions)
  {
    boolean flag = DsaWSDLGenerator.loopBreakFlag;
    try
    {
      if(actions == null)
      {
        return;
      }

      final Iterator<String> it = actions.iterator();

      while(it.hasNext())
      {
        this.enable(it.next());
        if(flag)
        {
          break;
        }
      }
    }
    catch (final IllegalArgumentException e)
    {
      throw e;
    }
  }

  /**
   * Enables all read actions / operations on this specification.
   */
  public void enableRead()
  {
    this.enableCount();
    this.enableGetChanges();
    this.enableSelect();
    this.enableGetCredentials();
  }

  /**
   * Enables all write actions / operations on this specification.
   */
  public void enableWrite()
  {
    this.enableDelete();
    this.enableInsert();
    this.enableUpdate();
  }

  /**
   * Enables the insert action / operation on this specification.
   */
  public void enableInsert()
  {
    this.enable(strings[7]);
  }

  /**
   * Enables the select action / operation on this specification.
   */
  public void enableSelect()
  {
    this.enable(strings[0]);
  }

  /**
   * Enables the getCredentials action / operation on this specification.
   */
  public void enableGetCredentials()
  {
    this.enable(strings[9]);
  }

  /**
   * Enables the update action / operation on this specification.
   */
  public void enableUpdate()
  {
    this.enable(strings[4]);
  }

  /**
   * Enables the delete action / operation on this specification.
   */
  public void enableDelete()
  {
    this.enable(strings[6]);
  }

  /**
   * Enables the count action / operation on this specification.
   */
  public void enableCount()
  {
    this.enable(strings[8]);
  }

  /**
   * Enables the getChanges action / operation on this specification.
   */
  public void enableGetChanges()
  {
    this.enable(strings[1]);
  }

  /**
   * Defines the tables for which web services need to be generated included.
   */
  public void setModeToInclude()
  {
    this.mode = Mode.INCLUDE;
  }

  /**
   * Defines the tables for which web services need to be generated excluded.
   */
  public void setModeToExclude()
  {
    this.mode = Mode.EXCLUDE;
  }

  public boolean isIncludeMode()
  {
    return this.mode.isInclude();
  }

  public boolean isExcludeMode()
  {
    return this.mode.isExclude();
  }

  /**
   * Defines for which table the web service needs to be generated.
   *
   * @param path
   *          path to the considered table.
   */
  public void addTableLastStep(final Path path)
  {
    this.tablePaths.add(path);
  }

  protected boolean containsTable(final Path path)
  {
    return this.tablePaths.contains(path);
  }

  /**
   * Write a WSDL into the given output stream.
   *
   * @param output
   *          Output stream.
   * @param shouldCloseStream
   *          {@code true} to close the output in the end, {@code false} to keep the stream opened
   *          at the end (if necessary to add other contents in the stream for example) .
   * @throws Exception
   */
  @Override
  public void writeWSDL(final OutputStream output, final boolean shouldCloseStream)
      throws Exception
  {
    boolean flag = DsaWSDLGenerator.loopBreakFlag;
    WSDLGeneratorHelper.checkConsistency(this.getAdaptation());
    final WSDLGeneratorHelper gen = new WSDLGeneratorHelper(this.getWsdlUrlSpec());

    final DsvWSDLGlobalTableGenerator generator = new DsvWSDLGlobalTableGenerator(output);
    // ****************************************
    // Set url web service
    generator.setUrlWebService(gen.getURL());

    // ****************************************
    // Set xsd url
    generator.setXsdURL(gen.getSchemaLocation());

    // ****************************************
    // Get all tables
    final List tables = this.getAllTables();
    for (int i = 0; i < tables.size(); i++)
    {
      // Get table
      final TNode table = (TNode) tables.get(i);
      final Path lastPath = table.getPathInSchema();
      try
      {
        if (this.isExcludeMode() && this.containsTable(lastPath) && !(flag))
        {
          continue;
        }
        else if (this.isIncludeMode() && !this.containsTable(lastPath) && !(flag))
        {
          continue;
        }

        // ****************************************
        // Add table to writers
        generator.addTable(table);
      }
      catch (final Exception e)
      {
        throw e;
      }
      if(flag)
      {
        break;
      }
    }



    final Iterator<String> actionIt = this.actions.iterator();
    while(actionIt.hasNext())
    {
      final String action = actionIt.next();
      generator.addAction(action);
      if(flag)
      {
        break;
      }
    }

    try
    {
      generator.doSerialization();
      // ****************************************
      // Close output stream
      if (shouldCloseStream)
      {
        output.close();
      }
    }
    catch (final Exception e)
    {
      throw e;
    }
  }

  public List getAllTables()
  {
    final TNode root = (TNode) this.getAdaptation().getSchemaNode();
    return root.selectNodes(Path.parse(strings[5]), TNodeFilter.TABLE_NODE);
  }

  private static char[] encodeChars(final String text) {
    final char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 51;
    }
    return chars;
  }

  private static String decodeChars(final char[] chars)
  {
    for (int size = chars.length, i = 0; i < size; ++i)
    {
      chars[i] = (char) (chars[i] ^ new String("\fa\13U3").charAt(i % 5));
    }
    return new String(chars).intern();
  }

  private static final String[] strings = new String[10];
  static
  {
    strings[0] = decodeChars(encodeChars(""));
    strings[1] = decodeChars(encodeChars(""));
    strings[2] = decodeChars(encodeChars(""));
    strings[3] = decodeChars(encodeChars(""));
    strings[4] = decodeChars(encodeChars(""));
    strings[5] = decodeChars(encodeChars(""));
    strings[6] = decodeChars(encodeChars(""));
    strings[7] = decodeChars(encodeChars(""));
    strings[8] = decodeChars(encodeChars(""));
    strings[9] = decodeChars(encodeChars(""));
  }

  public static final class Mode
  {
    private final String value;

    private Mode(final String value)
    {
      this.value = value;
    }

    public boolean isInclude()
    {
      return this == INCLUDE;
    }

    public static final Mode INCLUDE = new Mode(xorDecode(toCharBuffer("")));

    public static final Mode EXCLUDE = new Mode(xorDecode(toCharBuffer("")));

    public boolean isExclude()
    {
      return this == EXCLUDE;
    }

    @Override
    public String toString()
    {
      return new OToString(this).appendItem(this.value).finishWithHashCode();
    }

    private static char[] toCharBuffer(final String text) {
      final char[] chars = text.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 58;
      }
      return chars;
    }

    private static String xorDecode(final char[] chars)
    {
      for (int size = chars.length, i = 0; i < size; ++i)
      {
        chars[i] = (char) (chars[i] ^ "S@>\u0014:".charAt(i % 5));
      }
      return new String(chars).intern();
    }
  }

}
