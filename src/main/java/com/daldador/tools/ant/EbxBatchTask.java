/*
 * Runs a batch job configured by nested Ant elements. The add and create methods collect system
 * properties, module file sets, module and schema containers and message-generation jobs, and
 * execute then runs them in a fixed order. It sets the system properties, registers the module
 * directories the file sets find, runs the module containers and then the schema containers, and
 * finally runs the message jobs. Generation of all message classes is wrapped by a check before it
 * and a check after it. initForModulesPath builds a task outside an Ant build file with one module
 * file set.
 */
package com.daldador.tools.ant;

import com.daldador.base.repository.ModulesRegister;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.test.TestEnvironment;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.i18n.AllMessagesChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.CommandlineJava;
import org.apache.tools.ant.types.Environment;
import org.apache.tools.ant.types.FileSet;

public class EbxBatchTask extends CommonAntTask
{
  /**
   * Nested sysproperty values; they reach the JVM only when executeSetSystemProperties calls
   * setSystem.
   */
  private final CommandlineJava.SysProperties systemProperties = new CommandlineJava.SysProperties();
  /**
   * Raw lists; the element types are cast when the lists are read back in the execute steps.
   */
  private final List moduleSets = new ArrayList();

  private final List schemaContainers = new ArrayList();
  private final List moduleContainers = new ArrayList();

  /**
   * Each of these two jobs is held once, and calling its create method again replaces the earlier
   * job.
   */
  private Job_GenerateAllClassMessages job_generateAllClassMessages;
  private Job_GenerateClassSDGMessages job_generateClassSDGMessages;
  /**
   * Job_GenerateFile entries, run in the order they were added, after both message jobs.
   */
  private final List generateJobs = new ArrayList();
  /**
   * Texts built at class load; index 3 is the fallback modules path and index 4 the include
   * pattern used by initForModulesPath.
   */
  private static final String[] strings = {
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")) };

  /**
   * Creates a project for the path through AntUtils, gives VM.log this task and adds one file set
   * rooted at modulesPath, or at strings[3] when it is null, using strings[4] as its include
   * pattern. Unless the caller adds more, execute on the result has no properties, containers or
   * jobs, so it only registers modules.
   */
  public static EbxBatchTask initForModulesPath(String modulesPath)
  {
    Project p = AntUtils.createDefaultProject(modulesPath);

    EbxBatchTask task = new EbxBatchTask(p);
    try
    {
      task.setTaskName(strings[5]);
      VM.log.setAntTask(task);

      String path = modulesPath != null ? modulesPath : strings[3];

      File moduleDir = new File(path);

      FileSet fileSet = new FileSet();
      fileSet.setDir(moduleDir);
      fileSet.createInclude().setName(strings[4]);

      task.addModuleSet(fileSet);
    }
    catch (BuildException ex)
    {
      throw ex;
    }

    return task;
  }

  public EbxBatchTask(Project project)
  {
    this.project = project;
  }

  /**
   * Leaves the project for Ant to assign when it builds the task from a build file.
   */
  public EbxBatchTask()
  {
  }

  public void execute() throws BuildException
  {
    try
    {
      VM.log.setAntTask(this);

      executeSetSystemProperties();
      executeRegisterModules();

      executeModules();
      executeSchemas();

      // The first check looks at message bundles without classes and the second at the generated
      // classes. Because handleErrors throws once there are errors, a failed first check stops
      // generation.
      if (job_generateAllClassMessages != null)
      {
        checkMessagesBeforeClassGeneration();
        job_generateAllClassMessages.executeIn(this);
        checkMessagesAfterClassGeneration();
      }
      if (job_generateClassSDGMessages != null)
        job_generateClassSDGMessages.executeIn(this);
      for (Iterator it = generateJobs.iterator(); it.hasNext(); )
        ((Job_GenerateFile) it.next()).executeIn(this);
    }
    catch (BuildException ex)
    {
      throw ex;
    }
    catch (Throwable t)
    {
      VM.log.kernelError(strings[0] + getClass().getName(), t);
      throw new BuildException(t);
    }
  }

  private void executeSetSystemProperties() throws BuildException
  {
    try {
      if (this.systemProperties.size() == 0) {
        return;
      }
    } catch (BuildException ex) {
      throw ex;
    }

    log(strings[2]);

    // Keys are only logged, and singlePass stops the logging after the first key. setSystem still
    // applies all the properties.
    String[] keys = this.systemProperties.getVariables();
    for (String key : keys) {
      log(strings[1] + key);
      if (TaskElement.singlePass) {
        break;
      }
    }
    this.systemProperties.setSystem();
  }

  private void executeRegisterModules()
  {
    if (this.moduleSets.size() == 0) return;

    log(strings[9] + _ProductInfo.getProductName() + strings[8]);
    for (FileSet fs : (List<FileSet>) this.moduleSets)
    {
      File baseDir = fs.getDir(getProject());
      log(strings[11] + baseDir + strings[10] + _ProductInfo.getProductName() + strings[6]);

      DirectoryScanner ds = fs.getDirectoryScanner(getProject());
      // Only directories matched by the include pattern are scanned; plain files that match are
      // not offered.
      String[] includedDirs = ds.getIncludedDirectories();

      for (String includedDir : includedDirs)
      {
        File dir;
        try
        {
          dir = new File(baseDir, includedDir);

          if (dir.isDirectory())
          {
            // A directory whose name starts with strings[7] is registered only when
            // TestEnvironment reports an add-on load or singlePass is set; other directories go to
            // ModulesRegister, which decides whether they are modules.
            if (!dir.getName().startsWith(strings[7])) {
              ModulesRegister.registerDirectoryIfModule(dir);
            }
            else if ((isLoadingAddOn()) || (TaskElement.singlePass))
            {
              ModulesRegister.registerDirectoryIfModule(dir);
            }

          }

        }
        catch (BuildException ex)
        {
          throw ex;
        }

        // With singlePass set, at most the first included directory of the first file set is
        // looked at.
        if (TaskElement.singlePass)
          break;
      }

      if (TaskElement.singlePass) {
        break;
      }
    }
  }

  private boolean isLoadingAddOn()
  {
    return TestEnvironment.isLoadingAddOn();
  }

  private void executeModules()
  {
    // Containers run in the order they were added and receive this task. All module containers
    // finish before executeSchemas starts.
    for (Iterator i = this.moduleContainers.iterator(); i.hasNext(); )
    {
      ModuleContainer mc = (ModuleContainer)i.next();
      mc.executeIn(this);

      if (TaskElement.singlePass) {
        break;
      }
    }
  }

  private void executeSchemas() throws BuildException, IOException
  {
    for (Iterator i = this.schemaContainers.iterator(); i.hasNext(); )
    {
      SchemaContainer sc = (SchemaContainer)i.next();
      sc.executeIn(this);

      if (TaskElement.singlePass)
        break;
    }
  }

  public void addSysproperty(Environment.Variable p)
  {
    this.systemProperties.addVariable(p);
  }

  public void addModuleSet(FileSet moduleFileSet)
  {
    this.moduleSets.add(moduleFileSet);
  }

  public void addModule(ModuleContainer container)
  {
    this.moduleContainers.add(container);
  }

  public void addSchema(SchemaContainer container)
  {
    this.schemaContainers.add(container);
  }

  public Job_GenerateClassSDGMessages createGenerateSDGMessages()
  {
    this.job_generateClassSDGMessages = new Job_GenerateClassSDGMessages();
    return this.job_generateClassSDGMessages;
  }

  /** Adds a job generating the class of a message bundle, nested under the name that a typedef of its class gives. */
  public void add(Job_GenerateFile job)
  {
    this.generateJobs.add(job);
  }

  public Job_GenerateAllClassMessages createGenerateAllClassMessages()
  {
    this.job_generateAllClassMessages = new Job_GenerateAllClassMessages();
    return this.job_generateAllClassMessages;
  }

  private void checkMessagesBeforeClassGeneration()
    throws Exception
  {
    AllMessagesChecker checker = new AllMessagesChecker();

    checker.checkMessageBundlesWithoutClasses();

    handleErrors(checker);
  }

  private void checkMessagesAfterClassGeneration()
    throws Exception
  {
    AllMessagesChecker checker = new AllMessagesChecker();
    checker.checkMessageClasses();
    handleErrors(checker);
  }

  /**
   * Once any error exists, each error is logged, or only the first under singlePass, and a
   * BuildException with strings[12] is always thrown, which stops execute.
   */
  private void handleErrors(AllMessagesChecker checker)
  {
    List errors = checker.getErrors();

    try {
      if (errors.isEmpty()) return; 
    }
    catch (BuildException ex)
    {
      throw ex;
    }

    Iterator i = errors.iterator();

    while (i.hasNext())
    {
      String error = (String)i.next();
      logError(error);

      if (TaskElement.singlePass) {
        break;
      }
    }
    throw new BuildException(strings[12]);
  }

  /**
   * Arrays of two or more chars pass through unchanged; a one-char array has its char XORed with
   * '!' first.
   */
  private static char[] toChars(String s)
  {
    char[] a = s.toCharArray();
    if (a.length < 2)
    {
      a[0] = ((char)(a[0] ^ '!'));
    }return a;
  }

  /**
   * Same position-keyed XOR as in the stylesheet task, with keys 65, 25, 124, 51 and 33; for
   * example, index 6 gives 6 % 5 = 1 and so uses 25.
   */
  private static String decode(char[] a)
  {
    int i = 0; for (int l = a.length; i < l; i++)
    {
      char c = a[i];int mask;
      switch (i % 5)
      {
      case 0:
        mask = 65;
        break;
      case 1:
        mask = 25;
        break;
      case 2:
        mask = 124;
        break;
      case 3:
        mask = 51;
        break;
      default:
        mask = 33;
      }
      a[i] = ((char)(c ^ mask));
    }
    return new String(a).intern();
  }
}
