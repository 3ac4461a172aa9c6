/*
 * Checks, through Ant's IntrospectionHelper, which nested elements and attributes a build file may
 * use on the batch task, on its module and schema containers and on a documentation job, and that
 * each message-generation job extends Job_GenerateFile and declares its own executeIn(Task).
 * Classes are found by name through antClass and handed to the helper, which reads from each
 * class's public add and create methods the element names Ant accepts.
 */
package com.daldador.tools.ant;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.apache.tools.ant.IntrospectionHelper;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.junit.jupiter.api.Test;

/**
 * The elements of a build file that run the generation jobs, as Ant reads them from the task classes.
 * The classes are looked at without being initialised: their messages are hidden strings.
 */
class EbxBatchTaskNestingTest
{
  private static Class<?> antClass(String name) throws ClassNotFoundException
  {
    // Using the test's own class loader makes the loaded Class the same object as literals such as
    // Job_GenerateFile.class, which the assertEquals and isAssignableFrom checks below rely on.
    return Class.forName("com.daldador.tools.ant." + name, false, EbxBatchTaskNestingTest.class.getClassLoader());
  }

  private static IntrospectionHelper helper(String name) throws ClassNotFoundException
  {
    return IntrospectionHelper.getHelper(new Project(), antClass(name));
  }

  @Test
  void theBatchTaskNestsTheModulesTheSchemasAndTheJobs() throws Exception
  {
    IntrospectionHelper batch = helper("EbxBatchTask");
    for (String element : List.of("moduleset", "sysproperty", "module", "schema", "generateAllClassMessages", "generateSDGMessages"))
      assertTrue(batch.supportsNestedElement(element), element);
    // Ant matches element names without regard to case, so the lowercase name resolves to the job
    // class of generateAllClassMessages.
    assertEquals(antClass("Job_GenerateAllClassMessages"), batch.getElementType("generateallclassmessages"));
    // The first extension point is an add method taking a Job_GenerateFile, through which a
    // subclass of it can be nested in the batch task.
    assertEquals(Job_GenerateFile.class, batch.getExtensionPoints().get(0).getParameterTypes()[0]);

    IntrospectionHelper module = helper("ModuleContainer");
    assertTrue(module.supportsNestedElement("generateDocumentation"));
    assertTrue(module.supportsNestedElement("generateUserMessageGeneric"));
    IntrospectionHelper schema = helper("SchemaContainer");
    assertTrue(schema.supportsNestedElement("generateJavaPathConstants"));
    // A File-typed attribute makes Ant resolve targetdirectory against the project's base
    // directory.
    assertEquals(File.class, helper("Job_GenerateModuleDocumentation").getAttributeType("targetdirectory"));
  }

  @Test
  void eachMessageJobOfTheTaskRunsItselfRatherThanThroughAContainer() throws Exception
  {
    for (String job : List.of("Core", "CoreSchemas", "Compilation", "DMA", "DataServices", "Ebx", "History", "UowPrinter", "SDG"))
    {
      Class<?> jobClass = antClass("Job_GenerateClass" + job + "Messages");
      assertTrue(Job_GenerateFile.class.isAssignableFrom(jobClass), job);
      // getMethod returns the most-derived public declaration, so the declaring class is the job
      // itself only when the job overrides executeIn rather than inheriting it.
      assertEquals(jobClass, jobClass.getMethod("executeIn", Task.class).getDeclaringClass(), job);
    }
  }
}
