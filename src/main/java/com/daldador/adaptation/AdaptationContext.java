/*
 * Holds the services that one data space needs: its home, an adapter over that home, a directory
 * handler, global permissions and several preference factories. The constructor picks one of three
 * sources. If the repository has a virtual home spec, it reuses the services of that store's
 * current context. If the repository's settings are disabled, every service is null. Otherwise it
 * builds the services from the store, and in minimal mode it skips permissions, preferences and
 * auto-increment unless refreshDisabled is set. The getters return the fields unchanged, so
 * callers must expect null in the disabled and minimal cases.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ClassLoadingUtils;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.boot.VM;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.virtual.VirtualRepositories;
import com.valbenia.instance.BranchKey;
import com.valbenia.permissions.SPRGlobalPermissionsInstance;
import com.valbenia.service.directory.DirectoryDefaultFactory;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryFactory;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.preferences.SchemasLocalesPreferencesFactory;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TableViewPreferenceFactory;
import com.valbenia.service.preferences.UserPreferencesFactory;
import com.valbenia.ui.form.FormSubmitActionCustomizer;

public final class AdaptationContext
{
  /**
   * Fixed at construction. It decides which services are built and which branch backs the
   * directory.
   */
  private final boolean minimal;
  private final CfCache repository;
  private final RtaHomeAdapter repositoryAdaptation;
  private final DirectoryHandler directory;
  private final SPRGlobalPermissionsInstance globalPermissions;
  private final UserPreferencesFactory userPreferences;
  private final TableViewFactory tableViewFactory;
  private final TableViewPreferenceFactory viewsPreferences;
  private final SchemasLocalesPreferencesFactory localesPreferences;
  private final AutoIncrementAdaptation autoIncrementAdaptation;
  private final AdaptationHome dataSpaces;
  /**
   * The only mutable field. It is null until the protected setter is called.
   */
  private FormSubmitActionCustomizer formSubmitActionCustomizer;
  
  protected AdaptationContext(CfCache repository, BranchKey branchKey, AdaptationReference reference, boolean minimal)
    throws RepositoryLookupException
  {
    this.repository = repository;
    this.minimal = minimal;
    // A non-null result marks a virtual repository. The shared variable is reused, first as the
    // store and then as that store's current context.
    Object shared = VirtualRepositories.getHomeSpec(repository.getRepositoryImpl());
    if (shared != null)
    {
      // The services are copied from the context that the store's repository adaptation currently
      // holds. The auto-increment adapter is not shared and stays null here.
      shared = ((AdaptationStore)shared).getRepositoryAdaptation().getCurrentState();
      this.dataSpaces = ((AdaptationContext)shared).dataSpaces;
      this.repositoryAdaptation = ((AdaptationContext)shared).repositoryAdaptation;
      this.directory = ((AdaptationContext)shared).directory;
      this.globalPermissions = ((AdaptationContext)shared).globalPermissions;
      this.userPreferences = ((AdaptationContext)shared).userPreferences;
      this.tableViewFactory = ((AdaptationContext)shared).tableViewFactory;
      this.viewsPreferences = ((AdaptationContext)shared).viewsPreferences;
      this.localesPreferences = ((AdaptationContext)shared).localesPreferences;
      this.autoIncrementAdaptation = null;
    }
    else if (!repository.getRepositoryImpl().getSettings().isEnabled())
    {
      // The repository is disabled in its settings, so no home is looked up and every getter
      // returns null.
      this.dataSpaces = null;
      this.repositoryAdaptation = null;
      this.directory = null;
      this.globalPermissions = null;
      this.userPreferences = null;
      this.tableViewFactory = null;
      this.viewsPreferences = null;
      this.localesPreferences = null;
      this.autoIncrementAdaptation = null;
    }
    else
    {
      AdaptationStore store = repository.getRepositoryImpl();
      this.dataSpaces = store.lookupHome(branchKey);
      // dataSpaces must be assigned first because the adapter wraps its CfHome. createDirectory
      // runs next and reads minimal, which was set at the start of the constructor.
      this.repositoryAdaptation = new RtaHomeAdapter(this.dataSpaces.getCfHome(), reference);
      this.directory = createDirectory();
      // Full services are built unless minimal is true, and refreshDisabled forces them even in
      // minimal mode. For example, minimal=true with refreshDisabled=false leaves permissions,
      // preferences and auto-increment null.
      if ((!minimal) || (ValueContextInternal.refreshDisabled))
      {
        this.globalPermissions = new SPRGlobalPermissionsInstance(store);
        this.userPreferences = new UserPreferencesFactory(store);
        this.tableViewFactory = new TableViewFactory(store);
        this.viewsPreferences = new TableViewPreferenceFactory(store);
        this.localesPreferences = new SchemasLocalesPreferencesFactory(store);
        this.autoIncrementAdaptation = new AutoIncrementAdaptation(store);
      }
      else
      {
        this.globalPermissions = null;
        this.userPreferences = null;
        this.tableViewFactory = null;
        this.viewsPreferences = null;
        this.localesPreferences = null;
        this.autoIncrementAdaptation = null;
      }
    }
  }
  
  public RtaHomeAdapter getRepositoryAdaptation()
  {
    return this.repositoryAdaptation;
  }
  
  public DirectoryHandler getDirectory()
  {
    return this.directory;
  }
  
  public SPRGlobalPermissionsInstance getGlobalPermissionsInstance()
  {
    return this.globalPermissions;
  }
  
  public UserPreferencesFactory getUserPreferences()
  {
    return this.userPreferences;
  }
  
  public TableViewFactory getTableViewFactory()
  {
    return this.tableViewFactory;
  }
  
  public TableViewPreferenceFactory getViewsPreferences()
  {
    return this.viewsPreferences;
  }
  
  public SchemasLocalesPreferencesFactory getLocalesPreferences()
  {
    return this.localesPreferences;
  }
  

  /**
   * Backs the directory with the reference branch in minimal mode, and with the dedicated branch
   * from DirectoryDefaultHomeSpec otherwise. If no factory class name is configured, the default
   * factory is used. Otherwise the named class is loaded, checked against DirectoryFactory and
   * instantiated. Any failure is wrapped in one EbxRuntimeException.
   */
  private DirectoryHandler createDirectory()
  {
    AdaptationHome home;
    if (isMinimal()) {
      home = this.repository.getRepositoryImpl().getReferenceBranch();
    } else {
      home = DirectoryDefaultHomeSpec.getDedicatedBranch(this.repository.getRepositoryImpl());
    }
    // factory first holds the configured class name. When that name is null, it is replaced by the
    // default factory instance.
    Object factory = VM.properties.getDirectoryProperties().getFactoryClassName();
    try
    {
      if (factory == null)
      {
        factory = new DirectoryDefaultFactory();
        return DirectoryHandlerBridge.newDirectoryHandler(((DirectoryFactory)factory).createDirectory(home));
      }
      Class factoryClass = ClassLoadingUtils.SINGLETON.findClass((String)factory, this);
      // This check throws inside the try, so its exception becomes the cause of the wrapping
      // exception in the catch block.
      if (!DirectoryFactory.class.isAssignableFrom(factoryClass)) {
        throw new EbxRuntimeException(encodedStrings[1] + (String)factory + encodedStrings[2] + DirectoryFactory.class.getName() + "");
      }
      // Class.newInstance needs an accessible no-argument constructor on the configured class.
      return DirectoryHandlerBridge.newDirectoryHandler(((DirectoryFactory)factoryClass.newInstance()).createDirectory(home));
    }
    catch (Throwable throwable)
    {
      throw new EbxRuntimeException(encodedStrings[0], throwable);
    }
  }
  
  public boolean isMinimal()
  {
    return this.minimal;
  }
  
  public AutoIncrementAdaptation getAutoIncrementAdaptation()
  {
    return this.autoIncrementAdaptation;
  }
  
  public AdaptationHome getDataSpaces()
  {
    return this.dataSpaces;
  }
  
  protected void setFormSubmitActionCustomizer(FormSubmitActionCustomizer customizer)
  {
    this.formSubmitActionCustomizer = customizer;
  }
  
  protected FormSubmitActionCustomizer getFormSubmitActionCustomizer()
  {
    return this.formSubmitActionCustomizer;
  }
  
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  private static char[] toXorChars(String s)
  {
    char[] ch = s.toCharArray();
    if (ch.length < 2) {
      ch[0] = ((char)(ch[0] ^ 's'));
    }
    return ch;
  }
  
  // Decodes the XOR-obfuscated string constants with a five-character key
  private static String decodeString(char[] ch) {
    char[] ch1 = ch;int len = ch1.length;
    for (int i = 0; i < len; i++) {
      ch1[i] = ((char)(ch[i] ^ (
      i % 5 == 0 ? 'B' : i % 5 == 1 ? '\006' : i % 5 == 2 ? 'K' : i % 5 == 3 ? 'd' : 's')));
    }
    return new String(ch1).intern();
  }
}
