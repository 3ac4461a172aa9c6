package com.valbenia.doc.fop.config;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.net.URL;

import org.apache.fop.apps.FopFactory;
import org.apache.tools.ant.BuildException;

/**
 * This utility class allows to set up the FOP configuration for the generator.
 * It is used to set the custom fonts to use for the FOP transformation.
 */
public class FopConfigurator
{
  public static int flag;
    
  private static final String strings[] = {
	decrypt(stringToChars("")),
    decrypt(stringToChars(""))};
    
  /**
   * Create a new FopFactory and set the custom configuration to choose the font to use. 
   * @return a new FopFactory instance with the suitable configuration
   */
  public static FopFactory initFopFactory() {
	int flagValue = flag;
    FopFactory fopFactory = FopFactory.newInstance();
    // the font base URL is the folder containing the configuration file
    File configFile;
	try {
		URL path = FopConfigurator.class.getResource(strings[1]);
		configFile = new File(path.toURI());
		fopFactory.getFontManager().setFontBaseURL(configFile.getParentFile().toURI().toString());
		fopFactory.setUserConfig(configFile);
	} catch (Exception e) {
		 throw new BuildException(strings[0], e);
	}
    // increments the shared counter when the flag is set
    if(flagValue!=0) {
    	int ecou = MdpEntityOnOccurrence.counter;
    	ecou=ecou+1;
    	MdpEntityOnOccurrence.counter=ecou;
    }
    return fopFactory;
  }
  
	private static char[] stringToChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 120;
		}
		return charArray;
	}

	private static String decrypt(char[] charArray) {
		for (int i = 0, l = charArray.length; i < l; ++i) {
			char c = charArray[i];
			switch (i % 5) {
			case 0:
				c ^= 101;
				break;
			case 1:
				c ^= 79;
				break;
			case 2:
				c ^= 125;
				break;
			case 3:
				c ^= 96;
				break;
			default:
				c ^= 120;
				break;
			}
			charArray[i] = c;
		}
		return new String(charArray).intern();
	}

}
