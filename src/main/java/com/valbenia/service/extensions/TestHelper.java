package com.valbenia.service.extensions;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.boot.VM;
import com.daldador.test.TestEnvironment;
import com.valbenia.instance.Repository;

import java.io.File;

/**
 * Helper methods for unit tests.
 *
 */
public class TestHelper
{

  private static final String environmentKey 
          = xorDecode(toXorChars(""));

  private static final String[] strings = new String[]{
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")) };

    /**
     * Used in unit tests to initialize the environment.
     *
     * @param propertyFile
     *        File whose absolute path is set as a system property
     * @param dataDir
     *        File system path for the data directory used for the tests
     *
     * @throws Exception
     *         If environment fails to be prepared.
     */
    public static void prepareEnvironment(File propertyFile, File dataDir) throws Exception
    {

      System.setProperty(strings[0], propertyFile.getAbsolutePath());
      VM.setMode(VM.Mode.EXTERNAL_TEST);
      TestEnvironment.prepareEnvironment(dataDir, true);
    }

    public static File createTemporaryDirectory(String tempPath) throws Exception
    {

      File tmpDirectory = VM.properties.getTmpDir();
      File baseDIr = new File(tmpDirectory, strings[4]);

      File result = new File(baseDIr, tempPath);

      if (result.exists())
      {
        FileUtils.deleteDirRecursively(result);
      }

      result.mkdirs();
      return result;

    }

    /**
     * Used in unit tests to get a <i>Repository</i> with an H2 embedded database.
     *
     * @param dataDir
     *        File system path for the data repository
     *
     * @return A new <i>Repository</i> in standalone mode
     *
     */
    public static Repository getNewRepository(File dataDir)
    {
      final Repository result = TestEnvironment.getNewRepositoryH2StandaloneDB(dataDir);
      refreshSchemas(result);
      return result;
    }

    private static void refreshSchemas(final Repository result)
    {
      result.refreshSchemas(true); // initialize the schemas
    }

    /**
     * Get a repository with an existing H2 embedded database.
     *
     * @param dataDir
     *        repository <i>home</i> directory
     * @param dbName
     *        database name of the existing H2 database
     *
     * @return A new <i>Repository</i> in standalone mode
     */
    public static Repository getRepositoryExistingH2StandaloneDB(File dataDir, String dbName)
    {
      return TestEnvironment.getRepositoryExistingH2StandaloneDB(dataDir, dbName);
    }

    /**
     * Used in unit tests to get a <i>Repository</i> which is a copy of an existing <i>Repository</i>
     * (H2 embedded database). The source data is copied before it is opened.
     *
     * @param srcDataDir
     *        File system path for the source repository.
     * @param destDataDir
     *        New <i>Repository</i> will be initialized with a copy of <i>srcDataDir</i>, Data
     *        directory to be used for the <i>Repository</i> (the copy)
     * @param dbName
     *        database name of the existing H2 database
     *
     * @return A new <i>Repository</i> in standalone mode, whose database is a copy of the one
     *         from the repository located at <i>srcDataDir</i>
     *
     */
    public static Repository getRepositoryCopyOfExistingH2StandaloneDB(File srcDataDir, File destDataDir, String dbName)
    {
      final File destinationDB = new File(destDataDir.toString() + strings[2]);
      try
      {
        FileUtils.copyDir(srcDataDir, destinationDB, true);
      }
      catch (final LoadingException err)
      {
        throw new RuntimeException(strings[3], err);
      }

      final Repository result = getRepositoryExistingH2StandaloneDB(destDataDir, dbName);
      refreshSchemas(result);

      return result;
    }

    /**
     * Used in unit tests to shutdown <i>Repository</i> gracefully.
     *
     * @param repo
     *        the <i>Repository</i> to shut down
     * @throws IllegalArgumentException
     *         if <code>repo</code> is <code>null</code>
     */
    public static void shutdownRepository(Repository repo)
    {

      shutdownRepository(true, repo);

    }

    /**
     * Used in unit tests to shutdown <i>Repository</i> gracefully.
     *
     * @param shutdownPersistence
     *        if true shutdown also the persistence store.
     * @param repo
     *        the <i>Repository</i> to shut down
     * @throws IllegalArgumentException
     *         if <code>repo</code> is <code>null</code>
     */
    public static void shutdownRepository(boolean shutdownPersistence, Repository repo)
    {
      if (repo == null)
        throw new IllegalArgumentException(strings[1]);

      ((AdaptationStore) repo).shutdown(shutdownPersistence);
    }

        private static char[] toXorChars(String input){
          char[] temp = input.toCharArray();

          if (1 < temp.length){
            return temp;
          }
          temp[0] ^= 's';
          return temp;
        }

        private static String xorDecode(char[] input){
          for (int i = 0, size = input.length; i < size; i++){
            input[i] ^= "bOrIs".charAt(i % "bOrIs".length());
          }
          return new String(input).intern();
        }
  }
