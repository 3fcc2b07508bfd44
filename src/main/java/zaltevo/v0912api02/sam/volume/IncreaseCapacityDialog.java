package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.DecimalSpinBox;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.AddCapacityPanel;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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
import java.awt.event.WindowAdapter;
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
 * This dialog allows a user to increase the capacity of an existing volume using
 * the Dynamic Volume Expansion (DVE) feature.  The user selects one or more drives in which to place the
 * storage capacity.
 *
 * @see StorageArrayFacade#startVolumeExpansion
 */
public abstract class IncreaseCapacityDialog extends ParentModalDialog implements ActionListener,
                                                                                  ChangeListener,
                                                                                  BackgroundTaskComplete
{
    // CONSTANTS
    static final double NON_ZERO_MINIMUM = .001;
    static final double CAPACITY_EQUALITY_THRESHHOLD = 1024 * 1024;
    
    // INSTANCE VARIABLES
    protected long       m_FreeCapInBytes;       /* the amount of free capacity in the drives the user selected when expanding the volume's capacity */
    protected long       m_CurrentCapInBytes;    /* the amount of capacity currently existing in the volume */
    protected double     m_FinalCapInBytes;      /* the capacity the user indicates in the spinner box plus the current capacity of the volume */
    protected double     m_OrigFinalCapInBytes;
    protected VolumeInfo m_SelectedVolume;       /* instance of the volume where the free capacity will be added */
    protected DriveInfo[] m_DriveInfos;
    
    protected JLabel m_FreeCapValueLabel;
    protected JLabel m_CurrentCapValueLabel;
    protected JLabel m_FinalCapValueLabel;
    
    protected String m_MessageString;

    long m_NewCapacityInBytes;              /* the capacity in bytes the user entered in the spinner box to increase the volume capacity by plus the current capacity of the volume */
    private long m_SpinnerCapInBytes;       /* the capacity in bytes the user entered in the spinner box */
    long m_MaxCapInBytes;                   /* the maximum capacity in bytes after adding all the free drive capacity to the volume */
    
    private BusyWindow m_BusyWindow;

    private JButton m_OKButton;
    protected JButton  m_HelpButton;
    private JButton m_AddDrivesButton;
    private JButton m_CancelButton;

    private JLabel  m_DrivesInfoLabel;

    StorageArrayFacade m_Array;
    protected StorageArrayInfo m_StorageArrayInfo;
    private DecimalSpinBox     m_CapacitySpinBox;

    protected CapacityUnitsJComboBox m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
    
    private HelpBroker m_HelpBroker;

    private boolean m_IsFinalRequest;
    private boolean m_IsOrigFinalCapValid;
    private Window  m_Parent;

    public IncreaseCapacityDialog(Window owner, StorageArrayFacade array, VolumeInfo vi, HelpBroker helpBroker)
    {
        super(owner);

        JPanel dlgPanel = new JPanel(new BorderLayout());
        JPanel capPanel = new JPanel();
        JPanel drivePanel = null;
        JPanel buttonPanel = new JPanel();
        Box     leftBox=new Box(BoxLayout.Y_AXIS);
        Box     spinnerBox=new Box(BoxLayout.X_AXIS);
        Box     dropDownBox=new Box(BoxLayout.X_AXIS);
        Box     finalCapBox=new Box(BoxLayout.X_AXIS);

        TextAreaNoFocus chooseDrivesText = new TextAreaNoFocus(dlgPanel.getBackground(), Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        WorkaroundJLabel     driveInfoLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
        JLabel     increaseCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"));
        JLabel     capUnitsLabel = new WorkaroundJLabel(Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        WorkaroundJLabel finalCapLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"));

        // create the gridbag manager
        GridBagLayout gbl= new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        increaseCapLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));
        capUnitsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));
        
        m_Array = array;
        m_StorageArrayInfo = m_Array.getStorageArrayInfo();
        m_SelectedVolume = vi;
        m_HelpBroker = helpBroker;
        
        m_IsFinalRequest = false;
        m_Parent = owner;
        
        // get the current volume capacity
        m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
        
        m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;
        
        m_CapacityUnitsComboBox.addItemListener(
            new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    // convert current capacity to a string using the new combo box selection and update the capacity label
                    m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_SpinnerCapInBytes, m_CapacityUnitsComboBox.getUnit()));

                    updateCurrentCapValueLabel();
                    updateFreeCapValueLabel();
                    updateFinalCapValueLabel();
                    updateVolumeTypeSpecificLabels();
                }
            }
        );

        capUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        
        // ***** place a border around the dialog window
        dlgPanel.setBorder(new EmptyBorder(15,14,7,14));

        leftBox.add(createAttributePanel());

        // ***** create and place components for the capacity panel *****
        capPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT")));
        
        // create the panel and assign the gridbag layout manager
        capPanel.setLayout(gbl);

        // initialize the grid bag constraints object for adding components
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 10;
        gbc.gridheight = 1;
        gbc.weightx = 10;
        gbc.weighty = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 10, 0);
    
        // add the text appearing just below the titled border
        chooseDrivesText.setForeground(dlgPanel.getForeground());
        chooseDrivesText.setSize(300, 50);
        capPanel.add(chooseDrivesText, gbc);

        // add the label for the selected drives
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        capPanel.add(driveInfoLabel, gbc);

        // add the driver per slot and location data to the capacity panel
        gbc.gridy = 3;
        gbc.insets = new Insets(0, 0, 10, 0);
        m_DrivesInfoLabel = new WorkaroundJLabel(buildDriveLocationString());
        capPanel.add(m_DrivesInfoLabel, gbc);

        gbc.gridy = 5;
        gbc.insets = new Insets(0, 0, 3, 0);
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        dropDownBox.add(increaseCapLabel);
        dropDownBox.add(Box.createHorizontalStrut(10));
        dropDownBox.add(capUnitsLabel);
        capPanel.add(dropDownBox, gbc);

        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 0, 10, 0);
        m_CapacitySpinBox = new DecimalSpinBox();
        m_CapacitySpinBox.setUseRounding(false);
        
        m_CapacitySpinBox.setPreferredSize(new Dimension (100, 22));
        m_CapacityUnitsComboBox.setPreferredSize(new Dimension (50, 22));
  
        increaseCapLabel.setLabelFor(m_CapacitySpinBox);

        if (0 == m_FreeCapInBytes)
            // set the minimum input to 0 since there's no free capacity
            m_CapacitySpinBox.setMinimum(0);
        else
            // set the minimum 1 byte increment - whatever that is - 0.001 GiB, etc...
            m_CapacitySpinBox.setMinimum(IncreaseCapacityDialog.NON_ZERO_MINIMUM);
        
        m_CapacitySpinBox.setPosition(m_FreeCapInBytes / m_CapacityUnitsComboBox.getDivisor());
        m_CapacitySpinBox.setMaximum(Double.MAX_VALUE); // set the maximum
        m_CapacitySpinBox.addChangeListener(this);
        
        spinnerBox.add(m_CapacitySpinBox);
        spinnerBox.add(Box.createHorizontalStrut(25));
        spinnerBox.add(m_CapacityUnitsComboBox);
                
        capPanel.add(spinnerBox, gbc);
        
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(finalCapBox, gbc);
        // add the final cap label component
        finalCapBox.add(finalCapLabel);

        updateFinalCapValue();
        m_FinalCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(m_FinalCapInBytes, m_CapacityUnitsComboBox.getUnit(), false) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        
        finalCapBox.add(m_FinalCapValueLabel);
        capPanel.add(finalCapBox);
        
        // add the capacity panel to the dialog
        leftBox.add(Box.createVerticalStrut(10));
        leftBox.add(capPanel);
        // add the left panel to the dialog
        dlgPanel.add(leftBox, BorderLayout.CENTER);
        leftBox.add(Box.createVerticalStrut(10));
        
        BoxLayout boxLayout = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);

        // create the ok, cancel, and help buttons
        m_OKButton = new JButton(SamResource.getGlobalString("OKDOT"));
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);

        // add the buttons to the panel
        buttonPanel.add(m_OKButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_AddDrivesButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(m_HelpButton);
        
        // make the ok button the default button for this dialog window
        getRootPane().setDefaultButton(m_OKButton);

        // create the help topics
        if (null != m_HelpBroker)
            m_HelpBroker.enableHelpKey(getRootPane(), "increase_vol_capacity", null); /* this enables the F1 key for the dialog */

        if (null != m_HelpBroker)
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "increase_vol_capacity", null); /* this enables the help button for the dialog */

        CSH.setHelpIDString(m_HelpButton, "increase_vol_capacity"); /* this links the help button to the help id in the map file */

        // register for events
        m_OKButton.addActionListener(this);
        m_HelpButton.addActionListener(this);
        m_AddDrivesButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        dlgPanel.add(buttonPanel, BorderLayout.SOUTH); // add the buttons to the dialog

        setContentPane(dlgPanel);
        
        if (0 == m_FreeCapInBytes) /* there isn't any free space to increase the volume capacity */
        {
            m_OKButton.setEnabled(false); /* make the OK button gray since no drives are selected */
            m_OKButton.repaint();
        }
        
        // only allow adding drives if there are candidate drives for the volume group
        if (AddCapacityPanel.buildFilteredDriveList(m_Array, m_SelectedVolume.getVolumeGroupInfo()).length > 0)
        {
            m_AddDrivesButton.setEnabled(true);
            chooseDrivesText.setText(Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        }
        else
        {
            m_AddDrivesButton.setEnabled(false);
            chooseDrivesText.setText(Resource.getString("INCREASE_CAP_NO_FREE_DRIVES"));
        }

        setSize(getPreferredSize());

        super.setInitialFocusTo(m_CapacitySpinBox);
        m_HelpButton.setNextFocusableComponent(m_CapacitySpinBox);
        
        Trace.println(61, "Finishing constructor execution");
    }
    
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // if there is free capacity in the selected volume group, the max capacity is
            // calculated first and the dialog is shown when that calculation completes
            if (m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_SelectedVolume.getVolumeGroupRef()).length != 0)
                // get the max capacity value (in backround task) and make dialog visible
                updateMaxCapValue(m_Parent);
            else
            {
                if (!isVisible())
                    super.setVisible(true);
            }
        }
        else
            super.setVisible(visible);
    }

    /**
     * Defines the interface to respond to events occurring when the user presses the OK,
     * Cancel or Add Drives button.
     *
     * @param e is the ActionEvent defining which button was pressed.
     */
    public void actionPerformed(ActionEvent e)
    {
        // determine which button was pressed and handle it
        Object actionObj = e.getSource();

        if (actionObj == m_CancelButton)
        {
            setVisible(false);
            super.closeWindow();
            
            return;
        }
        else if (actionObj == m_OKButton)
        {
            double spinBoxCapInBytes = DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit());
            String sErrorMsg = null;
            
            if (m_CapacitySpinBox.getValue() > spinBoxCapInBytes)
            {
                // display error messages indicating invalid volume size value and exit
                Object[] args = { new Double(spinBoxCapInBytes), m_CapacityUnitsComboBox.getCapacityUnitsAsString()};
                sErrorMsg = MessageFormat.format(Resource.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"), args);

                (new MessageBox(this, SamResource.getGlobalString("ERROR"), sErrorMsg, 18, 4, 10)).setVisible(true);
                // reset the value to the max free cap size
                m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));

                return;
            }

            // ask the user to confirm the expansion
            ConfirmationDialog dlg = new ConfirmationDialog(this, getSubClassTitle(), buildConfirmMsg(), UIManager.getIcon("OptionPane.warningIcon"));
           
            dlg.setVisible(true);
        
            dlg.addWindowListener(new WindowAdapter()
                                  {
                                      public void windowClosed( WindowEvent ev )
                                      {
                                          ConfirmationDialog dlg = (ConfirmationDialog)ev.getSource();

                                          if ( dlg.wasConfirmed() )
                                              expandVolume();
                                      }
                                  } );
        }
        else if (actionObj == m_AddDrivesButton)
            (new DVEAddDrivesDialog(this, m_Array, m_SelectedVolume.getVolumeGroupInfo(), m_HelpBroker)).setVisible(true);
    }
    
    /**
     * This method is called when the user selects a different value in the spinner box.
     *
     * @param e is the ChangeEvent defining the object causing the event.
     */
    public void stateChanged(ChangeEvent e)
    {
        double spinBoxCap = m_CapacitySpinBox.getValue();   // get the capacity the user entered
        m_NewCapacityInBytes = m_CurrentCapInBytes + DisplayCapacity.convertFromCapacityUnits(spinBoxCap, m_CapacityUnitsComboBox.getSelectedIndex());  // add the capacity the user entered to the current volume capacity

        updateFinalCapValueLabel();
        
        return;
    }
    
    public void done()
    {        
        // Now is the time to close the busy window
        closeBusyWindow();
     
        if (false == m_IsFinalRequest)
        {
            if (m_MaxCapInBytes - m_CurrentCapInBytes > CAPACITY_EQUALITY_THRESHHOLD)
                m_FreeCapInBytes = m_MaxCapInBytes - m_CurrentCapInBytes;
            else
            {
                m_FreeCapInBytes = 0;
                
                m_CapacitySpinBox.setMinimum(0);
            }
            
            updateFreeCapValueLabel();
            updateSpinBox();
            updateFinalCapValueLabel();            
            
            // update the drive location and slot info
            m_DrivesInfoLabel.setText(buildDriveLocationString());
            m_DrivesInfoLabel.revalidate();
            
            // what is the original final capacity value?
            if (false == m_IsOrigFinalCapValid)
            {
                m_IsOrigFinalCapValid = true;
                m_OrigFinalCapInBytes = m_FinalCapInBytes;
            }
            
            Trace.startGroup(61);
            Trace.println(61, "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes + " bytes");
            Trace.println(61, "calculateDVECapacity() background task completing.");
            Trace.endGroup(61);
                           
            if (!isVisible())
                super.setVisible(true);
        }
        else
        {
            Trace.println(61, "startVolumeExpansion() background task completing.");
            super.closeWindow();
        }
    }

    public void handleException(Exception e)
    {
        closeBusyWindow();

        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e, m_Array);
        }
        else
        {
            ExceptionHandler.showDialog(this, e, e.toString(), Resource.getString("INCREASE_CAPACITY_OP_MESG"), m_Array);   
        }
    }

    public static boolean isAnyDriveFree(StorageArrayInfo sai)
    {
        DriveInfo[] diArray = sai.getDriveInfos();
        boolean result = false;

        for (int i = 0; i < diArray.length; i++)
        {
            if (true == diArray[i].getAvailable())
            {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    protected abstract JPanel createAttributePanel();
    
    protected abstract String getSubClassTitle();
    
    protected abstract String buildConfirmMsg();
    
    protected abstract void updateVolumeTypeSpecificLabels();
    
    protected String buildDriveLocationString()
    {
        StringBuffer buff = new StringBuffer();
        
        Object[] fmtArgs = new Object[2];
        
        if (null == m_DriveInfos || (m_FreeCapInBytes == 0))
            // no drives selected or no free capacity to add
            buff.append(Resource.getString("INCREASE_CAP_NONE"));
        else
        {
            // determine the drive ids and location of each drive
            for (int i = 0; i < m_DriveInfos.length; i++)
            {
                // Multimodule tray ID first, then slot location               
                fmtArgs[0] = Integer.toString(m_DriveInfos[i].getLocationInfo().getTrayInfo().getTrayId());
                fmtArgs[1] = Integer.toString(m_DriveInfos[i].getLocationInfo().getSlot());
                
                buff.append(MessageFormat.format(Resource.getString("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"), fmtArgs) + " ");
            }
        }
        
        return buff.toString();
    }
    
    /**
     * Recalculates the capacity values and refreshes the drive list after the
     * drive selection has changed.
     */
    protected void changeDrives()
    {
        // find the capacity of the volume after adding all the free capacity specified by the user
        updateMaxCapValue(this);
        
        updateFreeCapValueLabel();

        updateSpinBox();
        
        // update the drive list with the current set
        m_DrivesInfoLabel.setText(buildDriveLocationString());
        m_DrivesInfoLabel.revalidate();
    }
    
    private void updateSpinBox()
    {        
        m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
        
        if (0 == m_FreeCapInBytes) /* there isn't any free space to increase the volume capacity */
        {
            // set the minimum input to 0 since there's no free capacity
            m_CapacitySpinBox.setMinimum(0);
                
            m_OKButton.setEnabled(false); /* make the OK button gray since no drives are selected */
            m_OKButton.repaint();
        }
        else
        {
            // set the minimum 1 byte increment - whatever that is - 0.001 GiB, etc...
            m_CapacitySpinBox.setMinimum(IncreaseCapacityDialog.NON_ZERO_MINIMUM);
                
            m_OKButton.setEnabled(true); /* get rid of the grayed out OK button */
            m_OKButton.repaint();
        }
        
        m_CapacitySpinBox.revalidate();    
    }
                       
    private void updateMaxCapValue(Window parent)
    {
        // run the calculateDVECapacity method in a separate thread
        Trace.println(61, "calculateDVECapacity() starting in background task to get max volume capacity.");
        m_BusyWindow = new BusyWindow(parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        
        BackgroundTask task = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_MaxCapInBytes = m_Array.calculateDVECapacity(m_SelectedVolume, m_DriveInfos);
            }
        };
        task.start();
    }
    
    void updateCurrentCapValueLabel()
    {
        m_CurrentCapValueLabel.setText(DisplayCapacity.convertToString(m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit(), false) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_CurrentCapValueLabel.revalidate();
    }
      
    private void updateFreeCapValueLabel()
    {
        m_FreeCapValueLabel.setText(DisplayCapacity.convertToString(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit(), false) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());        
        m_FreeCapValueLabel.revalidate();
    }
    
    private void updateFinalCapValue()
    {
        m_SpinnerCapInBytes = (long) (m_CapacityUnitsComboBox.getDivisor() * m_CapacitySpinBox.getValue());
        m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
    }
    
    void updateFinalCapValueLabel()
    {
        updateFinalCapValue();
        m_FinalCapValueLabel.setText(DisplayCapacity.convertToString(m_FinalCapInBytes, m_CapacityUnitsComboBox.getUnit()) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());        
        m_FinalCapValueLabel.revalidate();
    }
    
    final void expandVolume()
    {
        Trace.println(61, "startVolumeExpansion() starting in background task to launch expansion.");
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        m_IsFinalRequest = true;

        BackgroundTask expansionTask = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Array.startVolumeExpansion(m_SelectedVolume, m_DriveInfos, m_NewCapacityInBytes);
            }
        };
        expansionTask.start();
    }

    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }
}
