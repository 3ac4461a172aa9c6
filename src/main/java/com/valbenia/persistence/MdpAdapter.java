package com.valbenia.persistence;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

 /**
  * Abstract base class for all MDP entity access services. Provides all of the primitive access services.
  *
  */
 public abstract class MdpAdapter {

  /**
   * Protected instance constructor. Only subclasses can be created.
   */
  protected MdpAdapter() {}
  
	abstract AbstractDataSource getAccessor();  
 
  /**
   * Get the value of an atomic data item (SimpleNode)
  * @return the value or <code>null</code>.
  * @throws PathAccessException if the path cannot be accessed.
  */
 public final Object get( Path pPath ) throws PathAccessException {
    Object nResult = getAccessor().getValue(pPath);
    return nResult;
 }

	  /**
	   * Set the value of an arbitrary base node
	  */
	 public final void setValue( Object pValue, Path pPath) {
	 	getAccessor().setValue(pValue,pPath);
	 }
 
	 /**
	   * Get the boolean value of an atomic data item (SimpleNode); <code>false</code> if it is null.
	  */
	 public final boolean get_boolean(Path pPath) throws PathAccessException {
	    Boolean nBoolean = (Boolean) get( pPath );
	    boolean nResult;
	    if (nBoolean == null) {
	      nResult = false;
	    }
	    else {
	      nResult = nBoolean.booleanValue();
	    }
	    return nResult;
	 }
 
 /**
  * Get the integer value of an atomic data item (SimpleNode); 0 if it is null.
  */
 public final int get_int(Path pPath) throws PathAccessException {
    Integer nInt = (Integer)get( pPath );
    int nResult;
    if (nInt == null) {
      nResult = 0;
    }
    else {
      nResult = nInt.intValue();
    }
    return nResult;
 }

 /**
  * Get the date value of an atomic data item (SimpleNode)
  */
 public final Date getDate(Path pPath) throws PathAccessException {
    Date nResult = (Date) get( pPath );
    return nResult;
 }

 /**
  * Get a list value; an empty list if the value is null.
  */
 public final List getList(Path pPath) throws PathAccessException {
    List nResult = (List)get( pPath );
    return (nResult == null) ? new ArrayList() : nResult;
 }
 
	/**
 * Get the STRING value of an atomic data item (SimpleNode)
 */
public final String getString(Path pPath) throws PathAccessException {
   return (String) get( pPath );
}
 
public static boolean stopAfterFirst = false;
  
  /**
   * Null data service description
   */
  private static final String nullLabel = xorDecode(toXorChars(""));
  
  /**
   * Get a simple string that describes this data service.
   * @return the description of the data source, or a fixed label if there is none
   */
  protected final String describe()  {
    String nResult; // Simple description
    AbstractDataSource nSource = getAccessor();
    if (nSource == null) {
      nResult = nullLabel;
    }
    else {
      nResult = nSource.describe();
    }
    return nResult;
  }
  
  /**
   * Get a string that provides a simple description for this data service.
   * @return a non-null string describing this instance.
   */
  public final String toString() {
    OToString nResult = new OToString(this);
    nResult.appendItem(describe());
    return nResult.finishWithHashCode();
  }

	  /**
	   * Time of last modification of the underlying data.
	   */
	  public final Date getTimeOfLastModification() {
	    return getAccessor().getTimeOfLastModification();
	  }

	  /**
	   * Time of creation of the underlying data.
	   */
	  public final Date getTimeOfCreation() {
	    return getAccessor().getTimeOfCreation();
	  }

	private static char[] toXorChars(String name) {
		char[] _chars = name.toCharArray();
		if ((_chars.length) < 2) {
			_chars[0] ^= 0x60;
		}
		return _chars;
	}
	
	private static String xorDecode(char[] _encoded) {
		int _size = _encoded.length;
		for (int _i = 0; _i < _size; _i++) {
			switch (_i % 5) {
				case 0:
					_encoded[_i] ^= 0x4F;
					break;
				case 1:
					_encoded[_i] ^= 0x27;
					break;
				case 2:
					_encoded[_i] ^= 0x67;
					break;
				case 3:
					_encoded[_i] ^= 0x8;
					break;
				default:
					_encoded[_i] ^= 0x60;
			}
		}
		return new String(_encoded).intern();
	}

}
