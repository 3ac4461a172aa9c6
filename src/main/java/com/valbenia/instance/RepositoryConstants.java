package com.valbenia.instance;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.daldador.adaptation.RtaSchemaBuilder_V4;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder_AccessRights;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaOnBuilderName;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.models.publication.DmvHomeSpec;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

public final class RepositoryConstants {

    public static boolean isD3MasterSchema(SchemaName name) {
        return D3HomeSpecForConfiguration.MASTER_SCHEMA_NAME.equals(name);
    }

    public static boolean isD3Reference(HomeKey key) {
        return D3HomeSpecForSlaveReference.BRANCH.equals(key);
    }

    public static boolean isD3SlaveSchema(SchemaName name) {
        return D3HomeSpecForConfiguration.SLAVE_SCHEMA_NAME.equals(name);
    }

    public static boolean isDataSpacesBranch(HomeKey key) {
        return RtaDataSpacesHomeSpec.BRANCH.equals(key);
    }

    public static boolean isDataSpacesAdaptationRef(AdaptationName name) {
        return RtaDataSpacesHomeSpec.INSTANCE.equals(name);
    }

    public static boolean isDataLineageBranch(HomeKey key) {
        return DataLineageHomeSpec.BRANCH.equals(key);
    }

    public static boolean isDirectoryBranch(HomeKey key) {
        return DirectoryDefaultHomeSpec.BRANCH.equals(key);
    }

    public static boolean isDMABranch(HomeKey key) {
        return DmaHomeSpec.BRANCH.equals(key);
    }

    public static boolean isDMASchema(SchemaName name) {
        return DmaHomeSpec.SCHEMA_NAME.equals(name);
    }

    public static boolean isDataModelsPublicationsBranch(HomeKey key) {
        return DmvHomeSpec.BRANCH.equals(key);
    }

    public static boolean isHistoryBranch(HomeKey key) {
        return HvmHomeSpec.BRANCH.equals(key);
    }

    /**
     * Test if an {@link com.daldador.adaptation.Adaptation} is the history instance of the history branch.
     * @param adaptation the {@link com.daldador.adaptation.Adaptation} to test, must not be <code>null</code>.
     * @return <code>true</code> if this adaptation stores generated history, otherwise <code>false</code>.
     */
    public static boolean isHistoryAdaptation(Adaptation adaptation) {
        return isHistoryBranch(adaptation.getHome().getKey()) && HvmHomeSpec.INSTANCE.equals(adaptation.getAdaptationName());
    }

    /**
     * Test if an adaptation reference is the history instance reference.
     * @return <code>true</code> if this reference designates the history instance, otherwise <code>false</code>.
     * @see #isHistoryAdaptation(Adaptation)
     */
    public static boolean isHistoryAdaptation(AdaptationReference reference) {
        return HvmHomeSpec.INSTANCE.equals(reference);
    }

    public static boolean isV4TechnicalInstanceToBeHidden(Adaptation adaptationOrNull) {
        if (adaptationOrNull == null) {
            return false;
        }
        
        if (adaptationOrNull.isTableOccurrence()) {
            return false;
        }
        
        final AdaptationHome home = adaptationOrNull.getHome();
        if (home.isBranch()) {
            return false;
        }
        
        if (HomeSpecs.SINGLETON.isReservedBranch(home.getParent().getKey())) {
            return false;
        }
        
        final AdaptationReference adaptationName = (AdaptationReference)adaptationOrNull.getAdaptationName();
        if (adaptationName.equals(DirectoryDefaultHomeSpec.INSTANCE) ||
            adaptationName.equals(UserPreferencesHomeSpec.INSTANCE) ||
            adaptationName.equals(ManagerHomeSpec.INSTANCE_V4) ||
            adaptationName.equals(RtaDataSpacesHomeSpec.INSTANCE_V4)) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isManagerBranch(HomeKey key) {
        return ManagerHomeSpec.BRANCH.equals(key);
    }

    public static boolean isPreferencesBranch(HomeKey key) {
        return UserPreferencesHomeSpec.BRANCH.equals(key);
    }

    
    public static boolean isSchemaToCompileInOneShot(Schema schema) {
        SchemaName schemaName = schema.getSchemaName();
        
        if (HvmHomeSpec.SCHEMA_NAME.equals(schemaName)) {
            return false;
        }
        
        if (isInstanceHeaderSchema(schemaName)) {
            return true;
        }
        
        if (isInstanceAccessRightsSchema(schemaName)) {
            return true;
        }
        
        SchemaExtensionsForAdvancedIntegration extensionsForBuiltInDataModel = schema.getExtensionsForBuiltInDataModel();
        if (extensionsForBuiltInDataModel != null && extensionsForBuiltInDataModel.isSchemaToCompileInOneShot()) {
            return true;
        }
        
        if (isPreferencesOrDataSpacesSchema(schemaName)) {
            return true;
        }
        
        return false;
    }
    
    
    private static boolean isPreferencesOrDataSpacesSchema(SchemaLocation schemaName) {
        if (UserPreferencesHomeSpec.SCHEMA_NAME_1_0.equals(schemaName)) {
            return true;
        }
        if (RtaDataSpacesHomeSpec.SCHEMA_NAME_V4.equals(schemaName)) {
            return true;
        }
        return false;
        
    }

    /**
     * Test if the schema location is an instance header schema.
     * <p>
     * Test if the location is built by a schema builder of type
     * <code>SchemaBuilder_Header</code>.
     * @param location the schema location to test.
     * @return <code>true</code> if it is an instance header schema location,
     *         otherwise <code>false</code>.
     */
    public static boolean isInstanceHeaderSchema(SchemaLocation location) {
        if (!SchemaOnBuilderName.class.isInstance(location)) {
            return false;
        }
        return ((SchemaOnBuilderName) location).getSchemaBuilder() instanceof SchemaBuilder_Header;
    }

    /**
     * Test if the schema location is an instance access rights schema.
     * <p>
     * Test if the location is built by a schema builder of type
     * <code>SchemaBuilder_AccessRights</code>.
     * @param location the schema location to test.
     * @return <code>true</code> if it is an instance access rights schema location,
     *         otherwise <code>false</code>.
     */
    public static boolean isInstanceAccessRightsSchema(SchemaLocation location) {
        if (!SchemaOnBuilderName.class.isInstance(location)) {
            return false;
        }
        return ((SchemaOnBuilderName) location).getSchemaBuilder() instanceof SchemaBuilder_AccessRights;
    }

    /**
     * Test if the schema location is a V4 repository schema.
     * <p>
     * Test if the location is built by a schema builder of type
     * <code>com.daldador.adaptation.RtaSchemaBuilder_V4</code>.
     * @param location the schema location to test.
     * @return <code>true</code> if it is a V4 repository schema location,
     * 			otherwise <code>false</code>.
     */
    public static boolean isV4RepositorySchema(SchemaLocation location) {
        if (!SchemaOnBuilderName.class.isInstance(location)) {
            return false;
        }
        SchemaOnBuilderName sobn = (SchemaOnBuilderName) location;
        return RtaSchemaBuilder_V4.class.isInstance(sobn.getSchemaBuilder());
    }

    public static boolean isWorkflowConfigurationSchema(SchemaName name) {
        return WorkflowDefinitionsHomeSpec.CONFIGURATIONS_SCHEMA_NAME.equals(name);
    }

    public static boolean isWorkflowDefinitionBranch(HomeKey key) {
        return WorkflowDefinitionsHomeSpec.BRANCH.equals(key);
    }

    public static boolean isWorkflowDefinitionHome(AdaptationHome home) {
        if (home == null) {
            return false;
        }
        if (isWorkflowDefinitionBranch(home.getKey())) {
            return true;
        }
        return isWorkflowDefinitionHome(home.getParent());
    }

    public static boolean isWorkflowDefinitionSchema(SchemaName name) {
        return WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME.equals(name);
    }

    public static boolean isWorkflowExecutionSchema(SchemaName name) {
        return WorkflowExecutionsHomeSpec.SCHEMA_NAME.equals(name);
    }

    public static final class _SDG {

        public static final AdaptationReference SDG_PORTAL = AdaptationReference.forPersistentName(decodeString(prepareChars("")));
        
        private static char[] prepareChars(final String pstr) {
            final char[] res = pstr.toCharArray();
            if (res.length < 2)
                res[0] ^= 0x8;
            return res;
        }

        private static String decodeString(final char[] pres) {
            final int len = pres.length;
            // NOTE: this string is encoded during obfuscation
            for (int i = 0; i < len; ++i) {
                char prevC = pres[i];
                switch (i % 5) {
                    case 0:
                        prevC ^= 0x6e;
                        break;
                    case 1:
                        prevC ^= 0x65;
                        break;
                    case 2:
                        prevC ^= 0x11;
                        break;
                    case 3:
                        prevC ^= 0x2a;
                        break;
                    default:
                        prevC ^= 0x8;
                        break;
                }
                pres[i] = prevC;
            }
            return new String(pres).intern();
        }
    }
}
