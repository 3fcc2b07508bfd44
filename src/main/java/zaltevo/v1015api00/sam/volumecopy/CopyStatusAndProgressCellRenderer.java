/*
 * Renders the status cell of the volume copy table. When the status value is 1 it returns a shared
 * progress bar filled from the row's VolumeActionProgress, which it fetches from the table's
 * SortEnabledTableModel by view row. For any other status it uses the default label with status
 * text looked up from the numeric value.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.VolumeActionProgress;
import zaltevo.v1015api00.symbol.VolumeCopyStatus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class responsible for rendering volume status and progress
 * in the status column of the Volume Copy Manager table.
 */
class CopyStatusAndProgressCellRenderer extends DefaultTableCellRenderer
{
   protected static Border m_NoFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
	protected static Border m_BevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
	
    /**
     * One bar is reused for every cell, so each call resets its value, colours and border before
     * returning it.
     */
    private JProgressBar m_ProgressBar = new JProgressBar();
    

   /**
    * Renders a progress bar for copies in progress, otherwise the status text.
    */
	public Component getTableCellRendererComponent(JTable table,  Object value,
													boolean isSelected, boolean hasFocus,
		                                        	int row, int column)
	{	

		// The value is the VolumeCopyStatus that the model returns for its status column.
		VolumeCopyStatus copyStatus = (VolumeCopyStatus) value;
		
		// status 1: copy in progress
		if (copyStatus.getValue() == 1)
		{
			// Get the progress from the row
			VolumeActionProgress actionProgress = ((VolumeCopyJTableRow)((SortEnabledTableModel)table.getModel()).getObjectAtRow(row)).getVolumeCopyActionProgress();
	      
	      m_ProgressBar.setValue(actionProgress.getPercentComplete());
			// Blue is set again on each call because the focused, editable case below replaces the
			// foreground on the shared bar.
			m_ProgressBar.setForeground(Color.blue);
			m_ProgressBar.setStringPainted(true);
			m_ProgressBar.setFont(table.getFont());
			m_ProgressBar.setOpaque(false);
			
		   if(isSelected)
		   {
		      m_ProgressBar.setBackground(table.getSelectionBackground());
		   }
		   else
		   {
		      m_ProgressBar.setBackground(table.getBackground());
		   }
		
		   if(hasFocus)
		   {
		      // A focused cell gets the look-and-feel focus border outside the lowered bevel, so
		      // the bevel shows in both states.
		      m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(
		         UIManager.getBorder("Table.focusCellHighlightBorder"), m_BevelBorder));

		      if (table.isCellEditable(row, column))
		      {
		         m_ProgressBar.setForeground(UIManager. getColor("Table.focusCellForeground"));
		         m_ProgressBar.setBackground(UIManager.getColor("Table.focusCellBackground"));
		      }
		   }
			else
		   	{
		      m_ProgressBar.setBorder(m_BevelBorder);
		   	}
		   	
		   	return m_ProgressBar;
		}
		else
		{
			// Passing null as the value lets the superclass set colours and border without any
			// text. The status text is set just after.
			super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
			setOpaque(true);
			setText(SamUtilities.getVolumeCopyManagerCopyStatus(copyStatus.getValue()));
			return this;
		}
	}
}
