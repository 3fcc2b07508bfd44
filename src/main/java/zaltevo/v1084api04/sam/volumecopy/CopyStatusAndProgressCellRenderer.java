/*
 * Draws the copy table's status cells: a status with value 1 appears as a progress bar filled from
 * its row's VolumeActionProgress, and any other status appears as text from SamUtilities. One
 * JProgressBar serves every in-progress cell, so each call sets its value, colours and border
 * again. The progress is read through the table's model, which must be a SortEnabledTableModel
 * that holds VolumeCopyJTableRow objects.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.VolumeActionProgress;
import zaltevo.v1084api04.symbol.VolumeCopyStatus;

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
		protected static Border m_NoFocusBorder =
				BorderFactory.createEmptyBorder(1, 1, 1, 1);
		/**
		 * Lowered bevel drawn around the progress bar, either alone or inside the focus highlight.
		 */
		protected static Border m_BevelBorder =
				BorderFactory.createBevelBorder(BevelBorder.LOWERED);

		/**
		 * A single bar is returned for every in-progress cell; reuse works because each call
		 * resets all of its state below.
		 */
		private JProgressBar m_ProgressBar = new JProgressBar();

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
				// A null status produces no component.
				if (value == null)
				{
					return null;
				}

	      VolumeCopyStatus copyStatus = (VolumeCopyStatus)value;

				// an in-progress copy is shown as a progress bar
				if (copyStatus.getValue() == 1)
				{
					//get the progress information associated with each progress row
					VolumeActionProgress volumeCopyActionProgress = ((VolumeCopyJTableRow)((
							SortEnabledTableModel)table.getModel()).getObjectAtRow(
							table.convertRowIndexToModel(row))).getVolumeCopyActionProgress();

					// The progress comes from the row looked up by model index;
					// convertRowIndexToModel is needed because row is a view index and the table
					// may be sorted.
					m_ProgressBar.setValue(volumeCopyActionProgress.getPercentComplete());
					m_ProgressBar.setForeground(Color.BLUE);
					m_ProgressBar.setStringPainted(true);
					m_ProgressBar.setFont(table.getFont());
					m_ProgressBar.setOpaque(false); // do not paint background
					// Assistive technologies get the status text as the bar's name.
					m_ProgressBar.getAccessibleContext().setAccessibleName(SamUtilities
							.getVolumeCopyStatus(copyStatus.getValue()));
					if (isSelected)
					{
						m_ProgressBar.setBackground(table.getSelectionBackground());
					}
					else
					{
						m_ProgressBar.setBackground(table.getBackground());
					}

					if (hasFocus)
					{
						// A focused cell gets the look-and-feel focus border wrapped around the
						// bevel; an editable focused cell also takes the focus colours, replacing
						// the blue set above.
						m_ProgressBar.setBorder(BorderFactory.createCompoundBorder(UIManager
								.getBorder("Table.focusCellHighlightBorder"), m_BevelBorder));
						if (table.isCellEditable(row, column))
						{
							m_ProgressBar.setForeground(UIManager.getColor("Table.focusCellForeground"));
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
					// Passing null lets the default renderer set colours, font and border for
					// selection and focus with empty text; this label then gets the status text.
					super.getTableCellRendererComponent(table, null, isSelected,
							hasFocus, row, column);

					// Opaque so the selection or table background is painted behind the text.
					setOpaque(true);
					setText(SamUtilities.getVolumeCopyManagerCopyStatus(copyStatus.getValue()));
					return this;
				}
		}
}
