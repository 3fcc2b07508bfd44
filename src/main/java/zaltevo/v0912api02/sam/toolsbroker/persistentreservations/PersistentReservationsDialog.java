package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.PersistentRegistration;
import zaltevo.v0912api02.symbol.Registrant;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PersistentReservationsDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
	// Insets for the panel borders.
	private static final int LEFT_INSET = 10;
	private static final int RIGHT_INSET = 10;
	private static final int BOTTOM_INSET = 0;
	private static final int TOP_INSET = 10;
	private static final int REG_PANEL_TOP_INSET = 5;
	private static final int TEXT_AREA_INSET = 5;

	private Window m_Parent;		// window parent
	StorageArrayFacade m_StorageArrayFacade;	// the facade for actions targeting this storage array
	private StorageArrayInfo m_StorageArrayInfo;
	PersistentRegistration[] m_PersistentRegistrations;
	VolumeInterface[] m_VolumeInterfaces;
	private Registrant [] m_NoRegistrants = new Registrant[0];

	// Components
	private boolean m_ShowingTextArea;
	JSplitPane m_SplitPane;
	private JScrollPane m_VolumeScrollPane;
	private JScrollPane m_RegistrationScrollPane;
	private JViewport m_VolumeViewport;
	private JViewport m_RegistrationViewport;
	private TextAreaNoFocus m_TextArea;
	JCheckBox m_CheckBox;
	private JButton m_RefreshButton;
	private JButton m_SelectAllButton;
	private JButton m_ClearButton;
	private JButton m_SaveAsButton;
	JButton m_CloseButton;
	private JButton m_HelpButton;

	private SortEnabledJTable m_VolumeTable;
	private SortEnabledJTable m_RegistrationTable;
	private VolumeTableModel m_VolumeTableModel;
	private RegistrationTableModel m_RegistrationTableModel;
	private BusyWindow m_BusyWindow;
	private PMJFileChooser m_PMChooser;
	private PersistentReservationsDecoder m_Decoder;

	/**
	 * Constructor.
	 *
	 * @param parent The parent <code>Window</code>.
	 * @param storageArrayFacade The storage array facade.
	 * @param hb The help broker, or null.
	 */
	public PersistentReservationsDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker hb)
	{
		super(parent);
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		setTitle(Resource.getString("PERSISTENT_RESERVATIONS"));
		m_Decoder = new PersistentReservationsDecoder();

		//add components to dialog
		getContentPane().setLayout(new BorderLayout());
		createCheckBoxPanel();
		createSplitPane();
		createButtonPanel();
		setSize(getPreferredSize().width + 50, 400);

		m_CheckBox.setNextFocusableComponent(m_VolumeTable);
		m_CheckBox.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				getRootPane().setDefaultButton(m_CloseButton);
			}
		});

		/* enable help for the dialog and add help to the help button */
		if (hb != null)
		{
			hb.enableHelpKey(getRootPane(), "using_pers_res", null);
			hb.enableHelpOnButton(m_HelpButton, "using_pers_res", null);
		}

		CSH.setHelpIDString(m_HelpButton, "using_pers_res");
	}

	private void createCheckBoxPanel()
	{
		m_CheckBox = new JCheckBox();
		m_CheckBox.setText(Resource.getString("VIEW_REG_CHECKBOX_LABEL"));
		m_CheckBox.setMnemonic(Resource.getChar("VIEW_REG_CHECKBOX_MNEMONIC"));
		Boolean applicationPreference = (Boolean) ((PreferenceStoreProvider)m_Parent).getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox");
		if (applicationPreference != null)
		{
			m_CheckBox.setSelected(applicationPreference.booleanValue());
		}
		else
		{
			m_CheckBox.setSelected(false);
		}
		m_CheckBox.addActionListener(this);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
		panel.add("Center", m_CheckBox);
		getContentPane().add("North", panel);
	}

	private void createSplitPane()
	{
		// Top of split pane.
		m_VolumeTable = new SortEnabledJTable()
			{
				public boolean isFocusTraversable() { return true; }
			};
		m_VolumeTable.setShowGrid(false);
		m_VolumeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_VolumeTable.setToolTipText(null);		// turns off Tooltip
		m_VolumeTable.setRowSelectionAllowed(true);
		m_VolumeTable.getSelectionModel().addListSelectionListener(this);
		super.addEscapeListener(m_VolumeTable);
		m_VolumeTable.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent event)
				{

					if (event.getClickCount() == 2)
					{
						// Double click shows the registrations.
						if (!m_CheckBox.isSelected())
						{
							m_CheckBox.setSelected(true);
							m_SplitPane.setDividerLocation(0.5);
							m_SplitPane.setEnabled(true);
						}
					}

				}
			});

		JLabel volumeLabel = new WorkaroundJLabel();
		volumeLabel.setText(Resource.getString("VOL_LABEL_REG_VOLUMES"));
		volumeLabel.setDisplayedMnemonic(Resource.getChar("VOL_LABEL_REG_VOLUMES_MNEMONIC"));
		volumeLabel.setLabelFor(m_VolumeTable);
		m_VolumeScrollPane = new JScrollPane();
		m_VolumeScrollPane.setOpaque(true);
		m_VolumeScrollPane.setMinimumSize(new Dimension());
		m_VolumeViewport = m_VolumeScrollPane.getViewport();
		m_VolumeViewport.add(m_VolumeTable);
		JPanel volumePanel = new JPanel(new BorderLayout());
		volumePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
		volumePanel.add("North", volumeLabel);
		volumePanel.add("Center", m_VolumeScrollPane);

		// Bottom of split pane.
		m_RegistrationTable = new PersistentReservationsDialogClosure4(this);
		m_RegistrationTable.setShowGrid(false);
		m_RegistrationTable.setRowSelectionAllowed(false);
		m_RegistrationTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_RegistrationTable.setToolTipText(null);	// turns off Tooltip
		super.addEscapeListener(m_RegistrationTable);

		JLabel registrationLabel = new WorkaroundJLabel();
		registrationLabel.setText(Resource.getString("REG_LABEL_REGISTRATIONS"));
		registrationLabel.setDisplayedMnemonic(Resource.getChar("REG_LABEL_REGISTRATIONS_MNEMONIC"));
		registrationLabel.setLabelFor(m_RegistrationTable);
		m_RegistrationScrollPane = new JScrollPane();
		m_RegistrationScrollPane.setOpaque(true);
		m_RegistrationScrollPane.setMinimumSize(new Dimension());
		m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
		m_RegistrationViewport.add(m_RegistrationTable);
		JPanel regPanel = new JPanel(new BorderLayout());
		regPanel.setBorder(BorderFactory.createEmptyBorder(REG_PANEL_TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
		regPanel.add("North", registrationLabel);
		regPanel.add("Center", m_RegistrationScrollPane);

		m_SplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, volumePanel, regPanel);
		m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
		m_SplitPane.addComponentListener(new PersistentReservationsDialogClosure5(this));
		getContentPane().add("Center", m_SplitPane);

		// Text area.
		m_TextArea = new TextAreaNoFocus(regPanel.getBackground(), Resource.getString("SELECT_SINGLE_VOLUME"));
		m_TextArea.setBorder(BorderFactory.createEmptyBorder(
									TEXT_AREA_INSET, TEXT_AREA_INSET, TEXT_AREA_INSET, TEXT_AREA_INSET));
		m_ShowingTextArea = false;
	}

	private void createButtonPanel()
	{
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		m_RefreshButton = new JButton();
		m_RefreshButton.setText(Resource.getString("REFRESH"));
		m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
		m_RefreshButton.addActionListener(this);
		buttonPanel.add(m_RefreshButton);

		m_SelectAllButton = new JButton();
		m_SelectAllButton.setText(Resource.getString("SELECT_ALL"));
		m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_MNEMONIC"));
		m_SelectAllButton.addActionListener(this);
		buttonPanel.add(m_SelectAllButton);

		m_ClearButton = new JButton();
		m_ClearButton.setText(Resource.getString("CLEAR"));
		m_ClearButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
		m_ClearButton.addActionListener(this);
		buttonPanel.add(m_ClearButton);

		m_SaveAsButton = new JButton();
		m_SaveAsButton.setText(SamResource.getGlobalString("SAVE_AS"));
		m_SaveAsButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
		m_SaveAsButton.addActionListener(this);
		buttonPanel.add(m_SaveAsButton);

		m_CloseButton = new JButton();
		m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		buttonPanel.add(m_CloseButton);

		m_HelpButton = new JButton();
		m_HelpButton.setText(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);

		getContentPane().add("South", buttonPanel);
	}

	/**
	 * Set dialog visible or invisible.
	 *
	 * @param value true to set visible, false to set invisible.
	 */
	public void setVisible(boolean value)
	{
		/* If setting to visible, we first get data about persistent reservations
		 * before setting dialog visible.
		 */
		if (value)
		{
			getPersistentRegistrations();
		}
		else
		{
			super.setVisible(value);
		}

	}

	/**
	 * Releases resources.
	 */
	public void dispose()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

		// Store the current value for the check box in the preferences.
		((PreferenceStoreProvider)m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox", new Boolean(m_CheckBox.isSelected()));

		super.dispose();
	}

	// Put data in the volume table.
	private void populateVolumeTableData()
	{
		// On refresh the volume viewport is revalidated and the model data reset.
		if (m_VolumeTableModel == null)
		{
			m_VolumeTableModel = new VolumeTableModel(m_Decoder, m_PersistentRegistrations, m_StorageArrayInfo);
			m_VolumeTable.setModel(m_VolumeTableModel);
			m_VolumeTable.setSortOnColumn(0, true);

			// set preferred widths for each columns
			CenteredTableCellRenderer centeredRenderer = new CenteredTableCellRenderer(this);
			TableCellRenderer headerRenderer = m_VolumeTable.getDefaultRenderer(Object.class);
			TableColumn column;
			for (int i = 0; i < m_VolumeTableModel.getColumnCount(); i++)
			{
				column = m_VolumeTable.getColumnModel().getColumn(i);
				int prefWidth = headerRenderer.getTableCellRendererComponent(m_VolumeTable, column.getHeaderValue(),
						false, false, 0, 0).getPreferredSize().width;
				column.setPreferredWidth(prefWidth);
				column.sizeWidthToFit();
				// center these columns
				if (i == 1 ||
					i == 3 ||
					i == 5)
				{
					column.setCellRenderer(centeredRenderer);
				}
			}
		}
		else
		{
			m_VolumeViewport.revalidate();
			m_VolumeTableModel.resetData(m_PersistentRegistrations, m_StorageArrayInfo);
		}
		m_PersistentRegistrations = null;

		if (m_VolumeTableModel.getRowCount() > 0)
		{
			// Select the first row so that valueChanged() fills the registration table.
			m_VolumeTable.getSelectionModel().clearSelection();
			m_VolumeTable.getSelectionModel().setSelectionInterval(0, 0);
		}
		else
		{
			populateRegistrationTableData(m_NoRegistrants);
		}

	}

	/**
	 * Put data in the registration table.
	 *
	 * @param registrants the registrants for the selected volume or a zero-length
	 *						array if none is selected
	 */
	private void populateRegistrationTableData(Registrant[] registrants)
	{
		// On refresh the registration viewport is revalidated and the model data reset.
		if (m_RegistrationTableModel == null)
		{
			m_RegistrationTableModel = new RegistrationTableModel(m_Decoder, registrants, m_StorageArrayInfo);
			m_RegistrationTable.setModel(m_RegistrationTableModel);
			m_RegistrationTable.setSortOnColumn(0, true);

			// set preferred widths for columns
			TableCellRenderer headerRenderer = m_RegistrationTable.getDefaultRenderer(Object.class);
			TableColumn column;
			for (int i = 0; i < m_RegistrationTableModel.getColumnCount(); i++)
			{
				column = m_RegistrationTable.getColumnModel().getColumn(i);
				int prefWidth = headerRenderer.getTableCellRendererComponent(m_RegistrationTable, column.getHeaderValue(),
						false, false, 0, 0).getPreferredSize().width;
				column.setPreferredWidth(prefWidth);
				column.sizeWidthToFit();
			}
		}
		else
		{
			m_RegistrationViewport.revalidate();
			m_RegistrationTableModel.resetData(registrants, m_StorageArrayInfo);
		}
	}

//-----------------------------------------------------------------------------------------
// Persistent Reservation and Event Handling

	/**
	 * Get persistent registrations while a busy window is visible to keep the user from
	 * doing anything.  The registrations are fetched in a background thread.
	 */
	private void getPersistentRegistrations()
	{

		if (m_VolumeTableModel == null)
		{
			m_BusyWindow = new BusyWindow((Window)m_Parent);
		}
		else
		{
			m_BusyWindow = new BusyWindow(this);
		}
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

		// Get the persistent registrations using a background thread.
		new PersistentReservationsDialogClosure6(this, this).start();
	}

	/**
	 * Clear the persistent registrations for one or more highlighted volumes while
	 * a busy window is visible to keep the user from doing anything.  The clearing
	 * is done in a background thread.
	 */
	final void clearPersistentRegistrations()
	{
		Object[] selectedItems = m_VolumeTable.getSelectedObjects();

		// Show waiting message.
		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

		// Get the volume interface for each selected volume.
		m_VolumeInterfaces = new VolumeInterface[selectedItems.length];
		for (int i = 0; i < selectedItems.length; i++)
		{
			Object[] item = (Object[]) selectedItems[i];
			m_VolumeInterfaces[i] = (VolumeInterface) item[6];
		}

		// Clear the persistent registrations using a background thread.
		new PersistentReservationsDialogClosure7(this, this).start();
	}

	/**
	 * Confirm that user wants to clear the persistent registrations on the
	 * selected volume(s).
	 */
	private void confirmClear()
	{
		ConfirmationDialog dialog = new ConfirmationDialog(this,
			Resource.getString("CLEAR_CONFIRMATION_TITLE"),
			Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"),
			UIManager.getIcon("OptionPane.warningIcon"));
		dialog.addWindowListener(new PersistentReservationsDialogClosure8(this));
		dialog.setVisible(true);
	}

//-----------------------------------------------------------------------------------------
// Write to File

	/**
	 * Save the persistent reservations to a file.
	 */
	private void saveFile()
	{
		Cursor prevCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), (File) ((PreferenceStoreProvider)m_Parent).getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR"), 28);
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
		JFileChooser chooser = m_PMChooser.getPMJFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.addChoosableFileFilter(new ExtensionFileFilter(
							Resource.getString("FILE_FILTER_EXT"),
							Resource.getString("FILE_FILTER_DESC")));
		m_PMChooser.setVisible(true);
		setCursor(prevCursor);

	}

	// Static inner class for the PMJFileChooser listener.
	static class	PMJWindowListener	extends WindowAdapter
	{
		private final PersistentReservationsDialog dialog;


		PMJWindowListener(PersistentReservationsDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosed(WindowEvent event)
		{
			PMJFileChooser pmChooser = (PMJFileChooser)event.getWindow();
			if (pmChooser.getResponse() == 14)
			{
				// Event stems from pressing Save button.
				Vector volumeDataVector = new Vector(dialog.m_VolumeTable.getRowCount());
				for (int j = 0; j < dialog.m_VolumeTable.getRowCount(); j++)
				{
					Object[] rowData = (Object[])dialog.m_VolumeTableModel.getObjectAtRow(j);
					volumeDataVector.addElement(rowData);
				}

				// Write the table data to the file in a background thread.
				SavePersistentReservationsThread thread = new SavePersistentReservationsThread(dialog, dialog.m_PMChooser.getFile(),
																volumeDataVector, dialog.m_StorageArrayInfo, dialog.m_Decoder);
				thread.start();

				// Set new directory location in preference store.
				((PreferenceStoreProvider)dialog.m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR", dialog.m_PMChooser.getFile());

			}

		} // end windowClosed()

	}


//-----------------------------------------------------------------------------------------
// Miscellaneous

	// Set divider location of split pane.
	private void setSplitPaneDivider()
	{
		if (m_CheckBox.isSelected())
		{
			// Divide evenly.
			m_SplitPane.setDividerLocation(0.5);
			m_SplitPane.setEnabled(true);
			// Set the next focusable component for the volume table.
			if (m_ShowingTextArea)
			{
				m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
			}
			else
			{
				m_VolumeTable.setNextFocusableComponent(m_RegistrationTable);
			}
		}
		else
		{
			// Push the divider all the way down.
			m_SplitPane.setDividerLocation(1.0);
			m_SplitPane.setEnabled(false);
			m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
		}
	}

//*****************************************************************************************
// Input Events

	/**
	 * Invoked when an action occurs.
	 *
	 * @param event the action event.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Take care of the events for the components.
		Object source = event.getSource();
		if (source == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == m_CheckBox)
		{
			setSplitPaneDivider();
		}
		else if (source == m_RefreshButton)
		{
			getPersistentRegistrations();
		}
		else if (source == m_SelectAllButton)
		{
			m_VolumeTable.selectAll();
		}
		else if (source == m_SaveAsButton)
		{
			saveFile();
		}
		else if (source == m_ClearButton)
		{
			confirmClear();
		}
	}

	/**
	 * Method for background tasks.  Called when background is done to perform any actions on the
	 * main thread, after getting persistent reservations.
	 */
	public void done()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}

		// Get most current storage array info.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		// Fill in table data.
		populateVolumeTableData();
		if (m_VolumeTableModel.getRowCount() == 0)
		{
			m_SelectAllButton.setEnabled(false);
			m_ClearButton.setEnabled(false);
			m_SaveAsButton.setEnabled(false);
		}
		else
		{
			m_SelectAllButton.setEnabled(true);
			m_ClearButton.setEnabled(true);
			m_SaveAsButton.setEnabled(true);
		}

		// Set visible if not already visible.
		if (!isVisible())
		{
			super.setVisible(true);
			// Must position the divider AFTER the component has been made visible.
			SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setSplitPaneDivider();
					}
				});
		}

	}

	/**
	 * Method for background tasks.  Called when background is done to perform any actions on the
	 * main thread.
	 */
	public void handleException(Exception e)
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}

		// Report the error to the user.
		// Set parent to appropriate window.
		Window errorParent;
		if (this.isVisible())
		{
			errorParent = this;
		}
		else
		{
			errorParent = m_Parent;
		}

		// Show dialog
		if (e instanceof ManagementOperationFailedException)
		{
		   ExceptionHandler.showDialog(errorParent, (ManagementOperationFailedException)e,
			   m_StorageArrayFacade);
		}
		else
		{
		   ExceptionHandler.showDialog(errorParent, e, e.toString(),
		  	   Resource.getString("GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
		  	   m_StorageArrayFacade);
		}

		Trace.printf(45, "PersistentReservationsDialog exception occurred: %s\n", e.toString());
	}

//*****************************************************************************************
// ListSelectionListener interface implementation.

	/**
	 * Method to be called when selection in the volume table is modified.
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		// Ignore intermediate selection changes.
		if (event.getValueIsAdjusting())
		{
			return;
		}

		// Get currently selected item(s).
		Object[] selectedItems = m_VolumeTable.getSelectedObjects();

		// Update all views if only one volume selected.
		if (selectedItems.length == 1)
		{
			if (m_ShowingTextArea)
			{
				m_RegistrationScrollPane.getViewport().remove(m_TextArea);
				m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
				m_ShowingTextArea = false;
			}

			// Update the view.
			Object[] item = (Object[]) selectedItems[0];
			Registrant[] registrants = (Registrant[]) item[7];
			populateRegistrationTableData(registrants);
			m_ClearButton.setEnabled(true);
		}
		else
		{
			if (!m_ShowingTextArea)
			{
				m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
				m_RegistrationScrollPane.getViewport().add(m_TextArea);
				m_ShowingTextArea = true;
			}

			// Disable controls if no items selected.
			if (selectedItems.length == 0)
			{
				m_ClearButton.setEnabled(false);
			}
			else
			{
				m_ClearButton.setEnabled(true);
			}
		}
	}

	/**
	 * Renderer for centering data in a column
	 */
	static class CenteredTableCellRenderer extends DefaultTableCellRenderer
	{
		private final PersistentReservationsDialog dialog;


		public CenteredTableCellRenderer(PersistentReservationsDialog dialog)
		{
			this.dialog = dialog;
			this.setHorizontalAlignment(SwingConstants.CENTER);
		}

	} // end class CenteredTableCellRenderer

} // end class PersistentReservationsDialog
