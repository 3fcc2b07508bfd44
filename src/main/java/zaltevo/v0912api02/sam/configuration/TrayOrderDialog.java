/*
 * A modal dialog that lets the user reorder the trays of a storage array and then saves that order
 * through the facade. The constructor copies the array's tray positions, lists one entry for each
 * position whose tray id matches a TrayInfo, and wires the buttons. The up/down handlers swap the
 * same pair of indexes in both the list model and the position array, and they mark the list as
 * changed. OK either closes at once or shows a busy window and starts a background save, whose
 * done or handleException callback closes that busy window.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as the action listener for its own buttons and as the completion callback for the save
 * task that the OK button starts.
 */
public class TrayOrderDialog extends ParentModalDialog
	implements ActionListener, BackgroundTaskComplete
{

	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	JButton m_UpButton = new JButton();
	JButton m_DownButton = new JButton();
	JLabel m_RaidLevel;
	StorageArrayFacade m_StorageArrayFacade;
	DefaultListModel m_TrayListModel = new DefaultListModel();
	JList m_TrayJList;
	/**
	 * Set by any up or down move and never reset, so moving a tray away and back still counts as a
	 * change and triggers a save on OK.
	 */
	boolean m_ListChanged = false;
	/**
	 * Reordered in place by the up/down handlers and passed whole to setSATrayPositions when the
	 * user confirms.
	 */
	TrayPosition[] m_TrayPositions;
	/**
	 * Created only when OK starts a save, so it stays null if the dialog is cancelled or closed
	 * without changes.
	 */
	BusyWindow m_BusyWindow = null;
	public TrayOrderDialog( Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker )
	{
		super(parent);

		JPanel centerPanel = new JPanel();
		int i;

		m_StorageArrayFacade = storageArrayFacade;
		StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();

		getContentPane().setLayout(
			new BorderLayout());
		
		setVisible(false);
		setSize(350, 200);
		setResizable(false);

		centerPanel.setLayout(
			new BorderLayout());

		centerPanel.setBorder(
			new EmptyBorder(10, 20, 0, 12));

		getContentPane().add("Center", centerPanel);

		if (null != helpBroker)
		{
			helpBroker.enableHelpKey(getRootPane(), "change_tray_order", null);
		}

		TrayPosition[] unsortedTrayPositions;
		unsortedTrayPositions = storageArrayInfo.getTrayPositionList().getTrayPosition();
		// The swaps reorder this new array of the same elements, not the array returned by
		// getTrayPosition.
		m_TrayPositions = new TrayPosition[unsortedTrayPositions.length];
		for (i = 0; i < unsortedTrayPositions.length; i++)
			m_TrayPositions[i] = unsortedTrayPositions[i];

		TrayInfo[] trays = storageArrayInfo.getTrayInfos();

		// For each position in order, the first tray with the same id adds one list entry, so the
		// list shows trays in position order. A position with no matching tray adds no entry.
		for (i = 0; i < m_TrayPositions.length; i++)
		{
			for (int k = 0; k < trays.length; k++)
			{
				if (m_TrayPositions[i].getTrayId() ==
					trays[k].getTrayId())
				{
					addTray(trays[k]);
					break;
				}
			}
		}

		m_TrayJList = new JList(m_TrayListModel);
		m_TrayJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_TrayJList.addListSelectionListener(new TrayListListener());

		m_TrayJList.setBackground(UIManager.getColor("window"));

		String s = Resource.getString("TRAY_ORDER_TRAYS");
		JLabel jl = new WorkaroundJLabel(s);
		jl.setDisplayedMnemonic(Resource.getChar("TRAY_ORDER_TRAYS_MNEMONIC"));
		jl.setLabelFor(m_TrayJList);
		centerPanel.add("North", jl);

		JScrollPane jscrollPane = new JScrollPane(m_TrayJList);
		jscrollPane.setPreferredSize(new Dimension(200,100));
		centerPanel.add("Center",jscrollPane);

		// Initializing the East portion of the dialog
		JPanel jpEast = new JPanel();
		jpEast.setLayout(new GridBagLayout());
		getContentPane().add("East",jpEast);

		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL ;
        gbc.anchor = GridBagConstraints.WEST;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each button ends its own row
        // and the two buttons stack vertically.
        gbc.gridwidth = 0;
		gbc. insets = new Insets(20,0,10,10);
		((GridBagLayout)jpEast.getLayout()).setConstraints(m_UpButton,gbc);
		jpEast.add(m_UpButton);

		GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = GridBagConstraints.RELATIVE;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.fill = GridBagConstraints.HORIZONTAL ;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.gridwidth = 0;
		gbc2.insets = new Insets(10,0,50,10);
		((GridBagLayout)jpEast.getLayout()).setConstraints(m_DownButton,gbc2);
		jpEast.add(m_DownButton);
		
		// check the orientation of the first tray: if it is horizontal (2), 
		// label the buttons 'left' and 'right' to guide the user 
		// more intuitively; otherwise use "Up" and "Down".
		//
		if (trays.length > 0 && trays[0].getOrientation().getValue() == 2) 
		{
			m_UpButton.setText(Resource.getString("TRAY_ORDER_LEFT"));
			m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_LEFT_MNEMONIC"));
			m_UpButton.setIcon(Resource.getIcon(this.getClass(), "ICON_TRAY_ORDER_LEFT"));

			m_DownButton.setText(Resource.getString("TRAY_ORDER_RIGHT"));
			m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_RIGHT_MNEMONIC"));
			m_DownButton.setIcon(Resource.getIcon(this.getClass(), "ICON_TRAY_ORDER_RIGHT"));
		}
		else 
		{
			m_UpButton.setText(Resource.getString("TRAY_ORDER_UP"));
			m_UpButton.setMnemonic(Resource.getChar("TRAY_ORDER_UP_MNEMONIC"));
			m_UpButton.setIcon(Resource.getIcon(this.getClass(), "ICON_TRAY_ORDER_UP"));

			m_DownButton.setText(Resource.getString("TRAY_ORDER_DOWN"));
			m_DownButton.setMnemonic(Resource.getChar("TRAY_ORDER_DOWN_MNEMONIC"));
			m_DownButton.setIcon(Resource.getIcon(this.getClass(), "ICON_TRAY_ORDER_DOWN"));
		}

		// Initializing the South portion of the dialog
		JPanel southButtonPanel = new JPanel();
		southButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		centerPanel.add("South", southButtonPanel);

	    //This is the OK Button   
		m_OkButton = new JButton();
		m_OkButton.setText(Resource.getString("OK"));
		southButtonPanel.add(m_OkButton);

		//This is the Cancel Button   
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		southButtonPanel.add(m_CancelButton);

		//This is the Help Button
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic((Resource.getChar("HELP_MNEMONIC")));
		southButtonPanel.add(m_HelpButton);	

		if(helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpButton, "change_tray_order", null);
		}
		CSH.setHelpIDString(m_HelpButton, "change_tray_order");

		// Sets the focus order: list to OK, and Help to Down to Up and back to the list.
		m_TrayJList.setNextFocusableComponent(m_OkButton);
		m_HelpButton.setNextFocusableComponent(m_DownButton);
		m_DownButton.setNextFocusableComponent(m_UpButton);
		m_UpButton.setNextFocusableComponent(m_TrayJList);

		//Register ActionListeners on the various buttons
		m_OkButton.addActionListener(this);
		// Help is not registered here; its action comes only from enableHelpOnButton when a broker
		// is given.
		m_CancelButton.addActionListener(this);
		m_UpButton.addActionListener(this);
		m_DownButton.addActionListener(this);

		setTitle(Resource.getString("TRAY_ORDER_TITLE"));
		// Selecting the first entry fires TrayListListener, which disables the up button before
		// the user does anything.
		m_TrayJList.setSelectedIndex(0);
		// Resizes to fit the finished layout, replacing the fixed 350x200 size set earlier.
		setSize(getPreferredSize());
	}

	// When the dialog is shown, give focus to the tray list.

	public void setVisible(boolean b)
	{
		// The focus request follows super.setVisible so it targets a showing list. The
		// constructor's setVisible(false) call skips the request.
		super.setVisible(b);

		if (b)
		{
			m_TrayJList.requestFocus();
		}
	}

	/**
	 * Formats one list label from a tray. A tray with no drive slots and at least one controller
	 * slot uses the controller text. Drive slots without controller slots use the drive text. Both
	 * zero or both nonzero use the generic text. For example, id 85 with 0 drive slots and 2
	 * controller slots fills {0} of the controller text with "85".
	 */
	void addTray(TrayInfo theTrayInfo)
	{
		int i;
		String trayId = "";

		Object[] arguments = new Object[1];

		i = theTrayInfo.getTrayId();

		// An id of -1 leaves the argument as an empty string. Passing the id as a String also
		// keeps MessageFormat from adding number grouping.
		if ((i != -1) )
			trayId = Integer.toString(i);

		arguments[0] = trayId;

		String componentsEntry;

		if (theTrayInfo.getNumDriveSlots() == 0 && theTrayInfo.getNumControllerSlots() > 0)
		{
			componentsEntry = MessageFormat.format( Resource.getString( "TRAY_ORDER_CONTROLLER_TRAY" ), arguments );
		}
		else if (theTrayInfo.getNumDriveSlots() > 0 && theTrayInfo.getNumControllerSlots() == 0)
		{
			componentsEntry = MessageFormat.format( Resource.getString( "TRAY_ORDER_DRIVE_TRAY" ), arguments );
		}
		else
		{
			componentsEntry = MessageFormat.format( Resource.getString( "TRAY_ORDER_GENERIC_TRAY" ), arguments );
		}
		
		m_TrayListModel.addElement(componentsEntry);
	}

	protected void closeWindow()
	{
		super.closeWindow();
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if(source == m_UpButton)
		{
			int idx = m_TrayJList.getSelectedIndex();
			
			// A result of -1 (no selection) or 0 (already at the top) leaves everything as it is.
			if( idx < 1) {
				// the index was invalid
				
				return;
			}

			m_TrayJList.clearSelection();
			
			// Moves the entry above below the selected one instead of moving the selected entry
			// itself. For [A,B,C] with idx 2, removing B gives [A,C] and inserting it at 2 gives
			// [A,C,B], so C is now at index 1.
			Object value = m_TrayListModel.remove(idx - 1);
			m_TrayListModel.insertElementAt(value, idx);
			
			TrayPosition temp = m_TrayPositions[idx - 1];
			
			m_TrayPositions[idx - 1] = m_TrayPositions[idx];
			m_TrayPositions[idx] = temp;

			// The cleared selection is set again at the moved tray's new index, so the same tray
			// stays selected.
			m_TrayJList.setSelectedIndex(idx - 1);

			m_TrayJList.ensureIndexIsVisible(idx - 2);

			m_ListChanged = true;
		}
		else if(source == m_DownButton)
		{
			int idx = m_TrayJList.getSelectedIndex();

			// Returns when the selected entry is the last one: for a size of 3 and idx 2, 4 > 3.
			if( (idx+2) > m_TrayListModel.getSize()) 
			{
				// the index was invalid
				
				return;
			}
			
			m_TrayJList.clearSelection();

			// For [A,B,C] with idx 0, removing A gives [B,C] and inserting it at 1 gives [B,A,C].
			Object value = m_TrayListModel.remove(idx);
			m_TrayListModel.insertElementAt(value, idx + 1);

			m_TrayJList.setSelectedIndex(idx + 1);

			m_TrayJList.ensureIndexIsVisible(idx + 2);

			// Makes the same swap in the position array as in the model, so list index i still
			// describes m_TrayPositions[i].
			TrayPosition temp = m_TrayPositions[idx];
			m_TrayPositions[idx] = m_TrayPositions[idx + 1];
			m_TrayPositions[idx + 1] = temp;

			m_ListChanged = true;
		}
		else if(source == m_CancelButton)
		{
			closeWindow();            
		}
		else if (source == m_OkButton)
		{
			// If no re-ordering has taken place, just exit the dialog.

			if (m_ListChanged)
			{
			    // Show the busy window while the new order is saved
			    m_BusyWindow = new BusyWindow(this);
				m_BusyWindow.setVisible(true);
				m_BusyWindow.toFront();

				// The dialog stays open while the save runs. The task reports back through done or
				// handleException, which is why the busy window is kept in a field.
				new BackgroundTask(this)
				{
					public void performOp() throws ManagementOperationFailedException
					{
						m_StorageArrayFacade.setSATrayPositions(m_TrayPositions);
					}
				}.start();
			}
			else
			{
				closeWindow();
			}
		}
	}

	/**
	 * Runs after a successful save. The null check matters because m_BusyWindow is set only once a
	 * save has started.
	 */
	public void done()
	{
		// finished, close the busy window and the dialog
		if (m_BusyWindow != null)
		{
			// Sends a window-closing event so the busy window goes through its normal close
			// handling.
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}
		closeWindow();
	}

	public void handleException(Exception e)
	{
		// Close the busy window, then report the failure.
		m_BusyWindow.dispatchEvent(
			new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

		// A management failure is shown through the facade-aware dialog. Any other exception is
		// shown with its toString text and the name of the set-tray-position operation. Neither
		// branch closes this dialog, so the user can press OK again or cancel.
		if (e instanceof ManagementOperationFailedException)
		{
		    ExceptionHandler.showDialog(this,
			           (ManagementOperationFailedException)e,
	                   m_StorageArrayFacade);
		}
		else
		{
		    ExceptionHandler.showDialog(this,
			            e,
		                e.toString(),
		                Resource.getString("OPERATION_SET_STORAGE_ARRAY_TRAY_POSITION"),
						m_StorageArrayFacade);
	    }
	}

	/**
	 * Keeps the move buttons in step with the selection: Up is disabled on the first entry and
	 * Down on the last entry. Every other index enables both.
	 */
	class TrayListListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if (m_TrayJList.getSelectedIndex() == 0)
			{
				m_UpButton.setEnabled(false);
				m_DownButton.setEnabled(true);
			}

			else if (m_TrayJList.getSelectedIndex() ==
				(m_TrayListModel.getSize() - 1))
			{
				m_UpButton.setEnabled(true);
				m_DownButton.setEnabled(false);
			}

			else
			{
				m_UpButton.setEnabled(true);
				m_DownButton.setEnabled(true);
			}
		}
	}
}
