/*
 * Runs a unit of work that creates one record in a table from content supplied at construction.
 * performLastChecksBeforeCreation checks the content, the primary key and permission, and applies
 * write values. execute then locks the container's home, checks head permission and fires
 * before-create triggers around the creation. Afterwards it validates the record, records history
 * and replication where active, and fires after-create triggers. An occulting creation defines a
 * hidden record, and the definition mode it computes drives the table permission check.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationDispatcher2;
import com.daldador.adaptation.validation.WriteValidationResult;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

public final class UowCfCreateOccurrence extends UowCfCreate
{

  private final AdaptationTable table;
  /**
   * Occulting creations skip write-value application and are rejected when the table's container
   * is a root.
   */
  private final boolean occulting;
  private CfOccurrence createdOccurrence;
  /**
   * When true, no lookup is made for an existing record with the same primary key.
   */
  private final boolean skipPrimaryKeyCheck;
  /**
   * Assigned freshly on every execute, and null before the first execute.
   */
  private UUID uuid;
  private static final String[] _encodedStrings =
  {
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars(""))
  };
  protected UowCfCreateOccurrence(ICfContent cf,
                                  boolean validatedContent,
                                  boolean isOcculting,
                                  AdaptationTable at,
                                  boolean skipPrimaryKeyCheck)
  {
    setContentToApply(cf,validatedContent);
    this.occulting = isOcculting;
    this.table = at;
    this.skipPrimaryKeyCheck = skipPrimaryKeyCheck;
  }
  
  /**
   * Always enabled at this level; the real check happens in checkOperationPermission during the
   * last checks.
   */
  public ActionPermission getActionPermission(AccessControl ctxt)
  {
    return ActionPermission.getEnabled();
  }

  
  /**
   * An all-privileges transaction and the system user both bypass the check. Anyone else needs
   * table action permission for the definition mode this creation computes.
   */
  private void checkOperationPermission() throws OperationException
  {
    if(getTransactionContext().isAllPrivileges())
      return;
    AccessControl ctxt = getTransactionContext().getPermissionResolver();

    if (ctxt.getUser().isSystemUser()) return;

    DefinitionMode definitionMode=computeDefinitionMode();

    if (ctxt.getTableActionPermission(this.table, definitionMode).isEnabled()) return;
    throw new UowErrorOperationNotAllowed(this);
  }

  
  
  public boolean isOccurrenceCreation()
  {
    return true;
  }

  
  protected void appendDescription(OToString crs)
  {
    crs.appendItem(this.table.toPublicReference());
  }

  protected CfOccurrence getCreatedOccurrence()
  {
    return this.createdOccurrence;
  }

  protected CfContent getCreatedContent()
  {
    return getCreatedOccurrence();
  }

  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.add_CreateOccurrence(this);
  }

  public void performLastChecksBeforeCreation()
    throws IncompatibleChangeError,OperationException
  {
    checkBeforeCreation();
    checkOperationPermission();
    applyWriteValuesIfNeeded();
  }

  /**
   * Content must exist and its primary key must be complete. A live record with the same key
   * blocks creation unless the check is skipped, while an inherited record may be redefined.
   */
  private void checkBeforeCreation() throws OperationException
  {
    ICfContent draft = this.getContentToApply();
    if (draft == null)
    {
      throw OperationException.createError(_encodedStrings[2]);
    }

    boolean primaryKeyComplete = this.table.getPrimaryKeySpecInternal().isPrimaryKeyComplete(draft);
    if (!primaryKeyComplete) throw new UowErrorCannotCreateSincePrimaryKeyNotComplete(this);

    if (!this.skipPrimaryKeyCheck)
    {
      CfOccurrence occ = this.table.lookupOccurrence(draft, true);

      if ((occ != null)&&(!occ.isModeInherit()))
      {
        throw new UowErrorCannotCreateSincePrimaryKeyUsed(this, occ);
      }

    }

    if ((this.occulting) && (getTable().getContainer2().isRoot()))
    {
      throw new UowErrorInconsistentUnitOfWork(_encodedStrings[1]);
    }
  }

  /**
   * Runs only for a non-occulting ValueContextForUpdate whose key matches no parent record, with
   * dropped or replaced records excluded. In other words, only a record newly defined here gets
   * its write values applied.
   */
  private void applyWriteValuesIfNeeded()
  {
    if (this.occulting) {
      return;
    }
    ICfContent content = getContentToApply();
    if (!(content instanceof ValueContextForUpdate)) {
      return;
    }

    boolean includeDroppingReplaced=false;
    if (this.table.getTableImpl().lookupParentRecordByPrimaryKey(getContentToApply(), 
      includeDroppingReplaced) != null) {
      return;
    }

    ValueContextForUpdate tovc = (ValueContextForUpdate)content;
    TNode tnode = (TNode)getContentToApply().getNode();
    applyWriteValues(tnode, tovc);
  }

  /**
   * Walks non-terminal and INA nodes recursively. For each terminal node marked as adaptation
   * write, the value is read and written back through the same context.
   */
  private void applyWriteValues(TNode node,
                                ValueContextForUpdate ctxt)
  {
    if ((!node.isTerminalValue()) || (node.isINA()))
    {
      SchemaNode[] children = node.getNodeChildren();
      int i = 0; while (i < children.length) {
        TNode child = (TNode)children[i];

        applyWriteValues(child, ctxt);

        if (ValueContextInternal.controlFlag != 0) {
          break;
        }
        ++i;
      }

    }
    else if (node.isAdaptationWrite())
    {
      Object value = ctxt.getValue(node.getPathInAdaptation());
      ctxt.setValue(value, node.getPathInAdaptation());
    }
  }

  public DefinitionMode getDefinitionMode()
  {
    return computeDefinitionMode();
  }

  
  /**
   * Occulting gives DEFINE_OCCULT. With no matching parent record, dropped or replaced ones
   * included, the mode is DEFINE_ROOT, and otherwise DEFINE_OVERWRITE. For example, a key already
   * present in the parent dataset gives DEFINE_OVERWRITE.
   */
  private DefinitionMode computeDefinitionMode()
  {
    if (this.occulting) 
      return DefinitionMode.DEFINE_OCCULT;

    TableImpl tableImpl = getTableImpl();
    boolean includeDroppingReplaced=true;
    if (tableImpl.lookupParentRecordByPrimaryKey(getContentToApply(), 
      includeDroppingReplaced) == null)
    {
      return DefinitionMode.DEFINE_ROOT;
    }return DefinitionMode.DEFINE_OVERWRITE;
  }

  public boolean isOcculting()
  {
    return this.occulting;
  }

  
  public String getPrimaryKeyDescription()
  {
    ICfContent cf = getContentToApply();

    return new CompositePrimaryKey(cf, cf.getTableImpl().getTableFunction()).format();
  }

  
  protected AdaptationTable getTable()
  {
    return this.table;
  }

  public TableImpl getTableImpl()
  {
    return this.table.getTableImpl();
  }

  
  /**
   * The licence and table checks run before the home of the table's container is locked.
   */
  protected void execute(CfHome cfh) throws OperationException
  {
    if (!VM.productLicenseManager.isValid(getCache().getRepositoryImpl()))
    {
      throw new UowErrorNotAvailableForLicense(this);
    }

    if (this.table == null)
    {
      throw new UowErrorInconsistentUnitOfWork(_encodedStrings[0]);
    }
    
    lockContentHome(table.getTableImpl().getContainer(),cfh);
    
    
    CfHead head = this.table.getTableImpl().getContainer().getHead();
    
    checkHeadPermission(head);

    {
      this.uuid=createUuid();
    
      TNodeRootForOccurrence root = this.table.getTableImpl().getRootTNode();
      // The current all-privileges flag is saved so that the finally block restores it, even when
      // triggers raised it or the creation threw.
      boolean isInternalOperation=getTransactionContext().isAllPrivileges();
      try
      {
        // When before-create triggers say so, the creation itself runs with all privileges.
        boolean decideForTriggerTriggers=root.getTriggerSupport().fireBeforeCreate(this);
        if(decideForTriggerTriggers)
        {
          getTransactionContext().setAllPrivileges(true);
        }
        this.createdOccurrence = this.table.getTableImpl().createOccurrence(this);
      }
      finally
      {
        getTransactionContext().setAllPrivileges(isInternalOperation);
      }
      
      // Validation runs after the privilege flag is restored, and history, replication and
      // after-create triggers run only once validation returns.
      WriteValidationResult.validateCreate(this);
      ValidationDispatcher2.INSTANCE.validateOccurrenceCreation(this.createdOccurrence, this);
      
      if (this.table.getTableFunction2().isHistoryActivatedForUnitOfWork(this))
      {
        getTransactionContext().getHistory().registerCreate(this.createdOccurrence, this);
      }
      getTransactionContext().getReplicationManager().replicateCreationIfActivatedForUow(this.createdOccurrence, this);
      root.getTriggerSupport().fireAfterCreate(this);
    }
  }

  public UUID getUuid()
  {
    return this.uuid;
  }

  // First decoding step of a string table entry.
  private static char[] stringToChars(String str)
  {
    char chars[]=str.toCharArray();
    if(chars.length<2)
       chars[0]=(char)(chars[0]^86);

    return chars;
  }
  // Second decoding step: XOR with a repeating five-value key.
  private static String decodeString(char[] buff)
  {
    int bufsize=buff.length;
    for(int i=0;i<bufsize;i++)
    {
      char c=buff[i];
      switch(i%5)
      {
        case 0: c=(char)(c^84);break;
        case 1: c=(char)(c^82);break;
        case 2: c=(char)(c^24);break;
        case 3: c=(char)(c^54);break;
        case 4: c=(char)(c^86);break;
      }
      buff[i]=c;
    }
    return new String(buff).intern();
  }
}
