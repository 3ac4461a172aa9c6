/*
 * Answers form-rendering questions by delegating everything to the UIBuilder it wraps. Locale,
 * request parameters, display policy and manager context come from the builder directly. Values,
 * schema nodes and paths come from the current value wrapper of the builder's validation context.
 * That wrapper is looked up again on every call, so answers follow whatever record the builder
 * holds at that moment. Paths passed in are relative to the table node and are resolved against
 * that wrapper.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;

import java.util.Locale;

/**
 * A request context for use when displaying data in an HTML form.
 */
public final class UIFormRequestContextImpl implements UIFormRequestContext
{

    private final UIBuilder builder;

    public UIFormRequestContextImpl(UIFormComponent rendererPane, UIBuilder builder)
    {
        this.builder = builder;
    }
    
    public UIBuilder getBuilder()
    {
        return this.builder;
    }

    /**
     * Returns the wrapper used to access to the current values in the whole object.
     */
    private ValueWrapper getCurrentValueWrapper()
    {
        // Fetched on each call rather than cached, so it always reflects the builder's current
        // validation context.
        return this.getValidationContext().getCurrentWrapper();
    }
    
    @Override
    public String getWebNameFor(String relationshipName)
    {
        return ParameterName.forName(relationshipName).getName();
    }
    
    @Override
    public String getWebNameForPath(Path path)
    {
        return toParameterName(path).getName();
    }
    
    private ParameterName toParameterName(Path path)
    {
        // The caller's path is relative to the table node, so it is first resolved through the
        // current wrapper into a path within the whole adaptation before a parameter name is
        // derived from it.
        Path pathInAdaptation = this.getCurrentValueWrapper().resolveWith(path);
        return resolveParameterName(pathInAdaptation);
    }

    @SuppressWarnings("deprecation")
    private ParameterName resolveParameterName(Path finalAdaptationPath)
    {
        // Check if the parameter being asked for is an extension.
        // If so, get the appropriate parameter name for this extension.

        if (TypedExtensionsHelper.isExtensionPath(finalAdaptationPath))
        {
            return TypedExtensionsHelper.getParameterName(finalAdaptationPath);
        }
        else if (_PathServices.isCfNode(finalAdaptationPath)) {
            // For a Cf node the Cf key is stripped, so the web name is built from the path without
            // that key.
            finalAdaptationPath = _PathServices.getPathWithoutCfKey(finalAdaptationPath);
        }

        // Return an object ParameterName that holds the name of the requested parameter.
        
        return ParameterName.forPath(finalAdaptationPath);
    }
    

    /**
     * Returns the validation context of the builder.
     */
    private ValidationContext getValidationContext()
    {
        return this.builder.getValidationContext();
    }
    
    /**
     * Creates a validation context on the value wrapper at the given path.
     */
    private final ValidationContext createValidationContext(Path childPath) 
    {
        // Each call builds a new ValidationContext over the wrapper at the child path, sharing the
        // builder and its repository. Callers get a fresh context per path rather than a shared
        // one.
        ValueWrapper wrapperAtPath = 
            this.getCurrentValueWrapper().getWrapperAtPath (childPath);
        
        ValidationContext res = 
            new ValidationContext(this.builder, wrapperAtPath, builder.getRepository());

        return res;
    }

    public Locale getLocale()
    {
        return builder.getLocale();
    }
    public Session getSession()
    {
        return getValidationContext().getManagerContext().getSession();
    }
    
    public HierarchyNode getHierarchyNode()
    {
        return getValidationContext().getManagerContext().getSelectedHierarchyNode();
    }

    @Override
    public String displayOccurrence(Object currentOccurrence, SchemaNode node, boolean switchUserLocale)
    {
        // The flag is passed to the display policy together with this builder's validation
        // context, which the policy uses as the context for the current path.
        return this.builder.getDisplayPolicy().displayOccurrenceWithCurrentPathBeingSetOnContext(node, currentOccurrence, switchUserLocale, this.getValidationContext());
    }
    
    @Override
    public Object getValue(Path schemaNodePath)
    {
        // Reads the value with all pending updates applied, using the tolerant variant of the
        // read.
        return getCurrentValueWrapper().getWrapperAtPath(schemaNodePath).getValueWithAllUpdates_tolerant();
    }

    @Override
    public SchemaNode getTableNode()
    {
        return getCurrentValueWrapper().getTNode();
    }

    public Path getPathInAdaptation()
    {
        // Drops the first step of the wrapper's path, the root, leaving a path inside the
        // adaptation.
        return getCurrentValueWrapper().getPath().getSubPath(1);  // Removes the root step
    }

    public Path getPathForListOccurrence(int index)
    {
        // Appends the occurrence index to the wrapper's full path, root step included.
        return getCurrentValueWrapper().getPath().addIndex(index);
    }

    @Override
    public SchemaNode getNode(Path schemaNodePath)
    {
        // The node is looked up from the table node, so the path must be relative to it.
        return getTableNode().getNode(schemaNodePath);
    }

    protected TNode getTableTNode()
    {
        return (TNode) getTableNode();
    }

    @Override
    public ValueContextForInputValidation getValueContext(Path schemaNodePath)
    {
        return this.createValidationContext(schemaNodePath);
    }

    @Override
    public String getOptionalRequestParameterValue(String name)
    {
        return builder.getOptionalRequestParameterValue(name);
    }

    @Override
    public String[] getOptionalRequestParameterValues(String name)
    {
        return builder.getOptionalRequestParameterValues(name);
    }
    
    @Override
    public final boolean isCreatingRecord()
    {
    	// Both record-mode flags come from the record content holder of the builder's manager
    	// context.
    	return this.builder.getManagerContext().getRecordContentHolder().isForCreate();
	}

    @Override
    public final boolean isDuplicatingRecord()
    {
    	return this.builder.getManagerContext().getRecordContentHolder().isForDuplicate();
	}

	@Override
	public Adaptation getCurrentDataSet() {
		return this.builder.getManagerContext().getCurrentAdaptation();
	}
}
