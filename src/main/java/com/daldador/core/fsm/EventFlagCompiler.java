/*
 * Compiles one event under a state vertex and keeps one boolean flag for it. The first value set
 * is kept, and a later, different value adds a compilation error that names the event. Reading the
 * flag before any value is set gives false.
 */
package com.daldador.core.fsm;

final class EventFlagCompiler extends StateVertexCompiler
{

protected final Event event;
protected EventFlagCompiler(StateVertexCompiler parent, Event _event)
{
  super(parent,parent.vertex);
  event=_event;
}
/**
 * Null means no transition has set the flag yet.
 */
private Boolean _flag;
protected void setFlag(boolean flag)
{
  if (_flag==null) _flag=flag;
  else
    if (flag!=_flag)
      addSpecificCompilationError(encodedStrings[0] + event.getEventName().getString() +
  encodedStrings[1]);
}
protected boolean getFlag()
{
  return (_flag==null?false:_flag);
}
/**
 * setFlag builds its error message from both entries, in this order around the event name.
 */
private static final String[] encodedStrings={
  xorDecode(toXorChars("")),
  xorDecode(toXorChars(""))
};
private static char[] toXorChars(String v){
  char[] result = v.toCharArray();
  if (result.length<2) result[0]^='h';
  return result;
}
private static String xorDecode(char[] v){
  final int len=v.length;
  for (int i=0;i<len;i++){
    int xor;
    switch (i%5){
    case 1: xor=115; break;
    case 0: xor=118; break;
    case 2: xor=110; break;
    case 3: xor=55; break;
    default: xor=104;
    }
    v[i]^=xor;  }
  return new String(v).intern();
}
}
