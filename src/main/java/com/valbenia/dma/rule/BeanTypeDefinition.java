/*
 * Keeps a fixed registry of bean types, each pairing a Java class or interface with a localized
 * label. Every constant registers itself from the private constructor into a map keyed by class
 * name and into an ordered class list, so both collections must exist before the first constant is
 * built, which their field order ensures. Once all constants exist, a static block copies every
 * registered class name into a cached list. getBestMatchingType walks the ordered list and returns
 * the first type assignable from a given class, falling back to the generic bean type, while
 * forClassName and the identity-based is... checks let callers tell types apart.
 */
package com.valbenia.dma.rule;

import com.daldador.base.schema.instance.GenericComplexObject;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintNomenclature;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.service.NodeDataTransformer;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.form.UIForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Known bean types, used to detect the type of a bean class
 */
public final class BeanTypeDefinition
    {
    /**
     * Class or interface this type stands for; its fully qualified name is the key under which the
     * instance is registered in DEFINITIONS.
     */
    private final Class clazz;
    /**
     * Localized text shown to users in place of the raw class name, for example by
     * BeanTypeEnumeration.
     */
    private final UserMessage label;

    /*
     * Map of all the definitions
     */
    private final static Map DEFINITIONS = new HashMap();

    /*
     * List of all the classes (for best matching)
     */
    private final static List ALL_CLASSES = new ArrayList();

    /**
     * Declaration order is matching order: getBestMatchingType returns the first entry whose class
     * is assignable from the tested class, so a class assignable to several registered ones gets
     * the earliest. A more specific type must be declared before any registered type it extends,
     * and a new constant must come after DEFINITIONS and ALL_CLASSES, since those are still null
     * until their own initializers have run.
     */
    public final static BeanTypeDefinition SchemaDocumentation_TYPE = new BeanTypeDefinition(
            SchemaDocumentation.class,
            DMAMessages.get_Dma_BeanType_SchemaDocumentation());

    public final static BeanTypeDefinition SchemaExtensions_TYPE    = new BeanTypeDefinition(
            SchemaExtensions.class,
            DMAMessages.get_Dma_BeanType_SchemaExtensions());

    public final static BeanTypeDefinition UIBeanEditor_TYPE        = new BeanTypeDefinition(
            UIBeanEditor.class,
            DMAMessages.get_Dma_BeanType_UIBeanEditor());

    public final static BeanTypeDefinition UIAJAXCOMPONENT_TYPE     = new BeanTypeDefinition(
            UIAjaxComponent.class,
            DMAMessages.get_Dma_BeanType_UIAjaxComponent());

    public final static BeanTypeDefinition ValueFunction_TYPE       = new BeanTypeDefinition(
            ValueFunction.class,
            DMAMessages.get_Dma_BeanType_ValueFunction());

    public final static BeanTypeDefinition TableTrigger_TYPE        = new BeanTypeDefinition(
            TableTrigger.class,
            DMAMessages.get_Dma_BeanType_TableTrigger());

    public final static BeanTypeDefinition InstanceTrigger_TYPE     = new BeanTypeDefinition(
            InstanceTrigger.class,
            DMAMessages.get_Dma_BeanType_InstanceTrigger());

    public final static BeanTypeDefinition UITableFilter_TYPE       = new BeanTypeDefinition(
            UITableFilter.class,
            DMAMessages.get_Dma_BeanType_UITableFilter());

    public final static BeanTypeDefinition ConstraintEnumeration_TYPE   = new BeanTypeDefinition(
            ConstraintEnumeration.class,
            DMAMessages.get_Dma_BeanType_ConstraintEnumeration());

    public final static BeanTypeDefinition ConstraintNomenclature_TYPE  = new BeanTypeDefinition(
            ConstraintNomenclature.class,
            DMAMessages.get_Dma_BeanType_ConstraintNomenclature());

    public final static BeanTypeDefinition ConstraintOnTable_TYPE   = new BeanTypeDefinition(
            ConstraintOnTable.class,
            DMAMessages.get_Dma_BeanType_ConstraintOnTable());

    /**
     * Declared after ConstraintEnumeration, ConstraintNomenclature and ConstraintOnTable, so a
     * class assignable both to one of those and to Constraint resolves to the earlier entry, not
     * to this one.
     */
    public final static BeanTypeDefinition Constraint_TYPE      = new BeanTypeDefinition(
            Constraint.class,
            DMAMessages.get_Dma_BeanType_Constraint());

    public final static BeanTypeDefinition UILabelRendererForHierarchy_TYPE = new BeanTypeDefinition(
            UILabelRendererForHierarchy.class,
            DMAMessages.get_Dma_BeanType_UILabelRendererForHierarchy());

    public final static BeanTypeDefinition UILabelRendererForTable_TYPE = new BeanTypeDefinition(
            UILabelRenderer.class,
            DMAMessages.get_Dma_BeanType_UILabelRenderer());

    public final static BeanTypeDefinition ServicePermissionForHierarchy_TYPE = new BeanTypeDefinition(
            ServicePermissionForHierarchy.class,
            DMAMessages.get_Dma_BeanType_ServicePermissionForHierarchy());

    public final static BeanTypeDefinition ServicePermission_TYPE = new BeanTypeDefinition(
            ServicePermission.class,
            DMAMessages.get_Dma_BeanType_ServicePermission());

    public final static BeanTypeDefinition TableRefDisplay_TYPE = new BeanTypeDefinition(
            TableRefDisplay.class,
            DMAMessages.get_Dma_BeanType_TableRefDisplay());

    /**
     * Also the fallback of getBestMatchingType; since it is listed before TableRefFilter,
     * Transform and UIFormLayout, a class assignable to GenericComplexObject and to one of those
     * three resolves to this type.
     */
    public final static BeanTypeDefinition Bean_TYPE = new BeanTypeDefinition(
            GenericComplexObject.class,
            DMAMessages.get_Dma_BeanType_Bean());

    public final static BeanTypeDefinition TableRefFilter_TYPE = new BeanTypeDefinition(
            TableRefFilter.class,
            DMAMessages.get_Dma_BeanType_TableRefFilter());

    public final static BeanTypeDefinition Transform_TYPE = new BeanTypeDefinition(
            NodeDataTransformer.class,
            DMAMessages.get_Dma_BeanType_Transform());

    public static final BeanTypeDefinition UIFormLayout_TYPE = new BeanTypeDefinition(
            UIForm.class, 
            DMAMessages.get_Dma_BeanType_UIFormLayout());

    /*
     * Cache of all the names
     */
    private static List ALL_NAMES = new ArrayList(DEFINITIONS.size());

    /**
     * Runs after all constants because static initializers execute in textual order; moved above
     * them, it would find DEFINITIONS empty. Names come out in HashMap iteration order, not
     * declaration order, one per distinct class name, so the 21 constants give 21 names.
     */
    static
        {
        /*
         * Calculate all the names
         */
        Iterator iter = DEFINITIONS.values().iterator();
        BeanTypeDefinition p;
        while (iter.hasNext())
            {
            p = (BeanTypeDefinition) iter.next();
            ALL_NAMES.add(p.getClassName());
            }
        }


    /*
     * Return the list of Java class names of all the known types
     */
    public static List getAllNames()
        {
        // Returns the shared cached list itself, so a change made by one caller is seen by every
        // later caller, including BeanTypeEnumeration.getValues.
        return ALL_NAMES;
        }

    /*
     * Return the first type whose class is assignable from the given class.
     * If none matches, return Bean_TYPE
     */
    public static BeanTypeDefinition getBestMatchingType(Class c)
        {
        // c must not be null, because Class.isAssignableFrom throws NullPointerException on null.
        // Example: for a class implementing only TableTrigger, the first five entries fail and the
        // sixth matches, giving TableTrigger_TYPE.
        Iterator iter = ALL_CLASSES.iterator();
        Class entry;
        while (iter.hasNext())
            {
            entry = (Class) iter.next();
            if (entry.isAssignableFrom(c))
                {
                // Looks the instance up again by name; this yields the registered entry because
                // each class in ALL_CLASSES was also put into DEFINITIONS under its name.
                return forClassName(entry.getName());
                }
            }
        // Reached only when no registered class or interface is assignable from c, so this method
        // does not return null.
        return Bean_TYPE;
        }


    
    public static BeanTypeDefinition forClassName(String classname)
        {
        // Returns null for any name no constant registered; the match is on the exact fully
        // qualified class name.
        return (BeanTypeDefinition) DEFINITIONS.get(classname);
        }

    private BeanTypeDefinition(Class clazz, UserMessage label)
        {
        this.clazz = clazz;
        this.label = label;
        // Both collections are filled in the declaration order of the constants; a second constant
        // with the same class would replace the first in DEFINITIONS while ALL_CLASSES kept both.
        ALL_CLASSES.add(this.clazz);
        DEFINITIONS.put(getClassName(), this);
        }

    public String getClassName()
        {
        return clazz.getName();
        }

    public Class getClassType()
        {
        return clazz;
        }

    public UserMessage getLabel()
        {
        return label;
        }

    /**
     * Identity comparison is enough because the constructor is private and every instance is one
     * of the static constants.
     */
    public boolean isBean_TYPE()
        {
        return this == Bean_TYPE;
        }

    public boolean isConstraint_TYPE()
        {
        return this == Constraint_TYPE;
        }

    
    public boolean isConstraintEnumeration_TYPE()
        {
        return this == ConstraintEnumeration_TYPE;
        }

    public boolean isConstraintNomenclature_TYPE()
        {
        return this == ConstraintNomenclature_TYPE;
        }

    public boolean isInstanceTrigger_TYPE()
        {
        return this == InstanceTrigger_TYPE;
        }

    public boolean isSchemaExtensions_TYPE()
        {
        return this == SchemaExtensions_TYPE;
        }

    public boolean isSchemaDocumentation_TYPE()
        {
        return this == SchemaDocumentation_TYPE;
        }

    public boolean isServicePermission_TYPE()
        {
        return this == ServicePermission_TYPE;
        }

    public boolean isPermissionForHierarchy_TYPE()
        {
        return this == ServicePermissionForHierarchy_TYPE;
        }

    public boolean isTableTrigger_TYPE()
        {
        return this == TableTrigger_TYPE;
        }

    public boolean isUIBeanEditor_TYPE()
        {
        return this == UIBeanEditor_TYPE;
        }

    public boolean isUIAJAXComponent_TYPE()
        {
        return this == UIAJAXCOMPONENT_TYPE;
        }

    public boolean isUILabelRendererForHierarchy_TYPE()
        {
        return this == UILabelRendererForHierarchy_TYPE;
        }

    public boolean isUILabelRenderer_TYPE()
        {
        return this == UILabelRendererForTable_TYPE;
        }

    public boolean isUITableFilter_TYPE()
        {
        return this == UITableFilter_TYPE;
        }

    public boolean isValueFunction_TYPE()
        {
        return this == ValueFunction_TYPE;
        }

    public boolean isTableRefFilter_TYPE()
        {
        return this == TableRefFilter_TYPE;
        }

    public boolean isTableRefDisplay_Type()
        {
        return this == TableRefDisplay_TYPE;
        }
    
    public boolean isTransform_TYPE()
        {
        return this == Transform_TYPE;
        }

    public boolean isUIFormLayout_TYPE()
        {
        return this == UIFormLayout_TYPE;
        }

 
    }
