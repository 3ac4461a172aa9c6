/*
 * Seeds a newly created root instance with its starting content, all written through one
 * ProcedureContext with every privilege turned on. It first commits an empty schema configuration.
 * It then creates a root type and seventeen simple types, a root element node and one rule entry.
 * The root type and the root element share one generated id. Text values come from encodedStrings,
 * which is built once when the class loads. A checked OperationException from any record creation
 * is rethrown as an unchecked EbxRuntimeException. The shared counter TableNodeTrigger.createCount
 * is read at the start and may be advanced at the end.
 */
package com.valbenia.dma.triggers;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.UUID;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.beans.SchemaConfigurationBean;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.trigger.AfterCreateInstanceContext;
import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class BuiltInTypesTrigger extends InstanceTrigger
{

    @Override
    public void handleAfterCreate(AfterCreateInstanceContext context) throws OperationException
    {
        // The counter is read before any work and written back only at the end, so the update is
        // based on the value seen at entry. For example, 2 becomes 3 when
        // MdpEntityOnOccurrence.counter is nonzero, and stays 2 otherwise.
        int counter = TableNodeTrigger.createCount;
        Adaptation instance = context.getAdaptationInstance();
        {
            // A child instance is rejected before anything is written, so only root instances get
            // the built-in content.
            if(!instance.isRootAdaptation())
            {
                throw OperationException.createError(DMAMessages.get_Dma_Create_InstanceChild());
            }
        }
        // Built from the current time and the repository id. The same value becomes the root
        // type's UUID and the root element's node id, which ties the two records together.
        String rootId = UUID.createFrom(System.currentTimeMillis(),context.getAdaptationHome().getRepository().getDeclaration().getRepositoryId()).format();
        ProcedureContext pCtx = context.getProcedureContext();
        pCtx.setAllPrivileges(true);
        // The model is opened for update with the procedure's session, after privileges are
        // raised, so every record created below goes through that same context.
        DmpModel model = DmpFactory.newModelForUpdate(context.getAdaptationInstance(),pCtx.getSession());
        {
            SchemaConfigurationBean schemaBean = new SchemaConfigurationBean();
            model.setSchemaConfiguration(schemaBean);
            // The schema configuration is committed before any type, element or rule record is
            // created.
            model.commitUpdates(pCtx);
            // The order runs types first, then the root node, then the rules. Any failure in one
            // step throws and skips the steps after it.
            createSimpleTypes(model,pCtx,rootId);
            createRootNode(model,pCtx,rootId);
            createBuiltInRules(model,pCtx);
        }
        // When MdpEntityOnOccurrence.counter is zero, TableNodeTrigger.createCount is left as it
        // was found.
        if(MdpEntityOnOccurrence.counter!=0)
        {
            TableNodeTrigger.createCount = counter+1;
        }
    }

    private void createRootNode(DmpModel model,ProcedureContext pCtx,String rootId)
    {
        DmpElement rootElement = DmpFactory.newElementForCreate(model,pCtx);
        // The root element has no container and takes rootId as its node id, the same value given
        // to the root type.
        rootElement.setContainerId(null);
        rootElement.setNodeId(rootId);
        rootElement.setElementName(encodedStrings[1]);
        try
        {
            rootElement.createRecord(pCtx);
        } catch(OperationException exception)
        {
            // Converting to an unchecked exception lets the failure leave handleAfterCreate
            // without being declared here.
            throw new EbxRuntimeException(exception);
        }
    }

    /**
     * Sets up all eighteen type objects first and creates their records afterwards in one try
     * block. The first failing creation stops the rest and propagates as EbxRuntimeException. Each
     * simple type gets four settings: its name without prefix, a namespace URI from
     * encodedStrings, CATEGORY_SIMPLE, and documentation from its built-in label.
     */
    private void createSimpleTypes(DmpModel model,ProcedureContext pCtx,String rootId)
    {
        DmpType rootType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            // The root type differs from the rest: it carries the shared rootId and CATEGORY_ROOT,
            // and gets no namespace or documentation.
            rootType.setUUID(rootId);
            rootType.setTypeName(encodedStrings[21]);
            rootType.setNodeCategory(CategoryTypeDefinition.CATEGORY_ROOT);
        }

        DmpType stringType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            stringType.setTypeName(SchemaTypeName.XS_STRING.getNameWithoutPrefix());
            // URI.create throws IllegalArgumentException if the entry is not a valid URI, and that
            // would abort the whole trigger.
            stringType.setNamespace(URI.create(encodedStrings[24]));
            stringType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            // generateTypeDocumentation throws for a SchemaTypeName with no built-in label, so any
            // type added to this list needs one.
            stringType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_STRING));
        }

        DmpType xIntType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xIntType.setTypeName(SchemaTypeName.XS_INT.getNameWithoutPrefix());
            xIntType.setNamespace(URI.create(encodedStrings[23]));
            xIntType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xIntType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_INT));
        }

        DmpType xBooleanType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xBooleanType.setTypeName(SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix());
            xBooleanType.setNamespace(URI.create(encodedStrings[25]));
            xBooleanType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xBooleanType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_BOOLEAN));
        }

        DmpType xDecimalType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xDecimalType.setTypeName(SchemaTypeName.XS_DECIMAL.getNameWithoutPrefix());
            xDecimalType.setNamespace(URI.create(encodedStrings[19]));
            xDecimalType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xDecimalType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_DECIMAL));
        }

        DmpType xDateTimeType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xDateTimeType.setTypeName(SchemaTypeName.XS_DATETIME.getNameWithoutPrefix());
            xDateTimeType.setNamespace(URI.create(encodedStrings[32]));
            xDateTimeType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xDateTimeType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_DATETIME));
        }

        DmpType xDateType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xDateType.setTypeName(SchemaTypeName.XS_DATE.getNameWithoutPrefix());
            xDateType.setNamespace(URI.create(encodedStrings[16]));
            xDateType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xDateType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_DATE));
        }

        DmpType xTime = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xTime.setTypeName(SchemaTypeName.XS_TIME.getNameWithoutPrefix());
            xTime.setNamespace(URI.create(encodedStrings[29]));
            xTime.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xTime.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_TIME));
        }

        DmpType xNameType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xNameType.setTypeName(SchemaTypeName.XS_NAME.getNameWithoutPrefix());
            xNameType.setNamespace(URI.create(encodedStrings[20]));
            xNameType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xNameType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_NAME));
        }

        DmpType xAnyUriType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            xAnyUriType.setTypeName(SchemaTypeName.XS_ANY_URI.getNameWithoutPrefix());
            xAnyUriType.setNamespace(URI.create(encodedStrings[27]));
            xAnyUriType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            xAnyUriType.setDocumentation(generateTypeDocumentation(SchemaTypeName.XS_ANY_URI));
        }

        DmpType strngHtmlType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            strngHtmlType.setTypeName(SchemaTypeName.OSD_STRING_HTML.getNameWithoutPrefix());
            strngHtmlType.setNamespace(URI.create(encodedStrings[26]));
            strngHtmlType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            strngHtmlType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_STRING_HTML));
        }

        DmpType osdEmailType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdEmailType.setTypeName(SchemaTypeName.OSD_EMAIL.getNameWithoutPrefix());
            osdEmailType.setNamespace(URI.create(encodedStrings[31]));
            osdEmailType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdEmailType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_EMAIL));
        }

        DmpType osdPasswordType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdPasswordType.setTypeName(SchemaTypeName.OSD_PASSWORD.getNameWithoutPrefix());
            osdPasswordType.setNamespace(URI.create(encodedStrings[17]));
            osdPasswordType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdPasswordType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_PASSWORD));
        }

        DmpType osdResourceType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdResourceType.setTypeName(SchemaTypeName.OSD_RESOURCE.getNameWithoutPrefix());
            osdResourceType.setNamespace(URI.create(encodedStrings[30]));
            osdResourceType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdResourceType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_RESOURCE));
        }

        DmpType osdLocaleType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdLocaleType.setTypeName(SchemaTypeName.OSD_LOCALE.getNameWithoutPrefix());
            osdLocaleType.setNamespace(URI.create(encodedStrings[15]));
            osdLocaleType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdLocaleType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_LOCALE));
        }

        DmpType osdUDACatalogType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdUDACatalogType.setTypeName(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix());
            osdUDACatalogType.setNamespace(URI.create(encodedStrings[18]));
            osdUDACatalogType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdUDACatalogType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_UDA_CATALOG));
        }

        DmpType osdUDAType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdUDAType.setTypeName(SchemaTypeName.OSD_UDA.getNameWithoutPrefix());
            osdUDAType.setNamespace(URI.create(encodedStrings[22]));
            osdUDAType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdUDAType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_UDA));
        }

        DmpType osdTextType = DmpFactory.newTypeForCreate(model,pCtx);
        {
            osdTextType.setTypeName(SchemaTypeName.OSD_TEXT.getNameWithoutPrefix());
            osdTextType.setNamespace(URI.create(encodedStrings[28]));
            osdTextType.setNodeCategory(CategoryTypeDefinition.CATEGORY_SIMPLE);
            osdTextType.setDocumentation(generateTypeDocumentation(SchemaTypeName.OSD_TEXT));
        }

        try
        {
            // The root type record is created first, and the simple types follow in the order they
            // were set up.
            rootType.createRecord(pCtx);
            stringType.createRecord(pCtx);
            xIntType.createRecord(pCtx);
            xBooleanType.createRecord(pCtx);
            xDecimalType.createRecord(pCtx);
            xDateTimeType.createRecord(pCtx);
            xDateType.createRecord(pCtx);
            xTime.createRecord(pCtx);
            xNameType.createRecord(pCtx);
            xAnyUriType.createRecord(pCtx);
            strngHtmlType.createRecord(pCtx);
            osdEmailType.createRecord(pCtx);
            osdPasswordType.createRecord(pCtx);
            osdResourceType.createRecord(pCtx);
            osdLocaleType.createRecord(pCtx);
            osdUDACatalogType.createRecord(pCtx);
            osdUDAType.createRecord(pCtx);
            osdTextType.createRecord(pCtx);
        } catch(OperationException exception)
        {
            throw new EbxRuntimeException(exception);
        }
    }

    /**
     * Creates a single component-library entry. It gets an OSD class, nine ordered parameters, two
     * localized parameters, a name, the root module name and a localized description.
     */
    private void createBuiltInRules(DmpModel model,ProcedureContext pCtx)
    {
        DmpComponentLibrary startWorkflow = DmpFactory.newBOAndRuleForCreate(model,pCtx);

        RuleConfigurationBean startWorkflowProperties = new RuleConfigurationBean();
        {
            startWorkflowProperties.setOsdClass(encodedStrings[10]);
            // Parameters are stored in list order, so changing the order of the adds changes the
            // stored configuration.
            List<String> parameters = new ArrayList<String>();
            parameters.add(encodedStrings[9]);
            parameters.add(encodedStrings[13]);
            parameters.add(encodedStrings[3]);
            parameters.add(encodedStrings[5]);
            parameters.add(encodedStrings[4]);
            parameters.add(encodedStrings[7]);
            parameters.add(encodedStrings[11]);
            parameters.add(encodedStrings[6]);
            parameters.add(encodedStrings[14]);
            startWorkflowProperties.setParameters(parameters);
            List<String> localizedParameters = new ArrayList<String>();
            localizedParameters.add(encodedStrings[8]);
            localizedParameters.add(encodedStrings[2]);
            startWorkflowProperties.setLocalizedParameters(localizedParameters);
            // The configuration bean is attached once it is fully populated.
            startWorkflow.setConfiguration(startWorkflowProperties);
        }
        startWorkflow.setName(encodedStrings[12]);
        // The entry is placed under the repository's root module name, not under the new
        // instance's own module.
        startWorkflow.setModuleName(ModuleName.ROOT_NAME.getStringName());
        Label docu = new Label();
        // The description comes from the start-workflow label in DMAMessages, set for each EBX
        // locale.
        docu.setLocalizedDocumentationsForEBXLocales(DMAMessages.get_Dma_Trigger_StartWorkflow_Label());
        startWorkflow.setDescription(docu);
        try
        {
            startWorkflow.createRecord(pCtx);
        } catch(OperationException exception)
        {
            throw new EbxRuntimeException(exception);
        }
    }

    private LabelDescription generateTypeDocumentation(SchemaTypeName name)
    {
        // Only the type's built-in label is used. A null label means no documentation can be
        // built, so the name plus a suffix string goes into an IllegalArgumentException.
        UserMessage label = name.getBuiltInTypeLabel();
        if(label == null)
        {
            throw new IllegalArgumentException(name + encodedStrings[0]);
        }
        LabelDescription docu = new LabelDescription();
       {
           // The second argument is passed as null, so only the label text from the first argument
           // is supplied.
           docu.setLocalizedDocumentationsForEBXLocales(label,null);
       }
        return docu;
    }

    @Override
    public void setup(TriggerSetupContext context)
    {
    }


    /**
     * Built once during class initialization, with each element passed through prepareChars and
     * then decodeString. It has 33 entries, indexes 0 to 32. Callers read fixed indexes, so
     * inserting or reordering entries changes which text each setter receives.
     */
    private static final String[] encodedStrings =
        new String[]
        { decodeString(prepareChars("")),
                decodeString(prepareChars("")), decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")), decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")),
                decodeString(prepareChars("")) };

    private static char[] prepareChars(String string)
    {
        // The array from toCharArray is handed to decodeString, which changes it in place.
        char chars[] = string.toCharArray();
        // Only arrays shorter than two get this extra step. A one-char entry ends up XORed with 34
        // here and with 99 at index 0 in decodeString. For example, 'A' (65) becomes 99 here and
        // then 0.
        if(chars.length < 2)
        {
            chars[0] = (char)(((char)chars[0])^34);
        }
        return(chars);
    }

    // XOR each character with a key cycling over five values
    private static String decodeString(char chars[])
    {
        int count = chars.length;
        int factor = 0;
        char key = 0;
        // Walks each index from 0 up to count minus one, so every char is changed exactly once.
        while(count > factor)
        {
            // The key is picked by index mod 5. For example, index 6 gives 6 % 5 = 1 and key 121,
            // so 'b' (98) becomes 98 ^ 121 = 27.
            switch(factor%5)
            {
                case 0:key = 99;break;
                case 1:key = 121;break;
                case 2:key = 90;break;
                case 3:key = 51;break;
                default:key = 34;
            }
            // XOR with the same key is its own inverse, so running the same pass twice restores
            // the input.
            chars[factor] = (char)(((char)chars[factor])^key);
            factor++;
        }
         // Interning makes equal results share one String instance in the JVM pool.
         return(new String(chars).intern());
    }
}
