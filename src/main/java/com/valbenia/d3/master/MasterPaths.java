/*
 * Defines fixed schema Path constants: a master root, a global-configuration group with two child
 * paths, and seven nested holder classes. Each holder class has its own table path and a set of
 * field paths. The top-level constants are chained with add from _Root_Master, so each is derived
 * from its parent. Each nested class passes its literals through its own private toChars and
 * decode pair before parsing; the pair differs between classes only in its five key values. All
 * paths are built once during class initialization, and getPathInSchema is the one method each
 * class exposes, returning the table path set in that class's static block.
 */
package com.valbenia.d3.master;

import com.valbenia.schema.Path;

/**
 * Fields in an interface are implicitly public, static and final, and nested classes are
 * implicitly static, so every constant here is read as MasterPaths.X or MasterPaths._Holder.X
 * without an instance.
 */
public interface MasterPaths
{


      /**
       * Root of the top-level constants below and of each nested class's pathInSchema, all of
       * which are derived from it with add.
       */
      public static final Path _Root_Master = Path.parse("");


      /**
       * Parent of the two constants that follow; interface fields initialize in textual order, so
       * this one exists before they call add on it.
       */
      public static final Path _GlobalConfiguration = _Root_Master.add("");


      /**
       * Changing the group path above also changes this derived path.
       */
      public static final Path _GlobalConfiguration_ReplayDelay = _GlobalConfiguration.add("");


      /**
       * Sibling of the replay-delay path, appended to the same group path.
       */
      public static final Path _GlobalConfiguration_NextReplay = _GlobalConfiguration.add("");


      /**
       * Holds one table path under the root plus a set of field paths; every literal goes through
       * toChars and then decode, which uses keys 109, 23, 73, 76 and 57 in this class.
       */
      public static final class _History
      {


            /**
             * Blank final written only by the static block at the end of the class; static
             * initializers run in textual order, so it is assigned after every field path below
             * has been built.
             */
            private static final Path pathInSchema;


            /**
             * Field paths are created with Path.parse alone; none is appended to pathInSchema or
             * _Root_Master.
             */
            public static final Path _Id = Path.parse(decode(toChars("")));


            public static final Path _SlaveId = Path.parse(decode(toChars("")));


            public static final Path _RepositoryId = Path.parse(decode(toChars("")));


            public static final Path _Branch = Path.parse(decode(toChars("")));


            public static final Path _StartDate = Path.parse(decode(toChars("")));


            public static final Path _Status = Path.parse(decode(toChars("")));


            public static final Path _DateOfEvent = Path.parse(decode(toChars("")));


            public static final Path _Profile = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive_Branch = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive_BroadcastVersion = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive_SlaveVersion = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive_FullResync = Path.parse(decode(toChars("")));


            public static final Path _DeliveredArchive_Md5Sum = Path.parse(decode(toChars("")));


            public static final Path _Message = Path.parse(decode(toChars("")));


            public static final Path _StackTrace = Path.parse(decode(toChars("")));


            public static final Path _ReplayIndex = Path.parse(decode(toChars("")));


            public static final Path _NextReplay = Path.parse(decode(toChars("")));


            public static final Path _Uuid = Path.parse(decode(toChars("")));


            /**
             * toCharArray returns a new array, which decode then overwrites. A one-character
             * literal is first XORed with 57, the value decode uses at index 4; decode then XORs
             * index 0 with 109, so the character ends up combined with 57 ^ 109 = 84.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 57);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  // The key depends only on the position modulo 5, so positions 0, 5 and 10 use
                  // 109, positions 1 and 6 use 23, and position 7 uses 73. Because XOR is its own
                  // inverse, running the same keys over the result again would restore the input.
                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        // buffer and index are only aliases of chars and i, so each write lands in
                        // the caller's array and the argument no longer holds its original content
                        // afterwards.
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        switch (i % 5)
                        {
                        case 0:
                              key = 109;
                              break;
                        case 1:
                              key = 23;
                              break;
                        case 2:
                              key = 73;
                              break;
                        case 3:
                              key = 76;
                              break;
                        default:
                              key = 57;
                              break;
                        }
                        // The cast keeps the result a 16-bit char; every key here is below 128, so
                        // only the low seven bits of a character can change.
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  // intern returns the JVM-wide canonical String for this content, so equal names
                  // produced in different holder classes share one instance.
                  return s.intern();
            }

            /**
             * Returns the table path assigned in the static block; a caller outside the class
             * triggers class initialization first, so it never reads the field before that
             * assignment.
             */
            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Runs after all field initializers above and is the only writer of pathInSchema.
             * Reading _Root_Master here initializes MasterPaths first if that has not happened
             * yet.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Same layout as _History, with keys 103, 59, 120, 17 and 57 and its own set of field paths.
       */
      public static final class _SlaveRegistrationLog
      {


            /**
             * Assigned only once, in the static block at the end of this class, after all field
             * paths below exist.
             */
            private static final Path pathInSchema;


            public static final Path _Uuid = Path.parse(decode(toChars("")));


            public static final Path _SlaveId = Path.parse(decode(toChars("")));


            public static final Path _RepositoryId = Path.parse(decode(toChars("")));


            public static final Path _StartDate = Path.parse(decode(toChars("")));


            public static final Path _Status = Path.parse(decode(toChars("")));


            public static final Path _DateOfEvent = Path.parse(decode(toChars("")));


            public static final Path _UserReference = Path.parse(decode(toChars("")));


            public static final Path _BranchesNotified = Path.parse(decode(toChars("")));


            public static final Path _Message = Path.parse(decode(toChars("")));


            public static final Path _StackTrace = Path.parse(decode(toChars("")));


            /**
             * A one-character literal gets 57 here and then 103 at index 0 in decode, a combined
             * XOR of 57 ^ 103 = 94.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 57);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  // Position 3 takes key 17, and so does position 8, since 8 % 5 == 3.
                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        switch (i % 5)
                        {
                        case 0:
                              key = 103;
                              break;
                        case 1:
                              key = 59;
                              break;
                        case 2:
                              key = 120;
                              break;
                        case 3:
                              key = 17;
                              break;
                        default:
                              key = 57;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  // Interning lets name strings equal to those of other holders resolve to a
                  // single shared String.
                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Static block run last in this class; it sets the table path from the root, while the
             * field paths above stay independent of it.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Same layout as the holders above, with keys 51, 67, 107, 38 and 40.
       */
      public static final class _BroadcastHistory
      {


            /**
             * Set once in the closing static block; getPathInSchema is its only reader outside the
             * class.
             */
            private static final Path pathInSchema;


            public static final Path _Uuid = Path.parse(decode(toChars("")));


            public static final Path _Branch = Path.parse(decode(toChars("")));


            public static final Path _Version = Path.parse(decode(toChars("")));


            public static final Path _StartDate = Path.parse(decode(toChars("")));


            public static final Path _Status = Path.parse(decode(toChars("")));


            public static final Path _DateOfEvent = Path.parse(decode(toChars("")));


            public static final Path _IsFullResync = Path.parse(decode(toChars("")));


            public static final Path _UserReference = Path.parse(decode(toChars("")));


            public static final Path _SlavesNotified = Path.parse(decode(toChars("")));


            public static final Path _Message = Path.parse(decode(toChars("")));


            public static final Path _StackTrace = Path.parse(decode(toChars("")));


            /**
             * Here the single-character step uses 40, and decode then applies 51 at index 0,
             * giving 40 ^ 51 = 27 overall.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 40);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  // Position 4 and every fifth position after it, such as 9 and 14, fall to the
                  // default key 40, the same value toChars uses.
                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        switch (i % 5)
                        {
                        case 0:
                              key = 51;
                              break;
                        case 1:
                              key = 67;
                              break;
                        case 2:
                              key = 107;
                              break;
                        case 3:
                              key = 38;
                              break;
                        default:
                              key = 40;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            static
            {
                  // Built from _Root_Master with add, unlike the field paths above, which are
                  // parsed on their own.
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Holder with the longest list of field paths; it uses keys 102, 95, 69, 60 and 62.
       */
      public static final class _Slave
      {


            /**
             * Blank final that only the static block at the end of this class writes.
             */
            private static final Path pathInSchema;


            public static final Path _RepositoryId = Path.parse(decode(toChars("")));


            public static final Path _SlaveId = Path.parse(decode(toChars("")));


            public static final Path _Build = Path.parse(decode(toChars("")));


            public static final Path _CommunicationLayer = Path.parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap = Path.parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_Url = Path.parse(decode(toChars("")));


            /**
             * Split over two lines for width only. Like every field here, it is parsed from its
             * own literal rather than built from the shorter path above it with add.
             */
            public static final Path _CommunicationLayer_Soap_Authentication = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_Authentication_UsernameToken = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_Authentication_UsernameToken_User = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_Authentication_UsernameToken_Password = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_TcpPortMin = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Soap_TcpPortMax = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms = Path.parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_CommunicationQueue = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_ArchiveQueue = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_MessageType = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_Authentication = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_Authentication_UsernameToken = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_Authentication_UsernameToken_User = Path
                        .parse(decode(toChars("")));


            public static final Path _CommunicationLayer_Jms_Authentication_UsernameToken_Password = Path
                        .parse(decode(toChars("")));


            public static final Path _DeliveryProfiles = Path.parse(decode(toChars("")));


            public static final Path _State = Path.parse(decode(toChars("")));


            public static final Path _LastRefresh = Path.parse(decode(toChars("")));


            /**
             * A one-character literal is XORed with 62 here and with 102 at index 0 in decode, so
             * its combined key is 62 ^ 102 = 88.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 62);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  // The character at index 12 uses key 69, because 12 % 5 == 2.
                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        switch (i % 5)
                        {
                        case 0:
                              key = 102;
                              break;
                        case 1:
                              key = 95;
                              break;
                        case 2:
                              key = 69;
                              break;
                        case 3:
                              key = 60;
                              break;
                        default:
                              key = 62;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Assigned last; every Path field above has been created by the time this runs.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Smallest holder, with just two field paths; its keys are 98, 23, 16, 47 and 26.
       */
      public static final class _BranchProfileAssociation
      {


            private static final Path pathInSchema;


            public static final Path _Branch = Path.parse(decode(toChars("")));


            public static final Path _DeliveryProfile = Path.parse(decode(toChars("")));


            /**
             * The single-character case uses 26 here and 98 in decode, giving 26 ^ 98 = 120 for
             * that character.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 26);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        // Index 3 gets 47 and index 4 the default 26; the cycle then restarts at
                        // 98 for index 5.
                        switch (i % 5)
                        {
                        case 0:
                              key = 98;
                              break;
                        case 1:
                              key = 23;
                              break;
                        case 2:
                              key = 16;
                              break;
                        case 3:
                              key = 47;
                              break;
                        default:
                              key = 26;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Sets the table path for this holder; getPathInSchema returns exactly this value.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Holder using keys 10, 42, 17, 79 and 78.
       */
      public static final class _DeliveryProfile
      {


            private static final Path pathInSchema;


            public static final Path _Name = Path.parse(decode(toChars("")));


            public static final Path _Documentation = Path.parse(decode(toChars("")));


            public static final Path _Documentation_LocalizedDocumentations = Path
                        .parse(decode(toChars("")));


            public static final Path _Documentation_LocalizedDocumentations_Locale = Path
                        .parse(decode(toChars("")));


            public static final Path _Documentation_LocalizedDocumentations_Label = Path
                        .parse(decode(toChars("")));


            public static final Path _Documentation_LocalizedDocumentations_Description = Path
                        .parse(decode(toChars("")));


            public static final Path _DeliveryMode = Path.parse(decode(toChars("")));


            public static final Path _LinkToDeliveryBranches = Path.parse(decode(toChars("")));


            /**
             * A one-character literal is XORed with 78 here and then with 10 in decode, a combined
             * key of 78 ^ 10 = 68.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 78);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        // Index 2 and index 7 both take 17, since both leave remainder 2 when
                        // divided by 5.
                        switch (i % 5)
                        {
                        case 0:
                              key = 10;
                              break;
                        case 1:
                              key = 42;
                              break;
                        case 2:
                              key = 17;
                              break;
                        case 3:
                              key = 79;
                              break;
                        default:
                              key = 78;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Only writer of pathInSchema; it runs after the eight field paths above are built.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }

      /**
       * Holder using keys 102, 124, 94, 38 and 50.
       */
      public static final class _DeliveryBranch
      {


            private static final Path pathInSchema;


            public static final Path _Branch = Path.parse(decode(toChars("")));


            public static final Path _CurrentVersion = Path.parse(decode(toChars("")));


            public static final Path _Profile = Path.parse(decode(toChars("")));


            public static final Path _SeverityThreshold = Path.parse(decode(toChars("")));


            public static final Path _LinkToDeliveryProfiles = Path.parse(decode(toChars("")));


            /**
             * One-character literals get 50 here and 102 in decode, so their combined key is 50 ^
             * 102 = 84.
             */
            private static char[] toChars(String str)
            {
                  char[] chars = str.toCharArray();

                  if (chars.length < 2)
                        chars[0] = (char) (chars[0] ^ 50);

                  return chars;
            }

            // Unmasks the characters in place with a 5-byte rotating XOR key.
            private static String decode(char[] str)
            {
                  char[] chars = str;

                  for (int i = 0, n = chars.length; n > i; i++)
                  {
                        char[] buffer = chars;
                        int index = i;
                        char ch = buffer[index];
                        int key;

                        // Index 1 uses 124 and index 6 does too; the default 50 covers indices 4,
                        // 9, 14 and so on.
                        switch (i % 5)
                        {
                        case 0:
                              key = 102;
                              break;
                        case 1:
                              key = 124;
                              break;
                        case 2:
                              key = 94;
                              break;
                        case 3:
                              key = 38;
                              break;
                        default:
                              key = 50;
                              break;
                        }
                        buffer[index] = (char) (ch ^ key);
                  }

                  String s = new String(chars);

                  return s.intern();
            }

            public static Path getPathInSchema()
            {
                  return pathInSchema;
            }

            /**
             * Final static block of the interface; it appends this holder's table name to
             * _Root_Master, like the six holders before it.
             */
            static
            {
                  pathInSchema = _Root_Master.add(decode(toChars("")));
            }
      }
}
