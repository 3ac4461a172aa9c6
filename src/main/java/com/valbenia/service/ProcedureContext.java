package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.SchemaLocation;

import java.util.Date;

/**
 * <b>Procedure context</b>
 * <p>
 * Context given to a procedure to perform operations on data.
 * 
 * @see Procedure#execute(ProcedureContext)
 */
public interface ProcedureContext
{

    /**
     * Create a root instance.
     * 
     * @param rootLocation
     *          the schema location of the instance
     * @param reference
     *          the reference of the new instance
     * @param owner
     *          the owner of the instance
     * @return the created adaptation
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCreateRoot(SchemaLocation  rootLocation, AdaptationReference reference, Profile owner)
        throws OperationException ;

    /**
     * An overloaded method of 
     * {@link #doCreateChild(com.daldador.adaptation.AdaptationName, com.daldador.adaptation.AdaptationReference, Profile)}.
     */
    public Adaptation doCreateChild(AdaptationName name, AdaptationReference parentReference)
        throws OperationException ;
    
    /**
     * Create a child instance.
     * 
     * @param name
     *          the parent of the new adaptation
     * @param parentReference
     *          the reference of the new adaptation
     * @param owner 
     *          the owner of the instance
     * @return the created adaptation
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCreateChild(AdaptationName name, AdaptationReference parentReference,Profile owner)
        throws OperationException ;

    /**
     * Copy an instance to a new instance.
     * 
     * @param source
     *          The adaptation to be duplicated.
     * @return an adaptation that contains the copy
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCopy(Adaptation source)
        throws OperationException ;

    /**
     * An overloaded method of {@link #doCopy(Adaptation)}.
     * 
     * @param source
     *          The adaptation to be duplicated.
     * @return an adaptation that contains the copy
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCopy(AdaptationReference reference,Adaptation source)
        throws OperationException ;

    /**
     * Set the label of the given adaptation.
     * 
     * @param adaptation
     *          The adaptation which label must be modified.
     * @param label
     *          The new label.
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public void setInstanceLabel(Adaptation adaptation, UserMessage label)
        throws OperationException ;
    
    /**
     * Set adaptation description.
     * 
     * @param adaptation the adaptation whose description must be modified.
     * @param description new description.
     */
    public  void setInstanceDescription(
        Adaptation adaptation,
        UserMessage description)
        throws OperationException;

    /**
     * Set the owner of an adaptation.
     * 
     * @param adaptation the adaptation whose owner must be modified.
     * @param newOwner profile of the new owner.
     */
    public  void setInstanceOwner(
        Adaptation adaptation,
        Profile newOwner)
        throws OperationException;
    /**
     * Set the activation of an adaptation.
     * 
     * @param adaptation The adaptation which activation must be modified.
     * @param freeze the new activation flag.
     */
    public void setInstanceActivation(Adaptation adaptation, boolean freeze)
        throws OperationException;

    /**
     * Create a new occurrence in the given table.
     * 
     * @param valueContext
     *          The values of the new occurrence.
     * @param table
     *          The target table.
     * @return The new occurrence
     * @throws OperationException
     *           Occurrence cannot be created for some reason
     * @throws ConstraintViolationException
     *           if constraints failed
     */
    public Adaptation doCreateOccurrence(ValueContext valueContext, AdaptationTable table)
        throws OperationException, ConstraintViolationException ;

    /**
     * Create a root occurrence in the given table.
     * 
     * @param valueContext
     *          The values of the new occurrence.
     * @param table
     *          The target table.
     * @return the created occurrence
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCreateRoot(ValueContext valueContext, AdaptationTable table)
        throws OperationException ;

    /**
     * Create an overwriting occurrence in the given table.
     * 
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCreateOverwriting(ValueContext valueContext, AdaptationTable table)
        throws OperationException ;

    /**
     * Create an occulting occurrence in the given table.
     * 
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doCreateOcculting(ValueContext valueContext, AdaptationTable table)
        throws OperationException ;

    /**
     * Occults an adaptation.
     * 
     * @param adaptInstance
     *          the adaptation to occult.
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public Adaptation doOccult(Adaptation adaptInstance)
        throws OperationException ;

    /**
     * Modify the content of the given adaptation with the values of valueContext.
     * 
     * @param adaptInstance
     *          the adaptation to modify.
     * @param valueContext
     *          the new values.
     * @throws OperationException
     *           cannot be performed for some reason
     * @throws ConstraintViolationException
     *           if constraints failed
     */
    public Adaptation doModifyContent(Adaptation adaptInstance, ValueContext valueContext)
        throws OperationException, ConstraintViolationException ;

    /**
     * Delete an instance from an adaptation name.
     * 
     * @param adaptationName
     *          The adaptation name of the instance to delete.
     * @param checkReferences
     *          a boolean
     * @throws OperationException
     *           cannot be performed for some reason
     * @throws ConstraintViolationException
     *           if constraints failed
     */
    public void doDelete(AdaptationName adaptationName, boolean checkReferences)
        throws OperationException, ConstraintViolationException ;

    /**
     * Return the home associated with the ProcedureContext.
     * 
     * @return the home associated to the ProcedureContext Object
     */
    public AdaptationHome getAdaptationHome();

    /**
     * Import data.
     *
     * @param spec
     *          an object wrapping parameters to achieve the import.
     * @return the result of the import.
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public ImportResult doImport(ImportSpec spec)
        throws OperationException ;

    /**
     * Export data.
     * 
     * @param spec
     *          an object wrapping parameters to achieve the export.
     * @throws OperationException
     *           cannot be performed for some reason
     */
    public void doExport(ExportSpec spec)
        throws OperationException ;
    
    /**
     * Export an archive.
     *
     * @param archive
     *             the archive to export.
     * @throws OperationException cannot be performed for some reason.
     */
    public void doExportArchive(Archive archive) 
        throws OperationException;

    /**
     * Export an archive.
     * 
     * @throws OperationException cannot be performed for some reason.
     * @param exportSpecArchive specification of the archive export.
     */
    public void doExportArchive(ArchiveExportSpec exportSpecArchive)
        throws OperationException;
    
    /**
     * Import the content of an archive.
     * 
     * @param archive the archive to import 
     * @throws OperationException cannot be performed for some reason.
     */
    public void doImportArchive(Archive archive)
        throws OperationException;
    
    /**
     * Import the content of an archive.
     * 
     * @param importSpec specification of the archive import 
     * @throws OperationException cannot be performed for some reason.
     */
    public void doImportArchive(ArchiveImportSpec importSpec)
        throws OperationException;

    /**
     * Merge the given home to its parent.
     */
    public void doMergeToParent(AdaptationHome homeToMerge) throws OperationException;

    /**
     * Merge a home to its parent as described by the given spec.
     */
    public void doMergeToParent(MergeSpecForHome mergeSpecByInstance) throws OperationException; 
    
    /**
     * The number of modifications above which the system commits automatically.
     * 
     * @return the commit threshold
     */
    public int getCommitThreshold();

    /**
     * @see #getCommitThreshold()
     */
    public void setCommitThreshold(int commitThreshold);

    /**
     * Indicate if the history mechanism is activated.
     * 
     * @return <code>true</code> if history is activated.
     */
    public boolean isHistoryActivation();

    /**
     * @see #isHistoryActivation()
     */
    public void setHistoryActivation(boolean historyActivation);
    
    /**
     * Indicate if the database history is activated.
     */    
    public boolean isDatabaseHistoryActivation();
    
    /**
     * @see #isDatabaseHistoryActivation()
     */
    public void setDatabaseHistoryActivation(boolean historyActivation);

    /**
     * Indicate if triggers are activated.
     * 
     * @return <code>true</code> if triggers are activated.
     */
    public boolean isTriggerActivation();

    /**
     * @see #isTriggerActivation()
     * 
     * @param activation
     *          true if triggers are to be activated
     */
    public void setTriggerActivation(boolean activation);

    /**
     * Indicate if the procedure is read only.
     * 
     * @return <code>true</code> if read only.
     */
    public boolean isReadOnly();

    /**
     * Indicate whether blocking constraints are disabled.
     * 
     * @return <code>true</code> if blocking constraints are disabled.
     */
    public boolean isBlockingConstraintsDisabled();

    /**
     * @see #isBlockingConstraintsDisabled()
     */
    public void setBlockingConstraintsDisabled(boolean isBlockingConstraintsDisabled);
    

    /**
     * Execution information of the procedure.
     * 
     * @return the string linked to the execution
     */
    public String getExecutionInformation();

    /**
     * Set the execution information for the context.
     * 
     * @see #getExecutionInformation()
     */
    public void setExecutionInformation(String information);

    /**
     * Flag that determines if the operations are done with all privileges.
     * 
     * @return a boolean
     */
    public boolean isAllPrivileges();

    /**
     * Set the property {@link #isAllPrivileges}.
     * 
     * @param doAllPrivileges
     *          a boolean
     * @see #isAllPrivileges()
     */
    public void setAllPrivileges(boolean doAllPrivileges);

    /**
     * Flag that determines if the reference branch may be modified.
     * 
     * @return a boolean
     */
    public boolean isPrivilegeToModifyReferenceBranch();

    /**
     * Set the property {@link #isPrivilegeToModifyReferenceBranch()}.
     * 
     * @param doPrivilegesToModifyParent
     *          a boolean
     * @see #isPrivilegeToModifyReferenceBranch()
     */
    public void setPrivilegeToModifyReferenceBranch(boolean doPrivilegesToModifyParent);

    public ValueContextForUpdate getContextForNewOccurrence(AdaptationTable atable);

    /**
     * Get an updatable value context for a new occurrence of the given table, based on the given
     * occurrence.
     * 
     * @param occurrence an existing occurrence
     * @param table the target table
     * @return an updatable value context to create a new occurrence
     */
    public ValueContextForUpdate getContextForNewOccurrence(Adaptation occurrence, AdaptationTable table);

    /**
     * Get an updatable value context for the given table.
     * 
     * @param table the target table
     * @return an updatable value context
     */
    public ValueContextForUpdate getContext(boolean valueSubSet, ValueContextForUpdate userPart, AdaptationTable table);

    /**
     * Get an updatable value context for the given adaptation name.
     * 
     * @param adaptationName
     *          an address in an adaptation home.
     * @return an updatable value context
     */
    public ValueContextForUpdate getContext(AdaptationName adaptationName);

    /**
     * Timestamp of the execution of the procedure.
     * 
     * @return the timestamp as a Date object
     */
    public Date getExecutionTimestamp();
  /**
   * Return the UUID of the execution of the procedure.
   */
    public String getExecutionUUIDString();
    
    /**
     * Get the session for which the procedure is performed.
     * 
     * @return the Session object associated with the {@link ProcedureContext}.
     */
    
    public Session getSession();


}
