package com.valbenia.service.extensions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Session;

/**
 * The specification to use for the removing duplicate elements or factoring common elements
 * operations on a local adaptation structure.
 * 
 * <p>
 * Concrete classes extend this class to implement the desired behavior: factoring common elements
 * (see {@link AdaptationTreeOptimizerSpec_MutualizeCommons}) or deleting duplicate elements (see
 * {@link AdaptationTreeOptimizerSpec_RemoveDuplicates}).
 * </p>
 * 
 */
public abstract class AdaptationTreeOptimizerSpec

{

  private final Adaptation adaptation;
  private final boolean includeAllDescendants;

  /**
   * Constructor.
   * 
   * @param adaptation adaptation on which the iterator will be computed
   * @param includeAllDescendants true to include all the descendants of the given adaptations
   *          (children, grand-children), and false to only include the direct children
   * @throws IllegalArgumentException if the adaptation is null or is not a
   *           {@link Adaptation#isSchemaInstance schema instance}
   * @see AdaptationTreeOptimizerSpec_MutualizeCommons
   * @see AdaptationTreeOptimizerSpec_RemoveDuplicates
   */
  protected AdaptationTreeOptimizerSpec(Adaptation adaptation, boolean includeAllDescendants)
  {
    if (adaptation == null)
    {
      throw new IllegalArgumentException(//
          messages[0]);
    }
    if (!adaptation.isSchemaInstance())
    {
      throw new IllegalArgumentException(//
          messages[1]);
    }
    this.adaptation = adaptation;
    this.includeAllDescendants = includeAllDescendants;
  }

  /**
   * Returns the Adaptation under optimization covered by this factory.
   * 
   * @return the adaptation under optimization
   */
  public Adaptation getAdaptation()
  {
    return adaptation;
  }

  /**
   * Returns whether to include all the descendants of the given adaptations
   * (children, grand-children...), or only the direct children.
   * 
   * @return true if the optimization operation will take in account all the descendants of the
   *         given adaptations
   */
  public boolean isIncludeAllDescendants()
  {
    return includeAllDescendants;
  }
  
  /**
   * Returns the AdaptationTreeOptimizerIterator running the optimization.
   * 
   * @param session the session
   * @return the AdaptationTreeOptimizerIterator object
   */
  public abstract AdaptationTreeOptimizerIterator createOptimizerIterator(
      Session session);

  private static String decodeToString(final char[] aValues0)
  {
    final int aSize0 = aValues0.length;
    final char[] result = aValues0;
    for (int i = 0; i < aSize0; i++)
    {
      switch (i % 5)
      {
      case 0:
        result[i] = (char) (aValues0[i] ^ 0x13);
        break;
      case 1:
        result[i] = (char) (aValues0[i] ^ 0x2B);
        break;
      case 2:
        result[i] = (char) (aValues0[i] ^ 0x55);
        break;
      case 3:
        result[i] = (char) (aValues0[i] ^ 0x6A);
        break;
      case 4:
        result[i] = (char) (aValues0[i] ^ 0x1F);
        break;
      }
    }
    return new String(result).intern();
  }

  private static char[] toKeyedChars(String anInput)
  {
    char[] aResult = anInput.toCharArray();
    if (aResult.length < 2)
      aResult[0] ^= 0x1F;
    return aResult;
  }
  private final static String[] messages = {
    /* 0 */ decodeToString(toKeyedChars("")),
    /* 1 */ decodeToString(toKeyedChars("")),
    };
}
