package com.valbenia.dma.procedure;

import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.scripting.ComputationRule;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class ComputationRuleSaveProcedure implements Procedure {

	// Parameters
	private final DmpElement element;
	private final ComputationRule rule;
	private final boolean isDeletion;

	private static final String[] encodedStrings = {
		charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars(""))
	};

	public ComputationRuleSaveProcedure(final DmpElement element, final ComputationRule rule, final boolean isDeletion) {
		this.element = element;
		this.rule = rule;
		this.isDeletion = isDeletion;
	}
	
	@Override
	public void execute(final ProcedureContext pContext) throws Exception {
		// deactivate access right
		pContext.setAllPrivileges(true);
		if (isDeletion) {
			doDelete(pContext);
		} else {
			doSave(pContext);
		}
	}

	private void doDelete(final ProcedureContext pContext)
			throws OperationException {
		// a rule must exist to be deleted
		if(element.getComputationRule()==null) throw OperationException.createError(encodedStrings[0]); //$NON-NLS-1$
		element.setComputationRule(null);
		// do commit on element
		element.commitUpdates(pContext);
	}

	private void doSave(final ProcedureContext pContext)
			throws OperationException {
		// sets rule
		element.setComputationRule(rule);
		// do commit on element
		element.commitUpdates(pContext);
	}

	/**
	 * Save computation rule given as parameter
	 * 
	 * @param element
	 * @param rule
	 * @throws OperationException
	 */
	public static void executeSaveProcedure(final DmpElement element,
			final ComputationRule rule) throws OperationException {
		final ComputationRuleSaveProcedure proc = new ComputationRuleSaveProcedure(
				element, rule, false);
		UnitOfWork.execute(proc, encodedStrings[1], element.getHome());
	}

	/**
	 * Delete Computation Rule
	 * 
	 * @param element
	 * @param rule
	 */
	public static void executeDeleteProcedure(final DmpElement element,
			final ComputationRule rule) {
		final ComputationRuleSaveProcedure proc = new ComputationRuleSaveProcedure(
				element, rule, true);
		UnitOfWork.execute(proc, encodedStrings[2], element.getHome());
	}

    private static char[] stringToChars(String str) {
        char tmp[] = str.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= 0x50;
        }
        return tmp;
    }

    private static String charsToString(char arr[]) {
        int i = 0;
        for (int i0 = arr.length; i0 > i; i++) {
            arr[i] ^= "#\u0005\u000exP".charAt(i % 5);
        }
        return new String(arr).intern();
    }
}
