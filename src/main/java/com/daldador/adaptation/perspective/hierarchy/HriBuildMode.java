package com.daldador.adaptation.perspective.hierarchy;

/**
 * Mode de construction de la hiérarchie.
 * <p>
 * Trois modes prédéfinis :<br/>
 * - {@link #CLASSIC} : orphan aware, non pruned.<br/>
 * - {@link #PRUNED} : orphan aware, pruned.<br/>
 * - {@link #WORKFLOW} : ni orphan aware, ni pruned.
 * </p>
 */
public final class HriBuildMode
{
  public static HriBuildMode CLASSIC=new HriBuildMode( true,false );
  public static HriBuildMode PRUNED=new HriBuildMode( true,true );
  public static HriBuildMode WORKFLOW=new HriBuildMode( false,false );

  private boolean orphanAware;
  private boolean pruned;

private static final String[] strings={decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars(""))};
  /**
   * Constructeur.
   * @param orphanAware Flag orphan aware
   * @param pruned Flag pruned
   */
  public HriBuildMode(final boolean orphanAware,final boolean pruned)
  {
    this.orphanAware=orphanAware;
    this.pruned=pruned;
  }

  public void setOrphanAware(final boolean orphanAware)
  {
    this.orphanAware=orphanAware;
  }

  public boolean isOrphanAware()
  {
    return orphanAware;
  }

  public boolean isPruned()
  {
    return pruned;
  }

  public void setPruned(final boolean pruned)
  {
    this.pruned=pruned;
  }

  @Override
public String toString()
  {
    if ((this.orphanAware==CLASSIC.orphanAware)&&(this.pruned==CLASSIC.pruned))
    {
      return strings[1];
    }
    if ((this.orphanAware==PRUNED.orphanAware)&&(this.pruned==PRUNED.pruned))
    {
      return strings[3];
    }
    if ((this.orphanAware==WORKFLOW.orphanAware)&&(this.pruned==WORKFLOW.pruned))
    {
      return strings[2];
    }

    return strings[4]+orphanAware+strings[0]+pruned;
  }
  
  
  
  /****************************** Obfuscation des données ******************************************/

  private static char[] toScrambledChars(final String s) {
    char[] b = s.toCharArray();
    // chaînes d'un seul caractère : brouillage supplémentaire
    if (b.length < 2) {
      b[0] = (char) (b[0] ^ (char) 87);
    }
    return b;
  }

  private static String decodeChars(final char[] chars) {
	final char[] b = chars;
    for (int i = 0; i < b.length; i++) {    // xor
      b[i] = (char) (b[i] ^ ((char) new int[] { 11 , 43 , 122 , 71 , 87}[i % 5]));
    }
    return new String(b).intern();
  }

  
  
  
  
}
