/*
 * Names a schema by a module plus a path inside that module. It picks the SchemaBuilder for that
 * path and opens the schema bytes from the module's internal resources. It also resolves
 * references found in the schema, first against its own directory and then as module-qualified
 * locations. getCanonicalPath and resolveRelativePath share the same token walk: one special token
 * pops the last kept segment, and other non-empty tokens are appended.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.URIUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/** The unique identifier of an XML Schema defined in a module. */
public final class SchemaInModuleName
  extends SchemaModuleAwareName
{
  
  /** The relative path of the schema inside the module. */
  private final String path;
  
  /** Encoded string constants, decoded at class initialization. */
  private static final String[] STRINGS = {
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
    decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))
  };
  
  /** Constructor. */
  protected SchemaInModuleName(String path, ModuleName module, String relDumpDir)
  {
    super(false, module, relDumpDir);
    this.path = path;
  }
  
  public String getPathInModule()
  {
    return this.path;
  }
  
  @Override
  protected SchemaBuilder createBuilder()
  {
    SchemaBuilder result;
    
    // A builder registered for the path wins. Otherwise a module that is loading XS always uses
    // file loading, and the path STRINGS[0] alone gets the Java module data model builder.
    result = findBuilderOrNull(this.path);
    
    if (result == null)
      {
        // The module must resolve here; a null module from getModuleOrNull would fail with
        // NullPointerException.
        if (getModuleOrNull(null).isLoadingXs())
          result = new FileLoadingSchemaBuilder();
        else if(this.path.equals(STRINGS[0]))
          result = new SchemaBuilder_JavaModuleDataModel();
        else
          result = new FileLoadingSchemaBuilder();
      }
    
    return result;
  }
  
  @Override
  public boolean isReserved()
  {
    // A path is reserved exactly when it names a registered builder.
    return isBuilderName(this.path);
  }
  
  @Override
  public File getFileOrNull()
  {
    return getModuleOrNull(null)
              .getInternalResourcesRepository()
              .getResourceFile(this.path);
  }
  
  @Override
  public InputStream getInputStream()
    throws LoadingException
    , Exception
  {
    // Passing a null repository lets getModuleOrNull pick the module without a specific
    // repository.
    return this.getInputStream((Repository)null);
  }
  
  @Override
  public InputStream getInputStream(final Repository repository)
  	throws LoadingException
    , Exception
  {
    final Module module = getModuleOrNull(repository);
  	// An unresolvable module is reported as a LoadingException rather than a null stream.
  	if (module == null) {
  	  throw new LoadingException(STRINGS[3]);
  	}
    // An existing file is preferred over the generic resource stream. Both are wrapped in a
    // BufferedInputStream that the caller must close.
    final File file = module.getInternalResourcesRepository()
                            .getResourceExistingFile(this.path);
    if (file != null) {
      return new BufferedInputStream(new FileInputStream(file));
    }
    InputStream stm = module.getInternalResourcesRepository()
                            .getResourceInputStreamOrNull(this.path);
    if (stm != null) {
      return new BufferedInputStream(stm);
    }
    throw new LoadingException(STRINGS[2]);
  }
  
  @Override
  public boolean isDefaultSchemaInModule()
  {
    return this.path.equals(STRINGS[1]);
  }
  
  @Override
  public boolean isDefaultSchemaInModule(Module mod)
  {
    // Identity comparison: mod must be the same instance that this name resolves to, and this path
    // must also be the module's default schema path.
    return (mod == getModuleOrNull(null) && isDefaultSchemaInModule());
  }
  
  @Override
  public boolean isPackagedInModule()
  {
  	return true;
  }
  
  /** 
   * Resolve a relative path reference.
   */
  @Override
  public SchemaName resolveLocationString(String loc) throws IllegalArgumentException
  {
    // Absolute URIs bypass the module and become plain schema-location names.
    if (URIUtils.isAbsoluteURI(loc)) {
      return SchemaName.forSchemaLocation(null, loc);
    }
    // update the input string.
    loc = loc.replace('\\','/');
    
    // If it is a relative path to a file inside this module, only a canonization is required.
    String canon = resolveRelativePath(this, loc);
    // A null result means the reference climbed above the module root, so it must instead be a
    // module-qualified location.
    if (canon != null)
      return SchemaName.forPathInModule(canon, getModuleNameObject(null));
    
    // Ensure we deal with a module absolute path.
    int columnPos = loc.indexOf(STRINGS[14]);
    // Without STRINGS[14] the location cannot name a module, so it is rejected with a message
    // naming this schema.
    if(columnPos<0)
    	throw new IllegalArgumentException(STRINGS[22] +
    			toStringInfo(VM.getLocalization().getLocaleForLog()) + STRINGS[20] +
    			loc + STRINGS[11] + STRINGS[26] + STRINGS[16]);
    
    int doubleColumn = loc.lastIndexOf(STRINGS[21]);
    // Rejects the location when the last STRINGS[21] occurs after the first STRINGS[14].
    if(columnPos<doubleColumn)
    	throw new IllegalArgumentException(STRINGS[19] +
    			toStringInfo(VM.getLocalization().getLocaleForLog()) + STRINGS[15] +
    			loc + STRINGS[18] + STRINGS[12] + STRINGS[23]);
    
    // The module is looked up from the whole location; the part from STRINGS[24] onward is then
    // canonicalized as the path inside that module.
    Module mod = VM.moduleHome.lookupModule(loc);
    if (mod != null) {
      loc = loc.substring(loc.indexOf(STRINGS[24]));
      loc = getCanonicalPath(""+loc);
      return SchemaName.forPathInModule(loc, mod.getModuleName());
    }
    else {
      // bad cause loaded path not found as module is unknown
      throw new IllegalArgumentException(STRINGS[25] +
          toStringInfo(VM.getLocalization().getLocaleForLog()) +
          STRINGS[13] + loc + STRINGS[17]);
    }
  }

  /**
   * Rebuilds the path from its tokens. A STRINGS[6] token removes the last kept segment and throws
   * InvalidModelException when there is none, empty tokens are skipped, and all others are kept in
   * order.
   */
  public static String getCanonicalPath(String path)
  {
    StringTokenizer tz;
    List canonical;

    if (path.indexOf("") > 0)
      throw new PreconditionFailure(
          STRINGS[8] +
           path + STRINGS[10] + "" + STRINGS[7]);
    
    tz = new StringTokenizer(path,"");
    canonical = new ArrayList();
    while (tz.hasMoreTokens())
    {
      String s = tz.nextToken();
      if (s.equals(STRINGS[6]))
      {
        if (canonical.size() == 0)
          throw new InvalidModelException(STRINGS[5]+path+STRINGS[9]);
        canonical.remove(canonical.size()-1);
      }
      else if (s.equals("")) ; // do nothing.
      else 
        canonical.add(s);
    }
    StringBuilder result = new StringBuilder();
    for (int i=0 ; i < canonical.size(); i++)
    {
      result.append("").append(canonical.get(i));
    }
    return result.toString();
  }

  /** 
   * Resolve a relative path according to this schema given ; assuming relCan 
   * refers to the context relCan ; both are suppose to refer to a path of the
   * same module.
   */
  private static String resolveRelativePath(SchemaInModuleName schema,String child)
  {
    // Backslashes are normalized first so Windows-style paths tokenize the same way.
    String relCan = schema.getPathInModule().replace('\\','/');
    List canonical;
    StringTokenizer tz;

    // Create a list of the context dir for this reference
    canonical = new ArrayList();
    tz = new StringTokenizer(relCan,"");
    while (tz.hasMoreTokens())
    {
      canonical.add(tz.nextToken());
    }
    // Dropping the last segment, the schema's own file name, leaves its directory as the base for
    // the child.
    canonical.remove(canonical.size()-1);
    // Give a try to resolve on this list
    tz = new StringTokenizer(child,"");
    while (tz.hasMoreTokens())
    {
      String s = tz.nextToken();
      if (s.equals(STRINGS[4]))
      {
        // Climbing above the module root is signalled with null so that resolveLocationString can
        // try the module-qualified form.
        if (canonical.size() == 0)
          return null;
        canonical.remove(canonical.size()-1);
      }
      else if (s.equals(""));
      else 
        canonical.add(s);
    }
    // Create a string format of the given path and return it
    StringBuilder result = new StringBuilder();
    for (int i=0 ; i < canonical.size(); i++)
    {
      result.append("").append(canonical.get(i));
    }
    return result.toString();
  }

  @Override
  public String format()
  {
    // The module name and the path are joined with a colon after the STRINGS[27] prefix.
    return STRINGS[27] + getModuleName() + ':' + getPathInModule();
  }
  
  @Override
  public String toStringInfo(Locale loc) {
    // The message is formatted through the display policy for the given locale, so wording follows
    // that locale.
    return DisplayPolicyFactory.getPolicyForLocale(loc).formatUserMessage(EbxMessages.get_SchemaLocation_PathInModule(getModuleName(), getPathInModule()));
  }

  /**
   * A one-character input gets its first char XORed with this class's constant before decode.
   */
  private static char[] prepare(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x2b;
    return cs;
  }

  /**
   * Each char is XORed with a key chosen by index modulo 5, and the result is interned.
   */
  private static String decode(char[] cs)
  {
    for (int i = 0; i < cs.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 42;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 22;
          break;
        default:
          key = 43;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
