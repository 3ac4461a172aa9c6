/*
 * Describes the administration home that holds workflow executions: a branch key, a schema name
 * and a dataset reference, all built at class load. It also overrides AdministrationHomeSpec to
 * give the home its label and to restrict what may be done with it. The two static checks let
 * other code test whether a branch, or a dataset head, is this dedicated one. Archive export and
 * import are refused, and dataset creation is allowed only for the single schema and dataset pair
 * declared here.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHead;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeKey;

public final class WorkflowExecutionsHomeSpec
extends AdministrationHomeSpec
{
  /*
   * BRANCH parameters
   */

  public static final HomeKey BRANCH = HomeKey.forBranchName(decodeChars(stringToChars("")));

  /*
   * ADAPTATION parameters
   */

  public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule(decodeChars(stringToChars("")), ModuleName.ROOT_NAME);

  /**
   * Workflow executions dataset of the {@link #BRANCH} branch.
   */
  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(decodeChars(stringToChars("")));


  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  /**
   * Compares by key, so any home whose key equals BRANCH matches, whatever object it is. branch
   * must not be null, because its key is read directly.
   */
  public static final boolean isDedicatedBranch(AdaptationHome branch)
  {
    return BRANCH.equals(branch.getKey());
  }

  /**
   * Returns false for a head on another branch before its dataset name is read. Only a head on
   * BRANCH whose dataset name equals INSTANCE yields true.
   */
  public static final boolean isDedicatedInstance(CfHead wfHead)
  {
    if(!isDedicatedBranch(wfHead.getHome().getAdaptationHome()))
    {
      return false;
    }

    if(INSTANCE.equals(wfHead.getAdaptation().getAdaptationName()))
    {
      return true;
    }
    return false;
  }

  /**
   * It returns the workflow executions dataset label.
   */
  @Override
  public UserMessage getHomeLabel()
  {
    return CoreMessages.get_DataSet_Workflow_Executions_Label();
  }

  /**
   * It returns null.
   */
  @Override
  public UserMessage getHomeDescription()
  {
    // No description is supplied for this home, only the label above.
    return null;
  }

  /**
   * It returns {@code false}.
   */
  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return false;
  }

  /**
   * It returns {@code true}.
   */
  @Override
  public boolean isForbiddenToExportArchive()
  {
    return true;
  }

  /**
   * It returns {@code true}.
   */
  @Override
  public boolean isForbiddenToImportArchive()
  {
    return true;
  }
  /**
   * It returns {@code false} only for {@link #SCHEMA_NAME} and {@link #INSTANCE}.
   */
  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName schema, AdaptationName adaptationName)
  {
    // Both must match. The right schema with another dataset name, or INSTANCE under another
    // schema, stays forbidden.
    if(SCHEMA_NAME.equals(schema) && INSTANCE.equals(adaptationName))
    {
      return false;
    }
    return true;
  }

  /**
   * Makes a mutable array for decodeChars; a one-character input has index 0 XORed with 0x0029
   * first.
   */
  private static char[] stringToChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x0029;
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five constants chosen by index modulo 5, then
	 * interns the result.
	 */
	private static String decodeChars(char[] c) {
		int i = 0;
		while (i < c.length) {
			switch (i % 5) {
			case 0:
				c[i] ^= 0x0021;
				break;
			case 1:
				c[i] ^= 0x0024;
				break;
			case 2:
				c[i] ^= 0x0024;
				break;
			case 3:
				c[i] ^= 0x005B;
				break;
			default:
				c[i] ^= 0x0029;
			}
			i++;
		}
		return (new String(c)).intern();
	}
}
