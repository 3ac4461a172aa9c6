/*
 * Gathers where a generated schema goes: owner profile, module name and path, path in module, file
 * name, target instance and branch, and the instance label. A temporary file name and path are
 * used to build a second schema name. The target file and the temporary file are both resolved
 * through SchemaName.getSchemaName with the same module name, then getFileOrNull. This means
 * setTmpFileName and setTmpPathInModule must be called before getTmpSchemaName or getTmpFile. The
 * static helpers build a schema file name from an adaptation name plus the class's suffix
 * constant.
 */
package com.valbenia.dma.beans;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaVirtualName;
import com.daldador.base.text.UserMessage;
import com.valbenia.addon.utils.AddonI18nUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

import java.io.File;

/**
 * A Bean that encapsulates schema generation information.
 */
public final class SchemaGenerationInformationBean
{

    private Profile ownerBranch;

    private String moduleName;

    private String modulePath;

    private String pathInModule;

    private String instanceName;

    private String targetBranch;

    private String fileName;

    private UserMessage instanceLabel;

    private final static String schemaFileSuffix = decodeChars(prepareChars(""));

    private SchemaVirtualName tmpVirtualSchema;

    private String tmpFileName;

    private String tmpPathInModule;

    public Profile getOwnerBranch()
    {
        return ownerBranch;
    }

    public void setOwnerBranch(Profile profile)
    {
        ownerBranch = profile;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String string)
    {
        fileName = string;
    }

    public UserMessage getInstanceLabel()
    {
        return instanceLabel;
    }

    public void setInstanceLabel(UserMessage umsg)
    {
        instanceLabel = umsg;
    }

    public String getModuleName()
    {
        return this.moduleName;
    }

    public String getModulePath()
    {
        return this.modulePath;
    }

    public String getPathInModule()
    {
        return this.pathInModule;
    }

    public void setModuleName(String string)
    {
        this.moduleName = string;
    }

    public void setModulePath(String string)
    {
        this.modulePath = string;
    }

    public void setPathInModule(String string)
    {
        this.pathInModule = string;
    }

    public String getInstanceName()
    {
        return instanceName;
    }

    public void setInstanceName(String string)
    {
        instanceName = string;
    }

    public String getTargetBranch()
    {
        return targetBranch;
    }

    public void setTargetBranch(String string)
    {
        targetBranch = string;
    }

    /**
     * True when a file name is set, as judged by StringUtils.isEmpty.
     */
    public boolean isSchemaFile()
    {
        return !StringUtils.isEmpty(fileName);
    }

    /**
     * Appends the class-level suffix constant to the adaptation's string name.
     */
    public static String getSchemaFileNameForAdaptation(AdaptationName adaptationName)
    {
        return adaptationName.getStringName() + schemaFileSuffix;
    }

    /**
     * Returns null only when both a file name and a path in module are non-empty. Otherwise it
     * returns the adaptation-based name. For example, an empty file name with path "p" still gives
     * the adaptation-based name.
     */
    public static String getSchemaFileNameForGeneration(String fileName, String pathInModule,
        Adaptation adaptation)
    {
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(pathInModule))
        {
            return null;
        }

        return SchemaGenerationInformationBean
            .getSchemaFileNameForAdaptation(adaptation.getAdaptationName());
    }

    /**
     * Builds the name from the path in module, module name and file name alone. The other three
     * arguments are passed as null.
     */
    private SchemaName getNewSchemaName()
        throws IllegalArgumentException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        return SchemaName.getSchemaName(null, null, pathInModule, moduleName, fileName, null);
    }

    public File getTargetFile()
        throws OperationException,
            IllegalArgumentException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        return getNewSchemaName().getFileOrNull();
    }

    public void setTmpFileName(String string)
    {
        this.tmpFileName = string;
    }

    public void setTmpPathInModule(String string)
    {
        this.tmpPathInModule = string;
    }

    /**
     * Returns the file of the generated schema in the given repository.
     */
    public File getTargetFile(Repository repository)
        throws OperationException,
            IllegalArgumentException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        // The repository argument is not read, so the result is the same as from getTargetFile().
        return getTargetFile();
    }

    /**
     * Returns the name of the temporary schema, which the generated schema is first written to.
     */
    public SchemaName getTmpSchemaName(Repository repository)
        throws OperationException,
            IllegalArgumentException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        // Uses the temporary path and file name with the same module name as the target. If
        // setTmpFileName was never called, the file name passed here is null.
        return SchemaName.getSchemaName(null, null, tmpPathInModule, moduleName, tmpFileName, null);
    }

    /**
     * Returns the temporary file the schema is first written to, beside the target file.
     */
    public File getTmpFile(Repository repository)
        throws OperationException,
            IllegalArgumentException,
            ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        // Resolved like getTargetFile but from the temporary name. The repository is only handed
        // on to getTmpSchemaName, which does not read it.
        return getTmpSchemaName(repository).getFileOrNull();
    }

    // Virtual schema
    public final SchemaVirtualName getTmpVirtualSchema()
    {
        return tmpVirtualSchema;
    }

    public final void setTmpVirtualSchema(SchemaVirtualName tmpVirtualSchema)
    {
        this.tmpVirtualSchema = tmpVirtualSchema;
    }

    /**
     * Returns false when no module name is set or when the named module is not an add-on. Only an
     * add-on module defers to AddonI18nUtils.isI18nExtendable. An empty module name returns false
     * before ModuleName.forString is ever called.
     */
    public boolean isAddOnSchemaI18nExtendable()
    {
        if (StringUtils.isEmpty(getModuleName()))
        {
            return false;
        }
        ModuleName targetModuleName = ModuleName.forString(getModuleName());
        return targetModuleName.isAddonModule()
            ? AddonI18nUtils.isI18nExtendable(targetModuleName)
            : false;
    }

    // First step of decoding the obfuscated constant above
    private static char[] prepareChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    // Second step: XOR each char with a key cycling over five values
    private static String decodeChars(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
