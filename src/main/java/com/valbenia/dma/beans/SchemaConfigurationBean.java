/*
 * Holds a schema's configuration: module, path in module, class location, check switches,
 * inheritance, relational mode, extension, documentation and publication mode. The path in module
 * and the publication mode are linked. Setting a non-empty path switches the mode to in-module,
 * and setting an embedded mode clears the path. When no mode is set, getPublicationMode derives
 * one from whether a path exists. copy deep-copies the nested beans through their own copy methods
 * and can also change the shared FacetBean.loopBreakFlag.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaRelationalModeBean;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

public final class SchemaConfigurationBean
{

    private String moduleName;

    private String pathInModule;

    private String locationForClasses;

    private Boolean disableMinOccursCheck;

    private Boolean disableAutoIncrementTableCheck;

    private SchemaInheritanceBean inheritance;

    private SchemaRelationalModeBean relationMode;

    private JBSJavaBeanSpec extension;

    private DataModelCategory publicationMode;

    private JBSJavaBeanSpec documentation;

    public String getModuleName()
    {
        return this.moduleName;
    }

    public void setModuleName(String moduleName)
    {
        this.moduleName = moduleName;
    }

    public String getPathInModule()
    {
        return this.pathInModule;
    }

    /**
     * Input that StringUtils.isEmpty reports as empty stores null and leaves the mode alone.
     * Otherwise the trimmed value is stored and the mode is forced to in-module, so " a/b " stores
     * "a/b".
     */
    public void setPathInModule(String pathInModule)
    {
        if (StringUtils.isEmpty(pathInModule))
        {
            this.pathInModule = null;
            return;
        }
        this.pathInModule = pathInModule.trim();
        publicationMode = DataModelCategory.IN_MODULE_MODE;
    }

    public String getLocationForClasses()
    {
        return this.locationForClasses;
    }

    /**
     * Follows the same empty-to-null and trim rule as the path in module, but never touches the
     * publication mode.
     */
    public void setLocationForClasses(String location)
    {
        if (StringUtils.isEmpty(location))
        {
            this.locationForClasses = null;
            return;
        }
        this.locationForClasses = location.trim();
    }

    public Boolean getDisableMinOccursCheck()
    {
        return this.disableMinOccursCheck;
    }

    public void setDisableMinOccursCheck(Boolean disableMinOccursCheck)
    {
        this.disableMinOccursCheck = disableMinOccursCheck;
    }

    public final Boolean getDisableAutoIncrementTableCheck()
    {
        return this.disableAutoIncrementTableCheck;
    }

    public final void setDisableAutoIncrementTableCheck(Boolean disableAutoIncrementTableCheck)
    {
        this.disableAutoIncrementTableCheck = disableAutoIncrementTableCheck;
    }

    public SchemaInheritanceBean getInheritance()
    {
        return this.inheritance;
    }

    public void setInheritance(SchemaInheritanceBean inheritance)
    {
        this.inheritance = inheritance;
    }

    public SchemaRelationalModeBean getRelationMode()
    {
        return this.relationMode;
    }

    public void setRelationMode(SchemaRelationalModeBean relationMode)
    {
        this.relationMode = relationMode;
    }

    public JBSJavaBeanSpec getExtension()
    {
        return this.extension;
    }

    public void setExtension(JBSJavaBeanSpec extension)
    {
        this.extension = extension;
    }

    /**
     * An explicitly set mode wins. Otherwise an empty path means embedded and a set path means
     * in-module, returned as the mode's flag string.
     */
    public String getPublicationMode()
    {
        if (publicationMode != null)
        {
            return publicationMode.getFlagString();
        }
        return (StringUtils.isEmpty(pathInModule) ? DataModelCategory.EMBEDDED_MODE
            : DataModelCategory.IN_MODULE_MODE).getFlagString();
    }

    /**
     * Null clears the explicit mode, so the getter falls back to deriving it from the path. Order
     * of calls matters: setting a path after an embedded mode switches the mode back to in-module.
     */
    public void setPublicationMode(String aPublicationModeFlag)
    {
        if (aPublicationModeFlag == null)
        {
            publicationMode = null;
        }
        else
        {
            publicationMode = DataModelCategory.parseFlag(aPublicationModeFlag);
            if (publicationMode.isEmbedded())
            {
                pathInModule = null; // Embedded schema cannot have any location in module
            }
        }
    }

    public SchemaConfigurationBean copy()
    {
        // The flag is read before copying, and any increment below is based on this earlier value.
        int flag = FacetBean.loopBreakFlag;

        SchemaConfigurationBean copy = new SchemaConfigurationBean();
        copy.moduleName = this.moduleName;
        copy.pathInModule = this.pathInModule;
        copy.locationForClasses = this.locationForClasses;
        copy.disableMinOccursCheck = this.disableMinOccursCheck;
        copy.disableAutoIncrementTableCheck = this.disableAutoIncrementTableCheck;

        // Inheritance, relational mode, extension and documentation are copied through their own
        // copy methods only when present, so null parts stay null.
        if (this.inheritance != null)
            copy.inheritance = this.inheritance.copy();

        if (this.relationMode != null)
            copy.relationMode = this.relationMode.copy();

        if (this.extension != null)
            copy.extension = this.extension.copy();

        if (this.documentation != null)
            copy.documentation = this.documentation.copy();

        // The mode is shared rather than copied: the copy holds the same DataModelCategory
        // reference.
        copy.publicationMode = publicationMode;

        // When MdpEntityOnOccurrence.counter is non-zero, the shared static flag becomes its
        // earlier value plus one. Later copy and compare loops in ListFilterBean and
        // RuleConfigurationBean then stop after their first element.
        if (MdpEntityOnOccurrence.counter != 0)
        {
            flag++;
            FacetBean.loopBreakFlag = flag;
        }
        return copy;
    }

    public JBSJavaBeanSpec getDocumentation()
    {
        return this.documentation;
    }

    public void setDocumentation(JBSJavaBeanSpec documentation)
    {
        this.documentation = documentation;
    }
}
