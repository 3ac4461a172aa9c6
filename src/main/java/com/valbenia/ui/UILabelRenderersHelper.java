package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;

/**
 * This helper class provides common methods for a label renderer.   
 */
public final class UILabelRenderersHelper {
  private final static UILabelRenderersHelper INSTANCE = new UILabelRenderersHelper();
  
  // singleton pattern
  private UILabelRenderersHelper(){}

  /**
   * Retrieves the instance of this helper.
   * @return The instance of this helper
   */
  public static UILabelRenderersHelper getInstance() {
    return INSTANCE;
  }
  
  /**
   * Retrieves the label renderers for a specified TNode.
   * @param tnode The node 
   * @return The label renderers for the TNode
   */
  public UILabelRenderers getLabelRenderer(TNode tnode) {
    return tnode.getTableFunction().getUILabelRenderers();
  }

  private static final String kernelErrorMessage = xorDecode(toXorChars(""));
  
  /**
   * Appends to the specified UIRichComponentAppender the label rendered for the specified 
   * record, using in priority the specific renderer, otherwise the default expression. 
   * @param adaptation The record to render
   * @param ubuil The UIBuilder 
   * @param out The sink of rendered label
   */
  public void appendOccurrenceLabel(Adaptation adaptation, UIBuilder ubuil, UIRichComponentAppender out) {
    TNode nodeRow = (TNode) adaptation.getContainerTable().getTableOccurrenceRootNode();
    UILabelRenderers labelRenders = getLabelRenderer(nodeRow);
    UILabelRenderer specificRenderer = labelRenders.getSpecificLabelRendererOrNull();
    if (specificRenderer != null) {
      try {
        specificRenderer.displayLabel(new UILabelRendererContextForOccurrenceImpl(adaptation, ubuil, out));
      } catch (Exception e) {
        VM.log.kernelError(kernelErrorMessage, e, ubuil);        
      }      
    } else {
      out.appendHTML(ValueToHTMLEscaping.INNER_HTML.escape(labelRenders.getLabel(adaptation, ubuil)));
    }
  }
 
  // XOR strings decoder
  private static char[] toXorChars(String s){ final char[] chars = s.toCharArray(); if (chars.length < 0x02) chars[0x00] ^= 0x2A; return chars; }
  
  private static String xorDecode(char[] chars){
    for (int i2 = 0, count = chars.length; i2 < count; i2++) { final int key;
      switch(i2 % 5){
        case 0x00: key = 0x09; break;
        case 0x01: key = 0x2C; break;
        case 0x02: key = 0x59; break;
        case 0x03: key = 0x45; break;
        default: key = 0x2A;
      }
      chars[i2] ^= key; 
    }
    return new String(chars).intern();
  }
  
}
