/*
 * Branch repository fixed to the reference branch key, so it takes no arguments.
 */
package com.daldador.adaptation.rep.virtual;

import com.valbenia.instance.Repository;

final class ReferenceBranchRepository extends BranchRepository
{
  protected ReferenceBranchRepository()
  {
    super(Repository.REFERENCE);
  }
}
