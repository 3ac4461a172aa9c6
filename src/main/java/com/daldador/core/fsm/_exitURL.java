/*
 * State action that ends a flow by sending the user to a URL. In a manager context, execute first
 * uses a non-empty redirection URI from the initial request. Otherwise it reads the URL from path
 * and a behaviour value from fallbackPath; it redirects when that value matches one fixed string
 * and writes a message page otherwise. In end-user debug mode a redirect is replaced by a page
 * that shows the target URL, and the message page also gets the values of both paths.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.SessionContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The Class ExitURL.
 */
public abstract class _exitURL extends StateAction
{
  
/**
 * Instantiates a new exit url.
 *
 * @param urlPath the URL path
 */
  public _exitURL(Path urlPath)
  {
    // fallbackPath stays null here, so execute uses the default behaviour.
    path=urlPath;
  }

  /**
   * Instantiates a new exit url.
   *
   * @param urlPath the URL path
   * @param fallbackBehaviorPath the fallback behavior path
   */
  public _exitURL(Path urlPath,Path fallbackBehaviorPath)
  {
    path=urlPath;
    fallbackPath=fallbackBehaviorPath;
  }

  /** The path. */
  protected Path path;
  
  
  
  /** The fallback path. */
  protected Path fallbackPath;

  
  
  
  private void appendDebugInfo(UIBuilder pageBuilder)
  {
  // Shows the evaluated value of path, and of fallbackPath when it is set, each on its own line.
  pageBuilder.add_cr().add(encodedStrings[2] +pageBuilder.getValidationContext().getValue(path)+ encodedStrings[4]);
    if (fallbackPath!=null) pageBuilder.add_cr().add(encodedStrings[3] +pageBuilder.getValidationContext().getValue(fallbackPath) +
  encodedStrings[1]);
  pageBuilder.add_cr().add(encodedStrings[0]);

  }
  @Override
  public boolean equals(Object obj)
  {
    if (obj==this) return true;
    if (!(obj instanceof _exitURL))
     return false;
    _exitURL other=(_exitURL)obj;
  if (other.path==null?path!=null:(!other.path.equals(path))) 
        if (other.fallbackPath==null?fallbackPath==null:other.fallbackPath.equals(fallbackPath)) return false;

  return true;
  }

@Override
public void execute(AbstractBuilder abstractBuilder)
{
  // The cast requires a UIBuilder; any other builder type throws ClassCastException.
  UIBuilder pageBuilder=(UIBuilder)abstractBuilder;
  SessionContext context = pageBuilder.getSessionContext();
  if (context.isManagerContext())
  {
    UIHttpManagerComponent initialURL = ((AbstractManagerContext)context).getInitialRequestParameters();
    if (initialURL != null)
    {
      String uri = initialURL.getRedirectionURI();
      if (!StringUtils.isEmpty(uri))
      {
        // A non-empty redirection URI takes precedence over path and fallbackPath, and nothing
        // else is written.
        sendRedirectOrDebug(pageBuilder, uri);
        return;
      }
    }
  }
  // Appending an empty string turns a null value into the text "null" instead of throwing.
  String url=pageBuilder.getValidationContext().getValue(path)+"";
  // The default applies when fallbackPath is unset or evaluates to null.
  String behaviorWhenEmpty=encodedStrings[14];
  if (fallbackPath!=null)
  {
    if (pageBuilder.getValidationContext().getValue(fallbackPath)!=null)
      behaviorWhenEmpty=pageBuilder.getValidationContext().getString(fallbackPath);
  }
  // Only this one behaviour value leads to a redirect; any other value leads to the message page,
  // which shows it.
  if (behaviorWhenEmpty.equals(encodedStrings[15])){
    sendRedirectOrDebug(pageBuilder, url);
    if (StateVertex.iterationFlag == 0) return;
  }
  writeDebugPage(pageBuilder, url, behaviorWhenEmpty);
}

private void sendRedirectOrDebug(UIBuilder pageBuilder, String url) {
  // Outside debug mode the browser is redirected. In debug mode a page that shows the target URL
  // is written instead.
  if  (!pageBuilder.isEndUserDebugMode()){
    pageBuilder.sendRedirect(url);
    if (StateVertex.iterationFlag == 0) return;
  }
  pageBuilder.add_cr().add(encodedStrings[13]);
  pageBuilder.add_cr().add(encodedStrings[6]+url.toString()+
  encodedStrings[11]);
  pageBuilder.add_cr().add(encodedStrings[10] +url+ encodedStrings[5]+
  encodedStrings[9]+
  encodedStrings[8]+ encodedStrings[12]);
  pageBuilder.add_cr().add(encodedStrings[7]);
}

private void writeDebugPage(UIBuilder pageBuilder, String url,
    String behaviorWhenEmpty) {
  // In debug mode one heading line is written, plus the other when iterationFlag is non-zero; in
  // normal mode only the other line is written.
  if (pageBuilder.isEndUserDebugMode())
  {
    pageBuilder.add_cr().add(encodedStrings[21]);
    if (StateVertex.iterationFlag != 0) pageBuilder.add_cr().add(encodedStrings[20]);
  } else pageBuilder.add_cr().add(encodedStrings[20]);
  pageBuilder.add_cr().add(encodedStrings[17]);
  // The target URL and the behaviour value are both embedded in this line.
  pageBuilder.add_cr().add(encodedStrings[22]+
  url +encodedStrings[19] +behaviorWhenEmpty +
  encodedStrings[23]);

  // The path details are appended only in debug mode.
  if (pageBuilder.isEndUserDebugMode())
  {
    appendDebugInfo(pageBuilder);
    pageBuilder.add_cr().add(encodedStrings[16]); 
  }
  pageBuilder.add_cr().add(encodedStrings[18]);

}
/**
 * Methods in this class pick entries by index, so the order of entries must stay fixed.
 */
private static final String[] encodedStrings={
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars("")),
  xorDecode(toXorChars(""))
};
private static char[] toXorChars(String v){
  char[] result = v.toCharArray();
  if (result.length<2) result[0]^='y';
  return result;
}
/**
 * Each char is XORed with a key chosen by its index modulo five, and the resulting string is
 * interned.
 */
private static String xorDecode(char[] v){
  final int len=v.length;
  for (int i=0;i<len;i++){
    int xor;
    switch (i%5){
    case 1: xor=52; break;
    case 0: xor=97; break;
    case 2: xor=104; break;
    case 3: xor=75; break;
    default: xor=121;
    }
    v[i]^=xor;  }
  return new String(v).intern();
}
}
