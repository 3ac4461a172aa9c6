package com.valbenia.service.comparison.merge;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceHelper;

/**
 * <p>Merge specification defined by four points: source left and right parts, target left and right parts.</p>
 * 
 *
 */
public class FourPointsMergeSpec
  extends AbstractMergeSpec
{
  /**
   * Import specification: when not null, the merge is considered as an archive import.
   * By default: <code>null</code>
   */
  public ArchiveImportSpec getImportSpec() {
    return importSpec;
  }
  /**
   * Defines the import specification.
   */
  public void setImportSpec(ArchiveImportSpec importSpec) {
    this.importSpec = importSpec;
  }
  private ArchiveImportSpec importSpec;
  
  /**
   * Method called to define if the dataset is being merged as part of archive import.
   * @param importingArchive <code>true</code> when the merge is made as part of archive import, <code>false</code> otherwise
   */
  public final void setImportingArchive(boolean importingArchive) {
    this.importingArchive = importingArchive;
  }
  /**
   * State of dataset being imported as archive.
   * @return <code>true</code> when the importing flag is set or an import specification is defined, <code>false</code> otherwise
   */
  public final boolean isImportingArchive() {
    return importingArchive || importSpec != null;
  }
  private boolean importingArchive = false;
  
  // Computed once, on first call, from the source left and right parts.
  public DifferenceBetweenHomes getSourceChanges() {
    if (sourceChanges == null)
    {
      if (getSourceLeftPart() == null) throw new IllegalStateException(messages[0]);
      if (getSourceRightPart() == null) throw new IllegalStateException(messages[1]);
      sourceChanges = DifferenceHelper.compareHomes(getSourceLeftPart(), getSourceRightPart(), false);
    }
    return sourceChanges;
  }
  private DifferenceBetweenHomes sourceChanges;
  
  // Computed once, on first call, from the target left and right parts.
  public DifferenceBetweenHomes getTargetChanges() {
    if (targetChanges == null)
    {
      if (getTargetLeftPart() == null) throw new IllegalStateException(messages[3]);
      if (getTargetRightPart() == null) throw new IllegalStateException(messages[2]);
      targetChanges = DifferenceHelper.compareHomes(getTargetLeftPart(), getTargetRightPart(), false);
    }
    return targetChanges;
  }
  private DifferenceBetweenHomes targetChanges;
  
  public AdaptationHome getSourceLeftPart()
  { return sourceLeftPart; }
  public void setSourceLeftPart(AdaptationHome dataSource)
  { this.sourceLeftPart = dataSource; }
  
  @Override
  public AdaptationHome getSourceRightPart()
  { return sourceRightPart; }
  @Override
  public void setSourceRightPart(AdaptationHome dataSource)
  { this.sourceRightPart = dataSource; }
  
  public AdaptationHome getTargetLeftPart()
  { return targetLeftPart; }
  public void setTargetLeftPart(AdaptationHome dataSource)
  { this.targetLeftPart = dataSource; }
  
  @Override
  public AdaptationHome getTargetRightPart()
  { return targetRightPart; }
  @Override
  public void setTargetRightPart(AdaptationHome dataSource)
  {
    this.targetRightPart = dataSource;
  }
  
  
  protected AdaptationHome sourceLeftPart, sourceRightPart, targetLeftPart, targetRightPart;
  
  public boolean isSafeMerge()
  { return safeMerge; }
  
  protected void markSafeMerge()
  { safeMerge = true; }
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
        chars[0] = (char)(chars[0] ^ 106);
    }
    return chars;
  }
  
  private static String decodeString(char[] chars) {
    for (int i = 0, n = chars.length; i < n; i++) {
       switch (i % 5) {
         case 0: chars[i] = (char)(chars[i] ^ 127); break;
         case 1: chars[i] = (char)(chars[i] ^ 19); break;
         case 2: chars[i] = (char)(chars[i] ^ 39); break;
         case 3: chars[i] = (char)(chars[i] ^ 107); break;
         default: chars[i] = (char)(chars[i] ^ 106);
       }
    }
    return new String(chars).intern();
  }
  
  private static final String[] messages = new String[] {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  
  /**
   * Indicates whether this specification is marked as a safe merge.
   */
  private boolean safeMerge = false;
}
