/*
 * Draws a table column header as the default header label with a check box icon, and toggles that
 * check box when its column's header is clicked. Each toggle writes the new Boolean state into
 * every row of that model column. The check box state lives in the passed JCheckBox alone and
 * changes only on header clicks, not when cells are edited. The icon paints the shared check box
 * through Swing's component painting, using a fixed size on Solaris.
 */
package zaltevo.v1153api1.shared;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** Table header renderer showing a check box that selects or clears the whole column. */
public class CheckBoxHeaderRenderer implements TableCellRenderer {

  private static final String SOLARIS = "solaris";
  private static final String SUNOS = "sunos";
  private static final int SOLARIS_ICON_WIDTH = 17;
  private static final int SOLARIS_ICON_HEIGHT = 21;

  private JCheckBox m_CheckBoxHeader;
  private JTableHeader m_Header;
  private int m_HeaderColumn;

  /**
   * column is a model index; the click handler compares against it after a view-to-model
   * conversion, so reordering columns in the view does not change which column toggles.
   */
  public CheckBoxHeaderRenderer(final JTableHeader header, final JCheckBox checkBoxHeader, final int column) {
    m_CheckBoxHeader = checkBoxHeader;
    m_Header = header;
    m_HeaderColumn = column;

    m_CheckBoxHeader.setOpaque(false);
    m_CheckBoxHeader.setFont(m_Header.getFont());

    // Listen to mouse clicks on the column heading.
    m_Header.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(final MouseEvent e) {
        final JTable table = ((JTableHeader)e.getSource()).getTable();
        final TableColumnModel columnModel = table.getColumnModel();

        // A click to the right of the last column gives -1, which JTable returns unconverted and
        // which therefore matches no column.
        final int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        final int modelColumn = table.convertColumnIndexToModel(viewColumn);

        if (modelColumn == column) {
          m_CheckBoxHeader.setSelected(!m_CheckBoxHeader.isSelected());

          final TableModel model = table.getModel();
          final Boolean state = m_CheckBoxHeader.isSelected();

          // Writes the same Boolean into each row; an empty model leaves only the header toggled.
          for (int i = 0; i < model.getRowCount(); i++) {
            model.setValueAt(state, i, m_HeaderColumn);
          }
          // Update header to show state.
          ((JTableHeader)e.getSource()).repaint();
        }
      }
    });
  }

  public Component getTableCellRendererComponent(final JTable table,
                                                 final Object value,
                                                 final boolean isSelected,
                                                 final boolean hasFocus,
                                                 final int row,
                                                 final int column) {
    // Reuses the header's default renderer so the text, font and borders match the other headers;
    // its component must be a JLabel or the cast fails. A new icon wrapping the same check box is
    // set on each call, so the header always draws the current state.
    TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
    final JLabel label = (JLabel)renderer.getTableCellRendererComponent(table,
                                                                        value,
                                                                        isSelected,
                                                                        hasFocus,
                                                                        row,
                                                                        column);
    label.setIcon(new CheckBoxIcon(m_CheckBoxHeader));
    label.setHorizontalAlignment(SwingConstants.LEFT);

    return label;
  }

  /**
   * Reads os.name on every call, so each icon size query repeats the lookup; the prefix match
   * ignores case and surrounding spaces.
   */
  public boolean isSolaris() {
    boolean solaris = false;
    String operatingSystem = System.getProperty("os.name");
    operatingSystem = operatingSystem.trim().toLowerCase();
    if (operatingSystem.startsWith(SOLARIS) || operatingSystem.startsWith(SUNOS)) {
      solaris = true;
    }
    return solaris;
  }

  private class CheckBoxIcon implements Icon {

    private final JCheckBox mi_Check;

    public CheckBoxIcon(final JCheckBox check) {
      mi_Check = check;
    }

    public int getIconWidth() {
      int width = mi_Check.getPreferredSize().width;
      if (isSolaris()) {
        width = SOLARIS_ICON_WIDTH;
      }
      return width;
    }

    public int getIconHeight() {
      int iconHeight = mi_Check.getPreferredSize().height;
      if (isSolaris()) {
        iconHeight = SOLARIS_ICON_HEIGHT;
      }
      return iconHeight;
    }

    /**
     * Paints the check box at the icon's origin with c as the parent container, so c must be a
     * Container; the width and height come from the two methods above.
     */
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
      SwingUtilities.paintComponent(g, mi_Check, (Container)c, x, y, getIconWidth(), getIconHeight());
    }

  }

}
