/*
 * Describes one service that a module declares, and builds the two permission rules that govern
 * it. The constructor stores the menu placement, resource path, activation settings and
 * declaration. setup() builds an instance rule and a home rule, then compiles the confirmation if
 * one was given. Each rule comes from a permission bean class named by the activation, or from a
 * default implementation when no class is named. A bean of the wrong type becomes a ModuleCompiler
 * error and a null rule, and the rule getters rebuild a null rule on every call.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.ModuleCompiler;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.module.ModuleServiceActivation;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionDefault;
import com.valbenia.service.ServicePermissionForHierarchyDefault;
import com.valbenia.service.ServicePermissionOnHome;
import com.valbenia.service.ServicePermissionOnHomeDefault;

public final class TModuleServiceSpecification
  extends AbstractTServiceSpecification
{
  /**
   * Instantiates and initializes the permission beans, and receives the errors reported when a
   * bean has the wrong type.
   */
  private final ModuleCompiler compiler;
  private final ModuleName moduleName;
  private final String localName;
  private final String resourcePath;
  private final int orderInMenu;
  private final boolean displayInMenu;
  /**
   * Source of the permission bean classes and of every activation answer this specification gives.
   */
  private final ModuleServiceActivation moduleServiceActivation;
  private final JBSServiceDeclaration serviceDeclaration;
  private UserMessage label;
  private UserMessage description;
  /**
   * Null until setup() or getPermissionRule() builds it, and stays null when building fails.
   */
  private ServicePermission permissionRule;
  private ServicePermissionOnHome permissionRuleOnHome;
  /**
   * Created once with the specification; the getter returns this same instance, so callers share
   * it.
   */
  private final LabelDescription documentationGeneric = new LabelDescription();
  
  /**
   * Permission rules are not built here; setup() or the first rule getter builds them.
   */
  public TModuleServiceSpecification(ModuleCompiler compiler, ModuleName moduleName, String localName, ModuleServiceActivation activation, String resourcePath, int orderInMenu, boolean displayInMenu, JBSServiceDeclaration serviceDeclaration, TServiceConfirmation confirmation)
  {
    this.compiler = compiler;
    this.moduleName = moduleName;
    this.resourcePath = resourcePath;
    this.orderInMenu = orderInMenu;
    this.displayInMenu = displayInMenu;
    this.localName = localName;
    this.moduleServiceActivation = activation;
    this.serviceDeclaration = serviceDeclaration;
    setConfirmation(confirmation);
  }
  
  private JavaBeanSpecification getInstancePermissionSpecification()
  {
    return this.moduleServiceActivation.getInstancePermissionClass();
  }
  
  private JavaBeanSpecification getHomePermissionSpecification()
  {
    return this.moduleServiceActivation.getHomePermissionClass();
  }
  
  /**
   * Replaces any rules the getters already built with freshly created ones, then compiles the
   * stored confirmation when it is not null.
   */
  public void setup()
  {
    this.permissionRule = createPermissionRule();
    this.permissionRuleOnHome = createPermissionRuleOnHome();
    TServiceConfirmation confirmation = getConfirmation();
    if (confirmation != null) {
      confirmation.compileInto(this, null);
    }
  }
  
  /**
   * Without an instance permission class, this returns the hierarchy default when the activation
   * is enabled for hierarchy, and the plain default otherwise. With a class, the compiler creates
   * and initializes the bean. A null bean yields null and no error is added here. A bean that does
   * not implement ServicePermission adds an error naming that interface and yields null.
   */
  private ServicePermission createPermissionRule()
  {
    if (getInstancePermissionSpecification() == null)
    {
      if (this.moduleServiceActivation.isEnabledForHierarchy()) {
        return new ServicePermissionForHierarchyDefault();
      }
      return new ServicePermissionDefault();
    }
    Object bean = getInstancePermissionSpecification().createBeanAndInitializeIt(this.compiler);
    if (bean == null) {
      return null;
    }
    if ((bean instanceof ServicePermission)) {
      return (ServicePermission)bean;
    }
    // messages[0] precedes the expected interface name in the reported error.
    this.compiler.addSpecificCompilationError(messages[0] + ServicePermission.class.getName() + "");
    
    return null;
  }
  
  /**
   * Same steps as createPermissionRule for the home rule, except that there is only one default,
   * whatever the hierarchy setting.
   */
  private ServicePermissionOnHome createPermissionRuleOnHome()
  {
    if (getHomePermissionSpecification() == null) {
      return new ServicePermissionOnHomeDefault();
    }
    Object bean = getHomePermissionSpecification().createBeanAndInitializeIt(this.compiler);
    if (bean == null) {
      return null;
    }
    if ((bean instanceof ServicePermissionOnHome)) {
      return (ServicePermissionOnHome)bean;
    }
    this.compiler.addSpecificCompilationError(messages[1] + ServicePermissionOnHome.class.getName() + "");
    
    return null;
  }
  
  @Override
  public int getOrderInMenu()
  {
    return this.orderInMenu;
  }
  
  @Override
  public boolean isDisplayInMenu()
  {
    return this.displayInMenu;
  }
  
  /**
   * Left empty; the confirmation passed to the constructor is compiled in setup() instead.
   */
  @Override
  protected void applyConfirmation(TServiceConfirmation confirmation, SchemaCompiler schemaCompiler) {}
  
  @Override
  public String getName()
  {
    // Always qualifies the local name with the module name, as getServiceKey does when a module
    // name is present.
    ServiceKey serviceKey = ServiceKey.forModuleServiceName(this.moduleName.getStringName(), this.localName);
    return serviceKey.getName();
  }
  
  @Override
  public String getLocalName()
  {
    return this.localName;
  }
  
  public JBSServiceDeclaration getServiceDeclaration()
  {
    return this.serviceDeclaration;
  }
  
  @Override
  public UserMessage getLabel()
  {
    return this.label;
  }
  
  @Override
  public UserMessage getDescription()
  {
    return this.description;
  }
  
  public void setLabel(UserMessage label)
  {
    this.label = label;
  }
  
  public void setDescription(UserMessage description)
  {
    this.description = description;
  }
  
  /** The documentation of the service, as read from the module declaration. */
  public LabelDescription getDocumentationGeneric()
  {
    return this.documentationGeneric;
  }
  
  @Override
  public ServiceKey getServiceKey()
  {
    // With no module name, the key is built from the local name alone.
    if (this.moduleName == null) {
      return ServiceKey.forName(this.localName);
    }
    return ServiceKey.forModuleServiceName(this.moduleName.getStringName(), this.localName);
  }
  
  @Override
  public String getResourcePath()
  {
    return this.resourcePath;
  }
  
  @Override
  public final int getIsActivatedForNumber(TNode node)
  {
    return this.moduleServiceActivation.getIsActivatedForNumber(node);
  }
  
  @Override
  public ServicePermission getPermissionRule()
  {
    // Lazy build: if setup() has not run, or an earlier attempt gave null, creation runs again,
    // and a wrong-typed bean reports its error again.
    if (this.permissionRule == null) {
      this.permissionRule = createPermissionRule();
    }
    return this.permissionRule;
  }
  
  @Override
  public ServicePermissionOnHome getPermissionRuleOnHome()
  {
    if (this.permissionRuleOnHome == null) {
      this.permissionRuleOnHome = createPermissionRuleOnHome();
    }
    return this.permissionRuleOnHome;
  }
  
  @Override
  public final boolean isActivatedForHierarchy()
  {
    return this.moduleServiceActivation.isEnabledForHierarchy();
  }
  
  /**
   * The node argument is not read; the answer depends only on whether the activation enables table
   * record selection.
   */
  @Override
  public boolean isActivatedForOccurrences(TNode node)
  {
    return this.moduleServiceActivation.isEnabledForTableRecordsSelection();
  }
  
  @Override
  public final boolean isModuleService()
  {
    return true;
  }
  
  public ModuleName getModuleName()
  {
    return this.moduleName;
  }
  
  public ModuleServiceActivation getModuleServiceActivation()
  {
    return this.moduleServiceActivation;
  }
  
  @Override
  public String toString()
  {
    // Renders the module name and then the local name.
    return new OToString(this).appendItem(this.moduleName).appendItem(this.localName).finish();
  }
  
  /**
   * Only an input shorter than two characters has its first character changed here; longer inputs
   * come back as their plain character array.
   */
  private static char[] decodeChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x16));
    }
    return chars;
  }
  
  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    // Position j uses the key value selected by j % 5, so positions 2 and 7 share the case-2
    // value.
    int i = chars.length;
    for (int j = 0; j < i; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 22;
        break;
      case 1: 
        k = 96;
        break;
      case 2: 
        k = 118;
        break;
      case 3: 
        k = 68;
        break;
      default: 
        k = 22;
      }
      chars[j] = ((char)(chars[j] ^ k));
    }
    // Interning returns the shared String instance for equal text.
    return new String(chars).intern();
  }
  
  /**
   * Built once when the class loads; the two entries supply the error texts for the two permission
   * creation methods.
   */
  private static final String[] messages = {decodeString(decodeChars("")), decodeString(decodeChars(""))};
}
