/*
 * Renders a branch-profile association record as the label of the branch it names, in the
 * requested locale. The branch is looked up in the record's own repository, and the raw branch id
 * is shown when no such branch is found.
 */
package com.valbenia.d3.master.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;

import java.util.Locale;

public final class BranchLabelRender implements TableRefDisplay {

  @Override
  public void setup(TableRefDisplayContext context) {

  }

  @Override
  public String displayOccurrence(final Adaptation occurrence, final Locale locale)
      throws InvalidSchemaException {
    // A null occurrence, or a record with no branch value, yields null rather than a label.
    if (occurrence == null) {
      return null;
    }
    final String branchId = occurrence.getString(MasterPaths._BranchProfileAssociation._Branch);
    if (branchId == null) {
      return null;
    }
    // The stored id is turned into a home key by branch name. A lookup miss returns the id itself,
    // so a record that points at a branch absent from the repository still shows its stored id.
    final AdaptationHome branch = occurrence.getHome().getRepository().lookupHome(HomeKey.forBranchName( branchId));
    if (branch == null) {
      return branchId;
    }
    return branch.getLabel(locale);
  }
}
