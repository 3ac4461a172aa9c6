/*
 * Reads a schema's relational-mode declaration and checks it against the data space the schema is
 * compiled into. compileRelationalMode builds a SchemaRelationalModeBean from the
 * JavaBeanSpecification set through setSpec. It trims and checks each setting, then stores the
 * data space key, the data set reference and the tables prefix. validateRelationalMode then
 * compares those stored values with the compilation context's target home, so it depends on
 * compileRelationalMode having run first. Problems are reported as compilation errors or messages
 * on the SchemaCompiler rather than thrown. Header, access-rights and transient schemas are
 * skipped in both phases.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.test.TestExecutionMode;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.d3.D3LimitationMessages;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;

import java.util.Iterator;

public final class SchemaRelationalModeHolder
{
  /**
   * Null when the schema declares no relational mode; isDeclaringRelationalMode and both phases
   * branch on this.
   */
  private JavaBeanSpecification spec;
  private SchemaRelationalModeBean relationalMode;
  /**
   * Set by compileRelationalMode, either from the bean or from the fixed test-mode values. It
   * stays null when compilation stops before reaching it.
   */
  private HomeKey dataSpaceKey;
  private AdaptationReference dataSet;
  private String tablesPrefix;

  private final Schema schema;
  /**
   * Fixed texts indexed by number, filled once in the static initializer. They supply error
   * message fragments and the test-mode data space, data set and prefix.
   */
  private static final String[] messages;

  public SchemaRelationalModeHolder(Schema schema)
  {
    this.schema = schema;
  }

  public void setSpec(JavaBeanSpecification spec)
  {
    this.spec = spec;
  }

  /**
   * True for instance header, instance access-rights and transient schemas, which never take part
   * in relational mode.
   */
  private boolean isExcludedSchema(SchemaCompiler sc)
  {
    SchemaName schemaName = sc.getSchema().getSchemaName();
    if (RepositoryConstants.isInstanceHeaderSchema(schemaName))
      return true;
    if (RepositoryConstants.isInstanceAccessRightsSchema(schemaName))
      return true;
    if (schemaName.isTransientSchema())
      return true;
    return false;
  }

  protected void compileRelationalMode(SchemaCompiler sc)
  {
    if (isExcludedSchema(sc))
      return;
    // In this test mode the settings come from the fixed table and the specification is not
    // consulted.
    if (TestExecutionMode.isRMS_ForSchema(this.schema))
    {
      this.dataSet = AdaptationReference.forPersistentName(SchemaRelationalModeHolder.messages[9]);
      this.dataSpaceKey = HomeKey.forBranchName(SchemaRelationalModeHolder.messages[7]);
      this.tablesPrefix = SchemaRelationalModeHolder.messages[15];
      return;
    }
    if (this.spec == null)
      return;
    // The inheritance conflict is recorded but compilation continues, so the remaining settings
    // are still checked.
    if ((sc.getSchema().getInheritanceHolder().isInheritanceDefined())
        && (!sc.getSchema().getInheritanceHolder().getDataSetInheritanceMode().isNone()))
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[12]);
    }
    try
    {
      // A cast failure records an error and leaves relationalMode as it was, so the null check
      // below usually ends the method.
      this.relationalMode = ((SchemaRelationalModeBean)this.spec.createBeanAndInitializeIt(sc.getSchema().getSchemaCompiler()));
    }
    catch (ClassCastException ex)
    {
      // the specification did not produce a relational mode bean
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[11]);
    }
    if (this.relationalMode == null)
      return;
    // The settings are checked in a fixed order: data space, data set, then prefix. The first
    // empty one records its error and returns, leaving the later fields unset.
    String dataSpaceAsStr = this.relationalMode.getDataSpace();
    if (StringUtils.isEmpty(dataSpaceAsStr))
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[8]);
      return;
    }
    // Trimmed after the emptiness check. For example, " ds1 " becomes the branch key for "ds1".
    this.dataSpaceKey = HomeKey.forBranchName(dataSpaceAsStr.trim());
    String dataSetAsStr = this.relationalMode.getDataSet();
    if (StringUtils.isEmpty(dataSetAsStr))
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[14]);
      return;
    }
    this.dataSet = AdaptationReference.forPersistentName(dataSetAsStr.trim());
    String tablesPrefixAsStr = this.relationalMode.getTablesPrefix();
    if (StringUtils.isEmpty(tablesPrefixAsStr))
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[10]);
      return;
    }
    this.tablesPrefix = tablesPrefixAsStr.trim();
    // A reserved prefix is reported, but the trimmed value stays stored in tablesPrefix.
    if (TableNameBuilder.isReservedPrefix(this.tablesPrefix))
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[16] + this.tablesPrefix
          + SchemaRelationalModeHolder.messages[13]);
  }

  protected void validateRelationalMode(SchemaCompiler sc)
  {
    if (isExcludedSchema(sc))
      return;
    if (TestExecutionMode.isRMS_ForSchema(this.schema))
      return;
    SchemaCompilationContext compilationContext = sc.getCompilationContext();
    // Without a compilation context there is no target home to compare against, so nothing is
    // checked.
    if (compilationContext == null)
      return;
    // A schema that does not declare relational mode may not target a home that is in relational
    // mode.
    if (this.spec == null)
    {
      CfHome targetHome = compilationContext.getTargetHome();
      if (targetHome == null)
        return;
      if (targetHome.isHomeRelationalMode())
      {
        sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[5] + targetHome.toStringId()
            + "");
        return;
      }
      return;
    }
    CfHome targetHome = compilationContext.getTargetHome();
    if (targetHome == null)
      return;
    // From here on, the declared mode must match the target. The home must be relational and its
    // key must equal the compiled dataSpaceKey.
    if (!targetHome.isHomeRelationalMode())
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[0] + targetHome.toStringId()
          + "");
      return;
    }
    if (!targetHome.getKey().equals(this.dataSpaceKey))
    {
      sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[4] + this.dataSpaceKey.getName()
          + SchemaRelationalModeHolder.messages[1]);
      return;
    }
    // Runs only after the home has passed both checks above.
    checkTargetHome(sc, targetHome);

    // only the first root data set is checked
    Iterator iterator = compilationContext.getTargetHome().findAllRoots(sc.getSchema().getSchemaName()).iterator();
    if (iterator.hasNext())
    {
      CfInstance instance = (CfInstance)iterator.next();
      // Compares the declared data set with the adaptation name of the root instance the iterator
      // returns first.
      if (!this.dataSet.equals(instance.getAdaptationName()))
      {
        sc.addSpecificCompilationError(SchemaRelationalModeHolder.messages[3] + this.dataSet.getStringName()
            + SchemaRelationalModeHolder.messages[2] + instance.getAdaptationName().getStringName()
            + SchemaRelationalModeHolder.messages[6]);
      }
      return;
    }
  }

  /**
   * A version home gets one error-severity message and returns, so the data-sharing check below is
   * skipped. Otherwise, if the home is a D3 branch, the relational-table limitation message is
   * added.
   */
  private void checkTargetHome(SchemaCompiler sc, CfHome targetHome)
  {
    if (targetHome.isVersion())
    {
      UserMessage um = CoreMessages.get_D3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired(targetHome
          .getKey().getName());

      um.setSeverity(Severity.ERROR);
      sc.addMessage(um);
      return;
    }
    D3Repository d3Repository = D3Repository.getD3Repository();
    if (d3Repository.isD3Branch(targetHome.getKey()))
      sc.addMessage(D3LimitationMessages.getMessageForRelationalTables((BranchKey)targetHome.getKey()));
  }

  /**
   * Null until compileRelationalMode or the test-mode branch sets it.
   */
  public HomeKey getDataSpaceKey()
  {
    return this.dataSpaceKey;
  }

  public AdaptationReference getDataSet()
  {
    return this.dataSet;
  }

  public String getTablesPrefix()
  {
    return this.tablesPrefix;
  }

  /**
   * Depends only on whether a specification was set, not on whether its compilation succeeded.
   */
  public boolean isDeclaringRelationalMode()
  {
    return this.spec != null;
  }

  public JavaBeanSpecification getSpec()
  {
    return this.spec;
  }

  /**
   * XORs each character with one of five keys chosen by its index modulo 5, reusing positions 0 to
   * 4 cyclically. It writes back into the passed array and returns the interned String.
   */
  private static String xorDecode(char[] seq)
  {
    char[] charList = seq;

    int index = 0;
    for (int size = seq.length; index < size; index++)
    {
      char c = charList[index];
      switch (index % 5)
      {
      case 0:
        c = (char)(c ^ 0x60);
        break;
      case 1:
        c = (char)(c ^ 0x37);
        break;
      case 2:
        c = (char)(c ^ 0x8);
        break;
      case 3:
        c = (char)(c ^ 0x37);
        break;
      default:
        c = (char)(c ^ 0x47);
      }

      charList[index] = c;
    }

    return new String(charList).intern();
  }

  /**
   * An array of length one has its only character XORed with the same key that xorDecode uses at
   * position 4.
   */
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x47);
    }

    return chars;
  }

  /**
   * Runs once when the class loads, filling all 17 entries before any instance method can read
   * them.
   */
  static
  {

    messages = new String[17];
    SchemaRelationalModeHolder.messages[0] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[1] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[2] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[3] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[4] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[5] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[6] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[7] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[8] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[9] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[10] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[11] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[12] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[13] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[14] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[15] = xorDecode(toXorChars(""));
    SchemaRelationalModeHolder.messages[16] = xorDecode(toXorChars(""));
  }
}
