/*
 * Builds an XmlJavaBinding from a parsed XML element tree. loadBinding first sets the target
 * directory from the root element's attribute, then walks the root's children. Children whose name
 * matches the first lookup string become path-constant groups, each needing a non-blank type name
 * and taking root specs from children that match the second lookup string. A missing required
 * attribute raises LoadingException, with a lookup-table prefix followed by the attribute name.
 * Results build up in the one binding field, so a second loadBinding call adds to the same object.
 */
package com.daldador.base.schema.binding;

import com.daldador.base.persistence.LoadingException;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.org.jdom.Element;
import com.valbenia.schema.Path;

import java.io.File;
import java.util.Iterator;

public class XmlJavaBindingReader
  implements XsBindingReader
{
  private final XmlJavaBinding binding = new XmlJavaBinding();
  private final Element rootElement;
  /**
   * Shared by all instances: entries 0 and 1 are matched against child element names, and entries
   * 2 and 3 begin the missing-attribute error messages.
   */
  private static String lookupStrings[] = {decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

  public XmlJavaBindingReader(Element rootElement)
  {
    this.rootElement = rootElement;
  }

  public XsBinding loadBinding() throws LoadingException
  {
    File targetDirectory = readTargetDirectory();
    binding.setTargetDirectory(targetDirectory);
    for (Iterator i = rootElement.getChildren().iterator(); i.hasNext();)
    {
      Element element = (Element)i.next();
      readChildElement(element);
    }

    return binding;
  }

  private void readChildElement(Element element) throws LoadingException {
    String name = element.getName();
    // Children with any other name are skipped without error.
    if (name.equals(lookupStrings[0]))
      readPathConstants(element);
  }

  private void readPathConstants(Element element) throws LoadingException
  {
    XsbJavaPathConstants pathConstants = new XsbJavaPathConstants();
    String typeName = readTypeName(element);
    pathConstants.setTypeName(typeName);
    for (Iterator i = element.getChildren().iterator(); i.hasNext();)
    {
      Element child = (Element)i.next();
      readPathConstantsChild(pathConstants, child);
    }

    binding.addJavaPathConstants(pathConstants);
  }

  private void readPathConstantsChild(XsbJavaPathConstants pathConstants, Element child)
    throws LoadingException
  {
    String name = child.getName();
    if (name.equals(lookupStrings[1]))
    {
      readRootSpec(pathConstants, child);
      return;
    }
  }

  private void readRootSpec(XsbJavaPathConstants pathConstants, Element spec)
    throws LoadingException
  {

    String rootPath = SchemaConstants.BND_ATTR_ROOT.getAttributeValue(spec);
    boolean relativeToRoot;
    // A null or whitespace-only root attribute counts as absent; for example, "  " trims to length
    // 0 and triggers the error below.
    boolean hasRoot = true;
    if (rootPath != null)
    {
      rootPath = rootPath.trim();
      if (rootPath.length() == 0)
        hasRoot = false;
    } else
    {
      hasRoot = false;
    }
    if (!hasRoot)
    {
      String attrName = SchemaConstants.BND_ATTR_ROOT.getName();
      throw new LoadingException(lookupStrings[3] + attrName);
    }
    Path rootPathObj = Path.parse(rootPath);
    // The prefix attribute is optional and is passed to XsbRootSpec as read, possibly null.
    String attrName = SchemaConstants.BND_ATTR_PREFIX.getAttributeValue(spec);
    String s = SchemaConstants.BND_ATTR_PATHS_RELATIVE_TO_ROOT.getAttributeValue(spec);
      // A missing attribute, or any text that Boolean.valueOf does not read as a case-insensitive
      // "true", yields false.
      relativeToRoot = s != null ? Boolean.valueOf(s).booleanValue() : false;
    XsbRootSpec rootSpec = new XsbRootSpec(rootPathObj, attrName, relativeToRoot);
    pathConstants.addRootSpec(rootSpec);
  }

  private String readTypeName(Element element)
    throws LoadingException
  {
    String typeName = SchemaConstants.BND_ATTR_TYPE_NAME.getAttributeValue(element);
    if (typeName != null)
      typeName = typeName.trim();
    boolean hasTypeName = true;
    if (typeName == null || typeName.length() == 0)
      hasTypeName = false;
    if (!hasTypeName)
    {
      String attrName = SchemaConstants.BND_ATTR_TYPE_NAME.getName();
      throw new LoadingException(lookupStrings[2] + attrName);
    } else
    {
      return typeName;
    }
  }

  private File readTargetDirectory()
  {
    String dirName = SchemaConstants.BND_ATTR_TARGET_DIR.getAttributeValue(rootElement);
    // Only a missing attribute uses the default; a present value is trimmed, so a blank one also
    // ends up as new File("").
    if (dirName == null)
      return getDefaultTargetDirectory();
    else
      return new File(dirName.trim());
  }

  public File getDefaultTargetDirectory()
  {
    return new File("");
  }

  private static char[] toXorChars(String value)
  {
    // A one-character value has that character XORed with 127; longer values are returned as their
    // plain char array.
    char caz[] = value.toCharArray();
    if(caz.length < 2)
      caz[0] ^= 127;
    return caz;
  }

  // XOR-decodes the characters in place with a repeating five-value key
  private static String decodeString(char caz[])
  {
    for (int pos = 0; pos < caz.length; pos++)
    {
      int iVal;
      switch(pos % 5)
      {
      case 0:
        iVal = 15;
        break;

      case 1:
        iVal = 27;
        break;

      case 2:
        iVal = 1;
        break;

      case 3:
        iVal = 96;
        break;

      default:
        iVal = 127;
        break;
      }
      caz[pos] = (char)(caz[pos] ^ iVal);
    }
    // The result is interned, so equal entries share one String instance.
    return (new String(caz)).intern();
  }
}
