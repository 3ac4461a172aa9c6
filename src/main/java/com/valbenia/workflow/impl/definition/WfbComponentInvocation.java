package com.valbenia.workflow.impl.definition;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.valbenia.interactions.Interaction;

import java.util.StringTokenizer;

public final class WfbComponentInvocation
{
    private WfbComponentInput input;
    private WfbComponentOutput output;
    private String serviceDeclarationKey = null;
    private String interactionKey;

    private boolean enableConfirmationRequest = true;
    private boolean enableReject = false;

    private Label customizedAcceptLabel = null;
    private Label customizedRejectLabel = null;
    private Label customizedAcceptConfirmationMessage = null;
    private Label customizedRejectConfirmationMessage = null;

    private String commentStrategyCode;

    public boolean isEnableReject()
    {
        return enableReject;
    }

    public void setEnableReject(
        final boolean enableReject)
    {
        this.enableReject = enableReject;
    }

    public boolean isEnableConfirmationRequest()
    {
        return enableConfirmationRequest;
    }

    public void setEnableConfirmationRequest(
        final boolean enableConfirmationRequest)
    {
        this.enableConfirmationRequest = enableConfirmationRequest;
    }

    public final String getCommentStrategyCode()
    {
        return commentStrategyCode;
    }

    public final void setCommentStrategyCode(
        final String commentStrategyCode)
    {
        this.commentStrategyCode = commentStrategyCode;
    }

    public final Interaction.CommentStrategy getCommentStrategy()
    {
        if (commentStrategyCode == null)
            return null;
        return Interaction.CommentStrategy.parse(commentStrategyCode);
    }

    public WfbComponentInput getInput()
    {
        return input;
    }

    public void setInput(
            final WfbComponentInput input)
    {
        this.input = input;
    }

    public WfbComponentOutput getOutput()
    {
        return output;
    }

    public void setOutput(
            final WfbComponentOutput output)
    {
        this.output = output;
    }

    public String getInteractionKey()
    {
        return interactionKey;
    }

    public void setInteractionKey(
        final String interactionKey)
    {
        this.interactionKey = interactionKey;
    }

    public String getServiceDeclarationKey()
    {
        return serviceDeclarationKey;
    }

    public void setServiceDeclarationKey(
        final String serviceDeclarationKey)
    {
        this.serviceDeclarationKey = serviceDeclarationKey;
    }
    public com.valbenia.interactions.InteractionKey getInteractionAsInteractionKey()
    {
        final String value = interactionKey;
        if (StringUtils.isEmpty(value))
            return null;
        final StringTokenizer st = new StringTokenizer(value, "|");
        return com.valbenia.interactions.InteractionKey.forDomainAndId(
                st.nextToken(),
                st.nextToken());
    }
    /**
     * Gets the customized label for service task rejection.
     * @return the customized label, or {@code null} if none is set.
     * @see #setCustomizedRejectLabel(Label)
     */
    public Label getCustomizedRejectLabel()
    {
        return customizedRejectLabel;
    }

    /**
     * See {@link #getCustomizedRejectLabel()}
     */
    public UserMessage getCustomizedRejectAsUserMessage()
    {
        return customizedRejectLabel == null ? null : customizedRejectLabel.getLabelAsUserMessage();
    }

    /**
     * Sets the customized label for service task rejection.
     * @param theLabel the customized label for service task rejection; it can be {@code null}.
     * @see #getCustomizedRejectLabel()
     */
    public void setCustomizedRejectLabel(
        final Label theLabel)
    {
        customizedRejectLabel = theLabel;
    }

    /**
     * Gets the customized label for service task acceptance.
     * @return the customized label, or {@code null} if none is set.
     * @see #setCustomizedAcceptLabel(Label)
     */
    public Label getCustomizedAcceptLabel()
    {
        return customizedAcceptLabel;
    }

    /**
     * Sets the customized label for service task acceptance.
     * @param theLabel the customized label for service task acceptance; it can be {@code null}.
     * @see #getCustomizedAcceptLabel()
     */
    public void setCustomizedAcceptLabel(
        final Label theLabel)
    {
        customizedAcceptLabel = theLabel;
    }

    /**
     * See {@link #getCustomizedAcceptLabel()}.
     */
    public UserMessage getCustomizedAcceptAsUserMessage()
    {
        return customizedAcceptLabel == null ? null : customizedAcceptLabel.getLabelAsUserMessage();
    }


    public Label getCustomizedAcceptConfirmationMessage()
    {
        return customizedAcceptConfirmationMessage;
    }

    public void setCustomizedAcceptConfirmationMessage(
        final Label theLabel)
    {
        customizedAcceptConfirmationMessage = theLabel;
    }

    /**
     * See {@link #getCustomizedAcceptConfirmationMessage()}.
     */
    public UserMessage getCustomizedAcceptConfirmationMessageAsUserMessage()
    {
        return customizedAcceptConfirmationMessage == null ? null
                : customizedAcceptConfirmationMessage.getLabelAsUserMessage();
    }

    /*
     * Customized confirmation message for rejecting the service.
     */
    public Label getCustomizedRejectConfirmationMessage()
    {
        return customizedRejectConfirmationMessage;
    }

    /**
     * See {@link #getCustomizedRejectConfirmationMessage()}.
     */
    public UserMessage getCustomizedRejectConfirmationMessageAsUserMessage()
    {
        return customizedRejectConfirmationMessage == null ? null
                : customizedRejectConfirmationMessage.getLabelAsUserMessage();
    }

    public void setCustomizedRejectConfirmationMessage(
        final Label theLabel)
    {
        customizedRejectConfirmationMessage = theLabel;
    }
}
