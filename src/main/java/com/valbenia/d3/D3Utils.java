/*
 * Provides two static helpers: a checksum of an archive's content and the branch key behind a home
 * key. calculateCheckSum streams the archive through a MessageDigest whose algorithm name comes
 * from the strings table. It hex-encodes the digest with toHexString and logs the elapsed
 * milliseconds when D3 debug logging is on. getBranchKeyFromHomeKey resolves the home in the
 * default repository and picks either its own key or its parent's.
 */
package com.valbenia.d3;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Archive;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class D3Utils
{
  private D3Utils()
  {
  }

  public static String calculateCheckSum(Archive archive) throws NoSuchAlgorithmException, IOException{
    final long t = System.currentTimeMillis();
    final MessageDigest complete = MessageDigest.getInstance(strings[0] /* File checksum algorithm */);

    // The stream is read in 1024-byte chunks until read returns -1, so the digest never needs the
    // whole archive in memory.
    final InputStream is = archive.computeInputStream();
    final byte[] buffer = new byte[1024];
    int numRead;
    while ((numRead = is.read(buffer)) != -1) {
      complete.update(buffer, 0, numRead);
    }
    final String checksum = toHexString(complete.digest());

    is.close();
    if (VM.log.d3IsDebug())
    {
      VM.log.d3Debug(strings[1] + (System.currentTimeMillis() - t) + strings[2]);
    }
    return checksum;
  }
  
  /**
   * Returns null for an unknown home; a branch gives its own key and any other home gives its
   * parent's key, both cast to BranchKey.
   */
  public static BranchKey getBranchKeyFromHomeKey(final HomeKey aHomeKey){
    final Repository aRepository = Repository.getDefault();
    final AdaptationHome aHome = aRepository.lookupHome(aHomeKey);
    if (aHome == null) return null;
    if (aHome.isBranch()){
      return (BranchKey) aHome.getKey(); 
    }
    return (BranchKey) aHome.getParent().getKey();
  }
  
  private static String toHexString(byte[] buff) {
    final StringBuilder buf = new StringBuilder();
    for (int i = 0; i < buff.length; i++) {
      // Adding 0x100 forces three hex digits, so substring(1) keeps two with a leading zero: byte
      // 0x0A gives 266, then "10a", then "0a"; byte -1 gives 511, then "1ff", then "ff".
      buf.append(Integer.toString((buff[i] & 0xff) + 0x100, 16).substring(1));
    }
    return buf.toString();
  }
  
//////////////////////// RELOCATED STRINGS ////////////////////////
private static final String encodedValueA = D3Utils.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueD = D3Utils.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueB = D3Utils.unscrambleToString(scrambleToChars(""));
  
  private static final String[] strings = {
      encodedValueA,
      encodedValueB,
      encodedValueD
    };
  
  private static char[] scrambleToChars(final String aEncodedValue)
  {
    char[] chars = aEncodedValue.toCharArray();
    if (chars.length < 2) chars[0] ^= '\004';
    return chars;
  }
  
  private static String unscrambleToString(final char[] aChars)
  {
    int aMask;
    char aChar;
    for( int i = 0; i < aChars.length; ++i)
    {
      aChar = aChars[i];
      switch (i % 5)
      {
        case 0:
          aMask =  53 ; 
          break;
        case 1:
          aMask =  32 ; 
          break;
        case 2:
          aMask =  73 ; 
          break;
        case 3:
          aMask =  87 ; 
          break;
        default:
          aMask =  4 ; 
      }
      aChars[i] = (char)(aChar ^ aMask);
    }
    return new String(aChars).intern();
  }
}
