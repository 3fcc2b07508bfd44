/*
 * Lets the user grow a volume by entering extra capacity, optionally after choosing drives to add,
 * and then asks the array to start the expansion. Showing the dialog runs calculateDVECapacity in
 * a background task whenever the volume group has free extents. done() turns the returned maximum
 * into free capacity, resets the spinner, labels and OK button, and only then makes the dialog
 * visible. Spinner edits update m_NewCapacityInBytes and the final-capacity label, and a unit
 * change re-expresses the same byte amount. expandVolume sends the request in a second background
 * task and sets m_IsFinalRequest, so the next done() closes the dialog instead of refreshing it.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.DecimalSpinBox;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.AddCapacityPanel;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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

/* Base dialog for increasing the capacity of a volume through dynamic volume expansion.
* Subclasses supply the volume type specific attribute panel, title and confirmation text.
**********************************************************************************/
public abstract class IncreaseCapacityDialog extends ParentModalDialog implements ActionListener, ChangeListener, BackgroundTaskComplete
{
    // Smallest spinner value while free capacity exists, and the byte difference below which no capacity is free.
    static final double NON_ZERO_MINIMUM = .001;
    /**
     * One mebibyte (1024 × 1024 bytes). done() treats a gap between maximum and current capacity
     * of this size or less as no free capacity. NON_ZERO_MINIMUM is the spinner floor, in display
     * units, whenever free capacity is non-zero, so an increase of zero cannot be entered then.
     */
    static final double CAPACITY_EQUALITY_THRESHHOLD = 1024.0 * 1024.0;
    
    // The volume being expanded.
    protected VolumeInfo m_SelectedVolume;
    
    // Drives to add for the expansion.
    protected DriveInfo [] m_DriveInfos;

    // Free, current and final capacity.
    protected long m_FreeCapInBytes;
    /**
     * m_FreeCapInBytes is m_MaxCapInBytes minus the current size, or 0 when that gap is 1 MiB or
     * less; it bounds the spinner and decides whether OK is enabled.
     */
    protected long m_CurrentCapInBytes;
    /**
     * m_FinalCapInBytes is the current capacity plus the spinner amount in bytes.
     * m_OrigFinalCapInBytes keeps the value present after the first completed calculation.
     */
    protected double m_FinalCapInBytes, m_OrigFinalCapInBytes;

    /* Labels for free capacity, current capacity, and final capacity
    **********************************************************************************/
    protected JLabel m_FreeCapValueLabel;
    /**
     * This class never creates m_FreeCapValueLabel or m_CurrentCapValueLabel, yet the update
     * methods and the unit listener write to them, so they must be assigned before any of those
     * runs.
     */
    protected JLabel m_CurrentCapValueLabel;
    protected JLabel m_FinalCapValueLabel;
    protected String m_MessageString;
    
    // New Volume capacity.
    long m_NewCapacityInBytes;

    // Spinner value converted to bytes.
    private long m_SpinnerCapInBytes;

    // Maximum capacity for this dynamic expansion.
    long m_MaxCapInBytes;

    // main buttons  
    private JButton m_OKButton;
    protected JButton m_HelpButton;
    private JButton m_AddDrivesButton, m_CancelButton;
    
    /**
     * Rewritten by done() and changeDrives() whenever the drive selection or free capacity
     * changes.
     */
    private JLabel m_DrivesInfoLabel;
    
    // A reference to the SAMStorageArray.
    StorageArrayFacade m_Array;
    
    // storageArrayInfo - used to look up the free extents of the volume group.
    protected StorageArrayInfo m_StorageArrayInfo;

    /* Spinner to increase the capacity.
    ***************************************************************************************/
    private DecimalSpinBox m_CapacitySpinBox;
    /**
     * Its selected unit and divisor govern every conversion between spinner values and bytes in
     * this class.
     */
    protected CapacityUnitsJComboBox m_CapacityUnitsComboBox = new CapacityUnitsJComboBox(); 

    /* Used to disable user input while DVE operations in progress
    ***************************************************************************************/
    private BusyWindow m_BusyWindow;
    
    /* The help broker connects this UI with the online help system.
    ***************************************************************************************/
    private HelpBroker m_HelpBroker;
    
    // Tells done() whether the expansion request or the capacity calculation has finished.
    private boolean m_IsFinalRequest;
    /**
     * Owns the busy window during the first capacity calculation, which starts before this dialog
     * is visible.
     */
    private Window m_Parent;
    /**
     * Ensures only the first completed calculation sets m_OrigFinalCapInBytes.
     */
    private boolean m_IsOrigFinalCapValid;

    /*********************************************************************************************************************
    ******************************************** Constructor ************************************************************
    **********************************************************************************************************************/
    public IncreaseCapacityDialog(  Window  parent,
                                    StorageArrayFacade  array, 
                                    VolumeInfo selectedVolume, 
                                    HelpBroker hb )
    {
        // The parent window stays in m_Parent so setVisible can hand it to the busy window.
        super(parent);

        /* Get the user interface elements into place
        ****************************************************************************************/
        JPanel offerPanel       = new JPanel(new BorderLayout());
        JPanel capacityPanel    = new JPanel();
        JPanel buttonsPanel     = new JPanel();
        Box spinnerPanel        = new Box(BoxLayout.X_AXIS);
        Box labelUnitPanel      = new Box(BoxLayout.X_AXIS);
        Box finalPanel          = new Box(BoxLayout.X_AXIS);
        

        TextAreaNoFocus scrollPaneText = new TextAreaNoFocus(offerPanel.getBackground(), Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        WorkaroundJLabel newVolCapIDLabel = new WorkaroundJLabel( Resource.getString("INCREASE_CAP_DRIVES_TO_ADD"));
        
        JLabel spinnerLabel = new WorkaroundJLabel( Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"));
        JLabel capacityUnitsLabel = new WorkaroundJLabel( Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
                
        WorkaroundJLabel finalCapacityLabel = new WorkaroundJLabel( Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"));
                
        GridBagLayout          layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        spinnerLabel.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));
        capacityUnitsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));
        
        /* Get and store the object for performing SAM operations in the storage array.
        ****************************************************************************************/
        m_Array = array;
        // Cached because setVisible queries it for the volume group's free extents.
        m_StorageArrayInfo = m_Array.getStorageArrayInfo();
        
        m_SelectedVolume = selectedVolume;
        
        /* Store the help broker object
        ***************************************************************************************/
        m_HelpBroker = hb;
        
        /* initialize the background task operation boolean
        *****************************************************************************************/
        m_IsFinalRequest = false;
        
        /* need a reference to the creating window to own the busy window.
        *****************************************************************************************/
        m_Parent = parent;

        // Current capacity is equal to the capacity of the volume.
        m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
        // This class has not assigned m_FreeCapInBytes yet, so this starts as the current
        // capacity; stateChanged recomputes it from the spinner later.
        m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;
       
        m_CapacityUnitsComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {                
                // Uses the byte amount from the last updateFinalCapValue, so the spinner keeps the
                // same capacity shown in the new unit; then every label is redrawn in that unit,
                // including the subclass ones.
                m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_SpinnerCapInBytes ,m_CapacityUnitsComboBox.getUnit()));                
                updateCurrentCapValueLabel();
                updateFreeCapValueLabel();
                updateFinalCapValueLabel();
                updateVolumeTypeSpecificLabels();
            }
        });
            
        capacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        
        // Create a empty compound border to space the UI comfortably from the perimeter of the wizard dialog.
        offerPanel.setBorder(new EmptyBorder(15,14,7,14));

        /* The main box arranges the mode introduction at the top and then the drives & capacity panel below.
        ***************************************************************************************/
        Box mainBox = new Box(BoxLayout.Y_AXIS);
        // createAttributePanel runs inside this constructor, so a subclass implementation executes
        // before that subclass's own field initializers and constructor body.
        mainBox.add(createAttributePanel());
        
        // First, define the drive capacity panel and then define the button panel for the dialog.
        capacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT")));
        capacityPanel.setLayout(layout);
        
        // Capacity panel rows: instruction text at 0, drives heading at 2, drive list at 3,
        // spinner and unit labels at 5, spinner with unit combo at 6, final capacity at 8.
        constraints.gridx = 0; 
        constraints.gridy = 0;
        constraints.gridwidth     = 10;
        constraints.gridheight    = 1;
        constraints.weightx       = 10;
        constraints.weighty       = 10;
        constraints.fill          = GridBagConstraints.HORIZONTAL;
        constraints.insets        = new Insets( 0, 0, 10, 0 );

        scrollPaneText.setForeground(offerPanel.getForeground());
        scrollPaneText.setSize(300,50);
        capacityPanel.add(scrollPaneText, constraints);
        
        constraints.gridy = 2;
        constraints.gridwidth     = 2;
        constraints.insets        = new Insets( 0, 0, 0, 0 );
        capacityPanel.add(newVolCapIDLabel, constraints);
        
        constraints.gridy = 3;
        constraints.insets        = new Insets( 0, 0, 10, 0 );
        // Unless already set, m_DriveInfos is null here, so the label starts with the "none" text.
        m_DrivesInfoLabel = new WorkaroundJLabel(buildDriveLocationString()); 
        capacityPanel.add(m_DrivesInfoLabel, constraints);
        
        constraints.gridy = 5; 
        constraints.insets        = new Insets( 0, 0, 3, 0 );
        constraints.gridwidth     = 2;
        constraints.fill          = GridBagConstraints.NONE;
        constraints.anchor        = GridBagConstraints.WEST;
       
        labelUnitPanel.add(spinnerLabel );
        labelUnitPanel.add(Box.createHorizontalStrut(10));
        labelUnitPanel.add(capacityUnitsLabel );
          
        capacityPanel.add(labelUnitPanel, constraints);
        
        constraints.gridy = 6;
        constraints.gridwidth     = 2;
        constraints.insets        = new Insets( 0, 0, 10, 0 );
        
        m_CapacitySpinBox = new DecimalSpinBox(); 
        m_CapacitySpinBox.setUseRounding(false);
        m_CapacitySpinBox.setPreferredSize(new Dimension(100, 22)); 
          
        m_CapacityUnitsComboBox.setPreferredSize(new Dimension(50, 22));  
        
        spinnerLabel.setLabelFor(m_CapacitySpinBox);
        
        // With m_FreeCapInBytes still at its default zero, the floor is 0 and the spinner starts
        // at 0; done() and updateSpinBox reset both once the real free capacity is known.
        if(0 == m_FreeCapInBytes)
            m_CapacitySpinBox.setMinimum(0);
        else
            m_CapacitySpinBox.setMinimum( NON_ZERO_MINIMUM );        
        
        m_CapacitySpinBox.setPosition(  m_FreeCapInBytes / m_CapacityUnitsComboBox.getDivisor() ); 
        // The upper bound is left open; actionPerformed enforces the real limit by comparing
        // against free capacity when OK is pressed.
        m_CapacitySpinBox.setMaximum( Double.MAX_VALUE );
    
        // Registered after the initial position is set, so stateChanged does not run for that
        // setup value here.
        m_CapacitySpinBox.addChangeListener( this );

        spinnerPanel.add( m_CapacitySpinBox );
        spinnerPanel.add(Box.createHorizontalStrut(25));
        spinnerPanel.add( m_CapacityUnitsComboBox );
        
        capacityPanel.add(spinnerPanel, constraints);
        
        constraints.gridy = 8;         
        constraints.fill          = GridBagConstraints.HORIZONTAL;                                    
        // Constraints are registered for finalPanel now, and the later add without constraints
        // keeps these row-8 settings because GridBagLayout ignores a null constraint.
        layout.setConstraints(finalPanel, constraints);        
        
        finalPanel.add(finalCapacityLabel);
        
        // Must run before the label is built so the label shows current capacity plus the spinner
        // amount.
        updateFinalCapValue();
        
        m_FinalCapValueLabel = new WorkaroundJLabel( DisplayCapacity.convertToString(m_FinalCapInBytes, m_CapacityUnitsComboBox.getUnit(), false)
                                                    + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
       
        finalPanel.add(m_FinalCapValueLabel);                
        capacityPanel.add(finalPanel);
        
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(capacityPanel);
        
        offerPanel.add( mainBox, BorderLayout.CENTER);     

        mainBox.add(Box.createVerticalStrut(10));
        new BoxLayout(buttonsPanel, BoxLayout.X_AXIS );

        m_OKButton             = new JButton(SamResource.getGlobalString("OKDOT"));
        m_HelpButton           = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        
        m_AddDrivesButton      = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
        
        m_CancelButton         = new JButton(SamResource.getGlobalString("CANCEL"));
        m_CancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
        
        buttonsPanel.add(m_OKButton);
        buttonsPanel.add(Box.createHorizontalStrut(5));
        buttonsPanel.add(m_CancelButton);
        buttonsPanel.add(Box.createHorizontalStrut(5));
        buttonsPanel.add(m_AddDrivesButton);
        buttonsPanel.add(Box.createHorizontalStrut(5));
        buttonsPanel.add(m_HelpButton);

        // Enter triggers OK, which still checks the value against free capacity before anything is
        // sent.
        getRootPane().setDefaultButton(m_OKButton);
        
        // Set up the context sensitive help for this UI part.
        if (null != m_HelpBroker)
        {
            // Both help hooks are skipped when no broker is given; the help ID string is set on
            // the button regardless.
            m_HelpBroker.enableHelpKey(getRootPane(), "increase_vol_capacity", null);
        }
        // Help button click shows the topic.
        if (null != m_HelpBroker)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "increase_vol_capacity", null);
        }
        
        CSH.setHelpIDString(m_HelpButton, "increase_vol_capacity");
        
        // register the listener for the action events of the main buttons. addActionListener(). 
        m_OKButton.addActionListener(this);
        m_HelpButton.addActionListener(this);
        m_AddDrivesButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        offerPanel.add(buttonsPanel, BorderLayout.SOUTH);
        setContentPane( offerPanel );
        
        /* Disable the OK button if there is no free capacity.
         **************************************************************************/
        if (m_FreeCapInBytes == 0)
        {
            // Free capacity is still zero at this point, so OK starts disabled; updateSpinBox
            // enables it once a calculation finds headroom.
            m_OKButton.setEnabled(false);
            m_OKButton.repaint();
        }
        
        /* If there no disks anywhere no point in launching "Add Drives"
        **************************************************************************/
        if(AddCapacityPanel.buildFilteredDriveList(m_Array, m_SelectedVolume.getVolumeGroupInfo()).length > 0)
        {
            // Add Drives is enabled only when AddCapacityPanel finds candidate drives for this
            // volume group, and the instruction text changes to match.
            m_AddDrivesButton.setEnabled(true);
            scrollPaneText.setText(Resource.getString("INCREASE_CAP_CHOOSE_FREE_DRIVES"));
        }
        else
        {
            m_AddDrivesButton.setEnabled(false);
            scrollPaneText.setText(Resource.getString("INCREASE_CAP_NO_FREE_DRIVES"));
        }
        
        /* Show the dialog box with its preferred size.
         *****************************************************************************/
        setSize(getPreferredSize());
    
        // Focus starts in the spinner, and tabbing on from Help cycles back to it.
        super.setInitialFocusTo(m_CapacitySpinBox);                
        m_HelpButton.setNextFocusableComponent(m_CapacitySpinBox);
        
        Trace.println(61, "Finishing constructor execution");
    }

    /* overrides JDialog.setVisible
    *************************************************************************/    
    public void setVisible(boolean bool)
    {
        if (true == bool)
        {
            // With free extents, showing is deferred: the background calculation runs with
            // m_Parent owning the busy window, and done() makes the dialog visible. Without free
            // extents the dialog appears at once with zero free capacity.
            if(m_StorageArrayInfo.getFreeExtentInfosInVolGroup(m_SelectedVolume.getVolumeGroupRef()).length != 0)
                updateMaxCapValue(m_Parent);
            else if(!isVisible())
            { 
                super.setVisible(true);
            }
        }
        else
        {
            // Hiding bypasses the calculation entirely.
            super.setVisible(bool);
        }
    }
    
    /* Action listener callback for the buttons the are pushed by the user.
    ***************************************************************************************/
    public void actionPerformed( ActionEvent event )
    {
        Object eventObject = event.getSource();
    
        /* Cancel button was pressed, cancel this wizard
        ***********************************************************************************/
        if( eventObject == m_CancelButton )
        {
            // Hides first, then lets ParentModalDialog close the window.
            setVisible(false);
            super.closeWindow();
        }
    
        /* OK button was pressed : confirm Create
        ***********************************************************************************/
        else if( eventObject == m_OKButton )
        {
            // Reject a value larger than the free capacity.
            double currentMax = DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit());
            // The limit is free capacity in the selected unit. For example, with 10 free in GB and
            // 12 entered, the error message reports 10 GB and the spinner is reset to 10.
            if(m_CapacitySpinBox.getValue() > currentMax)
            {
                Object arguments[] = new Object[2];
                arguments[0] = new Double(currentMax);
                arguments[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();
                
                String errorMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_VOLUME_EXCEEDED_SIZE"), arguments);
                MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"), errorMessage,
                                                       18,
                                                       4,
                                                       10);
                messageBox.setVisible(true);
                m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit())); 
            }
            else
            {
                // Title and message come from the subclass, so the confirmation text can describe
                // the volume type.
                ConfirmationDialog confirmDialog = new ConfirmationDialog( this, getSubClassTitle(),  buildConfirmMsg(),
                                                                           UIManager.getIcon("OptionPane.warningIcon"));
                confirmDialog.setVisible(true);
        
                // The listener is attached after setVisible returns.
                confirmDialog.addWindowListener(new ConfirmDialogListener(this));
            }
        }
    
        /* Add button was pressed: Add drives to the volume group.
        ***********************************************************************************/
        else if( eventObject == m_AddDrivesButton )
        {        
            // This dialog is the parent passed to the drive chooser, along with the volume group
            // of the selected volume.
            DVEAddDrivesDialog addDrivesDialog = new DVEAddDrivesDialog(this, m_Array, m_SelectedVolume.getVolumeGroupInfo(), m_HelpBroker);
            addDrivesDialog.setVisible(true);
        }
    }
    
    /**
     * Scans the array's drives and returns true at the first whose getAvailable() is true; an
     * empty drive list yields false.
     */
    public static boolean isAnyDriveFree(StorageArrayInfo storageArrayInfo)
    {
        boolean anyDrivesFree = false;
        final DriveInfo[] DRIVE_INFOS = storageArrayInfo.getDriveInfos();
        for( int index = 0; index < DRIVE_INFOS.length; index++)
        {
            if(DRIVE_INFOS[index].getAvailable() == true)
            {
                anyDrivesFree = true;
                break;
            }
        }
        return anyDrivesFree;
    }

    /* State change callback for the spinbox slider
    ***************************************************************************************/
    public void stateChanged(ChangeEvent changeEvent)
    {
        double newSpinVal = m_CapacitySpinBox.getValue();
        // This byte total is what expandVolume sends to the array. For example, a current size of
        // 100 GB with 20 entered in GB gives 120 GB in bytes, with any fraction of a byte
        // truncated by the long cast.
        m_NewCapacityInBytes = m_CurrentCapInBytes + (long)(DisplayCapacity.convertFromCapacityUnits(newSpinVal, m_CapacityUnitsComboBox.getSelectedIndex()));
        updateFinalCapValueLabel();
    }
    
    /* Called when the background tasks are complete. 
    ***************************************************************************************/
    public void done()
    {
        // The busy window is closed first, whichever task finished.
        closeBusyWindow();

        if(false == m_IsFinalRequest)
        {            
            // Example: if the maximum is only 512 KiB above the current size, diff is 524288, not
            // above 1048576, so free capacity becomes 0; a diff of exactly 1 MiB also counts as
            // none.
            double diff = m_MaxCapInBytes - m_CurrentCapInBytes;
            if(diff > CAPACITY_EQUALITY_THRESHHOLD)
                m_FreeCapInBytes = (m_MaxCapInBytes - m_CurrentCapInBytes);
            else
            {
                m_FreeCapInBytes = 0;
                m_CapacitySpinBox.setMinimum(0.0);
            }
            
            // Labels, spinner position and floor, and the OK button's enabled state all follow the
            // new free capacity, in that order.
            updateFreeCapValueLabel();
            updateSpinBox();
            updateFinalCapValueLabel(); 
            m_DrivesInfoLabel.setText(buildDriveLocationString());
            m_DrivesInfoLabel.revalidate();
    
            // Only the first completed calculation records the original final capacity; later ones
            // from changeDrives leave it alone.
            if (false == m_IsOrigFinalCapValid)
            {
                m_IsOrigFinalCapValid = true;
                m_OrigFinalCapInBytes = m_FinalCapInBytes;
            }
           
            Trace.startGroup(61);
            Trace.println(61, "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes + " bytes");
            Trace.println(61, "calculateDVECapacity() background task completing.");
            Trace.endGroup(61);
    
            // This completes the deferred show started in setVisible; after changeDrives the
            // dialog is already visible and this is skipped.
            if(!isVisible()) 
                super.setVisible(true);
        }
        else
        {
            // m_IsFinalRequest is set only by expandVolume, so this branch ends the dialog after
            // the expansion request has been sent.
            Trace.println(61, "startVolumeExpansion() background task completing.");
            /* shut-down this wizard as the DVE operation has started
            ****************************************************************/
            super.closeWindow();
        }
    }
    
    /* Called if there is an exception during the Background Task.
    ***************************************************************************************/
    public void handleException(Exception exception)
    {
        // Closed here too, so a failed task never leaves the busy window blocking input.
        closeBusyWindow();
        
        ManagementOperationFailedException ex;    
        
        // ManagementOperationFailedException has its own handler overload; any other exception is
        // shown with its toString text and the increase-capacity operation message.
        if (exception instanceof ManagementOperationFailedException)
        {
            ex = (ManagementOperationFailedException)exception;
            ExceptionHandler.showDialog(this, ex, m_Array);
        }
        else
        {
            ExceptionHandler.showDialog(this, exception, exception.toString(), Resource.getString("INCREASE_CAPACITY_OP_MESG"), m_Array);
        }
    }

    /* Subclasses have to implement these functions to get the customization they need.
     *******************************************************************/
    protected abstract JPanel createAttributePanel();
    protected abstract String getSubClassTitle();
    protected abstract String buildConfirmMsg();    
    /**
     * Called from the unit listener after the base labels are redrawn, so subclass labels can
     * follow the new unit.
     */
    protected abstract void updateVolumeTypeSpecificLabels();
    
    /* Builds a space-delimited list of the tray and slot locations of the drives selected for DVE.
    ***********************************************************************************/
    protected String buildDriveLocationString()
    {
        StringBuffer driveInfoStr = new StringBuffer();
        String trayDriveString;
 
        Object arguments[] = new Object[2];

        // With no drives chosen, or no free capacity, the result is the "none" text. An empty
        // drive array with free capacity gives an empty string.
        if ((m_DriveInfos != null) && (m_FreeCapInBytes != 0))
        {
            for( int index = 0; index < m_DriveInfos.length; index++)
            {
                // Each drive contributes its tray ID and slot, formatted by the
                // INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS pattern.
                arguments[0] = Integer.toString(m_DriveInfos[index].getLocationInfo().getTrayInfo().getTrayId());
                arguments[1] = Integer.toString(m_DriveInfos[index].getLocationInfo().getSlot()) ;
                trayDriveString = MessageFormat.format(Resource.getString("INCREASE_CAP_ASSOC_COMPONENTS_BRACKETS"), arguments);
                // Every entry, the last one included, is followed by a space.
                driveInfoStr.append(trayDriveString +" ");
            }
        }
        else
        {
            driveInfoStr.append(Resource.getString("INCREASE_CAP_NONE"));
        }
      
        return driveInfoStr.toString();
    }
    
    /**
     * Recalculates after the drive selection changes; m_DriveInfos must already hold the new
     * drives, because the background calculation reads that field.
     */
    protected void changeDrives()
    {
        // Only starts the calculation, with this dialog owning the busy window; the updates below
        // use the free capacity as it stands, and done() repeats them once the new maximum
        // arrives.
        updateMaxCapValue(this);
        updateFreeCapValueLabel();
        updateSpinBox();
        m_DrivesInfoLabel.setText(buildDriveLocationString());
        m_DrivesInfoLabel.revalidate();
    }
    
    /* Updates the main spinbox of the Capacity value
     *****************************************************************/
    private void updateSpinBox()
    {
        // The spinner is set to all free capacity, so by default the volume grows to its maximum.
        m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes, m_CapacityUnitsComboBox.getUnit()));
        // Floor and OK state go together: zero free capacity gives floor 0 and a disabled OK;
        // otherwise the floor is NON_ZERO_MINIMUM and OK is enabled.
        if (0 == m_FreeCapInBytes)
        {
            m_CapacitySpinBox.setMinimum(0);
            m_OKButton.setEnabled(false);
            m_OKButton.repaint();
        }
        else
        {
            m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
            m_OKButton.setEnabled(true);
            m_OKButton.repaint();
        }
        m_CapacitySpinBox.revalidate();
    }
    
    /* Calculates the maximum volume capacity in a background task.
    ***************************************************************************************/
    private void updateMaxCapValue(Window parent)
    {
        Trace.println(61, "calculateDVECapacity() starting in background task to get max volume capacity.");
        
        // The busy window blocks input on the given owner until closeBusyWindow runs from done()
        // or handleException.
        m_BusyWindow = new BusyWindow(parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        
        /* Ask the array for the maximum capacity the volume can reach with the selected drives.
        **********************************************************************************/
        BackgroundTask taskToExecute = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Runs on the background thread; done() reads m_MaxCapInBytes only after the task
                // completes.
                m_MaxCapInBytes = m_Array.calculateDVECapacity(m_SelectedVolume, m_DriveInfos);
            }
        };
    
        //execute the background task to get the max capacity 
        taskToExecute.start();
    }
    
    /**
     * Package-visible and called from the unit listener, so subclass code in the package can
     * refresh it too.
     */
    void updateCurrentCapValueLabel()
    {
        m_CurrentCapValueLabel.setText(DisplayCapacity.convertToString(m_CurrentCapInBytes , m_CapacityUnitsComboBox.getUnit(), false) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_CurrentCapValueLabel.revalidate();     
    }
    
    private void updateFreeCapValueLabel()
    {
        m_FreeCapValueLabel.setText(DisplayCapacity.convertToString(m_FreeCapInBytes , m_CapacityUnitsComboBox.getUnit(), false) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_FreeCapValueLabel.revalidate();
    }

    private void updateFinalCapValue()
    {
        // The spinner value times the unit's divisor, truncated to whole bytes; for example, 1.5
        // units with a divisor D gives 1.5 × D bytes.
        m_SpinnerCapInBytes = (long)(m_CapacityUnitsComboBox.getDivisor() * m_CapacitySpinBox.getValue());
        m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes; 
    }
    
    /* Updates the final capacity label.
    ***************************************************************************************/
    void updateFinalCapValueLabel()
    {
        // Recomputed first so the label always matches the spinner and unit currently shown.
        updateFinalCapValue();        

        m_FinalCapValueLabel.setText(DisplayCapacity.convertToString(m_FinalCapInBytes, m_CapacityUnitsComboBox.getUnit()) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
        m_FinalCapValueLabel.revalidate();
    }

    /*********************************************************************************/
    final void expandVolume()
    {
        Trace.println(61, "startVolumeExpansion() starting in background task to launch expansion.");
        
        // Unlike updateMaxCapValue, this dialog owns the busy window here, since it is already
        // showing.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        
        // Set before the task starts, so done() takes the close branch rather than the
        // recalculation branch.
        m_IsFinalRequest = true;
        /* Use a BackgroundTask to keep the event dispatch thread from being blocked
        * while the expansion request is sent.
        **********************************************************************************/
        BackgroundTask taskToExecute = new BackgroundTask(this)
        {
            /* Method overriding BackgroundTask performOp() to actually do the background work.
            ***********************************************************************************/
            public void performOp() throws ManagementOperationFailedException
            {
                // Sends the drives chosen through changeDrives and the total from stateChanged,
                // not the spinner's unit value.
                m_Array.startVolumeExpansion(m_SelectedVolume, m_DriveInfos, m_NewCapacityInBytes);
            }
        };
        
        /* Execute the background task to start the expansion
         ********************************************/
        taskToExecute.start();

    }
    
    /* Closes the busy window.
    **********************************************************************************/
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            // A closing event is posted rather than disposing directly, so the busy window's own
            // closing handling runs.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            // Clearing the reference makes a second call a no-op.
            m_BusyWindow = null;
        }
    }
   
}
