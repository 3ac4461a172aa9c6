package com.valbenia.workflow.impl.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ReadContext;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServiceContextBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.service.UIService;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class WfService
    extends UIService
{
    private static final String UNREFERENCED_TEXT;
	private final WorkflowRepository repository;
	public static int openedPopupCount = 0;
    // Decoded text fragments
    private static final String[] TEXTS;

    static
    {
        String[] texts = new String[5];
        UNREFERENCED_TEXT = decode(toChars(""));
        texts[0] = decode(toChars(""));
        texts[1] = decode(toChars(""));
        texts[2] = decode(toChars(""));
        texts[3] = decode(toChars(""));
        texts[4] = decode(toChars(""));
        TEXTS = texts;
    }
	
    protected WfService(HttpServletRequest aRequest)
    {
        super(aRequest);
        repository = WorkflowRepository.getRepositoryForHome(getHome());

    }

    /**
     * Returns the read context for the workflow executions.
     * 
     * @return the read context for the workflow executions.
     * 
     */
    protected final ReadContext getExecutionsReadContext()
    {
        return repository.getWorkflowExecutionsAdaptation();
    }

    /**
     * Returns the workflow repository.
     * 
     * @return the workflow repository.
     * 
     */
    protected final WorkflowRepository getRepository2()
    {
        return repository;
    }

    /**
     * Opens the specified adaptation in a popup.
     * 
     * @param aAdaptationRecord
     *            the adaptation record to open.
     */
    protected final void openInPopup(Adaptation aAdaptationRecord)
    {
        UIHttpManagerComponent webComp = getContext().createWebComponentForSubSession();
        webComp.selectInstanceOrOccurrence(aAdaptationRecord);
        UIBuilder builder = ServiceContextBridge.getBuilder(getContext());
        webComp.setRedirectionURI(getContext().getURLForResource(
		builder.isV4Manager() ? builder.getModule().getModuleName().getStringName() : ModuleName.MANAGER_NAME.getStringName(),
				OResourceTypes.Html, TEXTS[1], getContext().getLocale()));
		writer.addJS(UIInternalPopupFactory.get(webComp.getURIWithParameters(), 900, 600));

        writer.addJS(TEXTS[2] + getContext().getURLForEndingService() + TEXTS[0]);
        if (MdpEntityOnOccurrence.counter != 0){
        	openedPopupCount++;
        }
    }

    /**
     * Returns the URL to the included resource.
     * 
     * @param aIncludedResource
     *            the included resource to reference.
     * @return the URL to the included resource.
     */
    protected final String getIncludedResourceURL(String aIncludedResource)
    {
        return getContext().getURLForIncludingResource(TEXTS[3] + aIncludedResource);
    }

    /**
     * Returns the URL to the default included resource.
     * 
     * @return the URL to the default included resource.
     */
    protected final String getDefaultIncludedResourceURL()
    {
        String includedResourceURL = getContext().getURLForIncludingResource(TEXTS[4]);
        return includedResourceURL;
    }

    /**
     * Returns the user's locale.
     * 
     * @return the user's locale.
     * 
     */
    protected final Locale getLocale3()
    {
        return getBuilder().getLocale();
    }

    // Prepares an encoded literal; a single character gets its own mask.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 'z');
        }
        return chars;
    }

    // Decodes an encoded literal with a repeating five-value XOR key.
    private static String decode(char[] chars)
    {
        int len = chars.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
            case 0:  key = '?'; break;
            case 1:  key = 'b'; break;
            case 2:  key = 'p'; break;
            case 3:  key = 'M'; break;
            default: key = 'z'; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
