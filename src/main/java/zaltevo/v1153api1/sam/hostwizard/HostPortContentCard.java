/*
 * Lets the user build a table of host port identifiers, each with an alias and an associated host,
 * and later applies that table to the storage array. The interface type of the array's first host
 * interface picks a PortTypeStrategy. The strategy supplies labels, the port ID length and
 * validation, and it performs the create, modify and delete calls. Add, Replace and Remove change
 * only the table model, while removed ports that already exist on the array are kept in a separate
 * list. updatePorts then deletes those ports, creates new user-defined rows, modifies changed rows
 * and refreshes the facade. Subclasses supply the table rows, headers, explanation text and
 * associated-host controls.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This is a base class that implements the functionality shared
 * by the host port content cards.
 */
public abstract class HostPortContentCard extends AbstractContentCard implements ActionListener, UserInterfaceConstants
{
	/**
	 * Height of the table viewport in rows. initComponents multiplies it by the row height, so six
	 * rows show before the table scrolls.
	 */
	private static final int NUM_VISIBLE_ROWS = 6;
	/**
	 * Passed to setMaximumRowCount, so the port ID dropdown shows six entries before it scrolls.
	 */
	private static final int NUM_VISIBLE_COMBO_BOX_ITEMS = 6;
	/**
	 * Column whose cell rectangle is scrolled into view after a successful Add.
	 */
	private static final int PORT_ID_COLUMN_INDEX = 0;
	/**
	 * The number of hex characters required 
	 * to represent one byte. 
	 */
	public static final int HEX_CHARS_PER_BYTE = 2;

	/**
	 * Taken from the change listener in the constructor. It is handed to each strategy and
	 * refreshed at the end of updatePorts.
	 */
	protected StorageArrayFacade m_Facade;
	protected StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Owner window for error dialogs; it is also passed to the strategy when the unlabeled port
	 * IDs are loaded.
	 */
	protected Window m_Parent;
	protected JLabel m_ExplanationText;

   /* HostPort Table Components */
	protected JPanel m_HostPortTablePanel;
	/**
	 * Set to single selection in initComponents, so getSelectedObjects returns at most one row.
	 */
	protected SortEnabledJTable m_HostPortJTable;
	protected JButton m_ButtonRemove;

	/* HostPort specific components */
	protected JPanel m_HostPortModifyPanel;
	protected JLabel m_AssociatedHostLabel;
	/**
	 * Editable combo box. Its editor item is a String when the user types and a GenericInitiator
	 * when an entry is picked from the list, so every reader checks which one it has.
	 */
	protected JComboBox m_UnlabeledHostPortComboBox;
	protected JTextField m_PortAliasTextField;
	protected JComboBox m_AssociatedHostComboBox;

	/**
	 * Chosen by setPortTypeStrategy before initComponents runs. All type-specific text, limits,
	 * validation and array calls go through it.
	 */
	protected PortTypeStrategy m_PortTypeStrategy;
	protected ItemListener m_AssociatedHostListener;
	/**
	 * Holds every row. getSelectedIdentifiers reads all of these rows, not only the selected one.
	 */
	protected HostPortTableModel m_TableModel;

	/**
	 * Supplies the facade in the constructor.
	 */
	private CardChangedListener m_ChangeListener;

	private JLabel m_HostPortTableLabel;
	private JLabel m_HostPortModifyLabel;
	private JLabel m_HostPortIDLabel;
	private JLabel m_HostPortAliasLabel;
	/**
	 * Must exist before the first loadUnlabeledComboBox call, because that method resets this
	 * listener's flag.
	 */
	private PortIDFocusListener m_PortIDFocusListener;

	private JButton m_ButtonRefresh;

	private JButton m_ButtonReplace;
	private JButton m_ButtonAdd;

	/**
	 * Raw list of GenericInitiator rows taken out of the table that were not user-defined, meaning
	 * they exist on the array. updatePorts deletes them, and only resetCard empties the list.
	 */
	private ArrayList m_RemovedHostPorts;

	/**
	 * Set by setHostName and passed to setExplanationText; resetCard sets it to the empty string.
	 */
	private String m_HostName;

	/**
	 * The order of steps matters here: the facade and array info come first, then the strategy,
	 * then the components that read the strategy, and then the change notification.
	 */
	public HostPortContentCard(CardChangedListener changeListener, HelpBroker helpBroker, Window parent)
	{
		m_ChangeListener = changeListener;
		m_Parent = parent;
		m_RemovedHostPorts = new ArrayList();
		m_Facade = m_ChangeListener.getStorageArrayFacade();
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		addListener(changeListener);

		// Only the first host interface of the first controller is read, and its type decides the
		// strategy for the whole card. Empty controller or interface arrays would throw here.
		IOInterfaceType ioType = m_StorageArrayInfo.getControllerInfos()[0].getHostInterfaces()[0].getInterfaceType();
		setPortTypeStrategy(ioType);

		setHelpString("GUID-8FDA8DFA-32E7-4CB5-A3F1-6CCA2B733348");

		// Runs inside this constructor, so the abstract methods it calls execute before any
		// subclass constructor body or subclass field initializer. Subclass overrides must not
		// depend on their own instance state.
		initComponents();

		fireCardChanged();
	}

	public abstract void addExplanationText();
	public abstract void addAssociatedHostComponents();
	public abstract String []getTableHeaders();
	public abstract HostInfo getSelectedAssociatedHost();
	public abstract List getHostPortData();
	public abstract void setSelectedAssociatedHost(GenericInitiator initiator);
	public abstract void setExplanationText(String text);
	public abstract boolean isValidAssociatedHost();

	/**
	 * Delegates entirely to the strategy, which turns the created initiators into host port info
	 * objects.
	 */
	public ArrayList getCreatedHostPortInfos(GenericInitiator[] createdInitiators)
	{
		return m_PortTypeStrategy.getCreatedHostPortInfos(createdInitiators);
	}

	/**
	 * Maps the interface type to a strategy. SCSI, FC, SATA and SAS share the generic strategy,
	 * iSCSI and IB get their own strategies, and any other value is traced and also falls back to
	 * the generic strategy.
	 */
	public void setPortTypeStrategy(IOInterfaceType ioType)
	{
		switch (ioType.getValue())
		{
			case IOInterfaceType.IO_IF_SCSI:
			case IOInterfaceType.IO_IF_FC:
			case IOInterfaceType.IO_IF_SATA:
			case IOInterfaceType.IO_IF_SAS:
				m_PortTypeStrategy = new GenericPortTypeStrategy(m_Facade, ioType);

				break;

			case IOInterfaceType.IO_IF_ISCSI:
				m_PortTypeStrategy = new ISCSIPortTypeStrategy(m_Facade, ioType);

				break;


			case IOInterfaceType.IO_IF_IB:
				m_PortTypeStrategy = new IBPortTypeStrategy(m_Facade, ioType);

				break;

			default:
				// Only writes the trace when tracing at that level is enabled. The fallback below
				// runs either way.
				if(Trace.isTracing(79))
					Trace.println(79, "IOInterfaceType " + 
											ioType.getValue() + " not supported in this card." + 
											"  Using Generic card.");

				m_PortTypeStrategy = new GenericPortTypeStrategy(m_Facade, ioType);
		}
	}

	public void setHostPortValues()
	{
		// With exactly one row selected, the editor first gets a fresh IgnoreColonDocument with a
		// limit of twice the strategy's port ID length. The text set afterwards is checked against
		// that limit; for example, a length of 8 allows 16 characters, not counting colons.
		if (m_HostPortJTable.getSelectedObjects().length == 1)
		{
			((JTextField)m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * 2));
			GenericInitiator initiator = (GenericInitiator)m_HostPortJTable.getSelectedObjects()[0];
			setSelectedAssociatedHost(initiator);
			m_PortAliasTextField.setText(initiator.getLabel());

			// setItem goes through the new document, so the selected row's name is subject to the
			// colon-free length limit.
			m_UnlabeledHostPortComboBox.getEditor().setItem(initiator.getName());
			m_ButtonRemove.setEnabled(true);
		}
		else
		{
			m_ButtonRemove.setEnabled(false);
		}

		// Passes false so Replace stays disabled after a selection until the user releases a key
		// in one of the fields.
		enableDisableAddReplaceButtons(false);
	}

	public void setHostName(String hostName)
	{
		m_HostName = hostName;
		setExplanationText(m_HostName);
	}

	/**
	 * Deletions run before creations, so an ID that was removed and then added again is deleted
	 * before it is recreated. Any failing strategy call throws out of this method, which skips the
	 * remaining steps and the final facade refresh.
	 */
	public void updatePorts(HostInfo createdHostInfo) throws ManagementOperationFailedException
	{
		// Delete removed host ports and initiators
		GenericInitiator[] hostPortNames = getRemovedIdentifiers();

		for (int i=0; hostPortNames != null && i < hostPortNames.length; i++)
		{
			m_PortTypeStrategy.deleteHostPortID(hostPortNames[i]);
		}

		// Create new hostports and initiators
		hostPortNames = getSelectedIdentifiers();

		for (int i=0; hostPortNames != null && i < hostPortNames.length; i++)
		{
			// User-defined rows were added on this card and do not exist on the array yet. Rows
			// with no associated host are given the host just created before they are created on
			// the array.
			if (hostPortNames[i].isUserDefined())
			{
				if (hostPortNames[i].getHost() == null)
				{
					hostPortNames[i].setHost(createdHostInfo);
				}

				m_PortTypeStrategy.createHostPortID(hostPortNames[i]);
			}
			else if ((hostPortNames[i].hasChanged()) && (hostPortNames[i].getInfoObject() != null))
			{
				m_PortTypeStrategy.modifyHostPortID(hostPortNames[i]);
			}
		}

		// Update the storage array facade
		m_Facade.refresh();
	}

	/**
	 * Never returns null; when nothing was removed the result is an empty array.
	 */
	public GenericInitiator[] getRemovedIdentifiers()
	{
		GenericInitiator[] hbaData = new GenericInitiator[m_RemovedHostPorts.size()];
		hbaData = (GenericInitiator[])m_RemovedHostPorts.toArray(hbaData);

		return hbaData;
	}

	/**
	 * Returns every row of the model in model order, whatever the table selection is.
	 */
	public GenericInitiator[] getSelectedIdentifiers()
	{
		List rowData = m_TableModel.getObjectList();
		GenericInitiator[] hbaData = new GenericInitiator[rowData.size()];

		for (int i = 0; i < rowData.size(); i++)
		{
			hbaData[i] = (GenericInitiator)rowData.get(i);
		}

		return hbaData;
	}

	/**
	* Helper to enable or disable Add and Replace buttons depending on
	* minimum required data entry be entered
	*/
	public void enableDisableAddReplaceButtons(boolean userInput)
	{
		// Add is enabled only when the port ID length is valid, the alias has a non-blank
		// character and the associated host is valid. Replace also needs a user keystroke and a
		// selected row.
		String alias = m_PortAliasTextField.getText();
		boolean validPort = false;
		boolean validAlias = false;
		boolean validAssociatedHost = false;
		boolean itemSelectedInTable = false;
		String portID;

		if (alias.trim().length() > 0)
		{
			validAlias = true;
		}

		// A typed value arrives as a String, while an entry picked from the dropdown arrives as a
		// GenericInitiator, whose name is used instead.
		if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String)
		{
			portID = (String)m_UnlabeledHostPortComboBox.getEditor().getItem();
		}
		else
		{
			// We selected one of the HostPortIDs from the list
			portID = ((GenericInitiator)m_UnlabeledHostPortComboBox.getEditor().getItem()).getName();
		}

		// Only the length is checked here. The full name check happens when Add or Replace is
		// pressed.
		if (m_PortTypeStrategy.isPortIDLengthValid(portID))
		{
			validPort = true;
		}

		if (isValidAssociatedHost())
		{
			validAssociatedHost = true;
		}

		if (m_HostPortJTable.getSelectedObjects().length > 0)
		{
			itemSelectedInTable = true;
		}

		// For example, selecting a row calls this method with false, so Replace is off. A later
		// key release calls it with true, and Replace turns on if the three checks pass and the
		// row is still selected.
		if(validPort && validAlias && validAssociatedHost)
		{
			m_ButtonAdd.setEnabled(true);
			m_ButtonReplace.setEnabled(userInput && itemSelectedInTable);
		}
		else
		{
			m_ButtonAdd.setEnabled(false);
			m_ButtonReplace.setEnabled(false);
		}
	}

	/**
	 * Returns the card to an empty state. Because the removed list is also cleared, a later
	 * updatePorts deletes nothing that was removed before the reset.
	 */
	public void resetCard()
	{
		m_TableModel.clear();
		// Reloading also resets the focus listener's flag, so the next time the combo box gains
		// focus, its default text is cleared again.
		loadUnlabeledComboBox();

		m_PortAliasTextField.setText("");
		m_AssociatedHostComboBox.setSelectedItem(null);

		m_RemovedHostPorts.clear();

		m_HostName = "";

		enableDisableAddReplaceButtons(false);
	}

	/**
	 * Shows a message dialog with OK as the default button, owned by m_Parent. Add and Replace
	 * call it and then return false.
	 */
	public void launchErrorDialog(String title, String message)
	{
		MessagePanel errorDialog;

		errorDialog  = new MessagePanel(title, message, 4, 3, false);
		errorDialog.setDefaultButton(DialogPanel.OK_LABEL);
		errorDialog.setVisible(true);
		errorDialog.showDialog(m_Parent, true);
	}

	/**
	 * Implement ActionListener
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Dispatches on the component that fired. The buttons map to add, replace, refresh and
		// remove, and the combo box case only drops the table selection.
		Object source = event.getSource();

		// User wants to add a HostPortID
		if(source == m_ButtonAdd)
		{
			addPortToTable();
		}
		else if(source == m_ButtonReplace)
		{
			replaceHostPort();
		}
		else if (source == m_ButtonRefresh)
		{
			// Refresh reloads the unlabeled IDs, empties the editor and drops the table selection,
			// so the fields no longer reflect a row.
			loadUnlabeledComboBox();
			m_UnlabeledHostPortComboBox.getEditor().setItem("");
			m_HostPortJTable.clearSelection();
			m_ButtonRemove.setEnabled(false);

			enableDisableAddReplaceButtons(false);
		}
		else if (source == m_ButtonRemove)
		{
			removePortFromTable();
		}

		else if ((source == m_UnlabeledHostPortComboBox) && m_UnlabeledHostPortComboBox.getEditor().getEditorComponent().hasFocus())
		{
			// Combo actions are handled only while the editor has focus, so actions fired while
			// focus is elsewhere leave the table selection alone.
			m_HostPortJTable.clearSelection();
			m_ButtonRemove.setEnabled(false);

			enableDisableAddReplaceButtons(false);
		}
	}

	/**
	* Helper method for action listener.  This is called when user presses the Add button.
	*/
	protected boolean addPortToTable()
	{
		// Checks are made in this order: port name valid, port name unique, alias valid, alias
		// unique. The first failure shows its dialog and returns false, leaving the fields as
		// typed.
		String alias = m_PortAliasTextField.getText();
		String portName;

		// If the user has selected a host port from the dropdown list instead of
		// creating one through text entry, convert it accordingly
		if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof GenericInitiator)
		{
			portName = ((GenericInitiator)(m_UnlabeledHostPortComboBox.getSelectedItem())).getName();
		}
		else
		{
			// Typed text is converted by the strategy only when it is already valid. Invalid text
			// stays raw and is rejected by the check below.
			portName = (String)m_UnlabeledHostPortComboBox.getEditor().getItem();

			if (m_PortTypeStrategy.isValidPortName(portName))
			{
				portName = m_PortTypeStrategy.convertPortName(portName);
			}
		}

		if (!m_PortTypeStrategy.isValidPortName(portName))
		{
			launchErrorDialog(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"),
							  Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"));
			return false;
		}

		if (!m_TableModel.isHostPortUnique(portName))
		{
			launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"),
							  Resource.getString("DUPLICATE_HOST_PORT_ERROR"));
			return false;
		}

		// This check is stricter than the non-blank test that enables the button, so an enabled
		// Add can still be refused here.
		if (!Utilities.isNameValid(alias))
		{
			launchErrorDialog(m_PortTypeStrategy.getInvalidLabelTitle(), m_PortTypeStrategy.getInvalidLabelText());
			return false;
		}

		if (!m_TableModel.isAliasUnique(alias))
		{
			launchErrorDialog(m_PortTypeStrategy.getDuplicateLabelTitle(), m_PortTypeStrategy.getDuplicateLabelText());
			return false;
		}

		// Built from the current field values and the strategy's port type and ID length.
		GenericInitiator newEntry = new GenericInitiator(portName,
														  alias,
														  Boolean.valueOf(true),
														  getSelectedAssociatedHost(),
														  m_PortTypeStrategy.getPortType(),
														  m_PortTypeStrategy.getPortIDLength()
														  );

		// The model can still refuse the entry even after both uniqueness checks pass, so this
		// failure has its own dialog.
		if(!m_TableModel.addInitiator(newEntry))
		{
			launchErrorDialog(Resource.getString("ERROR"), Resource.getString("DUPLICATE_PORT_OR_ALIAS__MESSAGE"));
			return false;
		}

		// Clearing the selection fires the selection listener, which runs setHostPortValues and
		// disables Remove.
		m_HostPortJTable.clearSelection();

		// Scroll to the newly added HostPortID
		Rectangle cellRect = m_HostPortJTable.getCellRect(m_HostPortJTable.getRowCount() - 1, PORT_ID_COLUMN_INDEX, true);
		// Scrolls to the last row of the table, where the new entry is expected to appear.
		m_HostPortJTable.scrollRectToVisible(cellRect);

		// Empties the entry fields so the next port starts blank.
		m_UnlabeledHostPortComboBox.getEditor().setItem("");
		m_PortAliasTextField.setText("");
		m_AssociatedHostComboBox.setSelectedItem(null);

		fireCardChanged();

		enableDisableAddReplaceButtons(false);
		return true;
	}

	/**
	 * Passes the object straight to the strategy; any failure propagates to the caller.
	 */
	public void deleteHostPort(Object infoObject) throws ManagementOperationFailedException
	{
		m_PortTypeStrategy.deleteHostPort(infoObject);
	}

	/**
	 * Replace edits the single selected row in place. When the selection does not contain exactly
	 * one row, the method returns false without a dialog.
	 */
	protected boolean replaceHostPort()
	{
		String alias = m_PortAliasTextField.getText();

		// Modify the values for the selected HostPortID
		if (m_HostPortJTable.getSelectedObjects().length == 1)
		{
			GenericInitiator selectedInitiator = (GenericInitiator)m_HostPortJTable.getSelectedObjects()[0];

			String portName;

			// If HostPortID has been pulled from table, and
			// then not changed, it will still be a GenericInitiator object
			if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String)
			{
				// Text typed after the row was loaded is a String and is converted when valid. An
				// untouched editor still holds the row's initiator, whose name is used as it is.
				portName = (String)m_UnlabeledHostPortComboBox.getEditor().getItem();

				if (m_PortTypeStrategy.isValidPortName(portName))
				{
					portName = m_PortTypeStrategy.convertPortName(portName);
				}
			}
			else
			{
				portName = ((GenericInitiator)m_UnlabeledHostPortComboBox.getEditor().getItem()).getName();
			}

			if (!m_PortTypeStrategy.isValidPortName(portName))
			{
				launchErrorDialog(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"),
								  Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"));

				return false;
			}

			if (!Utilities.isNameValid(alias))
			{
				launchErrorDialog(m_PortTypeStrategy.getInvalidLabelTitle(), m_PortTypeStrategy.getInvalidLabelText());
				return false;
			}

			// Save the old values to possibly restore
			String oldPortName = selectedInitiator.getName();
			String oldAlias = selectedInitiator.getLabel();
			HostInfo oldHost = selectedInitiator.getHost();
			boolean oldHasChanged = selectedInitiator.hasChanged();

			// The initiator is changed before the uniqueness checks because those checks take the
			// initiator itself. Each failure below restores the four saved values, so a rejected
			// Replace leaves the row as it was.
			selectedInitiator.setName(portName);
			selectedInitiator.setLabel(m_PortAliasTextField.getText());
			selectedInitiator.setHost(getSelectedAssociatedHost());
			// Marks the row so that updatePorts modifies it on the array, provided it has an info
			// object.
			selectedInitiator.setHasChanged(true);

			if (!m_TableModel.checkPortForUniqueness(selectedInitiator))
			{
				launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"),
								  Resource.getString("DUPLICATE_HOST_PORT_ERROR"));

				selectedInitiator.setName(oldPortName);
				selectedInitiator.setLabel(oldAlias);
				selectedInitiator.setHost(oldHost);
				selectedInitiator.setHasChanged(oldHasChanged);

				return false;
			}

			if (!m_TableModel.checkAliasForUniqueness(selectedInitiator))
			{
				launchErrorDialog(m_PortTypeStrategy.getDuplicateLabelTitle(), m_PortTypeStrategy.getDuplicateLabelText());

				selectedInitiator.setName(oldPortName);
				selectedInitiator.setLabel(oldAlias);
				selectedInitiator.setHost(oldHost);
				selectedInitiator.setHasChanged(oldHasChanged);

				return false;
			}

			// Only reached after both uniqueness checks pass. The fields are then cleared and the
			// card listener is notified.
			m_TableModel.updateInitiator(selectedInitiator);

			m_HostPortJTable.clearSelection();
			m_UnlabeledHostPortComboBox.getEditor().setItem("");
			m_PortAliasTextField.setText("");
			m_AssociatedHostComboBox.setSelectedItem(null);

			fireCardChanged();

			enableDisableAddReplaceButtons(false);

			return true;
		}

		// Returned when the table does not have exactly one selected row.
		return false;
	}

	protected boolean removePortFromTable()
	{
		// Remove the selected HostPortID
		if(m_HostPortJTable.getSelectedObjects().length == 1)
		{
			GenericInitiator initiator = (GenericInitiator) m_HostPortJTable.getSelectedObjects()[0];

			// User-defined rows were never created on the array, so they are simply dropped.
			// Array-backed rows are remembered so that updatePorts can delete them.
			if (!initiator.isUserDefined())
			{
				m_RemovedHostPorts.add(m_HostPortJTable.getSelectedObjects()[0]);
			}

			// The row index comes from the model lookup for this object rather than from the table
			// view.
			m_TableModel.removeRow(m_TableModel.getRowForObject(initiator));

			// Empties the entry fields because they showed the row that was just removed.
			m_UnlabeledHostPortComboBox.getEditor().setItem("");
			m_PortAliasTextField.setText("");
			m_AssociatedHostComboBox.setSelectedItem(null);

			// Notifies the card listener, as Add and Replace also do after a successful change.
			fireCardChanged();

			return true;
		}

		return false;
	}

	public void initComponents()
	{
		JScrollPane portsScrollPane = new JScrollPane();
		m_HostPortTablePanel = new JPanel();
		m_HostPortTablePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_PORT_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

		m_HostPortTableLabel = new JLabel(Resource.getString("HOST_IDENTIFIER_TABLE_LABEL"));

		// getHostPortData and getTableHeaders are abstract, so the subclass decides the initial
		// rows and columns before any listener is attached.
		m_TableModel = new HostPortTableModel(getHostPortData(), getTableHeaders(), this);
		m_HostPortJTable = new SortEnabledJTable(m_TableModel);
		// Single selection lets every handler treat getSelectedObjects as having zero or one
		// entry.
		m_HostPortJTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Setup the JTable
		m_HostPortJTable.setOpaque(false);
		m_HostPortJTable.setShowGrid(false);

		// Add the listener that enables/disables buttons and sets value in fields
		m_HostPortJTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener()
			{
				// Every selection change, including clearSelection, refreshes the fields and the
				// Remove, Add and Replace buttons.
				public void valueChanged(ListSelectionEvent event)
				{
					setHostPortValues();
				}
			});

		// Fix the max viewable area size
		Dimension tableSize = new Dimension(m_HostPortJTable.getPreferredSize().width, m_HostPortJTable.getRowHeight() * NUM_VISIBLE_ROWS);
		// The width follows the table's preferred width, and the height is the row height times
		// NUM_VISIBLE_ROWS.
		m_HostPortJTable.setPreferredScrollableViewportSize(tableSize);
		portsScrollPane.setViewportView(m_HostPortJTable);
		portsScrollPane.getViewport().setOpaque(false);
		portsScrollPane.setOpaque(false);

		m_ButtonRemove = new JButton(Resource.getString("FC_CARD_REMOVE_BUTTON"));
		m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
		m_ButtonRemove.addActionListener(this);
		// Stays disabled until setHostPortValues sees exactly one selected row.
		m_ButtonRemove.setEnabled(false);

	   /* HostPort specific components */
		m_HostPortModifyPanel = new JPanel();
		m_HostPortModifyPanel.setBorder(new TitledBorder(new EtchedBorder(),
			m_PortTypeStrategy.getIdentifierPanelTitle(), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

		m_HostPortIDLabel = new JLabel(m_PortTypeStrategy.getHostPortIDLabel());
		m_HostPortAliasLabel = new JLabel();
		m_PortTypeStrategy.setupAliasLabel(m_HostPortAliasLabel);

		m_UnlabeledHostPortComboBox = new JComboBox();
		m_UnlabeledHostPortComboBox.setMaximumRowCount(NUM_VISIBLE_COMBO_BOX_ITEMS);
		m_UnlabeledHostPortComboBox.setEditable(true);
		// Created before loadUnlabeledComboBox below, which calls setClearedInitialText on this
		// listener.
		m_PortIDFocusListener = new PortIDFocusListener();
		((JTextField)m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).addFocusListener(m_PortIDFocusListener);
		// Each key release re-evaluates the buttons with userInput set to true.
		m_UnlabeledHostPortComboBox.getEditor().getEditorComponent().addKeyListener(new MyKeyListener());
		// Combo box actions reach actionPerformed, which handles them only while the editor has
		// focus.
		m_UnlabeledHostPortComboBox.addActionListener(this);

		loadUnlabeledComboBox();

		m_HostPortModifyLabel = new JLabel(Resource.getString("FC_CARD_PORT_MODIFY_LABEL"));

		m_ButtonRefresh = new JButton(Resource.getString("FC_CARD_REFRESH_BUTTON"));
		m_ButtonRefresh.setMnemonic(m_PortTypeStrategy.getRefreshButtonMnemonic());
		m_ButtonRefresh.addActionListener(this);

		m_PortAliasTextField = new JTextField(new FixedLengthDocument(30), "", 0);
		// Key releases in the alias field also re-evaluate the Add and Replace buttons.
		m_PortAliasTextField.addKeyListener(new MyKeyListener());

		m_ButtonReplace = new JButton();
		// The strategy sets the button's text and other properties, since these differ by port
		// type.
		m_PortTypeStrategy.setupReplaceButton(m_ButtonReplace);
		m_ButtonReplace.addActionListener(this);

		m_ButtonAdd = new JButton(Resource.getString("FC_CARD_ADD_BUTTON"));
		m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
		m_ButtonAdd.addActionListener(this);

		setLayout(new GridBagLayout());

		// Called after the grid bag layout is set, so the subclass adds its explanation text into
		// that layout ahead of the two panels.
		addExplanationText();

		m_HostPortTablePanel.setLayout(new GridBagLayout());
		m_HostPortTableLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_TABLE_LABEL_MNEMONIC"));
		m_HostPortTableLabel.setLabelFor(m_HostPortJTable);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.insets = new Insets(6, 6, 0, 6);
		m_HostPortTablePanel.add(m_HostPortTableLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// -1 is GridBagConstraints.RELATIVE, which makes the scroll pane the next-to-last row of
		// the table panel and leaves the Remove button below it.
		gridBagConstraints.gridheight = -1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 6, 6, 6);
		gridBagConstraints.weighty = 1.0d;
		m_HostPortTablePanel.add(portsScrollPane, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 6, 0, 6);
		m_HostPortTablePanel.add(m_ButtonRemove, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(12, 6, 6, 12);
		gridBagConstraints.weighty = 1.0d;
		add(m_HostPortTablePanel, gridBagConstraints);

		m_HostPortModifyPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.insets = new Insets(6, 6, 6, 6);
		m_HostPortModifyPanel.add(m_HostPortModifyLabel, gridBagConstraints);

		m_HostPortIDLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_UNLABELED_HOST_COMBO_BOX_MNEMONIC"));
		m_HostPortIDLabel.setLabelFor(m_UnlabeledHostPortComboBox);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.insets = new Insets(12, 6, 0, 6);
		m_HostPortModifyPanel.add(m_HostPortIDLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 6, 6, 12);
		m_HostPortModifyPanel.add(m_UnlabeledHostPortComboBox, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 0d;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(6, 6, 6, 12);
		m_HostPortModifyPanel.add(m_ButtonRefresh, gridBagConstraints);

		m_HostPortAliasLabel.setLabelFor(m_PortAliasTextField);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.insets = new Insets(0, 6, 0, 6);
		m_HostPortModifyPanel.add(m_HostPortAliasLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 10d;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 6, 6, 12);
		m_HostPortModifyPanel.add(m_PortAliasTextField, gridBagConstraints);

		// Created before addAssociatedHostComponents so that the subclass can place and fill this
		// combo box.
		m_AssociatedHostComboBox = new JComboBox();

		addAssociatedHostComponents();

		JPanel addReplaceButtonPanel = new JPanel();
		addReplaceButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 6, 6, 12);
		m_HostPortModifyPanel.add(addReplaceButtonPanel, gridBagConstraints);

		addReplaceButtonPanel.add(m_ButtonAdd);
		addReplaceButtonPanel.add(m_ButtonReplace);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(6, 6, 6, 12);
		add(m_HostPortModifyPanel, gridBagConstraints);
	}

	/**
	 * Lets the strategy fill the dropdown, then resets the focus listener's flag so the next focus
	 * gain clears the default text again.
	 */
	private void loadUnlabeledComboBox()
	{
		m_PortTypeStrategy.loadUnlabeledHostPortIDs(m_UnlabeledHostPortComboBox, m_Parent);
		m_PortIDFocusListener.setClearedInitialText(false);
	}

	/**
	 * Custom FocusListener; when this combo box has focus,
	 * it will clear the initial default text if it hasn't done
	 * so yet, and if a host port is not selected.  So this
	 * focusGained() functionality will behave differently
	 * depending if user has selected a host port or not.
	 */
	class PortIDFocusListener implements FocusListener
	{
		/**
		 * Set once the first focus gain has been handled. It stays set until loadUnlabeledComboBox
		 * resets it.
		 */
		boolean m_ClearedInitialText;

		PortIDFocusListener()
		{
			m_ClearedInitialText = false;
		}

		/**
		 * Implement FocusListener
		 */
		public void focusGained(FocusEvent event)
		{
			// Check to see if the combo is still displaying the default text
			// in which case we will want to clear it on the first focus gained.
			// We will do this only if a host port is not selected
			if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof String && !m_ClearedInitialText)
			{
				// The document is replaced, which empties the text, only when no table row is
				// selected, so a row loaded for editing keeps its text. The flag is set in either
				// case.
				if (m_HostPortJTable.getSelectedObjects().length == 0)
				{
					((JTextField)m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * 2));
				}

				m_ClearedInitialText = true;
			}
		}

		/**
		 * Implement FocusListener
		 */
		public void focusLost(FocusEvent event)
		{
		}

		/**
		 * Passing false makes the next focus gain run the clearing logic again.
		 */
		public void setClearedInitialText(boolean clearedInitialText)
		{
			m_ClearedInitialText = clearedInitialText;
		}
	}

	/**
	 * Any key release in the port ID editor or the alias field re-runs the button check with
	 * userInput set to true, which is the only path that can enable Replace.
	 */
	private class MyKeyListener extends KeyAdapter
	{
		public void keyReleased(KeyEvent e)
		{
			enableDisableAddReplaceButtons(true);
		}
	}

	/**
	 * We allow the user to manually input the colons; we will
	 * ignore them when assigning the port length value however.
	 */
	public class IgnoreColonDocument extends PlainDocument
	{
		/**
		 * The limit on characters in the document, not counting colons.
		 */
		private int mi_MaxLength;

		public IgnoreColonDocument(int maxLength)
		{
			mi_MaxLength = maxLength;
		}

		/**
		 * Colons are allowed in the text but not counted against the limit. For example, with a
		 * limit of 16, existing text "20:00:00:00:00:00:00" counts 14 characters, so inserting
		 * "0A" is accepted while "0A1" would reach 17 and beep.
		 */
		public void insertString(int offset, String string, AttributeSet attribute)
		{
			try
			{
				String noColonUserString = string.replaceAll(":", "");
				String noColonString = getText(0, getLength()).replaceAll(":", "");

				// An insert that would pass the limit is refused in full, not trimmed. Pasted text
				// and setItem calls are checked the same way.
				if ((string != null) && (noColonString.length() + noColonUserString.length() > mi_MaxLength))
				{
					Toolkit.getDefaultToolkit().beep();
				}
				else
				{
					super.insertString(offset, string, attribute);
				}
			}
			catch (BadLocationException exception)
			{
				// An invalid offset beeps instead of letting the exception reach the caller.
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}
}
