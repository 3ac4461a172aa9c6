package com.valbenia.schema;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.IndexKey;
import com.daldador.base.text.OFormatBridge;

/**
 * Represents a step in a {@link Path}. 
 * <p>
 * Its implementations are {@link com.daldador.base.schema.path.AspectKey AspectKey} and {@link com.daldador.base.schema.path.IndexKey IndexKey}.
 * 
 * As a rule, you should not write code that relies directly on the classes implementing this class,  
 * but only on the methods it declares.
 *
 */
public abstract class Step {
	protected Step(){}
	
	/**
	 * Parses the specified string to a Step. Therefore, this method can parse step of a {@link Path}. 
	 * 
	 * @param stringStep	the string to parse.
	 * @return				the corresponding Step.
	 * 
	 * @throws IllegalArgumentException		in case of error.
	 */
	public static Step parse(String stringStep) throws IllegalArgumentException {
		if (stringStep.indexOf('/') != -1)
        throw buildError(stringStep, errorMessages[3]);

    int i1 = stringStep.indexOf('[');
    if (i1 == -1)
      return AspectKey.forName(stringStep);
    
		int i2 = stringStep.indexOf(']', i1);
		if (i2 != stringStep.length() -1) {
			if (i2 == -1) {
				throw buildError(stringStep, errorMessages[0]);
			} else {
				throw buildError(stringStep, errorMessages[2]);
			}
		}
		String indexStr = stringStep.substring(i1+1, i2);
		int idx;
		try {
      if ((indexStr.indexOf("") != -1) && (!OFormatBridge.hasNonZeroDecimals(indexStr))) {
        indexStr = indexStr.substring(0, indexStr.indexOf(""));
        idx = Integer.parseInt(indexStr);
      } else {
        idx = Integer.parseInt(indexStr);
      }
		} catch (NumberFormatException e) {
			throw buildError(stringStep, errorMessages[1]);
		}
		String key = stringStep.substring(0, i1);
		AspectKey aspectKey = AspectKey.forName(key);
		return IndexKey.forKeyAndIndex(aspectKey, idx);
	}
  
  private static IllegalArgumentException buildError(String expr, String message) {
    return new IllegalArgumentException(errorMessages[5]+expr+errorMessages[4]+message+"");
  }
	
/**
 * Formats this step to an intrinsic value.
 * 
 * @return the formatted step.
 *
 */
	public abstract String format();
	
	/**
	 * Returns <code>true</code> if the step is indexed.
	 * 
	 * @return <code>true</code> if the step is indexed; returns <code>false</code> otherwise.
	 */
	public abstract boolean isIndexed();
	
	/**
	 * Returns the index value of this step. Typically, use this method at steps of type {@link IndexKey}.
	 * 
	 * @return					the index value of this step.
	 */
	public abstract int getIndex();

  /**
   * Returns a step similar to this step but not indexed. Typically, use this method at steps of type {@link IndexKey}.
   * 
   * @return  the unindexed step.
   * 
   * @throws  IllegalStateException  if the step is not indexed.
   */
  public Step toStepWithoutIndex() {
    if (!isIndexed())
      throw new IllegalStateException(""+format()+errorMessages[6]);
    return ((IndexKey) this).getKeyWithoutIndex();
  }

	/**
	 * Returns the absolute path corresponding to this step. This method simply creates a new path consisting of this step.
	 *         
	 * @return the corresponding absolute path.
	 */
	public Path toAbsolutePath() {
		return Path.ROOT.add(this);
	}

	/**
	 * Returns the relative path corresponding to this step, relative to the current node. This method simply creates a new path consisting of this step. 
	 * 
	 * @return the corresponding relative path.
	 * 
	 * @see #toParentPath()
	 */
	public Path toSelfPath() {
		return Path.SELF.add(this);
	}

	/**
	 * Returns the relative path to the parent node corresponding to this  step. This method simply creates a new path consisting of this step.
	 * 
	 * @return	the corresponding relative path.
	 * 
	 * @see #toSelfPath()
	 */
	public Path toParentPath() {
		return Path.PARENT.add(this);
	}
	
		/**
     * Returns <code>true</code> if the step is used in a relative path.
     *
     * @return  <code>true</code> if the step is used in a relative path.
     */
    public final boolean isRelative() {
    	return isRelativeSelf() || isRelativeParent();
    }

    /**
     * Returns <code>true</code> if the step is used to refer to the current node in a relative path.
     *
     * @return  <code>true</code> if the step is used to refer to the current node in a relative path.
     */
    public final boolean isRelativeSelf() {
    	return this == AspectKey.RELATIVE_CURRENT;
    }

    /**
     * Returns <code>true</code> if the step is used to refer to the parent node in a relative path.
     *
     * @return  <code>true</code> if the step is used to refer to the parent node in a relative path.
     */
    public final boolean isRelativeParent() {
    	return this == AspectKey.RELATIVE_PARENT;
    }

  private static final String[] errorMessages = {
    decode(toKeyChars("")),
    decode(toKeyChars("")),
    decode(toKeyChars("")),
    decode(toKeyChars("")),
    decode(toKeyChars("")),
    decode(toKeyChars("")),
    decode(toKeyChars(""))
  };

  private static char[] toKeyChars(String s) {
    char[] c = s.toCharArray();
    if (c.length < 2)
      c[0] = (char) (c[0] ^ 47);
    return c;
  }
  private static String decode(char[] c) {
    for (int j = 0, cy = 0, nb = 5; j < c.length; j++, cy++) {
      if (cy == nb)
        cy = 0;
      switch (cy) {
      case 0 : c[j] = (char) (c[j] ^ 3); break;
      case 1 : c[j] = (char) (c[j] ^ 83); break;
      case 2 : c[j] = (char) (c[j] ^ 123); break;
      case 3 : c[j] = (char) (c[j] ^ 24); break;
      default : c[j] = (char) (c[j] ^ 47); break;
      }
    }
    return new String(c).intern();
  }
}
