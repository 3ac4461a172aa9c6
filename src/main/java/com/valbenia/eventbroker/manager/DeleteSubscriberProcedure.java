package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

final
class DeleteSubscriberProcedure
implements Procedure
{

    final SubscriberEntity subscriber;
    final EvbServiceDispatcher.SubscriberDeleteService owner;

    DeleteSubscriberProcedure(EvbServiceDispatcher.SubscriberDeleteService owner, SubscriberEntity subscriber)
    throws OperationException
    {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public
    void execute(ProcedureContext ctxt)
    throws Exception
    {
        // Suppression de l'enregistrement du subscriber
        ctxt.doDelete( subscriber.mdpAdapter().getAdaptation().getAdaptationName(), false );

        // Suppression des liens qui référencent ce subscriber
        final AdaptationTable table =
            subscriber
            .mdpAdapter()
            .getTable()
            .getContainerAdaptation()
            .getTable( EvbPaths._Root_EvbLink.getPathInSchema() )
            ;
        String pred = EvbPaths._Root_EvbLink._EvbSubscriber.format() + filterPart + subscriber.getId() + "'";
        List<Adaptation> results = table.selectOccurrences( pred );
        for (Adaptation a : results) {
            ctxt.doDelete( a.getAdaptationName(), false );
        }
    }

    // Décodage des chaînes : XOR du premier caractère si la chaîne est courte
    private static char[] toXoredChars(String plain) {
        final char[] cs = plain.toCharArray();
        if (cs.length < 2) {
            cs[0] = (char) (17 ^ cs[0]);
        }

        return cs;
    }

    // Décodage des chaînes : XOR de chaque caractère avec une clé cyclique de 5 valeurs
    private static String decryptToString(char[] cs) {
        for (int i = 0, n = cs.length; i < n; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 17;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }

        return new String(cs).intern();
    }

    private static final String filterPart;

    static {
        filterPart = decryptToString(toXoredChars(""));
    }

}
