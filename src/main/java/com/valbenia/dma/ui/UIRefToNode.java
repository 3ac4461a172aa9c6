/*
 * Displays a node reference either as a fixed wrapped message or with the default display. The
 * message is used only when the type is internal and its namespace name is the same instance as
 * one table string. On the Root_Node table the type is the base type, or the element's type when
 * useElementType is non-zero. On other tables it is the element's type. A node whose id is not set
 * yet gets the default display. All four display and edit entry points render the same output.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class UIRefToNode extends UIBeanEditor
{
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};

  @Override
  public void addForDisplay( UIResponseContext uiContext )
  {
    ValueContextForValidation vc = uiContext.getValueContext();
    DataModelType type;
    
    // The table path decides whether the type is read as a base type or taken from the element.
    if(MetaModel_All._Root_Node.getPathInSchema().equals(vc.getAdaptationTable().getTablePath())) // Root_Node table
    {
      type = DmpFactory.newTypeForRead(vc).getBaseType();
      // useElementType is a static flag shared with the other beans that read it.
      if(AbstractUIBeanHandlingInheritance.useElementType != 0)
      {
        DmpElement elt = DmpFactory.newElementForRead(vc);
        if(elt.getNodeId() == null) // Not set yet
        {
          uiContext.addUIBestMatchingDisplay(Path.SELF, "");
          return;
        }
        type = elt.getType(); 
      }
    }
    else
    {
      DmpElement dmpElt = DmpFactory.newElementForRead(vc);

      if(dmpElt.getNodeId() == null) // Not set yet
      {
        uiContext.addUIBestMatchingDisplay(Path.SELF, "");
        return;
      }
      type = dmpElt.getType(); 
    }

    // A missing type leaves only the default display.
    if(type == null)
    {
      uiContext.addUIBestMatchingDisplay(Path.SELF, "");
    }
    else if(type.isInternal())
    {
      // The cast relies on internal types being DmpType instances; any other class would throw
      // ClassCastException here.
      DmpType typeAux = (DmpType)type;
      // This is an identity comparison, so it matches only when getNsName returns the same
      // instance as the interned table string.
      if(typeAux.getNsName(uiContext.getLocale()) == strings[1])
      {
        // The unknown-type message is formatted in the UI locale and placed between strings 2 and
        // 0.
        uiContext.add(strings[2]);
        uiContext.add(DMAMessages.get_Dma_Nsname_UnknownType().formatMessage(uiContext.getLocale()));
        uiContext.add(strings[0]);
      }
      else
        uiContext.addUIBestMatchingDisplay(Path.SELF, "");
    }
    else
    {
      uiContext.addUIBestMatchingDisplay(Path.SELF, "");
    }
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  /**
   * Table cells reuse the same rendering, so a grid shows what the form shows.
   */
  @Override
  public void addForDisplayInTable(UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  @Override
  public void addForEditInTable(UIResponseContext uiContext)
  {
    addForDisplay(uiContext);
  }

  /**
   * For input shorter than two characters, the first character is XORed with a fixed character
   * before decodeString runs.
   */
  private static char[] stringToChars(String string)
  {
    char[] chars = string.toCharArray();
    if(chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'j');
    return chars;
  }

  /**
   * XORs each character in place with a five-character key repeated by position, then interns the
   * result.
   */
  private static String decodeString(char[] chars)
  {
    char[] d = chars;
    for(int n = chars.length,i = 0;i < n;i++) 
      d[i] = (char)(d[i] ^ "e^\037\035j".charAt(i % 5));
    return new String(d).intern();
  }
}
