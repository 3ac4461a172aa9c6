/*
 * Holds one chain of dimension levels and a member tree built over it, and exposes build-mode
 * switching, member lookup, expansion, filtering and text search on that tree. Each constructor
 * sets pagination first, then applies a build mode and keeps the result as initialBuildMode, which
 * resetBuildMode returns to. Each lookup uses a new MemberLookup, and the two single-member
 * getMember methods refresh the tree once and retry on a miss. The static methods wrap
 * NodeActionPermissions, turning any exception into a logged error and a disabled permission, or
 * pair a Procedure with the AdaptationHome it runs in.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.mtv.MtvFactory;
import com.daldador.adaptation.perspective.mtv.MtvViewer;
import com.daldador.adaptation.xpath.XPathPredicateInterface;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.SearchFilterContext;
import com.daldador.adaptation.xpath.filters.TextSearchToolFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.preferences.HierarchyDefinition;

import java.util.List;
import java.util.Locale;

public final class HriHierarchy
{
  private final HriDimensionLevel dimensionLevel;
  /**
   * Created during field initialization, so it receives this before the constructor body assigns
   * dimensionLevel, locale and buildMode.
   */
  private final HierarchyTreeState memberTree = new HierarchyTreeState(this);
  private final Locale locale;
  /**
   * The mode in force right after construction, and the one resetBuildMode and disablePrunedMode
   * go back to.
   */
  private final HriBuildMode initialBuildMode;
  /**
   * The current mode; it is never null after construction, because applyBuildMode replaces null
   * with CLASSIC.
   */
  private HriBuildMode buildMode;
  /**
   * Built once at class load; entries 0 and 3 become user-facing error texts, while 1 and 2 are
   * prefixes for kernel log entries.
   */
  private static final String errorMessages[] = {
    decodeStrings(xorChars("")), decodeStrings(xorChars("")), decodeStrings(xorChars("")), decodeStrings(xorChars(""))
  };

  /**
   * Uses a pagination of 100.
   */
  public HriHierarchy(AdaptationTable adaptationtable, String s)
  {
    this(adaptationtable, s, 100);
  }

  public HriHierarchy(AdaptationTable adaptationtable, String s, int i)
  {
    // Passes no session to the dimension lookup.
    dimensionLevel = HriDimensionHelper.getDimension(adaptationtable, s, null);
    locale = VM.getLocalization().getDefaultLocale();
    setPagination(i);
    // buildMode has not been assigned yet and is still null here, so applyBuildMode falls back to
    // CLASSIC and this constructor always starts, and resets, in CLASSIC.
    applyBuildMode(buildMode, true);
    initialBuildMode = buildMode;
  }

  /**
   * Used by HriHierarchyFactory with a caller-chosen locale and mode; a null mode becomes CLASSIC,
   * and the flag is passed on to memberTree.setBuildMode.
   */
  protected HriHierarchy(HriDimensionLevel hridimensionlevel, Locale locale1, HriBuildMode hribuildmode, int i, boolean flag)
  {
    dimensionLevel = hridimensionlevel;
    locale = locale1;
    setPagination(i);
    applyBuildMode(hribuildmode, flag);
    initialBuildMode = buildMode;
  }

  protected HierarchyTreeState getMemberTree()
  {
    return memberTree;
  }

  public final AdaptationTable getTabularView(HierarchyDefinition hierarchydefinition, MtvViewer mtvviewer)
  {
    MtvFactory mtvfactory = new MtvFactory(hierarchydefinition, mtvviewer);
    return mtvfactory.createView();
  }

  public void setPagination(int i)
  {
    memberTree.setPagination(i);
  }

  public void setPrunedMode()
  {
    setBuildMode(HriBuildMode.PRUNED);
  }

  public void resetBuildMode()
  {
    setBuildMode(initialBuildMode);
  }

  /**
   * If the initial mode was not PRUNED, this restores it and returns while controlFlag is 0; if
   * the initial mode was PRUNED, it switches to CLASSIC instead. For example, initial CLASSIC and
   * current PRUNED gives CLASSIC through the reset, and initial PRUNED gives CLASSIC through the
   * final call.
   */
  public void disablePrunedMode()
  {
    if(initialBuildMode != HriBuildMode.PRUNED)
    {
      resetBuildMode();
      if(HrsDimensionLink.controlFlag == 0)
        return;
    }
    setBuildMode(HriBuildMode.CLASSIC);
  }

  protected void setBuildMode(HriBuildMode hribuildmode)
  {
    applyBuildMode(hribuildmode, true);
  }

  /**
   * The flag goes unchanged to the member tree; setBuildMode always passes true.
   */
  protected void applyBuildMode(HriBuildMode hribuildmode, boolean flag)
  {
    if(hribuildmode == null)
      hribuildmode = HriBuildMode.CLASSIC;
    buildMode = hribuildmode;
    memberTree.setBuildMode(buildMode, locale, flag);
  }

  public void refreshMemberIndex()
  {
    memberTree.refreshMemberIndex();
  }

  /**
   * Records the current build mode and the formatted dimension reference together with the member
   * index state.
   */
  public HriSavedState pushState()
  {
    return memberTree.getMemberIndex().pushState(getMode(), getCurrentDimensionReference());
  }

  public void setSavedState(HriSavedState hrisavedstate)
  {
    memberTree.getMemberIndex().setSavedState(hrisavedstate);
  }

  /**
   * Large tables always get CLASSIC; otherwise PRUNED is chosen only when the level has a
   * predicate spec. The constructors do not consult this method.
   */
  public HriBuildMode getDefaultBuildMode()
  {
    if(AdaptationTableBridge.isLargeTable(dimensionLevel.getTable()))
      return HriBuildMode.CLASSIC;
    // Same as predicateSpec == null ? CLASSIC : PRUNED.
    return !(dimensionLevel.getPredicateSpec() != null) ? HriBuildMode.CLASSIC :
      HriBuildMode.PRUNED;
  }

  public String getCurrentDimensionReference()
  {
    return HriDimensionHelper.getCheckedDimensionPath(dimensionLevel).format();
  }

  public HierarchyDimensionLevel getDimension()
  {
    return dimensionLevel;
  }

  /**
   * A recursive-terminal level hands over to its next level, and filters and searches act on the
   * level returned here. searchTargetLevelMembers casts the result to HriDimensionLevel.
   */
  public HierarchyDimensionLevel getTargetLevel()
  {
    return dimensionLevel.isRecursiveTerminal() ? dimensionLevel.getNextLevel() :
      dimensionLevel;
  }

  /**
   * Calls the per-level check on every level of the chain, so it updates view counts as a side
   * effect and does not only report obsolescence.
   */
  public boolean isObsoleteAndUpdate()
  {
    return checkObsolete(dimensionLevel);
  }

  public HierarchyDimensionLevel getDimensionLevelFromReference(String s)
  {
    return dimensionLevel.visitLevelForDimensionReference(s);
  }

  protected void ping()
  {
    hashCode();
  }

  public HriNode getRootMember()
  {
    return memberTree.getRootMember();
  }

  /**
   * The obsolescence result is discarded; the call is made for its view-count updates after the
   * rebuild.
   */
  public void refreshTree()
  {
    memberTree.refreshTree();
    isObsoleteAndUpdate();
  }

  /**
   * A null path gives null without touching the tree. Each miss costs a full refreshTree before
   * the single retry, and null is still returned if the member is absent after the refresh.
   */
  public HriNode getMember(HriPath hripath)
  {
    if(hripath == null)
      return null;
    HriNode hrinode = (new MemberLookup(this)).findMember(hripath);
    if(hrinode == null)
    {
      refreshTree();
      hrinode = (new MemberLookup(this)).findMember(hripath);
    }
    return hrinode;
  }

  /**
   * Looks up the first tree position of the record and follows the same refresh-and-retry rule as
   * the path lookup.
   */
  public HriNode getMember(Adaptation adaptation)
  {
    if(adaptation == null)
      return null;
    HriNode hrinode = (new MemberLookup(this)).findFirstMemberForOccurrence(adaptation);
    if(hrinode == null)
    {
      refreshTree();
      hrinode = (new MemberLookup(this)).findFirstMemberForOccurrence(adaptation);
    }
    return hrinode;
  }

  /**
   * Unlike getMember, neither getMembers overload refreshes the tree when nothing is found; this
   * one passes true as the flag.
   */
  public List getMembers(Adaptation adaptation)
  {
    MemberLookup memberlookup = new MemberLookup(this);
    return memberlookup.getMembersForOccurrence(adaptation, true);
  }

  public List getMembers(Adaptation adaptation, boolean flag)
  {
    MemberLookup memberlookup = new MemberLookup(this);
    return memberlookup.getMembersForOccurrence(adaptation, flag);
  }

  public List searchMembers(Adaptation adaptation)
  {
    MemberLookup memberlookup = new MemberLookup(this);
    return memberlookup.getMembersWithState(adaptation);
  }

  public HriNode positionHierarchyGivenAPath(HriPath hripath)
  {
    MemberLookup memberlookup = new MemberLookup(this);
    return memberlookup.findMemberByPath(hripath);
  }

  public void openRecursive(HriNode hrinode)
  {
    hrinode.recurseOpen(this);
  }

  public void collapseRecursive(HriNode hrinode)
  {
    hrinode.recurseCollapse(this);
  }

  public void expandAll()
  {
    memberTree.expandAll(getRootMember());
  }

  /**
   * getMember may refresh the tree before expandAll runs on the node it returns.
   */
  public HriNode expandBranch(HriPath hripath)
  {
    HriNode hrinode = getMember(hripath);
    memberTree.expandAll(hrinode);
    return hrinode;
  }

  protected void onTreeCreated()
  {
  }

  /**
   * Logs prefix 2 plus the node, and returns a disabled permission that carries message 3.
   */
  private static ActionPermission getNodeErrorPermission(HriNode hrinode, Exception exception)
  {
    VM.log.kernelError(errorMessages[2] + hrinode + "", exception);
    return ActionPermission.getDisabled(UserMessage.createError(errorMessages[3]));
  }

  /**
   * The variant for cases with no node: it logs prefix 1 and returns message 0.
   */
  private static ActionPermission getErrorPermission(Exception exception)
  {
    VM.log.kernelError(errorMessages[1], exception);
    return ActionPermission.getDisabled(UserMessage.createError(errorMessages[0]));
  }

  /**
   * Each permission wrapper below delegates to NodeActionPermissions and catches any Exception, so
   * callers always get a permission object back, a disabled one on failure, rather than an
   * exception.
   */
  public static ActionPermission getActionPermissionToAttachNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToAttach(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToAttachNode(HriNode hrinode, HriNode hrinode1, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToAttachTo(hrinode, hrinode1, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToCreateNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToCreate(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToDeleteNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToDelete(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToDetachNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToDetach(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToDuplicateNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToDuplicate(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToExportNode(HriNode hrinode, TNode tnode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToExport(hrinode, tnode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  /**
   * There is no node here, so failures take the node-less error path.
   */
  public static ActionPermission getActionPermissionToMoveLeaves(HriHierarchy hrihierarchy, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveLeaves(hrihierarchy, sessionimpl);
    }
    catch(Exception exception)
    {
      return getErrorPermission(exception);
    }
  }

  public static ActionPermission getActionPermissionToMoveNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMove(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToMoveUpNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveUp(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToMoveDownNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveDown(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToMoveToPositionNode(HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveToPosition(hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getActionPermissionToMoveNode(HriNode hrinode, HriNode hrinode1, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveTo(hrinode, hrinode1, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  /**
   * On failure the log names the target node, not the nodes in the list.
   */
  public static ActionPermission getActionPermissionToMoveNode(List list, HriNode hrinode, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getPermissionToMoveAll(list, hrinode, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  public static ActionPermission getLevelActionPermissionToCreateNode(HriDimensionLevel hridimensionlevel, HriNode hrinode, CfContent cfcontent, SessionImpl sessionimpl)
  {
    try
    {
      return NodeActionPermissions.getLevelPermissionToCreate(hridimensionlevel, hrinode, cfcontent, sessionimpl);
    }
    catch(Exception exception)
    {
      return getNodeErrorPermission(hrinode, exception);
    }
  }

  /**
   * getHomeForHriProcedure takes the destination or parent first and the node acted on second;
   * move and attach pass (target, node), and delete and detach pass (node.getParent(), node).
   */
  public static HriProcedure getMoveProcedure(HriNode hrinode, HriNode hrinode1)
  {
    Procedure procedure = HriProcedureHelper.getMoveProcedure(hrinode, hrinode1);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode1, hrinode);
    return new HriProcedure(procedure, adaptationhome);
  }

  /**
   * An empty list gives an HriProcedure with a null procedure and a null home. Otherwise only the
   * first listed node and the target decide the home.
   */
  public static HriProcedure getMassMoveProcedure(List list, HriNode hrinode)
  {
    if(list.size() == 0)
      return new HriProcedure(null, null);
    Procedure procedure = HriProcedureHelper.getMultiMoveProcedure(list, hrinode);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode, (HriNode)list.get(0));
    return new HriProcedure(procedure, adaptationhome);
  }

  public static HriProcedure getDeleteProcedure(HriNode hrinode)
  {
    Procedure procedure = HriProcedureHelper.getDeleteProcedure(hrinode);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode.getParent(), hrinode);
    return new HriProcedure(procedure, adaptationhome);
  }

  /**
   * An empty list gives null procedure and home; otherwise the home comes from the first node and
   * its parent only.
   */
  public static HriProcedure getMassDeleteProcedure(List list)
  {
    if(list.size() == 0)
      return new HriProcedure(null, null);
    Procedure procedure = HriProcedureHelper.getMultiDeleteProcedure(list);
    HriNode hrinode = (HriNode)list.get(0);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode.getParent(), hrinode);
    return new HriProcedure(procedure, adaptationhome);
  }

  public static HriProcedure getAttachmentProcedure(HriNode hrinode, HriNode hrinode1)
  {
    Procedure procedure = HriProcedureHelper.getAttachProcedure(hrinode, hrinode1);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode1, hrinode);
    return new HriProcedure(procedure, adaptationhome);
  }

  /**
   * Detaching uses the node-delete procedure, while getDeleteProcedure uses the plain delete
   * procedure.
   */
  public static HriProcedure getDetachmentProcedure(HriNode hrinode)
  {
    Procedure procedure = HriProcedureHelper.getNodeDeleteProcedure(hrinode);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode.getParent(), hrinode);
    return new HriProcedure(procedure, adaptationhome);
  }

  public static HriProcedure getAttachmentProcedureStrictly(List list, HriNode hrinode)
  {
    if(list.size() == 0)
      return new HriProcedure(null, null);
    Procedure procedure = HriProcedureHelper.getMultiAttachProcedure(list, hrinode);
    AdaptationHome adaptationhome = HriProcedureHelper.getHomeForHriProcedure(hrinode, (HriNode)list.get(0));
    return new HriProcedure(procedure, adaptationhome);
  }

  /**
   * The home comes from the newly created record itself, not from any tree node.
   */
  public HriProcedure getAttachMemberProcedureAfterCreated(Adaptation adaptation, HriNode hrinode)
  {
    Procedure procedure = HriProcedureHelper.getOrphanAttachProcedure(this, adaptation, hrinode);
    AdaptationHome adaptationhome = adaptation.getHome();
    return new HriProcedure(procedure, adaptationhome);
  }

  protected void onTreeRefreshed()
  {
  }

  /**
   * The filter is set on the target level, not on the root dimension, and the tree is then
   * rebuilt.
   */
  public void setTargetTableFilterAndRefreshTree(XPathPredicateInterface xpathpredicateinterface)
  {
    setSpecificFilter(xpathpredicateinterface);
    refreshTree();
  }

  /**
   * Forces PRUNED mode, then composes a text-search filter over the table's occurrence root with
   * the target level's current filter, and refreshes. Each call pipes onto whatever filter is
   * already set, so repeated searches stack unless the filter is reset with setSpecificFilter
   * first.
   */
  public void searchTargetLevelMembers(List list, String s, boolean flag)
  {
    setBuildMode(HriBuildMode.PRUNED);
    SchemaNode schemanode = dimensionLevel.getTableSchemaNode().getTableOccurrenceRootNode();
    DisplayPolicyImpl displaypolicyimpl = DisplayPolicyFactory.getPolicyForLocale(locale);
    // The search context uses the target level's instance and the flag passed in by the caller.
    SearchFilterContext searchfiltercontext = new SearchFilterContext(((HriDimensionLevel)getTargetLevel()).getInstance(), displaypolicyimpl, locale, flag);
    TextSearchToolFilter textsearchtoolfilter = new TextSearchToolFilter(schemanode, list, s, searchfiltercontext);
    setSpecificFilter(PipeFilter.createFilter(getTargetLevel().getSpecificFilter(), textsearchtoolfilter));
    refreshTree();
  }

  public void setSpecificFilter(AdaptationFilter adaptationfilter)
  {
    getTargetLevel().setSpecificFilter(adaptationfilter);
  }

  protected void onFilterChanged()
  {
  }

  public HriBuildMode getMode()
  {
    return buildMode;
  }

  /**
   * While controlFlag is 0 the loop walks to the end of the chain through getNextLevel and does
   * not stop at the first obsolete level, so every level's check and view-count update runs. The
   * result is true if any level reported obsolete.
   */
  private boolean checkObsolete(HriDimensionLevel hridimensionlevel)
  {
    int i = HrsDimensionLink.controlFlag;
    boolean flag = false;
    do
    {
      if(hridimensionlevel == null)
        break;
      if(hridimensionlevel.isObsoleteAndUpdateViewCount())
        flag = true;
      hridimensionlevel = hridimensionlevel.getNextLevel();
    } while(i == 0);
    return flag;
  }

  public String toString()
  {
    return "" + dimensionLevel.toString() + "\n" + memberTree.toString();
  }

  /**
   * The cast holds, because getDimension returns the HriDimensionLevel field.
   */
  public boolean isPruneModeEnabled()
  {
    HierarchyDimensionLevel hierarchydimensionlevel = getDimension();
    return ((HriDimensionLevel)hierarchydimensionlevel).isPruneModeEnabled();
  }

  /**
   * A one-character string has its character XORed with 'f'; longer strings are returned as their
   * char array unchanged.
   */
  private static char[] xorChars(String s)
  {
    char ac[] = s.toCharArray();
    if(ac.length < 2)
      ac[0] = (char)(ac[0] ^ 'f');
    return ac;
  }

  /**
   * XORs each character in place with a key chosen by index mod 5 (0→114, 1→48, 2→89, 3→50, 4→102;
   * index 7 gives 7 mod 5 = 2, so 89), then interns the result. The array passed in is changed in
   * place.
   */
  private static String decodeStrings(char ac[])
  {
    int i = 0;
    for(int j = ac.length; i < j; i++)
    {
      int index = i;
      char[] chars = ac;
      chars[index] = (char)(chars[index] ^ (!(i % 5 == 0) ? !(i % 5 == 1) ? !(i % 5 == 2) ? !(i % 5 == 3) ? 102 : 50 : 89 : 48 : 114));
    }

    return (new String(ac)).intern();
  }
}
