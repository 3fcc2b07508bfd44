/*
 * Renders a firmware-upgrade status cell in a JTable. While a download or activation is running,
 * it shows a progress bar filled from the row's percent complete. Otherwise it falls back to the
 * default label renderer with the status description and icon. The progress bar is created on
 * first need and reused for every such cell, so each call resets its colours, font and border
 * before returning it.
 */
package zaltevo.fwutility;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class CFWUpgradeStatusCellRenderer extends DefaultTableCellRenderer
{
        /**
     * A bevelled border used to indicate when a cell has focus
     */
    private static final Border m_BevelBorder = BorderFactory.createBevelBorder( BevelBorder.LOWERED );

    /**
     * One progress bar is shared by all in-progress cells; it stays null until the first download
     * or activation status is rendered.
     */
    private JProgressBar m_ProgressBar;


    public CFWUpgradeStatusCellRenderer()
    {

    }// end ctor

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
    {
        // The cell value must be a CFWUpgradeStatus: any other type throws ClassCastException, and
        // null throws NullPointerException at the first getStatus call.
        CFWUpgradeStatus status = (CFWUpgradeStatus)value;

            //If we are activating firmware or communicating with the array, draw a status bar.
        if( status.getStatus() == CFWUpgradeStatus.STATUS_DOWNLOAD_IN_PROGRESS || status.getStatus() == CFWUpgradeStatus.STATUS_FIRMWARE_ACTIVATING )
        {
            if( m_ProgressBar == null )
            {
                m_ProgressBar = new JProgressBar();
            }// end if

            AbstractObjectsTableModel<ArrayTableRow> tableModel = (AbstractObjectsTableModel)table.getModel();

            // The view row is converted to a model index so the right row is read when the table
            // is sorted or filtered; the percent comes from that row's own status object, not the
            // cell value.
            ArrayTableRow tableRow = tableModel.getObjectAtRow( table.convertRowIndexToModel( row ) );

            if( status.getStatus() == CFWUpgradeStatus.STATUS_DOWNLOAD_IN_PROGRESS )
            {
                m_ProgressBar.setValue( tableRow.getCFWUpgradeStatus().getDownloadPercentComplete() );
            }
            else if( status.getStatus() == CFWUpgradeStatus.STATUS_FIRMWARE_ACTIVATING )
            {
                m_ProgressBar.setValue( tableRow.getCFWUpgradeStatus().getActivationPercentComplete() );
            }// end if

            // Foreground is reset on every call because the focused, editable branch below may
            // have changed it on the shared bar.
            m_ProgressBar.setForeground( Color.BLUE );
            m_ProgressBar.setStringPainted( true );
            m_ProgressBar.setFont( table.getFont() );
            m_ProgressBar.setOpaque( false );

            if( isSelected )
            {
                m_ProgressBar.setBackground( table.getSelectionBackground() );
            }
            else
            {
                m_ProgressBar.setBackground( table.getBackground() );
            }// end if
            
            if( hasFocus )
            {
                // With focus, the look-and-feel focus border is drawn outside the lowered bevel,
                // so the bevel shows in both states.
                m_ProgressBar.setBorder( BorderFactory.createCompoundBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ), m_BevelBorder ) );

                if( table.isCellEditable( row, column ) )
                {
                    m_ProgressBar.setForeground( UIManager.getColor( "Table.focusCellForeground" ) );

                    m_ProgressBar.setBackground( UIManager.getColor( "Table.focusCellBackground" ) );
                }// end if
            }
            else
            {
                m_ProgressBar.setBorder( m_BevelBorder );
            }// end if

            return( m_ProgressBar );
        }// end if

            //otherwise just show the regular status along with the icon.
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Reached for every status that is neither downloading nor activating.
        setHorizontalAlignment( LEFT );

        setText( status.getStatusDescription() );

        setIcon( status.getStatusIcon()  );

        return( this );
    }// end getTableCellRendererComponent
}// end class CFWUpgradeStatusCellRenderer
