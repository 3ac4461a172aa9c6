/*
 * An Ant task base class that adds one logging helper per level, each forwarding to Task.log with
 * the matching Project level. logException renders the full stack trace to a string and logs it at
 * error level.
 */
package com.valbenia.doc.utilities;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public abstract class CommonAntTask extends Task {

    public void logDebug(String message) {
        log(message, Project.MSG_DEBUG);
    }

    public void logInfo(String message) {
        log(message, Project.MSG_INFO);
    }

    public void logWarn(String message) {
        log(message, Project.MSG_WARN);
    }

    public void logError(String message) {
        log(message, Project.MSG_ERR);
    }

    public void logException(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, false);
        e.printStackTrace(pw);
        pw.close();
        logError(sw.getBuffer().toString());
    }

    /**
     * Shared stop switch: ListDocumentation and StringUtils copy it at method entry and end their
     * loops early when it is nonzero.
     */
    public static int haltFlag;
    public static int flowFlag;
}
