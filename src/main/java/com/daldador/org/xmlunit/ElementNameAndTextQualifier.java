package com.daldador.org.xmlunit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Uses Element name and Text (if exist) to determine whether Element
 * are comparable.
 * <p>Extends
 * {@link ElementNameQualifier ElementNameQualifier}: if <code>true</code> is
 * returned for the Element names, then the first direct Text child of each
 * Element is compared to qualify the Elements for comparison.</p>
 *
 * @see ElementNameQualifier
 */
public class ElementNameAndTextQualifier extends ElementNameQualifier {
    
  public boolean qualifyForComparison(final Element control,
                                      final Element test) {
    if (super.qualifyForComparison(control, test))
      return similar(extractText(control), extractText(test));
    return false;
  }

  protected boolean similar(final Text control, final Text test) {
    if (control == null)
      return test == null;
    if (test == null)
      return false;
    return control.getNodeValue().equals(test.getNodeValue());
  }

  protected Text extractText(final Element fromElement) {
    fromElement.normalize();
    final NodeList fromNodeList = fromElement.getChildNodes();
    for (int i = 0; i < fromNodeList.getLength(); i++) {
      final org.w3c.dom.Node currentNode = fromNodeList.item(i);
      if (currentNode.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
        return (Text)currentNode;
    }
    return null;
  }
}
