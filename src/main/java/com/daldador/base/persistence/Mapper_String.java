package com.daldador.base.persistence;

/**
 * Java {@link java.lang.String String} class mapper.
 */
public class Mapper_String extends AbstractJavaClassMapper
{
  public Object create( Class classObject, Object loaderParam, PersistenceReader input)
  {
    return new String( input.getText());

  }

  /**
   * Provide the known version of this mapper.
   */
  public String getVersion()
  {
    return Mapper_String.version;
  }


  /**
   * Nothing to do.
   */
  public void load( Object jo, PersistenceReader output)
  {

  }

  /**
   *
   * Write the atomic result to the stream.
   */
  public void store( Object jo, PersistenceWriter output)
  {
    output.setText( (String) jo);
  }

  private static String decodeString( char[] a)
  {
	  for( int i=0,n=a.length;i<n;i++) {
			int key1;
			switch( i%5) {
			case 0: key1=119; break;
			case 1: key1=12; break;
			case 2: key1=64; break;
			case 3: key1=39; break;
			default: key1=75; break;
			}
			a[i]=(char)(a[i]^key1);
		}
	return new String(a).intern();
  }

  private static char[] encodeChars(String a) {
    	char[] b=a.toCharArray();
    	if(b.length<2) {
    		b[0]=(char)(b[0]^75);
    	}
    	return b;
    }
  
  /**
   * Known version for this class mapper.
   */
  private final static String version =decodeString(
		  encodeChars(""));
}
