/*
 * Builds a fixed set of LinkToDocumentation constants when each class is initialized, grouped into
 * an outer class and several static nested holder classes. Every value starts as a string literal:
 * toKeyedChars copies it into a fresh char array, and the XOR pass in decodeChars restores its
 * text and interns it. The outer class and each holder carry their own private
 * toKeyedChars/decodeChars pair with a different key cycle, so a literal only decodes correctly
 * inside the class that declares it. The two outer constants are built when the outer class
 * initializes. Each holder's fields are assigned in its own static block, which the JVM runs on
 * the first read of one of that holder's fields, independently of the outer class. Each
 * constructor call in the file passes false as its third argument; the second is either null or a
 * second decoded string.
 */
package com.valbenia.i18n;

/**
 * Reading an outer constant does not initialize any nested holder, and reading a holder's field
 * does not rebuild the outer constants. Each class decodes only its own literals, so the cost is
 * paid per class on first use.
 */
public final class LinksToDocumentation {
    /**
     * Static field initializers run in textual order during outer-class initialization. Calling
     * toKeyedChars and decodeChars from here is legal even though they are declared further down,
     * because forward-reference rules restrict reads of static fields, not calls to static
     * methods. Only one decoded string is supplied; the second argument is null.
     */
    public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation(decodeChars(toKeyedChars("")),
            null,
            false);
    /**
     * Built right after DOCUMENTATION_INDEX. Each toKeyedChars call returns its own array and
     * decodeChars edits only that array, so the two constants cannot disturb each other whatever
     * order they are built in.
     */
    public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation(decodeChars(toKeyedChars("")), null,
            false);

    /**
     * Makes the working array for decodeChars. String.toCharArray always returns a new array, so
     * the in-place XOR in decodeChars never touches the literal. A one-char array also gets an
     * extra XOR here with 0x3e (62), the same value decodeChars uses as its fifth key. After
     * decodeChars applies its index-0 key of 90, a lone char is therefore masked by 62 ^ 90 = 100
     * overall, not by 90 alone.
     */
    private static char[] toKeyedChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            // Longer arrays skip this step and get only the five-key cycle. The same char at index
            // 0 therefore decodes to different text depending on whether its string is one char
            // long or longer, and a new literal must account for this case.
            chars[0] = (char) (chars[0] ^ 0x3e);
        }
        // The array is returned after being changed in place. decodeChars keeps working on this
        // same array, so the caller holds no separate copy of the pre-XOR chars.
        return chars;
    }

    // XORs each char in place with a five-value cycling key and interns the result.
    private static String decodeChars(char[] encodedCharArray) {
        // The length is read once, and each index is read and written exactly once, in ascending
        // order. Each output char depends only on its own input char and its index modulo 5, never
        // on its neighbours. Inserting or removing a char therefore shifts the keys used for
        // everything after it.
        int len = encodedCharArray.length;
        for (int i = 0; i < len; i++) {
            char charToDecode = encodedCharArray[i];
            int keychar;
            // The remainder picks one of five keys, and the cycle restarts every five chars
            // whatever the length. Indices 0, 5 and 10 use 90; index 7 gives 7 % 5 = 2 and uses
            // 45; index 9 gives 4, which falls to the default branch and uses 62. For an
            // eleven-char array, the keys run 90, 50, 45, 107, 62, 90, 50, 45, 107, 62, 90.
            switch (i % 5) {
                case 0:
                    keychar = 90;
                    break;
                case 1:
                    keychar = 50;
                    break;
                case 2:
                    keychar = 45;
                    break;
                case 3:
                    keychar = 107;
                    break;
                // i starts at 0 and only grows, so i % 5 is always 0 to 4. Cases 0 to 3 are listed
                // explicitly, which leaves remainder 4 as the only value reaching this branch.
                default:
                    keychar = 62;
                    break;
            }
            // The char is widened to int, XORed, and narrowed back by the cast. Every key here is
            // below 128, so only the low seven bits change and the cast loses nothing. Applying
            // the same key at the same index a second time restores the char, so this pass undoes
            // a matching XOR with the same cycle.
            encodedCharArray[i] = (char) (charToDecode ^ keychar);
        }
        // new String copies the finished array. intern() then returns the JVM string-pool instance
        // for that text, so two entries in this class that decode to equal text share one String
        // object and compare equal even with ==.
        return new String(encodedCharArray).intern();
    }

    /**
     * Holder with its own key cycle of 56, 15, 14, 124, 92 and a one-char pre-mask of 92. Its
     * static block runs on the first read of any of its fields and builds all of them at once. An
     * entry moved here from another holder keeps its literal but would be decoded with these keys
     * instead, so it needs a new literal.
     */
    public static final class GLOSSARY {
        /**
         * These fields are blank finals. The Java compiler requires each to be assigned exactly
         * once in the static block below, so removing an assignment, or adding a second one, is a
         * compile-time error rather than a null at run time.
         */
        public static final LinkToDocumentation SIMPLE_GLOSSARY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_CONDITION;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_CUSTOMTABLEVIEW;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATA;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATACONTEXT;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODEL;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODELS;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICES;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASET;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACES;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_FIELD;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_FKEY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_GROUP;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HIERARCHY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORIZATION;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTABLEVIEW;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTRANSACTIONVIEW;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYPROFILE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_INHERITANCE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_INTERFACE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_LINEAGE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_MERGE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_MISCELLANEOUS;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_NODE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_PKEY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_PROFILE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_RECORD;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_REFDATASPACE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_REPOSITORY;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_REUSABLETYPE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_ROLE;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_SCRIPTTASK;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_SNAPSHOT;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_SUBWORKFLOW;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATAMODEL;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATASET;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_USER;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_USERTASK;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_VALIDATION;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WAITTASK;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOW;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODEL;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODELS;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWPUB;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWS;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKITEM;
        public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKLIST;

        /**
         * Works like the outer version, with 92 as the one-char pre-mask, equal to this holder's
         * fifth key. Combined with the index-0 key of 56 in decodeChars, a lone char is masked by
         * 92 ^ 56 = 100 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                // Only one-char arrays take this branch; longer literals in this holder go
                // straight to the plain cycle.
                chars[0] = (char) (chars[0] ^ 92);
            }
            return chars;
        }

        /**
         * Same single in-place pass as the outer decoder, but with this holder's cycle. Because
         * the keys differ from the outer class's 90, 50, 45, 107, 62, the same literal yields
         * different text here than in the outer class.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Index 13 gives 13 % 5 = 3 and uses key 124; index 20 gives 0 and uses 56; index
                // 4 gives 4, which falls to the default branch and uses 92.
                switch (i % 5) {
                    case 0:
                        keychar = 56;
                        break;
                    case 1:
                        keychar = 15;
                        break;
                    case 2:
                        keychar = 14;
                        break;
                    case 3:
                        keychar = 124;
                        break;
                    default:
                        keychar = 92;
                        break;
                }
                // All five keys are below 128, so only the low seven bits of each char can change.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned through the same JVM-wide pool as the outer class. A string decoded here
            // with the same text as one decoded elsewhere is the identical object.
            return new String(encodedCharArray).intern();
        }

        static {
            // The first entry in the block and the only one here given a single decoded string
            // with null as the second argument. Every later assignment in this block passes two
            // decoded strings.
            SIMPLE_GLOSSARY = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            // Java evaluates constructor arguments left to right, so the first decodeChars call
            // finishes before the second begins. Each call owns its own array, so the order never
            // changes the results.
            SIMPLE_GLOSSARY_CONDITION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Entries in this block do not read one another, so reordering the assignments changes
            // no value. Each field still needs exactly one assignment.
            SIMPLE_GLOSSARY_CUSTOMTABLEVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATA = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATACONTEXT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATAMODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATAMODELS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATASERVICE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATASERVICES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATASET = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_DATASPACES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_FIELD = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_FKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_GROUP = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HIERARCHY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HISTORIZATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HISTORY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HISTORYTABLEVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HISTORYTRANSACTIONVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_HISTORYPROFILE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_INHERITANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_INTERFACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_LINEAGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_MERGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Same two-string shape as its neighbours. The two literals are decoded independently,
            // so identical literals for the two arguments would give identical, and interned,
            // identical strings.
            SIMPLE_GLOSSARY_MISCELLANEOUS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_NODE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_PKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_PROFILE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_RECORD = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_REFDATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_REPOSITORY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_REUSABLETYPE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_ROLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_SCRIPTTASK = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_SNAPSHOT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_SUBWORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_TABLEINDATAMODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_TABLEINDATASET = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_USER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_USERTASK = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_VALIDATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WAITTASK = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKFLOWMODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKFLOWMODELS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKFLOWPUB = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKFLOWS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            SIMPLE_GLOSSARY_WORKITEM = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Last assignment in the block. If any decode or constructor call in this block
            // throws, the JVM marks the holder's initialization as failed with
            // ExceptionInInitializerError, and later reads of its fields fail with
            // NoClassDefFoundError instead of retrying.
            SIMPLE_GLOSSARY_WORKLIST = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a single field and a key cycle of 119, 32, 1, 4, 85. The keys 1 and 4 each flip
     * just one bit, so chars at indices 2, 7, 12 and so on, and at 3, 8, 13 and so on, change only
     * slightly.
     */
    public static final class ENGINE {
        /**
         * Blank final, assigned once in the static block below. Its first read triggers this
         * holder's initialization.
         */
        public static final LinkToDocumentation ADMIN_MODELS;

        /**
         * One-char pre-mask of 0x55 (85), equal to this holder's fifth key. Followed by the
         * index-0 key of 119, a lone char is masked by 85 ^ 119 = 34 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 0x55);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. A char at index 6 gives 6 % 5 = 1 and is
         * XORed with 32.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Index 2 selects key 1 and index 3 selects key 4. Index 4, and every fifth index
                // after it, falls to the default branch and uses 0x55.
                switch (i % 5) {
                    case 0:
                        keychar = 119;
                        break;
                    case 1:
                        keychar = 32;
                        break;
                    case 2:
                        keychar = 1;
                        break;
                    case 3:
                        keychar = 4;
                        break;
                    default:
                        keychar = 0x55;
                        break;
                }
                // All keys here are below 128, so the cast back to char keeps the high bits of
                // each char unchanged.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // The returned instance is the pooled copy, so repeated decodes of equal text in any
            // class return the same object.
            return new String(encodedCharArray).intern();
        }

        static {
            // The holder's only entry: one decoded string and null as the second argument.
            ADMIN_MODELS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
        }
    }

    /**
     * Holder with a key cycle of 32, 46, 72, 70, 66 and a one-char pre-mask of 66. Its entries
     * come in name groups. Each group opens with a single-string entry that passes null, followed
     * by two-string entries for the names that extend it.
     */
    public static final class REFERENCES {
        /**
         * All of this holder's fields are blank finals assigned once in the static block; the
         * assignments there follow the order declared here.
         */
        public static final LinkToDocumentation CRITERIA_EDITOR;
        public static final LinkToDocumentation CRITERIA_EDITOR_ATOMIC;
        public static final LinkToDocumentation CRITERIA_EDITOR_CONDITIONAL;
        public static final LinkToDocumentation CRITERIA_EDITOR_EXPRESSION;
        public static final LinkToDocumentation CSV_SERVICES;
        public static final LinkToDocumentation CSV_SERVICES_EXPORT;
        public static final LinkToDocumentation CSV_SERVICES_IMPORT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_ASSOCIATIONFIELD;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_BLOCKINGCONSTRAINTSDISABLED;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH_DATASETS;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_BYDELTAINSERT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_CLOSEDATASPACESNAPSHOT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_COMMON;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHBRANCH;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHINSTANCE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHVERSION;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_CONTENTPOLICY;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_COUNT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_DATA;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_DATAMODEL;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_DELETE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_DOCUMENTATION;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_ENDWORKFLOW;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCHANGES;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCREDENTIALREQUEST;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_HIDDENINDATASERVICES;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERTRESPONSE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_DATASETS;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_GETCHANGES;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKDATASPACE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKING;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEDATASPACE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEREQUEST;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_MULTIREQUEST;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_PREDICATE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_REPOSITORY;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_RESUMEWORKFLOW;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_SELECT;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_STARTWORKFLOW;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_UNLOCKDATASPACE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_UPDATE;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_VERSION;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWID;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWPUBLICATION;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_WF_PARAMETERS;
        public static final LinkToDocumentation DATASERVICES_EXECUTION_WORKFLOW;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION_AUTHENTICATION;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION_EXCEPTIONS;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION_OVERRIDINGSECURITY;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION_SECURITY;
        public static final LinkToDocumentation DATASERVICES_INTRODUCTION_TRACKING;
        public static final LinkToDocumentation DATASERVICES_WSDL;
        public static final LinkToDocumentation DATASERVICES_WSDL_HTTPCONNECTORTECHINFOS;
        public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_EXAMPLE;
        public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_PARAMETERS;
        public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMUI;
        public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMWSDLCONNECTOR;
        public static final LinkToDocumentation DATASERVICES_WSDL_ISCONTENTINATTACHMENTPARAMETER;
        public static final LinkToDocumentation DATASERVICES_WSDL_OPERATIONSPARAMETER;
        public static final LinkToDocumentation DATASERVICES_WSDL_TABLEPATHSPARAMETER;
        public static final LinkToDocumentation DATASERVICES_WSDL_TYPES;
        public static final LinkToDocumentation DATASERVICES_WSDL_WSDL;
        public static final LinkToDocumentation INHERITANCE;
        public static final LinkToDocumentation INHERITANCE_DATASETINHERITANCE;
        public static final LinkToDocumentation INHERITANCE_DATASETINHERITANCEOVERVIEW;
        public static final LinkToDocumentation INHERITANCE_DATASETINHERITANCERECORDS;
        public static final LinkToDocumentation INHERITANCE_DATASETINHERITANCETABLEPROPERTIES;
        public static final LinkToDocumentation INHERITANCE_DATASETINHERITANCEVALUES;
        public static final LinkToDocumentation INHERITANCE_INA;
        public static final LinkToDocumentation INHERITANCE_OPTIMIZE;
        public static final LinkToDocumentation MANAGER_COMPONENT_REF;
        public static final LinkToDocumentation MANAGER_COMPONENT_REF_REDIRECT;
        public static final LinkToDocumentation MANAGER_COMPONENT_REF_SPECIFICATION;
        public static final LinkToDocumentation MANAGER_COMPONENT_REF_VIEWPUBLICATION;
        public static final LinkToDocumentation PERMISSIONS;
        public static final LinkToDocumentation PERMISSIONS_DATASPACEPERMISSIONS;
        public static final LinkToDocumentation PERMISSIONS_INSTANCEPERMISSIONS;
        public static final LinkToDocumentation PERMISSIONS_MANAGERDEFINITION;
        public static final LinkToDocumentation PERMISSIONS_PRINCIPLES;
        public static final LinkToDocumentation PERMISSIONS_PRIVILEGESONDATASET;
        public static final LinkToDocumentation PERMISSIONS_PRIVILEGESONDATASPACE;
        public static final LinkToDocumentation PERMISSIONS_PROFILES;
        public static final LinkToDocumentation PERMISSIONS_RESOLUTION;
        public static final LinkToDocumentation PERMISSIONS_RESTRICTIONPOLICY;
        public static final LinkToDocumentation XML_SERVICES;
        public static final LinkToDocumentation XML_SERVICES_EXPORT;
        public static final LinkToDocumentation XML_SERVICES_IMPORT;
        public static final LinkToDocumentation XML_SERVICES_INSERTUPDATEOPERATION;
        public static final LinkToDocumentation XPATH_REF;
        public static final LinkToDocumentation XPATH_REF_FORMULA;
        public static final LinkToDocumentation XPATH_REF_LABEL;
        public static final LinkToDocumentation XPATH_REF_SYNTAXSPECIFICATIONS;
        public static final LinkToDocumentation XPATH_REF_TABLEREF;

        /**
         * The pre-mask 66 equals this holder's fifth key. With the index-0 key of 32, a lone char
         * is masked by 66 ^ 32 = 98 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 66);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 8 gives 8 % 5 = 3 and uses 70;
         * index 15 gives 0 and uses 32.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 32, 46, 72, 70, and remainder 4 falls to the default
                // branch and uses 66.
                switch (i % 5) {
                    case 0:
                        keychar = 32;
                        break;
                    case 1:
                        keychar = 46;
                        break;
                    case 2:
                        keychar = 72;
                        break;
                    case 3:
                        keychar = 70;
                        break;
                    default:
                        keychar = 66;
                        break;
                }
                // All keys are below 128, so only the low seven bits change. Repeating the pass on
                // its output with the same indices gives back the input.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interning lets equal decoded strings across all holders share one pooled instance.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the CRITERIA_EDITOR group with one decoded string and null; the three
            // following entries pass two decoded strings.
            CRITERIA_EDITOR = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            CRITERIA_EDITOR_ATOMIC = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            CRITERIA_EDITOR_CONDITIONAL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            CRITERIA_EDITOR_EXPRESSION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the CSV_SERVICES group with null as the second argument; its export and import
            // entries follow with two strings each.
            CSV_SERVICES = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            CSV_SERVICES_EXPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            CSV_SERVICES_IMPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the largest group with null as the second argument. Every
            // DATASERVICES_EXECUTION_ entry after it passes two decoded strings.
            DATASERVICES_EXECUTION = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            DATASERVICES_EXECUTION_ASSOCIATIONFIELD = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Written like its neighbours; the long name only changes line wrapping, not the
            // arguments.
            DATASERVICES_EXECUTION_BLOCKINGCONSTRAINTSDISABLED = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_BRANCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_BRANCH_DATASETS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_BYDELTAINSERT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_CLOSEDATASPACESNAPSHOT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_COMMON = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_COMPAREWITHBRANCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_COMPAREWITHINSTANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_COMPAREWITHVERSION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_CONTENTPOLICY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_COUNT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_DATA = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_DATAMODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_DELETE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_DOCUMENTATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_ENDWORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_GETCHANGES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_GETCREDENTIALREQUEST = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_HIDDENINDATASERVICES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_INSERT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_INSERTRESPONSE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_INSTANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_INSTANCE_DATASETS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_INSTANCE_GETCHANGES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_LOCKDATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_LOCKING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_MERGEDATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_MERGEREQUEST = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_MULTIREQUEST = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_PREDICATE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_REPOSITORY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_RESUMEWORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_SELECT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_STARTWORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_UNLOCKDATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_UPDATE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_VERSION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_VIEWID = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_VIEWPUBLICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_WF_PARAMETERS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_EXECUTION_WORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the DATASERVICES_INTRODUCTION group with null; the five entries after it pass
            // two strings.
            DATASERVICES_INTRODUCTION = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            DATASERVICES_INTRODUCTION_AUTHENTICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_INTRODUCTION_EXCEPTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_INTRODUCTION_OVERRIDINGSECURITY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_INTRODUCTION_SECURITY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_INTRODUCTION_TRACKING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the DATASERVICES_WSDL group with null; the entries after it through
            // DATASERVICES_WSDL_WSDL pass two strings.
            DATASERVICES_WSDL = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            DATASERVICES_WSDL_HTTPCONNECTORTECHINFOS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_WSDLCONNECTOR_EXAMPLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_WSDLCONNECTOR_PARAMETERS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_BUILDFROMUI = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_BUILDFROMWSDLCONNECTOR = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_ISCONTENTINATTACHMENTPARAMETER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_OPERATIONSPARAMETER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_TABLEPATHSPARAMETER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_TYPES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            DATASERVICES_WSDL_WSDL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the INHERITANCE group with null as the second argument.
            INHERITANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            INHERITANCE_DATASETINHERITANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_DATASETINHERITANCEOVERVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_DATASETINHERITANCERECORDS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_DATASETINHERITANCETABLEPROPERTIES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_DATASETINHERITANCEVALUES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_INA = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            INHERITANCE_OPTIMIZE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the MANAGER_COMPONENT_REF group with null; three two-string entries follow.
            MANAGER_COMPONENT_REF = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            MANAGER_COMPONENT_REF_REDIRECT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            MANAGER_COMPONENT_REF_SPECIFICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            MANAGER_COMPONENT_REF_VIEWPUBLICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the PERMISSIONS group with null; its nine sub-entries follow with two strings
            // each.
            PERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            PERMISSIONS_DATASPACEPERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_INSTANCEPERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_MANAGERDEFINITION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_PRINCIPLES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_PRIVILEGESONDATASET = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_PRIVILEGESONDATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_PROFILES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_RESOLUTION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            PERMISSIONS_RESTRICTIONPOLICY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the XML_SERVICES group with null as the second argument.
            XML_SERVICES = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            XML_SERVICES_EXPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            XML_SERVICES_IMPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            XML_SERVICES_INSERTUPDATEOPERATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the XPATH_REF group, the last in this block, with null as the second argument.
            XPATH_REF = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            XPATH_REF_FORMULA = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            XPATH_REF_LABEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            XPATH_REF_SYNTAXSPECIFICATIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Last assignment in this holder. Once the block completes, every field here is set
            // and never changes again.
            XPATH_REF_TABLEREF = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 2, 16, 2, 39, 65 and a one-char pre-mask of 65. Indices 0 and 2
     * share key 2, so a char at index 5 and one at index 7 are XORed with the same value.
     */
    public static final class USER_DATA {
        /**
         * Blank finals, each assigned once in this holder's static block.
         */
        public static final LinkToDocumentation USERDATA_ACTIONS;
        public static final LinkToDocumentation USERDATA_ACTIONS_DEACTIVATE;
        public static final LinkToDocumentation USERDATA_ACTIONS_PERMISSIONS;
        public static final LinkToDocumentation USERDATA_ACTIONS_VALIDATION;
        public static final LinkToDocumentation USERDATA_CREATE;
        public static final LinkToDocumentation USERDATA_CREATE_INHERITINGCHILDDATASET;
        public static final LinkToDocumentation USERDATA_EDITING;
        public static final LinkToDocumentation USERDATA_EDITING_EDITRECORD;
        public static final LinkToDocumentation USERDATA_INHERITANCE;
        public static final LinkToDocumentation USERDATA_INHERITANCE_TREE;
        public static final LinkToDocumentation USERDATA_INHERITANCE_VALUE;
        public static final LinkToDocumentation USERDATA_INTRO;
        public static final LinkToDocumentation USERDATA_INTRO_OVERVIEW;
        public static final LinkToDocumentation USERDATA_INTRO_UI;
        public static final LinkToDocumentation USERDATA_VIEWING;
        public static final LinkToDocumentation USERDATA_VIEWING_CONFIGURATION;
        public static final LinkToDocumentation USERDATA_VIEWING_CUSTOM;
        public static final LinkToDocumentation USERDATA_VIEWING_DESCRIPTION;
        public static final LinkToDocumentation USERDATA_VIEWING_DIMENSION;
        public static final LinkToDocumentation USERDATA_VIEWING_HIERARCHIES;
        public static final LinkToDocumentation USERDATA_VIEWING_MANAGE_VIEWS;
        public static final LinkToDocumentation USERDATA_VIEWING_PREFERRED_VIEWS;
        public static final LinkToDocumentation USERDATA_VIEWING_PUBLICATION;
        public static final LinkToDocumentation USERDATA_VIEWING_SEARCHFILTERS;
        public static final LinkToDocumentation USERDATA_VIEWING_SEVERITYSEARCH;
        public static final LinkToDocumentation USERDATA_VIEWING_SIMPLE;
        public static final LinkToDocumentation USERDATA_VIEWING_SORT;
        public static final LinkToDocumentation USERDATA_VIEWING_SPECIFICSEARCH;
        public static final LinkToDocumentation USERDATA_VIEWING_TEXTSEARCH;
        public static final LinkToDocumentation USERDATA_VIEWING_VIEWS_MANAGEMENT;

        /**
         * The pre-mask 65 equals this holder's fifth key. With the index-0 key of 2, a lone char
         * is masked by 65 ^ 2 = 67 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 65);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 11 gives 11 % 5 = 1 and uses 16;
         * index 13 gives 3 and uses 39.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Cases 0 and 2 both assign 2. Only the remainder decides the key, so merging
                // those cases would leave the output unchanged.
                switch (i % 5) {
                    case 0:
                        keychar = 2;
                        break;
                    case 1:
                        keychar = 16;
                        break;
                    case 2:
                        keychar = 2;
                        break;
                    case 3:
                        keychar = 39;
                        break;
                    default:
                        keychar = 65;
                        break;
                }
                // Keys stay below 128, so only the low seven bits can change.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned like the other decoders, so equal decoded text is shared across holders.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the USERDATA_ACTIONS group with null as the second argument; three two-string
            // entries follow.
            USERDATA_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_ACTIONS_DEACTIVATE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_ACTIONS_PERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_ACTIONS_VALIDATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // USERDATA_CREATE and the EDITING, INHERITANCE, INTRO and VIEWING entries further down
            // are the group openers here, each with null as the second argument.
            USERDATA_CREATE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_CREATE_INHERITINGCHILDDATASET = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_EDITING = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_EDITING_EDITRECORD = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_INHERITANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_INHERITANCE_TREE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_INHERITANCE_VALUE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_INTRO_OVERVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_INTRO_UI = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the VIEWING group, the longest in this holder. Each USERDATA_VIEWING_ entry
            // after it passes two decoded strings.
            USERDATA_VIEWING = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATA_VIEWING_CONFIGURATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_CUSTOM = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_DESCRIPTION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_DIMENSION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_HIERARCHIES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_MANAGE_VIEWS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_PREFERRED_VIEWS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_PUBLICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_SEARCHFILTERS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_SEVERITYSEARCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_SIMPLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_SORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_SPECIFICSEARCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATA_VIEWING_TEXTSEARCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Last assignment; the holder counts as initialized only after this statement
            // completes.
            USERDATA_VIEWING_VIEWS_MANAGEMENT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 87, 13, 23, 87, 100 and a one-char pre-mask of 100. Indices 0 and
     * 3 share key 87, so positions 5 and 8 are XORed with the same value.
     */
    public static final class USER_DATAMODEL {
        /**
         * Blank finals, each assigned once in the static block; a missing assignment would not
         * compile.
         */
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS;
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DELETION;
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DUPLICATE_MODEL;
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_VALIDATION;
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING;
        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_CONFIGURATION;
        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INCLUDEMODEL;
        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INFORMATION;
        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_PERMISSIONS;
        public static final LinkToDocumentation USERDATAMODEL_CREATE;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_ADVANCED;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_SIMPLE;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCEDPROPERTIESFIELDS;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMMON;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_RENDERING;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_TABLE;
        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDASSOCIATION;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFIELD;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFKEY;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDGROUP;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDPKEY;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDTABLE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DEFINEPKEY;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DELETE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DUPLICATE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_INCLUDEDATAMODEL;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_MOVE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REMOVEPKEY;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEDEFINE;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES;
        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEUSE;
        public static final LinkToDocumentation USERDATAMODEL_INTRO;
        public static final LinkToDocumentation USERDATAMODEL_INTRO_ICONS;
        public static final LinkToDocumentation USERDATAMODEL_INTRO_NAVIGATING;
        public static final LinkToDocumentation USERDATAMODEL_INTRO_NOTIONS;
        public static final LinkToDocumentation USERDATAMODEL_INTRO_UI;
        public static final LinkToDocumentation USERDATAMODEL_PUBLISH;
        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_PUB_MODES;
        public static final LinkToDocumentation USERDATAMODEL_VERSIONING;
        public static final LinkToDocumentation USERDATAMODEL_VERSIONING_ACTIONS;

        /**
         * The pre-mask 100 equals this holder's fifth key. With the index-0 key of 87, a lone char
         * is masked by 100 ^ 87 = 51 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 100);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 9 gives 9 % 5 = 4 and uses 100;
         * index 12 gives 2 and uses 23.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Cases 0 and 3 both assign 87, and remainder 4 falls to the default branch and
                // uses 100.
                switch (i % 5) {
                    case 0:
                        keychar = 87;
                        break;
                    case 1:
                        keychar = 13;
                        break;
                    case 2:
                        keychar = 23;
                        break;
                    case 3:
                        keychar = 87;
                        break;
                    default:
                        keychar = 100;
                        break;
                }
                // All keys are below 128, so the narrowing cast keeps the high bits of each char
                // unchanged.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned, so equal decoded text here and in other holders is the same String
            // instance.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the USERDATAMODEL_ACTIONS group with null; four two-string entries follow.
            USERDATAMODEL_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_ACTIONS_DELETION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ACTIONS_DUPLICATE_MODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ACTIONS_VALIDATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_CONFIGURING = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_CONFIGURING_CONFIGURATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_CONFIGURING_INCLUDEMODEL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_CONFIGURING_INFORMATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_CONFIGURING_PERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // USERDATAMODEL_CREATE passes null and has no two-string entries after it; the next
            // line opens the ELEMENTCONTROLS group.
            USERDATAMODEL_CREATE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_ELEMENTCONTROLS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_ELEMENTCONTROLS_ADVANCED = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTCONTROLS_SIMPLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the ELEMENTPROPERTIES group with null; its six sub-entries follow.
            USERDATAMODEL_ELEMENTPROPERTIES = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            // The arguments are wrapped onto the next line only because of the name's length; the
            // shape matches its neighbours.
            USERDATAMODEL_ELEMENTPROPERTIES_ADVANCEDPROPERTIESFIELDS = new LinkToDocumentation(
                    decodeChars(toKeyedChars("")), decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_COMMON = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_RENDERING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_TABLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the IMPLEMENTDATASTRUCTURE group with null; the two-string entries after it
            // run through REUSABLEUSE.
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDASSOCIATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFIELD = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDGROUP = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDPKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDTABLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DEFINEPKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DELETE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DUPLICATE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_INCLUDEDATAMODEL = new LinkToDocumentation(
                    decodeChars(toKeyedChars("")), decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_MOVE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REMOVEPKEY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEDEFINE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEUSE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // The INTRO, PUBLISH and VERSIONING openers that follow each pass null before their
            // own sub-entries.
            USERDATAMODEL_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_INTRO_ICONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_INTRO_NAVIGATING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_INTRO_NOTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_INTRO_UI = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_PUBLISH = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAMODEL_PUBLISH_PUB_MODES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAMODEL_VERSIONING = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            // Last assignment in this holder's static block.
            USERDATAMODEL_VERSIONING_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 44, 37, 108, 68, 33 and a one-char pre-mask of 33, written as
     * 0x21 in its decoder.
     */
    public static final class USER_DATASERVICE {
        /**
         * Blank finals assigned once in the static block below.
         */
        public static final LinkToDocumentation USERDATASERVICE_ACTIONS;
        public static final LinkToDocumentation USERDATASERVICE_ACTIONS_DATA;
        public static final LinkToDocumentation USERDATASERVICE_ACTIONS_DATASPACE;
        public static final LinkToDocumentation USERDATASERVICE_ACTIONS_LINEAGE;
        public static final LinkToDocumentation USERDATASERVICE_ACTIONS_WORKFLOW;
        public static final LinkToDocumentation USERDATASERVICE_INTRO;
        public static final LinkToDocumentation USERDATASERVICE_INTRO_LINEAGE;

        /**
         * The pre-mask 33 equals the decoder's fifth key 0x21. With the index-0 key of 44, a lone
         * char is masked by 33 ^ 44 = 13 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 33);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 7 gives 7 % 5 = 2 and uses 108;
         * index 10 gives 0 and uses 44.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 44, 37, 108, 68, and remainder 4 falls to the default
                // branch and uses 0x21.
                switch (i % 5) {
                    case 0:
                        keychar = 44;
                        break;
                    case 1:
                        keychar = 37;
                        break;
                    case 2:
                        keychar = 108;
                        break;
                    case 3:
                        keychar = 68;
                        break;
                    default:
                        keychar = 0x21;
                        break;
                }
                // Keys are below 128, so only the low seven bits are changed.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned through the shared JVM pool.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the ACTIONS group with null; four two-string entries follow.
            USERDATASERVICE_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASERVICE_ACTIONS_DATA = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASERVICE_ACTIONS_DATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASERVICE_ACTIONS_LINEAGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASERVICE_ACTIONS_WORKFLOW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the INTRO group with null; one two-string entry follows and ends the block.
            USERDATASERVICE_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASERVICE_INTRO_LINEAGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 100, 108, 110, 73, 90 and a one-char pre-mask of 90, written as
     * 0x5A in its decoder.
     */
    public static final class USER_DATASPACE {
        /**
         * Blank finals, each assigned once in the static block.
         */
        public static final LinkToDocumentation USERDATASPACE_ACTIONS;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_CHILDSORTPOLICY;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_CLOSING;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_COMPARE_DATASPACE;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_EXPORT;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_IMPORT;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_INFORMATION;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGE;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGEPOLICY;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGEPOLICYPROPERTY;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_PERMISSIONS;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_SETMERGEPOLICY;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_STARTMERGE;
        public static final LinkToDocumentation USERDATASPACE_ACTIONS_VALIDATE;
        public static final LinkToDocumentation USERDATASPACE_CREATE;
        public static final LinkToDocumentation USERDATASPACE_CREATE_CREATION;
        public static final LinkToDocumentation USERDATASPACE_CREATE_RELATIONAL;
        public static final LinkToDocumentation USERDATASPACE_INTRO;
        public static final LinkToDocumentation USERDATASPACE_INTRO_NAVIGATION;
        public static final LinkToDocumentation USERDATASPACE_INTRO_OVERVIEW;
        public static final LinkToDocumentation USERDATASPACE_SNAPSHOT;
        public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_CLOSING;
        public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_CREATION;
        public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_INFORMATION;

        /**
         * The pre-mask 90 equals the decoder's fifth key 0x5A. With the index-0 key of 100, a lone
         * char is masked by 90 ^ 100 = 62 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 90);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 6 gives 6 % 5 = 1 and uses 108;
         * index 8 gives 3 and uses 73.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 100, 108, 110, 73, and remainder 4 falls to the default
                // branch and uses 0x5A.
                switch (i % 5) {
                    case 0:
                        keychar = 100;
                        break;
                    case 1:
                        keychar = 108;
                        break;
                    case 2:
                        keychar = 110;
                        break;
                    case 3:
                        keychar = 73;
                        break;
                    default:
                        keychar = 0x5A;
                        break;
                }
                // All keys are below 128, so the cast back to char loses no bits.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned, so equal decoded text shares one instance across holders.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the ACTIONS group with null; thirteen two-string entries follow.
            USERDATASPACE_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASPACE_ACTIONS_CHILDSORTPOLICY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_CLOSING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_COMPARE_DATASPACE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_EXPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_IMPORT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_INFORMATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_MERGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_MERGEPOLICY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_MERGEPOLICYPROPERTY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_PERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_SETMERGEPOLICY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_STARTMERGE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_ACTIONS_VALIDATE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // The CREATE, INTRO and SNAPSHOT openers in this block each pass null before their
            // two-string sub-entries.
            USERDATASPACE_CREATE = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASPACE_CREATE_CREATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_CREATE_RELATIONAL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASPACE_INTRO_NAVIGATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_INTRO_OVERVIEW = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_SNAPSHOT = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATASPACE_SNAPSHOT_CLOSING = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATASPACE_SNAPSHOT_CREATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Last assignment in this holder.
            USERDATASPACE_SNAPSHOT_INFORMATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 61, 11, 127, 57, 41 and a one-char pre-mask of 41. Key 127 at
     * remainder 2 flips all seven low bits of the char at that position.
     */
    public static final class USER_DATAWORKFLOW {
        /**
         * Blank finals assigned once in the static block below.
         */
        public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN;
        public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS;
        public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS;
        public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_DISABLE;
        public static final LinkToDocumentation USERDATAWORKFLOW_INTRO;
        public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING;
        public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION;
        public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING_WORKITEM;
        public static final LinkToDocumentation USERDATAWORKFLOW_UI;
        public static final LinkToDocumentation USERDATAWORKFLOW_UI_ACCESS;
        public static final LinkToDocumentation USERDATAWORKFLOW_UI_GRAPHICAL;
        public static final LinkToDocumentation USERDATAWORKFLOW_WORKITEMS;
        public static final LinkToDocumentation USERDATAWORKFLOW_WORKITEMS_WORKITEM_PRIORITIES;

        /**
         * The pre-mask 41 equals this holder's fifth key. With the index-0 key of 61, a lone char
         * is masked by 41 ^ 61 = 20 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 41);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 12 gives 12 % 5 = 2 and uses 127;
         * index 14 gives 4 and uses 41.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 61, 11, 127, 57, and remainder 4 falls to the default
                // branch and uses 41.
                switch (i % 5) {
                    case 0:
                        keychar = 61;
                        break;
                    case 1:
                        keychar = 11;
                        break;
                    case 2:
                        keychar = 127;
                        break;
                    case 3:
                        keychar = 57;
                        break;
                    default:
                        keychar = 41;
                        break;
                }
                // Even 127, the largest key here, stays below 128, so the high bits of each char
                // are untouched.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned through the shared pool.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the ADMIN group with null; three two-string entries follow.
            USERDATAWORKFLOW_ADMIN = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAWORKFLOW_ADMIN_DISABLE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // USERDATAWORKFLOW_INTRO passes null and has no sub-entries; the LAUNCHINGMONITORING
            // opener on the next line also passes null.
            USERDATAWORKFLOW_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAWORKFLOW_LAUNCHINGMONITORING = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAWORKFLOW_LAUNCHINGMONITORING_WORKITEM = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // The UI and WORKITEMS openers each pass null before their own two-string entries.
            USERDATAWORKFLOW_UI = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERDATAWORKFLOW_UI_ACCESS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAWORKFLOW_UI_GRAPHICAL = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERDATAWORKFLOW_WORKITEMS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            // Last assignment in this holder's static block.
            USERDATAWORKFLOW_WORKITEMS_WORKITEM_PRIORITIES = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 115, 104, 19, 125, 96 and a one-char pre-mask of 96.
     */
    public static final class USER_WORKFLOWMODEL {
        /**
         * Blank finals, each assigned once in the static block.
         */
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_CONFIGURATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_INFORMATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_PERMISSIONS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_QUICKLAUNCH;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_SYNCHRONOUSLAUNCH;
        public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_WORKFLOW_HISTORY;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_COMMENTSREQUIRED;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_CREATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_CUSTOMIZEDLABELS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_DATACONTEXT;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_DEADLINE;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLECONFIRMATIONREQUEST;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLEREJECT;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_NOTIFICATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_PROGRESSSTRATEGY;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_REJECTTOLERANCE;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_REMINDER;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_CONDITION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_SCRIPT;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_USER;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_SUBWORKFLOWS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_TERMINATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WAITTASKS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_CONDITION_LIBRARY;
        public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_SCRIPTTASK_LIBRARY;
        public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO;
        public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_INTRODUCTION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_LIMITATIONS;
        public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_NOTIFICATION;
        public static final LinkToDocumentation USERWORKFLOWMODEL_PUBLISH;
        public static final LinkToDocumentation USERWORKFLOWMODEL_PUBLISH_PUBLICATIONSTEP;

        /**
         * The pre-mask 96 equals this holder's fifth key. With the index-0 key of 115, a lone char
         * is masked by 96 ^ 115 = 19 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 96);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 8 gives 8 % 5 = 3 and uses 125;
         * index 10 gives 0 and uses 115.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 115, 104, 19, 125, and remainder 4 falls to the default
                // branch and uses 96.
                switch (i % 5) {
                    case 0:
                        keychar = 115;
                        break;
                    case 1:
                        keychar = 104;
                        break;
                    case 2:
                        keychar = 19;
                        break;
                    case 3:
                        keychar = 125;
                        break;
                    default:
                        keychar = 96;
                        break;
                }
                // Keys are below 128, so only the low seven bits change.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned, so equal text decoded in any class is the same object.
            return new String(encodedCharArray).intern();
        }

        static {
            // Opens the ACTIONS group with null; six two-string entries follow.
            USERWORKFLOWMODEL_ACTIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERWORKFLOWMODEL_ACTIONS_CONFIGURATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_ACTIONS_INFORMATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_ACTIONS_PERMISSIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_ACTIONS_QUICKLAUNCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_ACTIONS_SYNCHRONOUSLAUNCH = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_ACTIONS_WORKFLOW_HISTORY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // Opens the CREATEIMPLEMENT group with null; the two-string entries after it run
            // through WORKFLOW_SCRIPTTASK_LIBRARY.
            USERWORKFLOWMODEL_CREATEIMPLEMENT = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_COMMENTSREQUIRED = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_CREATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_CUSTOMIZEDLABELS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_DATACONTEXT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_DEADLINE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLECONFIRMATIONREQUEST = new LinkToDocumentation(
                    decodeChars(toKeyedChars("")), decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLEREJECT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_NOTIFICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_PROGRESSSTRATEGY = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_REJECTTOLERANCE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_REMINDER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_CONDITION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_SCRIPT = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_USER = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_SUBWORKFLOWS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_TERMINATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_WAITTASKS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_CONDITION_LIBRARY = new LinkToDocumentation(
                    decodeChars(toKeyedChars("")), decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_SCRIPTTASK_LIBRARY = new LinkToDocumentation(
                    decodeChars(toKeyedChars("")), decodeChars(toKeyedChars("")), false);
            // The INTRO and PUBLISH openers each pass null before their two-string sub-entries.
            USERWORKFLOWMODEL_INTRO = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            USERWORKFLOWMODEL_INTRO_INTRODUCTION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_INTRO_LIMITATIONS = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_INTRO_NOTIFICATION = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            USERWORKFLOWMODEL_PUBLISH = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            // Last assignment in this holder.
            USERWORKFLOWMODEL_PUBLISH_PUBLICATIONSTEP = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
        }
    }

    /**
     * Holder with a key cycle of 11, 67, 13, 63, 37 and a one-char pre-mask of 37; it has the
     * fewest entries of the multi-entry holders.
     */
    public static final class USER_INTRODUCTION {
        /**
         * Blank finals assigned once in the static block below.
         */
        public static final LinkToDocumentation GUI;
        public static final LinkToDocumentation GUI_ADVANCED_PERSPECTIVE;
        public static final LinkToDocumentation GUI_PERSPECTIVE;
        public static final LinkToDocumentation HOWITWORKS;

        /**
         * The pre-mask 37 equals this holder's fifth key. With the index-0 key of 11, a lone char
         * is masked by 37 ^ 11 = 46 overall.
         */
        private static char[] toKeyedChars(String encodedString) {
            char[] chars = encodedString.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char) (chars[0] ^ 37);
            }
            return chars;
        }

        /**
         * Single in-place pass with this holder's cycle. Index 6 gives 6 % 5 = 1 and uses 67;
         * index 9 gives 4 and uses 37.
         */
        private static String decodeChars(char[] encodedCharArray) {
            int len = encodedCharArray.length;
            for (int i = 0; i < len; i++) {
                char charToDecode = encodedCharArray[i];
                int keychar;
                // Remainders 0 to 3 map to 11, 67, 13, 63, and remainder 4 falls to the default
                // branch and uses 37.
                switch (i % 5) {
                    case 0:
                        keychar = 11;
                        break;
                    case 1:
                        keychar = 67;
                        break;
                    case 2:
                        keychar = 13;
                        break;
                    case 3:
                        keychar = 63;
                        break;
                    default:
                        keychar = 37;
                        break;
                }
                // All keys are below 128, so the narrowing cast keeps each char's high bits.
                encodedCharArray[i] = (char) (charToDecode ^ keychar);
            }
            // Interned through the same pool as every other decoder in the file.
            return new String(encodedCharArray).intern();
        }

        static {
            // GUI passes null and opens its group; the two GUI_ entries after it pass two decoded
            // strings.
            GUI = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
            GUI_ADVANCED_PERSPECTIVE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            GUI_PERSPECTIVE = new LinkToDocumentation(decodeChars(toKeyedChars("")),
                    decodeChars(toKeyedChars("")), false);
            // HOWITWORKS passes null like GUI and is the last assignment in the file. Once it
            // completes, every holder that has been read is fully built.
            HOWITWORKS = new LinkToDocumentation(decodeChars(toKeyedChars("")), null, false);
        }
    }
}
