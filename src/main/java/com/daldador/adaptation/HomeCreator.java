/*
 * Runs as a data space procedure that creates a home and its record. doExecute first has the
 * repository cache create the home within the procedure's unit of work, keeping it for getHome. It
 * then adds one record to the homes table of the history policy with the home's key, owner,
 * creator, parent, documentation and status. Finally, when the specification names a home to copy
 * from, that home's permissions are duplicated for the new home. getHome returns null until
 * doExecute has run.
 */
package com.daldador.adaptation;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a home as specified, and its record in the homes table of the data spaces branch.
 */
final class HomeCreator extends DataSpaceProcedure
{
  private final HomeCreationSpec creationSpec;
  private AdaptationHome home;

  protected HomeCreator(HomeCreationSpec creationSpec)
  {
    this.creationSpec = creationSpec;
  }

  protected HomeCreationSpec getCreationSpec()
  {
    return this.creationSpec;
  }

  /** The created home, once the procedure has run. */
  protected AdaptationHome getHome()
  {
    return this.home;
  }

  @Override
  protected String getExecutionName()
  {
    // The execution is named by the key of the home to create; String.valueOf turns a null key
    // into the text "null" instead of throwing.
    return String.valueOf(this.creationSpec.getKey());
  }

  @Override
  protected void doExecute(ProcedureContext context) throws Exception
  {
    CfCache cache = context.getAdaptationHome().getCfHome().getCache();
    // The cast assumes the context is a ProcedureContextImpl, else a ClassCastException is thrown;
    // the cache creates the home inside this unit of work.
    UnitOfWork unitOfWork = ((ProcedureContextImpl) context).getUnitOfWork();
    this.home = cache.createHome(this.creationSpec, unitOfWork);
    this.createHomeRecord(this.home, context);
  }

  /** Adds the record describing the home to the homes table. */
  protected void createHomeRecord(AdaptationHome newHome, ProcedureContext context) throws OperationException
  {
    RtaHomeAdapter policy = context.getAdaptationHome().getCfHome().getHistoryPolicy();
    AdaptationTable homes = policy.getHomesTable();
    ValueContextForUpdate values = context.getContextForNewOccurrence(homes);
    values.setValue(newHome.getKey().format(), RtaRepositoryAdaptationPaths._homes_homeKeyPath);
    // Owner, creator and parent are optional: each is written only when present, so a missing
    // session or user leaves the creator field unset.
    if (this.creationSpec.getOwner() != null)
      values.setValue(this.creationSpec.getOwner().format(), RtaRepositoryAdaptationPaths._homes_ownerPath);
    if (context.getSession() != null && context.getSession().getUserReference() != null)
      values.setValue(context.getSession().getUserReference().format(), RtaRepositoryAdaptationPaths._homes_creatorPath);
    if (newHome.getParentBranch() != null)
      values.setValue(newHome.getParentBranch().getKey().format(), RtaRepositoryAdaptationPaths._homes_parentPath);
    // The change-owner and change-permissions fields both get the enabled flag, written as text.
    String activeState = String.valueOf(ActionPermission.getEnabled().getFlag());
    values.setValue(activeState, RtaRepositoryAdaptationPaths._homes_changeOwnerPath);
    values.setValue(activeState, RtaRepositoryAdaptationPaths._homes_changePermissionsPath);
    LabelDescription label = new LabelDescription();
    label.setLocalizedDocumentationsForEBXLocales(this.creationSpec.getLabel(), this.creationSpec.getDescription());
    values.setValue(label, RtaRepositoryAdaptationPaths._homes_documentationPath);
    values.setValue(new RtaStatusBean(), RtaRepositoryAdaptationPaths._homes_StatusPath);
    context.doCreateOccurrence(values, homes);
    // Permissions are copied only after the home record has been created.
    if (this.creationSpec.getHomeToCopyPermissionsFrom() != null)
      this.copyPermissions(this.creationSpec.getHomeToCopyPermissionsFrom(), newHome, policy, context);
  }

  /** Adds to the permissions table a copy of each permission of the source home, for the new home. */
  private void copyPermissions(AdaptationHome source, AdaptationHome newHome, RtaHomeAdapter policy, ProcedureContext context)
    throws OperationException
  {
    List<Adaptation> permissions = new ArrayList<Adaptation>();
    RequestResult result = policy.getHomePermissions(source);
    try
    {
      // The result is drained into a list and closed in the finally block before any permission
      // record is created.
      for (Adaptation permission; (permission = result.nextAdaptation()) != null;)
        permissions.add(permission);
    }
    finally
    {
      result.close();
    }
    for (Adaptation permission : permissions)
    {
      // Each copy starts from all the values of the source permission, and only its branch key is
      // replaced by the new home's key.
      ValueContextForUpdate copy = context.getContextForNewOccurrence(permission, policy.getPermissionsTable());
      copy.setValue(newHome.getKey().format(), RtaRepositoryAdaptationPaths._permissions_branchKeyPath);
      context.doCreateOccurrence(copy, policy.getPermissionsTable());
    }
  }
}
