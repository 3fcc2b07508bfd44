/*
 * Draws a table header cell as the header's usual label with a check box icon at its left, and
 * makes a click on that header column flip the check box and copy its new state into every row of
 * the same model column. The constructor attaches the click listener to the header. The renderer
 * shows the same JCheckBox instance, so the icon always paints whatever state the last click left.
 * Icon size comes from the check box's preferred size, except on Solaris or SunOS hosts, where
 * fixed dimensions are used.
 */
package zaltevo.v1084api04.shared;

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

public class CheckBoxHeaderRenderer implements TableCellRenderer {
    
    private static final String SOLARIS = "solaris"; //$NON-NLS-1$
    
    private static final String SUNOS = "sunos"; //$NON-NLS-1$
    
    private static final int SOLARIS_ICON_WIDTH = 17;
    
    private static final int SOLARIS_ICON_HEIGHT = 21;

    private JCheckBox m_CheckBoxHeader;
    private JTableHeader m_Header;
    private int m_HeaderColumn;

    /**
     * Stamps the live check box into the label at the icon's position, so no separate check box
     * component is added to the header.
     */
    private class CheckBoxIcon implements Icon {
        private final JCheckBox mi_Check;

        public CheckBoxIcon(JCheckBox mi_Check) {
            this.mi_Check = mi_Check;
        }

        /** @see javax.swing.Icon#getIconHeight() */
        public int getIconHeight() {
            // isSolaris rereads the os.name property on every size query.
            if(isSolaris()){
                return SOLARIS_ICON_HEIGHT;
            }else{
                return mi_Check.getPreferredSize().height;
            }
        }

        /** @see javax.swing.Icon#getIconWidth() */
        public int getIconWidth() {
            if(isSolaris()){
                return SOLARIS_ICON_WIDTH;
            }else{
                return mi_Check.getPreferredSize().width;
            }
        }

        /**
         * @see 
         *      javax.swing.Icon#paintIcon(java.awt.Component,java.awt.Graphics,
         *      int, int)
         */
        public void paintIcon(Component component, Graphics graphics, int x, int y) {
            // The component passed in is cast to Container, which holds for the JLabel this icon
            // is set on.
            SwingUtilities.paintComponent(graphics, mi_Check, (Container)component, x, y, getIconWidth(), getIconHeight());
        }
    }

    public CheckBoxHeaderRenderer(JTableHeader header, JCheckBox checkBoxHeader, final int column) {
        m_CheckBoxHeader = checkBoxHeader;
        m_Header = header;
        this.m_HeaderColumn = column;
        // Clearing opacity lets the header background show behind the stamped check box, and
        // copying the header font keeps it matching the header text.
        m_CheckBoxHeader.setOpaque(false);
        m_CheckBoxHeader.setFont(m_Header.getFont());
        m_Header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable table = ((JTableHeader)e.getSource()).getTable();
                TableColumnModel columnModel = table.getColumnModel();
                // Maps the click's x position to a view column, then to a model column, so the
                // match still works after columns are reordered; a click past the last column
                // yields -1 and matches no non-negative column.
                int vColIndex = columnModel.getColumnIndexAtX(e.getX());
                int colIndex = table.convertColumnIndexToModel(vColIndex);

                if (colIndex == column) {
                    m_CheckBoxHeader.setSelected(!m_CheckBoxHeader.isSelected());
                    TableModel model = table.getModel();
                    // Every row of the model column receives the same Boolean; with zero rows,
                    // only the header repaints.
                    Boolean value = m_CheckBoxHeader.isSelected() ? Boolean.TRUE : Boolean.FALSE;
                    for (int row = 0; row < model.getRowCount(); row++)
                        model.setValueAt(value, row, m_HeaderColumn);
                    ((JTableHeader)e.getSource()).repaint();
                }
            }
        });
    }

    /**
     * @see 
     *      javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     *      (javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int col) {

        // The header's default renderer must return a JLabel, otherwise this cast throws
        // ClassCastException. Reusing it keeps the header's own look and text.
        JLabel c = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, col);
        c.setIcon(new CheckBoxIcon(m_CheckBoxHeader));
        c.setHorizontalAlignment(SwingConstants.LEFT);
        return c;
    }
    
    /**
     * This method attempts to determine whether the OS is Solaris. 
     *      
     * @return if the host OS is Solaris.
     */
    public boolean isSolaris(){
        boolean isSolaris= false;
        // Matching is a case-insensitive prefix test, so "SunOS" becomes "sunos" and counts.
        String osName = System.getProperty("os.name").trim().toLowerCase();
        if(osName.startsWith(SOLARIS) || osName.startsWith(SUNOS)){
            isSolaris=true;
        }
        
        return isSolaris;
    }
}
