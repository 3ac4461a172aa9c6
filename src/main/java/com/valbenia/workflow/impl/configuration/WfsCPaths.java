/*
 * Holds the schema paths that the workflow configuration code uses to reach the notification
 * message table and its fields. The table path is built by appending one step to the root
 * configuration path. Each field path is parsed on its own and resolved relative to a record.
 * WfcNotificationMessage reads and writes its id, documentation, message and type through these
 * fields. The string steps are produced during class initialization by the nested prepare and
 * decode helpers.
 */
package com.valbenia.workflow.impl.configuration;

import com.valbenia.schema.Path;

/**
 * Paths of workflow configuration.
 */
public interface WfsCPaths
{

  /** The root path of the configuration. */
  static final Path _Root_Configuration = Path.parse("");

  static class _NotificationMessage
  {

    /**
     * The table path is the root path plus one step, so it names the table's place in the schema,
     * unlike the record-relative field paths below.
     */
    private static Path pathInSchema = WfsCPaths._Root_Configuration.add(decode(prepare("")));

    /**
     * @return the path of the notification message table.
     */
    public static Path getPathInSchema()
    {
      return pathInSchema;
    }

    public static Path _Id = Path.parse(decode(prepare("")));

    public static Path _Documentation = Path.parse(decode(prepare("")));

    /**
     * Documentation and Message share the same nested layout of localized entries, each entry
     * holding a locale, a label and a description.
     */
    public static Path _Documentation_LocalizedDocumentations = Path.parse(decode(prepare("")));
    public static Path _Documentation_LocalizedDocumentations_Locale = Path.parse(decode(prepare("")));
    public static Path _Documentation_LocalizedDocumentations_Label = Path.parse(decode(prepare("")));
    public static Path _Documentation_LocalizedDocumentations_Description = Path.parse(decode(prepare("")));

    public static Path _Message = Path.parse(decode(prepare("")));

    public static Path _Message_LocalizedDocumentations = Path.parse(decode(prepare("")));
    public static Path _Message_LocalizedDocumentations_Locale = Path.parse(decode(prepare("")));
    public static Path _Message_LocalizedDocumentations_Label = Path.parse(decode(prepare("")));
    public static Path _Message_LocalizedDocumentations_Description = Path.parse(decode(prepare("")));

    /**
     * A record whose type is absent is read as TEXT by WfcNotificationMessage.getType.
     */
    public static Path _Type = Path.parse(decode(prepare("")));

    /** First step of decoding an encoded string constant. */
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0xc;
      }
      return chars;
    }

    /** Decodes an encoded string constant with a rotating XOR key. */
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        // The key repeats every five characters, so index 5 reuses the key of index 0.
        switch (i % 5)
        {
          case 0:
            key = 34;
            break;
          case 1:
            key = 86;
            break;
          case 2:
            key = 114;
            break;
          case 3:
            key = 93;
            break;
          default:
            key = 12;
            break;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }
}
