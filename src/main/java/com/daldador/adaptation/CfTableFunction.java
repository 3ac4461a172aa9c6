package com.daldador.adaptation;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.schema.view.TableNodesDisplayConfiguration;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.icc.AdapterFactory;
import com.valbenia.cce.icc.RecordKeyIccAdapter;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.history.HistoryTableDelegate;
import com.valbenia.cce.rdb.xsmapping.RelationalTableMapping;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.replication.ReplicationRegistry;
import com.valbenia.history.repository.HvmHistoryEngine;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.ui.UILabelRenderers;
import com.valbenia.ui.UIRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The value function of a table node: it holds the primary key and the indexes of the table,
 * and gives the table of a dataset.
 * <p>
 * It is a bean declared on the type of the table node; its property <code>primaryKeys</code>
 * lists the paths of the primary key fields, separated by spaces.
 */
public class CfTableFunction implements ValueFunction
{
  private String primaryKeys = "";
  private JavaBeanSpecification viewSpec;
  private DefaultTableViewProperties viewProperties;
  private UserMessage defaultLabel;

  private TNode tableNode;
  /**
   * Empty until setup runs, so a key built before then is an empty array.
   */
  private TNode[] primaryKeyNodes = new TNode[0];
  private PrimaryKeySpec primaryKeySpec;
  private IndexDefinitions indexDefinitions;
  private RecordKeyIccAdapter recordKeyAdapter;
  private IccComparator recordKeyComparator;
  private volatile boolean obsolete;
  private final RelationalTableMapping mapping = new RelationalTableMapping(this);
  private final List<JavaBeanSpecification> indexSpecs = new ArrayList<JavaBeanSpecification>();
  private JavaBeanSpecification recordForm;
  private boolean onDeleteDeleteOccultingChildren;
  private final List<JavaBeanSpecification> specificRendererSpecs = new ArrayList<JavaBeanSpecification>();
  private final UILabelRenderers uiLabelRenderers = new UILabelRenderers();
  private final TableNodesDisplayConfiguration nodesDisplayConfiguration = new TableNodesDisplayConfiguration(this);

  public CfTableFunction()
  {
  }

  // ---------------------------------------------------------------- bean properties

  public String getPrimaryKeys()
  {
    return this.primaryKeys;
  }

  public void setPrimaryKeys(String primaryKeys)
  {
    // Null becomes empty so that tokenizing never sees null; an empty list then declares no
    // primary key.
    this.primaryKeys = primaryKeys == null ? "" : primaryKeys;
  }

  /** The history profile the table declares (see AbstractTypeFacade.setHistoryProfile), handed to its mapping. */
  public void setHistoryProfile(String historyProfile)
  {
    this.mapping.setHistoryProfile(historyProfile);
  }

  /** The fields of the primary key, as declared. */
  public String[] getPrimaryKeysString()
  {
    // Splits on whitespace: "./id ./code" gives ["./id", "./code"], and an empty declaration gives
    // an empty array.
    List<String> paths = new ArrayList<String>();
    for (StringTokenizer tokens = new StringTokenizer(this.primaryKeys); tokens.hasMoreTokens();)
      paths.add(tokens.nextToken());
    return paths.toArray(new String[paths.size()]);
  }

  /** Declares an index of the table; each declaration adds one. */
  public void setIndex(JavaBeanSpecification indexSpec)
  {
    this.indexSpecs.add(indexSpec);
  }

  public List<JavaBeanSpecification> getIndexSpecs()
  {
    return this.indexSpecs;
  }

  public void setRecordForm(JavaBeanSpecification recordForm)
  {
    this.recordForm = recordForm;
  }

  public JavaBeanSpecification getRecordForm()
  {
    return this.recordForm;
  }

  /** Declares whether deleting a record also deletes the records that occult it in the child datasets. */
  public void setOnDelete_deleteOccultingChildren(boolean deleteOccultingChildren)
  {
    this.onDeleteDeleteOccultingChildren = deleteOccultingChildren;
  }

  /** Whether deleting a record of the table in the dataset also deletes its occulting records below. */
  public boolean isOnDelete_deleteOccultingChildren(CfInstance instance)
  {
    return this.onDeleteDeleteOccultingChildren;
  }

  /** The default view the table declares; its bean is created and checked at the setup. */
  public void setDefaultView(JavaBeanSpecification viewSpec)
  {
    this.viewSpec = viewSpec;
  }

  public DefaultTableViewProperties getDefaultView()
  {
    return this.viewProperties;
  }

  public void setDefaultLabel(UserMessage label, List locales)
  {
    this.defaultLabel = label;
    // Each element must be a Locale, and the label must be non-null whenever the list is
    // non-empty.
    for (Object locale : locales)
      this.setDefaultLabel((Locale) locale, label.formatMessage((Locale) locale));
  }

  /** The label of a record: an expression of its fields, for all locales or for one. */
  public void setDefaultLabel(String expression)
  {
    this.uiLabelRenderers.setDefaultExpressionString(true, expression);
  }

  public void setDefaultLabel(Locale locale, String expression)
  {
    this.uiLabelRenderers.setExpressionStringForLocale(true, expression, locale);
  }

  /** A specific renderer of the label of a record. */
  public void setDefaultLabel(JavaBeanSpecification rendererSpec)
  {
    this.specificRendererSpecs.add(rendererSpec);
  }

  public UserMessage getDefaultLabel()
  {
    return this.defaultLabel;
  }

  // ---------------------------------------------------------------- compilation

  /**
   * Resolves the primary key fields under the occurrence of the table and declares the index
   * of the primary key.
   */
  public void setup(ValueFunctionContext context)
  {
    // The primary key paths are resolved against the occurrence root of the table, not against the
    // table node itself.
    this.tableNode = (TNode) context.getSchemaNode();
    TNode occurrenceRoot = (TNode) this.tableNode.getTableOccurrenceRootNode();
    List<Path> paths = new ArrayList<Path>();
    List<TNode> nodes = new ArrayList<TNode>();
    for (StringTokenizer tokens = new StringTokenizer(this.primaryKeys); tokens.hasMoreTokens();)
    {
      String token = tokens.nextToken();
      Path path = Path.parse(token);
      TNode node = occurrenceRoot == null ? null : occurrenceRoot.getTNodeOrNull(path);
      // An unresolved field is reported and skipped so that one pass reports every bad field. When
      // the occurrence root is null, every field fails here.
      if (node == null)
      {
        context.addError("Primary key field not found: " + token);
        continue;
      }
      paths.add(path);
      nodes.add(node);
    }
    // Setup goes on after this error, so the key spec and the primary key index are still built,
    // but with no fields.
    if (nodes.isEmpty())
      context.addError("The table declares no primary key.");
    this.primaryKeyNodes = nodes.toArray(new TNode[nodes.size()]);
    this.primaryKeySpec = new PrimaryKeySpec(paths.toArray(new Path[paths.size()]), this.primaryKeyNodes);
    this.indexDefinitions = new IndexDefinitions(this);
    // The primary key index is always the first definition, added before the declared indexes.
    this.indexDefinitions.addDefinition(IndexDefinition.createPrimaryKeyIndex(this.primaryKeyNodes), context);
    // The declared indexes are resolved under the occurrence root, so they are added only when
    // that root exists.
    if (occurrenceRoot != null)
      this.indexDefinitions.addDefinitions(this.indexSpecs, this.tableNode.getTableOccurrenceRootNode(), (ValueFunctionContextImpl) context);
    SchemaCompiler compiler = ((ValueFunctionContextImpl) context).getCompiler();
    // The default view exists only when the table declares one; it is then set up against the
    // table node.
    if (this.viewSpec != null)
      this.viewProperties = (DefaultTableViewProperties) this.viewSpec.createBeanAndInitializeIt(compiler);
    if (this.viewProperties != null)
      this.viewProperties.setupDefaultTableView(this.tableNode, compiler);
    // The label renderers need at least one key field, because a label with no expression falls
    // back to the key paths.
    if (!nodes.isEmpty())
    {
      UILabelRenderers renderers = this.uiLabelRenderers;
      if (renderers.getDefaultExpression() == null)
        renderers.setPaths(this.primaryKeySpec.getPaths());
      for (JavaBeanSpecification rendererSpec : this.specificRendererSpecs)
        renderers.setupSpecificRenderer((UIRenderer) rendererSpec.createBeanAndInitializeIt(compiler), false, context);
      renderers.setupExpressions(occurrenceRoot, context);
    }
    // The relational mapping is set up last and always, even after errors. It receives the history
    // profile set as a bean property.
    this.mapping.setupRelationalMode(context);
  }

  public TNode getTNode()
  {
    return this.tableNode;
  }

  public Path getTablePath()
  {
    // This is the same path that getValue uses to find the table cache in a dataset.
    return this.tableNode.getPathInAdaptation();
  }

  /** Whether the history of the table is kept: when it declares a history profile (see its mapping). */
  public boolean isHistoryActivated()
  {
    return this.mapping.isHistoryActivated();
  }

  public TNode[] getPrimaryKeyNodes()
  {
    return this.primaryKeyNodes;
  }

  /** The paths of the primary key fields. */
  public Path[] getPaths()
  {
    // The key spec is set only by setup.
    return this.primaryKeySpec.getPaths();
  }

  public PrimaryKeySpec getPrimaryKeySpec()
  {
    return this.primaryKeySpec;
  }

  public IndexDefinitions getIndexDefinitions()
  {
    return this.indexDefinitions;
  }

  /** How a record of the table is labelled: by default, by the fields of its primary key. */
  public UILabelRenderers getUILabelRenderers()
  {
    return this.uiLabelRenderers;
  }

  /** The beans of the specific renderers that the table's default label declares; empty when it declares none. */
  public List<JavaBeanSpecification> getSpecificRendererSpecs()
  {
    return this.specificRendererSpecs;
  }

  public TableNodesDisplayConfiguration getTableNodesDisplayConfiguration()
  {
    return this.nodesDisplayConfiguration;
  }

  /** Registers a node of the table displayed in a tab or as a link. */
  public void registerDisplayModeForTNode(TNode node)
  {
    this.nodesDisplayConfiguration.registerNode(node);
  }

  // ---------------------------------------------------------------- relational mapping

  /** How the table is kept in the database: relational, replicated, historized. */
  public RelationalTableMapping getMapping()
  {
    return this.mapping;
  }

  public boolean isRelationalTable()
  {
    return this.mapping.isRelationalTable();
  }

  public boolean isRMX()
  {
    return this.mapping.isRMX();
  }

  public boolean isDefiningMappedTable()
  {
    return this.mapping.isDefiningMappedTable();
  }

  public String getHistoryProfile()
  {
    return this.mapping.getHistoryProfile();
  }

  public ExternalizedTableDelegate getDatabaseDelegateForExternalization()
  {
    return this.mapping.getDatabaseDelegateForExternalization();
  }

  public HistoryTableDelegate getDatabaseDelegateForHistorization()
  {
    return this.mapping.getDatabaseDelegateForHistorization();
  }

  public ReplicationRegistry getDatabaseDelegateForReplications()
  {
    return this.mapping.getDatabaseDelegateForReplications();
  }

  public String toStringId()
  {
    return this.tableNode.toStringId();
  }

  // ---------------------------------------------------------------- values

  /** The table of the given dataset. */
  public Object getValue(Adaptation dataset)
  {
    CfContent content = AdaptationBridge.toCfContent(dataset);
    // The table is looked up in the dataset's instance by the path of this table node within the
    // adaptation.
    return content.getInstance().getTableCache(this.tableNode.getPathInAdaptation());
  }

  // ---------------------------------------------------------------- record keys

  public RecordKeyIccAdapter getIccRecordKeyAdapter()
  {
    // Built on first use and then reused. A concurrent first call may build a second adapter, and
    // the last one stored is kept.
    RecordKeyIccAdapter adapter = this.recordKeyAdapter;
    if (adapter == null)
    {
      adapter = AdapterFactory.SINGLETON.buildAdapterForTableFunction(this);
      this.recordKeyAdapter = adapter;
    }
    return adapter;
  }

  public IccComparator getIccRecordKeyComparator()
  {
    IccComparator comparator = this.recordKeyComparator;
    if (comparator == null)
    {
      // The comparator comes from the cached adapter, so both follow the same primary key.
      comparator = this.getIccRecordKeyAdapter().getIccComparator();
      this.recordKeyComparator = comparator;
    }
    return comparator;
  }

  /**
   * The internal key of a record: the value of its primary key field, or the array of the values
   * of its primary key fields.
   */
  public Object toRecordKey(TerminalValueSource record)
  {
    TNode[] pk = this.primaryKeyNodes;
    // A one-field key is the bare value, not an array. Keys "./a ./b" give Object[2] {valueOfA,
    // valueOfB}.
    if (pk.length == 1)
      return record.getValueForTerminalNode(false, pk[0]);
    Object[] key = new Object[pk.length];
    for (int i = 0; i < pk.length; i++)
      key[i] = record.getValueForTerminalNode(false, pk[i]);
    return key;
  }

  public Object toIccRecordKey(ValueContextInternal context)
  {
    return this.toRecordKey(context);
  }

  /** The internal key of the record of a table occurrence. */
  public Object evaluate(ContentOccurrence occurrence)
  {
    // This must build the same shape as toRecordKey(TerminalValueSource), so that keys from
    // occurrences and from records match.
    TNode[] pk = this.primaryKeyNodes;
    if (pk.length == 1)
      return occurrence.getValue(false, pk[0]);
    Object[] key = new Object[pk.length];
    for (int i = 0; i < pk.length; i++)
      key[i] = occurrence.getValue(false, pk[i]);
    return key;
  }

  public Object parseRecordKey(String primaryKeyString) throws InvalidPrimaryKeyException
  {
    return this.getIccRecordKeyAdapter().buildIccRecordKeyFromString(primaryKeyString);
  }

  /** As {@link #parseRecordKey(String)}, for a key known to be well formed. */
  public Object toRecordKey(String primaryKeyString)
  {
    try
    {
      return this.parseRecordKey(primaryKeyString);
    }
    catch (InvalidPrimaryKeyException ex)
    {
      // A malformed string becomes unchecked here, with the string as the message and the parse
      // failure as the cause.
      throw new IllegalArgumentException(primaryKeyString, ex);
    }
  }

  // ---------------------------------------------------------------- behaviour

  /** History is kept for the changes of a unit of work when the table does not disable it. */
  public boolean isHistoryActivatedForUnitOfWork(UnitOfWork unitOfWork)
  {
    // All three must hold: the table declares history, the execution asks for detailed history,
    // and the run enables database history.
    return this.isHistoryActivated() && unitOfWork.getExecution().isDetailledHistoryActivated()
        && unitOfWork.getHvmUnitOfWorkRun().isDatabaseHistoryActivated();
  }

  /**
   * Whether a failure to record the history must fail the unit of work: when the history profile
   * of the table says so.
   */
  public boolean isHistoryMandatoryForUnitOfWork(UnitOfWork unitOfWork)
  {
    HvmHistoryEngine engine = HvmHistoryEngine.getEngine(unitOfWork.getHome().getRepository());
    // With no history engine on the repository, history is never mandatory.
    return engine != null && engine.isHistoryMandatory(this, unitOfWork.getHome().getKey());
  }

  /** Marks this definition as replaced by a refresh of its data model. */
  protected void markObsolete()
  {
    // Volatile, so that a refresh marking this on one thread is seen by views checking it on
    // another.
    this.obsolete = true;
  }

  /** Whether the views of the table were built on a definition that a refresh has replaced. */
  public boolean isViewProbablyObsolete()
  {
    return this.obsolete;
  }

  @Override
  public String toString()
  {
    return this.getClass().getName() + "[" + this.primaryKeys + "]";
  }
}
