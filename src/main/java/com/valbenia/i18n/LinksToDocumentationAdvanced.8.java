package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced {

  /**
   * Links to installation documentation.
   */
  public static final class INSTALLATION {

    public static final LinkToDocumentation ADDONS_REGISTER_REGISTER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

    public static final LinkToDocumentation CONFIGURATION_WIZARD = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        null,
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_APPSBUILTIN = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_APPSCUSTOM = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DATASOURCE = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DATABASEDRIVERS = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DD_INTRO = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EAR_PACKAGING = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EBX_WEBAPP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EXAMPLES = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_D3 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_DATASERVICES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_FACTORY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_HUB_HUB_SHARED = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_HUB_HUB_SPECIFIC = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_MASTER_SLAVE_SHARED = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_MASTER_SLAVE_SPECIFIC = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SMTP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SMTP_LIBRARY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SSL = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_THIRDPARTY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

    public static final LinkToDocumentation PROPERTIES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation PROPERTIES_D3 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_DATASERVICES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_LOGS_LOGPROCEDURESTART = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_LOGS_LOGVALIDATIONSTART = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_TEMP_DIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_WORKFLOW_ACTIVATION = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXFILEAPPENDER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXLOG = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXPERSISTENCE = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_FAILOVER = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_HOTRELOADING = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_JMS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_LOCATION = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_MISC = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_MODULEREGISTRATION = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_OVERVIEW = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_ROOTDIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_RUNNINGMODE = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_SMTP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_SMTPAPPENDER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_STRONGENCODING = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_TUNING = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_URLS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_USERDIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_VARIABLES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

  }
}
