package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog
{
   private HelpBroker m_HelpBroker;
   private boolean m_IsFirstTime = true;


   public VolumeIncreaseCapacityDialog(JFrame parent, StorageArrayFacade saf,
                                       VolumeInfo volumeInfo,
                                       HelpBroker hb)
   {
      super(parent, saf, volumeInfo, hb);

      m_HelpBroker = hb;
      setTitle(getSubClassTitle());
   }


   public JPanel createAttributePanel()
   {
      GridBagConstraints gbc;
      JPanel attribPanel;
      Box name = null, volCap = null, freeCap = null;

      // Create a panel to hold the attributes

      attribPanel = new JPanel();

      attribPanel.setBorder(BorderFactory.createTitledBorder(
                            BorderFactory.createEtchedBorder(),
                            Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));
      attribPanel.setLayout(new GridBagLayout());

      // Add the current volume's name, current capacity, and free
      // capacity to the panel.

      gbc = new GridBagConstraints(0, 0,
                                   10, 1,
                                   10.0, 10.0,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 0, 10, 0),
                                   0, 0);

      // Add the current volume's name

      name = new Box(BoxLayout.X_AXIS);

      name.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")));
      name.add(new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel()));

      attribPanel.add(name, gbc);

      // Add the current volume's capacity to the panel.

      volCap = new Box(BoxLayout.X_AXIS);

      volCap.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL")));
      m_CurrentCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(m_CurrentCapInBytes,
                                          m_CapacityUnitsComboBox.getUnit()) + " " +
                                          m_CapacityUnitsComboBox.getCapacityUnitsAsString());
      volCap.add(m_CurrentCapValueLabel);

      // Put the volume's capacity below the volume's name

      gbc.gridy = 1;
      attribPanel.add(volCap, gbc);

      // Add the current volume group's free capacity to the panel

      freeCap = new Box(BoxLayout.X_AXIS);

      freeCap.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));

      // Put the volume group's free capacity below the volume's capacity

      gbc.gridy = 2;

      m_FreeCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(m_FreeCapInBytes,
                                          m_CapacityUnitsComboBox.getUnit()));

      freeCap.add(m_FreeCapValueLabel);


      attribPanel.add(freeCap, gbc);

      return (attribPanel);
   }

   
   public void setVisible(boolean visible)
   {
      super.setVisible(visible);
   }

   
   public void done()
   {
      super.done();
      
      if (m_IsFirstTime)
      {
         m_IsFirstTime = false;
         
         // The first time through, show the Operating System specific
         // warning message box.
         
         showMessageBox(true);
      }
   }


   protected String getSubClassTitle()
   {
      return (Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
   }

   
   /**
      Build the proper confirmation message for this dialog.
   */

   protected String buildConfirmMsg()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

      // Add a string of the various locations of the new drives added to
      // the volume's attributes

      if ( null != m_DriveInfos )
      {

         // Add the appropriate drive message singular or plural.

         if (m_DriveInfos.length > 1)
         {
            sb.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
         }
         else
         {
            sb.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));
         }

         sb.append(super.buildDriveLocationString());
         sb.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));


         // See if the final capacity is the same or lower than the original
         // final capacity.  If it is, then the drives you have selected are not 
         // necessary.

         if ( m_FinalCapInBytes <= m_OrigFinalCapInBytes )
         {
            sb.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
         }


         if ( null != m_MessageString )
         {
            sb.append("\n\n" + m_MessageString);
         }

      }

      sb.append(Resource.getString("INCREASE_CAP_SURE"));

      return (sb.toString());
   }

   protected void updateVolumeTypeSpecificLabels()
   {
   }
   
   
   private void showMessageBox(boolean show)
   {
      if (show)
      {
         MessageBox viewerMB = new MessageBox(this, 
                               Resource.getString("DVE_WARNING_MB_TITLE"), 
                               Resource.getString("DVE_WARNING_MB_TEXT"), 
                               2,
                               24, 
                               11);

         // Add a listener which closes this dialog when the message box
         // is answered with close
         viewerMB.addWindowListener(new WarningMBListener(this));
         viewerMB.setHelpID(m_HelpBroker, "dve_OS_specific");
         viewerMB.setVisible(true);
      }
   }
   
   private void closeDialog()
   {
      setVisible(false);
      super.closeWindow();
   }
   
   private static class WarningMBListener extends WindowAdapter
   {
      private final VolumeIncreaseCapacityDialog m_Dialog;
      
      private WarningMBListener(VolumeIncreaseCapacityDialog enclosingInstance)
      {
         m_Dialog = enclosingInstance;
      }
      
      public void windowClosed(WindowEvent ev)
      {
         MessageBox mb = (MessageBox)ev.getSource();
         
         if (mb.getResponse() == 15)
         {
            m_Dialog.closeDialog();
         }
      }
   }
}
