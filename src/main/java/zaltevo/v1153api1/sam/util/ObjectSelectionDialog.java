package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 *This dialog provides things that are common in several subclasses.
 * It provides a button layout, a table, and title/border key.  It 
 * is intended to be subclassed in order to provide an operation specific panel
 * which includes a custom operation label and possibly other controls (such as checkboxes or textfields).
 * To subclass this dialog, use the following methods.
 * <UL>
 * <LI>{@link ObjectSelectionDialog#buildOperationSpecificationPanel()}  -- This method simply returns a panel
 * specific to the operation that in what is chosen to be done with the selected objects.  The panel itself
 * holds labels, checkboxes, textareas, and other components necessary for further documentation
 * on how to perform the task.
 * </LI>
 * <LI>{@link ObjectSelectionDialog#operateOnSelectedObjects(Object[])}	-- This method does the actual processing
 * of the data and is called when the operation button is pressed.
 * </LI>
 * <LI>{@link ObjectSelectionDialog#setHelpTopic(HelpBroker, String)} -- This method sets the appropriate help
 * topic ID.  It should be present in the helpset. This method handles enabling the help button and the help key.</LI>
 * <LI>{@link ObjectSelectionDialog#setButtonLabel(String)}  -- This method sets the label on the operation button.
 * This is the button that actually performs the operation.</LI>.
 * <LI>{@link ObjectSelectionDialog#setTableTitle(String, char)}  -- this method sets the title for the table panel
 * and the mnemonic for the panel.</LI>
 * <LI>{@link ObjectSelectionDialog#setBorderTitle(String)}  -- this method sets the border title for
 * the table panel.</LI>
 * <LI>{@link ObjectSelectionDialog#getTable()}  -- this method is probably not going to be used--it returns
 * the table used in this dialog.</LI>
 * <LI>{@link ObjectSelectionDialog#getTableModel()}  -- this method is probably not going to be used--it returns
 * the table model that is used to manipulate the data.</LI>.
 * <LI>{@link ObjectSelectionDialog#getSelections()}  -- this method is probably not going to be used.  It returns
 * the objects that are currently selected in the table.</LI>
 * </UL>
 * <BR><BR>
 * Note -- all JTable's should be inserted using addEscapeListener.
 */
public abstract class ObjectSelectionDialog
	extends ParentModalDialog
	implements ActionListener
{
	private static final int COMPONENT_SPACING = 10;
	private static final int MIN_TABLE_WIDTH = 250; // we'll make the initial size here (before packing)
	private static final int DEFAULT_TABLE_HEIGHT = 200; // if table is larger, make this initial size (before packing)
	
// the select all button below the table
	private JButton m_SelectAllButton; 
	
// declare objects for buttons here
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	
// declare dialog panels here
	private JPanel m_TablePanel;
	
// declare labels/labeled border here
	private JLabel m_TableTitle;
	private TitledBorder m_TablePanelBorderLabel;
	
// the confirmation
	private JDialog m_ConfirmationDialog; // there is none, until it is fired up, then is set.

// the help broker
	private HelpBroker m_HelpBroker;
	
// declare objects for selection table here
	protected SortEnabledTableModel m_ObjectTableModel;
	protected SortEnabledJTable m_ObjectTable;
	
	protected JButton m_OperationButton;	// the button which performs the below operation

	
/**
	This method should be implemented.  It should do the actual work of the
	dialog.
	
	@param selections The selected objects from the Table.
 */
 	protected abstract void operateOnSelectedObjects(Object[] selections);

	public ObjectSelectionDialog(Window parent, SortEnabledTableModel tableModel) {this(parent, tableModel, null);}
	public ObjectSelectionDialog(Window parent, SortEnabledTableModel tableModel, HelpBroker helpBroker)
	{
		super(parent);
		
		m_ObjectTableModel = tableModel;
		m_TablePanel = buildTablePanel();
		
		m_HelpBroker = helpBroker;
		
		buildDialog();
	}
	
	protected JPanel buildOperationSpecificationPanel() {return null;}
	
	protected JDialog getConfirmationDialog() {return null;}
/**
	This method can be used to get the objects that have been
	selected within the table.<BR><BR>

	@return A list of the table objects that are currently selected.
 */

	public Object[] getSelections()
	{
		return m_ObjectTable.getSelectedObjects();
	}
	
	public SortEnabledTableModel getTableModel() {return m_ObjectTableModel;}
	public SortEnabledJTable getTable() {return m_ObjectTable;}
	
/**
	This method returns the help broker given to this dialog.<BR><BR>
*/
	public HelpBroker getHelpBroker() {return m_HelpBroker;}
	
/**
 * This method is sub-classed internaly, though someone can build his own custom
 * dialog and provide action listening with this in mind.
 */
	public void actionPerformed(ActionEvent event)
	{	
		Object source = event.getSource();
				
		if (source == m_SelectAllButton)
			m_ObjectTable.selectAll();
		else if (source == m_OperationButton)
		{
			m_ConfirmationDialog = getConfirmationDialog(); // may even return null
		if (m_ConfirmationDialog != null) // we need to open another dialog now       
		{// assign the action button and show it.
		m_ConfirmationDialog.addWindowListener(new ConfirmationWindowListener());
		m_ConfirmationDialog.setVisible(true);
		}
		else
		{// just call onFinish, nothing else
		onFinish();
		}
		}
		else if (source == m_CancelButton)
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}// end actionPerformed
	
/**
	This method can be used to set if the operation button is enabled or not.<BR><BR>
*/

	public void setOperationButtonEnable(boolean isEnabled)
	{
		m_OperationButton.setEnabled(isEnabled);
	}
	
/**
	This method is used to set the help topic for this dialog.<BR><BR>
	
	@param helpBroker the help broker to use; nothing is done if it is null.
	@param helpTopic specifies the topic id of the help topic to use, for context-sensitive help.
 */ 
	protected void setHelpTopic(HelpBroker helpBroker, String helpTopic)
	{
		if (helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
			helpBroker.enableHelpKey(getRootPane(), helpTopic, null);
		}
	}

/**
	This method can be used to set the button label for the operation to be performed.<BR><BR>

	@param buttonLabel the label to set on the button.
 */
	 
	protected void setButtonLabel(String buttonLabel)
	{
		m_OperationButton.setText(buttonLabel);
	}
	
	protected void setButtonLabel(String buttonLabel, char mnemonic)
	{
		m_OperationButton.setText(buttonLabel);
		m_OperationButton.setMnemonic(mnemonic);
	}
	
/**
	This method can be used to set the table title, and the mnemonic for the table title<BR><BR>

	@param tableTitle the title to set above the table.
	@param mnemonicKey the mnemonic for the table title.
 */

	protected void setTableTitle(String tableTitle, char mnemonicKey)
	{
		m_TableTitle.setText(tableTitle);
		m_TableTitle.setDisplayedMnemonic(mnemonicKey);
	}

/** This method can be used to set the title on the border.<BR>
  *<BR>
  * @param borderTitle the label to set as the title.
*/
	protected void setBorderTitle(String borderTitle)
	{
		m_TablePanelBorderLabel.setTitle(borderTitle);	
	}
/**
	This method builds the button panel, the optional operation specific panel
	and lays them out with the table panel.
*/

	private void buildDialog()
	{
		JPanel operationSpecificationPanel = buildOperationSpecificationPanel();
		JPanel buttonPanel = new JPanel();
		JPanel lowerHalf = new JPanel();
		

		m_OperationButton = new JButton(); // the related process button
		m_OperationButton.addActionListener(this);
		buttonPanel.add(m_OperationButton);

		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);

		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.setNextFocusableComponent(m_ObjectTable);
		buttonPanel.add(m_HelpButton);

	// the table/the table panel
		getContentPane().add(m_TablePanel, BorderLayout.CENTER);
	
		lowerHalf.setLayout(new BoxLayout(lowerHalf, BoxLayout.Y_AXIS));
		if (operationSpecificationPanel != null) lowerHalf.add(operationSpecificationPanel);
		lowerHalf.add(buttonPanel);
		
		getContentPane().add(lowerHalf, BorderLayout.SOUTH);

		getRootPane().setDefaultButton(m_OperationButton);

		this.setSize(this.getPreferredSize());
	}// end buildDialog


	private JPanel buildTablePanel()
	{
	// setup the layout panel
		m_TablePanel = new JPanel();
		m_TablePanel.setLayout(new BoxLayout(m_TablePanel, BoxLayout.Y_AXIS));
		
	// setup the labeled border
		m_TablePanelBorderLabel = BorderFactory.createTitledBorder("");
		m_TablePanel.setBorder(m_TablePanelBorderLabel);
		
	// setup the table	

		m_ObjectTable = new SortEnabledJTable(m_ObjectTableModel);
	//we need to add the label above the object.
		m_TableTitle = new JLabel();
		m_TableTitle.setLabelFor(m_ObjectTable);

		Box labelBox = Box.createHorizontalBox();
		labelBox.add(Box.createHorizontalStrut(20));
		labelBox.add(m_TableTitle);
		labelBox.add(Box.createHorizontalGlue());
		m_TablePanel.add(labelBox);
		m_ObjectTable.setShowGrid(false);
		m_ObjectTable.setCellSelectionEnabled(false);
		m_ObjectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_ObjectTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_ObjectTable.setRowSelectionAllowed(true);
		
		m_ObjectTable.setSortOnColumn(0, true);
	
		m_ObjectTable.setBackground(UIManager.getColor("window"));

	// add an escape listener to the table
		addEscapeListener(m_ObjectTable);		

	// setup the scroll pane to view the table 
		JScrollPane tableScrollPane = new JScrollPane(m_ObjectTable);

	// setup the scroll pane size (if table height is greater than DEFAULT_TABLE_HEIGHT, then  just set it to DEFAULT_TABLE_HEIGHT
		int width = Math.max(MIN_TABLE_WIDTH, tableScrollPane.getPreferredSize().width); 
		int height = tableScrollPane.getPreferredSize().height;
		if (height > DEFAULT_TABLE_HEIGHT) height = DEFAULT_TABLE_HEIGHT;	
		tableScrollPane.setPreferredSize(new Dimension(width, height));
	// setup insets of 20 to either side of the table (horizontal)
	// the point of 20 is to match button with table
		JPanel backgroundPanel = new JPanel(new BorderLayout());
		backgroundPanel.add(tableScrollPane, BorderLayout.CENTER);
		backgroundPanel.setBackground(UIManager.getColor("window")); // table is white, 
												// so appropriate.
		// setup the outer panel
		JPanel whiteBackgroundPanel = new JPanel(new BorderLayout());
		whiteBackgroundPanel.setBorder(BorderFactory.createEmptyBorder(0,20,0,20)); // 20 horizontal pixels (on each side)
		whiteBackgroundPanel.add(backgroundPanel, BorderLayout.CENTER);

		m_TablePanel.add(whiteBackgroundPanel);

		m_TablePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));


		m_SelectAllButton = new JButton(Resource.getString("GLOBAL_LIST_PROPERTY_SELECT_ALL"));
		m_SelectAllButton.setMnemonic(Resource.getChar("GLOBAL_LIST_PROPERTY_SELECT_ALL_MNEMONIC"));
		m_SelectAllButton.addActionListener(this);
		
		JPanel tableButtonPanel = new JPanel();
		tableButtonPanel.add(m_SelectAllButton);
	
		m_TablePanel.add(tableButtonPanel);
		return m_TablePanel;
	}

	private void onFinish()
	{
		operateOnSelectedObjects(getSelections());
	}// onFinish

	protected String getReponse() {return "";}

	class ConfirmationWindowListener
		extends WindowAdapter
	{
		public void windowClosed(WindowEvent event)
		{
			if (m_ConfirmationDialog instanceof MessageBox)
			{
				if (((MessageBox)event.getWindow()).getResponse() == MessageBox.ID_YES)
				{
					dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
					onFinish();
				}
			}
			else if (m_ConfirmationDialog instanceof ConfirmationDialog)
			{
				if (((ConfirmationDialog)event.getSource()).wasConfirmed())
				{
					dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
					onFinish();
				}
			}
			else // this happens to be one of the wizard panels
			{
				if (getReponse().equals(DialogPanel.YES_LABEL))
				{
					dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));
					onFinish();
				}
			}
		}// end windowClosed
	}// end ConfirmationWindowListener
}
