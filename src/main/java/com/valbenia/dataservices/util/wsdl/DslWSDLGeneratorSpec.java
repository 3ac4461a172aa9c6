package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class DslWSDLGeneratorSpec extends DsaWSDLBuiltInGeneratorSpec {

	private final DslContext dslContext;
	private final Session session;
	private final boolean isLineageHistory;

	public DslWSDLGeneratorSpec(WSDLUrlSpec urlSpec, HomeKey currentKey,
			Adaptation schemaInstance, Session pSession, DslContext pDslContext, boolean pIsLineageHistory) {
		super(urlSpec, currentKey, schemaInstance);
		this.session = pSession;
		this.dslContext = pDslContext;
		this.isLineageHistory = pIsLineageHistory;
	}

	/**
	 * <p>Generates the WSDL into the given stream.</p>
	 * 
	 * <p>In lineage history mode, a second copy of the WSDL is generated in memory and saved through the engine.</p>
	 * 
	 * @param outputStream - Stream receiving the WSDL.
	 * @param pIsDraft - If true, the OutputStream is closed after writing. 
	 */
	@Override
	public final void writeWSDL(OutputStream outputStream, boolean pIsDraft)
			throws Exception {

		WSDLGeneratorHelper.checkConsistency(getAdaptation());
		WSDLGeneratorHelper xsdGenHelper = new WSDLGeneratorHelper(getWsdlUrlSpec());
		
		/**
		 * <p>Create the WSDL generator writing to the output stream. </p>
		 */	
		DslWSDLTableGenerator wsdlGenerator = new DslWSDLTableGenerator(this.dslContext, outputStream);
		wsdlGenerator.setUrlWebService(xsdGenHelper.getURL());
		wsdlGenerator.setXsdURL(xsdGenHelper.getSchemaLocation());
		
		/**
		 * <p>Generate and save the lineage history WSDL.</p>
		 */
		if (this.isLineageHistory) {
			// In-memory copy
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DslWSDLTableGenerator hdzWsdlGenerator = new DslWSDLTableGenerator(this.dslContext, bos);
			hdzWsdlGenerator.setUrlWebService(xsdGenHelper.getURL());
			hdzWsdlGenerator.setXsdURL(xsdGenHelper.getSchemaLocation());
			hdzWsdlGenerator.doSerialization();
			// Save the content
			DslEngine.save(this.session, this.dslContext, bos.toString(DslWSDLGeneratorSpec.charsetName));
		}
		
		/**
		 * <p>Serialize the WSDL to the output stream.</p>
		 */
		wsdlGenerator.doSerialization();
		if (pIsDraft){
			outputStream.close();
		}
	}
    private static final String charsetName = decodeChars(
			encodeChars(""));

	// First decoding step: a single-character string is XORed with a fixed key.
	private static char[] encodeChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x28;
		}
		return chars;
	}

	// Second decoding step: each character is XORed with a key cycling over five values.
	private static String decodeChars(char[] chars) {
		char[] c = chars;
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 88;
				break;
			case 1:
				key = 59;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 38;
				break;
			default:
				key = 40;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return (new String(c)).intern();
	}
}
