/*
 * Lets formula XPath expressions be walked and checked over a schema's TNode tree when no instance
 * data exists. Element string values are invented from each node's type by
 * generateSampleValueForSimpleType and formatted through XsFormats, so type-dependent formulas
 * still see well-formed text. checkPath resolves a formula's location path to a node and rejects
 * paths that resolve to nothing, or to list or under-list nodes, unless the node is a table node.
 * Child traversal shares two static fields with the rest of the package:
 * XPathNavigatorForFormula.flowState limits how many children or characters are produced, and
 * MdpEntityOnOccurrence.flowSwitch decides whether a traversal bumps flowState.
 */
package com.daldador.adaptation.xpath.jaxen.navigators;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.jaxen.exceptions.XPathAccessException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.definition.TypeBigDecimal;
import com.daldador.base.schema.definition.TypeEmail;
import com.daldador.base.schema.definition.TypeGenericDate;
import com.daldador.base.schema.definition.TypeInteger;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypeOResource;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jaxen.UnsupportedAxisException;
import com.daldador.org.jaxen.expr.LocationPath;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.daldador.org.jaxen.util.SingleObjectIterator;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class XPathNavigatorForFormulaCheckAtSchemaCompilation extends XPathNavigatorForFormula
{

    public XPathNavigatorForFormulaCheckAtSchemaCompilation()
    {
    }

    @Override
    public Iterator getChildAxisIterator(Object obj)
        throws UnsupportedAxisException
    {
        // flowState is read once into a local, so a change made later in this call does not affect
        // this call's loop.
        int flowState = XPathNavigatorForFormula.flowState;
        TNode tNode = (TNode)obj;
        // A table node is replaced by its occurrence root node, so the child axis lists the fields
        // of one occurrence rather than the table's own children.
        if(tNode.isTableNode())
            tNode = (TNode)tNode.getTableOccurrenceRootNode();
        List list = new ArrayList();
        TNodeChild children[] = tNode.getChildren();
        for(int i = 0; i < children.length; i++)
        {
            list.add(children[i]);
            // While the shared flowState is nonzero the list holds at most the first child.
            if(flowState != 0)
                break;
        }

        Iterator iterator = list.iterator();
        // The incremented count is written back to the shared static field, so from then on every
        // reader of flowState, in any navigator, sees a nonzero value.
        if(MdpEntityOnOccurrence.flowSwitch)
        {
            flowState++;
            XPathNavigatorForFormula.flowState = flowState;
        }
        return iterator;
    }

    @Override
    public String getElementName(Object obj)
    {
        TNode tNode = (TNode)obj;
        // The element name is the formatted last step of the node's adaptation path, not a full
        // path.
        String s = tNode.getPathInAdaptation().getLastStep().format();
        return s;
    }

    @Override
    public String getElementStringValue(Object obj)
    {
        TNode tnode=(TNode)obj;
        Type type=tnode.getType();
        // Strings are 50 characters long, and email samples are two such strings plus a suffix, so
        // at least 100 characters while flowState is zero.
        Object o=generateSampleValueForSimpleType(type,50);
        String s;
        try
        {
            s= XsFormats.SINGLETON.formatOccurrenceToValidXMLString(o,tnode);
        }
        catch(Exception e)
        {
            // A sample the formatter rejects yields a null string value instead of an exception
            // during the check.
            s=null;
        }
        return s;
    }

    @Override
    public boolean isElement(Object obj)
    {
        return obj instanceof TNode;
    }

    @Override
    public Iterator getParentAxisIterator(Object obj)
        throws UnsupportedAxisException
    {
        TNode tNode = (TNode)obj;
        // The parent axis always holds exactly one entry, which is whatever getParent returns,
        // null included.
        Iterator iterator = new SingleObjectIterator(tNode.getParent());
        return iterator;
    }

    @Override
    public Object getDocumentNode(Object obj)
    {
        TNode tNode = (TNode)obj;
        TNode root = tNode.getTNodeRootForInstance();
        return root;
    }

    @Override
    public Object getParentNode(Object obj)
        throws UnsupportedAxisException
    {
        Object parent;
        // Takes the single element of the parent axis, or null when the iterator is missing or
        // empty.
        Iterator iterator = getParentAxisIterator(obj);
        if(iterator != null && iterator.hasNext())
            parent = iterator.next();
        else
            parent = null;
        return parent;
    }

    @Override
    public void checkPath(Object obj,LocationPath path) throws SAXPathException
    {
        TNode tNode=(TNode)obj;
        // The raw location path is turned into a table path before resolution.
        Path path2 = XPathUtils.getTablePath(path.getRawPath());
        TNode tnode;
        if(path2.isRelative())
        {
            tnode= (TNode)tNode.getNode(path2);
            // While flowState is nonzero, a relative path is resolved again from the instance
            // root, replacing the node-relative result.
            if(XPathNavigatorForFormula.flowState != 0)tnode=tNode.getTNodeRootForInstance().getTNode(path2);
        }else
        {
            tnode=tNode.getTNodeRootForInstance().getTNode(path2);
        }
        // An unresolved path fails the check, and the formatted path is passed as the exception's
        // second argument.
        if(tnode==null) throw new XPathAccessException(messages[4]+path2.format()+messages[2],path2.format());
        // A table node is accepted before the list test, so it passes even if it is also a list or
        // lies under one.
        if(tnode.isTableNode()) return;
        if(tnode.isList() || tnode.isUnderListInAdaptation())
        {
            throw new XPathAccessException(messages[4]+path2.format()+messages[3],path2.format());
        }
    }
    public Object generateSampleValueForSimpleType(Type type, int i)
    {
       // Types are tested in this order and the first match wins; TypeOResource and any unmatched
       // type give null. Examples: Type_int gives 1, TypeInteger gives 2, Type_boolean gives true.
       if(type instanceof TypeEmail)
       {
           String s=generateRandomString(i);
           String s1=generateRandomString(i);
           String s2=s+""+s1+messages[0];
           return s2;
       }
       if(type instanceof Type_boolean)
           return true;
       if(type instanceof Type_int)
           return new Integer(1);
       if(type instanceof TypeInteger)
           return new Integer(2);
       if(type instanceof TypeAnyURI)
       {
            URI uri=null;
            try
            {
                // If messages[1] is not a valid URI the sample is null instead of an exception.
                uri=new URI(messages[1]);
            }
            catch(URISyntaxException e)
            {
                uri=null;
            }
            return uri;

       }
       if(type instanceof TypeString)
       {
           return generateRandomString(i);
       }
       if(type instanceof TypeBigDecimal)
       {
           // new BigDecimal(double) keeps the double's exact binary value, so the sample is close
           // to 1234.5678 but not equal to it.
           return new BigDecimal(1234.5678);
       }
       if(type instanceof TypeGenericDate)
       {
           return randomDate();
       }
        if(type instanceof TypeLocale)
            return Locale.FRANCE;
        if(type instanceof TypeOResource)
        {
        	// Returns null just as an unmatched type does.
        	return null; 
        }
            
        return null;
      }
    
    private String generateRandomString(int i)
    {
        char chars[]=new char[i];
         for(int j=0;j<chars.length;j++)
         {
            chars[j]=randomChar();
            if(XPathNavigatorForFormula.flowState != 0)
                break;
         }
        String s=String.valueOf(chars);
        return s;
    }
    
  private char randomChar()
  {
      // Each call copies the alphabet to an array and picks one index uniformly with the shared
      // generator.
      return alphabet.toCharArray()[generator.nextInt(alphabet.length())];
  }
  
  private static java.util.Date randomDate()
  {
        Date value = new Date();
        // Date's deprecated setters are lenient, so a day past the end of the current month rolls
        // into the next month before the month is overwritten.
        value.setDate(generator.nextInt(31)+1);
        value.setHours(generator.nextInt(24));
        value.setMinutes(generator.nextInt(60));
        value.setMonth(generator.nextInt(12));
        value.setSeconds(generator.nextInt(60));
        // setYear counts from 1900, so nextInt(108) gives year offsets 0 to 107.
        value.setYear(generator.nextInt(108));
        return value;
  }
  
  private static final String alphabet=decodeString(decodeToChars(""));
  
  private static String[] messages=new String[]{decodeString(decodeToChars("")),decodeString(decodeToChars("")),decodeString(decodeToChars("")),decodeString(decodeToChars("")),decodeString(decodeToChars(""))};
  /**
   * Public, static and unseeded, so samples differ between runs and any class can draw from or
   * replace it.
   */
  public static Random generator=new Random();
  
    private static final char[] decodeToChars(String s)
    {
        char chars[] = s.toCharArray();
        // An array shorter than two chars has its first char XORed with 0x75; longer arrays come
        // back unchanged.
        if(chars.length < 2)
            chars[0] ^= 0x75;
        return chars;
    }

    // XOR-decodes an encoded string literal with a repeating five-value key
    private static final String decodeString(char chars[])
    {
        char result[] = chars;
        int i = result.length;
        for(int j = 0; j < i; j++)
        {
            int key;
            // The key cycles by index: positions 0 and 5 use 2, position 3 uses 76, and position 7
            // uses 83.
            switch(j % 5)
            {
            case 0:
                key = 2;
                break;
            case 1:
                key = 44;
                break;
            case 2:
                key = 83;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 117;
                break;
            }
            result[j] ^= key;
        }

        // The chars are changed in place in the caller's array, and the string is interned.
        return (new String(result)).intern();
    }
}
