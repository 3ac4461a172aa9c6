/*
 * String constants for the tag and attribute names of a difference document. They cover table and
 * record wrappers, additions, deletions, modified instances, keys, names, paths and origin times.
 */
package com.daldador.adaptation;

interface DiffTags {

	public static final String EMPTY = "";

	public static final String PATH = "path";

	public static final String DIFF_INSTANCE = "diffInstance";

	public static final String DEL_INSTANCE = "delInstance";

	public static final String ADD_INSTANCE = "addInstance";

	public static final String DIFF = "diff";

	public static final String KEY = "key";

	public static final String ADD = "add";

	public static final String DEL = "del";

	public static final String MOD = "mod";

	public static final String NAME = "name";

	public static final String ORIGIN_TIME = "originTime";

	public static final String DIFF_TABLE = "diffTable";

}
