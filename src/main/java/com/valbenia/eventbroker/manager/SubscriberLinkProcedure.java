/*
 * Replaces a subscriber's topic links. It deletes the link records whose subscriber field matches
 * the subscriber's id, then creates one link record for each publisher the subscriber now has. It
 * gets the link table from the EvbManagerFactory it is given, and that factory's
 * updateSubscriberLinks runs it through a ProgrammaticService. Deleting before creating keeps
 * repeated saves from piling up duplicate links. A subscriber with no publishers keeps none of its
 * old links.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

class SubscriberLinkProcedure implements Procedure
{
      /**
       * Its id filters the deletion and fills each new link; its publishers decide how many links
       * are created.
       */
      final EvbSubscriberContext subscriber;
      /**
       * Provides the link table through getLinkTable.
       */
      final EvbManagerFactory factory;
      /**
       * One string built at class load; it is placed between the formatted subscriber path and the
       * id in the selection predicate.
       */
      private static final String encodedStrings;
      private static char[] toScrambledChars(final String paramString)
      {
            final char[] cs = paramString.toCharArray();
            if (cs.length < 2)
                  cs[0] = (char) (cs[0] ^ 0x4);
            return cs;
      }
      /**
       * Same position-modulo-5 XOR as the factory, with this class's keys.
       */
      private static String fromScrambledChars(final char[] paramArrayOfChar)
      {
            final int i = paramArrayOfChar.length;
            for (int j = 0; j < i; ++j)
            {
                  final char[] cs = paramArrayOfChar;
                  final int k = j;
                  final char c = paramArrayOfChar[j];
                  int l = 0;
                  switch (j % 5)
                  {
                  case 0:
                        l = 69;
                        break;
                  case 1:
                        l = 30;
                        break;
                  case 2:
                        l = 66;
                        break;
                  case 3:
                        l = 29;
                        break;
                  default:
                        l = 4;
                        break;
                  }
                  cs[k] = (char) (c ^ l);
            }
            return new String(paramArrayOfChar).intern();
      }
      SubscriberLinkProcedure(final EvbManagerFactory factory, final EvbSubscriberContext subscriber)
      {
            this.factory = factory;
            this.subscriber = subscriber;
      }
      @Override
      public void execute(final ProcedureContext pContext) throws Exception
      {
            final int flowFlag = EvbStatus.flowFlag;
            // Despite its name, this variable holds the link table, used both for the selection
            // and for the new rows.
            final AdaptationTable subscriberTable = factory.getLinkTable();
            // The predicate is the formatted subscriber field path, then encodedStrings, then the
            // id, then a closing quote; for the id S1 it ends in S1'.
            for (final Adaptation linkRecord : (List<Adaptation>) subscriberTable.selectOccurrences(
                        EvbPaths._Root_EvbLink._EvbSubscriber.format() + SubscriberLinkProcedure.encodedStrings
                                    + subscriber.getId() + "'"))
            {
                  pContext.doDelete(linkRecord.getAdaptationName(), false);
                  if (flowFlag != 0)
                        break;
            }
            // Links are created only after the old ones are deleted, so the table ends up with
            // exactly the current publishers.
            final List<EvbPublisher> publishers = subscriber.getPublishers();
            for (final EvbPublisher publisher : publishers)
            {
                  // Each new row gets the subscriber id and the publisher's topic id; a subscriber
                  // with two publishers gets two rows.
                  final ValueContextForUpdate vc = pContext.getContextForNewOccurrence(subscriberTable);
                  vc.setValue(subscriber.getId(), EvbPaths._Root_EvbLink._EvbSubscriber);
                  vc.setValue(publisher.getTopicId(), EvbPaths._Root_EvbLink._EvbTopic);
                  pContext.doCreateOccurrence(vc, subscriberTable);
                  if (flowFlag != 0)
                        break;
            }
      }
      /**
       * Built once when the class loads and shared by every run of the procedure.
       */
      static
      {
            encodedStrings = fromScrambledChars(toScrambledChars(""));
      }
}
