package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.volume.VolumeUtils;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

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
  Vector m_DriveSizes;
  StorageArrayInfo m_StorageArrayInfo;
  DriveInfo[] m_Drives;

  IncreaseCapacityDialog m_Parent;
  AddCapacityPanel m_AddCapacityPanel;
  ParentModalDialog m_DialogContainer;
  HelpBroker m_HelpBroker;

  public DVEAddDrivesDialog(IncreaseCapacityDialog parent, 
                            StorageArrayFacade storageArrayFacade,
                            VolumeGroupInfo volumeGroupInfo,
			                      HelpBroker helpBroker
                               )
  {
    super(parent);
    m_DriveSizes = new Vector(0);
    m_DialogContainer = this;
    m_StorageArrayFacade = storageArrayFacade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    m_VolumeGroupInfo = volumeGroupInfo;
    m_HelpBroker = helpBroker;
    m_Parent = parent;
    
    BackgroundTaskAdapter task = new BackgroundTaskAdapter(parent)
    {
      public void performOp() throws Exception
      {
        m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer,
                                                  m_Parent, 
                                                  m_StorageArrayFacade,
                                                  m_VolumeGroupInfo,
                                                  m_HelpBroker,
                                                  "increase_vol_capacity",
                                                  new ButtonListener()
                                                  );
      }
      public void success()
      {
        m_DialogContainer.setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        setSize(getPreferredSize());
        VolumeUtils.centerDialog(m_DialogContainer);
        m_DialogContainer.show();
      }
      
      public void passwordCancel()
      {
      }
      
      public void displayError(Exception e)
      {
        ManagementOperationFailedException mofe = null;
        WindowAdapter closeListener = new WindowAdapter()
        {
          public void windowClosed(WindowEvent we)
          {
          }  // end of windowCLosed()
        };
        if(e instanceof ManagementOperationFailedException)
        {
          mofe = (ManagementOperationFailedException)e;
          ExceptionHandler.showDialog(m_Parent, 
                                      mofe, 
                                      m_StorageArrayFacade,
                                      closeListener);
        }
        else
        {
          ExceptionHandler.showDialog(m_Parent,
                                      e,
                                      new StringBuffer().append("Exception during operation: ")
                                                        .append(e.getMessage()).toString(),
                                      "Refreshing facade",
                                      m_StorageArrayFacade,
                                      closeListener 
                                      );
        }
        
        if(Trace.isTracing(79) )
        {
          Trace.println(79, new StringBuffer().append("Error performing Force of volume group: ").append(e.getMessage()).toString());
          if(e instanceof ManagementOperationFailedException)
          {
            Trace.println(79, new StringBuffer().append("JALReturnCode ").append(mofe.getJALReturnCode().getValue()).toString());
            Trace.println(79, new StringBuffer().append("SYMbolOperation ").append(mofe.getSYMbolOperation()).toString());
            Trace.println(79, "The trace:");
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            mofe.printStackTrace(pw);
            Trace.println(79, writer.toString());
          }
        }        
      }  //end of displayError()
    }; 
    task.start();
  }

  private void closeDialog()
  {
    super.closeWindow();
  }  // end of closeDialog


  class ButtonListener implements ActionListener
  {
    // Parameters:
    // The event that occurred. This event could be from either the OK or Cancel buttons.
    //
    // Method Description:
    // The event is first checked to determine if it was fired from the Cancel button. If it was,
    // then the dialog is closed, cancelling the operation.
    // If the event originated from the OK button the event is checked to determine whether the
    // selected drives would break the volume group's tray loss protection or leave unused
    // capacity. In either case the user is presented with a warning dialog confirming 
    // their intentions. If the user chooses to continue, then the selected drives are built into 
    // an array of DriveInfo objects and passed to the parent dialog. 
    
    public void actionPerformed(ActionEvent ae)
    {
      Object source = ae.getSource();
      DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
      boolean protectedTrayLoss = m_VolumeGroupInfo.getTrayLossProtection();
      boolean trayProtectionWarning = false;
      
      m_AddCapacityPanel.unusedCapacity();
      boolean mixedDrivesWarning = false;
      
      if(source == m_AddCapacityPanel.m_CancelButton)
      {
        closeDialog();
        return;
      }  //end of if(source == m_AddCapacityPanel.m_CancelButton)
      else
      {
        if(protectedTrayLoss)
        {
          trayProtectionWarning = !JALUtil.calculateTrayLossProtection(m_VolumeGroupInfo, m_StorageArrayInfo, m_AddCapacityPanel.getSelectedDrives());
        }  //end of if(protectedTrayLoss)
        
        if(0 != m_AddCapacityPanel.unusedCapacity())
        {
          mixedDrivesWarning = true;
        }
        if(trayProtectionWarning || mixedDrivesWarning)
        {
          
          buildWarningDialog(trayProtectionWarning, mixedDrivesWarning, selectedDrives);
        }
        else
        {
          returnDrives();
        }
      }  //end  of else --> if(source == m_AddCapacityPanel.m_CancelButton)
    }  // end of actionPerformed
    
    private void buildWarningDialog(boolean trayProtectionWarning, boolean mixedDrivesWarning, DriveInfo[] selectedDrives)
    {
      // bringing up a dialog warning the user that they are selecting drives of different sizes or
      // there is no tray loss protection.  
      String summary = "";
      String title = "";
      String[] args = {SamUtilities.buildDrivesString(selectedDrives)};
      
      if(trayProtectionWarning && mixedDrivesWarning)
      {
        summary = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"),args);
        title = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
      }
      else if(trayProtectionWarning && !mixedDrivesWarning)  //TrayLoss Warning only
      {
        summary = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"),args);
        title = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
      }
      else if(!trayProtectionWarning && mixedDrivesWarning)  //MixedDrivesWarning Only
      {
        summary = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"),args);
        title = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
      }
      MessagePanel confirmPanel = new MessagePanel(title,
                                                   summary,
                                                   2,
                                                   2,
                                                   false
                                                   );
      confirmPanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
      confirmPanel.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent dpe)
        {
          if( ( (MessagePanel)dpe.getSource() ).getResponse().equals(MessagePanel.OK_LABEL) )
          {
            // continue on with the process
            returnDrives();
          }
          else //the user canceled
          {
            // Do nothing.
          }
        }
      });
      confirmPanel.showDialog(m_DialogContainer, true);
    }
    private void returnDrives()
    {
      DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
      DriveInfo[] driveInfos = new DriveInfo[selectedDrives.length];
      
      for(int ii = 0; ii < driveInfos.length; ii++)
      {
        driveInfos[ii] = selectedDrives[ii];
      }  //end of for i loop
      m_Parent.m_DriveInfos = driveInfos;
      m_Parent.changeDrives();
      closeDialog();
    }
  }  //end of ButtonListener
}
