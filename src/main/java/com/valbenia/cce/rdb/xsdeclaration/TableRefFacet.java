/*
 * Facet2 subclass whose value is a table-reference string, compared during table mapping. Matching
 * first requires the same type and name, then accepts identical strings at once. Otherwise both
 * strings are parsed against the schema node of this facet's column. Their table path, container
 * home, container reference and filter are then compared in that order. The first part that
 * differs reports a compilation warning through the SchemaCompiler and ends the comparison, so one
 * comparison adds at most one warning.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.schema.definition.TypeBridge;
import com.valbenia.cce.icc.RecordKeyPath;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

public final class TableRefFacet extends Facet2
{
  private String value;
  private static final String[] STRINGS = {decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare(""))};
  /**
   * Facet2.create compares facet names against this value to decide when to build a TableRefFacet.
   */
  protected static String TYPE_NAME = decode(prepare(""));

  protected TableRefFacet(Column2 column, String name)
  {
    super(column, name);
  }

  public String getStringValue()
  {
    return value;
  }

  protected void setStringValue(String value)
  {
    this.value = value;
  }

  /**
   * value must be set before hashing, since hashCode is called on it.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + value.hashCode();
    return result;
  }

  @Override
  protected boolean matchesFacet(Facet2 oFacet, TableMappingContext tmContext, SchemaCompiler compiler)
  {
    if (!(oFacet instanceof TableRefFacet))
    {
      return false;
    }

    if (!super.matchesFacet(oFacet, tmContext, compiler))
    {
      return false;
    }

    if (!matchesTableRef((TableRefFacet) oFacet, tmContext, compiler))
    {
      return false;
    }

    return true;
  }

  /**
   * tmContext supplies the table function used to find the column's node, and compiler supplies
   * the module name used for parsing. Both strings are parsed by the same FacetOnTableReference
   * taken from that node's type.
   */
  private boolean matchesTableRef(TableRefFacet oFacet, TableMappingContext tmContext, SchemaCompiler compiler)
  {
    // Identical strings match with no parsing and no warning.
    if (value.equals(oFacet.value))
    {
      return true;
    }

    // in case no match, we need to parse the tableRefs and check more specifically Home, containerRef, tablePath and
    // filter
    TNode nodeFromColumn = resolveNode(tmContext.getTableFunction());
    FacetOnTableReference fotr = TypeBridge.getFacetOnTableReference(nodeFromColumn.getType());

    TableRefSpec tableRefSpec = fotr.getTableRefFromXMLString(this.value, compiler.getModuleName());
    TableRefSpec oTableRefSpec = fotr.getTableRefFromXMLString(oFacet.value, compiler.getModuleName());

    // Order matters: the table path is checked first, and a later part is never examined or warned
    // about once an earlier one differs.
    if (!matchesTablePath(oFacet, tableRefSpec, oTableRefSpec, compiler, nodeFromColumn))
    {
      return false;
    }
    if (!matchesContainerHome(oFacet, tableRefSpec, oTableRefSpec, compiler, nodeFromColumn))
    {
      return false;
    }
    if (!matchesContainerReference(oFacet, tableRefSpec, oTableRefSpec, compiler, nodeFromColumn))
    {
      return false;
    }
    if (!matchesFilter(oFacet, tableRefSpec, oTableRefSpec, compiler, nodeFromColumn))
    {
      return false;
    }

    return true;
  }

  private boolean matchesTablePath(TableRefFacet oFacet, TableRefSpec tableRefSpec, TableRefSpec oTableRefSpec, SchemaCompiler compiler, TNode nodeFromColumn)
  {
    if (!tableRefSpec.getTablePath().equals(oTableRefSpec.getTablePath()))
    {
      addWarning(STRINGS[4], compiler);
      return false;
    }

    return true;
  }

  /**
   * Filters are equal when both are null or filter.equals(oFilter) holds; a null on just one side
   * is a mismatch.
   */
  private boolean matchesFilter(TableRefFacet oFacet, TableRefSpec tableRefSpec, TableRefSpec oTableRefSpec, SchemaCompiler compiler, TNode nodeFromColumn)
  {
    boolean isSame;

    JavaBeanSpecification filter = tableRefSpec.getFilterSpec();
    JavaBeanSpecification oFilter = oTableRefSpec.getFilterSpec();

    if (filter == null)
    {
      isSame = oFilter == null;
    }
    else
    {
      isSame = filter.equals(oFilter);
    }

    if (!isSame)
    {
      addWarning(STRINGS[3], compiler);
      return false;
    }

    return true;
  }

  /**
   * Same null rule as matchesFilter, applied to the container reference.
   */
  private boolean matchesContainerReference(TableRefFacet oFacet, TableRefSpec tableRefSpec, TableRefSpec oTableRefSpec, SchemaCompiler compiler, TNode nodeFromColumn)
  {
    AdaptationReference containerReference = tableRefSpec.getContainerReference();
    AdaptationReference oContainerReference = oTableRefSpec.getContainerReference();

    boolean isSame;
    if (containerReference == null)
    {
      isSame = oContainerReference == null;
    }
    else
    {
      isSame = containerReference.equals(oContainerReference);
    }

    if (!isSame)
    {
      addWarning(STRINGS[5], compiler);
      return false;
    }

    return true;
  }

  /**
   * Same null rule as matchesFilter, applied to the container home key.
   */
  private boolean matchesContainerHome(TableRefFacet oFacet, TableRefSpec tableRefSpec, TableRefSpec oTableRefSpec, SchemaCompiler compiler, TNode nodeFromColumn)
  {
    HomeKey containerHome = tableRefSpec.getContainerHome();
    HomeKey oContainerHome = oTableRefSpec.getContainerHome();

    boolean isSame;
    if (containerHome == null)
    {
      isSame = oContainerHome == null;
    }
    else
    {
      isSame = containerHome.equals(oContainerHome);
    }

    if (!isSame)
    {
      addWarning(STRINGS[2], compiler);
      return false;
    }

    return true;
  }

  /**
   * Appends STRINGS[0] to the part-specific message, so every warning from this class ends with
   * the same suffix.
   */
  private void addWarning(String warningMessageNoColumn, SchemaCompiler compiler)
  {
    String warningMessage = warningMessageNoColumn + STRINGS[0];
    compiler.addSpecificCompilationWarning(warningMessage);
  }

  /**
   * A column path that parses as a RecordKeyPath against the table occurrence root yields that
   * path's table-ref node. Any other path is parsed as a plain Path and looked up from the table
   * function's node.
   */
  private TNode resolveNode(CfTableFunction cfTableFunction)
  {
    Column2 column = getColumn();
    RecordKeyPath rkPath = RecordKeyPath.parseString(column.getColumnPath(), cfTableFunction.getTNode().getTableOccurrenceRootNode());
    TNode result;
    if (rkPath == null)
    {
      Path columnWithoutSquareBrackets = Path.parse(column.getColumnPath());
      result = cfTableFunction.getTNode().getTNode(columnWithoutSquareBrackets, false, true);
    }
    else
    {
      result = rkPath.getTableRefNode();
    }
    return result;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    super.appendDisplay(s);

    // After the base prefix, position and name, this appends STRINGS[1] and the raw value string.
    s.append(STRINGS[1] + value);
  }

  // Decodes the encoded string constants of this class
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x71;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 59;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 40;
          break;
        default:
          key = 113;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
