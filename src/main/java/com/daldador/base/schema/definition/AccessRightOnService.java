/*
 * Pairs one service's ServiceKey with an ActionPermission that starts enabled. osdDefineType is
 * called from AccessRightOnAllServices for each list entry. It declares a name child and a
 * permission child, adding a facet on the given service enumeration and a facet on
 * ActionRightConstraintEnumeration. The schema side works with strings: getServiceName and
 * setServiceName convert through ServiceKey format and parse, and getServicePermission and
 * setServicePermission go through the permission flag. Both aspect keys are built at class load by
 * an XOR helper that works like the one in AccessRightOnAllServices but with its own key values.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.Path;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;

import java.util.Locale;

public final class AccessRightOnService implements Cloneable {

	public static final AspectKey _nameKey = AspectKey
			.forName(decodeXorString(toXorChars("")));
	public static final AspectKey _permissionKey = AspectKey
			.forName(decodeXorString(toXorChars("")));

	public static final Path _namePath = _nameKey.toSelfPath();

	/**
	 * Starts null; it is only filled by setServiceKey or setServiceName.
	 */
	private ServiceKey serviceKey;
	private ActionPermission permission = ActionPermission.getEnabled();

	public static void osdDefineType(TypeFacade serviceType,
			ConstraintEnumeration listEnum) {

		serviceType.setClassToInstantiate(AccessRightOnService.class);
		serviceType
				.setLabel(CoreSchemasMessages
						.get_AccessRightOnService_ServicesAccess_Rights_On_Services_Label());

		// The name child is declared first, then the service label and the facet on listEnum are
		// set before the permission child is declared.
		serviceType.createSubType(_nameKey, new TypeString());
		serviceType.setMinOccurs(1);
		serviceType.setMaxOccurs(1);
		serviceType
				.setLabel(CoreSchemasMessages
						.get_AccessRightOnService_ServicesAccess_Service_Label());

		serviceType.addFacet(new FacetGenericOnEnumeration(listEnum));

		serviceType.createSubType(_permissionKey, new TypeString());
		// A new constraint enumeration is built on each call, so each defined type gets its own
		// instance.
		ActionRightConstraintEnumeration actionRightConstraintEnumeration = new ActionRightConstraintEnumeration();

		serviceType
				.addFacet(new FacetGenericOnEnumeration(
						actionRightConstraintEnumeration));

		// Default is an empty string rather than null.
		serviceType.setDefaultValue(new String(""));
		serviceType.setMinOccurs(1);
		serviceType.setMaxOccurs(1);
		serviceType
				.setLabel(CoreSchemasMessages
						.get_AccessRightOnService_ServicesAccess_Access_Label());

	}

	public String getServiceName() {
		// Precondition: a key or name must have been set first, because serviceKey has no initial
		// value and is dereferenced directly.
		return this.serviceKey.format();
	}

	public void setServiceName(String name) {
		// The string is parsed into a ServiceKey, so a name read back through getServiceName is
		// ServiceKey's formatted form, not necessarily the exact text passed in.
		serviceKey = ServiceKey.parse(name);
	}

	public String getServicePermission() {
		// Exposes the permission as the text of its flag; setServicePermission turns that text
		// back into an ActionPermission with parseFlag.
		return String.valueOf(this.permission.getFlag());
	}

	public void setServicePermission(String servicePermission) {
		this.permission = ActionPermission.parseFlag(servicePermission);
	}

	/**
	 * @return the permission
	 */
	public ActionPermission getPermission() {
		return permission;
	}

	/**
	 * @param serviceKey
	 *            the serviceKey to set
	 */
	public void setServiceKey(ServiceKey serviceKey) {
		this.serviceKey = serviceKey;
	}

	/**
	 * @return the serviceKey
	 */
	public ServiceKey getServiceKey() {
		return serviceKey;
	}

	@Override
	public String toString() {
		// The log locale sets the language of the permission's display text; since getServiceName
		// is called too, toString also needs a key to be set.
		Locale localeForLog = VM.getLocalization().getLocaleForLog();
		return new OToString(this).appendBasic(getServiceName())
				.appendBasic(permission.toDisplayString(localeForLog))
				.finishWithHashCode();
	}

	public AccessRightOnService cloneAccessRightOnService() {
		try {
			// Shallow copy: the clone shares the same serviceKey and permission objects with the
			// original.
			return (AccessRightOnService) clone();
		} catch (CloneNotSupportedException e) {
			throw new ShouldNotBeThrownException(e);
		}
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x43;
		}

		return chars;
	}

	private static String decodeXorString(char[] chars) {

		for (int i = 0, j = chars.length; i < j; i++) {

			chars[i] ^= decodeXorChars(i);
		}

		return new String(chars).intern();
	}

	private static int decodeXorChars(int i) {

		// Same cycling scheme with different keys: index 6 gives 6 % 5 = 1 and key 0x2a.
		switch (i % 5) {

		case 0:
			return 0x47;
		case 1:
			return 0x2a;
		case 2:
			return 0xe;
		case 3:
			return 0x3f;

		default:
			return 0x43;
		}
	}

}
