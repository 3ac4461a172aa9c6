/*
 * Sets up and describes a dedicated administration branch and the single dataset that holds data
 * model publications. getOrCreateDataModelsPublicationsBranch reuses the branch if the repository
 * already has it, otherwise creates it under the reference branch with a system session, and in
 * both cases then calls ensureDataModelsPublicationsInstance. That method adds the dataset in its
 * own unit of work only when it is absent, so repeated calls are harmless. The overrides give the
 * branch its key and label and allow only that one schema and dataset pair to be created in it.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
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
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

public final class DmvHomeSpec extends AdministrationHomeSpec
{

//@formatter:off
  
  public static final BranchKey BRANCH = HomeKey.forBranchName(decodeString(toCharBuffer("")));

  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(decodeString(toCharBuffer("")));

  /** SchemaName 
   */
  public static final SchemaName SCHEMA_NAME = DmvPublicationsSchemaDefinition.SCHEMA_NAME;

  /**
   * Get or create home data models publications. 
  */
  public static final AdaptationHome getOrCreateDataModelsPublicationsBranch(Repository repo)
   throws OperationException  
  {
    BranchKey homeKey;

    // A null result is the only case that triggers creation; an existing branch is returned as
    // found.
    AdaptationHome home = repo.lookupHome(BRANCH);

    if (home == null)
    {
      final HomeCreationSpec hcs =
        new HomeCreationSpec();

      homeKey = BRANCH;
      hcs.setKey(homeKey);
      hcs.setParent(repo.getReferenceBranch());
      hcs.setOwner(Profile.ADMINISTRATOR);

      // The new branch starts empty instead of inheriting content from its parent, which is why
      // the dataset has to be created separately afterwards.
      HomeCreationSpecBridge.setStartWithEmptyContent(true, hcs);

      // No caller session is passed in, so a system session performs the creation; its tracking
      // info is the product name plus a fixed suffix.
      final SessionImpl session = SessionImpl.createSessionForSystem(repo);

      session.setTrackingInfo(_ProductInfo.getProductName()+strings[2]);
      
      try
      {
        home = repo.createHome(hcs, session);
      }
      catch (OperationException e)
      {
        // The failure is logged and then rethrown unchanged, so the caller still receives the
        // original exception.
        VM.log.kernelError(strings[3], e);
        throw e;
      }

    }

    // This also runs for a branch that already existed, so a branch found without its dataset gets
    // one here.
    ensureDataModelsPublicationsInstance(home);

    return home;
  }

  public static void ensureDataModelsPublicationsInstance(AdaptationHome home)
   throws OperationException
  {
    Adaptation adaptation = home.findAdaptationOrNull(INSTANCE);

    if (adaptation != null)return;

    // UnitOfWork.execute returns a failure as a value instead of throwing it; a null result means
    // the procedure completed.
    OperationException oe =
    UnitOfWork.execute(new Procedure()
    {
      @Override
      public void execute(ProcedureContext context)
       throws Exception
      {

        Adaptation instance = //
        context.doCreateRoot(SCHEMA_NAME, INSTANCE, Profile.ADMINISTRATOR);

        context.setInstanceActivation(instance, true);
        // Label & description
        //
        LabelDescription labelDescription = //
        new LabelDescription();

        labelDescription.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_DataModelPublications_Label(), null);
        ((ProcedureContextImpl)context).setLocalizedDocumentation(instance, labelDescription);

      }
    }, _ProductInfo.getProductName()+strings[1], home);

    // Like the branch creation path, the error is logged before being rethrown.
    if (oe != null)
    {
      VM.log.kernelError(strings[0], oe);
      throw oe;
    }
  }
  
  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return CoreMessages.get_DataSet_DataModelPublications_Label();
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
  public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName instanceName)
  {
    // Creation is forbidden unless both the schema and the name match; for example, the right
    // schema with any other dataset name still returns true.
    if (!SCHEMA_NAME.equals(schemaName) || !INSTANCE.equals(instanceName))
      return true;
    else
      return false;
  }
  
  @Override
  public boolean isForbiddenToCreateRootOccurrence(AdaptationTable table)
  {
    // Returns true for every table whose containing dataset has the instance name, and false for
    // tables in any other dataset.
    if (INSTANCE.equals(table.getContainerAdaptation().getAdaptationName()))
      return true;
    else
      return false;
  }  

  private static final char[] toCharBuffer(String encoded)
  {
    char[] ca = encoded.toCharArray();
    // A one-character input gets an extra XOR with a fixed value on top of the positional mask
    // applied in decodeString.
    if (ca.length<2) ca[0] = (char)(ca[0]^0x13);
    return ca;
  }
  
  // Decoded string constants
  private static final String[] strings = new String[]{
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
      decodeString(toCharBuffer("")), 
    };

  // Decodes an encoded string constant with a repeating XOR mask.
  private static final String decodeString(char[] src)
  {
    char mask;
    for(int i=0, l=src.length; i<l; i++)
    {
      mask = switch(i%5) { case 0 -> 'u'; case 1 -> 'Q'; case 2 -> '\u001E'; case 3 -> '`'; default -> '\u0013'; };
      src[i]=(char)(src[i]^mask);
    }
    return new String(src).intern();
  }  
  
}
