/*
 * Shows a panel where the user picks a tray whose ID can be changed and an unused tray ID, and
 * then sends that change to the storage array facade. The constructor reads every tray once. It
 * keeps only the trays that support ID changes, and builds the list of free IDs from 0 to 99. The
 * embedded mode uses a sortable table with Change and Close buttons. The full mode uses a combo
 * box with an icon and OK and Cancel buttons. Selection listeners keep m_SelectedTrayInfo and the
 * reported validity in step, and performCommitAction reads that tray and the chosen free ID.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Both modes share one layout grid, and only the component for the active mode is created; the
 * other selection field stays null.
 */
public class ChangeTrayIDDialog extends DialogPanel implements ListSelectionListener, ItemListener, UserInterfaceConstants
{
	/**
	 * Column indexes used by the table renderer's switch; every cell in a row holds the whole
	 * TrayInfo, and the column decides which field is shown.
	 */
	private static final int COLUMN_TRAY_ID = 0;
	private static final int COLUMN_TRAY_TYPE = 1;

	private StorageArrayFacade  m_StorageArrayFacade = null;
	/**
	 * Every tray of the array, not only the changeable ones, so populateChangeToComboBox also
	 * treats IDs of non-changeable trays as taken.
	 */
	private TrayInfo[]          m_TrayInfos = null;

	SortEnabledJTable  m_TrayTable = null;
	private String[]  m_TableHeaders = { Resource.getString ("TRAY_ID_HEADER"), Resource.getString ("TRAY_TYPE_HEADER") };

	/**
	 * Holds Integer items, which performCommitAction casts back to get the new ID.
	 */
	JComboBox m_FreeTrayIDComboBox = new JComboBox ();
	private JButton     m_ChangeOkButton;
	private JComboBox   m_TraySelectionComboBox;
	/**
	 * Set only by the selection listeners and the initial read in full mode; it is null while
	 * nothing is selected, and validity is reported as false then.
	 */
	private TrayInfo    m_SelectedTrayInfo = null;

	/**
	 * Backs either the table model or the tray combo box, depending on the mode.
	 */
	private Vector      m_ListOfTraysWithChangeableIDs = new Vector ();

	private boolean     m_IsEmbedded;


	public ChangeTrayIDDialog (Window _Parent, StorageArrayFacade _StorageArrayFacade, boolean _IsEmbedded)
	{
		super (6, _IsEmbedded);
		m_IsEmbedded = _IsEmbedded;
		m_StorageArrayFacade = _StorageArrayFacade;

		// get all trays
		m_TrayInfos = m_StorageArrayFacade.getStorageArrayInfo ().getTrayInfos ();

		// Must run after m_TrayInfos is assigned, because both the tray filter and the free-ID
		// list read it.
		initializeGUIComponents ();
	}


	public void setTrayToChange (TrayInfo _TrayInfo)
	{
		// Routes the tray to whichever selection component exists in this mode. In full mode the
		// combo box fires an item event when its selection changes, and itemStateChanged then
		// records the tray.
		if (m_IsEmbedded == true)
			m_TrayTable.setSelectedObjects (new Object[] { _TrayInfo });
		else
			m_TraySelectionComboBox.setSelectedItem (_TrayInfo);
	}


	public void performCommitAction () throws Exception
	{
		// Uses the tray last recorded by the listeners and the free ID selected at commit time;
		// any exception from the facade propagates to the caller.
		m_StorageArrayFacade.setTrayId (m_SelectedTrayInfo.getTrayRef (), (Integer)m_FreeTrayIDComboBox.getSelectedItem ());
	}


	public void itemStateChanged (ItemEvent e)
	{
		// only called if not embedded
		if (e.getSource () == m_TraySelectionComboBox)
		{
			// DESELECTED events are ignored so the old item's deselection does not clear the
			// state. The SELECTED event for the new item sets it.
			if (e.getStateChange () == ItemEvent.SELECTED)
			{
				m_SelectedTrayInfo = (TrayInfo)m_TraySelectionComboBox.getSelectedItem ();
				validityChanged (m_SelectedTrayInfo != null);
			}
		}
	}


	public void valueChanged (ListSelectionEvent e)
	{
		// Reacts only to the table's own selection model, which is registered only in embedded
		// mode.
		if (e.getSource () == m_TrayTable.getSelectionModel ())
		{
			Object[] l_SelectedObjects = m_TrayTable.getSelectedObjects ();

			// The table allows a single selection, so at most the first selected object matters;
			// an empty selection clears the tray and reports invalid.
			if (l_SelectedObjects.length > 0)
				m_SelectedTrayInfo = (TrayInfo)l_SelectedObjects[0];
			else
				m_SelectedTrayInfo = null;

			validityChanged (m_SelectedTrayInfo != null);
		}
	}


	/**
	 * Initializes the GUI components.
	 */
	private void initializeGUIComponents ()
	{
		ContentPanel     l_ContentPanel = new ContentPanel (m_IsEmbedded);
		JLabel           l_IntroTextLabel = new JLabel ();
		JLabel           l_SelectTrayIDLabel = new JLabel (Resource.getString ("SELECT_TRAY_GENERIC_HEADER"));
		JLabel           l_IconLabel;
		JLabel           l_TryID_IDLabel = new JLabel ();
		GridBagConstraints l_ConstraintsGridBagConstraints = new GridBagConstraints();
		JComponent  l_SelectionComponent;
		int l_Offset = 0;

		l_ContentPanel.setLayout (new GridBagLayout ());
		l_ContentPanel.setOpaque (false);
		l_ContentPanel.setHelpString ("faq_tools_change_tray_id");

		// put all the trays with supported ID changing in a list
		for (int i = 0; i < m_TrayInfos.length; ++i)
		{
			// Only trays that report support for changing the ID are offered for selection.
			if (m_TrayInfos[i].supportsChangeTrayIdFunction () == true)
				m_ListOfTraysWithChangeableIDs.addElement (m_TrayInfos[i]);
		}

		// populate the combo box with the unused tray IDs 0-99
		populateChangeToComboBox ();

		if (m_IsEmbedded == true)
		{
			// initialize the embedded version

			m_ChangeOkButton = new JButton (Resource.getString ("CHANGE_TRAY_ID_CHANGE_BUTTON"));
			m_ChangeOkButton.setActionCommand (DialogPanel.OK_LABEL);
			// Starts disabled until a tray is selected.
			m_ChangeOkButton.setEnabled (false);
			m_ChangeOkButton.setMnemonic (Resource.getChar ("CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC"));
			addButton (m_ChangeOkButton);

			addCloseButton ();

			l_IntroTextLabel.setText (Resource.getString ("CHANGE_TRAY_ID_INTRO_TEXT"));

			l_TryID_IDLabel.setText (Resource.getString ("CHANGE_TRAY_ID_NEW_ID_TEXT"));

			m_TrayTable = new SortEnabledJTable ();
			TrayListTableModel l_Model = new TrayListTableModel (m_TableHeaders);
			l_Model.setData (m_ListOfTraysWithChangeableIDs);
			m_TrayTable.setModel (l_Model);
			m_TrayTable.setShowGrid (false);
			// Registered for the Object class so that it renders the tray cells with the ID and
			// type text instead of the object's default string.
			m_TrayTable.setDefaultRenderer (ChangeTrayIDDialog.classForName ("java.lang.Object"), new TrayListTableCellRenderer ());
			m_TrayTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
			m_TrayTable.setOpaque (false);

			JScrollPane l_TableScrollPane = new JScrollPane (m_TrayTable);
			l_TableScrollPane.getViewport ().setOpaque (false);
			l_TableScrollPane.setOpaque (false);
			l_SelectionComponent = l_TableScrollPane;
			// Offset 0 puts the free-ID combo box beside its label, at column 2 and row 5.
			l_Offset = 0;
		}
		else
		{
			// initialize the full dialog version

			m_ChangeOkButton = new JButton (SamResource.getString ("OK"));
			m_ChangeOkButton.setActionCommand (DialogPanel.OK_LABEL);
			addButton (m_ChangeOkButton);

			addCancelButton ();

			l_IntroTextLabel.setText (Resource.getString ("CHANGE_TRAY_ID_TEXT"));

			// The icon exists only in full mode and fills column 0, rows 0 to 1, to the left of
			// everything else.
			l_IconLabel = new JLabel (Resource.getIcon (getClass (), "ICON_CHANGE_CTLR_TRAY_ID"));

			l_TryID_IDLabel.setText (Resource.getString ("CHANGE_TRAY_ID_TO"));

			l_ConstraintsGridBagConstraints.gridx = 0;
			l_ConstraintsGridBagConstraints.gridy = 0;
			l_ConstraintsGridBagConstraints.weightx = 0.0D;
			l_ConstraintsGridBagConstraints.weighty = 0.0D;
			l_ConstraintsGridBagConstraints.fill = GridBagConstraints.BOTH;
			l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			l_ConstraintsGridBagConstraints.gridwidth = 1;
			l_ConstraintsGridBagConstraints.gridheight = 2;
			l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 0, 12);
			l_ContentPanel.add (l_IconLabel, l_ConstraintsGridBagConstraints);

			// Tray Selection Combo box
			m_TraySelectionComboBox = new JComboBox (m_ListOfTraysWithChangeableIDs.toArray ());
			m_TraySelectionComboBox.setRenderer (new TrayListCellRenderer ());

			l_SelectionComponent = m_TraySelectionComboBox;

			// Offset 1 puts the free-ID combo box under its label instead, at column 1 and row 6.
			l_Offset = 1;
		}

		l_ConstraintsGridBagConstraints.gridx = 1;
		l_ConstraintsGridBagConstraints.gridy = 1;
		l_ConstraintsGridBagConstraints.weightx = 0.0D;
		l_ConstraintsGridBagConstraints.weighty = 0.0D;
		l_ConstraintsGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		l_ConstraintsGridBagConstraints.gridwidth = 4;
		l_ConstraintsGridBagConstraints.gridheight = 2;
		l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 12, 0);
		l_ContentPanel.add (l_IntroTextLabel, l_ConstraintsGridBagConstraints);



		l_ConstraintsGridBagConstraints.gridx = 1;
		l_ConstraintsGridBagConstraints.gridy = 3;
		l_ConstraintsGridBagConstraints.weightx = 0.0D;
		l_ConstraintsGridBagConstraints.weighty = 0.0D;
		l_ConstraintsGridBagConstraints.fill = GridBagConstraints.NONE;
		l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		l_ConstraintsGridBagConstraints.gridwidth = 1;
		l_ConstraintsGridBagConstraints.gridheight = 1;
		l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 6, 0);
		l_ContentPanel.add (l_SelectTrayIDLabel, l_ConstraintsGridBagConstraints);
		l_SelectTrayIDLabel.setLabelFor (l_SelectionComponent);
		l_SelectTrayIDLabel.setDisplayedMnemonic (Resource.getChar ("SELECT_TRAY_MNEMONIC"));


		l_ConstraintsGridBagConstraints.gridx = 1;
		l_ConstraintsGridBagConstraints.gridy = 4;
		// The selection component is the only one with nonzero weights, so it takes all extra
		// space when the panel is resized.
		l_ConstraintsGridBagConstraints.weightx = 1.0D;
		l_ConstraintsGridBagConstraints.weighty = 1.0D;
		l_ConstraintsGridBagConstraints.fill = GridBagConstraints.BOTH;
		l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		l_ConstraintsGridBagConstraints.gridwidth = 3;
		l_ConstraintsGridBagConstraints.gridheight = 1;
		l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 12, 0);
		l_ContentPanel.add (l_SelectionComponent, l_ConstraintsGridBagConstraints);


		l_ConstraintsGridBagConstraints.gridx = 1;
		l_ConstraintsGridBagConstraints.gridy = 5;
		l_ConstraintsGridBagConstraints.weightx = 0.0D;
		l_ConstraintsGridBagConstraints.weighty = 0.0D;
		l_ConstraintsGridBagConstraints.fill = GridBagConstraints.NONE;
		l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		l_ConstraintsGridBagConstraints.gridwidth = 1;
		l_ConstraintsGridBagConstraints.gridheight = 1;
		l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 12, 6);
		l_ContentPanel.add (l_TryID_IDLabel, l_ConstraintsGridBagConstraints);
		l_TryID_IDLabel.setLabelFor (m_FreeTrayIDComboBox);
		l_TryID_IDLabel.setDisplayedMnemonic (Resource.getChar ("CHANGE_TRAY_ID_TO_MNEMONIC"));


		// For example, embedded gives 2 - 0 = 2 and 5 + 0 = 5, while full gives 2 - 1 = 1 and 5 +
		// 1 = 6.
		l_ConstraintsGridBagConstraints.gridx = 2 - l_Offset;
		l_ConstraintsGridBagConstraints.gridy = 5 + l_Offset;
		l_ConstraintsGridBagConstraints.weightx = 0.0D;
		l_ConstraintsGridBagConstraints.weighty = 0.0D;
		l_ConstraintsGridBagConstraints.fill = GridBagConstraints.NONE;
		l_ConstraintsGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		l_ConstraintsGridBagConstraints.gridwidth = 1;
		l_ConstraintsGridBagConstraints.gridheight = 1;
		l_ConstraintsGridBagConstraints.insets = new Insets (0, 0, 12, 0);
		l_ContentPanel.add (m_FreeTrayIDComboBox, l_ConstraintsGridBagConstraints);


		if (m_IsEmbedded == true)
		{
			m_TrayTable.getSelectionModel ().addListSelectionListener (this);
			m_TrayTable.addFocusListener (new FocusAdapter ()
			{
				public void focusGained (FocusEvent e)
				{
					// On focus with no selection and at least one row, the first row is selected,
					// which fires valueChanged and records that tray. Otherwise, including an
					// empty table, focus moves on to the free-ID combo box.
					if (m_TrayTable.getSelectedRowCount () == 0 && m_TrayTable.getRowCount () > 0)
					{
						m_TrayTable.setRowSelectionInterval (0,0);
						super.focusGained (e);
					}
					else
						m_FreeTrayIDComboBox.requestFocus ();
				}
			});

			l_ContentPanel.setFocusedComponent (m_TrayTable);
		}
		else
		{
			m_TraySelectionComboBox.addItemListener (this);

			l_ContentPanel.setFocusedComponent (m_TraySelectionComboBox);
		}

		setDefaultButton (DialogPanel.OK_LABEL);

		// In full mode the combo box has already auto-selected its first tray, so it is read here;
		// embedded mode starts with no selection.
		if (m_IsEmbedded == false)
			m_SelectedTrayInfo = (TrayInfo)m_TraySelectionComboBox.getSelectedItem ();

		// trays with supported changeable IDs?
		if (m_ListOfTraysWithChangeableIDs.size () > 0)
			validityChanged (m_SelectedTrayInfo != null);
		else
			validityChanged (false);

		setContentPanel (l_ContentPanel);
	}


	private void populateChangeToComboBox ()
	{
		// Checks every ID from 0 to 99 inclusive against all trays. For example, trays with IDs 0
		// and 85 leave 1 to 84 and 86 to 99, which is 98 entries in ascending order.
		for (int i = 0; i <= 99; ++i)
		{
			Integer l_Val = new Integer (i);
			boolean l_ID_InUse = false;

			for (int j = 0; j < m_TrayInfos.length; ++j)
			{
				if (m_TrayInfos[j].getTrayId () == i)
				{
					l_ID_InUse = true;
					break;
				}
			}

			if (l_ID_InUse == false)
			{
				m_FreeTrayIDComboBox.addItem (l_Val);
			}
		}
	}


	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that
	 * callers need no try block.
	 */
	static Class classForName (String cn)
	{
		try
		{
			return Class.forName (cn);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}


	private static class TrayListCellRenderer extends DefaultListCellRenderer
	{
		/**
		 * Replaces the default text with the tray's type string; values that are not TrayInfo,
		 * such as a null entry, keep the default text.
		 */
		public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);

			if (value instanceof TrayInfo)
			{
				TrayInfo l_TrayInfo = (TrayInfo)value;
				setText (l_TrayInfo.getTypeString ());
			}

			return this;
		}
	}


	private class TrayListTableModel extends SortEnabledTableModel
	{
		private String[]  m_Headers;

		public TrayListTableModel (String[] _Headers)
		{
			super ();
			m_Headers = _Headers;
		}

		/**
		 * Returns the whole row object for every column, so the renderer receives the TrayInfo and
		 * decides what to show.
		 */
		protected Object getColumnAt (Object _Row, int _Column)
		{
			return _Row;
		}

		public int getColumnCount ()
		{
			// The column count follows the headers passed in, which are the two resource strings.
			return m_Headers.length;
		}

		public String getColumnName (int _Column)
		{
			return m_Headers[_Column];
		}
	}


	private class TrayListTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent (JTable _Table, Object _Value, boolean _IsSelected, boolean _HasFocus, int _Row, int _Column)
		{
			super.getTableCellRendererComponent (_Table, _Value, _IsSelected, _HasFocus, _Row, _Column);

			setOpaque (true);

			switch (_Column)
			{
				case ChangeTrayIDDialog.COLUMN_TRAY_ID:
				{
					// IDs are right-aligned like numbers, while the type column is left-aligned
					// text.
					setHorizontalAlignment (SwingConstants.RIGHT);

					setText (Integer.toString (((TrayInfo)_Value).getTrayId ()));

					break;
				}

				case ChangeTrayIDDialog.COLUMN_TRAY_TYPE:
				{
					setHorizontalAlignment (SwingConstants.LEFT);

					setText (((TrayInfo)_Value).getTypeString ());

					break;
				}
			}

			return this;
		}
	}

}
