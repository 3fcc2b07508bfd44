package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * The AddCapacity dialog allows the user to choose drives to add to a volume group.
 *
 * <p>To launch this dialog follow these steps:
 *
 * <p><pre>
 * {@code
 *
 * // create the dialog object - this is a synchronous call, and will return once the
 * // dialog has been created
 * AddCapacity addCapacityDialog= new AddCapacity(parentWindow, theStorageArrayFacade,
 *     volumeGroupInfo, helpBroker);
 *
 *
 * }</pre>
 *
 *
 *
 *
 */

public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete{

    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector m_DriveSizes = new Vector(0);
    MessagePanel m_ConfirmChoiceMB = null;
    StorageArrayInfo m_StorageArrayInfo;
    BusyWindow m_BusyWindow = null;
    DriveInfo[] m_Drives;
    AddCapacityPanel m_AddCapacityPanel;
    ParentModalDialog m_DialogContainer = this;
    Window m_Parent;
    HelpBroker m_HelpBroker;
    boolean m_IsWembleyTrayExists = false;
    DriveInfo[] m_DrivesInVolumeGroup;

    // Helper Constants
    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

    /**
     * Create a new AddCapacity object
     *
     * @param parent - The parent window (Dialog or Frame)
     * @param array - An array needs to be associated with this AddCapacity object
     * @param volumeGroup - A volume group needs to be associated with this AddCapacity object
     * @param helpBroker - The help broker used by the dialog panel
     */
    public AddCapacity(Window parent, StorageArrayFacade array, VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
    {
    	super( parent);

        m_StorageArrayFacade = array;
        m_StorageArrayInfo = array.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroup;
        m_HelpBroker = helpBroker;
        m_Parent = parent;

        // get the drive infos for the drives in the volume group for tray and drawer loss protection
        m_DrivesInVolumeGroup = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_IsWembleyTrayExists = VolumeUtils.isWembleyTrayExists (m_StorageArrayInfo.getTrayInfos());
        Trace.println(98, Level.FINE, "AddCapacity - constructor");

        // BackgroundTaskAdapter builds the panel (and the list of drives) in the background.
        new BackgroundTaskAdapter(parent){

            public void performOp() throws Exception {
                m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer, m_Parent, m_StorageArrayFacade,
                    m_VolumeGroupInfo, m_HelpBroker, "GUID-54957FB7-D543-4ED9-B7FF-9C80A6FC70F2", new ButtonListener());
            }

            public void success(){
                setTitle(Resource.getString("ADD_CAPACITY_TITLE"));
                setSize(getPreferredSize());
                VolumeUtils.centerDialog(m_DialogContainer);
                internalSetVisible();
            }

            public void passwordCancel(){
                // Do nothing.
            }

            public void displayError(Exception e){
                ManagementOperationFailedException mofException = null;

               // nothing to do when the error dialog closes
               WindowListener errorDialogCloseAction = new WindowAdapter() {
                   public void windowClosed(WindowEvent event) {
                   }
               };

                if( e instanceof ManagementOperationFailedException )
                {
                    mofException = (ManagementOperationFailedException)e;

                    // displays the exception dialog
                    ExceptionHandler.showDialog( m_Parent, mofException, m_StorageArrayFacade,
                       errorDialogCloseAction );
                }
                else
                {
                    // displays the exception dialog
                    ExceptionHandler.showDialog( m_Parent, e, "Exception during operation: " +
                       e.getMessage(), "Refreshing facade", m_StorageArrayFacade,
                       errorDialogCloseAction );
                }

                if(Trace.isTracing(79,Level.SEVERE))
                {
                    Trace.println(79, Level.SEVERE,"Error performing DCE on volume group: " + e.getMessage());

                    if( e instanceof ManagementOperationFailedException )
                    {
                        Trace.println(79, Level.SEVERE, "JALReturnCode " + mofException.getJALReturnCode().getValue() );
                        Trace.println(79, Level.SEVERE, "SYMbolOperation " + mofException.getSYMbolOperation());
                        Trace.println(79, Level.SEVERE, "The trace:");

                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter( sw );

                        mofException.printStackTrace( pw );
                        Trace.println(79, Level.SEVERE, sw.toString() );
                    }
                }
            }
        }.start();

        Trace.println(98, Level.SEVERE, "AddCapacity : constructor [Exit]");
    }

    // ----------------------------------------------------------------------------------------------------
    /**
    * Requests to show the dialog are ignored -- showing is handled through internalSetVisible().
    * Only requests to hide the dialog are passed on to the superclass.
    */
    public void setVisible( boolean setVisible )
    {
        if( setVisible )
            return;

        super.setVisible( false );
    }

    //-------------------------------------------------------------------------
    public void done()
    {
        closeDialog();
    }

    //-------------------------------------------------------------------------
    public void handleException(Exception exception)
    {
        if (m_BusyWindow!=null)
        {
            m_BusyWindow.setVisible(false);
            m_BusyWindow = null;
        }

        if( exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException excp = (ManagementOperationFailedException) exception;
            if(excp.getSymbolReturnCodeValue()!=ReturnCode.RETCODE_AUTH_FAIL_PASSWORD )
            {
                ExceptionHandler.showDialog( this, excp,
                        Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"), m_StorageArrayFacade);
            }
            else
            {
                closeDialog();
            }
        }
        else
        {
            ExceptionHandler.showDialog( this, exception,  exception.toString(),
                    Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"), m_StorageArrayFacade);
        }

    }

    // ----------------------------------------------------------------------------------------------------
    /**
     * Opens the dialog.
     */
    private void internalSetVisible( )
    {
        super.setVisible( true );
    }

    // ----------------------------------------------------------------------------------------------------
    private void closeDialog()
    {
        if( m_BusyWindow != null )
        {
            m_BusyWindow.setVisible( false );
        }

        super.closeWindow();
    }

    //-------------------------------------------------------------------------
    private void addDrivesToVolumeGroup()
    {
        DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
        Trace.println(98, Level.FINE,"AddCapacity - addDrivesToVolumeGroup()");
        m_Drives = new DriveInfo[selectedDrives.length];
        for(int i=0; i<m_Drives.length; i++)
            m_Drives[i] = selectedDrives[i];

        m_BusyWindow = new BusyWindow( this );
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        new BackgroundTask(this){
            public void performOp() throws ManagementOperationFailedException
            {
                m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives);
            }
        }.start();
    }

    public class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            DriveInfo[] driveInfos = m_AddCapacityPanel.getSelectedDrives();
            boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();
            boolean drawerLossProtection = m_VolumeGroupInfo.getDrawerLossProtection();
            boolean trayLossProtectionLost = false;
            boolean drawerLossProtectionLost = false;
            int unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
            boolean driveSpaceRestricted = false;
            boolean isFDESelected = false;
            boolean isPiSelected = VolumeUtils.areAllDrivesProtectionCapable(m_AddCapacityPanel.getSelectedDrives());
            VolumeGroupRef volumeGroupRef = m_VolumeGroupInfo.getVolumeGroupRef();
            Trace.println(98, Level.FINE, "AddCapacity : actionPerformed()");

            if( object == m_AddCapacityPanel.m_CancelButton)
            {
                closeDialog();
                return;
            }

            Trace.println(98, Level.FINER, "AddCapacity : actionPerformed(): volumeGroupRef = " + volumeGroupRef.toString()
                    + "securityType =" + m_VolumeGroupInfo.getSecurityType().getValue() );
            // determine if any of the selected drives is fde
            isFDESelected = isFDEDriveSelected( m_AddCapacityPanel.getSelectedDrives() );
            if( trayLossProtection )
            {
                trayLossProtectionLost = ! JALUtil.calculateTrayLossProtection( m_VolumeGroupInfo, m_StorageArrayInfo,
                                             m_AddCapacityPanel.getSelectedDrives() );
            }
            if( drawerLossProtection )
            {
                drawerLossProtectionLost = ! JALUtil.isDrawerLossProtectionRetained(
                m_VolumeGroupInfo, m_StorageArrayInfo, m_AddCapacityPanel.getSelectedDrives() ) ;
            }

            unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
            if( 0 != unusedCapacityCode )
            {
                driveSpaceRestricted = true;
            }

            // Build the warning dialog.
            if( isEnabled() )
            {
               buildDialog( trayLossProtectionLost, drawerLossProtectionLost, driveSpaceRestricted, driveInfos, volumeGroupRef, isFDESelected, isPiSelected);
            }
        }

        // Returns true if any of the given drives is FDE capable
        public boolean isFDEDriveSelected( DriveInfo[] drivesToAdd )
        {
            boolean isDriveFDE = false;
            for( DriveInfo driveInfo:  drivesToAdd )
            {
                if( driveInfo.getFdeCapable() )
                {
                    isDriveFDE = true;
                    break;
                }
            }
            Trace.println(98, Level.INFO, "AddCapacity : isFDEDriveSelected : isDriveFDE = " + isDriveFDE );
            return isDriveFDE;
        }

      /**
       * This method will build the dialog window as well drives visually.
       * It builds the dialog message and dialog title appropriate to the given scenario.
       *
       * @param trayLossProtectionLost - Will be true if tray loss protection gets lost
       * @param drawerLossProtectionLost - Will be true if drawer loss protection gets lost
       * @param driveSpaceRestricted - Will be true if one or more drive size is not equal to the Volume Group drive size
       * @param driveInfos - DriveInfos array for the drives to be added to the Volume Group
       * @param volGroupRef - Volume Group reference for the volume group to which the drives will be added
       * @param isFDEDrive - Will be true if any of the drives to be added is FDE capable
       * @param isPiDrive - Will be true if all of the drives to be added are protection information capable
       *
       */
      private void buildDialog( boolean trayLossProtectionLost, boolean drawerLossProtectionLost,
              boolean driveSpaceRestricted, DriveInfo[] driveInfos, VolumeGroupRef volGroupRef ,
              boolean isFDEDrive, boolean isPiDrive )
      {
          boolean isVGNonSecure = false;
          boolean isVGSecurityCapable = false;
          boolean isVGPiCapable = m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();

          String messageArg[] = new String[3];

          if(m_VolumeGroupInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_NONE)
          {
              isVGNonSecure = true;
          }

          if(m_VolumeGroupInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
          {
              isVGSecurityCapable = true;
          }

          volGroupRef = m_VolumeGroupInfo.getVolumeGroupRef();
          StringBuffer warningString = new StringBuffer();
          // Initialize all required flags/variables
          String cautionText = "";
          String fdeWarningText = "";
          String driveInfo = "";
          String warningDialogTitle = "";

          Trace.println(98, Level.FINER, "AddCapacity : buildDialog() : isFDEDrive = " + isFDEDrive);
          // caution text when the volume group holds more than RECONFIG_WARNING_VOLUME_LENGTH volumes
          if( m_StorageArrayInfo.getVolumeInfosInVolGroup( volGroupRef ).length > RECONFIG_WARNING_VOLUME_LENGTH )
          {
              cautionText = Resource.getString( "ADD_CAUTION_TEXT" );
          }
          // check for fde warning text
          if( isFDEDrive && isVGNonSecure )
          {
              fdeWarningText = Resource.getString( "ADD_CAPACITY_FDE_CONFIRM_TEXT" );
          }
          messageArg[2] = VolumeUtils.buildDriveLocationString( m_IsWembleyTrayExists, driveInfos);

          if( m_IsWembleyTrayExists ){
              driveInfo = MessageFormat.format(Resource.getString("DRIVE_INFO_DRAWER"), messageArg[2]);
          }else{
              driveInfo = MessageFormat.format(Resource.getString("DRIVE_INFO"), messageArg[2]);
          }
            if( drawerLossProtectionLost && trayLossProtectionLost && driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
                messageArg[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append(driveInfo);
                if( fdeWarningText == null )
                {
                    warningString.append( Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                }
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( drawerLossProtectionLost && trayLossProtectionLost && !driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
                messageArg[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( drawerLossProtectionLost && !trayLossProtectionLost && driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
                messageArg[1] = Resource.getString(" ");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append(driveInfo);
                if( fdeWarningText == null )
                {
                    warningString.append( Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                }
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( drawerLossProtectionLost && !trayLossProtectionLost && !driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
                messageArg[1] = Resource.getString(" ");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( !drawerLossProtectionLost && !trayLossProtectionLost && driveSpaceRestricted )
            {
                warningString.append( Resource.getString("ADD_CAP_DRIVE_SIZE_MISMACHED_WARNING"));
                warningString.append(driveInfo);
                if( fdeWarningText == null )
                {
                    warningString.append( Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                }
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( !drawerLossProtectionLost && trayLossProtectionLost && driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
                messageArg[1] = Resource.getString(" ");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append(driveInfo);
                if( fdeWarningText == null )
                {
                    warningString.append( Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                }
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            else if( !drawerLossProtectionLost && trayLossProtectionLost && !driveSpaceRestricted )
            {
                messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
                messageArg[1] = Resource.getString(" ");
                warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"),
                            messageArg[0], messageArg[1]));
                warningString.append( "\n\n" + fdeWarningText );
                warningString.append( cautionText );
            }
            // FDE drives added to a non-secure volume group
            else if( isFDEDrive && isVGNonSecure )
            {
                warningString.append( Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TEXT") );
                warningString.append( cautionText );
                warningDialogTitle = Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TITLE");
            }
           else
            {
                warningString.append( Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                warningString.append( cautionText );
                warningDialogTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
            }

            if( isFDEDrive && isVGNonSecure )
            {
                warningDialogTitle = Resource.getString( "ADD_CAPACITY_FDE_CONFIRM_TITLE" );
            }
            else
            {
                warningDialogTitle = Resource.getString( "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE" );
            }

            // Please select the Yes option to proceed otherwise click No to leave without adding capacity
            warningString.append(Resource.getString("ADD_SELECT_YES_NO_MESSAGE"));

            // when we are a security capable volume group and are adding non-fde drives,
            // the user must confirm before the capacity is added
            if( !isFDEDrive && isVGSecurityCapable )
            {
              confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_NON_FDE_DIALOG_TITLE"),
                   Resource.getString("CONFIRM_ADD_DRIVES_NON_FDE_DIALOG_MESSAGE") );
            }
            // when we are adding PI capable drives and our volume group is not PI capable,
            // the user must confirm before the capacity is added
            else if(VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22 ) &&
                   isPiDrive && !isVGPiCapable )
            {
              confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_PI_DIALOG_TITLE"),
                   Resource.getString("CONFIRM_ADD_DRIVES_PI_DIALOG_MESSAGE") );
            }
            // when we are PI capable and are adding non-PI capable drives,
            // the user must confirm before the capacity is added
            else if(VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22 ) &&
                   !isPiDrive && isVGPiCapable )
            {
              confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_NON_PI_DIALOG_TITLE"),
                   Resource.getString("CONFIRM_ADD_DRIVES_NON_PI_DIALOG_MESSAGE") );
            }
            // otherwise we're okay to proceed with the add capacity. Give a warning dialog.
            else
            {
              m_ConfirmChoiceMB = new MessagePanel(warningDialogTitle, warningString.toString(),
                         2, DialogPanel.ButtonOption.YES_NO);
              m_ConfirmChoiceMB.setDefaultButton(MessagePanel.NO_LABEL);
              m_ConfirmChoiceMB.addDialogPanelListener(new DialogPanelListener(){
                 public void panelClosed(DialogPanelEvent event)
                 {
                     if (m_ConfirmChoiceMB.getResponse().equals(MessagePanel.YES_LABEL))
                     {
                         addDrivesToVolumeGroup();
                     }
                 }
             });

             m_ConfirmChoiceMB.showDialog(AddCapacity.this, true);
           }
        }
    }

    private void confirmAddCapacityWarningDialog( String title, String warningMessage )
    {

       Trace.println(98, Level.INFO,"Inside confirmAddCapacityWarningDialog ");

       ConfirmationDialog confirmationDialog = new ConfirmationDialog(
               m_Parent, title, warningMessage,
                    UIManager.getIcon("OptionPane.warningIcon"), null, null, true, true );

       confirmationDialog.addWindowListener( new WindowAdapter(){

           public void windowClosed( WindowEvent event){
               if( ((ConfirmationDialog) event.getSource()).wasConfirmed()){

                   Trace.println(98, Level.WARNING,
                   "Closing confirmAddCapactiyDialog and performing the add Drives to Volume Group Operation");
                   addDrivesToVolumeGroup();
               }else{

                   Trace.println(98, Level.INFO, "Closing the confirmAddCapactiyDialog ");
               }
           }
       });
       confirmationDialog.setVisible(true);
    }

}
