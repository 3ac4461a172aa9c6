/*
 * Writes the dataset WSDL for this spec's adaptation: it runs the consistency check, builds a
 * DsvWSDLDataSetGenerator for the adaptation's schema, sets the service and schema URLs from
 * WSDLGeneratorHelper, and then calls doSerialization.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.valbenia.instance.HomeKey;

import java.io.OutputStream;

/**
 * The data model WSDL generate
 * 
 * @see DsvWSDLDataSetGenerator
 * 
 */
public final class DsvWSDLDataSetGeneratorSpec extends DsaWSDLBuiltInGeneratorSpec
{
  public DsvWSDLDataSetGeneratorSpec(
      WSDLUrlSpec wsdlSpec,
      HomeKey schemaKey,
      Adaptation metamodelDataSet)
  {
    super(wsdlSpec, schemaKey, metamodelDataSet);
  }

  @Override
  public final void writeWSDL(OutputStream out, boolean doFlush)
  throws Exception
  {
    // Called before the generator is created, so nothing has been written to out before it
    // returns.
    WSDLGeneratorHelper.checkConsistency(this.getAdaptation());
    
    WSDLGeneratorHelper helper = new WSDLGeneratorHelper(this.getWsdlUrlSpec());
    DsvWSDLDataSetGenerator g = new DsvWSDLDataSetGenerator(AdaptationBridge.getSchema(getAdaptation()), out);

    try
    {
      g.setUrlWebService(helper.getURL());
      g.setXsdURL(helper.getSchemaLocation());
      g.doSerialization();
      // The stream is closed only when doFlush is true; otherwise the caller keeps it open and
      // owns it.
      if (doFlush)
        out.close();
    }
    catch (Exception ex)
    {
      throw ex;
    }
    
  }

}
