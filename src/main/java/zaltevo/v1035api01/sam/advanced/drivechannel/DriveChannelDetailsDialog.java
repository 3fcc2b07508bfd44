package zaltevo.v1035api01.sam.advanced.drivechannel;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.SamResource;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.profile.DriveChannelProfile;
import zaltevo.v1035api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1035api01.shared.ExtensionFileFilter;
import zaltevo.v1035api01.shared.HTMLDocumentWrapper;
import zaltevo.v1035api01.shared.MessageBox;
import zaltevo.v1035api01.shared.PMJFileChooser;
import zaltevo.v1035api01.shared.ParentModalDialog;
import zaltevo.v1035api01.shared.TextDocumentWrapper;
import zaltevo.v1035api01.shared.WorkaroundJLabel;
import zaltevo.v1035api01.symbol.DriveChannel;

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
 ** This dialog is passed an array of drive channels.  It loads a drive
 ** channel profile for them and displays it.  It also has the ability
 ** to save the profile to a file.
 **/
public class DriveChannelDetailsDialog
    extends    ParentModalDialog
    implements ActionListener
{
    private static final int TOP_INSET    = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET   = 10;
    private static final int RIGHT_INSET  = 10;


    // Drive channel profile dialog members.
    private StorageArrayFacade m_Facade;
    private DriveChannel []    m_DriveChannels;

    // Buttons.
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    private String m_Text;
    private PMJFileChooser m_PMChooser;

    // Parent that owns the dialog.
    private Window m_Parent;


    /**
     ** Constructs a new DriveChannelDetailsDialog object.
     **
     ** @param parent          The parent window.
     ** @param facade          The StorageArrayFacade connected to the
     **                        storage array.
     ** @param driveChannels   The drive channels to create a drive channel
     **                        profile for.
     ** @param broker          The help broker for displaying online help.
     **/
    public DriveChannelDetailsDialog(final Window parent,
                                           StorageArrayFacade   facade,
                                           DriveChannel []      driveChannels,
                                           HelpBroker           broker)
    {
        // Call the parent constructor.
        super(parent);

        // Save the parent and facade.
        m_Parent   = parent;
        m_Facade   = facade;
        m_DriveChannels = driveChannels;

        // Set the dialog title.
        setTitle(Resource.getString("DETAILS_TITLE"));

        // Create the text component.
        getContentPane().setLayout(new BorderLayout());
        createTextPanel();

        // Add the button panel.
        createButtonPanel();

        setSize(getPreferredSize().width+50, getPreferredSize().height);

        // Setup Topic specific help if the help broker is available.
        if(broker!=null)
        {
            broker.enableHelpKey(getRootPane(),"change_drive_channel_state",null);
            broker.enableHelpOnButton(m_HelpButton,"change_drive_channel_state",null);
        }
    }


    /**
     ** Defines what action is performed when an event occurs.
     **
     **  @param event  The event that occurred.
     **
     **/
    public void actionPerformed(final ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_SaveAsButton)
        {
            saveFile();
        }
    }


    /**
     ** constructs the text panel component.
     **/
    private void createTextPanel()
    {
        // Add the drive channel profile text.
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET,
                                                            LEFT_INSET,
                                                            BOTTOM_INSET,
                                                            RIGHT_INSET));

        // Create the text component for the drive channel details.
        DriveChannelProfile profile =
            new DriveChannelProfile(m_Facade);
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        profile.addDriveChannelDetails(wrapper, m_DriveChannels);

        // Add the text component to a scroller.
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(wrapper.getEditorPane());
        scrollPane.setPreferredSize(new Dimension(380,520));


        // Add the label.
        JLabel label =
            new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        label.setLabelFor(scrollPane);

        // Add the label and the scroll pane to the text panel.
        textPanel.add(BorderLayout.NORTH, label);
        textPanel.add(BorderLayout.CENTER, scrollPane);

        // Add the text panel to the parent panel.
        getContentPane().add(BorderLayout.CENTER, textPanel);

        // Save off the text version of the drive channel profile so it
        // can be saved later if the user wants to.
        TextDocumentWrapper textWrapper = new TextDocumentWrapper();
        profile.addDriveChannelDetails(textWrapper, m_DriveChannels);

        m_Text = textWrapper.getContents().toString();
    }


    /**
     ** constructs the button panel component.
     **/
    private void createButtonPanel()
    {
        // Create the button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20, 12));

        // Add the Save As button.
        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        // Add the close button.
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        // Add the help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        // Add the button panel to the parent's control panel.
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
    }


    /** This method is called when the user presses the Save As button.
     ** It saves the text version of the profile to the chosen file.
     **/
    private void saveFile()
    {
        // Get the previous used save dir.
        File directory = (File)PreferenceStore.getInstance().get
            ("zaltevo.v1035api01.sam.advanced.driveChannel." +
             "DriveChannelDetailsDialogSave_DIR");

        //Get the file that they want to save to.  Store the reference to the
        //PMJFileChooser for use when the chooser closes.
        m_PMChooser = new PMJFileChooser(this,
            new PMJWindowListener(),
            directory,
            28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        //Get the JFileChooser from the dialog to set up file selection
        //and the file filter.
        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.addChoosableFileFilter(new ExtensionFileFilter(
            Resource.getString("FILE_FILTER_EXT"),Resource.getString("FILE_FILTER_DESC")));
        m_PMChooser.setVisible(true);
    }

    class PMJWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            //Get who sent the event.
            PMJFileChooser jfc = (PMJFileChooser)event.getWindow();

            // Only save when the chooser reports a confirmed file.
            if ( jfc.getResponse() != 14 )
                return;

            PreferenceStore.getInstance().put("zaltevo.v1035api01.sam.advanced.driveChannel." +
                "DriveChannelDetailsDialogSave_DIR",m_PMChooser.getFile());

            new BackgroundTaskAdapter(m_Parent, m_Facade)
            {
                public void performOp()
                    throws Exception
                {
                    try
                    {
                        FileWriter fw = new FileWriter(m_PMChooser.getFile());
                        BufferedWriter bw = new BufferedWriter(fw);
                        PrintWriter pw = new PrintWriter(bw,true);
                        pw.print(m_Text);
                        pw.flush();
                        fw.close();
                    }
                    catch ( Exception e )
                    {
                        if ( Trace.isTracing(79) )
                        {
                            Trace.println(79, "Exception occurred when writing drive channel profile data");
                            Trace.printStackTrace(79, e);

                        }

                        // Post an error message if we couldn't access the file.
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                new MessageBox(DriveChannelDetailsDialog.this,
                                    Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                    Resource.getGlobalString("ERROR_WRITING_FILE"),
                                    2,
                                    4,
                                    10).setVisible(true);
                            }
                        });
                    }
                }
                public void passwordCancel()
                {
                }
            }.start();
        }
    }
}
