/*
 * Registers access rules that decide whether each field and service of the repository's
 * permissions, homes and deleted homes tables is hidden, read-only or read-write. defineExtensions
 * binds each rule to a path built by appending a column or service path to a table path from
 * RtaRepositoryAdaptationPaths. Each rule's getPermission later receives the record or dataset,
 * the session and the schema node. Most record rules check in the same order: return early for the
 * underlying dataset (isSchemaInstance), parse the record's home key, hide for versions, reserved
 * branches, closed or relational-mode homes, and only then grant read-write, often to
 * administrators alone. The overrides before defineExtensions return fixed flags and a fixed
 * label.
 */
package com.daldador.adaptation;

import com.valbenia.instance.Repository;
import com.daldador.base.text.UserMessage;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

/**
 * Schema extensions defining the access rules on the permissions, homes and
 * deleted homes tables of the repository.
 */
public final class RtaSchemaExtensions_V5
  extends SchemaExtensionsForAdvancedIntegration
{
  /**
   * Returns the same core data-spaces label whatever reference is passed; the argument is not
   * read.
   */
  @Override
  public UserMessage getDataSetLabel(AdaptationReference aReference)
  {
    UserMessage sl = CoreMessages.get_DataSet_DataSpaces_Label();
    return sl;
  }

  /* (non-Javadoc)
   * @see com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#isDependentOnReservedHome()
   */
  @Override
  public boolean isDependentOnReservedHome()
  {
    // Constant true for every instance; the effect of the flag is defined by the overridden base
    // method.
    return true;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#isSchemaToCompileInOneShot()
   */
  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    // Constant true; like the other flag overrides, it takes no input and has no branches.
    return true;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#isNotConcernedByIncrementalValidation()
   */
  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    // Constant true, so this schema answers the same way every time incremental validation asks.
    return true;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#defineExtensions(com.valbenia.schema.SchemaExtensionsContext)
   */
  public void defineExtensions(SchemaExtensionsContext sec)
  {
    // Permission on root
    sec.setAccessRuleOnNode(RtaRepositoryAdaptationPaths._permissionsPath,
        new AdaptationPermissionResolver());
    // Permissions specific to the table.
    sec.setAccessRuleOnOccurrence(RtaRepositoryAdaptationPaths._permissionsPath,
        new AdaptationPermissionResolver());

    // Add permissions for specific services
    // BR: closeBranch.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._permissions_closeBranchPath),
        new CloseBranchAccessRule());
    // BR: closeVersion
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._permissions_closeVersionPath),
        new AbstractAccessPolicy()
        {
          // Only table occurrences, meaning home records, are checked; any other adaptation falls
          // through to read-write. A record is hidden when its home cannot be resolved or is in
          // relational mode. Unlike the child-creation rules below, D3 slave branches keep this
          // action.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            // this is for versions and branches
            if (home.isTableOccurrence())
            {
              // not allowed for relational mode
              AdaptationHome aHome = getHomeFromAdaptation(home);
              // Returning here means basicGetHome is never called with a null home.
              if (aHome == null)
                return AccessPermission.getHidden();
              // The bridge exposes the internal home, which is where the relational-mode flag is
              // read.
              CfHome aHomeIntern = AdaptationHomeBridge.basicGetHome(aHome);
              if (aHomeIntern.isHomeRelationalMode())
              {
                // disabled for branch in relational mode
                return AccessPermission.getHidden();
              }
            }

            // Reached both for non-occurrence adaptations and for resolvable, non-relational
            // homes.
            return AccessPermission.getReadWrite();
          }
        });
    // BR: initiateMergeBranch
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._permissions_initiateMergeBranchPath),
        new RelationalOrD3HomeRule());
    // BR: childBranchCreation
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._permissions_childBranchCreationPath),
        new AbstractAccessPolicy()
        {
          // Same checks as the closeVersion rule, plus one more: after the relational-mode test, a
          // home that D3 reports as a slave branch is hidden.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            // this is for versions and branches
            if (home.isTableOccurrence())
            {
              // not allowed for relational mode
              AdaptationHome aHome = getHomeFromAdaptation(home);
              if (aHome == null)
                return AccessPermission.getHidden();
              CfHome aHomeIntern = AdaptationHomeBridge.basicGetHome(aHome);
              if (aHomeIntern.isHomeRelationalMode())
              {
                // disabled for branch in relational mode
                return AccessPermission.getHidden();
              }

              // for slaves in d3
              D3Repository d3rep = D3Repository.getD3Repository();
              // The D3 repository is fetched on each call, so the answer follows the current D3
              // state rather than a value captured when the rule was registered.
              if(d3rep.isD3SlaveBranch(aHome))
              {
                // no childbranch creation for slave branches
                return AccessPermission.getHidden();
              }
            }

            return AccessPermission.getReadWrite();
          }
        });
    
    // Child version creation uses the same three hiding conditions as child branch creation:
    // unresolvable home, relational mode, D3 slave branch.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._permissions_childVersionCreationPath),
        new AbstractAccessPolicy()
        {
          // The session and schema node arguments are not read; the permission depends only on the
          // home behind the record.
          @Override
          public AccessPermission getPermission(Adaptation home, Session arg1, SchemaNode arg2)
          {
            // this is for versions and branches
            if (home.isTableOccurrence())
            {
              // not allowed for relational mode
              AdaptationHome aHome = getHomeFromAdaptation(home);
              if (aHome == null)
                return AccessPermission.getHidden();
              CfHome aHomeIntern = AdaptationHomeBridge.basicGetHome(aHome);
              if (aHomeIntern.isHomeRelationalMode())
              {
                // disabled for branch in relational mode
                return AccessPermission.getHidden();
              }
              // The slave-branch test comes after the relational test, so a relational home is
              // hidden before D3 is queried.
              D3Repository d3Repository = D3Repository.getD3Repository();
              if(d3Repository.isD3SlaveBranch(aHome))
              {
                // disabled for slave branch in d3
                return AccessPermission.getHidden();
              }
            }
  
            // Read-write for every non-record adaptation and for every home that passed all three
            // checks.
            return AccessPermission.getReadWrite();
          }
        });


    // BR: listHomes
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._listServiceAccessPath),
        new WorkflowOrDmaHomeRule());

    // BR: ownerPermissionsOnChild
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._permissionsPath.add(RtaRepositoryAdaptationPaths._ownerPermissionsOnChildKey),
        new RtaAccessRuleOnOwnerOnChild());

    // Homes occurrence.
    sec.setAccessRuleOnOccurrence(RtaRepositoryAdaptationPaths._homesPath,
        new HomesOccurrenceAccessRule());

    // NON-EDITABLE-FIELD rule
    AccessRule nonEditableField = new AccessRule()
    {
      // Ignores all of its arguments, so any node it is attached to is read-only everywhere. The
      // creator and status column registrations below share this one instance.
      public AccessPermission getPermission(Adaptation home, Session session,
          SchemaNode schemaNode)
      {
        return AccessPermission.getReadOnly();
      }
    };

    // documentation rule: editable only for homes without documentation in the home specs that are not closed.
    AccessRule documentationRule = new AccessRule() {
      // Grants read-write only when the home specs give no documentation for this home key and the
      // home is not closed. Example: an open home without spec documentation is read-write; the
      // same home once closed is read-only; any home with spec documentation is read-only.
      @Override
      public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
      {
        // For underlying dataset, readonly.
        if (record.isSchemaInstance()) return AccessPermission.getReadOnly();
        
        // retrieve home key.
        HomeKey hk = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
        
        // A null result means the documentation is left to the user; any non-null result makes the
        // column read-only whatever the closed flag says.
        if (HomeSpecs.SINGLETON.getHomeDocumentation(hk) == null)
        {
          if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
          {
            return AccessPermission.getReadOnly();
          }
          return AccessPermission.getReadWrite();
        }
        
        // documentation given by the home specs.
        return AccessPermission.getReadOnly();
      }};
      
      
    // Access rules on Homes table for AC usage.
    // BR: changeOwner (Role based)
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_changeOwnerPath),
        new ChangeOwnerAccessRule());

    // BR: changePermissions (Role based)
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_changePermissionsPath),
        new ChangePermissionsAccessRule());

    // Access rule on column => permission on cell
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_ownerPath),
        new OwnerAccessRule());
    
    // The creator column uses the shared always-read-only rule.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_creatorPath),
        nonEditableField); // read-only
    
    // The documentation column uses the rule above, which combines home specs and the closed flag.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_documentationPath),
        documentationRule);
    
    // The status column gets the shared read-only rule here and another rule further down under
    // the same path.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_StatusPath),
        nonEditableField); // read-only
  	
    // The relational mode column is hidden whenever the global activation is disabled. Otherwise
    // it is read-only on the dataset, hidden for versions, read-write for administrators and
    // read-only for everyone else.
    sec.setAccessRuleOnNode(  
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_relationalModePath),
        new AccessRule()
        {
          public AccessPermission getPermission(Adaptation record,
              Session session, SchemaNode schemaNode)
          {
            // Casts the session to SessionImpl to read the global relational-mode activation. This
            // check runs first, so a disabled activation hides the column even on the underlying
            // dataset.
            if (((SessionImpl) session).getPermissionsImpl().getGlobalActivation_relationalMode().isDisabled())
              return AccessPermission.getHidden();
            
            if (record.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }
            // The record's key string is parsed so that versions can be told apart from branches.
            HomeKey homeKey =
              HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath));
            if (homeKey.isVersion())
            {
              return AccessPermission.getHidden();
            }

            // Only administrators may change the flag; other users fall through to read-only.
            if (session.isUserInRole(Profile.ADMINISTRATOR))
            {
              return AccessPermission.getReadWrite();
            }

            // should be setup by administrator
            return AccessPermission.getReadOnly();
          }
        });
    
    
    //HomeLoadingStrategy ui permission
    sec.setAccessRuleOnNode(  
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_loadingStrategyPath),
        new AccessRule()
        {
          // The order of checks matters. The dataset is read-only; a home whose spec loads with
          // preload-and-validate is hidden; a closed home is hidden; administrators get
          // read-write; others get read-only. Example: an open branch without that strategy,
          // viewed by a non-administrator, ends at read-only.
          public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
          {
            if (record.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }            
            
            //Has loading strategy and not closed
            HomeKey homeKey = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));            

            // The spec lookup comes before the closed check, so reserved preload homes are hidden
            // whether or not they are closed.
            if (HomeSpecs.SINGLETON.getHomeSpec(homeKey).isLoadingStrategyToPreloadAndValidate())
            {
              return AccessPermission.getHidden();
            }
            
            if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
            {
              return AccessPermission.getHidden(); 
            }
            
            // Reached only for open homes without the preload strategy.
            if (session.isUserInRole(Profile.ADMINISTRATOR))
            {             
              return AccessPermission.getReadWrite();
            }            
            
            return AccessPermission.getReadOnly();
          }
        });
      
    
    //ChildMergePolicy ui permission
    sec.setAccessRuleOnNode(  
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_childMergePolicyPath),
        new AccessRule()
        {
          // Five tests run in this order before any role check: dataset read-only, then hidden for
          // versions, preload-and-validate homes, relational-mode records and closed records. An
          // administrator gets read-write only on a home that passes all of them.
          public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
          {
            //Schema Instance
            if (record.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }
            // The home key is parsed before the version test and reused for the spec lookup.
            HomeKey homeKey = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));            
            //Versions
            if (homeKey.isVersion())
            {
              return AccessPermission.getHidden();
            }
            
            //reserved branch (PreloadAndValidate)
            if (HomeSpecs.SINGLETON.getHomeSpec(homeKey).isLoadingStrategyToPreloadAndValidate())
            {
              return AccessPermission.getHidden();
            }
            
            //Relational mode            
            if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_relationalModePath))
            {
              // Relational mode is read from the record's own column here, whereas the permission
              // rules above ask the internal home.
              return AccessPermission.getHidden();  
            }
            
            //Closed
            if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
            {
              return AccessPermission.getHidden(); 
            }
            
            //administrator
            if (session.isUserInRole(Profile.ADMINISTRATOR))
            {             
              return AccessPermission.getReadWrite();
            }            
            
            return AccessPermission.getReadOnly();
          }
        });
    
    
    // Read-only when set, hidden otherwise
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_forSafeMergePath),
        new AccessRule()
        {
          // Hidden on the dataset and when the cell is empty, read-only when set.
          // record.get(schemaNode) reads the cell of the node being evaluated, so the rule does
          // not name its column.
          @Override
          public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
          {
              if (record.isSchemaInstance())
                  return AccessPermission.getHidden();
              
              // A null value means the field was never set for this home, so there is nothing to
              // show.
              if (record.get(schemaNode) == null)
              {
                  return AccessPermission.getHidden();
              }
              
              return AccessPermission.getReadOnly();
          }
        });
    
    
    // A second registration on the status column path. It hides the column on the dataset and when
    // the cell is empty, and is read-write when a value is present.
    sec.setAccessRuleOnNode(  
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_StatusPath),
        new AccessRule()
        {
          public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
          {
            if (record.isSchemaInstance())
            {
              return AccessPermission.getHidden();
            }
            // As in the safe-merge rule, the cell of the current node decides between hidden and
            // shown.
            if (record.get(schemaNode) == null)
            {
              return AccessPermission.getHidden();
            }
            return AccessPermission.getReadWrite();
          }
        });

	
    // Access rules on Homes table for specific columns
    // BR: HistoryExternalParent
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_parentPath),
        new AccessRule()
        {
          // The parent column is shown read-only only for an existing, non-reserved,
          // non-relational branch. Versions, reserved branches, homes the repository cannot find
          // and relational homes are hidden; the dataset is read-only.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            if (home.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }
            // The home key parsed from the record drives every test that follows.
            HomeKey hk1 =
              HomeKey.parse(
                  home.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
            // version home no parent.
            if (hk1.isVersion())
              return AccessPermission.getHidden();
            
            // No parent for reserved home.
            if (HomeSpecs.SINGLETON.isReservedBranch(hk1))
            {
              return AccessPermission.getHidden();
            }
  
            // Only branches.
            Repository rep = home.getHome().getRepository();
            // The repository is reached through the home that holds this record, so the lookup
            // runs against the repository actually being edited.
            AdaptationHome ahome = rep.lookupHome(hk1);
            // A key with no live home, for example a leftover record, is hidden rather than
            // risking a null dereference in the bridge call.
            if (ahome == null)
            {
              // hide this could be legacy.
              return AccessPermission.getHidden();
            }
            
            // Needed to read the relational-mode flag, which only the internal home exposes.
            CfHome aHomeIntern = AdaptationHomeBridge.basicGetHome(ahome);
            // BR: Root relational home no parent
            if (aHomeIntern.isHomeRelationalMode())
            {
              return AccessPermission.getHidden();
            }
            
            // Read-only even when every check passes, so the parent is never edited through this
            // column.
            return AccessPermission.getReadOnly();
          }
        });
    
    // BR: closed (btn)
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_closedPath),
        new AccessRule()
        {
          // Read-only for every record and for the dataset; the arguments are not read.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            // for HomeAdmin module it is only RO.
            return AccessPermission.getReadOnly();
          }
        });

    // BR: closeDate
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_closeDatePath),
        new AccessRule()
        {
          // Read-only on the dataset. On a record it is hidden while the cell is empty and
          // read-only once a close date is present.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            if (home.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }
            if (home.get(schemaNode) == null)
            {
              return AccessPermission.getHidden();
            }
            return AccessPermission.getReadOnly();
          }
        });

    // BR: locked (btn)
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_lockedPath),
        new AccessRule()
        {
          // Read-only on the dataset and on open homes; hidden once the record's closed flag is
          // true.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            // for HomeAdmin module it is only RO.
            if (home.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }
            // The closed flag is read from the same record, so closing a home hides its locked
            // column.
            if (home.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
            {
              return AccessPermission.getHidden();
            }
    
            return AccessPermission.getReadOnly();
          }
        });
    
    // BR: childSortPolicy
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._homesPath.add(RtaRepositoryAdaptationPaths._homes_childSortPolicyPath),
        new AccessRule()
        {
          // The only homes-table rule here that grants read-write to every user. It does so when
          // the record is not a version, not a reserved branch, not closed, and names an existing,
          // non-relational home.
          public AccessPermission getPermission(Adaptation home,
              Session session, SchemaNode schemaNode)
          {
            if (home.isSchemaInstance())
            {
              return AccessPermission.getReadOnly();
            }

            // Parsed once and used for the version test, the reserved-branch test and the
            // repository lookup.
            HomeKey hk1 =
              HomeKey.parse(
                  home.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
            // hidden for versions.
            if (hk1.isVersion())
              return AccessPermission.getHidden();
            
            // hidden for reserved home.
            if (HomeSpecs.SINGLETON.isReservedBranch(hk1))
              return AccessPermission.getHidden();
            
            // Checked before the repository lookup, so closed homes are hidden without resolving
            // the home.
            if (home.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
              return AccessPermission.getHidden();
            
            // Same lookup as the parent rule: through the repository of the home holding the
            // record.
            Repository rep = home.getHome().getRepository();
            AdaptationHome ahome = rep.lookupHome(hk1);
            // A missing home hides the column, as in the parent rule.
            if (ahome == null)
            {
              // hide this could be legacy.
              return AccessPermission.getHidden();
            }
            
            // The internal home supplies the relational-mode flag; relational homes hide the
            // policy.
            CfHome aHomeIntern = AdaptationHomeBridge.basicGetHome(ahome);
            // hidden for relational home
            if (aHomeIntern.isHomeRelationalMode())
              return AccessPermission.getHidden();
    
            // No role check, so any session reaching this point may edit the sort policy.
            return AccessPermission.getReadWrite();
          }
        });

    // BR: read-only columns of the deletedHomes table.
    AccessRule ruleReadOnlyOnNodeForDeletedHomesTable =
      new AccessRule()
      {
        // Shared rule that ignores its arguments and always answers read-only. The home key,
        // timestamp, profile and documentation columns of the deleted homes table use this
        // instance, and the history purge rule delegates to it.
        public AccessPermission getPermission(Adaptation record,
            Session session, SchemaNode schemaNode)
        {
          return AccessPermission.getReadOnly();
        }
      };
    // The home key column of deleted homes is read-only.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._deletedHomesPath.add(
            RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath),
            ruleReadOnlyOnNodeForDeletedHomesTable);
    // The timestamp column shares the same read-only instance.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._deletedHomesPath.add(
            RtaRepositoryAdaptationPaths._deletedHomes_timestampPath),
            ruleReadOnlyOnNodeForDeletedHomesTable);
    // The profile column shares the same read-only instance.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._deletedHomesPath.add(
            RtaRepositoryAdaptationPaths._deletedHomes_profilePath),
            ruleReadOnlyOnNodeForDeletedHomesTable);
    // Add doc column
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._deletedHomesPath.add(
            RtaRepositoryAdaptationPaths._deletedHomes_DocumentationPath),
            ruleReadOnlyOnNodeForDeletedHomesTable);
    // Add history purge column to delete history attached to the home.
    sec.setAccessRuleOnNode(
        RtaRepositoryAdaptationPaths._deletedHomesPath.add(
            RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath),
            new AccessRule()
            {
              // Read-only on the dataset; for a record, hidden when the deleted home key is a
              // version, otherwise whatever the shared deleted-homes rule returns.
              public AccessPermission getPermission(Adaptation record,
                  Session session, SchemaNode schemaNode)
              {
                if (record.isSchemaInstance())
                {
                  return AccessPermission.getReadOnly();
                }

                // The key comes from the deleted homes table's own key column, parsed so that
                // versions can be hidden.
                HomeKey hk1 =
                  HomeKey.parse(
                      record.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath));
                // hidden for versions.
                if (hk1.isVersion())
                  return AccessPermission.getHidden();
                
                // Delegating keeps this column in step with the other deleted-homes columns: a
                // change to the shared rule also changes the answer here for non-version records.
                return ruleReadOnlyOnNodeForDeletedHomesTable.getPermission(
                    record,session,schemaNode);

              }
            });
  }
}
