package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorHandlingSpecificNullButton;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIFormRow;

import java.util.List;
import java.util.Locale;

public abstract class AbstractUIBeanHandlingInheritance extends UIBeanEditorHandlingSpecificNullButton
  {
  // Flags read by the control flow; the default values select the normal flow.
  public static int controlFlowFlag;
  public static int firedMePlease;
  public static int flowFlag;

    public static int useElementType = 0;

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public final void addForDisplayInTable(UIResponseContext context)
      {
        context.add(literals[18]);
        context.add(EbxMessages.get__general_SeeDetails());
        context.add(literals[17]);
      }

    @Override
    public final void addForEditInTable(UIResponseContext context)
      {
        this.addForDisplayInTable(context);
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public void addList(UIResponseContext context)
      {
        final Object value = context.getValue();
        if (value == null || ((List<?>) value).isEmpty())
          {
            this.addForNull(context);
          }
        else
          {
            super.addList(context);
          }
      }
        
    @Override
    public final UserMessage getMessageForSettingNull(UIResponseContext context)
      {
        return this.getMessageForValue(context, true);
      }

    @Override
    public final UserMessage getMessageForSettingValue(UIResponseContext context)
      {
        return this.getMessageForValue(context, false);
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    private UserMessage getMessageForValue(UIResponseContext context, boolean valueSetToNull)
      {
        final DmpEntity entity = this.getCurrentEntity(context);
        DataModelType eType = null;
        if(entity.isType())
          {
            final DataModelType type = entity.toType().getBaseType();
            if(type == null)
              {
                return null;
              }
            if(useElementType != 0)
              {
                eType = entity.toElement().getType();
              }
            else
              {
                eType = type;
              }
          }
        else
          {
            eType = entity.toElement().getType();
          }
        if(eType == null)
          {
            return null;
          }
        if(!eType.isInternal())
          {
            return null;
          }
        final DmpType superType = (DmpType) eType;
        if(!this.isPropertyDefinedOnType(superType, context))
          {
            return null;
          }
        final String superNamespace = superType.getLabelOrName(context.getLocale());
        if(valueSetToNull)
          {
            return DMAMessages.get_Dma_Property_Inherit(superNamespace);
          }
        return DMAMessages.get_Dma_Property_Overwrite();
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public final void addForNull(UIResponseContext context)
      {
        if(Path.SELF.add(context.getPathInAdaptation()).startsWith(MetaModel_All._Root_NodeRef._MinOccurs))
          {
            context.add(literals[12]);
            context.add(literals[7]);
            context.add(literals[8]);
            context.add(DMAMessages.get_Dma_Property_MinOccurs_NotDefined());
            context.add(literals[5]);
            return;
          }
        if(!context.getNode().isTableOccurrenceNode())
          {
            super.addForNull(context);
            return;
          }
        // Read the DM on the current entity
        final DmpEntity entity = this.getCurrentEntity(context);
        DataModelType eType = null;
        if(entity.isType())
          {
            final DataModelType type = entity.toType().getBaseType();
            if(type == null)
              {
                super.addForNull(context);
                return;
              }
            if(useElementType != 0)
              {
                eType = entity.toElement().getType();
              }
            else
              {
                eType = type;
              }
          }
        else
          {
            eType = entity.toElement().getType();
          }
        if(eType == null)
          {
            super.addForNull(context);
            return;
          }
        if(!eType.isInternal())
          {
            super.addForNull(context);
            return;
          }
        final DmpType superType = (DmpType) eType;
        if(!this.isPropertyDefinedOnType(superType, context))
          {
            super.addForNull(context);
            return;
          }
        final String superNamespace = superType.getLabelOrName(context.getLocale());
        // Build the item
        final Locale locale = context.getLocale();

        final UIBuilder builder = UIContextBridge.getBuilder(context);
        final UIHttpManagerComponent component = UIHttpManagerComponentBridge.create((SessionImpl) context.getSession(), builder);
        UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getModelingDMA(), component);
        final Path targetPath = this.getPathToPropertyHandlingNull(context);
        component.selectNode(superType.getRecord(), targetPath);
        final String uniqueId = builder.getNewUniqueId();
        context.add(literals[1] + uniqueId + literals[3]);
        context.add(literals[13]);
        context.add(literals[9]);
        final String urlToPoupUp = component.getURIWithParameters();
        context.add(literals[10] + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(urlToPoupUp)) + literals[4]);
        context.add(DMAMessages.get_Dma_Property_DefinedOnType(superNamespace).formatMessage(locale));
        context.add(literals[11]);
        context.add(literals[2]);
        context.add(literals[6]);
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    private boolean isPropertyDefinedOnType(DmpType type, UIResponseContext context)
      {
        if(type == null)
          {
            return false;
          }
        if(!type.isInternal())
          {
            return false;
          }
        if(type.isAnonymousType())
          {
            return false;
          }
        if(type.isBuiltInType())
          {
            return false;
          }
        final Path path = this.getPathToPropertyHandlingNull(context);
        final Object inheritedValue = type.getInheritedProperty(path);

        if (inheritedValue == null)
          {
            return false;
          }
        if (inheritedValue instanceof List<?>)
          {
            return !((List<?>)inheritedValue).isEmpty();
          }
        return true;
      }

    private Path getPathToPropertyHandlingNull(UIResponseContext context)
      {
        return context.getNode().getPathInAdaptation();
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public String getCssForNullToggleButtonOff(UIResponseContext context)
      {
        return this.isPropertyInherited(context) ? literals[0] : null;
      }

    @Override
    public String getCssForNullToggleButtonOn(UIResponseContext context)
      {
        return this.isPropertyInherited(context) ? literals[21] : null;
      }

    public boolean isPropertyInherited(UIResponseContext context)
      {
        final DmpEntity entity = this.getCurrentEntity(context);
        DataModelType eType = null;
        if(entity.isType())
          {
            final DataModelType type = entity.toType().getBaseType();
            if(type == null)
              {
                return false;
              }
            if(useElementType != 0)
              {
                eType = entity.toElement().getType();
              }
            else
              {
                eType = type;
              }
          }
        else
          {
            eType = entity.toElement().getType();
          }
        if(eType == null)
          {
            return false;
          }
        if(!eType.isInternal())
          {
            return false;
          }
        final DmpType superType = (DmpType) eType;
        return this.isPropertyDefinedOnType(superType, context);
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    protected final String getCSSClass(Severity primarySeverity)
      {
        if(primarySeverity.isError())
          {
            return literals[14];
          }
        if(primarySeverity.isWarning())
          {
            return literals[16];
          }
        return literals[15];
      }

    protected final DmpEntity getCurrentEntity(UIResponseContext context)
      {
        return DmpFactory.newEntityForRead(context.getValueContext());
      }

    protected final DmpEntity getCurrentEntity(UIRequestContext context)
      {
        return DmpFactory.newEntityForRead(context.getValueContext());
      }

    protected final void displayInformationMessage(UserMessage message, UIResponseContext context)
      {
        context.startTableFormRow();
        // None of the default labels are displayed
        final UIFormRow innerTableFormRow = context.newFormRow();
        innerTableFormRow.setLabelDisplayed(false);
        context.startFormRow(innerTableFormRow);

        context.add(literals[20]);
        context.add(message.formatMessage(context.getLocale()));
        context.add(literals[19]);

        context.endFormRow();
        context.endTableFormRow();
      }

    private static char[] decodeChars(final String encryptedChars)
      {
        final char[] tempBuffer = encryptedChars.toCharArray();
        if (tempBuffer.length < 2)
          {
            tempBuffer[0] ^= 127;
          }

        return tempBuffer;
      }

    private static String decodeString(final char[] encryptedChars)
      {
        final char[] xorCode = "SXC\u0004\u007f".toCharArray();
        int i = 0;
        for (int length = encryptedChars.length; length > i; ++i)
          {
            encryptedChars[i] ^= xorCode[i % xorCode.length];
          }

        final String decodedString = new String(encryptedChars).intern();

        return decodedString;
      }

    private static final String[] literals;

    static
      {
        literals = new String[22];
        literals[0] = decodeString(decodeChars(""));
        literals[1] = decodeString(decodeChars(""));
        literals[2] = decodeString(decodeChars(""));
        literals[3] = decodeString(decodeChars(""));
        literals[4] = decodeString(decodeChars(""));
        literals[5] = decodeString(decodeChars(""));
        literals[6] = decodeString(decodeChars(""));
        literals[7] = decodeString(decodeChars(""));
        literals[8] = decodeString(decodeChars(""));
        literals[9] = decodeString(decodeChars(""));
        literals[10] = decodeString(decodeChars(""));
        literals[11] = decodeString(decodeChars(""));
        literals[12] = decodeString(decodeChars(""));
        literals[13] = decodeString(decodeChars(""));
        literals[14] = decodeString(decodeChars(""));
        literals[15] = decodeString(decodeChars(""));
        literals[16] = decodeString(decodeChars(""));
        literals[17] = decodeString(decodeChars(""));
        literals[18] = decodeString(decodeChars(""));
        literals[19] = decodeString(decodeChars(""));
        literals[20] = decodeString(decodeChars(""));
        literals[21] = decodeString(decodeChars(""));
      }
  }
