/*
 * Fills a cache with adaptation instances read from a directory tree. The constructor registers
 * one home in the cache; setup compiles schemas for that home; prepare walks the base directory's
 * slot directories and their direct subdirectories, turning each into an instance, then finalizes
 * the home; finish logs a summary. An instance comes from a release content header file, from a
 * hierarchical component file, or, failing both, is created on the schema of an adaptation found
 * in the adaptation home. Instance creation reads the slotReference and schemaName fields set
 * during the walk, so addInstance uses whatever schema was last registered.
 */
package com.daldador.adaptation.rep.filesystem;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHeader;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfBranchId;
import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfNamingUtils;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.InstanceContext;
import com.daldador.adaptation.ParseHandlerBase;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.XmlToJavaReader;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.daldador.base.schema.definition.SchemaCompilationBridge;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.Repository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FileSystemSlotCacheInitializer extends CfCacheInitializer {
  // CONSTRUCTION
  
  protected FileSystemSlotCacheInitializer(FileSystemRepository parent, final CfCache cache) {
    super(cache);
    this.parentRepository = parent;
    // The current time becomes the home record's timestamp; the key is registered in the cache
    // first, and its home then seeds the home initializer that every instance registration below
    // goes through.
    final long ts = System.currentTimeMillis();
    final HomeRecordKey key = new HomeRecordKey(1, 
        Repository.REFERENCE, 
        1, 
        ts, 
        cache);
    getCache().registerHome(key);
    this.homeInitializer = new CfHomeInitializer(key.getHome());
  }

  private final FileSystemRepository parentRepository;
  
  private final CfHomeInitializer homeInitializer;
  
  // AUXILIARY FUNCTIONS
  
  protected File getSlotDirectory(final AdaptationInstance instance) {
    // Returns null for an instance whose reference was never recorded by loadSlotDirectories.
    return (File) this.slotDirectories.get(instance.getReference());
  }
  
  /**
   * Maps each loaded instance's reference to the directory it came from; a later directory
   * yielding the same reference replaces the earlier entry.
   */
  private final Map slotDirectories = new HashMap();

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
    
  // PROCESS NODES 
  
  private AdaptationReference slotReference;
  
  /**
   * Schema of the last instance passed through registerSchemaInstance; addInstance and
   * createInstanceFromReference reuse it, so it is null until a top-level instance has been
   * registered.
   */
  private SchemaName schemaName;

  
  
  // SETUP : schema compilation for the home being initialized
  @Override
  protected void setup(boolean _initializationMode) {
    // Both compilation steps run on the same home initializer, the first step before the final
    // steps.
    SchemaCompilationBridge.SINGLETON.ensureSchemasCompilationForInitializingHome_firstStep(this.homeInitializer);
    SchemaCompilationBridge.SINGLETON.ensureSchemasCompilationForInitializingHome_finalSteps(this.homeInitializer);
  }  
  
  
  
  
  // SETUP : Reading from the 'filesystem' directories
  @Override
  protected void prepare() {
    // Recursion is on, so slot directories one level below each top-level slot are loaded too; the
    // home is finalized only after the whole walk has registered its instances.
    loadSlotDirectories(this.parentRepository.getBaseDirectory(), true);

    this.homeInitializer.finalizeInitializationFromRepositoryCacheInitialization();
  }
  
  /**
   * Message fragments for the log and exception texts in this class, each built once at class load
   * by passing a literal through prepareChars and then decode.
   */
  private static final String [] encodedStrings = {
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
  };
  
  /**
   * Lists the directory through the repository's file filter and skips plain files with a warning.
   * Each subdirectory gets slotReference from its name before its instance is loaded. With
   * doRecurs true, each subdirectory is walked again with doRecurs false, so the depth is at most
   * two levels. A LoadingException becomes a BootException whose message depends on the level and
   * names the slot.
   */
  protected void loadSlotDirectories(final File dir, final boolean doRecurs) {
    File [] entries = listSlotDirectories(dir);
    for (int i=0;i<entries.length;i++) {
      final File entry = entries[i];
      if (!entry.isDirectory()) {
        VM.log.setupWarn(encodedStrings[1]+entry+encodedStrings[5]);
        continue;
      }
      // Must be set before any instance is created, since registerSchemaInstance, addInstance and
      // createNewInstance all read it.
      this.slotReference = CfNamingUtils.computeNameForSlotDir(entry.getName());
      XmlToJavaReader r = new XmlToJavaReader();
      r.getPersistenceReader().setCurrentObject(this);
      
      try {
        
        AdaptationInstance instance;
        // First, look for the top-level header
        File contentHeaderFile = new File(entry, CfNamingUtils.getNameForContentHeader(CfBranchId.RELEASE));
        // Lookup order: the release content header first, then the hierarchical file, then a
        // freshly created instance.
        if (contentHeaderFile.exists()) {
          instance = loadInstanceFromFile(contentHeaderFile);
        } else {
          // Maybe we have a hierarchical form?
          File hierarchicalFile = new File(entry, encodedStrings[2]);
          if (hierarchicalFile.exists()) {
            instance = (AdaptationInstance) r.loadComponent(hierarchicalFile);
          } else {
            instance = createNewInstance();
          }
        }
        // Recorded under the instance's own reference, the key that getSlotDirectory looks up
        // later.
        this.slotDirectories.put(instance.getReference(), entry);
        File valueFile = new File(entry, CfNamingUtils.getNameForContentValues(CfBranchId.RELEASE));
        if (valueFile.exists()) {
          
        }    
        File targetFile = new File(entry, CfNamingUtils.getNameForContentValues(CfBranchId.EDITION));
        if (targetFile.exists()) {
          
        } 
      } catch (LoadingException e) {
        String slotRefName = this.slotReference.getStringName();
        if (doRecurs) throw new BootException(encodedStrings[3]+slotRefName+encodedStrings[4], e);
        throw new BootException(encodedStrings[0]+slotRefName+encodedStrings[6], e);
      }
      
      // Children are visited only after this directory's instance is registered, and any failure
      // below stops the whole walk.
      if (doRecurs) {
        loadSlotDirectories(entry, false);
      }
    
    }
    
  }
  
  /**
   * Used when a slot directory has no header file. It finds the adaptation named by slotReference
   * in the adaptation home and creates a top-level instance on that adaptation's schema with a
   * random UUID. A missing home or adaptation raises a LoadingException.
   */
  private AdaptationInstance createNewInstance() throws LoadingException {
    AdaptationHome home = this.parentRepository.getRepositoryHome().getAdaptationHome();
    if (home == null) throw new LoadingException(encodedStrings[7]+this.slotReference.getStringName()+encodedStrings[9]);
    Adaptation table = home.findAdaptationOrNull(slotReference);
    if (table == null) throw new LoadingException(encodedStrings[8]+this.slotReference.getStringName()+encodedStrings[10]);
    return this.createInstance(
        (SchemaName) table.getSchemaLocation(),
        // create a new random UUID
        UUID.randomUUID());
  }
  
  /**
   * Parses the header with a SAX reader taken from the cache and releases the reader in finally,
   * even when parsing fails; any parse error becomes a LoadingException naming the file. A header
   * without a parent reference is a top-level instance and must name a schema; a header with a
   * parent is added under the current schemaName.
   */
  private AdaptationInstance loadInstanceFromFile(final File contentHeaderFile) throws LoadingException {
    SaxReaderHolder holder = null;
    final ParseHandlerBase handler;
    try {
      holder = this.getCache().getSaxReader();
      handler = holder.createHandler(SchemaBuilder_Header.getSingleton().getTNodeRootInstance());
      try (java.io.InputStream in = new java.io.FileInputStream(contentHeaderFile)) { holder.parse(in); }
    } catch (Exception e) {
      throw new LoadingException(encodedStrings[19]+contentHeaderFile, e);
    } finally {
      try {
        if (holder != null) holder.release();
      } catch (Exception e) {
        throw e;
      }
    }
    final AdaptationHeader header = handler.getPath(); 
    if (header.getParentReference() == null) {
      SchemaBean s = header.getSchema();
      if (s == null) throw new LoadingException(encodedStrings[20]+contentHeaderFile+encodedStrings[21]+s+encodedStrings[22]);
      try {
        return this.registerSchemaInstance(s.loadSchemaName(), header);
      } catch (Exception e) { 
        throw new LoadingException(e); 
      }
    }
    return this.addInstance(header);
  }
  
  
  
  /**
   * Builds a child header under parentRef on the schema last registered, then adds it the same way
   * as a child header read from a file.
   */
  public AdaptationInstance createInstanceFromReference(AdaptationReference parentRef, UUID uuid) {
    AdaptationHeader header = new AdaptationHeader();
    header.setParentReference(parentRef);
    header.setSchema(SchemaBean.createSchemaBean(this.schemaName));
    header.setUuid(uuid);
    return this.addInstance(header);
  }
  
  /**
   * Top-level counterpart: the schema is given explicitly, and registerSchemaInstance makes it the
   * current schema.
   */
  public AdaptationInstance createInstance(SchemaName schemaName, UUID uuid) {
    AdaptationHeader header = new AdaptationHeader();
    header.setSchema(SchemaBean.createSchemaBean(schemaName));
    header.setUuid(uuid);
    return registerSchemaInstance(schemaName, header);
  }
  
  
  /**
   * Records the schema as current, then numbers the instance one past the count the home
   * initializer reports; with 3 registered so far, the cache node for number 4 is requested. The
   * instance is bound to that node, gets the repository's default context and is registered with
   * the home.
   */
  public AdaptationInstance registerSchemaInstance(SchemaName schemaName, final AdaptationHeader header) {
    this.schemaName = schemaName;
    final int instanceNumber = this.homeInitializer.getRegisteredInstanceNumber() + 1;
    final CfInstanceRNode node = this.getCache().getInstanceNode(this.slotReference, schemaName, instanceNumber);
    AdaptationInstance instance = new AdaptationInstance(node, FileSystemRepository.DEFAULT_INSTANCE_CONTEXT);
    instance.setHeaderFromMetadata(header);
    node.registerInstance(instance);
    this.homeInitializer.registerSlot(instance);
    return instance;
  }
  
  /**
   * Same numbering and registration as registerSchemaInstance, but schemaName is left unchanged
   * and the instance gets a new InstanceContext(1) instead of the repository's default context.
   */
  public AdaptationInstance addInstance(final AdaptationHeader header) {
    final int instanceNumber = this.homeInitializer.getRegisteredInstanceNumber() + 1;
    final CfInstanceRNode node = this.getCache().getInstanceNode(this.slotReference, schemaName, instanceNumber);
    AdaptationInstance adaptationInstance = new AdaptationInstance(
        node, 
        new InstanceContext(1)
        );
    adaptationInstance.setHeaderFromMetadata(header);
    node.registerInstance(adaptationInstance);
    this.homeInitializer.registerSlot(adaptationInstance);
    return adaptationInstance;
  }

  
  /**
   * Throws an EbxRuntimeException when the path is missing, is not a directory, or cannot be
   * listed (listFiles returns null); otherwise returns only the entries the repository's filter
   * accepts, which may be none.
   */
  private File[] listSlotDirectories(File dir) {
    try {
      if (!dir.exists()) throw new EbxRuntimeException(encodedStrings[17]+dir+encodedStrings[16]);
      if (!dir.isDirectory()) throw new EbxRuntimeException(encodedStrings[13]+dir+encodedStrings[14]);
    } catch (final BootException e) {
      throw e;
    }
    File [] entries = dir.listFiles(FileSystemRepository.FILE_FILTER);
    if (entries == null) throw new EbxRuntimeException(encodedStrings[15]+dir+encodedStrings[18]);
    return entries;
  }
  
  
  
  @Override
  protected void finish() {
    // Builds one kernel info message: a line with the product name, then, on a new line, the
    // repository's own description.
    final StringBuilder messageBuilder = new StringBuilder();
    messageBuilder.append(
        encodedStrings[12]+
        _ProductInfo.getProductName()
        +encodedStrings[11]
        );
    messageBuilder.append(TextUtils.LINE_SEPARATOR+getCache().getRepositoryImpl().toStringInfo());
    VM.log.kernelInfo(messageBuilder.toString());
  }

  /**
   * Deciphering of XOR-tagged strings.
   */

  private static char [] prepareChars(final String arg) {
    // Turns the literal into a mutable array that decode then rewrites in place.
    final char [] s = arg.toCharArray();
    if (s.length < 2) s[0] = (char) (((int) s[0]) ^ 34);
    return s;
  }
  private static String decode(final char [] msg) {
    // XORs each character with a key chosen by its index modulo 5, so index 7 uses 7 % 5 = 2 and
    // key 71; the result is interned, so equal texts share one String.
    for (int i=0, len = msg.length;i<len;i++)
      msg[i] = (char) ((int) msg[i] ^ switch (i % 5)
        {
          case 0: yield 8;
          case 1: yield 35;
          case 2: yield 71;
          case 3: yield 41;
          default: yield 34;
        });
    return new String(msg).intern();
  }
}
