/*
 * Declares the replica-refresh service as one shared instance whose name comes from a small string
 * table built when the class loads. The permission rule hides the action outside values datasets
 * or when the given node is hidden, and enables it otherwise. Unlike the table services, it checks
 * access on the node it receives directly rather than on a table node.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AbstractTBuiltInServiceSpecification;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class TServiceSpec_Replication extends AbstractTBuiltInServiceSpecification{

  public static final TServiceSpec_Replication SINGLETON;

  
	/**
	 * Holds the first entry of the string table, while getName returns the second.
	 */
	private final String key = encodedStrings[0];

  private TServiceSpec_Replication(){}

	@Override
	public UserMessage getDescription(){
		// The description is built with the label of the on-demand refresh policy filled in.
		return CompilationMessages.get_Service_RefreshReplicas_Description(Severity.INFO,RefreshPolicy.ON_DEMAND.getLabel());
	}

	@Override
	public UserMessage getLabel(){
		return CompilationMessages.get_Service_RefreshReplicas_Label(Severity.INFO);
	}

	@Override
	public String getName(){
  	return this.encodedStrings[1];
  }

	@Override
	public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
        final CfContent df=AdaptationBridge.toCfContent(home);
        final CfContentType dt=df.getContentType();
        if(!dt.isValues())
          return ActionPermission.getHidden();
        
        final AccessPermission perm=session.getPermissions().getNodeAccessPermission(where,home);
        if(perm.isHidden())
          return ActionPermission.getHidden();

      	return ActionPermission.getEnabled();
      }
  	};
  }
	/**
	 * Returns the characters of s, XORing the first one with a fixed character only when s has
	 * fewer than two characters.
	 */
	private static char[] decodeChars(final String s) {
		final char chars[]=s.toCharArray();
		if( chars.length < 2) {
			chars[0]^='V';
		}
		return chars;
	}
	/**
	 * Rewrites the array in place, XORing each character with one of five fixed characters chosen
	 * by its index modulo five. For example, index 7 gives 7 % 5 = 2, so the third of the five is
	 * used. The result is interned, so equal results share one String instance.
	 */
	private static String decodeString(final char chars[]) {
		for(int i=0,l=chars.length;i<l;i++) {
			final char c=chars[i];
			chars[i] = (char)(c^(i%5==0?'l':i%5==1?'C':i%5==2?'0':i%5==3?'+':'V'));
		}
		return new String(chars).intern();
	}
	/**
	 * Strings hiding
	 */
	private static final String[] encodedStrings = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
	};

	// created after encodedStrings, which the instance initializer reads
	static {
		SINGLETON = new TServiceSpec_Replication();
	}
}
