/*
 * Builds the editing context for a record about to be created in a table, either blank or
 * pre-filled from an existing content. The nested builder collects the table, the session and the
 * option flags, and the private constructor uses them in a fixed order. It creates the root node
 * holder, copies the source content through a change set, works out the duplicate and parent
 * state, fills defaults for duplicates, and lastly lets the table's root trigger support react to
 * the new context unless importing. Value lookups for terminal nodes go to each node's content
 * getter, using its create variants.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.NodePermissionException;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.schema.trigger.NewContextSessionTrigger;
import com.valbenia.service.AccessPermission;

public final class CfContentHolderForCreate extends CfContentHolder
{
  private final AdaptationTable table;
  private final CfContent parentContent;
  private final CfOccurrence occurrence;
  private final boolean occulting;
  /**
   * True for explicit occurrence duplication, and for any copy that is neither occulting nor
   * importing. False when nothing was copied.
   */
  private final boolean forDuplicate;
  private final boolean importing;
  private final boolean historyRestore;
  private final CfNodeHolderForCreate rootNodeHolder;
  private final NewContextSessionTrigger sessionContextTrigger;

  /**
   * Strings built once in the static initializer. Index 0 is the message thrown when duplication
   * has no occurrence, and index 1 is the suffix used by toStringId.
   */
  private static final String[] texts;

  private CfContentHolderForCreate(CfContentHolderBuilder builder)
  {
    // The update holder passes '0' here, and its private constructor names this argument
    // isCreation.
    super(builder.session, '1');

    this.table = builder.table;
    this.occulting = builder.occulting;
    this.importing = builder.importing;
    this.historyRestore = builder.historyRestore;

    // getTNodeOrNull reads the table through getInstance and getTable, so table must already be
    // assigned above. When the instance has a severe error there is no root node holder, and
    // getRootNodeOrNull returns null.
    TNodeRoot tnode = getTNodeOrNull();     
    this.rootNodeHolder = 
      tnode == null ? 
        null : new CfNodeHolderForCreate(tnode, this);
    
    // With no source the holder describes a blank record: not a duplicate, no parent and no
    // occurrence.
    if (builder.contentToCopy == null)
    {
      this.forDuplicate = false;
      this.parentContent = null;
      this.occurrence = null;
    }
    else
    {
      // Only an occurrence source keeps its reference. Any other content is copied but gives no
      // occurrence and therefore no parent.
      if (builder.contentToCopy instanceof CfOccurrence)
      {
        this.occurrence = (CfOccurrence) builder.contentToCopy;
      }
      else
      {
        this.occurrence = null;
      }
      // Copies every value of the source into this holder before any duplicate or parent state is
      // assigned.
      copyContentFrom(builder.contentToCopy);

      // For explicit duplication the parent field stays null and getParentContent falls back to
      // the occurrence's parent. A source that is not an occurrence is rejected.
      if (builder.duplicatingOccurrence)
      {
        this.forDuplicate = true;
        this.parentContent = null;
        if (occurrence == null)
        {
          throw new IllegalArgumentException(texts[0]);
        }
      }
      else
      {
        // A plain copy takes the occurrence's parent directly, or null when the source was not an
        // occurrence.
        this.parentContent = this.occurrence == null ?
          null : this.occurrence.getParentContent();  
        // For example, copying an occurrence with setImporting(true) keeps its parent but gives
        // forDuplicate false, so no defaults are applied below.
        if (occulting || importing)
        {
          this.forDuplicate = false;
        }
        else
        {
          this.forDuplicate = true;
        }
      }
    }

    // Runs after the copy, so defaults replace copied values on the nodes that setDefaultValues
    // selects.
    if (isForDuplicate())
    {
      setDefaultValues(getTNode());
    }
    
    this.sessionContextTrigger = builder.sessionContextTrigger;
    // Importing skips trigger handling entirely. The trigger and auto-increment activation flags
    // are only consumed here.
    if (!builder.importing)
    {
      AdaptationTableBridge.getTableImpl(this.table).getRootTNode().getTriggerSupport()
        .handleNewContext(
          this, 
          builder.triggerActivation, 
          builder.autoIncrementActivation);
    }
  }

  /**
   * Walks the schema tree recursively. A terminal node gets its default value only when it is
   * adaptation-writable, is neither primary key nor auto-increment, and the session's permission
   * for its holder is not read-write. A group recurses into its non-null children.
   */
  private void setDefaultValues(TNode node)
  {
    if (node.isTerminalValue())
    {
      if (!node.isAdaptationWrite()
          || node.isPrimaryKey()
          || node.isAutoIncrement())
      {
        // nothing to do
      }
      else
      {
        AccessPermission permission = getSession().getPermissionsImpl()
          .getNodeAccessPermission(getNodeHolder(node.getPathInAdaptation()));
        if (!permission.isReadWrite())
        {
          setValue(node.getDefaultValue(), node.getPathInAdaptation());
        }
      }
    }
    else
    {
      TNodeChild[] children = node.getChildren();
      for (int i = 0; i < children.length; i++)
      {
        TNodeChild child = children[i];
        if (child != null)
        {
          setDefaultValues(child);
        }
      }
    }
  }
  
  /**
   * Computes the differences between the source and this holder, including inextricables, then
   * applies them to this holder. A NodePermissionException is rethrown wrapped in
   * ShouldNotBeThrownException.
   */
  private void copyContentFrom(ICfContent copiedContent)
  {
    boolean withInextricables = true; 
    CfnChangeSet changeSet = new CfnChangeSet(withInextricables);
    changeSet.computeChangeSet(copiedContent, this);
    try
    {
      changeSet.applyChangeSet(this);
    }
    catch (NodePermissionException unexpectedError)
    {
      throw new ShouldNotBeThrownException(unexpectedError);
    }
  }

  /**
   * Checks in order: the stored parent, then, only for duplicates, the occurrence's current
   * parent. A blank create returns null.
   */
  public final CfContent getParentContent()
  {
    if (this.parentContent != null)
    {
      return parentContent;
    }

    if (!isForDuplicate())
    {
      return null;
    }

    if (occurrence == null)
    {
      return null;
    }

    return occurrence.getParentContent();
  }
  
  public boolean isForCreate()
  {
    return true;
  }

  /**
   * True whenever getParentContent is null, for example for a blank create or a copy of content
   * that is not an occurrence.
   */
  public final boolean isForCreateInRootDefinitionMode()
  {
    return getParentContent() == null;
  }

  public boolean isHistoryRestore()
  {
    return this.historyRestore;
  }
  
  /**
   * The table's public reference followed by texts[1].
   */
  public final String toStringId()
  {
    String path = getTable().toPublicReference();
    StringBuilder sb = new StringBuilder(path);
    sb.append(texts[1]);
    return sb.toString();
  }

  public final CfNodeHolder getRootNodeOrNull()
  {
    return rootNodeHolder;
  }
  
  /**
   * Returns null when the owning instance has a severe error. Otherwise it returns the table's
   * occurrence root node, cast to TNodeRoot.
   */
  public TNodeRoot getTNodeOrNull()
  {
    if (getInstance().hasSevereError())
    {
      return null;
    }
    return (TNodeRoot) getTable().getTableOccurrenceRootNode();
  }
  
  /**
   * The create variants of the node's content getter, looking up in turn the value with parent
   * fallback, only the holder's own value, and only the parent's value.
   */
  public Object getValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getForCreateOrParent(isNodeOccurrence, this, node);
  }

  public Object getOwnValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getForCreate(isNodeOccurrence, this, node);
  }

  public Object getInheritedValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getParentForCreate(isNodeOccurrence, this, node);
  }
  
  public boolean isOccurrence()
  {
    return true;
  }
  
  public AdaptationTable getAdaptationTable()
  {
    return this.table;
  }

  public final TableImpl getTableImpl()
  {
    return  AdaptationTableBridge.getTableImpl(this.table);
  }

  public CfInstance getInstance()
  {
    return  AdaptationTableBridge.getContainer(this.table);
  }

  public boolean isOcculting()
  {
    return occulting;
  }
  
  public boolean isForDuplicate()
  {
    return forDuplicate;
  }
  
  /**
   * Occulting wins. Otherwise the decision uses the parentContent field, not getParentContent, so
   * an explicit duplicate, whose field stays null, reports DEFINE_ROOT.
   */
  public DefinitionMode getDefinitionMode()
  {
    if (isOcculting())
    {
      return DefinitionMode.DEFINE_OCCULT;
    }
    if (this.parentContent == null)
    {
      return DefinitionMode.DEFINE_ROOT;
    }
    return DefinitionMode.DEFINE_OVERWRITE;
  }

  public AdaptationTable getTable()
  {
    return table;
  }

  public NewContextSessionTrigger getSessionContextTrigger()
  {
    return sessionContextTrigger;
  }
  
  /**
   * Table and session are required. Every other option starts as null or false, and each setter
   * returns the builder for chaining.
   */
  public static final class CfContentHolderBuilder
  {
    private final AdaptationTable table;
    private final SessionImpl session;
    private ICfContent contentToCopy = null; 
    private boolean occulting = false; 
    private boolean duplicatingOccurrence = false; 
    private boolean importing = false; 
    private boolean historyRestore = false; 
    private NewContextSessionTrigger sessionContextTrigger = null;
    private boolean triggerActivation = false;
    private boolean autoIncrementActivation = false;

    /**
     * Index 0 is the message for a null session and index 1 the message for a null table.
     */
    private static final String[] texts;


    /**
     * Rejects a null table or session with IllegalArgumentException.
     */
    public CfContentHolderBuilder(
      AdaptationTable table, 
      SessionImpl session)
    {
      if (table == null)
      {
        throw new IllegalArgumentException(
          texts[1]);
      }
      if (session == null)
      {
        throw new IllegalArgumentException(
          texts[0]);
      }
      this.table = table;
      this.session = session;
    }
    
    /**
     * Each call constructs a new holder from the current settings, so the copy, the defaults and
     * the trigger handling run again.
     */
    public CfContentHolderForCreate buildContentHolderForCreate()
    {
      return new CfContentHolderForCreate(this);
    }
    
    public CfContentHolderBuilder setContentToCopy(
      ICfContent contentToCopy)
    {
      this.contentToCopy = contentToCopy;
      return this;
    }
    
    public CfContentHolderBuilder setOcculting(
      boolean occulting)
    {
      this.occulting = occulting;
      return this;
    }

    public CfContentHolderBuilder setDuplicatingOccurrence(
      boolean duplicatingOccurrence)
    {
      this.duplicatingOccurrence = duplicatingOccurrence;
      return this;
    }

    public CfContentHolderBuilder setImporting(
      boolean importing)
    {
      this.importing = importing;
      return this;
    }

    public CfContentHolderBuilder setHistoryRestore(
      boolean historyRestore)
    {
      this.historyRestore = historyRestore;
      return this;
    }

    public CfContentHolderBuilder setTriggerActivation(
      boolean triggerActivation)
    {
      this.triggerActivation= triggerActivation;
      return this;
    }

    public CfContentHolderBuilder setAutoIncrementActivation(
      boolean autoIncrementActivation)
    {
      this.autoIncrementActivation= autoIncrementActivation;
      return this;
    }

    public CfContentHolderBuilder setSessionContextTrigger(
      NewContextSessionTrigger newContextSessionTrigger)
    {
      this.sessionContextTrigger = newContextSessionTrigger;
      return this;
    }

    private static char[] scrambleChars(String toScramble)
    {
      char[] result = toScramble.toCharArray();
      if (result.length < 2)
      {
        char firstChar = result[0];
        result[0] = (char)(firstChar ^ 0x5E);
      }
      return result;
    }

    private static String unscrambleString(char[] chars)
    {
      char[] result = chars;
      for (int i = 0, len = result.length; i < len; i++)
      {
        char c = result[i];
        switch (i%5)
        {
          case 0:
          {
            result[i] = (char)(c ^ 0x19);
            break;
          }
          case 1:
          {
            result[i] = (char)(c ^ 0x3C);
            break;
          }
          case 2:
          {
            result[i] = (char)(c ^ 0x18);
            break;
          }
          case 3:
          {
            result[i] = (char)(c ^ 0x75);
            break;
          }
          default:
          {
            result[i] = (char)(c ^ 0x5E);
          }
        }
      }
      return new String(result).intern();
    }

    static
    {
      texts = new String[]
      {
        unscrambleString(scrambleChars("")),
        unscrambleString(scrambleChars("")),
      };
    }
  }
  
  private static char[] scrambleChars(String toScramble)
  {
    char[] result = toScramble.toCharArray();
    if (result.length < 2)
    {
      char firstChar = result[0];
      result[0] = (char)(firstChar ^ 0x56);
    }
    return result;
  }
  
  private static String unscrambleString(char[] chars)
  {
    char[] result = chars;
    for (int i = 0, len = result.length; i < len; i++)
    {
      char c = result[i];
      switch (i%5)
      {
        case 0:
        {
          result[i] = (char)(c ^ 0x0E);
          break;
        }
        case 1:
        {
          result[i] = (char)(c ^ 0x1D);
          break;
        }
        case 2:
        {
          result[i] = (char)(c ^ 0x04);
          break;
        }
        case 3:
        {
          result[i] = (char)(c ^ 0x7B);
          break;
        }
        default:
        {
          result[i] = (char)(c ^ 0x56);
        }
      }
    }
    return new String(result).intern();
  }
  
  static
  {
    texts = new String[]
    {
      unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")),
    };
  }
}
