/*
 * Binds an adaptation store to the backend that holds its repository content and to the
 * declaration that identifies the repository. The constructor resolves the backend from the
 * store's repository home, asks the boot process for a declaration and registers ownership in the
 * database. Much of the work applies only to a relational backend. For any other backend the
 * ownership engine and patch installer are null, stop, close and configuration printing do
 * nothing, and applyDeclaration throws. Two flags record how the declaration came about:
 * applyDeclaration marks one written by this boot, and markDeclarationRead marks one the store
 * already held.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLoadException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.RepositoryStateException;
import com.daldador.adaptation.rep.filesystem.FileSystemRepository;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PostconditionFailure;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.installation.PatchInstaller;
import com.valbenia.cce.rdb.ownership.OwnershipDao;
import com.valbenia.cce.rdb.ownership.OwnershipMode;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

import java.io.File;

final class RepositoryBinding
{
  private final AdaptationStore home;
  private final RepositoryDefinition backend;
  private final RepositoryDeclaration declaration;
  private final OwnershipMode registration;
  private boolean declarationRead;
  private boolean declaredByThisBoot;
  private static final String[] decodedStrings;
  
  /**
   * This binding is handed to createDeclaration while still under construction, when only home and
   * backend are set. A null declaration is a postcondition failure. The repository id is validated
   * only for stores with no origin.
   */
  protected RepositoryBinding(CfRepositoryBootProcess bootProcess, AdaptationStore home)
    throws RepositoryException, RepositoryStateException, RepositoryLookupException
  {
    this.home = home;
    
    this.backend = home.getRepositoryHome().getRepository(home);
    
    this.declaration = bootProcess.createDeclaration(this);
    if (this.declaration == null) {
      throw new PostconditionFailure(
        decodedStrings[4]);
    }
    if (home.getOrigin() == null)
    {
      this.declaration.getRepositoryId().checkValidity();
    }
    
    // For a non-relational backend getRroEngine yields null, so registration receives a null
    // engine.
    this.registration = OwnershipMode.registerIntoDatabase(
      getRroEngine(), 
      home);
  }
  
  protected File getHomeDirectory()
  {
    return this.home.getDirectory();
  }
  
  protected RepositoryDeclaration getDeclaration()
  {
    return this.declaration;
  }
  
  protected String getStoreName()
  {
    return this.backend.getIdentifier();
  }
  
  protected OwnershipMode getRegistration()
  {
    return this.registration;
  }
  
  /**
   * The ownership engine of the relational backend, or null for any other backend.
   */
  private OwnershipDao getRroEngine()
  {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return null;
    }
    return rdbRepository.getOwnershipDao();
  }
  
  protected PatchInstaller getInstallation()
  {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return null;
    }
    return rdbRepository.getPatchInstaller();
  }
  
  /** The store that keeps the content of the repository. */
  protected RepositoryDefinition getBackend()
  {
    return this.backend;
  }
  
  /**
   * Callers use the null result as their test to skip relational-only work.
   */
  protected RdbRepository getRdbRepository() {
    if ((this.backend instanceof RdbRepository)) {
      return (RdbRepository)this.backend;
    }
    return null;
  }
  
  protected FileSystemRepository getFileSystemRepository() {
    if ((this.backend instanceof FileSystemRepository)) {
      return (FileSystemRepository)this.backend;
    }
    return null;
  }
  
  /**
   * Looks up in a fixed order. A virtual store's spec defers to the spec's own binding
   * recursively. Otherwise the repository of the store's adaptation home is asked through
   * RepositoryBridge, and then a relational backend's own database. If none applies, the result is
   * null.
   */
  protected RdbDatabase getDatabase()
  {
    AdaptationStore spec = VirtualRepositories.getHomeSpec(this.home);
    if (spec != null) {
      RepositoryBinding specBinding = spec.getBinding();
      return specBinding.getDatabase();
    }
    AdaptationHome contextHome = this.home.getAdaptationHome();
    if (contextHome != null) {
      Repository repository = contextHome.getRepository();
      return RepositoryBridge.getDatabase(
        repository);
    }
    if ((this.backend instanceof RdbRepository)) {
      return ((RdbRepository)this.backend)
        .getDatabase();
    }
    return null;
  }
  
  /**
   * Writes a copy of the declaration, tagged with the dialect's format id, to the relational
   * backend. It then reads the declaration back and requires the stored repository id to equal the
   * given one. declaredByThisBoot is set before any step can fail, so isInstalled is false even if
   * the write throws. A load failure on read-back becomes BootException. The declaration returned
   * is the one read back, not the argument.
   */
  protected final RepositoryDeclaration applyDeclaration(RepositoryDeclaration declaration)
    throws RepositoryException, RepositoryLookupException
  {
    this.declaredByThisBoot = true;
    logMessage(
      decodedStrings[7] + 
      declaration.toString());
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      throw new UnsupportedOperationException(
        decodedStrings[11]);
    }
    rdbRepository.writeDeclaration(RepositoryDeclarationBridge.createByCopy(
      rdbRepository.getDialect().getFormatId(), declaration));
    
    RepositoryDeclaration result;
    try
    {
      result = readDeclaration();
    } catch (RepositoryLoadException e) {
      throw new BootException(e);
    }
    if (result == null) {
      throw new RepositoryLookupException(
        decodedStrings[9]);
    }
    if (!result.getRepositoryId().equals(
      declaration.getRepositoryId())) {
      throw new RepositoryLookupException(
        decodedStrings[10] + 
        result.getRepositoryId() + 
        decodedStrings[8] + 
        declaration.getRepositoryId() + decodedStrings[13]);
    }
    logMessage(
      decodedStrings[12] + 
      declaration.toString());
    return result;
  }
  
  /** The store held an installed repository before this boot, unless this boot declared it. */
  protected boolean isInstalled()
  {
    return !this.declaredByThisBoot;
  }

  /**
   * Only a relational backend is stopped, after the stop is logged.
   */
  protected void stop() {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return;
    }
    logMessage(decodedStrings[3]);
    rdbRepository.stop();
  }
  
  /**
   * Asks the backend each time, with no caching; a null declaration becomes IllegalStateException
   * instead of a null result.
   */
  protected RepositoryDeclaration readDeclaration() throws RepositoryLoadException, RepositoryLookupException, RepositoryException
  {
    RepositoryDeclaration result = this.backend.getDeclaration();
    if (result == null) {
      throw new IllegalStateException();
    }
    return result;
  }
  
  /** Logs that the repository opens on the declaration its store already holds. */
  protected void markDeclarationRead()
  {
    this.declarationRead = true;
    logMessage("Repository declaration read from its store.");
  }

  /** True when the store already held the repository, which is then not installed anew. */
  protected boolean isDeclarationRead()
  {
    return this.declarationRead;
  }
  
  protected void closeRepository()
    throws RepositoryException
  {
    RdbRepository rdbRepository = getRdbRepository();
    if (rdbRepository == null) {
      return;
    }
    rdbRepository.close();
  }
  
  /**
   * Frames the message in a block of persistence-info lines: an opening line, the message, a line
   * with the store name and a closing line.
   */
  protected void logMessage(String message) {
    VM.log.persistenceInfo(decodedStrings[1]);
    VM.log.persistenceInfo(message);
    VM.log.persistenceInfo(decodedStrings[0] + getStoreName());
    VM.log.persistenceInfo(decodedStrings[2]);
  }
  
  /**
   * Each call builds a new CfCache over this backend and home.
   */
  protected CfCache newBootState() {
    return new CfCache(this.backend, this.home);
  }
  
  /**
   * Prints only for a relational backend, the ownership registration before the backend's own
   * settings.
   */
  protected void printConfigurations(ConfigurationsPrinter printer) {
    if (!(this.backend instanceof RdbRepository)) {
      return;
    }
    this.registration.toConfigurationsPrinter(printer);
    ((RdbRepository)this.backend).toConfigurationsPrinter(printer);
  }
  

  /**
   * Shows the registration and the backend, followed by the hash code.
   */
  @Override
  public String toString()
  {
    OToString toString = new OToString(this);
    toString.appendKeyValue(decodedStrings[6], this.registration);
    toString.appendKeyValue(decodedStrings[5], this.backend);
    return toString.finishWithHashCode();
  }
  
  static
  {
    decodedStrings = new String[] { 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
  }
  
  private static char[] toXorChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] = ((char)(cs[0] ^ 0x68));
    }
    return cs;
  }
  
  private static String decodeString(char[] cs) {
    int i = -1;
    char[] chars;
    int length = (chars = cs).length;
    while (length > ++i) {
      char current = chars[i];
      char key = 'h';
      switch (i % 5) {
      default:
        break;
      case 0: 
        key = '\024'; break;
      case 1: 
        key = '0'; break;
      case 2: 
        key = 'T'; break;
      case 3: 
        key = '\n'; }
      chars[i] = ((char)(current ^ key));
    }return 
      new String(chars).intern();
  }
}
