/*
 * Builds and logs, at debug level only, two text dumps of the JNDI initial context obtained from
 * JndiContextLocator. The first dump starts its walk at a path held in the string table and the
 * second at the empty path. Both describers write a header and then hand off to appendBindings.
 * That method prints the bindings at one path, collects the names of subcontexts, and recurses
 * into them after closing the enumeration. If anything is thrown during a walk, the partial text
 * is discarded and the header plus the error is returned instead.
 */
package com.daldador.boot.jndi;

import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

final class JndiContextTreeLogger {

	/**
	 * The early return skips the context lookup and the whole tree walk when debug logging is off;
	 * getInitialContext is then called once for each of the two dumps.
	 */
	public void logJNDIContextTree() {
		if(!VM.log.d3IsDebug())
			return;
		JndiContextLocator jndiContextLocator = new JndiContextLocator();
		VM.log.d3Debug(describeContextTree(jndiContextLocator.getInitialContext()));
		VM.log.d3Debug(describeContext(jndiContextLocator.getInitialContext()));
	}

	/**
	 * A null context yields a fixed message; otherwise the header is followed by the bindings
	 * walked from the empty path.
	 */
	private String describeContext(Context ctx) {
		if(ctx == null)
			return strings[11];
		String HEAD = new String(strings[9]);
		StringBuilder buffer = new StringBuilder();
		buffer.append(HEAD);
		try {
			String root = new String("");
			appendBindings(ctx, root, buffer);
		}
		catch(Throwable e) {
			return HEAD + strings[8] + "" + strings[10] + e;
		}
		return buffer.toString();
	}

	/**
	 * Same shape as describeContext, but the walk starts at the path in strings[14] and uses its
	 * own header and error fragments.
	 */
	private String describeContextTree(Context ctx) {
		if(ctx == null)
			return strings[16];
		String HEAD = new String(strings[15]);
		StringBuilder buffer = new StringBuilder();
		buffer.append(HEAD);
		try {
			String root = new String(strings[14]);
			appendBindings(ctx, root, buffer);
		}
		catch(Throwable e) {
			return HEAD + strings[12] + strings[17] + strings[13] + e;
		}
		return buffer.toString();
	}

	/**
	 * Lists one level at a time: every binding at path is handled first, then each collected
	 * subpath is walked, so a level's entries stay together in the output. If listing fails, one
	 * error line is written and that branch is not descended; a null enumeration adds nothing.
	 */
	@SuppressWarnings("unchecked")
    private void appendBindings(Context context, String path, StringBuilder buffer) {
		// a non-zero flag stops after the first binding and the first subcontext
		int flag = JNDI_DeploymentEntries.controlFlag;
		NamingEnumeration enumeration;
		try {
			enumeration = context.listBindings(path);
		}
		catch(Throwable e) {
			buffer.append(TextUtils.LINE_SEPARATOR);
			buffer.append(strings[1] + path + strings[5] + e);
			return;
		}
		if(enumeration == null) {
		    return;
		}
		buffer.append(TextUtils.LINE_SEPARATOR);
		buffer.append(strings[3] + path + strings[0]);
        // Subcontext paths are gathered here and walked only after this enumeration is closed.
        List<String> subpaths = new ArrayList<String>();
        do {
            if(!enumeration.hasMoreElements())
                break;
            Binding binding = null;
            // When flag is zero, an element whose nextElement fails is skipped and the loop moves
            // on.
            try {
            binding = (Binding) enumeration.nextElement();
            }
            catch(Exception e) {
                // binding stays null
            }
            if(binding != null || flag != 0) {
                boolean describe = true;
                if(binding.getObject() instanceof Context) {
                    // The child path is the current path with the binding name appended, and it is
                    // always resolved against the same root context.
                    String key = new String(path);
                    if(!path.endsWith(""))
                        key = key + "";
                    key = key + binding.getName();
                    subpaths.add(key);
                    // With flag zero a subcontext is only walked, not printed as a binding line; a
                    // non-zero flag prints it as well.
                    describe = flag != 0;
                }
                if(describe) {
                    buffer.append(TextUtils.LINE_SEPARATOR);
                    buffer.append(strings[7] + binding.getName() + strings[6] + binding.getObject().getClass().toString() + strings[4] + binding.isRelative() + strings[2]);
                }
            }
            if(flag != 0)
                break;
        } while(true);
        // A failing close is ignored so the recursion into subpaths still runs.
        try {
            enumeration.close();
        } catch(NamingException e) {
            // ignored
        }
        for(String subpath: subpaths)
        {
             appendBindings(context, subpath, buffer);
             if(flag != 0)
                 break;
        }
	}

    /**
     * Message fragments indexed by the methods above, built once when the class loads.
     */
    private static final String strings[] = new String[] {
        decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), 
        decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString(""))
    };
    /**
     * XORs each char in place with a five-entry key chosen by index mod 5; for example, index 7
     * uses the third entry, 124. The result is interned.
     */
    private static String decodeChars(char decode[])
    {
        int length = decode.length;
        for(int j = 0; length > j; j++)
            decode[j] = (char)(decode[j] ^ (new int[] {
                20, 21, 124, 43, 46
            })[j % 5]);

        return (new String(decode)).intern();
    }
    /**
     * A one-char input gets one XOR with a fixed mask before decodeChars; longer input passes
     * through unchanged.
     */
    private static char[] decodeString(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] = (char)(chars[0] ^ 0x2e);
        return chars;
    }
}
