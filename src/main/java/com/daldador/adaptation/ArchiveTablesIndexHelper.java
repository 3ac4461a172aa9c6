/*
 * Produces an ArchiveTablesIndex either by parsing an index file found near an archive directory
 * or from the tables of a loaded instance. loadArchiveTablesIndex looks for one file name under
 * archiveRoot and, failing that, another under its parent, then parses whichever exists with a SAX
 * handler and returns the index it collected. createArchiveTableEntries builds one entry per table
 * of the instance, naming files from the instance's content type and each table's id.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.valbenia.schema.Path;

import java.io.File;

public final class ArchiveTablesIndexHelper
{
	public static ArchiveTablesIndex loadArchiveTablesIndex(File archiveRoot)
	{
		ArchiveTablesIndex archiveTablesIndex = null;
		String archiveTablesIndexUri = ArchiveTablesIndexHelper.encodedStrings[0];
		File indexFile = new File(archiveRoot, archiveTablesIndexUri);
		if (!indexFile.exists())
		{
			// Fallback lookup in the parent directory; if archiveRoot has no parent, getParentFile
			// returns null and the name resolves against the current working directory.
			indexFile = new File(archiveRoot.getParentFile(), ArchiveTablesIndexHelper.encodedStrings[1]);
		}
		if (indexFile.exists())
		{
			try
			{
				// A new handler per call, so each load builds a separate index.
				ArchiveTablesIndexSaxHandler saxHandler = new ArchiveTablesIndexSaxHandler();
				XMLUtils.sax_read(indexFile, saxHandler, XMLConfigurationForSAX.DEFAULT);
				archiveTablesIndex = saxHandler.getArchiveTablesIndex();
			}
			catch (Exception exc)
			{
				throw new EbxRuntimeException(exc);
			}
		}

		// Null when neither candidate file exists, so callers must handle an archive without an
		// index.
		return archiveTablesIndex;
	}

	public static ArchiveTablesIndex createArchiveTableEntries(CfInstance instance)
	{
		ArchiveTablesIndex archiveTablesIndex = new ArchiveTablesIndex();
		// Every table loaded for the instance gets one entry; if two tables share a path, the
		// later one's file name replaces the earlier.
		for (TableImpl table : instance.getOrLoadTables() )
		{
			Path tablePath = table.getTablePath();
			archiveTablesIndex.addTableEntry(table.getTableId(), tablePath, instance.getContentType());
		}
		return archiveTablesIndex;
	}

	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2)
		{
			xorChars[0] ^= 0x2D;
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
					toXor = 0x60;
					break;
				case 1:
					toXor = 0x66;
					break;
				case 2:
					toXor = 0x6A;
					break;
				case 3:
					toXor = 0x4F;
					break;
				default:
					toXor = 0x2D;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}
	private static final String[] encodedStrings = new String[]
		{ xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")) };
}
