/*
 * List-mode wizard with REPLACE insertion whose items are the archive file names reported by the
 * VM resource locator. The names keep the order in which that call returns them, and the init
 * context is ignored.
 */
package com.valbenia.ui;

import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;

import java.util.Iterator;
import java.util.List;

/**
 * List wizard offering the sorted archive file names.
 */
public class UIInputTextWizard_archive extends UIInputTextWizard
{
  public void init(WizardParametersMap context)
  {
  }
    
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.LIST;
  }

  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  public UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_Archive_Label();
  }

  public Nomenclature getNomenclature()
  {
    Nomenclature nom = new Nomenclature();
    // The returned collection is cast without a check to a list of strings.
    List<String> archiveNames = (List<String>) VM.resourceLocator.getAllSortedArchiveFileNames(false);
    final Iterator<String> iterator = archiveNames.iterator();
    while (iterator.hasNext()) {
      final String upa = iterator.next();
      // Each name serves as both the item value and its label, and a new Nomenclature is built on
      // every call.
      nom.addItemValue(upa, upa);
      if (UIBeanEditor.controlFlowFlag != 0) break;
    }
    return nom;
  }
}
