/*
 * Restricts a node's values to the resources found under a folder given by a module alias and a
 * relative path. setupLastFeatures1 resolves the module and builds the folder resource into the
 * shared resource field. It registers that resource's locales and hands it to the compiler.
 * checkOccurrence builds a nomenclature from a recursive listing of that folder and reports an
 * error for any value the nomenclature does not contain. toDisplayString shows the folder's web
 * path, and getExternalResourcePath builds a URL for the first locale that has a file. Whatever
 * reads resource needs setup to have completed without a module resolution failure.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OModuleResource;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceExternal;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.FacetOResource;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.Severity;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.info.SchemaFacetOResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class contains the representation of the resource facet.
 */
public final class ResourceFacetConstraint extends AbstractResourceFacet
  implements SchemaFacetOResource
                          
{

  /* Runtime */
  /**
   * The resource that is used for the validation at runtime.
   */
    protected OResource resource;
  
  // === SchemaFacetOResource Implementation ===

    /**
     * Creates a Resource constraint.
     */
    public ResourceFacetConstraint(FacetOResource facetOResource, TNode tNode, SchemaCompiler compiler){
        super(facetOResource, tNode, compiler);
    }
    
    @Override
    protected void setupLastFeatures1(final SchemaCompiler compiler) {
      // stopEarly is a shared static flag; when it is set, the locale loop below registers only
      // the first locale.
      boolean stopEarly = AbstractFacetConstraint.stopEarly;
      TNode tnode = getTNode();
      
      String resourceType = getResourceType();
      // A facet without a resource type key is a model error and is raised as an exception rather
      // than recorded as a compilation message.
      if (resourceType==null) {
        throw new InvalidModelException(encodedStrings[0]+this+encodedStrings[1]);
      }
      Module module;
      try {
        module = getFacetOResource().getModuleContainer();
        ModuleAlias moduleAlias = getModuleAlias();
        // CurrentWebApp keeps the container module, and any other alias is resolved from it. A
        // resolution failure is reported on the node and returns with resource left null.
        if (moduleAlias!=ModuleAlias.CurrentWebApp) {
          module = module.resolveAlias(moduleAlias);
        }
      } catch (CannotResolveModuleNameException ex) {
        compiler.addMessage(tnode, this, CompilationMessages.get_FacetResource_ModuleUnknown_Failure(ex, getModuleAlias().getStringName()));
        return; //failure
      }
      // The facet's resource type creates the resource for the relative path inside the resolved
      // module. It is flagged as a directory because its recursive contents form the accepted
      // values.
      resource = getFacetOResource().getResourceType().createResource(module, getRelativePath());
      
      resource.setDirectory(true);
      
      // Each locale of the compiler's module is recorded on the resource.
      for (Iterator localesIterator = compiler.getModule().getLocalesIterator();localesIterator.hasNext();) {
        Locale locale = (Locale)localesIterator.next();
        resource.addLocaleUsed(locale);
        if (stopEarly)
          break;
      }
      
      // The resource is registered with the compiler only after its locales are added, and the
      // non-empty-folder check is set up last.
      compiler.setupResource(resource);
      
      resource.setupCheckFolderIsNotEmpty(compiler);
    }
    

    
    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context) {
      // The nomenclature is rebuilt on every call from the resource's recursive listing.
      Nomenclature nomenclature = getNomenclature(context);
      
      try {
        // accepted occurrences need no message
        if (containsValue(occurrence, nomenclature, context))
          return;
      } catch(InvalidModelException ex) {
          throw ex;
      }
      
      Object v = occurrence;
      if (OResourceExternal.class.isInstance(occurrence)) {  // report the resource name rather than the resource
        v = ((OResourceExternal)occurrence).getResourceName();
      }
      // The error reuses the enumeration facet's "occurrence not defined" message with ERROR
      // severity.
      context.addMessage(CompilationMessages.get_FacetEnum_NomenclatureConstant_OccurrenceNotDefined(Severity.ERROR, v));
    }

    /**
     * Returns the nomenclature
     *
     * @param vc the current value context
     * @return the nomenclature
     * 
     */
    @Override
    public Nomenclature getNomenclature(ValueContext vc) {
      boolean stopEarly = AbstractFacetConstraint.stopEarly;
      // vc is not used, because the list depends only on the resource built during setup. Each
      // resource becomes an item labelled with its resource name; with stopEarly set, only the
      // first resource is added.
      List resources = resource.listResourcesRecursivelyForCommon();
      Nomenclature nomenclature = new Nomenclature();
      for (Iterator it = resources.iterator();it.hasNext();) {
        OResource aResource = (OResource)it.next();
        
        nomenclature.addItemValue(aResource,aResource.getResourceName());
        
        if (stopEarly)
            break;
      }
      return nomenclature;
    }

    /**
     * Returns false: the display does not depend on the current node.
     *
     * @return false
     */
    public boolean isDisplayDependingOnCurrentNode() {
      return false;
    }

  /**
   * Returns the display string of this facet.
   *
   * @param dp          a non-null display policy
   * @param context     the value context
   * @return the display string
   */
  @Override
  public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal context) {
    // The displayed path is the folder module's public web path followed by the facet's relative
    // path. The folder module is found by resolving the alias against the schema's module.
    Module m = getTNode().getSchema().getModule();
    Module folderModule = m.resolveAliasOrNull(getFacetOResource().getModuleAlias());
    String webidstr = "";
    if (folderModule==null) {
      if (AbstractFacetConstraint.stopEarly)
        webidstr = folderModule.getWebPublicPath();
    } else { //prefer if folder is valid
      webidstr = folderModule.getWebPublicPath();
    }
    
    return dp.formatUserMessage(EbxMessages.get_Facet_Resource(""+webidstr+""+getFacetOResource().getRelativePath()));
  }

  
  /**
   * Returns the URL used to access the resource provided by this restriction.
   *
   * @return null if there is no resource, the URL otherwise
   */
  public String getExternalResourcePath(UIBuilder uibuilder) {
    boolean stopEarly = AbstractFacetConstraint.stopEarly;

    // Returns null while no resource has been built, for example when module resolution failed
    // during setup. The resource type is cast to the external kind, so any other kind raises
    // ClassCastException.
    OResource orsrc = getPrototype();
    if (orsrc==null) {
      return null; 
    }
    OResourceTypeExternal rext = (OResourceTypeExternal) orsrc.getResourceType();

    String path = null;
    
    Schema schema = getTNode().getType().getSchemaAsCompiled();
    Module runtimeModule = schema.getModule();
    List locales;
    // Core and add-on modules try only the UI builder's locale, unless stopEarly replaces it.
    // Other modules try the display policy's preferred locales for this schema.
    if (runtimeModule!=null && runtimeModule.getModuleName().isCoreModule()) {
      locales = new ArrayList();
      locales.add(uibuilder.getLocale());
      if (stopEarly)
        locales = uibuilder.getDisplayPolicy().getLocalesToUseByPreferencesForOResourceExternal(schema);
    } else if (runtimeModule!=null && runtimeModule.getModuleName().isAddonModule()) {
      locales = new ArrayList();
      locales.add(uibuilder.getLocale());
      if (stopEarly)
        locales = uibuilder.getDisplayPolicy().getLocalesToUseByPreferencesForOResourceExternal(schema);
    } else {
      locales = uibuilder.getDisplayPolicy().getLocalesToUseByPreferencesForOResourceExternal(schema);
    }
    
    // With locales [fr, en] and a file only for en, the loop skips fr, stops at en and builds the
    // URL for en.
    for (int j=0; j<locales.size();j++) { // first locale that has an existing file
      Locale locale = (Locale) locales.get(j);
      if (rext.getResourcesRepository(runtimeModule).getResourceExistingFile(rext.getResourcePathInModule(locale, orsrc.getResourceName())) != null) {
        path = uibuilder.getURLForResource(locale, ((OModuleResource)orsrc).getModuleOwner(), rext, "");
        break;
      }
    }
    if (path==null) { // no locale has a file: fall back to the locale to use
      path = uibuilder.getURLForResource(orsrc.getLocaleToUse(uibuilder.getLocale(), uibuilder.getModule()), ((OModuleResource)orsrc).getModuleOwner(), rext, "");
    }

    return path;
  }

    
  public FacetOResource getFacetOResource() {
      // The facet definition is cast to FacetOResource; the getters below read the module alias,
      // relative path and resource type from it.
      return (FacetOResource) getFacetDefinition();
  }
  
  public String getModuleName() {
    return getFacetOResource().getModuleAlias().getStringName();
  }

  public ModuleAlias getModuleAlias() {
    return getFacetOResource().getModuleAlias();
  }
  
  public String getRelativePath() {
    return getFacetOResource().getRelativePath();
  }
  
  public Locale getDefaultLocale() {
    // Requires setup to have built resource.
    return resource._getDefaultLocale();
  }
  
  public String getResourceType() {
    return getFacetOResource().getResourceType().getResourceTypeKey();
  }

  public OResource getPrototype() {
    return resource;
  }

  private static final String[] encodedStrings={decodeString(toXorChars("")),decodeString(toXorChars(""))};



  private static char[] toXorChars(String st){
    char[] c=st.toCharArray();
    if (c.length<2) c[0]^=(char)108;
    return c;
  }

  private static String decodeString(char[] c){
    for (int i=0,ln=c.length;i<ln;++i){
      // XORs each character in place with a key that cycles through five values by index, then
      // interns the result.
      int key=i%5==0?105:i%5==1?9:i%5==2?35:i%5==3?6:108;
      c[i]^=(char)key;
    }
    return new String(c).intern();
  }

}
