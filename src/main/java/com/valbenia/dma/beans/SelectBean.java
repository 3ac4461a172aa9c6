/*
 * Builds a description of one selection (xpath, optional container adaptation, optional constraint
 * predicate, min and max occurrence bounds and their validation messages) from an
 * SncCfSelectFunction. createFromFunction copies the xpath and container reference, then calls
 * extractOsdSelectConstraint only when a predicate expression exists, and
 * extractOsdSelectCardinality once for the max bound and once for the min bound, each only when
 * the function asks for that check. Each error message is taken from the function's own message
 * object when present, otherwise from a bean spec built with the schema's compiler, and is then
 * converted by ValidationMessageBean.createFromUserMessage. equalsToSelect compares two such beans
 * field by field.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.dma.persistence.DmpModel;

public final class SelectBean
{
	/**
	 * A constraint whose value is null or only whitespace is reported as null, so callers treat a
	 * blank predicate the same as no constraint.
	 */
	public FacetBean getConstraint()
	{
		if (constraint == null)
		{
			return null;
		}
		else
		{
			final String s = this.constraint.getValue();
			if (s == null || s.trim().length() == 0)
			{
				return null;
			}
			return this.constraint;
		}
	}

	public String getMaxOccurs()
	{
		return this.maxOccurs;
	}

	/**
	 * A negative stored value is reported as 0.
	 */
	public int getMinOccurs()
	{
		if (this.minOccurs < 0)
		{
			return 0;
		}
		return this.minOccurs;
	}

	public String getXpath()
	{
		return this.xpath;
	}

	public void setConstraint(final FacetBean b)
	{
		this.constraint = b;
	}

	/**
	 * Null or blank input is replaced by the constant lookupStrings[1]; any other text, numeric or
	 * not, is stored as given.
	 */
	public void setMaxOccurs(final String s)
	{
		if (s == null || s.trim().equals(""))
		{
			this.maxOccurs = SelectBean.lookupStrings[1];
		}
		else
		{
			this.maxOccurs = s;
		}
	}

	/**
	 * Negative input first stores 0, and when FacetBean.loopBreakFlag is zero the method returns
	 * there, so for example -3 ends as 0.
	 */
	public void setMinOccurs(final int i)
	{
		if (i < 0)
		{
			this.minOccurs = 0;
			if (FacetBean.loopBreakFlag == 0)
				return;
		}
		this.minOccurs = i;
	}

	public void setXpath(final String s)
	{
		this.xpath = s;
	}

	public String getContainerAdaptation()
	{
		return this.containerAdaptation;
	}

	public void setContainerAdaptation(final String s)
	{
		this.containerAdaptation = s;
	}

	public ValidationMessageBean getMinOccursErrorMessage()
	{
		return this.minOccursErrorMessage;
	}

	public void setMinOccursErrorMessage(
		final ValidationMessageBean b)
	{
		this.minOccursErrorMessage = b;
	}

	public ValidationMessageBean getMaxOccursErrorMessage()
	{
		return this.maxOccursErrorMessage;
	}

	public void setMaxOccursErrorMessage(
		final ValidationMessageBean b)
	{
		this.maxOccursErrorMessage = b;
	}

	/**
	 * func and s are dereferenced without checks and must be non-null; bounds the function does
	 * not ask to validate keep the field defaults (minOccurs 0, maxOccurs lookupStrings[2]).
	 */
	public static SelectBean createFromFunction(
		final SncCfSelectFunction func,
		final DmpModel model,
		final Schema s)
	{
		final SelectBean result = new SelectBean();
		result.setXpath(func.getXpath());

		// Without a container reference containerAdaptation stays null, which makes equalsToSelect
		// skip that comparison.
		if (func.getContainerReference() != null)
		{
			result.setContainerAdaptation(func
				.getContainerReference()
				.getStringName());
		}
			if (func
				.getConstraintPredicateExpression()
				!= null)
				result.extractOsdSelectConstraint(func, model, s);
		
		// The max bound is handled before the min bound.
		if (func.shallValidateMaxOccurs() == true)
		{
			result.extractOsdSelectCardinality(
				func,
				model,
				false,
				s);
		}
		if (func.shallValidateMinOccurs() == true)
		{
			result.extractOsdSelectCardinality(
				func,
				model,
				true,
				s);
		}
		return result;
	}

	private void extractOsdSelectConstraint(
		final SncCfSelectFunction func,
		final DmpModel model,
		final Schema s)
	{
		// The constraint is stored on both paths below, with or without an error message.
		final FacetBean cstr = new FacetBean();

		cstr.setValue(
			func.getConstraintPredicateExpression());

		// errMessage is null here, so the block below always runs and the spec is the only message
		// source.
		UserMessageLocalized errMessage =
			null;
		if (errMessage == null)
		{
			final JavaBeanSpecification jbs =
				func
					.getConstraintPredicateErrorMessage();
			if (jbs != null)
			{
				// The cast requires the spec to build a UserMessageLocalized; any other bean type
				// raises ClassCastException.
				errMessage = (UserMessageLocalized) jbs
					.createBeanAndInitializeIt(
						s.getSchemaCompiler());
			}
			if (errMessage == null)
			{
				this.setConstraint(cstr);
				return;
			}
		}
		final ValidationMessageBean errMessageBean =
			ValidationMessageBean
				.createFromUserMessage(errMessage);
		cstr.setErrorMessage(errMessageBean);
		this.setConstraint(cstr);
	}

	/**
	 * isMinOccurs chooses which bound and which message pair are read and written.
	 */
	private void extractOsdSelectCardinality(
		final SncCfSelectFunction func,
		final DmpModel model,
		final boolean isMinOccurs,
		final Schema s)
	{
		// The flag is read once so both branches below see the same value.
		final int flag = FacetBean.loopBreakFlag;
		UserMessageLocalized errMessage = null;
		JavaBeanSpecification jbs = null;
		if (isMinOccurs == true)
		{
			this.setMinOccurs(func.getMinOccurs());
			// Only a UserMessageLocalized is accepted; a message of another type falls back to the
			// error message spec read below.
			if (func
				.getMinOccursValidationMessage()
				!= null
				&& func
					.getMinOccursValidationMessage()
					instanceof UserMessageLocalized)
			{
				errMessage =
					(UserMessageLocalized) func
						.getMinOccursValidationMessage();
			}
			jbs = func.getMinOccursErrorMessageSpec();

		}
		else
		{
			// A negative maximum stores lookupStrings[0]; when the flag is nonzero that is
			// replaced by the number's text, e.g. -1 becomes "-1".
			if (func.getMaxOccurs() < 0)
			{
				this.setMaxOccurs(SelectBean.lookupStrings[0]);
				if (flag != 0)
					this.setMaxOccurs(
						String.valueOf(func.getMaxOccurs()));
			}
			else
			{
				// A maximum of 5 is stored as the text "5".
				this.setMaxOccurs(
					String.valueOf(func.getMaxOccurs()));
			}
			if (func
				.getMaxOccursValidationMessage()
				!= null
				&& func
					.getMaxOccursValidationMessage()
					instanceof UserMessageLocalized)
			{
				errMessage =
					(UserMessageLocalized) func
						.getMaxOccursValidationMessage();
			}
			jbs = func.getMaxOccursErrorMessageSpec();
		}
		// The function's message object wins over the spec; if neither yields a message the method
		// returns and the error message fields keep their old values.
		if (errMessage == null)
		{
			if (jbs != null)
			{
				errMessage =
					(UserMessageLocalized) jbs
						.createBeanAndInitializeIt(
							s.getSchemaCompiler());
			}
			if (errMessage == null)
			{
				return;
			}
		}
		// createFromUserMessage returns null for a message with no text and error severity, so a
		// null bean can be stored below.
		final ValidationMessageBean errBean =
			ValidationMessageBean.createFromUserMessage(
				errMessage);
		// With the flag zero the min branch returns here and sets only minOccursErrorMessage.
		if (isMinOccurs == true)
		{
			this.setMinOccursErrorMessage(errBean);
			if (flag == 0)
				return;
		}
		this.setMaxOccursErrorMessage(errBean);
	}

	/**
	 * The check is one-sided: each nullable field of this that is null is skipped, so e.g. a null
	 * constraint here matches any constraint in sb. xpath on this must be non-null, and minOccurs
	 * must match exactly.
	 */
	public boolean equalsToSelect(final SelectBean sb)
	{
		if (sb == null)
		{
			return false;
		}
		if (this.xpath.equals(sb.getXpath()) == false)
		{
			return false;
		}
		if (this.containerAdaptation != null
			&& this
				.containerAdaptation
				.equals(sb.containerAdaptation)
				== false)
		{
			return false;
		}
		if (this.constraint == null)
		{
		}
		else
		{
			if (this.constraint.equalsToProperty(sb.constraint)
				== false)
			{
				return false;
			}
		}
		if (this.maxOccurs == null)
		{
		}
		else
		{
			if (this.maxOccurs.equals(sb.maxOccurs)
				== false)
			{
				return false;
			}
		}
		if (this.maxOccursErrorMessage == null)
		{
		}
		else
		{
			if (this.maxOccursErrorMessage.equalsToMessage(sb.maxOccursErrorMessage)
				== false)
			{
				return false;
			}
		}
		if (this.minOccurs != sb.minOccurs)
		{
			return false;
		}
		if (this.minOccursErrorMessage == null)
		{
		}
		else
		{
			if (
				this.minOccursErrorMessage.equalsToMessage(sb.minOccursErrorMessage)
					== false)
			{
				return false;
			}
		}
		return true;
	}
	private FacetBean constraint;
	private String containerAdaptation;
	private int minOccurs = 0;
	/**
	 * Default for a bean whose max bound was never set or validated.
	 */
	private String maxOccurs =
		SelectBean.lookupStrings[2];

	private String xpath;
	private ValidationMessageBean minOccursErrorMessage;
	private ValidationMessageBean maxOccursErrorMessage;

	/**
	 * Built at class load by passing each entry through toScrambledChars and unscrambleToString;
	 * entry 0 serves negative maxima, entry 1 blank setter input and entry 2 the field default.
	 */
	private static final String[] lookupStrings =
		{
			unscrambleToString(toScrambledChars("")),
			unscrambleToString(toScrambledChars("")),
			unscrambleToString(toScrambledChars(""))
		};

	private static char[] toScrambledChars(final String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 'L';
		}
		return chars;
	}

	/**
	 * Decodes an encoded string constant with a
	 * repeating five-character XOR key.
	 */
	private static String unscrambleToString(
		final char[] chars)
	{
		int counter = 0;
		int charLength = chars.length;
		while (counter < charLength)
		{
			// The key character depends on the position mod 5; position 4 falls to default and
			// keeps the initial 'L', e.g. index 7 gives 2 and uses ';'.
			final int keyResult = counter % 5;
			int keyDigit = 'L';
			switch (keyResult)
			{
				case 0 :
				{
					keyDigit = 'm';
					break;
				}
				case 1 :
				{
					keyDigit = '0';
					break;
				}
				case 2 :
				{
					keyDigit = ';';
					break;
				}
				case 3 :
				{
					keyDigit = 0x12;
					break;
				}
				default :
				{
					break;
				}
			}
			chars[counter] ^= keyDigit;
			++counter;
		}
		// Interning returns the canonical instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
}
