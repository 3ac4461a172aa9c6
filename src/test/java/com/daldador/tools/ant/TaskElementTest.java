/*
 * Checks that a TaskElement bound to a task with initTask logs through that task, so build
 * listeners see its messages under the task's name.
 */
package com.daldador.tools.ant;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.junit.jupiter.api.Test;

class TaskElementTest
{
  @Test
  void anElementLogsThroughItsOwningTask()
  {
    List<String> messages = new ArrayList<String>();
    Project project = new Project();
    // The listener records each message prefixed with the name of the task carried by the event,
    // which shows which task the element logged through.
    project.addBuildListener(new DefaultLogger() { public void messageLogged(BuildEvent e) { messages.add(e.getTask().getTaskName() + ":" + e.getMessage()); } });
    Task task = new Task() { };
    task.setProject(project);
    task.setTaskName("schemas");
    TaskElement element = new TaskElement() { };
    element.initTask(task);
    element.checkValidDefinition();
    element.log("generated");
    assertEquals(List.of("schemas:generated"), messages);
  }
}
