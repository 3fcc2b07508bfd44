package zaltevo.v0912api02.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.DriveChannelProfile;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Container;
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
import java.io.OutputStreamWriter;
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
 * Dialog that shows drive channel details and lets the user save them to a file.
 */
public class DriveChannelDetailsDialog
    extends ParentModalDialog
    implements ActionListener
{
// Constants
    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;


// Instance Vars
    private Window m_Parent;
    private PreferenceStoreProvider m_Provider;
    private StorageArrayFacade m_Facade;
    private DriveChannel[] m_DriveChannels;

    // Buttons
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    String m_Text;
    PMJFileChooser m_PMChooser;

/**
 * Constructor.
 */
public DriveChannelDetailsDialog(Window parent, PreferenceStoreProvider provider, StorageArrayFacade facade, DriveChannel[] driveChannels, HelpBroker helpBroker)
{
    super(parent);
    m_Parent = parent;
    m_Provider = provider;
    m_Facade = facade;
    m_DriveChannels = driveChannels;

    this.setTitle(Resource.getString("DETAILS_TITLE"));

    Container container = this.getContentPane();
    container.setLayout(new BorderLayout());

    // The text area
    createTextPanel();

    // There are three buttons on this screen: Save, and Close and help
    createButtonPanel();

    this.setSize(this.getPreferredSize().width + 50, this.getPreferredSize().height);

    // Help 
    if (helpBroker != null)
    {
        helpBroker.enableHelpKey(this.getRootPane(), "change_drive_channel_state", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "change_drive_channel_state", null);
    }
} // ctor

/**
 * Handles the Close and Save As buttons
 */
public void actionPerformed(ActionEvent e)
{
    // Which button
    Object source = e.getSource();
    if (source == m_CloseButton)
    {
        // Close and discard
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        return;
    }
    else if (source == m_SaveAsButton)
    {
        // Save the file
        saveFile();
    }
} // actionPerformed

/**
 * Create the panel contain the information text area
 */
private void createTextPanel()
{
    StringBuffer buffer = new StringBuffer();
    JPanel textPane = new JPanel(new BorderLayout());

    // Set an empty border around the text
    textPane.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

    // Create a profile instance and use it to create and get the profile
    DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
    profile.buildDriveChannelSectionFor(buffer, m_DriveChannels);
    m_Text = buffer.toString();

    TextAreaNoFocus textArea = new TextAreaNoFocus(m_Text);
    textArea.setCaretPosition(0);
    JScrollPane scroller = new JScrollPane(textArea);
    scroller.setPreferredSize(new Dimension(360, 600));

    // Create a label 
    JLabel textLabel = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
    textLabel.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
    textLabel.setLabelFor(scroller);           
    textPane.add("North", textLabel);
    textPane.add("Center", scroller);

    this.getContentPane().add("Center", textPane);
} // createTextPanel


/**
 * Create the panel with the buttons at the bottom 
 */
private void createButtonPanel()
{
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

    // Save button
    m_SaveAsButton = new JButton();
    m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
    m_SaveAsButton.addActionListener(this);
    buttonPane.add(m_SaveAsButton);

    // Close button
    m_CloseButton = new JButton();
    m_CloseButton.setText(SamResource.getString("CLOSE"));
    m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
    buttonPane.add(m_CloseButton);

    // Help
    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    buttonPane.add(m_HelpButton);

    this.getContentPane().add("South", buttonPane);
} //createButtonPanel


/**
 * Let the user choose a file to save the text to
 */
private void saveFile()
{
    // The PMJFileChooser doesn't track the directory of the last save.  We will create
    // an instance of a File with the entry from the PreferenceStore and use that
    File dataFile = (File)m_Provider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR");
    m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), dataFile, 28);
    m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
    // only files can be selected
    JFileChooser jfChooser = m_PMChooser.getPMJFileChooser();
    jfChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jfChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"), Resource.getString("FILE_FILTER_DESC")));
    m_PMChooser.setVisible(true);
} // saveFile


// Listens for the file chooser to close and writes the text to the chosen file.
static class PMJWindowListener extends WindowAdapter
{
    final DriveChannelDetailsDialog dialog;

    PMJWindowListener(DriveChannelDetailsDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent e)
    {
        PMJFileChooser chooser = (PMJFileChooser)e.getWindow();
        int response = chooser.getResponse(); 
        if (response == 14)
        {
            // Remember the chosen file
            dialog.m_Provider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR", dialog.m_PMChooser.getFile());

            // Write the file in the background
            BackgroundTaskAdapter backTask = new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade)
                {
                    public void performOp() throws Exception
                    {
                        // Create a writer to the chosen file
                        try
                        {
                            OutputStreamWriter fileStream = new FileWriter(dialog.m_PMChooser.getFile());
                            BufferedWriter bufferedStream = new BufferedWriter(fileStream);
                            PrintWriter writer = new PrintWriter(bufferedStream, true);
                            writer.print(dialog.m_Text);
                            writer.flush();
                            fileStream.close();
                        }
                        catch (Exception e)
                        {
                            if (Trace.isTracing(79))
                            {
                                Trace.println(79, "Exception occurred when writing drive channel profile data");
                                Trace.printStackTrace(79, e);
                            }
                            // Report the error later on the event dispatch thread
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    MessageBox dlg = new MessageBox(dialog, Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                                                    SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                                                    2,
                                                                    4,
                                                                    10);
                                    dlg.setVisible(true);
                                }
                            });
                        }
                    }

                public void passwordCancel()
                {
                }
            };
            backTask.start(); // Fire the back task.
        }
    }
} // end PMJWindowListener

}
