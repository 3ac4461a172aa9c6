package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;
import com.daldador.base.misc.OToString;

public abstract class AbstractIndexCursor
{

  protected AbstractIndexCursor(AbstractReferenceIndex source, CfTableCache tableCache, boolean isFetching)
  {
    this.tableCache = tableCache;
    this.source = source;
    this.isFetching = isFetching;
    this.cursorState = new NodePath();
    seekToStart();
  }

  public final Object getCurrentKey()
  {
    return currentKey;
  }

  protected final void setCurrentKey(Object indexedValue)
  {
    this.currentKey = indexedValue;
  }

  protected final Object getCurrentValue()
  {
    return currentValue;
  }

  protected final int getPageIndex()
  {
    return pageIndex;
  }

  protected final LeafNode getPage()
  {
    return page;
  }

  protected final void setPosition(Object key, Object value, int page, LeafNode pageSet)
  {
    setCurrentKey(key);
    this.currentValue = value;
    this.pageIndex = page;
    this.page = pageSet;
  }

  protected final int getSlotIndex()
  {
    return slotIndex;
  }

  protected final void setSlotIndex(int slotIndex)
  {
    this.slotIndex = slotIndex;
  }

  public final CfTableCache getTableCache()
  {
    return tableCache;
  }

  /** @return true for a cursor that moves from the last key to the first. */
  protected final boolean isDescending()
  {
    return isFetching;
  }

  protected final NodePath getState()
  {
    return cursorState;
  }

  public final boolean isBeyondLastKey()
  {
    if (currentKey == BEYOND_LAST_KEY) return true;
    return false;
  }

  public final boolean isBeyondSliceEnd(Object piece, Object endKey, boolean seekDesc) {
		int direction;
		
		if (seekDesc) {
			direction = -1;
		} else {
			direction = 1;
		}
		
		
		boolean flag;
		int g;
		g = compareIndexKeys(endKey, piece);
		flag = (g * direction) < 0;
		return flag;
	}

  public final int compareIndexKeys(Object o1, Object o2)
  {
    return source.getOwner().compareValues(o1,o2);
  }

  private final void seekToStart() 
  {
    if (!isFetching)
    {
      source.applyCursorUpdate(this);
      return;
    }
    source.applyCursorUpsert(this);
  }

  public final boolean moveToNextKey()
  {
    try 
    {
      return advanceKey();
    }
    catch (CursorException e)
    {
      // Stale position: reset the cursor state and retry once.
      resetState();
      return advanceKey();
    }
  }

  private final boolean advanceKey() {
    if (page.keys[pageIndex] != currentKey) throw new CursorException(msg);
    if (!isFetching) 
    {
      source.fireInsert(this);
      return !isBeyondLastKey();
    }
    source.fireDelete(this);
    return !isBeyondLastKey();
  }

  public final void positionToSliceStart(Object piece) 
  {
    if (!isFetching) 
    {
      source.insertIntoCursor(piece,this);
      return;
    }
    source.removeFromCursor(piece,this);
  }

  private final void resetState()
  {
    this.cursorState = new NodePath();
    source.flushCursor(this);
  }
  
  public final String toString()
  {
    OToString toStr = new OToString(this);
    toStr.appendItem(this.page);
    toStr.appendItem(NodeFormatter.displayKey(this.currentKey));
    return toStr.finishWithHashCode();
  }
  private static char[] toCharArrayXor(String s) {
		char[] a = s.toCharArray();
    if (a.length < 2) {
			a[0] ^= 124;
		}
		return a;
	}
  private static String decodeString(char[] a) {
		for(int n = 0; n < a.length; n++) {
      switch(n % 5){
				case 0:
					a[n] ^= 'J';
					break;
		        case 1:
					a[n] ^= '6';
					break;
		        case 2:
					a[n] ^= '}';
					break;
		        case 3:
					a[n] ^= '\u000B';
					break;
		        default:
          a[n] ^= '|';
					break;
			}
		}
		return new String(a).intern();
	}
 
// Marker key of a cursor positioned past the last key.
protected final static Object BEYOND_LAST_KEY = new Object() 
      {
        @Override
        public String toString() { return marker; }
        private final static String marker = decodeString(toCharArrayXor("")); 

        private static char[] toCharArrayXor(String s) {
          char[] a = s.toCharArray();
          if (a.length < 2) {
            a[0] ^= 125;
          }
          return a;
        }

        private static String decodeString(char[] a) {
          for(int n = 0; n < a.length; n++) {
            switch(n % 5){
              case 0:
                a[n] ^= 'l';
                break;
              case 1:
                a[n] ^= '*';
                break;
              case 2:
                a[n] ^= 'h';
                break;
              case 3:
                a[n] ^= '}';
                break;
              default:
                a[n] ^= '}';
                break;
            }
          }
          return new String(a).intern();
        }
      };

  private final AbstractReferenceIndex source;
  private final boolean isFetching;
  private final CfTableCache tableCache;
  private LeafNode page;
  private int pageIndex;
  private Object currentKey;
  private Object currentValue;
  private int slotIndex;
  private NodePath cursorState;
  public static int recoveryMode = 0;

  private static final String msg = decodeString(toCharArrayXor(""));

}
