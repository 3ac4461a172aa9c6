/*
 * Maps java.util.Locale values to and from the single text value of a persistence reader or
 * writer. create parses the reader's text into a locale with LocaleUtils. store writes the
 * object's string form, and load does nothing because the whole value lives in that text.
 * getVersion returns a fixed class-level string.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.text.LocaleConversionException;

/**
 * Java {@link java.util.Locale Locale} class mapper.
 */
public class Mapper_Locale extends AbstractJavaClassMapper
{
  public Object create( Class classObject, Object loaderParam, PersistenceReader input)
    throws LoadingException
  {
    try
    {
      return LocaleUtils.parseLocaleFromJava( input.getText());
    }
    catch( LocaleConversionException e)
    {
      // The unparsed text and the conversion cause are both passed on, so the loading error can
      // report which value failed.
      throw LoadingException.formatError( input.getText(), input, this, e);
    }
  }

  /**
   * Provide the known version of this mapper.
   */
  public String getVersion()
  {
    return Mapper_Locale.version;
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
    // String concatenation writes "null" for a null object instead of throwing.
    output.setText( jo + "");
  }

  

  /**
   * Known version for this mapper.
   */
  private final static String version = decodeString(
		  encodeChars(""));
  
  private static String decodeString( char[] a)
  {
	  for( int i=0,n=a.length;i<n;i++) {
			int key1;
			switch( i%5) {
			case 0: key1=9; break;
			case 1: key1=98; break;
			case 2: key1=95; break;
			case 3: key1=33; break;
			default: key1=19; break;
			}
			a[i]=(char)(a[i]^key1);
		}
	return new String(a).intern();
  }

  private static char[] encodeChars(String a) {
    	char[] b=a.toCharArray();
    	if(b.length<2) {
    		b[0]=(char)(b[0]^19);
    	}
    	return b;
    }
}
