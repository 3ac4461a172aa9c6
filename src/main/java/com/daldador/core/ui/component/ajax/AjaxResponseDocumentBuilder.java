package com.daldador.core.ui.component.ajax;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.persistence.RuntimeStoreException;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.daldador.org.jdom.CDATA;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.output.Format;
import com.daldador.org.jdom.output.XMLOutputter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Status :
 * 		STATUS_OK :
 * 			c'est le cas nominal, où tous ce passe correctement
 * 		STATUS_KO :
 * 			le cas où une erreur est survenue
 * 		STATUS_KO_TIMEOUT :
 * 			le cas particulier d'une requête expirée
 */
public class AjaxResponseDocumentBuilder {

	//Status possible de la response document (S ELEMENT)
	//Status vaut Response si il s'agit d'une réponse standard par un ajaxCallback 
	public final static int STATUS_OK_REQUESTRESPONSE = 1;
	//Status vaut OptionsList si il s'agit d'une une réponse de type "GetOptionsList"
	public final static int STATUS_OK_OPTIONSLIST = 2;
	//status-OK_JSONDoc si il s'agit d'une Response d'un display tree JSon
	public final static int STATUS_OK_JSONDoc = 3;
	//Status vaut KO si il s'agit d'une réponse de type "GetOptionsList" ou standard suite à une erreur
	public final static int STATUS_KO_OTHER = 10;
	//Status vaut KO_TIMEOUT si il s'agit d'une réponse de types pour les timeout d'une requette..
	public final static int STATUS_KO_TIMEOUT = 11;
	//Le status a la valeur courante
	private int status = -1;
	//L'élements root de la réponse XML (le document sera construit à partir de cet élement)
	private final Element root;
	
	//Valeures possible pour le nom d'un élément
	public static final String ELEMENT_NAME_ROOT =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_OPTIONS =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_OPTION =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_VALUE =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_LABEL =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_RESPONSEBODY =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_RESPONSEJS =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_MESSAGES =  decodeStrings(toScrambledChars(""));
	public static final String ELEMENT_NAME_MESSAGE =  decodeStrings(toScrambledChars(""));

	
	//Valeurs possible pour le nom d'un attribut de l'élément root
	public static final String ATT_NAME_STATUS =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_CALLERID =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_TREENAME =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_POSITION =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_ISLAST =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_ISSELECTED =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_ISENABLED =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_TARGETNAME =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_SEVERITY =  decodeStrings(toScrambledChars(""));
	public static final String ATT_NAME_HIDDEN =  decodeStrings(toScrambledChars(""));

	//Table des chaînes encodées
	private static final String[] STRINGS = {
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars("")),
		decodeStrings(toScrambledChars(""))
	};
	
	public AjaxResponseDocumentBuilder() {
		this.root = new Element(STRINGS[12]);
	}
	
	public String getDocumentAsString() {
		return getDocumentAsString(null);
	}
	
	public String getDocumentAsString(Format format) {
		final StringWriter sw = new StringWriter();
		final Document doc = new Document(root);
		final XMLOutputter sortie = new XMLOutputter();
		if (format != null)
			sortie.setFormat(format);
		try {
			sortie.output(doc,sw);
		} catch (IOException ex) {
			throw new RuntimeStoreException(STRINGS[28],ex);
		}
		return sw.toString().trim();
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setJSONResponseDocument(String json) {
		setJSONResponseDocument( json, null);
	}
	
	public void setJSONResponseDocument(String json, String callerId) {
		setJSONResponseDocument( json, null, callerId);
	}
	
	/**
	 * Définit la réponse en tant que JSON dans le cadre d'un arbre
	 * 
	 * @param json le contenu JSON
	 * @param targetName attribut optionnel de la réponse
	 * @param callerId attribut optionnel de la réponse
	 */
	public void setJSONResponseDocument(String json, String targetName, String callerId) {
		this.setStatus(STATUS_OK_JSONDoc);
		this.root.setAttribute(STRINGS[16], Integer.toString(this.status));
		if (! StringUtils.isEmpty(targetName))
			this.root.setAttribute(STRINGS[18], targetName);
		if (! StringUtils.isEmpty(callerId))
			this.root.setAttribute(STRINGS[17], callerId);
		final Element jsonElement = new Element(STRINGS[15]);
		jsonElement.addContent(new CDATA(json));
		this.root.addContent(jsonElement);
	}
	
	/**
	 * Définit le bon status à la réponse XML
	 * Paramètre la réponse en tant que réponse standard renvoyé par un AjaxCallBack
	 * 
	 * @param body
	 */
	public void setStandardRequestResponseDocument(String body) {
		setStandardRequestResponseDocument(body, null, false, null);
	}
	
	public void setStandardRequestResponseDocument(String body, String targetName) {
		setStandardRequestResponseDocument(body, null, false, targetName);
	}
	
	/**
	 * Définit le bon status au document
	 * Si le body est initialisé à true, body sera pris comme une expression CDATA
	 * 
	 * @param body
	 * @param initialisBodyByCData
	 */
	public void setStandardRequestResponseDocument(String body, boolean initialisBodyByCData) {
		setStandardRequestResponseDocument(body, null, initialisBodyByCData, null);
	}
	
	public void setStandardRequestResponseDocument(String body, Map attributes) {
		setStandardRequestResponseDocument(body, attributes, false, null);
	}
	
	/**
	 * Définit le bon status au document
	 * Positionne attributes tels quels sur l'élément du corps de la réponse
	 * Si le body est initialisé à true, body sera pris comme une expression CDATA
	 * 
	 * @param body
	 * @param attributes
	 * @param initialisBodyByCData
	 * @param targetName
	 */
	public void setStandardRequestResponseDocument( String body, Map attributes, 
													boolean initialisBodyByCData, String targetName) {
		this.setStatus(STATUS_OK_REQUESTRESPONSE);
		this.root.setAttribute(STRINGS[26], Integer.toString(this.status));
		if (! StringUtils.isEmpty(targetName))
			this.root.setAttribute(STRINGS[27], targetName);
		final Element _body = new Element(STRINGS[25]);
		if (initialisBodyByCData)
			_body.addContent(new CDATA(body));
		else
			_body.setText(body);
		if (attributes != null && attributes.size() > 0) {
			for (Iterator iter =attributes.keySet().iterator();iter.hasNext();) {
				String key = (String) iter.next();
				_body.setAttribute(key, (String) attributes.get(key));
			}
		}
		this.root.addContent(_body);
	}
	
	/**
	 * Ajoute le contenu javascript à la réponse
	 * 
	 * @param js
	 */
	public void addJavascript(String js) {
		if (StringUtils.isEmpty(js))
			return;
		final Element rsJs = new Element(STRINGS[11]);
		rsJs.addContent(new CDATA(js));
		this.root.addContent(rsJs);
	}
	
	/**
	 * Prépare le document en tant que réponse de type "GetOptionsList"  
	 */
	
	public void setOptionsListResponseDocument() {
		this.setStatus(STATUS_OK_OPTIONSLIST);
		this.root.setAttribute(STRINGS[9], Integer.toString(this.status));
		final Element optionsElement = new Element(STRINGS[10]);
		this.root.addContent(optionsElement);
	}
	
	/**
	 * Prépare le document en tant que réponse de type "GetOptionsList"
	 */
	
	public void setOptionsListResponseDocument(boolean isList, int pos) {
		this.setStatus(STATUS_OK_OPTIONSLIST);
		this.root.setAttribute(STRINGS[31], Integer.toString(this.status));
		final Element optionElement = new Element(STRINGS[30]);
		optionElement.setAttribute(STRINGS[32], Boolean.toString(isList));
		optionElement.setAttribute(STRINGS[29], Integer.toString(pos));
		this.root.addContent(optionElement);
	}
	
	/**
	 * Définit le bon status au document
	 * Ajoute le message en tant que message de type INFO et log le message 
	 *
	 * @param error
	 */
	public void setTimeoutDocument(String error) {
		this.setStatus(STATUS_KO_TIMEOUT);
		this.root.setAttribute(STRINGS[33], Integer.toString(this.status));
		addMessageAndLog(error, Severity.INFO ,true);
	}
	
	/**
	 * cf méthode juste au dessous
	 */
	public void setErrorDocument(String errorMessage) {
		this.setErrorDocument(errorMessage, true);
	}
	
	/**
	 * Définit le bon status au document
	 * Le message est ajouté au document et loggé comme message de type error
	 * 
	 * @param errorMessage
	 * @param msgLast indique si le message est le dernier
	 */
	public void setErrorDocument(String errorMessage, boolean msgLast) {
		this.setErrorDocument(errorMessage, msgLast, false);
	}

	/**
	 * Si msgAlwaysAdded = true le message est inséré en tête des messages
	 */
	public void setErrorDocument(String errorMessage, boolean msgLast, boolean msgAlwaysAdded) {
		this.setStatus(STATUS_KO_OTHER);
		this.root.setAttribute(STRINGS[14], Integer.toString(this.status));
		if (msgAlwaysAdded) {
			addMessageElement(errorMessage,Severity.ERROR,msgLast,0);
			logMessage(STRINGS[13] + errorMessage, Severity.ERROR);
		}
		else
			addMessageAndLog(errorMessage, Severity.ERROR,msgLast);
	}

	
	/**
	 * Log un message 
	 * 
	 * @param message
	 * @param severity
	 */
	private void logMessage(String message, Severity severity) {
		if (severity.isError()) {
			VM.log.kernelError(STRINGS[3] + message);
		}
		if (severity.isWarning()) {
			VM.log.kernelWarn(STRINGS[2] + message);
		}
		if (severity.isInfo()) {
			VM.log.kernelInfo(STRINGS[1] + message);
		}
	}
	
	/**
	 * Log un message et l'ajoute dans les messages
	 * 
	 * @param message
	 * @param severity
	 * @param msgAdded
	 */
	public void addMessageAndLog(String message, Severity severity, boolean msgAdded) {
		this.addMessageElement(message,severity,msgAdded,-1);
		this.logMessage(message, severity);
	}
	
	/**
	 * Ajoute le message au document
	 * 
	 * @param message
	 * @param severity
	 * @param msgAdded 
	 * @param pos position d'insertion, -1 pour ajouter à la fin
	 */
	private void addMessageElement(String message, Severity severity, boolean msgAdded, int pos) {
		Element messages;
		final List rootSizeList = this.root.getChildren(STRINGS[7]);
		if (rootSizeList.size() <= 0) {
			messages = new Element(STRINGS[4]);
			this.root.addContent(messages);
		} else
			messages = (Element)rootSizeList.get(0);
		final Element eltMessage = new Element(STRINGS[6]);
		eltMessage.setAttribute(STRINGS[5],severity.toParsableString());
		eltMessage.setAttribute(STRINGS[8],String.valueOf(msgAdded));
		final CDATA text = new CDATA(message);
		eltMessage.addContent(text);
		if (pos == -1)
			messages.addContent(eltMessage);
		else
			messages.addContent(pos, eltMessage);
	}
	
	
	
	public void addOption(AjaxResponseDocumentOption opion) {
		this.addOption(opion.getValue(),opion.getLabel(), opion.isSelected(), opion.isEnabled());
	}
	
	/**
	 * Ajoute une option au document 
	 * NE fonctionne QUE si le document est en tant que réponse de type "GetOptionsList"
	 * Le cas contraire, n'entreprend aucune action
	 * 
	 * @param value
	 */
	public void addOption(String value, String label, boolean selected, boolean enabled) {
		if (this.status != STATUS_OK_OPTIONSLIST)
			return;
		final Element option = new Element(STRINGS[22]);
		option.setAttribute(STRINGS[24], Boolean.toString(selected));
		option.setAttribute(STRINGS[21], Boolean.toString(enabled));
		final Element valueElt = new Element(STRINGS[20]);
		valueElt.addContent(new CDATA(value));
		option.addContent(valueElt);
		final Element displayElt = new Element(STRINGS[23]);
		displayElt.addContent(new CDATA(label));
		option.addContent(displayElt);
		this.root.getChild(STRINGS[19]).addContent(option);
	}
	
	/**
	 * Initialize le status
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		assert this.status == -1 : STRINGS[0];
		this.status = status;
	}
	
	/**
	 * Renvoie le root (node courant du document)
	 * 
	 * @return root
	 */
	public Element getRoot() {
		return this.root;
	}

	private static char[] toScrambledChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x22;
		}
		return chars;
	}

	private static String decodeStrings(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
