package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbRegistry;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.service.UIService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *	Ce servlet effectue le dispatch vers les services UI selon le paramètre de la requête
 */
public final
class EvbServiceDispatcher extends HttpServlet
{

    /**
     *	Classe de service permettant de supprimer les subscribers sélectionnés
     */
    static final
    class SubscriberDeleteService
    extends UIService
    {
        private
        boolean hasErrors = false;

        private
        SubscriberDeleteService(HttpServletRequest request)
        {
            super( request );
        }

        @Override
        protected final
        void handleResponse()
        throws IOException
        {
            for( Adaptation occurrence : getSelectedAdaptations( getContext() ) )
            {
                final SubscriberEntity subscriber = SubscriberEntity.forAdaptation( occurrence );
                if( EvbRegistry.getRegistry().getSubscriberForID( subscriber.getId() ) != null )
                {
                    // Un subscriber encore présent dans le registre ne peut pas être supprimé.
                    getValidationContext().addGlobalError( CoreMessages.get_EventBroker_Subscriber_CannotDelete( subscriber.getId() ) );
                    hasErrors = true;
                    continue;
                }
                deleteSubscriber( subscriber );
            }
            if( ! hasErrors ) endService();
        }

        private final
        void deleteSubscriber(SubscriberEntity subscriber)
        {
            try
            {
                final Procedure p = new DeleteSubscriberProcedure( this, subscriber );
                AdaptationHome home = getContext().getCurrentHome();
                ProgrammaticService ps = ProgrammaticService.createForSession( SessionImpl.createSessionForSystem( home.getRepository() ), home );
                ps.execute( p );
            }
            catch( Throwable thrown )
            {
                throw rethrowUnchecked( thrown );
            }
        }

        // Relance toute exception, y compris contrôlée, sans avoir à la déclarer
        @SuppressWarnings("unchecked")
        private static
        <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
        throws T
        {
            throw (T) thrown;
        }

    }

    /**
     *	Classe de service permettant de modifier le statut des subscribers sélectionnés
     *	@see Selon la valeur de statut passée au constructeur, on active ou désactive les subscribers
     */
    private static final
    class SubscriberStatusService
    extends UIService
    {
        private final
        EvbStatus status;

        private
        boolean hasErrors = false;

        private
        SubscriberStatusService(HttpServletRequest request, EvbStatus status)
        {
            super( request );
            this.status = status;
        }

        @Override
        protected final
        void handleResponse()
        throws IOException
        {
            final EvbManagerFactory manager = EvbManagerFactory.getInstance();
            for( EvbSubscriberContext sub : findSubscribers() )
            {
                sub.setStatus( status );
                manager.saveSubscriber( sub, false );
            }
            if( ! hasErrors ) endService();
        }

        private final
        List<EvbSubscriberContext> findSubscribers()
        {
            final List<EvbSubscriberContext> subs = new ArrayList<EvbSubscriberContext>();
            final EvbRegistry registry = EvbRegistry.getRegistry();
            for( Adaptation occurrence : getSelectedAdaptations( getContext() ) )
            {
                final SubscriberEntity subscriber = SubscriberEntity.forAdaptation( occurrence );
                EvbSubscriberContext sub = registry.getSubscriberForID( subscriber.getId() );
                if( sub == null )
                {
                    // Subscriber absent du registre : une erreur est signalée et il est ignoré
                    getValidationContext().addGlobalError( CoreMessages.get_EventBroker_Service_Subscriber_Unregistered( subscriber.getId(), subscriber.getModule().getModuleName().getStringName() ) );
                    hasErrors = true;
                    continue;
                }
                subs.add( sub );
            }
            return subs;
        }

    }

    /**
     *	Classe de service permettant de modifier le statut des topics sélectionnés
     *	@see Selon la valeur de statut passée au constructeur, on active ou désactive les topics
     */
    private static final
    class TopicStatusService
    extends UIService
    {
        private final
        EvbStatus status;

        private
        TopicStatusService(HttpServletRequest request, EvbStatus status)
        {
            super( request );
            this.status = status;
        }

        @Override
        protected final
        void handleResponse()
        throws IOException
        {
            final EvbManagerFactory manager = EvbManagerFactory.getInstance();
            for( EvbPublisher pub : findTopics() )
            {
                pub.setStatus( status );
                manager.saveTopic( pub );
            }
            endService();
        }

        private final
        List<EvbPublisher> findTopics()
        {
            final List<EvbPublisher> pubs = new ArrayList<EvbPublisher>();
            final EvbRegistry registry = EvbRegistry.getRegistry();
            for( Adaptation occurrence : getSelectedAdaptations( getContext() ) )
            {
                final TopicRecord tSource = TopicRecord.openForRead( occurrence );
                pubs.add( registry.getPublisherForID( tSource.getTopicId() ) );
            }
            return pubs;
        }

    }

    private static final
    List<Adaptation> getSelectedAdaptations(ServiceContext ctxt)
    {
        final List<Adaptation> adaps = new ArrayList<Adaptation>();

        if( ctxt.isCalledOnTableSelection() ) adaps.addAll( ctxt.getSelectedOccurrences() );
        else if( ctxt.isCalledOnOccurrencePage() ) adaps.add( ctxt.getCurrentAdaptation() );
        else if( ctxt.isCalledOnHierarchyNode() )
        {
            final HierarchyNode node = ctxt.getCurrentHierarchyNode();
            if( node.isOccurrenceNode() ) adaps.add( node.getOccurrence() );
        }
        else throw new IllegalStateException( stringTable[0] + ctxt.getServiceKey().getName() + stringTable[1] );

        return adaps;
    }

    @Override
    protected final
    void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        UIService service = createService( request );
        service.handleResponseSafe();
    }

    private final
    UIService createService(HttpServletRequest request)
    {
        final String operation = request.getParameter( stringTable[4] );
        if( stringTable[6].equals( operation ) ) return new TopicStatusService( request, EvbStatus.ACTIVATED );
        if( stringTable[2].equals( operation ) ) return new TopicStatusService( request, EvbStatus.DEACTIVATED );
        if( stringTable[7].equals( operation ) ) return new SubscriberStatusService( request, EvbStatus.ACTIVATED );
        if( stringTable[5].equals( operation ) ) return new SubscriberStatusService( request, EvbStatus.DEACTIVATED );
        if( stringTable[3].equals( operation ) ) return new SubscriberDeleteService( request );
        throw new IllegalArgumentException( stringTable[8] + operation + "" );
    }

    // Décodage des chaînes : XOR du premier caractère si la chaîne est courte
    private static char[] toXoredChars(String plain) {
        final char[] cs = plain.toCharArray();
        if (cs.length < 2) {
            cs[0] = (char) (15 ^ cs[0]);
        }

        return cs;
    }

    // Décodage des chaînes : XOR de chaque caractère avec une clé cyclique de 5 valeurs
    private static String decryptToString(char[] cs) {
        for (int i = 0, n = cs.length; i < n; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 15;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }

        return new String(cs).intern();
    }

    private static final String[] stringTable;
    private static final String firstText;
    private static final String secondText;
    private static final String thirdText;
    private static final String fourthText;
    private static final String fifthText;

    static {
        thirdText = decryptToString(toXoredChars(""));
        firstText = decryptToString(toXoredChars(""));
        fifthText = decryptToString(toXoredChars(""));
        fourthText = decryptToString(toXoredChars(""));
        secondText = decryptToString(toXoredChars(""));

        stringTable = new String[]{decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars("")),
            decryptToString(toXoredChars(""))};
    }

}
