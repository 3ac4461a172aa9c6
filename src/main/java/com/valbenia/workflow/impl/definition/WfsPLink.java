package com.valbenia.workflow.impl.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

public final class WfsPLink extends MdpEntityOnOccurrence
{
	protected WfsPLink()
	{
		super(WfsPaths._Plink.getPathInSchema());
	}

	/**
	 * @param node
	 *            Update 'fromNode' field of the current record.
	 */
	public void setFromNode(WfsPNode node)
	{
		this.setFromNodeString(node.mdpAdapter().getPrimaryKey().format());
	}

	public String getFromNodeString()
	{
		return this.mdpAdapter().getString(WfsPaths._Plink._FromNode);
	}

	/**
	 * @param primary_key_string
	 *            Update 'fromNode' field of the current record.
	 */
	public void setFromNodeString(String primary_key_string)
	{
		this.mdpAdapter().setValue(primary_key_string, WfsPaths._Plink._FromNode);
	}

	/**
	 * @param node
	 *            Update 'toNode' field of the current record.
	 */
	public void setToNode(WfsPNode node)
	{
		this.setToNodeString(node.mdpAdapter().getPrimaryKey().format());
	}

	public String getToNodeString()
	{
		return this.mdpAdapter().getString(WfsPaths._Plink._ToNode);
	}

	/**
	 * @param primary_key_string
	 *            Update 'toNode' field of the current record.
	 */
	public void setToNodeString(String primary_key_string)
	{
		this.mdpAdapter().setValue(primary_key_string, WfsPaths._Plink._ToNode);
	}

	/**
	 * @return Returns the field 'role' of this record.
	 */
	public Role getRole()
	{
		return Role.parse(this.getRoleString());
	}

	/**
	 * @param role
	 *            Update 'role' field of the current record.
	 */
	public void setRole(Role role)
	{
		this.setRoleString(role.format());
	}

	public String getRoleString()
	{
		return this.mdpAdapter().getString(WfsPaths._Plink._Role);
	}

	/**
	 * @param s
	 *            Update 'role' field of the current record.
	 */
	public void setRoleString(String s)
	{
		this.mdpAdapter().setValue(s, WfsPaths._Plink._Role);
	}

	public static final class Role
	{
		public static final Role OTHER = new Role(fromXorChars(toXorChars("")));

		public static final Role IF_TRUE = new Role(fromXorChars(toXorChars("")));

		public static final Role IF_FALSE = new Role(fromXorChars(toXorChars("")));

		private final String code;

		private Role(String code)
		{
			this.code = code;
		}

		public boolean isOther()
		{
			return this == OTHER;
		}

		public boolean isIfTrue()
		{
			return this == IF_TRUE;
		}

		public boolean isIfFalse()
		{
			return this == IF_FALSE;
		}

		public final String format()
		{
			return this.code;
		}

		public static Role parse(String s)
		{
			if (OTHER.format().equals(s))
			{
				return OTHER;
			}
			if (IF_TRUE.format().equals(s))
			{
				return IF_TRUE;
			}
			if (IF_FALSE.format().equals(s))
			{
				return IF_FALSE;
			}
			throw new IllegalArgumentException(encodedStrings[2] + s + encodedStrings[3]);
		}

		@Override
		public String toString()
		{
			return new OToString(this).appendBasic(this.code).finish();
		}

		public String getLocalizedLabel(Locale locale)
		{
			if (this.isIfTrue())
			{
				return DisplayPolicyFactory.getPolicyForLocale(locale)
						.formatUserMessage(WorkflowMessages.get_Workflow_Role_IfTrue());
			}
			if (this.isIfFalse())
			{
				return DisplayPolicyFactory.getPolicyForLocale(locale)
						.formatUserMessage(WorkflowMessages.get_Workflow_Role_IfFalse());
			}
			if (this.isOther())
			{
				return DisplayPolicyFactory.getPolicyForLocale(locale)
						.formatUserMessage(WorkflowMessages.get_Workflow_Role_Other());
			}
			throw new IllegalArgumentException(encodedStrings[1] + this.code + encodedStrings[0]);
		}

		private static char[] toXorChars(String s)
		{
			char[] cArray = s.toCharArray();
			if (cArray.length < 2)
			{
				cArray[0] ^= 6;
			}
			return cArray;
		}

		private static String fromXorChars(char[] cArray)
		{
			int cArrayLen;
			for (int i = 0; i < (cArrayLen = cArray.length); ++i)
			{
				cArray[i] ^= ")\u0018'q\u0006".charAt(i % 5);
			}
			return new String(cArray).intern();
		}

		private static final String encodedStrings[] =
		{
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars(""))
		};
	}
}
