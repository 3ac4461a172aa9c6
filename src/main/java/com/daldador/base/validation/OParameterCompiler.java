/*
 * Child compilation context that compiles one parameter and describes itself by that parameter.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.OParameter;

public class OParameterCompiler extends ChildCompiler{
	protected final OParameter parameter;

    public OParameterCompiler(CompilationContext parent, OParameter	parameter){
    	super(parent);
    	this.parameter=parameter;
    }
    
    @Override
	public void toStringDetail(final OToString string){
    	string.appendItem(this.parameter);
    }
}
