package com.valbenia.i18n;

// Documentation links of the user data model guide, with the helpers that decode their strings.
public final class LinksToDocumentationAdvanced
{

    public static final class USER_DATAMODEL
    {
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DELETION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DUPLICATE_MODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_VALIDATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_CONFIGURATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INCLUDEMODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INFORMATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_PERMISSIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_REPLICATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CREATE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_ADVANCED = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_CONSTRAINT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_SIMPLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCEDPROPERTIESFIELDS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMBOBOX_SELECTOR = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ACCESS_PROPS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMMON = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_DEFAULT_VIEW = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_NODE_CAT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_RENDERING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_TABLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_TRANSFORM_EXPORT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_UI_BEAN = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDASSOCIATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFIELD = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDGROUP = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDTABLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DEFINEPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DELETE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DUPLICATE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_INCLUDEDATAMODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_MOVE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REMOVEPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEDEFINE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEUSE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_ICONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_NAVIGATING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_NOTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_UI = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_CREATE_PUBLICATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_CREATE_PUBLICATION_CLOUD = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_PUB_MODES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_VERSIONING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_VERSIONING_ACTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        // A one-character string is masked with 0x27 on its own.
        private static char[] toCharBuffer(final String input) {
            final char[] result = input.toCharArray();
            if (result.length < 2) {
                result[0] ^= (char) 0x27;
            }
            return result;
        }

        // XORs the characters in place with a repeating five-value key and interns the result.
        private static String xorToString(final char[] chars) {
            for (int i = 0, len = chars.length; i < len; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = '4';
                        break;
                    case 1:
                        key = '!';
                        break;
                    case 2:
                        key = '@';
                        break;
                    case 3:
                        key = 'F';
                        break;
                    case 4:
                    default:
                        key = '\'';
                        break;
                }
                chars[i] ^= (char) key;
            }
            return new String(chars).intern();
        }

    }

}
