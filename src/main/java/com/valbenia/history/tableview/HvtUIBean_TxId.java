/*
 * Renders a history transaction id and, when the manager context enables sub-session links, adds
 * an icon-only preview button after the value. In form display the value sits between two fixed
 * fragments after the empty-value text; in table display it gets the technical color when one is
 * returned. The button opens the history transactions table filtered to the id shown in the cell.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.session.AbstractManagerContext;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResponseContext;

public final class HvtUIBean_TxId extends HistoryViewBaseEditor
{     
  @Override      
  public void addForDisplay(UIResponseContext context)
  {    
      // The manager context is fetched up front because it is needed after the value has been
      // written, for the link check.
      AbstractManagerContext managerContext = (UIContextBridge.getBuilder(context))
              .getManagerContext();

      String localizedValue = displayNodeValue(context, (TNode)context.getNode());  
      addEmptyValueText(context);        

      context.add(decodedStrings[0]);      
      context.add(localizedValue);     
      context.add(decodedStrings[1]);  

      // The same per-manager-context check gates the button in both display modes, so disabling
      // links removes it everywhere.
      boolean displayButton = managerContext.isDisplayingSubSessionLink();

      if(displayButton)
      {
        addSubSessionButton(context);
      }      
  }   

  @Override
  public void addForDisplayInTable(UIResponseContext context) 
  { 
      AbstractManagerContext managerContext = (UIContextBridge.getBuilder(context))
              .getManagerContext();
 
      TNode node = (TNode)context.getNode();  
      String backgroundColor = getTechnicalColor(context);
      if(backgroundColor != null)
      {
        context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
      } 

      context.add(displayNodeValue(context, node));

      boolean displayButton = managerContext.isDisplayingSubSessionLink();

      if(displayButton)
      {
        addSubSessionButton(context);
      }
  }    


  /**
   * Creates a manager component for the current session and builder, then selects the transactions
   * table on the history home branch and instance with a TxId equality predicate. The button
   * preview is built from that component. The cell value must be an Integer, or the cast throws
   * ClassCastException.
   */
  private void addSubSessionButton(UIResponseContext context)
  {
    UIHttpManagerComponent uiComponent = UIHttpManagerComponentBridge.create(
            (SessionImpl) context.getSession(), 
            UIContextBridge.getBuilder(context)
            );

    BranchKey historyBranchKey = HvmHomeSpec.BRANCH;

    AdaptationReference historyAdaptRef = HvmHomeSpec.INSTANCE;

    Path txPathInSchema = HvmHistory_1_0._History_Transactions.getPathInSchema();


    // The repository of the current home is used to resolve the history instance, so the predicate
    // is bound to the TxId node under that table's occurrence root.
    Repository repository = context.getValueContext().getHome().getRepository();

    XPathAtomicPredicate localPredicate = XPathPredicateFactory.createEqual(
            HistoryTables.getHistoryInstance(repository).getTable(txPathInSchema)
                    .getTableOccurrenceRootNode().getNode(HvmHistory_1_0._History_Transactions._TxId),
            (Integer) context.getValue());

    // The selection string is the formatted transactions table path followed by the predicate
    // expression.
    uiComponent.select(
            historyBranchKey,
            historyAdaptRef,
            txPathInSchema.format()  + "" +
                    localPredicate.toXPathExpression()+ ""
            );

    UIButtonSpecJSAction previewButtonSpec = context.buildButtonPreview(uiComponent);

    // Icon only, so the button adds no text next to the id.
    previewButtonSpec.setButtonLayout(UIButtonLayout.ICON_ONLY);

    context.addButtonJavaScript(previewButtonSpec);
  }
  
  private static char[] decodeChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x15);
    }
    return chars;
  }
  
  // Decodes an entry of the obfuscated string table
  private static String decodeString(char[] chars)
  {
    int charCount = chars.length;
    for (int i = 0; charCount > i; i++)
    {
      char current = chars[i]; chars[i] = (char)(current ^ K1[(i % K1.length)]);
    }
    return new String(chars).intern();
  }
  
  private static final int[] K1 = { 67, 88, 29, 54, 21 };
  
  private static final String[] decodedStrings = { decodeString(decodeChars("")), 
    decodeString(decodeChars("")) };
}
