package zaltevo.v1070api16.sam.util;

import zaltevo.v1070api16.sam.jal.HostValuesIndex;
import zaltevo.v1070api16.sam.jal.LunMappingInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.shared.MessageBox;
import zaltevo.v1070api16.shared.ParentModalDialog;
import zaltevo.v1070api16.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class represents functionality required to perform a default host port type change
 */

public class DefaultHostTypeDialog extends ParentModalDialog
   implements ActionListener
{

   //local constants for preferred size of object
   private static final int DEFAULT_WIDTH  = 360;
   private static final int DEFAULT_HEIGHT = 470;

   //constants for allowing change to padding on sides of controls
   private static final int RIGHT_MARGIN = 20;
   private static final int LEFT_MARGIN  = 20;

   //internal fields
   private StorageArrayFacade m_Facade;
   private StorageArrayInfo m_SAInfo;
   private HelpBroker m_HelpBroker;
   private JButton m_OkButton = new JButton();
   private JButton m_CancelButton;
   private JComboBox m_HostTypeCombo;
   private Window m_ParentWindow;
   private int m_SelectedIndex;

   //Construct the default host type dialog
   public DefaultHostTypeDialog(Window parent, StorageArrayFacade facade, StorageArrayInfo info,
                                HelpBroker helpBroker)
   {
      super(parent);
      m_ParentWindow    = parent;
      m_Facade          = facade;
      m_SAInfo          = info;
      m_HelpBroker      = helpBroker;
      m_SelectedIndex   = m_SAInfo.getDefaultHostPortTypeIndex();
      buildDialog();
   }

   // Overrides  showing the default host type dialog. This checks if the nvsram
   //can support more than one host type before it actually shows the dialog.
   public void setVisible(boolean bVisible)
   {
      if (bVisible && m_SAInfo.getHostValuesIndexes().length <= 1)
      {
          MessageBox optionPane = new MessageBox(m_ParentWindow, Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"),
                                                 Resource.getString("DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"),
                                                 3, 4, 10);
          optionPane.setVisible(true);
      }
      else
      {
         super.setVisible(bVisible);
      }
   }

   public void changeHostPortType()
   {
      BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, this.m_Facade)
      {
         //actual host port type change operation
         public void performOp() throws ManagementOperationFailedException
         {
            DefaultHostTypeDialog.this.m_Facade.setHostPortType(null, DefaultHostTypeDialog.this.m_SelectedIndex);
         }

         //to handle closing of the window
         public void success()
         {
            DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
         }

         //calls if user notifies cancel in password dialog
         public void passwordCancel()
         {
            DefaultHostTypeDialog.this.dispatchEvent(new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING));
         }
      };
      task.start();
   }

   public void actionPerformed(ActionEvent e)
   {
      Object obj = e.getSource();
      if (obj == m_OkButton)
      {
         m_SelectedIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
         //apply the selected default host port type
         changeHostPortType();
      }
      else
      if (obj == m_CancelButton)
      {
              dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }
   }

   // ***** Private methods ******//
   //local method for creating rest of the dialog
   private void buildDialog()
   {
      JPanel    buttonPanel;
      JButton   helpButton;
      JLabel    hostTypeLabel;
      String    hostTypeText;

      buttonPanel = new JPanel();
      //resize the dialog based on constants
      setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

      //create the label
      hostTypeText = Resource.getString("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
      hostTypeLabel = new WorkaroundJLabel(hostTypeText);
      hostTypeLabel.setDisplayedMnemonic(Resource.getChar("DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));

      getContentPane().setLayout(new BorderLayout());

      Box box = Box.createVerticalBox();

      //add some white space
      box.add(Box.createVerticalStrut(8));

      //row for label
      Box labelBox = Box.createHorizontalBox();
      //add some horizontal margin
      labelBox.add(Box.createHorizontalStrut(LEFT_MARGIN));
      labelBox.add(hostTypeLabel);
      labelBox.add(Box.createHorizontalGlue());
      box.add(labelBox);

      //add some space
      box.add(Box.createVerticalStrut(2));

      //row for combo box
      Box comboBox = Box.createHorizontalBox();
      comboBox.add(Box.createHorizontalStrut(LEFT_MARGIN));

      m_HostTypeCombo = new JComboBox();
      hostTypeLabel.setLabelFor(m_HostTypeCombo);
      loadComboBox();
      comboBox.add(m_HostTypeCombo);
      setInitialFocusTo(m_HostTypeCombo);
      comboBox.add(Box.createHorizontalGlue());
      comboBox.add(Box.createHorizontalStrut(RIGHT_MARGIN));
      box.add(comboBox);
      box.add(Box.createVerticalStrut(10));

      //add box to main content pane
      getContentPane().add("Center", box);

      //creating the standard okCancel Help buttons
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

      m_OkButton.setText(Resource.getString("OK"));
      m_OkButton.addActionListener(this);
      buttonPanel.add(m_OkButton);
      m_CancelButton = new JButton(Resource.getString("CANCEL"));
      m_CancelButton.addActionListener(this);
      buttonPanel.add(m_CancelButton);
      helpButton = new JButton(Resource.getString("HELP"));
      helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonPanel.add(helpButton);

      //add buttonPanel to main content pane
      getContentPane().add("South", buttonPanel);

      //add ESCAPE key support
      addEscapeListener(m_HostTypeCombo);

      //set the title and register the help topic
      setTitle(Resource.getString("DEFAULT_HOST_PORT_TYPE_TITLE"));
      if (null != m_HelpBroker)
      {
         // Register frame for help
         m_HelpBroker.enableHelpKey(getRootPane(), "change_def_host_type", null);
         // ... and the Help button
         m_HelpBroker.enableHelpOnButton(helpButton, "change_def_host_type", null);
      }

      //size the dialog to fit its contents
      setSize(getPreferredSize().width + 10, getPreferredSize().height + 10);
      setResizable(true);
   }

   private boolean hasLun0Mapping()
   {
      LunMappingInfo[]  aLunMappingInfo;

      aLunMappingInfo  = m_SAInfo.getLunMappingInfos();
      /*
       * Iterate over all lun mapping objects to discover if there
       * are any that are not associated with a host object.  Since
       * the selected host type is not related to a host, the only
       * mappings that are of concern are default and access volumes
       * -- those volumes associated with default or access group
       * and (topology) elements, respectively.
       */
      for (int i = 0; i < aLunMappingInfo.length; i++)
      {
         /*
          * if lun mapping's toplogy element is null, it's associated
          * with a default group.  If lun number = 0 then we have a
          * match.
          */
         if (aLunMappingInfo[i].getTopologyElement() == null && aLunMappingInfo[i].getLun() == 0)
            return true;
      }
      return false;
   }

   private void loadComboBox()
   {
      HostValuesIndex selectedHost = null;
      boolean hasLun0Mapping = hasLun0Mapping();
      HostValuesIndex hostValuesIndexes[] = m_SAInfo.getHostValuesIndexes();

      if (m_SelectedIndex == -1)
      {
         m_HostTypeCombo.addItem(Resource.getString("DEFAULT_HOST_TYPE_SELECT_FROM_LIST"));
         m_HostTypeCombo.addItemListener(
            new ItemListener()
            {
               public void itemStateChanged(ItemEvent ie)
               {
                  if (m_HostTypeCombo.getSelectedIndex() > 0)
                     m_OkButton.setEnabled(true);
                  else
                     m_OkButton.setEnabled(false);
               }
            });
      }
      for (int ii = 0; ii < hostValuesIndexes.length; ++ii)
      {
         if (!hasLun0Mapping || !hostValuesIndexes[ii].getHostSpecificValues().getRestrictedLun0())
         {
            m_HostTypeCombo.addItem(hostValuesIndexes[ii]);
            if (hostValuesIndexes[ii].getIndex() == m_SelectedIndex)
               selectedHost = hostValuesIndexes[ii];
         }
      }
      m_HostTypeCombo.setMaximumRowCount(3);
      if (m_SelectedIndex == -1)
      {
         // Select first entry
         m_HostTypeCombo.setSelectedIndex(0);
         m_OkButton.setEnabled(false);
      }
      else
      {
         // Select entry
         m_HostTypeCombo.setSelectedItem(selectedHost);
         if (selectedHost == null)
         {
            // Current type is not offered; wait for the user to pick one
            m_OkButton.setEnabled(false);
            m_HostTypeCombo.addItemListener(
               new ItemListener()
               {
                  public void itemStateChanged(ItemEvent ie)
                  {
                     m_OkButton.setEnabled(m_HostTypeCombo.getSelectedItem() != null);
                  }
               });
         }
      }
   }
}
