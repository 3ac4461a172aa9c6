/*
 * Declares the dedicated administration branch for scheduler data and makes sure the branch and
 * its dataset exist. getOrCreateSchedulerBranch looks the branch up and, if it is absent, creates
 * it under the repository's reference branch in a system session. It then always calls
 * createSchedulerDataSetIfAbsent, which runs SchedulerDataSetCreator in a unit of work when the
 * dataset is missing. The instance methods describe the branch to the framework: its key and
 * label, no preload validation, no archive export or import, and dataset creation refused for
 * every schema and name pair but the scheduler one.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

public final class SchedulerHomeSpec extends AdministrationHomeSpec
{
  /**
   * Built when the class loads. Entries 0 and 3 are appended to the product name as work and
   * session tracking text. Entry 2 is logged when branch creation fails, and entry 1 when dataset
   * creation fails.
   */
  private static final String[] encodedStrings = new String[]{
  decodeString(xorChars("")),
  decodeString(xorChars("")),
  decodeString(xorChars("")),
  decodeString(xorChars("")),
  };
  
  public static final BranchKey BRANCH = HomeKey.forBranchName(decodeString(xorChars(""))); 
  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(decodeString(xorChars(""))); 
  /**
   * With INSTANCE, this forms the only schema and name pair that isForbiddenToCreateDataSet lets
   * through.
   */
  public static final SchemaName SCHEMA_NAME = SchedulerSchemaDefinition.getSchemaNameFor(new SchedulerSchemaBuilder());
  
  /**
   * Shortcut method to get the scheduler branch if it exists (or creates it)
   * @param repo
   * 				The repository on which you want to apply the request.
   * @return
   * 				The scheduler branch.
   * @throws OperationException
   * 				If the branch or its dataset cannot be created. The error is logged at
   * 				kernel error level and the exception is rethrown.
   */
  public static final AdaptationHome getOrCreateSchedulerBranch(Repository repo) throws OperationException
  {
    // Looking the branch up first means a call on an existing branch skips creation and only
    // checks the dataset.
    AdaptationHome theBranch = repo.lookupHome(BRANCH);
    if (theBranch == null)
    {
      // Create the branch
      HomeCreationSpec schedulerBranchSpec = new HomeCreationSpec();
      schedulerBranchSpec.setKey(BRANCH);
      // The new branch hangs off the reference branch and is owned by the administrator profile.
      schedulerBranchSpec.setParent(repo.getReferenceBranch());
      schedulerBranchSpec.setOwner(Profile.ADMINISTRATOR);
      schedulerBranchSpec.setLabel(CoreMessages.get_Branch_Scheduler_Label());
      HomeCreationSpecBridge.setStartWithEmptyContent(true,schedulerBranchSpec);
      // Creation runs under a system session, not a caller's session, and its tracking info is the
      // product name plus a fixed suffix.
      final SessionImpl session = SessionImpl.createSessionForSystem(repo);
      session.setTrackingInfo(_ProductInfo.getProductName()+encodedStrings[3]);
      try
      {
        theBranch = repo.createHome(schedulerBranchSpec,session);
      } catch (OperationException e)
      {
        // The failure is logged and the same exception is rethrown, so the dataset step never runs
        // for a branch that could not be created.
        VM.log.kernelError(encodedStrings[2],e);
        throw e;
      }
    }
    // Runs for new and existing branches alike, so an existing branch without its dataset gets one
    // here.
    createSchedulerDataSetIfAbsent(theBranch);
    return theBranch;
  }

  public static final boolean isDedicatedBranch(CfHome home)
  {
    // Only the key is compared, so any home carrying the scheduler branch key counts as the
    // dedicated branch.
    return BRANCH.equals(home.getKey());
  }

  private static void createSchedulerDataSetIfAbsent(AdaptationHome theBranch) throws OperationException
  {
    Adaptation schedulerDataSet = theBranch.findAdaptationOrNull(INSTANCE);
    if (schedulerDataSet == null)
    {
      // The unit of work hands back its failure as a return value rather than throwing it, and
      // null means the procedure completed.
      final OperationException exToThrow = UnitOfWork.execute(new SchedulerDataSetCreator(),_ProductInfo.getProductName()+encodedStrings[0],theBranch);
      if (exToThrow != null)
      {
        VM.log.kernelError(encodedStrings[1],exToThrow);
        throw exToThrow;
      }
    }
  }


  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  public UserMessage getHomeLabel()
  {
    return CoreMessages.get_DataSet_Scheduler_Label();
  }

  public UserMessage getHomeDescription()
  {
    return null;
  }
  
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return false;
  }
  
  public boolean isForbiddenToCreateDataSet(SchemaName schemaName,AdaptationName adaptationName)
  {
    // Example: the scheduler schema with INSTANCE returns false, so creation is allowed. The same
    // schema under another name, or any other schema, returns true.
    if(SCHEMA_NAME.equals(schemaName) && INSTANCE.equals(adaptationName))
    {
      return false;
    }
    return true;
  }
  
  public boolean isForbiddenToExportArchive()
  {
    return true;
  }
  
  public boolean isForbiddenToImportArchive()
  {
    return true;
  }
  
  // Xors a single-character string with a fixed key
  private static char[] xorChars(String ins)
  {
    char[] chars = ins.toCharArray();

    if(chars.length < 2)
    {
      chars[0] = (char)(chars[0]^0x1e);
    }
    return chars;
  }

  // Decodes a char array by xoring it with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    // Each character is xored with one of five constants picked by its index modulo 5, so indexes
    // 0 and 5 share a constant. The array is changed in place, and the resulting string is
    // interned.
    for(int i=0,n=chars.length;i<n;i++)
    {
      switch (i % 5)
      {
        case 0:
          chars[i]=(char)(chars[i]^0x73);
          break;
        case 1:
          chars[i]=(char)(chars[i]^0x18);;
          break;
        case 2:
          chars[i]=(char)(chars[i]^0x63);
          break;
        case 3:
          chars[i]=(char)(chars[i]^0x7a);
          break;
        default:
          chars[i]=(char)(chars[i]^0x1e);
          break;
      }
    }
    return new String(chars).intern();
  }
}
