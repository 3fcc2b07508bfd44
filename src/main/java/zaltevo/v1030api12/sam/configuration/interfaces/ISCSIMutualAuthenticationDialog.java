/*
 * Lists the storage array's iSCSI initiators in a single-selection table, shows the selected
 * initiator's label, host, name and alias in a details panel, and adds an enabled/disabled readout
 * plus a button when the array lists authentication method value 4 as supported. initialize() and
 * the close of the child secret dialog both run refreshDialogData(), which rebuilds the table from
 * the facade and restores the previous selection. Each final selection event stores the row in
 * m_SelectedInitiatorRow, and rowSelectionUpdate() copies it into the detail fields. The button
 * handler also reads that field. With no initiators, a message box appears and the dialog closes
 * once the box is closed.
 */
package zaltevo.v1030api12.sam.configuration.interfaces;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.symbol.AuthenticationMethod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own listener for table selection and for button presses; actions from any
 * other source go to the DialogPanel handler.
 */
public class ISCSIMutualAuthenticationDialog extends DialogPanel implements ListSelectionListener, ActionListener,
		                                                                                           UserInterfaceConstants
{
	
	// Column indexes and headings for the table of initiators.
	private static final int    TABLE_LABEL_COLUMN = 0;
	/**
	 * Column indexes must follow the order of COLUMN_HEADINGS and the cases in getColumnAt, or
	 * headings and cell values will not line up.
	 */
	private static final int    TABLE_HOST_COLUMN = 1;
	private static final int    TABLE_PERMISSIONS_COLUMN = 2;
	/**
	 * Headings are resolved once, when the class loads, and getColumnCount returns this array's
	 * length, so adding a heading adds a table column.
	 */
	private static final String COLUMN_HEADINGS[] = { Resource.getString("ISCSI_MUTUAL_COLUMN_INITIATOR"),                                                                                                
		                                              Resource.getString("ISCSI_MUTUAL_COLUMN_HOST"),                                                                                                
		                                              Resource.getString("ISCSI_MUTUAL_COLUMN_SET_PERMISSIONS")
	                                                };
	
	/**
	 * Used as both the minimum and the preferred size of the table's scroll pane, 300 by 120
	 * pixels.
	 */
	private static final Dimension TABLE_SIZE = new Dimension(300, 120);
	
	/**
	 * Source of all array data; the capability check reads it once, while refreshDialogData
	 * re-reads the initiator list on every call.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Set only in the constructor; when false the CHAP label and button are never created and stay
	 * null, so every later use of them is guarded by this flag.
	 */
	private boolean m_CHAPSupported = false;
	
	// The currently selected initiator row data.
	private InitiatorRowData m_SelectedInitiatorRow = null;
	
	// UI Components.
	private HyperlinkButton           m_EditTopologyButton;
	/**
	 * Null unless m_CHAPSupported is true; actionPerformed compares event sources against it, and
	 * a null never matches a real source.
	 */
	private JButton                   m_ChapSecretButton;
	private InitiatorPermisionsTableModel m_InitiatorTableModel;
	private SortEnabledJTable             m_InitiatorTable;
	
	private JLabel     m_InitiatorDataLabel;
	private JLabel     m_HostDataLabel;
	private JTextField m_IScsiNameDataTextField;
	private JTextField m_IScsiAliasDataTextField;
	private JLabel     m_ChapSecretDataLabel;
	
	/**
	 * Not used by this dialog's own help setup; it is handed on to the child secret dialog.
	 */
	private HelpBroker m_HelpBroker;
	
	
	// Create the dialog.
	public ISCSIMutualAuthenticationDialog(StorageArrayFacade facade,HelpBroker helpBroker, boolean modal)
	{
		super(1, modal);
		
		// row counts rows of contentPanel and subRow counts rows of chapPanel; each is
		// post-incremented only when a row is finished.
		int row = 0, subRow = 0;
		m_Facade = facade;
		
		ContentPanel contentPanel = new ContentPanel(modal);		
		contentPanel.setLayout(new java.awt.GridBagLayout());
		contentPanel.setOpaque(false);		
		// Must run before the permissions panel is built, because the CHAP row is added only when
		// this returns true; value 4 is also the one later passed to isAuthenticationEnabled.
		m_CHAPSupported = isSupportAuthType(m_Facade.getStorageArrayInfo(),4);
		m_HelpBroker = helpBroker;
		
		
		// Introduction text.
		JLabel introText = new JLabel(Resource.getString("ISCSI_MUTUAL_INTRO_TEXT"));
		GridBagConstraints introTextConstraints = new GridBagConstraints();
		introTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		introTextConstraints.gridx = 0;
		introTextConstraints.gridy = row++;
		introTextConstraints.weightx = 1.0;
		introTextConstraints.weighty = 0.0;
		introTextConstraints.anchor = GridBagConstraints.NORTHWEST;
		introTextConstraints.insets = new Insets(0, 0, 6, 0);
		contentPanel.add(introText, introTextConstraints);
		
		// Add a hyperlink to the Edit Topology Dialog
		m_EditTopologyButton = new HyperlinkButton(FrameworkActionMap.getActionObject(m_Facade.getStorageArrayInfo().getWorldWideName(),"modifyHostTopology"));
		// The hyperlink's action is looked up in FrameworkActionMap by the array's world wide name
		// and the key "modifyHostTopology".
		GridBagConstraints editTopologyConstraints = new GridBagConstraints();
		editTopologyConstraints.fill = GridBagConstraints.NONE;
		editTopologyConstraints.gridx = 0;
		editTopologyConstraints.gridy = row++;
		editTopologyConstraints.weightx = 1.0;
		editTopologyConstraints.weighty = 0.0;
		editTopologyConstraints.anchor = GridBagConstraints.NORTHWEST;
		editTopologyConstraints.insets = new Insets(0, 0, 12, 0);
		contentPanel.add(m_EditTopologyButton, editTopologyConstraints);
		
		// Initiators table
		JLabel tableLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_TABLE_LABEL"));
		tableLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_TABLE_LABEL_MNEMONIC"));
		GridBagConstraints tableLabelConstraints = new GridBagConstraints();
		tableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableLabelConstraints.gridx = 0;
		tableLabelConstraints.gridy = row++;
		tableLabelConstraints.weightx = 1.0;
		tableLabelConstraints.weighty = 0.0;
		tableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableLabelConstraints.insets = new Insets(0, 0, 6, 0);
		contentPanel.add(tableLabel, tableLabelConstraints);
		
		
		// The model is created first and the table wraps it; refreshDialogData fills this model,
		// not the table.
		m_InitiatorTableModel = new InitiatorPermisionsTableModel();
		m_InitiatorTable = new SortEnabledJTable(m_InitiatorTableModel);
		JScrollPane tableScrollPane = new JScrollPane(m_InitiatorTable);
		m_InitiatorTable.setOpaque(false);
		tableScrollPane.setOpaque(false);
		tableScrollPane.getViewport().setOpaque(false);
		tableScrollPane.setMinimumSize(TABLE_SIZE);
		tableScrollPane.setPreferredSize(TABLE_SIZE);		
		// Ties the label's mnemonic to the table, so pressing it moves focus to the table.
		tableLabel.setLabelFor(m_InitiatorTable);
		m_InitiatorTable.setRowSelectionAllowed(true);
		// Single selection keeps getSelectedObjects at one row at most, which valueChanged relies
		// on when it checks for a length of exactly one.
		m_InitiatorTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_InitiatorTable.setShowGrid(false);
		
		GridBagConstraints tableConstraints = new GridBagConstraints();
		tableConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableConstraints.gridx = 0;
		tableConstraints.gridy = row++;
		// Column 0 takes the largest weightx of its components (3.0) and the filler's column 1
		// takes 1.0, so extra width splits 3 to 1. For example, 400 spare pixels give 300 to the
		// content and 100 to the filler.
		tableConstraints.weightx = 3.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 0, 12, 0);
		contentPanel.add(tableScrollPane, tableConstraints);
		
		
		
		// Permissions panel	
		JPanel chapPanel = new JPanel();
		chapPanel.setBorder(new TitledBorder(Resource.getString("ISCSI_MUTUAL_INITIATOR_PANEL_TITLE")));
		chapPanel.setOpaque(false);
		chapPanel.setLayout(new GridBagLayout());
		
		// Initiator      Label
		JLabel initiatorLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL"));
		// The same constraints object is reused for every chapPanel child; GridBagLayout copies
		// constraints on add, but every field is reset before each add so no value leaks from a
		// previous component.
		tableConstraints.fill = GridBagConstraints.NONE;
		tableConstraints.gridx = 0;
		tableConstraints.gridy = subRow;
		tableConstraints.gridwidth = 1;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(6, 12, 6, 6);
		chapPanel.add(initiatorLabel, tableConstraints);
		
		// Data for Initiator field
		m_InitiatorDataLabel = new JLabel();
		tableConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableConstraints.gridx = 1;
		// Only the data component advances subRow, so each label and its value share one row; the
		// value spans columns 1 and 2.
		tableConstraints.gridy = subRow++;
		tableConstraints.gridwidth = 2;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(6, 0, 6, 12);
		chapPanel.add(m_InitiatorDataLabel, tableConstraints);
		
		// Host Label
		JLabel hostLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST"));
		tableConstraints.fill = GridBagConstraints.NONE;
		tableConstraints.gridx = 0;
		tableConstraints.gridy = subRow;
		tableConstraints.gridwidth = 1;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 12, 6, 6);
		chapPanel.add(hostLabel, tableConstraints);
		
		
		// Data for Host field
		m_HostDataLabel = new JLabel();
		tableConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableConstraints.gridx = 1;
		tableConstraints.gridy = subRow++;
		tableConstraints.gridwidth = 2;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 0, 6, 12);
		chapPanel.add(m_HostDataLabel, tableConstraints);
		
		// name label
		JLabel iScsiName = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_NAME"));
		tableConstraints.fill = GridBagConstraints.NONE;
		tableConstraints.gridx = 0;
		tableConstraints.gridy = subRow;
		tableConstraints.gridwidth = 1;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 12, 6, 6);
		chapPanel.add(iScsiName, tableConstraints);
		
		// Data for iSCSI name field
		m_IScsiNameDataTextField = new JTextField();
		// Read-only, but the focus listener selects all text so the full name can be copied.
		m_IScsiNameDataTextField.setEditable(false);
		m_IScsiNameDataTextField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(java.awt.event.FocusEvent fe)
			{
				m_IScsiNameDataTextField.selectAll();
				// Shows the caret on focus even though the field cannot be edited, so the user can
				// see where focus is.
				m_IScsiNameDataTextField.getCaret().setVisible(true);
			}
		});
		tableConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableConstraints.gridx = 1;
		tableConstraints.gridy = subRow++;
		tableConstraints.gridwidth = 2;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 0, 6, 12);
		chapPanel.add(m_IScsiNameDataTextField, tableConstraints);
		
		
		// alias label
		JLabel iScsiAlias = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_ALIAS"));
		tableConstraints.fill = GridBagConstraints.NONE;
		tableConstraints.gridx = 0;
		tableConstraints.gridy = subRow;
		tableConstraints.gridwidth = 1;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 12, 12, 6);
		chapPanel.add(iScsiAlias, tableConstraints);
		
		// Data for iSCSI alias field
		m_IScsiAliasDataTextField = new JTextField();
		// Same read-only, select-all-on-focus behaviour as the name field.
		m_IScsiAliasDataTextField.setEditable(false);
		m_IScsiAliasDataTextField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(java.awt.event.FocusEvent fe)
			{
				m_IScsiAliasDataTextField.selectAll();
				m_IScsiAliasDataTextField.getCaret().setVisible(true);
			}
		});
		tableConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableConstraints.gridx = 1;
		tableConstraints.gridy = subRow++;
		tableConstraints.gridwidth = 2;
		tableConstraints.weightx = 0.0;
		tableConstraints.weighty = 0.0;
		tableConstraints.anchor = GridBagConstraints.NORTHWEST;
		tableConstraints.insets = new Insets(0, 0, 12, 12);
		chapPanel.add(m_IScsiAliasDataTextField, tableConstraints);
		
		// The CHAP row splits the value label into column 1 and the button into column 2, instead
		// of spanning both like the rows above.
		if(m_CHAPSupported)
		{
			// CHAP Label
			JLabel chapSecretLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL"));
			tableConstraints.fill = GridBagConstraints.NONE;
			tableConstraints.gridx = 0;
			tableConstraints.gridy = subRow;
			tableConstraints.gridwidth = 1;
			tableConstraints.weightx = 0.0;
			tableConstraints.weighty = 0.0;
			tableConstraints.anchor = GridBagConstraints.WEST;
			tableConstraints.insets = new Insets(0, 12, 12, 6);
			chapPanel.add(chapSecretLabel, tableConstraints);
			
			// Data for the CHAP field
			m_ChapSecretDataLabel = new JLabel();
			tableConstraints.fill = GridBagConstraints.NONE;
			tableConstraints.gridx = 1;
			tableConstraints.gridy = subRow;
			tableConstraints.gridwidth = 1;
			tableConstraints.weightx = 0.0;
			tableConstraints.weighty = 0.0;
			tableConstraints.anchor = GridBagConstraints.WEST;
			tableConstraints.insets = new Insets(0, 0, 12, 12);
			chapPanel.add(m_ChapSecretDataLabel, tableConstraints);
			
			// Button for setting the password
			m_ChapSecretButton = new JButton(Resource.getString("ISCSI_MUTUAL_CHAP_BUTTON"));
			m_ChapSecretButton.setMnemonic(Resource.getChar("ISCSI_MUTUAL_CHAP_BUTTON_MNEMONIC"));
			tableConstraints.fill = GridBagConstraints.NONE;
			tableConstraints.gridx = 2;
			tableConstraints.gridy = subRow++;
			tableConstraints.gridwidth = 1;
			// Column 2's weight of 1.0 makes it take the panel's extra width, which keeps the
			// label and button left-aligned.
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 0.0;
			tableConstraints.anchor = GridBagConstraints.WEST;
			tableConstraints.insets = new Insets(0, 0, 12, 12);
			chapPanel.add(m_ChapSecretButton, tableConstraints);
		}
		
		
		// Finish the permissions panel.
		GridBagConstraints permissionsTableConstraints = new GridBagConstraints();
		permissionsTableConstraints.fill = GridBagConstraints.HORIZONTAL;
		permissionsTableConstraints.gridx = 0;
		// row is not incremented here; the filler panel shares this row and advances it.
		permissionsTableConstraints.gridy = row;
		permissionsTableConstraints.weightx = 3.0;
		permissionsTableConstraints.weighty = 0.0;
		permissionsTableConstraints.anchor = GridBagConstraints.NORTHWEST;
		permissionsTableConstraints.insets = new Insets(0, 0, 0, 0);
		contentPanel.add(chapPanel, permissionsTableConstraints);
		
		// insert an empty panel to take up the slack.
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		GridBagConstraints fillerPanelConstraints = new GridBagConstraints();
		fillerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		fillerPanelConstraints.gridx = 1;
		// Column 1 of the same row as chapPanel; its 1.0 weight sets the 3 to 1 width split
		// described for the table.
		fillerPanelConstraints.gridy = row++;
		fillerPanelConstraints.weightx = 1.0;
		fillerPanelConstraints.weighty = 0.0;
		fillerPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		fillerPanelConstraints.insets = new Insets(0, 0, 0, 0);
		contentPanel.add(filler, fillerPanelConstraints);
		
		//Add event handlers to the button and table selections.
		m_InitiatorTable.getSelectionModel().addListSelectionListener(this);
		if(m_ChapSecretButton != null)
		{
			m_ChapSecretButton.addActionListener(this);
		}
		
		contentPanel.setHelpString("faq_tools_iscsi_mutual_auth");
		// Initial focus goes to the table so keyboard selection works as soon as the dialog opens.
		contentPanel.setFocusedComponent(m_InitiatorTable);
		setContentPanel(contentPanel);
	}
	
	
	// This goes with the ActionListener interface implemented by this class so that buttons will be handled.
	public void actionPerformed(ActionEvent evt)
	{		
		// Only the CHAP button is handled here; every other action falls through to DialogPanel.
		if(evt.getSource() == m_ChapSecretButton)
		{			
			// Set the password.
			if(m_SelectedInitiatorRow == null)
			{
				// rowSelectionUpdate disables the button whenever the selection is cleared, yet a
				// press with no row is still logged and ignored.
				Trace.println(79, "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
				return;
			}
			
			// The child dialog is built for the selected initiator; its close listener re-runs
			// refreshDialogData so the permissions column and yes/no text reflect any change.
			ISCSIChapSecretInitiatorDialog iscsiChapSecretDialog = new ISCSIChapSecretInitiatorDialog(m_Facade, m_SelectedInitiatorRow.getInitiator(), m_HelpBroker, false);
			iscsiChapSecretDialog.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent evt)
				{
					// The refresh re-reads initiators from the facade and reselects this initiator
					// by its ref token.
					refreshDialogData();
				}
			});
			iscsiChapSecretDialog.showDialog(getParentWindow(), true);
		}
		else
		{
			super.actionPerformed(evt);
		}
	}// actionPerformed
	
	
	// This is where we handle the initiator table being selected.
	public void valueChanged(ListSelectionEvent e)
	{
		Object selectedObjects[] = m_InitiatorTable.getSelectedObjects();
		
		// Ignore intermediate selection events.
		if(e.getValueIsAdjusting())
		{
			return;
		}
		
		// Anything other than exactly one InitiatorRowData, including an empty selection, clears
		// the stored row.
		if(selectedObjects.length == 1 && selectedObjects[0] instanceof InitiatorRowData)
		{
			m_SelectedInitiatorRow = (InitiatorRowData)selectedObjects[0];
		}
		else
		{
			m_SelectedInitiatorRow = null;
		}
		
		rowSelectionUpdate();
	}//valueChanged
	
	
	/**
	 * Fills the table on initialize, using the same refresh that runs after the child dialog
	 * closes.
	 */
	protected void initialize()
	{
		refreshDialogData();
	}
	
	
	// Responsible for ensuring that the right user interface components are enabled
	// and that the initiator row corresponding to the selected row is displayed.
	private void rowSelectionUpdate()
	{
		// No selection blanks every detail field and disables the button; CHAP widgets are only
		// touched when they were created.
		if(m_SelectedInitiatorRow == null)
		{
			m_InitiatorDataLabel.setText("");
			m_HostDataLabel.setText("");			
			m_IScsiNameDataTextField.setText("");
			m_IScsiAliasDataTextField.setText("");
			if(m_CHAPSupported)
			{
				m_ChapSecretDataLabel.setText("");						
				m_ChapSecretButton.setEnabled(false);
			}
			return;
		}
		
		// Label and host come from the row wrapper, while name and alias are read straight from
		// the InitiatorInfo.
		InitiatorInfo selectedInitiator = m_SelectedInitiatorRow.getInitiator();		
		
		// Turn on the CHAP secret button.
		if(m_CHAPSupported)
		{
			m_ChapSecretButton.setEnabled(true);
		}
		
		// Display initiator information
		m_InitiatorDataLabel.setText( m_SelectedInitiatorRow.getInitiatorLabel() );	
		m_HostDataLabel.setText(m_SelectedInitiatorRow.getHostLabel());
		
		m_IScsiNameDataTextField.setText(selectedInitiator.getNodeNameAsString());
		m_IScsiAliasDataTextField.setText(selectedInitiator.getAliasAsString());		
		// Caret goes back to 0 so the start of a long name or alias is visible, not its end.
		m_IScsiNameDataTextField.setCaretPosition(0);
		m_IScsiAliasDataTextField.setCaretPosition(0);
		
		// Computed every time but shown only when the CHAP row exists; it reports YES or NO for
		// authentication value 4 on this initiator.
		String strEnabled = selectedInitiator.isAuthenticationEnabled(4) ? 
		     		                                                                         Resource.getString("YES") : Resource.getString("NO");	
		if(m_CHAPSupported)
		{
			m_ChapSecretDataLabel.setText(strEnabled);		
		}
		
		// Re-lays out the dialog after the label texts change size.
		validate();
	}
	
	// Refresh the dialog data.
	private void refreshDialogData()
	{
		// A fresh snapshot on each call; rows from a previous call are discarded by clear() below.
		InitiatorInfo initiatorList[] = m_Facade.getStorageArrayInfo().getInitiatorInfos();
		InitiatorInfo wantedSelection = null;
		int selectedIndex = -1;
		
		// The previous initiator is remembered so the same one can be reselected after the
		// rebuild.
		if (m_SelectedInitiatorRow != null)
		{
			wantedSelection = m_SelectedInitiatorRow.getInitiator();
		}
		
		// The listener is detached while the model is cleared and refilled, so intermediate
		// selection changes do not reach valueChanged or rowSelectionUpdate.
		m_InitiatorTable.getSelectionModel().removeListSelectionListener(this);
		m_InitiatorTableModel.clear();
		
		// If we have no initiators, tell the user and close this dialog once the message is closed.
		if(initiatorList.length == 0)
		{
			Trace.println(8, "ISCSIPermisionsDialog: No valid Initiators, not populating initiator list.");
			// The message box closing triggers close() through the window listener below, so an
			// empty array ends the dialog.
			MessageBox messageBox =  new MessageBox(getParentWindow(), Resource.getString("ISCSI_MUTUAL_NEED_INFO_TITLE"), Resource.getString("ISCSI_MUTUAL_NEED_INFO_TEXT"), 2, 4, 10);
			
			messageBox.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent evt)
				{
					close();
				}
			});
			
			messageBox.setVisible(true);
			return;
		}
		
		for(int i = 0; i < initiatorList.length; i++)
		{
			// Rows are added in facade order, so selectedIndex is the index within this list.
			m_InitiatorTableModel.addRow( new InitiatorRowData((InitiatorInfo) initiatorList[i]));
			
			// Look for the previously selected initiator.
			if(wantedSelection != null && Arrays.equals(initiatorList[i].getInitiatorRef().getRefToken(),wantedSelection.getInitiatorRef().getRefToken()))
			{
				// Ref tokens are compared element by element with Arrays.equals, so a freshly read
				// InitiatorInfo matches the old one with the same token; if several match, the
				// last one wins.
				selectedIndex = i;
			}
		}
		
		// Re-attached before the selection is set, so the selection below fires valueChanged and
		// fills the detail panel.
		m_InitiatorTable.getSelectionModel().addListSelectionListener(this);
		
		if(selectedIndex >= 0)  
		{
			m_InitiatorTable.getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
		}
		else if(m_InitiatorTable.getRowCount() > 0)
		{
			// Fallback when the previous initiator is gone or nothing was selected. For example,
			// if the old initiator was removed, row 0 becomes selected.
			m_InitiatorTable.getSelectionModel().setSelectionInterval(0, 0);
		}
		
		validate();
	}//refreshDialogData
	
	/**
	 * Linear scan that returns true at the first method whose value equals checkType, and false
	 * for an empty or non-matching list.
	 */
	private static boolean isSupportAuthType(StorageArrayInfo info,int checkType)
	{
	   AuthenticationMethod typeList[] =  info.getFeatureParameters().getSupportedAuthMethods();
	   	for(int i=0;i<typeList.length;i++)
	   	{
	   	   if(typeList[i].getValue() == checkType)
	   	   	return true;
	   	}
	   		return false;
	}
	
	
	/**
	 * Thin wrapper around one InitiatorInfo; each getter reads the wrapped object when called, so
	 * shown text follows that object.
	 */
	private class InitiatorRowData
	{
		private InitiatorInfo mi_Initiator;
		
		private InitiatorRowData(InitiatorInfo initiator)
		{
			mi_Initiator = initiator;
		}
		
		private InitiatorInfo getInitiator()
		{
			return mi_Initiator;
		}
		
		private String getInitiatorLabel()
		{
			return mi_Initiator.getLabelAsString();
		}
		
		private String getHostLabel()
		{
			// Host text is reached through the initiator's host info, not stored on the row.
			return mi_Initiator.getHostInfo().getHostLabel();
		}		
		
		private String getSetPermissions()
		{
			// Empty unless authentication value 4 is enabled, in which case it holds the CHAP type
			// string; so the permissions cell is either blank or that one label.
			StringBuffer ret = new StringBuffer();			
			
			if( mi_Initiator.isAuthenticationEnabled(4))
			{
				ret.append(Resource.getString("ISCSI_MUTUAL_AUTH_TYPE_CHAP"));				
			}
			
			// return the string buffer contents.
			return ret.toString();
		}
		
	}
	
	// Models the initiators table.
	private class InitiatorPermisionsTableModel extends AbstractObjectsTableModel
	{
		
		// Retreive the column names.
		public String getColumnName(int column)
		{
			// Valid for columns 0 to 2 only, matching COLUMN_HEADINGS.
			return COLUMN_HEADINGS[column];
		}
		
		// Retreive the data for the table.
		protected Object getColumnAt(Object rowObject, int column)
		{
			InitiatorRowData rowData;
			
			// Rows that are not InitiatorRowData give null cells rather than an exception.
			if (rowObject == null || !(rowObject instanceof InitiatorRowData))
			{
				return null;
			}
			
			rowData = (InitiatorRowData)rowObject;
			
			switch (column)
			{
			// Each case maps a column constant to one InitiatorRowData getter; the default returns
			// null for any other index.
			case TABLE_LABEL_COLUMN:
				return( rowData.getInitiatorLabel() );
				
			case TABLE_HOST_COLUMN:
				return rowData.getHostLabel();
				
			case TABLE_PERMISSIONS_COLUMN:
				return rowData.getSetPermissions();
				
			// something went wrong we shouldn't be here.
			default:
				return null;
			}
		}
		
		public int getColumnCount()
		{
			// Tied to COLUMN_HEADINGS, so the table has three columns.
			return COLUMN_HEADINGS.length;
		}// getColumnCount
	}
	
}//ISCSIMutualAuthenticationDialog
