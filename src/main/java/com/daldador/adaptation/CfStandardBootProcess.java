/*
 * Gets a repository's declaration by reading it from the binding. When that load fails, it opens a
 * RepositoryBootstrap and lets it supply the declaration. The bootstrap is kept in a field, and
 * bootRepository acts only when it is set: it boots the adaptation through the bootstrap and then
 * runs the new-repository installation. createDeclaration must therefore run before bootRepository
 * on the same object.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLoadException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.daldador.boot.BootException;
import com.valbenia.cce.rdb.ownership.RepositoryMode;
import com.valbenia.instance.RepositoryDeclaration;

class CfStandardBootProcess extends CfRepositoryBootProcess {
   private RepositoryBootstrap installation;
   /**
    * Prefix for the error raised when no bootstrap can be opened; the store name is appended.
    */
   private static final String errorPrefix = xorDecode(toXorChars(""));

   protected CfStandardBootProcess(RepositoryMode mode) {
      super(mode);
   }

   @Override
   protected RepositoryDeclaration createDeclaration(RepositoryBinding binding) throws RepositoryStateException, RepositoryException, RepositoryLookupException {
      RepositoryDeclaration declaration;
      try {
         declaration = binding.readDeclaration();
      } catch (RepositoryLoadException e) {
         // Only RepositoryLoadException selects the bootstrap path; other repository exceptions
         // from the read propagate.
         this.installation = RepositoryBootstrap.open(binding);
         if (this.installation != null) {
            return this.installation.loadDeclaration(this);
         } else {
            throw new RepositoryStateException(errorPrefix + binding.getStoreName());
         }
      }

      // markDeclarationRead is reached only after a successful read; the bootstrap path returns
      // before it.
      binding.markDeclarationRead();
      return declaration;
   }

   @Override
   protected final void bootRepository(CfCache adaptation) throws BootException {
      if (this.installation != null) {
         this.installation.boot(adaptation);
         CfRepositoryInstallation.performInstallationForNewRepository(adaptation);
      }

   }

   /**
    * This method and isTestBoot are final, so subclasses such as CfDisabledBootProcess keep these
    * answers.
    */
   @Override
   protected final boolean requiresBoot() {
      return false;
   }

   @Override
   protected final boolean isTestBoot() {
      return false;
   }

   private static char[] toXorChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 45);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char key;
         switch(i % 5) {
         case 0:
            key = 67;
            break;
         case 1:
            key = 45;
            break;
         case 2:
            key = 81;
            break;
         case 3:
            key = 75;
            break;
         default:
            key = 45;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
