/*
 * Static helpers for the file system: making uniquely named directories under the VM temporary
 * directory, copying single files and directory trees, deleting trees, reading and writing whole
 * text files in a given charset, listing trees, and checking or stripping file-name characters
 * against a fixed set of disallowed characters. Fixed directory names, the disallowed set and the
 * message fragments are decoded once in the static initializer, so the members that build names or
 * messages depend on it having run first. createTempDirectory chains getTemporaryRoot,
 * createNewVirginDirectory and createDirectoryIfNotExists, copyDir hands each regular file to
 * copy, and the three tree listings share collectRecursively.
 */
package com.daldador.base.misc;

import com.daldador.base.persistence.LoadingException;
import com.daldador.boot.VM;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A set of utility methods for files and directories management.
 *
 */
public final class FileUtils
{

  /**
   * Name of the shared subdirectory of the VM temporary directory, used when getTemporaryRoot is
   * asked for the non-unique mode.
   */
  private static final String defaultTempDirName;
  /**
   * Name of the subdirectory used instead of defaultTempDirName when getTemporaryRoot is asked for
   * the unique mode.
   */
  private static final String alternateTempDirName;
  /**
   * Parent directory name, under the VM temporary directory, that holds one subdirectory per
   * module in getTemporaryRootForModule.
   */
  private static final String moduleTempDirName;
  /**
   * Every character in this string is treated as forbidden in a file name by the validation and
   * cleaning methods.
   */
  private static final String invalidFileNameChars;
  /**
   * Message fragments addressed by fixed index from the exception-building code; the index alone
   * ties a call site to its text, so entries must not be reordered.
   */
  private static String []encodedStrings;

  static
  {
    // The array size must cover the highest index assigned below and used elsewhere in the class.
    encodedStrings = new String [ 29 ];
    // Each value is passed through toXorChars and then xorDecode and ends up interned.
    invalidFileNameChars = xorDecode(toXorChars(""));
    alternateTempDirName = xorDecode(toXorChars(""));
    defaultTempDirName = xorDecode(toXorChars(""));
    moduleTempDirName = xorDecode(toXorChars(""));
    encodedStrings[ 0 ] = xorDecode(toXorChars(""));
    encodedStrings[ 1 ] = xorDecode(toXorChars(""));
    encodedStrings[ 2 ] = xorDecode(toXorChars(""));
    encodedStrings[ 3 ] = xorDecode(toXorChars(""));
    encodedStrings[ 4 ] = xorDecode(toXorChars(""));
    encodedStrings[ 5 ] = xorDecode(toXorChars(""));
    encodedStrings[ 6 ] = xorDecode(toXorChars(""));
    encodedStrings[ 7 ] = xorDecode(toXorChars(""));
    encodedStrings[ 8 ] = xorDecode(toXorChars(""));
    encodedStrings[ 9 ] = xorDecode(toXorChars(""));
    encodedStrings[ 10 ] = xorDecode(toXorChars(""));
    encodedStrings[ 11 ] = xorDecode(toXorChars(""));
    encodedStrings[ 12 ] = xorDecode(toXorChars(""));
    encodedStrings[ 13 ] = xorDecode(toXorChars(""));
    encodedStrings[ 14 ] = xorDecode(toXorChars(""));
    encodedStrings[ 15 ] = xorDecode(toXorChars(""));
    encodedStrings[ 16 ] = xorDecode(toXorChars(""));
    encodedStrings[ 17 ] = xorDecode(toXorChars(""));
    encodedStrings[ 18 ] = xorDecode(toXorChars(""));
    encodedStrings[ 19 ] = xorDecode(toXorChars(""));
    encodedStrings[ 20 ] = xorDecode(toXorChars(""));
    encodedStrings[ 21 ] = xorDecode(toXorChars(""));
    encodedStrings[ 22 ] = xorDecode(toXorChars(""));
    encodedStrings[ 23 ] = xorDecode(toXorChars(""));
    encodedStrings[ 24 ] = xorDecode(toXorChars(""));
    encodedStrings[ 25 ] = xorDecode(toXorChars(""));
    encodedStrings[ 26 ] = xorDecode(toXorChars(""));
    encodedStrings[ 27 ] = xorDecode(toXorChars(""));
    encodedStrings[ 28 ] = xorDecode(toXorChars(""));
  }

  /**
   * Builds a LoadingException whose message is a common leading fragment, the caller's specific
   * text and then the file's path, as used by copy.
   */
  private static LoadingException createFileException(String s, File file)
  {
    return new LoadingException(encodedStrings[ 17 ] + s + file);
  }

  /**
   * Same common leading fragment as createFileException, but keeps the underlying exception as the
   * cause instead of appending a path.
   */
  private static LoadingException createLoadingException(String s, Throwable throwable)
  {
    return new LoadingException(encodedStrings[ 17 ] + s, throwable);
  }

  /**
   * Returns null, not an empty set, when rootDirectory is not a directory; otherwise yields one
   * entry per direct child (no recursion), built from the prefix and the child's name, and returns
   * them as a HashSet, so order is not kept.
   */
  public static Set getResourcePaths(File rootDirectory, String resourcesPrefix)
  {
    if(!rootDirectory.isDirectory())
      return null;
    boolean flag = false;
    if(!resourcesPrefix.endsWith(""))
      flag = true;
    File afile[] = rootDirectory.listFiles();
    String as[] = new String[afile.length];
    for(int i = 0; i < afile.length; i++)
    {
      File file = afile[i];
      if(flag)
        as[i] = resourcesPrefix + "" + file.getName();
      else
        as[i] = resourcesPrefix + file.getName();
      if(file.isDirectory())
        as[i] += "";
    }

    List list = Arrays.asList(as);
    return new HashSet(list);
  }

  /**
   * Creates a fresh, previously nonexistent directory named prefix plus a counter inside the
   * temporary root chosen by isUniqueTmpMode.
   */
  public static File createTempDirectory(String prefix, boolean isUniqueTmpMode)
    throws CouldNotCreateDirectoryException
  {
    File tmpDirName = getTemporaryRoot(isUniqueTmpMode);
    return createNewVirginDirectory(prefix, "", tmpDirName);
  }

  /**
   * Resolves to one of two fixed subdirectories of the VM temporary directory and creates it, with
   * any missing parents, on first use; the result of mkdirs is not checked.
   */
  public static File getTemporaryRoot(boolean isUniqueTmpDirectory)
  {
    File tmpDir = VM.properties.getTmpDir();
    File tmpDirName;
    if(!isUniqueTmpDirectory)
      tmpDirName = new File(tmpDir, defaultTempDirName);
    else
      tmpDirName = new File(tmpDir, alternateTempDirName);
    if(!tmpDirName.exists())
      tmpDirName.mkdirs();
    return tmpDirName;
  }


  /**
   * Same lazy creation as getTemporaryRoot, but one level deeper: a fixed parent directory, then a
   * directory named after the module.
   */
  public static File getTemporaryRootForModule(String moduleNameInString) {
    File tmpDir = VM.properties.getTmpDir();
    File tmpModuleDir = new File(tmpDir, moduleTempDirName);
    File tmpDirName = new File(tmpModuleDir, moduleNameInString);
    if (!tmpDirName.exists())
      tmpDirName.mkdirs();
    return tmpDirName;
  }

  /**
   * Tries names prefix + counter + suffix with the counter written in uppercase base 36, starting
   * at 0, until one does not exist yet; with prefix "tmp" and suffix "" the names run tmp0 … tmp9,
   * tmpA … tmpZ, then tmp10 for counter 36.
   */
  public static File createNewVirginDirectory(String prefix, String suffix, File tmpDir)
    throws CouldNotCreateDirectoryException
  {
    int nb = 0;
    do
    {
      File tmpDirName = new File(tmpDir, prefix + Integer.toString(nb ++, 36).toUpperCase() + suffix);
      // A false result means the name is taken, so the loop moves on to the next counter value; a
      // failed mkdirs surfaces as an exception and ends the loop.
      if(createDirectoryIfNotExists(tmpDirName))
        return tmpDirName;
    }
    while(true);
  }

  /**
   * Synchronized so the exists check and the mkdirs call form one step for all threads in this
   * JVM, so two concurrent createNewVirginDirectory callers cannot both claim the same name.
   */
  public static synchronized boolean  createDirectoryIfNotExists(File tmpDirName)
    throws CouldNotCreateDirectoryException
  {
    if(tmpDirName.exists())
      return false;
    if(!tmpDirName.mkdirs())
      throw new CouldNotCreateDirectoryException(encodedStrings[ 12 ] + tmpDirName + encodedStrings[ 5 ]);
    return true;
  }

  /**
   * Returns false without deleting anything when the canonical path cannot be resolved; otherwise
   * the result is whether the directory itself was finally removed.
   */
  public static boolean deleteDirRecursively(File dir)
  {
      File canonDir;
      try
      {
          canonDir = dir.getCanonicalFile();
      }
      catch (IOException e)
      {
          return false;
      }
      // listFiles yields null for a plain file or an unreadable directory, in which case only the
      // final delete is tried, so a plain file argument is simply deleted.
      File[] files = canonDir.listFiles();
      if (files != null)
      {
          for (int i=0; i<files.length; i++)
          {
              File file = files[i];

              // Deleting first removes files and empty directories directly; only a directory that
              // could not be deleted is emptied by recursion, whose own final delete then removes
              // it.
              if (!file.delete())
            	  if (file.isDirectory()) 
            		  deleteDirRecursively(file);
          } // for i
      }
      // Fails and returns false if any child could not be removed, since a non-empty directory
      // cannot be deleted.
      return dir.delete();
  } // deleteDirRecursively()

  /**
   * Joins the forbidden characters with single spaces, so a set of three characters gives a
   * five-character string, for use in the error message of getValidCharactersFileName.
   */
  private static String getInvalidCharactersList()
  {
    StringBuffer stringbuffer = new StringBuffer();
    for(int i = 0; i < invalidFileNameChars.length(); i++)
    {
      if(i != 0)
        stringbuffer.append(" ");
      stringbuffer.append(invalidFileNameChars.charAt(i));
    }

    return stringbuffer.toString();
  }

  private static boolean isValidCharacter(char c)
  {
    return invalidFileNameChars.indexOf(c) == -1;
  }

  /**
   * Rejects null and empty names outright; otherwise a name is valid only if it contains none of
   * the forbidden characters.
   */
  public static boolean isValidCharactersFileName(String filename)
  {
    if(filename == null || filename.length() == 0)
      return false;
    for(int i = 0; i < invalidFileNameChars.length(); i++)
      if(filename.indexOf(invalidFileNameChars.charAt(i)) != -1)
        return false;

    return true;
  }

  /**
   * Checks only the last path element, so forbidden characters in parent directory names are not
   * examined.
   */
  public static boolean isValidCharactersFileName(File filename)
  {
    if(filename == null)
      return false;
    return isValidCharactersFileName(filename.getName());
  }

  /**
   * Copies the name while dropping each forbidden character and keeping the rest in order; an
   * empty input or an input made only of forbidden characters is refused with
   * IllegalArgumentException instead of returning an empty name.
   */
  public static String getValidCharactersFileName(String filename)
  {
    StringBuffer stringbuffer = new StringBuffer();
    int i = filename.length();
    if(i == 0)
      throw new IllegalArgumentException(encodedStrings[ 8 ]);
    for(int j = 0; j < i; j++)
    {
      char c = filename.charAt(j);
      if(isValidCharacter(c))
        stringbuffer.append(c);
    }

    if(stringbuffer.length() == 0)
      throw new IllegalArgumentException(encodedStrings[ 6 ] + filename + encodedStrings[ 7 ] + getInvalidCharactersList() + "");
    else
      return stringbuffer.toString();
  }

  /**
   * Returns the same File instance when its name already passes; otherwise builds a sibling in the
   * same parent with the cleaned name, leaving the parent path untouched.
   */
  public static File getValidCharactersFileName(File filename)
  {
    if(isValidCharactersFileName(filename))
      return filename;
    else
      return new File(filename.getParentFile(), getValidCharactersFileName(filename.getName()));
  }

  /**
   * Prefers the canonical path, with . and .. resolved, and falls back to the plain absolute path
   * if canonicalization throws.
   */
  public static String getPreferredAbsolutePath(File jfile)
  {
    try
    {
      return jfile.getCanonicalPath();
    }
    catch(Exception exception)
    {
      return jfile.getAbsolutePath();
    }
  }

  /**
   * Accepts either slash as an existing terminator whatever the platform; for example "/tmp/x"
   * becomes "/tmp/x/" on a Unix system, while the root "/" is returned unchanged.
   */
  public static String terminateWithFileSeparator(String pathname)
  {
    String terminated = getPreferredAbsolutePath(new File(pathname));
    char c = terminated.charAt(terminated.length() - 1);
    if(c != '/' && c != '\\')
      terminated += File.separator;
    return terminated;
  }

  /**
   * Copies the regular files of f1 into f2, and subdirectories too only when recursive is true;
   * with recursive false, subdirectories are skipped entirely rather than created empty.
   */
  public static void copyDir(File f1, File f2, boolean recursive) throws LoadingException
  {
    File files[] = f1.listFiles();
    // A null listing means f1 is not a directory or could not be read.
    if(files == null)
      throw new LoadingException(encodedStrings[ 16 ] + f1 + encodedStrings[ 14 ]);
    // mkdir creates only the last level, so the parent of f2 must already exist.
    if(!f2.exists() && !f2.mkdir())
      throw new LoadingException(encodedStrings[ 13 ] + f2 + encodedStrings[ 15 ]);
    for(int i = 0; i < files.length; i ++)
    {
      File file = files[i];
      File newfile = new File(f2, file.getName());
      if(file.isDirectory())
      {
        if(recursive)
        {
          copyDir(file, newfile, recursive);
        }
      } else
      {
        // copy refuses an existing target, so copying into a directory that already holds a
        // same-named file fails at that file with a LoadingException.
        copy(file, newfile);
      }
    }

  }

  /**
   * Copies bytes from f1 to f2 after validating both ends, each failure reported with its own
   * message fragment; if f2 is an existing directory the copy goes inside it under f1's name.
   */
  public static void copy(File f1, File f2) throws LoadingException
  {
    if(!f1.exists())
      throw createFileException(encodedStrings[ 26 ], f1);
    if(!f1.isFile())
      throw createFileException(encodedStrings[ 25 ], f1);
    if(!f1.canRead())
      throw createFileException(encodedStrings[ 23 ], f1);
    if(f2.isDirectory())
      f2 = new File(f2, f1.getName());
    // Existing targets are never overwritten.
    if(f2.exists())
      throw createFileException(encodedStrings[ 19 ], f2);
    String target = f2.getParent();
    // A target given as a bare relative name has no parent, so its directory is taken from a
    // system property instead.
    if(target == null)
      target = System.getProperty(encodedStrings[ 21 ]);
    File targetparent = new File(target);
    if(!targetparent.exists())
      throw createFileException(encodedStrings[ 18 ], targetparent);
    if(targetparent.isFile())
      throw createFileException(encodedStrings[ 22 ], targetparent);
    if(!targetparent.canWrite())
      throw createFileException(encodedStrings[ 20 ], targetparent);
    FileInputStream src = null;
    FileOutputStream dest = null;
    try
    {
      src = new FileInputStream(f1);
      dest = new FileOutputStream(f2);
      // Streams in chunks of 4096 bytes, writing only the count actually read so the last partial
      // chunk is not padded.
      byte buffer[] = new byte[4096];
      int nbBytes;
      while((nbBytes = src.read(buffer)) != -1) 
        dest.write(buffer, 0, nbBytes);
    }
    catch(IOException ioexception)
    {
      // An I/O failure during opening or copying is wrapped as a LoadingException keeping the
      // cause.
      throw createLoadingException(encodedStrings[ 28 ], ioexception);
    }
    finally
    {
      // Close failures are logged and not thrown, so they do not hide the outcome of the copy or
      // an exception already in flight.
      if(src != null)
        try {
          src.close();
        }
        catch(IOException ioexception)
          {
            VM.log.kernelError(encodedStrings[ 24 ] + src.toString(), ioexception);
          }
      if(dest != null)
          try {
            dest.close();
          }
          catch(IOException ioexception)
            {
              VM.log.kernelError(encodedStrings[ 27 ] + dest.toString(), ioexception);
            }
    }
  }

  /**
   * Extract the content from file using the specified encoding.
   * @param file the file to be read.
   * @param encoding the encoding to be used to read the file.
   * @return the file content. Null if file does not exists.
   * @throws EbxRuntimeException if the file is a directory, the file can not be read or in case of IO error.
   */
  public static String readStringContentFromFile(File file, String encoding) throws EbxRuntimeException
  {
      //check arguments
      if (!file.exists())
      {
        // A missing file is reported by returning null rather than by throwing, so callers must
        // check for null.
        return null;
      }
      if (file.isDirectory())
      {
        // Directories and unreadable files are refused before any stream is opened.
        throw new EbxRuntimeException(encodedStrings[ 11 ] + file);
      }
      if (!file.canRead())
      {
        throw new EbxRuntimeException(encodedStrings[ 9 ] + file);
      }

      //read from file
      StringWriter stringWriter = new StringWriter();
      // The reader decodes with the given charset name; an unknown name raises
      // UnsupportedEncodingException, an IOException, which ends in the wrapping catch below.
      InputStreamReader in = null;
      try
      {
        in = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)), encoding);
        // Counts and buffers are in characters, not bytes, despite the variable name; each chunk
        // is appended to the in-memory writer until end of stream.
        char[] buffer = new char[4096];
        int nbBytes;
        while((nbBytes = in.read(buffer)) != -1)
        {
          stringWriter.write(buffer, 0, nbBytes);
        }
      }
      catch(IOException ioexception)
      {
        throw new EbxRuntimeException(encodedStrings[ 10 ] + file, ioexception);
      }
      finally
      {
          if (in != null)
          {
              try
              {
                  // Close errors are ignored because the content has already been read in full at
                  // this point.
                  in.close();
              }
              catch (IOException e)
              {
                  //ignoring
              }
          }
      }
      //exit
      return stringWriter.toString();
  }


  /**
   * Write the specified content in the specified file using the specified encoding.
   * @param content the content to be written in the file.
   * @param file the file where the content will be written.
   * @param encoding the encoding to be used to write the file.
   * @throws EbxRuntimeException if the file can not be deleted or some IO error occur.
   */
  public static void writeStringToFile(String content, File file, String encoding) throws EbxRuntimeException
  {
      //delete file if already exists
      if (file.exists())
      {
          // The old file is removed first so that createNewFile below can start from an empty
          // file; a failed delete is reported instead of writing over it.
          boolean deleted = file.delete();
          if (!deleted)
          {
              throw new EbxRuntimeException(encodedStrings[ 0 ] + file + encodedStrings[ 1 ]);
          }
      }
      //write in file
      Writer writer = null;
      try
      {
          // createNewFile returns false if the file already exists again, which is reported as an
          // error rather than overwriting whatever appeared.
          boolean created = file.createNewFile();
          if (!created)
          {
              throw new EbxRuntimeException(encodedStrings[ 0 ] + file + encodedStrings[ 3 ]);
          }
          // Encodes the content with the given charset name; an unknown name throws
          // UnsupportedEncodingException, handled by the IOException catch.
          writer = new OutputStreamWriter(new FileOutputStream(file), encoding);
          writer.write(content);
      }
      catch (IOException e)
      {
          throw new EbxRuntimeException(encodedStrings[ 2 ] + file + encodedStrings[ 5 ], e);
      }
      finally
      {
          if (writer != null)
          {
              try
              {
                  writer.close();
              }
              catch (IOException e)
              {
                  // Close failures are thrown, not ignored, because closing may flush buffered
                  // content, so a failure there can mean the file is incomplete.
                  throw new EbxRuntimeException(encodedStrings[ 4 ] + file + encodedStrings[ 5 ], e);
              }
          }
      }
  } // end of writeStringToFile()

    /**
     * Find all files and directories in the argument.
     *
     * @param dir Directory.
     * @return List of java.io.File
     */
    public static List getAllFilesAndDirectoriesRecursively(File dir)
    {
        List allFiles = new ArrayList();
        // A null or non-directory argument gives an empty list; the starting directory itself is
        // never included, only what lies below it.
        if (dir != null && dir.isDirectory())
            collectRecursively(allFiles, dir.listFiles(), true, true);
        return allFiles;
    }

    /**
     * Find only files in dir and all subdirs.
     *
     * @param directory    Directory
     * @return List of java.io.File
     */
    public static List getAllFilesRecursively(File directory)
    {
        List allFiles = new ArrayList();
        // Only regular files are collected, though every subdirectory is still walked.
        if (directory != null && directory.isDirectory())
            collectRecursively(allFiles, directory.listFiles(), false, true);
        return allFiles;
    }

    /**
     * Find only subdirs in dir and all subdirs.
     *
     * @param directory Directory
     * @return List of java.io.File
     */
    public static List getAllDirectoriesRecursively(File directory)
    {
        List allFiles = new ArrayList();
        // Only directories are collected, though the walk still visits every level.
        if (directory != null && directory.isDirectory())
            collectRecursively(allFiles, directory.listFiles(), true, false);
        return allFiles;
    }

    /**
     * Walks depth-first and adds absolute Files; a directory is added after everything beneath it,
     * so if dir a lists file f then directory b holding g, the full listing is a/f, a/b/g, a/b,
     * which lets callers delete entries in list order.
     */
    private static void collectRecursively(
            List dest,
            File[] files,
            boolean collectDirectories,
            boolean collectFiles)
    {
        // A null listing, from an unreadable directory, is skipped silently instead of failing the
        // whole walk.
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];
            if (file.isFile())
            {
                if (collectFiles)
                    dest.add(file.getAbsoluteFile());
                continue;
            }
            if (file.isDirectory())
            {
                collectRecursively(dest, file.listFiles(), collectDirectories, collectFiles);
                if (collectDirectories)
                    dest.add(file.getAbsoluteFile());
            }
        }

    }

    /**
     * Converts the text to a char array and, when it holds fewer than two characters, first flips
     * the first character with a fixed value before it reaches xorDecode.
     */
    private static char [] toXorChars(String str)
    {
        char chars [] = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x20;
        return chars;
    }

    /**
     * XORs each character in place with one of five fixed keys picked by its position modulo 5, so
     * positions 0 and 5 share a key, then builds an interned String from the result.
     */
    private static String xorDecode(char [] chars)
    {
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0: key = 0x41; break;
                case 1: key = 0x47; break;
                case 2: key = 0x6D; break;
                case 3: key = 0x23; break;
                default: key = 0x20; break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }
}
