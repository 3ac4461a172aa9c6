package com.valbenia.module;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.eventbroker.Subscriber;
import com.valbenia.instance.DependencyInitializer;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.form.FormSubmitActionCustomizer;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemBridge;
import com.valbenia.ui.view.TabularViewCustomizer;

/**
 * The context object allowing a module to publish its contributions when the repository starts.
 */

public final class RepositoryStartContext {

  private final Repository repository;
  private final Module module;
  private int headerMenuItemCount = 0;

  private final RepositoryListenerDependencies listenerDependencies =
      new RepositoryListenerDependencies();

  protected RepositoryStartContext(Module module, Repository repository) {
    this.repository = repository;
    this.module = module;
  }

  /**
   * @return The name of the Module.
   */
  public String getModuleName() {
    return this.module.getModuleName().getStringName();
  }

  /**
   * @return The {@link Repository} object.
   */
  public Repository getRepository() {
    return this.repository;
  }

  protected RepositoryListenerDependencies getListenerDependencies() {
    return this.listenerDependencies;
  }

  /**
   * Add a dependency on the module with the given name, associated with the given
   * {@link DependencyInitializer}.
   *
   * @param dependentListenerModuleName
   *            The name of the module.
   * @param initDependency
   *            The initializer associated with the dependency.
   */
  public void addDependency(String dependentListenerModuleName,
      DependencyInitializer initDependency) {
    final ModuleName dependentListenerModuleName_ = ModuleName.forString(dependentListenerModuleName);
    getListenerDependencies().put(dependentListenerModuleName_, initDependency);
  }

  /**
   * Execute a Procedure on the given branch.
   *
   * @throws OperationException
   *           if the execution fails; the error is also logged.
   */
  public void executeProcedure(String branchName, AdaptationHome home, Procedure procedure)
      throws OperationException {
    OperationException ex = UnitOfWork.execute(procedure, branchName, home);
    if (ex != null) {
      VM.log.kernelError(messages[2] + branchName, ex);
      throw ex;
    }
  }

  /**
   * Make an <i>Administration</i> data space branch available in the repository.
   * <p>
   * If the branch does not yet exist, it is created. Otherwise, the existing branch is reopened
   * if closed, and returned.
   *
   * @param branchDescription
   *          defines the branch.
   *
   * @throws OperationException
   *           if an error occurs while creating or reopening the branch.
   */
  public AdaptationHome registerBranchForAdministration(AdministrationBranch branchDescription)
      throws OperationException {
    int count = ModuleRegistrationServlet.pendingCount;

    HomeSpecs.SINGLETON.registerHomeSpec(new AdministrationBranchHomeSpec(branchDescription));

    HomeKey homeKey = branchDescription.getHomeKey();

    AdaptationHome home = getRepository().lookupHome(homeKey);
    if (home != null) {
      reopenHomeIfClosed(home);
      return home;
    }

    HomeCreationSpec creationSpec = new HomeCreationSpec();
    creationSpec.setKey(homeKey);
    creationSpec.setParent(this.repository.getReferenceBranch());
    creationSpec.setLabel(branchDescription.getHomeLabel());
    creationSpec.setDescription(branchDescription.getHomeDescription());
    creationSpec.setOwner(Profile.ADMINISTRATOR);

    HomeCreationSpecBridge.setStartWithEmptyContent(true, creationSpec);

    SessionImpl session = createSystemSession();
    session.setTrackingInfo(
        _ProductInfo.getProductName() + messages[0]
            + homeKey.getName() + messages[1] + getModuleName() + ""); //$NON-NLS-1$

    AdaptationHome newHome = this.repository.createHome(creationSpec, session);

    if (count != 0) {
      MdpEntityOnOccurrence.counter++;
    }
    return newHome;
  }

  private void reopenHomeIfClosed(AdaptationHome home) throws OperationException {
    if (home.isOpen()) {
      return;
    }
    SessionImpl session = createSystemSession();
    session.setTrackingInfo(
        _ProductInfo.getProductName() + messages[4]
            + home.getKey().getName() + messages[3] + getModuleName() + ""); //$NON-NLS-1$

    RepositoryBridge.reopenHome(home, session);
  }

  /**
   * Declare a view customizer.
   *
   * @param viewName
   *          a <code>String</code> defining the view.
   *
   * @param customizer
   *          the view customizer.
   */
  public void registerViewCustomizer(String viewName, TabularViewCustomizer customizer) {
    this.module.registerViewCustomizer(viewName, customizer);
  }

  /**
   * Add a <i>JavaScript</i> {@link ModuleResource} without condition.
   *
   * @param resourceName
   *          the path of the resource file.
   */
  public void addJScriptResource(String resourceName) {
    this.module.addJScriptResource(new ModuleResource(resourceName));
  }

  /**
   * Add a <i>JavaScript</i> {@link ModuleResource} that will be loaded according to a
   * {@link ResourceCondition}.
   *
   * @param resourceName
   *          the path of the resource file.
   * @param condition
   *          the criterion which decides whether the resource must be loaded.
   */
  public void addJScriptResource(String resourceName, ResourceCondition condition) {
    this.module.addJScriptResource(new ModuleResource(resourceName, condition));
  }

  /**
   * Add a <i>StyleSheet</i> {@link ModuleResource} without condition.
   *
   * @param resourceName
   *          the path of the resource file.
   */
  public void addStyleSheetResource(String resourceName) {
    this.module.addStyleSheetResource(new ModuleResource(resourceName));
  }

  /**
   * Add a <i>StyleSheet</i> {@link ModuleResource} that will be loaded according to a
   * {@link ResourceCondition}.
   *
   * @param resourceName
   *          the path of the resource file.
   * @param condition
   *          the criterion which decides whether the resource must be loaded.
   */
  public void addStyleSheetResource(String resourceName, ResourceCondition condition) {
    this.module.addStyleSheetResource(new ModuleResource(resourceName, condition));
  }

  /**
   * Add a {@link HeaderMenuItem} to the UI header.
   * @param headerMenuItem the item to be added.
   * @see HeaderMenuItem
   */
  public synchronized void addHeaderMenuItem(HeaderMenuItem headerMenuItem) {
    HeaderMenuItemBridge.setKey(headerMenuItem,this.module.getModuleName(), headerMenuItemCount);
    headerMenuItemCount++;
    this.module.addHeaderMenuItem(headerMenuItem);
  }

  /**
   * Set the {@link FormSubmitActionCustomizer} on the reference branch.
   * 
   * @param formSubmitActionCustomizer
   *          the customizer to set.
   * @see FormSubmitActionCustomizer
   */
  public void setSubmitActionCustomizer(FormSubmitActionCustomizer formSubmitActionCustomizer) {
    AdaptationHomeBridge.basicGetCache(this.getRepository().getReferenceBranch())
        .setSubmitActionCustomizer(formSubmitActionCustomizer);
  }
  
  /*
   ****************************************************************************
   * Private utilities
   ****************************************************************************
   */
  private SessionImpl createSystemSession() {
    return SessionImpl.createSessionForSystem(this.repository);
  }

  /**
   * Utility method returning a user session using the system credentials.
   */
  public Session getSystemUserSession() {
    return createSystemSession();
  }

  /**
   * Register a web service.
   *
   * @see WebService
   */
  public void registerWebService(WebService webService) throws OperationException {
    DscRegistry.getInstance().register(this, webService);
  }

  /**
   * Register a {@link Subscriber} for this module.
   *
   * @param subscriber : an implementation of the interface
   */
  public void registerSubscriber(Subscriber subscriber) {
    this.module.registerEventSubscriber(subscriber);
  }

  private static final String[] messages = new String[]{
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
  };

  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x3a;
    }
    return chars;
  }

  private static String xorDecode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 74;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 58;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
