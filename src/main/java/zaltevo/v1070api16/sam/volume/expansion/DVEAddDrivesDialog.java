/*
 * Shows a modal dialog for picking drives to add to a volume group and passes the chosen drives
 * back to the IncreaseCapacityDialog that opened it. The constructor builds the AddCapacityPanel
 * inside a BackgroundTaskAdapter. On success it sizes, centers and shows the dialog; on error it
 * reports the exception through ExceptionHandler and can trace the details. The panel's buttons go
 * to ButtonListener, which closes on Cancel and otherwise checks tray-loss protection and unused
 * capacity, either returning the drives at once or first asking for confirmation in a MessagePanel
 * warning.
 */
package zaltevo.v1070api16.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.shared.ParentModalDialog;
import zaltevo.v1070api16.shared.wizard.DialogPanelEvent;
import zaltevo.v1070api16.shared.wizard.DialogPanelListener;
import zaltevo.v1070api16.shared.wizard.MessagePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class DVEAddDrivesDialog extends ParentModalDialog 
{
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
  	Vector m_DriveSizes = new Vector(0);
    StorageArrayInfo m_StorageArrayInfo;
    DriveInfo[] m_Drives;
	  /**
	   * Receives the result: returnDrives stores the chosen drives in its m_DriveInfos and then
	   * calls its changeDrives.
	   */
	  IncreaseCapacityDialog m_Parent;
    /**
     * Assigned in performOp; ButtonListener reads it on every button event for the selection,
     * unused capacity and the Cancel button.
     */
    AddCapacityPanel m_AddCapacityPanel;
    /**
     * Alias of this dialog, used inside the anonymous task to center and show it.
     */
    ParentModalDialog m_DialogContainer = this;
    HelpBroker m_HelpBroker;

   public DVEAddDrivesDialog(IncreaseCapacityDialog parent,
                             StorageArrayFacade saf,
                             VolumeGroupInfo vgi,                                    
                             HelpBroker help)
    {
      super(parent);

      m_StorageArrayFacade = saf;
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_VolumeGroupInfo = vgi;
      m_HelpBroker = help;
      m_Parent = parent;
  
      // The panel is created in performOp, and the dialog is shown only from success.
      new BackgroundTaskAdapter(m_Parent)
      {
      public void performOp() throws Exception
      {
        // The new ButtonListener handles every button on the panel, and "increase_vol_capacity" is
        // the help id passed along with the HelpBroker.
        m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer,
                                        m_Parent,
                                        m_StorageArrayFacade,
                                        m_VolumeGroupInfo,
                                        m_HelpBroker,
                                        "increase_vol_capacity",
                                        new ButtonListener());
      }
      public void success()
      {
        setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        setSize(getPreferredSize());
        VolumeUtils.centerDialog(m_DialogContainer);
        // The dialog is shown only after its title, size and position are set.
        m_DialogContainer.show();
      }
      public void passwordCancel()
      {
      }
      public void displayError(Exception ex)
      {
        ManagementOperationFailedException mexx=null;
        // This listener does nothing when the error dialog closes, so this dialog is neither shown
        // nor closed as a result.
        WindowAdapter listener = new WindowAdapter()
        {
          public void windowClosed(WindowEvent e)
          {

          }
        };

        // Management failures use the dedicated ExceptionHandler overload; any other exception
        // gets a generic message built from its getMessage text.
        if(ex instanceof ManagementOperationFailedException)
        {
          mexx = (ManagementOperationFailedException)ex;
          ExceptionHandler.showDialog(m_Parent, mexx, m_StorageArrayFacade, listener);
        }
        else
        {
          ExceptionHandler.showDialog(m_Parent, ex,
                "Exception during operation: "+ex.getMessage(),
                    "Refreshing facade",
                    m_StorageArrayFacade,
                    listener);
        }

        // Details are traced only when channel 79 is enabled. The return code, operation and stack
        // trace are traced only for ManagementOperationFailedException, because mexx stays null
        // otherwise.
        if(Trace.isTracing(79))
        {
          Trace.println(79,"Error performing Force of volume group: "+ex.getMessage());
          if(ex instanceof ManagementOperationFailedException)
          {
            Trace.println(79,"JALReturnCode "+mexx.getJALReturnCode().getValue());
            Trace.println(79,"SYMbolOperation "+mexx.getSYMbolOperation());
            Trace.println(79,"The trace:");
            StringWriter tracewriter=new StringWriter();
            mexx.printStackTrace(new PrintWriter(tracewriter));
            Trace.println(79,tracewriter.toString());
          }
        }
      }
      }.start();
    }
    private void closeDialog()
    {
      // Closing goes through the ParentModalDialog closeWindow.
      super.closeWindow();
    }

////////////////////////////////////////////////////////////////////////////////
/////////////// Handles the add capacity panel buttons /////////////////////////
////////////////////////////////////////////////////////////////////////////////
  private class ButtonListener implements ActionListener 
    {
      public void actionPerformed(ActionEvent e)
      {
          Object o = e.getSource();
          // The selection is read before the Cancel check and later passed to buildWarningDialog
          // to list the drives in the warning text.
          DriveInfo[] mixedDrives = m_AddCapacityPanel.getSelectedDrives();
          {
            boolean showTrayLossWarning = m_VolumeGroupInfo.getTrayLossProtection();
            boolean tlProtected = false;
            boolean showUnusedCapacityWarning = false;
            m_AddCapacityPanel.unusedCapacity();                            

            // Cancel closes the dialog without changing the parent's drives; every other button
            // goes on to the checks below.
            if( o == m_AddCapacityPanel.m_CancelButton )
            {                         
                closeDialog();
                return;
            }

            // Tray loss is checked only when the volume group already has it. If the group is
            // protected and the selection would not keep it, the warning is shown; if the group is
            // not protected, no warning is shown whatever is selected.
            if (showTrayLossWarning)
            {
              tlProtected = JALUtil.calculateTrayLossProtection(
                m_VolumeGroupInfo, 
                m_StorageArrayInfo, 
                m_AddCapacityPanel.getSelectedDrives());                
            }
            
            if (showTrayLossWarning && !tlProtected)
            {
              showTrayLossWarning = true;
            }
            else
            {
              showTrayLossWarning = false;
            }
            
            // Any non-zero unused capacity reported by the panel sets the second warning.
            if(m_AddCapacityPanel.unusedCapacity() != 0)
            {
              showUnusedCapacityWarning = true;
            }
                          
            // With neither warning set, the drives are returned without a prompt.
            if(!showTrayLossWarning && !showUnusedCapacityWarning)
            {
              returnDrives();
            }
            else
            {
              buildWarningDialog(showTrayLossWarning, showUnusedCapacityWarning,
                mixedDrives);
            }
          }
       }// actionPerformed()
       
//----------------------------------------------------------------------------------------------------

      private void buildWarningDialog(boolean showTrayLossWarning,
                                      boolean showUnusedCapacityWarning, 
                                      DriveInfo[] mixed)
      {
        // The strings stay empty if neither flag is set, but actionPerformed calls this only when
        // at least one flag is true.
        String messagePane = "";
        String titlePane = "";
        if(showTrayLossWarning && showUnusedCapacityWarning)
        {
          messagePane = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"),
          SamUtilities.buildDrivesString(mixed));
          titlePane = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
        }
        else if(showTrayLossWarning && !showUnusedCapacityWarning)
        {
          messagePane = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"),
          SamUtilities.buildDrivesString(mixed));
          titlePane = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
        }
        else if(!showTrayLossWarning && showUnusedCapacityWarning)
        {
          messagePane = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"),
          SamUtilities.buildDrivesString(mixed));
          titlePane = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
        }

        MessagePanel warningPanel = new MessagePanel(titlePane,
                                                    messagePane,
                                                    2,
                                                    2,
                                                    false);
                 // Make the default response to the dialog cancel.

        warningPanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
        // Only an OK response returns the drives; Cancel or any other response leaves this dialog
        // open so the selection can be changed.
        warningPanel.addDialogPanelListener(new DialogPanelListener()
        {
          public void panelClosed(DialogPanelEvent panelEvent)
          {
            MessagePanel source = (MessagePanel)panelEvent.getSource();
            String response = source.getResponse();
            if (response.equals(MessagePanel.OK_LABEL))
            {
              returnDrives();
            }
          }
        });
        warningPanel.showDialog(DVEAddDrivesDialog.this, true);
      } // buildWarningDialog()

//----------------------------------------------------------------------------------------------------

      private void returnDrives()
      {
        
        DriveInfo[] mixed = m_AddCapacityPanel.getSelectedDrives();
        // The drives are copied element by element into a new array, so the parent holds a
        // separate array from the one the panel returned.
        DriveInfo[] mixedCopy = new DriveInfo[mixed.length];
        for (int x = 0; x < mixedCopy.length; x++)
        {
          mixedCopy[x] = mixed[x];
        }
        
        // The copy is stored on the parent before changeDrives runs, and the dialog closes only
        // after that call returns.
        m_Parent.m_DriveInfos = mixedCopy;
        m_Parent.changeDrives();   
        
        closeDialog();
      }
   } // ButtonListener


}
