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
    super(node,parentHandler,parentHandler.getXmlContentHandler());
    this.value=node.createNewOccurrence();
  }

  @Override
  public ElementHandler endChild(String uri,String startTag,String endTag)
  {
    ElementHandler listHandler=getParentHandler();
    listHandler.setValue(this.value,getPath());
    return listHandler;
  }

  @Override
  public ElementHandler startChild(String uri,String startTag,Attributes attributes)
  {
    AspectKey name=AspectKey.forName(startTag);
    TNodeChild child=getPath().getTNodeOrNull(name);
    if (child==null)
    {
      return new UnknownElementHandler(this);      
    }
    return getXmlContentHandler().createChildHandler(child,uri,startTag,attributes,this);
  }

  @Override
  public void setValue(Object value,TNode valueLocation)
  {
	if (!valueLocation.isAdaptationWrite())
	{
		return;
	}
    valueLocation.executeWrite(value,this.value);
  }


}
