/*
 * An edit-mode editor that shows a facet's value and its validation messages as two tabs, while
 * display mode simply uses the best-matching display. In edit mode it writes a tab container, the
 * tab headers, a value pane filled by displayValuePart and a messages pane filled by
 * displayValidationMessagesPart. It then adds a script that initializes the tab widget through the
 * container's id. When displayPropertyValue is false, only the validation part is rendered,
 * without any tabs. Subclasses provide the two parts and may override getPathToValue to label the
 * value tab from a schema node.
 */
package com.valbenia.dma.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UILabel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public abstract class FacetWithSeverityUIBean extends SizableEditor
{
  @Override
  public final void addForDisplay(final UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF,"");
  }

  @Override
  public final void addForEdit(final UIResponseContext context)
  {
    // construction de la liste des onglets (validation des règles de modelisation dans un onglet à part)
    if (!displayPropertyValue)
    {
      displayValidationMessagesPart(context,true);
      return;
    }
    
    // The web name prefixes every id, keeping the ids of several such fields on one page distinct.
    final String cssClassPrefix=context.getWebName();
    context.
      add(tabStrings[12]).
        add(cssClassPrefix+YUI_TAB_ID).
        add_cr(tabStrings[10]);

    // The headers are written in the order value, then messages, matching the order of the panes
    // written below.
    displayTabPanes(context,true);
    
    context.add(tabStrings[11]);
    
    context.add(tabStrings[12]+cssClassPrefix+TABPANE_PROPERTY_VALUE_ID+tabStrings[4]);
    
    displayValuePart(context,true);
    
    context.add(tabStrings[13]);
    
    context.add(tabStrings[12]+cssClassPrefix+TABPANE_VALIDATION_MESSAGES_ID+tabStrings[4]);
    
    displayValidationMessagesPart(context,true);
    
    context.add(tabStrings[13]).add(tabStrings[13]).add(tabStrings[13]);
    
    // The script receives the same prefix plus YUI_TAB_ID used for the container above.
    context.addJS(tabStrings[9]+cssClassPrefix+YUI_TAB_ID+tabStrings[14]);
    
  }

  protected abstract void displayValuePart(final UIResponseContext context,final boolean edit);
  
  protected abstract void displayValidationMessagesPart(final UIResponseContext context,final boolean edit);
  
  private final void displayTabPanes(final UIResponseContext context,final boolean edit)
  {
    final UIBuilder builder = UIContextBridge.getBuilder(context);
    context.add_cr(tabStrings[8]);

    // The header ids append the edit flag to the web name: a web name "f1" gives "f1true" followed
    // by the pane suffix. The pane ids above use the web name alone.
    final String id=context.getWebName()+edit;
    final Path pathToValue=getPathToValue();
    if (pathToValue==null)
    {
      buildTab(id + TABPANE_PROPERTY_VALUE_ID, DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label(), context, builder);
    }
    // If the path is null while useElementType is true, both branches run and a second value
    // header is built with a null path.
    if ((pathToValue!=null) || (AbstractUIBeanHandlingNull.useElementType))
    {
      buildTab(id + TABPANE_PROPERTY_VALUE_ID,pathToValue,context, builder);
    }
    buildTab(id + TABPANE_VALIDATION_MESSAGES_ID, DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label(), context, builder);
    
    context.add(tabStrings[7]);

  }

  /**
   * Writes a tab header whose title is a localized message; the builder argument is not used.
   */
  private final void buildTab(final String id, UserMessage title, final UIResponseContext context, final UIBuilder builder)
  {
    context.add(tabStrings[6]);
    context.add(tabStrings[3]).add(id).add(tabStrings[4]);
    context.add(tabStrings[5]);
    context.add(title);
    context.add(tabStrings[1]);
    context.add(tabStrings[2]);
    context.add_cr(tabStrings[0]);
  }

  private void buildTab(final String id, Path pathToValue,final UIResponseContext context, final UIBuilder builder)
  {
    context.add(tabStrings[6]);
    context.add(tabStrings[3]).add(id).add(tabStrings[4]);
    context.add(tabStrings[5]);
    
    // The label for the path is rendered through the builder rather than added to the context
    // directly, between the header fragments.
    new UILabel(pathToValue,builder.getValidationContext(),true).doResponse(builder);
    
    context.add(tabStrings[1]);
    context.add(tabStrings[2]);
    context.add_cr(tabStrings[0]);
  }

  /**
   * Defaults to true; it must be set before addForEdit runs to have any effect.
   */
  private boolean displayPropertyValue=true;
  public void setDisplayPropertyValue(final boolean displayPropertyValue)
  {
    this.displayPropertyValue=displayPropertyValue;
  }
  
  /**
   * The default null makes the value tab use the generic localized label.
   */
  protected Path getPathToValue()
  {
    return null;
  }

  // Scrambled string constants, decoded at class initialization.
  private static final String YUI_TAB_ID;
	private static final String TABPANE_PROPERTY_VALUE_ID;
	private static final String TABPANE_VALIDATION_MESSAGES_ID;
	static
	{
    TABPANE_VALIDATION_MESSAGES_ID = unscramble(toScrambleChars(""));
    YUI_TAB_ID = unscramble(toScrambleChars(""));
    TABPANE_PROPERTY_VALUE_ID = unscramble(toScrambleChars(""));
	}

  private static String[] tabStrings={
    /* 0 */ unscramble(toScrambleChars("")),
		/* 1 */ unscramble(toScrambleChars("")),
		/* 2 */ unscramble(toScrambleChars("")),
		/* 3 */ unscramble(toScrambleChars("")),
		/* 4 */ unscramble(toScrambleChars("")),
		/* 5 */ unscramble(toScrambleChars("")),
		/* 6 */ unscramble(toScrambleChars("")),
		/* 7 */ unscramble(toScrambleChars("")),
		/* 8 */ unscramble(toScrambleChars("")),
		/* 9 */ unscramble(toScrambleChars("")),
		/* 10 */ unscramble(toScrambleChars("")),
		/* 11 */ unscramble(toScrambleChars("")),
		/* 12 */ unscramble(toScrambleChars("")),
		/* 13 */ unscramble(toScrambleChars("")),
		/* 14 */ unscramble(toScrambleChars(""))
    };

  private static char[] toScrambleChars(String x)
  {
    char[] result=x.toCharArray();
    if (result.length<2)
    {
      result[0]^=32;
    }
    return result;
  }
  
  private static String unscramble(char[] x)
  {
    for(int i=0,n=x.length;i<n;i++)
    {
      x[i]=(char)(x[i]^(switch(i%5){case 0: yield 112;case 1: yield 20;case 2: yield 86;case 3: yield 3;default: yield 32;}));
    }
    return new String(x).intern();
  }

  
}
