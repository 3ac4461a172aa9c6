package com.valbenia.service.preferences;

import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.RequestSortCriteriaBridge;
import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean class for saving the sort criteria to be applied when loading the content of a hierarchical table.
 * <p>It contains the absolute path (String format) and the sort direction (ascending, or not).</p>
 * 
 * <p>Should not be used directly.</p>
 */
public final class RequestSortCriterionBean {

  private Path nodePath;
  private boolean ascending;
  
  private static final String[] sortLabels = {unscramble(seedChars(""
)), unscramble(seedChars(""
))};

  protected static RequestSortCriterionBean createBean(Path nodePath, boolean ascending) {
    RequestSortCriterionBean bean = new RequestSortCriterionBean();
    bean.setNodePath(nodePath.format());
    bean.setIsAscending(ascending);
    
    return bean;
  }

  protected static List<RequestSortCriterionBean> toBeans(RequestSortCriteria criteria){
    
    final int numSortCriteria = criteria.size();    
    List<RequestSortCriterionBean> sortBeans = new ArrayList<RequestSortCriterionBean>(numSortCriteria);
    
    for (int i = 0; i < numSortCriteria; i++) {
      Path nodePath = criteria.getPath(i);
      boolean ascending = criteria.isAscendant(i);
      
      RequestSortCriterionBean sortBean = createBean(nodePath, ascending);
      sortBeans.add(sortBean);
    }
    
    return sortBeans;
  }
  
  /**
   * Create a RequestSortCriteria object from a list of beans.
   * @param sortBeans The list of beans (must be an instance of RequestSortCriterionBean).
   * @return The RequestSortCriteria object.
   */
  public static RequestSortCriteria createSortCriteriaFromListOfBeans(List<RequestSortCriterionBean> sortBeans) {
    RequestSortCriteria result = new RequestSortCriteria();
    for(RequestSortCriterionBean bean : sortBeans) {
      RequestSortCriteriaBridge.addFieldToSortOnLabel(bean.nodePath, bean.ascending, result);
    }
    return result;
  }

  /**
   * Set the node path in the bean. 
   * 
   * @param nodePath The String that represents the node path to be previously parsed.
   */
  public void setNodePath(String nodePath)
  {
    this.nodePath = Path.parse(nodePath);
  }

  
  /**
   * Returns the node path in the bean. 
   * <p>
   * This method returns the formatted node path.
   * </p>
   * 
   * @return The String that represents the node path, or <code>null</code>. 
   */
  
  public String getNodePath()
  {
    return this.nodePath == null ? null : this.nodePath.format();
  }

  /**
   * Set the "ascending" flag.
   * @param ascending The boolean value of this flag.
   */
  public void setIsAscending(Boolean ascending)
  {
    this.ascending = ascending;
  }

  /**
   * Returns the value of the "ascending" flag.
   * @return The boolean value of this flag.
   */
  public Boolean getIsAscending()
  {
    return this.ascending;
  }
  
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(this.getNodePath()).appendItem(this.ascending ? sortLabels[1] : sortLabels[0]).finishWithHashCode();
  }
  
  private static char[] seedChars(String title) {
    char[] data = title.toCharArray();
    if (data.length < 2) {
      data[0] ^= 0x1b;
    }
    return data;
  }

  private static String unscramble(char[] data) {
    for (int i = 0, l = data.length; i < l; i++) {
      data[i] = (char) (data[i] ^ (switch (i % 5) {
        case 0 -> 0x6e;
        case 1 -> 0x70;
        case 2 -> 0x71;
        case 3 -> 0x43;
        default -> 0x1b;
      }));
    }
    return new String(data).intern();
  }
}
