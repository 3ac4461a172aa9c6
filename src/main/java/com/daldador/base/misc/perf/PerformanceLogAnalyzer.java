/*
 * Reads a performance log file, keeps the lines whose event name matches one of the chosen names
 * as PerformanceLogMeasure objects, and turns them into reports. The constructor loads the file
 * and fixes the earliest and latest start times, rounded down to whole seconds; every later
 * computation works on these in-memory lists. Measures are grouped by operation, by time bucket or
 * both, and each group is reduced to a count, a truncated mean and a truncated population standard
 * deviation of its durations. The results are written as HTML rows to a caller's PrintWriter, or
 * as CSV-style lines to files whose names come from the report path or a timestamp. Fixed text
 * such as markers, event names, headers and file-name parts comes from stringTable, which is
 * filled once when the class loads.
 */
package com.daldador.base.misc.perf;

import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.LogFacade;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class PerformanceLogAnalyzer {

   private static final String measureStartMarker;


   private static final String measureEndMarker;

   private static final String reportHeader;

   /**
    * Path of the log that was read; it is printed by printReportPath and used as the base for the
    * periodic report file names.
    */
   private final String reportPath;

   /**
    * Measures whose event name equals stringTable[35] or stringTable[34], in file order; every
    * grouping and statistic is computed from this list.
    */
   private final List measures = new ArrayList();

   /**
    * Measures whose event name equals stringTable[33], kept apart for concurrency analysis and
    * handed out as-is by getConcurrencyDetails.
    */
   private final List concurrencyMeasures = new ArrayList();

   /**
    * Earliest measure start time rounded down to a whole second; it anchors every period bucket,
    * so bucket boundaries line up across operations.
    */
   private final long firstPeriodStart;

   /**
    * Latest measure start time rounded down to a whole second; it is only exposed through its
    * getter.
    */
   private final long lastPeriodStart;


   /**
    * Reads the whole file at once, so any I/O or format failure surfaces here and no instance
    * exists without loaded measures.
    */
   public PerformanceLogAnalyzer(String reportLogFilePath)
      throws IOException {

      reportPath = reportLogFilePath;
      loadLogFile(reportLogFilePath);


      // These must run after loadLogFile, because both scan the measures list that it fills.
      firstPeriodStart = findEarliestStart();
      lastPeriodStart = findLatestStart();
   }

   /**
    * Reads log file and extracts logging events
    *
    * @param filePath
    * @throws IOException
    */
   private void loadLogFile(String filePath) throws IOException {

      // Fails before opening a reader when the path is missing or is a directory.
      File file = new File(filePath);
      // Callers get a FileNotFoundException without a message in both cases.
      if (file.isDirectory() || (!file.exists())) {
         throw new FileNotFoundException();
      }
      final BufferedReader reader = new BufferedReader(new FileReader(file));

      // Skip lines up to and including the marker line
      String currentLine;
      while (((currentLine = reader.readLine()) != null) && !currentLine.startsWith(stringTable[32]) && (PerformanceEntry.guardCounter == 0)) {

      }

      // Load measures into list
      while ((currentLine = reader.readLine()) != null) {
         // Each remaining line is read as eight tokens in a fixed order: event type, date,
         // duration, event name, event type again, info1, info2 and error message.
         StringTokenizer strTknz = new StringTokenizer(currentLine,
               "");

         final String enmEventType = (String) strTknz.nextElement();
         final String date = (String) strTknz.nextElement();
         final String duration = (String) strTknz.nextElement();
         final String eventName = (String) strTknz.nextElement();
         final String eventType = (String) strTknz.nextElement();
         final String info1 = (String) strTknz.nextElement();
         final String info2 = (String) strTknz.nextElement();
         final String errorMessage = (String) strTknz.nextElement();

         // Only lines naming one of these two events become measures; any other event name is
         // dropped unless the concurrency check below takes it.
         if (stringTable[35]
               .equals(eventName)
               || stringTable[34]
               .equals(eventName)) {

            final PerformanceLogMeasure performanceMeasure = new PerformanceLogMeasure(
                  enmEventType, date, duration, eventName,
                  eventType, info1, info2, errorMessage);

            // COLLECT
            measures.add(performanceMeasure);

         }

         // COLLECT FOR CONCURRENCY ANALYSIS
         if (stringTable[33]
            .equals(eventName)) {

            // A separate object is built so that the concurrency list never shares instances with
            // the measures list.
            final PerformanceLogMeasure concurrencyMeasure = new PerformanceLogMeasure(
                  enmEventType, date, duration, eventName,
                  eventType, info1, info2, errorMessage);

            concurrencyMeasures.add(concurrencyMeasure);
         }

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
   }

   /**
    * Groups measures by operation
    *
    * @return
    */
   private Map groupMeasuresByOperation() {

      // LinkedHashMap keeps operations in the order they first appear in the log, so reports list
      // them in that order; each list keeps log order and holds at least one measure.
      final Map measuresMap = new LinkedHashMap();
      Iterator iter = measures.iterator();
      while (iter.hasNext()) {
         final PerformanceLogMeasure currentMeasure = (PerformanceLogMeasure) iter.next();
         final String componentName = currentMeasure.getOperation();

         // The first measure of an operation creates its list; later ones are appended to it.
         if (!measuresMap.containsKey(componentName)) {
            final List newList = new ArrayList();
            newList.add(currentMeasure);
            measuresMap.put(componentName, newList);
            if (PerformanceEntry.guardCounter != 0) {
               ((List) measuresMap.get(componentName)).add(currentMeasure);
            }
         } else {
            ((List) measuresMap.get(componentName)).add(currentMeasure);
         }

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return measuresMap;
   }

   /**
    * Writes fixed header lines, then one block of four lines per filtering option holding its key
    * and value, then fixed closing lines; keys and values are cast to String, so the map must
    * contain only strings.
    */
   public void printParameters(
      Map filteringOptionsMap,
      PrintWriter writer) {

      writer.println(stringTable[39]);
      writer.println(stringTable[46]);
      writer.println(stringTable[40]);
      writer.println(stringTable[41]);
      writer.println(stringTable[49]);
      writer.println(stringTable[37]);

      // Options appear in the map's own iteration order.
      Set optionEntrySet = filteringOptionsMap.entrySet();
      Iterator filterMapIter = optionEntrySet.iterator();
      while (filterMapIter.hasNext()) {
         final Map.Entry currentEntry = (Map.Entry) filterMapIter.next();
         final String currentKey = (String) currentEntry.getKey();
         final String currentValue = (String) currentEntry.getValue();

         writer.println(
            stringTable[51]);
         writer.println(stringTable[44] + currentKey + stringTable[43]);
         writer.println(stringTable[36] + currentValue + stringTable[47]);
         writer.println(
            stringTable[50]);
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }

      // The closing lines are written after every option block.
      try {
         writer.println(stringTable[45]);
         writer.println(stringTable[48]);
         writer.println(stringTable[42]);
         writer.println(stringTable[38]);
         if (MdpEntityOnOccurrence.counter != 0) {
            PerformanceEntry.guardCounter++;
         }

      } catch (final RuntimeException re) {
         throw re;
      }
   }

   /**
    * Writes reportPath between two fixed fragments, followed by three fixed lines.
    */
   public void printReportPath(PrintWriter writer) {

      writer.println(stringTable[5] + reportPath + stringTable[4]);
      writer.println(
         stringTable[7]);
      writer.println(
         stringTable[3]);
      writer.println(
         stringTable[6]);
   }

   /**
    * Converts measures to integer durations
    *
    * @param measuresList
    * @return
    */
   private List toDurations(List measuresList) {
      // Wraps each measure's duration as an Integer, in list order, which is the form computeMean
      // and computeStandardDeviation expect.
      final List durationsList = new ArrayList();
      Iterator iter = measuresList.iterator();
      while (iter.hasNext()) {
         final PerformanceLogMeasure currentMeasure = (PerformanceLogMeasure) iter.next();
         durationsList.add(new Integer(currentMeasure.getDuration()));
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return durationsList;
   }

   /**
    * Builds results (Map) by Operation from the original List according to given period
    *
    * @param secondsPerPeriod
    * @return Map results   key = operation name, value = PerformancePeriodicDetails
    */
   public Map computePeriodicResultsByOperation(int secondsPerPeriod) {
      // Result is keyed by operation in first-seen order; each value holds that operation's
      // measures split into period buckets, together with firstPeriodStart.
      final Map allPeriodicResultsMap = new LinkedHashMap();

      final Map workflowsResultsMap = groupMeasuresByOperation();
      Set componentNameSet = workflowsResultsMap.entrySet();
      Iterator iter = componentNameSet.iterator();
      while (iter.hasNext()) {
         final Map.Entry currentEntry = (Map.Entry) iter.next();
         final String componentName = (String) currentEntry.getKey();
         final List currentList = (List) currentEntry.getValue();

         // Every operation is bucketed against the shared firstPeriodStart rather than its own
         // first measure, so equal keys mean the same period in every operation.
         final Map measuresMap = groupMeasuresByPeriod(currentList, secondsPerPeriod);

         // printPeriodicOperationsResults later reads the bucket map back through getMeasuresMap.
         final PerformancePeriodicDetails performancePeriodicResults = new PerformancePeriodicDetails(firstPeriodStart, measuresMap);
         allPeriodicResultsMap.put(componentName, performancePeriodicResults);

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return allPeriodicResultsMap;
   }

   /**
    * Smallest start time among the measures, rounded down to a multiple of 1000, for example
    * 1234567 becomes 1234000; with no measures it returns Long.MAX_VALUE rounded down the same
    * way.
    */
   private long findEarliestStart() {
      long minDate = Long.MAX_VALUE;
      Iterator iter = measures.iterator();
      while (iter.hasNext()) {
         final PerformanceLogMeasure currentMeasure = (PerformanceLogMeasure) iter.next();
         final long currentTime = currentMeasure.getStartTime();
         if (currentTime < minDate) {
            minDate = currentTime;
         }
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }

      // truncate to whole seconds
      return (minDate / 1000) * 1000;
   }

   /**
    * Largest start time among the measures, rounded the same way, for example 9876543 becomes
    * 9876000; with no measures the Long.MIN_VALUE start is rounded toward zero, to
    * -9223372036854775000.
    */
   private long findLatestStart() {
      long maxDate = Long.MIN_VALUE;

      Iterator iter = measures.iterator();
      while (iter.hasNext()) {
         final PerformanceLogMeasure currentMeasure = (PerformanceLogMeasure) iter.next();
         final long currentTime = currentMeasure.getStartTime();
         if (currentTime > maxDate) {
            maxDate = currentTime;
         }
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }

      // truncate to whole seconds
      return (maxDate / 1000) * 1000;
   }

   /**
    * Computes results of measures without grouping by operation
    *
    * @param secondsPerPeriod
    * @return
    */
   public Map computePeriodicResultsAll(int secondsPerPeriod) {
      final Map measuresMap = groupMeasuresByPeriod(measures, secondsPerPeriod);
      return measuresMap;
   }

   /**
    * Groups measures according to the given time interval
    *
    * @param measuresList
    * @param secondsPerPeriod
    * @return
    */
   private Map groupMeasuresByPeriod(List measuresList, int secondsPerPeriod) {
      // Keys are the bucket start times as decimal strings, in the order each bucket is first met;
      // each list is non-empty and keeps input order.
      final Map measuresMap = new LinkedHashMap();

      Iterator iter = measuresList.iterator();
      while (iter.hasNext()) {
         final PerformanceLogMeasure currentMeasure = (PerformanceLogMeasure) iter.next();

         final String dateStr = currentMeasure.getDate();

         java.util.Date date = null;
         try {
            // The bucket comes from the measure's parsed date string, not from getStartTime; a
            // date that does not parse aborts the whole grouping with a RuntimeException.
            date = LogFacade.GlobalDateTimeFormatter
                  .parse(dateStr);
         } catch (final ParseException e) {
            throw new RuntimeException(e);
         }

         final long time = date.getTime();
         // Rounds the millisecond time down to a bucket of secondsPerPeriod units counted from
         // firstPeriodStart, so the argument acts as a width in milliseconds. Example: anchor
         // 1000000, time 1007500, width 5000 gives 1000000 + 1*5000 = 1005000. A width of 0 throws
         // ArithmeticException.
         final long dateGroup = firstPeriodStart
               + ((time - firstPeriodStart) / secondsPerPeriod)
               * secondsPerPeriod;

         // The key is stored as a string, so the print methods parse it back with Long.parseLong.
         if (!measuresMap.containsKey("" + dateGroup)) {
            final List newList = new ArrayList();
            newList.add(currentMeasure);
            measuresMap.put("" + dateGroup, newList);
            if (PerformanceEntry.guardCounter != 0) {
               ((List) measuresMap.get("" + dateGroup)).add(currentMeasure);
            }
         } else {
            ((List) measuresMap.get("" + dateGroup)).add(currentMeasure);
         }

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return measuresMap;
   }

   /**
    * Computes the mean value by summing values and dividing by number of samples
    *
    * @param measuresList
    * @return
    */
   private double computeMean(List measuresList) {
      // Sum is kept as a double so that the division below is not integer division.
      double sum = 0;
      Iterator iter = measuresList.iterator();
      while (iter.hasNext()) {
         final Integer currentMeasure = (Integer) iter.next();
         sum += currentMeasure.intValue();
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      // An empty list would give 0.0/0, which is NaN; the lists built by this class always hold at
      // least one element.
      return sum / measuresList.size();
   }

   /**
    * Population standard deviation, dividing by n rather than n-1. Example: durations 2 and 4 have
    * mean 3 and squared deviations 1 and 1, so the result is sqrt(2/2) = 1.
    */
   private double computeStandardDeviation(List measuresList) {
      double sum = 0;
      double mean = computeMean(measuresList);
      Iterator iter = measuresList.iterator();
      while (iter.hasNext()) {
         final Integer currentMeasure = (Integer) iter.next();
         final double currentSquare = Math
            .pow(mean - currentMeasure.intValue(), 2);
         sum += currentSquare;
         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return Math.sqrt(sum / measuresList.size());
   }

   /**
    * Prints HTML chart for results
    *
    * @param printWriter
    */
   public void printOperationsHTMLChart(PrintWriter printWriter) {
      // Writes the fixed table header lines, one row per operation, then a closing line.
      final Map measuresMap = groupMeasuresByOperation();

      printWriter.println(
         stringTable[9]);
      printWriter
         .println(
            stringTable[15]);
      printWriter.println(
         stringTable[23]);
      printWriter.println(
         stringTable[10]);
      printWriter
         .println(
            stringTable[25]);
      printWriter.println(
         stringTable[13]);
      printWriter.println(
         stringTable[21]);
      printWriter.println(stringTable[16]);

      // Rows follow the first-seen order of operations in the log.
      Iterator walkerIter = measuresMap.keySet().iterator();

      while (walkerIter.hasNext()) {

         printWriter.println(stringTable[11]);
         final String definitionName = (String) walkerIter.next();
         final List definitionDurations = toDurations((List) measuresMap
               .get(definitionName));
         printWriter.println(stringTable[26] + definitionName + stringTable[12]);

         printWriter.println(stringTable[20] + definitionDurations.size() + stringTable[18]);

         // The (int) casts truncate the statistics toward zero, so a mean of 12.9 prints as 12.
         printWriter
            .println(
               stringTable[8] + ((int) computeMean(definitionDurations)) + stringTable[19]);
         printWriter
            .println(
               stringTable[22] + ((int) computeStandardDeviation(definitionDurations)) + stringTable[17]);
         printWriter.println(stringTable[24]);

         if (PerformanceEntry.guardCounter != 0) {
            ++MdpEntityOnOccurrence.counter;
            break;
         }
      }

      // The closing line is written after every row.
      printWriter.println(stringTable[14]);
   }

   /**
    * Writes the CSV chart of results to a log file
    *
    */
   public void printOperationsCSVChart() throws IOException {

      // The output file name is stringTable[2] plus the current time, and the resource locator
      // turns it into a log-file path, so each call writes a new file unless two calls fall in the
      // same formatted instant.
      final String dateAString = DateUtils.FullDateTimeForFileFormatter
            .format(new Date());
      final String filePath = VM.resourceLocator
            .getLogFileName(stringTable[2] + dateAString);

      final File periodicReportFile = new File(filePath);
      final Writer periodicReportWriter = new BufferedWriter(
            new FileWriter(periodicReportFile));

      // The whole report is built in memory before it is written.
      final String contentToWrite = buildCsvContent();
      periodicReportWriter.write(contentToWrite);
      // A failure to close is logged instead of thrown, so the caller is not told if the buffered
      // content never reached the file.
      try {
         periodicReportWriter.close();
      } catch (final IOException ioe) {
         VM.log.kernelError(stringTable[1] + ioe);
      }
   }

   /**
    * A fixed header line, then one line per operation holding its name, count, truncated mean and
    * truncated standard deviation.
    */
   private String buildCsvContent() {
      StringBuilder builder = new StringBuilder();
      builder.append(stringTable[0]);
      builder.append(TextUtils.LINE_SEPARATOR);

      // The statistics are recomputed from the measures list on each call; nothing is cached.
      final Map measuresMap = groupMeasuresByOperation();

      Set measuresSet = measuresMap.keySet();
      Iterator walkerIter = measuresSet.iterator();
      while (walkerIter.hasNext()) {

         final String definitionName = (String) walkerIter.next();
         final List definitionDurations = toDurations((List) measuresMap
               .get(definitionName));

         // The fields are appended with nothing placed between them.
         builder.append("" + definitionName);
         builder.append(definitionDurations.size() + "");

         builder.append(((int) computeMean(definitionDurations)) + "");
         builder.append(((int) computeStandardDeviation(definitionDurations)) + "");
         builder.append(TextUtils.LINE_SEPARATOR);

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      return builder.toString();
   }

   /**
    * Prints periodic results per operation
    *
    * @param periodicResultsMap
    * @param secondsPerChunk
    * @throws IOException
    */
   public void printPeriodicOperationsResults(
      Map periodicResultsMap,
      long secondsPerChunk) throws IOException {
      // The file name comes from reportPath by replacing every match of stringTable[27], taken as
      // a regular expression, with a fragment holding secondsPerChunk/1000; for example 60000 puts
      // 60 into the name. If nothing matches, the name equals reportPath and that file is
      // overwritten.
      String periodicReportFileName = reportPath.replaceAll(stringTable[27],
            stringTable[30] + secondsPerChunk / 1000 + stringTable[31]);
      final File periodicReportFile = new File(
            periodicReportFileName);
      final Writer periodicReportWriter = new BufferedWriter(
            new FileWriter(periodicReportFile));

      periodicReportWriter.write(stringTable[28]);
      periodicReportWriter.write(TextUtils.LINE_SEPARATOR);

      // Expects the map returned by computePeriodicResultsByOperation: operation name to
      // PerformancePeriodicDetails.
      final Set measuresSet = periodicResultsMap.entrySet();
      Iterator iter = measuresSet.iterator();
      while (iter.hasNext()) {
         final Map.Entry currentEntry = (Map.Entry) iter.next();
         final String operationName = (String) currentEntry
               .getKey();
         final PerformancePeriodicDetails performancePeriodicResults = (PerformancePeriodicDetails) currentEntry
               .getValue();

         final Map measuresMap = performancePeriodicResults
               .getMeasuresMap();

         Set periodicResultsSet = measuresMap.entrySet();
         Iterator periodicMeasuresIter = periodicResultsSet
               .iterator();
         while (periodicMeasuresIter.hasNext()) {
            final Map.Entry currentPeriodicEntry = (Map.Entry) periodicMeasuresIter
                  .next();
            final String periodLongStr = (String) currentPeriodicEntry
                  .getKey();
            final List measuresList = (List) currentPeriodicEntry
                  .getValue();
            // Bucket keys are decimal strings of millisecond times, made by groupMeasuresByPeriod.
            long longValue = Long.parseLong(periodLongStr);
            final String formattedLine = formatPeriodicLine(
                  operationName, measuresList, longValue);

            periodicReportWriter.write(formattedLine);

            if (PerformanceEntry.guardCounter != 0) {
               break;
            }
         }

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      // As in printOperationsCSVChart, close failures are only logged.
      try {
         periodicReportWriter.close();
      } catch (final IOException ioe) {
         VM.log.kernelError(stringTable[29] + ioe);
      }
   }

   /**
    * Builds one output line: the bucket start formatted as a date, the operation name, the count,
    * the truncated mean and the truncated standard deviation, ended by the line separator.
    */
   private String formatPeriodicLine(
      String operationName,
      List measuresList,
      long currentPeriodDateLong) {
      StringBuilder builder = new StringBuilder();
      final List measuresDurations = toDurations(measuresList);
      // Uses the same formatter that parsed the dates during bucketing, so the printed period
      // start has the same layout as the log's date field.
      builder.append(LogFacade.GlobalDateTimeFormatter
            .format(new Date(currentPeriodDateLong)) + "");
      builder.append(operationName + "");
      builder.append(measuresDurations.size() + "");
      builder.append(((int) computeMean(measuresDurations)) + "");
      builder.append((int) computeStandardDeviation(measuresDurations) + "");
      builder.append(TextUtils.LINE_SEPARATOR);
      return builder.toString();
   }

   /**
    * Prints periodic results for all measures
    *
    * @param periodicResultsMap
    * @param secondsPerChunk
    * @throws IOException
    */
   public void printPeriodicResults(Map periodicResultsMap, long secondsPerChunk) throws IOException {
      // Builds its file name like printPeriodicOperationsResults but from different table entries,
      // so the two periodic reports go to different files.
      String periodicReportFileName = reportPath.replaceAll(stringTable[57],
            stringTable[52] + secondsPerChunk / 1000 + stringTable[55]);
      final File periodicReportFile = new File(
            periodicReportFileName);
      final Writer periodicReportWriter = new BufferedWriter(
            new FileWriter(periodicReportFile));

      periodicReportWriter.write(stringTable[56]);
      periodicReportWriter.write(TextUtils.LINE_SEPARATOR);

      final Set measuresSet = periodicResultsMap.entrySet();
      Iterator periodicMeasuresIter = measuresSet.iterator();
      while (periodicMeasuresIter.hasNext()) {
         final Map.Entry currentEntry = (Map.Entry) periodicMeasuresIter
               .next();
         // Expects the map returned by computePeriodicResultsAll, whose keys are bucket start
         // times as strings.
         long currentPeriodDateLong = Long.parseLong((String) currentEntry.getKey());
         final List measuresList = (List) currentEntry.getValue();

         // Every line carries the same fixed label in place of an operation name, because these
         // buckets mix all operations.
         final String formattedLine = formatPeriodicLine(
               stringTable[54], measuresList,
               currentPeriodDateLong);

         periodicReportWriter.write(formattedLine);

         if (PerformanceEntry.guardCounter != 0) {
            break;
         }
      }
      // Close failures are logged rather than thrown.
      try {
         periodicReportWriter.close();
      } catch (final IOException ioe) {
         VM.log.kernelError(stringTable[53] + ioe);
      }
   }

   /**
    * Returns the internal list itself, so changes made by the caller alter the analyzer's own
    * data.
    */
   public List getConcurrencyDetails() {
      return concurrencyMeasures;
   }

   public long getFirstPeriodStart() {
      return firstPeriodStart;
   }

   /**
    * Comes from the loaded measures only; no bucketing method here reads it.
    */
   public long getLastPeriodStart() {
      return lastPeriodStart;
   }

   /**
    * Works in place: XORs each character with one of five fixed values chosen by its index modulo
    * 5, then returns the interned string.
    */
   private static String decodeString(char[] localChars) {
      for (int localInt = 0; localInt < localChars.length; localInt++) {
         int localInt2;
         switch (localInt % 5) {
            case 0:
               localInt2 = 21;
               break;
            case 1:
               localInt2 = 52;
               break;
            case 2:
               localInt2 = 89;
               break;
            case 3:
               localInt2 = 12;
               break;
            case 4:
            default:
               localInt2 = 7;
         }
         localChars[localInt] = ((char) (localChars[localInt] ^ localInt2));
      }
      return new String(localChars).intern();
   }

   /**
    * Returns the string's characters; a one-character input also has that character XORed with 7
    * first.
    */
   private static char[] encodeToChars(String localString) {
      char[] localChars = localString.toCharArray();
      if (localChars.length < 2) {
         localChars[0] = ((char) (localChars[0] ^ 0x7));
      }
      return localChars;
   }

   /**
    * Holds the fixed text used by the parsing and printing methods, looked up by index; it is
    * filled by the static block when the class loads, before any instance can use it.
    */
   private static final String[] stringTable = new String[58];

   static {
      reportHeader = decodeString(encodeToChars(
         ""));
      measureEndMarker = decodeString(encodeToChars(""));
      measureStartMarker = decodeString(encodeToChars(""));
      stringTable[0] = decodeString(
         encodeToChars(""));

      stringTable[1] = decodeString(
         encodeToChars(""));

      stringTable[2] = decodeString(encodeToChars(""));

      stringTable[3] = decodeString(encodeToChars(""));
      stringTable[4] = decodeString(encodeToChars(""));
      stringTable[5] = decodeString(encodeToChars(""));
      stringTable[6] = decodeString(encodeToChars(""));
      stringTable[7] = decodeString(encodeToChars(""));
      stringTable[8] = decodeString(encodeToChars(""));
      stringTable[9] = decodeString(encodeToChars(""));
      stringTable[10] = decodeString(
         encodeToChars(""));

      stringTable[11] = decodeString(
         encodeToChars(""));

      stringTable[12] = decodeString(encodeToChars(""));
      stringTable[13] = decodeString(
         encodeToChars(""));

      stringTable[14] = decodeString(encodeToChars(""));
      stringTable[15] = decodeString(
         encodeToChars(""));

      stringTable[16] = decodeString(
         encodeToChars(""));

      stringTable[17] = decodeString(
         encodeToChars(""));

      stringTable[18] = decodeString(
         encodeToChars(""));

      stringTable[19] = decodeString(
         encodeToChars(""));

      stringTable[20] = decodeString(
         encodeToChars(""));

      stringTable[21] = decodeString(
         encodeToChars(""));

      stringTable[22] = decodeString(
         encodeToChars(""));

      stringTable[23] = decodeString(
         encodeToChars(""));

      stringTable[24] = decodeString(
         encodeToChars(""));

      stringTable[25] = decodeString(
         encodeToChars(""));

      stringTable[26] = decodeString(
         encodeToChars(""));

      stringTable[27] = decodeString(encodeToChars(""));

      stringTable[28] = decodeString(
         encodeToChars(""));

      stringTable[29] = decodeString(
         encodeToChars(""));

      stringTable[30] = decodeString(encodeToChars(""));
      stringTable[31] = decodeString(encodeToChars(""));
      stringTable[32] = decodeString(encodeToChars(""));
      stringTable[33] = decodeString(encodeToChars(""));
      stringTable[34] = decodeString(encodeToChars(""));
      stringTable[35] = decodeString(encodeToChars(""));
      stringTable[36] = decodeString(
         encodeToChars(""));

      stringTable[37] = decodeString(encodeToChars(""));
      stringTable[38] = decodeString(encodeToChars(""));
      stringTable[39] = decodeString(encodeToChars(""));
      stringTable[40] = decodeString(encodeToChars(""));
      stringTable[41] = decodeString(
         encodeToChars(""));

      stringTable[42] = decodeString(
         encodeToChars(""));

      stringTable[43] = decodeString(
         encodeToChars(""));

      stringTable[44] = decodeString(
         encodeToChars(""));

      stringTable[45] = decodeString(
         encodeToChars(""));

      stringTable[46] = decodeString(encodeToChars(""));
      stringTable[47] = decodeString(encodeToChars(""));
      stringTable[48] = decodeString(encodeToChars(""));
      stringTable[49] = decodeString(encodeToChars(""));
      stringTable[50] = decodeString(encodeToChars(""));
      stringTable[51] = decodeString(encodeToChars(""));
      stringTable[52] = decodeString(encodeToChars(""));
      stringTable[53] = decodeString(
         encodeToChars(""));

      stringTable[54] = decodeString(encodeToChars(""));
      stringTable[55] = decodeString(encodeToChars(""));
      stringTable[56] = decodeString(encodeToChars(""));
      stringTable[57] = decodeString(encodeToChars(""));
   }
}
