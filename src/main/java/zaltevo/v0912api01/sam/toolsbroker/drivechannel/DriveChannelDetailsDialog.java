/*
 * Shows the drive channel details of a storage array as read-only text and lets the user save that
 * text to a file. The constructor builds the text once into m_Text from a DriveChannelProfile over
 * the facade. It then lays out a scrolling text area above a row of buttons. Save As opens a
 * PMJFileChooser and registers a PMJWindowListener on it. When the chooser closes with an approve
 * response, the listener stores the chosen file as an application preference, then starts a
 * background task that writes m_Text to that file. A write failure is reported in a message box
 * posted back to the Swing event thread.
 */
package zaltevo.v0912api01.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.DriveChannelProfile;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.DriveChannel;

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
import java.io.PrintWriter;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * A dialog that presents the user with storage array drive channel information
 * in text format.
 *
 */
@SuppressWarnings("serial")
public class DriveChannelDetailsDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Insets used throughout the dialog.
     */
    private static final int TOP_INSET = 10;
    /**
     * Pixel insets for the empty border around the text panel; the bottom is zero and the button
     * row's 12-pixel vertical gap supplies the space below the text.
     */
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    /**
     * Ref to invoking window.
     */
    private Window m_Parent;

    /**
     * Ref to an instance of <code>PreferenceStoreProvider</code>.
     */
    private PreferenceStoreProvider m_Provider;

    /**
     * Ref to an instance of <code>StorageArrayFacade</code>.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The drive channel objects.
     */
    private DriveChannel[] m_DriveChannels;

    /**
     * Panel components.
     */
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    /**
     * Text generated from the drive channel profile.
     */
    String m_Text;

    /**
     * Wrapper file chooser dialog.
     */
    PMJFileChooser m_PMChooser;

    /**
     * Ctor.
     */
    public DriveChannelDetailsDialog(
        Window parent,
        PreferenceStoreProvider provider,
        StorageArrayFacade facade,
        DriveChannel[] driveChannels,
        HelpBroker hb)
    {
        // The parent and facade are kept because the save listener later hands them to the
        // background task.
        super(parent);
        m_Parent = parent;
        m_Provider = provider;
        m_Facade = facade;
        m_DriveChannels = driveChannels;
        setTitle(Resource.getString("DETAILS_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        // The text panel must be built first because it fills m_Text, which the save path writes
        // out unchanged.
        createTextPanel();
        createButtonPanel();
        // Sizing runs after both panels are added so the preferred size covers them; the width
        // gets an extra 50 pixels, e.g. a preferred width of 400 gives 450.
        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        // Help is wired only when a broker is supplied; the help button has no action listener, so
        // actionPerformed never handles it.
        if (hb != null) {
            hb.enableHelpKey(getRootPane(), "change_drive_channel_state", null);
            hb.enableHelpOnButton(m_HelpButton, "change_drive_channel_state", null);
        }
    }

    /**
     * ActionListener implementation.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        if (source == m_CloseButton)
        {
            // Posting WINDOW_CLOSING, rather than disposing directly, sends the Close button
            // through the same window listeners and close handling as the title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_SaveAsButton)
        {
            saveFile();
        }
    }

    /**
     * Creates and adds the panel that displays the text to the content pane.
     */
    private void createTextPanel()
    {
        StringBuffer profileText = new StringBuffer();
        // The profile reads channel data through the facade; buildDriveChannelSectionFor appends
        // the section for the given channels into profileText.
        DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
        JPanel textPanel = new JPanel(new BorderLayout());
        JLabel label;
        JComponent textArea;

        textPanel.setBorder(
            BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        profile.buildDriveChannelSectionFor(profileText, m_DriveChannels);
        m_Text = profileText.toString();

        // Create read-only text area.
        JTextComponent text = new TextAreaNoFocus(m_Text);
        // Moving the caret to 0 makes the scroll pane open at the start of the text instead of the
        // end.
        text.setCaretPosition(0);

        // Create the scroll pane.
        textArea = new JScrollPane(text);
        // This 360x600 preferred size largely determines the dialog's size, since setSize uses the
        // content's preferred size.
        textArea.setPreferredSize(new Dimension(360, 600));

        // Create the text label.
        label = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        // Pointing the label at the scroll pane lets the label's mnemonic move focus to the text.
        label.setLabelFor(textArea);

        // Add the components to the panel.
        textPanel.add(BorderLayout.NORTH, label);
        textPanel.add(BorderLayout.CENTER, textArea);

        // Add it to the content pane.
        getContentPane().add(BorderLayout.CENTER, textPanel);
    }

    /**
     * Creates the dialog button panel.
     */
    private void createButtonPanel()
    {
        Container buttonPanel = new JPanel();
        // Buttons are centred with 20 pixels between them and 12 pixels above and below.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
    }

    /**
     * Displays the PMJ file chooser dialog.
     */
    private void saveFile()
    {
        // The value under this key is the file chosen in the last approved save, stored by
        // PMJWindowListener; both places must use the identical key string.
        File startingDir = (File) m_Provider.getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api01.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR");

        // The listener, not code after setVisible, does the saving, so the write happens only when
        // the chooser window actually closes. A new chooser replaces m_PMChooser on each Save As,
        // and the listener reads the file from that field.
        m_PMChooser = new PMJFileChooser(
            this,
            new PMJWindowListener(this),
            startingDir,
            28);

        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        JFileChooser chooser = m_PMChooser.getPMJFileChooser();

        // Allow only files to be selected.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Use ExtensionFileFilter for our custom filter.
        chooser.addChoosableFileFilter(new ExtensionFileFilter(
            Resource.getString("FILE_FILTER_EXT"),
            Resource.getString("FILE_FILTER_DESC")));

        // We are ready to show the dialog.
        m_PMChooser.setVisible(true);
    }

    /**
     * WindowListener created when the save dialog is shown.
     */
    static class PMJWindowListener extends WindowAdapter
    {
        /**
         * Held so the listener can read the dialog's provider, facade, parent, text and current
         * chooser when the chooser closes.
         */
        final DriveChannelDetailsDialog dialog;

        /**
         * Constructor.
         *
         * @param dialog <code>DriveChannelDetailsDialog</code> which
         *  shows the save dialog.
         */
        PMJWindowListener(DriveChannelDetailsDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Invoked when the PMJFileChooser has completed its task.
         */
        public void windowClosed(WindowEvent we)
        {
            // saveFile registers this listener on a PMJFileChooser, so the closed window is that
            // chooser and the cast holds there.
            int status = ((PMJFileChooser)we.getWindow()).getResponse();

            // 14 is the chooser's approve response.
            if (status == 14)
            {
                // Store the current preference.
                dialog.m_Provider.getPreferenceStore()
                           .putApplicationPreference(
                                "zaltevo.v0912api01.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR",
                                dialog.m_PMChooser.getFile());

                // The write runs through a BackgroundTaskAdapter tied to the parent window and
                // facade; nothing happens until start is called below.
                BackgroundTaskAdapter task = new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade)
                {
                    /**
                     * Writes the text to the chosen file in the background.
                     */
                    public void performOp() throws Exception
                    {
                        try
                        {
                            // The file is read from the dialog's current chooser, the same one
                            // whose file was just stored as the preference.
                            FileWriter fw = new FileWriter(dialog.m_PMChooser.getFile());
                            BufferedWriter bFw = new BufferedWriter(fw);
                            // Autoflush on a PrintWriter fires only for println, printf and
                            // format, not print, so the explicit flush below is what pushes the
                            // text through the buffer.
                            PrintWriter out = new PrintWriter(bFw, true);

                            // Write the data to the file and close it.
                            out.print(dialog.m_Text);
                            out.flush();
                            // Closing the FileWriter after the flush releases the file; the
                            // buffered text has already reached it.
                            fw.close();
                        } catch (Exception ex) {
                            // The stack trace is printed only when this trace category is enabled.
                            if (Trace.isTracing(79)) {
                                Trace.println(79, "Exception occurred when writing drive channel profile data");
                                Trace.printStackTrace(79, ex);
                            }
                            // The message box is posted with invokeLater because performOp is
                            // treated as running off the event thread; it is parented to the
                            // details dialog.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run() {
                                    // Show the msg box.
                                    new MessageBox(dialog,
                                        Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                        SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                        2,
                                        4,
                                        10).setVisible(true);
                                }
                            });
                        }
                    }

                    /**
                     * Called by the BackgroundTask when cancelled.
                     */
                    public void passwordCancel() {
                    }
                };
                // The task is started only on the approve path; any other chooser response leaves
                // the preference and the file untouched.
                task.start();
            }
        }
    }
}
