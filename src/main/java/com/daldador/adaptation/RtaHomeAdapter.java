/*
 * Reads and writes the records that describe homes in one repository dataset: a homes table, a
 * deleted-homes table and a permissions table. All three are reached through the dataset named by
 * adaptationReference, which cfHome resolves again on every call. The accessors look up a home's
 * record by its formatted key and turn the stored strings and beans into profiles, policies,
 * strategies and documentation, mostly falling back to defaults when the record or field is
 * missing. The permission methods filter the permissions table by home key and combine the rules
 * whose profile the session's user holds. The housekeeping methods scan the tables to select homes
 * and deleted homes for history purge, record a deletion, remove a home's record and its
 * permission rows, and change lock and purge state through a ProcedureContext.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeAction;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessPermissionUtils;
import com.valbenia.service.AccessRightForRole;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class RtaHomeAdapter {

   /**
    * Home through which the dataset reference is resolved, and whose repository is used for home
    * lookups and history queries; set once in the constructor.
    */
   private final CfHome cfHome;
   /**
    * Names the repository dataset that holds the homes, deleted-homes and permissions tables;
    * getAdaptation resolves it anew on every call rather than keeping the result.
    */
   private final AdaptationReference adaptationReference;


   protected AdaptationReference getAdaptationReference() {
      return this.adaptationReference;
   }

   /**
    * Resolves the dataset and returns the UUID of the head that AdaptationBridge reports for it.
    */
   protected UUID getHeadUUID() {
      Adaptation rtaRepository = getAdaptation();
      CfHead head = AdaptationBridge.getHead(rtaRepository);
      UUID headID = head.getUUID();
      return headID;
   }

   /**
    * Like the two getters below, fetches the table at a fixed path of the freshly resolved
    * dataset, so each call repeats the reference lookup.
    */
   protected AdaptationTable getHomesTable() {
      Adaptation rtaRepository = getAdaptation();
      AdaptationTable table = rtaRepository.getTable(RtaRepositoryAdaptationPaths._homesPath);
      return table;
   }

   private AdaptationTable getDeletedHomesTable() {
      Adaptation rtaRepository = getAdaptation();
      AdaptationTable table = rtaRepository.getTable(RtaRepositoryAdaptationPaths._deletedHomesPath);
      return table;
   }

   protected AdaptationTable getPermissionsTable() {
      Adaptation rtaRepository = getAdaptation();
      AdaptationTable table = rtaRepository.getTable(RtaRepositoryAdaptationPaths._permissionsPath);
      return table;
   }

   /**
    * Returns null when the home has no record or the creator field is empty; otherwise parses the
    * stored string into a Profile.
    */
   protected Profile getCreator(AdaptationHome home) {
      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation == null) {
         return null;
      }
      String rawCreator = homeAdaptation.getString(RtaRepositoryAdaptationPaths._homes_creatorPath);
      if (rawCreator == null) {
         return null;
      }
      return Profile.parse(rawCreator);
   }

   /**
    * Checks a per-home policy field: the flag at policyPath on the home record is parsed, and a
    * disabled flag yields a disabled permission whose error reason names the action label and the
    * profile. Any other flag enables the action, and a home with no record gets a disabled
    * permission without a reason.
    */
   protected ActionPermission getHomeActionPermission(AdaptationHome home,
                                                      Path policyPath,
                                                      HomeAction action,
                                                      Profile profile) {
      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation != null) {
         String flag = homeAdaptation.getString(policyPath);
         ActionPermission applicableActionPermission = ActionPermission.parseFlag(flag);
         if (applicableActionPermission.isDisabled()) {
            ActionPermission disabledActionPermission = ActionPermission.getDisabled(CompilationMessages.
                  get_Perm_Home_Action_Reason_OnBranchTable_IsDisabledForProfile(Severity.ERROR, action.getLabel(), profile));
            return disabledActionPermission;
         }
         return ActionPermission.getEnabled();
      }
      return ActionPermission.getDisabled();
   }


   /**
    * Computes the home access permission for a session, based on the
    * permission rules that apply to the session's user.
    */
   protected AccessPermission getHomeAccessPermission(AdaptationHome branch,
                                                      SessionImpl session) {
      // The flag is read once from ValueContextInternal.refreshDisabled; while it is false, the
      // loop below stops at the first null occurrence and visits each matching rule once.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;


      // A system user gets read-write without the permissions table being read at all.
      if (session.isSystemUser()) {
         return AccessPermission.getReadWrite();
      }

      AccessPermission foundAccessPermission = null;

      // Two parallel pairs of lists: every applicable rule with its profile, and the subset marked
      // as restriction policies; the profile at each index belongs to the permission at the same
      // index.
      List<AccessPermission> applicableAccessPermissions = new ArrayList<AccessPermission>();
      List<AccessPermission> applicableRestrictedAccessPermissions = new ArrayList<AccessPermission>();
      List<Profile> applicableProfiles = new ArrayList<Profile>();
      List<Profile> applicableRestrictedProfiles = new ArrayList<Profile>();


      Profile profile;
      RequestResult permResults = getHomePermissions(branch);
      try {
         // Visits every permission row whose branch key equals this home's key and keeps only
         // those whose accessor profile the session holds for this home.
         do {
            Adaptation permissionOccurrence = permResults.nextAdaptation();
            if (permissionOccurrence == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            profile = Profile.parse(permissionOccurrence.getString(Path.parse(AccessRightForRole.ACCESSOR_KEY.format())));
            final boolean userInRole = session.isUserInRoleForHome(profile, branch);
            if (userInRole) {
               final AccessPermission applicableAccess = AccessPermission.parseFlag(permissionOccurrence.getString(RtaRepositoryAdaptationPaths._permissions_branchAccessPath));
               applicableAccessPermissions.add(applicableAccess);
               applicableProfiles.add(profile);
               // The restriction flag is read per row, so a restricted rule is recorded in both
               // the full lists and the restricted lists.
               final boolean restriction = permissionOccurrence.get_boolean(RtaRepositoryAdaptationPaths._permissions_isRestrictionPolicyPath);
               if (restriction) {
                  applicableRestrictedAccessPermissions.add(applicableAccess);
                  applicableRestrictedProfiles.add(profile);
               }
            }
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         // Closing in finally releases the result even when reading a row throws.
         permResults.close();
      }

      if (applicableAccessPermissions.size() > 0) {
         // Restriction rules take precedence: when any applies, the weakest of them is the answer,
         // so a read-write rule elsewhere cannot lift a read-only restriction. For example,
         // restricted rules read-write and read-only give read-only.
         if (applicableRestrictedAccessPermissions.size() > 0) {
            foundAccessPermission = AccessPermissionUtils.getMinOfAccessRights(applicableRestrictedAccessPermissions);
            // When the result is read-only, the reason names the profile of the first read-only
            // entry in the restricted list.
            int index = applicableRestrictedAccessPermissions.indexOf(AccessPermission.getReadOnly());
            if (foundAccessPermission.isReadOnly()) {
               foundAccessPermission = AccessPermission.getReadOnly(CompilationMessages.get_Perm_Home_Access_Reason_IsReadOnly_OnRestrictedProfile(Severity.ERROR, applicableRestrictedProfiles.get(index)));
            }
            return foundAccessPermission;
         } else {
            // Without restrictions the strongest applicable right wins, so rules read-only and
            // read-write give read-write; when the strongest is read-only, the reason names the
            // profile of the first read-only rule.
            foundAccessPermission = AccessPermissionUtils.getMaxOfAccessRights(applicableAccessPermissions);
            int index = applicableAccessPermissions.indexOf(AccessPermission.getReadOnly());
            if (foundAccessPermission.isReadOnly()) {
               foundAccessPermission = AccessPermission.getReadOnly(CompilationMessages.get_Perm_Home_Access_Reason_IsReadOnly_OnProfile(Severity.ERROR, applicableProfiles.get(index)));
            }
            return foundAccessPermission;
         }
      } else {
         // No rule applies: the home's owner and administrators get read-write, a home reserved
         // for administration is read-write for everyone else as well, and any other home is
         // hidden.
         if (session.isUserInRole(branch.getOwner()) ||
             session.isUserInRole(Profile.ADMINISTRATOR)) {
            foundAccessPermission = AccessPermission.getReadWrite();
         } else {
            if (HomeSpecs.SINGLETON.isReservedForAdministration(branch)) {
               foundAccessPermission = AccessPermission.getReadWrite();
            } else {
               foundAccessPermission = AccessPermission.getHidden();
            }
         }
      }

      return foundAccessPermission;
   }

   protected ActionPermission getHomeActionPermissionForSession(AdaptationHome branch,
                                                                SessionImpl session,
                                                                Path actionPath,
                                                                HomeAction action) {
      // Combines the action flag of every applicable rule into one decision. A system user is
      // enabled without any rule being read.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      if (session.isSystemUser()) {
         return ActionPermission.getEnabled();
      }

      boolean enabledActionFound = false;
      Profile profile;
      RequestResult permResults = getHomePermissions(branch);
      try {
         Adaptation permissionOccurrence;
         while ((permissionOccurrence = permResults.nextAdaptation()) != null) {
            // Unlike getHomeAccessPermission, the accessor profile is read here through
            // ACCESSOR_PATH.
            profile = Profile.parse(permissionOccurrence.getString(AccessRightForRole.ACCESSOR_PATH));

            final boolean userInRole = session.isUserInRoleForHome(profile, branch);

            if (userInRole || debugReplaceByTrue_mustBeFalse) {

               final boolean restriction = permissionOccurrence.get_boolean(RtaRepositoryAdaptationPaths._permissions_isRestrictionPolicyPath);

               String actionFlag = permissionOccurrence.getString(actionPath);

               // A row with no stored flag takes the default value declared on the schema node at
               // actionPath.
               if (actionFlag == null) {
                  // get default value
                  actionFlag = (String) ((TNode) permissionOccurrence.getSchemaNode().getNode(actionPath)).getDefaultValue();
               }


               // An enabling rule is remembered and the scan moves on, because a later restriction
               // rule can still deny the action.
               final boolean enabled = ActionPermission.getEnabled().isSameFlag(actionFlag);
               if (enabled) {
                  enabledActionFound = true;
                  if (!debugReplaceByTrue_mustBeFalse) {
                     continue;
                  }
               }

               // An applicable restriction rule that does not enable the action denies it at once,
               // naming the action and that rule's profile, so the outcome does not depend on row
               // order. A non-restriction rule that does not enable the action is ignored.
               if (restriction) {
                  return ActionPermission.getDisabled(CompilationMessages.get_Perm_Home_Action_Reason_NotAllowed_RestrictedProfile(Severity.ERROR, action.getLabel(), profile));
               }

               if (debugReplaceByTrue_mustBeFalse) {
                  break;
               }
            }
         }
      } finally {
         permResults.close();
      }

      // Enabled when at least one applicable rule enabled the action and no applicable restriction
      // rule refused it; with no enabling rule the reason says that no rule allows the action.
      if (enabledActionFound) {
         return ActionPermission.getEnabled();
      }

      return ActionPermission.getDisabled(CompilationMessages.get_Perm_Home_Action_Reason_NotAllowed_NoRuleAllows(Severity.ERROR, action.getLabel()));
   }

   /**
    * Predefined documentation from HomeSpecs for the home's key wins over the documentation stored
    * in the home record; the result is null when neither exists.
    */
   protected LabelDescription getHomeDocumentation(AdaptationHome home) {
      final HomeKey homeKey = home.getKey();

      LabelDescription predefHomeDoc = HomeSpecs.SINGLETON.getHomeDocumentation(homeKey);

      if (predefHomeDoc != null) {
         return predefHomeDoc;
      }

      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation == null) {
         return null;
      }

      LabelDescription labelDescription = (LabelDescription) homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_documentationPath);

      return labelDescription;
   }

   /**
    * Shared by getHomeLabel and getHomeDescription; null when the home has no documentation,
    * otherwise the entry that LabelDescription prefers for the locale.
    */
   private LabelDescriptionForLocale getLocalizedDocumentation(AdaptationHome home,
                                                               Locale locale) {
      LabelDescription labelDescription = this.getHomeDocumentation(home);
      if (labelDescription == null) {
         return null;
      }
      LabelDescriptionForLocale localizedDoc = labelDescription.getPreferredLocalizedDocumentation(locale);
      return localizedDoc;
   }

   protected String getHomeLabel(AdaptationHome home,
                                 Locale locale) {
      // Null when there is no documentation or no localized entry for the locale.
      LabelDescriptionForLocale localizeddoc = this.getLocalizedDocumentation(home, locale);
      if (localizeddoc == null) {
         return null;
      }
      return localizeddoc.getLabel();
   }

   protected String getHomeDescription(AdaptationHome home,
                                       Locale locale) {
      LabelDescriptionForLocale localizeddoc = this.getLocalizedDocumentation(home, locale);
      if (localizeddoc == null) {
         return null;
      }
      return localizeddoc.getDescription();
   }

   /**
    * Updates one locale's label and description in the stored documentation and writes the result
    * back through pContext; a home without a record is left unchanged. The update context is taken
    * from the homes table, not from the record itself.
    */
   protected void setHomeDocumentation(AdaptationHome home,
                                       String label,
                                       String description,
                                       Locale locale,
                                       ProcedureContext pContext) throws Exception {
      Adaptation homeAdaptation = getHomeAdaptation(home);
      ValueContextForUpdate vcu = pContext.getContextForNewOccurrence(getHomesTable());

      if (homeAdaptation == null) {
         return;
      }

      LabelDescription info = (LabelDescription) homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_documentationPath);

      // The locale entry is set on the value returned by copyDocumentation, and that value is the
      // one written at the documentation path.
      LabelDescription newInfo = info.copyDocumentation();
      newInfo.setLocalizedDocumentations(locale, label, description);

      vcu.setValue(newInfo, RtaRepositoryAdaptationPaths._homes_documentationPath);

      pContext.doModifyContent(homeAdaptation, vcu);
   }

   protected Adaptation lookupDeletedHomeAdaptation(HomeKey homeKey,
                                                    Date timestamp) {
      AdaptationTable deletedHomesTable = this.getDeletedHomesTable();

      // The deleted-homes primary key is built from the deletion timestamp followed by the
      // formatted home key, in that order, so the caller must pass the timestamp stored on the
      // row.
      PrimaryKey pk = deletedHomesTable.computePrimaryKey(new Object[] { timestamp, homeKey.format() });
      return deletedHomesTable.lookupAdaptationByPrimaryKey(pk);
   }

   /**
    * For callers that already hold a deleted-homes primary key.
    */
   protected Adaptation lookupDeletedHomeByPrimaryKey(PrimaryKey pk) {
      AdaptationTable deletedHomesTable = this.getDeletedHomesTable();
      return deletedHomesTable.lookupAdaptationByPrimaryKey(pk);
   }

   protected Adaptation getHomeAdaptation(AdaptationHome home) {
      // Most accessors go through this lookup and treat a null result as a home without a record.
      Adaptation homeAdaptation = this.lookupHomeAdaptation(home.getKey());
      return homeAdaptation;
   }

   protected RequestResult getHomePermissions(AdaptationHome home) {
      return this.getPermissionsByHomeKey(home.getKey());
   }

   /**
    * Filters the permissions table on the branch key field equal to the formatted home key; the
    * caller owns the returned result and closes it, as every caller here does in a finally block.
    */
   protected RequestResult getPermissionsByHomeKey(HomeKey homeKey) {
      AdaptationTable table = getPermissionsTable();
      SchemaNode permRootNode = table.getTableOccurrenceRootNode();
      // The branch key field node is reached from the table's occurrence root node so that the
      // predicate compares that field.
      XPathAtomicPredicate predicate = XPathPredicateFactory.createEqual(permRootNode.getNode(RtaRepositoryAdaptationPaths._permissions_branchKeyPath),
                                                                         homeKey.format());
      Request request = table.createRequest();
      request.setSpecificFilter(predicate);
      RequestResult result = request.execute();
      return result;
   }

   protected Profile getOwner(AdaptationHome home) {
      // Same pattern as getCreator, reading the owner field instead.
      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation == null) {
         return null;
      }
      String rawOwner = homeAdaptation.getString(RtaRepositoryAdaptationPaths._homes_ownerPath);
      if (rawOwner == null) {
         return null;
      }
      return Profile.parse(rawOwner);
   }

   /**
    * False for branch references, for homes without a record, for records on the V4 repository
    * schema and when the field is unset; otherwise the stored Boolean.
    */
   protected boolean isRelationalMode(AdaptationHome home) {
      if (home.isBranchReference()) {
         return false;
      }
      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation == null) {
         return false;
      }
      if (RepositoryConstants.isV4RepositorySchema(homeAdaptation.getSchemaLocation())) {
         // old schema
         return false;
      }
      Boolean flag = (Boolean) homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_relationalModePath);
      if (flag == null) {
         return false;
      }
      return flag.booleanValue();
   }

   protected RtaStatusBean getStatus(AdaptationHome home) {
      // Never returns null: a missing record or an empty status field gives a new RtaStatusBean.
      Adaptation homeAdaptation = getHomeAdaptation(home);
      if (homeAdaptation == null) {
         return new RtaStatusBean();
      }
      RtaStatusBean statusBean = (RtaStatusBean) homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_StatusPath);
      if (statusBean == null) {
         return new RtaStatusBean();
      }
      return statusBean;
   }

   protected Profile getLockOwner(AdaptationHome home) {
      // Delegates to AdaptationHomeBridge without reading the home record.
      return AdaptationHomeBridge.getLockOwner(home);
   }

   protected boolean isAcceptedStatus(AdaptationHome home) {
      // Tests the status bean obtained from RtaStatusHelper for a history purge request, the same
      // test getAcceptedHomes applies to each home record.
      final RtaStatusBean statusBean = RtaStatusHelper.getStatusBean(home);
      return RtaFilterOnStatus.isStatusHistoryPurgeRequest(statusBean);
   }

   protected ChildMergePolicy getChildMergePolicy(CfHome defaultContext) {
      // NONE when the home has no record or no stored policy; otherwise the stored string is
      // parsed.
      Adaptation homeAdaptation = this.lookupHomeAdaptation(defaultContext.getKey());
      if (homeAdaptation == null) {
         return ChildMergePolicy.NONE;
      }
      String sMergePolicy = homeAdaptation.getString(RtaRepositoryAdaptationPaths._homes_childMergePolicyPath);
      if (sMergePolicy == null) {
         return ChildMergePolicy.NONE;
      }
      return ChildMergePolicy.parse(sMergePolicy);
   }

   protected HomeKey getForSafeMergeKey(CfHome home) {
      // Returns the key stored in the home's merge-target field, or null when the record or field
      // is missing; findOpenBranch searches this same field from the other side.
      Adaptation homeAdaptation = this.lookupHomeAdaptation(home.getKey());
      if (homeAdaptation == null) {
         return null;
      }
      String sHomeKey = homeAdaptation.getString(RtaRepositoryAdaptationPaths._homes_forSafeMergePath);
      if (sHomeKey == null) {
         return null;
      }
      return HomeKey.parse(sHomeKey);
   }

   protected AdaptationHome findOpenBranch(AdaptationHome home) {
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      // The home itself is returned when it is an open branch; otherwise the search looks for
      // another home whose record names this home as its merge target and which is an open branch.
      if (home.isOpenBranch()) {
         return home;
      }

      final HomeKey key = home.getKey();

      // search for an open branch where this ref is merge target
      final Path branchKeyPath = RtaRepositoryAdaptationPaths._homes_forSafeMergePath;
      // The query text is built from the merge-target field path and this home's formatted key.
      final String spredicate = branchKeyPath.format() + "" +
                                    "" +
                                    key.format() + "";

      final RequestResult result = this.getHomesTable().createRequestResult(spredicate);

      if (result.isEmpty()) {
         return null;
      }

      try {
         // Records are tried in result order and the first candidate that is an open branch is
         // returned; the finally block closes the result on every return from the loop.
         Adaptation adapt = result.nextAdaptation();
         do {
            if (adapt == null) {
               return null;
            }

            final String sKey = adapt.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);

            final HomeKey homeKey = HomeKey.parse(sKey);

            // Each matching record's home key is resolved through the repository of the given
            // home.
            final AdaptationHome candidateRefBranch = home.getRepository().lookupHome(homeKey);

            if (candidateRefBranch.isOpenBranch()) {
               return candidateRefBranch;
            }

            adapt = result.nextAdaptation();
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         result.close();
      }

      return null;
   }

   protected LoadingStrategy getLoadingStrategy(CfHome defaultContext) {

      // A home spec that requires preloading and validation overrides any stored value: relational
      // homes get VALIDATE and the others FORCED_AND_VALIDATE.
      if (HomeSpecs.SINGLETON.getHomeSpec(defaultContext.getKey()).isLoadingStrategyToPreloadAndValidate()) {
         if (defaultContext.isHomeRelationalMode()) {
            return RelationalLoadingStrategy.VALIDATE;
         }
         return StandardLoadingStrategy.FORCED_AND_VALIDATE;
      }

      // Otherwise the stored strategy is parsed with the home as context, and a missing record or
      // field gives the default for this home.
      Adaptation homeAdaptation = this.lookupHomeAdaptation(defaultContext.getKey());
      if (homeAdaptation == null) {
         return LoadingStrategy.getDefault(defaultContext);
      }

      String sLoadingStrategy = homeAdaptation.getString(RtaRepositoryAdaptationPaths._homes_loadingStrategyPath);

      if (sLoadingStrategy == null) {
         return LoadingStrategy.getDefault(defaultContext);
      }

      return LoadingStrategy.parse(sLoadingStrategy, defaultContext);
   }


   protected AdaptationHomeSortPolicy getChildSortPolicy(CfHome homeOfChild) {
      // Versions always inherit the sort policy, without the record being read.
      if (homeOfChild.isVersion()) {
         return AdaptationHomeSortPolicy.SORT_INHERIT;
      }
      Adaptation homeAdaptation = this.lookupHomeAdaptation(homeOfChild.getKey());
      if (homeAdaptation == null) {
         return AdaptationHomeSortPolicy.getDefaultPolicy();
      }

      // The raw value is read without resolution so that an explicit inherit marker can be told
      // apart from a resolved policy.
      Object valueObj = homeAdaptation.getValueWithoutResolution(RtaRepositoryAdaptationPaths._homes_childSortPolicyPath);

      if (AdaptationValue.INHERIT_VALUE == valueObj) {
         // an explicitly inherited value is returned as SORT_INHERIT
         return AdaptationHomeSortPolicy.SORT_INHERIT;
      }

      // Any other raw value is taken to be the stored policy string; null and empty are both
      // treated as inherit below.
      String sPolicy = (String)valueObj;

      if (StringUtils.isEmpty(sPolicy)) {
         // an empty value is the same as inherit
         return AdaptationHomeSortPolicy.SORT_INHERIT;
      }

      return AdaptationHomeSortPolicy.parse(sPolicy);
   }

   // ---------------------------------------------------------------------------
   // Housekeeping routines
   // ---------------------------------------------------------------------------

   protected List getAcceptedHomes() {
      // Scans the whole homes table and returns the home records themselves, not AdaptationHome
      // objects, whose status carries a history purge request.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      List ret = new ArrayList();

      RequestResult homesResult = this.getHomesTable().createRequest().execute();
      try {
         Adaptation adapt;
         do {
            adapt = homesResult.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            final RtaStatusBean statusBean = (RtaStatusBean)
               adapt.get(RtaRepositoryAdaptationPaths._homes_StatusPath);

            if (RtaFilterOnStatus.isStatusHistoryPurgeRequest(statusBean)) {
               ret.add(adapt);
            }
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         homesResult.close();
      }

      return ret;
   }

   /**
    * Returns the deleted homes whose purge status is accepted for history purge.
    */
   protected List getDeletedHomesForHistoryPurge() {
      // Scans every deleted-home row; together with getAllDeletedHomesNotMarkedForHistoryPurge,
      // which applies the negated test, it splits the deleted-homes table into two disjoint lists.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final List ret = new ArrayList();

      RequestResult deletedHomesResult = this.getDeletedHomesTable().createRequest().execute();
      try {
         Adaptation adapt;
         do {
            adapt = deletedHomesResult.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            final RtaPurgeHistoryBean purgeHistoryBean = (RtaPurgeHistoryBean)
               adapt.get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);

            if (RtaFilterOnStatus.acceptStatusForHistoryPurge(purgeHistoryBean)) {
               ret.add(adapt);
            }
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         deletedHomesResult.close();
      }

      return ret;
   }

   /**
    * Returns the deleted homes for which a history home is still found.
    */
   protected List getDeletedHomesWithHistory() {
      // For each deleted-home row, the history window runs from the previous deletion of the same
      // key up to this row's own deletion time.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final List ret = new ArrayList();

      RequestResult deletedHomesResult = this.getDeletedHomesTable().createRequest().execute();
      try {
         Adaptation adapt;
         do {
            adapt = deletedHomesResult.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            final String sKey = adapt.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath);
            final HomeKey homeKey = HomeKey.parse(sKey);
            final Date historyWindowEnd = adapt.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);
            // For example, deletions of one key at 1000 and 5000 make the 5000 row's window start
            // at 1000 and the 1000 row's window start at 0.
            final long historyWindowStart = this.getPreviousDeletionTime(homeKey, historyWindowEnd);

            // A result of -1 means no history home was found for the key in that window, and the
            // row is left out.
            final long historyHomeId = HistoryTables.
               getHistoryHomeIdForHomeKey(homeKey, historyWindowEnd.getTime(), historyWindowStart,
                                          this.cfHome.getRepository());

            if (historyHomeId != -1) {
               ret.add(adapt);
            }

         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         deletedHomesResult.close();
      }

      return ret;
   }


   /**
    * Returns all deleted homes which are not marked for history purge.
    */
   public List getAllDeletedHomesNotMarkedForHistoryPurge() {
      // Returns the complement of getDeletedHomesForHistoryPurge over the same kind of full table
      // scan.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final List ret = new ArrayList();

      RequestResult deletedHomesResult = this.getDeletedHomesTable().createRequest().execute();
      try {
         Adaptation adapt;
         do {
            adapt = deletedHomesResult.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            final RtaPurgeHistoryBean purgeHistoryBean = (RtaPurgeHistoryBean)
               adapt.get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);

            if (!RtaFilterOnStatus.acceptStatusForHistoryPurge(purgeHistoryBean)) {
               ret.add(adapt);
            }
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         deletedHomesResult.close();
      }

      return ret;
   }

   protected void updateHomeStatus(AdaptationHome home, ProcedureContext pContext) throws OperationException {
      // Records a history purge by the session's user in the home's status. Initial versions are
      // skipped, and a home without a record only logs a kernel warning instead of failing.
      if (home.isInitialVersion()) {
         return;
      }
      Adaptation homeAdaptation = getHomeAdaptation(home);

      if (homeAdaptation == null) {
         VM.log.kernelWarn(messageTemplates[3] + home.getKey().format() + messageTemplates[2]);
         return;
      }

      // Unlike the other update methods, the context here is obtained for the existing record by
      // its name.
      ValueContextForUpdate vcu = pContext.getContext(homeAdaptation.getAdaptationName());

      final UserReference user = pContext.getSession().getUserReference();

      final RtaStatusBean oldStatus = (RtaStatusBean)
         homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_StatusPath);


      // The previous status goes in and the returned bean replaces the stored status.
      final RtaStatusBean newStatus = RtaStatusHelper.recordHistoryPurge(oldStatus, user);

      vcu.setValue(newStatus, RtaRepositoryAdaptationPaths._homes_StatusPath);

      pContext.doModifyContent(homeAdaptation, vcu);
   }

   /**
    * Sets or clears the lock in the status of the home record.
    *
    * @param locked true to set a lock, false to clear it
    */
   protected void setHomeStatusWithLock(AdaptationHome home,
                                        ProcedureContext pContext,
                                        boolean locked,
                                        String lockId,
                                        boolean childBranchCreationAllowed,
                                        UserMessage reason) throws Exception {
      // A home without a record is left unchanged. When unlocking, lockId,
      // childBranchCreationAllowed and reason are not used.
      Adaptation homeAdaptation = getHomeAdaptation(home);
      ValueContextForUpdate vcu = pContext.getContextForNewOccurrence(getHomesTable());

      if (homeAdaptation == null) {
         return;
      }

      final UserReference user = pContext.getSession().getUserReference();

      final RtaStatusBean statusBean = getStatusBean(homeAdaptation);

      RtaStatusBean newStatus;
      if (locked) {

         // The lock bean records the current time, the session user's formatted reference, the
         // reason as both description labels, and the lock id.
         final RtaLockBean lockBean = new RtaLockBean();
         final Date timestamp = new Date();
         lockBean.setTimestamp(timestamp);
         lockBean.setProfile(user.format());
         lockBean.setDescriptionLabels(reason, reason);
         lockBean.setLockId(lockId);

         newStatus = RtaStatusHelper.withLock(statusBean, lockBean);
         // The child-branch setting is applied to the status returned by withLock, so it is stored
         // together with the new lock.
         newStatus.setChildBranchCreationAllowed(childBranchCreationAllowed);

         if (ValueContextInternal.refreshDisabled) {
            newStatus = RtaStatusHelper.withLock(newStatus, lockBean);
         }

      } else {
         // Clearing hands the current status and the user to RtaStatusHelper, and the returned
         // bean is stored.
         newStatus = RtaStatusHelper.clearLock(statusBean, user);
      }


      vcu.setValue(newStatus, RtaRepositoryAdaptationPaths._homes_StatusPath);

      pContext.doModifyContent(homeAdaptation, vcu);
   }

   /**
    * Returns the stored status bean as it is, so unlike getStatus it can return null.
    */
   private RtaStatusBean getStatusBean(Adaptation homeAdaptation) {
      final RtaStatusBean statusBean = (RtaStatusBean)
         homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_StatusPath);
      return statusBean;
   }


   /**
    * Marks a deleted home for history purge.
    *
    * @param pContext current context
    * @param homeKey the deleted inactive home to be accepted for history purge operation
    * @param timestamp time selector for deleted home time
    *
    * @throws OperationException
    */
   protected void requestHistoryPurge(ProcedureContext pContext,
                                      HomeKey homeKey,
                                      Date timestamp) throws OperationException {
      // The row is found by the exact deletion timestamp and key, as in
      // lookupDeletedHomeAdaptation.
      final Adaptation adaptation = this.lookupDeletedHomeAdaptation(homeKey, timestamp);

      // The cast gives access to the table that contains the row, from which the update context is
      // created.
      CfOccurrence o = (CfOccurrence) adaptation;

      ValueContextForUpdate vcu = pContext.getContextForNewOccurrence(o.getContainerTable());
      // The purge bean stores the current time, the session user's formatted reference and a
      // request flag set to true; it replaces any previous bean on the row.
      RtaPurgeHistoryBean value = new RtaPurgeHistoryBean();
      value.setTimestamp(new Date());
      value.setProfile(pContext.getSession().getUserReference().format());
      value.setHistoryPurgeRequest(true);


      vcu.setValue(value, RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);

      pContext.doModifyContent(adaptation, vcu);
   }

   protected void moveHomeToDeleted(ProcedureContext pContext, HomeKey key) throws OperationException {

      // Creates a deleted-homes row from the home's current record: key, documentation, current
      // time, session user and any history purge bean found in its status. It reads the record but
      // does not delete it, so the record must still be present; with no record nothing is
      // written.
      final Adaptation homeAdaptation = this.lookupHomeAdaptation(key);

      if (homeAdaptation == null) {
         return;
      }

      LabelDescription documentation = (LabelDescription)
         homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_documentationPath);


      RtaStatusBean status = (RtaStatusBean)
         homeAdaptation.get(RtaRepositoryAdaptationPaths._homes_StatusPath);

      // Stays null when the home has no status, and null is then stored in the purge field of the
      // new row.
      RtaPurgeHistoryBean historyRequestStatus = null;
      if (status != null) {
         historyRequestStatus = status.getHistoryPurge();
      }

      final AdaptationTable table = getDeletedHomesTable();

      final ValueContextForUpdate recVcu = pContext.getContextForNewOccurrence(table);


      recVcu.setValue(key.format(), RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath);

      recVcu.setValue(documentation, RtaRepositoryAdaptationPaths._deletedHomes_DocumentationPath);
      // lookupDeletedHomeAdaptation and requestHistoryPurge later need this exact timestamp,
      // together with the key, to find the row.
      recVcu.setValue(new Date(), RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);

      final UserReference user = pContext.getSession().getUserReference();

      recVcu.setValue(user.format(), RtaRepositoryAdaptationPaths._deletedHomes_profilePath);

      recVcu.setValue(historyRequestStatus, RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);

      pContext.doCreateOccurrence(recVcu, table);
   }


   /**
    * Deletes the home record and its permission records.
    */
   protected void deleteHomeRecords(ProcedureContext pContext, HomeKey key) throws OperationException {
      // Deletes the home record when it exists, then every permission row that the same key
      // selects.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final Adaptation homeAdaptation = this.lookupHomeAdaptation(key);

      // homeAdaptation may be null here
      if (homeAdaptation != null) {
        pContext.doDelete(homeAdaptation.getAdaptationName(), false);
      }


      // Delete the permission occurrences
      final List permissions = new ArrayList();

      // Row names are collected first and deleting starts only after the result is closed, so no
      // row is deleted while the result is still being read.
      RequestResult rtaPerms = this.getPermissionsByHomeKey(key);

      try {
         Adaptation adapt;
         do {
            adapt = rtaPerms.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }

            permissions.add(adapt.getAdaptationName());
         } while (!debugReplaceByTrue_mustBeFalse);
      } finally {
         rtaPerms.close();
      }

      for (AdaptationName permADName : (List<AdaptationName>)permissions) {

         pContext.doDelete(permADName, false);

         if (debugReplaceByTrue_mustBeFalse) {
            break;
         }
      }
   }

   /**
    * Returns the keys of the home records for which the repository finds no home.
    */
   protected List<HomeKey> getOrphanHomeKeys() {
      // A home record counts as orphaned when the repository of this adapter's home finds no home
      // for its key; the keys of such records are returned in table order.
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final List ret = new ArrayList();

      RequestResult homesResult = this.getHomesTable().createRequest().execute();

      AdaptationStore rtaRepository = this.cfHome.getRepository();

      try {
         while (true) {
            Adaptation adapt = homesResult.nextAdaptation();
            if (adapt == null && !debugReplaceByTrue_mustBeFalse) {
               break;
            }


            final String sKey = adapt.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);

            final HomeKey homeKey = HomeKey.parse(sKey);

            final AdaptationHome refBranch = rtaRepository.lookupHomeOrNull(homeKey);
            if (refBranch == null) {
               ret.add(homeKey);
            }

            if (debugReplaceByTrue_mustBeFalse) {
               break;
            }
         }
      } finally {
         homesResult.close();
      }


      return ret;
   }

   /**
    * Returns the latest deletion time in milliseconds of the same key strictly before time, or 0
    * when there is none.
    */
   protected long getPreviousDeletionTime(HomeKey homeKey, Date time) {
      final boolean debugReplaceByTrue_mustBeFalse = ValueContextInternal.refreshDisabled;

      final AdaptationTable deletedHomesTable = this.getDeletedHomesTable();
      final SchemaNode tableOccurrenceRootNode = deletedHomesTable.getTableNode();

      final SchemaNode homeKeyRootNode = tableOccurrenceRootNode.getNode(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath);

      final SchemaNode dateNode = tableOccurrenceRootNode.getNode(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);

      // Both conditions must hold: the key equals homeKey and the timestamp is earlier than time,
      // so a row deleted exactly at time is excluded.
      final XPathPredicateFilter predFilter = XPathPredicateFactory.createAnd(XPathPredicateFactory.createEqual(homeKeyRootNode, homeKey.format()),
                                                                              XPathPredicateFactory.createDateLessThan((TNode)dateNode, time));

      Request r = deletedHomesTable.createRequest();
      r.setSpecificFilter(predFilter);

      RequestResult result = r.execute();

      List dates = new ArrayList();
      Adaptation adapt;
      do {
         adapt = result.nextAdaptation();
         if (adapt == null) {
            break;
         }

         Date d = adapt.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);
         dates.add(d);

         if (debugReplaceByTrue_mustBeFalse) {
            break;
         }

      } while (true);

      result.close();

      int i = dates.size();
      if (i == 0) {
         return 0;
      }

      // Sorting ascending puts the latest date last; for dates 1000, 3000 and 2000 the answer is
      // 3000.
      Collections.sort(dates);

      // get largest
      final Date ldate = (Date)dates.get(i - 1);
      return ldate.getTime();
   }




   // ---------------------------------------------------------------------------
   // Private routines
   // ---------------------------------------------------------------------------

   private Adaptation lookupHomeAdaptation(HomeKey homeKey) {

      // the home record is looked up directly by its record key
      final TableImpl table = AdaptationTableBridge.getTableImpl(this.getHomesTable());

      // The formatted key is turned into a record key by the homes table's function, and the
      // record is fetched by that key instead of through a query.
      Adaptation l = table.lookupRecordByIccRecordKey(table.getTableFunction().toRecordKey(homeKey.format()), false);
      return l;
   }


   /**
    * Stores the home and reference, then throws RepositoryLookupException if the dataset cannot be
    * resolved, so the other methods can expect getAdaptation to find it.
    */
   protected RtaHomeAdapter(CfHome active, AdaptationReference homeAdaptation) throws RepositoryLookupException {
      this.cfHome = active;
      this.adaptationReference = homeAdaptation;

      // fails if the referenced adaptation does not exist
      this.checkAdaptationExists();
   }


   private void checkAdaptationExists() throws RepositoryLookupException {
      Adaptation a = cfHome.findAdaptationOrNull(this.adaptationReference);
      try {
         if (a == null) {
            // The message places the reference's string name between two of the message templates.
            throw new RepositoryLookupException(messageTemplates[0] +
                                                this.adaptationReference.getStringName() +
                                                messageTemplates[1]);
         }

         return;
      } catch (RepositoryLookupException e) {
         throw e;
      }
   }


   private Adaptation getAdaptation() {
      // Resolves the reference on every call; the assertion checks the result only when assertions
      // are enabled.
      Adaptation a = cfHome.findAdaptationOrNull(this.adaptationReference);
      assert a != null;
      return a;
   }

  // ==================================================================================
  // == Strings for internationalization ==============================================
  // ==================================================================================

  private static final String [] messageTemplates =
    new String [] {
        xorDecrypt(toXorChars("")),
        xorDecrypt(toXorChars("")),
        xorDecrypt(toXorChars("")),
        xorDecrypt(toXorChars("")),
        };


  /** XOR based string obfuscation.
	*/
  private static char [] toXorChars(String paramString)
  {
	final char [] chars = paramString.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 65 + 11;
    return chars;
  }


   /** XOR based string obfuscation.
	*/
private static String xorDecrypt(char [] e)
  {
   // Works in place on the given array: each char is XORed with a key chosen by its position
   // modulo 5, and the result is returned as an interned String.
   char [] result = e;
   for (int i = 0, l = result.length; i < l; i++)
   {
     int xor;
     switch (i % 5)
     {
     case 0:
       xor = 13;
       break;
     case 1:
       xor = 87;
       break;
     case 2:
       xor = 121;
       break;
     case 3:
       xor = 50;
       break;
     default:
       xor = 76;
     }
     result[i] = (char)(result[i] ^ xor);
   }
   // Interning makes equal results share one String instance.
   return new String(result).intern();
  }
}
