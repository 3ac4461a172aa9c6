package com.daldador.boot;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.XMLQuasiResourceBundle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class _ProductInfo{
	private static final String productCode;
	/**
	 * These three numbers are only ever joined as text by the version getters below, never added
	 * arithmetically.
	 */
	private static final int majorVersion = 5;
	private static final int minorVersion = 6;
	private static final int minorVersionIncrement = 1;
	private static final String buildNumber;
	private static final ReleaseState releaseState;

	public static final String NON_GA_SPECIAL_NOTICE = "";
	private static final DateFormat generatedDateFormat;
	private static final XMLQuasiResourceBundle productResourceBundle;

	/**
	 * Fragment table filled once by the static initializer at indices 0 to 38; each getter reads
	 * fixed indices, so an index has meaning only through the getters that read it.
	 */
	private static final String[] encodedStrings;

	/**
	 * Type-safe enumeration of release stages: the private constructor allows only the six
	 * constants built in the static block, so the identity comparisons in isGA and isRCorAbove are
	 * enough to tell states apart.
	 */
	public static final class ReleaseState {
		public static final ReleaseState DEV;
		public static final ReleaseState PREVIEW;
		public static final ReleaseState TEST;
		public static final ReleaseState RC;
		public static final ReleaseState RTM;
		public static final ReleaseState GA;
		public static final String NON_GA_INFO1;
		public static final String NON_GA_INFO2;
		public static final String NON_GA_INFO3;
		public static final String NON_GA_INFO4;
		public static final String NON_GA_INFO5;
		public static final String NOT_FOR_PRODUCTION;
		private final String label;
		private final String titleText;
		private final String description;

		static {
			// Every notice, label, title text and description here comes from this nested class's
			// own toXorChars and decode, whose keys differ from the outer class's pair.
			NON_GA_INFO1 = decode(toXorChars(""));
			NON_GA_INFO2 = decode(toXorChars(""));
			NON_GA_INFO3 = decode(toXorChars(""));
			NON_GA_INFO4 = decode(toXorChars(""));
			NON_GA_INFO5 = decode(toXorChars(""));
			NOT_FOR_PRODUCTION = decode(toXorChars(""));
			DEV = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
			PREVIEW = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
			TEST = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
			RC = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
			RTM = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
			GA = new ReleaseState(decode(toXorChars("")),decode(toXorChars("")),decode(toXorChars("")));
		}

		private ReleaseState(String label, String titleText, String description) {
			this.label = label;
			this.titleText = titleText;
			this.description = description;
		}

		public String getLabel() {
			return this.label;
		}

		public String getTitleText() {
			return this.titleText;
		}

		public String getDescription() {
			return this.description;
		}

		public boolean isNotGA() {
			return !isGA();
		}

		public boolean isGA() {
			return (this == GA);
		}

		/**
		 * RC, RTM and GA count as at or above release candidate; DEV, PREVIEW and TEST give false.
		 */
		public boolean isRCorAbove() {
			return ((this == RC) || (this == RTM) || (this == GA));
		}

		/**
		 * For an input shorter than two chars, XORs the first char with 3 before decode applies
		 * its index-0 key of 34.
		 */
		private static final char[] toXorChars(String s){
			char chars[] = s.toCharArray();
			if (chars.length<2) chars[0]^=3;
			return chars;
		}

		// XORs each char with a key cycling over five values
		private static final String decode(char[] b) {
			// Works in place on the given array; for example index 7 gives 7 % 5 = 2 and key 6.
			// The result is interned, so equal strings share one instance.
			for (int i = 0; i < b.length; i++) {
				int key;
				switch (i % 5) {
				case 0: key = 34; break;
				case 1: key = 83; break;
				case 2: key = 6; break;
				case 3: key = 65; break;
				default: key = 3; break;
				}
				b[i] = ((char)(b[i]^key));
			}
			return new String(b).intern();
		}
	}

	static {
		// The array must exist before the indexed assignments below; its size of 39 covers indices
		// 0 to 38.
		encodedStrings = new String[39];
		productCode = decode(toXorChars(""));
		buildNumber = decode(toXorChars(""));
		encodedStrings[0] = decode(toXorChars(""));
		encodedStrings[1] = decode(toXorChars(""));
		encodedStrings[2] = decode(toXorChars(""));
		encodedStrings[3] = decode(toXorChars(""));
		encodedStrings[4] = decode(toXorChars(""));
		encodedStrings[5] = decode(toXorChars(""));
		encodedStrings[6] = decode(toXorChars(""));
		encodedStrings[7] = decode(toXorChars(""));
		encodedStrings[8] = decode(toXorChars(""));
		encodedStrings[9] = decode(toXorChars(""));
		encodedStrings[10] = decode(toXorChars(""));
		encodedStrings[11] = decode(toXorChars(""));
		encodedStrings[12] = decode(toXorChars(""));
		encodedStrings[13] = decode(toXorChars(""));
		encodedStrings[14] = decode(toXorChars(""));
		encodedStrings[15] = decode(toXorChars(""));
		encodedStrings[16] = decode(toXorChars(""));
		encodedStrings[17] = decode(toXorChars(""));
		encodedStrings[18] = decode(toXorChars(""));
		encodedStrings[19] = decode(toXorChars(""));
		encodedStrings[20] = decode(toXorChars(""));
		encodedStrings[21] = decode(toXorChars(""));
		encodedStrings[22] = decode(toXorChars(""));
		encodedStrings[23] = decode(toXorChars(""));
		encodedStrings[24] = decode(toXorChars(""));
		encodedStrings[25] = decode(toXorChars(""));
		encodedStrings[26] = decode(toXorChars(""));
		encodedStrings[27] = decode(toXorChars(""));
		encodedStrings[28] = decode(toXorChars(""));
		encodedStrings[29] = decode(toXorChars(""));
		encodedStrings[30] = decode(toXorChars(""));
		encodedStrings[31] = decode(toXorChars(""));
		encodedStrings[32] = decode(toXorChars(""));
		encodedStrings[33] = decode(toXorChars(""));
		encodedStrings[34] = decode(toXorChars(""));
		encodedStrings[35] = decode(toXorChars(""));
		encodedStrings[36] = decode(toXorChars(""));
		encodedStrings[37] = decode(toXorChars(""));
		encodedStrings[38] = decode(toXorChars(""));
		// Fixed to GA, so isNotGA is false everywhere and getProductFullVersion leaves out the
		// non-GA build tag.
		releaseState = ReleaseState.GA;
		// The format pattern also comes from decode; this one formatter is shared by every call to
		// getGeneratedByLabelAndTime.
		generatedDateFormat = new SimpleDateFormat(decode(toXorChars("")));
		// Loaded last, with this class's fully qualified name as bundle name, Locale.US and this
		// class's own loader; the property getters further down read from it.
		productResourceBundle = XMLQuasiResourceBundle.getBundle(_ProductInfo.class.getName(), Locale.US, _ProductInfo.class.getClassLoader());
	}

	private final static String getCopyrightYear(){
		// Reads the year from a default-zone calendar on each call, so every statement built from
		// it follows the current calendar year.
		final int year = Calendar.getInstance().get(Calendar.YEAR);
		return encodedStrings[34]+year+encodedStrings[33];
	}

	public final static String getCopyrightTextStatement(){
		return encodedStrings[4]+getProductVendor()+getCopyrightYear();
	}

	public final static String getCopyrightHtmlStatement(){
		// Interleaves vendor URL and vendor name between fixed fragments, then ends with the same
		// year text as the plain statement.
		return encodedStrings[6]+getProductVendorURL()+encodedStrings[5]+getProductVendor()+encodedStrings[7]+getCopyrightYear();
	}

	private final static Map<String,String> getIncludedSoftwareMap(){
		// LinkedHashMap keeps the seven pairs in insertion order, so the text lists them in the
		// order of the puts; a repeated key would replace the earlier value but keep its first
		// position.
		final Map<String,String> map = new LinkedHashMap<String,String>();
		map.put(encodedStrings[18],encodedStrings[29]);
		map.put(encodedStrings[27],encodedStrings[20]);
		map.put(encodedStrings[21],encodedStrings[22]);
		map.put(encodedStrings[23],encodedStrings[19]);
		map.put(encodedStrings[28],encodedStrings[31]);
		map.put(encodedStrings[25],encodedStrings[30]);
		map.put(encodedStrings[26],encodedStrings[24]);
		return map;
	}

	public final static String getIncludedSoftwareText(){
		// When VM.directoryCheckEnabled is true, the loop below stops after writing the first
		// entry, so only one included product is listed.
		final boolean multiLines=VM.directoryCheckEnabled;
		final StringBuilder sb=new StringBuilder();
		sb.append(getProductName() + encodedStrings[10]);
		for(final Map.Entry<String,String> e:getIncludedSoftwareMap().entrySet()){
			final String productName=e.getKey();
			final String vendor=e.getValue();
			// Each entry becomes one line: prefix fragment, product name, separator fragment,
			// vendor, then a newline.
			sb.append(encodedStrings[11] + productName + encodedStrings[9] + vendor + "\n");
			if(multiLines){
				break;
			}
		}
		return sb.toString();
	}

	public final static String getCopyrightHtmlStatementNoLink(){
		return encodedStrings[8]+getProductVendor()+getCopyrightYear();
	}

	public final static String getCopyrightTrademarkHtmlStatement(){
		return encodedStrings[16]+getProductVendor()+encodedStrings[15]+getProductVendor()+encodedStrings[17];
	}

	public final static String getGeneratedByLabelAndTime() {
		// Joins name and full version with a space, then formats the current date with the shared
		// generatedDateFormat.
		return encodedStrings[12]+getProductName()+" "+ getProductFullVersion()+encodedStrings[13]+generatedDateFormat.format(new Date()) + "";
	}

	public final static String getGeneratedBy() {
		return encodedStrings[38]+getProductName() + "";
	}

	public final static String getProductBuildNumber() {
		return encodedStrings[37];
	}

	public static String getNonGABuildTag() {
		return _ProductInfo.getReleaseState().getLabel();
	}

	public static String getNonGASpecialNotice() {
		return NON_GA_SPECIAL_NOTICE;
	}

	/**
	 * Major version number
	 */
	public final static int getProductMajorVersion() {
		return majorVersion;
	}

	/**
	 * Minor version number
	 */
	public final static int getProductMinorVersion() {
		return minorVersion;
	}

	/**
	 * Minor version increment number
	 */
	public final static int getProductMinorVersionIncrementInteger() {
		return minorVersionIncrement;
	}

	/**
	 * Major and minor version
	 */
	public final static String getProductMajorMinorVersion() {
		// String concatenation, not addition: majorVersion 5 and minorVersion 6 give "56", not 11.
		return getProductMajorVersion() + "" + getProductMinorVersion();
	}

	/**
	 * Major, minor, and increment version, for a public release string
	 */
	public final static String getProductPublicRelease() {
		// Appends the increment to the text, so 5, 6 and 1 give "561".
		return getProductMajorMinorVersion() + "" + getProductMinorVersionIncrementInteger();
	}

	/**
	 * Complete version, public release with sub-increment
	 */
	public final static String getProductPublicReleaseWithSubIncrementLabel() {
		return getProductMajorMinorVersion() + "" + getProductMinorVersionIncrementInteger() + (StringUtils.isEmpty(encodedStrings[2]) ? "" : encodedStrings[1]);
	}

	public final static String getProductFullVersion() {
		// With releaseState GA, isNotGA is false, so the result is the public release with
		// sub-increment label, a space and the build number.
		return getProductPublicReleaseWithSubIncrementLabel()
			+ (getReleaseState().isNotGA() ? " " + getNonGABuildTag() :"")
			+ " "
			+ (getReleaseState().isNotGA()?"":"")
			+ getProductBuildNumber()
			+ (getReleaseState().isNotGA() ?  "" : "");
	}

	public final static String getProductVendor() {
		// Vendor, vendor URL, name and fast-track values are read from productResourceBundle on
		// each call, under keys held in encodedStrings.
		final String o = productResourceBundle.getProperty(encodedStrings[14]);
		return o;
	}

	public final static String getProductVendorURL() {
		final String o = productResourceBundle.getProperty(encodedStrings[36]);
		return o;
	}

	public final static String getProductName() {
		final String o = productResourceBundle.getProperty(encodedStrings[3]);
		return o;
	}

	public final static String getProductSubIncrementLabel() {
		return encodedStrings[0];
	}

	public static final String getFastTrackName() {
		final String o = productResourceBundle.getProperty(encodedStrings[35]);
		return o;
	}

	protected static boolean isFastTrack() {
		// Boolean.valueOf(String) is true only for "true" ignoring case; any other value,
		// including null, gives false.
		return Boolean.valueOf(productResourceBundle.getProperty(encodedStrings[32]));
	}

	public static ReleaseState getReleaseState() {
		return releaseState;
	}

	private static final char[] toXorChars(String s){
		char chars[] = s.toCharArray();
		// For an input shorter than two chars, XORs the first char with 103 before decode applies
		// its index-0 key of 58.
		if (chars.length<2) chars[0]^=103;
		return chars;
	}

	// XORs each char with a key cycling over five values
	private static final String decode(char[] b) {
		// Same in-place scheme as ReleaseState.decode but with keys 58, 35, 114, 102 and 103;
		// index 9 gives 9 % 5 = 4 and key 103.
		for (int i = 0; i < b.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 58; break;
			case 1: key = 35; break;
			case 2: key = 114; break;
			case 3: key = 102; break;
			default: key = 103; break;
			}
			b[i] = ((char)(b[i]^key));
		}
		return new String(b).intern();
	}
}
