/*
 * A command-line tool that prints an outline of section titles, up to three levels deep, from XML
 * documentation files. main resolves two subdirectories under a base path, and printSkeleton scans
 * the qualifying folders in each one for matching files. getRootElement parses each file with DOM,
 * converts it to JDOM and narrows it to one namespaced child, and manageSect walks the nested
 * sections from there. All output goes into the static result buffer, which is printed once at the
 * end of main.
 */
package com.valbenia.doc.utilities;

import com.daldador.base.misc.ThirdPartyHook;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.input.DOMBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class ListDocumentation {

	public static void main(String[] args) {
		String n = encodedStrings[8];
		File file1 = new File(n);
		File _p = new File(file1, encodedStrings[7]);
		File _r = new File(file1, encodedStrings[9]);
		// The two roots are scanned in this fixed order, so the outline of the first always
		// precedes that of the second.
		printSkeleton(_p);
		printSkeleton(_r);
		System.out.print(result);
	}

	private static void printSkeleton(File rootDir) {
		// The halt flag is copied once at entry, so changes made during the scan are not seen; if
		// it is nonzero, only the first file of the first folder is processed.
		int haltFlag = CommonAntTask.haltFlag;
		File[] dirSet = rootDir.listFiles(dirFilter);
		for(int i = 0; i < dirSet.length; i++) {
			File dir = dirSet[i];
			File[] documentationSet = dir.listFiles(xdbFilter);
			for(int j = 0; j < documentationSet.length; j++) {
				File documentation = documentationSet[j];
				// The header is the folder name joined directly to the file name, with a blank
				// line before it; a file that fails to parse keeps its header but gets no outline.
				result.append("\n" + dir.getName() + "" + documentation.getName() + "\n");
				Element root = getRootElement(documentation);
				if (root != null) {
					manageSect(root, 1);
				}
				if(haltFlag != 0)
					break;
			}
			if(haltFlag != 0)
				break;
		}
	}

	private static Element getRootElement(File f) {
		Element root = null;
		// The factory comes from ThirdPartyHook rather than DocumentBuilderFactory.newInstance,
		// and the DOM tree is converted to JDOM so the namespace-aware getChild calls below can be
		// used.
		DocumentBuilderFactory builderFactory = ThirdPartyHook.newDocumentBuilderFactory();
		try {
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			org.w3c.dom.Document domDocument = builder.parse(f);
			DOMBuilder jdomBuilder = new DOMBuilder();
			Document document = jdomBuilder.build(domDocument);
			root = document.getRootElement();
			root = root.getChild(encodedStrings[1], Namespace.getNamespace(encodedStrings[0]));
		} catch (Exception ex) {
			// Any parse or I/O failure yields null, which printSkeleton treats as a file to skip;
			// a missing child also gives null from getChild, with the same effect.
			return null;
		}
		return root;
	}

	private static void manageSect(Element sect, int level) {
		int haltFlag = CommonAntTask.haltFlag;
		// Each section must contain this label child, since its value is read without a null
		// check.
		Element label = sect
				.getChild(encodedStrings[6], Namespace.getNamespace(encodedStrings[3]));
		String labelTitle = label.getValue();
		if(level == 2)
			result.append("\t");
		if(level == 3)
			result.append(encodedStrings[2]);
		// Example: a level-1 section with one level-2 child that has one level-3 child prints
		// "1Title", then a tab and "2Sub", then the level-3 prefix and "3Leaf".
		result.append(level + "" + labelTitle + "\n");
		// Child sections are found by a name prefix plus the next level number, so a level-1
		// section looks only for level-2 children.
		List children = sect.getChildren(encodedStrings[4] + Integer.toString(level+ 1), Namespace.getNamespace(encodedStrings[5]));
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Element child = (Element) iter.next();
			// Recursion stops at level 3: level-3 children are still iterated, but none is
			// descended into or printed.
			if(level < 3)
				manageSect(child, level + 1);
			if(haltFlag != 0) {
				break;
			}
		}
	}

	/**
	 * Static and never cleared, so calling main more than once in the same JVM repeats the earlier
	 * output.
	 */
	private static StringBuilder result = new StringBuilder();
	private static final FilenameFilter xdbFilter = new FilenameFilter() {
		// Accepts only non-directories whose trimmed name ends with the suffix.
		public boolean accept(File dir, String name) {
			File f = new File(dir, name);
			if (f.isDirectory())
				return false;
			if (name.trim().endsWith(encodedSuffix))
				return true;
			return false;
		}

		private static char[] stringToChars(String in) {
			char[] encoded = in.toCharArray();
			if (encoded.length < 2) {
				encoded[0] ^= 9;
			}
			return encoded;
		}

		// Decodes an XOR-obfuscated string with a five-character key.
		private static String charsToString(char[] out) {
			for (int i = 0, n = out.length; i < n; i++) {
				char c = out[i];
				switch (i%5) {
					case 0:
						c ^= 'z';
						break;
					case 1:
						c ^= '|';
						break;
					case 2:
						c ^= '\r';
						break;
					case 3:
						c ^= ',';
						break;
					default:
						c ^= '\t';
						break;
				}
				out[i] = c;
			}
			return (new String(out)).intern();
		}

		private static final String encodedSuffix = charsToString(stringToChars(""));

	};

	private static final FileFilter dirFilter = new FileFilter() {

		// Accepts directories except those whose names equal one of the four excluded entries;
		// plain files are always rejected.
		public boolean accept(File pathname) {
			if (pathname.isDirectory()) {
				if (!pathname.getName().equals(encodedStrings[3]) && !pathname.getName().equals(encodedStrings[0]) &&
						!pathname.getName().equals(encodedStrings[2]) &&
						!pathname.getName().equals(encodedStrings[1])) {
					return true;
				}
				return false;
			}
			return false;
		}

		private static char[] stringToChars(String in) {
			char[] encoded = in.toCharArray();
			if (encoded.length < 2) {
				encoded[0] ^= 65;
			}
			return encoded;
		}

		// Decodes an XOR-obfuscated string with a five-character key.
		private static String charsToString(char[] out) {
			for (int i = 0, n = out.length; i < n; i++) {
				char c = out[i];
				switch (i%5) {
					case 0:
						c ^= '$';
						break;
					case 1:
						c ^= '"';
						break;
					case 2:
						c ^= ':';
						break;
					case 3:
						c ^= '8';
						break;
					default:
						c ^= 'A';
						break;
				}
				out[i] = c;
			}
			return (new String(out)).intern();
		}

		private static final String[] encodedStrings = {
				charsToString(stringToChars("")),
				charsToString(stringToChars("")),
				charsToString(stringToChars("")),
				charsToString(stringToChars(""))
		};

	};

	private final static String[] encodedStrings = {
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars("")),
			charsToString(stringToChars(""))
	};

	/**
	 * Input shorter than two characters has its first character XORed with 115; longer input
	 * passes through unchanged.
	 */
	private static char[] stringToChars(String in) {
		char[] encoded = in.toCharArray();
		if (encoded.length < 2) {
			encoded[0] ^= 115;
		}
		return encoded;
	}

	// Decodes an XOR-obfuscated string with a five-character key.
	private static String charsToString(char[] out) {
		for (int i = 0, n = out.length; i < n; i++) {
			char c = out[i];
			switch (i%5) {
				case 0:
					c ^= '+';
					break;
				case 1:
					c ^= '<';
					break;
				case 2:
					c ^= 27;
					break;
				case 3:
					c ^= ')';
					break;
				default:
					c ^= 's';
					break;
			}
			out[i] = c;
		}
		return (new String(out)).intern();
	}

}
