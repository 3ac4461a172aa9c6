/*
 * Builds a WSDL document for one dataset from an HTTP request. The factory methods resolve the
 * home and adaptation, and turn the table-path request parameter into a set of paths that exist as
 * tables in that adaptation. They also keep the raw operations parameter. doSerialization then
 * configures a DsvWSDLTableGeneratorSpec with the enabled operations and the tables, chooses
 * include or exclude mode, and writes the WSDL to the output stream.
 */
package com.valbenia.dataservices.connector;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGeneratorSpec;
import com.valbenia.dataservices.util.wsdl.WSDLUrlSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public final class DsvWSDLDataGenerator
{
  private static final String OPERATIONS_PARAMETER = unscrambleToString(toScrambledChars(""));
  private static final String TABLE_PATHS_PARAMETER = unscrambleToString(toScrambledChars(""));
  private static final String PATH_SEPARATOR = "";

  private final HomeKey key;
  private final Adaptation ada;
  /**
   * String of one-letter operation codes read from the request, possibly null.
   */
  private final String operations;
  /**
   * Holds only paths that resolved to tables. When it is empty, the spec is put in exclude mode.
   */
  private final Set<Path> tables;
  private final WSDLUrlSpec urlSpec;
  private final OutputStream out;

  private static final String[] literals = {
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")) };

  private DsvWSDLDataGenerator(HomeKey key, Adaptation ada, String parameter, Set<Path> tables, WSDLUrlSpec urlSpec, OutputStream out)
  {
    this.key=key;
    this.ada=ada;
    this.operations=parameter;
    this.tables=tables;
    this.urlSpec=urlSpec;
    this.out=out;
  }

  public static DsvWSDLDataGenerator createFromDirectory(AdaptationHome home, Adaptation ada, boolean readOnly, HttpServletRequest request, WSDLUrlSpec urlSpec, OutputStream out) throws IllegalArgumentException
  {
    // Uses the caller's home and adaptation, and reads the table paths from the parameter named by
    // literals[6].
    return createFrom(home, ada, getTablesFromPathExpressionOrThrow(ada, request.getParameter(literals[6])), readOnly, request, urlSpec, out);
  }

  static DsvWSDLDataGenerator createFrom(AdaptationHome jobContainer, Adaptation ada, Set<Path> tables, boolean readOnly, HttpServletRequest request, WSDLUrlSpec urlSpec, OutputStream out) throws IllegalArgumentException
  {
    // The operations string comes from the parameter named by literals[0]. It is null when that
    // parameter is absent.
    String jobData = request.getParameter(literals[0]);
    return new DsvWSDLDataGenerator(jobContainer.getKey(), ada, jobData, tables, urlSpec, out);
  }

  static DsvWSDLDataGenerator createFromHttpRequest(Repository repository, boolean readOnly, HttpServletRequest request, WSDLUrlSpec urlSpec, OutputStream out) throws IllegalArgumentException
  {
    // The home is resolved first because the adaptation lookup takes it as an argument.
    AdaptationHome jobContainer = DsaRequestUtils.getHome(request, repository, readOnly);
    Adaptation ada = DsaRequestUtils.getAdaptation(request, repository, readOnly, jobContainer);
    Set<Path> tables = getTablesFromPathExpressionOrThrow(ada,request.getParameter(literals[1]));
    return createFrom(jobContainer, ada, tables, readOnly, request, urlSpec, out);
  }

  /**
   * Splits the raw expression into path candidates: null gives an empty list, an expression
   * without the separator gives a one-element list, and anything else is split by String.split,
   * which treats the separator as a regex and drops trailing empty pieces.
   */
  private static List<String> getTableExpression(String tablePathExpression)
  {
    List<String> splitTableExpression;
    if (tablePathExpression==null)
      splitTableExpression=new ArrayList<>();
    else if(!tablePathExpression.contains(PATH_SEPARATOR))
    {
      splitTableExpression=new ArrayList<>();
      splitTableExpression.add(tablePathExpression);
    }
    else
    {
      String[] split = tablePathExpression.split(PATH_SEPARATOR);
      splitTableExpression = Arrays.asList(split);
    }
    return splitTableExpression;
  }

  /**
   * Candidates for which ada.getTable returns null are dropped, and duplicate paths collapse into
   * one entry of the set.
   */
  private static Set<Path> getTablesFromPathExpressionOrThrow(Adaptation ada, String tablePathExpression)
  {
    Set<Path> tables=new HashSet<>();
    for (String pathCandidate : getTableExpression(tablePathExpression))
    {
      Path path = Path.parse(pathCandidate);
      if (ada.getTable(path) != null)
        tables.add(path);
    }
    return tables;
  }

  String getInstance()
  {
    return ada.getAdaptationName().getStringName();
  }

  /**
   * The match is case-sensitive, so a lowercase letter or any other character reaches the default
   * branch and throws.
   */
  private void activateOperation(char c, DsvWSDLTableGeneratorSpec spec)
  {
    switch (c)
    {
    case 'R':
      spec.enableRead();
      break;
    case 'W':
      spec.enableWrite();
      break;
    case 'S':
      spec.enableSelect();
      break;
    case 'I':
      spec.enableInsert();
      break;
    case 'U':
      spec.enableUpdate();
      break;
    case 'D':
      spec.enableDelete();
      break;
    case 'G':
      spec.enableGetChanges();
      break;
    case 'C':
      spec.enableCount();
      break;
    case 'E':
      spec.enableGetCredentials();
      break;
    default:
      throw new IllegalArgumentException(literals[4]+ c +literals[3]+literals[2]+literals[5]);
    }
  }

  private void wrapperOperations(DsvWSDLTableGeneratorSpec spec)
  {
    // A null or empty string enables every action. Otherwise each character is applied in order,
    // so "RC" enables read and then count, while "RX" enables read before throwing on X.
    if (StringUtils.isEmpty(operations))
      spec.enableAllActions();
    else
      for (int i = 0; i < operations.length(); i++)
        activateOperation(operations.charAt(i), spec);
  }

  public void doSerialization() throws Exception
  {
    DsvWSDLTableGeneratorSpec spec = new DsvWSDLTableGeneratorSpec(urlSpec, key, ada);
    wrapperOperations(spec);
    // Stays true when tables is null or has no entries, so no table is added and exclude mode is
    // chosen.
    boolean isEmpty=true;
    if (tables!=null)
    {
      for (Path table : tables)
      {
        isEmpty=false;
        spec.addTableLastStep(table);
      }
    }
    if (isEmpty)
      spec.setModeToExclude();
    else
      spec.setModeToInclude();
    spec.writeWSDL(out, true);
  }

  // decodes the obfuscated string literals
  private static String unscrambleToString(char[] chars)
  {
    // XORs each character with one of five constants picked by its index modulo 5. For example,
    // indexes 0 and 5 share the first constant.
    for (int i = 0, l = chars.length; i < l; i++)
    {
      chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x58 : i % 5 == 1 ? 0xa : i % 5 == 2 ? 0x3f : i % 5 == 3 ? 0x59 : 0x24));
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  private static char[] toScrambledChars(String v)
  {
    char[] chars = v.toCharArray();
    // A one-character array has its only character XORed with a fixed constant, and longer arrays
    // are returned unchanged.
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 0x24);
    return chars;
  }

}
