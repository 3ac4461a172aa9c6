package com.daldador.tools.ant;

import java.io.File;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;

/**
 * Creates the Ant project in which a task runs when it is started outside of Ant.
 */
final class AntUtils
{
  private AntUtils()
  {
  }

  /**
   * Returns an initialized project, based in the given directory when it is given,
   * that logs its messages to the console.
   */
  static Project createDefaultProject(String baseDirectory)
  {
    Project project = new Project();
    // init loads Ant's built-in task and type definitions before the project is used.
    project.init();
    if (baseDirectory != null)
    {
      project.setBaseDir(new File(baseDirectory));
    }
    DefaultLogger logger = new DefaultLogger();
    logger.setOutputPrintStream(System.out);
    logger.setErrorPrintStream(System.err);
    // Info, warning and error messages are printed; verbose and debug messages are dropped.
    logger.setMessageOutputLevel(Project.MSG_INFO);
    project.addBuildListener(logger);
    return project;
  }
}
