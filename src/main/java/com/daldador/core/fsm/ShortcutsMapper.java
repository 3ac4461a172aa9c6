/*
 * Writes a module's path shortcuts to an XML file and reads them back into a Shortcuts object.
 * generateShortcuts sorts the alias map entries by their Path values and emits one element per
 * entry, with key and path attributes, under a root element. It outputs the result under a fixed
 * file name from the string table, and loadShortcuts reads that same name by default. Both methods
 * replace the static rootElement, which is shared by every instance.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.XMLUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShortcutsMapper implements SchemaConstants {
	protected static Element rootElement;
	protected static Schema schema;

	public final static String PATH_ATTR;
	public final static String SHORTCUT;
	public final static String ROOT_ELEMENT;
	public final static String KEY_ATTR;
	
	/**
	 * Orders Map.Entry objects by their Path values only. Keys play no part, and because
	 * Collections.sort is stable, entries with equal paths keep their map iteration order.
	 */
	public final static Comparator ShortcutsComparator;
	private static String stringTable[];

	static {
		String s[] = new String[3];
		// The element and attribute names are shared by the writer and the reader, so a generated
		// file parses with the same names.
		PATH_ATTR = xorString(xorChars(""));
		SHORTCUT = xorString(xorChars(""));
		ROOT_ELEMENT = xorString(xorChars(""));
		KEY_ATTR = xorString(xorChars(""));
		s[0] = xorString(xorChars(""));
		s[1] = xorString(xorChars(""));
		s[2] = xorString(xorChars(""));
		stringTable = s;

		ShortcutsComparator = new Comparator() {
			public int compare(Object a, Object b) {
				Map.Entry ae = (Map.Entry) a;
				Map.Entry be = (Map.Entry) b;
				return ((Path)ae.getValue()).compareTo((Path)be.getValue());
			}
		};
	}

	
	
	/**
	 * Holds the last document parsed by loadShortcuts.
	 */
	protected Document document;

	public void generateShortcuts(Module module) {
		rootElement = new Element(ROOT_ELEMENT);
		rootElement.addNamespaceDeclaration(XSI_NAMESPACE);
		
		
		// Copying the entries into a list lets them be sorted without changing the module's alias
		// map.
		List entryList = new ArrayList(module.getShortcuts().aliases.entrySet()); // get list of Map.Entry objects
		Collections.sort(entryList, ShortcutsComparator);

		for (Iterator iter = entryList.iterator(); iter.hasNext();) {
			Map.Entry pair = (Map.Entry) iter.next();
			ParameterName name = (ParameterName) pair.getKey();
			Path path = (Path) pair.getValue();
			Element node = new Element(SHORTCUT);
			node.setAttribute(KEY_ATTR, name.getName());
			node.setAttribute(PATH_ATTR,path.format());
			rootElement.addContent(node);
			// When StateVertex.alternateFlow is set, the loop stops after writing the first entry.
			if (StateVertex.alternateFlow)
				break;
		}

		// The file name is the same table entry that loadShortcuts(Module, CompilationContext)
		// reads back.
		XMLUtils.output(
			module,
			stringTable[0],
			rootElement,
			false);
	}

	/** Loads the shortcuts of the module from the file that generateShortcuts writes. */
	public Shortcuts loadShortcuts(Module module, CompilationContext scope) {
		return loadShortcuts(stringTable[0], module, scope);
	}

	public Shortcuts loadShortcuts(
		String fileName,
		Module module,
		CompilationContext scope) {

		Shortcuts shortcuts = new Shortcuts();
		InputStream is =
			module.getInternalResourcesRepository().getResourceInputStreamOrNull(
				fileName);
		// A missing file only adds an INFO message and yields an empty Shortcuts, not an error.
		if (is == null) {
			// no shortcuts file
			scope.addMessage(
				CompilationMessages
					.get_GeneralInfo_Module_DataModelShortcuts_FileDoesNotExist(
					Severity.INFO,
					fileName));
			return shortcuts;
		}
		scope.addMessage(
			CompilationMessages.get_GeneralInfo_Module_DataModelShortcuts_File(
				Severity.INFO,
				fileName));
		try {
			document = XMLUtils.buildDocument(is);
		} catch (Throwable e) {
			// Any parse failure is recorded as a compilation error naming the file, and the
			// still-empty Shortcuts is returned.
			scope.addSpecificCompilationError(
				new StringBuffer().append(stringTable[1]).append(fileName).append(
					stringTable[2]).toString(),
				e);
			return shortcuts;
		}
		rootElement = document.getRootElement();
		List children = rootElement.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Element child = (Element) iter.next();

			// Children with any other element name are skipped. defineShortcut takes the path
			// first and the key second.
			if (child.getName().equals(SHORTCUT)) {
				ParameterName key = ParameterName.forName(child.getAttribute(KEY_ATTR).getValue());
				Path value = Path.parse(child.getAttribute(PATH_ATTR).getValue());
				shortcuts.defineShortcut(value,key);
			}
			// With StateVertex.alternateFlow set, only the first child is examined.
			if (StateVertex.alternateFlow)
				break;
		}
		return shortcuts;
	}

	/**
	 * Masks the first character only when the input has fewer than two characters.
	 */
	private static char[] xorChars(String keyName) {
		char seedCharArray[] = keyName.toCharArray();
		// strings shorter than two chars also get their first char masked
		if (seedCharArray.length < 2)
			seedCharArray[0] ^= 0x1f;
		return seedCharArray;
	}

	/**
	 * XORs each character in place with one of five constants chosen by index modulo 5, then
	 * interns the result.
	 */
	private static String xorString(char seedCharArray[]) {
		int i = 0;
		for (int l = seedCharArray.length; i < l; i++)
			switch (i % 5) {
			case 0: // '\0'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\025');
				break;

			case 1: // '\001'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\002');
				break;

			case 2: // '\002'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '"');
				break;

			case 3: // '\003'
				seedCharArray[i] = (char) (seedCharArray[i] ^ '+');
				break;

			default:
				seedCharArray[i] = (char) (seedCharArray[i] ^ '\037');
				break;
			}

		return (new String(seedCharArray)).intern();
	}

}
