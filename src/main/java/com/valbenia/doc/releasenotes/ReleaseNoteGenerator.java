/*
 * Ant task that turns an XML list of issues into a DocBook release-notes file. execute runs fixed
 * steps: parseSourceFile reads each issue, checks its text against validString and groups it by
 * category in bugLists. generateDocBook builds the element tree from bugLists, exportDocBook
 * writes it to resultFile, and formatCodeBeacon then rewrites that file line by line. Invalid
 * characters either fail the build or are stripped with a warning, depending on deleteInvalidChar.
 * Literal texts come from decodedStrings, which is filled when the class loads.
 */
package com.valbenia.doc.releasenotes;

import com.daldador.base.misc.StringUtils;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.JDOMException;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.Text;
import com.daldador.org.jdom.input.SAXBuilder;
import com.daldador.org.jdom.output.Format;
import com.daldador.org.jdom.output.XMLOutputter;
import com.valbenia.doc.utilities.CommonAntTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

public class ReleaseNoteGenerator extends CommonAntTask {

	/** 
	 * Export the documentation as DocBook 
	 */
	private void exportDocBook(Element root) {
		result = new Document(root);
		// output XML to resultFile
		XMLOutputter outputter = new XMLOutputter(Format
				.getPrettyFormat());
		try {
			outputter.output(
					result,
					new FileOutputStream(new File(this.getResultFile())));
		} catch (IOException e) {
			// A write failure stops the build with a BuildException that keeps the IOException as
			// its cause.
			throw new BuildException(decodedStrings[50], e);
		}
	}

	/* Replace tags in the result file so as to produce Code Beacon-compatible
	 * DocBook-XML files.
	 */
	private void formatCodeBeacon() {
		StringBuilder updatedFileContentBuilder = new StringBuilder("");
		BufferedReader bufferedReader;
		PrintWriter printWriter;
		String line;
		
		try {
			// The whole exported file is read into memory first, because the same path is reopened
			// for writing below, which truncates it.
			bufferedReader = new BufferedReader(new FileReader(getResultFile()));

			// Skip the 1st line of default XML header info.
			bufferedReader.readLine();
			line = bufferedReader.readLine();
			while(line != null) {
				// The three regex replacements run in this order on every line, so a later pattern
				// sees the output of the earlier ones.
				line = line.replaceAll(decodedStrings[39], decodedStrings[37]);
				line = line.replaceAll(decodedStrings[38], decodedStrings[36]);
				line = line.replaceAll(decodedStrings[35], decodedStrings[34]);
				// readLine strips each line ending, so the rewritten file ends every line with a
				// plain newline whatever the input used.
				updatedFileContentBuilder.append(line + "\n");
				line = bufferedReader.readLine();
			}

			bufferedReader.close();
			String updatedFileContent = updatedFileContentBuilder.toString();
			
			bufferedReader.close();
			printWriter = new PrintWriter(new FileWriter(getResultFile()), true);
			printWriter.write(updatedFileContent);
			printWriter.flush();
		} catch (Exception e) {
			// Errors here are printed rather than thrown, so execute still goes on to log its
			// success message.
			e.printStackTrace();
		}
	}
	
	/**
	 *  Creates a List of elements, one for each line of the issue
	 *  description that is longer than one character.
	 * 
	 *  @param issue
	 * 		  issue whose description is split into lines.
	 * 	
	 * 	@return
	 * 		Returns list of description elements.
	 */
	private List formatDescription(Issue issue) {
		List lineElements=new LinkedList();
		String[] paras=issue.getDescription().split("\n");
		for (int i=0;i<paras.length;i++){
			// Example: "Fix\r\n\r\nDone" splits on \n into "Fix\r", "\r" and "Done"; the lone "\r"
			// is skipped, giving two elements, the first still ending in \r.
			if (paras[i].length()>1){
				Element lineElement=new Element(decodedStrings[49]);
				lineElement.addContent(new Text(paras[i]));
				lineElements.add(lineElement);
			}
		}
		return lineElements;
	}

	/** @see org.apache.tools.ant.Task#execute() */
	public void execute() {
		try {
			// The suffix is reset to the empty string before the steps below, which concatenate it
			// into ids and text.
			if (StringUtils.isEmpty(fixSuffix)) {
				this.fixSuffix = "";
			}
			// Order matters: parseSourceFile fills bugLists for generateDocBook, and
			// formatCodeBeacon edits the file that exportDocBook has just written.
			parseSourceFile();
			exportDocBook(generateDocBook());
			formatCodeBeacon();
			this
					.logInfo(decodedStrings[47] + 
							this.resultFile + decodedStrings[48]);
		} catch (Throwable e) {
			e.printStackTrace();
			// BuildExceptions pass through unchanged; any other Throwable, Errors included, is
			// wrapped so Ant reports a build failure.
			if (e instanceof BuildException)throw (BuildException) e;
			throw new BuildException(e);
		}
	}

	private Element generateDocBook() {
		String releaseNoteVersion = "";
		
		// Version text exists only when a fix suffix is set: the public release with the
		// decodedStrings[28] pattern removed, a separator, then the suffix. Otherwise it stays
		// empty, and the ids below carry no version.
		if (StringUtils.isNotEmpty(this.fixSuffix))
			releaseNoteVersion = _ProductInfo.getProductPublicRelease().replaceAll(decodedStrings[28],"") + decodedStrings[24] + this.fixSuffix;
		
		Element rootElement = new Element(decodedStrings[27]);
		rootElement.setAttribute(decodedStrings[33], decodedStrings[32]
				+ releaseNoteVersion, Namespace.XML_NAMESPACE);
		Element releaseInfoElement = new Element(decodedStrings[31]);
		// The release info has one fixed text when there is no suffix, and otherwise one naming
		// the public release and the suffix.
		if (StringUtils.isEmpty(this.fixSuffix))
			releaseInfoElement.addContent(decodedStrings[25]);
		else releaseInfoElement.addContent(_ProductInfo.getProductPublicRelease() + decodedStrings[22] + this.fixSuffix + decodedStrings[30]);
		rootElement.addContent(releaseInfoElement);
		// bugLists is a TreeMap, so categories are emitted in the sorted order of their names.
		Iterator categories = this.bugLists.values().iterator();
		while (categories.hasNext()) {
			Element categoryElement = new Element(decodedStrings[26]);
			List issuesInCategory = (List) categories.next();
			// get(0) cannot fail here, because parseSourceFile creates a category list only when
			// it adds an issue to it.
			String currentCategory = ((Issue)issuesInCategory.get(0)).getCategory();
			// A filtered category is skipped after its element is built, so none of it reaches the
			// root.
			if(isCategoryFiltered(currentCategory))continue;
			Element categoryNameElement = new Element(decodedStrings[23]);
			categoryNameElement.addContent(currentCategory);
			categoryElement.addContent(categoryNameElement);
			// The category xml:id joins a prefix, the version text and the name reduced by
			// prettyXmlId; for example, "User Interface" contributes "UserInterface".
			String currentCategoryXmlId = prettyXmlId(currentCategory);
			categoryElement
					.setAttribute(
							decodedStrings[29],
							decodedStrings[21]
									+ releaseNoteVersion + "" + currentCategoryXmlId,
							Namespace.XML_NAMESPACE);
			Element issueListElement = new Element(decodedStrings[20]);
			// Sorts the stored list in place with Issue.compareTo, so issues appear in ascending
			// id order.
			Collections.sort(issuesInCategory);
			Iterator issueIt = issuesInCategory.iterator();
			while (issueIt.hasNext()) {
				Issue issue = (Issue) issueIt.next();
				issueListElement.addContent(generateIssueDocBook(issue));
			}
			categoryElement.addContent(issueListElement);
			rootElement.addContent(categoryElement);
		}
		return rootElement;
	}

	private boolean isCategoryFiltered(String currentCategory) {
		// This is an exact, case-sensitive match against one category name.
		return currentCategory.equals(decodedStrings[51]);
	}

	private Element generateIssueDocBook(Issue issue) {
		Element issueElement = new Element(decodedStrings[44]);
		Element summaryElement = new Element(decodedStrings[46]);
		// The xml:id is a prefix followed by the decimal id; for example, id 42 yields the prefix
		// plus "42".
		summaryElement.setAttribute(decodedStrings[45],
				decodedStrings[43]
						+ Integer.toString(issue.getId()),
				Namespace.XML_NAMESPACE);
		Element idElement = new Element(decodedStrings[41]);
		idElement.setAttribute(decodedStrings[40], decodedStrings[42]);
		// The id element holds the id in decimal and is placed before the summary text inside the
		// summary element.
		StringBuilder idText = new StringBuilder();
		idText.append("");
		idText.append(Integer.toString(issue.getId()));
		idText.append("");
		idElement.addContent(new Text(idText.toString()));
		summaryElement.addContent(idElement);
		summaryElement.addContent(new Text(issue.getSummary()));
		issueElement.addContent(summaryElement);
		// Description lines are added only when the description differs from the summary ignoring
		// case, so a description that just repeats the summary is not shown twice.
		if (!issue.getSummary().equalsIgnoreCase(issue.getDescription()))
				issueElement.addContent(formatDescription(issue));
		return issueElement;
	}
				

	/**
	 * @return path to the DocBook file produced by this task
	 */
	public String getResultFile() {
		return resultFile;
	}

	/**
	 * @return path to the XML source file used to create the DocBook file
	 */
	public String getSourceFile() {
		return sourceFile;
	}

	/**
	 * @return true if invalid characters are removed instead of failing
	 *         the build.
	 */
	public boolean isDeleteInvalidChar() {
		return deleteInvalidChar;
	}

	/* Records invalid characters found in the issue summary and description,
	 * removing them when deleteInvalidChar is set. */
	private void isValid(Issue issue){
		Matcher asciiTester;
		
		// Only a summary that fails a full match against validString enters the cleaning steps.
		asciiTester = validString.matcher(issue.getSummary());
		if(!asciiTester.matches()){
			asciiTester.find();
			String invalidChar="";
			// The end of the first match found is taken as the index of the offending character,
			// which is recorded followed by a space.
			int position=asciiTester.end();
			invalidChar+=issue.getSummary().charAt(position)+" ";
			String cleanedSummary;
			// Example: for index 4 in a 10-character summary, deleting keeps characters 0-3 and
			// 5-9. Without deleteInvalidChar only 5-9 remain; that text is stored, but
			// parseSourceFile then fails the build.
			if (deleteInvalidChar){
				cleanedSummary=issue.getSummary().substring(0,position)+issue.getSummary().substring(position+1);
			}
			else{
				cleanedSummary=issue.getSummary().substring(position+1);
			}			
			asciiTester=validString.matcher(cleanedSummary);
			// Repeats on the shortened text until it fully matches; each pass removes at least one
			// character, so the loop ends.
			while (!asciiTester.matches()){
				asciiTester.find();
				position=asciiTester.end();
				invalidChar+=cleanedSummary.charAt(position)+" ";
				if (deleteInvalidChar){
					cleanedSummary=cleanedSummary.substring(0,position)+cleanedSummary.substring(position+1);
				}
				else{
					cleanedSummary=cleanedSummary.substring(position+1);
				}
				asciiTester = validString.matcher(cleanedSummary);
			}
			// One report line per field, holding the issue id and every character found, is queued
			// for parseSourceFile to turn into an error or a warning.
			this.invalidChar.add(new String(decodedStrings[3]+Integer.toString(issue.getId())+decodedStrings[2]+invalidChar));
			issue.setSummary(cleanedSummary);
		}
		
		// The description goes through the same steps as the summary and gets its own report line.
		asciiTester = validString.matcher(issue.getDescription());
		if(!asciiTester.matches()){
			asciiTester.find();
			String invalidChar="";
			int position=asciiTester.end();
			invalidChar+=issue.getDescription().charAt(position)+" ";
			String cleanedDescription;
			if (deleteInvalidChar){
				cleanedDescription=issue.getDescription().substring(0,position)+issue.getDescription().substring(position+1);
			}
			else{
				cleanedDescription=issue.getDescription().substring(position+1);
			}			
			asciiTester=validString.matcher(cleanedDescription);
			while (!asciiTester.matches()){
				asciiTester.find();
				position=asciiTester.end();
				invalidChar+=cleanedDescription.charAt(position)+" ";
				if (deleteInvalidChar){
					cleanedDescription=cleanedDescription.substring(0,position)+cleanedDescription.substring(position+1);
				}
				else{
					cleanedDescription=cleanedDescription.substring(position+1);
				}
				asciiTester = validString.matcher(cleanedDescription);
			}
			this.invalidChar.add(new String(decodedStrings[0]+Integer.toString(issue.getId())+decodedStrings[1]+invalidChar));
			issue.setDescription(cleanedDescription);
		}
		
	}

	private void parseSourceFile() {
		// build a JDOM document
		SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities declared in the source file.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document;
		try {
			// Any parse or read failure stops the build with a message that names the source file.
			document = builder.build(new File(this.getSourceFile()));
		} catch (JDOMException e) {
			throw new BuildException(
					decodedStrings[11] + 
							this.sourceFile + decodedStrings[13], e);
		} catch (IOException e) {
			throw new BuildException(
					decodedStrings[6] + this.sourceFile + decodedStrings[5], e);
		}

		// Each direct child of the root element is treated as one issue.
		ListIterator issues = document.getRootElement().getChildren()
				.listIterator();
		int issueId;
		String category;
		String summary;
		String description;
		while (issues.hasNext()) {

			Element issue = (Element) issues.next();
			try{
				// A non-numeric id fails the build at once, before any later issue is read.
				issueId = Integer.parseInt(issue.getChildText(decodedStrings[10]));
			} catch (NumberFormatException nfe) {
				throw new BuildException(
						decodedStrings[8] + 
								issue.getChildText(decodedStrings[7]));
			}
			summary = issue.getChildText(decodedStrings[19]).trim();
			// When the summary passes this prefix check, the number between the first '@' and the
			// first space replaces the id, and the summary keeps the text from that space on. For
			// example, "@1234 Crash on save" gives id 1234 and, after trimming, "Crash on save".
			if(summary.startsWith("")){
				String summaryIdString="";
				try{
					summaryIdString = summary.substring(summary.indexOf('@') + 1, summary.indexOf(' '));
					issueId=Integer.parseInt(summaryIdString);
				}catch(NumberFormatException nfe){
					throw new BuildException(
							decodedStrings[16] + 
									issue.getChildText(decodedStrings[14]) + 
									decodedStrings[18] + summaryIdString + "");
				}
			summary=summary.substring(summary.indexOf(' '));
			}

			// A second trim is needed because the substring above starts at the space.
			summary = summary.trim();
			if (!summary.endsWith(""))
				summary+="";


			category = issue.getChildText(decodedStrings[4]);
			description = issue.getChildText(decodedStrings[17]);
			// The Issue constructor trims the summary again; isValid may then swap in cleaned
			// summary and description text before the issue is stored.
			Issue bug = new Issue(issueId,category, summary,description);
			isValid(bug);

			// Lists are created only on first use, which keeps every list in bugLists non-empty.
			if (!bugLists.containsKey(bug.getCategory()))
				bugLists.put(bug.getCategory(), new LinkedList());
			List currentList = (List) bugLists.get(bug.getCategory());
			currentList.add(bug);
		}
		// Reports are collected across all issues first, so one message lists every problem. The
		// build fails unless deleteInvalidChar is set, in which case the message is only logged as
		// a warning.
		if (!this.invalidChar.isEmpty()){
			StringBuilder errorMessage = new StringBuilder(decodedStrings[15]);
			Iterator badChars = invalidChar.iterator();
			while(badChars.hasNext())
			{
				String invalidIssueChars= (String) badChars.next();
				errorMessage.append(invalidIssueChars);
			}
			if (!deleteInvalidChar){
				errorMessage.append(decodedStrings[12]);
				throw new BuildException(errorMessage.toString());
				}
			else{
				errorMessage.append(decodedStrings[9]);
				logWarn(errorMessage.toString());
				}
			}
	}

	private String prettyXmlId(String category) {
		String[] xmlValidText=category.split(" ");
		// A category without spaces is returned unchanged.
		if(xmlValidText.length==1)return category;
		String newValidXmlId="";
		for (int i=0;i<xmlValidText.length;i++){
				// Words are joined without spaces, and any word not starting with a letter or
				// digit is dropped: "User Interface (beta)" gives "UserInterface".
				if (Character.isLetterOrDigit(xmlValidText[i].charAt(0)))
					newValidXmlId+=xmlValidText[i];
		}
		return newValidXmlId;
	}

	/**
	 * @param deleteInvalidChar
	 *            true to remove invalid characters from summaries and
	 *            descriptions instead of failing the build
	 */
	public void setDeleteInvalidChar(boolean deleteInvalidChar) {
		this.deleteInvalidChar = deleteInvalidChar;
	}

	/**
	 * @param resultFile
	 *            path to the DocBook file produced by this task
	 */
	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}

	/**
	 * @param sourceFile
	 *            path to the XML source file
	 */
	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	/**
	 * When non-empty, the suffix enters the version text used in the ids and the release info.
	 */
	public void setFixSuffix(String fixSuffix) {
		this.fixSuffix = fixSuffix;
	}
	
	/**
	 * Maps each category name to its list of Issue objects; the TreeMap fixes the output order of
	 * categories.
	 */
	private Map bugLists = new TreeMap();    
	private Document result;
	private String sourceFile;
	private String resultFile;
	private String fixSuffix;
	/**
	 * Report lines from isValid, one per summary or description that held invalid characters,
	 * collected over the whole run.
	 */
	private List invalidChar = new LinkedList();
	//When true, invalid characters found in an issue summary or description
	//are removed.  If false they cause this task to throw a build exception.
	private boolean deleteInvalidChar;
	
	// Strings used in generating the release notes
	private static final String DATA_QUALITY = decode(toXorChars(""));
	public static final String BUG_TITLE_SECTION_PREFIX = decode(toXorChars(""));
	public static final String BUG_SUMMARY_PARA_PREFIX = decode(toXorChars(""));
	
	// Pattern that valid summaries and descriptions must match.
	private static final Pattern validString = Pattern
			.compile(decode(toXorChars("")));

	public static int loopBreakFlag = 0;
	
	/**
	 * Message, element, attribute and regex texts used across the class, picked by index; each
	 * entry is decoded once at class load.
	 */
	private static final String[] decodedStrings = {
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")) 
	};

	/**
	 * Returns the target's characters as an array; a one-character target first has that character
	 * XORed with 100, while longer targets pass through unchanged.
	 */
	private static char[] toXorChars(String target) {
		char[]lvChars = target.toCharArray();
		
		if (lvChars.length < 2)
			lvChars[0] = (char) (lvChars[0] ^ 100);
		return lvChars;
	}
	
	// XOR-decodes the characters with a five-value key.
	private static String decode(char lvChars[]) {
		char lvChar;
		// lvChars1 is the caller's array, so decoding overwrites it in place.
		char lvChars1[] = lvChars;
		for (int i = 0; i < lvChars1.length; i++) {
			char c = lvChars1[i];
			// The key repeats every five positions; for example, index 7 uses 7 % 5 = 2, so its
			// character is XORed with 67.
			switch (i % 5) {

			case 0:
				lvChar = 110;
				break;
				
			case 1:
				lvChar = 54;
				break;
				
			case 2:
				lvChar = 67;
				break;
				
			case 3:
				lvChar = 126;
				break;
				
			default:
				lvChar = 100;
				break;
			}
			lvChars1[i] = (char) (c ^ lvChar);
		}

		// The result is interned, so equal decoded strings share one instance.
		return new String(lvChars1).intern();
	}
}
