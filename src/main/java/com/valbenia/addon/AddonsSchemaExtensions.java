/*
 * Schema extensions for the add-ons dataset. They tell the framework that the schema depends on a
 * reserved home, is compiled in one shot, and takes part in incremental validation. Every dataset
 * gets the same add-on label whatever reference is passed. defineExtensions installs an access
 * rule that hides the license key in cloud mode and leaves it read-write otherwise.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class AddonsSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{

  @Override
  public boolean isDependentOnReservedHome() {
    return true;
  }

  @Override
  public boolean isSchemaToCompileInOneShot() {
    return true;
  }

  /**
   * Returning false keeps this schema in incremental validation.
   */
  @Override
  public boolean isNotConcernedByIncrementalValidation() {
    return false;
  }
  
  @Override
  public UserMessage getDataSetLabel(AdaptationReference _dataset) {
    return CoreMessages.get_DataSet_Addon_Label();
  }

  @Override
  public void defineExtensions(SchemaExtensionsContext _spec) {

    // The license key is hidden in cloud mode.
    AccessRule computedLicenseKey = new AccessRule() {
      @Override
      public AccessPermission getPermission(final Adaptation _record,
                                            final Session _session,
                                            final SchemaNode _schemaNode) {
        // The decision depends only on the VM mode; the record, session and node are not
        // consulted.
        if (VM.isCloud())
          return AccessPermission.getHidden();
        return AccessPermission.getReadWrite();
      }
    };
    
    // The rule targets licenseKey inside each catalog entry: the catalog table path plus the
    // field's relative path.
    _spec.setAccessRuleOnNode(AddonsAdaptationPaths._addonCatalogPath.add(AddonsAdaptationPaths._addonCatalog_licenseKeyPath), computedLicenseKey);
  }
}
