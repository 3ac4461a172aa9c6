/*
 * Wraps one row of the table-filters table in the views preferences as a typed entity. The
 * no-argument constructor binds the entity to that table, and the row constructor also loads a
 * stored row for reading. Each accessor reads or writes one field through mdpAdapter, and several
 * convert between stored strings and richer types such as profiles, paths and predicate
 * specifications. The predicate is kept as a serialized filter expression and is turned back into
 * a specification against a dataset's schema only when it is requested.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.perspective.views.ViewCriteria;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.bean.Label;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.CustomViewKey;

/**
 * A instance of a advanced filter.
 *
 */
public final class AdvancedFilterDefinition extends MdpEntityOnOccurrence
{
  public  AdvancedFilterDefinition()
  {
    super(ViewsPreferencesPaths_5_0._Preferences_TableFilters.getPathInSchema());
  }

  protected AdvancedFilterDefinition(final Adaptation preferencesRow)
  {
    this();
    // Chains to the no-argument constructor, so the table path is bound before the row is loaded.
    this.mdpAdapter().initForRead(preferencesRow);
  }

  /**
   * @return the {@link CustomViewKey} to be used to refer to the filter.
   */
  public CustomViewKey getPerspectiveKey(){
    // The key is derived from the stored id, so a later setId with another value changes it.
    return CustomViewKey.forFilter(getId());
  }

  public String getDataSetReference()
  {
    return this.mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._DataSetReference);
  }

  public Label getLabel()
  {
    return (Label) this.mdpAdapter().get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);
  }

  public String getId()
  {
  	return this.mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Id);
  }

  public String getOwner()
  {
  	return this.mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Owner);
  }

  public Profile getOwnerProfile()
  {
    final String owner = getOwner();
    // setOwner(Profile) stores the owner as formatted text, and this method parses it back.
    return Profile.parse(owner);
  }

  public ViewCriteria getPredicate()
  {
    return (ViewCriteria) this.mdpAdapter().get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._Predicate);
  }

  public String getSimpleFilterMode()
  {
    return (String) this.mdpAdapter().get(ViewsPreferencesPaths_5_0._Preferences_TableFilters._SimpleFilterMode);
  }

  public XPsPredicateSpec getPredicateSpec(final Adaptation dataset)
  {
  	
    final ViewCriteria predicateCriteria = getPredicate();
    // Null is returned when no criteria is stored or when it holds no filter expression.
    if (predicateCriteria == null)
    {
      return null;
    }

    final String predicateStr = predicateCriteria.getFilterExpression();
    if (predicateStr == null)
    {
      return null;
    }

    // The stored table path is resolved inside the given dataset's schema, and that node is the
    // context used to deserialize the expression.
    final TNode root = (TNode) dataset.getSchemaNode().getNode(Path.parse(getTablePathAsString()));
    return (XPsPredicateSpec) XPsSpec.deserialize(predicateStr,new XPsSpecContext(root));
  }

  public String getSchemaKey()
  {
  	return this.mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._SchemaKey);
  }

  public Path getTablePath()
  {
    final String path = getTablePathAsString();
    if (path == null)
    {
      return null;
    }
    return Path.parse(path);
  }

  public String getTablePathAsString()
  {
    return this.mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._TablePath);
  }

  public boolean isViewAllowedForUser(final Session aSession)
  {
    final Profile owner = getOwnerProfile();
    // Access depends only on the owner profile: false when there is none, otherwise whether the
    // session's user has that role.
    return isUserInProfileRole(aSession, owner);
  }

  private boolean isUserInProfileRole(final Session aSession, final Profile owner)
  {

    if (owner == null)
    {
      return false;
    }

    return aSession.isUserInRole(owner);

  }

  public void setDataSetReference(final AdaptationName dataSetReference)
  {
    // Only the string form of the name is stored, the same kind of value the String overload
    // writes.
    this.mdpAdapter().setValue(dataSetReference.getStringName(), ViewsPreferencesPaths_5_0._Preferences_TableFilters._DataSetReference);
  }

  public void setDataSetReference(final String dataSetReference)
  {
  	this.mdpAdapter().setValue(dataSetReference, ViewsPreferencesPaths_5_0._Preferences_TableFilters._DataSetReference);
  }

  public void setLabel(final Label label)
  {
    this.mdpAdapter().setValue(label, ViewsPreferencesPaths_5_0._Preferences_TableFilters._Label);
  }

  public void setId(final String id)
  {
  	this.mdpAdapter().setValue(id, ViewsPreferencesPaths_5_0._Preferences_TableFilters._Id);
  }

  public void setOwner(final Profile owner)
  {
    this.mdpAdapter().setValue(owner.format(), ViewsPreferencesPaths_5_0._Preferences_TableFilters._Owner);
  }

  public void setOwner(final String owner)
  {
    this.mdpAdapter().setValue(owner, ViewsPreferencesPaths_5_0._Preferences_TableFilters._Owner);

  }

  public void setPredicateSpec(final XPsSpec predicate)
  {

    String predicateStr = null;
    if (predicate != null)
    {
      predicateStr = XPsSpec.serialize(predicate);
      // When TableViewDefinition.limitToFirstItem is set, the serialized string is discarded, so a
      // criteria built from null is stored, just as for a null predicate.
      if (TableViewDefinition.limitToFirstItem)
      {

        predicateStr = null;
      }
    }

    setPredicateCriteria(new ViewCriteria(predicateStr));
  }

  private void setPredicateCriteria(final ViewCriteria aPredicate)
  {
    this.mdpAdapter().setValue(aPredicate, ViewsPreferencesPaths_5_0._Preferences_TableFilters._Predicate);
  }

  public void setSimpleFilterMode(final String mode)
  {
    this.mdpAdapter().setValue(mode, ViewsPreferencesPaths_5_0._Preferences_TableFilters._SimpleFilterMode);
  }

  public void setSchemaKey(final String schemaKey)
  {
  	this.mdpAdapter().setValue(schemaKey, ViewsPreferencesPaths_5_0._Preferences_TableFilters._SchemaKey);
  }

  public void setTablePath(final Path tablePath)
  {
  	// Stored as formatted text, which getTablePath and getPredicateSpec parse back with
  	// Path.parse.
  	this.mdpAdapter().setValue(tablePath.format(),ViewsPreferencesPaths_5_0._Preferences_TableFilters._TablePath);
  }

}
