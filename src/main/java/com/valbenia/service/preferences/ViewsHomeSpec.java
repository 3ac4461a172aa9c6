/*
 * Describes the administration home that holds the views dataset: its key, its label and a loading
 * strategy that preloads and validates. The BRANCH, SCHEMA_NAME and INSTANCE constants identify
 * the one dataset this home permits. Creating any other dataset is forbidden. Inside that
 * dedicated dataset, rows cannot be created, occulted or overwritten, except that rows may be
 * created in the table views group table. isDedicatedInstance lets other code test whether a
 * dataset head is that dataset in this branch.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHead;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class ViewsHomeSpec extends AdministrationHomeSpec
{
  /**
   * These three constants are compared by equals throughout the class to recognize the dedicated
   * dataset and its schema.
   */
  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(xorToString(toXorChars("")));
  public static final BranchKey BRANCH = HomeKey.forBranchName(xorToString(toXorChars("")));
  public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule(xorToString(toXorChars("")), ModuleName.ROOT_NAME);

  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return CoreMessages.get_DataSet_Views_Label();
  }

  @Override
  public UserMessage getHomeDescription()
  {
    return null;
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return true;
  }

  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName aDefinitionName, AdaptationName aDatasetName)
  {
    // Creation is allowed only when both the schema name and the dataset name match, and any other
    // pair is forbidden.
    return !(SCHEMA_NAME.equals(aDefinitionName) && INSTANCE.equals(aDatasetName));
  }

  @Override
  public boolean isForbiddenToCreateRootOccurrence(AdaptationTable aTable)
  {
    // Holds the table paths that are exempt from the creation ban. At present it has only the
    // table views group, and it is rebuilt on every call.
    List<Path> noForbiddden = new ArrayList<>();
    noForbiddden.add(ViewsPreferencesPaths_5_0._Preferences_TableViewsGroup.getPathInSchema());
    if (noForbiddden.contains(aTable.getTablePath()))
    {
      return false;
    }
    // Outside the dedicated dataset, this returns false, so creating root rows is not forbidden
    // there by this home.
    return INSTANCE.equals(aTable.getContainerAdaptation().getAdaptationName());
  }

  @Override
  public boolean isForbiddenToOccultOccurrence(AdaptationTable aTable)
  {
    // Occulting is forbidden only for tables that belong to the dedicated dataset.
    return INSTANCE.equals(aTable.getContainerAdaptation().getAdaptationName());
  }

  @Override
  public boolean isForbiddenToOverWriteOccurrence(AdaptationTable aTable)
  {
    // Overwriting follows the same rule as occulting, and no table is exempt.
    return INSTANCE.equals(aTable.getContainerAdaptation().getAdaptationName());
  }

  /**
   * Both checks must pass: the head's home key must equal BRANCH, and its dataset name must equal
   * INSTANCE. A matching name in another branch gives false.
   */
  public static boolean isDedicatedInstance(CfHead aCfHead)
  {
    if (!BRANCH.equals(aCfHead.getHome().getKey()))
    {
      return false;
    }
    if (INSTANCE.equals(aCfHead.getAdaptation().getAdaptationName()))
    {
      return true;
    }
    return false;
  }
  private static char[] toXorChars(String aValue)
  {
    char[] cs = aValue.toCharArray();
    if (cs.length < 2) cs[0] ^= 101;
    return cs;
  }
  private static String xorToString(char[] cs)
  {
     // Each character is XORed with a key picked by its index modulo five, so every five
     // characters the keys repeat. The result is interned.
     for (int i = 0, l = cs.length; i < l; i++) cs[i] ^= (((i % 5) == 0) ? 75 : (((i % 5) == 1) ? 55 : (((i % 5) == 2) ? 53 : (((i % 5) == 3) ? 11 : 101))));
     return new String(cs).intern(); // NOSONAR
  }
}
