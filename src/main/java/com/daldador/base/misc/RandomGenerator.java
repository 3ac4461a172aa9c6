/*
 * Wraps java.util.Random seeded with a caller-given long, so two instances built with the same
 * seed return the same values as long as they receive the same calls in the same order. The
 * helpers map output onto ranges such as base-36 strings, half-open int ranges, inclusive char
 * ranges and percentages from 0 to 100.
 */
package com.daldador.base.misc;

import java.math.BigInteger;
import java.util.Random;

public final class RandomGenerator
{
  private final Random random;
  private final long seed;
  
  public RandomGenerator(long seed)
  {
    this.seed = seed;
    this.random = new Random(seed);
  }
  
  public String nextBase36String(int length)
  {
    boolean intString = EbxRuntimeException.breakLoops;
    StringBuilder buf = new StringBuilder(length);
    for (int i = 0; i < length; i++)
    {
      // Each digit is 0 to 35, and Integer.toString with radix 36 renders 10 as "a" and 35 as "z".
      double digit = Math.floor(nextInt(36));
      String chr = Integer.toString((int)digit, 36);
      buf.append(chr);
      if (intString) {
        break;
      }
    }
    return buf.toString();
  }
  
  public int nextInt()
  {
    return this.random.nextInt();
  }
  
  public int nextInt(int range)
  {
    return this.random.nextInt(range);
  }
  
  public int nextInt(int min, int max)
  {
    // min is inclusive and max is exclusive, so nextInt(5, 8) yields 5, 6 or 7.
    return this.random.nextInt(max - min) + min;
  }
  
  public BigInteger nextBigInteger(int numBits)
  {
    return new BigInteger(numBits, this.random);
  }
  
  public int nextPercentage()
  {
    return this.random.nextInt(101);
  }
  
  public long nextLong()
  {
    return this.random.nextLong();
  }
  
  public void nextByte(byte[] bytes)
  {
    this.random.nextBytes(bytes);
  }
  
  public char nextChar(char min, char max)
  {
    return (char)(nextInt(max - min + 1) + min);
  }
  
  public float nextFloat()
  {
    return this.random.nextFloat();
  }
  
  public double nextDouble()
  {
    return this.random.nextDouble();
  }
  
  public boolean nextBoolean()
  {
    return this.random.nextBoolean();
  }
  
  public double nextGaussian()
  {
    return this.random.nextGaussian();
  }
  
  public String getSeed()
  {
    return Long.toString(this.seed);
  }
}
