/*
 * Lets the user pick extra drives for a volume group before a dynamic volume expansion, inside a
 * parent-modal dialog. The constructor builds an AddCapacityPanel on a background task, and only
 * that task's success() sets the title, size and position and shows the dialog; displayError
 * reports a failure and traces it instead. Button presses on the panel reach ButtonListener, which
 * either cancels or checks the selection for lost tray loss protection and unused capacity. If
 * either is found, a warning panel must be answered OK before the selection is stored in m_Drives
 * and the dialog closes; getDrives and isCancelled report that outcome.
 */
package zaltevo.v1086api28.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.JALUtil;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.util.BackgroundTaskAdapter;
import zaltevo.v1086api28.sam.util.ExceptionHandler;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * The DVEAddDrivesDialog class is used for adding drives to a volume before doing 
 * a dynamic volume expansion. 
 */
public class DVEAddDrivesDialog extends ParentModalDialogV2 
{
	
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Written only by setDrives, so it stays null after a cancel or after a warning that was not
     * answered OK.
     */
    DriveInfo[] m_Drives;
    Window m_Parent;
    

    /**
     * Assigned in the background performOp, so it is null until that finishes; ButtonListener
     * dereferences it without a check.
     */
    AddCapacityPanel m_AddCapacityPanel;
    /**
     * The same object as this; the background task uses it to title, center and show the dialog.
     */
    ParentModalDialogV2 m_DialogContainer = this;
    HelpBroker m_HelpBroker;
    /**
     * Set true only by the Cancel button.
     */
    boolean m_Cancel = false;
    

    
    /**
     * Allocates a new DVEAddDrivesDialog object.
     * @param parent the parent Window
     * @param array the StorageArrayFacade for which this dialog is operating
     * @param volumeGroup the VolumeGroupInfo for the volume group whose
     * capacity is being increased
     * @param helpBroker HelpBroker, for context sensitive help
     */
    public DVEAddDrivesDialog(Window parent,
                               StorageArrayFacade array,
                               VolumeGroupInfo volumeGroup,
                               HelpBroker helpBroker)
                               
    {
        // The dialog gets no buttons of its own; OK and Cancel presses arrive through the
        // ButtonListener handed to AddCapacityPanel.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_StorageArrayFacade = array;
        // Read once here and later passed to the tray loss protection calculation.
        m_StorageArrayInfo = array.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroup;
        m_HelpBroker = helpBroker;
        m_Parent = parent;

        new BackgroundTaskAdapter(parent)
        {
            public void performOp() throws Exception
            {
                m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer, m_Parent, m_StorageArrayFacade, m_VolumeGroupInfo,
                                                            m_HelpBroker, "increase_vol_capacity", new ButtonListener()); 
                    
            }
            public void success()
            {
                m_DialogContainer.setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
                // Sizing happens here because the panel's preferred size is only known once the
                // panel has been built.
                DVEAddDrivesDialog.this.setSize(DVEAddDrivesDialog.this.getPreferredSize());
                VolumeUtils.centerDialog(m_DialogContainer);
                m_DialogContainer.show();
            }
            // Does nothing, which leaves the dialog unshown and m_Cancel false.
            public void passwordCancel()
            {
                
            }
            public void displayError(Exception e)
            {
                ManagementOperationFailedException mofException = null;
                // Its windowClosed body is empty, so closing the error dialog triggers no further
                // action.
                WindowListener errorDialogCloseAction =
                    new WindowAdapter(){
                        public void windowClosed(WindowEvent e)
                        {
                        }
                    };        
                
                // A ManagementOperationFailedException goes to the overload that takes the
                // exception and the facade; any other exception gets a message built from
                // getMessage().
                if (e instanceof ManagementOperationFailedException )
                {
                    mofException = (ManagementOperationFailedException)e;
                    ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)e, m_StorageArrayFacade, errorDialogCloseAction);
                }
                else
                {
                    ExceptionHandler.showDialog(m_Parent, e, "Exception during operation: " + e.getMessage(), "Refreshing facade", m_StorageArrayFacade, errorDialogCloseAction);              
                }
                
                // Stuff it away in the trace.
                if ( Trace.isTracing(79))
                {
                    // Runs only when tracing at level 79 is on.
                    Trace.println( 79, "Error performing " +"Force" + " of volume group: " + e.getMessage());
                    // mofException is non-null only here, because it is assigned only in the
                    // matching branch above.
                    if (e instanceof ManagementOperationFailedException)
                    {
                        Trace.println( 79, "JALReturnCode " + mofException.getJALReturnCode().getValue());
                        Trace.println( 79, "SYMbolOperation " + mofException.getSYMbolOperation());
                        Trace.println( 79, "The trace:");
                        // The stack trace is captured into a string so it can be written through
                        // Trace rather than a console stream.
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        mofException.printStackTrace(pw);
                        Trace.println( 79, sw.toString());
                    }
                }


            }

        }.start();
    }
    
    /**
     * Returns the drives selected by the user.
     */
    public DriveInfo[] getDrives()
    {
        // Returns null until a selection has been confirmed; otherwise the array the panel
        // returned at confirmation time.
        return m_Drives;
    }
    
    public boolean isCancelled() { return m_Cancel; }
    private void setCancelled(boolean canceled) { m_Cancel = canceled ; }
    
    /**
     * ActionListener called by the AddCapacityPanel to determine
     * what to do if the control panel button presses (Ok and Cancel)
     */
    private class ButtonListener implements ActionListener
    {
        /**
         * Handles the OK and Cancel button presses.
         * @param evt  the event generated
         */
        public void actionPerformed(ActionEvent evt) 
        {
            // The source is compared by identity with the panel's Cancel button, so any other
            // source is handled as OK.
            Object object = evt.getSource();
            DriveInfo[] selectedDriveInfos = m_AddCapacityPanel.getSelectedDrives();
            boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();
            boolean trayLossProtectionLost = false;
            int unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
            boolean driveSpaceRestricted = false;
            // User hit the "Cancel" button.
            if (object == m_AddCapacityPanel.m_CancelButton) 
            {
                // Cancel skips every check, leaves m_Drives as it was and marks the dialog
                // cancelled before closing.
                setCancelled(true);
                closeDialog(); 
                return;
            }

            // Only a group that has tray loss protection now can lose it.
            // calculateTrayLossProtection reports whether protection still holds, hence the
            // negation: a protected group whose new drives break it gives false, so
            // trayLossProtectionLost becomes true.
            if (trayLossProtection)
            {
                trayLossProtectionLost = !JALUtil.calculateTrayLossProtection(m_VolumeGroupInfo, m_StorageArrayInfo,
                        m_AddCapacityPanel.getSelectedDrives());
            }

            // Read again right before it is tested; only zero versus non-zero matters.
            unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();

            // Any non-zero code, positive or negative, counts as restricted drive space.
            if (0 != unusedCapacityCode)
            {   
                driveSpaceRestricted = true;
            }       
            // For example, lost protection with no space restriction goes to the tray loss
            // warning, while both flags false store the drives and close at once.
            if (trayLossProtectionLost || driveSpaceRestricted)
            {       
                buildWarningDialog(trayLossProtectionLost,
                                   driveSpaceRestricted,
                                   selectedDriveInfos);
            }
            else
            {
                // all edge cases pass so we are good to go
                setDrives();
                
                closeDialog();
            }
            
        }

        /**
         * Called only when at least one flag is true, so one of the three branches always sets the
         * title and text; with both flags false they would stay empty strings.
         */
        private void buildWarningDialog(boolean trayLossProtectionLost,
                                        boolean driveSpaceRestricted,
                                        DriveInfo[] selectedDriveInfos)
        {
            String warningString = "";
            String warningDialogTitle = "";
            if (trayLossProtectionLost && driveSpaceRestricted)
            {
                warningString =
                    MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"),
                                         SamUtilities.buildDrivesString(selectedDriveInfos));
                warningDialogTitle = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
            }
            else if (trayLossProtectionLost && !driveSpaceRestricted)
            {
                warningString =
                    MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"),
                                         SamUtilities.buildDrivesString(selectedDriveInfos));
                warningDialogTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
            }
            else if (!trayLossProtectionLost && driveSpaceRestricted)
            {
                warningString =
                    MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"),
                                         SamUtilities.buildDrivesString(selectedDriveInfos));
                warningDialogTitle = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
            }

            // The drive list built from selectedDriveInfos is inserted into the message by
            // MessageFormat in the branches above.
            MessagePanel mPanel = new MessagePanel(warningDialogTitle, warningString,
                                                   2, 2, false);
            // Cancel is made the default, so confirming the risky selection needs an explicit OK.
            mPanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
            mPanel.addDialogPanelListener(new DialogPanelListener() 
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    // Any response other than OK leaves this dialog open with m_Drives unchanged,
                    // so the user can change the selection and press OK again.
                    if( ((MessagePanel)evt.getSource()).getResponse().equals(MessagePanel.OK_LABEL) )
                    {
                        setDrives(); 
                        closeDialog();
                    }
                }                
            });

            // The warning is shown over this dialog, not over the original parent window.
            mPanel.showDialog(DVEAddDrivesDialog.this, true);
        }

        private void setDrives()
        {
            // Takes the panel's selection at the moment of confirmation, which may differ from the
            // array read when the button was pressed.
            m_Drives = m_AddCapacityPanel.getSelectedDrives();
        }
    }
    
    private void closeDialog() 
    {
        // requestClose runs before the superclass closeWindow; both are used on every closing
        // path, Cancel and OK alike.
        this.requestClose(); 
        super.closeWindow(); 
    }

}
