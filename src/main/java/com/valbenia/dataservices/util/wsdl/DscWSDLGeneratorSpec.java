/*
 * Holds the settings for producing the WSDL of one DscContextImpl. On writeWSDL it builds a
 * DscWSDLGenerator, copies onto it the name, label, description, target namespace and the two
 * URLs, and runs its serialization.
 */
package com.valbenia.dataservices.util.wsdl;

import com.valbenia.dataservices.impl.DscContextImpl;

import java.io.OutputStream;

public final class DscWSDLGeneratorSpec
  extends DsaWSDLGeneratorSpec
{

	// CONSTRUCTORS
  private final DscContextImpl webServiceContext;
  public DscWSDLGeneratorSpec(WSDLUrlSpec wsdlUrlSpec, DscContextImpl wsc, String wsdlName)
  {
    // The service name passed to the superclass comes from the context's web service.
    super(wsdlUrlSpec, wsc.getWebService().getServiceName(), wsdlName);
    this.webServiceContext = wsc;
  }
  public DscWSDLGeneratorSpec(WSDLUrlSpec wsdlUrlSpec, DscContextImpl wsc)
  {
    // Passes a null WSDL name on to the superclass unchanged.
    this(wsdlUrlSpec, wsc, null);
  }
  
  // SERIALIZATION
  @Override
  public void writeWSDL(OutputStream out, boolean closeOutput) throws Exception
  {
    // Supplies the service URL and the schema location that are set on the generator.
    WSDLGeneratorHelper wgh = new WSDLGeneratorHelper(getWsdlUrlSpec());
    DscWSDLGenerator wsdl = new DscWSDLGenerator(this.webServiceContext, out);
    try
    {
      wsdl.setWSDLName(getWsdlName());
      wsdl.setWSDLLabel(this.webServiceContext.getWebService().getLabel());
      wsdl.setWSDLDescription(this.webServiceContext.getWebService().getDescription());
      wsdl.setWSDLTargetNamespaceName(getWsdlTargetNamespaceName());
      wsdl.setUrlWebService(wgh.getURL());
      wsdl.setXsdURL(wgh.getSchemaLocation());
      wsdl.doSerialization();
      // The stream is closed only after serialization succeeds. If doSerialization throws, the
      // stream stays open whatever closeOutput says.
      if (closeOutput) out.close();
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  
}
