package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

/**
 * Root super class defining common and general stuff about MDP records.
 */
abstract class DmpRecord extends MdpEntityOnOccurrence
{
  protected DmpRecord(
    Path atTable)
  {
    super(atTable);
  }
  
  // .............................................................................
  // Write
  // .............................................................................

  public final void commitUpdates(ProcedureContext resource)
    throws OperationException
  {
    mdpAdapter().doModify(resource);
  }

  public final void switchToUpdateMode(Session resource)
    throws OperationException
  {
    mdpAdapter().switchToUpdate(resource);
  }

  public final void createRecord(ProcedureContext resource)
    throws OperationException
  {
    mdpAdapter().doCreateRoot(resource);
  }
  
  // ..............................................................................
  // Misc.
  // ..............................................................................

  /**
   * Gets the home of the table holding this record.
   * 
   * @return The home.
   */
  public AdaptationHome getHome()
  {
    return super.mdpAdapter().getTableContainer().getHome();
  }

  /**
   * Gets the model handler associated with current record (for read purpose only).
   * 
   * @return The data model related to this record.
   */
  public DmpModel getDataModel()
  {
    return DmpFactory.newModelForRead(this.mdpAdapter().getTableContainer());
  }

  /**
   * Gets the current working record.
   * 
   * @return The record.
   */
  public Adaptation getRecord()
  {
    return super.mdpAdapter().getAdaptation();
  }
}
