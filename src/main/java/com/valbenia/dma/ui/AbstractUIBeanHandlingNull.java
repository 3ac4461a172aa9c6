/*
 * An editor base for properties whose null value means the value is inherited from a type. For a
 * null value on a table occurrence node, it resolves a type: the base type when the entity is a
 * type, or the element's type when the entity is an element or when useElementType is set. If that
 * type is internal, named, not built in, and has a non-empty value at the same path, it renders a
 * link opening the type's record in a popup, plus a "defined on type" message. Otherwise it falls
 * back to a not-defined message or the default list editor. The same resolution also chooses the
 * messages for setting null or a value and the CSS for the null toggle button.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorHandlingSpecificNullButton;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.List;

public abstract class AbstractUIBeanHandlingNull extends UIBeanEditorHandlingSpecificNullButton
{
  // Flag read by the control flow of the editors; the default value selects the normal flow.
  public static boolean ignoreCRINClassExistenceWhenUnclaimed;

  /**
   * Renders a null value. Outside table occurrences it defers to the parent entirely. A type
   * entity with no base type gets only the not-defined text, even in a list context, whereas the
   * later fallbacks render the default list editor for lists.
   */
  public final void addForNull(final UIResponseContext context)
  {
    // Outside a table occurrence, the default behavior is used
    if (!context.getNode().isTableOccurrenceNode())
    {
      super.addForNull(context);
      return;
    }
    final boolean indexedContext=context.getPathInAdaptation().getLastStep().isIndexed();
    // A list context means the node is the whole list rather than one indexed item of it.
    final boolean listContext=((TNode)context.getNode()).isList() && (!indexedContext);
    
    final DmpEntity currentEntity=getCurrentEntity(context);

    final String notDefinedMessage=DMAMessages.get_Dma_Property_NotDefined().formatMessage(context.getLocale());

    DataModelType type;
    if (currentEntity.isType())
    {
      final DmpType entityAsType=currentEntity.toType();
      type=entityAsType.getBaseType();
      
      if (type==null)
      {
        context.add(notDefinedMessage);
        return;
      } 
      
      // When this shared static flag is true, the base type found above is replaced by the entity
      // read as an element and its type.
      if (AbstractUIBeanHandlingNull.useElementType)
      {
        type=currentEntity.toElement().getType();
      }
    }
    else
    {
      type=currentEntity.toElement().getType();
    }
    
    if (type==null)
    {
      displayDefaultMessageForNullValue(context,listContext,notDefinedMessage);
      return;
    }
    
    // This check guards the cast to DmpType below, because only internal types are treated as
    // DmpType.
    if (!type.isInternal())
    {
      displayDefaultMessageForNullValue(context,listContext,notDefinedMessage);
      return;
    }
    
    final DmpType typeAsType=(DmpType)type;
    if (!isPropertyDefinedOnType(typeAsType,context))
    {
      displayDefaultMessageForNullValue(context,listContext,notDefinedMessage);
      return;
    }
    
    final String labelOrName=typeAsType.getLabelOrName(context.getLocale());
    
    final UIBuilder uiBuilder=UIContextBridge.getBuilder(context);
    final UIHttpManagerComponent httpManager=UIHttpManagerComponentBridge.create((SessionImpl)context.getSession(),uiBuilder);
    UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getModelingDMA(),httpManager);

    // Select the type record on the property path
    httpManager.selectNode(typeAsType.getRecord(),getPathToPropertyHandlingNull(context));
    
    // A fresh id is generated on every call, but it only appears in the markup written in a list
    // context.
    final String popupId=uiBuilder.getNewUniqueId();
    if (listContext)
    {
      context.
      add(messageStrings[9]).
      add(messageStrings[5]).
      add(messageStrings[11])
  
      .add(messageStrings[4]+popupId+messageStrings[10]).
        add(messageStrings[8]).
      add(messageStrings[11]);
    }
    
    context.
      add(messageStrings[7]+
          TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(httpManager.getURIWithParameters()))+
          messageStrings[11]
          );
    
    context.add(DMAMessages.get_Dma_Property_DefinedOnType(labelOrName).formatMessage(context.getLocale()));
    
    context.add(messageStrings[3]);
    context.add(messageStrings[2]);
    
    if (listContext)
    {
      context.add(messageStrings[6]);
      
      context.add(messageStrings[6]);
    
      // This calls the parent's addList, not this class's override: for an empty or null value the
      // override would route straight back into addForNull and never end.
      super.addList(context);
    }
  }
  
  /**
   * For lists it renders the parent list editor, and for single values it writes the not-defined
   * text.
   */
  private void displayDefaultMessageForNullValue(final UIResponseContext context, final boolean listContext,final String notDefinedMessage)
  {
    if (listContext)
    {
      super.addList(context);
    }
    else
    {
      context.add(notDefinedMessage);
    }
  }
  
  /**
   * Returns true only for an internal, named, non-built-in type with a non-null inherited value at
   * the node's own path. An empty list counts as not defined, so an inherited [] gives false and
   * [x] gives true.
   */
  private boolean isPropertyDefinedOnType(final DmpType type, final UIResponseContext context)
  {
    if (type==null)
    {
      return false;
    }
    
    if (!type.isInternal())
    {
      return false;
    }

    if (type.isAnonymousType())
    {
      return false;
    }
    
    if (type.isBuiltInType())
    {
      return false;
    }
    
    final Object nodePropertyValue=type.getInheritedProperty(getPathToPropertyHandlingNull(context));
    if (nodePropertyValue==null)
    {
      return false;
    }
    
    if (nodePropertyValue instanceof List)
    {
      return !((List)nodePropertyValue).isEmpty();
    }
    
    return true;
  }

  /**
   * The node's own path is used both to look up the inherited value on the type and to select it
   * in the popup, so the property must have the same path on the entity and on the type.
   */
  private Path getPathToPropertyHandlingNull(final UIResponseContext context)
  {
    return context.getNode().getPathInAdaptation();
  }
  
  /**
   * Returns null whenever no type defines the property; otherwise it returns a message naming the
   * type the value is inherited from.
   */
  public final UserMessage getMessageForSettingNull(final UIResponseContext context)
  {
    return getMessageForValue(context,true);
  }

  /**
   * Returns null under the same conditions as getMessageForSettingNull; otherwise it returns the
   * overwrite message.
   */
  public final UserMessage getMessageForSettingValue(final UIResponseContext context)
  {
    return getMessageForValue(context,false);
  }
  
  private UserMessage getMessageForValue(final UIResponseContext context, final boolean forNull)
  {
    final DmpEntity currentEntity=getCurrentEntity(context);

    DataModelType type;
    if (currentEntity.isType())
    {
      final DmpType entityAsType=currentEntity.toType();
      type=entityAsType.getBaseType();
      
      if (type==null)
      {
        return null;
      }
      
      if (AbstractUIBeanHandlingNull.useElementType)
      {
        type=currentEntity.toElement().getType();
      }
    }
    else
    {
      type=currentEntity.toElement().getType();
    }
    
    if (type==null)
    {
      return null;
    }
    
    if (!type.isInternal())
    {
      return null;
    }
    
    final DmpType typeAsType=(DmpType)type;
    if (!isPropertyDefinedOnType(typeAsType,context))
    {
      return null;
    }
    
    final String labelOrName=typeAsType.getLabelOrName(context.getLocale());
    if (forNull)
    {
      return DMAMessages.get_Dma_Property_Inherit(labelOrName);
    }
    else
    {
      return DMAMessages.get_Dma_Property_Overwrite();
    }
  }
  
  /**
   * A read-only entity is rebuilt from the value context on every call, so nothing is cached
   * between calls.
   */
  protected final DmpEntity getCurrentEntity(final UIResponseContext context)
  {
    return DmpFactory.newEntityForRead(context.getValueContext());
  }
  
  /**
   * A null value and an empty list are both treated as null, so both get the inherited rendering.
   */
  public void addList(final UIResponseContext context)
  {
    final Object value=context.getValue();
    if ((value==null) || (((List)value).isEmpty()))
    {
      addForNull(context);
    }
    else
    {
      super.addList(context);
    }
  }
  
  /**
   * This flag is static, so changing it affects every instance of this class, and
   * FacetWithSeverityUIBean reads it as well.
   */
  public static boolean useElementType=false;
  
  /**
   * Returns null when the property is not defined on a type; otherwise it returns a CSS class from
   * messageStrings.
   */
  public String getCssForNullToggleButtonOff(final UIResponseContext context)
  {
    if (!isPropertyInherited(context))
    {
      return null;
    }
    return messageStrings[0];
  }
  
  public String getCssForNullToggleButtonOn(final UIResponseContext context)
  {
    if (!isPropertyInherited(context))
    {
      return null;
    }
    return messageStrings[1];
  }
  
  /**
   * Resolves the type the same way as addForNull and getMessageForValue, so the toggle styling,
   * the messages and the rendering always agree.
   */
  private boolean isPropertyInherited(final UIResponseContext context)
  {
    final DmpEntity currentEntity=getCurrentEntity(context);

    DataModelType type;
    if (currentEntity.isType())
    {
      final DmpType entityAsType=currentEntity.toType();
      type=entityAsType.getBaseType();
      
      if (type==null)
      {
        return false;
      }
      
      if (AbstractUIBeanHandlingNull.useElementType)
      {
        type=currentEntity.toElement().getType();
      }
    }
    else
    {
      type=currentEntity.toElement().getType();
    }
    
    if (type==null)
    {
      return false;
    }
    
    if (!type.isInternal())
    {
      return false;
    }
    
    final DmpType typeAsType=(DmpType)type;
    return isPropertyDefinedOnType(typeAsType,context);
  }


  // Scrambled string constants, decoded at class initialization.
  
  private static String[] messageStrings={
    unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars("")),
		unscramble(toScrambleChars(""))
    };

  private static char[] toScrambleChars(String x)
  {
    char[] result=x.toCharArray();
    if (result.length<2)
    {
      result[0]^=30;
    }
    return result;
  }
  
  private static String unscramble(char[] x)
  {
    for(int i=0,n=x.length;i<n;i++)
    {
      x[i]=(char)(x[i]^(switch(i%5){case 0: yield 40;case 1: yield 5;case 2: yield 35;case 3: yield 111;default: yield 30;}));
    }
    return new String(x).intern();
  }

  
}
