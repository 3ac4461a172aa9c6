/*
 * Serves a read-only SOAP operation that reports how one table differs between the current dataset
 * and another home, and also writes that operation's request and response types for WSDL
 * generation. At run time, executeSOAPElementInProcedure reads the table path and three optional
 * headers, rejects a request that names both a branch and a version, and hands off to
 * writeChanges. writeChanges chooses the home to compare with, finds the same dataset and table
 * there, and streams inserts, updates and deletes between the start and end markers of the
 * environment's operation serializer. writeRequestType, writeResponseType and getTableChanges emit
 * the matching schema, reusing the same encodedStrings entries as names, so the header names and
 * the schema stay in step.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionContext;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.ChangesOperationHelper;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.GetChangesOnTableResponseSerializer;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLSchemaDependantGenerator;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.OutputStream;
import java.util.Locale;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The permission and visit flags below make the operation read-only: it needs read access, and it
 * visits table content types but not access-right types.
 */
public final class GetChangesOperationHandler extends TableAtomicOperationHandler {

	@Override
	protected String getDescription() {
		return encodedStrings[35];
	}

	@Override
	public boolean isModifyOperation() {
		return false;
	}

	@Override
	public OperationResponseSerializer getResponseSerializer(final OutputStream out) {
		return new GetChangesOnTableResponseSerializer(out);
	}

	@Override
	public Document executeSOAPElementInProcedure(final SOAPElement element,
			final HandlerEnvironment env, final Session session) throws Exception {

		final String tablePath = OperationHandlerHelper.getTable(element);
		// The table is stored on the environment first because writeChanges reads it back with
		// env.getTable() as the current side of the comparison.
		env.setTable(this.getTable(env.getAdaptation(), tablePath));

		final String compareWithBranch = OperationHandlerHelper.extractDataFromHeader(element,
				encodedStrings[3]);
		final String compareWithVersion = OperationHandlerHelper.extractDataFromHeader(element,
				encodedStrings[0]);
		// Branch and version are alternatives, so a request with both non-blank fails here. A
		// request with neither is compared against the parent home in writeChanges.
		if ((compareWithBranch != null) && (compareWithBranch.trim().length() > 0)
				&& (compareWithVersion != null) && (compareWithVersion.trim().length() > 0)) {
			throw new DataServicesException(encodedStrings[2]);
		}

		final String resolvedModeStr = OperationHandlerHelper.extractDataFromHeader(element,
				encodedStrings[1]);
		// Resolved mode defaults to true when the header is missing or blank. Otherwise
		// Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" gives
		// false.
		boolean resolvedMode = true;
		if ((resolvedModeStr != null) && (resolvedModeStr.trim().length() > 0)) {
			resolvedMode = Boolean.valueOf(resolvedModeStr).booleanValue();
		}

		// Perform the differences serialization
		this.writeChanges(session, env, tablePath, compareWithBranch, compareWithVersion,
				resolvedMode);

		// No Document is returned because the response has already been written through the
		// operation serializer.
		return null;
	}

	private void writeChanges(final Session session, final HandlerEnvironment env,
			final String tablePath, final String branchName, final String versionName,
			final boolean resolvedMode) throws Exception {
		final AdaptationTable currentTable = env.getTable();
		AdaptationHome targetHome;
		// Emptiness is tested with length() and no trim, so a whitespace-only branch that passed
		// the earlier check is looked up as a name. A branch takes precedence over a version, and
		// with neither the parent of the current home is used.
		if ((branchName == null) || (branchName.length() == 0)) {
			if ((versionName == null) || (versionName.length() == 0)) {
				targetHome = env.getHome().getParent();
			} else {
				targetHome = RepositoryFacade.getInstance().getRepository()
						.lookupHome(HomeKey.forVersionName(versionName));
				// A version name that resolves to no home fails with that name placed inside the
				// message.
				if (targetHome == null) {
					throw new DataServicesException(
							encodedStrings[29] + versionName + encodedStrings[30]);
				}
			}
		} else {
			targetHome = RepositoryFacade.getInstance().getRepository()
					.lookupHome(HomeKey.forBranchName(branchName));
			if (targetHome == null) {
				throw new DataServicesException(
						encodedStrings[31] + branchName + encodedStrings[30]);
			}
		}

		// The dataset is matched by name in the target home, and if it is absent the request fails
		// before any response output has started.
		final Adaptation targetAdaptation = targetHome
				.findAdaptationOrNull(env.getAdaptation().getAdaptationName());
		if (targetAdaptation == null) {
			throw new DataServicesException(
					encodedStrings[32]
							+ env.getAdaptation().getAdaptationName().getStringName()
							+ encodedStrings[28] + targetHome.getKey().format()
							+ "");
		}
		// The target table is located by the current table's own path rather than the request
		// string, so both sides of the comparison point at the same table node.
		final AdaptationTable targetTable = targetAdaptation.getTable(currentTable.getTablePath());

		final OperationResponseSerializer operationSerializer = env.getOperationSerializer();

		// The start and end markers are written even when nothing differs, so an empty result
		// still gives an operation response with no changes inside.
		operationSerializer.writeStartOperationResponse(encodedStrings[11] + tablePath);

		final SessionImpl sessionImpl = (SessionImpl) session;
		SessionContext sessionContext = new SessionContext(false, sessionImpl);

		// The target table goes first and the current table second, and the helpers below read the
		// result in that orientation.
		final DifferenceBetweenTables diff = DifferenceHelper.compareAdaptationTables(targetTable,
				currentTable, resolvedMode);
		// A null or empty difference skips all three helpers, leaving only the start and end
		// markers in the output.
		if ((diff != null) && !diff.isEmpty()) {
			ChangesOperationHelper.addInserts(this, env, diff, session);
			ChangesOperationHelper.addUpdates(this, env, diff, session);
			// Inserts, updates and deletes are written in that order. Deletes receive the session
			// context built above, whereas inserts and updates receive this handler.
			ChangesOperationHelper.addDeletes(sessionContext, env, diff, session);
		}
		operationSerializer.writeEndOperationResponse(encodedStrings[11] + tablePath);

		// The guard avoids building the log message when info logging is off.
		if (env.isLogInfo()) {
			env.logInfo(encodedStrings[33] + tablePath + encodedStrings[34]
					+ session.getUserReference().getLabel() + encodedStrings[27]);
		}
	}

	@Override
	public void writeRequestType(final WSDLTableGenerator gen, final boolean isInnerTable,
			final String tablePath, final TNode columnDef) throws SAXException {
		// The type name depends on whether the table is inner. The dataset-selection and
		// redirection parts are written only for top-level tables, and every writeStart must be
		// closed by writeEnd in reverse order.
		gen.addAttribute(encodedStrings[10],
				this.getRequestComplexTypeName(isInnerTable, encodedStrings[5], tablePath));
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		if (!isInnerTable) {
			this.writeCommonInstanceSelectionPart(gen);
		}
		// These three optional elements use the same names as the headers read in
		// executeSOAPElementInProcedure. Only resolved mode gets a default value, which is passed
		// as the last argument.
		OperationHandler.writeSimpleElement(gen, encodedStrings[3], false,
				DataServicesMessages.get_Dataservices_Handler_Table_CompareWithBranch(),
				encodedStrings[9], null);
		OperationHandler.writeSimpleElement(gen, encodedStrings[0], false,
				DataServicesMessages.get_Dataservices_Handler_Table_CompareWithVersion(),
				encodedStrings[9], null);
		OperationHandler.writeSimpleElement(gen, encodedStrings[1], false,
				DataServicesMessages.get_Dataservices_Handler_Table_ResolvedMode(),
				encodedStrings[6], encodedStrings[8]);
		if (!isInnerTable) {
			this.writeDisableRedirectionToLastBroadcast(gen);
		}
		gen.writeEnd(encodedStrings[4], "");
		gen.writeEnd(encodedStrings[7], "");
	}

	@Override
	public void writeResponseType(final WSDLTableGenerator gen, final String tablePath,
			final TNode columnDef) throws SAXException {
		// The response type name is built from the same prefix plus table path that marks the
		// operation response in writeChanges.
		gen.addAttribute(encodedStrings[10], encodedStrings[11] + tablePath + encodedStrings[12]);
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		getTableChanges(gen, tablePath);
		gen.writeEnd(encodedStrings[4], "");
		gen.writeEnd(encodedStrings[7], "");
	}

	/**
	 * This method is public and static and needs only a WSDLSchemaDependantGenerator, so it can
	 * write the changes structure for a table outside this handler's own response type.
	 */
	public static void getTableChanges(final WSDLSchemaDependantGenerator gen,
			final String tablePath) throws SAXException {
		boolean altPathEnabled = TableOperationHandler.altPathEnabled;
		
		// Each run of addAttribute calls sets the attributes of the element opened by the next
		// writeStart or writeStartEnd, so these calls must stay directly before their element.
		gen.addAttribute(encodedStrings[15], gen.getTableTypeReference(encodedStrings[5], tablePath));
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[17]);
		// writeStartEnd writes an element with no children, while the writeStart calls below open
		// elements that the nested content then fills.
		gen.writeStartEnd(encodedStrings[19], "");
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[26]);
		gen.writeStart(encodedStrings[19], "");
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[16]);
		gen.writeStart(encodedStrings[19], "");
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[20]);
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[14], encodedStrings[24]);
		gen.writeStart(encodedStrings[19], "");
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[22]);
		gen.addAttribute(encodedStrings[15], encodedStrings[9]);
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[14], encodedStrings[24]);
		gen.writeStartEnd(encodedStrings[19], "");
		// This closes only the innermost level. The element that follows belongs to the enclosing
		// level, so the ends below must match the starts above one for one.
		gen.writeEnd(encodedStrings[4], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[23]);
		gen.addAttribute(encodedStrings[15], encodedStrings[9]);
		gen.writeStartEnd(encodedStrings[21], "");
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[19], "");
		gen.writeEnd(encodedStrings[4], "");
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[19], "");
		// The table type is referenced a second time here, at a different nesting level from the
		// first reference.
		gen.addAttribute(encodedStrings[15], gen.getTableTypeReference(encodedStrings[5], tablePath));
		gen.addAttribute(encodedStrings[10], encodedStrings[18]);
		gen.addAttribute(encodedStrings[25], "");
		gen.writeStartEnd(encodedStrings[19], "");
		gen.writeEnd(encodedStrings[4], "");
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[19], "");
		// After the three closes above, this last group sits back at the outer level, beside the
		// earlier elements.
		gen.addAttribute(encodedStrings[10], encodedStrings[13]);
		gen.addAttribute(encodedStrings[25], "");
		gen.writeStart(encodedStrings[19], "");
		gen.writeStart(encodedStrings[7], "");
		gen.writeStart(encodedStrings[4], "");
		gen.addAttribute(encodedStrings[10], encodedStrings[23]);
		gen.addAttribute(encodedStrings[15], encodedStrings[9]);
		gen.addAttribute(encodedStrings[25], "");
		gen.addAttribute(encodedStrings[14], encodedStrings[24]);
		gen.writeStartEnd(encodedStrings[19], "");
		gen.writeEnd(encodedStrings[4], "");
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[19], "");
		if (altPathEnabled) {
			MdpEntityOnOccurrence.altPathFlag = !MdpEntityOnOccurrence.altPathFlag;
		}
	}

	@Override
	public String getDocumentation(final Locale locale, final Object context) {
		return DataServicesMessages.get_Dataservices_Handler_Changes_MessagePattern(context)
				.formatMessage(locale);
	}

	@Override
	public AccessPermission getExpectedPermission() {
		return AccessPermission.getReadOnly();
	}

	@Override
	public boolean isAllowed(final AdaptationTable table, final DataLineageContext dlc) {
		return dlc.isReadAllowed(table);
	}

	@Override
	public boolean visitTypeTableContent() {
		return true;
	}

	@Override
	public boolean visitTypeTableAccessRights() {
		return false;
	}

	/**
	 * A one-character input is XORed with 119 here and then again with 32 at index 0 in
	 * decodeString, for a net XOR of 87. Longer input is left to decodeString alone.
	 */
	private static char[] toCharCodes(String str) {
		char[] charCode = str.toCharArray();
		if (charCode.length < 2) {
			charCode[0] = (char) (charCode[0] ^ 119);
		}
		return charCode;
	}

	// XOR-decodes the characters in place with a repeating five-value key
	private static String decodeString(char[] charCode) {
		char[] result = charCode;
		for (int i = 0; i < result.length; i++) {
			char[] cArr = result;
			char[] cArr2 = result;
			int i2 = i;
			int key;
			// The key is chosen by position modulo 5, so index 7 takes the remainder-2 key, 38.
			switch (i % 5) {
			case 0:
				key = 32;
				break;
			case 1:
				key = 57;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 100;
				break;
			default:
				key = 119;
				break;
			}
			cArr2[i2] = (char) (cArr[i2] ^ key);
		}
		// Interning makes equal decoded values share a single String instance.
		return new String(result).intern();
	}

	/**
	 * Filled once in the static initializer and shared by every method. Entry 3, for example, is
	 * both the branch header read at run time and the element name in the request schema, so
	 * changing one entry changes both uses.
	 */
	private static String[] encodedStrings;

	static {
		// Each entry's position is the index the methods look it up by, so reordering entries
		// changes every one of those lookups.
		encodedStrings = new String[]{
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")) };
	}

}
