/*
 * Wraps one publication record, reading and writing its name, documentation, original data model
 * and linked data model version through the entity adapter inherited from MdpEntityOnOccurrence.
 * The linked version is stored as a formatted primary key string and resolved against the versions
 * table of the same container data set, so setDataModelVersion and getDataModelVersion must agree
 * on that key format. Query helpers list the data sets built on the publication's schema and the
 * versions derived from it, each sorted newest first. doUpdate runs an MdpUpdateRecordEntity
 * procedure built from this entity in the publications branch and throws the procedure's exception
 * when it fails.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaLocalFile;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DmvPublication extends MdpEntityOnOccurrence{
        

    //>>> ------------------------------
    //
    // VARIABLES/CONSTANTS
    //
    // ------------------------------

    // Flag shared by the loops of this package; 0 means normal iteration
    public static int verboseMode = 0;

    //>>> ------------------------------
    //
    // Encoded data
    //
    // ------------------------------

    private static final String[] encodedStrings = new String[] {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),

    };

    //>>> ------------------------------
    //
    // CONSTRUCTOR/INIT/...
    //
    // ------------------------------
    protected DmvPublication(Path path)
    {
        super(path);
    }


    //>>> ------------------------------
    //
    // ENTITY ATTRIBUTES
    //
    // ------------------------------

    /**
     * @return The current value for the entity's attribute '/name/...'
     */
    public String getName(){
        // Field paths are self paths relative to a record, so every getter and setter reads or
        // writes through the adapter bound to this occurrence.
        return (String)mdpAdapter().get(DmvPublicationsPaths.Publications.namePath);
    }

    /**
     * @return The current value for the entity's attribute '/documentation/...'
     */
    public LabelDescription getDocumentation(){
        return (LabelDescription)mdpAdapter().get(DmvPublicationsPaths.Publications.documentationPath);
    }
    
    /**
     * @return The current value for the entity's attribute '/originalDataModel/...'
     */
    public String getOriginalDataModel(){
        return (String)mdpAdapter().get(DmvPublicationsPaths.Publications.originalDataModelPath);
    }
    
    /**
     * @param pOriginalDataModel The value to be set for the entity's attribute '/originalDataModel/...'
     */
    public void setOriginalDataModel(String pOriginalDataModel){
        mdpAdapter().setValue(pOriginalDataModel,DmvPublicationsPaths.Publications.originalDataModelPath);
    }
    
    /**
     * @param pValue The value to be set for the entity's attribute '/name/...'
     */
    public void setName(String pValue){
        mdpAdapter().setValue(pValue,DmvPublicationsPaths.Publications.namePath);
    }

    /**
     * @param pValue The value to be set for the entity's attribute '/documentation/...'
     */
    public void setDocumentation(LabelDescription pValue){
        mdpAdapter().setValue(pValue,DmvPublicationsPaths.Publications.documentationPath);
    }

    
    //>>> ------------------------------
    //
    // GETTERS/SETTERS
    //
    // ------------------------------

    
	public String getLabelOrName(Locale pLocale) {
		// Falls back to the name at each of three steps: no documentation, no entry for the
		// locale, or an empty label; for example, documentation with only a French entry asked for
		// an English label returns the name.
		LabelDescription tDescription = getDocumentation();
		if (tDescription == null) {
			return getName();
		}
		LabelDescriptionForLocale tLocalizedDoc = tDescription.getLocalizedDocumentation(pLocale);
		if (tLocalizedDoc == null) {
			return getName();
		}
		String tLabel = tLocalizedDoc.getLabel();
		if (StringUtils.isEmpty(tLabel)) {
			return getName();
		}
		return tLabel;
	}

	/**
	 * @return the data sets using this publication, newest home first
	 */
	public List getDataSetsUsingPublication() {
        
		// The repository is taken from the home of the adapted data set, so the search covers that
		// whole repository.
		Repository repository = this.mdpAdapter().getAdaptation().getHome().getRepository();

		// Data sets whose schema is the publication schema looked up by this publication's name.
		List tDataSetsUsingPublication = RepositoryBridge.getAllAdaptationsUsingSchema(repository, SchemaName.forPublicationName(getName()));
		
		// A local file schema is built from the name plus the second entry of encodedStrings; its
		// data sets are added only when a file handle exists and that file is absent on disk. The
		// two lists are concatenated, so a data set found by both lookups appears twice.
		SchemaLocalFile tSchemaFile = SchemaName.forFileName(getName()+encodedStrings[1]);
		if((tSchemaFile.getFileOrNull() != null) &&   !tSchemaFile.getFileOrNull().exists())
		{
			tDataSetsUsingPublication.addAll(RepositoryBridge.getAllAdaptationsUsingSchema(repository, tSchemaFile));
		}
		
		// Sorts in place by home creation date, newest first; for two data sets whose homes share
		// a date, the one whose own creation time is later comes first.
		Collections.sort(tDataSetsUsingPublication, new Comparator(){

			public int compare(Object pO1, Object pO2) {
				CfInstance l1 = (CfInstance)pO1;
				CfInstance l2 = (CfInstance)pO2;
				
				Date tD1 = l1.getHome().getCreationDate();
				Date tD2 = l2.getHome().getCreationDate();
				
				if (tD1.compareTo(tD2) == 0)
					return l2.getTimeOfCreation().compareTo(l1.getTimeOfCreation());
				
				return tD2.compareTo(tD1);
			}
			
		});
		
		// The returned list is the one obtained from RepositoryBridge, sorted in place.
		return tDataSetsUsingPublication;
	}

    public Date getTimeOfCreation() {
        // Delegates to the underlying adaptation; getTimeOfLastModification below does the same.
        return this.mdpAdapter().getAdaptation().getTimeOfCreation();
    }
    
    public Date getTimeOfLastModification() {
        return this.mdpAdapter().getAdaptation().getTimeOfLastModification();
    }
    
    /**
     * Unlike getLabelOrName there is no fallback: null when documentation or the locale entry is
     * missing, and an empty label is returned as it is.
     */
    public String getLabelOrNull(Locale pLocale)
    {
        LabelDescription tDescription=getDocumentation();
        if (tDescription==null)
            return null;
        LabelDescriptionForLocale tLocalizedDoc=tDescription.getLocalizedDocumentation(pLocale);
        if (tLocalizedDoc==null)
            return null;
        return tLocalizedDoc.getLabel(); 
    }

    /**
     * Same lookup as getLabelOrNull, returning the localized description instead of the label.
     */
    public String getDescriptionOrNull(Locale pLocale)
    {
        LabelDescription tDescription=getDocumentation();
        if (tDescription==null)
            return null;
        LabelDescriptionForLocale tLocalizedDoc=tDescription.getLocalizedDocumentation(pLocale);
        if (tLocalizedDoc==null)
            return null;
        return tLocalizedDoc.getDescription(); 
    }


    
    /**
     * @return null if no data model version is linked
     */
    public AdaptationHome getDataModelHome() {
    	// Null either when no version is linked or when the linked version has no home, as
    	// getVersionHomeOrNull allows.
    	DmvVersion tDataModelVersion = this.getDataModelVersion();
       	if (tDataModelVersion == null)
    		return null; 
    	return tDataModelVersion.getVersionHomeOrNull();
    }
    
    /**
     * @param pValue The value to be set for the entity's attribute '/dataModel/...'
     */
    public void setDataModelVersion(final DmvVersion pValue){
    	// A null version clears the link; otherwise the version record's primary key is stored in
    	// its formatted string form.
    	if (pValue == null)
    	{
    	   mdpAdapter().setValue(null,DmvPublicationsPaths.Publications.dataModelPath);
    	}
    	else
    	{
    		mdpAdapter().setValue(pValue.mdpAdapter().getAdaptation().getOccurrencePrimaryKey().format(),DmvPublicationsPaths.Publications.dataModelPath);
    	}
    }
    public DmvVersion getDataModelVersion(){
    	// A null or empty key means no version is linked.
    	String tKey = (String)mdpAdapter().get(DmvPublicationsPaths.Publications.dataModelPath);
    	if (StringUtils.isEmpty(tKey)) return null;
    	// The key is parsed back and looked up in the versions table of the container data set
    	// holding this publication's table.
    	Adaptation tAdaptation = mdpAdapter().getTable().getContainerAdaptation().getTable(DmvPublicationsPaths.DMAVersions._DMAversionsPath).lookupAdaptationByPrimaryKey(PrimaryKey.parseString(tKey));
    	// A key whose record has since been removed also gives null.
    	if (tAdaptation == null) return null;
    	return DmvDataModelsFactory.newVersionForRead(tAdaptation);
    }
    public DmvVersion getLastCreatedDataModelVersion(){
        int tDEBUGPOINT = DmvPublication.verboseMode;

        // The query predicate is the originalPublication path, the first entry of encodedStrings
        // and this publication's name quoted as a string value, concatenated.
        RequestResult tRequestResult = mdpAdapter().getTable().getContainerAdaptation().getTable(DmvPublicationsPaths.DMAVersions._DMAversionsPath).createRequestResult(DmvPublicationsPaths.DMAVersions.originalPublicationPath.format() + encodedStrings[0] + XPaExpressionHelper.quoteStringValue(getName()));
        List tVersionNames = new ArrayList();
        try {
            // With verboseMode at 0, each matching adaptation is collected until nextAdaptation
            // returns null.
            for (Adaptation tAdaptation; ((tAdaptation = tRequestResult.nextAdaptation()) != null)|| 0 != tDEBUGPOINT ;) {
                tVersionNames.add(tAdaptation);
                if (tDEBUGPOINT != 0) break;
            }
        }
        finally {
            // The request result is closed in the finally block even if iteration throws.
            tRequestResult.close();
        } 
        
        if (tVersionNames.size() == 0)
        	return null;
        
        // newest first
        Comparator cmp = new Comparator(){
            public int compare(final Object o1, final Object o2){
                final Adaptation tFirst=(Adaptation)o1;
                final Adaptation tSecond=(Adaptation)o2;
                // Arguments are compared in reverse so the latest creation time sorts first:
                // versions created at 10:00 and 11:00 sort as [11:00, 10:00].
                return tSecond.getTimeOfCreation().compareTo(tFirst.getTimeOfCreation());
            }
        };
        Collections.sort(tVersionNames, cmp);

        // The first element after sorting is the most recently created version.
        return DmvDataModelsFactory.newVersionForRead((Adaptation)tVersionNames.get(0) );
    }
    
    //>>> ------------------------------
    //
    // UPDATE
    //
    // ------------------------------
    public void doUpdate(Session pSession) throws OperationException {
        
        MdpUpdateRecordEntity tUpdEntity = new MdpUpdateRecordEntity(this);

        // The update runs in the data models publications branch, created first if it does not
        // exist yet.
        ProcedureResult result = ProgrammaticService.createForSession(pSession,DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(mdpAdapter().getHome().getRepository()))
        .execute(tUpdEntity);
        
        try {
            // A failed result is surfaced by throwing the OperationException it carries.
            if (result.hasFailed() ) {
                throw result.getException();
            }
        }
        catch(OperationException e) {
            throw e;
        }    

    }

    
    //>>> ------------------------------
    //
    // DECODE METHOD
    //
    // ------------------------------
    
    //-------------------------------------------------------------------------
    
    private static char[] decodeChars(final String value)
    {
       // Builds the character array that decodeString transforms in place; a one-character input
       // has that character XORed with a fixed mask first.
       char[] buf = value.toCharArray();
       if (buf.length<2)
          buf[0] = (char)(buf[0] ^ 0x23);
       return buf;
    }
    
    //-------------------------------------------------------------------------
    
    private static String decodeString(final char[] value)
    {
       // Each character is XORed with a key picked by its index modulo five, and the result is
       // interned so equal strings share one instance.
       for(int i = 0, length = value.length; i < length; i++)
          value[i] = (char)(value[i] ^ (i % 5 == 0 ? 123 : i % 5 == 1 ? 53 : i % 5 == 2 ? 30 : i % 5 == 3 ? 24 : 35));    
       return new String(value).intern();
    }


    
    
    
}
