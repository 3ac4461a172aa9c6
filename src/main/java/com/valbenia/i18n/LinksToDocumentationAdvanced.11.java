package com.valbenia.i18n;

/**
 * References links to documentation.
 */
public final class LinksToDocumentationAdvanced
{
	public static final class DEPLOYMENT_EXAMPLES {

        public static final LinkToDocumentation ORACLECONFIGURATIONONWEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation SQLSERVERCONFIGURATIONONWEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation TOMCAT5 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation WEBLOGIC81 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation WEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation WEBSPHERE6_DATASOURCE_V4 = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x6a);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 72 : i % 5 == 1 ? 16 : i % 5 == 2 ? 73 : i % 5 == 3 ? 8 : 106)), i++)
            { pos = i; }

            return new String(dec).intern();
        }
    }
	public static final class DEV {

        public static final LinkToDocumentation NOTES = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x28);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 49 : i % 5 == 1 ? 105 : i % 5 == 2 ? 118 : i % 5 == 3 ? 99 : 40)), i++)
            { pos = i; }

            return new String(dec).intern();
        }
    }
	public static final class ENGINE {

        public static final LinkToDocumentation D3_BROADCAST_REGISTRATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation DIRECTORY = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation DIRECTORY_DIRECTORYDEFAULT = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation DIRECTORY_DIRECTORYSPECIFIC = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation DIRECTORY_MODEL = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation DIRECTORY_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHITECTURE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHITECTURE_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHIVE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ATTRIBUTES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_AUTOMATICINSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_BACKUP = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLEANDATASPACESHISTORY = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLEANOTHER = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLOSING_DATASPACES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_FAILOVER = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_INSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MANUALINSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_RDBMS = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_FILE_SYSTEM = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_REORGANIZATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PRIVILEGES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGEMAPPEDTABLES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_SINGLE_JVM = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_SQLACCESS = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_STATISTICS_UPDATE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_STATUS_INFO = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);


        public static final LinkToDocumentation SCHEDULER_CONFIGURATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONEXAMPLES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONFORMAT = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONSPECIAL = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_TASKCONFIGURATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);


        public static final LinkToDocumentation SCHEDULER_TASKDEFINITION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x1b);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 97 : i % 5 == 1 ? 116 : i % 5 == 2 ? 89 : i % 5 == 3 ? 43 : 27)), i++)
            { pos = i; }

            return new String(dec).intern();
        }
    }
}
