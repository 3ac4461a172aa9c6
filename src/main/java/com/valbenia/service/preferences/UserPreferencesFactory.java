package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.XPathExpressionHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;
import com.valbenia.ui.CustomViewKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and saves the preferences of the users: their locale, their data model configuration,
 * their favorite views and their last working branch.
 */
public final class UserPreferencesFactory extends AbstractUserPreferences
{
  private final Repository repository;

  /** Last working branches of the users, waiting to be saved by {@link #updateUsersLastWorkingBranch()}. */
  private final Map<UserReference, HomeKey> pendingLastWorkingBranches = new HashMap<UserReference, HomeKey>();

  public UserPreferencesFactory(Repository repository)
  {
    super(repository);
    this.repository = repository;
  }

  private AdaptationTable getTable(Path tablePath)
  {
    Adaptation preferences = findPreferencesAdaptation();
    if (preferences == null)
      return null;
    return preferences.getTable(tablePath);
  }

  /**
   * Returns the preferences of the given user, or <code>null</code> if the user has none.
   */
  public UserPreferenceDefinition getUserPreferenceDefinition(UserReference user)
  {
    AdaptationTable table = getTable(UserPreferencesPaths_5_0._Preferences_UserPreferences.getPathInSchema());
    if (table == null || user == null)
      return null;
    // The value is encoded as a delimited XPath literal, e.g. profile='u1'. Only the first
    // matching record is used.
    Adaptation record = table.lookupFirstRecordMatchingPredicate(
      UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile.format() + "="
        + XPathExpressionHelper.encodeLiteralStringWithDelimiters(user.format()));
    if (record == null)
      return null;
    UserPreferenceDefinition definition = new UserPreferenceDefinition();
    definition.mdpAdapter().initForRead(record);
    return definition;
  }

  /** The locale chosen by the user, or <code>null</code> if none is chosen. */
  public Locale getUserLocale(UserReference user)
  {
    UserPreferenceDefinition definition = getUserPreferenceDefinition(user);
    if (definition == null)
      return null;
    return definition.getLocale();
  }

  /** The data model configuration chosen by the user, or the default one. */
  public AdaptationName getUserConfiguration(UserReference user, Repository repo)
  {
    UserPreferenceDefinition definition = getUserPreferenceDefinition(user);
    // A user without preferences gets the configuration of a fresh definition.
    if (definition == null)
      return new UserPreferenceDefinition().getConfiguration(repo);
    return definition.getConfiguration(repo);
  }

  /**
   * Returns the key of the view that the user has chosen as favorite for the given table, or
   * <code>null</code> if there is none.
   */
  public CustomViewKey getUserFavoriteViewKey(AdaptationTable targetTable, UserReference user)
  {
    AdaptationTable table = getTable(UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews.getPathInSchema());
    if (table == null || user == null)
      return null;
    // Matches user, table path and the schema's canonical name together. The same table path in
    // another schema is a different favorite, e.g. userReference='u1' and tablePath='/root/T' and
    // schemaKey='S'.
    String predicate = UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._UserReference.format() + "="
      + XPathExpressionHelper.encodeLiteralStringWithDelimiters(user.format()) + " and "
      + UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._TablePath.format() + "="
      + XPathExpressionHelper.encodeLiteralStringWithDelimiters(targetTable.getTablePath().format()) + " and "
      + UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._SchemaKey.format() + "="
      + XPathExpressionHelper.encodeLiteralStringWithDelimiters(((TNode) targetTable.getTableNode()).getSchema().getCanonicalUniqueName());
    Adaptation record = table.lookupFirstRecordMatchingPredicate(predicate);
    if (record == null)
      return null;
    UserFavoriteView favorite = new UserFavoriteView();
    favorite.mdpAdapter().initForRead(record);
    // A favorite whose view was removed gives null rather than a key to a missing view.
    TableView view = new TableViewFactory(this.repository).findCustomViewFromId(favorite.getViewId());
    if (view == null)
      return null;
    if (view.getHierachicalView() != null)
      return CustomViewKey.forCustomizedHierarchy(view.getId());
    return CustomViewKey.forTabularView(view.getId());
  }

  /** Records the branch the user works on; it is saved by the next {@link #updateUsersLastWorkingBranch()}. */
  public void setUserLastWorkingBranch(UserReference user, HomeKey branch)
  {
    synchronized (this.pendingLastWorkingBranches)
    {
      // Only the latest branch per user is kept until the next save.
      this.pendingLastWorkingBranches.put(user, branch);
    }
  }

  /**
   * Saves the last working branches recorded since the previous call.
   */
  public void updateUsersLastWorkingBranch()
  {
    Map<UserReference, HomeKey> branches;
    // The map is copied and cleared under the lock, so saving runs unlocked. Branches recorded
    // meanwhile wait for the next call.
    synchronized (this.pendingLastWorkingBranches)
    {
      if (this.pendingLastWorkingBranches.isEmpty())
        return;
      branches = new HashMap<UserReference, HomeKey>(this.pendingLastWorkingBranches);
      this.pendingLastWorkingBranches.clear();
    }
    Adaptation preferences = findPreferencesAdaptation();
    if (preferences == null)
      return;
    // One system session serves every write of this batch.
    SessionImpl systemSession = SessionImpl.createSessionForSystem(this.repository);
    for (Iterator<Map.Entry<UserReference, HomeKey>> i = branches.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry<UserReference, HomeKey> entry = i.next();
      UserPreferenceDefinition definition = getUserPreferenceDefinition(entry.getKey());
      // A user without preferences gets a new record; otherwise the existing one is updated.
      boolean isNew = definition == null;
      if (isNew)
      {
        definition = new UserPreferenceDefinition();
        definition.mdpAdapter().initForCreate(preferences, true, systemSession);
        definition.setUserReference(entry.getKey());
      }
      else
      {
        definition.mdpAdapter().switchToUpdate(systemSession);
      }
      definition.setLastWorkingBranch(entry.getValue());
      // One unit of work per user, labelled with that user. A failure is logged and the other
      // users are still saved.
      OperationException e = UnitOfWork.execute(
        isNew ? new MdpCreateRecordEntity(definition) : new MdpUpdateRecordEntity(definition),
        entry.getKey().getLabel(),
        preferences.getHome());
      if (e != null)
        VM.log.kernelError(e.getMessage(), e);
    }
  }
}
