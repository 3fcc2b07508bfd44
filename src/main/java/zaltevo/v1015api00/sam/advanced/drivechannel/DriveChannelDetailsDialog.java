package zaltevo.v1015api00.sam.advanced.drivechannel;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.profile.DriveChannelProfile;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A dialog which displays the details of the given drive channels and lets the user save them to a file.
 */
public class DriveChannelDetailsDialog extends ParentModalDialog implements ActionListener{
    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private DriveChannel[] m_DriveChannels;

    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    
    String m_Text;
    PMJFileChooser m_PMChooser;


    public DriveChannelDetailsDialog(Window parent, StorageArrayFacade facade,
        DriveChannel[] driveChannels, HelpBroker broker) {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_DriveChannels = driveChannels;

        setTitle(Resource.getString("DETAILS_TITLE"));

        getContentPane().setLayout(new BorderLayout());
        createTextPanel();
        createButtonPanel();
        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        if (broker != null) {
            // Add help support
            broker.enableHelpKey(getRootPane(), "change_drive_channel_state", null);
            broker.enableHelpOnButton(m_HelpButton, "change_drive_channel_state", null);
        }
    }


    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if(source == m_CloseButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }
        //The close button causes the details dialog to be terminated, while the 'save as' button below does not.
        if (source == m_SaveAsButton) {
            saveFile();
        }
    }

    /**
     * Display the drive channel details in an html viewer.
     */
    private void createTextPanel() {

        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

        // Get the profile data and add it to the resizable view component
        // so we can scroll
        DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
        HTMLDocumentWrapper html = new HTMLDocumentWrapper();
        profile.addDriveChannelDetails(html, m_DriveChannels);

        JScrollPane sp = new JScrollPane();
        //Put the details in the viewport rather than directly in the scroll pane
        sp.getViewport().add(html.getEditorPane());
        sp.setPreferredSize(new Dimension(380, 520));

        //Create a label that is associated with the scroll pane
        JLabel label = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        label.setLabelFor(sp);
        p.add(BorderLayout.NORTH, label);
        p.add(BorderLayout.CENTER, sp);
        getContentPane().add(BorderLayout.CENTER, p);
        
        //Create another form of the drive channel details that we can use to save to a file
        TextDocumentWrapper text = new TextDocumentWrapper();
        profile.addDriveChannelDetails(text, m_DriveChannels);
        m_Text = text.getContents().toString();

    }

    private void createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        /*
         * SaveAs Button
         */
        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        /*
         *  Close Button
         */
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        /**
         * Help Button
         */
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        
        

        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
    }

    /**
     * Puts up a file chooser to allow the user to choose the location of the file they want 
     * to save the drive channel details in.
     *
     */
    private void saveFile() {

       File lastSaveDir = (File) PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR");
        
        m_PMChooser = new PMJFileChooser(this, 
                new PMJWindowListener(this), 
                lastSaveDir,
                28);
        
        // set dialog behaviour
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
            
        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        
        // set dialog characteristics
        chooser.addChoosableFileFilter(new ExtensionFileFilter(
                Resource.getString("FILE_FILTER_EXT"),
                Resource.getString("FILE_FILTER_DESC")));
        
        m_PMChooser.setVisible(true);

        
     }
    
    
    /**
     * Saves the drive channel details to the file that the user selected once the file chooser closes.
     */
    static class PMJWindowListener extends WindowAdapter {
        
        final DriveChannelDetailsDialog dialog;
        
        PMJWindowListener(DriveChannelDetailsDialog dialog) { 
            this.dialog = dialog;
        }
        
        public void windowClosed(WindowEvent e) {

            PMJFileChooser chooser = (PMJFileChooser) e.getWindow();
            
            // only handle the case when the user pressed OK
            if (chooser.getResponse() == 14) {

                PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR", dialog.m_PMChooser.getFile());
                new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade) {
                    public void performOp() throws Exception {
                        
                            
                        try {
                                FileWriter outStream = new FileWriter(dialog.m_PMChooser.getFile());
                                BufferedWriter bWriter = new BufferedWriter(outStream);
                                PrintWriter pWriter = new PrintWriter(bWriter, true);
                                pWriter.print(dialog.m_Text);
                                pWriter.flush();
                                outStream.close();
                        } catch(Exception ex) {
                            if (Trace.isTracing(79)) {
                                Trace.println(79, "Exception occurred when writing drive channel profile data");
                                Trace.printStackTrace(79, ex);
                            }
                            //please note that we must alert the user there is an error in the EDT.
                            SwingUtilities.invokeLater(
                                    new Runnable() {
                                        public void run() {
                                            new MessageBox(
                                                dialog, 
                                                Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                                    Resource.getGlobalString("ERROR_WRITING_FILE"),
                                                    2, 4,
                                                    10).setVisible(true);
                                        }
                                    });
                        }                            
                                                                                   
                    }//performOp()
                    public void passwordCancel() {}
                        }.start();
            } 

        }
        
    }
}
