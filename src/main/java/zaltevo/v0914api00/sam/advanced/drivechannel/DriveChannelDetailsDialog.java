/*
 * Shows details for a set of drive channels as HTML in a scrolling pane and keeps a plain-text
 * rendering of the same details for saving. The constructor builds the text panel and then the
 * button panel, and only then sizes the dialog from their preferred size. Save As opens a file
 * chooser whose window listener does the work once the chooser closes: it remembers the chosen
 * file as a preference and writes the cached text on a background task. Close sends a
 * window-closing event, and Help works only through the help broker.
 */
package zaltevo.v0914api00.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.PreferenceStoreProvider;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.profile.DriveChannelProfile;
import zaltevo.v0914api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api00.shared.ExtensionFileFilter;
import zaltevo.v0914api00.shared.HTMLDocumentWrapper;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.PMJFileChooser;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.DriveChannel;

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
 * A simple dialog for showing detailed drive channel data.
 *
 */
public class DriveChannelDetailsDialog
        extends ParentModalDialog
        implements ActionListener
{
    /**
     * Border insets of the text panel.
     */
    private static final int TOP_INSET = 10;
    /**
     * A zero bottom inset leaves the spacing between the text and the buttons to the vertical gap
     * of the button panel's FlowLayout.
     */
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    /**
     * The parent window.
     */
    private Window m_Parent;

    /**
     * Provides the preference store.
     */
    private PreferenceStoreProvider m_Provider;

    /**
     * A Storage Array facade.
     */
    private StorageArrayFacade m_Facade;

    /**
     * A list of drive channels to show.
     */
    private DriveChannel[] m_DriveChannels;

    /**
     * A button for activating the Save As window.
     */
    private JButton m_SaveAsButton;

    /**
     * A button for closing the dialog window.
     */
    private JButton m_CloseButton;

    /**
     * A button for activating the help topic.
     */
    private JButton m_HelpButton;

    /**
     * The plain text version of the details, written when saving.
     */
    String m_Text;

    /**
     * The file chooser used for saving the details.
     */
    PMJFileChooser m_PMChooser;


    /**
     * The hosting window and a storage array facade must be provided.
     */
    public DriveChannelDetailsDialog(Window parent, PreferenceStoreProvider provider, StorageArrayFacade facade,
            DriveChannel[] driveChannels, HelpBroker broker)
    {
        super(parent);
        m_Parent = parent;
        m_Provider = provider;
        m_Facade = facade;
        m_DriveChannels = driveChannels;
        setTitle(Resource.getString("DETAILS_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        // Both panels must be added before getPreferredSize is read on the next line, or the
        // computed size would leave them out.
        createTextPanel();
        createButtonPanel();
        // Only the width is padded, so a preferred size of 400 by 600 becomes 450 by 600.
        setSize(getPreferredSize().width + 50, getPreferredSize().height);
        
        // Help is wired only through the broker. With a null broker the Help button and the help
        // key do nothing, because this dialog never registers itself on m_HelpButton.
        if (broker != null)
        {
            broker.enableHelpKey(getRootPane(),
                    "change_drive_channel_state", null);
            broker.enableHelpOnButton(m_HelpButton,
                    "change_drive_channel_state", null);
        }
    }


    /**
     * Only Close and Save As reach this listener. Help clicks are handled by the broker, if there
     * is one.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_CloseButton)
        {
            // Posting WINDOW_CLOSING instead of disposing directly sends Close through the same
            // path as the window's own close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_SaveAsButton)
        {
            saveFile();
        }
    }

    /**
     * Create the text panel.
     */
    private void createTextPanel()
    {
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        // One profile fills both the HTML wrapper and the text wrapper, so the shown and saved
        // details come from the same channel array.
        DriveChannelProfile driveChannelProfile = new DriveChannelProfile(m_Facade);
        HTMLDocumentWrapper htmlDocWrapper = new HTMLDocumentWrapper();
        driveChannelProfile.addDriveChannelDetails(htmlDocWrapper, m_DriveChannels);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(htmlDocWrapper.getEditorPane());
        // This fixed preferred size mostly decides the dialog size computed in the constructor.
        scrollPane.setPreferredSize(new Dimension(380, 520));
        
        JLabel textLabel = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        // Because of setLabelFor, the label's mnemonic moves focus to the scroll pane holding the
        // details.
        textLabel.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        textLabel.setLabelFor(scrollPane);
        textPanel.add("North", textLabel);
        textPanel.add("Center", scrollPane);
        getContentPane().add("Center", textPanel);

        //Get the text version, too.
        TextDocumentWrapper textDocWrapper = new TextDocumentWrapper();
        driveChannelProfile.addDriveChannelDetails(textDocWrapper, m_DriveChannels);
        // The text is captured once, at construction, so every later save writes this snapshot.
        m_Text = textDocWrapper.getContents().toString();
    }


    /**
     * Creates the button panel.
     */
    private void createButtonPanel()
    {
        Container buttonPanel = new JPanel();
        // Buttons are centred, with 20 pixels between them and 12 pixels above and below.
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

        // No action listener is added here; the broker attaches help behaviour in the constructor.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        getContentPane().add("South", buttonPanel);
    }

    /**
     * Save text file
     */
    private void saveFile()
    {
        // The value read under this key is whatever windowClosed stored after the last successful
        // save, the chosen file itself. The cast relies on that value being a File.
        File saveDir = (File)((PreferenceStoreProvider)m_Provider).getPreferenceStore().getApplicationPreference(
                "zaltevo.v0914api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR");

        // The chooser is kept in a field so the listener can read the selected file later. Saving
        // is driven by the listener when the chooser window closes, not by this method.
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this),
                saveDir, 28);

        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser fileChooser = m_PMChooser.getPMJFileChooser();
        // Limiting selection to files means getFile in the listener names a file to write rather
        // than a directory.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(
                new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"),
                Resource.getString("FILE_FILTER_DESC")));
        // No writing happens here; see PMJWindowListener.windowClosed.
        m_PMChooser.setVisible(true);
    }

    /**
     * A static nested class holds the dialog explicitly and reaches its private and
     * package-private fields through that reference.
     */
    static class PMJWindowListener extends WindowAdapter
    {
            final DriveChannelDetailsDialog dialog;

            PMJWindowListener(DriveChannelDetailsDialog _dialog)
            {
                dialog = _dialog;
            }

            public void windowClosed(WindowEvent event)
            {
                // The cast relies on this listener being attached only to the PMJFileChooser
                // created in saveFile.
                PMJFileChooser tmpPPC = ((PMJFileChooser)event.getWindow());

                //if response is positive
                if (tmpPPC.getResponse() == 14)
                {
                    // The location is stored before the write starts, so it is remembered even if
                    // writing then fails.
                    dialog.m_Provider.getPreferenceStore().putApplicationPreference(
                                 "zaltevo.v0914api00.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR",
                                 dialog.m_PMChooser.getFile());

                    // The file is written inside a BackgroundTaskAdapter built from the parent
                    // window and the facade, not in this window event handler.
                    BackgroundTaskAdapter worker = new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade)
                    {
                        @Override
                        public void performOp() throws Exception
                        {
                            try
                            {
                                // FileWriter uses the platform default charset and replaces any
                                // existing content of the file.
                                OutputStreamWriter osw = new FileWriter(dialog.m_PMChooser.getFile());
                                BufferedWriter bw = new BufferedWriter(osw);
                                PrintWriter pw = new PrintWriter(bw, true);
                                pw.print(dialog.m_Text);
                                // Autoflush on a PrintWriter acts only on println, so print needs
                                // this explicit flush to push text through the buffered writer.
                                pw.flush();
                                // The flush above has already moved all text down to the
                                // FileWriter before it is closed.
                                osw.close();
                            }
                            catch (Exception exception)
                            {
                                // The trace channel is checked first, so the message and stack
                                // trace are built only when that channel is on.
                                if (Trace.isTracing(79))
                                {
                                    Trace.println(79, "Exception occurred when writing drive channel profile data");
                                    Trace.printStackTrace(79, exception);
                                }

                                // The catch block runs on the background task's thread, so the
                                // Swing MessageBox is built in a Runnable for the event thread.
                                // The exception is consumed here and does not leave performOp.
                                Runnable r = new Runnable()
                                {
                                    public void run()
                                    {
                                        MessageBox messageBox = new MessageBox(dialog, Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                                SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                                2, 4, 10);
                                        messageBox.setVisible(true);
                                    }
                                };
                                SwingUtilities.invokeLater(r);
                            }

                        }

                        @Override
                        public void passwordCancel()
                        {
                        }

                    };
                    // Any response other than the one checked above skips this block, so the file
                    // is not written and the preference is not changed.
                    worker.start();
                }
            }
    }


}
