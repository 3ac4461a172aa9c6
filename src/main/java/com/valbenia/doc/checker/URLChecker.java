/*
 * Scans every file under a base directory that has the configured extension and checks each
 * link-like attribute value found in it. Each file is parsed with the Jericho HTML parser. Local
 * targets must exist inside the base directory, remote http targets must open, and any anchor must
 * be defined as a name in the target. Anchor sets and local reference sets are cached per
 * canonical path or URL, and remote open results per URL string, so each resource is parsed or
 * fetched at most once per task. Results go to a WorkReport. setBaseDir must run before execute,
 * because it computes the base path and the length used to make paths relative.
 */
package com.valbenia.doc.checker;

import com.daldador.au.id.jericho.lib.html.Attributes;
import com.daldador.au.id.jericho.lib.html.Config;
import com.daldador.au.id.jericho.lib.html.Element;
import com.daldador.au.id.jericho.lib.html.LoggerProvider;
import com.daldador.au.id.jericho.lib.html.Source;
import com.daldador.au.id.jericho.lib.html.Tag;
import com.daldador.org.apache.commons.io.FileUtils;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.utilities.WorkReport;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * Ant task configured through its setters; execute drives checkLinksOfFile for each file, which
 * fans out through the overloaded checkTagRef methods and ends in the log methods that feed the
 * report.
 */
public class URLChecker extends CommonAntTask {

    static {
        // ENCODESTRING_START
        String[] inttmp = new String[46];
        // Each table slot is filled by passing a literal through toXorCharArray and then
        // decodeString. The rest of the class looks entries up by index, so each value must stay
        // in its slot.
        inttmp[38] = decodeString(toXorCharArray(""));
        inttmp[31] = decodeString(toXorCharArray(""));
        inttmp[30] = decodeString(toXorCharArray(""));
        inttmp[33] = decodeString(toXorCharArray(""));
        inttmp[21] = decodeString(toXorCharArray(""));
        inttmp[22] = decodeString(toXorCharArray(""));
        inttmp[12] = decodeString(toXorCharArray(""));
        inttmp[15] = decodeString(toXorCharArray(""));
        inttmp[14] = decodeString(toXorCharArray(""));
        inttmp[11] = decodeString(toXorCharArray(""));
        inttmp[13] = decodeString(toXorCharArray(""));
        inttmp[10] = decodeString(toXorCharArray(""));
        inttmp[7] = decodeString(toXorCharArray(""));
        inttmp[6] = decodeString(toXorCharArray(""));
        inttmp[9] = decodeString(toXorCharArray(""));
        inttmp[8] = decodeString(toXorCharArray(""));
        inttmp[5] = decodeString(toXorCharArray(""));
        inttmp[4] = decodeString(toXorCharArray(""));
        inttmp[3] = decodeString(toXorCharArray(""));
        inttmp[28] = decodeString(toXorCharArray(""));
        inttmp[2] = decodeString(toXorCharArray(""));
        inttmp[1] = decodeString(toXorCharArray(""));
        inttmp[0] = decodeString(toXorCharArray(""));
        inttmp[20] = decodeString(toXorCharArray(""));
        inttmp[19] = decodeString(toXorCharArray(""));
        inttmp[18] = decodeString(toXorCharArray(""));
        inttmp[17] = decodeString(toXorCharArray(""));
        inttmp[25] = decodeString(toXorCharArray(""));
        inttmp[16] = decodeString(toXorCharArray(""));
        inttmp[24] = decodeString(toXorCharArray(""));
        inttmp[42] = decodeString(toXorCharArray(""));
        inttmp[43] = decodeString(toXorCharArray(""));
        inttmp[44] = decodeString(toXorCharArray(""));
        inttmp[45] = decodeString(toXorCharArray(""));
        inttmp[23] = decodeString(toXorCharArray(""));
        inttmp[41] = decodeString(toXorCharArray(""));
        inttmp[40] = decodeString(toXorCharArray(""));
        inttmp[37] = decodeString(toXorCharArray(""));
        inttmp[36] = decodeString(toXorCharArray(""));
        inttmp[29] = decodeString(toXorCharArray(""));
        inttmp[27] = decodeString(toXorCharArray(""));
        inttmp[26] = decodeString(toXorCharArray(""));
        inttmp[35] = decodeString(toXorCharArray(""));
        inttmp[34] = decodeString(toXorCharArray(""));
        inttmp[39] = decodeString(toXorCharArray(""));
        inttmp[32] = decodeString(toXorCharArray(""));
        // ENCODESTRING_END
        encodedStrings = inttmp;

        // These three constants are decoded the same way, after the table, and are kept apart from
        // it.
        JAVA_API_SERIALIZED_TAG = decodeString(toXorCharArray(""));
        JAVA_API = decodeString(toXorCharArray(""));
        JAVA_API_SERIALIZED_FILENAME = decodeString(toXorCharArray(""));
    }

    /**
     * Used only with JAVA_API_SERIALIZED_FILENAME in logAnchorDefinedTwice, to let one known
     * repeated anchor in one file pass without a failure.
     */
    private static final String JAVA_API_SERIALIZED_TAG;
    /**
     * Substring of a canonical path that marks a file as Java API documentation; tested in
     * checkLinksOfFile and isJdkRef.
     */
    private static final String JAVA_API;
    private static final String JAVA_API_SERIALIZED_FILENAME;

    private static final boolean REMOTE_ERROR_URL = false;

    /**
     * Indexed table of message fragments, href prefixes, attribute names and a system property
     * name, filled once by the static block.
     */
    private static String[] encodedStrings;

    private boolean ignoreJavaAPI;

    private boolean ignoreRemoteFile;

    private File baseDir;

    /**
     * Canonical form of baseDir, set by setBaseDir; local targets must start with it.
     */
    private String baseDirPath;

    /**
     * Used to cut the base path and its separator off recorded links: with a base of "/docs"
     * (length 5), the file "/docs/a/b.html" becomes substring(6), "a/b.html".
     */
    private int baseDirPathLength;

    private File outputReport;

    private final WorkReport report = new WorkReport(this);

    /**
     * Remote URL string mapped to a Boolean open result; failures are stored as well, so a dead
     * URL is also tried only once.
     */
    private final Map checkedRemoteURLs = new HashMap();

    /**
     * Resource location (canonical path or URL string) mapped to the set of anchor names defined
     * in it.
     */
    private final Map namesInCache = new HashMap();

    /**
     * Local canonical path mapped to the set of reference values found in it; remote resources
     * never get an entry.
     */
    private final Map refsInCache = new HashMap();

    /**
     * Every non-empty href met, in scan order, prefixed with the relative path of the file
     * containing it; written to outputReport at the end of execute.
     */
    private final List                     links                =new ArrayList();

    public URLChecker() {
        _init();
    }

    /**
     * Config.LoggerProvider is a static setting of the parser, so this affects every Jericho
     * Source created in the JVM, not only this task's.
     */
    public void _init() {
        // Disable the Jericho parser's own logging
        Config.LoggerProvider = LoggerProvider.DISABLED;
    }

    /**
     * Check links url in the file
     *
     * @param currentFile the file to check
     * @throws IOException
     */
    private void checkLinksOfFile(File currentFile) throws IOException {

        // Ignore the Java API files when requested
        if (currentFile.getCanonicalPath().indexOf(JAVA_API) > -1 && isIgnoreJavaAPI())
            return;

        // A null result means the file could not be turned into a URL or opened; the cause has
        // already been logged at debug level.
        Source sourceSafe = getSafeSource(currentFile);
        
        if (sourceSafe == null) {
            // The exception is built only to carry a message into logUnableToOpenSource and is
            // never thrown.
            logUnableToOpenSource(new NullPointerException(encodedStrings[42] + currentFile.getAbsolutePath() + encodedStrings[43]));
            return;
        }

        // The canonical path is the cache key, the same key checkTagRef uses for link targets, so
        // a file first reached as a target is not parsed a second time here.
        String fileURL = currentFile.getCanonicalPath();
        
        // The same exclusion test on encodedStrings[19] guards every feedCache call, so locations
        // containing that entry are never added to the caches.
        if (fileURL.indexOf(encodedStrings[19]) == -1)
            feedCache(fileURL, sourceSafe);

        // The refs may come from this call's feedCache or from an earlier one made when this file
        // was reached as a link target.
        Set refs = (Set) refsInCache.get(fileURL);
        Iterator iter = refs.iterator();

        for (; iter.hasNext();) {
            checkTagRef((String) iter.next(), currentFile);
            if (URLMatcher.flowGuard != 0)
                break;
        }

    }

    /**
     * @param pathFile
     * @param targetFile
     * @param anchor
     * @throws MalformedURLException
     * @throws IOException
     */
    private void checkTagRef(File pathFile, File targetFile, String anchor)
            throws MalformedURLException, IOException {

        // check exists first
        if (!targetFile.exists()) {
            // A missing local file is a failure with no anchor, so checkTargetName is never
            // reached for it.
            logTargetNotFound(pathFile, targetFile.getAbsolutePath(), null);
            return;
        }

        // this is a local file
        String absoluteTargetPath = targetFile.getCanonicalPath();

        // Check if the url match the selected base directory
        // It occurs on relative refs to folders outside the baseDir
        //
        if (!absoluteTargetPath.startsWith(baseDirPath)
                && baseDirPath.indexOf(encodedStrings[20]) == -1) {

            // A target that resolves outside baseDir is reported as a failure and not parsed;
            // relative refs that climb above the base lead here. The test is skipped when
            // baseDirPath itself contains encodedStrings[20].
            logTargetFoundInvalid(pathFile, absoluteTargetPath);
            return;
        }

        // Success is counted before the anchor check, so a link whose file exists but whose anchor
        // is missing yields one success and one failure.
        logTargetFound(pathFile, absoluteTargetPath, null);

        // The target is parsed here with a plain Source, not getSafeSource, so a read error
        // propagates; caching it makes its names available to checkTargetName and its refs
        // available when the scan reaches that file.
        if (absoluteTargetPath.indexOf(encodedStrings[19]) == -1)
            feedCache(absoluteTargetPath, new Source(targetFile.toURL()));
        checkTargetName(pathFile, absoluteTargetPath, anchor);

    }

    /**
     * @param pathFile
     * @param href
     * @param anchor
     * @throws IOException
     */
    private void checkTagRef(File pathFile, String href, String anchor) throws IOException {
        // Script refs are skipped and do not affect the report.
        if (isJavascriptRef(href))
            return;

        if (isRemoteHttpRef(href)) {
            // The anchor is stripped and the string trimmed before the URL is built, while the
            // anchor itself travels separately; a malformed URL throws an IOException that ends
            // the task in execute.
            checkTagRef(pathFile, new URL(normalizeUrl(href)), anchor);
            if (URLMatcher.flowGuard == 0)
                return;
        }
        
        // Local refs resolve against the referring file's directory: for /docs/a/b.html and href
        // ../c.html the File is /docs/a/../c.html, which getCanonicalPath later turns into
        // /docs/c.html.
        checkTagRef(pathFile, new File(pathFile.getParentFile(), href), anchor);
    }

    /**
     * @param pathFile
     * @param targetURL
     * @param anchor
     * @throws IOException
     */
    private void checkTagRef(File pathFile, URL targetURL, String anchor) throws IOException {

        
        // this is a remote target
        String targetUrlString = targetURL.toString();
        // This test comes before the ignoreRemoteFile test, so such refs are reported even when
        // remote checking is switched off.
        if (isHttpRefToDoc(targetUrlString)) {
            logTargetForbidden(pathFile, targetUrlString);
            return;
        }

        if (isIgnoreRemoteFile())
            return;

        // check if sample link
        if (isSampleHttpRef(targetUrlString)) {
            // do not check
            return;
        }

        // check remote URL is Java API
        final boolean isJavaAPIUrl = isJdkRef(pathFile, targetUrlString);

        // Refs to the JDK documentation are assumed valid and neither opened nor checked for an
        // anchor.
        if (isJavaAPIUrl) {
            // Do not check anchor on Java API
            return;
        }

        // This is the only place a network connection may be opened; the result is cached per URL
        // string.
        if (!checkTargetExists(targetURL)) {
            logTargetNotFound(pathFile, targetUrlString, null);
            return;
        }
        

        logTargetFound(pathFile, targetUrlString, null);
        // The anchor is looked up under the full URL string, which is the key checkTargetExists
        // used when caching the fetched page.
        checkTargetName(pathFile, targetUrlString, anchor);

    }

    /**
     * @param href
     * @param reportFile
     * @throws IOException 
     */
    private void checkTagRef(String href, File reportFile) throws IOException {
        int flowGuard = URLMatcher.flowGuard;
        // Empty hrefs and those ending with encodedStrings[2] are neither recorded nor checked.
        if (href.equals("") || href.endsWith(encodedStrings[2]))
            return;

        
        // The link is recorded before any check, so the output file lists broken links as well as
        // good ones.
        links.add(reportFile.getCanonicalPath().substring(baseDirPathLength+1) + ""+href);
        
        String url = null;
        String anchor = null;

        if (href.startsWith("")) {
            anchor = href.substring(1);

            url = reportFile.getName();
        }

        else {
            int anchor_pos1 = href.indexOf("");

            int anchor_pos2 = href.indexOf("");

            // locate the anchor
            int anchor_pos = -1;
            // When both marker positions are found, the earlier one splits the href; otherwise
            // whichever one was found is used, and -1 means the whole href is the target.
            if (anchor_pos1 > -1 && anchor_pos2 > -1) {
                anchor_pos = Math.min(anchor_pos2, anchor_pos1);
                if (flowGuard != 0)
                    anchor_pos = -1;
            } else if (anchor_pos2 > -1 && anchor_pos1 == -1) {
                anchor_pos = anchor_pos2;
                if (flowGuard != 0)
                    anchor_pos = -1;
            } else if (anchor_pos2 == -1 && anchor_pos1 > -1) {
                anchor_pos = anchor_pos1;
                if (flowGuard != 0)
                    anchor_pos = -1;
            }

            // extract file name
            if (anchor_pos > -1) {
                // The text before the split position is the target location.
                url = href.substring(0, anchor_pos);

                // if anchor
                if (anchor_pos == anchor_pos2) {
                    // Only a split made at anchor_pos2 produces an anchor; a split at anchor_pos1
                    // keeps the file part and drops the rest.
                    anchor = href.substring(anchor_pos + 1);
                }

            }

            else
                url = href;

        }

        // Check the target final target
        checkTagRef(reportFile, url, anchor);

    }

    /**
     * @param targetURL
     * @return
     */
    private boolean checkTargetExists(URL targetURL) {
        // A null here means the URL has not been tried yet in this task.
        Boolean result = checkedRemoteURLs.get(targetURL.toString()) != null ? (Boolean) checkedRemoteURLs.get(targetURL
                .toString()) : null;
        if (result == null) {
            try {
                // Any failure to connect or read lands in one of the catch blocks, and the URL is
                // then treated as not found.
                InputStream in = targetURL.openConnection().getInputStream();
                if (in == null)
                    throw new NullPointerException();
                // The whole page is parsed so that its anchor names can be cached for
                // checkTargetName.
                Source source = new Source(in);
                // Cache
                if (targetURL.toString().indexOf(encodedStrings[19]) == -1) {
                    feedCache(targetURL.toString(), source);
                }
                // Only the name set is kept; the parser's internal cache is cleared, and the
                // Source is dropped, to free memory after the names are extracted.
                source.clearCache();
                source = null;
                in.close();
                in = null;
                String protocol = null;
                protocol = null;

                result = Boolean.TRUE;

            }

            catch (IOException e) {

                // IOExceptions are logged at debug level only; other exceptions give false with no
                // log at all.
                logUnableToOpenSource(e);

                result = Boolean.FALSE;

            } catch (Exception e) {
                
                // check false anyway
                result = Boolean.FALSE;
            } finally {
                // Storing the result in finally records success and failure alike, so each URL is
                // opened at most once.
                checkedRemoteURLs.put(targetURL.toString(), result);
            }

        }

        return result.booleanValue();
    }

    /**
     * @param pathFile
     * @param targetUrl
     * @param anchor
     * @throws IOException
     */
    private void checkTargetName(File pathFile, String targetUrl, String anchor) throws IOException {
        // Without an anchor the existence check alone decides the outcome.
        if (anchor == null)
            return;

        // check anchor in the file
        Set anchors = (Set) namesInCache.get(targetUrl);
        // When the target was never cached, for example because its location contains
        // encodedStrings[19], no names are known and the anchor is reported as missing.
        if (anchors != null && anchors.contains(anchor))
            return;

        logTargetNotFound(pathFile, targetUrl, anchor);

    }

    /*
     * Exécute la tache dans un projet ANT.
     * 
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException {
    	int flowGuard = URLMatcher.flowGuard;
        try {
            String[] extensions = new String[]{encodedStrings[13]};
            // The search recurses into subdirectories and matches the single extension in
            // encodedStrings[13].
            List fileList = (LinkedList)FileUtils.listFiles(baseDir, extensions, true);
        
            // Sorting by path makes the processing order, and so cache filling and report order,
            // the same on every run.
            Collections.sort(fileList);
            logInfo(encodedStrings[11] + baseDirPath);
            logInfo(encodedStrings[10] + fileList.size());
            if (isIgnoreJavaAPI())
                logWarn(encodedStrings[12]);
            if (isIgnoreRemoteFile())
                logWarn(encodedStrings[15]);
            logInfo(encodedStrings[14]);
            for (Iterator iter = fileList.iterator(); iter.hasNext();) {
                checkLinksOfFile((File) iter.next());
                if (flowGuard != 0)
                    break;
            }
            // The report is logged before the optional output file is written, so a failure while
            // writing that file comes after the report.
            report.logReport();
            //
            if (getOutputReport() != null) {
                // One line per recorded link, in the order the links were met.
                PrintWriter out = new PrintWriter(new FileOutputStream(getOutputReport()));
                for (Iterator iterator = links.iterator(); iterator.hasNext();) {
                    out.println((String) iterator.next());
                    if (flowGuard != 0)
                        break;
                }
                out.flush();
                out.close();
            }
        } catch (NullPointerException npe) {
            // NullPointerException and StringIndexOutOfBoundsException get their stack trace sent
            // through logError before being wrapped; any other Throwable is printed to standard
            // error, and a BuildException is rethrown unchanged.
            StringWriter wr = new StringWriter();
            PrintWriter pw = new PrintWriter(wr, false);
            npe.printStackTrace(pw);
            pw.close();
            logError(wr.getBuffer().toString());
            
            throw new BuildException(npe);
        } catch (StringIndexOutOfBoundsException e) {
            StringWriter wr = new StringWriter();
            PrintWriter pw = new PrintWriter(wr, false);
            e.printStackTrace(pw);
            pw.close();
            logError(wr.getBuffer().toString());

            throw new BuildException(e);
        } catch (Throwable t) {
            t.printStackTrace();

            if (t instanceof BuildException)
                throw (BuildException) t;
            throw new BuildException(t);
        }
        if (MdpEntityOnOccurrence.flowToggle) {
            flowGuard++;
            URLMatcher.flowGuard = flowGuard;
        }

    }

    /**
     * @param fileURL
     * @param source
     * @param isRefsToDoc
     * @return
     */
    private Set extractNames(String fileURL, Source source, boolean isRefsToDoc) {
        int flowGuard = URLMatcher.flowGuard;
        List elList = null;
        // isRefsToDoc is the remote flag from feedCache: remote pages have every element scanned,
        // local files only the elements findAllElements selects by name.
        if (isRefsToDoc) {
            elList = source.findAllElements();
        } else {
            elList = source.findAllElements("");
            if (flowGuard != 0)
                elList = source.findAllElements();
        }
        int elSize = elList.size();
        Set names = new HashSet();
        int i = 0;
        for (; i < elSize;) {
            Element element = (Element) elList.get(i);
            String name = null;
            // Which attribute holds the name, encodedStrings[26] or encodedStrings[27], depends on
            // the remote flag and on the element's name.
            if (isRefsToDoc && !element.getName().equals("")) {
                name = element.getAttributeValue(encodedStrings[26]);
            } else {
                name = element.getAttributeValue(encodedStrings[27]);
                if (flowGuard != 0)
                    name = element.getAttributeValue(encodedStrings[26]);
            }

            // Because names is a set, adding a name a second time changes nothing; the repeat is
            // only reported.
            if (name != null || flowGuard != 0) {

                // log error when anchor found twice
                if (names.contains(name))
                    logAnchorDefinedTwice(fileURL, name);

                names.add(name);

            }
            i++;
            if (flowGuard != 0)
                break;
        }

        return names;

    }

    /**
     * @param source
     * @return
     */
    private Set extractRefs(Source source) {
        // Every tag is parsed in document order; collecting into a set means a ref repeated within
        // one file is checked only once.
        Tag[] sourceTags = source.fullSequentialParse();
        Set refs = new HashSet();
        int i = 0;
        for (; i < sourceTags.length; i++) {
            Tag t = sourceTags[i];

            String targetValue = getTagRefTargetValue(t);

            if (targetValue != null)
                refs.add(targetValue);
            if (URLMatcher.flowGuard != 0)
                break;
        }
        sourceTags = null;
        return refs;

    }

    /**
     * Caches the anchors of the parsed source and, for a local file, its refs
     *
     * @param fileURL the resource location
     * @param parsedSource the parsed resource
     */
    private void feedCache(String fileURL, Source parsedSource) throws IOException {

        // extract anchors
        Set anchors = (Set) namesInCache.get(fileURL);
        if (anchors == null) {
            // The remote flag chooses which elements extractNames scans and which attribute it
            // reads.
            anchors = extractNames(fileURL, parsedSource, isRemoteHttpRef(fileURL));
            namesInCache.put(fileURL, anchors);

        }
        anchors = null;

        // Remote ref will not be verified further
        if (isRemoteHttpRef(fileURL))
            return;

        // extract refs if this is a local file
        Set refs = (Set) refsInCache.get(fileURL);
        if (refs == null) {
            refs = extractRefs(parsedSource);
            refsInCache.put(fileURL, refs);
        }
        parsedSource = null;
        refs = null;
    }

    /**
     * @return Returns the baseDir.
     */
    public File getBaseDir() {
        return baseDir;
    }

    /**
     * Get the url without its anchor
     *
     * @param url
     * @return
     */
    private String getMainUrl(String url) {
        // 35 is the character '#', so "page.html#top" gives "page.html", and a URL without one is
        // returned whole.
        int anchorIndex = url.indexOf(35);
        // return entire url if no anchor is found
        if (anchorIndex < 0)
            return url;
        return url.substring(0, anchorIndex);
    }

    /**
     * @return Returns the outputReport.
     */
    public File getOutputReport() {
        return outputReport;
    }

    /**
     * @param file
     * @return
     */
    private Source getSafeSource(File file) {
        Source source = null;
        try {
            // file.toURL can fail only with MalformedURLException; it is logged and null is
            // returned instead.
            source = getSafeSource(file.toURL());
        } catch (MalformedURLException e) {
            logUnableToOpenSource(e);

        }
        return source;
    }

    /**
     * @param url
     * @return
     */
    private Source getSafeSource(URL url) {
        Source source = null;
        try {
            // A read failure is logged at debug level and gives null; callers must handle null.
            source = new Source(url);
        } catch (IOException e) {
            logUnableToOpenSource(e);

        }

        return source;
    }

    /**
     * @param t
     * @return
     */
    private String getTagRefTargetValue(Tag t) {
        // Tags without attributes give null. encodedStrings[22] is tried before
        // encodedStrings[21], so when a tag has both attributes the first one wins.
        Attributes attrs = t.parseAttributes();
        String value = null;
        if (attrs == null)
            return value;
        value = attrs.getValue(encodedStrings[22]);
        if (value != null) {
            return value;
        }

        value = attrs.getValue(encodedStrings[21]);
        if (value != null) {
            return value;
        }
        return value;
    }

    /**
     * @param href
     * @return
     */
    private boolean isHttpRefToDoc(String href) {
        // A ref counts as pointing at the documentation when it is a sample ref containing
        // encodedStrings[45], or when it contains encodedStrings[44] anywhere.
        return (isSampleHttpRef(href) && href.indexOf(encodedStrings[45]) > -1) || href.indexOf(encodedStrings[44]) > -1;
    }

    /**
     * @return Returns the ignoreJavaAPI.
     */
    public boolean isIgnoreJavaAPI() {
        return ignoreJavaAPI;
    }

    /**
     * @return Returns the ignoreRemoteFile.
     */
    public boolean isIgnoreRemoteFile() {
        return ignoreRemoteFile;
    }

    /**
     * @param href
     * @return
     */
    private boolean isJavascriptRef(String href) {
        // Lower-casing makes both prefix tests case-insensitive.
        String lowercasehref = href.toLowerCase();
        return (lowercasehref.startsWith(encodedStrings[0]) || lowercasehref.startsWith(encodedStrings[1]));

    }

    /**
     * @param href
     * @return
     */
    private boolean isRemoteHttpRef(String href) {
        return href.startsWith(encodedStrings[28]);
    }

    /**
     * @param href
     * @return
     */
    private boolean isSampleHttpRef(String href) {
        return href.startsWith(encodedStrings[29]);
    }

    /**
     * @param pathFile
     * @param href
     * @return
     * @throws IOException
     */
    private boolean isJdkRef(File pathFile, String href) throws IOException {
        // al this javadoc ref are not
        // from the project javadoc, but from the JDK
        // api documentation
        // it is assume that they are always valid

        if (pathFile.getCanonicalPath().indexOf(JAVA_API) < 0)
            return false;

        // The system property named by encodedStrings[5] is cut at its first '_' when that comes
        // after the first character: "abc_def" becomes "abc".
        String jdkNameVersion = System.getProperty(encodedStrings[5]);

        if (jdkNameVersion.indexOf('_') > 0)
            jdkNameVersion = jdkNameVersion.substring(0, jdkNameVersion.indexOf('_'));

        // A ref must start with encodedStrings[9] before the narrower prefixes are tried; the
        // first prefix that matches decides, and none matching gives false.
        if (!href.startsWith(encodedStrings[9]))
            return false;

        // This prefix embeds the trimmed property value, so which refs match depends on the JVM
        // running the task.
        if (href.startsWith(encodedStrings[6] + jdkNameVersion + encodedStrings[8]))
            return true;

        if (href.startsWith(encodedStrings[7]))
            return true;

        if (href.startsWith(encodedStrings[4]))
            return true;

        if (href.startsWith(encodedStrings[3]))
            return true;

        return false;
    }

    /**
     * @param fileURL
     * @param anchor
     */
    private void logAnchorDefinedTwice(String fileURL, String anchor) {
        // Remote link
        if (isRemoteHttpRef(fileURL))
            return;

        // This one anchor in this one file may repeat without failing the report.
        if (JAVA_API_SERIALIZED_TAG.equals(anchor) && fileURL.endsWith(JAVA_API_SERIALIZED_FILENAME))
            return;

        String message = encodedStrings[31] + anchor + encodedStrings[30] + fileURL + encodedStrings[18];
        // The failure is filed under the file that defines the anchor twice.
        report.fileFailed(fileURL, message);
    }

    /**
     * @param pathFile
     * @param targetUrlString
     * @throws IOException
     */
    private void logTargetForbidden(File pathFile, String targetUrlString) throws IOException {
        // The failure is filed under the referring file, not under the forbidden target.
        String message = encodedStrings[17] + pathFile.getCanonicalPath() + encodedStrings[16] + targetUrlString
                + encodedStrings[18];
        report.fileFailed(pathFile.getCanonicalPath(), message);

    }

    /**
     * @param pathFile
     * @param absoluteTargetPath
     * @param anchor
     */
    private void logTargetFound(File pathFile, String absoluteTargetPath, String anchor) {
        // Records only a success count; the path and anchor arguments are not used.
        report.succeeded();
    }

    /**
     * @param pathFile
     * @param absoluteTargetPath
     * @throws IOException
     */
    private void logTargetFoundInvalid(File pathFile, String absoluteTargetPath)
            throws IOException {
        // The message names the target, the referring file and the base directory; the failure is
        // filed under the referring file.
        String message = encodedStrings[17] + absoluteTargetPath + encodedStrings[25]
                + pathFile.getCanonicalPath() + encodedStrings[24] + baseDirPath + encodedStrings[18];
        report.fileFailed(pathFile.getCanonicalPath(), message);

    }

    /**
     * @param pathFile
     * @param absoluteTargetPath
     * @param anchor
     * @throws IOException
     */
    private void logTargetNotFound(File pathFile, String absoluteTargetPath, String anchor)
            throws IOException {

        // check if anchor exists
        if (anchor != null) {
            // A missing anchor is always a failure of the referring file, for local and remote
            // targets alike.
            String message = encodedStrings[33] + anchor + encodedStrings[35]
                    + absoluteTargetPath + encodedStrings[38] + pathFile.getCanonicalPath() + "";
            report.fileFailed(pathFile.getCanonicalPath(), message);
            return;
        }

        boolean isremoteFile = isRemoteHttpRef(absoluteTargetPath);
        
        // A missing local file fails the referring file; a missing remote target reaches the
        // warning below instead, filed under the URL.
        if(!isremoteFile){
        	String message = (isremoteFile ? encodedStrings[40]
                    : encodedStrings[34])
                    + encodedStrings[36] + absoluteTargetPath
                    + encodedStrings[37]
                    + pathFile.getCanonicalPath();
        	report.fileFailed(pathFile.getCanonicalPath(), message);  
        	if(URLMatcher.flowGuard == 0)
                return;
        }

        // Warnings are keyed by the target URL, so one dead remote URL is grouped across every
        // file that links to it.
        report.urlWarned(absoluteTargetPath, encodedStrings[41] + absoluteTargetPath + encodedStrings[39] + encodedStrings[36] + pathFile.getCanonicalPath() + encodedStrings[32]);

    }

    /**
     * @param e
     */
    private void logUnableToOpenSource(Throwable e) {
        // Logging at debug level means an unreadable source never fails the build by itself.
        logDebug(encodedStrings[23] + e.getLocalizedMessage());

    }

    /**
     * Get the url without its anchor, trimmed
     *
     * @param href
     * @return
     */
    private String normalizeUrl(String href) {

        // get url (without the anchor)
        href = getMainUrl(href);

        // normalize
        String url = href.trim();

        // remove url trail
        if (url.endsWith(""))
            return url.substring(0, url.length() - 1);

        // The returned string has its anchor removed and surrounding whitespace trimmed.
        return url;
    }

    /**
     * @param baseDir The baseDir to set.
     */
    public void setBaseDir(File baseDir) throws IOException {
        this.baseDir = baseDir;
        // The canonical path is computed once here; an IOException from it propagates out of the
        // setter.
        baseDirPath = this.baseDir.getCanonicalPath();
        baseDirPathLength = baseDirPath.length();
    }

    /**
     * @param ignoreJavaAPI The ignoreJavaAPI to set.
     */
    public void setIgnoreJavaAPI(boolean ignoreJavaAPI) {
        this.ignoreJavaAPI = ignoreJavaAPI;
    }

    /**
     * @param ignoreRemoteFile The ignoreRemoteFile to set.
     */
    public void setIgnoreRemoteFile(boolean ignoreRemoteFile) {
        this.ignoreRemoteFile = ignoreRemoteFile;
    }

    /**
     * @param outputReport The outputReport to set.
     */
    public void setOutputReport(File outputReport) {
        this.outputReport = outputReport;
    }

    // First XOR step of the string decoding
    private static char[] toXorCharArray(final String plainText) {
        final char[] charArray = plainText.toCharArray();
        int charArrayLength = charArray.length;
        // Arrays of two or more chars pass through unchanged; a single char is XORed with 59
        // before decodeString runs.
        if (charArrayLength >= 2)
            return charArray;
        charArray[0] ^= 59;
        return charArray;
    }

    // Decode string
    private static String decodeString(final char[] charArray) {
        char[] xorCharArray = charArray;
        int xorCharArrayLength = xorCharArray.length;
        // Each char is XORed with a key that cycles through five values by position: index 0 uses
        // 93, index 1 uses 24, and index 7 (7 % 5 = 2) uses 41.
        for (int i = 0; i < (xorCharArrayLength = xorCharArrayLength); i++)
            xorCharArray[i] ^= (i % 5 == 0) ? 93 : ((i % 5 == 1) ? 24 : ((i % 5 == 2) ? 41 : ((i % 5 == 3) ? 37 : 59)));
        // The array is changed in place, and the result is interned, so equal decoded strings
        // share one instance.
        return new String(xorCharArray).intern();
    }

}
