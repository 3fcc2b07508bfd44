package zaltevo.v1015api00.shared;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** CLASS
 *
 * <CODE> IconRenderer </CODE> is a table cell renderer which knows how to 
 * render instances of Icons.
 *
 */public class IconRenderer extends DefaultTableCellRenderer {
  /** ****************************************************
   * Constructor.
   */
  public IconRenderer() {
    super();
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  /** ****************************************************
   * Override the default set value method so that we only set the icon if the 
   * specified value is an instance of Icon.
   * @param value the value to set
   */
  public void setValue(Object value) {
    setIcon(value instanceof Icon? (Icon)value : null);
    if (value instanceof ImageIcon) {
      getAccessibleContext().setAccessibleName(
	((ImageIcon)(value)).getAccessibleContext().getAccessibleName());
    }
  }
}
