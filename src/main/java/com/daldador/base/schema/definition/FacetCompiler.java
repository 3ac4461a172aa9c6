/*
 * A type compiler bound to one facet. It is built under a parent compiler, reuses that compiler's
 * root type, keeps the facet, and returns it from getFacet and in the string detail.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

public final class FacetCompiler extends TypeCompiler
{
  protected final Facet facet;
  
  public FacetCompiler(TypeCompiler parentCompiler,Type parentType, Facet parenShareTerminaltFacet)
  {    
    // The boolean given to TypeCompiler is always true for facet compilers.
    super(parentCompiler,true,parentCompiler.rootType,parentType);
    this.facet=parenShareTerminaltFacet;
  }
  
  @Override
  protected final Facet getFacet()
  {
    return this.facet;
  }
  
  @Override
  public final void toStringDetail(OToString to)
  {
    to.appendItem(this.facet);
  }
 
}
