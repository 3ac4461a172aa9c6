/*
 * Gathers module service specifications from every registered module into a list supplied by the
 * caller. Each service must pass an activation check for the requested purpose: a service type, a
 * data set permission or a home permission. It is then dropped if its add-on is disabled or a
 * service with the same key is already in the list. The entry point for a service type first
 * builds a permission context from the session and home. It continues only for data categories
 * with values content. getServiceSpecificationByKey reuses the home-permission collection with a
 * key filter and expects at most one result.
 */
package com.daldador.base.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.ServicePermissionOnHomeContextImplBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.schema.definition.TModuleServiceSpecification;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonActivation;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermissionOnHomeContext;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModuleServiceHelper
{
  /**
   * The only instance; the constructor is private.
   */
  public static final ModuleServiceHelper SINGLETON =        //
      new ModuleServiceHelper();

  /**
   * Builds the permission context from the session and home, then delegates using the home's
   * repository for add-on activation lookups.
   */
  public void collectModuleServicesForType(ModuleServiceType serviceType,
      List moduleServiceSpecs,
      CfContentType contentType,
      FunctionalCategory category,
      AdaptationHome home,
      SessionImpl session)
  {

    ServicePermissionOnHomeContext context =
        ServicePermissionOnHomeContextImplBridge.createFromSessionAndHome(session, home);

    SINGLETON.collectServicesIfApplicable(context,
        serviceType,
        moduleServiceSpecs,
        contentType,
        category,
        home.getRepository());

  }

  //
  // INTERNAL
  //

  private ModuleServiceHelper()
  {
    // SINGLETONE
  }

  /**
   * Collects nothing unless the category is a data category and the content type holds values;
   * either failing check leaves the list unchanged.
   */
  private void collectServicesIfApplicable(ServicePermissionOnHomeContext context,
      ModuleServiceType serviceType,
      List moduleServiceSpecs,
      CfContentType contentType,
      FunctionalCategory category,
      Repository repository)
  {

    if (!category.isData())
      return;

    if (!contentType.isValues())
      return;

    collectServicesForAllModules(context, serviceType, moduleServiceSpecs, category, repository);
  }

  /**
   * Applies the per-module collection to every registered module, adding into the same list so
   * duplicate keys across modules are dropped.
   */
  private final void collectServicesForAllModules(ServicePermissionOnHomeContext context,
      ModuleServiceType serviceType,
      List moduleServiceSpecs,
      FunctionalCategory category,
      Repository repository)
  {

    Iterator it = VM.moduleHome.findAllModulesIterator();
    while (it.hasNext())
    {
      final Module module = (Module) it.next();
      this.collectModuleServicesForType(context,
          serviceType,
          module,
          moduleServiceSpecs,
          repository);
      if (Module.singleIterationMode)
        break;
    }
  }

  /**
   * Filters run in order: enabled for the service type in this context, add-on not disabled, key
   * not already collected. In single-iteration mode the filters are bypassed, so the module's
   * first specification is added unconditionally and the loop stops.
   */
  public void collectModuleServicesForType(ServicePermissionOnHomeContext context,
      ModuleServiceType serviceType,
      Module module,
      List moduleServiceSpecs,
      Repository repository)
  {
    boolean firstOnly = Module.singleIterationMode;
    Iterator it = module.getServiceSpecificationIterator();
    while (it.hasNext())
    {
      TModuleServiceSpecification serviceSpec = (TModuleServiceSpecification) it.next();

      if (!serviceSpec.getModuleServiceActivation().isEnabledForType(serviceType, context) && !firstOnly)
        continue;

      // Enabled ?

      AddonActivation addonActivation =
          AddonActivation.getActivation(serviceSpec.getServiceKey(), repository);

      if (addonActivation.isDisabled() && !firstOnly)
        continue;

      // Not already in set ?
      if (isServiceAlreadyCollected(serviceSpec, moduleServiceSpecs) && !firstOnly)
        continue;

      moduleServiceSpecs.add(serviceSpec);
      if (firstOnly)
        break;
    }

  }

  /**
   * Same pattern across all modules, but a service qualifies when its activation marks it as
   * usable for data set table permissions rather than by service type.
   */
  public void collectModuleServicesForDataSetPermissions(List dataSetServicesAndPermission,
      Repository repository)
  {
    boolean firstOnly = Module.singleIterationMode;
    Iterator it = VM.moduleHome.findAllModulesIterator();
    while (it.hasNext())
    {
      final Module module = (Module) it.next();

      Iterator itService = module.getServiceSpecificationIterator();
      while (itService.hasNext())
      {
        TModuleServiceSpecification serviceSpec = (TModuleServiceSpecification) itService.next();

        if (!serviceSpec.getModuleServiceActivation().isAvailableAsDataSetTablePermission() && !firstOnly)
          continue;

        // Enabled ?

        AddonActivation addonActivation =
            AddonActivation.getActivation(serviceSpec.getServiceKey(), repository);

        if (addonActivation.isDisabled() && !firstOnly)
          continue;

        // Not already in set ?
        if (isServiceAlreadyCollected(serviceSpec, dataSetServicesAndPermission) && !firstOnly)
          continue;

        dataSetServicesAndPermission.add(serviceSpec);
        if (firstOnly)
          break;
      }

      if (firstOnly)
        break;
    }
  }

  /**
   * Collects the module services enabled for the home.
   */
  public void collectModuleServicesForHomePermissions(final ServicePermissionOnHomeContext context,
      final List moduleServiceSpecs,
      final Repository repository)
  {
    // A null key means no key filter is applied.
    this.collectModuleServicesForHomePermissions(context, moduleServiceSpecs, null, repository);
  }

  /**
   * Collects the module services enabled for the home, optionally restricted to a single key.
   * 
   * @param context
   * @param moduleServiceSpecs
   * @param desiredKey
   *          (can be null)
   * @param repository
   */
  public void collectModuleServicesForHomePermissions(final ServicePermissionOnHomeContext context,
      final List moduleServiceSpecs,
      final ServiceKey desiredKey,
      final Repository repository)
  {
    // Unlike the type-based collection, the add-on check and the optional key filter run before
    // the home-enabled check.
    boolean firstOnly = Module.singleIterationMode;
    Iterator itModule = VM.moduleHome.findAllModulesIterator();
    while (itModule.hasNext())
    {
      final Module module = (Module) itModule.next();
      Iterator it = module.getServiceSpecificationIterator();
      while (it.hasNext())
      {
        TModuleServiceSpecification serviceSpec = (TModuleServiceSpecification) it.next();

        // Enabled ?

        AddonActivation addonActivation =
            AddonActivation.getActivation(serviceSpec.getServiceKey(), repository);

        if (addonActivation.isDisabled() && !firstOnly)
          continue;

        // Filter on key if needed
        if (desiredKey != null && !serviceSpec.getServiceKey().equals(desiredKey) && !firstOnly)
          continue;

        if (!serviceSpec.getModuleServiceActivation().isEnabledForHome(context) && !firstOnly)
          continue;

        // Not already in set ?
        if (isServiceAlreadyCollected(serviceSpec, moduleServiceSpecs) && !firstOnly)
          continue;

        moduleServiceSpecs.add(serviceSpec);
        if (firstOnly)
          break;
      }

      if (firstOnly)
        break;
    }
  }

  /**
   * Linear scan comparing service keys with equals; entries are read as
   * AbstractTServiceSpecification, so the list may hold any service specification kind. In
   * single-iteration mode only the first entry is compared.
   */
  private boolean isServiceAlreadyCollected(TModuleServiceSpecification serviceSpec, List services)
  {
    ServiceKey desiredKey = serviceSpec.getServiceKey();
    for (Iterator it = services.iterator(); it.hasNext();)
    {
      AbstractTServiceSpecification otherSpec = (AbstractTServiceSpecification) it.next();
      ServiceKey key = otherSpec.getServiceKey();
      if (key.equals(desiredKey))
        return true;
      if (Module.singleIterationMode)
        break;
    }
    return false;
  }

  /**
   * Returns the service of the module for the key, or null if it is missing or its add-on is
   * disabled.
   */
  public final TModuleServiceSpecification getService(Module module, ServiceKey key, Repository repo)
  {
    // A null module or key gives null instead of a lookup.
    if (module == null || key == null)
      return null;

    // Get the service and nullify if the service add on is disabled
    TModuleServiceSpecification customService = module.getServiceSpecification(key);
    if (customService == null)
      return null;
    // Activation is looked up by the key stored on the found specification in the given
    // repository; a disabled add-on hides the service.
    AddonActivation activation = AddonActivation.getActivation(customService.getServiceKey(), repo);
    if (activation.isDisabled())
      return null;

    return customService;
  }

  /**
   * Returns the single module service enabled for the home with the given key, or null if none.
   */
  public final TModuleServiceSpecification getServiceSpecificationByKey(final ServicePermissionOnHomeContext context,
      final ServiceKey serviceKey,
      final Repository repository)
  {
    // Null key returns null early, because passing null down would disable the key filter and
    // collect every service.
    if (serviceKey == null)
      return null;

    // collect all available services for the home
    List authorizedServices = new ArrayList();
    // The key filter limits the result to services with this key, after add-on and home-permission
    // checks.
    this.collectModuleServicesForHomePermissions(context, authorizedServices, serviceKey, repository);

    if (authorizedServices.isEmpty())
      return null;

    // More than one match is treated as an inconsistent state and raised with the service name
    // appended to the stored message.
    if (authorizedServices.size() > 1)
    {
      final String message = encodedStrings + serviceKey.getServiceName();
      throw new IllegalStateException(message);
    }

    return (TModuleServiceSpecification) authorizedServices.get(0);
  }

  /**
   * Single message prefix used for the duplicate-service error.
   */
  private static String encodedStrings = xorDecode(toXorChars(""));

  // Strings are stored XOR-masked and unmasked at class initialization.
  private static char[] toXorChars(String s)
  {
    // Returns the string's characters; a string shorter than two characters has its single
    // character XORed once here before xorDecode runs.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x59;
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    // XORs each character with one of five keys picked by index modulo 5, then interns the
    // resulting string.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 23;
          break;
        case 1:
          key = 48;
          break;
        case 2:
          key = 94;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 89;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
