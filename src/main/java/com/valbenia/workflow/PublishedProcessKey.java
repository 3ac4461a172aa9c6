/*
 * Identifies a published process by name, with the hash worked out once at creation and returned
 * unchanged by hashCode. forName rejects a null name and hashes the name itself. Subclasses pass a
 * null name and their own hash to the protected constructor, and override equals and the
 * isDisabled and isSubPublication flags, which are false here. equals requires the exact same
 * runtime class, so a base key never equals a subclass key even when their hashes match.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.OToString;

/**
 * Key identifying a published process.
 */
public class PublishedProcessKey {

	/**
	 * Return a correspondent published workflow for a Name.
	 * @param name:  publication Name 
	 * @return corresponding PublishedProcessKey
	 */
	public static PublishedProcessKey forName(String name) {
		if (name == null) {
			throw new IllegalArgumentException(nullNameMessage);
		}
		// The stored hash is name.hashCode(), so equal names give equal hashes, as equals needs;
		// for example, forName("a") stores 97.
		return new PublishedProcessKey(name, name.hashCode());
	}

	  private final String name;
	  private final int hash;

	  /**
	  * @param name Name of the published workflow  
	  * @param hash hash code of the key
	  */
	  protected PublishedProcessKey(String name, int hash) {
	    this.name = name;
	    this.hash = hash;
	  }


	  /**
	   * @return publication Name
	   */
	  public String getName() {
	    return this.name;
	  }

	  public boolean isDisabled() {
	    return false;
	  }

	  protected boolean isSubPublication() {
		  return false;
	  }

	  @Override
	  public final int hashCode() {
	    // Final, so subclasses cannot replace the hash given to the constructor.
	    return hash;
	  }

	  @Override
	  public boolean equals(Object obj) {
	    if (this == obj) return true;
	    if (obj == null) return false;
	    if (getClass() != obj.getClass()) return false;
	    PublishedProcessKey other = (PublishedProcessKey) obj;
	    if (name == null) {
	      if (other.name != null) return false;
	    } else if (!name.equals(other.name)) return false;
	    return true;
	  }

	  @Override
	  public String toString() {
	    OToString out = new OToString(this);
	    out.appendItem(this.name);
	    return out.finishWithHashCode();
	  }

	  private static final String nullNameMessage = xorDecode(toXorChars(""));

	  private static char[] toXorChars(String source) {
	    char[] ctab = source.toCharArray();
	    if (ctab.length < 2) ctab[0] ^= 0x45;
	    return ctab;
	  }

	  private static String xorDecode(char[] ctab) {
	    for (int i = 0, len = ctab.length; i < len; ++i) ctab[i] ^= ("\u00163drE".toCharArray())[i % 5];
	    return new String(ctab).intern();
	  }

}
