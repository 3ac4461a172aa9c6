/*
 * Supplies the choices and display labels for a delivery-branch field. The choices come from
 * D3DataSpacesSelectorContext: open branches that are not technical, not branch references, not
 * slave dataspaces, not relational and not master delivery branches. Each stored name is shown as
 * its branch's label, and occurrences are not checked.
 */
package com.valbenia.d3.master.constraint;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class BranchesSelectorConstraintEnumeration implements ConstraintEnumeration {

  @Override
  public void checkOccurrence(Object occurrence, ValueContextForValidation aContext) throws InvalidSchemaException {
    // The constraint implementation does nothing
  }

  @Override
  public String displayOccurrence(Object branchName, ValueContext context, Locale locale)
      throws InvalidSchemaException {
    if (branchName == null) {
      return null;
    }
    Repository repository = context.getHome().getRepository();
    BranchKey branchKey = HomeKey.forBranchName((String) branchName);
    AdaptationHome branchHome = repository.lookupHome(branchKey);
    if (branchHome == null) {
      // A name that no longer resolves to a branch is shown as the raw name instead of failing, so
      // stale values stay readable.
      return branchName.toString();
    }
    return branchHome.getLabel(locale);
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    // A new context is built on each call, so the list reflects the repository's open branches at
    // that moment.
    return new D3DataSpacesSelectorContext(context.getHome().getRepository()).getValues(context);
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
