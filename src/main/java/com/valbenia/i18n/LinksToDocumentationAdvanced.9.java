package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced
{

  public static final class INSTALLATION
  {

    public static final LinkToDocumentation PROPERTIES_WEB = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation PROPERTIES_XMLAUDITTRAIL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_APPLICATIONSERVERS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_BROWCONF = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_BROWSERS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_CLIENTENV = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_DATABASES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_RESOLUTION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_SQLACCESS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    // A one-character string gets its only character pre-masked before decoding.
    private static char[] stringToChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x23;
      }
      return chars;
    }

    // Undoes the string masking with a repeating five-value XOR key.
    private static String decodeChars(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 116;
            break;
          case 1:
            key = 109;
            break;
          case 2:
            key = 107;
            break;
          case 3:
            key = 50;
            break;
          default:
            key = 35;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  } // End of internal class 

  public static final class GLOSSARY
  {

    public static final LinkToDocumentation SIMPLE_GLOSSARY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_ADMINISTRATOR = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_CONDITION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_CUSTOMTABLEVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATA = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATACONTEXT = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODELS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASET = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DIRECTORY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_FIELD = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_FKEY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_GROUP = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HIERARCHY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORIZATION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTABLEVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTRANSACTIONVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYPROFILE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_INHERITANCE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_INTERFACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_LINEAGE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_MERGE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_MISCELLANEOUS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_NODE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_PKEY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_PROFILE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_RECORD = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REFDATASPACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REPOSITORY = 
      new LinkToDocumentation(decodeChars(stringToChars(""))
                              , 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REUSABLETYPE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_ROLE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SCRIPTTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SNAPSHOT = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SUBWORKFLOW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATAMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),    
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATASET = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TOKEN = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USER = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USERSESSION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USERTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_VALIDATION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WAITTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODELS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWPUB = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKITEM = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKLIST = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    // A one-character string gets its only character pre-masked before decoding.
    private static char[] stringToChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x2e;
      }
      return chars;
    }

    // Undoes the string masking with a repeating five-value XOR key.
    private static String decodeChars(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 70;
            break;
          case 1:
            key = 21;
            break;
          case 2:
            key = 33;
            break;
          case 3:
            key = 83;
            break;
          default:
            key = 46;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  } // End of internal class 

  public static final class ENGINE
  {

    public static final LinkToDocumentation ADMIN_FRONTEND = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation ADMIN_FRONTEND_ADMINTOOLS = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              xorDecodeToString(stringToKeyChars("")),
                              true);

    public static final LinkToDocumentation ADMIN_FRONTEND_ADMINISTRATIVEDELEGATION = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              xorDecodeToString(stringToKeyChars("")),
                              true);

  } // End of internal class 

}
