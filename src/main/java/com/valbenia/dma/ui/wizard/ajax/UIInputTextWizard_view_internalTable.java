/*
 * Supplies a wizard list of published custom table views whose schema is the target XSD schema of
 * a data model passed in the wizard parameters. init requires the DATAMODEL parameter and throws
 * IllegalArgumentException without it, so getNomenclature must run after a successful init.
 * getNomenclature walks every published view of the reference branch, resolves each view's schema
 * key against the repository's used schemas, and adds the views that match the model's schema and
 * the target table path. The error text is built at class load from a character array XOR-ed with
 * a repeating five-value key.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.Nomenclature;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIInputTextWizard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UIInputTextWizard_view_internalTable extends UIInputTextWizard_view_abstract
{
  private DmpModel dataModel;
  private static final String INIT_ERROR_MESSAGE = decodeString(prepareChars(""));
  
  @Override
  public void init(UIInputTextWizard.WizardParametersMap map)
  {
    super.init(map);
    
    // The cast throws ClassCastException if the parameter holds another type; null is rejected
    // just below.
    this.dataModel = ((DmpModel)map.getParameterValue(UIInputTextWizard.WizardParameterName.DATAMODEL));
    if (this.dataModel == null) {
      throw new IllegalArgumentException(INIT_ERROR_MESSAGE);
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
     int skipFlag = AjaxWizardAbstractComponent.skipFlag;
    SchemaName targetSchemaName = this.dataModel.getTargetXsdSchemaName();
    // Unlike the dataset wizard, only non-null resolutions are cached here, so a key that matches
    // no used schema is searched again for each view carrying it.
    Map map = new HashMap();
    List<TableViewDefinition> publishedViews = AdaptationHomeBridge.basicGetHome(getRepository().getReferenceBranch()).getTableViewFactory().getAllPublishedCustomViews();
    Nomenclature nomenclature = new Nomenclature();
    Iterable usedSchemas = ((AdaptationStore)getRepository()).getSchemaCatalog().getUsedSchemas();
    for (TableViewDefinition tvd : publishedViews)
    {
      String keySchema = tvd.getSchemaKey(); SchemaName schemaName = null;
      if (map.containsKey(keySchema)) {
        schemaName = (SchemaName)map.get(keySchema);
      } else {
        schemaName = findSchemaName(keySchema, usedSchemas);
        if (schemaName != null) {
          map.put(keySchema, schemaName);
        }
      }
      // Views whose schema key matches no used schema are skipped unless skipFlag is non-zero.
      if ((schemaName == null) && (skipFlag == 0))
      {
        continue;
      }
      if (((schemaName.isSameAs(targetSchemaName)) || (skipFlag != 0)) && 
        ((getTargetTablePath() != null) || (skipFlag != 0)))
      {
        // A relative target path accepts any view of the target schema; an absolute one must equal
        // the view's table path.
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
    return nomenclature;
  }
  
  /**
   * Arrays of two or more chars come back unchanged; a shorter array has its first char XOR-ed
   * with 0x76 in place.
   */
  private static char[] prepareChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length >= 2) {
      return chars;
    }
    chars[0] ^= 0x76;
    return chars;
  }
  
  /**
   * XORs each char in place with a key chosen by its index modulo 5, e.g. index 7 gives 7 % 5 = 2
   * and key 119, then interns the result so equal texts share one instance.
   */
  private static String decodeString(char[] input) {
    char[] chars = input;int len = chars.length;
    for (int i = 0; i < len; i++) {
      int n;
      switch (i % 5) {
      case 0: 
        n = 15;
        break;
      case 1: 
        n = 42;
        break;
      case 2: 
        n = 119;
        break;
      case 3: 
        n = 49;
        break;
      default: 
        n = 118;
      }
      chars[i] = ((char)(chars[i] ^ n));
    }
    return new String(chars).intern();
  }
}
