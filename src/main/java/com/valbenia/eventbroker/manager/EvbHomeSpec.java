/*
 * Sets up the administration branch that holds the event broker's single dataset, and runs the
 * startup that installs it and removes outdated topic records. initializeInstance is the entry
 * point. It calls installEvbManager when the home or its dataset is missing, then creates the
 * EvbManagerFactory singleton and registers three publishers with the registry. Last, it deletes
 * the topic records whose keys are listed in deprecatedTopicKeys, using a procedure run under a
 * system session. The home key, dataset reference, schema name and message strings are static
 * fields set once in the static initializer. The overrides restrict the branch: a dataset may be
 * created only for one name and schema, and archive export and import are refused.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.EvbHomePublisher;
import com.daldador.adaptation.EvbRepositoryPublisher;
import com.daldador.adaptation.EvbSessionPublisher;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.persistence.RuntimeStoreException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot._ProductInfo;
import com.valbenia.eventbroker.registry.EvbRegistry;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;

import java.util.ArrayList;
import java.util.List;

public final class EvbHomeSpec extends AdministrationHomeSpec
{
      /**
       * Schema the event-broker dataset must use: isForbiddenToCreateDataSet compares against it,
       * and the creation procedure passes it to doCreateRoot.
       */
      private static final SchemaName schemaName;
      /**
       * Key of the branch that holds the dataset; this class and EvbManagerFactory look it up on
       * every access instead of keeping a home object.
       */
      protected static final HomeKey homeKey;
      /**
       * Reference of the dataset inside that branch; EvbManagerFactory uses it to find the
       * dataset, and both procedures put it in their execution information.
       */
      public static final AdaptationReference INSTANCE;
      /**
       * Primary keys, as strings, of topic records that initializeInstance deletes when they
       * exist; the static initializer adds six entries.
       */
      protected static final List<String> deprecatedTopicKeys;
      /**
       * Three strings built at class load: index 0 is the message of the RuntimeStoreException
       * thrown by initializeInstance, and indexes 1 and 2 are suffixes appended to the product
       * name as session tracking info.
       */
      private static final String[] encodedStrings;
      private static char[] toScrambledChars(final String paramString)
      {
            final char[] cs = paramString.toCharArray();
            if (cs.length < 2)
                  cs[0] = (char) (cs[0] ^ 0x18);
            return cs;
      }
      /**
       * Rebuilds a string in place: each char is XORed with one of five keys chosen by its index
       * modulo 5, and the result is interned; for example, index 7 gives 7 % 5 = 2 and uses 17.
       * The array passed in is overwritten.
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
                        l = 70;
                        break;
                  case 1:
                        l = 29;
                        break;
                  case 2:
                        l = 17;
                        break;
                  case 3:
                        l = 85;
                        break;
                  default:
                        l = 24;
                        break;
                  }
                  cs[k] = (char) (c ^ l);
            }
            return new String(paramArrayOfChar).intern();
      }
      /**
       * Returns false, so creation is allowed, only when the name equals INSTANCE and the schema
       * equals schemaName; any other name, or that name with another schema, is refused.
       */
      @Override
      public final boolean isForbiddenToCreateDataSet(final SchemaName schemaName, final AdaptationName instance)
      {
            try
            {
                  if (!EvbHomeSpec.INSTANCE.equals(instance))
                        return true;
                  return !EvbHomeSpec.schemaName.equals(schemaName);
            }
            catch (final RuntimeStoreException e)
            {
                  // A RuntimeStoreException raised during the comparisons reaches the caller
                  // unchanged.
                  throw e;
            }
      }
      /**
       * Archive export is refused for this branch whatever its content; import is refused the same
       * way below.
       */
      @Override
      public final boolean isForbiddenToExportArchive()
      {
            return true;
      }
      @Override
      public final boolean isForbiddenToImportArchive()
      {
            return true;
      }
      /**
       * Takes the branch out of the preload-and-validate loading strategy.
       */
      @Override
      public final boolean isLoadingStrategyToPreloadAndValidate()
      {
            return false;
      }
      /**
       * The same static key used for every lookup, so the branch reported here is the one
       * installEvbManager creates.
       */
      @Override
      public final HomeKey getHomeKey()
      {
            return EvbHomeSpec.homeKey;
      }
      @Override
      public final UserMessage getHomeLabel()
      {
            return CoreMessages.get_EventBroker_Branch_Label();
      }
      @Override
      public final UserMessage getHomeDescription()
      {
            return CoreMessages.get_EventBroker_Branch_Description();
      }
      /**
       * Must run before EvbManagerFactory.getInstance is used, because this is where
       * createInstance is called; calling it again replaces the factory with a new one for the
       * given repository.
       */
      public static void initializeInstance(final AdaptationStore repository)
      {
            final int flowFlag = EvbStatus.flowFlag;
            try
            {
                  // A missing branch and a branch without the dataset both lead to installation;
                  // installEvbManager skips any part that already exists.
                  AdaptationHome evbHome = repository.lookupHome(EvbHomeSpec.homeKey);
                  if (evbHome == null || evbHome.findAdaptationOrNull(EvbHomeSpec.INSTANCE) == null)
                        installEvbManager(repository);
                  // The factory is created only after installation, so its lookups of the home and
                  // dataset find them.
                  EvbManagerFactory.createInstance(repository);
                  EvbRegistry.getRegistry().registerPublisher(EvbHomePublisher.getInstance());
                  EvbRegistry.getRegistry().registerPublisher(EvbRepositoryPublisher.getInstance());
                  EvbRegistry.getRegistry().registerPublisher(EvbSessionPublisher.getInstance());
                  // Looked up again because installEvbManager may have just created the branch, in
                  // which case the first lookup returned null.
                  evbHome = repository.lookupHome(EvbHomeSpec.homeKey);
                  final AdaptationTable evbTopicTable = evbHome.findAdaptationOrNull(EvbHomeSpec.INSTANCE).getTable(
                              EvbPaths._Root_EvbTopic.getPathInSchema());
                  final List<Adaptation> deprecatedTopicRecords = new ArrayList<Adaptation>();
                  // Keys that match no record are skipped, so running this again after the records
                  // are gone finds nothing to delete.
                  for (final String deprecatedTopicKey : EvbHomeSpec.deprecatedTopicKeys)
                  {
                        final Adaptation record = evbTopicTable.lookupAdaptationByPrimaryKey(
                                    PrimaryKey.parseString(deprecatedTopicKey));
                        if (record != null)
                              deprecatedTopicRecords.add(record);
                        if (flowFlag != 0)
                        {
                              MdpEntityOnOccurrence.flowCounter++;
                              break;
                        }
                  }
                  // With no matching records, it returns before any session or procedure is
                  // created.
                  if (deprecatedTopicRecords.isEmpty())
                        return;
                  // The deletion runs under a system session whose tracking info is the product
                  // name followed by encodedStrings[1].
                  final SessionImpl mdpSession = SessionImpl.createSessionForSystem(repository);
                  mdpSession.setTrackingInfo(
                              _ProductInfo.getProductName() + EvbHomeSpec.encodedStrings[1]);
                  // The procedure reads the enclosing final list, which is complete before the
                  // procedure is executed.
                  final Procedure deleteRecords = new Procedure()
                  {
                        private static final String[] encodedStrings = { fromScrambledChars(
                                    toScrambledChars("")),
                                    fromScrambledChars(toScrambledChars("")) };
                        private static char[] toScrambledChars(final String paramString)
                        {
                              final char[] cs = paramString.toCharArray();
                              if (cs.length < 2)
                                    cs[0] = (char) (cs[0] ^ 0x4A);
                              return cs;
                        }
                        // Same position-keyed XOR as the outer class, with this procedure's own
                        // five keys; it builds the two parts of its execution information.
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
                                          l = 22;
                                          break;
                                    case 1:
                                          l = 107;
                                          break;
                                    case 2:
                                          l = 1;
                                          break;
                                    case 3:
                                          l = 58;
                                          break;
                                    default:
                                          l = 74;
                                          break;
                                    }
                                    cs[k] = (char) (c ^ l);
                              }
                              return new String(paramArrayOfChar).intern();
                        }
                        @Override
                        public void execute(final ProcedureContext pContext) throws Exception
                        {
                              final int flowFlag = EvbStatus.flowFlag;
                              // The execution information is the dataset reference placed between
                              // this procedure's two strings.
                              pContext.setExecutionInformation(
                                          encodedStrings[0] + EvbHomeSpec.INSTANCE + encodedStrings[1]);
                              for (final Adaptation deprecatedTopic : deprecatedTopicRecords)
                              {
                                    pContext.doDelete(deprecatedTopic.getAdaptationName(), false);
                                    if (flowFlag != 0)
                                          break;
                              }
                        }
                  };
                  final ProcedureResult deleteProcedureResult = ProgrammaticService.createForSession(
                              mdpSession, evbHome).execute(deleteRecords);
                  // A failed procedure result is turned into its exception and thrown from here.
                  if (deleteProcedureResult.hasFailed())
                        throw deleteProcedureResult.getException();
            }
            catch (final OperationException e)
            {
                  // An OperationException from the deletion or from installEvbManager is wrapped
                  // in a RuntimeStoreException whose message is encodedStrings[0].
                  throw new RuntimeStoreException(EvbHomeSpec.encodedStrings[0], e);
            }
      }
      /**
       * Creates the branch and then the root dataset in it, each only if absent, so it also
       * completes a partly installed repository. Both steps use one system session tracked with
       * the product name plus encodedStrings[2].
       */
      public static final void installEvbManager(final Repository repository) throws OperationException
      {
            final SessionImpl mdpSession = SessionImpl.createSessionForSystem(repository);
            mdpSession.setTrackingInfo(_ProductInfo.getProductName() + EvbHomeSpec.encodedStrings[2]);
            AdaptationHome evbHome;
            if (repository.lookupHome(EvbHomeSpec.homeKey) == null)
            {
                  // The new branch is a child of the reference branch, is owned by administrators
                  // and starts with empty content. It carries the same label and description that
                  // getHomeLabel and getHomeDescription return.
                  final HomeCreationSpec evbCreationSpe = new HomeCreationSpec();
                  evbCreationSpe.setKey(EvbHomeSpec.homeKey);
                  evbCreationSpe.setParent(repository.getReferenceBranch());
                  evbCreationSpe.setOwner(Profile.ADMINISTRATOR);
                  HomeCreationSpecBridge.setStartWithEmptyContent(true, evbCreationSpe);
                  evbCreationSpe.setLabel(CoreMessages.get_EventBroker_Branch_Label());
                  evbCreationSpe.setDescription(CoreMessages.get_EventBroker_Branch_Description());
                  evbHome = repository.createHome(evbCreationSpe, mdpSession);
                  if (EvbStatus.flowFlag != 0)
                        evbHome = repository.lookupHome(EvbHomeSpec.homeKey);
            }
            else
                  evbHome = repository.lookupHome(EvbHomeSpec.homeKey);
            // The procedure creates the root dataset for schemaName under the name INSTANCE, owned
            // by administrators, sets its localized label and description, and then activates it.
            final Procedure createInstanceProcedure = new Procedure()
            {
                  private static final String[] encodedStrings = { fromScrambledChars(
                              toScrambledChars("")),
                              fromScrambledChars(toScrambledChars("")) };
                  private static char[] toScrambledChars(final String paramString)
                  {
                        final char[] cs = paramString.toCharArray();
                        if (cs.length < 2)
                              cs[0] = (char) (cs[0] ^ 0x5D);
                        return cs;
                  }
                  // Same position-keyed XOR as the outer class, with this procedure's keys; it
                  // builds the two strings that surround INSTANCE in the execution information.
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
                                    l = 97;
                                    break;
                              case 1:
                                    l = 71;
                                    break;
                              case 2:
                                    l = 20;
                                    break;
                              case 3:
                                    l = 80;
                                    break;
                              default:
                                    l = 93;
                                    break;
                              }
                              cs[k] = (char) (c ^ l);
                        }
                        return new String(paramArrayOfChar).intern();
                  }
                  @Override
                  public void execute(final ProcedureContext pContext) throws Exception
                  {
                        pContext.setExecutionInformation(
                                    encodedStrings[1] + EvbHomeSpec.INSTANCE + encodedStrings[0]);
                        // The returned record is needed by both following steps, the documentation
                        // and the activation.
                        final Adaptation evbRecord = pContext.doCreateRoot(EvbHomeSpec.schemaName,
                                    EvbHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
                        final LabelDescription documentation = new LabelDescription();
                        documentation.setLocalizedDocumentationsForEBXLocales(
                                    CoreMessages.get_EventBroker_Instance_Label(),
                                    CoreMessages.get_EventBroker_Instance_Description());
                        ((ProcedureContextImpl) pContext).setLocalizedDocumentation(evbRecord,
                                    documentation);
                        pContext.setInstanceActivation(
                                    evbRecord, true);
                  }
            };
            // The creation procedure runs only when the dataset is missing; a failed result's
            // exception is thrown to the caller as is.
            if (evbHome.findAdaptationOrNull(EvbHomeSpec.INSTANCE) == null)
            {
                  final ProcedureResult result = ProgrammaticService.createForSession(
                              mdpSession, evbHome).execute(createInstanceProcedure);
                  if (result.hasFailed())
                        throw result.getException();
            }
      }
      /**
       * Runs in textual order: first the six topic keys, then homeKey, INSTANCE, the schemaName
       * (resolved in the root module) and the three message strings. Each value is built once and
       * kept for the life of the class.
       */
      static
      {
            deprecatedTopicKeys = new ArrayList<String>();
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            EvbHomeSpec.deprecatedTopicKeys.add(
                        fromScrambledChars(toScrambledChars("")));
            homeKey = HomeKey
                        .forBranchName(fromScrambledChars(toScrambledChars("")));
            INSTANCE = AdaptationReference
                        .forPersistentName(fromScrambledChars(toScrambledChars("")));
            schemaName = SchemaName.forPathInModule(fromScrambledChars(toScrambledChars("")),
                        ModuleName.ROOT_NAME);
            encodedStrings = new String[] { fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")),
                        fromScrambledChars(toScrambledChars("")) };
      }
}
