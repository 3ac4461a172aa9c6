/*
 * Checks how the helper reads a request header. The session is found under the prefix given for
 * the data services namespace, and its tracking information is trimmed and may be absent. A
 * username token without the rest of its content authenticates nobody, and the services prefix is
 * the one the envelope declares for a namespace URI.
 */
package com.daldador.base.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.SOAPEnvelope;
import com.daldador.ws.xml.soap.SOAPHeader;
import com.daldador.ws.xml.soap.SOAPMessage;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** The session and the user that the header of a data services request carries, as the connectors read them. */
class SOAPMessageHelperTest
{
	/**
	 * Wraps the content in a header that declares the prefixes urn and x; the factory is made
	 * namespace aware so that prefixed elements carry their namespace.
	 */
	private static Element header(String content) throws Exception
	{
		String xml = "<soapenv:Header xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:ds\""
			+ " xmlns:x=\"urn:other\">" + content + "</soapenv:Header>";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
			.getDocumentElement();
	}

	@Test
	void trackingInformationIsReadFromTheSessionInTheServicesPrefixOnly() throws Exception
	{
		Element header = header("<x:session><trackingInformation>other</trackingInformation></x:session>"
			+ "<urn:session><trackingInformation> batch-42 </trackingInformation></urn:session>");
		// The spaces around batch-42 are trimmed away.
		assertEquals("batch-42", SOAPMessageHelper.handleSessionContext(header, "urn").getTrackingInformation());
		// A null prefix does not restrict the prefix, and the session under x, which comes first,
		// is the one read.
		assertEquals("other", SOAPMessageHelper.handleSessionContext(header, null).getTrackingInformation());
		// A prefix with no session in the header gives no context at all, unlike an empty session,
		// which gives a context whose tracking information is null.
		assertNull(SOAPMessageHelper.handleSessionContext(header, "y"));
		assertNull(SOAPMessageHelper.handleSessionContext(header("<urn:session/>"), "urn").getTrackingInformation());
	}

	@Test
	void aHeaderWithoutACompleteTokenAuthenticatesNobody() throws Exception
	{
		assertNull(SOAPMessageHelper.authenticateFromSOAPHeader(header(""), "urn", null));
		// A token holding only a username, under a prefix other than the one given, still yields
		// null.
		assertNull(SOAPMessageHelper.authenticateFromSOAPHeader(
			header("<x:Security><x:UsernameToken><x:Username>admin</x:Username></x:UsernameToken></x:Security>"), "urn", null));
	}

	@Test
	void theServicesPrefixIsTheOneTheEnvelopeDeclares() throws Exception
	{
		SOAPMessage message = MessageFactory.newInstance().createMessage();
		SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
		envelope.addNamespaceDeclaration("urn", "urn:ds");
		SOAPHeader header = envelope.getHeader();
		// The declaration added on the envelope is found from its header; an undeclared URI gives
		// null.
		assertEquals("urn", SOAPMessageHelper.getPrefix(header, "urn:ds"));
		assertNull(SOAPMessageHelper.getPrefix(header, "urn:unknown"));
	}
}
