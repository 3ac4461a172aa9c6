package com.daldador.base.schema.definition;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageWithDefault;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;

import java.util.Locale;

/**
 * This class defines common parameters which apply to all constraint facets.
 * <p>
 * Such parameters are :
 * <ul>
 * <li>{@link #getValidationMessage() Validation message} : message displayed when value
 * does not satisfy constraint. Default message depends on specific constraint;
 * you can customize it with {@link #setSpecificMessage(String)}</li>
 * <li>{@link #getBlocksCommit() Blocks commit} :
 * if present, specifies the {@link FacetValidationMode validation mode} of the facet.</li>
 * </ul>
 */
public final class FacetValidation
{
  // Variables
        /** Validation message
        * @see #getValidationMessage()
        */
        private UserMessageWithDefault validationMessage;
        /** Validation mode token
        * @see #getBlocksCommit()
        */
        private String blocksCommit;
        
        
        /**
         * Simple getter
         * @return the validation mode token
         */
        public String getBlocksCommit() {
            return blocksCommit;
        }
        
        private FacetValidationMode validationMode;
        
        /**
         * Simple setter
         */
        public void setBlocksCommit(String blocksCommit) {
            this.blocksCommit = blocksCommit;
        }

        /**
         * Simple getter
         * @return the parsed validation mode
         */
        public FacetValidationMode getValidationMode() {
            return validationMode;
        }

        protected FacetValidation(Facet facet)
        {
          super();
          this.validationMessage = new UserMessageWithDefault(facet.getLabel());
        }
                
        // Methods
        
        /**
         * Initializes some validation parameters.
         */
        public void setup(AbstractFacetConstraint facetConstraint, TNode node, SchemaCompiler schemaCompiler)
        {
          applyBlocksCommit(facetConstraint, node, schemaCompiler);
          applyMessage(facetConstraint, node, schemaCompiler);
        }

        
        /**
         * Resolves internationalized facet messages.
         * @param facetConstraint The constraint within which this facet has been defined.
         * @param node The compiled schema node full path.
         * @param schemaCompiler The relevant schema compiler.
         */
        private void applyMessage(AbstractFacetConstraint facetConstraint, TNode node, SchemaCompiler schemaCompiler)
        {
              UserMessageBridge.setupMessage(this.validationMessage, node.getType(), schemaCompiler);
        }

        /**
         * Computes commit validation mode.
         * Adds an error message to the compiler if parse of validation value failed.
         * @see #getBlocksCommit
         * @param facetConstraint The constraint within which this facet has been defined.
         * @param node The compiled schema node full path.
         * @param schemaCompiler The relevant schema compiler.
         */
        private void applyBlocksCommit(AbstractFacetConstraint facetConstraint, TNode node, SchemaCompiler schemaCompiler)
        {
            if (StringUtils.isEmpty(blocksCommit))
              return;
          String blocksCommit = StringUtils.collapse(this.blocksCommit);
          try
          {
            validationMode = FacetValidationMode.parse(StringUtils.collapse(blocksCommit));
          }
          catch (IllegalArgumentException ex)
          {
            schemaCompiler.addMessage(node,
                                        facetConstraint,
                                        UserMessage.createError(strings[0] +
                                                                blocksCommit + strings[1] +
                                                                strings[8] + strings[7] + "" +
                                                                strings[4] + strings[2] +
                                                                strings[3] + strings[5] +
                                                                strings[9] + strings[6]));
          }
        }


    /**
     * Sets the severity.
     * Specifies the {@link Severity severity} of this validation property.
     * @param severity The new severity for this validation property.
     */
    public void setSeverity(Severity severity)
    {
      validationMessage.setSeverity(severity);
    }
    /**
     * Use specific message for this facet.
     * @param message The new specific message to use.
     */
    public void setSpecificMessage(String message)
    {
      validationMessage.setSpecificMessage(null, message);
    }

    /**
     * Use specific message for this facet.
     * @param language the language for which the given message applies.
     * @param message The new specific message to use.
     */
    public void setSpecificMessage(Locale language, String message)
    {
      validationMessage.setSpecificMessage(language, message);
    }

    /**
     * Use specific message for this facet.
     * @param message the specific message to use for this facet.
     */
    public void setSpecificMessage(UserMessage message)
    {
      if (message == null)
        return;
      validationMessage.setSeverity(message.getSeverity());
      validationMessage.setSpecificMessage(message);
    }
    /**
     * Retrieves associated message generating closure.
     * @return message generator
     */
    public UserMessageWithDefault getValidationMessage()
    {
      return validationMessage;
    }
    
    /**
     * Sets the validation message.
     * @param validationMessage validationMessage to set
     */
    public void setValidationMessage(UserMessageWithDefault validationMessage)
    {
      this.validationMessage = validationMessage;
    }

    /**
     * Simple equality.
     */
    public boolean equalsTo(FacetValidation other)
    {
      if (other == this)
        return true;

      if (other == null)
        return false;

      if (!this.validationMessage.equals(other.validationMessage))
        return false;

      if (StringUtils.isNotEmpty(this.blocksCommit))
      {
        if (!this.blocksCommit.equals(other.blocksCommit))
          return false;
      }
      else
        if (StringUtils.isNotEmpty(other.blocksCommit))
          return false;

      return true;
    }

    private static final String[] strings = new String[]
    {
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),//$NON-NLS$
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
    };

    private static char[] toXorChars(String str)
    {
      char[] xorChars = str.toCharArray();
      if (xorChars.length < 2)
        xorChars[0] ^= 116;
      return xorChars;
    }

    private static String xorDecode(char[] message)
    {
      for (int i = 0; i < message.length; i++)
      {
        switch(i%5)
        {
          case 0:
            message[i] = (char)(message[i] ^ 69);
            break;
          case 1:
            message[i] = (char)(message[i] ^ 117);
            break;
          case 2:
            message[i] = (char)(message[i] ^ 26);
            break;
          case 3:
            message[i] = (char)(message[i] ^ 35);
            break;
          default:
            message[i] = (char)(message[i] ^ 116);
        }
      }
      return new String(message).intern();
    }

}
