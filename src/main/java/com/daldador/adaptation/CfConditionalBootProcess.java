/*
 * Boots a repository in disabled mode from a fixed declaration and takes a shortcut when it can.
 * createDeclaration first checks the test environment flag. If a full installation is not
 * demanded, it verifies the held declaration against the RDB repository and reuses the stored one.
 * Any failure there drops to the full path, which stops the binding, applies the declaration and
 * clears the flag. bootRepository then runs the new-repository installation, and the boot counts
 * as a test boot.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.boot.BootException;
import com.daldador.test.TestEnvironment;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.RepositoryDeclaration;

final class CfConditionalBootProcess extends CfRepositoryBootProcess {
   private final RepositoryDeclaration declaration;
   private static final String nullMessage = xorDecode(toXorChars(""));

   protected CfConditionalBootProcess(RepositoryDeclaration declaration) {
      super(RepositoryMode.getDisabled());
      // A null declaration is refused at construction, so createDeclaration can use the field
      // without checks.
      if (declaration == null) {
         throw new IllegalArgumentException(nullMessage);
      } else {
         this.declaration = declaration;
      }
   }

   @Override
   protected RepositoryDeclaration createDeclaration(RepositoryBinding binding) throws RepositoryException, RepositoryLookupException {
      if (!TestEnvironment.isFullInstallationRequired()) {
         try {
            // Both the verify and the read must succeed for the stored declaration to be reused;
            // anything either one throws, Error included, is caught below.
            binding.getRdbRepository().verifyDeclaration(this.declaration);
            return binding.readDeclaration();
         } catch (Throwable e) {
            // falls back to a full installation below
         }
      }

      binding.stop();
      RepositoryDeclaration applied = binding.applyDeclaration(this.declaration);
      // Clearing the flag after a successful apply lets later conditional boots in the same test
      // environment take the verify-and-read shortcut.
      TestEnvironment.setFullInstallationRequired(false);
      return applied;
   }

   @Override
   protected void bootRepository(CfCache adaptation) throws BootException {
      CfRepositoryInstallation.performInstallationForNewRepository(adaptation);
   }

   @Override
   protected boolean requiresBoot() {
      return false;
   }

   @Override
   protected boolean isTestBoot() {
      return true;
   }

   private static char[] toXorChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 72);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char key;
         switch(i % 5) {
         case 0:
            key = 65;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 51;
            break;
         case 3:
            key = 121;
            break;
         default:
            key = 72;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
