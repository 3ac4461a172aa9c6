package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced
{
    public static final class REFERENCES {

        // First step of the string decoding: single-character strings get an extra XOR.
        private static char[] maskChars(String s) {
            char[] chars = s.toCharArray();
            if (chars.length < 2)
                chars[0] ^= 0x7d;
            return chars;
        }

        // Second step of the string decoding: XOR with a repeating five-value key.
        private static String unmaskString(char[] chars) {
            for (int i = 0, n = chars.length; i < n; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 29;
                        break;
                    case 1:
                        chars[i] ^= 36;
                        break;
                    case 2:
                        chars[i] ^= 56;
                        break;
                    case 3:
                        chars[i] ^= 21;
                        break;
                    default:
                        chars[i] ^= 125;
                        break;
                }
            }
            return new String(chars).intern();
        }

		public final static LinkToDocumentation PERMISSIONS_RESTRICTIONPOLICY = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW_MAPPED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW_MAPPEDRESTRICTIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation RELATIONALMODE_BLOCKINGMODETABLEREF = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_COMPARE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_HOWTO = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_LIMITATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_LIMITATIONSDATAMODEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_RELATIONALMODEEXPLAINED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SEMANTICMODEEXPLAINED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLACCESS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLREAD = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLWRITE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_STRUCTURALCONSTRAINTS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_VALIDATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation REPLICATION_API = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_DATASERVICES = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_DISABLE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_HOWTO = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_LIMITATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_LIMITATIONSDATAMODEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_REFRESH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_REPLICATIONREFRESH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLACCESS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLACCESSRESTRICTIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLREAD = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_USERINTERFACE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
        public final static LinkToDocumentation REPLICATION_VALIDATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER_ACTIVATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER_GENERATE_JAVA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation UI_SERVICES_BRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_COMMONPROPERTIES = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_CONFIGURATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_CONFIRMATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_DATASPACE_CONFIRMATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INSTANCE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INSTANCESCHEMA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INTEGRATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INTEGRATIONOVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_SERVICEEXTENSIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_TYPE_WORKFLOW_PERSPECTIVE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_USECASEBRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_USECASEINSTANCE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation XML_SERVICES_EXPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES_IMPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES_INSERTUPDATEOPERATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation XPATH_REF_FORMULA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_LABEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_SYNTAXSPECIFICATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_TABLEREF = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
	}
}
