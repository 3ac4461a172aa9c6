/*
 * Test helpers for comparison results. The main method, printDifferencesBetweenDiffInstances,
 * compares two InstanceDifferenceSet objects in both directions and returns one string for each
 * entry that one set holds and the other lacks. The other methods serialize a difference to a
 * stream or string through DataSetSerializer, flatten node differences into a list, or hand off to
 * DcsHelper to compare occurrences and homes. The prefixes used to build result strings come from
 * the static stringTable, which is filled when the class is initialized.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.service.Archive;
import com.valbenia.service.OperationException;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DcsHelperForTests
{
  /**
   * Collects the differences between two instance difference sets as a set of strings.
   */
  public static Set printDifferencesBetweenDiffInstances(
      final InstanceDifferenceSet o1DiffInstance,
      final InstanceDifferenceSet o2DiffInstance)
  {
    // The refresh flag is read once here; when it is set, every loop in this method runs at most
    // one pass, and the last outer loop returns after its first element.
    final boolean rc = ValueContextInternal.refreshDisabled;
    // The prefixes are picked from stringTable by index: s marks entries found only in
    // o1DiffInstance and s2 those found only in o2DiffInstance. s3 and s4 tag left and right
    // extras, s5 delta instances, s6 precedes a node path, s7 a table path and s8 an occurrence
    // key.
    final String s = stringTable[1];
    final String s2 = stringTable[5];
    final String s3 = stringTable[6];
    final String s4 = stringTable[3];
    final String s5 = stringTable[0];
    final String s6 = stringTable[7];
    final String s7 = stringTable[4];
    final String s8 = stringTable[2];
    // A HashSet collapses identical messages and gives no order, so callers should compare the set
    // as a whole rather than by position.
    final Set result = new HashSet();

    // Names extra on the left in o1DiffInstance but not in o2DiffInstance; each one gives s3 + s +
    // name.
    for (final Iterator it = o1DiffInstance.iterateExtraNamesOnLeft(); it.hasNext();)
    {
      final AdaptationName currentName = (AdaptationName) it.next();
      if (!o2DiffInstance.containsExtraNameOnLeft(currentName))
        result.add(s3 + s + currentName);

      if (rc)
        break;

    }
    // Mirror of the previous loop with the arguments swapped, so the marker is s2 instead of s.
    for (Iterator it = o2DiffInstance.iterateExtraNamesOnLeft(); it.hasNext();)
    {
      final AdaptationName currentName = (AdaptationName) it.next();
      if (!o1DiffInstance.containsExtraNameOnLeft(currentName))
        result.add(s3 + s2 + currentName);

      if (rc)
        break;

    }
    // The same two-way check for names extra on the right, tagged with s4.
    for (Iterator it = o1DiffInstance.iterateExtraNamesOnRight(); it.hasNext();)
    {
      final AdaptationName currentName = (AdaptationName) it.next();
      if (!o2DiffInstance.containsExtraNameOnRight(currentName))
        result.add(s4 + s + currentName);

      if (rc)
        break;

    }
    for (Iterator it = o2DiffInstance.iterateExtraNamesOnRight(); it.hasNext();)
    {
      final AdaptationName currentName = (AdaptationName) it.next();
      if (!o1DiffInstance.containsExtraNameOnRight(currentName))
        result.add(s4 + s2 + currentName);

      if (rc)
        break;

    }
    // For each delta instance of o1DiffInstance, a table missing from o2DiffInstance yields a
    // single entry and nothing deeper. Otherwise its node paths, delta tables, extra occurrences
    // and delta occurrences are compared level by level.
    for (Iterator it = o1DiffInstance.iterateDeltaInstances(); it.hasNext();)
    {
      final ContentDataSource o1Table = (ContentDataSource) it.next();
      final AdaptationName tableName = o1Table.getInstanceNameOnLeft();
      // Example: if o1DiffInstance has a delta for instance T and o2DiffInstance has none, the
      // result gets s5 + s + T and the loop moves on to the next instance.
      if (!o2DiffInstance.containsDeltaInstance(tableName))
      {
        result.add(s5 + s + tableName);
        if (!rc)
          continue;

      }
      // The counterpart is looked up by the left-side instance name, the same key used in the
      // containment test above.
      final ContentDataSource o2Table = o2DiffInstance.getDeltaInstance(tableName);
      // Each node path of o1Table is searched linearly among o2Table's paths using Path.equals.
      // The inner loop keeps scanning after a match, which does not change the outcome. Unmatched
      // paths are reported with s6 and the formatted path.
      for (Iterator it2 = o1Table.iterateNodeDifferencePaths(); it2.hasNext();)
      {
        final Path path = (Path) it2.next();
        boolean foundPath = false;
        for (Iterator it3 = o2Table.iterateNodeDifferencePaths(); it3.hasNext();)
        {
          final Path path2 = (Path) it3.next();
          if (path2.equals(path))
            foundPath = true;

          if (rc)
            break;

        }
        if (!foundPath)
          result.add(s5 + s + tableName + s6 + path.format());

        if (rc)
          break;

      }
      // Delta tables are matched on their left-side path. A table with no counterpart is reported
      // once and skipped.
      for (Iterator it2 = o1Table.iterateDeltaTables(); it2.hasNext();)
      {
        final RecordFilter o1Occurrence = (RecordFilter) it2.next();
        if (!o2Table.containsDeltaTable(o1Occurrence.getPathOnLeft()))
        {
          result.add(
              s5 + s + tableName + s7 + o1Occurrence.getPathOnLeft().format());
          if (!rc)
            continue;

        }
        final RecordFilter o2Occurrence = o2Table.getDeltaTable(o1Occurrence.getPathOnLeft());
        // Extra left occurrences are matched with AdaptationWrapper.equals. The inner scan stops
        // at the first match.
        for (Iterator it3 = o1Occurrence.iterateExtraOccurrencesOnLeft(); it3.hasNext();)
        {
          final AdaptationWrapper o1Wrapper = (AdaptationWrapper) it3.next();
          boolean foundWrapper = false;
          for (Iterator it4 = o2Occurrence.iterateExtraOccurrencesOnLeft(); it4.hasNext();)
          {
            final AdaptationWrapper o2Wrapper = (AdaptationWrapper) it4.next();
            if (o2Wrapper.equals(o1Wrapper))
            {
              foundWrapper = true;
              if (!rc)
                break;
            }
            if (rc)
              break;

          }
          // The missing left occurrence is reported under its table path, tagged with s3, then s8
          // and its occurrence key.
          if (!foundWrapper)
            result.add(s5 + s + tableName + s7
                + o1Occurrence.getPathOnLeft().format() + s3 + s8 + o1Wrapper.getOccurrenceKey());

          if (rc)
            break;

        }
        // The same search for extra right occurrences; entries for unmatched ones carry s4 instead
        // of s3.
        for (Iterator it3 = o1Occurrence.iterateExtraOccurrencesOnRight(); it3.hasNext();)
        {
          final AdaptationWrapper o1Wrapper = (AdaptationWrapper) it3.next();
          boolean foundWrapper = false;
          for (Iterator it4 = o2Occurrence.iterateExtraOccurrencesOnRight(); it4.hasNext();)
          {
            final AdaptationWrapper o2Wrapper = (AdaptationWrapper) it4.next();
            if (o2Wrapper.equals(o1Wrapper))
            {
              foundWrapper = true;
              if (!rc)
                break;
            }
            if (rc)
              break;

          }
          if (!foundWrapper)
            result.add(s5 + s + tableName + s7
                + o1Occurrence.getPathOnLeft().format() + s4 + s8 + o1Wrapper.getOccurrenceKey());

          if (rc)
            break;

        }
        // Delta occurrences are paired by equality of their occurrence. For a pair, each node path
        // of o1's difference that o2's lacks is reported. An occurrence with no pair is reported
        // by key alone.
        for (Iterator it3 = o1Occurrence.iterateDeltaOccurrences(); it3.hasNext();)
        {
          final AdaptationOccurrenceDifference o1AddedDiff = (AdaptationOccurrenceDifference) it3
              .next();
          boolean foundWrapper = false;
          for (Iterator it4 = o2Occurrence.iterateDeltaOccurrences(); it4.hasNext();)
          {
            final AdaptationOccurrenceDifference o2AddedDiff = (AdaptationOccurrenceDifference) it4
                .next();
            if (o1AddedDiff.getOccurrence().equals(o2AddedDiff.getOccurrence()))
            {
              foundWrapper = true;
              for (Iterator localIterator4 = o1AddedDiff.iterateNodeDifferencePaths(); localIterator4.hasNext();)
              {
                final Path path = (Path) localIterator4.next();
                boolean foundPath2 = false;
                for (Iterator localIterator5 = o2AddedDiff.iterateNodeDifferencePaths(); localIterator5.hasNext();)
                {
                  final Path path2 = (Path) localIterator5.next();

                  if (path2.equals(path))
                  {
                    foundPath2 = true;
                    if (!rc)
                      break;
                  }
                  if (rc)
                    break;

                }
                // The entry for a missing path ends with s6 and the path, after the occurrence
                // key, so it can be told apart from a missing whole occurrence.
                if (!foundPath2)
                  result
                      .add(s5 + s + tableName + s7
                          + o1Occurrence.getPathOnLeft().format() + s5 + s8
                          + o1AddedDiff.getOccurrence().getOccurrenceKey() + s6 + path.format());

                if (rc)
                  break;

              }
              // Once a matching occurrence has been handled, the scan over o2's delta occurrences
              // stops.
              if (!rc)
                break;
            }
            if (rc)
              break;

          }
          if (!foundWrapper)
            result.add(s5 + s + tableName + s7
                + o1Occurrence.getPathOnLeft().format() + s5 + s8
                + o1AddedDiff.getOccurrence().getOccurrenceKey());

          if (rc)
            break;

        }
        if (rc)
          break;

      }
      if (rc)
        break;

    }
    // Reverse pass over o2DiffInstance's delta instances, tagged with s2. Here o1Table holds o2's
    // entry and o2Table holds o1's matching entry, so the names are swapped relative to the first
    // pass.
    for (Iterator it = o2DiffInstance.iterateDeltaInstances(); it.hasNext();)
    {
      final ContentDataSource o1Table = (ContentDataSource) it.next();
      // The name is taken from the right side here, while the first pass used the left side. Both
      // are then used as the lookup key into the other set.
      final AdaptationName tableName = o1Table.getInstanceNameOnRight();
      if (!o1DiffInstance.containsDeltaInstance(tableName))
      {
        result.add(s5 + s2 + tableName);
        if (!rc)
          continue;

      }
      final ContentDataSource o2Table = o1DiffInstance.getDeltaInstance(tableName);
      for (Iterator it3 = o1Table.iterateNodeDifferencePaths(); it3.hasNext();)
      {
        final Path path = (Path) it3.next();
        boolean foundPath = false;
        for (Iterator it4 = o2Table.iterateNodeDifferencePaths(); it4.hasNext();)
        {
          final Path path2 = (Path) it4.next();
          if (path2.equals(path))
            foundPath = true;

          if (rc)
            break;

        }
        if (!foundPath)
          result.add(s5 + s2 + tableName + s6 + path.format());

        if (rc)
          break;

      }
      for (Iterator it3 = o1Table.iterateDeltaTables(); it3.hasNext();)
      {
        final RecordFilter o1Occurrence = (RecordFilter) it3.next();
        // The counterpart table in o1DiffInstance is found through this entry's left-side path, as
        // in the first pass.
        if (!o2Table.containsDeltaTable(o1Occurrence.getPathOnLeft()))
        {
          result.add(s5 + s2 + tableName + s7 + o1Occurrence.getPathOnLeft().format());
          if (!rc)
            continue;

        }
        final RecordFilter o2Occurrence = o2Table.getDeltaTable(o1Occurrence.getPathOnLeft());
        for (Iterator it4 = o1Occurrence.iterateExtraOccurrencesOnLeft(); it4.hasNext();)
        {
          final AdaptationWrapper o1Wrapper = (AdaptationWrapper) it4.next();
          boolean foundWrapper = false;
          for (Iterator it5 = o2Occurrence.iterateExtraOccurrencesOnLeft(); it5.hasNext();)
          {
            final AdaptationWrapper o2Wrapper = (AdaptationWrapper) it5.next();
            // Unlike the first pass, these inner loops do not stop on a match. They only set the
            // flag, so the reported entries are the same.
            if (o2Wrapper.equals(o1Wrapper))
              foundWrapper = true;

            if (rc)
              break;

          }
          if (!foundWrapper)
            result.add(s5 + s2 + tableName + s7 + o1Occurrence.getPathOnLeft().format()
                + s3 + s8 + o1Wrapper.getOccurrenceKey());

          if (rc)
            break;

        }
        for (Iterator it4 = o1Occurrence.iterateExtraOccurrencesOnRight(); it4.hasNext();)
        {
          final AdaptationWrapper o1Wrapper = (AdaptationWrapper) it4.next();
          boolean foundWrapper = false;
          for (Iterator it5 = o2Occurrence.iterateExtraOccurrencesOnRight(); it5.hasNext();)
          {
            final AdaptationWrapper o2Wrapper = (AdaptationWrapper) it5.next();
            if (o2Wrapper.equals(o1Wrapper))
              foundWrapper = true;

            if (rc)
              break;

          }
          if (!foundWrapper)
            result.add(s5 + s2 + tableName + s7 + o1Occurrence.getPathOnLeft().format()
                + s4 + s8 + o1Wrapper.getOccurrenceKey());

          if (rc)
            break;

        }
        for (Iterator it4 = o1Occurrence.iterateDeltaOccurrences(); it4.hasNext();)
        {
          final AdaptationOccurrenceDifference o1AddedDiff = (AdaptationOccurrenceDifference) it4
              .next();
          boolean foundWrapper = false;
          for (Iterator it5 = o2Occurrence.iterateDeltaOccurrences(); it5.hasNext();)
          {
            final AdaptationOccurrenceDifference o2AddedDiff = (AdaptationOccurrenceDifference) it5
                .next();
            if (o1AddedDiff.getOccurrence().equals(o2AddedDiff.getOccurrence()))
            {
              foundWrapper = true;
              for (Iterator localIterator5 = o1AddedDiff.iterateNodeDifferencePaths(); localIterator5.hasNext();)
              {
                final Path path = (Path) localIterator5.next();
                boolean foundPath2 = false;
                for (Iterator localIterator6 = o2AddedDiff.iterateNodeDifferencePaths(); localIterator6.hasNext();)
                {
                  final Path path2 = (Path) localIterator6.next();
                  if (path2.equals(path))
                    foundPath2 = true;

                  if (rc)
                    break;

                }
                if (!foundPath2)
                  result.add(s5 + s2 + tableName + s7
                      + o1Occurrence.getPathOnLeft().format() + s5 + s8
                      + o1AddedDiff.getOccurrence().getOccurrenceKey() + s6 + path.format());

                if (rc)
                  break;

              }
              if (!rc)
                break;
            }

            if (rc)
              break;

          }
          if (!foundWrapper)
            result.add(s5 + s2 + tableName + s7 + o1Occurrence.getPathOnLeft().format()
                + s5 + s8 + o1AddedDiff.getOccurrence().getOccurrenceKey());

          if (rc)
            break;

        }
        if (rc)
          break;

      }
      // When the flag is set, the method returns here after its first table instead of breaking
      // out.
      if (rc)
        return result;

    }

    // The set is empty when neither argument holds an entry the other lacks, at every level these
    // loops check.
    return result;
  }

  /**
   * Nine strings are built once at class initialization by passing each literal through the two
   * private helpers below. Indexes 0 to 7 serve as message prefixes above, and index 8 names the
   * charset used by writeDiffToString.
   */
  private static final String[] stringTable = { decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")), decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")), decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")), decodeString(toObfuscatedChars("")),
      decodeString(toObfuscatedChars("")), decodeString(toObfuscatedChars("")) };

  /**
   * Returns a String representation of the <code>diffInstance</code> parameter.
   */
  public static String writeDiffToString(final InstanceDifferenceSet diffInstance)
      throws Exception
  {
    // The whole serialized difference is buffered in memory before being turned into a String.
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    writeDiffToOutput(diffInstance, baos);
    // The bytes are decoded with the charset named by stringTable[8]; String(byte[], String)
    // throws UnsupportedEncodingException if that name is unknown.
    return new String(baos.toByteArray(), stringTable[8]);
  }

  /**
   * Writes the <code>diffInstance</code> parameter to the <code>output</code> stream.
   */
  public static void writeDiffToOutput(final InstanceDifferenceSet diffInstance,
      final OutputStream output) throws Exception
  {
    // The two-argument form always asks the serializer to include timestamps.
    writeDiffToOutput(diffInstance, output, true);
  }

  /**
   * Writes the <code>diffInstance</code> parameter to the <code>output</code> stream, passing the
   * flag on to the serializer.
   */
  public static void writeDiffToOutput(final InstanceDifferenceSet diffInstance,
      final OutputStream output, final boolean exportTimestamps) throws Exception
  {
    DataSetSerializer serializer = new DataSetSerializer(diffInstance, null);
    // The flag must be set before writeToStream, which writes the whole difference to the caller's
    // stream.
    serializer.setIncludeTimestamps(exportTimestamps);
    serializer.writeToStream(output);
  }

  private static char[] toObfuscatedChars(final String clearString)
  {
    // The returned array is a fresh copy from toCharArray, so the caller's string is untouched.
    final char[] ca = clearString.toCharArray();
    if (ca.length < 2)
    {
      ca[0] = (char) (ca[0] ^ 34);
    }
    return ca;
  }

  private static String decodeString(final char[] obfuscatedChars)
  {
    final char[] ca = obfuscatedChars;
    // Each character is XORed in place with a five-entry key chosen by position modulo 5, so the
    // array passed in is changed.
    for (int i = 0, j = ca.length; i < j; i++)
      ca[i] ^= new int[] { 118, 80, 81, 118, 34 }[(i % 5)];
    // Interning makes equal results share one String instance.
    return new String(ca).intern();
  }

  /**
   * Compares two occurrences and returns a difference object.
   */
  public static DifferenceBetweenOccurrences compareOccurrences(final Adaptation occ1,
      final Adaptation occ2, final boolean optimizeOI)
  {
    // DcsHelper receives a fixed false as its fourth argument, which this overload does not
    // expose.
    return DcsHelper.compareOccurrences(occ1, occ2, optimizeOI, false);
  }

  /**
   * Retrieve all the differences contained in a difference between instances and the occurrences
   * contained in the corresponding tables.
   */
  public static List getAllDeltaValues(final DifferenceBetweenInstances instanceDiff)
  {
    // Occurrence-level differences of every delta table are gathered first; the instance's own
    // node differences are appended after them.
    final boolean rc = ValueContextInternal.refreshDisabled;
    final List result = new ArrayList();
    for (Iterator it = instanceDiff.getDeltaTables().iterator(); it.hasNext();)
    {
      final DifferenceBetweenTables tableDiff = (DifferenceBetweenTables) it.next();
      // Each table contributes its occurrences' node differences in the order getDeltaOccurrences
      // returns them.
      collectNodeDifferences(result, tableDiff);
      if (rc)
        break;

    }
    result.addAll(instanceDiff.getNodeDifferences());
    return result;
  }

  private static void collectNodeDifferences(final List result,
      final DifferenceBetweenTables tableDiff)
  {
    final boolean rc = ValueContextInternal.refreshDisabled;
    for (Iterator it = tableDiff.getDeltaOccurrences().iterator(); it.hasNext();)
    {
      final DifferenceBetweenOccurrences occDiff = (DifferenceBetweenOccurrences) it.next();
      // The occurrence difference appends its own node differences to the shared list, so result
      // grows across all tables.
      occDiff.collectNodeDifferences(result);
      if (rc)
        break;

    }
  }

  /**
   * Loads the archive's source home relative to home, then compares the two. When isHomeOnLeft is
   * true, archiveHome is passed as DcsHelper.compareHomes' first argument, otherwise second.
   */
  public static DifferenceBetweenHomes compareHomeWithArchive(final AdaptationHome home,
      final boolean isHomeOnLeft, final Archive archive, final boolean restrictToSubDataSpace)
      throws OperationException
  {
    try
    {
      final AdaptationHome archiveHome = ArchiveExtractor.getSourceHomeFromArchive(archive,
          home);
      if (isHomeOnLeft)
        return DcsHelper.compareHomes(archiveHome, home, restrictToSubDataSpace);

      return DcsHelper.compareHomes(home, archiveHome, restrictToSubDataSpace);

    }
    catch (Exception e)
    {
      // Any exception, including an OperationException from the comparison, is rewrapped with
      // OperationException.createError.
      throw OperationException.createError(e);
    }
  }
}
