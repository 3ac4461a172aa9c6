/*
 * Builds the display history of one workflow token: a sequence of nodes for its past and current
 * steps, followed by predicted future steps read from the process definition. getWfhNodes first
 * loads four snapshots through the repository helpers: history entries, definition nodes keyed by
 * name, definition links, and live work items keyed by interaction key. It then walks the history
 * list, merging consecutive entries with the same node and iteration into one node built as a
 * script task, condition or user task. From the last node it follows outgoing links to append
 * future nodes until a condition, a revisited node or a dead end stops it. The static
 * WfhNode.flowFlag, read at many loop points, makes those loops stop after their first pass when
 * non-zero, and MdpEntityOnOccurrence.flowSwitch is both read and toggled here.
 */
package com.valbenia.workflow.ui.history;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkItemImpl;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.definition.WfbOfferPolicy;
import com.valbenia.workflow.impl.definition.WfbUserTaskTermination;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.execution.WfiHistory;
import com.valbenia.workflow.impl.execution.WfiHistoryWorkItem;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WfhNodeBuilder
{
  /**
   * Token whose history is drawn; it supplies the process instance, its current node name and
   * whether it has finished.
   */
  private final WfiToken                token;
  
  private final WorkflowRepository      repository;

  /**
   * Ordered history entries of the token, filled by loadHistories; indices into this list are
   * passed between the build methods as start positions for forward scans.
   */
  private final List                    histories = new ArrayList();
  /**
   * Definition nodes keyed by name, the same string form that history entries return from
   * getPNodeString and links use for their ends.
   */
  private final Map                     pNodes    = new HashMap();
  /**
   * Definition links, scanned linearly by getNextNodeInDefinition; the first matching link wins.
   */
  private final List                    pLinks    = new ArrayList();
  // Entry with: Key (InteractionKey) and Value (WfiWorkItem)
  private Map                           workItems = new HashMap();
  
  /**
   * Loads nothing; all collections stay empty until getWfhNodes runs loadGraphicalData, so the
   * public build methods are only meaningful after that call.
   */
  public WfhNodeBuilder(WfiToken _token, WorkflowRepository _repository)
  {
    this.token = _token;
    this.repository = _repository;
  }
  
  /**
   * All four collections must be filled before any build method reads them; each loader clears its
   * collection first, so repeated calls replace rather than append.
   */
  private void loadGraphicalData() throws OperationException
  {
    loadHistories();
    loadPNodes();
    loadPLinks();
    loadWorkItems();
  }
  
  /**
   * Groups history into nodes: entries with node/iteration (3,0),(3,0),(5,0),(3,1) give three
   * nodes, built from indices 0, 2 and 3, because a group ends when either the node or the
   * iteration changes.
   */
  public WfhNodes getWfhNodes() throws OperationException
  {
    // The flag is read once here, so an increment at the end of this call only affects the next
    // call.
    int flag = WfhNode.flowFlag;
    loadGraphicalData();
  
    WfhNodes wfhNodes = new WfhNodes();
    // Sentinels that make the first history entry start a new group in the usual case of
    // non-negative node ids.
    int lastPNodeId = -1;
    int lastIteration = -1;
    int size = this.histories.size();
    for (int index = 0; index < size; index++)
    {
      WfiHistory hBean = (WfiHistory) this.histories.get(index);
      // The node name must be a decimal id; a non-numeric name makes parseInt throw
      // NumberFormatException.
      int pNodeId = Integer.parseInt(hBean.getPNodeString());
      int iteration = hBean.getIteration();
      if (lastPNodeId != pNodeId || lastIteration != iteration || flag != 0)
      {
        lastPNodeId = pNodeId;
        lastIteration = iteration;
        // Passes the group's first index so the builder can scan forward from it; a null result
        // means the group's last entry is in administration state, and that group is left out.
        WfhNode newNode = buildNodeFromHistory(hBean, index);
        if (newNode != null)
        {
          wfhNodes.addNode(newNode);
        }
      }
      // With a non-zero flag only the first history entry is turned into a node.
      if (flag != 0)
      {
        break;
      }
    }
  
    // After the loop lastPNodeId holds the last group's node; with no history it is still -1, and
    // a name missing from pNodes raises an error.
    WfsPNode pNodeCurrent = getPNode(String.valueOf(lastPNodeId));
  
    if (pNodeCurrent == null)
    {
      throw OperationException.createError(strings[6]);
    }

    // Future nodes are predicted only while the token is still running and the current node has
    // outgoing sub-nodes.
    if ( pNodeCurrent.getSubNodes().isEmpty() == false
      && this.token.getState().isFinished() == false)
    {
      addFutureWfhNodesToList(wfhNodes, pNodeCurrent);
    }

    // While the switch is set, each call raises the shared counter, which changes every
    // flowFlag-guarded loop in this class on later calls.
    if (MdpEntityOnOccurrence.flowSwitch)
    {
      WfhNode.flowFlag ++;
    }

    return wfhNodes;
  }
  
  private void loadHistories()
  {
    this.histories.clear();
    // The helper's delivery order is the order in which entries are grouped and scanned.
    this.repository.getHistoryHelper().collectHistoryForGraphicalView(this.histories, this.token);
  }

  private void loadPNodes() throws OperationException
  {
    this.pNodes.clear();
    // Nodes come from the whole process definition, not only the visited ones, which is what lets
    // future nodes be looked up.
    this.repository.getPNodeHelper().collectPNodeForGraphicalView(this.pNodes, this.token.getProcessInstance().getProcessPublication().getProcessDefinition());
  }

  private void loadPLinks() throws OperationException
  {
    this.pLinks.clear();
    this.repository.getPLinkHelper().collectPLinkForGraphicalView(this.pLinks, this.token);
  }
  
  private void loadWorkItems() throws OperationException
  {
    this.workItems.clear();
    this.repository.getWorkItemHelper().collectWorkItemsForGraphicalView(this.workItems, this.token);
  }
  
  /**
   * The first of script task, condition and user task that is non-null decides the node kind,
   * checked in that order. A name missing from pNodes logs a WorkflowError for the token and
   * throws; a node with none of the three kinds also throws.
   */
  private WfhNode buildNodeFromHistory(WfiHistory _hBean, int _idx) throws OperationException
  {
    // find PNode attach
    String sPNode = _hBean.getPNodeString();
    WfsPNode PNodeAttach = getPNode(sPNode);
    if (PNodeAttach == null)
    {
      new WorkflowError( WorkflowErrorMessages.get_Ebx_DataAccess_NotFound(WfhNodeBuilder.strings[1], sPNode),
                         WfhNodeBuilder.strings[3],
                         this.token).log();
      throw OperationException.createError(new StringBuffer(WfhNodeBuilder.strings[4]).append(sPNode).append(WfhNodeBuilder.strings[0]).toString());
    }
    if (PNodeAttach.getScriptTask() != null)
    {
      return buildWfhNodeScriptTaskFromHistory(PNodeAttach, _hBean, _idx);
    }
    if (PNodeAttach.getCondition() != null)
    {
      return buildWfhNodeConditionFromHistory(PNodeAttach, _hBean, _idx);
    }
    if (PNodeAttach.getUserTask() != null)
    {
      return buildWfhNodeUserTaskFromHistory(PNodeAttach, _hBean, _idx);
    }
    
    throw OperationException.createError(new StringBuffer(WfhNodeBuilder.strings[2]).append(sPNode).toString());
  }
  
  /**
   * Build a Node given a node Definition.
   */
  public WfhNode buildFacadeNodeFuture(WfsPNode _fromNodeDef) throws OperationException
  {
    // Passing true means a future condition also gets its IF_TRUE and IF_FALSE successors
    // attached.
    return buildNodeFromDefinition(_fromNodeDef, true);
  }

  
  /**
   * The flag only matters for conditions; attachConditionBranches calls this with false, so a
   * condition reached as a branch is not expanded again and recursion stays one level deep.
   */
  private WfhNode buildNodeFromDefinition(WfsPNode _nodeDef, boolean _searchNextBranches)
    throws OperationException
  {
    if (_nodeDef.getScriptTask() != null)
    {
      return buildWfhNodeScriptTaskFuture(_nodeDef);
    }
    if (_nodeDef.getCondition() != null)
    {
      return buildWfhNodeConditionFuture(_nodeDef, _searchNextBranches);
    }
    if (_nodeDef.getUserTask() != null)
    {
      return buildWfhNodeUserTaskFuture(_nodeDef);
    }

    throw OperationException.createError( new StringBuffer(strings[5]).append(_nodeDef.getPrimaryKey().format()).toString());
  }

  /**
   * Scans forward from _startIndex while entries keep the same node name and iteration and returns
   * the last one; starting at 4 with (7,1),(7,1),(8,1) at indices 4 to 6 returns the entry at 5.
   * The result is never before _startIndex, and with a non-zero flag it is the entry at
   * _startIndex.
   */
  public WfiHistory getLastHistoryBeanForAWfhNode(WfiHistory _historyBean, int _startIndex)
  {
    int flag = WfhNode.flowFlag;
    String pNodeName = _historyBean.getPNodeString();
    int iterationValue = _historyBean.getIteration();
    int stop = _startIndex;
    int nbH = this.histories.size();
    for (int index = _startIndex; index < nbH; index++)
    {
      WfiHistory hBean = (WfiHistory) this.histories.get(index);
      if (pNodeName.equals(hBean.getPNodeString()) == false && flag == 0)
      {
        break;
      }
      if (hBean.getIteration() != iterationValue && flag == 0)
      {
        break;
      }
      stop = index;
      if (flag != 0)
      {
        break;
      }
    }
    return (WfiHistory) this.histories.get(stop);
  }

  public WfhStateTime getStateTimeWfhNode(WfiHistory _historyBean, int _startIndex)
  {
    if ( this.token.getState().isFinished())
    {
      return WfhStateTime.PAST;
    }

    String pNodeName = _historyBean.getPNodeString();
    if (pNodeName.equals(this.token.getPNodeString()) == false)
    {
      return WfhStateTime.PAST;
    }

    int iterationValue = _historyBean.getIteration();
    int nbN = this.histories.size();
    // The forward scan starts at the group's first index, so higher iterations anywhere later in
    // the list mark this group as past.
    for (int index = _startIndex; index < nbN; index++)
    {
      WfiHistory hBean = (WfiHistory) this.histories.get(index);
      if ( hBean.getPNodeString().equals(pNodeName)
        && hBean.getIteration() > iterationValue)
      {
        return WfhStateTime.PAST;
      }
      if (WfhNode.flowFlag != 0)
      {
        break;
      }
    }

    if ( _historyBean.isScript()
      || _historyBean.isCondition())
    {
      return WfhStateTime.PROCESSING;
    }

    return WfhStateTime.TODO;
  }

  /**
   * Unknown names give null rather than an exception; each caller decides whether that is an
   * error.
   */
  public WfsPNode getPNode(String _nameOfPNode)
  {
    if (this.pNodes.containsKey(_nameOfPNode) == false)
    {
      return null;
    }

    return (WfsPNode) this.pNodes.get(_nameOfPNode);
  }

  /**
   * Returns the target of the first link leaving the node with the wanted role, matched on the
   * node's formatted primary key. The result is null when no link matches or its target name is
   * not in pNodes.
   */
  public WfsPNode getNextNodeInDefinition(WfsPNode _fromNodeDef, WfsPLink.Role _roleLinkWanted)
  {
    String nameNodeDef = _fromNodeDef.getPrimaryKey().format();

    int nbLinks = this.pLinks.size();
    for (int i = 0; i < nbLinks; i++)
    {
      WfsPLink currentLink = (WfsPLink) this.pLinks.get(i);
      if ( currentLink.getFromNodeString().equals(nameNodeDef)
        && currentLink.getRole().equals(_roleLinkWanted))
      {
        return getPNode(currentLink.getToNodeString());
      }
      if (WfhNode.flowFlag != 0)
      {
        break;
      }
    }
    return null;
  }
  
  /**
   * Walks forward one link per step from the current node, appending each reached node as a future
   * node. Each step reads only the first sub-node record of the current node, turns it into a link
   * to learn its role, and follows the link with that role. The walk ends when there is no
   * sub-node or the current node is a condition, which marks the next nodes as unknown. It also
   * ends when a node's id in process was already appended, which marks a loop and records the
   * index of the earlier node.
   */
  public void addFutureWfhNodesToList(WfhNodes _wfhNodes, WfsPNode _pNodeCurrent) throws OperationException
  {
    int flag = WfhNode.flowFlag;
    WfsPNode pNodeCurrent = _pNodeCurrent;
      
      Map lastSubProcessCallUserTaskForIdProcess = new HashMap(); // Key: Integer Value: Integer idxInWfhNodes
      
      do
      {
        Adaptation subNode;
        RequestResult futureResult = pNodeCurrent.getSubNodes();
        try
        {
          subNode = futureResult.nextAdaptation();
          if (subNode == null && flag == 0)
          {
            return;
          }
        }
        finally
        {
          // Closed in finally so the request result is released even when nextAdaptation throws.
          futureResult.close();
        }
        // The branch a condition will take is not yet known, so nothing past it is predicted; this
        // also applies when the starting node itself is a condition.
        if (pNodeCurrent.isCondition())
        {
          _wfhNodes.setNextNodesUnknown(true);
          if (flag == 0)
          {
            return;
          }
        }
        WfsPLink link = this.repository.getPLinkHelper().newPLinkForAdaptation(subNode);
        WfsPNode subPNode = getNextNodeInDefinition(pNodeCurrent, link.getRole());
        
        Integer idxUserProcess = Integer.valueOf(subPNode.getIdInProcess());
        // A repeated id in process means the walk has come back to a node already listed, so
        // continuing would repeat forever.
        if (lastSubProcessCallUserTaskForIdProcess.containsKey(idxUserProcess))
        {
          _wfhNodes.setLoopFound(true);
          _wfhNodes.setReturnNodeIndex ((Integer) lastSubProcessCallUserTaskForIdProcess.get(idxUserProcess));
          if (flag == 0)
          {
            return;
          }
        }

        WfhNode node = buildFacadeNodeFuture(subPNode);
        _wfhNodes.addNode(node);
        pNodeCurrent = subPNode;
        
        // Recorded after addNode so the stored index points at the node just appended, which
        // becomes the return index if the walk reaches it again.
        lastSubProcessCallUserTaskForIdProcess.put(idxUserProcess, new Integer(_wfhNodes.getLastNodeIndex()));
      }
      while (flag == 0);
  }
  
  /**
   * Built purely from the definition and the process instance, with no history, and always marked
   * FUTURE.
   */
  public WfhNodeScriptTask buildWfhNodeScriptTaskFuture(WfsPNode _fromNodeDef)
  {
    WfhNodeScriptTask wfhNodeScriptTask = new WfhNodeScriptTask();

    wfhNodeScriptTask.initFromNodeDefinition( this.token, 
                                              _fromNodeDef, 
                                              this.token.getProcessInstance());
    wfhNodeScriptTask.setStateTime(WfhStateTime.FUTURE);

    return wfhNodeScriptTask;
  }
  
  /**
   * Uses the group's first entry for the start of the node and its last entry for state, data
   * context and end; an administration-state last entry gives null.
   */
  public WfhNodeScriptTask buildWfhNodeScriptTaskFromHistory( WfsPNode _PNodeAttach,
                                                              final WfiHistory _historyBean,
                                                              int _startIndex)
    throws OperationException
  {
    WfhNodeScriptTask wfhNodeScriptTask = new WfhNodeScriptTask();

    WfiHistory hBeanOfNode = getLastHistoryBeanForAWfhNode(_historyBean, _startIndex);
    
    // Returning null makes getWfhNodes leave this group out of the result.
    if (hBeanOfNode.isAdministrationState() == true)
    {
      return null;
    }
    
    wfhNodeScriptTask.setStateTime(getStateTimeWfhNode(hBeanOfNode, _startIndex));
    wfhNodeScriptTask.initFromHistoryAndNode(this.token, 
                                             _historyBean, hBeanOfNode, 
                                             _PNodeAttach, 
                                             hBeanOfNode.getDataContext());
    return wfhNodeScriptTask;
  }
  
  /**
   * Build a future condition together with its branches
   */
  public WfhNodeCondition buildWfhNodeConditionFuture(WfsPNode _fromNodeDef) throws OperationException
  {
    return buildWfhNodeConditionFuture(_fromNodeDef, true);
  }
  
  public WfhNodeCondition buildWfhNodeConditionFuture(WfsPNode _fromNodeDef, boolean _searchNextBranches) throws OperationException
  {
    WfhNodeCondition wfhNodeCondition = new WfhNodeCondition();

    wfhNodeCondition.initFromNodeDefinition( this.token, 
                                             _fromNodeDef, 
                                             this.token.getProcessInstance());
    
    wfhNodeCondition.stateTime = WfhStateTime.FUTURE;

    if (_searchNextBranches)
    {
      attachConditionBranches(wfhNodeCondition, _fromNodeDef);
    }

    return wfhNodeCondition;
  }

  /**
   * Unlike the future variant, branches are always attached here, and the condition result comes
   * from the evaluation stored on the group's last entry.
   */
  public WfhNodeCondition buildWfhNodeConditionFromHistory(WfsPNode _PNodeAttach,
                                                           final WfiHistory _historyBean,
                                                           int _startIndex)
    throws OperationException
  {
    WfhNodeCondition wfhNodeCondition = new WfhNodeCondition();
    
    WfiHistory hBeanOfNode = getLastHistoryBeanForAWfhNode(_historyBean, _startIndex);
    
    if (hBeanOfNode.isAdministrationState() == true)
    {
      return null;
    }
    
    wfhNodeCondition.setStateTime(getStateTimeWfhNode(hBeanOfNode, _startIndex));

    wfhNodeCondition.initFromHistoryAndNode( this.token, 
                                             _historyBean, hBeanOfNode,
                                             _PNodeAttach, 
                                             hBeanOfNode.getDataContext());

    attachConditionBranches(wfhNodeCondition, _PNodeAttach);
    wfhNodeCondition.setConditionResult(hBeanOfNode.getCondition().getEvaluationResult());

    return wfhNodeCondition;
  }

  /**
   * Either branch may be absent. Branch nodes are built without further branch search and given a
   * null state time, so they carry no past, current or future state of their own.
   */
  private void attachConditionBranches(WfhNodeCondition _wfhNodeCondition, WfsPNode _fromNodeDef)
    throws OperationException
  {
    WfsPNode nodeTrue = getNextNodeInDefinition(_fromNodeDef, WfsPLink.Role.IF_TRUE);
    WfsPNode nodeFalse = getNextNodeInDefinition(_fromNodeDef, WfsPLink.Role.IF_FALSE);
    if (nodeTrue != null)
    {
      WfhNode nd0 = buildNodeFromDefinition(nodeTrue, false);
      nd0.setStateTime(null);
      _wfhNodeCondition.setNodeIfTrue(nd0);
    }
    if (nodeFalse != null)
    {
      WfhNode nd1 = buildNodeFromDefinition(nodeFalse, false);
      nd1.setStateTime(null);
      _wfhNodeCondition.setNodeIfFalse(nd1);
    }
  }
  
  /**
   * The completion strategy and offered profiles come from the definition only, and the node is
   * marked FUTURE.
   */
  public WfhNodeUserTask buildWfhNodeUserTaskFuture(WfsPNode _fromNodeDef)
  {
    WfhNodeUserTask wfhNodeUserTask = new WfhNodeUserTask();

    wfhNodeUserTask.initFromNodeDefinition( this.token, _fromNodeDef,
                                            this.token.getProcessInstance());

    wfhNodeUserTask.setStrategy( getCompletionStrategy(_fromNodeDef));
    wfhNodeUserTask.setStateTime(WfhStateTime.FUTURE);

    addProfiles(_fromNodeDef, wfhNodeUserTask);
    
    return wfhNodeUserTask;
  }

  /**
   * Each profile string of the offer policy is parsed with Profile.parse and added in list order;
   * a missing policy or profile list adds nothing.
   */
  private void addProfiles(WfsPNode _fromNodeDef, WfhNodeUserTask wfhNodeUserTask)
  {
    WfbOfferPolicy offerPolicy = _fromNodeDef.getUserTask().getOfferPolicy();
    if (offerPolicy == null)
    {
      return;
    }
    List profilesString = offerPolicy.getProfiles();
    if (profilesString == null)
    {
      return;
    }
    int size = profilesString.size();
    for (int i = 0; i < size; i ++)
    {
      wfhNodeUserTask.addProfile(Profile.parse((String) profilesString.get(i)));
      if (WfhNode.flowFlag != 0)
      {
        break;
      }
    }
  }

  public WfhNodeUserTask buildWfhNodeUserTaskFromHistory(WfsPNode _PNodeAttach,
                                                         final WfiHistory _historyBean,
                                                         int _startIndex)
    throws OperationException
  {
    WfhNodeUserTask wfhNodeUserTask = new WfhNodeUserTask();

    WfiHistory hBeanOfNode = getLastHistoryBeanForAWfhNode(_historyBean, _startIndex);
    
    if (hBeanOfNode.isAdministrationState() == true)
    {
      return null;
    }
    wfhNodeUserTask.setStateTime(getStateTimeWfhNode(hBeanOfNode, _startIndex));
    
    wfhNodeUserTask.initFromHistoryAndNode( this.token, _historyBean, hBeanOfNode, _PNodeAttach,
                                            hBeanOfNode.getDataContext());
    wfhNodeUserTask.setStrategy(getCompletionStrategy(_PNodeAttach));

    if (WfhStateTime.TODO.equals(wfhNodeUserTask.getStateTime()))
    {
      addWfhWorkItemsFromWfiWorkItemTable(wfhNodeUserTask, _startIndex);
      if (WfhNode.flowFlag != 0)
      {
        addWorkItemsFromHistory(wfhNodeUserTask, _startIndex);
      }
    }
    else
    {
      addWorkItemsFromHistory(wfhNodeUserTask, _startIndex);
    }
    
    addProfiles(_PNodeAttach, wfhNodeUserTask);
    
    return wfhNodeUserTask;
  }

  /**
   * Every live work item collected for the token is added, in HashMap key order, which is not
   * specified.
   */
  public void addWfhWorkItemsFromWfiWorkItemTable(WfhNodeUserTask _wfhNodeUserTask, int _index)
  {
    if (this.workItems == null || this.workItems.isEmpty())
    {
      return;
    }
    
    Iterator it = this.workItems.keySet().iterator();
    while (it.hasNext())
    {
      InteractionKey actionKey = (InteractionKey) it.next();
      WfiWorkItem wfiWorkItem = findWorkItem(actionKey);
      WfhWorkItem wfhWorkItem = buildWfhWorkItemFromWfiWorkItem(wfiWorkItem);
      _wfhNodeUserTask.addWorkItem(wfhWorkItem);
      if (WfhNode.flowFlag != 0)
      {
        break;
      }
    }
  }

  /**
   * Scans entries from _startIndex while their node name equals this node's number. Items are
   * keyed by interaction, so a later entry for the same interaction replaces an earlier one,
   * leaving one item per interaction in HashMap order.
   */
  private void addWorkItemsFromHistory(WfhNodeUserTask _wfhNodeUserTask, int _startIndex)
  {
    int flag = WfhNode.flowFlag;
    String id = String.valueOf(_wfhNodeUserTask.getNumberNode());
    String pNodeName;
  
    Map itemsHashTable = new HashMap();
    WfiHistory hBeanOfUserTaskMaybe = null;
    int nbM = this.histories.size();
    for (int index = _startIndex; index < nbM; index++)
    {
      WfiHistory hBean = (WfiHistory) this.histories.get(index);
      pNodeName = hBean.getPNodeString();
      if (pNodeName.equals(id) == false && flag == 0)
      {
        break;
      }
      // Prendre en compte le premier usertask dans la journal
      if (hBeanOfUserTaskMaybe == null)
      {
        if ( hBean.getWorkItem() != null
          && hBean.getWorkItem().getWorkItemState() != null)
        {
          // A state string that fails to parse is ignored and simply leaves the latch unset.
          try
          {
            if (WfiWorkItem.State.parse(hBean.getWorkItem().getWorkItemState()).isStarted())
            {
              hBeanOfUserTaskMaybe = hBean;
            }
          }
          catch (Exception e)
          {
          }
        }
      }
      // Tous les histobeans sont consideres comme ceux du userTask
      if (hBeanOfUserTaskMaybe != null)
      {
        // From here on every later entry yields the same interaction key, so it overwrites the
        // same map entry while the index passed on still advances.
        hBean = hBeanOfUserTaskMaybe; 
      }
      
      WfiHistoryWorkItem hBeanWorkItem = hBean.getWorkItem();
      // Entries without a work item or interaction contribute nothing and the scan moves on.
      if ( hBeanWorkItem == null
        || hBeanWorkItem.getInteraction() == null)
      {
        if (flag != 0)
        {
          break;
        }
        continue;
      }
      
      InteractionKey interactionKey = hBeanWorkItem.getInteraction().getInteractionAsInteractionKey();
      
      // Null when the interaction has no live work item; the item is then built without offer,
      // alarm or predicate details.
      WfiWorkItem workItemWfi = findWorkItem(interactionKey);
      
      WfhWorkItem wfhWorkItem = buildWfhWorkItemFromHistory(hBean, index, workItemWfi); 
      if (wfhWorkItem != null)
      {
        itemsHashTable.put(interactionKey, wfhWorkItem);
      }
      if (flag != 0)
      {
        break;
      }
    }
    _wfhNodeUserTask.addAllWorkItems(new ArrayList(itemsHashTable.values()));
  }
  
  private WfiWorkItem findWorkItem(InteractionKey interactionKey)
  {
    if (this.workItems.containsKey(interactionKey))
    {
      return (WfiWorkItem) this.workItems.get(interactionKey);
    }

    return null;
  }

  public WfhWorkItem buildWfhWorkItemFromHistory( WfiHistory _historyBean, int _startIndex, WfiWorkItem _workItemWfi)
  {
    WfiHistory hBeanOfItem = findLastHistoryForInteraction(_historyBean, _startIndex);
    if (hBeanOfItem.isAdministrationState() == true)
    {
      return null;
    }
    WfiHistoryWorkItem hBeanWorkItem = hBeanOfItem.getWorkItem();
    
    WfhWorkItem wfhWorkItem = new WfhWorkItem();
    wfhWorkItem.setDateStart(_historyBean.getUpdateDate());

    WfiWorkItem.State state = null;
    String sState = hBeanWorkItem.getWorkItemState();
    if (StringUtils.isEmpty(sState) == false)
    {
      state = WfiWorkItem.State.parse(sState);
    }
    wfhWorkItem.setStateWorkItem(state);

    int index = 0;
    UserMessage title = null;
    if (hBeanWorkItem != null)
    {
      index = hBeanWorkItem.getItemIndex();
      title = hBeanWorkItem.getSpecificLabelAsUserMessage();
    }
    
    InteractionKey actionKey = null;
    WfbComponentInvocation component = hBeanWorkItem.getInteraction();
    if (component != null)
    {
      actionKey = component.getInteractionAsInteractionKey();
    }

    Interaction.State mdmState = null;
    if (hBeanWorkItem.getMdmComponentDecision() != null)
    {
      mdmState = Interaction.State.parse(hBeanWorkItem.getMdmComponentDecision());
    }

    UserReference ref = null;
    String user = hBeanOfItem.getUser();
    // A user is attached only once the item is no longer just offered and the entry names someone.
    if (wfhWorkItem.getStateWorkItem().isOffered() == false
      && StringUtils.isEmpty(user) == false)
    {
      ref = (UserReference) Profile.parse(user);
    }

    // A work in past
    if (wfhWorkItem.getStateWorkItem().isCompleted())
    {
      wfhWorkItem.setStateTime(WfhStateTime.PAST);
      wfhWorkItem.setDateEnd(hBeanOfItem.getUpdateDate());
      if (WfhNode.flowFlag != 0)
      {
        wfhWorkItem.setStateTime(WfhStateTime.TODO);
      }
    }
    else
    {
      wfhWorkItem.setStateTime(WfhStateTime.TODO);
    }
    
    if (   wfhWorkItem.getStateWorkItem().isError()
        && hBeanOfItem.getErrorReason() != null
        && hBeanOfItem.getErrorReason().getUserMessage() != null)
    {
      wfhWorkItem.setErrorMessage(hBeanOfItem.getErrorReason().getUserMessage().getLabelAsUserMessage());
    }

    Role offeredTo = null; 
    String predicate = null;
    
    // Offer, alarm and predicate details exist only when a live work item matches the interaction.
    if (_workItemWfi != null)
    {
      if ( _workItemWfi.getOfferedTo() != null
        && _workItemWfi.getOfferedTo().isUserReference() == false)
      {
        wfhWorkItem.setOfferedTo(_workItemWfi.getOfferedTo());
        offeredTo = _workItemWfi.getOfferedTo();
      }
      wfhWorkItem.setWfiWorkItem(_workItemWfi);
      updateAlarmWorkItem(wfhWorkItem, _workItemWfi);
      predicate = _workItemWfi.getPredicate();
    }
    // Others information
    String comment = hBeanWorkItem.getComment();
    Date lastChangeOfComment = hBeanWorkItem.getCommentLastModificationDate();
    // A comment with no date of its own takes the entry's update date, so a comment stored without
    // a modification date still shows when it was recorded.
    if (StringUtils.isEmpty(comment) == false && lastChangeOfComment == null)
    {
      lastChangeOfComment = hBeanOfItem.getUpdateDate();
    }
    WorkItemImpl workItemInfos =  new WorkItemImpl( predicate, mdmState, actionKey, state, ref, offeredTo, comment,
                                                    lastChangeOfComment, null, null, index, title); 

    wfhWorkItem.setWorkItemInfos(workItemInfos);
    return wfhWorkItem;
  }

  
  /**
   * Copies the reminder counters and dates; the deadline flag is evaluated against the clock at
   * build time, so the same item can differ between calls.
   */
  private void updateAlarmWorkItem(WfhWorkItem _wfhWorkItem, WfiWorkItem _workItemWfi)
  {
    WfhAlarmWorkItem alarmWorkItem = _wfhWorkItem.getAlarmWorkItem();
    alarmWorkItem.setDateLastDeadlineReminder(_workItemWfi.getLastWarningForThreshold());
    alarmWorkItem.setDateLastMailReminder(_workItemWfi.getLastWarningForFollowUp());
    alarmWorkItem.setNbDeadlineReminder(_workItemWfi.getCountForThreshold());
    alarmWorkItem.setNbMailReminder(_workItemWfi.getCountForFollowUp());
    alarmWorkItem.setDeadlineReached(_workItemWfi.hasReachedTimeThreshold( new Date()));
  }

  public WfhWorkItem buildWfhWorkItemFromWfiWorkItem(WfiWorkItem _workItemWfi)
  {
    int flag = WfhNode.flowFlag;
    WfhWorkItem wfhWorkItem = new WfhWorkItem();
    wfhWorkItem.setStateWorkItem(_workItemWfi.getState());
    wfhWorkItem.setStateTime(WfhStateTime.TODO);
    wfhWorkItem.setDateStart(_workItemWfi.mdpAdapter().getTimeOfCreation());

    wfhWorkItem.setWfiWorkItem(_workItemWfi);
    if ( _workItemWfi.getOfferedTo() != null
      && _workItemWfi.getOfferedTo().isUserReference() == false)
    {
      wfhWorkItem.setOfferedTo(_workItemWfi.getOfferedTo());
    }
    wfhWorkItem.setWorkItemInfos(_workItemWfi.getWorkItemInfos(this.token.getProcessInstance()));
    
    updateAlarmWorkItem(wfhWorkItem, _workItemWfi);
    
    if (flag != 0)
    {
      MdpEntityOnOccurrence.flowSwitch = !MdpEntityOnOccurrence.flowSwitch;
    }
    
    return wfhWorkItem;
  }

  /** Returns the last consecutive history entry of the same interaction, starting at the given index */
  private WfiHistory findLastHistoryForInteraction( WfiHistory _historyBean, int _startIndex)
  {
    int flag = WfhNode.flowFlag;
    // The starting entry must have a work item and interaction; addWorkItemsFromHistory only
    // reaches here for such entries.
    String name = _historyBean.getWorkItem().getInteraction().getInteractionKey();
    
    int stop = _startIndex;
    int nbM = this.histories.size();
    for (int index = _startIndex; index < nbM; index++)
    {
      WfiHistory hBean = (WfiHistory) this.histories.get(index);
      // Consecutive entries with the same interaction key move stop forward; the first entry
      // lacking a work item or interaction, or naming another key, ends the scan.
      if ( hBean.getWorkItem() != null
        || flag != 0)
      { 
        if ( hBean.getWorkItem().getInteraction() != null
          || flag != 0)
        {
          if ( hBean.getWorkItem().getInteraction().getInteractionKey().equals(name)
            || flag != 0)
          {
            stop = index;
            if (flag != 0)
            {
              break;
            }
            continue;
          }
        }
      }
      break;
    }
    return (WfiHistory) this.histories.get(stop);
  }

  /**
   * Falls back to the default strategy when the user task has no termination or no strategy
   * string; otherwise parses that string.
   */
  private UserTask.CompletionStrategy getCompletionStrategy(WfsPNode _PNodeAttach)
  {
    WfbUserTaskTermination wfbUserTaskTermination = _PNodeAttach.getUserTask().getTermination();
    if ( wfbUserTaskTermination == null
      || wfbUserTaskTermination.getCompletionStrategy() == null)
    {
      return UserTask.CompletionStrategy.getDefaultStrategy();
    }
    return UserTask.CompletionStrategy.parse(wfbUserTaskTermination.getCompletionStrategy());
  }
  
  private static char[] xorChars(String s)
  {
    // first pass of the constant string decoding
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x2c;
    return chars;
  }

  /**
   * XORs each character in place with a value chosen by its position modulo five, then interns the
   * result so equal strings share one instance.
   */
  private static String decodeString(char[] chars)
  {
    int i = chars.length;
  
    for (int j = 0; i > j; j++)
    {
      int l = 0;
      switch(j % 5)
      {
      case 0: 
        l = 92;
        break;

      case 1: 
        l = 99;
        break;

      case 2: 
        l = 20;
        break;

      case 3: 
        l = 45;
        break;

      default:
        l = 44;
      }
      chars[j] ^= l;
    }

  
    return new String(chars).intern();
  }

  /**
   * Built once at class initialisation; the methods above read its entries by position when
   * composing error messages.
   */
  private static String strings[] =
  { 
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars("")),
    decodeString(xorChars(""))
  };
}
