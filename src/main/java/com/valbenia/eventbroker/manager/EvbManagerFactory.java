/*
 * Provides a single repository-bound object that reads and writes the event broker's subscriber,
 * topic and link records in the dataset that EvbHomeSpec installs. EvbHomeSpec.initializeInstance
 * creates it through createInstance; until then getInstance throws and isInstanceCreated returns
 * false. Each access resolves the home, dataset and table again from EvbHomeSpec.homeKey and
 * INSTANCE. A save looks up the record by id and fills an entity from the live subscriber or
 * publisher. It then runs an update or a create procedure, depending on whether the record
 * existed, under a new system session. Saving a subscriber can also rewrite its topic links
 * through SubscriberLinkProcedure.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpAbstractRecordEntityProcedure;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.ProgrammaticService;

public final class EvbManagerFactory
{
      /**
       * Null until createInstance sets it; each later call replaces it.
       */
      private static EvbManagerFactory instance;
      /**
       * Repository used for every system session and every home lookup.
       */
      private final Repository repository;
      private static final String[] encodedStrings;
      private static char[] toScrambledChars(final String paramString)
      {
            final char[] cs = paramString.toCharArray();
            if (cs.length < 2)
                  cs[0] = (char) (cs[0] ^ 0x38);
            return cs;
      }
      /**
       * Same position-modulo-5 XOR as EvbHomeSpec, with this class's keys; it builds the five
       * strings used in the IllegalStateException messages.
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
                        l = 48;
                        break;
                  case 1:
                        l = 11;
                        break;
                  case 2:
                        l = 122;
                        break;
                  case 3:
                        l = 53;
                        break;
                  default:
                        l = 56;
                        break;
                  }
                  cs[k] = (char) (c ^ l);
            }
            return new String(paramArrayOfChar).intern();
      }
      /**
       * Throws IllegalStateException, with encodedStrings[4] as message, when called before
       * createInstance.
       */
      public static final EvbManagerFactory getInstance()
      {
            if (EvbManagerFactory.instance == null)
                  throw new IllegalStateException(EvbManagerFactory.encodedStrings[4]);
            return EvbManagerFactory.instance;
      }
      /**
       * Lets callers such as EvbManagerUtils check for the singleton without catching the
       * exception from getInstance.
       */
      public static final boolean isInstanceCreated()
      {
            return EvbManagerFactory.instance != null;
      }
      /**
       * Called from EvbHomeSpec.initializeInstance; each call builds a new object for the given
       * repository.
       */
      protected final static void createInstance(final Repository repository)
      {
            EvbManagerFactory.instance = new EvbManagerFactory(repository);
      }
      private EvbManagerFactory(final Repository repository)
      {
            this.repository = repository;
      }
      /**
       * Reads the stored status for the subscriber's id. An id with no record throws
       * IllegalStateException, with the id placed between encodedStrings[2] and encodedStrings[3].
       */
      public final EvbStatus getPersistedSubscriberStatus(final EvbSubscriberContext subscriber)
      {
            final String id = subscriber.getId();
            final SubscriberEntity record = getSubscriberEntity(id);
            if (record == null)
                  throw new IllegalStateException(
                              EvbManagerFactory.encodedStrings[2] + id + EvbManagerFactory.encodedStrings[3]);
            return record.getStatus();
      }
      /**
       * Reads the stored status for the publisher's topic id. A missing record throws
       * IllegalStateException, with the id placed between encodedStrings[0] and encodedStrings[1].
       */
      public final EvbStatus getPersistedTopicStatus(final EvbPublisher publisher)
      {
            final String topicId = publisher.getTopicId();
            final TopicRecord record = getTopicEntity(topicId);
            if (record == null)
                  throw new IllegalStateException(
                              EvbManagerFactory.encodedStrings[0] + topicId + EvbManagerFactory.encodedStrings[1]);
            return record.getTopicStatus();
      }
      /**
       * Writes the subscriber record, updating it if present or creating it if not. An existing
       * record is switched to update mode on a new system session. A missing one is created in the
       * dataset with the id as key. Either way, updateFrom copies the live values and the matching
       * procedure writes them. With saveTopics true, the links are rewritten after the record
       * write, in a separate procedure and session.
       */
      public final void saveSubscriber(final EvbSubscriberContext subscriber, final boolean saveTopics)
      {
            int flowFlag = EvbStatus.flowFlag;
            final String id = subscriber.getId();
            // The existence check looks the record up once, and getSubscriberEntity looks it up
            // again below, so an existing subscriber costs two lookups.
            final boolean exists = isSubscriberRecordExists(id);
            final SessionImpl repositorySession = SessionImpl.createSessionForSystem(repository);
            SubscriberEntity subscriberEntity;
            if (exists)
            {
                  subscriberEntity = getSubscriberEntity(id);
                  subscriberEntity.mdpAdapter().switchToUpdate(repositorySession);
                  if (flowFlag != 0)
                        subscriberEntity = SubscriberEntity.create(getEvbInstance(), repositorySession, id);
            }
            else
                  subscriberEntity = SubscriberEntity.create(getEvbInstance(), repositorySession, id);
            subscriberEntity.updateFrom(subscriber);
            MdpAbstractRecordEntityProcedure selectedUpdateProcedure;
            if (exists)
            {
                  selectedUpdateProcedure = new MdpUpdateRecordEntity(subscriberEntity);
                  if (flowFlag != 0)
                        selectedUpdateProcedure = new MdpCreateRecordEntity(subscriberEntity);
            }
            else
                  selectedUpdateProcedure = new MdpCreateRecordEntity(subscriberEntity);
            final ProgrammaticService ps = ProgrammaticService.createForSession(repositorySession,
                        getEvbHome());
            ps.execute(selectedUpdateProcedure);
            if (saveTopics)
                  updateSubscriberLinks(subscriber);
            if (MdpEntityOnOccurrence.flowCounter != 0)
            {
                  flowFlag++;
                  EvbStatus.flowFlag = flowFlag;
            }
      }
      /**
       * Runs SubscriberLinkProcedure under its own system session, which deletes and recreates
       * this subscriber's link records.
       */
      private final void updateSubscriberLinks(final EvbSubscriberContext subscriber)
      {
            final SubscriberLinkProcedure proc = new SubscriberLinkProcedure(this, subscriber);
            final ProgrammaticService ps = ProgrammaticService
                        .createForSession(
                                    SessionImpl.createSessionForSystem(repository), getEvbHome());
            ps.execute(proc);
      }
      /**
       * Same write as saveSubscriber, for the topic keyed by the publisher's topic id;
       * applyPublisher copies the values, and there is no link step.
       */
      public final void saveTopic(final EvbPublisher publisher)
      {
            final int flowFlag = EvbStatus.flowFlag;
            final String id = publisher.getTopicId();
            final boolean exists = isTopicRecordExists(id);
            final SessionImpl repositorySession = SessionImpl.createSessionForSystem(repository);
            TopicRecord topicEntity;
            if (exists)
            {
                  topicEntity = getTopicEntity(id);
                  topicEntity.mdpAdapter().switchToUpdate(repositorySession);
                  if (flowFlag != 0)
                        topicEntity = TopicRecord.createNew(getEvbInstance(), repositorySession, id);
            }
            else
                  topicEntity = TopicRecord.createNew(getEvbInstance(), repositorySession, id);
            topicEntity.applyPublisher(publisher);
            MdpAbstractRecordEntityProcedure selectedProcedure = null;
            if (exists)
            {
                  selectedProcedure = new MdpUpdateRecordEntity(topicEntity);
                  if (flowFlag != 0)
                        selectedProcedure = new MdpCreateRecordEntity(topicEntity);
            }
            else
                  selectedProcedure = new MdpCreateRecordEntity(topicEntity);
            final ProgrammaticService ps = ProgrammaticService.createForSession(repositorySession,
                        getEvbHome());
            ps.execute(selectedProcedure);
      }
      public final boolean isSubscriberRecordExists(final String subscriberId)
      {
            return getSubscriberEntity(subscriberId) != null;
      }
      public final boolean isTopicRecordExists(final String topicId)
      {
            return getTopicEntity(topicId) != null;
      }
      /**
       * Parses the id as a primary key and wraps the matching record; returns null when no record
       * has that key.
       */
      protected final SubscriberEntity getSubscriberEntity(final String subscriberId)
      {
            final Adaptation subscriberRecord = getSubscriberTable().lookupAdaptationByPrimaryKey(
                        PrimaryKey.parseString(subscriberId));
            if (subscriberRecord == null)
                  return null;
            return SubscriberEntity.forAdaptation(subscriberRecord);
      }
      /**
       * The record is opened for reading; saveTopic switches it to update mode before writing.
       */
      protected final TopicRecord getTopicEntity(final String topicId)
      {
            final Adaptation topicRecord = getTopicTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(topicId));
            if (topicRecord == null)
                  return null;
            return TopicRecord.openForRead(topicRecord);
      }
      /**
       * Looked up from the repository on each call, so it sees a branch created after this object
       * was built.
       */
      private final AdaptationHome getEvbHome()
      {
            return repository.lookupHome(EvbHomeSpec.homeKey);
      }
      private final Adaptation getEvbInstance()
      {
            return getEvbHome().findAdaptationOrNull(EvbHomeSpec.INSTANCE);
      }
      private final AdaptationTable getTopicTable()
      {
            return getEvbInstance().getTable(EvbPaths._Root_EvbTopic.getPathInSchema());
      }
      private final AdaptationTable getSubscriberTable()
      {
            return getEvbInstance().getTable(EvbPaths._Root_EvbSubscriber.getPathInSchema());
      }
      /**
       * Package-private so that SubscriberLinkProcedure can query and fill the link table.
       */
      final AdaptationTable getLinkTable()
      {
            return getEvbInstance().getTable(EvbPaths._Root_EvbLink.getPathInSchema());
      }
      /**
       * instance starts as null, so isInstanceCreated returns false until createInstance runs.
       */
      static
      {
            instance = null;
            encodedStrings = new String[] { fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")) };
      }
}
