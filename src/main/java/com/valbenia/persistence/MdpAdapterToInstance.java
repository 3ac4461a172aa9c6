package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

 /**
 *  Read or update an Adaptation or a ValueContext. The current data source is Adaptation-based.
  *
  */
 final public class MdpAdapterToInstance extends MdpAdapter {

 private AdaptationDataSource state;


 @Override
 AbstractDataSource getAccessor() {
   return state;
 }

 /**
 * Return the Adaptation. It may be read-only or updatable.
  */
 public Adaptation getAdaptation() {
   return state.getAdaptation();
 }
 
 /**
 * Get a table in this instance (read or update)
  */
 public AdaptationTable getTable(Path pPath) {
   return getAdaptation().getTable(pPath);
 }

 /**
 * Change in place so that all future create and update operations are initialized from the 
 * provided Adaptation.
  */
 public void initForRead(Adaptation pAdaptation) {
   state = new AdaptationSource(pAdaptation);
 }

 /**
 * Change in place so that all future create and update operations are initialized from the 
 * provided ValueContext.
  */
 public void initForRead(ValueContext pContext) {
   state = new ValueContextSource(pContext);
 }

 /**
 * Change update context. This can only be used once to get from-read-to-update. 
  */
 public void switchToUpdate(Session pSession) {
   if (state instanceof UpdatableAdaptationSource) return; // Already up to date
   if (!(state instanceof AdaptationSource)) throw new IllegalStateException();
   Adaptation source = ((AdaptationSource)state).getAdaptation();
   CfContentHolderForUpdate updatableContent = new CfContentHolderForUpdate(AdaptationBridge.toCfContent(source),(SessionImpl)pSession);
   state = new UpdatableAdaptationSource(updatableContent,source);
 }
 
 /**
 * Perform data modification represented by this adapter. 
  * @return the persisted instance (changed).
 */
 public Adaptation doModify(ProcedureContext pContext) throws OperationException {
   return state.modifyContent(pContext);
 } 

}
