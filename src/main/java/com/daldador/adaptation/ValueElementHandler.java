/*
 * Builds a fresh occurrence for its node at construction and lets each known child element write
 * its value into it. When the element ends, the finished occurrence goes to the parent. Child tags
 * the node does not define go to an UnknownElementHandler. Known ones get a handler from the
 * context's createChildHandler, with this handler as their parent.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.AspectKey;

import org.xml.sax.Attributes;

/**
 Handler that builds a new occurrence from its child elements.
 */
final class ValueElementHandler extends ElementHandler
{
  private final Object value;

  public ValueElementHandler(TNode node,ElementHandler parentHandler)
  {
    super(node,parentHandler,parentHandler.getContext());
    this.value=node.createNewOccurrence();
  }

  @Override
  public ElementHandler childForEnd(String uri,String startTag,String endTag)
  {
    ElementHandler listHandler=getParentHandler();
    listHandler.handleValue(this.value,getNode());
    return listHandler;
  }

  @Override
  public ElementHandler childForStart(String uri,String startTag,Attributes attributes)
  {
    AspectKey name=AspectKey.forName(startTag);
    // The start tag is looked up as an aspect key among the node's children; a null result means
    // the schema has no such child.
    TNodeChild child=getNode().getTNodeOrNull(name);
    if (child==null)
    {
      return new UnknownElementHandler(this);      
    }
    return getContext().createChildHandler(child,uri,startTag,attributes,this);
  }

  @Override
  public void handleValue(Object value,TNode valueLocation)
  {
	// Values from nodes not marked for adaptation writes are dropped silently instead of being
	// written into the occurrence.
	if (!valueLocation.isAdaptationWrite())
	{
		return;
	}
    valueLocation.executeWrite(value,this.value);
  }


}
