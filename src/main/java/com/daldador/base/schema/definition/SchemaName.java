/*
 * Builds and compares names of schemas, wherever a schema comes from: a URI or file location, a
 * path inside a module, a publication, a Java builder or a virtual definition. Each static factory
 * returns a concrete subclass and gives it a unique name made of a kind prefix and the location,
 * and equality and hashing use only that name and the runtime class. Every instance creates, in
 * its constructor, a SchemaEntry backing, either for itself or for another name of the same
 * schema. Resolution, compilation, validation, the schema key and the canonical name all delegate
 * to that backing, with a compilation context chosen from a repository, a home or none.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.URIUtils;
import com.daldador.base.misc.URLUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;
import java.util.Iterator;

/**
 * Concrete kinds override the boolean kind predicates and supply the module name, builder and
 * location-string resolution.
 */
public abstract class SchemaName extends SchemaLocation
{
  /**
   * Every resolve, validate and key call is forwarded to this entry.
   */
  private final SchemaEntry backing;
  /**
   * The only state that equals, hashCode and isSameAs compare.
   */
  private final String uniqueName;
  
  public static final SchemaName forSchemaLocation(String baseURI, String location)
    throws IllegalArgumentException
  {
    // Resolves properties in the location before interpreting it.
    return forSchemaLocation(baseURI, location, true);
  }
  
  /** With resolveProperties false, the location is taken as it is written (a formatted location). */
  public static final SchemaName forSchemaLocation(String baseURI, String location, boolean resolveProperties)
    throws IllegalArgumentException
  {
    String baseURIn = baseURI;
    String resolvedLocation;
    try
    {
      // A failure to resolve properties is rethrown with the location and the original message
      // appended.
      resolvedLocation = resolveProperties ? VM.properties.resolveValue(location) : location;
    }
    catch (IllegalArgumentException e)
    {
      throw new IllegalArgumentException(encodedStrings[5] 
										 + location + encodedStrings[8] + e
										 .getMessage());
    }
    String uri;
    // The prefix tests read the unresolved location, not resolvedLocation, so the publication and
    // module prefixes must be written literally; the rest after the publication prefix is the
    // publication name.
    if (location.startsWith(encodedStrings[7]))
    {
      String pub = location.substring(encodedStrings[7].length());
      return forPublicationName(pub);
    }
    if (location.startsWith(encodedStrings[9])) {
      // The whole location, prefix included, goes to forModulePath, which checks the prefix again.
      return forModulePath(location);
    }
    String uniqueName;
    SchemaUri fallbackName;
    boolean fallback;
    // An absolute URI is used as it stands and gets no fallback name; anything else is resolved
    // against the base.
    if (URIUtils.isAbsoluteURI(resolvedLocation))
    {
      fallback = true;
      uri = resolvedLocation;
    }
    else
    {
      fallback = false;
      if (baseURI == null) {
        // With no base, the current working directory, as a URI string, becomes the base.
        baseURIn = URLUtils.convertFileToURIString(new File(""));
      }
      // An absolute path is resolved with no base; a relative one is resolved against baseURIn.
      if (URIUtils.isAbsolutePath(resolvedLocation)) {
        uri = URIUtils.getAbsoluteURI(resolvedLocation, null);
      } else {
        uri = URIUtils.getAbsoluteURI(resolvedLocation, baseURIn);
      }
    }
    // Because the unique name is built from the resolved URI, two locations that resolve to the
    // same URI give equal names.
    uniqueName = encodedStrings[6] + uri;
    if (fallback) {
      fallbackName = null;
    } else {
      // The fallback has no base and uses the resolved URI as its location, while sharing the same
      // unique name.
      fallbackName = new SchemaUri(null, uri, uri, null, uniqueName);
    }
    // The result keeps the location as written alongside the resolved URI and the base actually
    // used.
    return new SchemaUri(baseURIn, location, uri, fallbackName, uniqueName);
  }
  
  /**
   * Expects the module prefix and at least five parts after splitting, and takes the parts at
   * index 3 and 4 as module and path; anything shorter raises IllegalArgumentException.
   */
  private static SchemaInModuleName forModulePath(String pPath)
    throws IllegalArgumentException
  {
    if (!pPath.startsWith(encodedStrings[9])) {
      throw new IllegalArgumentException(encodedStrings[11]
    		  + pPath	+ encodedStrings[10]);
    }
    String[] args = StringUtils.splitByStringSeparator(pPath, "");
    if (args.length < 5) {
      throw new IllegalArgumentException(encodedStrings[11]
    		  + pPath	+ encodedStrings[12]);
    }
    String module = args[3];
    String path = args[4];
    return (SchemaInModuleName) forPathInModule(path, module);
  }
  
  public static final SchemaInModuleName forPathInModule(String pPath, ModuleName pModale)
  {
    // The unique name joins the module's string name and the path, so the same module and path
    // always give equal names.
    String uniqueName = encodedStrings[13] 
      + pModale.getStringName() + encodedStrings[14] + pPath;
    return new SchemaInModuleName(pPath, pModale, uniqueName);
  }
  
  public static final SchemaLocalFile forFileName(String pFileName)
  {
    // The unique name is a kind prefix followed by the file name as given, with no path
    // normalisation.
    String uniqueName = encodedStrings[4] + pFileName;
    return new SchemaLocalFile(pFileName, uniqueName);
  }
  
  public static final SchemaPublicationName forPublicationName(String pPublicationName)
  {
    // The unique name is a kind prefix followed by the publication name.
    String uniqueName = encodedStrings[3] + pPublicationName;
    return new SchemaPublicationName(pPublicationName, uniqueName);
  }
  
  public static final SchemaVirtualName forVirtualName(String pStringName, String pUserLabel, SchemaName pSchemaName, StringBuffer pErrors)
  {
    String uniqueName = encodedStrings[15] + pStringName;
    // The StringBuilder constructor copies pErrors, so later appends to the buffer do not reach
    // the virtual name.
    return new SchemaVirtualName(pStringName, uniqueName, pUserLabel, pSchemaName, new StringBuilder(pErrors));
  }
  
  /**
   * A builder on a transient schema supplies its own name; any other builder is named from the
   * default module and its class name, so two builders of one class in one module share a name.
   */
  public static final SchemaOnBuilderName forJavaBuilder(SchemaBuilder pBuilder, ModuleName pDefaultModule)
  {
    String name;
    if ((pBuilder instanceof SchemaBuilderOnTransientSchema))
    {
      SchemaBuilderOnTransientSchema builderOnT = (SchemaBuilderOnTransientSchema)pBuilder;
      name = builderOnT.getNameForSchemaLocation();
    }
    else
    {
      name = encodedStrings[13] 
        + pDefaultModule.getStringName() + encodedStrings[17] + pBuilder
        .getClass().getName();
    }
    return new SchemaOnBuilderName(pBuilder, pDefaultModule, name);
  }
  
  /**
   * Precedence is a non-empty uri, then fileName, then publicationName, then javaClassName, then
   * the path in the module. A uri goes through forSchemaLocation with a null base, so a relative
   * one is resolved against the working directory.
   */
  public static final SchemaName getSchemaName(String uri, String javaClassName, String stringInModule, String moduleName, String fileName, String publicationName)
    throws IllegalArgumentException, ClassNotFoundException, InstantiationException, IllegalAccessException
  {
    if ((uri != null) && (uri.length() > 0)) {
      return forSchemaLocation(null, uri);
    }
    if (!StringUtils.isEmpty(fileName)) {
      return forFileName(fileName);
    }
    if (!StringUtils.isEmpty(publicationName)) {
      return forPublicationName(publicationName);
    }
    // The module is parsed only once the first three sources are absent, and it is used only by
    // the last two.
    ModuleName module = ModuleName.forString(moduleName);
    if ((javaClassName != null) && (javaClassName.length() > 0)) {
      return SchemaBuilder_Provider.getSchemaOnBuilderName(module, javaClassName);
    }
    return forPathInModule(stringInModule, module);
  }
  
  protected SchemaName(SchemaName pSameSchema, String pUniqueName)
  {
    // Uses the variant that does not reload adaptations on change.
    this(false, pSameSchema, pUniqueName);
  }
  
  protected SchemaName(boolean shouldAdaptationsBeReloadedOnChange, SchemaName pSameSchema, String pUniqueName)
  {
    this.uniqueName = pUniqueName;
    // The entry is created for pSameSchema when one is given, otherwise for this name, which then
    // becomes the canonical name returned by getCanonicalLocation.
    this.backing = SchemaEntry.create(shouldAdaptationsBeReloadedOnChange,
      pSameSchema == null ? this : pSameSchema);
  }
  
  protected final boolean validateAgainst(Repository pRepo, boolean pForced, Logger pLogger)
  {
    // Passes this name to the shared entry, which may serve several names.
    return this.backing.validate(this, pRepo, pForced, pLogger);
  }
  
  public final Schema resolveByEnsuringFullVirtualCompilation(Repository repo)
  {
    return this.backing.resolveByEnsuringFullVirtualCompilation(repo);
  }
  
  /**
   * Resolves against the home, then compiles the schema for every target returned by
   * CompilationTarget.allTargets, in iteration order, reusing the same context.
   */
  public final Schema resolveByEnsuringFullCompilation(CfHome home)
  {
    HomeCompilationContext ctx = new HomeCompilationContext(home);
    Schema s = resolveWithContext(ctx);
    Iterator it = CompilationTarget.allTargets();
    while (it.hasNext())
    {
      CompilationTarget t = (CompilationTarget)it.next();
      s.getSchemaCompiler().compile(t, ctx);
    }
    return s;
  }
  
  protected final Schema resolveWithContext(SchemaCompilationContext pContext)
  {
    return this.backing.resolve(pContext);
  }
  
  protected final Schema resolveAndCompile(CompilationTarget pTarget, SchemaCompilationContext pContext)
  {
    // Resolution uses the context's target repository through resolve(Repository), not pContext
    // itself; the given context is used only for compiling.
    Schema result = resolve(pContext.getTargetRepository());
    result.getSchemaCompiler().compile(pTarget, pContext);
    return result;
  }
  
  public final Schema resolve(Repository repo)
  {
    // A null repository leads to a null context being passed to the backing.
    RepositoryCompilationContext ctx = null;
    if (repo != null) {
      ctx = new RepositoryCompilationContext(repo);
    }
    return resolveWithContext(ctx);
  }
  
  public final SchemaLocation resolve(String pPrefixedName)
    throws IllegalArgumentException
  {
    // Delegates to the subclass, whose version returns a SchemaName.
    return resolveLocationString(pPrefixedName);
  }
  
  public abstract SchemaName resolveLocationString(String paramString)
    throws IllegalArgumentException;
  
  public final Module getModuleOrNull(Repository pRepo)
  {
    // Only ModuleNotFoundException is caught: it is logged as a kernel error and null is returned,
    // while any other exception propagates.
    try
    {
      ModuleName moduleName = getModuleNameObject(pRepo);
      Module module = moduleName.resolve();
      return module;
    }
    catch (ModuleNotFoundException e)
    {
      VM.log.kernelError(e.getMessage());
    }
    return null;
  }
  
  protected abstract SchemaBuilder createBuilder();
  
  /**
   * The builder of a reserved schema of the root module: the common (osd) schema is always built in Java;
   * the core model and the session schema are read from their files while schemas are being loaded.
   */
  protected final SchemaBuilder createBuilderFor(String className)
  {
    // This suffix is honoured even while schemas are loading, whereas the other two give null
    // then.
    if (className.endsWith(encodedStrings[1])) {
      return new UdaSchemaBuilder();
    }
    if (!SchemaHome.IS_LOADING_SCHEMAS)
    {
      if (className.endsWith(encodedStrings[0])) {
        return new NomenclatureSchemaBuilder();
      }
      if (className.endsWith(encodedStrings[2])) {
        return new UserSessionSchemaBuilder();
      }
    }
    return null;
  }
  
  public SchemaName getPersistentSchemaNameInCaseOfVirtualName()
  {
    // The base class answers null; only names that override this map to a persistent name.
    return null;
  }
  
  /** The builder that a builder name stands for; null for any other name. */
  protected final SchemaBuilder findBuilderOrNull(String pStringName)
  {
    // A builder name can still yield null here when schemas are loading and the name has one of
    // the last two suffixes.
    if (!isBuilderName(pStringName)) {
      return null;
    }
    return createBuilderFor(pStringName);
  }
  
  /** Resolves the schema for a use that needs no more than its compiled model. */
  public final Schema resolveForMinimalUse(Repository repo)
  {
    return resolve(repo);
  }
  
  /** Resolves and compiles the schema for no repository. */
  public final Schema resolveOutsideRepository()
  {
    return resolve((Repository) null);
  }
  
  /**
   * Matches by suffix only, using the same three suffixes as createBuilderFor.
   */
  protected final boolean isBuilderName(String pStringName)
  {
    if (pStringName.endsWith(encodedStrings[1])) {
      return true;
    }
    if (pStringName.endsWith(encodedStrings[0])) {
      return true;
    }
    if (pStringName.endsWith(encodedStrings[2])) {
      return true;
    }
    return false;
  }
  
  /**
   * This and the following kind predicates all default to false here.
   */
  public boolean isSchemaOnBuilder()
  {
    return false;
  }
  
  public boolean isPublication()
  {
    return false;
  }
  
  public boolean isVirtual()
  {
    return false;
  }
  
  public final int hashCode()
  {
    // Consistent with equals, which also requires equal unique names.
    return this.uniqueName.hashCode();
  }
  
  public final boolean equals(Object pOther)
  {
    if (this == pOther) {
      return true;
    }
    if (pOther == null) {
      return false;
    }
    // Requires the exact same runtime class, so names of different kinds with equal unique names
    // are unequal; isSameAs ignores the class.
    if (!getClass().equals(pOther.getClass())) {
      return false;
    }
    if (!((SchemaName)pOther).uniqueName.equals(this.uniqueName)) {
      return false;
    }
    return true;
  }
  
  public boolean isDefaultSchemaInModule()
  {
    return false;
  }
  public boolean isDefaultSchemaInModule(Module pModule)
  {
    return false;
  }
  
  public boolean isReserved()
  {
    return false;
  }
  
  public boolean isPackagedInModule()
  {
    return false;
  }
  
  public boolean isLocalFile()
  {
    return false;
  }
  
  public boolean isURI()
  {
    return false;
  }
  
  public boolean isTransientSchema()
  {
    return false;
  }
  
  public final void toStringDetail(OToString pStr)
  {
    // Appends the formatted schema key under a label from the string table, then the unique name.
    pStr.appendKeyValue(encodedStrings[16], getSchemaKey().format());
    pStr.appendItem(getUniqueName());
  }
  
  public final String toString()
  {
    OToString str = new OToString(this);
    toStringDetail(str);
    // OToString appends the identity hash code to the detail text.
    return str.finishWithHashCode();
  }
  
  public abstract ModuleName getModuleNameObject(Repository paramRepository);
  
  public final SchemaKey getSchemaKey()
  {
    return this.backing.getSchemaKey();
  }
  
  /** The name that the schema is registered under, shared by all the names of the same schema. */
  public final SchemaName getCanonicalLocation()
  {
    return this.backing.getSchemaName();
  }
  
  /** The schema as compiled in the repository; null when it is not compiled there. */
  public final Schema lookupSchemaInRepository(Repository repo)
  {
    // The cast requires the repository to be a RepositoryImpl; any other implementation raises
    // ClassCastException.
    return ((RepositoryImpl) repo).getSchemaRegistry().lookupSchema(this);
  }
  
  /** The schema name of a formatted schema location (see format()); null for an empty one. */
  public static final SchemaName parseEBXUrn(String urn)
    throws IllegalArgumentException
  {
    if (StringUtils.isEmpty(urn)) {
      return null;
    }
    // Parses with no base and without property resolution, so placeholders in the urn are kept as
    // written.
    return forSchemaLocation(null, urn, false);
  }
  
  public final String getCanonicalUniqueName()
  {
    // The canonical name's unique name, which differs from this one's when the entry belongs to
    // another name.
    return this.backing.getSchemaName().getUniqueName();
  }
  
  protected final SchemaEntry getBacking()
  {
    return this.backing;
  }
  
  public final String getUniqueName()
  {
    return this.uniqueName;
  }
  
  public final boolean isCompiled()
  {
    return this.backing.isCompiled();
  }
  
  public boolean isSameAs(SchemaName pSchema)
  {
    // Compares unique names regardless of class, unlike equals.
    return this.uniqueName.equals(pSchema.getUniqueName());
  }
  
  protected SchemaObsolescence createWatchdog(Repository pRepo)
  {
    // Only names that report a file get a watchdog, which is file-based; the rest return null.
    File file = getFileOrNull();
    if (file == null) {
      return null;
    }
    return new FileSchemaObsolescence(file);
  }

  // Encoded string table, decoded at class load.
  private static String[] encodedStrings = {decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars("")), 
											decodeString(toMaskedChars(""))};
  
  /**
   * A one-character string has its single char XORed with 0x26; longer strings are returned
   * unchanged as a char array.
   */
  private static char[] toMaskedChars(String s)
	{
    char[] gchars = s.toCharArray();
    if (gchars.length < 2) {
      gchars[0] = (char)(gchars[0] ^ 0x26);
    }
    return gchars;
  }
  
  /**
   * XORs each char in place with the mask for its index, then interns the result.
   */
  private static String decodeString(char[] s)
  {
    for (int i = 0; s.length > i; i++) {
      s[i] = (char)(s[i] ^ decodeMask(i));
    }
    return new String(s).intern();
  }
  
  /**
   * Repeats every five indexes; for example, index 8 gives 8 % 5 = 3 and so 92.
   */
  private static int decodeMask(int idx)
  {
    switch (idx % 5)
    {
    case 0: 
      return 23;
    case 1: 
      return 19;
    case 2: 
      return 32;
    case 3: 
      return 92;
    }
    return 38;
  }
}
