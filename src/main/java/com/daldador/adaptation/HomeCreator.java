package com.daldador.adaptation;

import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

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
    return String.valueOf(this.creationSpec.getKey());
  }

  @Override
  protected void doExecute(ProcedureContext context) throws Exception
  {
    CfCache cache = context.getAdaptationHome().getCfHome().getCache();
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
    if (this.creationSpec.getOwner() != null)
      values.setValue(this.creationSpec.getOwner().format(), RtaRepositoryAdaptationPaths._homes_ownerPath);
    if (context.getSession() != null && context.getSession().getUserReference() != null)
      values.setValue(context.getSession().getUserReference().format(), RtaRepositoryAdaptationPaths._homes_creatorPath);
    if (newHome.getParentBranch() != null)
      values.setValue(newHome.getParentBranch().getKey().format(), RtaRepositoryAdaptationPaths._homes_parentPath);
    context.doCreateOccurrence(values, homes);
  }
}
