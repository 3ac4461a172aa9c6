/*
 * Shows the data space of a history transaction as its key name plus, when the data space still
 * exists, its label. The form and table displays act only when the current node is the
 * transaction's home name node. They format the stored key through getDataSpaceNameForDisplay and
 * pass it to HistoryUtils with the relative paths of the home name and timestamp siblings, which
 * adds the data space status. HvgDataSpaceUIFilter also calls the static formatter to label its
 * options.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.cce.history.HistoryUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Locale;

public class HvgDataSpaceUIBean extends UIBeanEditor
{
  /**
   * Fixed text placed between the key name and the label, set once at class load.
   */
  private static final String homeLabelSeparator;
  static
  {
  	String decodeLabel = new String();
  	decodeLabel = decodeToString(decodeToChars(""));
  	homeLabelSeparator = decodeLabel;
  }

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    SchemaNode thisNode = context.getNode();
    // For any other node this editor adds nothing to the display.
    if(HvmHistory_1_0._History_Transactions._HomeName.equals(Path.SELF.add(thisNode.getPathInAdaptation())))
    {
      // query the data space name value
      Repository repository = context.getValueContext().getHome().getRepository();
      Locale locale = context.getLocale();
      String dataSpaceName = (String) context.getValue();
      String dataSpaceNameDisplay = getDataSpaceNameForDisplay(dataSpaceName, repository, locale);
      context.addSafeInnerHTML(HistoryUtils.getDataSpaceNameWithStatus(dataSpaceNameDisplay,
                                                                       context,
                                                                       Path.PARENT.add(HvmHistory_1_0._History_Transactions._HomeName),
                                                                       Path.PARENT.add(HvmHistory_1_0._History_Transactions._Timestamp)));
    }
  }

  /**
   * Builds the text from the parsed key name and the looked-up home's label in the given locale.
   * For a key named N whose home is labeled L, the result is N, the separator, L and a closing
   * parenthesis. When the home is not found or has no label for the locale, only N is returned.
   */
  public static String getDataSpaceNameForDisplay(String homeKeyAsStr, Repository repository, Locale locale){
  	String result = null;
  	HomeKey pk = HomeKey.parse(homeKeyAsStr);
  	String keyString = pk.getName();
  	AdaptationHome dataspace = repository.lookupHome(pk);
  	if (dataspace != null) result = dataspace.getLabel(locale);
  	if (result != null) result = keyString+homeLabelSeparator+result+")"; else result = keyString;
  	return result;
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    context.addUIBestMatchingEditor(context.getPathInAdaptation(), "");
  }

  /**
   * Displays the data space name with its status in a table cell.
   * 
   * @param context
   * @see com.valbenia.ui.UIBeanEditor#addForDisplayInTable(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForDisplayInTable( UIResponseContext context )
  {
    SchemaNode thisNode = context.getNode();
    // Same guard and formatting as addForDisplay, but HistoryUtils writes the table-cell form
    // directly to the context.
    if( HvmHistory_1_0._History_Transactions._HomeName.equals( Path.SELF.add( thisNode.getPathInAdaptation() ) ) )
    {
      // query the data space name value
      Repository repository = context.getValueContext().getHome().getRepository();
      Locale locale = context.getLocale();
      String dataSpaceName = (String) context.getValue();
      String dataSpaceNameDisplay = getDataSpaceNameForDisplay( dataSpaceName, repository, locale );
      HistoryUtils.addDataSpaceNameWithStatusForDisplayInTable( dataSpaceNameDisplay,
                                                                context,
                                                                Path.PARENT.add( HvmHistory_1_0._History_Transactions._HomeName ),
                                                                Path.PARENT.add( HvmHistory_1_0._History_Transactions._Timestamp ) );
    }
  }

  /**
   * Uses the default editor in a table cell.
   * 
   * @param context
   * @see com.valbenia.ui.UIBeanEditor#addForEditInTable(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForEditInTable(UIResponseContext context)
  {
    super.addForEditInTable(context);
  }
  private static char[] decodeToChars(String str) {
      char[] buffer = str.toCharArray();
      if (buffer.length < 2) {
          buffer[0] ^= 0x4a; // 74
      }
      
      return buffer;
  }
  private static String decodeToString(char[] buffer) {
    for (int i = 0, l = buffer.length; i < l; i++) {
      buffer[i] ^= (i % 5 == 2) ? 0x5a : ((i % 5 == 1) ? 0x6f : ((i % 5 == 0) ? 0x17 : ((i % 5 == 3) ? 0x2e : 0x4a)));
    }
    
    return new String(buffer).intern();
  }
}
