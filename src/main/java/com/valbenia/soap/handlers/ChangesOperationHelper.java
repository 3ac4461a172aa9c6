/*
 * Turns a comparison between two tables into a change report written through the operation
 * response serializer. GetChangesContext reads request headers to choose the home and dataset to
 * compare with and whether resolved mode applies. addInserts, addUpdates and addDeletes each take
 * a DifferenceBetweenTables, write their own wrapped section, and return without writing anything
 * when their list is empty. Inserts and updates collect record keys into a PrimaryKeyFilter and
 * hand it to OperationHandler.writeMatchingExport to write full records. Deletes write only the
 * XPath predicate of each left-only record that passes a RecordNodeChecker.
 */
package com.valbenia.soap.handlers;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.RecordNodeChecker;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ChangesOperationHelper
{
  /**
   * Element names, each set once in the static block; INSERTED, UPDATED, CHANGES, CHANGE, PATH and
   * DELETED name the sections and entries the add methods write.
   */
  public static final String DELETED;
  public static final String PATH;
  public static final String CHANGE;
  public static final String CHANGES;
  public static final String UPDATED;
  public static final String INSERTED;
  public static final String COMPARE_WITH_BRANCH;
  public static final String COMPARE_WITH_VERSION;
  public static final String COMPARE_WITH_INSTANCE;
  public static final String RESOLVED_MODE;
  /**
   * elementNames[0] names the XPath predicate, both as the attribute of each CHANGE and as the
   * text node of each deleted record; elementNames[1] wraps the exported content of updated
   * records.
   */
  private static String[] elementNames;

  static
  {
    // The array is filled locally and assigned to elementNames only when complete.
    String[] values = new String[2];
    DELETED = decodeToString(decodeToChars(""));
    INSERTED = decodeToString(decodeToChars(""));
    PATH = decodeToString(decodeToChars(""));
    CHANGES = decodeToString(decodeToChars(""));
    UPDATED = decodeToString(decodeToChars(""));
    RESOLVED_MODE = decodeToString(decodeToChars(""));
    CHANGE = decodeToString(decodeToChars(""));
    COMPARE_WITH_VERSION = decodeToString(decodeToChars(""));
    COMPARE_WITH_INSTANCE = decodeToString(decodeToChars(""));
    COMPARE_WITH_BRANCH = decodeToString(decodeToChars(""));
    values[0] = decodeToString(decodeToChars(""));
    values[1] = decodeToString(decodeToChars(""));
    elementNames = values;
  }

  /**
   * Immutable result of reading the comparison headers: the home to compare with, the dataset
   * found in it, and the resolved-mode flag; the private constructor leaves getContext as the way
   * to obtain one.
   */
  public static final class GetChangesContext
  {
    /**
     * Indices 9, 7, 5 and 4 are read as header names in getContext; the others are pieces of error
     * messages joined around the offending name.
     */
    private static String[] texts;
    static 
    {
      String[] values = new String[10];
      values[0] = decodeToString(decodeToChars(""));
      values[1] = decodeToString(decodeToChars(""));
      values[2] = decodeToString(decodeToChars(""));
      values[3] = decodeToString(decodeToChars(""));
      values[4] = decodeToString(decodeToChars(""));
      values[5] = decodeToString(decodeToChars(""));
      values[6] = decodeToString(decodeToChars(""));
      values[7] = decodeToString(decodeToChars(""));
      values[8] = decodeToString(decodeToChars("")); 
      values[9] = decodeToString(decodeToChars(""));
      texts = values;
    } 

    private final AdaptationHome compareWithHome;
    private final Adaptation compareWithInstance;
    private final boolean resolvedMode;

    private GetChangesContext(AdaptationHome compareWithHome, Adaptation compareWithInstance, boolean resolvedMode)
    {
      this.compareWithHome = compareWithHome;
      this.compareWithInstance = compareWithInstance;
      this.resolvedMode = resolvedMode;
    }

    public AdaptationHome getCompareWithHome()
    {
      return this.compareWithHome;
    }

    public Adaptation getCompareWithInstance()
    {
      return this.compareWithInstance;
    }

    public boolean isResolvedMode()
    {
      return this.resolvedMode;
    }

    /**
     * Resolves the target in three steps: the home comes from the branch header, else the version
     * header, else the parent of the request's home; the dataset name comes from the instance
     * header, else the current dataset's name; resolved mode defaults to true. For example, with
     * none of these headers, the current dataset is compared with the same-named dataset in the
     * parent home, in resolved mode. Throws DataServicesException when both branch and version are
     * given or when a named home or the dataset is not found.
     */
    public static GetChangesContext getContext(SOAPElement element, HandlerEnvironment environment)
      throws DataServicesException
    {
      boolean flag = OperationHandler.flowFlag;
      String branchName = OperationHandlerHelper.extractDataFromHeader(element, texts[9]);

      String versionName = OperationHandlerHelper.extractDataFromHeader(element, texts[7]);
      // Branch and version are mutually exclusive; each counts as given here only if it is
      // non-blank after trimming.
      if ((branchName != null && branchName.trim().length() > 0) && (versionName != null && versionName.trim().length() > 0))
        throw new DataServicesException(texts[2]);

      String instanceName = OperationHandlerHelper.extractDataFromHeader(element, texts[5]);

      AdaptationHome home = null;
      if ((branchName == null) || (branchName.length() == 0))
      {
        if ((versionName != null) && (versionName.length() != 0))
        {
          home = RepositoryFacade.getInstance().getRepository().lookupHome(HomeKey.forVersionName(versionName));
          if (home == null)
            throw new DataServicesException(texts[6] + versionName + texts[0]);
        }
        else
        {
          // With neither branch nor version, the comparison is made against the parent of the home
          // the request runs in.
          home = environment.getHome().getParent();
        }
      }
      else
      {
        home = RepositoryFacade.getInstance().getRepository().lookupHome(HomeKey.forBranchName(branchName));
        if (home == null)
          throw new DataServicesException(texts[1] + branchName + texts[0]);
      }

      AdaptationName adaptationName = null;

      // A present instance header is taken as the dataset name even if it is empty; a missing
      // header falls back to the current dataset.
      if (instanceName != null)
      {
        adaptationName = AdaptationName.forName(instanceName);
        if (flag)
          adaptationName = environment.getAdaptation().getAdaptationName();
      }
      else
        adaptationName = environment.getAdaptation().getAdaptationName(); 
      Adaptation adaptation = home.findAdaptationOrNull(adaptationName);
      // The error message names both the dataset and the formatted key of the home that was
      // searched.
      if (adaptation == null)
        throw new DataServicesException(texts[3] + adaptationName + texts[8] + home.getKey().format() + "");

      String resolvedModeValue = OperationHandlerHelper.extractDataFromHeader(element, texts[4]);
      boolean resolved = true;
      // Boolean.valueOf yields true only for "true" in any case, so a non-blank value such as
      // "yes" turns resolved mode off.
      if ((resolvedModeValue != null) && (resolvedModeValue.trim().length() > 0))
        resolved = Boolean.valueOf(resolvedModeValue).booleanValue();

      GetChangesContext retVal = new GetChangesContext(home, adaptation, resolved);
      if (MdpEntityOnOccurrence.flowToggle) OperationHandler.flowFlag = !flag;
      return retVal;
    }

    // Decodes the XOR-masked string constants of this class.
    private static char[] decodeToChars(String string) {
      char[] chars = string.toCharArray();
      if (chars.length < 2) chars[0]^=(char)'b';return chars;
    }
    /**
     * XORs each char in place with a key chosen by its index modulo 5, so the key pattern repeats
     * every five chars, then interns the result.
     */
    private static String decodeToString(final char[] chars) {
      for (int index = 0, length = chars.length; index < length; index++)
        chars[index] = (char)(chars[index] ^ 
            (index % 5 == 0 ? 93 : index % 5 == 1 ? 77 : index % 5 == 2 ? 35 : index % 5 == 3 ? 93 : 98));
      return new String(chars).intern();
    }

  }

  /**
   * Writes the records present only on the right table inside an INSERTED section; their keys go
   * into a PrimaryKeyFilter and writeMatchingExport writes the matching records in full between
   * the start and end tags.
   */
  public static void addInserts(OperationHandler handler, HandlerEnvironment environment, DifferenceBetweenTables tables, Session session)
    throws OperationException, UnsupportedEncodingException, IOException, ParserConfigurationException, SAXException
  {
    List extraOccurrences = tables.getExtraOccurrencesOnRight();
    int size = extraOccurrences.size();
    // An empty list writes no INSERTED element at all rather than an empty one.
    if (size == 0) {
      return;
    }
    // The filter is built on the right table because these extra occurrences are right-side
    // records.
    PrimaryKeyFilter filter = PrimaryKeyFilter.create(tables.getRight());
    for (int j = 0; j < size; j++)
    {
      ExtraOccurrenceOnRight extraOccurrence = (ExtraOccurrenceOnRight)extraOccurrences.get(j);
      filter.addRecord(extraOccurrence.getExtraOccurrence());
      if (OperationHandler.flowFlag) {
        break;
      }
    }

    environment.getOperationSerializer().writeStart(INSERTED, null);
    handler.writeMatchingExport(session, environment, filter, null, false, null, null);

    environment.getOperationSerializer().writeEnd(INSERTED, null);
  }

  /**
   * Writes an UPDATED section in two parts: a CHANGES list with one CHANGE per differing record,
   * carrying its left-side XPath predicate as an attribute and one PATH text node per differing
   * field, and then, under elementNames[1], the full left-side content of those records exported
   * through writeMatchingExport.
   */
  public static void addUpdates(OperationHandler handler, HandlerEnvironment environment, DifferenceBetweenTables tables, Session session)
    throws OperationException, UnsupportedEncodingException, IOException, ParserConfigurationException, SAXException
  {
    boolean flag = OperationHandler.flowFlag;
    List deltaOccurrences = tables.getDeltaOccurrences();
    int size = deltaOccurrences.size();
    if (size == 0) {
      return;
    }
    // Keys come from the left table, so the export shows each updated record as it stands on the
    // left.
    PrimaryKeyFilter filter = PrimaryKeyFilter.create(tables.getLeft());
    OperationResponseSerializer serializer = environment.getOperationSerializer();
    serializer.writeStart(UPDATED, null);

    environment.getOperationSerializer().writeStart(CHANGES, null);

    for (int j = 0; j < size; j++)
    {
      DifferenceBetweenOccurrences occurrences = (DifferenceBetweenOccurrences)deltaOccurrences.get(j);
      serializer.addAttribute(elementNames[0], occurrences.getXPathPredicateOnLeft());

      serializer.writeStart(CHANGE, null);
      List nodeDifferences = occurrences.getNodeDifferences();

      NodeDifference difference = null;

      nodeLoop:
      for (Iterator iterator = nodeDifferences.iterator(); iterator.hasNext(); )
      {
        difference = (NodeDifference)iterator.next();
        Path leftValuePath = difference.getLeftValuePath();
        // Each node difference adds one PATH node; a record with two changed fields gets two PATH
        // nodes inside its CHANGE.
        serializer.writeTextNode(PATH, null, leftValuePath.format());
        if (flag) {
          break nodeLoop;
        }

      }

      serializer.writeEnd(CHANGE, null);

      // Each record is added to the filter in the same pass that lists it, so the later export
      // covers the records listed in CHANGES.
      filter.addRecord(occurrences.getContentOnLeft());
      if (flag) {
        break;
      }
    }
    // CHANGES is closed before the export begins, making the listing and the exported content
    // sibling elements inside UPDATED.
    serializer.writeEnd(CHANGES, null);

    serializer.writeStart(elementNames[1], null);
    handler.writeMatchingExport(session, environment, filter, null, false, null, null);

    serializer.writeEnd(elementNames[1], null);
    serializer.writeEnd(UPDATED, null);
  }

  /**
   * Writes a DELETED section listing, as text nodes, the XPath predicate of each record present
   * only on the left, with no record content. A record's predicate is written when the checker
   * accepts its table node and each primary key node; a rejection at the table node skips the key
   * checks. The DELETED element is written whenever the list is non-empty, even if no record
   * passes.
   */
  public static void addDeletes(RecordNodeChecker checker, HandlerEnvironment environment, DifferenceBetweenTables tables, Session session)
    throws IOException
  {
    boolean flag = OperationHandler.flowFlag;
    List extraOccurrences = tables.getExtraOccurrencesOnLeft();
    int size = extraOccurrences.size();
    if (size == 0) {
      return;
    }
    // Key nodes come from the left table's schema, where these records live.
    SchemaNode tableNode = tables.getLeft().getTableNode();
    SchemaNode[] primaryKeyNodes = tableNode.getTablePrimaryKeyNodes();
    OperationResponseSerializer serializer = environment.getOperationSerializer();
    serializer.writeStart(DELETED, null);
    for (int j = 0; j < size; j++)
    {
      ExtraOccurrenceOnLeft extraOccurrenceOnLeft = (ExtraOccurrenceOnLeft)extraOccurrences.get(j);
      Adaptation record = extraOccurrenceOnLeft.getExtraOccurrence();
      boolean rejected = false;
      if (checker.check(tableNode, record) || flag) {
        for (int k = 0; k < primaryKeyNodes.length; k++)
        {
          SchemaNode keyNode = primaryKeyNodes[k];
          if (checker.check(keyNode, record))
            continue;
          rejected = true;
          if (!flag) {
            // One rejected key node is enough to drop the record, so the remaining keys are not
            // checked.
            break;
          }
        }
        // The record is reported only if all its primary key nodes pass the check
        if (!rejected || flag)
          serializer.writeTextNode(elementNames[0], null, extraOccurrenceOnLeft.getXPathPredicate());
      }

      if (flag) {
        break;
      }

    }

    serializer.writeEnd(DELETED, null);
  }

  // Decodes the XOR-masked string constants of this class.
  private static char[] decodeToChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0]^=(char)'G';return chars;
  }
  /**
   * Same in-place XOR over a five-position key cycle, with its own keys; interning lets equal
   * constants share one String instance.
   */
  private static String decodeToString(final char[] chars) {
    for (int index = 0, length = chars.length; index < length; index++)
      chars[index] = (char)(chars[index] ^ 
          (index % 5 == 0 ? 2 : index % 5 == 1 ? 15 : index % 5 == 2 ? 105 : index % 5 == 3 ? 70 : 71));
    return new String(chars).intern();
  }

}
