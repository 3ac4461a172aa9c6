/*
 * Offers the versions that can be chosen for a delivery branch and shows each one by its label.
 * The choice list depends on the branch field in the same record. That branch name is resolved to
 * a branch home, and the repository's open versions that descend from it are listed by name. If no
 * branch is selected or the name resolves to nothing, the list is empty, and no occurrence check
 * is made.
 */
package com.valbenia.d3.master.constraint;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class VersionsSelectorConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object branch, ValueContextForValidation aContext) throws InvalidSchemaException {
    // The constraint implementation does not do any checks
  }

  @Override
  public String displayOccurrence(Object versionName, ValueContext context, Locale locale)
      throws InvalidSchemaException {
    if (versionName == null) {
      return null;
    }
    Repository repository = context.getHome().getRepository();
    HomeKey versionKey = HomeKey.forVersionName((String) versionName);
    AdaptationHome versionHome = repository.lookupHome(versionKey);
    if (versionHome == null) {
      // An unknown version name is displayed as the raw name.
      return versionName.toString();
    }
    return versionHome.getLabel(locale);
  }

  @Override
  @SuppressWarnings("deprecation")
  public List getValues(ValueContext context) throws InvalidSchemaException {
    // Path.PARENT steps from this field to its parent, so the branch field is read from the same
    // record.
    String branchName = (String) context.getValue(Path.PARENT.add(MasterPaths._DeliveryBranch._Branch));
    if (branchName == null) {
      return new ArrayList();
    }
    BranchKey branch = HomeKey.forBranchName(branchName);
    Repository repository = context.getHome().getRepository();
    AdaptationHome branchHome = repository.lookupHome(branch);
    if (branchHome == null) {
      return new ArrayList();
    }

    List<String> values = listVersionNames(branchHome);

    return values;
  }

  @SuppressWarnings("unchecked")
  private List<String> listVersionNames(AdaptationHome branch) {
    List<String> values = new ArrayList<>();
    List<AdaptationHome> openVersions = RepositoryBridge.getAllOpenVersions(branch.getRepository());
    for (AdaptationHome aHome : openVersions) {
      // Technical homes and branches are skipped so only versions remain. Of those, only versions
      // whose ancestor is the selected branch are kept, which excludes versions of unrelated
      // branches.
      if (aHome.isTechnicalBranch())
        continue;
      if (aHome.isBranch())
        continue;
      if (branch.isAncestorOf(aHome))
        values.add(aHome.getKey().getName());
    }
    return values;
  }

  @Override
  public void setup(ConstraintContext context) {
    // The constraint implementation does not depend on another table
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }

}
