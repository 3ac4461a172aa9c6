package com.valbenia.doc.xdb;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.boot._ProductInfo;
import com.daldador.hp.gagawa.java.Document;
import com.daldador.hp.gagawa.java.DocumentType2;
import com.daldador.hp.gagawa.java.EscapeText;
import com.daldador.hp.gagawa.java.FertileNode;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.A;
import com.daldador.hp.gagawa.java.elements.B;
import com.daldador.hp.gagawa.java.elements.Blockquote;
import com.daldador.hp.gagawa.java.elements.Body;
import com.daldador.hp.gagawa.java.elements.Br;
import com.daldador.hp.gagawa.java.elements.Code;
import com.daldador.hp.gagawa.java.elements.Div;
import com.daldador.hp.gagawa.java.elements.Em;
import com.daldador.hp.gagawa.java.elements.Fieldset;
import com.daldador.hp.gagawa.java.elements.Font;
import com.daldador.hp.gagawa.java.elements.H1;
import com.daldador.hp.gagawa.java.elements.H2;
import com.daldador.hp.gagawa.java.elements.H3;
import com.daldador.hp.gagawa.java.elements.H4;
import com.daldador.hp.gagawa.java.elements.H5;
import com.daldador.hp.gagawa.java.elements.Head;
import com.daldador.hp.gagawa.java.elements.Iframe;
import com.daldador.hp.gagawa.java.elements.Img;
import com.daldador.hp.gagawa.java.elements.Li;
import com.daldador.hp.gagawa.java.elements.Link;
import com.daldador.hp.gagawa.java.elements.Meta;
import com.daldador.hp.gagawa.java.elements.Ol;
import com.daldador.hp.gagawa.java.elements.P;
import com.daldador.hp.gagawa.java.elements.Pre;
import com.daldador.hp.gagawa.java.elements.Script;
import com.daldador.hp.gagawa.java.elements.Span;
import com.daldador.hp.gagawa.java.elements.Strong;
import com.daldador.hp.gagawa.java.elements.Sub;
import com.daldador.hp.gagawa.java.elements.Sup;
import com.daldador.hp.gagawa.java.elements.Table;
import com.daldador.hp.gagawa.java.elements.Tbody;
import com.daldador.hp.gagawa.java.elements.Td;
import com.daldador.hp.gagawa.java.elements.Text;
import com.daldador.hp.gagawa.java.elements.Tfoot;
import com.daldador.hp.gagawa.java.elements.Th;
import com.daldador.hp.gagawa.java.elements.Thead;
import com.daldador.hp.gagawa.java.elements.Title;
import com.daldador.hp.gagawa.java.elements.Tr;
import com.daldador.hp.gagawa.java.elements.Ul;
import com.valbenia.doc.structure.DocIndexMessages;
import com.valbenia.doc.structure.DocIndexNode;
import com.valbenia.doc.structure.tags.Legend;
import com.valbenia.i18n.AllMessages;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.ant.Task;

public final class XdbVisitorHTML extends XdbVisitor {

	private Document doc;

	private Node current;

	private Body body;

	private Head head;

	private Div content;

	private boolean releaseNote = false;

	private String releaseNoteVersion = null;

	private static final String TAG_RELEASENOTE_VERSION = decodeString(toKeyChars(""));

	public XdbVisitorHTML(File baseDir, XdbLanguageHandler docProperties, Task antTask, XdbDocMode docMode,
			XdbGenerationReport report, Map chapterMap, Map chapterProperties) {
		super(baseDir, docProperties, antTask, docMode, report, chapterMap);
	}

	private void initProperty(XdbChapter chapter) {

		if (chapter.getSourceFile().getParentFile().getName().equals(strings[5])) {
			releaseNote = true;
			releaseNoteVersion = chapter.getSourceFile().getName();
			releaseNoteVersion = releaseNoteVersion.substring(0, releaseNoteVersion.length() - 4);
		}
	}

	/**
	 * Vérifie si le fichier a une section d'upgrade de version.
	 */
	private boolean hasVersionUpgradeSection(XdbChapter chapter) {
		File fileToRead = chapter.getSourceFile();
		try {
			FileInputStream fstream = new FileInputStream(fileToRead);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			//Read File Line By Line
			while ((strLine = br.readLine()) != null) {
				if (strLine.indexOf(strings[34]) != -1) {
					return true;
				}
			}
			//Close the input stream
			in.close();
			return false;
		} catch (Exception e) {
			getReport().appendError(new XdbErrorMessage(strings[33] + fileToRead.getAbsolutePath().toString(),
					0, fileToRead.getAbsolutePath()));
		}

		return false;

	}

	private static String removeUTF8BOM(String s) {
		if (s.startsWith("")) {
			s = s.substring(1);
		}
		return s;
	}

	private void initHead(XdbChapter chapter) {
		Link firstLink = new Link();
		firstLink.setRel(strings[10]);
		firstLink.setType(strings[18]);
		firstLink.setHref(strings[22]);

		Link secondLink = new Link();
		secondLink.setRel(strings[21]);
		secondLink.setType(strings[16]);
		secondLink.setHref(strings[13]);

		Link thirdLink = new Link();
		thirdLink.setRel(strings[23]);
		thirdLink.setType(strings[11]);
		thirdLink.setHref(strings[17]);

		Meta httpEquivMeta = new Meta(strings[14]);
		httpEquivMeta.setHttpEquiv(strings[12]);

		Meta namedMeta = new Meta(strings[24]);
		namedMeta.setName(strings[20]);

		Meta docId = new Meta(chapter.getId());
		docId.setName(strings[19]);

		// add head elements
		Title title = new Title();
		title.appendChild(new Text(strings[15] + EscapeText.escapeHTML(chapter.getSect1().getTitle())));

		head.appendChild(title);
		head.appendChild(httpEquivMeta);
		head.appendChild(namedMeta);
		head.appendChild(docId);
		head.appendChild(firstLink);
		head.appendChild(secondLink);
		head.appendChild(thirdLink);
	}

	private void initBody(XdbChapter chapter) {

		body.setCSSClass(strings[68]);
		Div bodyChildren = new Div();
		bodyChildren.setId(strings[64]);

		Div mainContainer = new Div();
		mainContainer.setId(strings[58]);
		content = mainContainer;
		current = content;

		Div breadcrumbXdbBar = new Div();
		breadcrumbXdbBar.setId(strings[65]);

		Div topper = new Div();
		topper.setCSSClass(strings[61]);
		topper.appendText(_ProductInfo.getProductName());
		Div crumbs = new Div();
		String breadcrumb;
		crumbs.setCSSClass(strings[55]);
		breadcrumb = getBreadcrumbText(chapter);
		crumbs.appendText(breadcrumb);
		breadcrumbXdbBar.appendChild(topper);
		breadcrumbXdbBar.appendChild(crumbs);

		content.appendChild(breadcrumbXdbBar);
		if (!isAddon(chapter)) {
			mainContainer.appendChild(buildBreadcrumb(chapter, true));
		}

		bodyChildren.appendChild(mainContainer);

		P copyrightHtmlStatement = new P();
		copyrightHtmlStatement.setId(strings[54]);

		B releaseNoteTitle = new B();
		releaseNoteTitle.appendChild(new Text(strings[63] +
				DocIndexMessages.get_Releasenote_Version().formatMessage(
						new Locale(getLanguageHandler().getLanguageWithDefaultCountry())) +
				strings[60]));
		copyrightHtmlStatement.appendChild(releaseNoteTitle);
		copyrightHtmlStatement.appendChild(new Text(_ProductInfo.getCopyrightHtmlStatement()));
		copyrightHtmlStatement.appendChild(new Br());
		copyrightHtmlStatement.appendText(_ProductInfo.getCopyrightTrademarkHtmlStatement());

		bodyChildren.appendChild(copyrightHtmlStatement);

		body.appendChild(bodyChildren);

		Script firstScript = new Script(strings[66]);
		firstScript.setSrc(strings[56]);
		body.appendChild(firstScript);

		Script secondScript = new Script(strings[73]);
		secondScript.setSrc(strings[70]);
		body.appendChild(secondScript);

		Script thirdScript = new Script(strings[72]);
		thirdScript.setSrc(strings[57]);
		body.appendChild(thirdScript);


		Script fourthScript = new Script(strings[67]);
		fourthScript.setSrc(strings[71]);
		body.appendChild(fourthScript);

		Script inlineScript = new Script(strings[59]);
		inlineScript.appendText(strings[62]);
		body.appendChild(inlineScript);

		Script lastScript = new Script(strings[69]);
		lastScript.setSrc(strings[74]);
		body.appendChild(lastScript);
	}

	private Div buildBreadcrumb(XdbChapter chapter, boolean top) {
		Div breadcrumb = new Div();
		if (top) {
			breadcrumb.setId(strings[37]);
			String navURL = chapter.getNormalizedName();
			navURL = navURL.substring(0, navURL.lastIndexOf(strings[38]));
			navURL += strings[40];
			navURL = navURL.replace('\\', '/');

			Node btn = buildNavigationModeButton(navURL);
			breadcrumb.appendChild(btn);
		} else {
			breadcrumb.setId(strings[42]);
		}

		Span crumb = new Span();
		crumb.setCSSClass(strings[39]);
		if (releaseNote) {
			A href = new A();
			href.setHref(strings[41]);
			href.appendText(DocIndexMessages.get_Releasenotes_Title().formatMessage(
					new Locale(getLanguageHandler().getLanguageWithDefaultCountry())));
			crumb.appendChild(href);
		} else {
			String breadcrumbText = getBreadcrumbText(chapter);
			crumb.appendText(breadcrumbText);
		}
		breadcrumb.appendChild(crumb);

		return breadcrumb;
	}

	private String getBreadcrumbText(XdbChapter chapter) {
		String docPath = chapter.getSourceFile().toString().replace('\\', '/');
		String parentPath = docPath.substring(0, docPath.lastIndexOf('/'));
		// key made of the parent folder name and the file name
		String filename = docPath.substring(parentPath.lastIndexOf('/') + 1, docPath.indexOf(strings[32]));
		DocIndexNode currentNode = (DocIndexNode) getChapterMap().get(filename);
		String breadcrumbString = "";
		if (currentNode != null) {
			while (currentNode.getParent() != null) {
				String name = currentNode.getParent().getMessageRef().formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry()));
				if (!breadcrumbString.equals("")) {
					breadcrumbString = strings[31] + breadcrumbString;
				}
				breadcrumbString = name + breadcrumbString;
				currentNode = currentNode.getParent();
			}
		} else {
			breadcrumbString = strings[30] + breadcrumbString;
		}
		return breadcrumbString;
	}

	private Node buildNavigationModeButton(String navURL) {
		Node btn = new A();
		((A) btn).setId(strings[76]);
		((A) btn).setHref(strings[75] + navURL);
		((A) btn).setTitle(getLanguageHandler().getNavigationModeButtonTitle());
		((A) btn).appendText(getLanguageHandler().getNavigationModeButtonLabel());
		return btn;
	}

	private void insertTableOfContents(XdbSection sect1) {
		if (sect1.getChildrenSection().size() == 0 || sect1.getChildrenSection().size() == 1 && ((XdbSection) sect1
				.getChildrenSection().get(0)).getChildrenSection().size() < 2) {
			return;
		}

		Ul ul = new Ul();
		ul.setCSSClass(strings[108]);
		int position = 1;
		Iterator<?> it = sect1.getChildrenSection().iterator();
		while (it.hasNext()) {
			XdbSection sect2 = (XdbSection) it.next();
			if (getDocMode().shouldExcludeObject(sect2)) {
				continue;
			}

			Li li = new Li();
			li.setCSSClass(strings[107]);

			if (sect2.getXmlID() == null || sect2.getXmlID() != null && sect2.getXmlID().matches(strings[109])) {
				sect2.setXmlID(generateSect2ID(position));
			}

			A a = new A();
			a.setHref("" + sect2.getXmlID());
			a.appendText(EscapeText.escapeHTML(sect2.getTitle()));
			li.appendChild(a);

			if (sect2.getChildrenSection().size() > 0) {
				Ul ul2 = new Ul();
				ul2.setCSSClass(strings[113]);

				Iterator<?> it2 = sect2.getChildrenSection().iterator();
				int position2 = 1;
				while (it2.hasNext()) {
					XdbSection sect3 = (XdbSection) it2.next();
					if (getDocMode().shouldExcludeObject(sect3)) {
						continue;
					}

					Li li2 = new Li();
					li2.setCSSClass(strings[114]);

					if (sect3.getXmlID() == null || sect3.getXmlID() != null && sect3.getXmlID().matches(strings[116])) {
						sect3.setXmlID(generateSect3ID(position, position2));
					}

					A a2 = new A();
					a2.setHref("" + sect3.getXmlID());
					a2.appendText(EscapeText.escapeHTML(sect3.getTitle()));
					li2.appendChild(a2);
					ul2.appendChild(li2);

					++position2;
				}

				li.appendChild(ul2);
			}

			ul.appendChild(li);

			++position;
		}

		Div localToC = new Div();
		localToC.setId(strings[111]);

		H4 tocTitle = new H4();
		tocTitle.setId(strings[115]);
		if (!releaseNote && sect1.getChapter().getNormalizedName().indexOf(strings[110]) == -1) {
			tocTitle.appendText(getLanguageHandler().getDocTocTitle());
		} else if (releaseNote) {
			tocTitle.appendText(getLanguageHandler().getReleaseNoteTocTitle());
		} else if (sect1.getChapter().getNormalizedName().indexOf(strings[112]) != -1) {
			tocTitle.appendText(getLanguageHandler().getGlossaryTocTitle());
		}

		localToC.appendChild(tocTitle);
		localToC.appendChild(ul);
		((FertileNode) current).appendChild(localToC);
	}

	private String generateSect2ID(int sect2) {
		return strings[79] + Integer.toString(sect2);
	}

	private String generateSect3ID(int sect2, int sect3) {
		return strings[99] + Integer.toString(sect2) + "" + Integer.toString(sect3);
	}

	private void setAnchorFertileNode(XdbObject obj, Node xhtmlObj) {
		if (obj.getXmlID() != null) {
			A a = new A();
			a.setName(obj.getXmlID());
			((FertileNode) xhtmlObj).appendChild(a);
		}
	}

	private Node setAnchorSimpleNode(XdbObject obj, Node xhtmlObj) {
		if (obj.getXmlID() != null) {
			A a = new A();
			a.setName(obj.getXmlID());
			a.appendChild(xhtmlObj);
			return a;
		} else {
			return xhtmlObj;
		}
	}

	private FertileNode getHeading(String spanClass) {
		Strong strong = new Strong();
		if (spanClass.equalsIgnoreCase(strings[134])) {
			strong.setStyle(strings[136]);
		} else if (spanClass.equalsIgnoreCase(strings[137])) {
			strong.setStyle(strings[133]);
		} else {
			strong.setStyle(strings[135]);
		}
		return strong;
	}

	@Override
	public void visitAtomicText(XdbAtomicText obj) {
		String content = obj.getContent();
		if (releaseNote) {
			content = content.replaceAll(strings[98], releaseNoteVersion);
		}
		Text text = new Text(EscapeText.escapeHTML(content));
		((FertileNode) current).appendChild(text);
		current = text;
	}

	@Override
	public void visitBlockQuote(XdbBlockQuote obj) {
		Blockquote blockquote = new Blockquote();
		setAnchorFertileNode(obj, blockquote);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			blockquote.setCSSClass(strings[36]);
		}
		((FertileNode) current).appendChild(blockquote);
		current = blockquote;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != blockquote) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitMessage(XdbMessage obj) {
		final String ref = obj.getId();
		final String aliasBundle = obj.getSrc();
		final Object[] parameters = new Object[0];

		String r = null;
		try {
			final String bundle = AllMessages.getBundleForAlias(aliasBundle);
			if (bundle == null) {
				getReport().appendError(new XdbErrorMessage(strings[50] + aliasBundle,
						obj.getLineNumber(), obj.getDocument().getNormalizedName()));
				return;
			}

			r = new UserMessageRefXML(
					Severity.INFO,
					ref,
					bundle, parameters,
					getClass().getClassLoader()).formatMessage(new Locale(getLanguageHandler().getLanguageWithDefaultCountry()));

			if (r == null) {
				getReport().appendError(new XdbErrorMessage(strings[51] + ref + strings[49] + bundle + "",
						obj.getLineNumber(), obj.getDocument().getNormalizedName()));
				return;
			}
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		}

		r = EscapeText.escapeHTML(r).replaceAll(strings[53], strings[52]);

		final Text text = new Text(r);
		((FertileNode) current).appendChild(text);
		current = text;
	}

	@Override
	public void visitYoutube(XdbYoutube obj) {
		if (getDocMode().shouldExcludeObject(obj) || obj.getXlink() == null) {
			return;
		}

		Iframe iframe = new Iframe();
		iframe.setWidth(strings[47]);
		iframe.setHeight(strings[45]);
		iframe.setSrc(obj.getXlink());
		iframe.setFrameborder("");
		iframe.setAttribute(strings[48], strings[46]);

		((FertileNode) current).appendChild(iframe);
	}

	@Override
	public void visitNote(XdbNote obj) {
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		B b = new B();
		FertileNode elt = null;
		if (obj.getTitle() == null || !obj.getTitle().equals(strings[2])) {
			elt = new P();
			H5 h5 = new H5();
			h5.setCSSClass(strings[3]);
			Div tmpElt = new Div();
			tmpElt.appendChild(h5);
			((FertileNode) current).appendChild(tmpElt);
			b.appendText(getLanguageHandler().getNoteTitle());
			h5.appendChild(b);
			tmpElt.appendChild(elt);
			current = elt;
			tmpElt.setCSSClass(strings[1]);
			((P) elt).setCSSClass(strings[4]);
		} else {
			elt = new Fieldset();
			((FertileNode) current).appendChild(elt);
			setAnchorFertileNode(obj, elt);
			current = elt;
			b.appendText(getLanguageHandler().getAttentionTitle());
			((Fieldset) elt).setCSSClass(strings[0]);
			Legend legend = new Legend();
			legend.appendChild(b);
			elt.appendChild(legend);
		}

		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != elt) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitCaution(XdbCaution obj) {
		Blockquote blockquote = new Blockquote();
		P p = new P();
		p.setStyle(strings[6]);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			blockquote.setCSSClass(strings[7]);
		}

		p.appendText(obj.getTitle());
		blockquote.appendChild(p);

		setAnchorFertileNode(obj, blockquote);
		((FertileNode) current).appendChild(blockquote);
		current = blockquote;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != blockquote) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitChapter(XdbChapter obj) {
		doc = new Document(DocumentType2.XHTMLTransitional);
		doc.html.setLang(getLanguageHandler().getLanguage());
		doc.html.setXMLLang(getLanguageHandler().getLanguage());

		head = doc.head;
		body = doc.body;

		initProperty(obj);
		initHead(obj);
		initBody(obj);

		obj.getSect1().accept(this);

		if (!isAddon(obj)) {
			content.appendChild(buildBreadcrumb(obj, false));
		}
	}

	public boolean isAddon(XdbChapter chapter) {
		return chapter.getSourceFile().getAbsolutePath().toLowerCase().indexOf(strings[9]) > 0;
	}

	@Override
	public void visitCompositeText(XdbCompositeText obj) {
		FertileNode elt;
		switch (obj.getStyle().getFlag()) {
		case 'D':
			elt = new Strong();
			break;
		case 'C':
			elt = new Em();
			break;
		case 'Y':
			elt = new Code();
			break;
		case 'H':
			elt = getHeading(obj.getSpanClass());
			break;
		case 'S':
			elt = new Span();
			((Span) elt).setCSSClass(obj.getSpanClass());
			break;
		case 'Z':
			elt = new Sup();
			break;
		case 'X':
			elt = new Sub();
			break;
		default:
			return;
		}

		setAnchorFertileNode(obj, elt);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		((FertileNode) current).appendChild(elt);
		current = elt;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != elt) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitExample(XdbExample obj) {
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}
		File srcFile = new File(getBaseDir(), obj.getHref());
		if (!srcFile.exists()) {
			getReport().appendError(new XdbErrorMessage(strings[102] + obj.getHref() + strings[100],
					obj.getLineNumber(), obj.getDocument().getNormalizedName()));
			return;
		}

		// read from file
		try {
			FileInputStream fis = new FileInputStream(srcFile);
			Reader in = new BufferedReader(new InputStreamReader(fis, strings[101]));
			int ch;
			StringBuilder buf = new StringBuilder();
			while ((ch = in.read()) > -1) {
				buf.append((char) ch);
			}
			in.close();

			String s = removeUTF8BOM(buf.toString());

			Pre pre = new Pre();
			pre.setCSSClass(strings[106] + obj.getLanguage());
			String preScript = s.replaceAll("", strings[105]);
			pre.appendText(preScript);
			setAnchorFertileNode(obj, pre);

			if (obj.isNoPrint()) {
				pre.setCSSClass(pre.getCSSClass() + " " + strings[104]);
			}

			((FertileNode) current).appendChild(pre);
			current = pre;
		} catch (IOException e) {
			getReport().appendError(new XdbErrorMessage(strings[103] + obj.getHref(), obj.getLineNumber(), obj.getDocument().getNormalizedName()));
		}
	}

	@Override
	public void visitImage(XdbImage obj) {
		File srcFile = new File(getBaseDir(), obj.getFileRef());
		checkFilepathCase(obj, obj.getFileRef(), srcFile.getAbsolutePath());

		Img img = new Img(obj.getAnnotation(), obj.getFileRef());
		if (obj.getWidth() != -1) {
			img.setWidth(Integer.toString(obj.getWidth()));
		}
		if (obj.getDepth() != -1) {
			img.setHeight(Integer.toString(obj.getDepth()));
		}

		if (obj.getRole() != null && obj.getRole().equals(strings[81])) {
			img.setCSSClass(strings[82]);
		}

		if (obj.getAlignment() != null) {
			if (obj.getAlignment().equals(XdbConstants.ALIGN_CENTER)) {
				img.setAlign(strings[83]);
			} else {
				img.setAlign((obj.getAlignment().label()));
			}
		}

		Node object = setAnchorSimpleNode(obj, img);

		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			img.setCSSClass(strings[80]);
		}

		((FertileNode) current).appendChild(object);
		current = img;
	}

	@Override
	public void visitLink(XdbLink obj) {
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		A a = new A();
		if (obj.isNoPrint()) {
			a.setCSSClass(strings[90]);
		}
		String href = obj.getHref();
		if (obj.getTarget() != null) {
			a.setTarget((obj.getTarget().label()));
		}
		a.setHref(href);
		setAnchorFertileNode(obj, a);
		((FertileNode) current).appendChild(a);
		current = a;

		if (!obj.getChildren().isEmpty()) { //XdbLink has a label
			Iterator<?> it = obj.getChildren().iterator();
			while (it.hasNext()) {
				XdbObject child = (XdbObject) it.next();
				child.accept(this);

				if (current != a) {
					current = current.getParent();
				}
			}
			return;
		}

		// library reference: shown as code
		if (href.indexOf(strings[89]) != -1) {
			String lib = href.substring(href.lastIndexOf('/') + 1, href.indexOf(strings[88]));
			if (href.indexOf('#') != -1 && href.indexOf('(') != -1) {
				lib += "" + href.substring(href.indexOf('#') + 1, href.indexOf('('));
			}
			Code code = new Code();
			code.appendText(lib);
			((FertileNode) current).appendChild(code);
			current = a.getParent();
			return;
		}

		XdbObject refObj = ((XdbAntTask) getTask()).getSection(href, getLanguageHandler().getLanguage(), obj);

		if (refObj instanceof XdbSection) {
			String text = ((XdbSection) refObj).getTitle();
			Text labelText = new Text(EscapeText.escapeHTML(text));
			((FertileNode) current).appendChild(labelText);
			current = a.getParent();
			return;
		}
		if (refObj == null) {
			getReport().appendError(new XdbErrorMessage(strings[91] + href + "", obj.getLineNumber(), obj.getDocument().getNormalizedName()));
		} else {
			getReport().appendError(new XdbErrorMessage(strings[92] + href + "", obj.getLineNumber(), obj.getDocument().getNormalizedName()));
		}
	}

	@Override
	public void visitList(XdbList obj) {
		FertileNode elt;
		if (obj.isOrdered()) {
			elt = new Ol();
			if (obj.isNoPrint()) {
				((Ol) elt).setCSSClass(strings[140]);
			}
		} else if (obj.isDefinition()) {
			elt = new Table();
			checkDefinitionList(obj);
			((Table) elt).setCSSClass(strings[138]);

			setAnchorFertileNode(obj, elt);
			if (getDocMode().shouldExcludeObject(obj)) {
				return;
			}

			((FertileNode) current).appendChild(elt);
			current = elt;
			boolean firstDt = true;

			Iterator<?> it = obj.getItems().iterator();
			while (it.hasNext()) {
				XdbObject item = (XdbObject) it.next();
				if (item instanceof XdbListItem && ((XdbListItem) item).isDt()) {
					if (!firstDt) {
						current = current.getParent();
					}
					firstDt = false;
					Tr tr = new Tr();
					tr.setCSSClass(strings[141]);
					elt.appendChild(tr);
					current = tr;
				}
				item.accept(this);
				if (current != elt) {
					current = current.getParent();
				}
			}
			current = current.getParent();
			return;
		} else {
			elt = new Ul();
			if (obj.isNoPrint()) {
				((Ul) elt).setCSSClass(strings[139]);
			}
		}

		setAnchorFertileNode(obj, elt);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		((FertileNode) current).appendChild(elt);
		current = elt;
		Iterator<?> it = obj.getItems().iterator();
		while (it.hasNext()) {
			XdbObject item = (XdbObject) it.next();
			item.accept(this);

			if (current != elt) {
				current = current.getParent();
			}
		}
	}

	private void checkDefinitionList(XdbList obj) {
	}

	@Override
	public void visitListItem(XdbListItem obj) {
		FertileNode elt;
		if (obj.isDt()) {
			elt = new Td();
			((Td) elt).setCSSClass(strings[28]);
		} else if (obj.isDd()) {
			elt = new Td();
			((Td) elt).setCSSClass(strings[27]);
		} else if (obj.isDh()) {
			elt = new Th();
			((Th) elt).setCSSClass(strings[26]);
		} else {
			elt = new Li();
			if (obj.isNoPrint()) {
				((Li) elt).setCSSClass(strings[25]);
			}
		}

		setAnchorFertileNode(obj, elt);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		((FertileNode) current).appendChild(elt);
		current = elt;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != elt) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitPara(XdbPara obj) {
		P p = new P();
		setAnchorFertileNode(obj, p);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			p.setCSSClass(strings[84]);
		}
		if (obj.getAlignment() != null) {
			p.setAlign(obj.getAlignment().label());
		}
		((FertileNode) current).appendChild(p);
		current = p;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != p) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitRow(XdbRow obj) {
		Tr tr = new Tr();
		setAnchorFertileNode(obj, tr);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			tr.setCSSClass(strings[35]);
		}
		((FertileNode) current).appendChild(tr);
		current = tr;
		Iterator<?> it = obj.getCells().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != tr) {
				current = current.getParent();
			}
		}
	}

	public P buildNoticeParagraph(String text, boolean red) {
		P paragraph = new P();
		Strong strong = new Strong();
		if (red) {
			Font f = new Font();
			f.setColor(strings[8]);
			f.appendText(text);
			strong.appendChild(f);
		} else {
			strong.appendText(text);
		}

		paragraph.appendChild(strong);
		return paragraph;
	}

	@Override
	public void visitSection(XdbSection obj) {
		FertileNode elt = null;
		switch (obj.getDepth()) {
		case -1:
			// no heading, only the children are rendered
			break;
		case 1: {
			elt = new H1();
			if (obj.isNoPrint()) {
				((H1) elt).setCSSClass(strings[120]);
			}
			break;
		}
		case 2: {
			elt = new H2();
			if (obj.isNoPrint()) {
				((H2) elt).setCSSClass(strings[132]);
			}
			break;
		}
		case 3: {
			elt = new H3();
			if (obj.isNoPrint()) {
				((H3) elt).setCSSClass(strings[126]);
			}
			break;
		}
		case 4: {
			elt = new H4();
			if (obj.isNoPrint()) {
				((H4) elt).setCSSClass(strings[131]);
			}
			break;
		}
		case 5: {
			elt = new H5();
			if (obj.isNoPrint()) {
				((H5) elt).setCSSClass(strings[119]);
			}
			break;
		}
		default:
			return;
		}

		if (elt != null) {
			setAnchorFertileNode(obj, elt);
			if (getDocMode().shouldExcludeObject(obj)) {
				return;
			}

			if (elt instanceof H1) {
				if (releaseNote && _ProductInfo.getReleaseState().isNotGA()) {
					if (obj.getTitle() != null && obj.getTitle().equals(_ProductInfo.getProductPublicRelease())) {
						elt.appendText(_ProductInfo.getProductFullVersion());
					} else {
						if (obj.getTitle() == null) {
							getReport().appendError(new XdbErrorMessage(strings[127],
									obj.getLineNumber(), obj.getDocument().getNormalizedName()));
						} else {
							elt.appendText(EscapeText.escapeHTML(obj.getTitle()));
						}
					}
				} else {
					if (obj.getTitle() == null) {
						getReport().appendError(new XdbErrorMessage(strings[127],
								obj.getLineNumber(), obj.getDocument().getNormalizedName()));
					} else {
						elt.appendText(EscapeText.escapeHTML(obj.getTitle()));
					}
				}
			} else {
				if (obj.getTitle() == null) {
					getReport().appendError(new XdbErrorMessage(strings[127],
							obj.getLineNumber(), obj.getDocument().getNormalizedName()));
				} else {
					elt.appendText(EscapeText.escapeHTML(obj.getTitle()));
				}
			}

			((FertileNode) current).appendChild(elt);

			if (elt instanceof H1 && _ProductInfo.getReleaseState().isNotGA() &&
					releaseNote) {
				String currentPublicRelease = _ProductInfo.getProductPublicRelease();
				String chapterRelease = obj.getChapter().getSourceFile().getName();
				chapterRelease = chapterRelease.substring(0, chapterRelease.lastIndexOf('.'));
				if (currentPublicRelease.equalsIgnoreCase(chapterRelease)) {
					Fieldset bloc = new Fieldset();
					Legend legend = new Legend();
					legend.appendText(_ProductInfo.getReleaseState().getTitleText());
					bloc.appendChild(legend);
					bloc.appendChild(buildNoticeParagraph(_ProductInfo.getReleaseState().getDescription() +
							" " + strings[123], true));
					bloc.appendChild(buildNoticeParagraph(strings[118], false));
					bloc.appendChild(buildNoticeParagraph(strings[121], false));
					bloc.appendChild(buildNoticeParagraph(strings[128], false));
					bloc.appendChild(buildNoticeParagraph(strings[124], false));
					((FertileNode) current).appendChild(bloc);

					String special = _ProductInfo.getNonGASpecialNotice();
					if (!StringUtils.isEmpty(special)) {
						bloc = new Fieldset();
						legend = new Legend();
						legend.appendText(strings[130]);
						bloc.appendChild(legend);
						bloc.appendChild(buildNoticeParagraph(special, false));
						((FertileNode) current).appendChild(new Br());
						((FertileNode) current).appendChild(bloc);
					}
				}
			}

			if (elt instanceof H1 && releaseNote &&
					hasVersionUpgradeSection(obj.getChapter())) {
				P p = new P();
				p.appendText(strings[125]);

				A href = new A();
				href.setHref(strings[122]);
				href.appendText(strings[129]);
				p.appendChild(href);
				p.appendText(strings[117]);

				((FertileNode) current).appendChild(p);
			}
		}

		Iterator<?> it = obj.getChildren().iterator();

		boolean shortTocAllowed = obj.getDepth() == 1;
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();

			if (shortTocAllowed && child instanceof XdbSection) {
				insertTableOfContents(obj);
				shortTocAllowed = false;
			}

			child.accept(this);
			current = content;
		}
	}

	@Override
	public void visitSeeAlso(XdbSeeAlso obj, String language) {
		boolean visible = false;
		Iterator<?> it = obj.getRefs().iterator();
		while (it.hasNext()) {
			XdbObject ref = (XdbObject) it.next();
			if (!getDocMode().shouldExcludeObject(ref)) {
				visible = true;
			}
		}

		if (visible) {
			Div div = new Div();
			((FertileNode) current).appendChild(div);
			current = div;
			if (getDocMode().shouldExcludeObject(obj)) {
				return;
			}

			if (obj.isNoPrint()) {
				div.setCSSClass(strings[94]);
			}

			if (obj.getRefs().size() > 1) {
				div.setId(strings[97]);
				H5 h5 = new H5();
				h5.appendText(getLanguageHandler().getSeealso(language));
				div.appendChild(h5);
				Ul ul = new Ul();
				current = ul;
				div.appendChild(ul);
				it = obj.getRefs().iterator();
				while (it.hasNext()) {
					XdbObject ref = (XdbObject) it.next();
					if (getDocMode().shouldExcludeObject(ref)) {
						continue;
					}

					Li li = new Li();
					((FertileNode) current).appendChild(li);
					current = li;
					ref.accept(this);
					if (current != li) {
						current = current.getParent().getParent();
					}
					else {
						current = current.getParent();
					}
				}
				current = current.getParent().getParent();
				return;
			}
			div.setId(strings[96]);

			XdbObject ref = (XdbObject) obj.getRefs().get(0);

			P p = new P();

			Span labelSpan = new Span();
			labelSpan.setAttribute(strings[95], strings[93]);
			labelSpan.appendText(getLanguageHandler().getSeealso(language));
			p.appendChild(labelSpan);
			((FertileNode) current).appendChild(p);
			current = p;

			ref.accept(this);
			current = current.getParent().getParent();
		}
	}

	@Override
	public void visitTable(XdbTable obj) {
		Table table = new Table();
		XdbConstants align = obj.getAlign();
		if (align != null) {
			table.setAlign(align.label());
		}
		if (!obj.getBorder().equals("")) {
			table.setBorder(obj.getBorder());
		}
		if (!obj.getCellpadding().equals("")) {
			table.setCellpadding(obj.getCellpadding());
		}
		if (!obj.getCellspacing().equals("")) {
			table.setCellspacing(obj.getCellspacing());
		}
		if (!obj.getWidth().equals("")) {
			table.setWidth(obj.getWidth());
		}
		if (!"".equals(obj.getHtmlClass())) {
			table.setCSSClass(obj.getHtmlClass());
		}

		setAnchorFertileNode(obj, table);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		if (obj.isNoPrint()) {
			if (!"".equals(obj.getHtmlClass())) {
				table.setCSSClass(table.getCSSClass() + " " + strings[43]);
			} else {
				table.setCSSClass(strings[44]);
			}
		}

		((FertileNode) current).appendChild(table);
		current = table;
		Iterator<?> it = obj.getGroups().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != table) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitTableCell(XdbTableCell obj) {
		Node td = null;
		String width = obj.getWidth();
		if (current.getParent() instanceof Thead) {
			td = new Th();
			if (obj.getColspan() != -1) {
				((Th) td).setColspan(Integer.toString(obj.getColspan()));
			}
			if (obj.getRowspan() != -1) {
				((Th) td).setRowspan(Integer.toString(obj.getRowspan()));
			}
			XdbConstants align = obj.getAlign();
			if (align != null) {
				((Th) td).setAlign(align.label());
			}
			XdbConstants valign = obj.getValign();
			if (valign != null) {
				((Th) td).setValign(valign.label());
			}
			if (width != null) {
				((Th) td).setWidth(width);
			}
			if (obj.isNoPrint()) {
				((Th) td).setCSSClass(strings[77]);
			}
		} else {
			td = new Td();
			if (obj.getColspan() != -1) {
				((Td) td).setColspan(Integer.toString(obj.getColspan()));
			}
			if (obj.getRowspan() != -1) {
				((Td) td).setRowspan(Integer.toString(obj.getRowspan()));
			}
			XdbConstants align = obj.getAlign();
			if (align != null) {
				((Td) td).setAlign(align.label());
			}
			XdbConstants valign = obj.getValign();
			if (valign != null) {
				((Td) td).setValign(valign.label());
			}
			if (width != null) {
				((Td) td).setWidth(width);
			}
			if (obj.isNoPrint()) {
				((Td) td).setCSSClass(strings[78]);
			}
		}

		setAnchorFertileNode(obj, td);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		((FertileNode) current).appendChild(td);
		current = td;
		Iterator<?> it = obj.getChildren().iterator();
		while (it.hasNext()) {
			XdbObject child = (XdbObject) it.next();
			child.accept(this);

			if (current != td) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void visitColspec(XdbColspec obj) {
	}

	@Override
	public void visitTgroup(XdbTgroup obj) {
		FertileNode elt;
		switch (obj.getGroupType().getFlag()) {
		case 'F':
			elt = new Tfoot();
			if (obj.isNoPrint()) {
				((Tfoot) elt).setCSSClass(strings[87]);
			}
			break;
		case 'B':
			elt = new Tbody();
			if (obj.isNoPrint()) {
				((Tbody) elt).setCSSClass(strings[86]);
			}
			break;
		case 'H':
			elt = new Thead();
			if (obj.isNoPrint()) {
				((Thead) elt).setCSSClass(strings[85]);
			}
			break;
		default:
			return;
		}

		setAnchorFertileNode(obj, elt);
		if (getDocMode().shouldExcludeObject(obj)) {
			return;
		}

		((FertileNode) current).appendChild(elt);
		current = elt;
		Iterator<?> it = obj.getRows().iterator();
		while (it.hasNext()) {
			XdbObject row = (XdbObject) it.next();
			row.accept(this);

			if (current != elt) {
				current = current.getParent();
			}
		}
	}

	@Override
	public void writeDocument(OutputStream os) throws IOException {
		OutputStreamWriter osw = new OutputStreamWriter(os, strings[29]);
		osw.write(doc.write());
		osw.close();
	}

    private final static String[] strings = new String[142];
    static {
		strings[0] = decodeString(toKeyChars(""));
		strings[1] = decodeString(toKeyChars(""));
		strings[2] = decodeString(toKeyChars(""));
		strings[3] = decodeString(toKeyChars(""));
		strings[4] = decodeString(toKeyChars(""));
		strings[5] = decodeString(toKeyChars(""));
		strings[6] = decodeString(toKeyChars(""));
		strings[7] = decodeString(toKeyChars(""));
		strings[8] = decodeString(toKeyChars(""));
		strings[9] = decodeString(toKeyChars(""));
		strings[10] = decodeString(toKeyChars(""));
		strings[11] = decodeString(toKeyChars(""));
		strings[12] = decodeString(toKeyChars(""));
		strings[13] = decodeString(toKeyChars(""));
		strings[14] = decodeString(toKeyChars(""));
		strings[15] = decodeString(toKeyChars(""));
		strings[16] = decodeString(toKeyChars(""));
		strings[17] = decodeString(toKeyChars(""));
		strings[18] = decodeString(toKeyChars(""));
		strings[19] = decodeString(toKeyChars(""));
		strings[20] = decodeString(toKeyChars(""));
		strings[21] = decodeString(toKeyChars(""));
		strings[22] = decodeString(toKeyChars(""));
		strings[23] = decodeString(toKeyChars(""));
		strings[24] = decodeString(toKeyChars(""));
		strings[25] = decodeString(toKeyChars(""));
		strings[26] = decodeString(toKeyChars(""));
		strings[27] = decodeString(toKeyChars(""));
		strings[28] = decodeString(toKeyChars(""));
		strings[29] = decodeString(toKeyChars(""));
		strings[30] = decodeString(toKeyChars(""));
		strings[31] = decodeString(toKeyChars(""));
		strings[32] = decodeString(toKeyChars(""));
		strings[33] = decodeString(toKeyChars(""));
		strings[34] = decodeString(toKeyChars(""));
		strings[35] = decodeString(toKeyChars(""));
		strings[36] = decodeString(toKeyChars(""));
		strings[37] = decodeString(toKeyChars(""));
		strings[38] = decodeString(toKeyChars(""));
		strings[39] = decodeString(toKeyChars(""));
		strings[40] = decodeString(toKeyChars(""));
		strings[41] = decodeString(toKeyChars(""));
		strings[42] = decodeString(toKeyChars(""));
		strings[43] = decodeString(toKeyChars(""));
		strings[44] = decodeString(toKeyChars(""));
		strings[45] = decodeString(toKeyChars(""));
		strings[46] = decodeString(toKeyChars(""));
		strings[47] = decodeString(toKeyChars(""));
		strings[48] = decodeString(toKeyChars(""));
		strings[49] = decodeString(toKeyChars(""));
		strings[50] = decodeString(toKeyChars(""));
		strings[51] = decodeString(toKeyChars(""));
		strings[52] = decodeString(toKeyChars(""));
		strings[53] = decodeString(toKeyChars(""));
		strings[54] = decodeString(toKeyChars(""));
		strings[55] = decodeString(toKeyChars(""));
		strings[56] = decodeString(toKeyChars(""));
		strings[57] = decodeString(toKeyChars(""));
		strings[58] = decodeString(toKeyChars(""));
		strings[59] = decodeString(toKeyChars(""));
		strings[60] = decodeString(toKeyChars(""));
		strings[61] = decodeString(toKeyChars(""));
		strings[62] = decodeString(toKeyChars(""));
		strings[63] = decodeString(toKeyChars(""));
		strings[64] = decodeString(toKeyChars(""));
		strings[65] = decodeString(toKeyChars(""));
		strings[66] = decodeString(toKeyChars(""));
		strings[67] = decodeString(toKeyChars(""));
		strings[68] = decodeString(toKeyChars(""));
		strings[69] = decodeString(toKeyChars(""));
		strings[70] = decodeString(toKeyChars(""));
		strings[71] = decodeString(toKeyChars(""));
		strings[72] = decodeString(toKeyChars(""));
		strings[73] = decodeString(toKeyChars(""));
		strings[74] = decodeString(toKeyChars(""));
		strings[75] = decodeString(toKeyChars(""));
		strings[76] = decodeString(toKeyChars(""));
		strings[77] = decodeString(toKeyChars(""));
		strings[78] = decodeString(toKeyChars(""));
		strings[79] = decodeString(toKeyChars(""));
		strings[80] = decodeString(toKeyChars(""));
		strings[81] = decodeString(toKeyChars(""));
		strings[82] = decodeString(toKeyChars(""));
		strings[83] = decodeString(toKeyChars(""));
		strings[84] = decodeString(toKeyChars(""));
		strings[85] = decodeString(toKeyChars(""));
		strings[86] = decodeString(toKeyChars(""));
		strings[87] = decodeString(toKeyChars(""));
		strings[88] = decodeString(toKeyChars(""));
		strings[89] = decodeString(toKeyChars(""));
		strings[90] = decodeString(toKeyChars(""));
		strings[91] = decodeString(toKeyChars(""));
		strings[92] = decodeString(toKeyChars(""));
		strings[93] = decodeString(toKeyChars(""));
		strings[94] = decodeString(toKeyChars(""));
		strings[95] = decodeString(toKeyChars(""));
		strings[96] = decodeString(toKeyChars(""));
		strings[97] = decodeString(toKeyChars(""));
		strings[98] = decodeString(toKeyChars(""));
		strings[99] = decodeString(toKeyChars(""));
		strings[100] = decodeString(toKeyChars(""));
		strings[101] = decodeString(toKeyChars(""));
		strings[102] = decodeString(toKeyChars(""));
		strings[103] = decodeString(toKeyChars(""));
		strings[104] = decodeString(toKeyChars(""));
		strings[105] = decodeString(toKeyChars(""));
		strings[106] = decodeString(toKeyChars(""));
		strings[107] = decodeString(toKeyChars(""));
		strings[108] = decodeString(toKeyChars(""));
		strings[109] = decodeString(toKeyChars(""));
		strings[110] = decodeString(toKeyChars(""));
		strings[111] = decodeString(toKeyChars(""));
		strings[112] = decodeString(toKeyChars(""));
		strings[113] = decodeString(toKeyChars(""));
		strings[114] = decodeString(toKeyChars(""));
		strings[115] = decodeString(toKeyChars(""));
		strings[116] = decodeString(toKeyChars(""));
		strings[117] = decodeString(toKeyChars(""));
		strings[118] = decodeString(toKeyChars(""));
		strings[119] = decodeString(toKeyChars(""));
		strings[120] = decodeString(toKeyChars(""));
		strings[121] = decodeString(toKeyChars(""));
		strings[122] = decodeString(toKeyChars(""));
		strings[123] = decodeString(toKeyChars(""));
		strings[124] = decodeString(toKeyChars(""));
		strings[125] = decodeString(toKeyChars(""));
		strings[126] = decodeString(toKeyChars(""));
		strings[127] = decodeString(toKeyChars(""));
		strings[128] = decodeString(toKeyChars(""));
		strings[129] = decodeString(toKeyChars(""));
		strings[130] = decodeString(toKeyChars(""));
		strings[131] = decodeString(toKeyChars(""));
		strings[132] = decodeString(toKeyChars(""));
		strings[133] = decodeString(toKeyChars(""));
		strings[134] = decodeString(toKeyChars(""));
		strings[135] = decodeString(toKeyChars(""));
		strings[136] = decodeString(toKeyChars(""));
		strings[137] = decodeString(toKeyChars(""));
		strings[138] = decodeString(toKeyChars(""));
		strings[139] = decodeString(toKeyChars(""));
		strings[140] = decodeString(toKeyChars(""));
		strings[141] = decodeString(toKeyChars(""));
    }

    private static char[] toKeyChars(String s) {
        final char[] result = s.toCharArray();
        if (result.length < 2)
            result[0] ^= 28;
        return result;
    }

    private static String decodeString(char[] data) {
        for (int i = 0, len = data.length; i < len; ++i) {
            data[i] ^= (i % 5 == 0) ? '\u0001' : (i % 5 == 1) ? '\u001e' : (i % 5 == 2) ? '\u0034' : (i % 5 == 3) ? '\u0004' : '\u001c';
        }
        return new String(data).intern();
    }

}
