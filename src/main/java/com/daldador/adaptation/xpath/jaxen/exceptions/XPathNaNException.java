/*
 * Checked XPath exception that holds only a message.
 */
package com.daldador.adaptation.xpath.jaxen.exceptions;

import com.daldador.org.jaxen.saxpath.SAXPathException;

public class XPathNaNException extends SAXPathException {

  public XPathNaNException(String message) {
	 super(message);
  }
}
