/*
 * Filters the history transactions table by data space. addForEdit reads every home name recorded
 * in the history tables and renders them as options; in the short-list form it marks those chosen
 * at the last apply. handleApply stores the names sent back in selectedHomeNames, the state shared
 * between the two calls. It turns them into one predicate, an equality test on the home name node
 * per name joined with OR, and sets it as the table filter. An empty selection sets no filter and
 * reports an error message instead.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.i18n.HistoryMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Table filter on the home name of the history transactions:
 * for each selected item in the list, an equality predicate on the home name is created,
 * and these predicates are combined with OR.
 * <p>
 * 
 */
public class HvgDataSpaceUIFilter extends UITableFilter
{

  /**
   * Max number of home to generate in filter list
   * 
   */
  static private final int maxListSize = 17;

  /**
   * Starts as the shared empty array so addForEdit can build its list before any apply; the static
   * field it names is already set because static initialization runs before any instance exists.
   */
  private String[] selectedHomeNames = noSelectedHomeNames;
  private static final String[] noSelectedHomeNames;
  static
  {
  	String[] decodeLabel = new String[0];
  	System.arraycopy(new String[0], 0, decodeLabel, 0, 0);
  	noSelectedHomeNames = decodeLabel;
  }

  private static final String[] labels;
  static
  {
  	String[] decodeLabel = new String[26];
  	System.arraycopy(new String[]
  	{
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars("")),
  		decodeToString(decodeToChars(""))
  	}, 0, decodeLabel, 0, 26);
  	labels = decodeLabel;
  }

  /**
   * @see com.valbenia.ui.UITableFilter#getLabel()
   */
  @Override
  public UserMessage getLabel()
  {
    return HistoryMessages.get_Element_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Label();
  }

  /**
   * Generates the list of homes that can be selected.
   * <p>
   * 
   * @param context
   * @see com.valbenia.ui.UITableFilter#addForEdit(com.valbenia.ui.UITableFilterResponseContext)
   */
  @Override
  public void addForEdit(UITableFilterResponseContext context)
  {
    // Create a list of HomeName Node values selected
    List selectedHomes = Arrays.asList(this.selectedHomeNames);
    AdaptationTable table = context.getTable();
    // prepare the node to generate XPath Expressions
    SchemaNode homenameNode = table.getTableOccurrenceRootNode().getNode(
        HvmHistory_1_0._History_Transactions.getPathInSchema().add(HvmHistory_1_0._History_Transactions._HomeName));
    // Query the database to display all the possible values in the list
    ValueContext valueContext = context.getValueContext();
    List homeList = null;
    try
    {
      // read the defined home names
      homeList = HistoryTables.readDefinedHomeNames(table.getContainerAdaptation().getHome().getRepository());
    }
    catch (SQLException e)
    {
      // Database and repository failures are rethrown unchecked, so the filter editor is not
      // rendered.
      throw new RuntimeException(e);
    }
    catch (RepositoryException e)
    {
      throw new RuntimeException(e);
    }
    // A null list from the history tables renders nothing at all.
    if (homeList == null)
    {
      return;
    }

    // Up to 17 homes are shown as individual options with their data space labels, and a longer
    // list uses the form built by addOccurrenceOptions. With HvmHomeSpec.counter nonzero, a short
    // list gets both forms.
    if (homeList.size() <= HvgDataSpaceUIFilter.maxListSize)
    {
      this.addHomeOptions(context, selectedHomes, homenameNode, valueContext, homeList);
      if (HvmHomeSpec.counter == 0)
        return;
    }

    this.addOccurrenceOptions(context, selectedHomes, homenameNode, valueContext, homeList);

  }


  private void addHomeOptions(UITableFilterResponseContext context,
      List selectedHomes,
      SchemaNode homenameNode,
      ValueContext valueContext,
      List homeList)
  {
    String dataspaceDecoration;
    Repository repository = context.getValueContext().getHome().getRepository();
    Locale locale = context.getSession().getLocale();

    // generate a HTML list containing the selectable items
    context.add(labels[12]);
    int htmlOptionIndex = 0;

    while (htmlOptionIndex < homeList.size())
    {
      String homenameValue = (String) homeList.get(htmlOptionIndex);
      // A fixed fragment followed by the row position, so each row gets a distinct value that is
      // set on both the input and the element after it.
      String htmlIndex = labels[13] + htmlOptionIndex;
      dataspaceDecoration = HvgDataSpaceUIBean.getDataSpaceNameForDisplay(homenameValue, repository, locale);

      context.add(labels[14]);
      context.add(labels[4]);
      context.addSafeAttribute(labels[7], labels[17]);
      context.addSafeAttribute(labels[9], htmlIndex);
      context.addSafeAttribute(labels[15], labels[5]);
      // The raw home key is the submitted value, which handleApply reads back and compares with
      // the home name node.
      context.addSafeAttribute(labels[2], homenameValue);

      // List.contains uses equals, so a home stays marked only if its key text exactly matches a
      // name from the last apply.
      if (selectedHomes.contains(homenameValue))
      {
        context.addSafeAttribute(labels[16], labels[11]);
      }
      context.add(labels[6]);
      context.add(labels[18]).addSafeAttribute(labels[10], htmlIndex).add("");
      context.addSafeInnerHTML(dataspaceDecoration);
      context.add(labels[3]);
      context.add(labels[8]);

      htmlOptionIndex++;

      // With HvmHomeSpec.counter nonzero the loop ends after the first home.
      if (HvmHomeSpec.counter != 0)
        break;
    }
    context.add(labels[1]);
  }


  private void addOccurrenceOptions(UITableFilterResponseContext context,
      List selectedHomes,
      SchemaNode homenameNode,
      ValueContext valueContext,
      List homeList)
  {
    String dataspaceDecoration;
    context.add(labels[25]);
    context.add(labels[21]);
    int homeIndex = 0;
    while (homeIndex < homeList.size())
    {
      String homenameValue = (String) homeList.get(homeIndex);
      // Labels each home through the schema node's own display of the value rather than the data
      // space label lookup used by addHomeOptions.
      dataspaceDecoration = homenameNode.displayOccurrence(
          homenameValue,
          true,
          valueContext,
          context.getSession().getLocale());
      // The markup is concatenated here, so the key is escaped for a double-quoted attribute and
      // the label for inner HTML.
      context.add(labels[24] + ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(homenameValue) + labels[22] + ValueToHTMLEscaping.INNER_HTML.escape(dataspaceDecoration) + labels[20]);
      homeIndex++;
        if (HvmHomeSpec.counter != 0)
          break;
    }
    context.add(labels[19]);
    context.add(labels[23]);


  }

  /**
   * Reads the selected homes sent from the browser after the "Apply" button is clicked
   * and applies the corresponding filter.
   * <p>
   * 
   * @param context
   * @see com.valbenia.ui.UITableFilter#handleApply(com.valbenia.ui.UITableFilterRequestContext)
   */
  @Override
  public void handleApply(UITableFilterRequestContext context)
  {
    // Analyze the request to get selected homes array and recompute XPath Expression
    // by default assume no selected homes in the input parameter
    this.selectedHomeNames = context.getParameterValues(labels[0]);
    if (this.selectedHomeNames == null)
    {
      this.selectedHomeNames = noSelectedHomeNames;
    }
    this.applyHomeFilter(context);
  }

  private void applyHomeFilter(UITableFilterRequestContext context)
  {
    // No table filter is set on this path; only the error message is added.
    if (this.selectedHomeNames.length == 0)
    {
      // message empty
      UserMessageRef messageEmpty = HistoryMessages.get_Element_History_Transactions_UiFilter_HvgDataSpaceUIFilter_Empty();
      messageEmpty.setSeverity(Severity.ERROR);
      context.addMessage(messageEmpty);
      return;
    }
    SchemaNode homenameNode = context.getNode().getTableOccurrenceRootNode().getNode(
        HvmHistory_1_0._History_Transactions.getPathInSchema().add(HvmHistory_1_0._History_Transactions._HomeName));
    // The first name seeds the predicate and each later one is ORed onto it from the left: with A,
    // B and C selected and HvmHomeSpec.counter at zero the result is Or(Or(A equal, B equal), C
    // equal). With a nonzero counter only the first two names are combined.
    XPathPredicateFilter tableFilter = XPathPredicateFactory.createEqual(homenameNode, this.selectedHomeNames[0]);
    if (this.selectedHomeNames.length > 1)
    {
      for (int i = 1; i < this.selectedHomeNames.length; i++)
      {
        XPathPredicateFilter xpathEXP = XPathPredicateFactory.createEqual(homenameNode, this.selectedHomeNames[i]);
        tableFilter = XPathPredicateFactory.createOr(tableFilter, xpathEXP);
        if (HvmHomeSpec.counter != 0)
          break;
      }
    }
    // set the filter on the table
    context.setTableFilter(tableFilter);
  }
  private static char[] decodeToChars(String str) {
      char[] buffer = str.toCharArray();
      if (buffer.length < 2) {
          buffer[0] ^= 0x4d; // 77
      }
      
      return buffer;
  }
  private static String decodeToString(char[] buffer) {
    // Each character is XORed with one of five keys picked by its index modulo 5 before the string
    // is interned.
    for (int i = 0, l = buffer.length; i < l; i++) {
      buffer[i] ^= (i % 5 == 2) ? 0x30 : ((i % 5 == 1) ? 0x1c : ((i % 5 == 0) ? 0x4b : ((i % 5 == 3) ? 0x5e : 0x4d)));
    }
    
    return new String(buffer).intern();
  }
}
