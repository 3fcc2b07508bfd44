/*
 * Renders a volume-copy status cell in a JTable. A copy that is in progress is drawn as a
 * percentage progress bar, and any other status as label text from DefaultTableCellRenderer. The
 * percentage comes from the row object in the table model, not from the cell value, so the table's
 * model must be a SortEnabledTableModel whose rows are VolumeCopyJTableRow instances. One progress
 * bar is reused for every in-progress cell.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class CopyStatusAndProgressCellRenderer extends DefaultTableCellRenderer
{
    protected static Border m_NoFocusBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );
    /**
     * Lowered bevel that frames the progress bar; when the cell has focus it is wrapped inside the
     * look-and-feel focus border.
     */
    protected static Border m_BevelBorder = BorderFactory.createBevelBorder( BevelBorder.LOWERED );
    /**
     * Shared by all in-progress cells, so each call must set every colour and border it relies on,
     * or values left by the previously rendered cell would show.
     */
    private JProgressBar m_ProgressBar = new JProgressBar();
    
    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column ) {
        // A null cell yields no component rather than an empty label.
        if ( value == null ) {
            return null;
        }

        VolumeCopyStatus copyStatus = ( VolumeCopyStatus ) value;

////////////////////////////////////////////////////////////////////////////////////
//  
//  If the status is In Progress, return a progress bar; otherwise, return
//  a JLabel
//
////////////////////////////////////////////////////////////////////////////////////
        
        if ( copyStatus.getValue() == VolumeCopyStatus.COPY_IN_PROGRESS ) {

            SortEnabledTableModel tableModel = ( SortEnabledTableModel ) table.getModel();
            // The view row is converted to a model row because sorting can reorder the view;
            // reading the model with the view index would show another copy's progress.
            VolumeCopyJTableRow tableRow = ( VolumeCopyJTableRow ) tableModel.getObjectAtRow( table.convertRowIndexToModel( row ) );
    
            VolumeActionProgress volumeActionProgress = tableRow.getVolumeCopyActionProgress();
            m_ProgressBar.setValue( volumeActionProgress.getPercentComplete() );
            m_ProgressBar.setForeground( Color.BLUE );
            m_ProgressBar.setStringPainted( true );
            m_ProgressBar.setFont( table.getFont() );
            m_ProgressBar.setOpaque( false );
            m_ProgressBar.getAccessibleContext().setAccessibleName( SamUtilities.getVolumeCopyStatus( copyStatus.getValue() ) );
    
            if ( isSelected ) {
                m_ProgressBar.setBackground( table.getSelectionBackground() );
            }
            else {
                m_ProgressBar.setBackground( table.getBackground() );
            }
    
            if ( hasFocus ) {
                m_ProgressBar.setBorder( BorderFactory.createCompoundBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ), m_BevelBorder ) );
                // The focus colours replace the selection or table background only when the cell
                // is also editable.
                if ( table.isCellEditable( row, column ) ) {
                    m_ProgressBar.setForeground( UIManager.getColor( "Table.focusCellForeground" ) );
                    m_ProgressBar.setBackground( UIManager.getColor( "Table.focusCellBackground" ) );
                }
            }
            else {
                m_ProgressBar.setBorder( m_BevelBorder );
            }
            return m_ProgressBar;
        }
        else {
            // Passing null as the value lets the superclass apply the selection colours, focus
            // colours and border without writing the status object's own text; the status text is
            // set just below.
            super.getTableCellRendererComponent( table, null, isSelected, hasFocus, row, column );
            setOpaque( true );
            setText( SamUtilities.getVolumeCopyManagerCopyStatus( copyStatus.getValue() ) );
            return this;
        }
    }
}
