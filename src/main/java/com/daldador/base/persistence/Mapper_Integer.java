package com.daldador.base.persistence;

/**
 * Java {@link java.lang.Integer Integer} class mapper.
 */
public class Mapper_Integer extends AbstractJavaClassMapper
{
  public Object create( Class classObject, Object loaderParam, PersistenceReader input)
    throws LoadingException
  {
    try
    {
      return new Integer( input.getText());
    }
    catch( NumberFormatException e)
    {
      throw LoadingException.formatError( input.getText(), input, this, e);
    }
  }

  /**
   * Provide the known version of this mapper.
   */
  public String getVersion()
  {
    return Mapper_Integer.version;
  }


  /**
   * Nothing to do.
   */
  public void load( Object jo, PersistenceReader output)
  {

  }

  /**
   *
   * Write the atomic result as its string form.
   */
  public void store( Object jo, PersistenceWriter output)
  {
    output.setText( jo + "");
  }


private static String decodeString( char[] a)
  {
	  for( int i=0,n=a.length;i<n;i++) {
			int key1;
			switch( i%5) {
			case 0: key1=24; break;
			case 1: key1=123; break;
			case 2: key1=66; break;
			case 3: key1=20; break;
			default: key1=95; break;
			}
			a[i]=(char)(a[i]^key1);
		}
	return new String(a).intern();
  }

  private static char[] encodeChars(String a) {
    	char[] b=a.toCharArray();
    	if(b.length<2) {
    		b[0]=(char)(b[0]^95);
    	}
    	return b;
    }
  
  /**
   * Know version for this class mapper.
   */
  private final static String version = decodeString(
		  encodeChars(""));
}
