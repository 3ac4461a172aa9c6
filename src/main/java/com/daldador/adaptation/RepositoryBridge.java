/*
 * Static helpers that give callers holding the public Repository interface access to the internals
 * of the AdaptationStore behind it: sessions, cache, history directory, store factory, database
 * binding and dataspace homes. Most methods cast the given repository to AdaptationStore, either
 * through asCfRepository or inline, so a Repository of any other implementation fails with
 * ClassCastException. Database capability checks go through the store factory: getDatabasePolicy
 * yields a dialect only when the factory is a ConnectionSettings, and
 * isDatabaseNotSupportingMappedFeatures builds on that answer. Two statics are shared: the factory
 * class that isCfpFileSystemStoreFactory loads lazily, and the strings array of message fragments.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.adaptation.rep.virtual.VirtualRepository;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.Database;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.installation.PatchInstaller;
import com.valbenia.d3.D3Repository;
import com.valbenia.history.repository.HvmHistoryEngine;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.instance.RepositoryDeclarationBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.directory.AuthenticationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class RepositoryBridge
{
  /**
   * Stays null until the first isCfpFileSystemStoreFactory call loads it by the name in
   * strings[0]. Access is not synchronized, so concurrent first calls may each run the load before
   * one of them assigns the field.
   */
  static Class cfFileSystemStoreFactoryClass;
  /**
   * Index 0 is the class name given to loadClass, and index 1 prefixes the error logged by
   * shutDownRepositoryCache.
   */
  private static String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };



  public static Session createSessionFromLoginPassword(String login, String password, HttpServletRequest requestForVerification, Repository repository)
    throws AuthenticationException
  {
    // An AuthenticationException from the store reaches the caller unchanged, and the request is
    // forwarded as given.
    return 
      asCfRepository(repository).createSessionFromLoginPassword(login, password, requestForVerification);
  }

  public static ConfigurationsPrinter toConfigurationsPrinter(Repository repository)
  {
    return asCfRepository(repository).getConfigurationsPrinter();
  }

  private static CfCache getRepositoryCache(Repository repository)
  {
    return asCfRepository(repository).getCache();
  }

  public static AdaptationStore toRepositoryImpl(Repository repository)
  {
    // Returns the same object through the same cast as asCfRepository, without wrapping it.
    return asCfRepository(repository);
  }

  protected static AdaptationStore asCfRepository(Repository repository)
  {
    // The cast is unchecked, so another Repository implementation throws ClassCastException here.
    // A null repository passes the cast and fails at the caller's next dereference.
    return 
      (AdaptationStore)repository;
  }

  public static File getHistoryDirectory()
  {
    // Reads from the VM's default repository, not from one chosen by the caller.
    return 
      VM.getDefaultRepository().getHistoryDirectory();
  }

  public static File getHistoryDirectory(Repository repository)
  {
    return asCfRepository(repository).getHistoryDirectory();
  }

  public static BranchedRepository getStoreFactory(Repository repository)
  {
    return asCfRepository(repository).getRepositoryHome();
  }

  public static DatabaseDialect getDatabasePolicy(Repository repository)
  {
    BranchedRepository factory = 
      getStoreFactory(repository);
    // Any store factory that is not a ConnectionSettings gives null, so callers must handle a null
    // dialect.
    if (!(factory instanceof ConnectionSettings)) {
      return null;
    }
    return 
      ((ConnectionSettings)factory).getAdapter();
  }

  /** The relational, history and replication features need a database whose dialect maps tables. */
  public static boolean isDatabaseNotSupportingMappedFeatures(Repository repository)
  {
    // A null policy is not an instance of DatabaseDialect2, so a repository whose store factory is
    // not database-backed also counts as not supporting the mapped features.
    return !(getDatabasePolicy(repository) instanceof DatabaseDialect2);
  }

  /** The data models that the datasets of the repository use. */
  public static List<SchemaLocation> getUsedSchemas(Repository repository)
  {
    // Fills a new list, so changes the caller makes to the result do not reach the schema catalog.
    // Each SchemaName is stored as a SchemaLocation.
    List<SchemaLocation> schemas = new ArrayList<SchemaLocation>();
    for (SchemaName schemaName : asCfRepository(repository).getSchemaCatalog().getUsedSchemas())
      schemas.add(schemaName);
    return schemas;
  }

  public static boolean isCfpFileSystemStoreFactory(Repository repository) {
    // The store factory class is loaded lazily on first use.
    return (cfFileSystemStoreFactoryClass == null
      ? (cfFileSystemStoreFactoryClass = loadClass(strings[0]))
      : cfFileSystemStoreFactoryClass)
      .isInstance(getStoreFactory(repository));
  }

  public static AdaptationHome getEmptyHome()
  {
    // Creates a new AdaptationStore over a fresh VirtualRepository on every call, with null as its
    // second argument, and returns that store's reference branch. Nothing is cached here.
    return 
      AdaptationStore.create(
      new VirtualRepository(), null)
      .getReferenceBranch();
  }

  public static CfHome getCfHome(Repository repository, HomeKey homeKey)
  {
    return 
      asCfRepository(repository)
      .getCache()
      .getHomeCache()
      .lookupHome(homeKey, false);
  }

  public static void reopenHome(AdaptationHome home, Session session)
    throws OperationException
  {
    // The store is reached through the home's own repository, so the home must belong to an
    // AdaptationStore.
    asCfRepository(home
      .getRepository())
      .reopenHome(home, session);
  }

  public static List getAllOpenBranches(Repository repository)
  {
    return 
      asCfRepository(repository)
      .getAllOpenBranches();
  }

  public static List getAllOpenVersions(Repository repository)
  {
    return 
      asCfRepository(repository)
      .getAllOpenVersions();
  }

  public static List getAllAdaptationsUsingSchema(Repository repository, SchemaName schemaName)
  {
    return asCfRepository(repository)
      .getAllAdaptationsUsingSchema(schemaName);
  }

  public static void shutDownRepositoryCache(Repository repository)
  {
    try {
      // Any exception from shutdown2 is logged as a kernel error, prefixed by strings[1], and is
      // not rethrown, so the caller goes on after a failed shutdown.
      getRepositoryCache(repository).shutdown2();
    } catch (Exception err) {
      VM.log.kernelError(
        strings[1] + 
        err);
    }
  }

  public static PatchInstaller getDbuDelegate(Repository repository)
  {
    // Reaches the store's binding through an inline cast, which fails in the same way as
    // asCfRepository for other implementations.
    return 
      ((AdaptationStore)repository)
      .getBinding()
      .getInstallation();
  }

  public static Database getDatabase(Repository repository)
  {
    // The value from getDatabase is cast to Database, so a binding that returns another type
    // throws ClassCastException.
    return (Database)
      ((AdaptationStore)repository)
      .getBinding()
      .getDatabase();
  }

  public static RepositoryDefinition getStore(Repository repository)
  {
    return 
      ((AdaptationStore)repository)
      .getBackend();
  }

  public static void ensureFullRepositoryInstallation(Repository repository)
    throws OperationException
  {
    // The history engine is initialized before the D3 repository is looked up. The D3Repository
    // that is returned is discarded, so only the effects of the lookup remain.
    HvmHistoryEngine.initialize(repository);
    D3Repository.getD3Repository(repository);
  }

  public static boolean isRepositoryReady(Repository repository)
  {
    // Only the READY cache state gives true; every other state gives false.
    if (
      ((AdaptationStore)repository)
      .getCacheState().equals(CfRepositoryCacheState.READY)) {
      return true;
    }
    return false;
  }

  public static boolean isMinimalArchive(Repository repository)
  {
    return RepositoryDeclarationBridge.isMinimalArchive(
      ((AdaptationStore)repository)
      .getDeclaration());
  }

  public static void deleteHome_withoutCheckingUserPermission(Repository repository, AdaptationHome dataSpace, Session session)
    throws OperationException
  {
    ((AdaptationStore)repository
      ).deleteHome(dataSpace, session, false);
  }

  public static Adaptation getDeletedHomeAdapatation(Repository repository, String homePK)
  {
    // Walks from the dedicated dataspaces branch, through its dedicated adaptation and the
    // deleted-homes table, to the record whose key is parsed from homePK. homePK must use the
    // string form that PrimaryKey.parseString accepts, and the intermediate results are
    // dereferenced without null checks.
    Adaptation adaptation = 
      RtaDataSpacesHomeSpec.getDedicatedBranch(repository)
      .findAdaptationOrNull(RtaDataSpacesHomeSpec.getDedicatedAdaptationReference(repository))
      .getTable(RtaRepositoryAdaptationPaths._deletedHomesPath)
      .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(homePK));
    return adaptation;
  }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError that keeps
      // the original as its cause, so callers such as isCfpFileSystemStoreFactory need no throws
      // clause.
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(notFound));
    }
  }

  private static char[] toXorChars(String xored)
  {
    char[] chars = xored.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x76);
    }
    return chars;
  }

  // XOR-decodes an obfuscated string constant with a five-value key cycle.
  private static String decodeString(char[] xorChars) {
    for (int i = 0; i < xorChars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 53; break;
      case 1:
        key = 65; break;
      case 2:
        key = 18; break;
      case 3:
        key = 29; break;
      default:
        key = 118;
      }
      xorChars[i] = (char)(xorChars[i] ^ key);
    }
    return new String(xorChars).intern();
  }
}
