/*
 * Maps each table path of an archive to the name of the file holding that table's data. Entries
 * are added either with an explicit file name or with a name derived by CfNamingUtils from the
 * table's content type and id; adding a path that is already present replaces its earlier file
 * name. Lookups go through the Path's equals and hashCode.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ArchiveTablesIndex
{
	public static final String ROOT_ELEMENT = xorCharsToString(stringToXorChars(""));
	public static final String INDEX_ELEMENT = xorCharsToString(stringToXorChars(""));
	public static final String PATH_ATTRIBUTE = xorCharsToString(stringToXorChars(""));
	public static final String FILENAME_ATTRIBUTE = xorCharsToString(stringToXorChars(""));

	/**
	 * Protected, so instances are created inside the package, for example by
	 * ArchiveTablesIndexHelper.
	 */
	protected ArchiveTablesIndex()
	{
	}

	/**
	 * Returns null when the path has no entry.
	 */
	public String getTableFileName(Path tablePath)
	{
		return (String) this.pathToFileName.get(tablePath);
	}

	public void addTableEntry(Path pathTable, String tableFileName)
	{
		this.pathToFileName.put(pathTable, tableFileName);
	}

	public void addTableEntry(int tableId, Path tablePath, CfContentType tableType)
	{
		String tableFileName = CfNamingUtils.getNameForTable(tableType, tableId);
		this.pathToFileName.put(tablePath, tableFileName);
	}

	/**
	 * Iterates over a HashMap key set, so table paths come in no defined order, and calling remove
	 * on the iterator deletes that entry from the index.
	 */
	@SuppressWarnings("rawtypes")
	public Iterator getTablesPathsIterator()
	{
		return this.pathToFileName.keySet().iterator();
	}

	/**
	 * Raw map from Path keys to String file names, unsynchronized, filled only through the
	 * addTableEntry overloads.
	 */
	private final Map pathToFileName = new HashMap();

	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2)
		{
			xorChars[0] ^= 0x10;
		}
		return xorChars;
	}

	// decodes an obfuscated string constant with a five-key XOR cycle
	private static String xorCharsToString(char[] xorChars)
	{
		for (int c = 0, s; c < (s = xorChars.length); c++)
		{
			int toXor;

			switch (c % 5)
			{
				case 0:
					toXor = 0x11;
					break;
				case 1:
					toXor = 0x20;
					break;
				case 2:
					toXor = 0x7D;
					break;
				case 3:
					toXor = 0x1B;
					break;
				default:
					toXor = 0x10;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}
}
