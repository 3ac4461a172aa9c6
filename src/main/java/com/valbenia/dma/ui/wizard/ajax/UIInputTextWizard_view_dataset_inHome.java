/*
 * Supplies a wizard list of published custom table views that apply to one dataset in one
 * dataspace. init resolves the dataspace from the DATASPACE parameter and then the dataset from
 * the DATASET parameter, stopping quietly at the first lookup that fails. getNomenclature reads
 * every published view from the reference branch and resolves each view's schema key against the
 * repository's used schemas, caching per call. It keeps the views whose schema matches the
 * dataset's and whose table fits the target table path.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Nomenclature;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIInputTextWizard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UIInputTextWizard_view_dataset_inHome extends UIInputTextWizard_view_abstract
{
  /**
   * Stays null when any step of init fails, and getNomenclature then returns an empty list.
   */
  private Adaptation dataset;
  private AdaptationHome home;
  
  @Override
  public void init(UIInputTextWizard.WizardParametersMap map)
  {
    super.init(map);
    
    String identifier = (String)map.getParameterValue(UIInputTextWizard.WizardParameterName.DATASPACE);
    if (identifier == null) {
      return;
    }
    home = getRepository().lookupHome(HomeKey.forBranchName(identifier));
    if (home == null) {
      return;
    }
    String text = (String)map.getParameterValue(UIInputTextWizard.WizardParameterName.DATASET);
    if (StringUtils.isEmpty(text)) {
      return;
    }
    this.dataset = home.findAdaptationOrNull(AdaptationName.forName(text));
    if (this.dataset == null) {
      return;
    }
  }
  
  @Override
  public UIInputTextWizard.DisplayMode getDisplayMode()
  {
    return UIInputTextWizard.DisplayMode.LIST;
  }
  
  @Override
  public Nomenclature getNomenclature()
  {
     // skipFlag is read once per call; a non-zero value bypasses the schema and table tests below
     // and ends the loop after the first added view.
     int skipFlag = AjaxWizardAbstractComponent.skipFlag; Nomenclature nomenclature = new Nomenclature();
    if (this.dataset == null) {
      return nomenclature;
    }
    SchemaName schemaLocation = (SchemaName)this.dataset.getSchemaLocation();
    // Caches schema-key lookups for this call so views sharing a key search the used schemas once;
    // a key that resolves to null is cached too and is not searched again.
    Map map = new HashMap();
    // Views come from the reference branch, not from home, so the candidates are the same for any
    // dataspace and only the filtering below ties them to the dataset.
    List<TableViewDefinition> publishedViews = AdaptationHomeBridge.basicGetHome(getRepository().getReferenceBranch()).getTableViewFactory().getAllPublishedCustomViews();
    Iterable usedSchemas = ((AdaptationStore)getRepository()).getSchemaCatalog().getUsedSchemas();
    for (TableViewDefinition tvd : publishedViews)
    {
      String keySchema = tvd.getSchemaKey(); SchemaName schemaName = null;
      if (map.containsKey(keySchema)) {
        schemaName = (SchemaName)map.get(keySchema);
      } else {
        schemaName = findSchemaName(keySchema, usedSchemas);
        map.put(keySchema, schemaName);
      }
      if ((schemaLocation.isSameAs(schemaName)) || 
        (skipFlag != 0))
      {
        if ((getTargetTablePath() != null) || (skipFlag != 0))
        {
          // A relative target path accepts any view of the matching schema; an absolute one must
          // equal the view's table path.
          if ((getTargetTablePath().isRelative()) || 
            (getTargetTablePath().equals(tvd.getTablePath())) || 
            (skipFlag != 0))
          {
            nomenclature.addItemValue(tvd.getPublicationName(), getLabelForView(tvd, schemaName));
            tvd.getSchemaKey();
            if (skipFlag != 0) {
              break;
            }
          }
        }
      }
    }
    return nomenclature;
  }
}
