package zaltevo.v1015api00.shared;

/**
 * 
 * This class is used internally by the ListItem class. It represents text
 * that is part of a list item. 
 * 
 */
class ListItemTextPart implements ListItemPart {

  // text and font attributes
  private String m_Text;
  private int m_FontAttributes;
  private String m_FontName;
  
  /**
   * Create a part for text in a list item.
   * 
   * @param text the text.
   * @param fontAttributes bit flags for setting the font attributes.
   * @param fontName font name.
   */
  ListItemTextPart(String text, int fontAttributes, String fontName) {
    m_Text = text;
    m_FontAttributes = fontAttributes;
    m_FontName = fontName;
  }
  
  /**
   * Get the text.
   * 
   * @return the text.
   */
  String getText() {
    return m_Text;
  }
  
  /**
   * Get the font attribute flags.
   * 
   * @return the font attribute flags.
   */
  int getFontAttributes() {
    return m_FontAttributes;
  }
  
  /**
   * Get the font name.
   * 
   * @return the font name.
   */
  String getFontName() {
    return m_FontName;
  }

  /**
   * Identify the class of this object for the visitor.
   */
  public void accept(ListItemPartVisitor v) {
    v.visit(this);
  }
}
