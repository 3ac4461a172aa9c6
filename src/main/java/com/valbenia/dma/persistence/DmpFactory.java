/*
 * Builds the wrappers that give read, update, create or duplicate access to the records of a
 * meta-model dataset, and can also create that dataset as a new root adaptation in the DMA
 * dataspace. Each factory first rejects a null argument with an IllegalArgumentException whose
 * message comes from the static string table. The read and update factories for table records also
 * reject a source whose table path is not the expected MetaModel_All table. Update from an
 * Adaptation runs initForRead and then switchToUpdate with the session, while update from a
 * ValueContextForUpdate calls initForUpdate directly. Create and duplicate take a ProcedureContext
 * and bind either to the model's adaptation or to an existing record's getRecord(). The string
 * table is filled once, at class initialisation, through toXorChars and decodeString, so those two
 * helpers run before any factory can be called.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * 
 * Factory methods to access the MetaDataModel and its components from Adaptations
 * 
 */
public final class DmpFactory {
	
	// /////////////////////////////////////////////////
	// STRING TABLE
	// /////////////////////////////////////////////////

	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};

	// ///////////////////////////////////////////////////////////////////
	// CREATE A NEW MODEL
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Create a new MetaDataModel
	 * 
	 * @param requestedName
	 *            Name to use for this Adaptation
	 * @param aRepo
	 *            Repository which will receive this new Adaptation
	 * @param aSession
	 *            the current session
	 * @return the model
	 * @throws OperationException
	 *             thrown if the Adaptation cannot be created
	 */
	public static DmpModel createNewModel(final AdaptationReference requestedName, Repository aRepo, final Session aSession) throws OperationException {

		// A null name is refused before anything touches the repository, so no dataspace is
		// created or looked up for a call that cannot succeed; the message is entry 56 of the
		// string table.
		if (requestedName == null) throw new IllegalArgumentException(encodedStrings[56]);

		// The target dataspace comes from DmaHomeSpec, which either returns the existing DMA
		// branch of the repository or creates it, so the first model ever created in a repository
		// also creates this branch.
		AdaptationHome rootDataspace = DmaHomeSpec.getOrCreateDMABranch(aRepo);

		// The root adaptation is created inside a UnitOfWork so the write runs as one procedure on
		// the DMA dataspace; the procedure label is string 57 followed by the requested name.
		// requestedName and aSession are declared final because the anonymous Procedure captures
		// them.
		OperationException err = UnitOfWork.execute(new Procedure() {
			@Override
			public void execute(ProcedureContext aPx) throws Exception {
				// The new root uses the fixed DMA schema name, takes the caller's reference as its
				// name, and records the session's user reference as owner.
				aPx.doCreateRoot(DmaHomeSpec.SCHEMA_NAME, requestedName, aSession.getUserReference());
			}
		}, encodedStrings[57] + requestedName + "", rootDataspace);
		// UnitOfWork.execute reports failure by returning the OperationException rather than
		// throwing it, so it is rethrown here; without this check a failed creation would fall
		// through to the lookup below.
		if (err != null) {
			throw err;
		}
		// The freshly created adaptation is fetched again by name from the same dataspace and
		// wrapped read-only; if the lookup yields null, newModelForRead rejects it with an
		// IllegalArgumentException rather than returning an empty model.
		return newModelForRead(rootDataspace.findAdaptationOrNull(requestedName));
	}

	// //////////////////////////////////////////
	// MODEL
	// /////////////////////////////////////////
	public static DmpModel newModelForRead(Adaptation anAdaptation) {
		// Unlike the record factories, the model factories check only for null and do not verify
		// which schema or root the adaptation belongs to.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[35]);
		// TODO check on Adaptation root and name=

		DmpModel dmaModel = new DmpModel();
		// The model wrapper is bound to the adaptation through its adapter. Callers that need to
		// write must use newModelForUpdate instead.
		dmaModel.mdpAdapter().initForRead(anAdaptation);
		return dmaModel;
	}

	/**
	 * Reads a model from a value context instead of an adaptation; like the Adaptation overload,
	 * it applies no table or root check beyond rejecting null (message 7).
	 */
	public static DmpModel newModelForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[7]);
		// TODO check on Adaptation root and name=

		DmpModel dmaModel = new DmpModel();
		dmaModel.mdpAdapter().initForRead(aVC);
		return dmaModel;
	}

	/**
	 * Returns a model that is bound to the adaptation and already switched to update mode for the
	 * given session.
	 */
	public static DmpModel newModelForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[82]);

		// TODO check on Adaptation root and name=

		DmpModel dmaModel = new DmpModel();
		// The adapter is first initialised exactly as for a read, and only then switched to update
		// with the session, so update mode always starts from the record's current values.
		dmaModel.mdpAdapter().initForRead(anAdaptation);
		dmaModel.mdpAdapter().switchToUpdate(aSession);
		return dmaModel;
	}

	// ///////////////////////////////////////////
	// TYPE
	// ///////////////////////////////////////////

	public static DmpType newTypeForRead(Adaptation anAdaptation) {
		// Type records live in the Node table; the element factories below use the NodeRef table
		// instead.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[29]);

		// The adaptation's container table path must equal the Node table path from MetaModel_All;
		// a record from any other table, for example a Service record, fails here with message 30.
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Node.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[30]);

		// The wrapper is given the same Node path that was just checked, so the path it carries
		// always matches the table the record came from.
		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		dmpType.mdpAdapter().initForRead(anAdaptation);
		return dmpType;
	}

	/**
	 * Same table check as newTypeForRead, but failures use messages 54 and 53, and the adapter is
	 * then moved into update mode for the session.
	 */
	public static DmpType newTypeForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[54]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Node.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[53]);

		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		// Reading before switching gives the update wrapper the record's stored values as its
		// starting state.
		dmpType.mdpAdapter().initForRead(anAdaptation);
		dmpType.mdpAdapter().switchToUpdate(aSession);
		return dmpType;
	}

	/**
	 * No table check is possible here because there is no record yet; the new type is attached to
	 * the model's own adaptation, and the ProcedureContext supplies the transaction in which it
	 * will be written.
	 */
	public static DmpType newTypeForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[52]);

		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		// aModel must already be bound, since getAdaptation() is read from its adapter to serve as
		// the container of the new record.
		dmpType.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpType;
	}

	/**
	 * Duplicate a type: an existing type is required
	 */
	public static DmpType newTypeForDuplicate(DmpType validType, ProcedureContext aPx) {
		// The source is the wrapper of an existing type, and its underlying record is what the new
		// type is initialised from.
		if (validType == null) throw new IllegalArgumentException(encodedStrings[55]);

		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		// initForDuplicate receives the source record and the procedure context, so the copy is
		// made inside the caller's procedure rather than in a separate transaction.
		dmpType.mdpAdapter().initForDuplicate(validType.getRecord(), aPx);
		return dmpType;
	}

	// ///////////////////////////////////////////
	// ELEMENT
	// /////////////////////////////////////////

	public static DmpElement newElementForRead(Adaptation anAdaptation) {
		// Element records come from the NodeRef table; a record from the Node table is refused
		// here with message 26 even though it is also an entity.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[25]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[26]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		// Binds the element wrapper to the adaptation for reading only.
		dmpElement.mdpAdapter().initForRead(anAdaptation);
		return dmpElement;
	}

	/**
	 * Element counterpart of newTypeForUpdate: same NodeRef check as the read factory, then
	 * initForRead followed by switchToUpdate with the session.
	 */
	public static DmpElement newElementForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[73]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[72]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		dmpElement.mdpAdapter().initForRead(anAdaptation);
		dmpElement.mdpAdapter().switchToUpdate(aSession);
		return dmpElement;
	}
	
	/**
	 * Note: we can also return a DmpType
	 */
	public static DmpEntity newEntityForUpdate(Adaptation anAdaptation, Session aSession) {
		// Accepts a record from either the NodeRef or the Node table and returns the matching
		// update wrapper typed as the common DmpEntity.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[77]);

		// The two nested tests reject only a record that belongs to neither table; a record from
		// the Bindings table, for example, fails both and throws with message 78.
		if (anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()) == false) {
			if (anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Node.getPathInSchema()) == false) {
				throw new IllegalArgumentException(encodedStrings[78]);
			}
		}
		// A NodeRef record becomes an element; any record that reaches the last line must be a
		// Node record and becomes a type, whose factory then repeats the table check.
		if (anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()))
			return newElementForUpdate(anAdaptation, aSession);
		return newTypeForUpdate(anAdaptation, aSession);

	}

	/**
	 * Like newTypeForCreate but for the NodeRef table; the element is created under the model's
	 * adaptation inside the given procedure.
	 */
	public static DmpElement newElementForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[15]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		dmpElement.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpElement;
	}

	/**
	 * Copies an existing element through its record; only null is checked, so the source's table
	 * is taken from the wrapper's own kind.
	 */
	public static DmpElement newElementForDuplicate(DmpElement validElement, ProcedureContext aPx) {
		if (validElement == null) throw new IllegalArgumentException(encodedStrings[8]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		dmpElement.mdpAdapter().initForDuplicate(validElement.getRecord(), aPx);
		return dmpElement;
	}

	// ////////////////////////////////////////////
	// BINDING
	// /////////////////////////////////////////

	public static DmpBinding newBindingForRead(Adaptation anAdaptation) {
		// Binding records must come from the Bindings table; a null adaptation uses message 44 and
		// a wrong table uses message 43.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[44]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Bindings.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[43]);

		DmpBinding dmpBinding = new DmpBinding(MetaModel_All._Root_Bindings.getPathInSchema());
		dmpBinding.mdpAdapter().initForRead(anAdaptation);
		return dmpBinding;
	}

	/**
	 * Follows the same update pattern as the other Adaptation-based update factories, using the
	 * Bindings table and messages 4 and 3.
	 */
	public static DmpBinding newBindingForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[4]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Bindings.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[3]);

		DmpBinding dmpBinding = new DmpBinding(MetaModel_All._Root_Bindings.getPathInSchema());
		dmpBinding.mdpAdapter().initForRead(anAdaptation);
		dmpBinding.mdpAdapter().switchToUpdate(aSession);
		return dmpBinding;
	}

	/**
	 * Creates a binding record under the model's adaptation within the caller's procedure; there
	 * is no duplicate factory for bindings.
	 */
	public static DmpBinding newBindingForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[42]);

		DmpBinding dmpBinding = new DmpBinding(MetaModel_All._Root_Bindings.getPathInSchema());
		dmpBinding.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpBinding;
	}

	// //////////////////////////////////////////
	// REPLICATION
	// /////////////////////////////////////////
	public static DmpReplication newReplicationForCreate(DmpModel aModel, ProcedureContext aPx) {
		// Replications are the only kind here with all five entry points: create, duplicate, read
		// from an Adaptation or a ValueContext, and update from an Adaptation or a
		// ValueContextForUpdate.
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[62]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpReplication;
	}

	/**
	 * The new replication is initialised from the previous one's record inside the given
	 * procedure.
	 */
	public static DmpReplication newReplicationForDuplicate(DmpReplication previousReplication, ProcedureContext aPx) {
		if (previousReplication == null) throw new IllegalArgumentException(encodedStrings[45]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForDuplicate(previousReplication.getRecord(), aPx);
		return dmpReplication;
	}

	public static DmpReplication newReplicationForRead(Adaptation anAdaptation) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[21]);
		// Replication records must come from the Replications table.
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Replications.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[22]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForRead(anAdaptation);
		return dmpReplication;
	}

	public static DmpReplication newReplicationForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[80]);
		// For value contexts the table is taken from getAdaptationTable() rather than
		// getContainerTable(), but it is checked against the same Replications path.
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Replications.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[79]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForRead(aVC);
		return dmpReplication;
	}

	/**
	 * Adaptation-based update: the Replications table check, then read, then a switch to update
	 * with the session.
	 */
	public static DmpReplication newReplicationForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[11]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Replications.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[12]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForRead(anAdaptation);
		dmpReplication.mdpAdapter().switchToUpdate(aSession);
		return dmpReplication;
	}

	/**
	 * Takes a context that is already updatable, so no session is passed; initForUpdate binds to
	 * it directly instead of going through initForRead and switchToUpdate.
	 */
	public static DmpReplication newReplicationForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[61]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Replications.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[60]);

		DmpReplication dmpReplication = new DmpReplication(MetaModel_All._Root_Replications.getPathInSchema());
		dmpReplication.mdpAdapter().initForUpdate(aVC);
		return dmpReplication;
	}

	// //////////////////////////////////////////
	// SERVICE
	// /////////////////////////////////////////

	public static DmpService newServiceForRead(Adaptation anAdaptation) {
		// Service records must come from the Service table; message 24 covers null and message 23
		// covers a wrong table.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[24]);
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Service.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[23]);

		DmpService dmpService = new DmpService(MetaModel_All._Root_Service.getPathInSchema());
		dmpService.mdpAdapter().initForRead(anAdaptation);
		return dmpService;
	}

	/**
	 * Same read-then-switch update sequence as the other kinds, applied to the Service table.
	 */
	public static DmpService newServiceForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[32]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Service.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[31]);

		DmpService dmpService = new DmpService(MetaModel_All._Root_Service.getPathInSchema());
		dmpService.mdpAdapter().initForRead(anAdaptation);
		dmpService.mdpAdapter().switchToUpdate(aSession);
		return dmpService;
	}

	/**
	 * Creates a service record under the model's adaptation in the caller's procedure.
	 */
	public static DmpService newServiceForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[67]);

		DmpService dmpService = new DmpService(MetaModel_All._Root_Service.getPathInSchema());
		dmpService.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpService;
	}

	// //////////////////////////////////////////
	// BUSINESS_OBJECT_AND_RULE_FOLDER
	// /////////////////////////////////////////

	public static DmpComponentLibrary newBOAndRuleForRead(Adaptation anAdaptation) {
		// Business-object and rule entries are stored in the Rules table and are wrapped as
		// DmpComponentLibrary.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[49]);
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Rules.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[48]);

		DmpComponentLibrary dmpComponent = new DmpComponentLibrary(MetaModel_All._Root_Rules.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(anAdaptation);
		return dmpComponent;
	}

	/**
	 * The Rules table check is followed by a read and then a switch to update for the session.
	 */
	public static DmpComponentLibrary newBOAndRuleForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[36]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_Rules.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[37]);

		DmpComponentLibrary dmpComponent = new DmpComponentLibrary(MetaModel_All._Root_Rules.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(anAdaptation);
		dmpComponent.mdpAdapter().switchToUpdate(aSession);
		return dmpComponent;
	}

	/**
	 * Creates a Rules record under the model's adaptation in the caller's procedure.
	 */
	public static DmpComponentLibrary newBOAndRuleForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[76]);

		DmpComponentLibrary dmpComponent = new DmpComponentLibrary(MetaModel_All._Root_Rules.getPathInSchema());
		dmpComponent.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpComponent;
	}

	/**
	 * Read-side counterpart of newEntityForUpdate, but it decides only between Node and everything
	 * else.
	 */
	public static DmpEntity newEntityForRead(Adaptation anAdaptation) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[81]);
		Path path = anAdaptation.getContainerTable().getTablePath();
		// Only an exact match with the Node path yields a type. Every other table is passed to
		// newElementForRead, which accepts NodeRef and throws with message 26 for anything else,
		// so a Service record ends up failing there rather than here.
		if (MetaModel_All._Root_Node.getPathInSchema().equals(path))
			return newTypeForRead(anAdaptation);		
		return newElementForRead(anAdaptation);
	}

	// //////////////////////////////////////////

	public static DmpAjaxComponent newAjaxComponentForRead(Adaptation anAdaptation) {
		// Ajax component records must come from the AjaxComponents table.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[64]);
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_AjaxComponents.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[63]);

		DmpAjaxComponent dmpComponent = new DmpAjaxComponent(MetaModel_All._Root_AjaxComponents.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(anAdaptation);
		return dmpComponent;
	}

	/**
	 * Ajax component update from an Adaptation: the table check, then initForRead, then
	 * switchToUpdate.
	 */
	public static DmpAjaxComponent newAjaxComponentForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[51]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_AjaxComponents.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[50]);

		DmpAjaxComponent dmpComponent = new DmpAjaxComponent(MetaModel_All._Root_AjaxComponents.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(anAdaptation);
		dmpComponent.mdpAdapter().switchToUpdate(aSession);
		return dmpComponent;
	}

	/**
	 * Creates an AjaxComponents record under the model's adaptation in the caller's procedure.
	 */
	public static DmpAjaxComponent newAjaxComponentForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[16]);

		DmpAjaxComponent dmpComponent = new DmpAjaxComponent(MetaModel_All._Root_AjaxComponents.getPathInSchema());
		dmpComponent.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpComponent;
	}

	/**
	 * Note: we can also return a DmpType 
	 */
	public static DmpEntity newEntityForRead(ValueContext aVC) {
		
		// Value-context version of newEntityForRead: null is refused with message 41 before the
		// table is examined.
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[41]);
		Path path = aVC.getAdaptationTable().getTablePath();
		// A Node table context goes to the type factory. Any other context goes to the element
		// factory, which refuses anything but NodeRef with message 84.
		if (MetaModel_All._Root_Node.getPathInSchema().equals(path))
			return newTypeForRead(aVC);		
		return newElementForRead(aVC);
	}
	/**
	 * Reads a type from a value context whose adaptation table must be the Node table.
	 */
	public static DmpType newTypeForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[18]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Node.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[17]);

		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		dmpType.mdpAdapter().initForRead(aVC);
		return dmpType;
	}

	/**
	 * The context is already updatable, so the type is bound with initForUpdate and no session is
	 * needed.
	 */
	public static DmpType newTypeForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[1]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Node.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[0]);

		DmpType dmpType = new DmpType(MetaModel_All._Root_Node.getPathInSchema());
		dmpType.mdpAdapter().initForUpdate(aVC);
		return dmpType;
	}

	/**
	 * Reads an element from a value context whose adaptation table must be NodeRef.
	 */
	public static DmpElement newElementForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[83]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[84]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		dmpElement.mdpAdapter().initForRead(aVC);
		return dmpElement;
	}

	/**
	 * Binds an element directly to an updatable NodeRef context.
	 */
	public static DmpElement newElementForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[39]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_NodeRef.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[38]);

		DmpElement dmpElement = new DmpElement(MetaModel_All._Root_NodeRef.getPathInSchema());
		dmpElement.mdpAdapter().initForUpdate(aVC);
		return dmpElement;
	}

	/**
	 * Reads a service from a value context on the Service table.
	 */
	public static DmpService newServiceForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[10]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Service.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[9]);

		DmpService dmpService = new DmpService(MetaModel_All._Root_Service.getPathInSchema());
		dmpService.mdpAdapter().initForRead(aVC);
		return dmpService;
	}

	/**
	 * Binds a service directly to an updatable Service table context.
	 */
	public static DmpService newServiceForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[27]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Service.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[28]);

		DmpService dmpService = new DmpService(MetaModel_All._Root_Service.getPathInSchema());
		dmpService.mdpAdapter().initForUpdate(aVC);
		return dmpService;
	}

	/**
	 * Reads a Rules entry from a value context; a context on any other table fails with message
	 * 13.
	 */
	public static DmpComponentLibrary newBOAndRuleForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[14]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Rules.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[13]);

		DmpComponentLibrary dmpComponent = new DmpComponentLibrary(MetaModel_All._Root_Rules.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(aVC);
		return dmpComponent;
	}

	/**
	 * Binds a Rules entry directly to an updatable context; the null and wrong-table messages are
	 * 74 and 75.
	 */
	public static DmpComponentLibrary newBOAndRuleForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[74]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Rules.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[75]);

		DmpComponentLibrary dmpComponent = new DmpComponentLibrary(MetaModel_All._Root_Rules.getPathInSchema());
		dmpComponent.mdpAdapter().initForUpdate(aVC);
		return dmpComponent;
	}

	/**
	 * Reads a binding from a value context on the Bindings table.
	 */
	public static DmpBinding newBindingForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[47]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Bindings.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[46]);

		DmpBinding dmpBinding = new DmpBinding(MetaModel_All._Root_Bindings.getPathInSchema());
		dmpBinding.mdpAdapter().initForRead(aVC);
		return dmpBinding;
	}

	/**
	 * Binds a binding directly to an updatable Bindings context.
	 */
	public static DmpBinding newBindingForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[6]);

		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_Bindings.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[5]);

		DmpBinding dmpBinding = new DmpBinding(MetaModel_All._Root_Bindings.getPathInSchema());
		dmpBinding.mdpAdapter().initForUpdate(aVC);
		return dmpBinding;
	}

	/**
	 * Reads an ajax component from a value context on the AjaxComponents table.
	 */
	public static DmpAjaxComponent newAjaxComponentForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[20]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_AjaxComponents.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[19]);

		DmpAjaxComponent dmpComponent = new DmpAjaxComponent(MetaModel_All._Root_AjaxComponents.getPathInSchema());
		dmpComponent.mdpAdapter().initForRead(aVC);
		return dmpComponent;
	}

	/**
	 * Binds an ajax component directly to an updatable AjaxComponents context.
	 */
	public static DmpAjaxComponent newAjaxComponentForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[59]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_AjaxComponents.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[58]);

		DmpAjaxComponent dmpComponent = new DmpAjaxComponent(MetaModel_All._Root_AjaxComponents.getPathInSchema());
		dmpComponent.mdpAdapter().initForUpdate(aVC);
		return dmpComponent;
	}
 

	// ////////////////////////////////////////////
	// SCHEMA INCLUDED
	// ////////////////////////////////////////////
	public static DmpSchemaIncluded newSchemaIncludedForRead(Adaptation anAdaptation) {
		// Included-schema records must come from the SchemasIncluded table.
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[68]);
		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[69]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForRead(anAdaptation);
		return dmpSchemaIncluded;
	}

	/**
	 * Same read-then-switch update sequence, applied to the SchemasIncluded table.
	 */
	public static DmpSchemaIncluded newSchemaIncludedForUpdate(Adaptation anAdaptation, Session aSession) {
		if (anAdaptation == null) throw new IllegalArgumentException(encodedStrings[34]);

		if (!anAdaptation.getContainerTable().getTablePath().equals(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[33]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForRead(anAdaptation);
		dmpSchemaIncluded.mdpAdapter().switchToUpdate(aSession);
		return dmpSchemaIncluded;
	}

	/**
	 * Creates a SchemasIncluded record under the model's adaptation in the caller's procedure.
	 */
	public static DmpSchemaIncluded newSchemaIncludedForCreate(DmpModel aModel, ProcedureContext aPx) {
		if (aModel == null) throw new IllegalArgumentException(encodedStrings[40]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForCreate(aModel.mdpAdapter().getAdaptation(), aPx);
		return dmpSchemaIncluded;
	}

	/**
	 * Copies an existing included schema from its record, within the given procedure.
	 */
	public static DmpSchemaIncluded newSchemaIncludedForDuplicate(DmpSchemaIncluded refSI, ProcedureContext aPx) {
		if (refSI == null) throw new IllegalArgumentException(encodedStrings[2]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForDuplicate(refSI.getRecord(), aPx);
		return dmpSchemaIncluded;
	}

	/**
	 * Reads an included schema from a value context on the SchemasIncluded table.
	 */
	public static DmpSchemaIncluded newSchemaIncludedForRead(ValueContext aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[66]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[65]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForRead(aVC);
		return dmpSchemaIncluded;
	}

	/**
	 * Binds an included schema directly to an updatable SchemasIncluded context.
	 */
	public static DmpSchemaIncluded newSchemaIncludedForUpdate(ValueContextForUpdate aVC) {
		if (aVC == null) throw new IllegalArgumentException(encodedStrings[70]);
		if (!aVC.getAdaptationTable().getTablePath().equals(MetaModel_All._Root_SchemasIncluded.getPathInSchema()))
			throw new IllegalArgumentException(encodedStrings[71]);

		DmpSchemaIncluded dmpSchemaIncluded = new DmpSchemaIncluded(MetaModel_All._Root_SchemasIncluded.getPathInSchema());
		dmpSchemaIncluded.mdpAdapter().initForUpdate(aVC);
		return dmpSchemaIncluded;
	}

	// //////////////////////////////////////////////
	// Strings encoding
	// //////////////////////////////////////////////

	private static char[] toXorChars(String txt) {
		// Turns the literal into a fresh char array, which decodeString will then modify in place.
		char[] x = txt.toCharArray();
		// Only an array shorter than two characters has its first char XORed with 0x5D. Longer
		// arrays are returned unchanged and are decoded solely by decodeString.
		if (x.length < 2)
			x[0] ^= 0x5D;
		return x;
	}

	// XORs each char in place with a 5-char repeating key
	private static String decodeString(char[] entry) {
		// res is the same array the caller passed, not a copy, so the XOR below overwrites the
		// caller's chars.
		char[] res = entry;
		int key;
		int len = res.length;
		for (int i = 0; i < len; i++) {
			// The key cycles with the index modulo 5. For example, index 7 gives 7 % 5 = 2 and key
			// 0x02, and index 9 gives 4 and key 0x5D. The default branch is never reached because
			// i % 5 is always between 0 and 4 here.
			switch (i % 5) {
			case 0:
				key = 0x35;
				break;
			case 1:
				key = 0x3D;
				break;
			case 2:
				key = 0x02;
				break;
			case 3:
				key = 0x1F;
				break;
			case 4:
			default:
				key = 0x5D;
			}
			// XOR works on each char's 16-bit value; a key below 0x100 changes only the low byte,
			// so the high byte of every char stays as it was.
			res[i] ^= key;
		}
		// Interning makes each decoded message share the JVM's canonical String instance for equal
		// text, so equal entries in the table refer to the same object.
		return new String(res).intern();
	}
	
}
