/*
 * Ant task that fills the project's user properties with build metadata and then logs them, unless
 * the user property named by strings[3] is already defined. execute runs prepareBuild, which
 * stores product details from _ProductInfo, fixed name/value pairs from the strings table and
 * dates formatted from VM.StartedTime. It then runs resolveExportDir, which stores a fresh export
 * path, and dumps every user property to the log. getCDTag feeds both the tag property and the
 * export directory name, so the two agree. Every property name and literal value is an entry of
 * strings, decoded once when the class loads.
 */
package com.daldador.tools.ant;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class InitProductPropertiesTask extends Task
{
	private static final String PRODUCT_ACRONYM = xorDecode(toXorBuffer(""));
	private final static String BRAND_DEFAULT = xorDecode(toXorBuffer(""));
	
	/*####################################################################
	## PROPERTIES - BEGIN
	####################################################################*/

	private static final String[] strings = new String[] {
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")),
		xorDecode(toXorBuffer("")) };
	
	/*####################################################################
	## Properties - END
	####################################################################*/

	protected void setBuildProperty(String pPropertyName, String pValue)
	{
		// Ant user properties take precedence over ordinary project properties, and setting the
		// same name again replaces the earlier value.
		getProject().setUserProperty(pPropertyName, pValue);
	}

	protected String getBuildProperty(String pPropertyName)
	{
		// Ant returns null for a name that was never set, and execute relies on that for its
		// guard.
		return getProject().getUserProperty(pPropertyName);
	}

	@Override
	public void execute() throws BuildException
	{
		try
		{
			// If this property is already defined, the task returns before setting anything, so a
			// preset value suppresses all the work below.
			if (getBuildProperty(strings[3]) != null)
				return;

			prepareBuild();

			resolveExportDir();

			// The log text starts with a heading line, then the raw text of all user properties,
			// including the ones just set by prepareBuild and resolveExportDir.
			StringBuilder lBuffer = new StringBuilder(strings[4]
					+ TextUtils.LINE_SEPARATOR);

			ConfigurationsPrinter.appendPropertiesAsRawText(strings[1],
					getProject().getUserProperties(), lBuffer);

			log(lBuffer.toString(), Project.MSG_INFO);

			// Logs a prefix followed by two JVM system property values separated by a space, at
			// Ant's default INFO level.
			log(strings[2] + System.getProperty(strings[5]) + " "
					+ System.getProperty(strings[0]));
		}
		catch (Throwable e)
		{
			// Throwable also catches Errors; the stack trace goes to standard error before
			// rethrowing, so Ant sees a failure either way.
			e.printStackTrace();
			if (e instanceof BuildException)
			{
				// An existing BuildException passes through unchanged, and anything else is
				// wrapped so the build fails with the cause attached.
				throw (BuildException)e;
			}
			throw new BuildException(e);
		}
	}

	/**
	 * Sets every property by overwriting, so calling this twice in one project just refreshes the
	 * values.
	 */
	public void prepareBuild() throws BuildException
	{
		/*
		 *####################################################################
		 ## Defaults settings - BEGIN
		 *####################################################################
		 */

		setBuildProperty(strings[31], strings[11]);
		setBuildProperty(strings[37], strings[15]);

		setBuildProperty(strings[25], com.daldador.boot._ProductInfo.getCopyrightHtmlStatement());
		setBuildProperty(strings[29], com.daldador.boot._ProductInfo.getCopyrightTrademarkHtmlStatement());
		setBuildProperty(strings[32], com.daldador.boot._ProductInfo.getCopyrightTextStatement());

		setBuildProperty(strings[51], com.daldador.boot._ProductInfo.getProductFullVersion());
		setBuildProperty(strings[19], com.daldador.boot._ProductInfo.getProductBuildNumber());
		setBuildProperty(strings[34], com.daldador.boot._ProductInfo.getProductPublicRelease());
		// The major version is turned into text by concatenating it with an empty string.
		setBuildProperty(strings[52], (com.daldador.boot._ProductInfo.getProductMajorVersion()) + "");
		setBuildProperty(strings[13], com.daldador.boot._ProductInfo.getProductMajorMinorVersion());
		// For a non-GA release the build tag is stored. In single-pass mode the shared static
		// MdpEntityOnOccurrence.counter is also bumped, and Job_GenerateClassSDGMessages checks it
		// before toggling TaskElement.singlePass. strings[46] is set to empty for GA releases, and
		// for non-GA releases only in single-pass mode.
		if (com.daldador.boot._ProductInfo.getReleaseState().isNotGA())
		{
			setBuildProperty(strings[44], com.daldador.boot._ProductInfo.getNonGABuildTag());
			if (TaskElement.singlePass)
			{
				MdpEntityOnOccurrence.counter++;
				setBuildProperty(strings[46], "");
			}
		}
		else
			setBuildProperty(strings[46], "");

		setBuildProperty(strings[56], com.daldador.boot._ProductInfo.getProductVendor());
		// The same vendor value is published under two property names.
		setBuildProperty(strings[14], com.daldador.boot._ProductInfo.getProductVendor());
		setBuildProperty(strings[38], com.daldador.boot._ProductInfo.getProductVendorURL());
		setBuildProperty(strings[49], com.daldador.boot._ProductInfo.getProductName());
		setBuildProperty(strings[48], com.daldador.boot._ProductInfo.getFastTrackName());

		
		// These pairs copy fixed names and values from the decoded table; no runtime data is
		// involved.
		setBuildProperty(strings[16], strings[28]);
		setBuildProperty(strings[18], strings[20]);
		setBuildProperty(strings[21], strings[40]);
		setBuildProperty(strings[47], strings[10]);
		setBuildProperty(strings[36], strings[23]);
		setBuildProperty(strings[55], strings[43]);
		setBuildProperty(strings[27], strings[42]);


		setBuildProperty(strings[54], com.daldador.boot._ProductInfo.getProductName());
		setBuildProperty(strings[45], strings[22]);

		// All date properties format the same instant, VM.StartedTime, so they agree with one
		// another. The patterns come from the table, and the English and French medium styles come
		// from VM's localization.
		DateFormat lDateFormat = new SimpleDateFormat(strings[24]);
		setBuildProperty(strings[12], lDateFormat.format(VM.StartedTime));
		DateFormat lDateFormatEn = DateFormat.getDateInstance(DateFormat.MEDIUM,VM.getLocalization().getEnglish());
		setBuildProperty(strings[53], lDateFormatEn.format(VM.StartedTime));
		DateFormat lDateFormatFr = DateFormat.getDateInstance(DateFormat.MEDIUM,VM.getLocalization().getFrench());
		setBuildProperty(strings[17], lDateFormatFr.format(VM.StartedTime));
		DateFormat lTimestampTagFormat = new SimpleDateFormat(strings[41]);
		setBuildProperty(strings[39], lTimestampTagFormat.format(VM.StartedTime));
		DateFormat lTimestampTagFormat2 = new SimpleDateFormat(strings[50]);
		setBuildProperty(strings[35], lTimestampTagFormat2.format(VM.StartedTime));
		DateFormat lTimestampTagFormat3 = new SimpleDateFormat(strings[26]);
		setBuildProperty(strings[30], lTimestampTagFormat3.format(VM.StartedTime));

		String lCDTag = getCDTag();
		setBuildProperty(strings[33], lCDTag);

		/*####################################################################
		 ## Defaults settings - END
		 *####################################################################*/
	}

	/**
	 * Appends the sub-increment label with its spaces removed to the CD tag, or returns the tag
	 * alone when the label is empty. For example, tag "7.0RC12-3" with label "SP 2" gives
	 * "7.0RC12-3SP2".
	 */
	private String getProductDirectoryName()
	{
		String lProductDirectory = getCDTag();
		String lProductSubIncrementLabel = com.daldador.boot._ProductInfo.getProductSubIncrementLabel();
		if (StringUtils.isEmpty(lProductSubIncrementLabel))
		{
			return lProductDirectory;
		}

		return lProductDirectory + "" + lProductSubIncrementLabel.replaceAll(" ", "");
	}

	/**
	 * Concatenates the public release, the non-GA tag (only for non-GA releases) and the build
	 * number, then turns colons into hyphens so the tag can serve as a directory name. For
	 * example, "7.0", "RC" and "12:3" give "7.0RC12-3".
	 */
	private String getCDTag()
	{
		StringBuilder lTag = new StringBuilder();
		lTag.append(com.daldador.boot._ProductInfo.getProductPublicRelease());
		if (com.daldador.boot._ProductInfo.getReleaseState().isNotGA())
			lTag.append(com.daldador.boot._ProductInfo.getNonGABuildTag());
		lTag.append("").append(com.daldador.boot._ProductInfo.getProductBuildNumber());

		String lStrTag = lTag.toString();
		return lStrTag.replace(':', '-');
	}

	private void resolveExportDir()
	{
		// The name ends with the current time in milliseconds written in base 36; for example,
		// 1000000 becomes "lfls". If the property is unset, its null shows up as the text "null"
		// in the name.
		String lBuildName = getBuildProperty(strings[9]) + "" + getProductDirectoryName()
				+ "" + Long.toString(System.currentTimeMillis(), 36);
		// The export root is a sibling of the project base directory, not a child of it.
		File lParentDir = new File(getProject().getBaseDir().getParentFile(), strings[6]);
		File lResolvedExportDir = new File(lParentDir, lBuildName);
		// An existing directory stops the build. Otherwise only the path property is set, and the
		// directory itself is not created here.
		if (lResolvedExportDir.exists())
		{
			throw new BuildException(strings[8] + lResolvedExportDir.getAbsolutePath());
		}

		setBuildProperty(strings[7], lResolvedExportDir.getAbsolutePath());
	}

	/*####################################################################
	## XorEncoding - BEGIN
	####################################################################*/

	private static char[] toXorBuffer(String pString)
	{
		char[] lBuffer = pString.toCharArray();
		// A string shorter than two characters gets an extra XOR with 0x3e on its character before
		// xorDecode runs.
		if (lBuffer.length < 2)
		{
			lBuffer[0] = (char)(lBuffer[0] ^ 0x3e);
		}
		return lBuffer;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5, so the key repeats
	 * every five characters. The caller's array is modified, and the result is interned. XOR is
	 * its own inverse, so applying the same cycle again restores the input.
	 */
	private static String xorDecode(char[] pBuffer)
	{
		for (int i = 0, l = pBuffer.length; i < l; i++)
		{
			pBuffer[i] ^= (i % 5) == 0 ? 30 : (i % 5) == 1 ? 'b' : (i % 5) == 2 ? 'r' : (i % 5) == 3 ? 'd'
					: '>';
		}
		return new String(pBuffer).intern();
	}

	/*####################################################################
	## XorEncoding - END
	####################################################################*/
}
