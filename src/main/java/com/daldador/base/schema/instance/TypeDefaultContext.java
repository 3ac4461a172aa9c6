/*
 * TypeDefaultContext is a read-only context that answers every path with the default value
 * declared on the TNode at that path under a fixed node. It reads no stored instance data. It
 * keeps no current position, so getCurrentPath, setCurrentNode and getValueForTerminalNode throw
 * UnsupportedOperationException. The adaptation accessors throw productStateException().
 */
package com.daldador.base.schema.instance;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

public final class TypeDefaultContext extends RofContext
{
    private final TNode vn;
    
    public TypeDefaultContext( TNode vn ) {
        this.vn = vn;
    }
    
    public Adaptation getAdaptationInstance() {
        throw productStateException();
    }

    public AdaptationTable getAdaptationTable() {
        throw productStateException();
    }

    public AdaptationHome getHome() {
        throw productStateException();
    }

    /**
     * The terminal node's path in the adaptation is passed on to getValue, so it is looked up
     * under vn.
     */
    public Object getValueForTerminalNodeInThisOrContainerContent( TNode vnTerminal  ) throws PathAccessException {
        return getValue( vnTerminal.getPathInAdaptation() );
    }

    /**
     * For example, a path to a terminal child returns that child's declared default, whatever any
     * instance holds.
     */
    public Object getValue( Path humanPath )  {
        return this.vn.getTNode( humanPath ).getDefaultValue();
    }

    public Schema getSchema() {
        return this.vn.getSchema();
    }

    /**
     * The path is taken relative to vn, not to a current position.
     */
    public TNode getTNode( Path relativePath ) {
        return this.vn.getTNode( relativePath );
    }

    public SchemaNode getNode() {
              return this.vn;
    }

    protected Path getCurrentPath() {
        throw new UnsupportedOperationException( messages[1] );
    }

    protected void setCurrentNode( TNode o ) {
        throw new UnsupportedOperationException( messages[0] );
    }

    public Object getValueForTerminalNode( boolean isICC, TNode vn ) {
        throw new UnsupportedOperationException();
    }

    /**
     * Messages for the two unsupported position operations: index 1 is used by getCurrentPath and
     * index 0 by setCurrentNode.
     */
    private static final String[] messages;
    static {
        messages = new String[] {
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
        };
    }
    
    private static char[] toScrambledChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] = (char) (c[0] ^ (char) 45);
        }
        return c;
    }

    /**
     * Same five-key XOR by index modulo 5, with its own keys; the array is overwritten and the
     * result is interned.
     */
    private static String unscrambleString(char[] scrambledChars) {
        char[] asArray = scrambledChars;
        for (int i = 0, l = asArray.length; i < l; i++) {
            char c = asArray[i];
            int i5 = i % 5;
            asArray[i] = (char) (c ^ (
                i5 == 0 ? (char) 44 :
                i5 == 1 ? (char) 72 :
                i5== 2 ? (char) 77 : i5 == 3 ? (char) 122 : (char) 45));
        }
        return new String(asArray).intern();
    }
    
   }
