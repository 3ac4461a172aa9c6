/*
 * Holds the per-request state that handlers share: the home and dataset the request targets, the
 * response serializer, and a current table and procedure context that are set later through
 * setters. Log lines and operation error messages get a fixed prefix when isMulti is true and none
 * otherwise.
 */
package com.valbenia.soap.handlers;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.boot.VM;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;

public final class HandlerEnvironment {
	private final boolean isMulti;
	private final AdaptationHome home;
	private final Adaptation adaptation;
	/**
	 * table and procedureContext are the only mutable instance fields and stay null until their
	 * setters are called.
	 */
	private AdaptationTable table;
	private ProcedureContext procedureContext;
	private final OperationResponseSerializer operationSerializer;
	private static String logPrefix;
	/**
	 * The static form gives the same prefix without an instance; for isMulti false it returns an
	 * empty string, leaving messages unchanged.
	 */
	public static final String getPrefixLog(boolean isMulti) {
		if (isMulti) {
			return logPrefix;
		} else return "";
	}

	public HandlerEnvironment(boolean isMulti, AdaptationHome home, Adaptation adaptation, OperationResponseSerializer operationSerializer) {
		this.isMulti = isMulti;
		this.home = home;
		this.adaptation = adaptation;
		this.operationSerializer = operationSerializer;
	}

	public Adaptation getAdaptation() {
		return this.adaptation;
	}

	public AdaptationHome getHome() {
		return this.home;
	}

	public AdaptationTable getTable() {
		return this.table;
	}

	public void setTable(AdaptationTable table) {
		this.table = table;
	}

	public void setProcedureContext(ProcedureContext procedureContext) {
		this.procedureContext = procedureContext;
	}

	public ProcedureContext getProcedureContext() {
		return this.procedureContext;
	}

	public final boolean isMulti() {
		return this.isMulti;
	}

	/**
	 * A null serializer marks a response built as a DOM, so getOperationSerializer returns null in
	 * that case and callers should check this first.
	 */
	public boolean isResponseUsesDOM() {
		return this.operationSerializer == null;
	}

	public OperationResponseSerializer getOperationSerializer() {
		return this.operationSerializer;
	}

	public String getPrefixLog() {
		return getPrefixLog(isMulti());
	}

	/**
	 * The prefix is joined in front of the message before the exception is created, so the error
	 * text carries it too.
	 */
	public OperationException createOperationException(String msg) {
		return OperationException.createError(getPrefixLog() + msg);
	}

	public OperationException createOperationException(String msg, Exception cause) {
		return OperationException.createError(getPrefixLog() + msg, cause);
	}

	public boolean isLogInfo() {
		return VM.log.dataServicesIsInfo();
	}

	/**
	 * The prefix is added whatever the log level; isLogInfo lets callers check the level before
	 * building a costly message.
	 */
	public void logInfo(String msg) {
		msg = getPrefixLog() + msg;
		VM.log.dataServicesInfo(msg);
	}



	static {
		// Set once when the class loads; getPrefixLog returns it only for isMulti requests.
		logPrefix = decodeToString(decodeToChars(""));
	}

	// Decodes the XOR-masked string constants of this class.
	private static char[] decodeToChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) chars[0]^=(char)0xd;return chars;
	}
	private static String decodeToString(final char[] chars) {
		for (int index = 0, length = chars.length; index < length; index++)
			chars[index] = (char)(chars[index] ^ 
					(index % 5 == 0 ? 40 : index % 5 == 1 ? 22 : index % 5 == 2 ? 13 : index % 5 == 3 ? 100 : 13));
		return new String(chars).intern();
	}
}
