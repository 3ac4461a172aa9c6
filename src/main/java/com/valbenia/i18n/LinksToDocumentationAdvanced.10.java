package com.valbenia.i18n;

/**
 * <p>
 * Represents a set of documentation links.
 * </p>
 */
public final class LinksToDocumentationAdvanced {

  public static final class ENGINE {
    public static final LinkToDocumentation ADMIN_FRONTEND_APPLICATIONLOCKING                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_CSSSTYLES                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_DATASPACE                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_DIRECTORY                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_ERGOBEHAVIOR                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_EVENTBROKER                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_GLOBALPERMISSIONS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_GRAPHICAL                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_IECOMPATIBILITYMODE                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_LINEAGE                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_MENUITEMTYPES                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_OPTIONSDEFAULT                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_PERSPECTIVE                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_RENDERING                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SEARCHABLELISTPAGESIZE                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SECURITY                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SESSIONS                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_TECHNICALTABLE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_UI                                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_MODELS                                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation ADMIN_MODELS_PUB_ADMINISTRATE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_MODELS_PUB_MIGRATION                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATION                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONEMAIL                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONTEMPORAL                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTION                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONHISTORY                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONTOKEN                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWAITINGPROCESSINSTANCE       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKITEM                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKFLOW                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_INTERACTIONS                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_PRIORITIES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_PUBLICATION                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation AUDIT_TRAIL                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation AUDIT_TRAIL_UPDATESDETAIL                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3                                                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_CLUSTER                                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_DELIVERYPROFILE                                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_FEDERATION                                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_HUB                                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_MASTER                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_SLAVE                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_ADMIN_D3QUICKSTART                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SERVICESONMASTER                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SERVICESONSLAVE                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3OVERHTTP                                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_CONFIGURATION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_CONSOLE                                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SUPERVISION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_DELETESNAPSHOT                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_NETWORKSD3CONFIG                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_SLAVEMONITORING                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_TECHNICALD3CONFIG                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_TEMPORARY_FILES                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST                                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_BROADCAST_BROADCAST                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_BROADCAST_CONDITIONS                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_DATASERVICES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_INITIALIZATION_CONDITIONS               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
  }

}
