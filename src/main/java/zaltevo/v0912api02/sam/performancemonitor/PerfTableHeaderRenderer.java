package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class renders the table header for the Performance Monitor.
 * It displays the table header as two lines.
 */
class PerfTableHeaderRenderer extends DefaultTableCellRenderer
{
    MultiLineTableHeaderPanel m_HeaderPanel = new MultiLineTableHeaderPanel(this);


    /**
     * Returns the component used to render the given header cell.
     * Overrides the inherited method.
     * @param table The queried JTable.
     * @param value The header text to render.
     * @param isSelected True if the table is selected.
     * @param hasFocus  True if the table cell has focus.
     * @param row The row being rendered.
     * @param column The view-index of the column being rendered.
     * @return The renderer component for the header cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                   boolean hasFocus, int row, int column)
    {
        String text = null;
        Component tableHeader = null;

        if (table != null)
        {
            tableHeader = table.getTableHeader();
            
            if (tableHeader != null) 
            {
                text = (String)value;
                m_HeaderPanel.setText(text);
                m_HeaderPanel.setForeground(tableHeader.getForeground());
                m_HeaderPanel.setBackground(tableHeader.getBackground());
                m_HeaderPanel.setFont(tableHeader.getFont());
            }     

        } //if (table != null)
	
        return(m_HeaderPanel);
	
    } //PerfTableHeaderRenderer.getTableCellRendererComponent method


    /**
     * The MultiLineTableHeaderPanel to display the table headers as two lines of text delimited
     * by the new line character in the value parameter.
     * It uses two WorkaroundJLabels to display the top and bottom lines of text.
     */
    static class MultiLineTableHeaderPanel extends JPanel
    {
        //Fields
        private JLabel m_TopLabel;
        private JLabel m_BottomLabel;
        private final PerfTableHeaderRenderer headerRenderer;

        /**
         * Constructor.
         * @param renderer the peformance table header renderer
         */
        public MultiLineTableHeaderPanel(PerfTableHeaderRenderer renderer)
        {
            headerRenderer = renderer;

            //Dialog layout
            setLayout(new BorderLayout());

            m_TopLabel = new WorkaroundJLabel("", WorkaroundJLabel.CENTER);
            add(m_TopLabel, BorderLayout.NORTH);
            
            m_BottomLabel = new WorkaroundJLabel("", WorkaroundJLabel.CENTER);   
            add(m_BottomLabel, BorderLayout.CENTER);

            setBorder(new BevelBorder(BevelBorder.RAISED));

        } //MultiLineTableHeaderPanel constructor


        /**
         * Sets the text in this panel to the given text.
         * @param text The given text.
         */
        public void setText(String text)
        {
            int seperatorIndex = 0;

            if (text != null)
            {
                seperatorIndex = text.indexOf('\n');
                if (seperatorIndex == -1)
                {
                    m_TopLabel.setText(null);
                    m_BottomLabel.setText(text);
                }
                else
                {
                    m_TopLabel.setText(text.substring(0,seperatorIndex));
                    m_BottomLabel.setText(text.substring(seperatorIndex + 1));
                }

            } //if (text != null)
            else
            {
                m_TopLabel.setText(null);
                m_BottomLabel.setText(null);
            }

        } //MultiLineTableHeaderPanel.setText method

    } //MultiLineTableHeaderPanel class

} //PerfTableHeaderRenderer
