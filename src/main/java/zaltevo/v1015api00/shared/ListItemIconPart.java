package zaltevo.v1015api00.shared;

import java.net.URL;

/**
 * 
 * This class is used internally by the ListItem class. It represents an 
 * icon that is part of a list item. 
 * 
 */
class ListItemIconPart implements ListItemPart {

  // icon URL
  private URL m_IconURL;
  
  /**
   * Create a part for an icon in a list item.
   * 
   * @param iconURL the icon's URL.
   */
  ListItemIconPart(URL iconURL) {
    m_IconURL = iconURL;
  }
  
  /**
   * Get the icon URL.
   * 
   * @return the icon URL.
   */
  URL getIconURL() {
    return m_IconURL;
  }
  
  /**
   * Identify the class of this object for the visitor.
   */
  public void accept(ListItemPartVisitor v) {
    v.visit(this);
  }
}
