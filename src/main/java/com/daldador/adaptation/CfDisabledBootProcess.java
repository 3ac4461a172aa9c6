/*
 * Runs the standard read-or-bootstrap declaration path in disabled mode, but stops the binding
 * first, so the declaration is read, or the bootstrap opened, against a stopped binding.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.RepositoryDeclaration;

final class CfDisabledBootProcess extends CfStandardBootProcess {
   protected CfDisabledBootProcess() {
      super(RepositoryMode.getDisabled());
   }

   @Override
   protected RepositoryDeclaration createDeclaration(RepositoryBinding binding) throws RepositoryStateException, RepositoryException, RepositoryLookupException {
      binding.stop();
      return super.createDeclaration(binding);
   }
}
