/*
 * Child compilation context bound to one resource: it reports that resource as the current one,
 * and through setupResource the resource registers this compiler's locale and I18n setup. Its
 * toString detail is the resource itself.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;

public class OResourceCompiler extends ChildCompiler {

	protected final OResource resource;

	public OResourceCompiler(CompilationContext parent, OResource resource) {
		super(parent);
		this.resource = resource;
	}

	@Override
	public OResource getCurrentResource() {
		return this.resource;
	}

	public void setupResource() throws OCompilationError {
		this.resource.setupCompiler(this);
	}

	@Override
	public void toStringDetail(OToString toStringContext) {
		toStringContext.appendItem(this.resource);
	}
}
