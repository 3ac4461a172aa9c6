package com.daldador.adaptation.xpath.jaxen.exceptions;

import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/** XPath exception that also carries the path that could not be accessed. */
public class XPathAccessException extends SAXPathException {

  public XPathAccessException(String message, String invalidPath) {
	 super(message);
	 this.invalidPath = invalidPath;	 
	 if(countingEnabled){
		MdpEntityOnOccurrence.counter++;
	 }	 
  }
  
  public String getInvalidPath() {
	 return this.invalidPath;
  }  
  
  static public boolean countingEnabled; 
  private final String invalidPath;
}
