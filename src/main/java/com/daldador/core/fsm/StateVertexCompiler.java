/*
 * Base for compilers that work on one state vertex. Either constructor passes the parent upward
 * and keeps the vertex, which subclasses hand on to their child compilers.
 */
package com.daldador.core.fsm;

class StateVertexCompiler extends FSMElementCompiler
{
public StateVertexCompiler(FSMCompiler parent, StateVertex _vertex)
{
  super(parent);
  vertex=_vertex;
}

public StateVertexCompiler(FSMElementCompiler parent, StateVertex _vertex)
{
  super(parent);
  vertex = _vertex;
}
protected final StateVertex vertex;

}
