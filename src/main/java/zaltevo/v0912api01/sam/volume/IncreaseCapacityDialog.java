package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.DecimalSpinBox;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AddCapacityPanel;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

/**
 *  This class represents an modal dialog box for allowing the
 *  sysadmin to increase the capacity of a volume.  
 *
 *  The constructor for this class expects a storage array
 *  facade, and a volume to work with.  The caller is expected to
 *  call setVisible() to show the dialog after construction.
 *  If the user presses <code>OK</code>, the volume capacity
 *  increase request will be submitted to SAM to complete in a 
 *  worker thread.
 */
public abstract class IncreaseCapacityDialog 
extends ParentModalDialog
implements ActionListener, ChangeListener, BackgroundTaskComplete {
    static final double NON_ZERO_MINIMUM = 0.001;
    /**
     * We're going to treat capacities as "equal" whenever the amount
     * of space remaining is less than one megabyte. 
     */
    static final double CAPACITY_EQUALITY_THRESHHOLD = 1048576;

    protected long m_FreeCapInBytes; //holds the total free capacity in bytes
    protected long m_CurrentCapInBytes; // current capacity in bytes
    protected double m_FinalCapInBytes; // final capacity of volume in bytes
    protected double m_OrigFinalCapInBytes; // the final cap before a drive change
    protected VolumeInfo m_SelectedVolume; //the description of the selected volume
    protected  DriveInfo[] m_DriveInfos; //all the drives available for this volume

    protected JLabel m_FreeCapValueLabel; //holds the free capacity
    protected JLabel m_CurrentCapValueLabel; // current capacity label
    protected JLabel m_FinalCapValueLabel; // final capacity label
    protected String m_MessageString; //message displayed to user regarding vol capacity increase
    long m_NewCapacityInBytes; // holds the new capacity calculated from the spinner
    private long m_SpinnerCapInBytes;
    long m_MaxCapInBytes; // the max possible capacity that the volume can expand to
    private JButton m_OKButton;
    protected JButton m_HelpButton;
    private JButton m_AddDrivesButton;
    private JButton m_CancelButton;
    private JLabel m_DrivesInfoLabel; // describes the drives showed in attribute panel
    StorageArrayFacade m_Array;
    protected StorageArrayInfo m_StorageArrayInfo;
    private DecimalSpinBox m_CapacitySpinBox; // spin box for incrementing/decrementing capacity
    
    //dropdown box for selecting units to display capacity in
    protected CapacityUnitsJComboBox m_CapacityUnitsComboBox  = new CapacityUnitsJComboBox();
    private BusyWindow m_BusyWindow;
            
    private Window m_Parent;
    private HelpBroker m_HelpBroker;
    private boolean m_IsFinalRequest;
    private boolean m_IsOrigFinalCapValid; // true as soon as we have an orig final cap
    
    public IncreaseCapacityDialog(Window parent,  
                              StorageArrayFacade array, 
                              VolumeInfo getRidOf, HelpBroker helpBroker)
        {
        super(parent);
        //containers for all the components
        JPanel dialogPanel = new JPanel(new BorderLayout()); // main container
        JPanel capacityPanel = new JPanel(); //displays additional info on the volume
        JPanel infoPanel = null;
        JPanel buttonPanel = new JPanel(); //contains the dialog buttons
    
        // all containers used for formatting the capacity panel      
        Box containerBox = new Box(BoxLayout.Y_AXIS);
        Box spinBoxAndUnitBox = new Box(BoxLayout.X_AXIS);
        Box labelBox = new Box(BoxLayout.X_AXIS);
        Box finalCapBox = new Box(BoxLayout.X_AXIS);        
        
        // labels that show all the text to display (not values though)        
        TextAreaNoFocus instructionText = new TextAreaNoFocus (dialogPanel.getBackground(), Resource.getString ("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        JLabel m_DrivesToAddLabel = new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_DRIVES_TO_ADD"));
        JLabel m_IncreaseCapLabel = new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_INCREASE_CAP_LABEL"));        
        JLabel m_CapUnitLabel = new WorkaroundJLabel (Resource.getString ("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        JLabel m_FinalCapLabelLabel = new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_FINAL_CAP_LABEL"));        
        
        GridBagLayout capacityGridBag = new GridBagLayout();
        GridBagConstraints capacityGC = new GridBagConstraints();
    
        // *** DEFINE COMPONENTS ***
        
        // add the label and mnemonic to the input textfield
        m_IncreaseCapLabel.setDisplayedMnemonic(Resource.getChar ("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC")); 
        m_CapUnitLabel.setDisplayedMnemonic(Resource.getChar ("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC")); 
        
        //initialize the arrays/selected volume/current final volume capacity
        m_Array = array;
        m_StorageArrayInfo = m_Array.getStorageArrayInfo ();
        m_SelectedVolume = getRidOf;  
        m_HelpBroker = helpBroker;
        m_IsFinalRequest = false;
        m_Parent = parent;
        m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
        m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;
        
        // Add an item listener so that when changes are made to the units displayed, the
        // changes appear immediately in the final cap value.
        m_CapacityUnitsComboBox.addItemListener (new ItemListener() 
            {
                public void itemStateChanged (ItemEvent ie)
                {
                    // keep any given number of bytes equaling that same amount, regardless of displayed units
                    m_CapacitySpinBox.setPosition (DisplayCapacity.convertToUnit (m_SpinnerCapInBytes, 
                                                                        m_CapacityUnitsComboBox.getUnit()));
                    updateCurrentCapValueLabel();
                    updateFreeCapValueLabel();
                    updateFinalCapValueLabel ();
                    updateVolumeTypeSpecificLabels(); // refresh the subclass labels in the current units
                }
            });
          
        //associate units label wit combox box so the mnemonic can work
        m_CapUnitLabel.setLabelFor (m_CapacityUnitsComboBox);

        
        // spacing around the dialog contents; the smaller bottom spacing leaves room for the buttons
        dialogPanel.setBorder (new EmptyBorder (15, 14, 7, 14));
    
        // add the attribute panel supplied by the subclass
        containerBox.add (createAttributePanel());
    
        // build and add the capacity border and layout
        
        capacityPanel.setBorder (
        BorderFactory.createTitledBorder
                          (BorderFactory.createEtchedBorder(), 
                                          Resource.getString ("INCREASE_CAP_CAP_BORDER_TEXT")));
      
        //use the grid bag layout for the capacity panel
        capacityPanel.setLayout(capacityGridBag);
    
        //****Manipulate the above widgets to put them in place******
        // note that height and weight are for spacing *between* components
        // sequentially define the location of the widgets
    
        // build the instruction text...
        capacityGC.gridx = 0;
	capacityGC.gridy = 0;
        capacityGC.gridwidth = 10;
        capacityGC.gridheight = 1;      
        capacityGC.weightx = 10;  // absorb all horizontal space change          
        capacityGC.weighty = 10;  // absorb all vertical space change
        capacityGC.fill = GridBagConstraints.HORIZONTAL;
        capacityGC.insets = new Insets (0, 0, 10, 0);        

        // add the instruction text(label) to the top of the dialog
        instructionText.setForeground(dialogPanel.getForeground());
        instructionText.setSize (300, 50);
        capacityPanel.add (instructionText, capacityGC); 

        
        // location of drives to add
	capacityGC.gridy = 2; 
	capacityGC.gridwidth = 2;
        capacityGC.insets = new Insets (0, 0, 0, 0);
        capacityPanel.add (m_DrivesToAddLabel, capacityGC);
       
        // add the already determined available drive name(s) in label
	capacityGC.gridy = 3; 
        capacityGC.insets = new Insets (0, 0, 10, 0);
        m_DrivesInfoLabel = new WorkaroundJLabel (buildDriveLocationString());
	capacityPanel.add (m_DrivesInfoLabel, capacityGC);
	
        capacityGC.gridy = 5;
        capacityGC.insets = new Insets (0, 0, 3, 0); // bottom inset slightly for pack placement
        capacityGC.gridwidth = 2;
        capacityGC.fill =  GridBagConstraints.NONE;
        capacityGC.anchor = GridBagConstraints.WEST;
        
        // add the label to the panel info
        labelBox.add (m_IncreaseCapLabel);
        labelBox.add (Box.createHorizontalStrut (10));        
        labelBox.add (m_CapUnitLabel);
        
	capacityPanel.add (labelBox, capacityGC);
        
        // add the new capacity spin box
	capacityGC.gridy = 6; 
	capacityGC.gridwidth = 2;
	capacityGC.insets = new Insets (0, 0, 10, 0);

        // define the spin box for incrementing/decrementing capacity
        m_CapacitySpinBox = new DecimalSpinBox();
        m_CapacitySpinBox.setUseRounding(false);

        //fix the preferred sizes of the spin box and the units box
        m_CapacitySpinBox.setPreferredSize (new Dimension (100, 22));
        m_CapacityUnitsComboBox.setPreferredSize (new Dimension (50, 22));
        
        // associate the input field with this label
        m_IncreaseCapLabel.setLabelFor (m_CapacitySpinBox);
        
        if (0 == m_FreeCapInBytes)
            m_CapacitySpinBox.setMinimum (0.0d); // if zero free cap, set minimum spin box size to 0.
        else
            m_CapacitySpinBox.setMinimum (NON_ZERO_MINIMUM); // set min to the smallest non-zero cap
        
        m_CapacitySpinBox.setPosition(m_FreeCapInBytes / m_CapacityUnitsComboBox.getDivisor());
        m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);        
        
        // place all the widgets in layout
        m_CapacitySpinBox.addChangeListener(this);

        spinBoxAndUnitBox.add (m_CapacitySpinBox);
        spinBoxAndUnitBox.add (Box.createHorizontalStrut (25));        
        spinBoxAndUnitBox.add (m_CapacityUnitsComboBox);
                   
	capacityPanel.add (spinBoxAndUnitBox, capacityGC);

        capacityGC.gridy = 8; 
	capacityGC.fill = GridBagConstraints.HORIZONTAL;
        // place in layout
        capacityGridBag.setConstraints(finalCapBox, capacityGC);
        finalCapBox.add (m_FinalCapLabelLabel);        
        updateFinalCapValue();
        m_FinalCapValueLabel = new WorkaroundJLabel(
            DisplayCapacity.convertToString(m_FinalCapInBytes, 
                                    m_CapacityUnitsComboBox.getUnit(), false) + " " 
                        +m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        finalCapBox.add (m_FinalCapValueLabel);        
      
        capacityPanel.add (finalCapBox);
 
        // *** ADD COMPONENTS IN ORDER ***
        containerBox.add (Box.createVerticalStrut (10));    
        containerBox.add (capacityPanel); 

        dialogPanel.add (containerBox, BorderLayout.CENTER);
        
        containerBox.add (Box.createVerticalStrut (10));     
        BoxLayout bl = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
        
        // create the buttons needed on the dialog
        m_OKButton = new JButton (SamResource.getGlobalString ("OKDOT"));
        m_HelpButton = new JButton (SamResource.getGlobalString ("HELP"));
        m_HelpButton.setMnemonic (SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_AddDrivesButton = new JButton (Resource.getString ("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic (KeyEvent.VK_A);  
        m_CancelButton = new JButton (SamResource.getGlobalString ("CANCEL"));        
        m_CancelButton.setMnemonic (KeyEvent.VK_ESCAPE); 
        
        // add the buttons to the panel and set that as the south panel
        buttonPanel.add(m_OKButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_AddDrivesButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_HelpButton);
       
        //set the ok button to be the default if nothing else is pushed
        getRootPane().setDefaultButton(m_OKButton);

        //set up help broker
        //associate help with the help button and help key
        if (null != m_HelpBroker)        
            m_HelpBroker.enableHelpKey(this.getRootPane(), 
                "increase_vol_capacity", null);    
        if (null != m_HelpBroker)
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "increase_vol_capacity", null); 
        CSH.setHelpIDString(m_HelpButton, "increase_vol_capacity");  
            
        //set the action listeners
        m_OKButton.addActionListener(this);
        m_HelpButton.addActionListener(this);
        m_AddDrivesButton.addActionListener (this);
        m_CancelButton.addActionListener(this);
                
        // set the panel to be the whole dialog
        dialogPanel.add (buttonPanel, BorderLayout.SOUTH);
        this.setContentPane(dialogPanel);

        //if there is no free capacity, disable the OK button
        if (0 == m_FreeCapInBytes)
        {
            m_OKButton.setEnabled (false);
            m_OKButton.repaint();
        }
        
        //enable/disable the Add Drives button as well as change text regarding free drives
        DriveInfo[] filteredDrivesList = AddCapacityPanel.buildFilteredDriveList (m_Array, this.m_SelectedVolume.getVolumeGroupInfo());
        if (filteredDrivesList.length > 0)
        {
            m_AddDrivesButton.setEnabled (true);
            instructionText.setText (Resource.getString ("INCREASE_CAP_CHOOSE_FREE_DRIVES"));            
        }
        else
        {
            m_AddDrivesButton.setEnabled (false);
            instructionText.setText (Resource.getString ("INCREASE_CAP_NO_FREE_DRIVES"));            
        }

        // size the dialog to its preferred size
        setSize (this.getPreferredSize());
        
        //set the initial focus to the new capacity spin box
        super.setInitialFocusTo(m_CapacitySpinBox);
    
         // setInitialFocus changed the tab order.  tab from the Help button goes back to the spin box
         m_HelpButton.setNextFocusableComponent(m_CapacitySpinBox); 
        
        Trace.println (61, "Finishing constructor execution");
    }

    /**
     * Overriding setVisible so that, when there is free capacity in the volume
     * group, the maximum capacity is calculated first and the dialog is shown
     * once that calculation completes.
     */
    public void setVisible (boolean bVisible )
    {
        if (bVisible) // only do this if we are being shown
        {
            if (m_StorageArrayInfo.getFreeExtentInfosInVolGroup (m_SelectedVolume.getVolumeGroupRef()).length != 0)
            {
                updateMaxCapValue (m_Parent);
            }
            else if (!this.isVisible())
            {
                super.setVisible (true);
            }
        }
        else
            super.setVisible (bVisible);
    }
      

    /** 
     * Performs an action when the user presses the <code>OK</code>,
     * <code>CANCEL</code> or Add Drives button.
     *
     * @param event the event whose source is the pressed button.
     */
    public void actionPerformed(ActionEvent event) 
    {
        Object source = event.getSource ();
        
        //user hit the CANCEL button, so just leave
        if (source == m_CancelButton)
        {
            setVisible(false);
            super.closeWindow ();
        }
        
        //user hit the OK button
        else if(source == m_OKButton) 
        {
            //test the size of the requested size against the amount of free capacity

	    // the spinner control is always in "units" display rather than "bytes" display
            double freeCapInBytesInDisplayUnits = 
	       (double) DisplayCapacity.convertToUnit (m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit());

            //The size requested is greater than the available capacity in display units
            if (m_CapacitySpinBox.getValue() > freeCapInBytesInDisplayUnits)
            {
                Object[] unitArgString = new Object[2];
                unitArgString[0] = new Double(freeCapInBytesInDisplayUnits);
                unitArgString[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();
                //create and open error dialog
                String message = MessageFormat.format (Resource.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"),
                    unitArgString);
                new MessageBox (this, SamResource.getGlobalString ("ERROR"), message, 
                                18,
                                4, 10).setVisible (true);
        
        	// set spinner value to be the maximum amount in display units
		m_CapacitySpinBox.setPosition(
                	DisplayCapacity.convertToUnit (m_FreeCapInBytes, 
				m_CapacityUnitsComboBox.getUnit()));

            }
            else
            {
                // the user has now chosen an amount that is less than 
                // the maximum amount.  Bring up
                // the warning interstitial, and then actually increase 
                // the capacity if the user clicks 'ok'. 

                ConfirmationDialog confirmDialog 
                                   = new ConfirmationDialog (this, getSubClassTitle (),
                                               buildConfirmMsg(),
                                               UIManager.getIcon("OptionPane.warningIcon"));
                
                confirmDialog.setVisible(true);
                confirmDialog.addWindowListener(new ConfirmDialogListener(this) );
            }
        }

        else if (source == m_AddDrivesButton  )
        {
            new DVEAddDrivesDialog(this, m_Array, m_SelectedVolume.getVolumeGroupInfo(), m_HelpBroker).setVisible (true);
        }
      }

    /** 
     * developer convience method
     *
     *  @return true if there is at least one free drive.
     */
    static public boolean isAnyDriveFree (StorageArrayInfo sai)
    {
        DriveInfo[] infos = sai.getDriveInfos();

        boolean retval = false;
        for (int i=0; i<infos.length; i++)
          {
            if (true == infos[i].getAvailable())
              {
                retval = true;
                break;
              }
          }
        return retval;
    }

    /**
     *  This is called when the spinner box value changes
     */
    public void stateChanged (ChangeEvent e)
    {
    	double val = m_CapacitySpinBox.getValue();
        m_NewCapacityInBytes = 
            m_CurrentCapInBytes + DisplayCapacity.convertFromCapacityUnits (val, m_CapacityUnitsComboBox.getSelectedIndex());
	
        //update the new final capacity label
        updateFinalCapValueLabel();
    }           
    
    /** 
     *  Implement this interface method for callback when the background op is complete.
     *  After the max capacity calculation, the free capacity and labels are updated
     *  and the dialog is shown; after the expansion request, the dialog is closed.
     */
    public void done (){ 
    	closeBusyWindow();

	if (false == m_IsFinalRequest)
        {
            if (m_MaxCapInBytes - m_CurrentCapInBytes > CAPACITY_EQUALITY_THRESHHOLD)
	    {
	    	m_FreeCapInBytes = (m_MaxCapInBytes - m_CurrentCapInBytes);
	    }
	    else
	    {
	    	m_FreeCapInBytes = 0;
		m_CapacitySpinBox.setMinimum (0.0d); // if zero free cap, set minimum spin box size to 0.
	    }
                
            updateFreeCapValueLabel();
            
            updateSpinBox();

            //update the new final capacity label
            updateFinalCapValueLabel();
	    
            //update the label text for the drive location 
            m_DrivesInfoLabel.setText(buildDriveLocationString());	
            m_DrivesInfoLabel.revalidate();       
                
            //the first time, set the orig final cap which never changes.
            if (false == m_IsOrigFinalCapValid)
            {
                m_IsOrigFinalCapValid = true;
                m_OrigFinalCapInBytes = m_FinalCapInBytes; 
            }
                
            //output message to terminal
            Trace.startGroup(61);
            Trace.println (61, "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes + " bytes");
            Trace.println (61, "calculateDVECapacity() background task completing.");
            Trace.endGroup(61);
            
            if (!this.isVisible())
                super.setVisible (true);
        }
    	else 
	{
            Trace.println (61, "startVolumeExpansion() background task completing.");
            super.closeWindow ();
        }
    }

    /** 
     *  Implement this interface method for callback when a background operation fails.
     */
    public void handleException (Exception e)
    {
    	closeBusyWindow();
        if( e instanceof ManagementOperationFailedException ) {
          ExceptionHandler.showDialog( this, (ManagementOperationFailedException) e,
              m_Array );
        } else {
          ExceptionHandler.showDialog( this, e, e.toString (),
              Resource.getString ("INCREASE_CAPACITY_OP_MESG"), m_Array );
        }
    }

    //*****************************************************
    // abstract methods to be implemented by sub-classes
    //*****************************************************
    protected abstract JPanel createAttributePanel();
    protected  abstract String getSubClassTitle ();
    protected  abstract String buildConfirmMsg ();
    protected abstract void    updateVolumeTypeSpecificLabels();
    
    //*****************************************************
    // protected convenience methods
    //*****************************************************
   /**
     * Helper method to create string listing drive locations
     */
    protected String buildDriveLocationString ()
    {            
        StringBuffer driveLocations = new StringBuffer();
        Object[] unitArgString = new Object[2];
        if (null == m_DriveInfos || 0 == m_FreeCapInBytes )
            driveLocations.append (Resource.getString("INCREASE_CAP_NONE"));
        else
        {
            // build location string
            for (int i=0; i<m_DriveInfos.length; i++)
            {
                unitArgString[0] =
                    Integer.toString (m_DriveInfos[i].getLocationInfo().getTrayInfo().getTrayId ());
                unitArgString[1] =    Integer.toString (m_DriveInfos[i].getLocationInfo().getSlot());
                driveLocations.append (MessageFormat.format (Resource.getString("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"),
                    unitArgString)+" ");  // space between brackets
            }
        }
        return driveLocations.toString();
    }

    /** 
     * This method updates label texts and other components when the drive
     * selection is changed from the default.
     */
    protected void changeDrives ()
    {
	updateMaxCapValue (this);
        updateFreeCapValueLabel();
        updateSpinBox();	
		
        //update the label text for the drive location 
        m_DrivesInfoLabel.setText(buildDriveLocationString());	
        m_DrivesInfoLabel.revalidate();       
    }

    /** 
     *  Convenience method to cap spinner text inputbox minimum size to 0 if there
     *  is no available space in current volume group.
     */ 
    private void updateSpinBox()
    {
	m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit (m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));	
        if (0 == m_FreeCapInBytes)
        {
            m_CapacitySpinBox.setMinimum (0.0d); // if zero free cap, set minimum spin box size to 0.
            m_OKButton.setEnabled (false);
            m_OKButton.repaint();
        }
        else
        {
            m_CapacitySpinBox.setMinimum (NON_ZERO_MINIMUM); // set min to the smallest non-zero cap
            m_OKButton.setEnabled (true);
            m_OKButton.repaint();
        }
        m_CapacitySpinBox.revalidate();
    }
    
     /** 
     *  Convenience method to open busy window and calculate the maximum
     *  volume capacity in a background task.
     */ 
    private void updateMaxCapValue(Window parent)
    {
    	Trace.println (61, "calculateDVECapacity() starting in background task to get max volume capacity.");
    	m_BusyWindow = new BusyWindow(parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        //start the background max capacity calculation
        new MaxCapacityTask(this, this).start();
    }

    // update Current Cap value whenever units changed
    void updateCurrentCapValueLabel ()
    {
        m_CurrentCapValueLabel.setText(
            DisplayCapacity.convertToString(m_CurrentCapInBytes, 
                                    m_CapacityUnitsComboBox.getUnit(), false) + " " + 
		m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_CurrentCapValueLabel.revalidate();
    }
        
    // convenience method
    private void updateFreeCapValueLabel ()
    {
        m_FreeCapValueLabel.setText(
            DisplayCapacity.convertToString(m_FreeCapInBytes, 
            	m_CapacityUnitsComboBox.getUnit(), false) + " " + 
		m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_FreeCapValueLabel.revalidate();    
    }
    
    // update m_FinalCapInBytes
    private void updateFinalCapValue() 
    {
        // spinner value is in display units - convert to bytes - float arith
        m_SpinnerCapInBytes = (long) 
            (m_CapacityUnitsComboBox.getDivisor() * m_CapacitySpinBox.getValue());
        m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
    }
    
    // convenience method
    void updateFinalCapValueLabel ()
    {
        updateFinalCapValue();
        m_FinalCapValueLabel.setText(
            DisplayCapacity.convertToString(m_FinalCapInBytes, 
                                    m_CapacityUnitsComboBox.getUnit()) + 
            " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_FinalCapValueLabel.revalidate();
    }
    
    /** 
     *  Convenience method to open busy window and perform expansion
     *  background task.
     */ 
    final void expandVolume()
    {
        Trace.println (61, "startVolumeExpansion() starting in background task to launch expansion.");

        // we fork off to prevent the GUI from blocking
        // while the mgmt command to change the volume capacity
        // is processed.
        
        m_BusyWindow = new BusyWindow (this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        m_IsFinalRequest = true;

        //start the background operation
        new VolumeExpansionTask( this, this ).start();

    }

    private void closeBusyWindow()
    {
    	if(m_BusyWindow != null)
    	{
	    m_BusyWindow.dispatchEvent (new WindowEvent(m_BusyWindow, 
	        WindowEvent.WINDOW_CLOSING));
	    m_BusyWindow = null;
        }
    }
      
}
