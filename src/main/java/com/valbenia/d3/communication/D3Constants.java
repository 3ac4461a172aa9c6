/*
 * Collects the constants that the D3 communication classes share: a JMS group sequence value, a
 * URN, two protocol names, the XML element and attribute names of each request and response
 * envelope, further configuration and message names, integer status codes and two time-out
 * sentinels. Each string constant is produced at class load by passing a literal through
 * maskToChars and then unmaskToString. Each result is interned, so equal names resolve to one
 * shared String instance. The static fields initialize in declaration order and depend only on the
 * two stateless helpers at the bottom of the class, and the private constructor keeps the class
 * from being instantiated.
 */
package com.valbenia.d3.communication;

import com.daldador.base.misc.URN;

/**
 * Constants used for {@link D3} communication.
 *
 */
public final class D3Constants
{ 

	/**
	 * In JMS, message group sequence numbers (JMSXGroupSeq) start at 1, so 1 is the value carried
	 * by the first message of a group.
	 */
	public static final int JMSX_GROUP_SEQ_NO_SEGMENTATION = 1;
	
	// XML Elements, attributes and values //
	
	public static final URN URN_EBX_D3 = URN.createURN(unmaskToString(maskToChars("")));
	
	/** SOAP protocol */
	public static final String SOAP_PROTOCOL = unmaskToString(maskToChars(""));
	/** JMS protocol */
	public static final String JMS_PROTOCOL = unmaskToString(maskToChars(""));
	
	// Built-in Element Names //
	public static final String UUID                       = unmaskToString(maskToChars(""));
	/**
	 * Every name from here on is computed once, while the class is initialized. An exception in
	 * either helper at that point would make the class unusable, because after a failed static
	 * initializer every later use of the class fails with NoClassDefFoundError.
	 */
	public static final String SLAVE_ID                   = unmaskToString(maskToChars(""));
	public static final String SLAVE_BUILD                = unmaskToString(maskToChars(""));
	public static final String MASTER_BUILD               = unmaskToString(maskToChars(""));
	public static final String MASTER_REPOSITORY_ID       = unmaskToString(maskToChars(""));
	public static final String MASTER_REPOSITORY_LABEL    = unmaskToString(maskToChars(""));
	public static final String BRANCH                     = unmaskToString(maskToChars(""));
	public static final String VERSION                    = unmaskToString(maskToChars(""));
	public static final String BROADCAST_TYPE             = unmaskToString(maskToChars(""));
	public static final String DELIVERY_MODE              = unmaskToString(maskToChars(""));
	public static final String DELIVERY_PROFILE           = unmaskToString(maskToChars(""));
	public static final String DELIVERY_PROFILES          = unmaskToString(maskToChars(""));
	public static final String REPOSITORY_ID              = unmaskToString(maskToChars(""));
	public static final String STATE                      = unmaskToString(maskToChars(""));
	public static final String RESPONSE                   = unmaskToString(maskToChars(""));
	/**
	 * Response element names, one per operation; the matching request names follow REQUEST, and
	 * the full resync pair sits at the end of the public list.
	 */
	public static final String GET_STATUS_RESPONSE        = unmaskToString(maskToChars(""));
	public static final String GET_CURRENT_VERSION_RESPONSE = unmaskToString(maskToChars(""));
	public static final String INIT_TRANSFER_VERSION_RESPONSE = unmaskToString(maskToChars(""));
	public static final String ACK_TRANSFER_VERSION_RESPONSE = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_RESPONSE    = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_COMMIT_RESPONSE = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_ROLLBACK_RESPONSE = unmaskToString(maskToChars(""));
	public static final String WAITING_INITALIZATION_RESPONSE = unmaskToString(maskToChars(""));
	public static final String ACTIVATE_RESPONSE          = unmaskToString(maskToChars(""));
	public static final String DEACTIVATE_RESPONSE        = unmaskToString(maskToChars(""));
	public static final String INIT_SUBSCRIPTION_RESPONSE = unmaskToString(maskToChars(""));
	public static final String SUBSCRIBE_RESPONSE         = unmaskToString(maskToChars(""));
	public static final String NOTIFY_STOP_RESPONSE       = unmaskToString(maskToChars(""));
	public static final String UNREGISTER_RESPONSE        = unmaskToString(maskToChars(""));
	public static final String DELETE_DELIVERY_BRANCH_RESPONSE = unmaskToString(maskToChars(""));
	/**
	 * A request and its response for the same operation are kept as separate constants, each
	 * initialized on its own, rather than built from a shared base name.
	 */
	public static final String REQUEST                    = unmaskToString(maskToChars(""));
	public static final String USERNAME_TOKEN             = unmaskToString(maskToChars(""));
	public static final String GET_STATUS_REQUEST         = unmaskToString(maskToChars(""));
	public static final String GET_CURRENT_VERSION_REQUEST = unmaskToString(maskToChars(""));
	public static final String INIT_TRANSFER_VERSION_REQUEST = unmaskToString(maskToChars(""));
	public static final String ACK_TRANSFER_VERSION_REQUEST = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_REQUEST     = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_COMMIT_REQUEST = unmaskToString(maskToChars(""));
	public static final String SWITCH_VERSION_ROLLBACK_REQUEST = unmaskToString(maskToChars(""));
	public static final String WAITING_INITIALIZATION_REQUEST = unmaskToString(maskToChars(""));
	public static final String ACTIVATE_REQUEST           = unmaskToString(maskToChars(""));
	public static final String DEACTIVATE_REQUEST         = unmaskToString(maskToChars(""));
	public static final String INIT_SUBSCRIPTION_REQUEST  = unmaskToString(maskToChars(""));
	public static final String SUBSCRIBE_REQUEST          = unmaskToString(maskToChars(""));
	public static final String NOTIFY_STOP_REQUEST        = unmaskToString(maskToChars(""));
	public static final String UNREGISTER_REQUEST         = unmaskToString(maskToChars(""));
	public static final String DELETE_DELIVERY_BRANCH_REQUEST = unmaskToString(maskToChars(""));
	public static final String COMMUNICATION_LAYER        = unmaskToString(maskToChars(""));
	public static final String JMS_MESSAGE_TYPE           = unmaskToString(maskToChars(""));
	public static final String JMS_SLAVE_COMMUNICATION_QUEUE = unmaskToString(maskToChars(""));
	public static final String JMS_SLAVE_ARCHIVE_QUEUE    = unmaskToString(maskToChars(""));
	public static final String ARCHIVE_GROUPID            = unmaskToString(maskToChars(""));
	public static final String USE_GROUP_ID               = unmaskToString(maskToChars(""));
	public static final String ARCHIVE_CORRELID           = unmaskToString(maskToChars(""));
	public static final String ARCHIVE_GROUP_SEQ_COUNT    = unmaskToString(maskToChars(""));
	public static final String VERSION_DOCUMENTATION      = unmaskToString(maskToChars(""));
	public static final String BRANCH_DOCUMENTATION       = unmaskToString(maskToChars(""));
	public static final String LOCALIZED_DOCUMENTATIONS   = unmaskToString(maskToChars(""));
	public static final String SYNC_MODE                  = unmaskToString(maskToChars(""));
	public static final String USER_MESSAGES              = unmaskToString(maskToChars(""));
	public static final String MESSAGE                    = unmaskToString(maskToChars(""));
	public static final String LABEL                      = unmaskToString(maskToChars(""));
	public static final String DESCRIPTION                = unmaskToString(maskToChars(""));
	public static final String LOCALE                     = unmaskToString(maskToChars(""));
	public static final String STATUS                     = unmaskToString(maskToChars(""));
	public static final String STACK_TRACE                = unmaskToString(maskToChars(""));
	public static final String MD5SUM                     = unmaskToString(maskToChars(""));
	public static final String SOAP_URL                   = unmaskToString(maskToChars(""));
	public static final String USER                       = unmaskToString(maskToChars(""));
	public static final String PASSWORD                   = unmaskToString(maskToChars(""));
	public static final String AUTHENTICATION             = unmaskToString(maskToChars(""));
	public static final String LAST_VERSION               = unmaskToString(maskToChars(""));
	public static final String IS_FULL                    = unmaskToString(maskToChars(""));
	public static final String ARCHIVE                    = unmaskToString(maskToChars(""));
	public static final String DISTRIBUTED_DATA_UNKNOWN   = unmaskToString(maskToChars(""));
	public static final String TCP_PORT_MIN               = unmaskToString(maskToChars(""));
	public static final String TCP_PORT_MAX               = unmaskToString(maskToChars(""));
	public static final String TIME_OUT                   = unmaskToString(maskToChars(""));
	public static final String NS                         = unmaskToString(maskToChars(""));
	public static final String PORT                       = unmaskToString(maskToChars(""));
	public static final String DISTRIBUTED_DATA           = unmaskToString(maskToChars(""));
	public static final String IS_FULL_DATASET_NAME       = unmaskToString(maskToChars(""));
	public static final String FULL_RESYNC_REQUEST        = unmaskToString(maskToChars(""));
	public static final String FULL_RESYNC_RESPONSE       = unmaskToString(maskToChars(""));
	public static final String MASTER_USER_NAME           = unmaskToString(maskToChars(""));

	/**
	 * These bare operation names are private, so only code inside this class can reach them; none
	 * of the public request or response names is initialized from them.
	 */
	private static final String ACK_TRANSFER_VERSION      = unmaskToString(maskToChars(""));
	private static final String ACTIVATE                  = unmaskToString(maskToChars(""));
	private static final String NOTIFY_STOP               = unmaskToString(maskToChars(""));
	private static final String DEACTIVATE                = unmaskToString(maskToChars(""));
	private static final String GET_CURRENT_VERSION       = unmaskToString(maskToChars(""));
	private static final String INIT_TRANSFER_VERSION     = unmaskToString(maskToChars(""));
	private static final String DELETE_DELIVERY_BRANCH    = unmaskToString(maskToChars(""));
	private static final String FULL_RESYNC               = unmaskToString(maskToChars(""));
	private static final String GET_STATUS                = unmaskToString(maskToChars(""));
	private static final String INIT_SUBSCRIPTION         = unmaskToString(maskToChars(""));
	private static final String SUBSCRIBE                 = unmaskToString(maskToChars(""));
	private static final String SWITCH_VERSION            = unmaskToString(maskToChars(""));
	private static final String SWITCH_VERSION_COMMIT     = unmaskToString(maskToChars(""));
	private static final String SWITCH_VERSION_ROLLBACK   = unmaskToString(maskToChars(""));
	private static final String UNREGISTER                = unmaskToString(maskToChars(""));
	private static final String WAITING_INITIALIZATION    = unmaskToString(maskToChars(""));

	/**
	 * Status codes are plain ints of the kind passed as the status argument of response
	 * constructors such as DeactivateResponse's; 0 is the OK code, and 89 and 99 are the other two
	 * codes defined here.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_UNKNOWN_PROFILES = 89;
	public static final int STATUS_EXCEPTION = 99;
	/**
	 * Both time-out sentinels are non-positive, 0 and -1, so any positive time-out value can be
	 * told apart from each of them.
	 */
	public static final long TIME_OUT_UNLIMITED = 0;
	public static final long TIME_OUT_NOT_APPLICABLE = -1;

	private D3Constants()
	{
	}

	/**
	 * Copies the input into a fresh char array and, only for inputs shorter than two characters,
	 * XORs the first character with 40; longer inputs pass through unchanged. Every call in this
	 * class feeds this output straight into unmaskToString, so a one-character input has its first
	 * character XORed with 40 here and 14 there, a combined 38.
	 */
	private static char[] maskToChars(String p){
		char[] input = p.toCharArray();
		
		// The selector is 0 when the input has at least two characters and 1 otherwise; case 0
		// shares its label with default and only breaks.
		switch ((input.length >= 2) ? 0 : 1) {
		default:
		case 0:
			break;
		case 1:
			input[0] ^= 40;
		}
		
		return input;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5, then returns the
	 * result as an interned String. Because XOR is its own inverse, running the same keys over the
	 * output again would restore the input.
	 */
	private static String unmaskToString(char[] msg) {
		char[] output;
		int len;
		int i = 0;
		
		// output is the very array passed in, so the caller's array is overwritten; each call here
		// receives the array that maskToChars has just created, which no other code holds.
		for (output = msg, len = output.length; len > i; ++i) {
			// Keys cycle through 14, 33, 2, 72 and 40 for remainders 0 to 4. For example, index 7
			// gives 7 % 5 = 2 and key 2, and index 9 gives remainder 4, which falls to the default
			// key 40.
			output[i] ^= (char)(switch (i % 5) {
			case 0:
				yield 14;
			case 1:
				yield 33;
			case 2:
				yield 2;
			case 3:
				yield 72;
			default:
				yield 40;
			});
		}
		
		// new String copies the decoded characters and intern returns the pooled instance, so two
		// constants with the same text are the same object.
		return new String(output).intern();
	}
}
