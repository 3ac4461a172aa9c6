/*
 * Answers an Ajax request for the input wizards of one property. It reads a target id, a bean key,
 * a service declaration key and a property path from request parameters. It resolves the property
 * declaration from the bean key if one is given, otherwise from the service key, and renders the
 * declaration's wizard classes with AjaxWizardHelper. The wizards receive a parameter map holding
 * the session, its display policy, the workflow repository, a process definition made for the
 * current data set, and the repository.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.workflow.impl.WorkflowRepository;

public final class WfAjaxComponentWorkflowWizards extends UIAjaxComponent {
	public static final String COMPONENT_NAME;
	public static final String PARAMETER_BEAN_KEY;
	public static final String PARAMETER_SERVICE_KEY;
	public static final String PARAMETER_PROPERTY_NAME;
	private static final String[] encodedStrings;

	@Override
	public void doAjaxResponse(UIAjaxContext streamComponent_) {
		UIBuilder b = UIAjaxBridge.getBuilder(streamComponent_);
		String id = streamComponent_.getOptionalRequestParameterValue(encodedStrings[0]);
		String beanKeyS = streamComponent_.getOptionalRequestParameterValue(encodedStrings[1]);
		String serviceDeclarationKeyS = streamComponent_.getOptionalRequestParameterValue(encodedStrings[2]);
		String fieldXPath = streamComponent_.getOptionalRequestParameterValue(encodedStrings[3]);
		JBSPropertyDeclaration propertyDecl = null;
		// The bean key wins when both keys are present; resolving a service key also needs the
		// builder's repository.
		if (!StringUtils.isEmpty(beanKeyS)) {
			JBSBeanKey beanKey = JBSBeanKey.parse(beanKeyS);
			propertyDecl = JBSHelper.resolvePropertyDeclaration(beanKey, fieldXPath);
		} else if (!StringUtils.isEmpty(serviceDeclarationKeyS)) {
			JBSServiceDeclarationKey serviceDeclKey = JBSServiceDeclarationKey.parse(serviceDeclarationKeyS);
			propertyDecl = JBSHelper.resolvePropertyDeclaration(serviceDeclKey, fieldXPath, b.getRepository());
		}

		// Nothing is written when neither key is given or the property cannot be resolved.
		if (propertyDecl == null) {
			return;
		} else {
			Repository p = streamComponent_.getCurrentHome().getRepository();
			WorkflowRepository wfRepo = WorkflowRepository.getRepository(p);
			UIInputTextWizard.WizardParametersMap wizardParams = new UIInputTextWizard.WizardParametersMap();
			// The cast throws ClassCastException for any other session implementation; both the
			// session and its display policy go into the wizard map.
			SessionImpl session = (SessionImpl)streamComponent_.getSession();
			wizardParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, session.getDisplayPolicy());
			wizardParams.setParameterValue(UIInputTextWizard.WizardParameterName.SESSION_IMPL, session);
			wizardParams.setParameterValue(UIInputTextWizard.WizardParameterName.WORKFLOW_REPOSITORY, wfRepo);
			wizardParams.setParameterValue(UIInputTextWizard.WizardParameterName.PROCESS_DEFINITION, wfRepo.getProcessDefinitionHelper().newProcessDefinitionForAdaptation(streamComponent_.getCurrentDataSet()));
			wizardParams.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY, p);
			AjaxWizardHelper.displayAjaxWizards(b, propertyDecl.getWizardClassNames(), wizardParams, id);
		}
	}

	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character input is altered here, with its character XORed with 91.
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 91);
		}

		return chars;
	}

	// Undoes the XOR masking of the string constants.
	private static String decodeString(char[] chars) {
		int n = chars.length;

		for(int i = 0; n > i; ++i) {
			// The key cycles by position with period five: 79, 94, 121, 81 and 91 for i % 5 equal
			// to 0 through 4. For example, index 6 has i % 5 == 1 and is XORed with 94.
			chars[i] = (char)(chars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 91 : 81) : 121) : 94) : 79));
		}

		return (new String(chars)).intern();
	}

	static {
		// Four entries, read by doAjaxResponse as the names of the id, bean key, service key and
		// property path request parameters.
		String[] e = new String[4];
		COMPONENT_NAME = decodeString(prepareChars(""));
		PARAMETER_BEAN_KEY = decodeString(prepareChars(""));
		PARAMETER_SERVICE_KEY = decodeString(prepareChars(""));
		PARAMETER_PROPERTY_NAME = decodeString(prepareChars(""));
		e[0] = decodeString(prepareChars(""));
		e[1] = decodeString(prepareChars(""));
		e[2] = decodeString(prepareChars(""));
		e[3] = decodeString(prepareChars(""));
		encodedStrings = e;
	}
}
