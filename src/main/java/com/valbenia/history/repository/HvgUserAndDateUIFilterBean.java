/*
 * Supports the "User and Date" history filter form through a typed object. buildDataModel declares
 * two date elements and a repeatable user element. The allowed values of the user element are the
 * users HistoryTables reads for the session's repository, each labelled with its directory display
 * name in the session locale. The entered values live in dateFrom, dateTo and users; reset clears
 * them, and getParameterName builds parameter names prefixed with the class's short name.
 */
package com.valbenia.history.repository;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.ClassUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.ui.UITableFilterContext;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedObject;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Manage the filter for the View History "User and Date" filter.
 *
 */
public final class HvgUserAndDateUIFilterBean implements TypedObject
{
    /**
     * Steps are parsed once at class load from literals passed through the private helpers below.
     */
    protected static final Step dateFromStep = Step.parse(decodeString(toXoredChars("")));
    protected static final Step dateToStep = Step.parse(decodeString(toXoredChars("")));
    protected static final String beanKey = ClassUtils.getShortName(HvgUserAndDateUIFilterBean.class);
    protected static final Step usersStep = Step.parse(decodeString(toXoredChars("")));

    /**
     * Captured at construction and used whenever the data model is built, for the repository, the
     * directory and the locale.
     */
    private final Session session;

    private Date dateFrom;
    private Date dateTo;
    /**
     * Raw list of the selected user ids; null until it is set or after reset.
     */
    private List users;

    protected HvgUserAndDateUIFilterBean(UITableFilterContext uiTableFilterContext)
    {
        this.session = uiTableFilterContext.getSession();
    }

    @Override
    public void buildDataModel(DataModelBuilder aBuilder)
    {
        int controlFlag = HvmHomeSpec.controlFlag;
        aBuilder.createElement(dateFromStep, SchemaTypeName.XS_DATE);

        aBuilder.createElement(dateToStep, SchemaTypeName.XS_DATE);

        // Any failure while reading users is rethrown unchecked with the original as its cause, so
        // building the model fails rather than offering an empty user list.
        List repositoryUsers = null;
        try
        {
            repositoryUsers = HistoryTables.readDefinedUsers(((SessionImpl) session).getRepository());
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }

        int idx = 0;
        // Values and labels share the index idx, so enumeration value i is shown with label i;
        // each element is cast to String, so the list must hold user ids.
        String[] activeUsersValues = new String[repositoryUsers.size()];
        UserMessage[] activeUsersLabels = new UserMessage[repositoryUsers.size()];
        for (Iterator iter = repositoryUsers.iterator(); iter.hasNext();)
        {
            String userId = (String) iter.next();
            activeUsersValues[idx] = userId;
            activeUsersLabels[idx] = UserMessage.createInfo(session.getDirectory().displayUser(UserReference.forUser(userId), session.getLocale()));
            ++idx;
            if (controlFlag != 0)
            {
                break;
            }
        }

        aBuilder.createElement(usersStep, SchemaTypeName.XS_STRING);
        // Minimum 0 and maximum Integer.MAX_VALUE make the user criterion optional and allow any
        // number of selections.
        aBuilder.setMinOccurs(0);
        aBuilder.setMaxOccurs(Integer.MAX_VALUE);
        aBuilder.addFacetEnumerationWithLabels(activeUsersValues, activeUsersLabels);
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(Date dateTo)
    {
        this.dateTo = dateTo;
    }

    public List getUsers()
    {
        return users;
    }

    public void setUsers(List users)
    {
        this.users = users;
    }

    /**
     * The name is beanKey, then a literal separator, then the step's formatted form, so each
     * parameter is prefixed with this bean's key.
     */
    public ParameterName getParameterName(Step step)
    {
        return ParameterName.forName(beanKey + "" + step.format());
    }

    /**
     * Clears all three criteria back to null.
     */
    protected void reset()
    {
        this.dateFrom = null;
        this.dateTo = null;
        this.users = null;
    }

    @Override
    public ModuleName getModuleName()
    {
        return VM.moduleHome.getModuleRootName();
    }

    @Override
    public String getTypedObjectBeanKey()
    {
        return beanKey;
    }

    /**
     * Copies the literal into a new char array; for a one-character string, that character is
     * first XORed with 64.
     */
    private static char[] toXoredChars(String s1)
	{
	  char[] result = s1.toCharArray();
	  if (result.length < 2)
	  result[0] = (char) (result[0] ^ 64);
	  return result;
	}

	/**
	 * XORs each char in place with a key chosen by its position modulo 5 and returns the interned
	 * string; for example, index 1 uses key 127.
	 */
	private static String decodeString(char[] value)
	{
	  for (int k = 0; k < value.length; k++)
	  {
	    int xor;
	    switch (k % 5)
	    {
	      case 0: xor = 126;
	        break;
	      case 1: xor = 127;
	        break;
	      case 2: xor = 57;
	        break;
	      case 3: xor = 25;
	        break;
	      default: xor = 64; break;
	    }
	    value[k] = (char) (value[k] ^ xor);
	  }
	  return new String(value).intern();
	}
}
