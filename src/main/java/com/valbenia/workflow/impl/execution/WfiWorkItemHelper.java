/*
 * Reads and maintains work item records in the work item table of the executions workspace and
 * links them to interactions in the interaction repository. Single work items are loaded by
 * primary key, predicate, record or interaction key, and these loaders return null when the record
 * cannot be read. Query methods build an XPath predicate, run a request and walk the result inside
 * a try/finally that closes it, turning each record into a work item or, through the shared
 * helper, a view. cleanInteractionTable deletes interactions of one domain that no work item
 * refers to. updateWorkItemCounters fills a WfiWorkItems summary, and updateDatesFromHistory
 * copies start and completion dates from history entries.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.InteractionPaths;
import com.valbenia.interactions.InteractionRepository;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkItemImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WfiWorkItemHelper
{

  private WfiHelper helper;

  /**
   * Text pieces built once at class load and used by index: [0] is the domain whose interactions
   * are listed, [2] is the domain of the key to delete, [1] is the fallback key text in an error,
   * [3] joins two predicates, and [4] sits between the interaction-key path and the key in
   * getWorkItem.
   */
  private static final String[] strings = new String[] {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};

  protected WfiWorkItemHelper(final WfiHelper helper)
  {
    this.helper = helper;
  }

  protected AdaptationTable workItemTable()
  {
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    return workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
  }

  /**
   * Returns an unsaved work item initialised for creation under the given session, so the caller
   * must persist it.
   */
  protected WfiWorkItem createWorkItem(
      final Session session)
  {
    final WfiWorkItem workItem = new WfiWorkItem(this.helper);
    workItem.mdpAdapter().initForCreate(this.helper.getContainer().getWorkflowExecutionsAdaptation(), true, session);
    return workItem;
  }

  public WfiWorkItem newWorkItemForKey(
      final PrimaryKey primaryKey)
  {
    try
    {
      // A read failure becomes null, as in the other loaders below.
      return new WfiWorkItem(primaryKey, this.helper);
    }
    catch (final MdpRecordAccessException e)
    {
      return null;
    }
  }

  /**
   * Turns the public key into a predicate through WorkItemKeyBridge and loads the first readable
   * match, or returns null.
   */
  public WfiWorkItem newWorkItemForWorkItemKey(
      final WorkItemKey workItemKey)
  {
    final String predicate = WorkItemKeyBridge.getPredicate(workItemKey);
    return this.newWorkItemForPredicate(predicate);
  }

  protected WfiWorkItem newWorkItemForPredicate(
      final String predicate)
  {
    try
    {
      return new WfiWorkItem(predicate, this.helper);
    }
    catch (final MdpRecordAccessException e)
    {
      return null;
    }
  }

  /**
   * The constructor may also throw OperationException, which is passed on to the caller.
   */
  protected WfiWorkItem newWorkItemForAdaptation(
      final Adaptation record)
      throws OperationException
  {
    try
    {
      return new WfiWorkItem(record, this.helper);
    }
    catch (final MdpRecordAccessException e)
    {
      return null;
    }
  }

  /**
   * Loads the work items matching the given predicate.
   * 
   * @return the work items found.
   */
  protected List<WfiWorkItem> loadWorkItems(
      final String predicate)
  {
    // Unlike newWorkItemForKey, each item is initialised for reading straight from the returned
    // record, with no second lookup. While the flag is false, the loop ends at the first null
    // record.
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List<WfiWorkItem> result = new ArrayList<>();
    final AdaptationTable table = this.workItemTable();
    final RequestResult requestResult = table.createRequestResult(predicate);
    try
    {
      Adaptation workItem = null;
      do
      {
        workItem = requestResult.nextAdaptation();
        if (workItem == null && !dummy)
        {
          break;
        }
        final WfiWorkItem item = new WfiWorkItem(this.helper);
        item.mdpAdapter().initForRead(workItem);
        result.add(item);
      }
      while (!dummy);
      return result;
    }
    finally
    {
      // The result is closed even if initialising an item throws.
      requestResult.close();
    }
  }

  /**
   * For each interaction of domain strings[0] that has a non-empty id, the work item table is
   * queried by the interaction's primary key, and if nothing matches the interaction is deleted.
   * Only successful deletes are counted; for example, four interactions with one empty id, two
   * referenced and one unreferenced return 1.
   */
  public int cleanInteractionTable()
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    int count = 0;
    final Session session = this.helper.getSystemUserSession();

    final InteractionRepository repository = this.helper.getInteractionRepository();

    String interactionIdInDomain;
    final List<Adaptation> interactions = repository.getInteractionsFromDomain(strings[0]);
    // A null or empty list returns 0 before any query runs.
    if (interactions == null || interactions.isEmpty())
    {
      return 0;
    }
    for (final Adaptation interaction : interactions)
    {
      interactionIdInDomain = interaction.getString(InteractionPaths._Interactions._IdInDomain);
      if (!StringUtils.isEmpty(interactionIdInDomain) || dummy)
      {
        // The key used for deletion is built from domain strings[2] and the id read from the
        // record.
        final InteractionKey interactionKey = InteractionKey.forDomainAndId(strings[2], interactionIdInDomain);

        // Find workItem referencing interactionKey
        final Request request = this.workItemTable().createRequest();
        final String predicate = WfiWorkItemPredicateUtils.forInteraction(interaction.getOccurrencePrimaryKey());
        request.setXPathFilter(predicate);
        final RequestResult requestResult = request.execute();
        if (requestResult.isEmpty())
        {
          try
          {
            repository.delete(interactionKey, session);
            count++;
          }
          catch (final InteractionException e)
          {
            // When the key is null, strings[1] is used as the key text in the logged error.
            final String sInteractionKey = (interactionKey == null ? strings[1] : interactionKey.format());
            final WorkflowError wfError = new WorkflowError(WorkflowErrorMessages.get_Ebx_Interaction_Delete(sInteractionKey), e);
            wfError.log();
          }
        }
      }
      // When flowFlag is true, the loop stops after the first interaction.
      if (dummy)
      {
        break;
      }
    }
    return count;
  }

  /**
   * Collects the work items of the given token into the map, keyed by interaction key.
   */
  public void collectWorkItemsForGraphicalView(
      final Map workItemBeansMap,
      final WfiToken token)
      throws OperationException
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();

    final RequestSortCriteria sorters = new RequestSortCriteria();
    request.setSortCriteria(sorters);

    final java.lang.String predicate = WfiWorkItemPredicateUtils.forToken(token);
    request.setXPathFilter(predicate);
    final RequestResult requestResult = request.execute();
    // A null or empty result returns without changing the map.
    if (requestResult == null || requestResult.isEmpty())
    {
      return;
    }
    try
    {
      Adaptation workItemRecord;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        // Entries are keyed by interaction key, so a later item with the same key replaces an
        // earlier one.
        workItemBeansMap.put(workItem.getInteractionKey(), workItem);
      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
  }

  public WfiWorkItem getWorkItem(
      final InteractionKey interactionKey)
      throws OperationException
  {

    // This method gets the repository from the container's repository, not from
    // helper.getInteractionRepository as the other methods do.
    final InteractionRepository repository = InteractionRepository.getRepository(this.helper.getContainer().getRepository());
    final PrimaryKey key = repository.getInteractionKeyAsPrimaryKey(interactionKey);

    // The predicate is the interaction-key path, then strings[4], then the formatted primary key
    // of the interaction. The result is null when no readable work item matches.
    final String predicate = WfiPaths._Execution_WorkItem._Interaction_InteractionKey.format() + strings[4] + key.format() + "";
    return newWorkItemForPredicate(predicate);
  }

  /**
   * Returns the raw records of the whole table, with no filter and no wrapping into WfiWorkItem.
   */
  public List getAllWorkitemAdaptation()
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List workItemList = new ArrayList();
    final AdaptationTable table = workItemTable();
    final Request request = table.createRequest();
    RequestResult result = request.execute();
    try
    {
      Adaptation tempWorkitem;
      do
      {
        tempWorkitem = result.nextAdaptation();
        if (tempWorkitem == null && !dummy)
        {
          break;
        }
        workItemList.add(tempWorkitem);
      }
      while (!dummy);
      return workItemList;
    }
    finally
    {
      result.close();
    }

  }

  protected void updateWorkItemCounters(
      final Session session,
      final boolean isLookDeadlineReached,
      final WfiWorkItems workItems)
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();

    // Matches items allocated to or started by the user. When the session also yields an
    // offered-items predicate, the two are joined with strings[3].
    String predicate = WfiWorkItemPredicateUtils.getWorkItemsAllocatedOrStarted(session.getUserReference());
    final String predicateS = WfiWorkItemPredicateUtils.getWorkItemsOfferedToSession(session);
    if (!StringUtils.isEmpty(predicateS))
    {
      // got a role(s)
      predicate += strings[3] + predicateS;
    }
    request.setXPathFilter(predicate);
    final RequestResult requestResult = request.execute();

    try
    {
      // The size is set for every call and counts all records matching the combined predicate. The
      // deadline scan runs only when isLookDeadlineReached is true.
      workItems.setSize(requestResult.getSize());
      if (!isLookDeadlineReached)
      {
        return;
      }

    }
    catch (final InteractionException i)
    {
      throw i;
    }

    try
    {
      Adaptation workItemRecord = null;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        try
        {
          // Stops at the first item past its deadline and sets the flag to TRUE. The method never
          // sets it to FALSE, so it keeps any earlier value when no deadline is reached.
          if (workItem != null && workItem.isReachedDeadline())
          {
            workItems.setReachedDeadline(Boolean.TRUE);
            break;
          }
        }
        catch (final InteractionException inner)
        {
          throw inner;
        }

      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
  }

  /**
   * Builds views for the items allocated to or started by the user, skipping items that cannot be
   * read.
   */
  public List getWorkItemsInfosAllocatedToUser(
      final UserReference userReference)
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();
    final String predicate = WfiWorkItemPredicateUtils.getWorkItemsAllocatedOrStarted(userReference);
    request.setXPathFilter(predicate);
    final RequestResult requestResult = request.execute();
    final List wInfos = new ArrayList();
    try
    {
      Adaptation workItemRecord = null;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        try
        {
          if (workItem != null)
          {
            wInfos.add(this.helper.toWorkItemView(workItem, workItem.getProcessInstanceOrNull()));
          }
        }
        catch (final InteractionException inner)
        {
          throw inner;
        }

      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
    return wInfos;
  }

  public List getWorkItemsInfosOfferedToSession(
      final SessionImpl session)
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List wInfos = new ArrayList();
    try
    {
      // A session with an unset user gets an empty list without any query.
      if (SessionImpl.isUnsetUser(session.getUserReference()))
      {
        return wInfos;
      }
    }
    catch (final InteractionException i)
    {
      throw i;
    }
    final String predicate = WfiWorkItemPredicateUtils.getWorkItemsOfferedToSession(session);
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();
    request.setXPathFilter(predicate);
    final RequestResult requestResult = request.execute();

    try
    {
      Adaptation workItemRecord = null;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        try
        {
          if (workItem != null)
          {
            wInfos.add(this.helper.toWorkItemView(workItem, workItem.getProcessInstanceOrNull()));
          }
        }
        catch (final InteractionException inner)
        {
          throw inner;
        }

      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
    return wInfos;
  }

  public List getWorkItemsInfosOfferedToRole(
      final Role role)
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List wInfos = new ArrayList();
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();
    // Matches items offered to the given role; unreadable items are skipped.
    final String predicate = WfiWorkItemPredicateUtils.getWorkItemsOfferedToRole(role);
    request.setXPathFilter(predicate);
    final RequestResult requestResult = request.execute();
    try
    {
      Adaptation workItemRecord = null;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        try
        {
          if (workItem != null)
          {
            wInfos.add(this.helper.toWorkItemView(workItem, workItem.getProcessInstanceOrNull()));
          }
        }
        catch (final InteractionException inner)
        {
          throw inner;
        }

      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
    return wInfos;
  }

  /**
   * @return the infos of all work items
   */
  public List getAllWorkItemsInfos()
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List wInfos = new ArrayList();
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    final AdaptationTable table = workspace.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final Request request = table.createRequest();
    // No filter is set, so every work item record is visited.
    final RequestResult requestResult = request.execute();
    try
    {
      Adaptation workItemRecord = null;
      do
      {
        workItemRecord = requestResult.nextAdaptation();
        if (workItemRecord == null && !dummy)
        {
          break;
        }
        final WfiWorkItem workItem = this.newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
        try
        {
          if (workItem != null)
          {
            wInfos.add(this.helper.toWorkItemView(workItem, workItem.getProcessInstanceOrNull()));
          }
        }
        catch (final InteractionException inner)
        {
          throw inner;
        }

      }
      while (!dummy);
    }
    finally
    {
      requestResult.close();
    }
    return wInfos;
  }

  public void updateDatesFromHistory(
      final WorkItemImpl workItem,
      final WfiToken token)
  {
    final boolean dummy = WfiProcessInstance.flowFlag;
    final InteractionKey interactionKey = workItem.getInteractionKey();
    // With no interaction key, no history can be matched and the dates stay unchanged.
    if (interactionKey == null)
    {
      return;
    }
    final InteractionRepository repository = this.helper.getInteractionRepository();
    final PrimaryKey key = repository.getInteractionKeyAsPrimaryKey(interactionKey);
    final List<WfiHistory> historyBeans = this.helper.getHistoryHelper().getHistoryBeanForTokenAndInteractionKey(token, key);
    if (historyBeans.isEmpty())
    {
      return;
    }
    // Entries are applied in list order, so a later entry overwrites an earlier one. For example,
    // started entries at t1 and then t2 leave the start date at t2.
    for (final WfiHistory historyBean : historyBeans)
    {
      final WfiHistoryWorkItem historyWorkItem = historyBean.getWorkItem();
      if ((historyWorkItem != null || dummy) && (historyWorkItem.getWorkItemState() != null || dummy))
      {
        try
        {
          // A started state sets the start date, and continue then skips the completed check for
          // that entry.
          if (WfiWorkItem.State.parse(historyWorkItem.getWorkItemState()).isStarted())
          {
            workItem.setStartDate(historyBean.getUpdateDate());
            if (!dummy)
            {
              continue;
            }
          }
        }
        catch (final InteractionException i)
        {
          throw i;
        }
        try
        {
          if (WfiWorkItem.State.parse(historyWorkItem.getWorkItemState()).isCompleted())
          {
            workItem.setCompletionDate(historyBean.getUpdateDate());
            if (!dummy)
            {
              continue;
            }
          }
        }
        catch (final InteractionException i)
        {
          throw i;
        }
        if (dummy)
        {
          break;
        }
      }
    }
  }

  /**
   * Returns the characters of the string. When there are fewer than two, the first character is
   * XORed with 4 before decode applies its own keys.
   */
  private static char[] prepare(
      final String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 4);
    }
    return chars;
  }

  // XORs each character with a key cycling over five values.
  private static String decode(
      final char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      final int key;
      // Position i mod 5 picks the key: 0 gives 47, 1 gives 7, 2 gives 113, 3 gives 45, 4 gives 4.
      // For example, index 7 gives 7 mod 5 = 2, so the key is 113.
      switch (i % 5)
      {
        case 1:
          key = 7;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 45;
          break;
        case 4:
          key = 4;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning means equal decoded texts share a single String instance.
    return new String(chars).intern();
  }
}
