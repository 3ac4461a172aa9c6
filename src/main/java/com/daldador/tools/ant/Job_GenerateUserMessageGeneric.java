/*
 * Job that generates a Java class for user messages from a message file. executeIn binds the task,
 * logs the target type and validates the directory and type name. It then builds a
 * JavaClassGeneratorForUserMessages from the message file, the type name and the severity, and
 * lets generateFile in the base class write the file and log the result.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Job_GenerateUserMessageGeneric extends Job_GenerateJavaType {

    /**
     * Passed to the generator unchanged; checkValidDefinition does not require it to be set.
     */
    private String messageFile;

    /**
     * The default severity comes from the message table and is replaced by setSeverity.
     */
    private String severity = strings[1];

    public Job_GenerateUserMessageGeneric() {
        // Empty constructor
    }

    public void executeIn(Task task) throws BuildException {
        // The task is bound first, as in the other jobs, before logging and validation.
        initTask(task);
        log(strings[0] + getTargetJavaType() + "");
        checkValidDefinition();
        generateFile(
                new JavaClassGeneratorForUserMessages(this.messageFile, getTargetJavaType(), true, this.severity, true));
    }

    public String getMessageFile() {
        return this.messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public String getSeverity() {
        return this.severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    private static final String[] strings = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    // Decoding helpers for the encoded string constants above.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
