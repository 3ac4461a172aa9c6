/*
 * Multi-part record key that holds one child adapter per key field and represents a key internally
 * as an Object array with one child internal value per slot, in child order. Reading, writing,
 * formatting and parsing all walk the children in that order, formatting joins the child strings
 * with '|', and parsing hands one position from child to child through buildKeyFromParts. A child
 * may itself be composite, in which case its slot holds a nested array. Entry i of nodes pairs
 * with entry i of children.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class CompositeIccKey extends RecordKeyIccAdapter {

  private final int size;
  private final RecordKeyIccAdapter[] children;
  private final TNode[] nodes;
  
  
  
  protected CompositeIccKey(RecordKeyIccAdapter[] children, TNode[] nodes)
  { this.size = children.length;
    this.children = children;
    this.nodes = nodes;
  }
  
  
  
  /**
   * Every path that builds an internal key goes through here, so the plain array is the key form
   * handed to callers.
   */
  private Object wrapKey(Object[] values)
  { return values;
  }
  

  
  /**
   * An empty string stands for no key and yields null instead of a key.
   */
  @Override
  public Object buildIccRecordKeyFromString(String strValue) throws InvalidPrimaryKeyException
  { if ("".equals(strValue))
      return null;
    Object[] values=new Object[size];
    int ind0=0; 
    // Each child parses from position ind0 and returns where the next child starts, or -1 once no
    // text is left; -1 before the last child means too few parts, and anything other than -1 after
    // the last child means text is left over, and both raise InvalidPrimaryKeyException.
    for(int i=0;i<size;i++)
    { ind0=children[i].buildKeyFromParts(i,values,ind0,strValue);
      if (i==(size-1))
        break;
      if (ind0==-1)
        throw new InvalidPrimaryKeyException(encodedStrings[2]+strValue+encodedStrings[1]);
    }
    if (ind0!=-1)
      throw new InvalidPrimaryKeyException(encodedStrings[0]+strValue+encodedStrings[3]);
    return wrapKey(values);
  }

  
  // Internal method to read the OID as a sequence of flattened parts.
  @Override
  protected int buildKeyFromParts(int index, Object[] composite, int partInd, String strValue)
  { final Object[] values=new Object[this.size];
    // Nested form of the parse: the children fill a fresh array that lands in the parent's slot
    // index, and the final position goes back to the parent, which checks for leftover text.
    int ind0=partInd; 
    for(int i=0;i<this.size;i++)
    { ind0=children[i].buildKeyFromParts(i,values,ind0,strValue);
      if (i==(this.size-1))
        break;
      if (ind0==-1)
        throw new InvalidPrimaryKeyException(encodedStrings[5]+strValue+encodedStrings[6]);
    }
    composite[index]=wrapKey(values);
    return ind0;
  }

  
  
  @Override
  public boolean isAcceptingEmptyStringRepresentation()
  { return false;
  }
  

  
  @Override
  public String convertToExternalPrimaryKeyString(Object internalPrimaryKey)
  { StringBuilder sbuf=new StringBuilder(16);
    appendExternalKey(internalPrimaryKey,sbuf);
    return sbuf.toString();
  }

  
  
  @Override
  protected void appendExternalKey(Object internalPrimaryKey,StringBuilder sbuf)
  { Object[] values=(Object[])internalPrimaryKey;
    for(int i=0;i<size;i++)
    { if (i>0)
        sbuf.append('|');
      children[i].appendExternalKey(values[i],sbuf);
    }
  }

  
  
  /**
   * A composite key has no single answer here, so any call throws IllegalStateException.
   */
  @Override
  public boolean isSafeStringForPrimaryKey()
  { throw new IllegalStateException(encodedStrings[4]+this);
  }

  
  
  @Override
  public Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { Object[] values=new Object[size];
    // Children read in the same order performWriteValue writes them, so the two loops must stay in
    // step.
    for(int i=0;i<size;i++)
    { values[i]=children[i].performReadValue(in);
    }
    return wrapKey(values);
  }

  
  
  @Override
  public void performWriteValue(ObjectOutput out,Object internalPrimaryKey) throws IOException
  { Object[] values=(Object[])internalPrimaryKey;
    for(int i=0;i<size;i++)
    { children[i].performWriteValue(out,values[i]);
    }
  }

  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createCompositeComparator(children);
  }

  
  
  @Override
  protected void collectRecordKeyPaths(RecordKeyPathList refBuilder)
  {
    for(int i=0;i<size;i++)
    { final RecordKeyIccAdapter curr=children[i];
      final TNode nn=nodes[i];
      refBuilder.addPathsFrom(curr.getRecordKeyPaths(refBuilder.getTableRefNode()),nn);
    }
  }
  
    
  
  @Override
  public RecordKeyIccAdapter getIccRecordKeyNodeForPath(Path pathInTable)
  { for(int i=0;i<size;i++)
    { TNode xn=nodes[i];
      if (pathInTable.equals(xn.getPathInAdaptation()))
        return children[i];
    }
    // Only direct children are matched, by comparing the path with each node's path in the
    // adaptation; no match throws IllegalArgumentException.
    throw new IllegalArgumentException(encodedStrings[7]+pathInTable.format()+"");
  }



  /**
   * Returns the internal array itself, so a caller that changes it changes this key's children.
   */
  @Override
  public RecordKeyIccAdapter[] getChildren()
  { return children;
  }


  
  @Override
  public TNode getUnderlyingTNodeIfLeaf()
  { return null;
  }


  
  @Override
  protected String getDescription()
  { final StringBuilder sbuf=new StringBuilder();
    // Each node id is preceded by a line separator, so a non-empty description starts with one.
    for(int i=0;i<nodes.length;i++)
    { sbuf.append(TextUtils.LINE_SEPARATOR);
      appendNodeId(sbuf,nodes[i]);
    }
    return sbuf.toString();
  }

  

  // Generated methods
  // =================
  private static final String[] encodedStrings;
  private static String xorDecode(char[] encodedString)
  { for(int i=0,l=encodedString.length;i<l; ++i) {
      int xorConstant;
      switch(i%5) {
        case 0: {
          xorConstant=116;
        } break;
        case 1: {
          xorConstant=121;
        } break;
        case 2: {
          xorConstant=66;
        } break;
        case 3: {
          xorConstant=3;
        } break;
        default: {
          xorConstant=96;
        }
      }
      encodedString[i]=(char)(encodedString[i]^xorConstant);
    }
    return new String(encodedString).intern();
  }
  private static char[] toCharArrayXor(String str)
  { char[] xorEncodedString=str.toCharArray();
    if (xorEncodedString.length<2) { 
      xorEncodedString[0]=(char)(xorEncodedString[0]^'`');
    }
    return xorEncodedString;
  }
  static {
    encodedStrings=new String[8];
    encodedStrings[0]=xorDecode(toCharArrayXor(""));
    encodedStrings[1]=xorDecode(toCharArrayXor(""));
    encodedStrings[2]=xorDecode(toCharArrayXor(""));
    encodedStrings[3]=xorDecode(toCharArrayXor(""));
    encodedStrings[4]=xorDecode(toCharArrayXor(""));
    encodedStrings[5]=xorDecode(toCharArrayXor(""));
    encodedStrings[6]=xorDecode(toCharArrayXor(""));
    encodedStrings[7]=xorDecode(toCharArrayXor(""));
  }
}
