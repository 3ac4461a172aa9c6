package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Session;

/**
 *	Entité de persistance d'un enregistrement de la table des subscribers.
 */
final
class SubscriberEntity
extends MdpEntityOnOccurrence
{

    protected final static
    SubscriberEntity forAdaptation(Adaptation record)
    {
        final SubscriberEntity entity = new SubscriberEntity();
        entity.mdpAdapter().initForRead( record );
        return entity;
    }

    protected final static
    SubscriberEntity forValueContext(ValueContext context)
    {
        final SubscriberEntity entity = new SubscriberEntity();
        entity.mdpAdapter().initForRead( context );
        return entity;
    }

    protected static
    SubscriberEntity create(Adaptation table, Session session, String id)
    {
        final SubscriberEntity entity = new SubscriberEntity();
        entity.mdpAdapter().initForCreate( table, true, session );
        entity.mdpAdapter().setValue( id, EvbPaths._Root_EvbSubscriber._Id );
        return entity;
    }

    /**
     *	Instancié uniquement par les fonctions d'accès statiques de cette classe
     */
    private
    SubscriberEntity()
    {
        super( EvbPaths._Root_EvbSubscriber.getPathInSchema() );
    }

    protected final
    Module getModule()
    {
        final ModuleName name = ModuleName.forString( mdpAdapter().getString( EvbPaths._Root_EvbSubscriber._ModuleName ) ); 
        return VM.moduleHome.findModuleOrNull( name );
    }

    protected final
    String getId()
    {
        return mdpAdapter().getString( EvbPaths._Root_EvbSubscriber._Id );
    }

    protected final
    LabelDescription getDocumentation()
    {
        return (LabelDescription) mdpAdapter().get( EvbPaths._Root_EvbSubscriber._Documentation );
    }

    protected final
    EvbStatus getStatus()
    {
        return EvbStatus.forCode( mdpAdapter().getString( EvbPaths._Root_EvbSubscriber._Status ) );
    }

    protected final
    boolean isRegistered()
    {
        return mdpAdapter().get_boolean( EvbPaths._Root_EvbSubscriber._IsRegistered );
    }

    protected final
    void updateFrom(EvbSubscriberContext context)
    {
        final LabelDescription doc = new LabelDescription();
        doc.setLocalizedDocumentationsForEBXLocales(
            context.getSubscriber().getLabel(),
            context.getSubscriber().getDescription()
            );
        mdpAdapter().setValue( doc, EvbPaths._Root_EvbSubscriber._Documentation );
        mdpAdapter().setValue( context.getTopic().getClass().getName(), EvbPaths._Root_EvbSubscriber._ClassName );
        mdpAdapter().setValue( context.getModule().getModuleName().getStringName(), EvbPaths._Root_EvbSubscriber._ModuleName );
        mdpAdapter().setValue( context.getStatus().getCode(), EvbPaths._Root_EvbSubscriber._Status ); 
    }

}
