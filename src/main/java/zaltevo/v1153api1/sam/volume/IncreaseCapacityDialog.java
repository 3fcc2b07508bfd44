package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.expansion.AddCapacityPanel;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class IncreaseCapacityDialog extends ParentModalDialog implements ActionListener, ChangeListener, BackgroundTaskComplete
{	 
	static final double NON_ZERO_MINIMUM = 0.001;
	 
	static final double CAPACITY_EQUALITY_THRESHHOLD = 1024 * 1024; //in bytes

	protected long m_FreeCapInBytes;

	protected long m_CurrentCapInBytes;

	protected double m_FinalCapInBytes;

	/*  This is used to keep the first calculation of final capacity after
	 *  the DVE capacity calculation completes.
	 */
	protected double m_OrigFinalCapInBytes; 

	protected VolumeInfo m_SelectedVolume;

	protected DriveInfo[] m_DriveInfos;
	
	protected JLabel m_FreeCapValueLabel;

	protected JLabel m_CurrentCapValueLabel;

	protected JLabel m_FinalCapValueLabel;

	protected String m_MessageString;

	long m_NewCapacityInBytes;

	private long m_SpinnerCapInBytes;

	long m_MaxCapInBytes; //calculated by DVE engine

	private JButton m_OKButton;

	protected JButton m_HelpButton;

	private JButton m_AddDrivesButton;

	private JButton m_CancelButton; 

	private JLabel m_DrivesInfoLabel;

	StorageArrayFacade m_Array;

	protected StorageArrayInfo m_StorageArrayInfo;

	private DecimalSpinBox m_CapacitySpinBox;

	private BusyWindow m_BusyWindow;

	private HelpBroker m_HelpBroker;

	private boolean m_IsFinalRequest;

	protected CapacityUnitsJComboBox m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();

	private boolean m_IsOrigFinalCapValid;
	
	private Window m_Parent;

 	public IncreaseCapacityDialog(final Window parent, StorageArrayFacade array,
			final VolumeInfo volume, HelpBroker helpBroker)
	{
		super(parent);
 		
 		JPanel contentPane = new JPanel(new BorderLayout());
 		
		JPanel capacityPanel = new JPanel();	
		JPanel totalsPanel = new JPanel();
		Box middleVBox = new Box(BoxLayout.Y_AXIS);
		Box horizUnitsBox = new Box(BoxLayout.X_AXIS);
		Box horizHBox = new Box(BoxLayout.X_AXIS);
		Box finalCapPanel = new Box(BoxLayout.X_AXIS);

		
	 
		TextAreaNoFocus cannotIncreaseCapacityTextArea = new TextAreaNoFocus(
			contentPane.getBackground(), Resource
				.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES")); 

		JLabel chooseDrivesLabel = new WorkaroundJLabel(Resource
			.getString("INCREASE_CAP_DRIVES_TO_ADD"));

		JLabel capSpinBoxLabel = new WorkaroundJLabel(Resource
                           .getString("INCREASE_CAP_INCREASE_CAP_LABEL"));

		JLabel increaseCapUnitsLabel =  new WorkaroundJLabel(Resource
			.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
		JLabel finalCapLabel = new WorkaroundJLabel(Resource
			.getString("INCREASE_CAP_FINAL_CAP_LABEL"));

		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		capSpinBoxLabel.setDisplayedMnemonic(Resource
			.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));

		increaseCapUnitsLabel
			.setDisplayedMnemonic(Resource
				.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));

		m_Array = array;
		m_StorageArrayInfo = m_Array.getStorageArrayInfo();
		m_SelectedVolume = volume;
		m_HelpBroker = helpBroker;
		m_IsFinalRequest = false;	
		m_Parent = parent;
		 
		m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
		
		m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes; //just a guess for the moment until we find out for sure...
		
		//add the capacity units change listener	
		m_CapacityUnitsComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{								 
				//update the spin box here.
				m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(
					m_SpinnerCapInBytes, m_CapacityUnitsComboBox.getUnit ())); 
				
				updateCurrentCapValueLabel();			
				updateFreeCapValueLabel();
				updateFinalCapValueLabel();
				updateVolumeTypeSpecificLabels();
 			}
		});

		increaseCapUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);	

	  	/*
		 *  Create the top panel which has the info.  Pad the perimeter.
		 * 
		 */
		   contentPane.setBorder(new EmptyBorder(15, 14, 7, 14));
 		
		/*
		 * Create and add the "Attributes" panel.
		 */

		middleVBox.add(createAttributePanel());

		capacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
			.createEtchedBorder(), Resource
			.getString("INCREASE_CAP_CAP_BORDER_TEXT")));
 
		capacityPanel.setLayout(gridBag);
	
		/*
		 * ----------------------------------------------------------------
		 * Add the message text area that tells users whether free drives
		 * can be added.
		 * ----------------------------------------------------------------
		 */

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 10;
		gbc.gridheight = 1;
		gbc.weightx = 10.0f;
		gbc.weighty = 10.0f;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 10, 0);
		cannotIncreaseCapacityTextArea
			.setForeground(contentPane.getForeground());
		cannotIncreaseCapacityTextArea.setSize(300, 50);
		capacityPanel.add(cannotIncreaseCapacityTextArea, gbc);

		/*
		 * ----------------------------------------------------------------
		 * Add the "Drives to add:" label
		 * ----------------------------------------------------------------
		 */

		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		capacityPanel.add(chooseDrivesLabel, gbc);

		gbc.gridy = 3;
		gbc.insets = new Insets(0, 0, 10, 0);
		m_DrivesInfoLabel = new WorkaroundJLabel(this.buildDriveLocationString ());
		capacityPanel.add(m_DrivesInfoLabel, gbc);
		
		/*
		 * ----------------------------------------------------------------
		 * Add a horizontal panel to sit at gridy = 5 that holds
		 * Increase Capacity:   |  Units
		 */

		gbc.gridy = 5;
		gbc.insets = new Insets(0, 0, 3, 0); // spin box is very close to below 
													// label
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE; // DON'T allow resize
		gbc.anchor = GridBagConstraints.WEST; // left-justify

		horizUnitsBox.add(capSpinBoxLabel);
		horizUnitsBox.add(Box.createHorizontalStrut(10));
		horizUnitsBox.add(increaseCapUnitsLabel);
	
		capacityPanel.add(horizUnitsBox, gbc);
		
		/*
		 * add a panel at gridy 6 with a horizontal arrangement of: 
		 * (text field & up/down buttons) (capacity units popdown)
		 */

		gbc.gridy = 6;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 0, 10, 0);

		m_CapacitySpinBox = new DecimalSpinBox();
		m_CapacitySpinBox.setUseRounding(false);

		m_CapacitySpinBox.setPreferredSize(new Dimension(100, 22));
		m_CapacityUnitsComboBox.setPreferredSize(new Dimension(50, 22));

		//tell the spin box what object has the label
		capSpinBoxLabel.setLabelFor(m_CapacitySpinBox); 

		/*
		 * Set the spin box minimum to zero if there is no free capacity and
		 * to some very small positive number otherwise.
		 */

		if (0 == m_FreeCapInBytes)
		{
			m_CapacitySpinBox.setMinimum(0.0);
		}
		else m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
		
		//	set the default value for the spin box to whatever free capacity is.	
		m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
		
		m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);
		
		m_CapacitySpinBox.addChangeListener(this);				
		
		horizHBox.add(m_CapacitySpinBox);
		horizHBox.add(Box.createHorizontalStrut(25));
		horizHBox.add(m_CapacityUnitsComboBox);
	 	
		capacityPanel.add(horizHBox, gbc);

		/*
		 * ----------------------------------------------------------------
		 * Add a panel that displays the final capacity that the volume will be
		 * if the user selects "OK".
		 * ----------------------------------------------------------------
		 */

		gbc.gridy = 8;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gridBag.setConstraints(finalCapPanel, gbc);

		finalCapPanel.add(finalCapLabel);
		updateFinalCapValue();	 
		m_FinalCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(
			m_FinalCapInBytes,m_CapacityUnitsComboBox.getUnit (),false)
				+ " " + m_CapacityUnitsComboBox.getUnit().getLabel()); 
		finalCapPanel.add(m_FinalCapValueLabel);
		capacityPanel.add(finalCapPanel); 
 	
		middleVBox.add(Box.createVerticalStrut(10));
		middleVBox.add(capacityPanel);
		 		
		contentPane.add(middleVBox, BorderLayout.CENTER);

		/*
		 * ----------------------------------------------------------------
		 * Add buttons at the bottom of the dialog.
		 * ----------------------------------------------------------------
		 */
		middleVBox.add(Box.createVerticalStrut(10));
		BoxLayout buttonbl = new BoxLayout(totalsPanel, BoxLayout.X_AXIS);
		m_OKButton = new JButton(SamResource.getGlobalString("OKDOT"));
		m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		m_AddDrivesButton = new JButton(Resource
			.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
 		m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
		m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
		m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
		totalsPanel.add(m_OKButton);
		totalsPanel.add(Box.createHorizontalStrut(5));
		totalsPanel.add(m_CancelButton);
		totalsPanel.add(Box.createHorizontalStrut(5));
		totalsPanel.add(m_AddDrivesButton);
		totalsPanel.add(Box.createHorizontalStrut(5));		
		totalsPanel.add(m_HelpButton);
		
		//make the OK button the default button
		getRootPane ().setDefaultButton (m_OKButton);
	
		/*
		 * ------------------------------------------------------------------
		 * Register components for the Help key processing.
		 * ------------------------------------------------------------------
		 */
		if (null != m_HelpBroker)
		{
			m_HelpBroker.enableHelpKey(getRootPane(),
				"increase_vol_capacity", null);
		}
		if (null != m_HelpBroker)
		{
			m_HelpBroker.enableHelpOnButton(m_HelpButton,
				"increase_vol_capacity", null);
		}

		/*
		 * Register components for the Context Sensitive Help processing.
		 */
		CSH.setHelpIDString(m_HelpButton, "increase_vol_capacity");

		m_OKButton.addActionListener(this);
		m_HelpButton.addActionListener(this);
		m_AddDrivesButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
 	
		contentPane.add(totalsPanel, BorderLayout.SOUTH); 
	
		setContentPane(contentPane);
  	
		if (0 == m_FreeCapInBytes)
		{
			m_OKButton.setEnabled(false);
			m_OKButton.repaint();
		}

		//check to see if any free drives exist.

		if (isAnyDriveFree(m_Array.getStorageArrayInfo()))
		{
			m_AddDrivesButton.setEnabled(true);
			cannotIncreaseCapacityTextArea.setText(Resource
				.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
 
		}
		else
		{
			m_AddDrivesButton.setEnabled(false);
	 		cannotIncreaseCapacityTextArea.setText(Resource
				.getString("INCREASE_CAP_NO_FREE_DRIVES"));
			 
		}

		setSize (getPreferredSize ());
		
		super.setInitialFocusTo(m_CapacitySpinBox);

		//focus moves from the help button to the spin box.
		m_HelpButton.setNextFocusableComponent(m_CapacitySpinBox);

  		Trace.println (61, "Finishing constructor execution");
	
	}
 
	public void setVisible (boolean theStatus)
	{
 		if (theStatus)
		{
			
			if (m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_SelectedVolume
				.getVolumeGroupRef()).length == 0)
			{
			
				if (!isVisible())
				{
					super.setVisible (true);
				}
		}
		else 
		{
				// the dialog is shown once the max capacity calculation completes
				updateMaxCapValue  (m_Parent);
			}
		}
		else
		{
		//allow super class to cause window to go away.
			super.setVisible (theStatus);
		}
	}

	public void actionPerformed (ActionEvent event)
	{
 		Object eventSource = event.getSource ();
 		
		if (eventSource == m_CancelButton)
		{
			setVisible (false);		
			super.closeWindow ();
		}

		else if (eventSource == m_OKButton)
		{ //user has specified a new capacity

 			double freeCapInUnits = DisplayCapacity.convertToUnit (m_FreeCapInBytes,
				m_CapacityUnitsComboBox.getUnit ());

			if (m_CapacitySpinBox.getValue () > freeCapInUnits)
			{
 				String message = MessageFormat.format(Resource
					.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"),
					new Object[]
					{
						new Double(freeCapInUnits),
						m_CapacityUnitsComboBox.getUnit().getLabel()
					});

				MessageBox msgbox = new MessageBox(this, SamResource
					.getGlobalString("ERROR"), message,
					MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
				msgbox.setVisible(true);

				m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(
					m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit ()));

			}
 			else
			{
				
				ConfirmationDialog confirmDlg = new ConfirmationDialog(this, 
						getSubClassTitle(), buildConfirmMsg(), 
						 	UIManager.getIcon ("OptionPane.warningIcon"));
			 	confirmDlg.setVisible(true);
			 	
				confirmDlg.addWindowListener(new ConfirmDialogListener(this));
			 
			}
		}

		else if (eventSource == m_AddDrivesButton)
		{
			DVEAddDrivesDialog dialog
				= new DVEAddDrivesDialog(this, m_Array,
								m_SelectedVolume.getVolumeGroupInfo (),
								m_HelpBroker);
			dialog.setVisible (true);
		}
	}

 	public static boolean isAnyDriveFree(StorageArrayInfo saInfo)
	{
		DriveInfo[] driveInfos = saInfo.getDriveInfos();
		boolean isFreeSpot = false;

		for (int i = 0; i < driveInfos.length; i++)
		{
			if (true == driveInfos[i].getAvailable())
			{
				isFreeSpot = true;
				break;
			}
		}

		return isFreeSpot;
	}

 	public void stateChanged(ChangeEvent event)
	{
 		double normalizedValue = m_CapacitySpinBox.getValue();
		m_NewCapacityInBytes = m_CurrentCapInBytes + DisplayCapacity
			.convertFromCapacityUnits(normalizedValue, m_CapacityUnitsComboBox
				.getUnit());
		updateFinalCapValueLabel();

	}

	/*
	 * Called when background thread finishes.
	 */
 
	public void done()
	{
 		closeBusyWindow(); //always should pop down the busy window

		if (false == m_IsFinalRequest)
		{ 
			
	 		/*
			 * If looks like distributed volume expansion (DVE)
			 * engine says we can't add this amount of capacity, then set the
			 * freecap to 0.
			 */
	
			if (m_MaxCapInBytes - m_CurrentCapInBytes > CAPACITY_EQUALITY_THRESHHOLD)
			{
				m_FreeCapInBytes = m_MaxCapInBytes - m_CurrentCapInBytes;
			}
			else
			{
				
				m_FreeCapInBytes = 0;
				m_CapacitySpinBox.setMinimum (0.0);
			}
	
			updateFreeCapValueLabel ();
			updateSpinBox ();
			
			updateFinalCapValueLabel ();
	
			//reset drive location info
	 		m_DrivesInfoLabel.setText (buildDriveLocationString ());
			m_DrivesInfoLabel.revalidate ();
	
			/* It could be the case that the user has already changed the drives
			 * and this background task is completing that involved changing drives.
			 * If this is the first time we're calculating the final capacity,
			 * however, assign it to m_OrigFinalCapInBytes.
			 */
			if (false == m_IsOrigFinalCapValid)
			{ 
				
				m_IsOrigFinalCapValid = true;
				m_OrigFinalCapInBytes = m_FinalCapInBytes;
			}
	 		
			Trace.startGroup (61);
	   	 Trace.println (61, "calculateDVECapacity()"
				+ " returned max volume capacity of: " + m_MaxCapInBytes + " bytes");
			Trace.println (61, "calculateDVECapacity() background task completing.");
			Trace.endGroup (61);
		
			if (!isVisible())
			{
				super.setVisible (true);
			}
		
		} //end if we are not the final runnable
		else
		{
			 
			Trace.println (61, "startVolumeExpansion() background task completing.");
			super.closeWindow (); //OK. Go away now.   
		}

	}
	
	/**
	*  Handles sam exceptions which are thrown by the BackgroundTask thread
	*  This implementation shows a dialog to the user and closes the busywindow,
	*  but doesn't do any recovery.
	*/
	public void handleException(Exception e)
	{
		closeBusyWindow();
		if(e instanceof ManagementOperationFailedException)
			ExceptionHandler.
			   showDialog(this, (ManagementOperationFailedException)e, m_Array);
		else
		 	ExceptionHandler.showDialog(this, e, e.toString(), 
			 Resource.getString("INCREASE_CAPACITY_OP_MESG"), m_Array);
	}
	
	/**
	 * Builds the panel shown above the capacity panel.
	 * @return JPanel, the attribute panel.
	 */
	
	protected abstract JPanel createAttributePanel();
	
	protected abstract String getSubClassTitle();
	
 	protected abstract String buildConfirmMsg();
 	
 	protected abstract void updateVolumeTypeSpecificLabels();
 	
 	protected String buildDriveLocationString()
	{
	 	StringBuffer driveLoc = new StringBuffer ();
	 	Object[] arguments = new Object[2];
		if (null == m_DriveInfos || m_FreeCapInBytes == 0)
		{
			driveLoc.append (Resource.getString ("INCREASE_CAP_NONE"));
		}

		else
		{
			for (int i = 0; i < m_DriveInfos.length; i++)
			{
				arguments[0] = Integer.toString (m_DriveInfos[i]
					.getLocationInfo ().getTrayInfo ().getTrayId ());
				arguments[1] = Integer.toString (m_DriveInfos[i]
					.getLocationInfo ().getSlot ());
				driveLoc
					.append (MessageFormat.format (Resource
						.getString ("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"),
						arguments)
						+ " ");

			}
		}
		return driveLoc.toString ();
	}

 	protected void changeDrives()
	{
		 		 	
		this.updateMaxCapValue (this);	
		updateFreeCapValueLabel ();
		//this updates the spin box position and minimum and the OK button state
		updateSpinBox();

		//reset drive location info if the user has changed drives
 		m_DrivesInfoLabel.setText (buildDriveLocationString ());
		m_DrivesInfoLabel.revalidate ();
			
	}
 
	private void updateSpinBox()
	{
		
		m_CapacitySpinBox
		.setPosition (DisplayCapacity.convertToUnit (m_FreeCapInBytes,
				m_CapacityUnitsComboBox.getUnit ()));

		
		if (0 == m_FreeCapInBytes)
		{
			m_CapacitySpinBox.setMinimum (0.0);
			m_OKButton.setEnabled (false);
			m_OKButton.repaint ();
		}
		else
		{
			m_CapacitySpinBox.setMinimum (NON_ZERO_MINIMUM);
			m_OKButton.setEnabled (true);
			m_OKButton.repaint ();
		}
		
		m_CapacitySpinBox.revalidate ();
	}

	private void updateMaxCapValue(Window parent) 
	{
		Trace.println (61, "calculateDVECapacity() starting"
			+ " in background task to get max volume capacity."); 

		m_BusyWindow = new BusyWindow(parent);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
		
		new BackgroundTask (this)
		{
	 		public void performOp () throws ManagementOperationFailedException
			{
	 			m_MaxCapInBytes = m_Array.calculateDVECapacity (
					m_SelectedVolume, m_DriveInfos);			
			}
		}.start ();
	}
	
	/*
	 * Updates the label that displays the volume's current capacity.
	 */
 	void updateCurrentCapValueLabel()
	{
  		m_CurrentCapValueLabel.setText (DisplayCapacity.convertToString (
			m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit (),false) // no order of magnitude
				+ " " + m_CapacityUnitsComboBox.getUnit().getLabel()); 
		m_CurrentCapValueLabel.revalidate ();
	
	}
	
	private void updateFreeCapValueLabel()
	{
		 		
		m_FreeCapValueLabel.setText (DisplayCapacity.convertToString (
			m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit (),false)  // no order of magnitude
				+ " " + m_CapacityUnitsComboBox.getUnit().getLabel());	 
		m_FreeCapValueLabel.revalidate ();
	}
	
	private void updateFinalCapValue ()
	{
 		m_SpinnerCapInBytes = DisplayCapacity.convertFromCapacityUnits(m_CapacitySpinBox
			.getValue(), m_CapacityUnitsComboBox.getUnit()); 
		m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
	}
	
	void updateFinalCapValueLabel()
	{
		//need to take the spin box value and convert it to bytes.		 
		updateFinalCapValue ();	 
		m_FinalCapValueLabel
			.setText (DisplayCapacity.convertToString (m_FinalCapInBytes,
				m_CapacityUnitsComboBox.getUnit ())
				+ " "
				+ m_CapacityUnitsComboBox.getUnit().getLabel());
 		m_FinalCapValueLabel.revalidate ();
	
	}
	
 	final void expandVolume()
	{
		Trace.println (61, "startVolumeExpansion()"
			+ " starting in background task to launch expansion.");

		m_BusyWindow = new BusyWindow(this);
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
		m_IsFinalRequest = true;
		new BackgroundTask(this)
		{ //now do the expansion operation	
		public void performOp()
				throws ManagementOperationFailedException
			{ 
 				m_Array.startVolumeExpansion(m_SelectedVolume,
					m_DriveInfos, m_NewCapacityInBytes);			
			 
			}
		}.start();

	}

	private void closeBusyWindow() 
	{
		if(m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, 
			   WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null; 
		}
	}
}
