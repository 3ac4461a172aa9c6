/*
 * Decides whether the associate-service action appears for a data model element. Checks run in
 * order and the first match decides. The action is hidden when the service is forbidden on the
 * home, the adaptation is not a table occurrence, the home is a version, the model has no
 * services, the element is the root, or the model forbids it for the session. After that, tables
 * are enabled, nodes under a table and complex nodes are hidden, and any other node is enabled.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final  class AssociateServicePermissions extends AbstracDMAServicePermissions
{ 
    @Override
    public ActionPermission getPermission( SchemaNode node, Adaptation adaptation, Session session)
    {
        if( this.isServiceForbiddenOnHome( adaptation))
            return ActionPermission.getHidden( );

        if( !adaptation.isTableOccurrence( ))
            return ActionPermission.getHidden( );

        final AdaptationHome home = adaptation.getHome( );
        
        if( home.isVersion( ))
            return ActionPermission.getHidden( );   
      
        // The element and its model are read only once the adaptation-level checks have passed.
        final DmpElement node2 = DmpFactory.newElementForRead( adaptation);
        DmpModel datamodel = node2.getDataModel( );
              
        if( datamodel.getServices( ).isEmpty( ))
            return ActionPermission.getHidden( );

        if( node2.isRoot( ))
            return ActionPermission.getHidden( );

        if( isServiceForbiddenOnDataModel( adaptation, session))
            return ActionPermission.getHidden( );
       
        // Tables are tested before isUnderTable and isComplex, so a table is enabled even when it
        // is complex or nested.
        if( node2.isTable( ))
            return ActionPermission.getEnabled( );
        
        if( node2.isUnderTable( ))
            return ActionPermission.getHidden( );
         
        if( node2.isComplex( ))
            return ActionPermission.getHidden( );
        
        return ActionPermission.getEnabled( );

    }
}
