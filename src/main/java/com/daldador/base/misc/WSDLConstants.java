/*
 * Holds, as implicitly public static final interface fields, the names used when writing a WSDL
 * document and its embedded XML Schema: attribute names, name suffixes, namespace URIs, namespace
 * prefixes, qualified element names and WS-Security header names. Only the two URN fields are
 * objects; they are built through URN.createURN when the interface is initialized. The bare
 * prefixes in NS and the qualified node names such as "soap:body" repeat the same prefix text, so
 * both groups must change together.
 */
package com.daldador.base.misc;

/**
 * Defines all constants used to write a WSDL.
 *
 *
 */
public interface WSDLConstants
{
  // ---- WSDL paths
  String TARGET_NAMESPACE = "targetNamespace";
  /**
   * Suffixes carry no separator, so a base name "Order" with BINDING_SUFFIX gives "OrderBinding".
   */
  String SERVICE_SUFFIX = "Service";
  String BINDING_SUFFIX = "Binding";
  /**
   * Unlike the String fields, this value is created by URN.createURN during interface
   * initialization.
   */
  URN URN_WSIMPL = URN.createURN("");
  String MESSAGE_OUT_SUFFIX = "Out";
  String MESSAGE_IN_SUFFIX = "";
  String DOC_NS = "doc";
  String XMLNS_DOC = "";
  String IMPL_NS = "impl";
  String XMLNS_IMPL = "";
  String ATT_ELEMENT = "element";
  String ATT_LOCATION = "location";
  String ATT_BINDING = "binding";
  /**
   * Namespace URIs are compared as exact strings by XML consumers, so a single changed character
   * breaks the match.
   */
  String HTTP_SCHEMAS_XMLSOAP_ORG_WSDL_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";
  String ATT_TYPE = "type";
  String HTTP_SCHEMAS_XMLSOAP_ORG_SOAP_HTTP = "http://schemas.xmlsoap.org/soap/http";
  String HTTP_SCHEMAS_XMLSOAP_ORG_WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";
  String ATT_NAME = "name";
  String ATT_PARAMETERS_VALUE = "parameters";
  String SOAP_ACTION = "soapAction";
  String SOAP_TRANSPORT = "transport";
  String RESPONSE_SUFFIX = "Response";
  String RESPONSE_TYPE_SUFFIX = "ResponseType";
  String REQUEST_SUFFIX = "Request";
  String REQUEST_TYPE_SUFFIX = "RequestType";
  String ATT_FAULT_VALUE = "fault";
  String SOAP_USE = "use";
  /**
   * DOCUMENT_STYLE and LITERAL_MODE are values for the attributes named by SOAP_STYLE and
   * SOAP_USE.
   */
  String DOCUMENT_STYLE = "document";
  String SOAP_STYLE = "style";
  String LITERAL_MODE = "literal";
  String HTTP_SCHEMAS_XMLSOAP_ORG_SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";
  String ATT_MESSAGE = "message";
  String HTTP_SCHEMAS_XMLSOAP_ORG_WSDL = "";
  String OPERATION_SUFFIX = "Operation";
  String XMLNS = "";

  // ---- Schema paths
  String NAMESPACE = "namespace";
  String SCHEMA_LOCATION = "schemaLocation";

  // NS (namespace) prefix
  interface NS {
    /**
     * Prefixes are stored without the colon; the qualified node names below, such as
     * "soap:operation", add it themselves.
     */
    public static final String SOAP = "soap";
    public static final String DOC = "doc";
    public static final String HTTP = "http";
    public static final String SOAPENC = "soapenc";
    public static final String MIME = "mime";
    public static final String IMPL = "impl";
    public static final String WSSE = "wsse";
    public static final String OSD = "";
    public static final String XS = "";
    public static final String WSDL = "";
  }

  String URN_EBX_SCHEMAS_COMMON_1_0 = "urn:ebx-schemas:common_1.0";
  String HTTP_SCHEMAS_XMLSOAP_ORG_WSDL_MIME = "http://schemas.xmlsoap.org/wsdl/mime/";
  String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
  URN URN_EBX_DATASERVICES = URN.createURN("urn:ebx-schemas:dataservices_1.0");


  // ---- WSDL node paths
  String XMLNS_SOAP = "";
  String XMLNS_XS = "";
  String XMLNS_OSD = "";
  String SOAP = "soap";
  String WSDL = "";
  String WSDL_SERVICE = "wsdl:service";
  String SOAP_BODY = "soap:body";
  String SOAP_OPERATION = "soap:operation";
  String SOAP_BINDING = "soap:binding";
  String SOAP_HEADER = "soap:header";
  String SOAP_FAULT = "soap:fault";
  String WSDL_BINDING = "wsdl:binding";
  String WSDL_OUTPUT = "wsdl:output";
  String WSDL_INPUT = "";
  String WSDL_FAULT = "";
  String WSDL_OPERATION = "wsdl:operation";
  String WSDL_DOCUMENTATION = "wsdl:documentation";
  String WSDL_PORT_TYPE = "wsdl:portType";
  String WSDL_PART = "";
  String WSDL_MESSAGE = "wsdl:message";
  String WSDL_TYPES = "";
  String WSDL_DEFINITIONS = "wsdl:definitions";
  String WSDL_PORT = "";
  String SOAP_ADDRESS = "soap:address";

  // ---- WS-Security Constants
  // header
  String XMLNS_WSSE = "";
  String XMLNS_HTTP = "";
  String XMLNS_MIME = "";
  String XMLNS_SOAPENC = "";
  String XMLNS_WSDL = "";
  String SECURITY = "Security";
  // wsse
  String HTTP_SCHEMAS_XMLSOAP_ORG_WS_SECEXT = "http://schemas.xmlsoap.org/ws/2002/04/secext";
  String USERNAME_TOKEN = "UsernameToken";
  String USERNAME = "Username";
  String PASSWORD = "Password";
  String PASSWORD_TYPE_ATTRIBUTE = "Type";
  /**
   * A qualified value using the "wsse" prefix from NS.WSSE, given to the attribute named by
   * PASSWORD_TYPE_ATTRIBUTE rather than used as an element name.
   */
  String PASSWORD_TYPE_PASSWORDTEXT = "wsse:PasswordText";

  // ---- Data Services
  String SESSION = "session";
  String TRACKING_INFORMATION = "trackingInformation";
}
