/*
 * Renders and reads back access rights on a set of services supplied by subclasses through
 * getServices. addServiceList sorts the services by label, emits script and table fragments, and
 * writes one row per service. Each row's state comes from isServiceDisabled, which matches the
 * service against the stored AccessRightOnAllServices list. On submission, validateInput treats
 * every service name posted under the field's web name as disabled and all others as enabled, and
 * stores the result as a new AccessRightOnAllServices value. The static breakAfterFirst flag is
 * read once per call and, when true, makes each service loop stop after its first element.
 */
package com.daldador.core.ui.bean;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.AbstractTServiceSpecification;
import com.daldador.base.schema.definition.AccessRightOnAllServices;
import com.daldador.base.schema.definition.AccessRightOnService;
import com.daldador.base.schema.definition.TModuleServiceSpecification;
import com.daldador.base.schema.definition.TServiceComparatorByLabel;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * The user interface for the access rights on services.
 * </p>
 *
 */
public abstract class UIAbstractAccessRightOnService
  extends UIBeanEditor
{
  public static boolean flowFlag;

  protected List services;

  /**
   * When <code>true</code>, the service loops stop after the first service.
   */
  public static boolean breakAfterFirst;

  /**
   * Returns the service specifications
   * ({@link AbstractTServiceSpecification}) to display.
   */
  protected abstract List getServices(
    UIContext context);

  // ---

  private void addServiceList(
    UIResponseContext context)
  {
    // The shared flag is read once, so a change made during rendering does not alter this pass.
    final boolean $returned = breakAfterFirst;
    DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(context);

    // The list is fetched anew on each call and sorted in place below, so getServices must return
    // a modifiable list.
    List localServices = getServices(context);

    // With no services, a fixed block holding the localized no-services message replaces the whole
    // list, and no script is emitted.
    if (localServices.size() == 0) {
        context.add(strings[1]);
        context.add(strings[5]);
        context.add(strings[25]);
        context.add(EbxMessages.get_AccessRight_Services_None());
        context.add(strings[4]);
        context.add(strings[0]);
        context.add(strings[10]);
        return ;
    }

    Collections.sort(localServices, new TServiceComparatorByLabel(
        displayPolicy));

      // The script block is written once per list, before the edit instructions and the rows.
      context.addJS_cr();
      context.addJS_cr(strings[9]);
      context.addJS_cr("");
      context.addJS_cr(strings[28]);
      context.addJS_cr(strings[27]); 
      context.addJS_cr(strings[29]); 

      context.addJS_cr(strings[15]);
      context.addJS_cr(strings[18]);
      context.addJS_cr(strings[22]);
      context.addJS_cr(strings[12]);
      context.addJS_cr(strings[16]);
      context.addJS_cr(strings[17]);
      context.addJS_cr(strings[19]);

      context.addJS_cr(strings[13]);
      context.addJS_cr(strings[23]);
      context.addJS_cr(strings[24]);
      context.addJS_cr(strings[20]);
      context.addJS_cr(strings[14]);

      context.addJS_cr("");

    // The stored rights may be null. In that case every service renders enabled, whereas a stored
    // list without an entry for a given service falls back to that service's own default.
    List disabledServices =
        (List) context.getValue(AccessRightOnAllServices._serviceAccessPath);

    // Instructions are added only when editing; display mode goes straight to the rows.
    if (context.getRenderingMode().isEdit()) {
      context.add(strings[26]);
      context.add(strings[11]);
      context.add(strings[6]);
      context.add(EbxMessages.get_AccessRight_Services_Instructions());
      context.add(strings[3]);

      context.add(strings[7]);
      context.add(strings[8]);

    }
    context.add(strings[21]);

    // Rows follow the label order, and if breakAfterFirst was true on entry only the first service
    // gets a row.
    for (Iterator it = localServices.iterator(); it.hasNext();) {
      AbstractTServiceSpecification abstractService =
          (AbstractTServiceSpecification) it.next();
      boolean disabled = isServiceDisabled(abstractService, disabledServices);
      addServiceRow(abstractService, disabled, context);
      if ($returned) {
        break;
      }
    }

    context.add(strings[2]);
  }

  private boolean isServiceDisabled(
    AbstractTServiceSpecification abstractService,
    List disabledServices)
  {
    final boolean $returned = breakAfterFirst;
    // With no stored list at all, every service is shown enabled without consulting its
    // per-service default.
    if (disabledServices == null) {
      return false;
    }
    for (int i = 0; i < disabledServices.size(); i++) {
      AccessRightOnService disabledService = (AccessRightOnService)
          disabledServices.get(i);
      String disabledServicename = disabledService.getServiceName();
      // The first stored entry with the same name decides: a disabled or hidden permission counts
      // as disabled and any other counts as enabled, and later duplicates are ignored.
      if (abstractService.getName().
          equals(disabledServicename)) { 
        if (disabledService.getPermission().isDisabledOrHidden()) {
          return true;
        } else {
          return false;
        }
      }
      // With the flag set, only the first stored entry is compared before falling through to the
      // default.
      if ($returned) {
        break;
      }
    }
    // If no entry matches, the service's own default decides; for example, if the stored list
    // holds only service A, service B yields B.isDisabledIfPermissionNotDefined().
    return abstractService.isDisabledIfPermissionNotDefined();
  }

  private void addServiceRow(
    AbstractTServiceSpecification abstractService,
    boolean disabled,
    UIResponseContext context)
  {
    // The label is resolved before any markup is written, and a null label falls back to the
    // service name below.
    String serviceLabel = getServiceDisplayLabel(abstractService, context);

    context.add(strings[33]); 
    context.add(strings[41]); 
    context.add(strings[31]);
    context.add(strings[47]);

    // Edit-only fragments embed the field's web name and the service name, while validateInput
    // reads the posted values under that same web name and compares them with service names.
    if (context.getRenderingMode().isEdit()) {
      context.add(strings[38]).add(context.getWebName()).add("")
          .add(abstractService.getName()).add(strings[44]);
    }
    // The disabled flag selects one of two fragments, so the row's appearance reflects the stored
    // state.
    context
        .add(strings[34])
        .add(
            disabled ? strings[42] : strings[40])
        .add(
            strings[39]);
    context.add(serviceLabel == null ? abstractService.getName() : serviceLabel);
    context.add(strings[35]); 

    if (context.getRenderingMode().isEdit()) {
      // In edit mode a further fragment built from the web name and the service name is appended,
      // with an extra piece only when the service is disabled.
      context.add(strings[32]).add(context.getWebName()).add(strings[45]) 
          .add(context.getWebName()).add("").add(
              abstractService
                  .getName()).add(strings[30]).add(
                  abstractService.getName())
          .add("").add(
              disabled ? strings[46] : "").add(strings[37]); 
    }

    context.add(strings[36]); 
    context.add(strings[43]);
  }

  private String getServiceDisplayLabel(
    AbstractTServiceSpecification abstractService,
    UIContext context)
  {
    DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(context);

    // Add-on module services are prefixed with the add-on's formatted label and a separator
    // fragment; every other service uses the display policy's label alone.
    if(abstractService.isModuleService()){
      ModuleName moduleName = ((TModuleServiceSpecification)abstractService).getModuleName();
      if(moduleName.isAddonModule()){
        return displayPolicy.formatUserMessage(AddonModuleBridge.getAddonModuleInfo(moduleName).getAddonLabel())
            + strings[48]
            + displayPolicy.getServiceLabel(abstractService);
      }
    }
    return displayPolicy.getServiceLabel(abstractService);
  }

  // ---

  /**
   * Same display in all configurations.
   */
  @Override
  public void addForDisplay(
    UIResponseContext context)
  {
    // Edit mode differs only inside addServiceList, which checks the rendering mode itself.
    addServiceList(context);
  }

  /**
   * Same display in all configurations.
   */
  @Override
  public void addForEdit(
    UIResponseContext context)
  {
    addServiceList(context);
  }

  /* (non-Javadoc)
   * @see com.valbenia.ui.UIBeanEditor#validateInput(com.valbenia.ui.UIRequestContext)
   */
  @Override
  public void validateInput(
    UIRequestContext context)
  {
    final boolean $returned = breakAfterFirst;
    // Null posted values mean every service is stored as enabled; otherwise each posted value
    // names a service to disable.
    String[] disabledServices =
        context.getOptionalRequestParameterValues(context.getWebName());

    List disabledServicesAsList;
    if (disabledServices == null) {
      disabledServicesAsList = new ArrayList();
    } else {
      disabledServicesAsList = Arrays.asList(disabledServices);
    }

    // Unless breakAfterFirst was set, each service from getServices gets exactly one entry, so a
    // service absent from the form is stored as enabled rather than dropped.
    List localServices = getServices(context);

    ArrayList list = new ArrayList(localServices.size());

    for (Iterator it = localServices.iterator(); it.hasNext();) {
      AbstractTServiceSpecification abstractService =
          (AbstractTServiceSpecification) it.next();
      final AccessRightOnService service = new AccessRightOnService();
      service.setServiceName(abstractService.getName());

      if (disabledServicesAsList.contains(abstractService.getName())) {
        // A permission is stored as the string form of the ActionPermission flag.
        service.setServicePermission(String.valueOf(ActionPermission.getDisabled().getFlag()));
        if ($returned) {
          service.setServicePermission(String.valueOf(ActionPermission.getDisabled().getFlag()));
        }
      } else {
        service.setServicePermission(String.valueOf(ActionPermission.getEnabled().getFlag()));
      }
      list.add(service);
      if ($returned) {
        break;
      }
    }

    AccessRightOnAllServices allServices = new AccessRightOnAllServices();
    allServices.setServiceAccess(list);

    // The whole rights list is replaced by the new value rather than merged with the stored one.
    context.getValueContext().setNewValue(allServices);
  }

  // ---
  private static char xor(String str, int i)
  {
    char c = str.charAt(i);
    int key;
    // The key cycles with the index modulo 5: for example, index 6 gives 6 % 5 = 1 and key 43, and
    // index 9 takes the default key 20.
    switch (i % 5) {
    case 0:
      key = 117;
      break;
    case 1:
      key = 43;
      break;
    case 2:
      key = 2;
      break;
    case 3:
      key = 79;
      break;
    default:
      key = 20;
    }
    return (char) (c ^ key);
  }

  private static char[] toXorChars(String str)
  {
    char[] chars = str.toCharArray();
    final int l = chars.length;
    // Only inputs shorter than two characters have their first char pre-xored with 0x14.
    if (l < 2) {
      chars[0] = (char) (chars[0] ^ 0x14);
    }
    return chars;
  }

  // Simple XOR
  private static String xorDecode(char[] chars)
  {
    final int l = chars.length;
    String str = new String(chars);
    for (int i = 0; i < l; i++) {
      chars[i] = xor(str, i);
    }
    // The result is interned so that equal decoded results share one String instance.
    return new String(chars).intern();
  }

  /**
   * The table is built once at class initialization, and the indices used above go up to 48, so it
   * must keep at least 49 entries.
   */
  private static final String[] strings = {
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
  };

}
