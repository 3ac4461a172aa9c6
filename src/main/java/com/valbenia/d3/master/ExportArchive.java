/*
 * Builds the export archive for one communication request and carries it together with its labels,
 * checksum, truncatable tables and JMS chunking settings. createArchive validates the request and
 * picks full-refresh or difference mode. When the two homes do not differ, it returns a nil
 * archive with no file; otherwise it writes a temporary zip by running ArchiveExportProcedure
 * through a ProgrammaticService. After the export it computes the checksum and the number of JMS
 * chunks from the file size. The zip stays on disk until deleteArchiveFile is called, and that
 * method deletes it at most once.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Utils;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveExportSpecBridge;
import com.valbenia.service.Archive_ZipFile;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceHelper;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class ExportArchive extends ArchiveDesc
{
	/**
	 * Log and exception texts, referenced below by index; each entry is decoded once, when the
	 * class is loaded.
	 */
	private static final String[] messages = {
			// 0
			decodeXorChars(toXorChars("")),
			// 1
			decodeXorChars(toXorChars("")),
			// 2
			decodeXorChars(toXorChars("")),
			// 3
			decodeXorChars(toXorChars("")),
			// 4
			decodeXorChars(toXorChars("")),
			// 5
			decodeXorChars(toXorChars("")),
			// 6
			decodeXorChars(toXorChars("")),
			// 7
			decodeXorChars(toXorChars("")),
			// 8
			decodeXorChars(toXorChars("")),
			// 9
			decodeXorChars(toXorChars("")),
			// 10
			decodeXorChars(toXorChars("")),
			// 11
			decodeXorChars(toXorChars("")),
			// 12
			decodeXorChars(toXorChars("")),
			// 13
			decodeXorChars(toXorChars("")),
			// 14
			decodeXorChars(toXorChars("")),
			// 15
			decodeXorChars(toXorChars("")),
			// 16
			decodeXorChars(toXorChars("")),
			// 17
			decodeXorChars(toXorChars("")),
			// 18
			decodeXorChars(toXorChars("")),
			// 19
			decodeXorChars(toXorChars("")),
			// 20
			decodeXorChars(toXorChars(""))
	};

	final private Archive_ZipFile archive;
	final private VersionKey versionKey;
	final private CommunicationKey communicationKey;
	final private CommunicationHolder request;

	/**
	 * Guards deleteArchiveFile so the file is deleted and logged at most once per instance.
	 */
	private boolean archiveDeleted = false;

	/**
	 * Deletes the archive file to free the disk space it uses. Does nothing
	 * when there is no archive or when it has already been deleted.
	 */
	void deleteArchiveFile() {
		if (archive == null) {
			return;
		}
		if (archiveDeleted) {
			return;
		}
		// The flag is set before the delete call, so a second call returns early even if
		// File.delete() did not remove the file.
		archiveDeleted = true;
		archive.getArchiveFile().delete();
		VM.log.d3Debug(messages[3] + archive.getLocationInfo() + messages[2]);
	}

	/**
	 * A null archive marks a nil archive, which hasNoArchive reports; both keys are captured from
	 * the request once, at construction.
	 */
	private ExportArchive(final LabelDescription contentLabelDescription, final LabelDescription versionLabelDescription,
			final CommunicationHolder request, final Archive_ZipFile archive, final boolean fullRefresh, final String checkSum,
			final List<AdaptationName> truncatableTables, final boolean useJmsxGroupId, final int jmsxGroupSeqCount)
			throws IOException, OperationException, NoSuchAlgorithmException {
		super(contentLabelDescription, versionLabelDescription, fullRefresh, checkSum, truncatableTables, useJmsxGroupId,
				jmsxGroupSeqCount);
		versionKey = request.getVersionKey();
		communicationKey = request.getCommunicationKey();
		this.request = request;
		this.archive = archive;
	}

	/**
	 * Validation order matters: the target version key, its home, the session and the non-branch
	 * check all run before any file is created, so a rejected request leaves nothing on disk.
	 */
	protected static ExportArchive createArchive(final CommunicationHolder request)
			throws IOException, OperationException, NoSuchAlgorithmException {
		if (request.getCommunicationKey().getVersionKey() == null) {
			throw new IllegalArgumentException(messages[12]);
		}
		// The home to export is looked up from the communication key's version key, while the
		// previous home used for the difference comes from request.getVersionKey().
		final AdaptationHome home = Repository.getDefault().lookupHome(true, request.getCommunicationKey().getVersionKey());
		if (home == null) {
			throw new IllegalArgumentException(messages[8]);
		}
		if (request.getSession() == null) {
			throw new IllegalArgumentException(messages[18]);
		}
		// Only homes that are not branches can be exported; a branch is rejected with its name in
		// the message.
		if (home.isBranch()) {
			throw new IllegalArgumentException(messages[16] + home.getKey().getName() + messages[10]);
		}

		// Create the archive export specification
		final ArchiveExportSpec exportSpec = new ArchiveExportSpec();
		ArchiveExportSpecBridge.setD3(exportSpec, true);

		final List<AdaptationName> truncatableTables = new ArrayList<AdaptationName>();
		boolean fullRefresh;

		// The export specification uses either a difference or a "full
		// refresh" mode
		final LabelDescription repositoryContentLabel = AdaptationHomeBridge.getLabelDescription(home.getParentBranch());
		final LabelDescription archiveVersionLabel = AdaptationHomeBridge.getLabelDescription(home);
		// Full-refresh mode applies when the request asks for a full resync or carries no previous
		// version key; otherwise the previous home is looked up to compute a difference.
		if (request.isFullResync() || (request.getVersionKey() == null)) {
			fullRefresh = true;
			VM.log.d3Info(messages[7] + home.getKey().getName() + messages[5]);
		} else {
			final AdaptationHome previous = Repository.getDefault().lookupHome(request.getVersionKey());
			// If the previous version no longer exists, the export falls back to full refresh
			// instead of failing.
			if (previous == null) {
				fullRefresh = true;
				VM.log
						.d3Info(messages[6] + request.getVersionKey().getName() + messages[19] + home.getKey().getName() + messages[4]);
			} else {
				fullRefresh = false;
				exportSpec.setDifferencesWithMinimalContentsOnRight(true);
				// Compute the difference and if it is empty, stop the
				// export.
				final long msDiff1 = System.currentTimeMillis();
				// The previous home is passed as the left side and the current home as the right
				// side of the comparison.
				final DifferenceBetweenHomes differences = DifferenceHelper.compareHomes(previous, home, false);
				if (VM.log.d3IsDebug()) {
					VM.log.d3Debug(messages[14] + (System.currentTimeMillis() - msDiff1) + messages[9]);
				}
				// An empty difference yields an archive with no file, a null checksum, JMSXGroupID
				// off and a single chunk; the early return skips creating the temporary file.
				if (differences.isEmpty()) {
					// Declare the nil archive
					return new ExportArchive(repositoryContentLabel, archiveVersionLabel, request, null, fullRefresh,
							null, truncatableTables, false, 1);
				}
				exportSpec.setDifferencesBetweenHomes(differences);
			}
		}

		// The temp file name is built from a prefix plus the home name with every match of a
		// pattern removed; the file lives under the temporary root.
		final File archiveFile =
				File.createTempFile(messages[13] + home.getKey().getName().replaceAll(messages[15], ""), messages[17], FileUtils.getTemporaryRoot(false));
		Archive_ZipFile archive = (Archive_ZipFile) Archive.forFile(archiveFile);
		exportSpec.setArchive(archive);

		if (fullRefresh) {
			// Specify all the non empty tables as ones where truncation
			// shall be done.
			collectAllAdaptationNameFromHome(home, truncatableTables);
		}

		final long msExport = System.currentTimeMillis();
		final ArchiveExportProcedure archiveExportProcedure = new ArchiveExportProcedure(exportSpec);
		// The service is bound to the request's session and the exported home; the procedure
		// itself then raises its context to all privileges.
		final ProgrammaticService svc = ProgrammaticService.createForSession(request.getSession(), home);
		final ProcedureResult result = svc.execute(archiveExportProcedure);

		if (VM.log.d3IsDebug()) {
			VM.log.d3Debug(messages[20] + (System.currentTimeMillis() - msExport) + messages[11]);
		}
		// A failed export rethrows the procedure's exception, so no ExportArchive is returned for
		// a partly written file.
		if (result.hasFailed()) {
			throw result.getException();
		}

		final String checksum = D3Utils.calculateCheckSum(archive);
		final int jmsxGroupSeqCount = countChunks(archiveFile);

		final ExportArchive ret = new ExportArchive(repositoryContentLabel, archiveVersionLabel, request, archive, fullRefresh,
				checksum, truncatableTables, useJmsGroupId(jmsxGroupSeqCount > 1), jmsxGroupSeqCount);
		return ret;
	}

	/**
	 * Returns how many JMS messages the archive needs, by ceiling division of the file size by the
	 * configured maximum. Example: a 2,500,000-byte file with a 1024 KB limit (1,048,576 bytes)
	 * gives 2 with a remainder of 402,848, so 3 chunks. An empty file gives 0.
	 */
	private static int countChunks(final File archiveFile) {
		// If there is no JMS limit or if archiveMaxSize is unlimited
		if (!VM.getJMSEnvironment().hasArchiveMaxSize()) {
			return 1;
		}

		final long archiveSize = archiveFile.length();
		// The limit is configured in kilobytes; widening to long before multiplying keeps a large
		// setting from overflowing int.
		final long jmsLimitInBytes = (long) VM.getJMSEnvironment().getArchiveMaxSize() * 1024;
		long jmsSeqLength = (archiveSize / jmsLimitInBytes);
		if (archiveSize % jmsLimitInBytes != 0) {
			jmsSeqLength++;
		}
		// The count is later used as an int, so values beyond Integer.MAX_VALUE are rejected
		// rather than truncated.
		if (jmsSeqLength > Integer.MAX_VALUE) {
			// This exception is an edge case that should never occur in real
			// world applications
			throw new NumberFormatException(messages[0] + jmsSeqLength + messages[1]);
		}
		return (int) jmsSeqLength;
	}

	private static boolean useJmsGroupId(final boolean useSendingId) {
		return VM.getJMSEnvironment().shallUseJMSXGroupId(useSendingId);
	}

	protected final boolean hasNoArchive() {
		return (archive == null);
	}

	protected final Archive getArchive() {
		return archive;
	}

	/**
	 * Returns the request's previous version key captured at construction, not the version key
	 * inside the communication key.
	 */
	protected final VersionKey getVersionKey2() {
		return versionKey;
	}

	protected final CommunicationKey getCommunicationKey() {
		return communicationKey;
	}

	protected final CommunicationHolder getRequest() {
		return request;
	}

	/**
	 * Turns a string into a char array for decodeXorChars; arrays shorter than two chars first
	 * have their first char XORed with 0xA.
	 */
	private static char[] toXorChars(final String s) {
		final char[] cr = s.toCharArray();
		// Single-character strings get an extra XOR step
		if (cr.length < 2) {
			cr[0] = (char) (0xA ^ cr[0]);
		}
		return cr;
	}

	/**
	 * XORs each char in place with a key picked by its position modulo 5; for example, position 7
	 * gives 7 % 5 = 2 and key 0x5F. The result is interned.
	 */
	private static String decodeXorChars(final char[] lr) {
		// XOR each character with a five-value rotating key
		for (int ln = 0; ln < lr.length; ++ln) {
			final char delta;
			switch (ln % 5) {
				case 0:
					delta = 0x60;
					break;
				case 1:
					delta = 0x64;
					break;
				case 2:
					delta = 0x5F;
					break;
				case 3:
					delta = 0x56;
					break;
				case 4:
				default:
					delta = 0xA;
			}
			lr[ln] = (char) (lr[ln] ^ delta);
		}
		return new String(lr).intern();
	}
}
