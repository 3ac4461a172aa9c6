/*
 * Mutable tally of created, updated, deleted and rejected records. Callers raise a count by one or
 * by a delta, merge another tally with add, and print all four counts with toReportString. The
 * fields are plain ints with no locking, so concurrent updates must be ordered by the caller.
 */
package com.daldador.adaptation;

final class Counters
{
  private int rejectedCount = 0;
  private int createdCount = 0;
  private int updatedCount = 0;
  private int deletedCount = 0;

  public Counters()
  {
  }

  public int getCreatedCount()
  {
    return this.createdCount;
  }

  public int getUpdatedCount()
  {
    return this.updatedCount;
  }

  public int getDeletedCount()
  {
    return this.deletedCount;
  }

  public int getRejectedCount()
  {
    return this.rejectedCount;
  }

  /**
   * Accepts any delta, negative ones included, so a count can go down; the other add methods work
   * the same way.
   */
  public void addCreated(int aDelta)
  {
    this.createdCount += aDelta;
  }

  public void addUpdated(int aDelta)
  {
    this.updatedCount += aDelta;
  }

  public void addDeleted(int aDelta)
  {
    this.deletedCount += aDelta;
  }

  public void addRejected(int aDelta)
  {
    this.rejectedCount += aDelta;
  }

  public void incrementCreated()
  {
    this.createdCount += 1;
  }

  public void incrementUpdated()
  {
    this.updatedCount += 1;
  }

  public void incrementDeleted()
  {
    this.deletedCount += 1;
  }

  public void incrementRejected()
  {
    this.rejectedCount += 1;
  }

  /**
   * Adds each of the other tally's four counts into this one and leaves the other unchanged;
   * passing this doubles every count.
   */
  public void add(Counters aCounter)
  {
    this.createdCount += aCounter.createdCount;
    this.updatedCount += aCounter.updatedCount;
    this.rejectedCount += aCounter.rejectedCount;
    this.deletedCount += aCounter.deletedCount;
  }

  /**
   * Builds four newline-terminated lines in the order created, updated, rejected, deleted, each a
   * label constant followed by its count.
   */
  public String toReportString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(Counters.encodedStrings[2]).append(this.createdCount).append("\n");
    builder.append(Counters.encodedStrings[0]).append(this.updatedCount).append("\n");
    builder.append(Counters.encodedStrings[3]).append(this.rejectedCount).append("\n");
    builder.append(Counters.encodedStrings[1]).append(this.deletedCount).append("\n");
    return builder.toString();
  }

  private static char[] toXorChars(String s) {  char[] chars = s.toCharArray();  if (chars.length < 2)  {    chars[0] ^= '\023';  }  return chars;}

  // Decodes the obfuscated string constants with a repeating five-character XOR key.
  private static String decodeStrings(char[] stringChars){  for (int i = 0; i < stringChars.length; i++)  {    stringChars[i] = (char) (stringChars[i] ^ (i % 5 == 0 ? 'y' : i % 5 == 1 ? '~' : i % 5 == 2 ? 'c' : i % 5 == 3 ? 'd' : '\023'));  }  String res = new String(stringChars);  return res.intern();}

  private static final String[] encodedStrings = {decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")) };
}
