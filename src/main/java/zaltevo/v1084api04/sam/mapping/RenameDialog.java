/*
 * Provides a modal dialog for renaming a selected cluster, host, host port or iSCSI initiator. The
 * constructor builds a label, a name field prefilled with the object's trimmed current name, and
 * OK, Cancel and Help buttons. OK, which is also the Enter default, calls performRename. If the
 * name is unchanged, it closes the dialog; otherwise it validates the name, shows a busy window
 * and runs the matching facade call in a BackgroundTask. Cancel dispatches a window-closing event.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.SharedResource;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;


/**
 * RenameDialog -
 * <p>Modal dialog to allow the user to type in a new name to rename 
 * an object.  Host, HostGroup, HostPort, and iSCSI initiator currently supported.
 *
 */
class RenameDialog extends MappingModalDialog implements ActionListener, UserInterfaceConstants
{
  StorageArrayFacade m_Facade;
  
  JTextField m_NameField;
  JButton m_OkButton, m_CancelButton, m_HelpButton;
  /**
   * Only ClusterInfo, HostInfo, HostPortInfo and InitiatorInfo are handled, by the instanceof
   * chains in the constructor and in performRename.
   */
  Object m_SelectedClient;
  JLabel m_Label = new WorkaroundJLabel();
  /**
   * The trimmed name shown when the dialog opened, compared with the trimmed input to detect an
   * unchanged name.
   */
  String m_OldName;

  public RenameDialog(Window parentWindow, StorageArrayFacade facade, Object selectedClient, HelpBroker hBroker)
  {
    super(parentWindow, facade);

    m_Facade = facade;
    m_SelectedClient = selectedClient;
    
    setTitle(Resource.getString("RENAME_TITLE"));
    
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
    {
      getContentPane().add(Box.createHorizontalStrut(20));
     
      Box verticalBox = Box.createVerticalBox();
      {
        verticalBox.add(Box.createVerticalStrut(12));
          
        Box bx = Box.createHorizontalBox();
        {
          m_Label.setText(Resource.getString("RENAME_LABEL"));
          m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
        }
        bx.add(m_Label);
        bx.add(Box.createHorizontalGlue());
        verticalBox.add(bx);
          
        verticalBox.add(Box.createVerticalStrut(6));
          
        bx = Box.createHorizontalBox();
        {
          m_NameField = new JTextField();
          // The field is given a FixedLengthDocument constructed with 30 before any text is set.
          m_NameField.setDocument(new FixedLengthDocument(30));
          m_NameField.setMargin(new Insets(0, 5, 0, 5));
          m_Label.setLabelFor(m_NameField);
          
          
          if (m_SelectedClient instanceof ClusterInfo)
          {
            m_NameField.setText(((ClusterInfo)m_SelectedClient).getClusterLabel().trim());
            // m_OldName is read back from the field after setText, so it matches what the field
            // actually holds rather than the raw label.
            m_OldName = m_NameField.getText();
          }
          else if (m_SelectedClient instanceof HostInfo)
          {
            m_NameField.setText(((HostInfo)m_SelectedClient).getHostLabel().trim());
            m_OldName = m_NameField.getText();
          }
          else if (m_SelectedClient instanceof HostPortInfo)
          {
            m_NameField.setText(((HostPortInfo)m_SelectedClient).getHostPortLabel().trim());
            m_OldName = m_NameField.getText();
          }
          else if (m_SelectedClient instanceof InitiatorInfo)
          {
            m_NameField.setText(((InitiatorInfo)m_SelectedClient).getLabelAsString().trim());
            m_OldName = m_NameField.getText();
            // Initiators replace the generic label text and mnemonic with iSCSI-specific ones.
            m_Label.setText(Resource.getString("RENAME_ISCSI_LABEL"));
            m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_ISCSI_LABEL_MNEMONIC"));
          }
        }
          
        verticalBox.add(m_NameField);
        
        setInitialFocus(m_NameField);
        // Selecting all the prefilled text lets the first keystroke replace the old name.
        m_NameField.selectAll();

        verticalBox.add(Box.createVerticalStrut(10));
          
        bx = Box.createHorizontalBox();
        {
          m_OkButton = new JButton(Resource.getString("OK"));
          m_OkButton.addActionListener(this);
        }
          
        bx.add(m_OkButton);
        bx.add(Box.createHorizontalStrut(10));
           
        {
          m_CancelButton = new JButton(Resource.getString("CANCEL"));
          m_CancelButton.addActionListener(this);
        }
          
        bx.add(m_CancelButton);
        bx.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        {
          bx.add(m_HelpButton);
        }
            
        // Help is wired to the root pane and the Help button only when a broker is supplied;
        // otherwise the button has no listener.
        if (hBroker != null)
        {
          hBroker.enableHelpKey(getRootPane(), "spool_rename", null);
          hBroker.enableHelpOnButton(m_HelpButton, "spool_rename", null);
        }

        verticalBox.add(bx);
        verticalBox.add(Box.createVerticalStrut(12));
      }
        
      getContentPane().add(verticalBox);
      getContentPane().add(Box.createHorizontalStrut(20));
    }
    
    // Pressing Enter anywhere in the dialog activates OK.
    getRootPane().setDefaultButton(m_OkButton);

    // Fixes the size at the preferred layout size; the dialog is then made non-resizable.
    setSize(getPreferredSize());
  
    setResizable(false);
  }
  
  
  
  public void performRename()
  {
     Object obj = null;
     // Trimming makes surrounding spaces irrelevant. For example, "  web01 " equals an old name of
     // "web01", so the dialog just closes.
     final String newName = m_NameField.getText().trim();

     String messageString = SharedResource.getString("INVALID_NAME");
    
     // An unchanged name closes the dialog the same way Cancel does, with no facade call.
     if (newName.equals(m_OldName))
     {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        return;
     }
     
     // Blank labels are allowed for host ports but not for the other items
     else if (newName.length() > 0 || !(m_SelectedClient instanceof HostPortInfo))
     {
        if (m_SelectedClient instanceof InitiatorInfo)
        {
           messageString = Resource.getString("INVALID_LABEL");
        }

        // Check that the name is valid
       if (!Utilities.isNameValid(newName))
       {
           // Returns focus to the field with its text selected so the user can retype after
           // dismissing the error.
           m_NameField.requestFocus();
           m_NameField.selectAll();

           new MessagePanel(SharedResource.getString("INVALID_NAME_ERROR"),
                            messageString,
                            4,
                            DialogPanel.ButtonOption.OK).showDialog(this, true);
          return;  
        }
     }
     
     // The busy window is shown and m_CloseAfterOperation is set before any background task
     // starts.
     showBusyWindow();
     m_CloseAfterOperation = true; 
    
     if (m_SelectedClient instanceof HostInfo)
     {
      // Each branch wraps the matching facade call in an anonymous BackgroundTask. newName is
      // final so the inner class can capture it.
      obj = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.renameHost((HostInfo)m_SelectedClient, newName);
        }
      };
         
       ((BackgroundTask)obj).start();
     }
     else if (m_SelectedClient instanceof ClusterInfo)
     {          
      obj = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Facade.renameCluster((ClusterInfo)m_SelectedClient, newName);
        }
      };
         
       ((BackgroundTask)obj).start();
     }
     else if (m_SelectedClient instanceof HostPortInfo)
    {      
         obj = new BackgroundTask(this)
         {
           // Passes null as the second property and the existing port id, so newName is the only
           // value supplied as changed.
           public void performOp() throws ManagementOperationFailedException
           {
             // Preserve the port id when renaming the host port
            m_Facade.setHostPortProperties((HostPortInfo) m_SelectedClient, null, newName,
                                           ((HostPortInfo) m_SelectedClient).getPortId());
         }
      };

      ((BackgroundTask) obj).start();
    }
    else if (m_SelectedClient instanceof InitiatorInfo)
    {
          obj = new BackgroundTask(this)
          {
            // Rebuilds the full property set from the initiator's current host, configured auth
            // method data and node name, with newName as the label.
            public void performOp() throws ManagementOperationFailedException
            {
              // Keep the initiator's other properties when changing its label
              InitiatorInfo initiator = (InitiatorInfo)m_SelectedClient;

              m_Facade.setInitiatorProperties(initiator,
                                              initiator.getHostInfo(),
                                              initiator.getConfiguredAuthMethods().getAuthMethodData(),
                                              newName,
                                              initiator.getNodeNameAsString());
          }
      };

         ((BackgroundTask) obj).start();
    }
      
  }
  

  public void actionPerformed(ActionEvent ev)
  {
    Object source = ev.getSource();

    // Clicks on OK are ignored while the dialog is disabled.
    if (source == m_OkButton && isEnabled())
    {
      performRename();
    }
    else if (source == m_CancelButton)
    { 
      // just send the cancel event
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
  }
  

  /**
   * Supplies the operation description text for the inherited MappingModalDialog behaviour.
   */
  protected String getOperationString()
  {
    return Resource.getString("RENAME_OP_MESG");
  }
}
