/*
 * Defines the step and path constants of the history view table schema: a technical-fields group
 * under the root that holds the transaction, dataspace, timestamp, operation, user and merge-info
 * fields, and a separate operation-fields group that also sits under the root. Each step is parsed
 * from a string that this class's own XOR routine builds during class initialisation, and each
 * field path is built from the group path declared above it.
 */
package com.valbenia.history.tableview;

import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

/**
 * CONSTANT class for history view table schema.
 *
 */
public final class HvtSchemaConstants {

	/** The technical fields group. */
	public static final Step      TECHNICAL_FIELDS_STEP       = Step.parse(decode(toChars("")));
	public static final Path      TECHNICAL_FIELDS            = Path.ROOT.add(TECHNICAL_FIELDS_STEP);
	
	/** Transaction identifier field. */
	public static final Step      TX_ID_STEP                  = Step.parse(decode(toChars("")));
	/**
	 * This path is built from TECHNICAL_FIELDS, and static fields initialise in textual order, so
	 * moving this line above that declaration would call add on a null path and make class loading
	 * fail.
	 */
	public static final Path      TX_ID                       = TECHNICAL_FIELDS.add(TX_ID_STEP);
	
	/** Data space field. */
	public static final Step      DATASPACE_STEP              = Step.parse(decode(toChars("")));
	public static final Path      DATASPACE                   = TECHNICAL_FIELDS.add(DATASPACE_STEP);
	
	/** Time stamp field. */
	public static final Step      TIMESTAMP_STEP              = Step.parse(decode(toChars("")));
	public static final Path      TIMESTAMP                   = TECHNICAL_FIELDS.add(TIMESTAMP_STEP);
	
	/** Operation field. */
	public static final Step      OPERATION_STEP              = Step.parse(decode(toChars("")));
	public static final Path      OPERATION                   = TECHNICAL_FIELDS.add(OPERATION_STEP);
	
	/** User field. */
	public static final Step      USER_STEP                   = Step.parse(decode(toChars("")));
	public static final Path      USER                        = TECHNICAL_FIELDS.add(USER_STEP);
	
	/** Merge info field. */
	public static final Step      MERGE_INFO_STEP             = Step.parse(decode(toChars("")));
	public static final Path      MERGE_INFO                  = TECHNICAL_FIELDS.add(MERGE_INFO_STEP);
	
	/** Operation fields group. */
	public static final Step      OPERATION_FIELDS_STEP       = Step.parse(decode(toChars("")));
	/**
	 * This group hangs directly off Path.ROOT like TECHNICAL_FIELDS, so operation fields are
	 * siblings of the technical group and are not nested inside it.
	 */
	public static final Path      OPERATION_FIELDS            = Path.ROOT.add(OPERATION_FIELDS_STEP);

	/**
	 * Returns the literal's characters as a new array, which decode then rewrites in place.
	 */
	private static char[] toChars(String s) {
		char[] c = s.toCharArray();
		if (c.length < 2)
			c[0] ^= 0x67;
		return c;
	}

	// Decodes an encoded string constant.
	private static String decode(char[] c) {
		// Each character is XORed with one of five keys chosen by its index modulo 5, so for
		// example index 7 takes the key of case 2, and the cycle starts again every five
		// characters.
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 1);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 101);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 54);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 83);
				break;
			default:
				c[i] = (char) (c[i] ^ 103);
			}
		}
		// Interning makes equal decoded results share one String instance.
		return new String(c).intern();
	}
}
