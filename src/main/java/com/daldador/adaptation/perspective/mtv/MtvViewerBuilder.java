/*
 * Chooses and builds the row source for one hierarchy dimension level. The constructor gathers the
 * level's nodes with an access rule checker and formats the level path. getMtvPolicy picks the SQL
 * request policy when every dimension level's table is external, and the hierarchical policy
 * otherwise. The caller then uses buildFromSQLRequest or buildFromHierarchy to get an MtvViewer
 * over the matching result.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.AccessRuleChecker;
import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HriHierarchy;
import com.daldador.adaptation.perspective.hierarchy.HriNode;

import java.util.Locale;

public class MtvViewerBuilder
{
  private final Adaptation adaptation;
  private final SessionImpl session;
  private final AccessRuleChecker policy;
  private final String formattedPath;
  private final MtvLevelNodes queryContext;
  
  public MtvViewerBuilder(HriDimensionLevel level, Adaptation adaptation, SessionImpl session)
  {
    this.adaptation = adaptation;
    this.session = session;
    Locale locale = session.getLocale();
    // The same checker is passed both to the level node collection and to the hierarchy result,
    // which uses it for cell visibility.
    this.policy = new AccessRuleChecker(false, session);
    this.queryContext = new MtvLevelNodes(level, this.policy, this.adaptation, locale);
    this.formattedPath = level.getPath().formatMinimum();
  }
  
  public MtvPolicy getMtvPolicy()
  {
    if (this.queryContext.isAllDimensionLevelTableExternal()) {
      return MtvPolicy.REQUEST_POLICY;
    }
    return MtvPolicy.HIERARCHICAL_POLICY;
  }
  
  public MtvViewer buildFromSQLRequest(SessionImpl requestSession)
  {
    MtvQueryBuilder queryBuilder = new MtvQueryBuilder(this.queryContext);
    ResultSetResult result = queryBuilder.buildRequest();
    return new MtvViewer(this.formattedPath, this.queryContext, result, this.adaptation, this.session);
  }
  
  public MtvViewer buildFromHierarchy(HriHierarchy hierarchy, SessionImpl requestSession)
  {
    HriNode rootMember = hierarchy.getRootMember();
    // Member indexes are refreshed before the walk because findNextTarget steps to siblings
    // through getMemberIndex.
    hierarchy.refreshMemberIndex();
    MtvResultByHierarchy hierarchyResult = new MtvResultByHierarchy(rootMember, this.policy, requestSession, this.adaptation);
    return new MtvViewer(this.formattedPath, this.queryContext, hierarchyResult, this.adaptation, this.session);
  }
}
