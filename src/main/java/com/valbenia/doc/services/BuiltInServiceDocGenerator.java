/*
 * Reads an XML schema from the source file, gathers every service it declares with a localized
 * label, a description and its input and output parameters, and writes an XML reference document
 * with one section per service to the result file. execute runs four steps in a fixed order.
 * parseModule fills servicesList and schemaNamespace, and generateDocBook turns that sorted map
 * into the JDOM tree held in document. exportDocBook writes the tree and stores the canonical
 * result path, and cleanDocBook then rewrites that same file in place. Element names, attribute
 * names and fixed texts all come from stringTable, which the static initializer fills before any
 * instance exists.
 */
package com.valbenia.doc.services;

import com.daldador.base.misc.ThirdPartyHook;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DocType;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.Text;
import com.daldador.org.jdom.input.DOMBuilder;
import com.daldador.org.jdom.output.Format;
import com.daldador.org.jdom.output.XMLOutputter;
import com.valbenia.doc.utilities.CommonAntTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;

/**
 * Ant task whose sourceFile and resultFile attributes are set through the setters below before
 * execute runs; one instance keeps its parsed services and output tree in fields, so each run adds
 * to the same map and replaces the root element.
 */
public class BuiltInServiceDocGenerator
    extends CommonAntTask
{
  /*****************************************************************************************/
  /** Attributes **/
  /*****************************************************************************************/
  public String getSourceFile()
  {
    return this.sourceFile;
  }

  public String getResultFile()
  {
    return this.resultFile;
  }

  public void setSourceFile(String value)
  {
    this.sourceFile = value;
  }

  public void setResultFile(String value)
  {
    this.resultFile = value;
  }

  /**
   * Path of the schema to read; parseModule passes it straight to a File, so a relative path
   * resolves against the process working directory.
   */
  private String sourceFile;
  /**
   * Output path; exportDocBook replaces it with its canonical form, and cleanDocBook reopens the
   * file by that stored value.
   */
  private String resultFile;
  /**
   * Output tree; the constructor gives it a doctype, and generateDocBook sets its root element.
   */
  private Document document;
  /**
   * Maps each service's label, with '@' removed, to its ServiceDescription; as a TreeMap it yields
   * sections in ascending label order, and a second service with the same cleaned label replaces
   * the first.
   */
  private Map servicesList;
  /**
   * Namespace of the schema root, set in parseModule and used for every child lookup there and in
   * getDocumentation, so it must be set before getDocumentation is called.
   */
  private Namespace schemaNamespace;
  /**
   * Regular expression that cleanDocBook strips from every output line; it is read from
   * stringTable, so the static initializer must already have run.
   */
  private String toClean = stringTable[39];

  /**
   * Prefix and URI of the namespace in which generateDocBook sets the link attributes; both are
   * initialized before the static block because they come earlier in the source.
   */
  private final static String XLINK_PREFIX = decodeString(toXorChars(""));
  private final static String XLINK_URI = decodeString(toXorChars(""));

  /*****************************************************************************************/
  /** Constructor **/
  /*****************************************************************************************/
  public BuiltInServiceDocGenerator()
  {
    this.document = new Document();

    // The doctype uses the same name that generateDocBook gives the root element, so the written
    // file's declaration and root agree.
    DocType docType = new DocType(stringTable[1], stringTable[37], stringTable[38]);
    this.document.setDocType(docType);

    this.servicesList = new TreeMap();
  }

  /*****************************************************************************************/
  /** Methods **/
  /*****************************************************************************************/
  @Override
  public void execute()
  {
    // Order matters: generateDocBook needs the map filled by parseModule, and cleanDocBook needs
    // the canonical path and file left by exportDocBook.
    try
    {
      this.parseModule();
      this.generateDocBook();
      this.exportDocBook();
      this.cleanDocBook();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      // A BuildException is rethrown unchanged so Ant reports its own message; any other
      // Throwable, including Errors and runtime exceptions, is wrapped. The stack trace is printed
      // in both cases.
      if (t instanceof BuildException)
      {
        throw (BuildException) t;
      }
      throw new BuildException(t);
    }
  }

  private void parseModule()
  {
    // Parses to a W3C DOM with a factory from ThirdPartyHook, then converts the result to JDOM so
    // the rest of the class works only with JDOM elements.
    final DocumentBuilderFactory factory = ThirdPartyHook.newDocumentBuilderFactory();
    Document schemaDoc;

    try
    {
      final org.w3c.dom.Document root = factory.newDocumentBuilder().parse(
          new File(this.getSourceFile()));
      schemaDoc = new DOMBuilder().build(root);
    }
    catch (Exception e)
    {
      // Any parse or IO failure becomes a BuildException whose message embeds the source path
      // between two table strings.
      throw new BuildException(stringTable[67] + this.sourceFile + stringTable[65], e);
    }

    final Element schemaRoot = schemaDoc.getRootElement();
    this.schemaNamespace = schemaRoot.getNamespace();
    Element serviceDef;
    // Services are looked up only as direct children of this one container child of the root, all
    // in the root's namespace; if the container is missing, getChildren on null throws and execute
    // wraps the failure.
    final Element serviceDefs = schemaRoot.getChild(stringTable[58], this.schemaNamespace);

    ListIterator services = serviceDefs.getChildren(stringTable[61], this.schemaNamespace).listIterator();
    while (services.hasNext())
    {
      serviceDef = (Element) services.next();
      ServiceDescription service = new ServiceDescription();
      // Each service must carry a documentation child; its id attribute is the key prefix for the
      // localized texts.
      Element documentation = this.getDocumentation(serviceDef);

      service.setName(serviceDef.getAttributeValue(stringTable[66]));

      String keyPrefix = documentation.getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName());
      // Label and description are message lookups in the bundle stringTable[60], keyed by the
      // prefix plus one of two suffixes and formatted in LOCALE_DOC_DEFAULT, so both come out in
      // the VM's default locale.
      service.setLabel((new UserMessageRefXML(Severity.INFO, keyPrefix + "" + stringTable[62],
          stringTable[60], null)).formatMessage(BuiltInServiceDocGenerator.LOCALE_DOC_DEFAULT));
      // '@' characters are removed from the description; the label keeps them here, and only its
      // map key is cleaned at the end of the loop.
      service.setDescription(prettyDescription((new UserMessageRefXML(Severity.INFO, keyPrefix + ""
          + stringTable[63], stringTable[60], null)).formatMessage(LOCALE_DOC_DEFAULT)));

      Element parameter;
      final Element parameters = serviceDef.getChild(stringTable[64], this.schemaNamespace);
      ListIterator parametersList = parameters.getChildren(stringTable[59],
          this.schemaNamespace).listIterator();
      while (parametersList.hasNext())
      {
        parameter = (Element) parametersList.next();

        String paramKeyPrefix = this.getDocumentation(parameter).getAttributeValue(
            SchemaConstants.XSD_ATTR_ID.getName());
        UserMessageRefXML parameterLabel = new UserMessageRefXML(Severity.INFO, paramKeyPrefix
            + "" + stringTable[62], stringTable[60], null);
        UserMessageRefXML parameterDescription = new UserMessageRefXML(Severity.INFO,
            paramKeyPrefix + "" + stringTable[63], stringTable[60], null);

        // Each parameter's label and description are found the same way as the service's, from the
        // id of the parameter's own documentation child.
        PropertyDescription propertyDescription = new PropertyDescription(
            parameterLabel.formatMessage(BuiltInServiceDocGenerator.LOCALE_DOC_DEFAULT),
            parameterDescription.formatMessage(BuiltInServiceDocGenerator.LOCALE_DOC_DEFAULT),
            parameter.getAttributeValue(stringTable[66]));

        // Each parameter is tested independently for two marker attributes, so it can appear in
        // both tables, in one of them, or in neither when it has neither attribute.
        if (parameter.getAttribute(stringTable[14]) != null)
        {
          service.addInputProperty(propertyDescription.getName(), propertyDescription);
        }
        if (parameter.getAttribute(stringTable[2]) != null)
        {
          service.addOutputProperty(propertyDescription.getName(), propertyDescription);
        }
      }
      // Keyed by the cleaned label, which fixes section order; for example, labels "b@x" and "a"
      // sort as "a" then "bx".
      this.servicesList.put(prettyDescription(service.getLabel()), service);
    }
  }

  private String prettyDescription(String description)
  {
    // Removes every '@', one at a time, searching from the start of the shortened string after
    // each removal; for example, "a@b@@c" becomes "abc" after three passes, and a string without
    // '@' is returned as is.
    int index = description.indexOf('@');
    while (index != -1)
    {
      description = description.substring(0, index) + description.substring(index + 1);
      index = description.indexOf('@');
    }
    return description;
  }

  private Element getDocumentation(final Element element)
  {
    // Returns the first documentation child in the schema namespace; if an element has none, next
    // throws NoSuchElementException, which execute wraps in a BuildException.
    final ListIterator listDoc = element.getChildren(stringTable[35], this.schemaNamespace).listIterator();
    return (Element) listDoc.next();
  }

  private void generateDocBook()
  {
    Namespace targetNamespace;
    // The root carries an id in the standard XML namespace and holds one list element whose
    // content is, in order: an intro paragraph, a title, an information block, a second title, a
    // link title, then one section per service.
    Element root = new Element(stringTable[1]);
    root.setAttribute(stringTable[8], stringTable[11], Namespace.XML_NAMESPACE);

    Element paraElement = new Element(stringTable[6]);
    paraElement.setContent(new Text(stringTable[18]));

    Element liste = new Element(stringTable[19]);

    List contenu = new LinkedList();

    Element intro = new Element(stringTable[6]);
    intro.setContent(new Text(stringTable[22]));
    contenu.add(intro);

    Element title = new Element(stringTable[21]);
    // Title text is the product name from _ProductInfo followed by a fixed suffix from the table.
    title.setText(new StringBuffer().append(_ProductInfo.getProductName()).
        append(stringTable[25]).toString());

    Element information = new Element(stringTable[32]);

    Element infoTitle = new Element(stringTable[13]);
    infoTitle.addContent(new Element(stringTable[21]).setText(stringTable[23]));

    // Each of the three information entries wraps a single inner element; two also carry the same
    // attribute and value.
    Element infoDate = new Element(stringTable[13]);
    infoDate.addContent(new Element(stringTable[21]).setText(stringTable[7]));
    infoDate.setAttribute(stringTable[3], stringTable[30]);

    Element infoRelease = new Element(stringTable[13]);
    infoRelease.setAttribute(stringTable[3], stringTable[30]);
    infoRelease.addContent(new Element(stringTable[21]).setText(stringTable[17]));

    // Entries are added as title, release, date, which is not the order in which they were built.
    information.addContent(infoTitle);
    information.addContent(infoRelease);
    information.addContent(infoDate);

    Element orch = new Element(stringTable[21]);
    orch.setText(stringTable[10]);

    Element doc = new Element(stringTable[21]);

    Element lien = new Element(stringTable[29]);
    // Both links get the same attribute, differing only in value, in the namespace built from
    // XLINK_PREFIX and XLINK_URI; each wraps one inner element holding its visible text.
    targetNamespace = Namespace.getNamespace(XLINK_PREFIX, XLINK_URI);

    lien.setAttribute(stringTable[4], stringTable[34], targetNamespace);
    Element linkMessage = new Element(stringTable[9]);
    linkMessage.setText(stringTable[16]);
    lien.setContent(linkMessage);
    doc.addContent(lien);

    lien = new Element(stringTable[29]);

    lien.setAttribute(stringTable[4], stringTable[26], Namespace.getNamespace(XLINK_PREFIX, XLINK_URI));
    linkMessage = new Element(stringTable[9]);
    linkMessage.setText(stringTable[5]);
    lien.setContent(linkMessage);
    doc.addContent(lien);

    doc.setAttribute(stringTable[20], stringTable[24]);
    doc.setAttribute(stringTable[3], stringTable[27]);

    contenu.add(title);
    contenu.add(information);
    contenu.add(orch);
    contenu.add(doc);

    Element section;

    // Iterates the TreeMap's values, so sections follow ascending cleaned-label order.
    Iterator services = this.servicesList.values().iterator();
    while (services.hasNext())
    {
      ServiceDescription service = (ServiceDescription) services.next();
      section = new Element(stringTable[15]);

      Element description = new Element(stringTable[6]);

      description.addContent(new Text(service.getLabel()));

      Attribute id;
      // A service with an empty name gets a fixed id and a fixed paragraph; otherwise its id is
      // the name with '@' removed, and the paragraph appends a prefix plus the raw name in an
      // inline element.
      if (service.getName().equals(""))
      {
        id = new Attribute(stringTable[8], stringTable[12], SchemaConstants.XML_NAMESPACE);
      }
      else
      {
        id = new Attribute(stringTable[8], prettyDescription(service.getName()),
            SchemaConstants.XML_NAMESPACE);
      }

      section.setAttribute(id);
      section.addContent(description);

      paraElement = new Element(stringTable[21]);
      paraElement.setContent(new Text(service.getDescription()));
      section.addContent(paraElement);

      paraElement = new Element(stringTable[21]);
      if (service.getName().equals(""))
      {
        paraElement.addContent(new Text(stringTable[33]));
        section.addContent(paraElement);
      }
      else
      {
        paraElement.addContent(new Text(stringTable[31]));
        Element _int = new Element(stringTable[9]);
        _int.setText(new StringBuffer().append(stringTable[28]).append(service.getName())
            .toString());
        paraElement.addContent(_int);
        section.addContent(paraElement);
      }

      // A parameters table is added only when ServiceDescription returns a non-null iterator; the
      // input table always precedes the output table within a section.
      Iterator parameters = service.getInputIterator();
      Element entries;
      if (parameters != null)
      {
        entries = this.generateParametersTable(parameters, stringTable[14]);
        section.addContent(entries);
      }

      parameters = service.getOutputIterator();
      if (parameters != null)
      {
        entries = this.generateParametersTable(parameters, stringTable[2]);
        section.addContent(entries);
      }

      contenu.add(section);
    }

    // All collected content is added to the list in one call, after the service loop, so the
    // list's order is exactly the order of contenu.
    liste.addContent(contenu);
    root.addContent(liste);

    this.document.setRootElement(root);
  }

  private Element generateParametersTable(final Iterator parameters, final String type)
  {
    final Element table = new Element(stringTable[53]);
    final Element title = new Element(stringTable[6]);
    // The caption is the type text plus a fixed suffix, used twice: with its first character
    // upper-cased as the table title (for example "xyz" becomes "Xyz"), and unchanged as the group
    // title. An empty caption would make charAt throw.
    final String titleCaption = type + stringTable[54];
    final StringBuffer titleBuffer = new StringBuffer();
    final char firstChar = Character.toUpperCase(titleCaption.charAt(0));
    titleBuffer.append(firstChar);
    titleBuffer.append(titleCaption.substring(1));
    final String tableTitle = titleBuffer.toString();
    title.setContent(new Text(tableTitle));
    table.addContent(title);
    // Two of the group's attributes are set to empty strings and one to a fixed value from the
    // table.
    final Element group = new Element(stringTable[48]);
    group.setAttribute(stringTable[51], "");
    group.setAttribute(stringTable[43], stringTable[47]);
    group.setAttribute(stringTable[52], "");
    final Element groupTitle = new Element(stringTable[6]);
    groupTitle.setText(type + stringTable[54]);
    group.addContent(groupTitle);
    final Element body = new Element(stringTable[56]);
    body.setAttribute(stringTable[50], "");
    final Element head = new Element(stringTable[49]);
    // Header row and data rows share the same row and cell element names; the header holds three
    // cells whose titles each carry the same attribute.
    final Element columns = new Element(stringTable[40]);
    final Element columnTitles = new Element(stringTable[46]);
    final Element headColumn1 = new Element(stringTable[45]);
    final Element headColumn1Title = new Element(stringTable[41]);
    headColumn1Title.setAttribute(stringTable[20], stringTable[44]);
    headColumn1Title.setContent(new Text(stringTable[57]));
    headColumn1.addContent(headColumn1Title);
    columnTitles.addContent(headColumn1);
    final Element headColumn2 = new Element(stringTable[45]);
    final Element headColumn2Title = new Element(stringTable[41]);
    headColumn2Title.setAttribute(stringTable[20], stringTable[44]);
    headColumn2Title.setContent(new Text(stringTable[42]));
    headColumn2.addContent(headColumn2Title);
    columnTitles.addContent(headColumn2);
    final Element headColumn3 = new Element(stringTable[45]);
    final Element headColumn3Title = new Element(stringTable[41]);
    headColumn3Title.setAttribute(stringTable[20], stringTable[44]);
    headColumn3Title.setContent(new Text(stringTable[55]));
    headColumn3.addContent(headColumn3Title);
    columnTitles.addContent(headColumn3);
    head.addContent(columnTitles);

    // One row per parameter, with cells in the same order as the header: name, wrapped in an
    // inline element, then label, then description; an empty iterator yields a table with only the
    // header.
    while(parameters.hasNext()) {
      final PropertyDescription parameter = (PropertyDescription) parameters.next();
      final Element row = new Element(stringTable[46]);
      final Element nameColumn = new Element(stringTable[45]);
      final Element name = new Element(stringTable[9]);
      name.setContent(new Text(parameter.getName()));
      nameColumn.setContent(name);
      row.addContent(nameColumn);
      final Element labelColumn = new Element(stringTable[45]);
      labelColumn.setContent(new Text(parameter.getLabel()));
      row.addContent(labelColumn);
      final Element descriptionColumn = new Element(stringTable[45]);
      descriptionColumn.setContent(new Text(parameter.getDescription()));
      row.addContent(descriptionColumn);

      columns.addContent(row);
    }

    // Header goes before the rows inside the body, which goes inside the group, which becomes the
    // table's last child after the title.
    body.addContent(head);
    body.addContent(columns);
    group.addContent(body);
    table.addContent(group);
    return table;
  }

  private void exportDocBook()
  {
    final XMLOutputter xmlOutput = new XMLOutputter(Format.getPrettyFormat());
    try
    {
      // Stores the canonical path back into resultFile, so cleanDocBook later reopens the same
      // file however the path was first written.
      setResultFile((new File(getResultFile())).getCanonicalPath());
      final File fichier = new File(getResultFile());
      // createNewFile creates the file only when it is absent; the FileOutputStream then truncates
      // any existing content before writing.
      fichier.createNewFile();
      xmlOutput.output(this.document, new FileOutputStream(fichier));
    }
    catch (Exception e)
    {
      throw new BuildException(stringTable[0], e);
    }
  }

  private void cleanDocBook()
  {
    BufferedReader stream;
    StringBuffer buffer = new StringBuffer("");
    try
    {
      // Reads back the exported file with the charset named in stringTable[36], the same charset
      // used to write it again below.
      FileInputStream fis = new FileInputStream(this.getResultFile());
      InputStreamReader isr = new InputStreamReader(fis, stringTable[36]);
      stream = new BufferedReader(isr);

      // The first line the outputter wrote is read and discarded, so it is not in the rewritten
      // file.
      stream.readLine();

      String line = stream.readLine();

      while (line != null)
      {
        // replaceAll treats toClean as a regular expression, so every match on each line is
        // deleted; matches that span a line break are never seen, because lines are handled one at
        // a time.
        line = line.replaceAll(this.toClean, "");
        // Each line is rejoined with "\n", whatever line ending the file used before.
        buffer.append(line + "\n");
        line = stream.readLine();
      }

      stream.close();

      String output = buffer.toString();

      // The whole file is read into memory and the input closed before the same path is opened for
      // writing, since opening the output truncates the file.
      FileOutputStream fos = new FileOutputStream(this.getResultFile());
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos,
          stringTable[36]);
      outputStreamWriter.write(output);
      outputStreamWriter.close();
    }
    catch (Exception e)
    {
      // Failures here are only printed, so execute completes and the build does not fail even if
      // the file was left unrewritten.
      e.printStackTrace();
    }
  }

  /*****************************************************************************************/
  /** Constants **/
  /*****************************************************************************************/
  private static String stringTable[];

  /**
   * A one-character input has its single char XORed with 44; input of two or more characters is
   * returned unchanged for decodeString to handle.
   */
  private static char[] toXorChars(final String s) {
    char chars[] = s.toCharArray();
    if(chars.length < 2) {
      chars[0] = (char) (44 ^ chars[0]);
    }
    return chars;
  }

  private static String decodeString(final char chars[]) {
    char ch;
    int arrayLength;
    int index;
    arrayLength = chars.length;
    // XORs each char in place with a key chosen by index modulo 5 from the cycle 85, 17, 32, 45,
    // 44; for example, index 7 gives 7 % 5 = 2 and key 32.
    for(index = 0; arrayLength > index; index++) {
      ch = chars[index];
      byte xorValue = 0;
      switch(index % 5) {
      case 0: 
        xorValue = 85;
        break;
      case 1: 
        xorValue = 17;
        break;
      case 2: 
        xorValue = 32;
        break;
      case 3: 
        xorValue = 45;
        break;
      default:
        xorValue = 44;
        break;
      }
      chars[index] = (char)(ch ^ xorValue);
    }
    // The result is interned, so equal decoded texts share one String instance.
    return (new String(chars)).intern();
  }

  static {
    // Fills a local array of 68 entries and publishes it to stringTable only at the end; instance
    // fields such as toClean read the table, so it must be complete before any constructor runs.
    final String[] strings = new String[68];

    strings[0] = decodeString(toXorChars(""));
    strings[1] = decodeString(toXorChars(""));
    strings[2] = decodeString(toXorChars(""));
    strings[3] = decodeString(toXorChars(""));
    strings[4] = decodeString(toXorChars(""));
    strings[5] = decodeString(toXorChars(""));
    strings[6] = decodeString(toXorChars(""));
    strings[7] = decodeString(toXorChars(""));
    strings[8] = decodeString(toXorChars(""));
    strings[9] = decodeString(toXorChars(""));
    strings[10] = decodeString(toXorChars(""));
    strings[11] = decodeString(toXorChars(""));
    strings[12] = decodeString(toXorChars(""));
    strings[13] = decodeString(toXorChars(""));
    strings[14] = decodeString(toXorChars(""));
    strings[15] = decodeString(toXorChars(""));
    strings[16] = decodeString(toXorChars(""));
    strings[17] = decodeString(toXorChars(""));
    strings[18] = decodeString(toXorChars(""));
    strings[19] = decodeString(toXorChars(""));
    strings[20] = decodeString(toXorChars(""));
    strings[21] = decodeString(toXorChars(""));
    strings[22] = decodeString(toXorChars(""));
    strings[23] = decodeString(toXorChars(""));
    strings[24] = decodeString(toXorChars(""));
    strings[25] = decodeString(toXorChars(""));
    strings[26] = decodeString(toXorChars(""));
    strings[27] = decodeString(toXorChars(""));
    strings[28] = decodeString(toXorChars(""));
    strings[29] = decodeString(toXorChars(""));
    strings[30] = decodeString(toXorChars(""));
    strings[31] = decodeString(toXorChars(""));
    strings[32] = decodeString(toXorChars(""));
    strings[33] = decodeString(toXorChars(""));
    strings[34] = decodeString(toXorChars(""));
    strings[35] = decodeString(toXorChars(""));
    strings[36] = decodeString(toXorChars(""));
    strings[37] = decodeString(toXorChars(""));
    strings[38] = decodeString(toXorChars(""));
    strings[39] = decodeString(toXorChars(""));
    strings[40] = decodeString(toXorChars(""));
    strings[41] = decodeString(toXorChars(""));
    strings[42] = decodeString(toXorChars(""));
    strings[43] = decodeString(toXorChars(""));
    strings[44] = decodeString(toXorChars(""));
    strings[45] = decodeString(toXorChars(""));
    strings[46] = decodeString(toXorChars(""));
    strings[47] = decodeString(toXorChars(""));
    strings[48] = decodeString(toXorChars(""));
    strings[49] = decodeString(toXorChars(""));
    strings[50] = decodeString(toXorChars(""));
    strings[51] = decodeString(toXorChars(""));
    strings[52] = decodeString(toXorChars(""));
    strings[53] = decodeString(toXorChars(""));
    strings[54] = decodeString(toXorChars(""));
    strings[55] = decodeString(toXorChars(""));
    strings[56] = decodeString(toXorChars(""));
    strings[57] = decodeString(toXorChars(""));
    strings[58] = decodeString(toXorChars(""));
    strings[59] = decodeString(toXorChars(""));
    strings[60] = decodeString(toXorChars(""));
    strings[61] = decodeString(toXorChars(""));
    strings[62] = decodeString(toXorChars(""));
    strings[63] = decodeString(toXorChars(""));
    strings[64] = decodeString(toXorChars(""));
    strings[65] = decodeString(toXorChars(""));
    strings[66] = decodeString(toXorChars(""));
    strings[67] = decodeString(toXorChars(""));


    stringTable = strings;
  }

  /**
   * Initialized after the static block because it comes later in the source; parseModule reads it
   * for every message it formats.
   */
  private final static Locale LOCALE_DOC_DEFAULT = VM.getLocalization().getDefaultLocale();
}
