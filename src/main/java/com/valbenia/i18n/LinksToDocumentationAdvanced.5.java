package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced
{
  public static final class REFERENCES
  {
    
    public static final LinkToDocumentation DATASERVICES_EXECUTION_DOCUMENTATION                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_ENDWORKFLOW                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCHANGES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCREDENTIALREQUEST                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_HIDDENINDATASERVICES                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERT                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERTRESPONSE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_DATASETS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_GETCHANGES                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKDATASPACE                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKING                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEDATASPACE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEREQUEST                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MULTIREQUEST                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_PREDICATE                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_REPLICATIONREFRESH                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_REPOSITORY                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_RESUMEWORKFLOW                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_SELECT                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_STARTWORKFLOW                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_UNLOCKDATASPACE                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_UPDATE                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_USERINTERFACE                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VERSION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWID                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWPUBLICATION                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_WF_PARAMETERS                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_WORKFLOW                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION                                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_AUTHENTICATION                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_CONFIGURATION                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_EXCEPTIONS                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_JMS                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_MONITORING                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_OVERRIDINGSECURITY                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_SECURITY                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_TRACKING                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation DATASERVICES_WSDL_HTTPCONNECTORTECHINFOS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_EXAMPLE                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_PARAMETERS                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMUI                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMWSDLCONNECTOR                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_ISCONTENTINATTACHMENTPARAMETER             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_OPERATIONSPARAMETER                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_TABLEPATHSPARAMETER                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_TYPES                                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDL                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY                                                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation HISTORY_ACTIVATION                                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_CONFIGURATION                                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_DISABLEHISTORY                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_EXAMPLE                                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_HISTORYTABLEVIEW                                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_HISTORYTRANSACTIONVIEW                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_INTEGRITY                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_LIMITATIONS                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_LIMITATIONSDATAMODEL                                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_OPERATIONFIELDSVALUES                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_OVERVIEW                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_PERMISSIONS                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_PROFILE                                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    
  }


}
