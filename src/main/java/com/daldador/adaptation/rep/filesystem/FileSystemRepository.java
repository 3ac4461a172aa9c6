/*
 * Reads the datasets of a repository from a directory tree, each dataset's values from a values
 * file in its own directory. A static map shared by every instance keeps one declaration per
 * absolute directory, filled by initialize(declaration, directory) or, failing that, by a random
 * declaration made on the first getDeclaration. createCacheInitializer must be called before load,
 * since load reads the cache and the slot cache initializer that it stores. load parses the
 * release values file with the cache's SAX reader and hands the parsed values to the instance.
 */
package com.daldador.adaptation.rep.filesystem;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.CfBranchId;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfNamingUtils;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.InstanceContext;
import com.daldador.adaptation.ParseHandlerBase;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.adaptation.TableBlocReference;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.RuntimeLoadException;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A repository read from a directory of the file system, one sub-directory per dataset
 * (an extracted archive, or the bootstrap repository).
 */
public final class FileSystemRepository implements RepositoryDefinition
{
  /** The context of the instances read from the files: their first revision. */
  public static final InstanceContext DEFAULT_INSTANCE_CONTEXT = new InstanceContext(1);

  /** Selects the dataset directories, leaving out the hidden entries. */
  public static final FileFilter FILE_FILTER = new FileFilter()
  {
    // File.isHidden depends on the platform; on Unix-like systems it means a name starting with a
    // dot.
    public boolean accept(File file)
    {
      return !file.isHidden();
    }
  };

  /**
   * Static, so every repository in the process shares it; each access locks on the map itself.
   * Keys are absolute files, so a relative and an absolute path to one directory find the same
   * declaration.
   */
  private static final Map<File, RepositoryDeclaration> declarations = new HashMap<File, RepositoryDeclaration>();

  private final File baseDirectory;
  private final FileSystemRepositoryHome repositoryHome;
  private FileSystemSlotCacheInitializer cacheInitializer;
  private CfCache cache;

  public FileSystemRepository(File baseDirectory, FileSystemRepositoryHome repositoryHome)
  {
    this.baseDirectory = baseDirectory;
    this.repositoryHome = repositoryHome;
  }

  /** Records the declaration of the repository whose files are put in the given directory. */
  public static void initialize(RepositoryDeclaration declaration, File directory)
  {
    synchronized (declarations)
    {
      // Absolute form so that getDeclaration finds it even if the repository was built with a
      // relative path.
      declarations.put(directory.getAbsoluteFile(), declaration);
    }
  }

  public File getBaseDirectory()
  {
    return this.baseDirectory;
  }

  public FileSystemRepositoryHome getRepositoryHome()
  {
    return this.repositoryHome;
  }

  public RepositoryDeclaration getDeclaration()
  {
    synchronized (declarations)
    {
      RepositoryDeclaration declaration = declarations.get(this.baseDirectory.getAbsoluteFile());
      if (declaration == null)
      {
        // No declaration was registered for this directory: one is made from its name and stored,
        // so later calls for the same directory get this same declaration back.
        declaration = RepositoryDeclarationBridge.createRandomly(this.baseDirectory.getName());
        declarations.put(this.baseDirectory.getAbsoluteFile(), declaration);
      }
      return declaration;
    }
  }

  public CfCacheInitializer createCacheInitializer(CfCache cache)
  {
    // load needs both of these fields, so this must run before any load.
    this.cache = cache;
    this.cacheInitializer = new FileSystemSlotCacheInitializer(this, cache);
    return this.cacheInitializer;
  }

  public void initialize(CfHomeInitializer initializer)
  {
  }

  public void shutdown()
  {
  }

  /** The files are read once; nothing is kept to be written back. */
  public void flush()
  {
  }

  /** Reads the values of an instance from the values file of its dataset directory. */
  public void load(AdaptationInstance instance) throws RuntimeLoadException
  {
    File slotDirectory = this.cacheInitializer.getSlotDirectory(instance);
    File valueFile = new File(slotDirectory, CfNamingUtils.getNameForContentValues(CfBranchId.RELEASE));
    // With no values file the instance is left as it is and no error is raised.
    if (!valueFile.exists())
      return;
    SaxReaderHolder holder = this.cache.getSaxReader();
    try (InputStream in = new FileInputStream(valueFile))
    {
      // The handler is taken from the holder before parsing, and is visited only after parse, to
      // put the parsed values into the instance.
      ParseHandlerBase handler = holder.createHandler(instance.getSchemaNode(CfContentType.VALUES));
      holder.parse(in);
      handler.visit(instance, CfContentType.VALUES);
    }
    catch (Exception e)
    {
      // Any failure is wrapped with the path of the values file.
      throw new RuntimeLoadException(valueFile.getPath(), e);
    }
    finally
    {
      // The reader is given back to the cache whether or not parsing succeeded.
      holder.release();
    }
  }

  public CfTableBlocSpecs getTableBlocSpecs(CfTableRNode tableNode, HomeRecordKey recordKey)
  {
    return null;
  }

  public void addListener(TableBlocReference reference)
  {
  }

  public void loadInstance(CfInstanceRNode instanceNode, CfContentType contentType, Map<String, CfTableRNode> tableNodes)
  {
  }

  public String getIdentifier()
  {
    // The path as given, not its absolute form: two repositories on one directory, one built with
    // a relative and one with an absolute path, have different identifiers but share one
    // declaration.
    return this.baseDirectory.getPath();
  }

  @Override
  public String toString()
  {
    OToString ots = new OToString(this);
    ots.appendItem(getIdentifier());
    return ots.finishWithHashCode();
  }
}
