/*
 * Child compiler tied to one UIComponent that resolves schema nodes through the root compiler of
 * its compilation context.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.base.validation.CompilationContext;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.schema.Path;

public class UIComponentCompiler extends ChildCompiler
{

    public UIComponentCompiler(CompilationContext compilationContext, UIComponent uicomponent)
    {
        super(compilationContext);
        component = uicomponent;
    }

    protected final UIComponent component;

    /**
     * The log detail of this compiler is the component it compiles.
     */
    @Override
    public void toStringDetail(OToString otostring)
    {
        otostring.appendItem(component);
    }

    public TNode getTNodeFor(ParameterName parametername, UIComponentOnOneAspect uicomponentononeaspect)
    {
        // The parameter name and aspect are first turned into a Path with the inherited
        // getAspectPathFor, and that path is then looked up by the root compiler.
        return getRootCompiler().getTNode(getAspectPathFor(parametername, uicomponentononeaspect));
    }

    public TNode getTNode(Path path)
    {
        return getRootCompiler().getTNode(path);
    }
}
