/*
 * Wraps one record of the versions table that DmvPublicationsSchemaDefinition builds, reading and
 * writing fields through mdpAdapter() with the DmvPublicationsPaths.DMAVersions paths. Setters
 * only hand values to the adapter. doUpdate runs a persistence handler on the publications branch
 * and rethrows any failure. Other methods derive answers from stored fields: the version key is
 * parsed into a HomeKey to test for a snapshot or to find the version's home, which also drives
 * the view permission check, and the computed link field yields the publications pointing at this
 * version.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DmvVersion extends MdpEntityOnOccurrence
{
  protected DmvVersion(Path dmaVersionPath)
  {
    super(dmaVersionPath);  
  }
  
  public String getVersionKey() 
  {
    // Getters cast the adapter's value at the path, and a null value passes through the cast
    // unchanged.
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.versionKeyPath);
  }
  
  public String getVersionName()
  {
	  return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.versionNamePath);
  }
  
  public String getComment() 
  {
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.descriptionPath);
  }
  
  public String getDataModelName() 
  {
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.dataModelNamePath);
  }
  
  public String getModuleName() 
  {
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.moduleNamePath);
  }
  
  public String getSrcPath() 
  {
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.srcPathPath);
  }
  
  public String getOriginalPublication() {
	    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.originalPublicationPath);
	  }
  
  public String getXSDContent() 
  {
    return (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.xsdContentPath);
  }
  
  
 
  public void setXSDContent(String xsdContent) {
    mdpAdapter().setValue(xsdContent, DmvPublicationsPaths.DMAVersions.xsdContentPath);
  }
  
  public void setModuleName(String moduleName) {
    mdpAdapter().setValue(moduleName, DmvPublicationsPaths.DMAVersions.moduleNamePath);
  }
  
  public void setSrcPath(String srcPath) {
    mdpAdapter().setValue(srcPath, DmvPublicationsPaths.DMAVersions.srcPathPath);
  }
  
  /**
   * isSnapshot and getVersionHomeOrNull parse the key stored here with HomeKey.parse.
   */
  public void setVersionKey(String version) {
    mdpAdapter().setValue(version, DmvPublicationsPaths.DMAVersions.versionKeyPath);
  }
  
  public void setVersionName(String version) {
	    mdpAdapter().setValue(version, DmvPublicationsPaths.DMAVersions.versionNamePath);
	  }
  
  public void setComments(String comment) {
    mdpAdapter().setValue(comment, DmvPublicationsPaths.DMAVersions.descriptionPath);
  }
  
  public void setDataModelName(String dataModelName) {
    mdpAdapter().setValue(dataModelName, DmvPublicationsPaths.DMAVersions.dataModelNamePath);
  }
  
  public void setOriginalPublication(String originalPublication) {
	    mdpAdapter().setValue(originalPublication, DmvPublicationsPaths.DMAVersions.originalPublicationPath);
	  }
  
  public boolean isCurrentVersion()
  {
    Boolean value = (Boolean)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.isCurrentVersionPath);
    // An unset field counts as false, matching the schema default of Boolean.FALSE.
    return value == null ? false : value.booleanValue();
  }
  
  public void setAsCurrentVersion(boolean value)
  {
    // The primitive is autoboxed to a Boolean before it reaches the adapter.
    mdpAdapter().setValue(value, DmvPublicationsPaths.DMAVersions.isCurrentVersionPath);
  }
  
  public boolean isSnapshot()
  {
    String strVersionKey = (String)mdpAdapter().get(DmvPublicationsPaths.DMAVersions.versionKeyPath);
    // No key means not a snapshot. Otherwise the answer is the parsed key's isVersion().
    return strVersionKey == null ? false : HomeKey.parse(strVersionKey).isVersion();
  }
  
  public AdaptationHome getVersionHomeOrNull()
  {
    // Looks the key up in the repository of the home that holds this record.
    // isDataModelVersionViewAllowed treats a null result as no access.
    return mdpAdapter().getHome().getRepository().lookupHome(HomeKey.parse(getVersionKey()));
  }
  
  public void doUpdate(Session session) throws OperationException
  {
    MdpUpdateRecordEntity persistenceHandler = new MdpUpdateRecordEntity(this);
    
    // The procedure runs in the data-model publications branch, obtained or created from this
    // record's repository, under the caller's session.
    ProcedureResult procedureResult = ProgrammaticService.createForSession(session, DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(mdpAdapter().getHome().getRepository())).execute(persistenceHandler);
    

    // Failure arrives inside the result rather than as a thrown exception, so it is rethrown here
    // for the caller.
    if (procedureResult.hasFailed())
    {
      throw procedureResult.getException();
    }
  }
  
  /**
   * Three checks in order, each able to deny: the version's home must exist, the session must be
   * allowed to view it, and it must hold a dataset named after the data model. Only then does
   * content permission decide.
   */
  public boolean isDataModelVersionViewAllowed(SessionPermissionsImpl permissions)
  {
    AdaptationHome adaptationHome = getVersionHomeOrNull();
    if (adaptationHome == null)
    {
      return false;
    }
    

    if (!permissions.isHomeViewAllowed(adaptationHome))
    {
      return false;
    }
    

    Adaptation dataModelAdaptation = adaptationHome.findAdaptationOrNull(AdaptationReference.forName(getDataModelName()));
    

    if (dataModelAdaptation == null)
    {
      return false;
    }
    

    return permissions.isContentViewAllowed(AdaptationBridge.toCfContent(dataModelAdaptation));
  }

  
  public List getPublicationsOfVersion()
  {
	// The loop depends on this value. With 0 it reads rows until nextAdaptation returns null. With
	// any other value the body runs once, wrapping only the first row.
	int verboseMode = DmvPublication.verboseMode;
    List result = new ArrayList();
    
    Adaptation selectedDataModelDMAVersionsRecord = mdpAdapter().getAdaptation();
    
    Path p = DmvPublicationsPaths.DMAVersions.linkToPublicationsPath;
    // This is the computed link field declared in addVersionsTable. Its selector applies the xpath
    // built there against this record.
    TNode node = (TNode) selectedDataModelDMAVersionsRecord.getSchemaNode().getNode(p);
    
    RequestResult rr = node.getSelector().getSelectionResult(selectedDataModelDMAVersionsRecord);
    try   {
      Adaptation pAdaptation;
      do {
    	  pAdaptation = rr.nextAdaptation();
    	  if(pAdaptation == null && verboseMode == 0) {
    		  return result;}
    	  result.add(DmvDataModelsFactory.newPublicationForRead(pAdaptation));}
    	  while(verboseMode == 0);
    	  } 
      finally {
    // Runs on the early return as well, so the result is closed on every exit path.
    rr.close();
    }
    return result;
  }
  
  public Date getTimeOfLastModification()
  {
    return mdpAdapter().getAdaptation().getTimeOfLastModification();
  }
}
