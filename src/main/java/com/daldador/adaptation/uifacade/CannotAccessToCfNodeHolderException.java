/*
 * Builds model errors saying that a property key could not be used on a node holder. The private
 * constructor means instances come only from the two factories. Each factory joins decoded message
 * fragments with the key's formatted form and the node's string form.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.path.AbstractPropertyKey;

public class CannotAccessToCfNodeHolderException extends InvalidModelException {
    private CannotAccessToCfNodeHolderException(String s) {
        super(s);
    }
    /**
     * Decoded once when the class loads. indexedKey uses entries 0 and 1, and unknownAspect uses
     * entries 3 and 2, so the array must hold at least four entries.
     */
    private final static String messages[] = {
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
        unscrambleString(toScrambledChars("")), 
    };
    public static CannotAccessToCfNodeHolderException indexedKey(AbstractPropertyKey key, CfNodeHolder node) {
        return new CannotAccessToCfNodeHolderException(messages[0]+key.format()+messages[1]+node+"");
    }
    public static CannotAccessToCfNodeHolderException unknownAspect(AbstractPropertyKey key, CfNodeHolder node) {
        return new CannotAccessToCfNodeHolderException(messages[3]+key.format()+messages[2]+node+"");
    }

/**
 * Longer inputs pass through unchanged. An input shorter than two chars has its first char XORed
 * with the same constant as key slot 4 below.
 */
private static char[] toScrambledChars(String s) {
     char result  [] = s.toCharArray(); 
     if (result.length < 2) {result[0] = (char) (result[0] ^ 38);} 
   return result;
}
// Decodes a message by XOR-ing each char with a key chosen by its position.
private static String unscrambleString(char result[]) {  for (int i=0, l=result.length; i< l; i++) { 
       char val = 0;
       switch (i%5) {
        case 0: val = 64; break;
        case 1: val = 20; break;
        case 2: val = 111; break;
        case 3: val = 1; break;
        case 4: val = 38; break;
       }; 
   result[i] = (char) (result[i] ^ val);
} return new String(result).intern();}
}
