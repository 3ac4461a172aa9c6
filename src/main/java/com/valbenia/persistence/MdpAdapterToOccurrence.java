package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.ValueContextHelper;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Locale;

 /**
 * Access to the records of a particular table (by path), interpreted within the context of an 
 * Adaptation. It functions as a table-wide finder, or it is for creation operations.
  *
  */
 final public class MdpAdapterToOccurrence extends MdpAdapter {
 private static final String[] messages = {
	 xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))
 };

 /**
 * Path to a table of instances.
  */
 private final Path path;
 private AbstractRecordSource state; // Optional Adaptation, ValueContext or Update variants
 private AbstractRecordSource getState() {
   return state;
 }

 @Override
 AbstractDataSource getAccessor() {
   return state;
 }

 public MdpAdapterToOccurrence(Path pPath) {
   path = pPath;
 }

 /**
 * Look up the table at this adapter's path in the given Adaptation.
  */
 private AdaptationTable lookupTable(Adaptation pAdditionalAdaptation) throws PathAccessException {
   // This may throw a path exception (intended)
   return pAdditionalAdaptation.getTable(path);
 }

 /**
 * This method provides access to a node in the schema that shows what the table of records looks like.
  */
 public SchemaNode getRootSchemaNode(Adaptation pAdditionalAdaptation) {
	 return lookupTable(pAdditionalAdaptation).getTableOccurrenceRootNode();
 }
 
 /**
 * Compute a primary key for the table from the given values.
  */
 public PrimaryKey getPrimaryKeyForValues(Object[] pValues, Adaptation pAdditionalAdaptation) {
	 return lookupTable(pAdditionalAdaptation).computePrimaryKey(pValues);
 }

 /**
 * Change this in place so that all future operations are initialized from the 
 * read-only existing record in the Adaptation.
  */
 public void initForRead(Adaptation pAdaptation) {
   state = new ExistingRecordSource(pAdaptation);
 }

 /**
 * Change this in place so that all future operations are initialized from the 
 * read-only existing record loaded into a value context.
  */
 public void initForRead(ValueContext pContext) {
   state = new ReadOnlyValueContext(pContext);
 }

 /**
 * Change this in place so that all future operations are initialized from a
 * provided ValueContextForUpdate
  */
 public void initForUpdate(ValueContextForUpdate pContext) {
   state = new UpdatableValueContext(pContext);
 }

 /**
 * Change this in place so that all future operations are from a record lookup by the provided primary key values.
   * @throws MdpRecordAccessException 
  */
 public void initForRead(Object[] pValues, Adaptation pAdditionalAdaptation) throws MdpRecordAccessException {
   // Compute a primary key object, then lookup the target Adaptation
   if (pAdditionalAdaptation == null) throw new MdpRecordAccessException(messages[10]);
   initForRead(getPrimaryKeyForValues(pValues,pAdditionalAdaptation),pAdditionalAdaptation);
 }

 /**
 * Convenience finder method: Find a record in the table by the provided primary key.
 * @return the record or null
  */
 public Adaptation lookupRecord(PrimaryKey pKey, Adaptation pAdditionalAdaptation) throws MdpRecordAccessException {
   if (pAdditionalAdaptation == null) throw new MdpRecordAccessException(messages[7]); 
   return pAdditionalAdaptation.getTable(path).lookupAdaptationByPrimaryKey(pKey);
 }
 
 /**
 * Change this in place so that all future operations are from a record lookup by the provided primary key.
 * If the record cannot be found then throw an exception; consider using lookupRecord() instead
 * if you want to just know if it exists or not.
  */
 public void initForRead(PrimaryKey pKey, Adaptation pAdaptation) throws MdpRecordAccessException {
   // Find the record
   Adaptation nFound = lookupRecord(pKey,pAdaptation); // May be null -- not found
   if (nFound == null)
     throw new MdpRecordAccessException(messages[0]+pKey.format()+messages[3]+path.format()+messages[2]+pAdaptation.toPublicReference()+messages[1]);
   initForRead(nFound);
 }

 /**
 * Change this in place so that all future operations are from a unique record lookup by the provided predicate in
 * table kind provided by the table accessor.
  */
 public void initForRead(String pPredicate, Adaptation pAdaptation) throws MdpRecordAccessException {
   boolean stop = MdpAdapter.stopAfterFirst;
   if (pAdaptation == null) 
     throw new MdpRecordAccessException(messages[16]);
   AdaptationTable lTable = pAdaptation.getTable(path);
   RequestResult res = lTable.createRequestResult(pPredicate);
   try {
     if (res.isEmpty()) 
       throw new MdpRecordAccessException(messages[14]+pPredicate+messages[12]+path.format()+messages[19]+pAdaptation.toPublicReference()+messages[18]);
     if (res.isSizeGreaterOrEqual(2)) // >= 2
       throw new IllegalArgumentException(messages[17]+pPredicate+messages[15]+path.format()+messages[13]+pAdaptation.toPublicReference()+messages[11]);
     initForRead(res.nextAdaptation());    
   }
   finally {
	   res.close();
   }
   // Toggle the shared flag when the counter is set
   if (MdpEntityOnOccurrence.counter != 0) MdpAdapter.stopAfterFirst = !stop;	   
 }

 /**
 * Prepare a new record in the table at this path under the given parent.
  */
 public void initForCreate(Adaptation pParent, boolean pAllPrivileges, Session pSession) {
   if (pParent == null) throw new IllegalStateException(messages[5]);
   CfContentHolder nNewContent =
     ValueContextHelper.getContentHolderForCreate(
     null,pParent.getTable(path),pAllPrivileges,true,(SessionImpl)pSession);
   state = new NewRecordSource(nNewContent); 
 }
 
 /**
 * Prepare a new record in the table at this path under the given parent.
  */
 public void initForCreate(Adaptation pParent, ProcedureContext pContext) {
   if (pParent == null) throw new IllegalStateException(messages[4]);
   ValueContextForUpdate nNewContext = pContext.getContextForNewOccurrence(pParent.getTable(path));
   state = new NewRecordSource(nNewContext); 
 }

 /**
 * Duplicate an existing record. This implies that the old and new records reside within the same table.
  */
 public void initForDuplicate(Adaptation pExternalSource, ProcedureContext pContext) {
   if (pExternalSource == null) throw new IllegalStateException(messages[6]);
   AdaptationTable nTable = pExternalSource.getContainerTable();
   ValueContextForUpdate nNewContext = pContext.getContextForNewOccurrence(pExternalSource,nTable);
   state = new NewRecordSource(nNewContext); 
 }

 /**
 * Duplicate an existing record within its own table.
  */
 public void initForDuplicate(Adaptation pExternalSource, boolean pAllPrivileges, Session pSession) {
   if (pExternalSource == null) throw new IllegalStateException(messages[9]);
   AdaptationTable nTable = pExternalSource.getContainerTable();
   CfContentHolder nNewContent = ValueContextHelper.getContentHolderForCreate(AdaptationBridge.toCfContent(pExternalSource),nTable,pAllPrivileges,true,(SessionImpl)pSession);
   state = new NewRecordSource(nNewContent); 
 }
 
 /**
 * Change update context -- one way only.
  */
 public void switchToUpdate(Session pSession) {
   if (AdaptationUpdateContext.class.isInstance(state)) return;
   if (UpdatableValueContext.class.isInstance(state)) return;   
   if (UpdatableValueContext.class.isInstance(state)) return;   
   if (NewRecordSource.class.isInstance(state)) return;   
   if (ExistingRecordSource.class.isInstance(state)) {
     Adaptation source = ((ExistingRecordSource)state).getRecord();
     CfContentHolderForUpdate updatableContent = new CfContentHolderForUpdate(AdaptationBridge.toCfContent(source),(SessionImpl)pSession);
     state = new AdaptationUpdateContext(updatableContent,source);
     return;
   }
   if (ReadOnlyValueContext.class.isInstance(state)) throw new ShouldNotBeCalledException(messages[8]);
   throw new IllegalStateException(); // An unhandled, unprogrammed case -- better known at this point
 }

 public PrimaryKey getPrimaryKey() {
   return getState().getPrimaryKey();
 }
 
 public String getLabel(Locale pLocale) {
  return getState().getLabel(pLocale);
 }
 
 public AdaptationTable getTable() {
  return getState().getTable();
 }
 
 public Adaptation getTableContainer() {
  return getState().getContainer();
 }

 public AdaptationHome getHome() {
  return getState().getContainer().getHome();
 }

 /**
 * Get the target Adaptation
  */
 public Adaptation getAdaptation() {
   return state.getRecord();
 }

 /**
 * Create a new tuple in the Adaptation and 
 * return the created record.
  */
 public Adaptation doCreateRoot(ProcedureContext pContext) throws OperationException {
   Adaptation nNew = getState().createOccurrence(pContext);
   this.initForRead(nNew);
   return nNew;
 } //EOF doCreateRoot


 /**
 * Modify an existing tuple in the current Adaptation.
 * @return the persisted instance (changed).
  */
 public Adaptation doModify(ProcedureContext pContext) throws OperationException {
   return getState().modifyOccurrence(pContext);
 } //EOF doModify


 /**
 * Delete current tuple in the current Adaptation.
  */
 public void doDelete(ProcedureContext pContext) throws OperationException {
   getState().deleteOccurrence(pContext);
 } //EOF doDelete

 /**
  * Get the selection result for the given foreign key path.
  */
 public RequestResult getSelectionResult(Path pForeignKeyPath) {
   return state.getSelectionResult(pForeignKeyPath);
 }

	private static char[] toXorChars(String name) {
		char[] _chars = name.toCharArray();
		if ((_chars.length) < 2) {
			_chars[0] ^= 0x7B;
		}
		return _chars;
	}
	
	private static String xorDecode(char[] _encoded) {
		int _size = _encoded.length;
		for (int _i = 0; _i < _size; _i++) {
			switch (_i % 5) {
				case 0:
					_encoded[_i] ^= 0x2F;
					break;
				case 1:
					_encoded[_i] ^= 0x3;
					break;
				case 2:
					_encoded[_i] ^= 0x6A;
					break;
				case 3:
					_encoded[_i] ^= 0x54;
					break;
				default:
					_encoded[_i] ^= 0x7B;
			}
		}
		return new String(_encoded).intern();
	}

}
