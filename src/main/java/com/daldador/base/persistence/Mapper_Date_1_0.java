package com.daldador.base.persistence;

import java.text.ParseException;
import java.util.Date;

/**
 * Java {@link java.util.Date Date} class mapper.
 */
public class Mapper_Date_1_0 extends AbstractJavaClassMapper
{
  public Object create( Class classObject, Object loaderParam, PersistenceReader input)
    throws LoadingException
  {
    try
    {
      return DefaultDateFormat.parse( input.getText());
    }
    catch( ParseException e)
    {
      throw new LoadingException( Mapper_Date_1_0.strings[ 0] + input.getText());
    }
  }

  /**
   * Provide the known version string of this mapper.
   */
  public String getVersion()
  {
    return Mapper_Date_1_0.strings[ 1];
  }


  /**
   * Nothing to do.
   */
  public void load( Object jo, PersistenceReader output)
  {

  }

  /**
   *
   * Write the atomic result with the default date format.
   */
  public void store( Object jo, PersistenceWriter output)
  {
    output.setText( DefaultDateFormat.format( (Date) jo));
  }

  
  private static String decodeString( char[] a)
  {
	  for( int i=0,n=a.length;i<n;i++) {
			int key1;
			switch( i%5) {
			case 0: key1=19; break;
			case 1: key1=5; break;
			case 2: key1=109; break;
			case 3: key1=17; break;
			default: key1=101; break;
			}
			a[i]=(char)(a[i]^key1);
		}
	return new String(a).intern();
  }

  private static char[] encodeChars(String a) {
    	char[] b=a.toCharArray();
    	if(b.length<2) {
    		b[0]=(char)(b[0]^101);
    	}
    	return b;
    }
  
  /**
   * Known strings for this class of mapper.
   */
  private final static String strings[] = { 
		  decodeString(encodeChars("")),
		  decodeString(encodeChars(""))
		  };
}
