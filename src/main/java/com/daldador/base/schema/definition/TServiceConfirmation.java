/*
 * Mutable holder of a service's confirmation settings: raw text, a user message, a label and a
 * flag that turns confirmation off. compileInto passes this holder and the compiler to the
 * specification's applyConfirmation.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.UserMessage;

public final class TServiceConfirmation {

    private String rawConfirmation;
    private UserMessage confirmationMessage;
    /**
     * isConfirmationDisabled reports false until setDisableConfirmation(true) is called.
     */
    private boolean confirmationDisabled;
    private LocalizedText confirmationLabel;
    
    protected void compileInto(AbstractTServiceSpecification tServiceSpecification, SchemaCompiler compiler){
        tServiceSpecification.applyConfirmation(this, compiler);
    }

    public boolean isConfirmationDisabled() {
        return this.confirmationDisabled;
    }

    public void setRawConfirmation(String rawConfirmation) {
        this.rawConfirmation = rawConfirmation;
    }

    public UserMessage getConfirmationMessage() {
        return this.confirmationMessage;
    }

    public void setConfirmationMessage(UserMessage confirm) {
        this.confirmationMessage = confirm;
    }
    
    protected String getRawConfirmation() {
        return this.rawConfirmation;
    }

    public void setDisableConfirmation(boolean disableConfirmation) {
        this.confirmationDisabled = disableConfirmation;
    }

    public LocalizedText getConfirmationLabel() {
        return this.confirmationLabel;
    }

    public void setConfirmationLabel(LocalizedText label) {
        this.confirmationLabel = label;
    }

}
