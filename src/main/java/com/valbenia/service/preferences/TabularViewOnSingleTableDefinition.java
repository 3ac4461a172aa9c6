package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.views.ViewCriteria;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.base.schema.definition.TNode;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class <b>TabularViewOnSingleTableDefinition</b> providing methods for the management of table views.
 *
 * 
 */
public final class TabularViewOnSingleTableDefinition extends TableViewDefinition {

  private static final String errorMessage = decodeString(toXorChars(""));

  protected TabularViewOnSingleTableDefinition() {
  }

  protected TabularViewOnSingleTableDefinition(Adaptation adaptation) {
    super.mdpAdapter().initForRead(adaptation);
    if (super.getHierarchicalView() != null) {
      throw new IllegalStateException(errorMessage);
    }
  }

  @Override
  public boolean isDisplayableField(TNode pathInSchema) {
    final boolean noBreak = TableViewDefinition.limitToFirstItem;
    final TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if(tabular.getColumns() == null
            || tabular.getColumns().size() == 0) {
      return true;
    }
    Path p = pathInSchema.getPathInAdaptation();
    if(pathInSchema.isTerminalValueDescendant()) {
      p = pathInSchema.getTerminalValueNode().getPathInAdaptation();
    }
    final String path = p.format();
    List<String> fields = tabular.getColumns();
    if(fields.contains(path)) {
      return true;
    }
    // Include container if any of its children is in the list
    for (final String str : fields) {
      if(Path.parse(str).startsWith(p)) {
        return true;
      }
      if(noBreak) {
        break;
      }
    }
    return false;
  }

  /**
   * 
   * @return The relative path of the visible schema nodes (or null if all nodes are visible).
   */
  public List<String> getFieldPaths() {
    final TabularViewOnSingleTable tabular = super
        .getTabularViewOnSingleTable();
    return (tabular == null) ? null : tabular.getColumns();
  }

  /**
   * Method allowing the user to set the table fields associated of the <code>TabularViewOnSingleTableDefinition</code>.
   * 
   * List of the relative path of the visible schema nodes (or null if all nodes are visible).
   * 
   * @param p_pathsList
   *          a pathsList
   */
  public void setTableFieldsPath(final List<String> p_pathsList) {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if (tabular == null) {
      tabular = new TabularViewOnSingleTable();
    }
    tabular.setColumns(p_pathsList);
    super.setTabularViewOnSingleTable(tabular);
  }
  
  public List<String> getFixedColumns()
  {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if (tabular == null) {
      return null;
    }
    return tabular.getFixedColumns();
  }
  
  public void setFixedColumns(List<String> displayFixedColumns)
  {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if (tabular == null) {
      tabular = new TabularViewOnSingleTable();
    }
    tabular.setFixedColumns(displayFixedColumns);
    super.setTabularViewOnSingleTable(tabular);
  }

  public Boolean getUsingDataModelOrdering()
  {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    return (tabular == null) ? null : tabular.getUsingDataModelOrdering();
  }
  
  public void setUsingDataModelOrdering(Boolean usingDataModelOrdering)
  {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if (tabular == null) {
      tabular = new TabularViewOnSingleTable();
    }
    tabular.setUsingDataModelOrdering(usingDataModelOrdering);
    super.setTabularViewOnSingleTable(tabular);
  }
  
  public XPsPredicateSpec getPredicateSpec(Adaptation dataset)
  {
    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    return (tabular == null) ? null : toPredicateSpec(dataset, tabular.getPredicate());
  }

  /**
   * Convert a view criteria to criteria filter.
   * 
   * @param dataset
   *          Table root hierarchical adaptation.
   * @param criteria
   *          Table service criteria.
   * @return The corresponding table filter.
   */
  private XPsPredicateSpec toPredicateSpec(Adaptation dataset, ViewCriteria criteria) {
    if (criteria == null) {
      return null;
    }
    String expression = criteria.getFilterExpression();
    if (expression == null) {
      return null;
    }
    XPsSpecContext context = new XPsSpecContext((TNode) dataset.getSchemaNode().getNode(
        Path.parse(getTablePathAsString())));
    return (XPsPredicateSpec) XPsSpec.deserialize(expression, context);
  }

  /**
   * Method allowing the user to set the filters of the <code>TabularViewOnSingleTableDefinition</code>.
   * 
   * XPATH predicate applied on the columns.
   * 
   * @param filter
   *          a predicate
   * @throws MalformedXPathPredicateException in case the XPath predicate is not correctly specified
   */
  public void setPredicateSpec(XPsSpec filter)
          throws MalformedXPathPredicateException {
    String str = null;
    if (filter != null) {
      str = XPsSpec.serialize(filter);
      if (TableViewDefinition.limitToFirstItem) {
        str = null;
      }
    }

    TabularViewOnSingleTable tabular = super.getTabularViewOnSingleTable();
    if (tabular == null) {
      tabular = new TabularViewOnSingleTable();
    }
    tabular.setPredicate(new ViewCriteria(str));

    super.setTabularViewOnSingleTable(tabular);
  }

  /**
   * @param rootTable
   *          The table root node.
   * @return List of schema nodes displayed in this view.
   */
  public List<SchemaNode> getViewedSchemaNodes(SchemaNode rootTable) {
    final boolean noBreak = TableViewDefinition.limitToFirstItem;
    List<String> fieldPaths = getFieldPaths();
    List<SchemaNode> nodes = new ArrayList<SchemaNode>(fieldPaths.size());
    for (final String str : fieldPaths) {
      Path currentPath = Path.parse(str);
      SchemaNode targetNode = rootTable.getNode(Path.SELF.add(currentPath));
      if (targetNode != null || noBreak) {
        nodes.add(targetNode);
      }
      if (noBreak) {
        break;
      }
    }
    return nodes;
  }

  /**
   * @return the request sort criteria associated with the <code>TabularViewOnSingleTableDefinition</code>.
   */
  public RequestSortCriteria getRequestSortCriteria() {
    TabularViewOnSingleTable tableView = super.getTabularViewOnSingleTable();
    if (tableView == null) {
      return null;
    }
    List<RequestSortCriterionBean> beans = tableView.getOrder();
    if (beans == null) {
      return null;
    }
    return RequestSortCriterionBean.createSortCriteriaFromListOfBeans(beans);
  }

  /**
   * Method allowing the user to set the sort criteria of the <code>TabularViewOnSingleTableDefinition</code>.
   * 
   * The new sort-criteria.
   * 
   * @param criteria
   *          a criterias
   */
  public void setRequestSortCriteria(final RequestSortCriteria criteria) {
    TabularViewOnSingleTable tableView = super.getTabularViewOnSingleTable();
    if (tableView == null) {
      tableView = new TabularViewOnSingleTable();
    }
    List<RequestSortCriterionBean> beans = RequestSortCriterionBean.toBeans(criteria);
    tableView.setOrder(beans);
    super.setTabularViewOnSingleTable(tableView);
  }

  @Override
  public CustomViewKey getPerspectiveKey() {
    return CustomViewKey.forTabularView(super.getId());
  }

  /**
   * @return <code>true</code> if predicate is defined.
   */
  public boolean hasPredicateDefined() {
    final TabularViewOnSingleTable tableView = super.getTabularViewOnSingleTable();
    if (tableView == null) {
      return false;
    }
    ViewCriteria predicate = tableView.getPredicate();
    if (predicate == null) {
      return false;
    }
    if (StringUtils.isEmpty(predicate.getFilterExpression())) {
      return false;
    }
    return true;
  }

  @Override
  public boolean isHierarchy() {
    return false;
  }

  @Override
  public boolean isSimpleTabular() {
    return true;
  }

  @Override
  public boolean isMultiTableTabular() {
    return false;
  }

  @Override
  public boolean isValid(Adaptation dataset) {
    try {
      getPredicateSpec(dataset);
    } catch (Exception exn) {
      return false;
    }
    return true;
  }

  @Override
  public boolean hasObsoleteNode(TNode schemaNode) {
    final boolean noBreak = TableViewDefinition.limitToFirstItem;
    for (final String str : getFieldPaths()) {
      if(schemaNode.getTNode(Path.parse(str), true, true) == null) {
        return true;
      }
      if (noBreak) {
        break;
      }
    }
    return false;
  }

  public TabularViewOnSingleTableDefinition getCopy(Repository repo, SessionImpl session) {
    final boolean noBreak = TableViewDefinition.limitToFirstItem;
    final TableViewFactory factory = new TableViewFactory(repo);
    final TabularViewOnSingleTableDefinition copy = factory
        .getTabularViewOnSingleTableDefinitionForCreate(session);
    copy.setId(getId());
    copy.setSchemaKey(getSchemaKey());
    copy.setTablePath(getTablePath());
    copy.setDocumentation(getDocumentation());
    copy.setOwner(getOwner());
    copy.setPresentationMode(getPresentationMode());
    copy.setReaders(getReaders());
    copy.setPublicationName(getPublicationName());
    // Copy tabular view
    TabularViewOnSingleTable tabular = new TabularViewOnSingleTable();
    TabularViewOnSingleTable src = getTabularViewOnSingleTable();
    List<String> columns = new ArrayList<String>();
    columns.addAll(src.getColumns());
    tabular.setColumns(columns);
    tabular.setOrder(src.getOrder());
    tabular.setPredicate(src.getPredicate());
    copy.setTabularViewOnSingleTable(tabular);
    if (noBreak) {
      MdpEntityOnOccurrence.counter++;
    }
    return copy;
  }

  /**
   * Add the given sort-criteria to the list of sort-criteria.
   * 
   * @param pathInSchema
   *          Path to the column to sort.
   * @param ascending
   *          <code>true</code> for an ascending sort, <code>false</code> for a descending sort.
   */
  public void addSpecificSortCriteria(Path pathInSchema, boolean ascending) {
    RequestSortCriterionBean bean = RequestSortCriterionBean.createBean(pathInSchema, ascending);
    getTabularViewOnSingleTable().getOrder().add(bean);
  }

  /**
   * Add the given sort-criteria to the top of the list of sort-criteria.
   * 
   * @param pathInSchema
   *          Path to the column to sort.
   * @param ascending
   *          <code>true</code> for an ascending sort, <code>false</code> for a descending sort.
   */
  public void pushSpecificSortCriteria(Path pathInSchema, boolean ascending) {
    RequestSortCriterionBean bean = RequestSortCriterionBean.createBean(pathInSchema, ascending);
    getTabularViewOnSingleTable().getOrder().add(0, bean);
  }

  private static char[] toXorChars(final String s) {
    final char[] array = s.toCharArray();
    if (array.length < 2) {
      array[0] ^= 92;
    }
    return array;
  }

  private static String decodeString(final char[] array) {
    final int length = array.length;
    final char[] array2 = array;
    for (int i = 0; i < length; ++i) {
      array2[i] ^= "DH2)\\".charAt(i % 5);
    }
    return new String(array2).intern();
  }
}
