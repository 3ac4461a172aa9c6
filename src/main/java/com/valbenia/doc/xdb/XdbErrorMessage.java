package com.valbenia.doc.xdb;

public class XdbErrorMessage 
{
	
	private final String message;
	private final int line;
	private final String filename;
	
	
	private static final String[] strings =
	{
			decode(prepareChars("")), //0
			decode(prepareChars("")) //1
	};
	
	public XdbErrorMessage(String message,int line,String fileName)
	{
		this.message=message;
		this.line=line;
		this.filename=fileName;
	}
	
	public String getMessage()
	{
		//We return the error message as it should be displayed.
		StringBuilder sb=new StringBuilder(100);
		
		//We try to display file.
		
		sb.append(filename);
		
		//We try to display line.

		if (line!=0)
		{
			sb.append(strings[1]+line);
		}
		
		//We try to display message.
		
		if (message!=null)
		{

			sb.append(strings[0]);
			sb.append(message);

		}
		
		return sb.toString();
	}
	
private static char[] prepareChars(String str)
{
	
	char[] c=str.toCharArray();
	
	if (c.length<2) {
	c[0]^=0x60;
	}
	
	return c;
	
}


private static String decode(char[] c)
{
	
	int i;
	
	for(i=0;i<c.length;i++)
	{
		
		int k;
		
		switch (i%5)
		{
		
		case 0 : {k=0x4B;break;}

		case 1 : {k=0x06;break;}

		case 2 : {k=0x73;break;}

		case 3 : {k=0x45;break;}

		default: {k=0x60;break;}
		
		}
		
	c[i]^=k;
	}
	
	return new String(c).intern();
	
}
	
}
