/*
 * Describes one application module and holds its name, resource repositories, web path, installer
 * class name, dependencies and class loader. The module's own ModuleCompiler drives
 * compile(ModuleCompiler), which runs a fixed sequence: locales, dependencies, properties,
 * installer, state-machine shortcuts, per-locale formatting policies, Ajax components, services
 * and installer post-setup. Most getters of compiled state first call
 * ensureCompilationDoneOrInProgressInCurrentThread, so they work only after compilation or from
 * the compiling thread. Aliases and string references are resolved against the dependency array,
 * and merged service declarations are cached until the root module instance changes. The public
 * static singleIterationMode flag makes most loops here stop after their first element.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ComplexType;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaHome;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.TModuleServiceSpecification;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.CompilableObject;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.core.fsm.FSMCompiler;
import com.daldador.core.fsm.FiniteStateMachine;
import com.daldador.core.fsm.Shortcuts;
import com.daldador.core.process.FSMEnabledService;
import com.daldador.core.process.XSTypesInJava;
import com.daldador.core.service.ServiceInstaller;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.FormattingPolicyLocator;
import com.valbenia.i18n.Localization;
import com.valbenia.instance.Repository;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclarations;
import com.valbenia.schema.extensions.JBSBeanDeclarations;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationExtension;
import com.valbenia.schema.extensions.JBSServiceDeclarations;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.view.TabularViewCustomizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Represents an instance of a module, in an application. 
 *
 */
public final class Module implements CompilableObject {
  public static boolean breakLoops;

  /**
   * Identity of the module. It is compared with equals against dependency names and used in
   * display strings, log strings and the external resources path. It is only null-checked in
   * checkForRegisterModule and toString.
   */
  private final ModuleName moduleName;

  /**
   * Repository of the module's own resources. It is read for the default schema existence check
   * and for the jar manifest.
   */
  private final ResourcesRepository internalResourcesRepository;

  /**
   * In standalone mode this is the same object as the internal repository. Otherwise it is a
   * file-system repository built in the constructor.
   */
  private final ResourcesRepository externalResourcesRepository;

  private final String webPublicPath;

  private final String installerClassName;

  /**
   * Set at most once through setCompilerInitialization and null until then. It supplies the
   * service specification map and the bean, Ajax and service declarations, so those getters
   * dereference null if they are called before it is set.
   */
  private ModuleCompilerInitialization compilerInitialization;
  
  private final List rulesPackages;

  /**
   * May be null until compilation, which then defaults it to VM.getLocalization()
   */
  private Localization localization;
  
  /**
   * False by default
   */
  private boolean localesOutsideEBX = false;

  /**
   * This array is returned as is by both dependency getters and shared with copies made by copy(),
   * so changing it affects all of them.
   */
  private final ModuleDependency[] dependencies;
  
  /**
   * May be null, in which case getModuleClassLoader and findClass throw BootException instead of
   * returning.
   */
  private final ClassLoader moduleClassLoader;

  private final UseOfResourcesChecker useOfResourcesChecker = new UseOfResourcesChecker(this);

  /**
   * Maps Locale to FormattingPolicy. compile fills it first for the module's locales, then for any
   * platform locale not yet present. Lookups use exact Locale equality.
   */
  private final Map formattingPolicies = new HashMap();

  private final FSMCompiler fsmCompiler = new FSMCompiler(this);
  
  /**
   * Null until compile calls compiler.createInstaller. isFSMEnabled and isLoadingXs test its
   * runtime type, so both give their non-installer answer while it is null.
   */
  private ServiceInstaller installer;
  
  private final ModuleProperties moduleProperties = new ModuleProperties(this);  

  private final ModuleLogger moduleLogger = new ModuleLogger(this);
  
  /**
   * Starts as an empty Shortcuts. setupFSM replaces it only for state-machine installers while
   * isLoadingXs is true.
   */
  private Shortcuts shortcuts = new Shortcuts();
  
  /**
   * Owned by this module. Its ensureCompilationDoneOrInProgressInCurrentThread call guards most
   * getters, and its error state decides the early exits in compile.
   */
  private final ModuleCompiler compiler = new ModuleCompiler(this);
  
  /**
   * Rebuilt by buildServiceDeclarations when it is still null or when the root module instance
   * differs from lastRootModule.
   */
  private JBSServiceDeclarations cachedServiceDeclarations;

  /**
   * Keyed by type path. Registering again for the same path replaces the earlier customizer, and
   * the map itself is not synchronized.
   */
  private final Map viewCustomizers = new HashMap();
  
  /**
   * Root module seen at the last build of cachedServiceDeclarations. It is compared by identity,
   * not by name.
   */
  private Module lastRootModule;

  /**
   * Derives defaults from the arguments: a null webPublicPath becomes the module's string name, so
   * module "sales" is served under "sales". A null installer class name becomes the default
   * installer class's name.
   */
  protected Module(
    ModuleName name,
    ResourcesRepository internalResourcesRepository,
    String webPublicPath,
    String installerClassName,
    List rulesPackages,
    Localization localization,
    ModuleDependency[] dependencies,
    ClassLoader moduleClassLoader
    ) {

    this.moduleName = name;

    this.internalResourcesRepository = internalResourcesRepository;
    
    if (VM.resourceLocator.isStandaloneMode()) {
    	this.externalResourcesRepository = this.internalResourcesRepository;
    } else {
    	// No separator is inserted, so the path names a child directory only if the configured
    	// directory string ends with one.
    	String externalResourcesPath = VM.resourceLocator.getModulesExternalResourcesDirectory() + getModuleName().getStringName() + "";
    	this.externalResourcesRepository = new FileSystemResourcesRepository(new File(externalResourcesPath));
    }

    this.webPublicPath = (webPublicPath != null) ? webPublicPath : moduleName.getStringName();

    // The default installer class name comes from getDefaultInstallerClassName, which loads that
    // class. If the class is absent, construction fails with NoClassDefFoundError.
    this.installerClassName =
      ((installerClassName != null) ? installerClassName : getDefaultInstallerClassName());

    this.rulesPackages = rulesPackages;

    this.localization = localization;

    this.dependencies = dependencies;

    this.moduleClassLoader = moduleClassLoader;
    
  }

  /**
   * Rebuilds a Module from the same constructor arguments, sharing the repository, rules list,
   * dependency array and class loader, and carries over the compiler initialization. It passes the
   * current localization, which after compile may be the platform's. Installer, formatting
   * policies, shortcuts, state, resources and subscribers start fresh, and the constructor
   * recomputes the external repository.
   */
  protected Module copy() {
    Module result =
      new Module(
        moduleName,
        internalResourcesRepository,
        webPublicPath,
        installerClassName,
        rulesPackages,
        localization,
        dependencies,
        moduleClassLoader);
    // Succeeds on the new instance because its compilerInitialization field is still null.
    result.setCompilerInitialization(this.getCompilerInitialization());
    return result;
  }

  /**
   * The same instance maps to CurrentWebApp before any scan. Otherwise this returns the alias of
   * the first dependency whose module name equals m's, or null. getDependencies runs the
   * compilation check on every iteration.
   */
  public ModuleAlias findDependencyAliasFromModule(Module m) {
  	if (m == this) {
  		return ModuleAlias.CurrentWebApp;
  	}
  	ModuleDependency dep;
    for (int i = 0; i < this.getDependencies().length; i++) {
      dep = this.getDependencies()[i];
      if (m.getModuleName().equals(dep.getModuleName())) {
        return dep.getModuleAlias();
      }
      if (singleIterationMode) {
        break;
      }
    }
    return null;
  }
  
  /**
   * Similar to resolveAlias(), but without exception.
   */
  public Module resolveAliasOrNull(ModuleAlias alias) {
    // CurrentWebApp is answered before the scan, so that alias always resolves to this module even
    // if a dependency declares it too.
    if (alias.equals(ModuleAlias.CurrentWebApp))
      return this;
    for (int i = 0; i < getDependencies().length; i++) {
      if (alias.equals(dependencies[i].getModuleAlias()))
        return dependencies[i].getModule();
      if (singleIterationMode)
        break;
    }
    return null;
  }
  
  /**
   * @param reference a reference to another Module : it may be either an alias or
   * a ModuleName. 
   * A null reference means "the current module".
   * @return the module corresponding to the string reference.
   */
  public Module resolveReference(String reference) {
    
    // A null reference means this module. Otherwise the string is tried as an alias first and as a
    // module name only when alias resolution throws. For example, with dependency alias "lib" on
    // module "common", "lib" returns common, while "common" falls through to
    // ModuleName.forString("common").resolve().
    if (reference== null) {
      return this;
    }
    
    try {
      return resolveAlias(ModuleAlias.parse(reference));
    } catch (CannotResolveModuleNameException e) {
      return ModuleName.forString(reference).resolve();
    }
    
  }

  /**
   * Only stops watching properties through ModuleProperties.stopWatching; compile loads them with
   * loadProperties.
   */
  protected void initProperties(Logger log) {
    if (moduleProperties != null) {
      moduleProperties.stopWatching(log);
    }
  }
  
  /**
   * Throwing counterpart of resolveAliasOrNull, with a message naming this module and the alias.
   */
  public Module resolveAlias(ModuleAlias alias) 
    throws CannotResolveModuleNameException {
    Module module = resolveAliasOrNull(alias);
    if (module == null) {
      throw new CannotResolveModuleNameException(this + encodedStrings[3] + alias + encodedStrings[4] + this + "");
    } else {
      return module;
    }
  }
  
  /**
   * Do not modify returned array.
   */
  public ModuleDependency[] getDependencies() {
    // Returns the shared array after the compilation check. isDependingOn uses the unchecked
    // variant so it can run before compilation.
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return getDependenciesUnchecked();
  }

  protected ModuleDependency[] getDependenciesUnchecked() {
    return dependencies;
  }

  public ResourcesRepository getInternalResourcesRepository() {
    return internalResourcesRepository;
  }

  public ResourcesRepository getExternalResourcesRepository() {
    return externalResourcesRepository;
  }

  public ModuleName getModuleName() {
    return moduleName;
  }

  public UseOfResourcesChecker getUseOfResourcesChecker() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return useOfResourcesChecker;
  }
  
  public String toDisplayString() {
    return encodedStrings[6] + moduleName.getStringName();
  }

  public String toStringForLog() {
    StringBuffer buf = new StringBuffer();
    buf.append(encodedStrings[1]);
    buf.append(moduleName.getStringName());
    buf.append("");
    return buf.toString();
  }

  /**
   * Loads through the module class loader, so a module without a class loader gets BootException
   * rather than ClassNotFoundException.
   */
  public Class findClass(String classNameInModule) throws ClassNotFoundException {
    return getModuleClassLoader().loadClass(classNameInModule);
  }

  /**
   * Null only if !containsDefaultSchema().
   */
  public SchemaInModuleName getDefaultSchemaName() {
    // Whether a fixed resource path exists in the internal repository decides the result. It is
    // the same path that containsDefaultSchema tests.
    if (containsDefaultSchema()) {
      String path = encodedStrings[2];
      return SchemaInModuleName.forPathInModule(path, this.getModuleName());
    } else {
      return null;
    }
  }

  public Schema getDefaultSchema() {
    if (!containsDefaultSchema()) {
      return null;
    } else {
      // Resolved with a null Repository argument, so no specific repository instance is supplied.
      return getDefaultSchemaName().resolve((Repository) null);
    }
  }

  /**
   * The root module returns the session schema then the core model schema;
   * any other module returns its default schema.
   */
  public List getSchemaNames() {
    // A non-root module without a default schema gets a one-element list holding null, not an
    // empty list.
    List schemaNames = new ArrayList();
    if (isRootModule()) {
        schemaNames.add(VM.schemaHome.getSessionSchema().getSchemaName());
        schemaNames.add(VM.schemaHome.getCoreModelSchema().getSchemaName());
        return schemaNames;
    } else {
        schemaNames.add(getDefaultSchemaName()); 
        return schemaNames;
    }
  }

  /**
   * Dereferences getDefaultSchema directly, so it throws NullPointerException for a module without
   * a default schema. getDefaultRootTNode does the same.
   */
  public ComplexType getDefaultRootType() {
    return getDefaultSchema().getRootType();
  }

  public TNode getDefaultRootTNode() {
    return getDefaultSchema().getRootTNode();
  }
  
  public ModuleCompiler getCompiler() {
    return compiler;
  }

  public FiniteStateMachine getFiniteStateMachine() {
    return fsmCompiler.getFiniteStateMachine();
  }

  /**
   * The lookup uses exact Locale keys with no fallback, so fr_FR does not find a policy stored
   * under fr. When no policy matches, it returns null if mayBeNull is set; otherwise it throws
   * IllegalArgumentException naming the locale and the module.
   */
  private FormattingPolicy findFormattingPolicy(Locale locale, boolean mayBeNull) {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    FormattingPolicy result = (FormattingPolicy) formattingPolicies.get(locale);
    if (result != null)
      return result;
    if (mayBeNull)
      return null;
    throw new IllegalArgumentException(encodedStrings[12] + locale.toString() + encodedStrings[11] + getModuleName().getStringName() + encodedStrings[10]);
  }

  public FormattingPolicy getFrontEndFormattingPolicy(Locale locale) {
    return findFormattingPolicy(locale, false);
  }

  public ServiceInstaller getInstaller() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return installer;
  }

  public String getInstallerClassName() {
    return installerClassName;
  }

  /**
   * The localization may be null until setupLocales runs. The check lets the compiling thread read
   * it, and compile only does so after setupLocales.
   */
  public Locale getLocaleDefault() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return localization.getDefaultLocale();
  }

  public Iterator getLocalesIterator() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return localization.getLocalesIterator();
  }
  
  public ClassLoader getModuleClassLoader() {
    if (moduleClassLoader == null) {
      throw new BootException(encodedStrings[0]);
    }
    return moduleClassLoader;
  }

  public ModuleLogger getModuleLogger() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return moduleLogger;
  }

  public ModuleProperties getModuleProperties() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return moduleProperties;
  }
  
  public List getRulesPackages() {
    return rulesPackages;
  }

  /**
   * Iterates the values of the compiler initialization's declaration map, each cast to
   * TModuleServiceSpecification.
   */
  protected Iterator getServiceSpecificationIterator() {
    return getCompilerInitialization().getDeclarationMap().values().iterator();
  }

  protected TModuleServiceSpecification getServiceSpecification(ServiceKey key) {
    return (TModuleServiceSpecification)getCompilerInitialization().getDeclarationMap().get(key);
  }
    
  public void registerViewCustomizer(String typePath, TabularViewCustomizer viewCustomizer) {
  	this.viewCustomizers.put(typePath, viewCustomizer);
  }
  
  public TabularViewCustomizer getViewCustomizer(String typePath) {
  	return (TabularViewCustomizer) this.viewCustomizers.get(typePath);
  }
      
  public Shortcuts getShortcuts() {
    compiler.ensureCompilationDoneOrInProgressInCurrentThread();
    return shortcuts;
  }
  
  public String getWebPublicPath() {
    return webPublicPath;
  }

  /** 
   * @return true while schemas are loading, or for a module other than root
   * whose installer is not an XSTypesInJava; false otherwise
   */
  public boolean isLoadingXs() {
	
    // The global schema-loading flag is tested before the root check, so even the root module
    // answers true while schemas load.
    if (SchemaHome.IS_LOADING_SCHEMAS)
      return true;
	
    if (isRootModule())
    	return false;
    
    if (getInstaller() instanceof XSTypesInJava) { 
      return false;
    } else {
      return true;
    }

  }
  
  /**
   * @return true if module is root.
   */
  public boolean isRootModule() {
    return VM.moduleHome.isRootModule(this.getModuleName());
  }
  
  public boolean containsDefaultSchema() {
    return internalResourcesRepository.isResourceExisting(encodedStrings[2]);
  }

  /**
   * The order matters. setupLocales must come first because the locales-outside check and both
   * locale loops read localization. The installer must exist before setupFSM, setupServices and
   * specificPostSetup. Errors are read from this module's compiler field, while messages go to the
   * compiler argument.
   */
  protected void compile(ModuleCompiler compiler) throws Throwable {

    setupLocales(compiler);   	//must be first
    localesOutsideEBX = LocaleUtils.determineIfLocalesOutsideEBX(localization.getLocales());
    setupDependencies(compiler);

	getModuleProperties().loadProperties();
	
    installer = compiler.createInstaller();
    // If creating the installer recorded errors, compilation stops here and leaves state machine,
    // formatting policies and services unset.
    if (this.compiler.hasErrors())
      return;
    setupFSM(compiler);

    { // set up the formatting policy of each locale of this module
      // Resolves a policy for each module locale. The current locale is set on the compiler before
      // fp.setup so that setup messages refer to that locale. An error on any locale stops the
      // whole compilation.
      Iterator i = localization.getLocalesIterator();
      while (i.hasNext()) {
        Locale locale = (Locale) i.next();
        FormattingPolicy fp = resolveFormattingPolicy(this, locale, compiler);
        if (this.compiler.hasErrors())
          return;
        compiler.setCurrentLocale(locale);
        fp.setup(compiler);
        formattingPolicies.put(locale, fp);
        if (Module.singleIterationMode)
          break;
      }
    }
  	//setup the locales of EBX platform not already covered
    {
    	// Adds platform locales the module did not declare. For example, a module declaring fr on
    	// a platform offering en and fr gets only en here. Under singleIterationMode the
    	// containsKey skip is disabled, so the first platform locale is set up again and replaces
    	// any existing entry.
    	Iterator it = VM.getLocalization().getLocalesIterator();
    	while (it.hasNext()) {
	        Locale locale = (Locale) it.next();
	        if (formattingPolicies.containsKey(locale) && !Module.singleIterationMode) {
	        	continue;
	        }
	        FormattingPolicy fp = resolveFormattingPolicy(this,locale, compiler);
	        compiler.setCurrentLocale(locale);
	        fp.setup(compiler);
	        formattingPolicies.put(locale, fp);
	        if (Module.singleIterationMode)
	        	break;
    	}
    }
    // Ajax components and services are set up with this module's own compiler, not the compiler
    // argument.
    getCompilerInitialization().getAjaxComponentDeclarations().setup(getCompiler());
    setupServices(getCompiler());
    getInstaller().specificPostSetup(this);
    
  }

  /**
   * A core or add-on module with its own localization returns without a message. Any other module
   * with its own localization gets an INFO message listing its locales joined by a separator, e.g.
   * en, separator, fr. Without localization the module adopts the platform's, with an INFO message
   * unless it is the core module.
   */
  private void setupLocales(ModuleCompiler cm) {
    if (localization != null) { // localization on this module
      if (getModuleName().isCoreModule())
        return;
      if (getModuleName().isAddonModule())
        return;
      StringBuffer localesStr = new StringBuffer();
      Iterator i = localization.getLocalesIterator();
      while (i.hasNext()) {
    	    Locale l = (Locale) i.next();
    	    localesStr.append(l.toString());
    	    if (i.hasNext()){
    	    	  localesStr.append(encodedStrings[9]);
    	    }
    	    if (singleIterationMode) {
    	      break;
    	    }
      }
      cm.addMessage(CompilationMessages.get_GeneralInfo_Module_Locales_Defined(Severity.INFO, localesStr.toString()));

    } else {
      // no localization defined on this module : get default from VM
      localization = VM.getLocalization();
      if (!getModuleName().isCoreModule())
        cm.addMessage(CompilationMessages.get_GeneralInfo_Module_Locales_Default(Severity.INFO));
    }
  }
  /**
   * Finds a FormattingPolicy
   * The resolution is done from all possibilities:
   *  1. (most specific) the one loaded for the current Locale in the module.
   *  2. (unless the current module is root) the one defined in root.
   *  3. (unless the current locale is default locale) the default one.
   *  4. (otherwise) null, with a compilation error.
   */
  private FormattingPolicy resolveFormattingPolicy(Module module, Locale locale, ModuleCompiler compiler) {
    
    // Example: module "sales" with locale de, no de policy in the module or the root, and platform
    // default en. This adds a WARNING and returns the root's en policy. If de were the platform
    // default, it would add an ERROR and return null.
    FormattingPolicy result;

    // Try to find FormattingPolicy within the current module ...
    result = FormattingPolicyLocator.loadFormattingPolicy(locale, module);
    if (result != null)
      return result;

    // Try in root module 
    Module root = VM.moduleHome.getModuleRoot();
    if (module != root) {
      // Goes through root's compilation check, so the root must be compiled or compiling in this
      // thread. The root module itself skips this step.
      result = root.findFormattingPolicy(locale, true);
      if (result != null)
        return result;
    }

    // Use defaultLocale
    Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    if (defaultLocale.equals(locale)) {
    	compiler.addMessage(CompilationMessages.get_GeneralInfo_Module_FrontEndFormattingPolicy_NotDefaultRoot(Severity.ERROR, defaultLocale)); 
      return null;
    }
    compiler.addMessage(CompilationMessages.get_GeneralInfo_Module_FrontEndFormattingPolicy_NotFound(Severity.WARNING, locale, defaultLocale));

    // Passes mayBeNull as false, so a root without a policy for the default locale throws
    // IllegalArgumentException here instead of returning null.
    result = root.findFormattingPolicy(defaultLocale, false);
    return result;
  }

  /**
   * Lets each dependency set up its module through the same compiler, in array order.
   */
  private void setupDependencies(ModuleCompiler compiler) {
    ModuleDependency[] dependencies = getDependencies();
    for (int i = 0; i < dependencies.length; i++) {
      dependencies[i].setupModule(compiler);
      if (singleIterationMode) {
        break;
      }
    }
  }

  /**
   * Calls setup on each service specification in the declaration map's iteration order.
   */
  private void setupServices(ModuleCompiler compiler) {
	    Iterator moduleServiceSpecificationIterator = getServiceSpecificationIterator();
	    while (moduleServiceSpecificationIterator.hasNext()) {
	    	TModuleServiceSpecification moduleServiceSpecification = 
	      (TModuleServiceSpecification)moduleServiceSpecificationIterator.next();
	    	moduleServiceSpecification.setup();
	      if (singleIterationMode) {
	        break;
	      }
	    }
  }

  /**
   * Shortcuts are only rebuilt for a state-machine installer while isLoadingXs holds; every other
   * path keeps the initial empty Shortcuts.
   */
  private void setupFSM(ModuleCompiler compiler) {
    if (!isFSMEnabled())
      return;
    if (isLoadingXs())
      shortcuts = compiler.buildShortcuts();
  }
  
  public String toString() {
    return new OToString(this).appendItem(
      moduleName == null ? null : moduleName.getStringName()).finish();
  }
  
  public List getLocales() {
	  getCompiler().ensureCompilationDoneOrInProgressInCurrentThread();
	  return this.localization.getLocales();
  }

  /**
   * Returns false while the installer is still null, because instanceof is false for null.
   */
  public boolean isFSMEnabled() {
    return getInstaller() instanceof FSMEnabledService;
  }

  /** 
   * Checks whether <code>this</code> module depends directly
   * on the given module.
   */
  public boolean isDependingOn(ModuleName mdep) {
    // Uses the unchecked array, so it needs no compilation and only sees direct dependencies.
    ModuleDependency[] tmp = getDependenciesUnchecked();
    for (int i = 0; i < tmp.length; i++) {
      if (mdep.equals(tmp[i].getModuleName()))
        return true;
      if (singleIterationMode) {
        break;
      }
    }
    return false;
  }

  /**
   * @return true if the module's locales, as determined at compilation,
   * include some outside those of EBX
   */
  public boolean hasLocalesOutsideEBX() {
    return this.localesOutsideEBX;
  }
  
  /**
   * Returns dependency alias names in order, then the name of CurrentWebApp last. For example,
   * dependencies aliased a and b give [a, b, CurrentWebApp's name].
   */
  public List getAlias(){
  	List a = new ArrayList();
  	for(int i=0;i<getDependencies().length;i++){
  		a.add(dependencies[i].getModuleAlias().getStringName());
  		if (singleIterationMode) {
  			break;
  		}
  	}
  	a.add(ModuleAlias.CurrentWebApp.getStringName());
  	return a;
  }
  
  public JBSBeanDeclarations getBeanDeclarations() {
	  return getCompilerInitialization().getBeanDeclarations();
  }
  
  public JBSAjaxComponentDeclarations getAjaxComponentDeclarations() {
	  return getCompilerInitialization().getAjaxComponentDeclarations();
  }
  
  public JBSServiceDeclarations getServiceDeclarations() {
	return getCompilerInitialization().getServiceDeclarations();
  }
  
  public JBSServiceDeclarations getServiceDeclarationExtensions() {
	  return getCompilerInitialization().getSecondaryServiceDeclarations();
  }
  
  /**
   * The cache is keyed only on the root module's identity. repo is used only when a rebuild
   * happens, so a call with another repository and the same root gets the earlier result.
   */
  public JBSServiceDeclarations getAllServiceDeclarations(Repository repo) {
	  if (cachedServiceDeclarations == null) {
		  buildServiceDeclarations(repo);
		  return cachedServiceDeclarations;
	  } else {
		  Module root = getRootModule();
		  if (lastRootModule != root) {
			  buildServiceDeclarations(repo);
			  return cachedServiceDeclarations;
		  } else
			  return cachedServiceDeclarations;
	  }  
  }

  /**
   * lastRootModule is recorded before building, and the cache is replaced with a new object rather
   * than cleared. Entries come from three sources in order: specification declarations (nulls
   * skipped), module declarations, and extension declarations merged against repo.
   */
  private void buildServiceDeclarations(Repository repo) {
	  
	  VM.log.kernelInfo(encodedStrings[5] + getModuleName().getStringName());
	  lastRootModule = getRootModule();
	  /**
	   * Add all service declarations from services specifications
	   * 
	   */
	  cachedServiceDeclarations = new JBSServiceDeclarations();
	  // A null or empty declaration map skips the first source instead of failing.
	  if (getCompilerInitialization().getDeclarationMap() != null
			  && !getCompilerInitialization().getDeclarationMap().isEmpty()) {
		  Iterator it = getCompilerInitialization().getDeclarationMap().values().iterator();
		  while (it.hasNext()) {
			  TModuleServiceSpecification sp = (TModuleServiceSpecification) it.next();
			  JBSServiceDeclaration sd = sp.getServiceDeclaration();
			  if (sd != null) {
				  cachedServiceDeclarations.add(sd);	
			  }				
			  if (singleIterationMode)
				  break;
		  }
	  }
	  
	  /**
	   * Add all service declarations 
	   */
	  
	  Collection declarations = getServiceDeclarations().getAllServiceDeclarations();
	  Iterator itDec = declarations.iterator();
	  while (itDec.hasNext()) {
		  JBSServiceDeclaration dec = (JBSServiceDeclaration) itDec.next();
		  // Only declarations keyed as service schemas are checked against repo, and they are
		  // added afterwards either way.
		  if (dec.getServiceDeclarationKey().isServiceSchema()) {
			  dec.checkServiceSchemaIsValid(repo);
		  }
		  cachedServiceDeclarations.add(dec);
		  if (singleIterationMode)
			  break;
	  }
	  
	  /**
	   * Add all service extension declarations 
	   */
	  
	  Collection decEx = getServiceDeclarationExtensions().getAllServiceDeclarations();
	  Iterator itDecEx = decEx.iterator();
	  while (itDecEx.hasNext()) {
		  JBSServiceDeclarationExtension dec = (JBSServiceDeclarationExtension) itDecEx.next();
		  // Each extension is turned into a full declaration through the repository before it is
		  // added.
		  JBSServiceDeclaration jbsDec = dec.getJBSServiceDeclarationWithExtension(repo);
		  cachedServiceDeclarations.add(jbsDec);
		  if (singleIterationMode)
			  break;
	  }
  }

  public enum State { ENABLED, DISABLED }

  /**
   * Volatile, so getState sees the latest setter call from any thread without locking. A new
   * module starts DISABLED.
   */
  private volatile State state = State.DISABLED;

  /**
   * This list and the two below it are guarded by the instance lock through the synchronized
   * methods; their getters return copies.
   */
  private final List jScriptResources = new ArrayList();

  private final List styleSheetResources = new ArrayList();

  private final List headerMenuItems = new ArrayList();

  /**
   * This field and bundleVersion stay null until setManifestAttributes finds a readable manifest.
   */
  private String implementationTitle;

  private String bundleVersion;

  public State getState() {
    return this.state;
  }

  public void setEnabledState() {
    this.state = State.ENABLED;
  }

  public void setDisabledState() {
    this.state = State.DISABLED;
  }

  /** Checks that this module may be registered: it must have a name. */
  protected void checkForRegisterModule() {
    // The exception message is toString, which shows the missing name as null.
    if (this.moduleName == null)
      throw new EbxRuntimeException(toString());
  }

  /** Stops this module before it is replaced by another registration or unregistered. */
  protected void shutdown(Logger log) {
    // The module is disabled before the log entry is written, so the state is already DISABLED
    // when the message appears.
    setDisabledState();
    log.addLogMessage(toStringForLog());
  }

  public synchronized void addJScriptResource(com.valbenia.module.ModuleResource resource) {
    this.jScriptResources.add(resource);
  }

  public synchronized void addStyleSheetResource(com.valbenia.module.ModuleResource resource) {
    this.styleSheetResources.add(resource);
  }

  public synchronized List getJScriptResources() {
    return new ArrayList(this.jScriptResources);
  }

  public synchronized List getStyleSheetResources() {
    return new ArrayList(this.styleSheetResources);
  }

  public synchronized void addHeaderMenuItem(com.valbenia.ui.header.HeaderMenuItem headerMenuItem) {
    this.headerMenuItems.add(headerMenuItem);
  }

  private final List eventSubscribers = new ArrayList();

  /**
   * Builds a context bound to this module, registers it in the global registry, then records it
   * locally. If registration throws, nothing is recorded locally.
   */
  public synchronized void registerEventSubscriber(com.valbenia.eventbroker.Subscriber subscriber) {
    com.valbenia.eventbroker.registry.EvbSubscriberContext context =
      com.valbenia.eventbroker.registry.EvbSubscriberBuilder.getInstance().build(subscriber, this);
    com.valbenia.eventbroker.registry.EvbRegistry.getRegistry().registerSubscriber(context);
    this.eventSubscribers.add(context);
  }

  public synchronized List getEventSubscribers() {
    return new ArrayList(this.eventSubscribers);
  }

  /**
   * Removes every subscriber of this module from the global registry by module, not only those in
   * the local list, then clears the local list.
   */
  public synchronized void unregisterAllEventSubscribers() {
    com.valbenia.eventbroker.registry.EvbRegistry.getRegistry().unregisterAllSubscribersForModule(this);
    this.eventSubscribers.clear();
  }

  protected void setManifestAttributes() {
    // Reads META-INF/MANIFEST.MF from the internal repository. A missing manifest returns early
    // and leaves both fields null.
    java.io.InputStream in = this.internalResourcesRepository.getResourceInputStreamOrNull(java.util.jar.JarFile.MANIFEST_NAME);
    if (in == null) {
      return;
    }
    try {
      java.util.jar.Attributes attributes = new java.util.jar.Manifest(in).getMainAttributes();
      this.implementationTitle = attributes.getValue(java.util.jar.Attributes.Name.IMPLEMENTATION_TITLE);
      // Bundle-Version has no constant in java.util.jar.Attributes.Name, so it is looked up by its
      // literal name.
      this.bundleVersion = attributes.getValue("Bundle-Version");
    } catch (java.io.IOException e) {
      // A read failure is logged rather than propagated, so registration continues without
      // manifest attributes.
      VM.log.kernelError(toStringForLog(), e);
    } finally {
      // The stream is closed on every path, and a close failure is ignored.
      try { in.close(); } catch (java.io.IOException e) { }
    }
  }

  public String getImplementationTitle() {
    return this.implementationTitle;
  }

  public String getBundleVersion() {
    return this.bundleVersion;
  }

  /**
   * Looks the root module up by name on every call. Its identity serves as the key of the service
   * declaration cache.
   */
  private static Module getRootModule() {
	  return VM.moduleHome.findModuleOrNull(ModuleName.ROOT_NAME);
  }
  
  /**
   * Depends only on the locale's display policy, not on this module's formatting policies.
   */
  public String getMessageLocalized(UserMessage message, Locale locale) {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(message);
  }
  
  private ModuleCompilerInitialization getCompilerInitialization() {
	return compilerInitialization;
  }
  
  /**
   * One-shot setter: any second call throws, even with the same value.
   */
  protected final void setCompilerInitialization(ModuleCompilerInitialization compilerInitialization) {
	  if (this.compilerInitialization != null) {
		throw new EbxRuntimeException(encodedStrings[7]);
	}
	  this.compilerInitialization = compilerInitialization;
}
  
  /**
   * Static and shared by all modules. It is filled on first use and reused afterwards.
   */
  static Class defaultInstallerClass = null;
  
  // Loads the default installer class once and returns its name
  private String getDefaultInstallerClassName() {
	  if (defaultInstallerClass == null) {
		  defaultInstallerClass = loadClassForName(encodedStrings[8]);
	  }
	  return defaultInstallerClass.getName();
	  
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError with the original as cause,
   * so the constructor needs no checked exception.
   */
  static Class loadClassForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
  
  /**
   * Global mutable switch shared by every module. When true, most loops in this class stop after
   * their first element, and compile's second locale loop no longer skips locales that already
   * have a policy.
   */
  public static boolean singleIterationMode = false;
  
  /**
   * Constant texts read by index: index 2 is the default schema path, 8 the default installer
   * class, 9 the locale separator, and the others message fragments. They are built once during
   * class initialization.
   */
  private static String[] encodedStrings = {
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding("")),
	  decodeString(toCharArrayForDecoding(""))
  };
  
  private static char[] toCharArrayForDecoding(String str) {
		char[] result = str.toCharArray();
		if (result.length<2) {
			result[0]^=110;
		}
		return result;
	}
	
	/**
	 * Modifies the passed array in place, using an XOR key that cycles through five values by
	 * position, and interns the result so equal constants share one String.
	 */
	private static String decodeString(char[] encodedString) {
		char[] result = encodedString;
		final int limit = result.length;
		for (int i = 0; i<limit; ++i) {
			result[i] = (char) (result[i] ^ ((i%5==0) ? 79 : (i%5==1) ? 112 :(i%5==2) ? 38 : (i%5==3) ? 127 : 110));
		}

		return new String(result).intern();
	}
}
