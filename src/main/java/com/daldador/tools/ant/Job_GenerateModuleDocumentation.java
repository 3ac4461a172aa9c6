/*
 * Generates HTML documentation for a module inside a module container. executeIn binds the task,
 * checks the target directory, initialises the default VM and fetches the module, failing on
 * compiler errors. execute then rejects modules whose compiler reports errors, and also those
 * whose FSM compiler does when a finite state machine is enabled. It writes FSM pages and schema
 * pages into separate subfolders of the target folder and logs each step plus a final list of
 * generated files.
 */
package com.daldador.tools.ant;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.SchemaVisitorHtmlDoc;
import com.daldador.boot.VM;
import com.daldador.core.fsm.FsmVisitorHtmlDoc;
import com.daldador.core.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;

public class Job_GenerateModuleDocumentation extends Job_GenerateFile {

    public Job_GenerateModuleDocumentation() {
        super();
    }

    public void executeIn(ModuleContainer moduleContainer) throws BuildException {
        initTask(moduleContainer.getTask());
        checkValidDefinition();
        // The VM is initialised before the module is fetched; the container's getModule repeats
        // this call.
        VM.initializeDefault();
        Module module = moduleContainer.getModuleAndCheckNoErrors();
        // createDefaultTreeIfRequired is always true on this path and is passed on unchanged to
        // SchemaVisitorHtmlDoc.
        execute(module, getTargetDirectory(), true);
    }

    private void execute(Module module, File targetFolder, boolean createDefaultTreeIfRequired) {
        log(module.getModuleName().getStringName() + logMessages[13]);
        if (module.getCompiler().hasErrors())
            throw new BuildException(module.getModuleName().getStringName()
                    + logMessages[10]);
        if (module.isFSMEnabled() &&
                module.getFiniteStateMachine().getFsmCompiler().hasErrors())
            throw new BuildException(module.getModuleName().getStringName()
                    + logMessages[6]);
        // Collects the files reported by both generators for the summary log.
        List htmlFileList = new ArrayList();
        List tmpList;
        if (module.isFSMEnabled()) {
            // FSM pages go into a subfolder of the target folder whose name comes from the message
            // table.
            File fSMFolder = new File(targetFolder.getAbsolutePath() + File.separator + logMessages[3]);
            tmpList = FsmVisitorHtmlDoc.generate(fSMFolder, module);
            boolean logged = false;
            // An empty result logs one message. Unless singlePass is set, it also marks the step
            // as logged, which skips the success message. With singlePass set, an empty list logs
            // both messages.
            if (tmpList.size() == 0) {
                log(logMessages[2] + fSMFolder
                        + logMessages[12]);
                logged = !TaskElement.singlePass;
            }
            if (!logged) {
                log(logMessages[4] + fSMFolder
                        + logMessages[15]);
                htmlFileList.addAll(tmpList);
            }
        }
        // Schema documentation is generated whatever the FSM setting, in its own subfolder.
        File schemaFolder = new File(targetFolder + File.separator + logMessages[14]);
        tmpList = SchemaVisitorHtmlDoc.generate(schemaFolder, module, UserSession._domain, createDefaultTreeIfRequired);
        boolean logged = false;
        if (tmpList.size() == 0) {
            log(logMessages[9] + schemaFolder
                    + logMessages[11]);
            // Same rule as the FSM step: an empty schema result skips the success message only
            // when singlePass is not set.
            logged = !TaskElement.singlePass;
        }
        if (!logged) {
            log(logMessages[0] + schemaFolder
                    + logMessages[5]);
            htmlFileList.addAll(tmpList);
        }
        // The summary gives the module name and the count of all collected files, then appends
        // each file on its own line; with singlePass only the first file is appended, while the
        // count still covers all of them.
        String msg = logMessages[8] + module.getModuleName().getStringName()
                + logMessages[7] + htmlFileList.size() + logMessages[1];
        for (int i = 0; i < htmlFileList.size(); i++) {
            msg = msg + TextUtils.LINE_SEPARATOR + htmlFileList.get(i);
            if (TaskElement.singlePass)
                break;
        }
        log(msg);
    }

    private static final String[] logMessages = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    // Decoding helpers for the encoded string constants above.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x66;
        }
        return chars;
    }

    /**
     * Position-based XOR with five keys cycling by index modulo 5, applied in place to the array
     * before it becomes an interned String.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
