/*
 * Builds a default hierarchy definition for a table and decides whether a schema node can be shown
 * as a hierarchy. The default definition comes from the home's table view factory and is then
 * bound to a schema key, an owner and a table path, with localized default texts. The
 * permission-aware check runs in order: the plain structural test, then the session's view
 * permission on the node, then it builds the dimension root level, expands it if needed and looks
 * for one first-level child the session may see. All methods are static and keep no state.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.preferences.HierarchyDefinition;

import java.util.Iterator;

public final class HierarchyHelper
{
  public static HierarchyDefinition getDefaultHierarchyDefinitionForTable( UserReference userReference,String schemaKey,AdaptationTable adaptationTable,Adaptation adaptation,SessionImpl sessionImpl )
  {
    // The definition is obtained for the given session; schema key, owner and table path are set
    // on it afterwards, so the returned object is tied to this table and user.
    final HierarchyDefinition hierarchyDefinition=AdaptationHomeBridge.basicGetHome( adaptation.getHome() ).getTableViewFactory().getHierarchyDefinitionForDefault( sessionImpl );
    hierarchyDefinition.setSchemaKey( schemaKey );
    hierarchyDefinition.setOwner( userReference );
    hierarchyDefinition.setTablePath( adaptationTable.getTablePath() );
    final LabelDescription labelDescription=new LabelDescription();
    // The same default label and description messages are set for every locale known to the VM
    // localization.
    labelDescription.setLocalizedDocumentations( VM.getLocalization().getLocales(), EbxMessages.get_Hierarchy_Default_Label(),EbxMessages.get_Hierarchy_Default_Description() );
    hierarchyDefinition.setDocumentation( labelDescription );
    return hierarchyDefinition;
  }

  public static boolean isHierarchisable( TNode node,Adaptation adaptation )
  {
    if( node==null )
    {
      return false;
    }

    if( !node.isTableNode() )
    {
      return false;
    }

    SchemaName schemaName=node.getSchema().getSchemaName();
    // Tables of the access rights schema are never hierarchisable; the schema names are compared
    // by reference with ==, not with equals.
    if( AccessRightsSchemaDefinition.getSchemaName()==schemaName )
    {
      return false;
    }

    // For any other table node the decision is left to the dimension node of the table's
    // occurrence root.
    return node.getOccurrenceRootNode().getDimensionNode().isHierarchisable( adaptation );
  }

  public static boolean isHierarchisableCheckingAccessPermissionOnfirstLevels( TNode node,Adaptation adaptation,Session session )
  {
    if( !isHierarchisable( node,adaptation ))
    {
      return false;
    }

    // The cast requires the session to be a SessionImpl; any other Session implementation raises
    // ClassCastException.
    SessionImpl sessionImpl=(SessionImpl)session;
    if( !sessionImpl.getPermissionsImpl().isNodeViewAllowed( node,adaptation ))
    {
      return false;
    }

    TNodeRootForOccurrence rootNode=node.getOccurrenceRootNode();
    HriDimensionFactory factory=new HriDimensionFactory( rootNode,adaptation );
    HriDimensionLevel rootLevel=factory.buildLevelRoot();
    // Child levels are only listed once the root level is expanded, so expansion is forced before
    // iterating.
    if( !rootLevel.isExpanded() )
    {
      factory.expandLevel( rootLevel );
    }



    Iterator it;


    it=rootLevel.childIterator();
    while( it.hasNext() )
    {
      HriDimensionLevel lev=(HriDimensionLevel)it.next();
      
      // Returns on the first child level not hidden for the session; if every child level is
      // hidden, or there is none, the node is reported as not hierarchisable.
      if( !lev.getAccessPermission( session ).isHidden() )
      {
        return true;
      }
    }



    return false;
  }

}
