/*
 * Ant task that cross-checks source files against the generated javadoc. For each file in the
 * configured file sets it opens the matching file under the javadoc directory and scans it line by
 * line for public declarations and throws clauses, reporting each type that is neither in a fixed
 * allow list nor exempt by marker. It then reads the javadoc package index and requires every
 * listed package to have a companion file containing one expected line. All results go to a single
 * shared WorkReport. execute runs the class check before the package check, then either passes the
 * report text to a mail helper loaded by reflection or, when that class is absent, logs the
 * report.
 */
package com.valbenia.doc.checker;

import com.daldador.base.misc.StringUtils;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.utilities.WorkReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * init creates the report and the file-set list, so it has to run before addFileSet. execute needs
 * javadocPath and toCopyToDocRootPath set first, because new File throws NullPointerException on a
 * null path.
 */
public class PublicAPIChecker extends CommonAntTask
{

    /**
     * Shared by every check: each checked item ends as either succeeded() or fileFailed(label,
     * message), and execute reads getFailure() to pick the status text.
     */
    private WorkReport	report;
    /**
     * Set once a public declaration completes in checkFile, so that the next lines are tried as
     * its throws clause. It is a field that checkFile never resets, so a value left set at the end
     * of one file still applies to the first line of the next file.
     */
    private boolean		checkForThrows;
    /**
     * While set, each following line whose trimmed form starts with the marker at index 2 has one
     * type checked; the first line that does not match clears it.
     */
    private boolean		checkForOtherThrows;
    /**
     * Used twice: directly to locate the package index file, and through javadocBaseDir to resolve
     * the per-source files that checkClass opens.
     */
    private String		javadocPath;
    /**
     * Becomes toCopyToDocRootDir in execute, the directory where checkPackages looks for one
     * companion file per package.
     */
    private String		toCopyToDocRootPath;
    private List		fileSets;
    private File		javadocBaseDir;
    private File		toCopyToDocRootDir;
    /**
     * Stays null unless setSendTo runs; execute hands it unchanged to the mail helper as its first
     * argument.
     */
    private List		sendTo	= null;

    /**
     * Exact-match allow list of seven entries: checkParameter returns null, meaning nothing to
     * report, for any parameter equal to one of them.
     */
    private static final List	defaultTypes;

    /**
     * Runs once at class load; each entry passes through charsOf and then decodeString, the same
     * path as the string table at the end of the class.
     */
    static
    {
        defaultTypes = new ArrayList();
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
        defaultTypes.add(
            decodeString(charsOf("")));
    }

    /**
     * @param fileSet
     *                The fileSet to add.
     */
    public void addFileSet(FileSet fileSet)
    {
        fileSets.add(fileSet);
    }

    /**
     * @param toCopyToDocRootPath
     *                The toCopyToDocRootPath to set.
     */
    public void setToCopyToDocRootPath(String toCopyToDocRootPath)
    {
        this.toCopyToDocRootPath = toCopyToDocRootPath;
    }

    /**
     * Replaces any earlier list. The parameter is split with the tokenizer's delimiter set and
     * each token is trimmed; if no token results, a single default entry from the table is used,
     * so the list is never left empty.
     */
    public void setSendTo(String parameter) {
        sendTo = new ArrayList();
        StringTokenizer st = new StringTokenizer(parameter, "");
        while(st.hasMoreTokens()) {
            sendTo.add(st.nextToken().trim());
        }
        if(sendTo.isEmpty()) {
            sendTo.add(encodedStrings[9]);
        }
    }

    public List getSendTo() {
        return sendTo;
    }

    /**
     * @param javadocPath
     *                The javadocPath to set.
     */
    public void setJavadocPath(String javadocPath)
    {
        this.javadocPath = javadocPath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.tools.ant.Task#init()
     */
    @Override
    public void init()
            throws BuildException
    {
        super.init();
        // The report is bound to this task instance; every check method below writes into this one
        // object.
        this.report = new WorkReport(this);
        this.fileSets = new LinkedList();
        // Both scanning flags start cleared, so the first line of the first file cannot be
        // mistaken for a throws continuation.
        this.checkForThrows = false;
        this.checkForOtherThrows = false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute()
            throws BuildException
    {
        this.javadocBaseDir = new File(this.javadocPath);
        this.toCopyToDocRootDir = new File(this.toCopyToDocRootPath);
        // The class check must come first. A BuildException from getStartIndex is not caught by
        // checkClass, so it leaves execute before the package check and before any report is sent.
        checkClass();
        checkPackages();
        
        try {
            // Probes for the class named by the table. If it is absent, ClassNotFoundException
            // sends control to logReport and no mail is tried.
            Class.forName(encodedStrings[65]);
            // Any failure count above zero selects the first status text; zero failures select the
            // second.
            String status = report.getFailure() > 0 ? encodedStrings[63] : encodedStrings[64];
            // No image is attached, and up to three attempts are made.
            sendMail(status, report.getReport(), null, 3);       
        } catch (ClassNotFoundException excMail) {
            report.logReport();
        } catch (Throwable otherExceptions) {
            otherExceptions.printStackTrace();
            if(otherExceptions instanceof BuildException) throw (BuildException)otherExceptions;
            else throw new BuildException(otherExceptions);
        }
    }

    /**
     * This method will check, for each listed package, that its file exists
     * in the doc root directory and contains the expected line.
     */
    private void checkPackages()
    {
        List packages = null;
        try
        {
            // If the index cannot be read, the exception is logged and no package is checked, so
            // no package adds either a success or a failure.
            packages = getListedPackage();
        }
        catch (IOException ioException)
        {
            logException(ioException);
            return;
        }

        ListIterator iterator = packages.listIterator();
        while (iterator.hasNext())
        {
            String packageName = (String) iterator.next();
            // Each package name gets the suffix at index 17 appended and is resolved inside
            // toCopyToDocRootDir.
            File packageFile = new File(this.toCopyToDocRootDir, packageName + encodedStrings[17]);
            // If file exists, check that it contains the expected line
            if (packageFile.exists())
            {
                try
                {
                    // The report label turns slash paths into dotted names, so "a/b" is reported
                    // as "a.b".
                    if (checkSerialExclude(packageFile))
                    {
                        this.report.succeeded();
                    }
                    else
                    {
                        this.report
                                .fileFailed(
                                        encodedStrings[20] + packageName.replace('/', '.'),
                                        encodedStrings[19]
                                                + this.toCopyToDocRootDir.getPath()
                                                + packageName + encodedStrings[15]);
                    }
                }
                catch (IOException ioException)
                {
                    // A read error on one package file is logged, and that package counts neither
                    // as a success nor as a failure.
                    logException(ioException);
                }
            }
            else
            {
                report.fileFailed(
                        encodedStrings[18] + packageName.replace('/', '.'),
                        encodedStrings[16] + this.toCopyToDocRootDir.getPath()
                                + File.separatorChar + packageName);
            }
        }
    }

    /**
     * This method will parse java doc summary in order to get list of
     * documented packages
     * 
     * @return List of documented packages.
     */
    private List getListedPackage()
            throws IOException
    {
        List result = new LinkedList();

        // The index is read from javadocPath joined with the name at index 34.
        File indexFile = new File(this.javadocPath, encodedStrings[34]);

        BufferedReader reader = new BufferedReader(new FileReader(indexFile));
        String line = null;
        while ((line = reader.readLine()) != null)
        {
            // Lines are selected by their trimmed prefix, but the substring offsets apply to the
            // untrimmed line. Extraction starts at the length of the constant at index 36 and
            // stops just before the first marker at index 33. With a start length of 8 and the
            // marker at index 20, characters 8 to 19 become the package name.
            if (line.trim().startsWith(encodedStrings[35]))
                result.add(line.substring(encodedStrings[36]
                        .length(), line.indexOf(encodedStrings[33])));
        }
        return result;
    }

    /**
     * This method will parse a file content and check if one of its trimmed
     * lines is the expected one.
     * 
     * @param packageFile
     *                The package file
     * @return true if the expected line was found.
     */
    private boolean checkSerialExclude(File packageFile)
            throws IOException
    {
        BufferedReader reader = new BufferedReader(new FileReader(
                packageFile));
        String line = null;
        while ((line = reader.readLine()) != null)
        {
            // The comparison is exact and case-sensitive on the trimmed line, and it returns at
            // the first match; reaching end of file means false.
            if (line.trim().equals(encodedStrings[8])) return true;
        }
        return false;
    }

    /**
     * This method will parse all file of the fileset and then check the
     * content of the matching javadoc file
     */
    private void checkClass()
    {
        Iterator iterator = this.fileSets.iterator();
        while (iterator.hasNext())
        {
            FileSet fs = (FileSet) iterator.next();
            DirectoryScanner directoryScanner = fs.getDirectoryScanner(getProject());
            // Names are relative to each file set's base directory, which lets them be re-rooted
            // under javadocBaseDir.
            final String[] files = directoryScanner.getIncludedFiles();
            for (int i = 0; i < files.length; i++)
            {
                // The relative name loses as many trailing characters as the constant at index 32
                // is long and gains the one at index 30. A 14-character name with a 5-character
                // constant keeps its first 9 characters.
                File srcFile = new File(this.javadocBaseDir, files[i].substring(0, files[i].length() - encodedStrings[32].length()) + encodedStrings[30]);
                try
                {
                    checkFile(srcFile.getAbsoluteFile());
                }
                catch (IOException e)
                {
                    // The label is the file name up to and including its last dot, so "Foo.x"
                    // gives "Foo.". An unreadable file is reported once and the loop moves on to
                    // the next file.
                    report.fileFailed(srcFile.getName().substring(0,
                            srcFile.getName().lastIndexOf('.') + 1),
                            encodedStrings[31]);
                }
            }
        }
    }

    /**
     * This method will parse the file content and check the types used in
     * public declarations and their throws clauses.
     * 
     * @param javaFile
     *                The file to check
     */
    private void checkFile(File javaFile)
            throws IOException
    {
        BufferedReader reader = new BufferedReader(new FileReader(javaFile));
        String line = null;
        // These two buffers hold a declaration and a throws clause that are split across lines
        // until the handlers accept the joined text.
        String inProgressMethod = null;
        String inProgressExceptions = null;
        while ((line = reader.readLine()) != null)
        {
            // The order inside one iteration matters. The throws checks run before the declaration
            // check, so a declaration completed on this line arms checkForThrows only for the
            // following line.
            if (this.checkForOtherThrows)
            {
                if (line.trim().startsWith(encodedStrings[2]))
                {
                    // The type is cut from the untrimmed line, starting at the length of the
                    // constant at index 0 and ending before the first occurrence of the one at
                    // index 7.
                    String exceptionType = line.substring(encodedStrings[0].length(),
                            line.indexOf(encodedStrings[7]));
                    exceptionType = checkParameter(exceptionType);
                    if (exceptionType != null)
                    {
                        this.report.fileFailed(javaFile.getName()
                                .substring(0,
                                        javaFile.getName().lastIndexOf('.') + 1),
                                encodedStrings[5] + exceptionType
                                        + encodedStrings[1]);
                    }
                    else
                    {
                        this.report.succeeded();
                    }
                }
                else
                {
                    this.checkForOtherThrows = false;
                }
            }
            if (this.checkForThrows)
            {
                // Once a clause is in progress, every line is appended whatever its prefix, until
                // handleThrows reports that it is complete.
                if (line.trim().startsWith(encodedStrings[6]) || inProgressExceptions != null)
                {
                    String throwLine;
                    if (inProgressExceptions == null)
                    {
                        throwLine = line.trim();
                    }
                    else
                    {
                        throwLine = inProgressExceptions + line.trim();
                    }
                    boolean done = handleThrows(javaFile, throwLine);
                    if (done)
                    {
                        this.checkForThrows = false;
                        inProgressExceptions = null;
                    }
                    else
                    {
                        if (inProgressExceptions == null)
                            inProgressExceptions = line.trim();
                        else
                            inProgressExceptions += line.trim();
                    }
                }
                else
                {
                    this.checkForThrows = false;
                }
            }
            // The start test uses the untrimmed line, so the prefix has to match from column 0.
            // The first line is kept as it is, and continuation lines are trimmed before they are
            // joined.
            if (line.startsWith(encodedStrings[3]) || inProgressMethod != null)
            {
                // Declarations may be split on multiple lines
                String methodLine;
                if (inProgressMethod == null)
                {
                    methodLine = line;
                }
                else
                {
                    methodLine = inProgressMethod + line.trim();
                }
                boolean done = handlePublic(javaFile, methodLine);
                if (done)
                {
                    // A finished declaration arms the throws check, which then looks at the next
                    // line read.
                    this.checkForThrows = true;
                    inProgressMethod = null;
                }
                else
                {
                    if (inProgressMethod == null)
                    {
                        inProgressMethod = line;
                    }
                    else
                    {
                        inProgressMethod += line.trim();
                    }
                }
            }
            // This test is independent of the ones above, so the same line can both finish a
            // declaration and arm the other throws check.
            if (line.startsWith(encodedStrings[4]))
            {
                this.checkForOtherThrows = true;
            }
        }
    }

    /**
     * Check the exception types of a throws clause.
     * 
     * @return false if the clause continues on the next line.
     */
    private boolean handleThrows(File javaFile, String line)
    {
        // A line ending with this literal is treated as incomplete. The method returns false
        // before reporting anything, so checkFile appends the next line and calls again with the
        // longer text.
        if (line.endsWith(""))
        {
            return false;
        }
        // The prefix, as long as the constant at index 41, is dropped. Each token then loses
        // trailing characters equal to the length of the constant at index 38, and each token
        // yields exactly one success or failure.
        String parameters = line.substring(encodedStrings[41].length());
        StringTokenizer st = new StringTokenizer(parameters, "");
        while (st.hasMoreTokens())
        {
            String paramLine = st.nextToken();
            String paramType = paramLine.substring(0, paramLine.length()
                    - encodedStrings[38].length());
            paramType = checkParameter(paramType);
            if (paramType != null)
                report.fileFailed(javaFile.getName()
                        .substring(0,
                                javaFile.getName().lastIndexOf('.') + 1),
                        encodedStrings[39] + paramType + encodedStrings[40]);
            else
                this.report.succeeded();
        }
        return true;
    }

    /**
     * Check that parameters & return types are OK.
     * 
     * @return false if the declaration continues on the next line.
     */
    private boolean handlePublic(File javaFile, String line)
    {
        // Text without this literal is treated as a field declaration, which handleField always
        // accepts in a single call.
        if (line.indexOf("") == -1)
        {
            return handleField(javaFile, line);
        }
        // first -> start of the parameters
        int paramStartIndex = line.indexOf("")
                + "".length();
        // last -> end of the parameters
        int paramEndIndex = line.indexOf("");
        // If the end of the parameter list is not yet present, returning false makes checkFile
        // join the next line.
        if (paramEndIndex == -1) return false;
        // Despite the names, methodNameEndIndex is where the name begins and methodNameStartIndex
        // is where it ends.
        int methodNameEndIndex = line.indexOf(encodedStrings[26]) + encodedStrings[25].length();
        int methodNameStartIndex = line.indexOf(encodedStrings[27]);
        int methodDeclarationStartIndex = getStartIndex(line);

        // Having nothing between the declaration prefix and the name marks a constructor. For
        // example, with a prefix length of 7, a constant of length 1 and methodNameEndIndex 8, 8 -
        // 1 = 7 is a match.
        if (methodNameEndIndex - encodedStrings[29].length() == methodDeclarationStartIndex)
        {
            // is a constructor ...
            return handleConstructor(javaFile, line, methodNameEndIndex, methodNameStartIndex);
        }

        // The return part runs from the end of the prefix to the name start, minus the length of
        // the constant at index 24, minus one more character.
        String returnParams = line.substring(methodDeclarationStartIndex,
                methodNameEndIndex - encodedStrings[24].length() - 1);
        String methodName = line.substring(methodNameEndIndex,
                methodNameStartIndex);
        String parameters = line.substring(paramStartIndex, paramEndIndex);

        // Each token goes through getTokenizer, extractType and checkParameter and yields one
        // report entry. The label is the file prefix plus the method name, for example "Foo." plus
        // "bar" gives "Foo.bar".
        StringTokenizer st = getTokenizer(returnParams);
        while (st.hasMoreTokens())
        {
            String token = st.nextToken().trim();
            String paramType = extractType(token);
            paramType = checkParameter(paramType);
            if (paramType != null)
            {
                report.fileFailed(javaFile.getName()
                        .substring(0,
                                javaFile.getName().lastIndexOf('.') + 1)
                        + methodName,
                        encodedStrings[22] + paramType + encodedStrings[21]);
            }
            else
            {
                this.report.succeeded();
            }
        }
        st = getTokenizer(parameters);
        while (st.hasMoreTokens())
        {
            String token = st.nextToken().trim();
            String paramType = extractType(token);
            paramType = checkParameter(paramType);
            if (paramType != null)
            {
                report.fileFailed(javaFile.getName()
                        .substring(0,
                                javaFile.getName().lastIndexOf('.') + 1)
                        + methodName,
                        encodedStrings[28] + paramType + encodedStrings[23]);
            }
            else
            {
                this.report.succeeded();
            }
        }
        return true;
    }

    /**
     * Check the parameter types of a constructor.
     * 
     * @return false if the declaration continues on the next line.
     */
    private boolean handleConstructor(File javaFile, String line,
            int methodNameEndIndex, int methodNameStartIndex)
    {
        int paramStartIndex = line.indexOf("") + "".length();
        int paramEndIndex = line.indexOf("");
        // The constructor path locates the parameter list again and still returns false when the
        // list is unfinished.
        if (paramEndIndex == -1) return false;

        String methodName = line.substring(methodNameEndIndex, methodNameStartIndex);
        String parameters = line.substring(paramStartIndex, paramEndIndex);
        StringTokenizer st = getTokenizer(parameters);
        while (st.hasMoreTokens())
        {
            String paramType = extractType(st.nextToken().trim());
            paramType = checkParameter(paramType);
            if (paramType != null)
            {
                report.fileFailed(javaFile.getName()
                        .substring(0,
                                javaFile.getName().lastIndexOf('.') + 1)
                        + methodName,
                        encodedStrings[62] + paramType + encodedStrings[61]);
            }
            else
            {
                this.report.succeeded();
            }
        }
        return true;
    }

    /**
     * Cleans up the given declaration part and splits it into type tokens.
     */
    private StringTokenizer getTokenizer(String line)
    {
        // replaceAll treats each constant as a regular expression. The order matters: the first
        // call rewrites matches, the next four delete theirs, and each call sees the output of the
        // one before it.
        line = line.replaceAll(encodedStrings[43], encodedStrings[47]);
        line = line.replaceAll(encodedStrings[46], "");
        line = line.replaceAll(encodedStrings[45], "");
        line = line.replaceAll(encodedStrings[42], "");
        line = line.replaceAll(encodedStrings[44], "");
        return new StringTokenizer(line, "");
    }

    /**
     * Returns the token up to the first occurrence of the separator, or the
     * whole token if there is none.
     */
    private String extractType(String token)
    {
        // Only the text before the first separator is kept, so a token without a separator is
        // returned whole.
        int brackets = token.indexOf(encodedStrings[37]);
        if (brackets > -1)
        {
            return token.substring(0, brackets);
        }
        return token;
    }

    /**
     * This will parse a string that look like a field declaration, and extract
     * the declared type to check it
     * 
     * @param javaFile
     *                The file
     * @param line
     *                a java instruction surposed to be a field declaration
     * @return always true
     */
    private boolean handleField(File javaFile, String line)
    {
        int fromIndex = getStartIndex(line);
        String declaration = line.substring(fromIndex);
        // The field name runs from this index up to the end minus the length of the constant at
        // index 10, and the type stops one character before it. With a length of 20, an index of
        // 10 and a constant of length 1, the name is characters 10 to 18 and the type is
        // characters 0 to 8.
        int startIndex = declaration.indexOf(encodedStrings[13]);
        String fieldName = declaration.substring(startIndex,
                declaration.length() - encodedStrings[10].length());
        String fieldType = declaration.substring(0, startIndex - 1);
        fieldType = checkParameter(fieldType);
        if (fieldType != null)
        {
            report.fileFailed(javaFile.getName()
                    .substring(0,
                            javaFile.getName().lastIndexOf('.') + 1)
                    + fieldName,
                    encodedStrings[12] + fieldType + encodedStrings[11]);
        }
        else
        {
            this.report.succeeded();
        }
        return true;
    }

    /**
     * Returns the length of the recognized declaration prefix of the line.
     * 
     * @throws BuildException
     *                 if no known prefix matches
     */
    private int getStartIndex(String line)
    {
        // Prefixes are tried in this order and the first match wins. The value returned is the
        // length of a paired constant, which is not always the one tested.
        if (line.startsWith(encodedStrings[60]))
        {
            return encodedStrings[58].length();
        }
        if (line.startsWith(encodedStrings[49]))
        { return encodedStrings[51]
                .length(); }
        if (line.startsWith(encodedStrings[52]))
        {
            return encodedStrings[50].length();
        }
        if (line.startsWith(encodedStrings[53]))
        {
            return encodedStrings[59]
                    .length();
        }
        if (line.startsWith(encodedStrings[57]))
        {
            return encodedStrings[48]
                    .length();
        }
        if (line.startsWith(encodedStrings[54]))
        {
            return encodedStrings[56]
                    .length();
        }
        // An unrecognised prefix aborts the whole task, because no caller up to execute catches
        // BuildException.
        throw new BuildException(encodedStrings[55] + line);
    }

    /**
     * This will check if the parameter type is one of the allowed types
     * 
     * @return parameter if it is not allowed, else null
     */
    private String checkParameter(String parameter)
    {
        // sometimes parameter is null ... why ???
        if (StringUtils.isEmpty(parameter)) return null;
        // A type containing this marker is exempt whatever the allow list holds.
        if (parameter.indexOf(encodedStrings[14]) != -1) return null;
        if (defaultTypes.contains(parameter))
            return null;
        else
            return parameter;
    }

    private void sendMail(final String title, final String body, final File image, int retry) {
        log("");
        log(encodedStrings[67]);
        log(body);
        log(encodedStrings[69]);
        log("");
        // Zero or a negative count falls back to three attempts.
        if (retry <= 0) retry = 3;

        boolean mailSent = false;
        for (int i=0; i < retry; ++i) {
            try {
                // The first reflective call is a static no-argument method whose result is the
                // receiver for the send method, which takes the list, the title, the body, the
                // image and this task.
                Class cls = Class.forName(encodedStrings[71]);
                Method mi = cls.getMethod(encodedStrings[74], (Class[])null);
                Object obj = mi.invoke(null, (Object[])null);
                mi = cls.getMethod(encodedStrings[73], new Class[]{ List.class, String.class, String.class, File.class, Task.class });
                mi.invoke(obj, getSendTo(), title, body, image, this);
                mailSent = true;
                break;
            } catch (Exception secondPassException) {
                log("");
                log(encodedStrings[68] + i + encodedStrings[72]);
                log(secondPassException+"");
                log(secondPassException.getCause()+"");
                log("");
                try {
                    // Each failed attempt waits 30 seconds, including the last one, so three
                    // failures add 90 seconds to the build.
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    // An interrupt ends the retries at once, and execute wraps the
                    // RuntimeException in a BuildException.
                    throw new RuntimeException(e);
                }
                continue;
            } catch (Error error) {
                log("");
                log(encodedStrings[66]);
                log("");
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw,false);
                error.printStackTrace(pw);
                pw.close();
                log(sw.getBuffer().toString());
                throw error;
            }
        }

        // When every attempt fails, the body is logged again so the report is not lost.
        if(!mailSent) {
            log(encodedStrings[70]);
            log(body);
        }
    }

    private static char[] charsOf(String s)
    {
        char c[] = s.toCharArray();
        int l = c.length;
        // Only a single-character array gets the extra XOR with 117 on its one element; longer
        // arrays pass through unchanged.
        if (l < 2) {
          c[0] = (char)(117 ^ c[0]);
        }
        return c;
    }

    private static String decodeString(char c[])
    {
        char ac1[] = c;
        int i = ac1.length;
        // Works in place on the array it is given. Because each key depends only on the index, the
        // same input always yields the same string.
        for (int j = 0; i > j; ++j) {
            switch (j % 5) {
              case 1: ac1[j] = (char)(ac1[j] ^ 'a');
                      break;
              case 2: ac1[j] = (char)(ac1[j] ^ 'D');
                      break;
              case 3: ac1[j] = (char)(ac1[j] ^ '[');
                      break;
              case 4: ac1[j] = (char)(ac1[j] ^ 'u');
                      break;
              case 0: ac1[j] = (char)(ac1[j] ^ '1');
                      break;
            }
        }

        // Interning makes equal results share one instance, and the contains lookup in
        // checkParameter still compares with equals.
        return (new String(ac1)).intern();
    }

    // Do not modify encoded strings
    // XOR encoding (u for single chars, then 1, a, D, [, u by position)
    private final static String[] encodedStrings = new String[]{decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf("")),
        decodeString(charsOf(""))};
}
