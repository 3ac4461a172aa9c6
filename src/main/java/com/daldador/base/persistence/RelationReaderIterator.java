/*
 * Walks the child elements of one relation element by position and turns each one into an object
 * through the reader's readObject. The child list and its size are captured at construction.
 */
package com.daldador.base.persistence;

import com.daldador.org.jdom.Element;

import java.util.List;

/**
 * Used to iterate the relations of the type 0 to n.
 */
public class RelationReaderIterator
{

  protected List children;
  protected int  index;
  protected int  count;
  /**
   *  Reader
   */
  protected PersistenceReader    reader;

  public RelationReaderIterator(Element rel, com.daldador.base.persistence.PersistenceReader reader)
  {
    this.reader = reader;
    this.children = rel.getChildren();
    this.index = 0;
    this.count = this.children.size();
  }

  public boolean hasNext()
  {
    return this.index < this.count;
  }

  public Object next() throws LoadingException
  {
     // Calling next after hasNext returns false makes the list lookup throw.
     final Element el = (Element)this.children.get(this.index);
     this.index++;
     return this.reader.readObject(el);
  }

}
