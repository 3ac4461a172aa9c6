/*
 * Reads and writes the single-element XML header of an archive, which describes the repository and
 * the home the archive came from. writeHeader builds a root element in the class's namespace and
 * sets attributes for the repository's format id, hex-formatted repository id, repository label,
 * home key, an optional minimal-contents flag and the home label, then writes it with a
 * generated-by label and time. readHeader parses a header file and rebuilds a
 * RepositoryDeclaration from four root attributes plus the root's namespace URI. All members are
 * static and the constructor throws.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathPredicateSerializationSpec;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.XMLUtils;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.JDOMException;
import com.daldador.org.jdom.Namespace;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;
import com.valbenia.service.ArchiveExportSpec;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public final class ArchiveHeader
{
	/**
	 * Throwing here stops instantiation even through reflection; the class is used only through
	 * its static methods.
	 */
	private ArchiveHeader()
	{
		//no instantiation
		throw new ShouldNotBeCalledException(encodedStrings[8]);
	}

	public static RepositoryDeclaration readHeader(File file) throws JDOMException, IOException
	{
		Element root = XMLUtils.buildDocument(file).getRootElement();
		// JDOM returns null for an absent attribute, so a header lacking one of these passes null
		// on to createFromStrings.
		String repositoryLabel = root.getAttributeValue(encodedStrings[11]);
		String repositoryKey = root.getAttributeValue(encodedStrings[9]);
		String formatId = root.getAttributeValue(encodedStrings[12]);
		String minimalContents = root.getAttributeValue(encodedStrings[10]);
		// The root's namespace URI is passed together with the three strings, so the declaration
		// is built from whichever namespace the file actually uses, not from the one writeHeader
		// uses today.
		RepositoryDeclaration repositoryDeclaration = RepositoryDeclarationBridge.createFromStrings(
				formatId, repositoryKey, repositoryLabel, root.getNamespaceURI());
		// The minimal flag is applied only when the attribute is present and non-empty;
		// Boolean.valueOf gives true only for "true" in any case, so any other text sets it to
		// false.
		if (!StringUtils.isEmpty(minimalContents))
		{
			RepositoryDeclarationBridge.setMinimalArchive(repositoryDeclaration,
					Boolean.valueOf(minimalContents));
		}

		return repositoryDeclaration;
	}

	public static void writeHeader(AdaptationHome adaptationHome, OutputStream outputStream,
			ArchiveExportSpec archiveExportSpec) throws JDOMException, IOException
	{
		Element root = new Element(encodedStrings[2]);
		// The root is both placed in the namespace and given an explicit declaration of it, so the
		// serialized element carries the namespace binding itself.
		root.setNamespace(namespace);
		root.addNamespaceDeclaration(namespace);
		RepositoryDeclaration repositoryDeclaration = adaptationHome.getRepository()
				.getDeclaration();
		root.setAttribute(encodedStrings[4], repositoryDeclaration.getFormatId());
		root.setAttribute(encodedStrings[7],
				repositoryDeclaration.getRepositoryId().formatToHexString());
		root.setAttribute(encodedStrings[1],
				repositoryDeclaration.getRepositoryLabel());
		root.setAttribute(encodedStrings[3], adaptationHome.getKey().format());
		// The minimal-contents attribute is written only in this case; when it is absent,
		// readHeader leaves the declaration's minimal setting untouched.
		if (archiveExportSpec.isDifferencesWithMinimalContentsOnRight())
		{
			root.setAttribute(encodedStrings[6], encodedStrings[5]);
		}

		// The label is taken in the VM's default locale; when the home has none, the formatted
		// home key is used instead, so the label attribute is never left empty.
		String homeLabel = adaptationHome.getLabel(VM.getLocalization().getDefaultLocale());
		if (homeLabel == null)
		{
			homeLabel = adaptationHome.getKey().format();
		}

		root.setAttribute(encodedStrings[0], homeLabel);
		// The serialization spec carries the product's generated-by label and time into the
		// output.
		XPathPredicateSerializationSpec serializationSpec = new XPathPredicateSerializationSpec(
				_ProductInfo.getGeneratedByLabelAndTime());
		XMLUtils.output(root, outputStream, false, serializationSpec);
	}

	/**
	 * Returns the namespace writeHeader puts the root in; readHeader does not compare a file's
	 * namespace against it.
	 */
	public static String getCurrentNamespaceURI()
	{
		return namespace.getURI();
	}

	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if (xorChars.length < 2)
		{
			xorChars[0] ^= 0x61;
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
					toXor = 0x2B;
					break;
				case 1:
					toXor = 0x2B;
					break;
				case 2:
					toXor = 0x4D;
					break;
				case 3:
					toXor = 0x1C;
					break;
				default:
					toXor = 0x61;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}

	private static final String[] encodedStrings = new String[]
		{ xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")),
			xorCharsToString(stringToXorChars("")) };
	private static final Namespace namespace = Namespace.getNamespace(
			xorCharsToString(stringToXorChars("")));
}
