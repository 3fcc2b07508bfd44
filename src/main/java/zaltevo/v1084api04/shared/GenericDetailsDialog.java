package zaltevo.v1084api04.shared;

import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Framework for objects to use when they need
 * to view associated objects.  Here, the 'associated'
 * objects are spawned as detail dialogs with
 * tabular data displayed.
 *
 */
public abstract class GenericDetailsDialog extends ParentModalDialog
								   implements ActionListener, UserInterfaceConstants
{
	protected JButton	m_ButtonClose; // provided to subclasses, see method closeWindow in ParentModalDialog
	protected SortEnabledJTable	m_Table;
	protected AbstractObjectsTableModel	m_TableModel;
	protected JPanel m_ButtonPanel;
	protected JPanel m_CustomizableLabelPanel;
	protected JLabel m_TableLabel;

	protected JPanel m_ContentPanel = new JPanel();
	private final static int DIALOG_HEIGHT = 360;


	/**
	 * Standard constructor.
	 * @param parent the parent Window for this Dialog.
	 */
	public GenericDetailsDialog(Window parent)
	{
		super(parent);
		initComponents();
		m_ButtonClose.addActionListener(this);
		return;
	}


	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_ButtonClose)
		{
			closeWindow();
		}
		return;
	}


	/**
	 * This method sets the dialog's size if necessary before calling the
	 * super class's setVisible() method.
	 * This method will size the dialog to be the dialog height
	 * specified in the class and the dialog's preferred width.
	 * @param visible whether the dialog should be made visible or not.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			setSize(getPreferredSize().width, DIALOG_HEIGHT);
		}
		super.setVisible(visible);
		m_ButtonClose.requestFocus();
		return;
	}


	protected SortEnabledJTable getTable()
	{
		return m_Table;
	}


	/**
	 * Sets the preferred column widths.
	 * This method tells the table column object
	 * what each column's preferred width should be using
	 * the int array provided.
	 * @param colWidths set of columns widths for the table columns, by index.
	 */
	protected void setTablePreferredColumnWidths(int[] colWidths)
	{
		if (m_TableModel == null)
		{
			return;
		}
		// Size all columns for which we have valid column indexes in
		// our int array.
		for (int i = 0; ((i < m_TableModel.getColumnCount()) &&
			(colWidths != null) && (i <= (colWidths.length - 1))); i++)
		{
			m_Table.getColumnModel().getColumn(i).
				setPreferredWidth(colWidths[i]);
		}
		return;
	}


	/**
	 * Sets the model to be used for the table on this dialog.
	 * This is done using the TableModel's method since the
	 * model is responsible for defining the table columns
	 * and also fires off events when the model's internal
	 * data changes.
	 * @param model the table model to use for the table.
	 */
	protected void setTableModel(AbstractObjectsTableModel model)
	{
		m_TableModel = model;
		m_Table.setModel(m_TableModel);
		return;
	}


	private void initComponents()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		m_ContentPanel.setLayout(new BorderLayout());

		this.getContentPane().setLayout(new GridBagLayout());

		//initialize the lower half of the details dialog - the table.
		m_TableLabel = new JLabel("");
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(12, 12, 6, 12);
		this.getContentPane().add(m_TableLabel, gbc);
		m_Table = new SortEnabledJTable();
		m_Table.setRowSelectionAllowed(false);
		m_Table.setColumnSelectionAllowed(false);
		m_TableLabel.setLabelFor(m_Table);
		JScrollPane tableScrollPane = new JScrollPane();
		tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tableScrollPane.setViewportView(m_Table);
		tableScrollPane.getViewport().setBackground(UIManager.getColor("content.bkgColor"));
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 12, 12, 12);
		gbc.fill = GridBagConstraints.BOTH;
		m_ContentPanel.add(tableScrollPane, BorderLayout.CENTER);
		this.getContentPane().add(m_ContentPanel, gbc);

		m_CustomizableLabelPanel = new JPanel();
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.getContentPane().add(m_CustomizableLabelPanel, gbc);

		//now our bottom buttons.
		m_ButtonPanel = new JPanel(new FlowLayout());
		m_ButtonClose = new JButton(SharedResource.getString("CLOSE"));
		m_ButtonClose.setMnemonic(SharedResource.getGlobalChar("CLOSE_MNEMONIC"));
		m_ButtonPanel.add(m_ButtonClose);

		this.getContentPane().add(m_ButtonPanel, gbc);
	}
}
