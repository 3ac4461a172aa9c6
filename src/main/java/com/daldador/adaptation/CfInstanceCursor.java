package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

/**
* The class to be used to browse a fixed list of instances.
*/
public final class CfInstanceCursor implements CfContentCursor {

  /** The list of instances. */
  private final CfInstance[] instances;

  /** The position. */
  private int position = 0;

  // Labels.
  private static final String[] keyLabels = {decodeString(toCharBuffer("")), decodeString(toCharBuffer("")) };

  /**
  * The constructor.
  */
  protected CfInstanceCursor(final CfInstance[] instances) {

    // Initializations.
    this.instances = instances;
  }

  /**
  * Returns the next instance and moves to the next.
  */
  public CfInstance nextInstance() {

    // Tests.
    final int idx = position;
    if (idx == instances.length) {
      return null;
    }

    // Increments.
    position++;

    // Returns.
    return instances[idx];
  }

  /**
  * Returns a string representation of this cursor, for debugging purpose.
  */
  @Override
  public String toString() {

    // Returns.
    return new OToString(this).appendKeyValue(keyLabels[1], position).appendKeyValue(keyLabels[0], instances.length).finishWithHashCode();
  }

  /**
  * Returns the next content and moves to the next.
  */
  public CfContent nextContent() {

    // Delegates.
    return nextInstance();
  }

  /**
  * Returns the size of the container of this cursor.
  */
  public int getSize() {

    // Returns.
    return instances.length;
  }

  /** Prepares the characters of an encoded string. */
  private static char[] toCharBuffer(final String value) {

    // Overwrites.
    final char[] removeMulticolinearity = value.toCharArray();
    if (removeMulticolinearity.length < 2) {
      removeMulticolinearity[0] ^= ((int) 'S');
    }

    // Returns.
    return removeMulticolinearity;
  }

  /** Decodes the characters with a rotating key. */
  private static String decodeString(final char[] video) {
    for (int i = 0, imax = video.length; i < imax; i++) {
      video[i] ^= "[(\u0003:S".charAt(i % 5);
    }
    return new String(video).intern();
  }
}
