/*
 * An immutable reference to one documentation page, optionally with an anchor inside it. The
 * constructor derives the sub class used for grouping and getName derives the constant name.
 * Equality, hashing and toString depend only on path and anchor.
 */
package com.valbenia.doc.link;

import com.valbenia.persistence.MdpEntityOnOccurrence;

final class DocLinkRef
{
  private final String pathInDoc;
  private final String anchorName;
  private final String subClass;
  
  protected DocLinkRef(String pathInDoc, String anchorName)
  {
    this.pathInDoc = pathInDoc;
    this.anchorName = anchorName;
    
    // pathInDoc must contain '/', or substring(0, -1) throws. For example, guide/intro/start.html
    // gives sub class GUIDE.
    this.subClass = extractSubClassName(this.pathInDoc);
  }
  
  private String extractSubClassName(String path)
  {
    return path.substring(0, path.indexOf('/')).replace('/', '_').toUpperCase();
  }
  
  @Override
  public int hashCode()
  {
    boolean flag = DocLinkClassGenerator.enabledFlag;
    int i = 1;
    
    // Uses the same two fields as equals. subClass is left out because it follows from pathInDoc.
    i = 31 * i + (this.anchorName == null ? 0 : this.anchorName.hashCode());
    
    i = 31 * i + (this.pathInDoc == null ? 0 : this.pathInDoc.hashCode());
    if (MdpEntityOnOccurrence.counter != 0) DocLinkClassGenerator.enabledFlag = (!flag);
    return i;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    DocLinkRef other = (DocLinkRef)obj;
    if (this.anchorName == null) {
      if (other.anchorName != null)
        return false;
    }
    else if (!this.anchorName.equals(other.anchorName)) {
      return false;
    }
    
    if (this.pathInDoc == null) {
      if (other.pathInDoc != null)
        return false;
    }
    else if (!this.pathInDoc.equals(other.pathInDoc)) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public String toString()
  {
    return this.anchorName != null ? this.pathInDoc + "#" + this.anchorName : this.pathInDoc;
  }
  
  public String getPathInDoc()
  {
    return this.pathInDoc;
  }
  
  public String getAnchorName()
  {
    return this.anchorName;
  }
  
  public String getName() {
    // Drops the first folder and the extension and joins the rest with underscores. The path needs
    // a '.' after the first '/' (char code 47). For example, guide/intro/start.html with anchor
    // step.one becomes INTRO_START_STEP_ONE.
    String name = this.pathInDoc.substring(this.pathInDoc.indexOf(47) + 1, this.pathInDoc.lastIndexOf(".")).replace('/', '_');
    if (this.anchorName != null)
    {
      name = name + "_" + this.anchorName.replace('.', '_');
    }
    return name.toUpperCase();
  }
  
  public String getSubClass() {
    return this.subClass;
  }
}
