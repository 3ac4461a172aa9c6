/*
 * An Ant task that turns directories of XML chapter sources into HTML pages and copies the output
 * into a destination tree, once for each documentation mode. execute sets the order: it sets up
 * the index definition, reads the language list from a file in the source directory, and parses
 * the chapter files of the base directory and of each language directory into maps of XdbChapter.
 * It then renders and copies every language for each mode in turn. Problems go into a shared
 * XdbGenerationReport instead of being thrown. publishGenerationReport logs them and ends the
 * build. The maps, language list and report are instance state created in init, and getSection
 * answers link lookups from them while pages are rendered.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.org.apache.commons.io.FileUtils;
import com.valbenia.doc.structure.DocIndexDefinition;
import com.valbenia.doc.structure.DocIndexDefinitionFactory;
import com.valbenia.doc.structure.DocIndexNode;
import com.valbenia.doc.structure.DocIndexNode_Chapter;
import com.valbenia.doc.structure.DocIndexNode_Composite;
import com.valbenia.doc.structure.DocIndexNode_JavaApi;
import com.valbenia.doc.structure.DocIndexNode_URL;
import com.valbenia.doc.utilities.CommonAntTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XdbAntTask
	extends CommonAntTask
{
	/**
	 * Built once at class load by passing each literal through toChars and then decode; the rest
	 * of the class reads entries by position, so inserting or reordering entries shifts every use.
	 */
	private static final String[]	strings=new String[] { decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), }; 
	
	/**
	 * generateHTML runs these modes in array order. Each mode's filters choose which index nodes
	 * and chapters are included, and its directory name picks the output subdirectory.
	 */
	private static final XdbDocMode[]	XdbDocModes =	{ 
															XdbDocModeSimple.getInstance(), 
															XdbDocModeAdvanced.getInstance(), 
															XdbDocModeSimpleCloud.getInstance(), 
															XdbDocModeAdvancedCloud.getInstance(), 
														};
	
	private final String COMMON_DIR =								strings[14];
	private final String LANGUAGES_FILE =							strings[13];
	
	private File srcDir;
	private File destDir;
	private String docIndexDefinitionFile;
	private DocIndexDefinition docIndexDefinition;
	private List languages;
	private String format;
	/**
	 * Shared with every content handler and visitor, so parse, link and write errors all end up in
	 * one list.
	 */
	protected XdbGenerationReport report;
	/**
	 * Maps a language (or the base key) to a map from normalised HTML name to XdbChapter, filled
	 * by loadDocbookFiles and read by rendering, copying and getSection.
	 */
	private Map xdbFiles;
	private Map messageFiles;
	/**
	 * Maps the part of a chapter node's pathInDoc before its first separator to that node; it is
	 * never cleared, only overwritten by loadChapterMap.
	 */
	private Map chapterMap = new HashMap(250);
	/**
	 * Not filled here; the same instance is handed to every visitor.
	 */
	private Map chapterIndexMap = new HashMap(250);

	/**
	 * Filters both copies in copyDocumentation: it rejects two directory names, and files by exact
	 * name, by prefix or by either of two suffixes; everything else is copied.
	 */
	private final FileFilter fileFilter = new FileFilter()
	{
		private static final String[]	excludedNames = new String[] { decodeName(toNameChars("")), decodeName(toNameChars("")), decodeName(toNameChars("")),
			decodeName(toNameChars("")), decodeName(toNameChars("")), decodeName(toNameChars("")) };

		@Override
		public boolean accept(File pathname)
		{
			if (pathname.isDirectory() && pathname.getName().equals(excludedNames[1]))
				return false;
			if (pathname.isDirectory() && pathname.getName().equals(excludedNames[3]))
				return false;
			if (pathname.isFile() && pathname.getName().equals(excludedNames[2]))
				return false;
			if (pathname.isFile() && pathname.getName().startsWith(excludedNames[4]))
				return false;
			if (pathname.isFile() && pathname.getName().endsWith(excludedNames[0]))
				return false;
			if (pathname.isFile() && pathname.getName().endsWith(excludedNames[5]))
				return false;
			
			return true;
		}

		// Only input shorter than two characters has its first character XORed; longer input is
		// returned unchanged, so decodeName alone transforms it.
		private static char[] toNameChars(String s)
		{
			char[] chars = s.toCharArray();
			if (chars.length < 2)
				chars[0] ^= 0x53;
			return chars;
		}

		// Decodes the masked names excluded from the copy
		private static String decodeName(char[] chars)
		{
			// The key depends only on the position modulo five, so characters i and i+5 use the
			// same key; XOR is its own inverse, so running the pass twice restores the input.
			for (int i = 0; i < chars.length; i++)
			{
				int key;
				switch (i % 5)
				{
				case 0:
					key = 89;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 19;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 83;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	};
	
	/**
	 * Passed to the index definition factory when the definition is built from a file.
	 */
	protected boolean addonDocumentation = false;
	
	/**
	 * Creates fresh collections and a fresh report; everything execute does relies on these
	 * existing, so init must have run first.
	 */
	@Override
	public void init()
		throws BuildException
	{
		super.init();
		
		languages = new LinkedList();
		xdbFiles = new HashMap(10);
		messageFiles = new HashMap(25);
		report = new XdbGenerationReport();
		setFormat(null);
	}

	/**
	 * An empty language list makes publishGenerationReport throw, so loading and rendering never
	 * start; errors collected later only stop the build after every mode has been rendered and
	 * copied.
	 */
	@Override
	public void execute()
	{
		try
		{
			initDocIndexDefinition();
			
			loadLanguages();
			if (languages.isEmpty())
			{
				report.appendError(new XdbErrorMessage(strings[29], 0, strings[30]));
				publishGenerationReport();
			}
			
			loadDocbookFiles();
			generateHTML();
			
			if (report.hasErrors())
				publishGenerationReport();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			// Build exceptions pass through unchanged; any other throwable, including the
			// RuntimeException from copyDocumentation, is wrapped.
			if (t instanceof BuildException)
				throw (BuildException) t;
			throw new BuildException(t);
		}
	}
	
	/**
	 * A file attribute wins: its factory result replaces any instance made by
	 * setDocIndexDefinitionClass. When neither yields a definition, the empty one is used so
	 * getRootNode has a target.
	 */
	protected void initDocIndexDefinition()
	throws IOException, SAXException
	{
		if (docIndexDefinitionFile != null)
			docIndexDefinition = DocIndexDefinitionFactory.buildDocIndexDefinition(new File(docIndexDefinitionFile), isAddonDocumentation());
		
		if (docIndexDefinition == null)
			docIndexDefinition = DocIndexDefinitionFactory.getEmptyDocIndexDefinition();
	}
	
	/**
	 * Walks the index tree recursively: URL and JavaApi nodes end the walk, and any other node is
	 * treated as a composite. Children the mode excludes are skipped with their subtrees; included
	 * ones get their parent set, and chapters are recorded without descending into them.
	 */
	private void loadChapterMap(DocIndexNode indexElement, XdbDocMode docMode)
	{
		if (indexElement instanceof DocIndexNode_URL || indexElement instanceof DocIndexNode_JavaApi)
			return;
		
		for (ListIterator i = ((DocIndexNode_Composite)indexElement).getDocElements().listIterator(); i.hasNext();)
		{
			DocIndexNode subIndexElement = (DocIndexNode) i.next();
			if (!docMode.shouldIncludeIndexNode(subIndexElement))
				continue;
			subIndexElement.setParent((DocIndexNode_Composite)indexElement);
			if (subIndexElement instanceof DocIndexNode_Chapter)
			{
				String pathInDoc = ((DocIndexNode_Chapter)subIndexElement).getPathInDoc();
	 			// If the separator starts at index 7 of pathInDoc, the key is its first seven
	 			// characters.
	 			chapterMap.put(pathInDoc.substring(0, pathInDoc.indexOf(strings[15])), subIndexElement);
			}
			else
				loadChapterMap(subIndexElement, docMode);
		}
	}
	
	/**
	 * Each line is trimmed and added as is, so a blank line becomes an empty language entry. A
	 * missing file leaves the list empty, which execute then reports.
	 */
	private void loadLanguages()
	{
		File languagesFile = new File(srcDir, strings[9]);
		if (!languagesFile.exists())
		{
			report.appendError(new XdbErrorMessage(strings[12], 0, strings[11]));
			return;
		}
		
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(languagesFile));
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				languages.add(line);
			}
			reader.close();
		}
		catch (IOException e)
		{
			report.appendError(new XdbErrorMessage(e.getMessage(), 0, strings[10]));
			// Lines read before the failure stay in the list.
			return;
		}
	}

	/**
	 * The base directory is stored under its own key with its own language handler; each language
	 * directory is named after the language string itself.
	 */
	private void loadDocbookFiles()
	{
		File docbookFile;
		
		docbookFile = new File(srcDir, strings[5]);
		xdbFiles.put(strings[6], loadDocbookFiles(docbookFile, XdbLanguageHandler.getLanguageHandler(strings[7])));
		
		for (ListIterator l = languages.listIterator(); l.hasNext();)
		{
			String language = (String)l.next();
			docbookFile = new File(srcDir, language);
			xdbFiles.put(language, loadDocbookFiles(docbookFile, XdbLanguageHandler.getLanguageHandler(language)));
		}
	}
	
	private void generateHTML()
	{
		for (int i = 0; i < XdbDocModes.length; i++)
			generateHTML(XdbDocModes[i]);
	}
	
	/**
	 * The chapter map is rebuilt before the base pass and again before each language, so every
	 * visitor sees entries and parent links set for this mode. Copying runs only after all
	 * languages for the mode are rendered.
	 */
	private void generateHTML(XdbDocMode docMode)
	{
		loadChapterMap(getDocIndexDefinition().getRootNode(), docMode);
		generateHTMLforLanguage(strings[8], docMode);
		
		for (Iterator li = languages.iterator(); li.hasNext();)
		{
			loadChapterMap(getDocIndexDefinition().getRootNode(), docMode);
			
			String language = (String) li.next();
			generateHTMLforLanguage(language, docMode);
		}
		
		copyDocumentation(docMode.getDirName());
	}
	
	/**
	 * For each chapter, the output is named after the source file, its last extension replaced by
	 * a fixed suffix, and placed in the source file's canonical parent directory. A chapter whose
	 * mode check fails still has its old output deleted but gets no new file.
	 */
	private void generateHTMLforLanguage(String language, XdbDocMode docMode)
	{
		log(strings[35] + language + strings[33] + docMode.getDirName().toUpperCase());
		final Map chaptersNames = (Map) xdbFiles.get(language);
		for (Iterator ci = chaptersNames.values().iterator(); ci.hasNext();)
		{
			final XdbChapter chapter = (XdbChapter) ci.next();
			try
			{
				final File docbookFile = chapter.getSourceFile();
				final String htmlName = docbookFile.getName();
				final String sufixName = htmlName.substring(0, htmlName.lastIndexOf('.'));
				final String sufix = sufixName + strings[31];
				final File htmlFile = new File(docbookFile.getCanonicalFile().getParentFile(), sufix);
				boolean deleted = !htmlFile.exists() || htmlFile.delete();
				if (!deleted)
				{
					report.appendError(new XdbErrorMessage(strings[32], 0, docbookFile.getName()));
					// An old output file that cannot be deleted ends the whole language, not just
					// this chapter.
					return;
				}
				
				if (docMode.shouldIncludeChapter(chapter))
				{
					final File imagesDir = new File(srcDir, strings[34]);
					// Images are looked up in a subdirectory of the images directory named after
					// the chapter's own parent directory.
					final File targetImagesDir = new File(imagesDir, docbookFile.getParentFile().getName());
					final XdbVisitor xvHtml = new XdbVisitorHTML(targetImagesDir, 
																 XdbLanguageHandler.getLanguageHandler(language), 
																 this, 
																 docMode,
																 getReport(),
																 chapterMap,
																 chapterIndexMap);
					chapter.accept(xvHtml);
					
					try
					{
						final FileOutputStream fos = new FileOutputStream(htmlFile);
						xvHtml.writeDocument(fos);
						fos.close();
					}
					catch (IOException e)
					{
						// A write failure only skips this chapter; the loop goes on.
						report.appendError(new XdbErrorMessage(e.getMessage(), 0, docbookFile.getName()));
					}
				}
			}
			catch (IOException e)
			{
				report.appendError(new XdbErrorMessage(e.getMessage(), 0, chapter.getSourceFile().getName()));
				return;
			}
		}
	}
	
	public Map getMessageFiles()
	{
		return messageFiles;
	}
	
	/**
	 * For each language, the language directory and then the shared directory are copied through
	 * the filter into destDir/language/dirName. Generated HTML is then deleted from the source
	 * tree so the next mode starts from sources only. IOException is rethrown unchecked and
	 * becomes a BuildException in execute.
	 */
	private void copyDocumentation(String dirName)
	{
		try
		{
			// Iterates over all target langueges
			for (Iterator li = languages.iterator(); li.hasNext();)
			{
				// Copy all images and other resources to the documentation directory
				String language = (String) li.next();
				File languageDir = new File(srcDir, language);
				File finalLanguageDir = new File(new File(destDir, language), dirName);
	
				FileUtils.copyDirectory(languageDir, finalLanguageDir, fileFilter);
				FileUtils.copyDirectory(new File(srcDir, strings[19]), finalLanguageDir, fileFilter);
				
				//
				// Delete empty directories directly below the documentation directory
				//
				
				for (File file : finalLanguageDir.listFiles())
				{
					// Only the directories directly under the output directory are checked, so a
					// directory holding only empty subdirectories stays.
					if (file.isDirectory() && file.list().length == 0)
						file.delete();
				}
				
				// Delete the HTML files of the language from its source directory
				final Map commonChaptersNames = (Map) xdbFiles.get(language);
				for (Iterator ci = commonChaptersNames.values().iterator(); ci.hasNext();)
				{
					final XdbChapter chapter = (XdbChapter) ci.next();
					String chapterFilePath = chapter.getHTMLName();
					
					// The chapter's stored HTML name is resolved against the language source
					// directory, where rendering wrote it.
					File htmlFile = new File(languageDir, chapterFilePath);
					if (htmlFile.exists())
						htmlFile.delete();
				}
			}
			
			// Delete all HTML resources that belong to common resources
			final Map commonChaptersNames = (Map) xdbFiles.get(strings[20]);
			for (Iterator ci = commonChaptersNames.values().iterator(); ci.hasNext();)
			{
				final XdbChapter chapter = (XdbChapter) ci.next();

				String chapterFilePath = chapter.getHTMLName();
				File htmlFile = new File(new File(srcDir, strings[21]), chapterFilePath);
				if (htmlFile.exists())
					htmlFile.delete();
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Lists files by extension recursively under xdbDir. Each file is parsed with SAX into a new
	 * chapter, with the content handler also receiving parser errors. The reader uses a fixed
	 * charset, and the system id is the absolute path so relative references resolve against the
	 * file.
	 */
	private Map loadDocbookFiles(File xdbDir, XdbLanguageHandler languageHandler)
	{
		final Map chapterNames = new HashMap(170);

		for (Iterator fi = FileUtils.listFiles(xdbDir, new String[] { strings[28] }, true).iterator(); fi.hasNext();)
		{
			File xdbFile = (File) fi.next();
			try
			{
				final XdbChapter chapter = XdbDocumentBuilder.getNewChapter();
				chapter.setSourceFile(xdbFile);
				XdbContentHandler cHandler = new XdbContentHandler(report, chapter, languageHandler);
				XMLReader parser = XMLUtils.createSAXParser(XMLConfigurationForSAX.DEFAULT);
				parser.setContentHandler(cHandler);
				parser.setErrorHandler(cHandler);
				
				parser.setFeature(strings[24], true);
				parser.setFeature(strings[26], false);
				parser.setFeature(strings[25], false);
				
				FileInputStream inputStream = new FileInputStream(xdbFile);
				InputStreamReader reader = new InputStreamReader(inputStream, strings[22]);
				InputSource is = new InputSource(reader);
				is.setSystemId(xdbFile.getAbsolutePath());
				
				parser.parse(is);
				
				// Both slash kinds become the platform separator, so "a/b" and "a\\b" give the
				// same key; a later file with the same HTML name replaces the earlier one.
				chapterNames.put(chapter.getHTMLName().replace('/', File.separatorChar).replace('\\', File.separatorChar), chapter);
			}
			catch (Exception e)
			{
				// The failing file is left out of the map, and the remaining files are still
				// parsed.
				report.appendError(new XdbErrorMessage(strings[27] + xdbFile.toString() + strings[23] + e.getMessage(), 0, xdbFile.getName()));
			}
		}

		return chapterNames;
	}
	
	/**
	 * Logs a count line and then each message, and always throws, so callers never continue past
	 * it.
	 */
	protected void publishGenerationReport()
	{
		logError(strings[4] + report.getErrorsCount() + strings[3]);
		for (Iterator ei = report.getErrors().iterator(); ei.hasNext();)
		{
			XdbErrorMessage error = (XdbErrorMessage) ei.next();
			logError(error.getMessage());
		}
		
		throw new BuildException(strings[2]);
	}
	
	/**
	 * The chapter name is the first part after its first '/', or the whole part when there is
	 * none, because indexOf gives -1 and adding one makes 0. A single part returns the chapter's
	 * sect1; two parts look up the id in the link's own document when the name is empty, else in
	 * the language chapter and then the common chapter. Any other count records an error and gives
	 * null.
	 */
	protected XdbObject getSection(String id, String language, XdbLink link)
	{
		Map chaptersNames = (Map) xdbFiles.get(language);
		Map commonChaptersNames = (Map) xdbFiles.get(strings[18]);
		
		String[] split = id.split("");
		String chapterName = split[0].substring(split[0].indexOf('/') + 1).replace('/', File.separatorChar).replace('\\', File.separatorChar);
		
		XdbChapter chapter;
		switch (split.length)
		{
		case 1:
			chapter = (XdbChapter) chaptersNames.get(chapterName);
			if (chapter != null)
				return chapter.getSect1();
			
			chapter = (XdbChapter) commonChaptersNames.get(chapterName);
			if (chapter != null)
				return chapter.getSect1();
				
			return null;
			
		case 2:
			if (chapterName.equals(""))
				return link.getDocument().lookupId(split[1]);
			
			chapter = (XdbChapter) chaptersNames.get(chapterName);
			if (chapter != null)
				return chapter.lookupId(split[1]);
				
			chapter = (XdbChapter) commonChaptersNames.get(chapterName);
			if (chapter != null)
				return chapter.lookupId(split[1]);
				
			return null;
			
		default:
			report.appendError(new XdbErrorMessage(strings[17] + link.getHref() + strings[16], 0,
					link.getDocument().getSourceFile().getName()));
			return null;
		}
	}
	
	public XdbGenerationReport getReport()
	{
		return report;
	}
	
	public void setFormat(String format)
	{
		this.format = format;
	}
	
	public String getFormat()
	{
		return format;
	}
	
	public void setSrcDir(String srcDirPath)
	{
		srcDir = new File(srcDirPath);
	}
	
	public void setDestDir(String destDirPath)
	{
		destDir = new File(destDirPath);
	}
	
	@Override
	public void logDebug(String msg) {
		log(msg, Project.MSG_DEBUG);
	}
	
	@Override
	public void logInfo(String msg) {
		log(msg, Project.MSG_INFO);
	}
	
	@Override
	public void logWarn(String msg) {
		log(msg, Project.MSG_WARN);
	}

	@Override
	public void logError(String msg) {
		log(msg, Project.MSG_ERR);
	}
	
	/**
	 * The whole stack trace is rendered into one string and logged as a single error message.
	 */
	@Override
	public void logException(Throwable e)
	{
		final StringWriter stringWriter = new StringWriter();
		final PrintWriter pw = new PrintWriter(stringWriter, false);
		e.printStackTrace(pw);
		pw.close();
		logError(stringWriter.getBuffer().toString());
	}

	public String getDocIndexDefinitionClass()
	{
		return docIndexDefinition.getClass().getName();
	}
	
	/**
	 * Uses the no-arg constructor; any failure becomes a BuildException that names the class. A
	 * definition file set as well replaces this instance in initDocIndexDefinition.
	 */
	public void setDocIndexDefinitionClass(String docIndexDefinitionClassName)
	{
		try
		{
			docIndexDefinition = (DocIndexDefinition) Class.forName(docIndexDefinitionClassName).newInstance(); 
		}
		catch (Exception ex)
		{
			throw new BuildException(strings[36] + docIndexDefinitionClassName, ex);
		}
	}
	
	/**
	 * Only existence is checked when the attribute is set, so a missing file fails at once;
	 * parsing waits for initDocIndexDefinition.
	 */
	public void setDocIndexDefinitionFile(String docIndexDefinitionFilePath)
	{
		this.docIndexDefinitionFile = docIndexDefinitionFilePath;
		final File docIndexDefinitionFile = new File(docIndexDefinitionFilePath);
		if (!docIndexDefinitionFile.exists())
			throw new BuildException(strings[1] + new File(docIndexDefinitionFilePath).getAbsolutePath() + strings[0]);
	}
	
	public DocIndexDefinition getDocIndexDefinition()
	{
		return docIndexDefinition;
	}

	public boolean isAddonDocumentation() {
		return addonDocumentation;
	}

	public void setAddonDocumentation(boolean addonDocumentation) {
		this.addonDocumentation = addonDocumentation;
	}

	/**
	 * As in the filter, only input shorter than two characters is changed here.
	 */
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x64;
		return chars;
	}

	// Decodes the masked string constants
	private static String decode(char[] chars)
	{
		// Each key is chosen by the position modulo five; the result is interned, so equal decoded
		// strings share one instance.
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 47;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 96;
				break;
			case 3:
				key = 82;
				break;
			default:
				key = 100;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
