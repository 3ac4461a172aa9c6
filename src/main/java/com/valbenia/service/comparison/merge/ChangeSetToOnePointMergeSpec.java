package com.valbenia.service.comparison.merge;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.DcsChangeSet;

/**
 * <p>Merge specification based on a change set: the source right part is the right home of the change set.
 * 
 *
 */
public final class ChangeSetToOnePointMergeSpec
  extends AbstractMergeSpec
{
  protected DcsChangeSet changeSet;
  public DcsChangeSet getChangeSet()
  { return changeSet; }
  public void setChangeSet(DcsChangeSet value)
  { changeSet = value; }

  @Override
  public AdaptationHome getSourceRightPart()
  { return changeSet != null ? changeSet.getRightHome() : null; }

  @Override
  public AdaptationHome getTargetRightPart()
  { return targetRightPart; }
  protected AdaptationHome targetRightPart;

  @Override
  public void setSourceRightPart(AdaptationHome dataSource)
  { }

  @Override
  public void setTargetRightPart(AdaptationHome dataSource)
  { targetRightPart = dataSource; }
  /**
   * Method called to define if the dataset is being merged as part of archive import.
   * @param importingArchive <code>true</code> when the merge is made as part of archive import, <code>false</code> otherwise
   */
  public void setImportingArchive(boolean importingArchive) {
    this.importingArchive = importingArchive;
  }
  /**
   * State of dataset being imported as archive.
   * @return <code>true</code> when the merge is made as part of archive import, <code>false</code> otherwise.
   */
  public boolean isImportingArchive() {
    return importingArchive;
  }
  private boolean importingArchive;
}
