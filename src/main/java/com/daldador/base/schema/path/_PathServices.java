/*
 * Walks the AbstractPropertyKey steps of an AspectPath over an object instance and its schema
 * nodes to read a value, find a Type or TNode, or write a value, and handles paths whose first
 * step is a CF key. The walks share one pattern: from the second step on, a SpecificType
 * instance's metaInfo replaces the current schema node, then the key resolves the next node and
 * reads or writes. A BasicAccessException is wrapped in a PathAccessException carrying the path,
 * and any other Throwable gets a message naming the failing step. The CF helpers read the first
 * step's formatted text: a prefix marks a CF path, its last character is the id char and the rest
 * is the key without its id.
 */
package com.daldador.base.schema.path;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.instance.SpecificType;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;

public final class _PathServices {
	private static final String CF_KEY_PREFIX;
	public static final String CF_VALUE_RESERVED_PREFIX;
	/**
	 * Returned by getCfIdChar for an empty path or a step without the CF prefix.
	 */
	public static final char CF_ID_NOT_CF_NODE = 78;
	public static final char CF_ID_INSTANCE = 48;
	public static final char CF_ID_OCCURRENCE = 49;
	public static final String CF_ID_OCCURRENCE_STRING;
	private static final String[] strings;

	public static Object executeRead(Path path, Object instance, TNode schemaNode) {
		// Reads the whole path; an empty path gives lastStepIndex -1, so the instance comes back
		// unchanged.
		return executeRead(path, instance, schemaNode, 0, ((AspectPath)path).getKeys().length - 1);
	}

	/**
	 * Step indexes are inclusive at both ends. A null reached at any step returns null instead of
	 * throwing.
	 */
	public static Object executeRead(Path path, Object instance, TNode schemaNode, int firstStepIndex, int lastStepIndex) {
		AbstractPropertyKey[] steps = ((AspectPath)path).getKeys();
		int si = firstStepIndex;

		try {
			if(lastStepIndex < firstStepIndex) {
				return instance;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		while(true) {
			try {
				if(instance == null) {
					return null;
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			try {
				// si > 0 lets the first step use the caller's node. When firstStepIndex is above
				// 0, the instance's metaInfo is applied even on the first pass.
				if(si > 0 && instance instanceof SpecificType) {
					TNode step = ((SpecificType)instance).metaInfo();
					if(step != null) {
						schemaNode = step;
					}
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			AbstractPropertyKey key = steps[si];

			try {
				// The node is resolved before the read because readValue needs the resolved node.
				schemaNode = key.resolveNode(schemaNode);
				instance = key.readValue(instance, schemaNode);
			} catch (BasicAccessException e) {
				throw new PathAccessException(path, e);
			} catch (Throwable e) {
				throw new PathAccessException(path, strings[14] + key.format() + strings[13], e);
			}

			try {
				if(si == lastStepIndex) {
					return instance;
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			++si;
		}
	}

	/**
	 * Applies getSubType for steps from pathStartIndex up to but not including pathEndIndex, with
	 * index parts stripped. For example, start 1 and end 3 apply steps 1 and 2; when start is not
	 * below end, type is returned unchanged.
	 */
	public static Type executeReadType(Type type, Path path, int pathStartIndex, int pathEndIndex) throws PathAccessException {
		boolean breakLoop = AbstractPropertyKey.breakLoop;
		Type actualType = type;
		AbstractPropertyKey[] steps = ((AspectPath)path).getKeys();
		int i = pathStartIndex;

		try {
			while(true) {
				if(i < pathEndIndex) {
					try {
						actualType = actualType.getSubType(steps[i].getKeyWithoutIndex());
						++i;
						if(!breakLoop) {
							continue;
						}
					} catch (BasicAccessException e) {
						throw new PathAccessException(path, e);
					}
				}

				return actualType;
			}
		} catch (BasicAccessException e) {
			throw e;
		}
	}

	/**
	 * Returns the schema node of the last step. The instance is optional and only feeds metaInfo
	 * to later steps; once it becomes null, resolution goes on from the schema alone.
	 */
	public static TNode executeReadType(Path path, Object instance, TNode schemaNode) {
		AbstractPropertyKey[] steps = ((AspectPath)path).getKeys();
		int si = 0;
		int lastStepIndex = steps.length - 1;

		try {
			if(lastStepIndex == -1) {
				return schemaNode;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		// A leading index step does not change the node type.
		if(steps[0].isIndexed()) {
			// With a single indexed step there is nothing else to resolve, so the caller's node is
			// returned.
			si = 1;

			try {
				if(lastStepIndex == 0) {
					return schemaNode;
				}
			} catch (BasicAccessException e) {
				throw e;
			}
		}

		while(true) {
			try {
				if(si > 0 && instance instanceof SpecificType) {
					TNode metaNode = ((SpecificType)instance).metaInfo();
					if(metaNode != null) {
						schemaNode = metaNode;
					}
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			AbstractPropertyKey key = steps[si];

			try {
				schemaNode = key.resolveNode(schemaNode);
				// The last step returns before reading, so the final value itself is never read.
				if(si == lastStepIndex) {
					return schemaNode;
				}

				if(instance != null) {
					// The tolerant read lets type resolution continue even when the instance data
					// does not match the schema.
					instance = key.readTolerant(instance, schemaNode);
				}
			} catch (BasicAccessException e) {
				throw new PathAccessException(path, e);
			} catch (Throwable e) {
				throw new PathAccessException(path, strings[12], e);
			}

			++si;
		}
	}

	/**
	 * Intermediate steps use readValueForWrite and only the last step calls writeValue. An empty
	 * path throws at once.
	 */
	public static void executeWrite(Path path, Object value, Object instance, TNode schemaNode) {
		boolean breakLoop = AbstractPropertyKey.breakLoop;
		AbstractPropertyKey[] steps = ((AspectPath)path).getKeys();
		int lastStepIndex = steps.length - 1;

		try {
			if(lastStepIndex == -1) {
				throw new PathAccessException(path, strings[3]);
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		int si = 0;

		while(true) {
			try {
				if(instance == null) {
					// The message names the previous step, because its read produced the null.
					throw new PathAccessException(path, strings[6] + steps[si - 1].format() + strings[7]);
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			try {
				if(si > 0 && instance instanceof SpecificType) {
					TNode step = ((SpecificType)instance).metaInfo();
					if(step != null) {
						schemaNode = step;
					}
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			AbstractPropertyKey key = steps[si];

			try {
				schemaNode = key.resolveNode(schemaNode);
				if(si != lastStepIndex) {
					instance = key.readValueForWrite(instance, schemaNode);
					++si;
					continue;
				}

				key.writeValue(value, instance, schemaNode);
			} catch (BasicAccessException e) {
				throw new PathAccessException(path, e);
			} catch (Throwable e) {
				throw new PathAccessException(path, strings[5] + key.format() + strings[4], e);
			}

			if(MdpEntityOnOccurrence.counter != 0) {
				AbstractPropertyKey.breakLoop = !breakLoop;
			}

			return;
		}
	}

	/**
	 * False for a null or empty path; otherwise decided only by the first step's prefix.
	 */
	public static boolean isCfNode(Path path) {
		try {
			if(path == null) {
				return false;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			if(path.getSize() == 0) {
				return false;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		return isCfNodeForKey(path.getFirstStep());
	}

	public static Path cleanCfPath(Path path) {
		try {
			// Drops the first step only when it is a CF key; other paths come back as given.
			return isCfNode(path)?path.getSubPath(1):path;
		} catch (BasicAccessException e) {
			throw e;
		}
	}

	private static char getCfIdChar(Path path) {
		try {
			if(path.getSize() == 0) {
				// An empty path has no key, so it is reported as not a CF node.
				return 78;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		return getCfIdChar(path.getFirstStep());
	}

	private static char getCfIdChar(Step step) {
		String s = step.format();

		try {
			if(!s.startsWith(strings[9])) {
				return 78;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		// A step whose text starts with the prefix and ends in '1' yields '1' (occurrence); one
		// ending in '0' yields '0' (instance).
		return s.charAt(s.length() - 1);
	}

	/**
	 * A non-CF cfPath resolves normally, a CF nodePath is already absolute and is returned as is,
	 * and ROOT stays ROOT. A relative nodePath is resolved against cfPath without its key; if the
	 * result is still relative, it is returned bare. Otherwise the CF key is put back with
	 * cfPath's id char. An absolute nodePath gets the instance id '0'.
	 */
	public static Path resolveToAbsolute(Path cfPath, Path nodePath) {
		try {
			if(!isCfNode(cfPath)) {
				return cfPath.resolveWith(nodePath);
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			if(isCfNode(nodePath)) {
				return nodePath;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			if(Path.ROOT.equals(nodePath)) {
				return Path.ROOT;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		char cfIdChar = getCfIdChar(cfPath);
		Path subPath = cfPath.getSubPath(1);
		Path resolvedPath;
		char idChar;
		if(nodePath.isRelative()) {
			resolvedPath = subPath.resolveWith(nodePath);

			try {
				if(resolvedPath.isRelative()) {
					return resolvedPath;
				}
			} catch (BasicAccessException e) {
				throw e;
			}

			idChar = cfIdChar;
			if(AbstractPropertyKey.breakLoop) {
				resolvedPath = nodePath;
				idChar = 48;
			}
		} else {
			// An absolute node path is resolved against the instance.
			resolvedPath = nodePath;
			idChar = 48;
		}

		String cfKeyWithoutId = getCfKeyWithoutId(cfPath);

		// When the key equals strings[1] and nodePath resolved against SELF stays relative and
		// starts with SELF's step, the path is built with that key rather than through
		// buildCfPath.
		try {
			if(strings[1].equals(cfKeyWithoutId)) {
				Path selfPath = resolveToAbsolute(Path.SELF, nodePath);
				if(selfPath.isRelative() && Path.SELF.getFirstStep().equals(selfPath.getFirstStep())) {
					return getCfPathFor(cfKeyWithoutId, idChar, resolvedPath);
				}
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		return buildCfPath(cfKeyWithoutId, idChar, resolvedPath);
	}

	public static Path resolveToAbsoluteWithCfKey(Path cfPath, Path actualCfKey, Path nodePath) {
		Path allPath = cfPath.resolveWith(nodePath);
		// The id is always '0', so the result points at the instance level.
		return buildCfPath(getCfKeyWithoutId(actualCfKey), '0', allPath);
	}

	// Always builds the path under the fixed key; the given key is not used.
	private static Path buildCfPath(String cfKeyWithoutId, char expectedIdUpper, Path nodePath) {
		return getCfPathFor(strings[8], expectedIdUpper, nodePath);
	}

	public static Path getPathWithoutCfKey(Path cfPath) {
		// Drops the first step without checking that it is a CF key.
		return cfPath.getSubPath(1);
	}

	public static Path getPathWithoutCfKeyIfAny(Path cfPath) {
		try {
			return isCfNode(cfPath)?getPathWithoutCfKey(cfPath):cfPath;
		} catch (BasicAccessException e) {
			throw e;
		}
	}

	public static boolean isCfNodeForKey(Step step) {
		// Uses strings[2], a different prefix from the value-key test below, which uses
		// strings[0].
		return step.format().startsWith(strings[2]);
	}

	public static boolean isCfNodeValueForKey(AbstractPropertyKey step) {
		try {
			return step.format().startsWith(strings[0]);
		} catch (BasicAccessException e) {
			throw e;
		}
	}

	public static CfNodeHolder getCfRootNode(ValidationContext context, Path cfPath) {
		char cfIdChar = getCfIdChar(cfPath);
		// The id char is 'N' when the path's first step lacks the prefix in strings[9].
		return context.getManagerContext().getRootNode(context, cfIdChar, cfPath);
	}

	public static String getCfKeyWithoutId(Step actualCfKey) {
		String s = actualCfKey.format();
		// Removes only the trailing id character; for example, a step formatted as "K0" gives "K".
		return s.substring(0, s.length() - 1);
	}

	public static String getCfKeyWithoutId(Path actualCfKey) {
		return getCfKeyWithoutId(actualCfKey.getFirstStep());
	}

	/**
	 * Returns null unless the step has the value-key prefix and id '1'; otherwise it returns the
	 * strings[10] key with the instance id '0'.
	 */
	public static AspectKey getCfKeyParent(AbstractPropertyKey step) {
		try {
			if(!isCfNodeValueForKey(step)) {
				return null;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		char cfIdChar = getCfIdChar(step);

		try {
			if(cfIdChar != '1') {
				return null;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			if(isCfNodeValueForKey(step)) {
				return getCfKeyWithId(strings[10], '0');
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		String actualCfKeyWithoutId = getCfKeyWithoutId(step);
		return getCfKeyWithId(actualCfKeyWithoutId, '0');
	}

	public static AspectKey getCfKeyWithId(String cfKeyWithoutId, char idChar) {
		// For example, "K" with '1' gives the key named "K1".
		return AspectKey.forName(cfKeyWithoutId + idChar);
	}

	public static Path getCfPathFor(String key, char idChar, Path localPath) {
		// Puts the CF key step in front of localPath.
		return getCfKeyWithId(key, idChar).addPath(localPath);
	}

	/**
	 * True only when the first step starts with strings[11] and ends with the occurrence id "1".
	 */
	public static boolean isCfTableOccurrenceNode(Path cfPath) {
		try {
			if(cfPath == null) {
				return false;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			if(cfPath.getSize() == 0) {
				return false;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		String s = cfPath.getFirstStep().format();

		try {
			if(!s.startsWith(strings[11])) {
				return false;
			}
		} catch (BasicAccessException e) {
			throw e;
		}

		try {
			return s.endsWith(CF_ID_OCCURRENCE_STRING);
		} catch (BasicAccessException e) {
			throw e;
		}
	}

	/**
	 * For a one-character input, that character is first XORed with 101, the same value as the
	 * fifth key in decode's cycle.
	 */
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if(result.length < 2) {
			result[0] = (char)(result[0] ^ 101);
		}

		return result;
	}

	// Decodes an XOR-masked string constant.
	private static String decode(char[] s) {
		int len = s.length;
		char[] chars = s;

		// Keys cycle by index mod 5 through 32, 31, 100, 120, 101; for example index 7 uses 100.
		// Characters are replaced in place and the result is interned.
		for(int index = 0; len > index; ++index) {
			char c = chars[index];
			char key;
			switch(index % 5) {
				case 0:
					key = 32;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 101;
			}

			chars[index] = (char)(c ^ key);
		}

		return (new String(chars)).intern();
	}

	static {
		// The two public prefixes are decoded before the fifteen array entries, and all of them
		// are set before any static method can run.
		String[] values = new String[15];
		int index = 0;
		CF_VALUE_RESERVED_PREFIX = decode(decodeToChars(""));
		CF_KEY_PREFIX = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		values[index++] = decode(decodeToChars(""));
		strings = values;
		// Built from the character value of CF_ID_OCCURRENCE, so it always equals "1".
		CF_ID_OCCURRENCE_STRING = String.valueOf('1');
	}
}
