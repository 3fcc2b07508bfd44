package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.storage.DriveLocationCellRenderer;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.DriveRefList;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
This class is a dialog to display the various FDE drives which would be reprovisioned.*/ 
public class ConfirmSecureEraseDialog 
{
    /**
    The minimum width of the dialog panel. */
    private static final int DIALOG__MINIMUM_WIDTH = 450;
      
    /**
    The minimum height of the dialog panel. */
    private static final int DIALOG__MINIMUM_HEIGHT = 490;
      
    /** 
    This String is used as the help topic. */
    private static final String m_HelpTopic = "fde_secure_erase_confirm";

    /**
    This object is used to hold the reference for the dialog panel. */
    private ConfirmationDialog m_ConfirmationDialog;
      
    /**
    This object is used to hold the reference for the help broker . */
    private HelpBroker m_HelpBroker;
    
    /**
    This is an array of driveInfo objects used to fill up the list of secure drives. */
    private DriveInfo[] m_DriveInfos = null;
    
    /**
    This object is used to hold the parents reference. */
    private Window m_Parent;
    
    /**
    This object is used to hold the StorageArrayFacade reference */
    private StorageArrayFacade m_Facade; 

    /** 
    This is the constructor for this class. This takes as its arguments the parent, facade,
    help broker, and an array of secures drives as its arguments. It calls the buildDialog() 
    method to build the dialog layout. 
    @param parent The parent Window of this dialog.
    @param facade The StorageArrayFacade used to communicate with the StorageArray.
    @param helpBroker The HelpBroker used to reference the help topic.
    @param driveInfos The array of secures drive that would be reprovisioned.*/
    public ConfirmSecureEraseDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, DriveInfo[] driveInfos)
    {
        m_Parent = parent;
        m_Facade = facade; 
        m_HelpBroker = helpBroker;
        m_DriveInfos = driveInfos;
                    
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside the ConfirmSecureEraseDialog constructor");
        }
        
        // Build the GUI components for the dialog
        buildDialog();  
        
    }

    /** 
    This method is called to build the dialog. A new ConfirmationDialog Object is created. A panel
    is added to the ConfirmationDialog to display the description, list label and list. */ 
    private void buildDialog()
    {
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside the buildDialog method---Building the GUI components for the Dialog ");
        } 
             
        // Create the list data
        Vector listData     = new Vector();
        // Create the list object
        JList list = new JList();
            
        // create the dialog to confirm the operation
        m_ConfirmationDialog = new ConfirmationDialog( m_Parent,
            Resource.getString("SECURE_ERASE_DIALOG_TITLE"),
            null,
            UIManager.getIcon("OptionPane.warningIcon"),
            m_HelpTopic,
            m_HelpBroker,
            true );
        
        // create the base panel 
        JPanel basePanel = new JPanel(new GridBagLayout());
         
        TextAreaNoFocus textArea = new TextAreaNoFocus(m_ConfirmationDialog.getContentPane().getBackground(), Resource.getString("SECURE_ERASE_DIALOG_MESSAGE"));
        
        // create the constraints to be used in adding the components to the  basePanel
        GridBagConstraints baseConstraints = new GridBagConstraints();
        baseConstraints.gridx = 0;
        baseConstraints.gridy = 0;        
        baseConstraints.fill= GridBagConstraints.HORIZONTAL;
        baseConstraints.anchor = GridBagConstraints.NORTH;
        baseConstraints.weightx = 1.0;
        baseConstraints.insets = new Insets(0, 18, 0, 18);
        basePanel.add(textArea, baseConstraints);
        
        //Label for the list
        JLabel listLabel = new JLabel();
        listLabel.setText(Resource.getString("SECURE_ERASE_DIALOG_LIST_LABEL"));
        listLabel.setDisplayedMnemonic(Resource.getChar("SECURE_ERASE_DIALOG_LIST_LABEL_MNEMONIC"));
        GridBagConstraints listLabelConstraint = new GridBagConstraints();
        listLabelConstraint.gridx = 0;
        listLabelConstraint.gridy = GridBagConstraints.RELATIVE;
        listLabelConstraint.gridwidth = 1;
        listLabelConstraint.fill= GridBagConstraints.HORIZONTAL;
        listLabelConstraint.anchor = GridBagConstraints.NORTH;
        listLabelConstraint.weightx = 1.0;
        listLabelConstraint.insets = new Insets(0, 18, 0, 18);
        basePanel.add(listLabel, listLabelConstraint);
        
        // Add the secure drives to the list
        for(int i = 0; i < m_DriveInfos.length; i++)
        {
            listData.addElement(m_DriveInfos[i]);
        }
        
        list.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
        list.setListData(listData);
        list.setEnabled(false);
        
        // create the scroll panel for the list
        JScrollPane scrollPane = new JScrollPane( list, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        listLabel.setLabelFor(scrollPane);
        // add the scrollPane to the basePanel
        GridBagConstraints scrollConstraints = new GridBagConstraints();
        scrollConstraints.gridx = 0;
        scrollConstraints.gridy = GridBagConstraints.RELATIVE;        
        scrollConstraints.fill= GridBagConstraints.HORIZONTAL;
        scrollConstraints.anchor = GridBagConstraints.NORTH;
        scrollConstraints.weightx = 1.0;
        scrollConstraints.insets = new Insets(6, 18, 0, 18);
        basePanel.add(scrollPane, scrollConstraints);
                    
        // add base panel to the dialog
        m_ConfirmationDialog.addMessageComponent(basePanel);
        
        // add the text to the dialog
        m_ConfirmationDialog.addMessage(Resource.getString("SECURE_ERASE_DIALOG_STRING"));

        // Add a WindowListener 
        m_ConfirmationDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent evt)
            {
                // if the user confirmed the change, reprovison the secure drives
                if(((ConfirmationDialog)evt.getSource()).wasConfirmed())
                {
                    secureErase();
                }
            }
        });

        m_ConfirmationDialog.setPreferredSize(new Dimension(DIALOG__MINIMUM_WIDTH, DIALOG__MINIMUM_HEIGHT));
        m_ConfirmationDialog.setVisible(true);        
        
    }
    
    /**
    This method calls back to the core to perform the reprovision drive and upon success, the complete dialog is shown 
    or otherwise upon failure, the error dialog appears instead.*/
    private void secureErase()
    {
        if(Trace.isTracing(104))
        {
            Trace.println(104,"Inside the secureErase method ");
        }       
            
            BackgroundTaskAdapter bkTask = new BackgroundTaskAdapter(m_Parent, m_Facade)
            {
                DriveRefList mi_DriveRefList;
                DriveRef[] mi_DriveRef;
                
                public void passwordCancel()
                {
                }
                
                public void performOp() throws Exception
                {
                    if(Trace.isTracing(104))
                    {
                            Trace.println(104,"Inside the performOp method--- Sending the reprovision drive Facade call ");
                    }
                    
                    mi_DriveRefList = new DriveRefList();
                    mi_DriveRef = new DriveRef[m_DriveInfos.length]; 
                    
                    for(int i = 0; i < m_DriveInfos.length; i++)
                    {
                        mi_DriveRef[i] = m_DriveInfos[i].getDriveRef();                        
                    
                    }
                    
                    mi_DriveRefList.setDriveRef(mi_DriveRef);
                    
                    m_Facade.reprovisionDrive(mi_DriveRefList); 
                    
                }
                
                public void success()
                {
                    if(Trace.isTracing(104))
                    {
                        Trace.println(104,"Inside the success method--- Closing the confirm secure erase dialog and show the complete dialog ");
                    }
                    
                    m_ConfirmationDialog.dispatchEvent(new WindowEvent(m_ConfirmationDialog, WindowEvent.WINDOW_CLOSING));                   
                    
                    secureEraseCompleteDialog();
                };
                
                public void displayError(Exception e) 
                {
                    if(Trace.isTracing(104))
                    {
                        Trace.println(104,"Inside displayError ---Displaying the error that occured during the Reprovision Drives Operation");
                    }
                    
                    if(e instanceof ManagementOperationFailedException)
                    {
                        ManagementOperationFailedException managementOpFailedException = (ManagementOperationFailedException)e;
                         
                        if(Trace.isTracing(79))
                        {
                            Trace.println( 79, 
                            "An exception has occured with a return code value of "+("").concat((String.valueOf(managementOpFailedException.getJALReturnCode().getValue())))+"." +" Hence unable to reprovison the drives selected in the storage array.Try doing the operation again");
                        }
                        
                        // show the error dialog telling the user that the erase did not succeed
                        secureEraseErrorDialog();
                    }
                    else
                    {
                        if(Trace.isTracing(79))
                        {
                            Trace.println( 79, 
                            "An exception has occured "+e.getMessage());
                        }
                        
                        super.displayError(e);
                    }
                }
            };
            
            // start the background task
            bkTask.start();
        
            
    } 
    
    /**
    This method creates the secure erase complete dialog messages based on values obtained from resources. */
    private void secureEraseCompleteDialog()
    {
        String mi_title = Resource.getString("SECURE_ERASE_COMPLETE_DIALOG_TITLE");
        String mi_message = Resource.getString("SECURE_ERASE_COMPLETE_DIALOG_MESSAGE");
        
        if(Trace.isTracing(104))
        {    
            Trace.println(79, " Dialog shown telling that the drives have been reprovisioned successfully.");
        }
        
        MessagePanel messagePanel = new MessagePanel(mi_title, mi_message, 3, 3, true);
        messagePanel.showDialog(m_Parent, true);
         
    }
    
    /**
    This method creates the secure erase error dialog messages based on values obtained from resources. */
    private void secureEraseErrorDialog()
    {
        String mi_title = Resource.getString("SECURE_ERASE_ERROR_DIALOG_TITLE");
        String mi_message = Resource.getString("SECURE_ERASE_ERROR_DIALOG_MESSAGE");
        
        if(Trace.isTracing(104))
        {
            Trace.println(104, "Dialog shown to tell that an error has occured. Hence unable to reprovision the drives.Try doing the operation again");
        }
        
        MessagePanel messagePanel = new MessagePanel(mi_title, mi_message, 4, 3, true);
        messagePanel.showDialog(m_Parent, true);
        
    }
   
   
}
