package zaltevo.v1080api06.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.DriveRef;
import zaltevo.v1080api06.symbol.DriveRefList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * ConfirmSecureEraseDialog is a class that creates a dialog for Confirm
 * Secure Erase
 *
 */
public class ConfirmSecureEraseDialog
{
    // private static final variables
    private static final int DIALOG__MINIMUM_WIDTH = 450;

    private static final int DIALOG__MINIMUM_HEIGHT = 490;

    private static final String m_HelpTopic = "fde_secure_erase_confirm";

    //private variables
    private ConfirmationDialog m_ConfirmationDialog;

    private HelpBroker m_HelpBroker;

    private DriveInfo[] m_DriveInfos;

    private StorageArrayFacade m_Facade;

    private Window m_Parent;
        
    /**
     * Constructor for ConfirmSecureEraseDialog class
     *
     */
    public ConfirmSecureEraseDialog(Window parent, StorageArrayFacade facade,
                                    HelpBroker helpBroker, DriveInfo[] driveInfos)
    {
        
        this.m_Parent     = parent;
        this.m_Facade     = facade;
        this.m_HelpBroker = helpBroker;
        this.m_DriveInfos = driveInfos;

        if(Trace.isTracing(104))
        {
            Trace.println(104, "Inside the ConfirmSecureEraseDialog " + "constructor");
        }

        buildDialog();
    }

    /**
     * buildDialog() is a method to construct the Dialog
     *
     */
    private void buildDialog()
    {
        if(Trace.isTracing(104))
        {
            Trace.println(104, "Inside the buildDialog method" + 
                                            "---Building the GUI components for the Dialog ");
        }

        Vector boolList       = new Vector();
        JList driveList       = new JList();
        JPanel messageContent = null;

        // create a confirmation dialog with the title, icon, 
        //help and its contents.
        m_ConfirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("SECURE_ERASE_DIALOG_TITLE"),
                               null, UIManager.getIcon("OptionPane.warningIcon"),
                               "fde_secure_erase_confirm", m_HelpBroker, true);
        // create a Panel, intro of type TextAreaNoFocus and add it to
        //messageContent and finally add it to the confirmation dialog 
        //
        messageContent = new JPanel(new GridBagLayout());

        TextAreaNoFocus intro = new TextAreaNoFocus(m_ConfirmationDialog.getContentPane()
                                    .getBackground(), Resource.getString("SECURE_ERASE_DIALOG_MESSAGE"));
        GridBagConstraints gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.anchor=GridBagConstraints.NORTH;
        gbc.weightx=1;
        gbc.insets=new Insets(0,18,0,18);
        messageContent.add(intro,gbc);

        // create a label, tlabel, add to the messageConttent panel 
        //and the confirmation dialog
        JLabel tlabel = new JLabel(Resource.getString("SECURE_ERASE_DIALOG_LIST_LABEL"));
        tlabel.setDisplayedMnemonic(Resource.getChar("SECURE_ERASE_DIALOG_LIST_LABEL_MNEMONIC"));

        gbc.gridx=0;
        gbc.gridy=GridBagConstraints.RELATIVE;
        gbc.gridwidth=1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.anchor=GridBagConstraints.NORTH;
        gbc.weightx=1;
        gbc.insets=new Insets(0,18,0,18);
        messageContent.add(tlabel,gbc);
       
        // Add elements to the vector
        for(int i=0;i<m_DriveInfos.length;i++)
        {
            boolList.addElement(m_DriveInfos[i]);
        }

        // Put the list into a scrolling pane 
        driveList.setCellRenderer(new DriveListCellRenderer());
        driveList.setSelectionModel(new DriveListSelectionModel());
        driveList.setListData(boolList);
        driveList.setEnabled(true);
        driveList.setBackground(m_ConfirmationDialog.getContentPane().getBackground());
        JScrollPane driveScrollPane = new JScrollPane(driveList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Anchor the label to the list with the mnemonic
        tlabel.setLabelFor(driveScrollPane);

        gbc.gridx=0;
        gbc.gridy=GridBagConstraints.RELATIVE;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.anchor=GridBagConstraints.NORTH;
        gbc.weightx=1;
        gbc.insets=new Insets(6,18,0,18);
        messageContent.add(driveScrollPane,gbc);

        m_ConfirmationDialog.addMessageComponent(messageContent);

        // Add a text area with an explanation of secure erase 
        //
        m_ConfirmationDialog.addMessage(Resource.getString("SECURE_ERASE_DIALOG_STRING"));

        // add a window listener to the confirmation dialog and override 
        //windowClosed method to get the user the decision
        m_ConfirmationDialog.addWindowListener(new WindowAdapter ()
        {
            public void windowClosed(WindowEvent event)
            {
                // call secureErase() when the user confirmed the dialog
                if(((ConfirmationDialog)event.getSource()).wasConfirmed())
                {
                    secureErase();
                }
            }
        });

        // set the preferred size for the dialog and set visibility to true
        m_ConfirmationDialog.setPreferredSize(new Dimension(DIALOG__MINIMUM_WIDTH,
                                                            DIALOG__MINIMUM_HEIGHT));
        m_ConfirmationDialog.setVisible(true);
    }
    
    /**
     * secureErase() is a method to reprovision the drives
     * shown in the dialog
     *  
     */
    private void secureErase( )
    {
        
        if(Trace.isTracing(104))
        {
            Trace.println(104, "Inside the secureErase method ");
        }

        new BackgroundTaskAdapter(m_Parent, m_Facade)
        {
            DriveRefList mi_DriveRefList;
            DriveRef[] mi_DriveRef;


            public void passwordCancel()
            {
                // dont do anything
            }

            /**
            * performOp() is a method to reprovision the drives on a 
            * storage array
            * 
            * @exception Exception any exception encountered during operation
            * 
            */
            public void performOp() throws Exception
            {
                // get the drive or array of drives to be reprovisioned in the array

                if(Trace.isTracing(104))
                {
                    Trace.println(104, "Inside the performOp method--- " +
                                                    "Sending the reprovision drive Facade call ");
                }
                int numMaxDrives =  m_DriveInfos.length;
                mi_DriveRefList = new DriveRefList();
                mi_DriveRef = new DriveRef[numMaxDrives];
                for(int i=0; i<m_DriveInfos.length; i++)
                {
                    mi_DriveRef[i] = m_DriveInfos[i].getDriveRef();
                }
                mi_DriveRefList.setDriveRef(mi_DriveRef);
                // reprovision the drives in the array
                m_Facade.reprovisionDrive(mi_DriveRefList);
            }

            /**
            * success() is a method called if the reprovision call succeeds.
            * 
            */
            public void success()
            {
                if(Trace.isTracing(104))
                {
                    Trace.println(104, "Inside the success method--- " +
                                                    "Closing the confirm secure erase dialog " +
                                                    "and show the complete dialog ");
                }
                // when the operation is successful close the current dialog and show the 
                // completion dialog
                m_ConfirmationDialog.dispatchEvent(new WindowEvent(m_ConfirmationDialog, 
                                                                   WindowEvent.WINDOW_CLOSING));
                secureEraseCompleteDialog();
            }

            /**
            * displayError() is a method to display an error in case of
            * an exception
            * 
            * @param e the exception that occurred
            * 
            */
            public void displayError(Exception e)
            {
                if(Trace.isTracing(104))
                {
                    Trace.println(104, "Inside displayError ---Displaying the error that " +
                                                    "occured during the Reprovision Drives Operation");
                }

                if(e instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79, "An exception has occured with a return code " +
                                                          "value of " + mofe.getJALReturnCode().getValue() +
                                                          ". Hence unable to reprovison the drives selected " +
                                                          "in the storage array.Try doing the operation again");
                    }
                     secureEraseErrorDialog();
                }
                else
                {
                    // display an error for any other exceptions
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79, "An exception has occured "+ e.getMessage());
                    }

                     super.displayError(e);
                }
            }                     
        }.start();
    }

/**
 * secureEraseCompleteDialog is a method which  
 * gets called when an reprovision drive operation is successful
 * 
 */
    private void secureEraseCompleteDialog()
    {
        // create a message dialog
        String title=Resource.getString("SECURE_ERASE_COMPLETE_DIALOG_TITLE");
        String msg=Resource.getString("SECURE_ERASE_COMPLETE_DIALOG_MESSAGE");

        if(Trace.isTracing(104))
        {
            Trace.println(79, " Dialog shown telling that the drives have been reprovisioned " +
                                                "successfully.");
        }

        MessagePanel messagePanel = new MessagePanel(title, msg, 
                                                     3,
                                                     3,
                                                     true);

        messagePanel.showDialog(m_Parent, true);
    }
/**
 * secureEraseErrorDialog is a method which  
 * gets called when an reprovision drive operation is not successful
 * 
 */
    private void secureEraseErrorDialog()
    {
        // create a error message dialog
        String title=Resource.getString(("SECURE_ERASE_ERROR_DIALOG_TITLE"));
        String msg=Resource.getString("SECURE_ERASE_ERROR_DIALOG_MESSAGE");

        if(Trace.isTracing(104))
        {
            Trace.println(104,  "Dialog shown to tell that an error has occured. " +
                                             "Hence unable to reprovision the drives.Try doing the " +
                                             "operation again");
        }
        MessagePanel messagePanel = new MessagePanel(title, msg,
                                                     4,
                                                     3,
                                                     true);

        messagePanel.showDialog(m_Parent, true);
    }

// Inner class DriveListCellRenderer extends DefaultListCellRenderer to create a List 
// that displays the Drive Location(Tray and slot) of each drive in gray

    private class DriveListCellRenderer extends DefaultListCellRenderer
    {
        /**
        * Renders a drive as its tray and slot location
        * 
        */
        public Component getListCellRendererComponent(JList drivelist, Object value,
                                                      int index, boolean multiSel,
                                                      boolean singleSel)
        {

            // Same as DefaultListCellRenderer, except for the tray/slot text,
            // the gray color and the empty border

            Component listCellRenderer = super.getListCellRendererComponent(drivelist,value,
                                                                            index,multiSel,
                                                                            singleSel);
            Object[] messageArguments = { null, null };

            messageArguments[0] = Integer.toString(((DriveInfo)value).getLocationInfo().getTrayInfo()
                                    .getTrayId());
            messageArguments[1] = Integer.toString(((DriveInfo)value).getLocationInfo().getSlot());

            // mgsFormat is the display string for the  drive list depicting the location 
            // information for the drive in the array
            String msgFormat = MessageFormat.format(Resource.getString("SECURE_ERASE_DIALOG_LIST_TRAY_SLOT"),
                                                    messageArguments);

            setForeground(Color.GRAY);

            // replace the default cell border with an empty one

            setBorder(new EmptyBorder(0,0,0,0));
            ((JLabel)listCellRenderer).setText(msgFormat);

            return(listCellRenderer);
        }
    }

// Inner class DriveListSelectionModel extends DefaultListSelectionModel with isSelectedIndex
// overriden to not select a drive

    private class DriveListSelectionModel extends DefaultListSelectionModel
    {
        /**
         * No index is ever reported as selected
         * 
         */
        public boolean isSelectedIndex(int index)
        {
            return(false);
        }
    }
}
