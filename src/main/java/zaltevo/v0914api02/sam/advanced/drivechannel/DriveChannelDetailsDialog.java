/*
 * Shows a modal dialog that lists details for an array of drive channels and lets the user save
 * them as plain text. The constructor builds a text panel and a button panel. The text panel has
 * the profile object render the same details twice: once into an HTML document for display, and
 * once into a plain-text wrapper whose contents are kept in m_Text. Save As opens a file chooser
 * whose listener, when the chooser closes with a matching response, stores the chosen file as a
 * preference and writes m_Text to it in a background task. Write failures are traced and reported
 * in a message box on the event thread.
 */
package zaltevo.v0914api02.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.PreferenceStoreProvider;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.profile.DriveChannelProfile;
import zaltevo.v0914api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api02.shared.ExtensionFileFilter;
import zaltevo.v0914api02.shared.HTMLDocumentWrapper;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.PMJFileChooser;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.DriveChannel;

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

public class DriveChannelDetailsDialog extends ParentModalDialog implements ActionListener {
    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private Window m_Parent;
    private PreferenceStoreProvider m_Provider;
    private StorageArrayFacade m_Facade;
    private DriveChannel[] m_DriveChannels;
    /**
     * Plain-text copy of the details, set once in createTextPanel and written out unchanged on
     * each save.
     */
    String m_Text;
    /**
     * A new chooser replaces this one on each Save As, and the window listener reads the selected
     * file from whichever chooser is current.
     */
    PMJFileChooser m_PMChooser;

    /**
     * The panels must be built before setSize, because the size comes from their preferred sizes
     * plus 50 pixels of width. createButtonPanel must also run before the help setup, since that
     * setup needs m_HelpButton.
     */
    public DriveChannelDetailsDialog(Window parent, PreferenceStoreProvider provider, StorageArrayFacade facade, DriveChannel[] driveChannels, HelpBroker hb) {
        super(parent);
        this.m_Parent = parent;
        this.m_Provider = provider;
        this.m_Facade = facade;
        this.m_DriveChannels = driveChannels;
        setTitle(Resource.getString("DETAILS_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        createTextPanel();
        createButtonPanel();
        setSize(getPreferredSize().width + 50, getPreferredSize().height);
        // With a null broker there is no help key, and the Help button does nothing because no
        // listener is added to it.
        if (hb != null) {
            hb.enableHelpKey(getRootPane(), "change_drive_channel_state", null);
            hb.enableHelpOnButton(this.m_HelpButton, "change_drive_channel_state", null);
        }
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == this.m_CloseButton) {
            // Posts a window-closing event (201) rather than disposing directly, so Close goes
            // through the same closing handling as the title-bar close control.
            dispatchEvent(new WindowEvent(this, 201));
        } else if (source == this.m_SaveAsButton) {
            saveFile();
        }
    }

    private void createTextPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        DriveChannelProfile driveComponentProfile = new DriveChannelProfile(this.m_Facade);
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        // The profile writes the details into the HTML wrapper here for display; the same call at
        // the end of this method feeds the plain-text wrapper used for saving.
        driveComponentProfile.addDriveChannelDetails(doc, this.m_DriveChannels);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(doc.getEditorPane());
        // This 380 by 520 preferred size largely decides the dialog's size in the constructor.
        scrollPane.setPreferredSize(new Dimension(380, 520));
        JLabel l = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        l.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        // Pressing the label's mnemonic moves focus to the scroll pane.
        l.setLabelFor(scrollPane);
        panel.add("North", l);
        panel.add("Center", scrollPane);
        getContentPane().add("Center", panel);
        TextDocumentWrapper tdw = new TextDocumentWrapper();
        driveComponentProfile.addDriveChannelDetails(tdw, this.m_DriveChannels);
        this.m_Text = tdw.getContents().toString();
    }

    private void createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        // Centered flow layout (alignment 1) with 20-pixel horizontal and 12-pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(1, 20, 12));
        this.m_SaveAsButton = new JButton();
        this.m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
        this.m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        this.m_SaveAsButton.addActionListener(this);
        buttonPanel.add(this.m_SaveAsButton);
        this.m_CloseButton = new JButton();
        this.m_CloseButton.setText(SamResource.getString("CLOSE"));
        this.m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        this.m_CloseButton.addActionListener(this);
        buttonPanel.add(this.m_CloseButton);
        this.m_HelpButton = new JButton();
        this.m_HelpButton.setText(SamResource.getString("HELP"));
        this.m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        // No ActionListener is added here; the Help button's action comes only from the help
        // broker in the constructor.
        buttonPanel.add(this.m_HelpButton);
        getContentPane().add("South", buttonPanel);
    }

    private void saveFile() {
        // The starting location is whatever File was last stored under this key by the listener
        // below, or null before the first save.
        File file = (File) this.m_Provider.getPreferenceStore().getApplicationPreference("zaltevo.v0914api02.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR");
        // Showing the chooser does not return a result here; the outcome is handled in
        // PMJWindowListener.windowClosed once the chooser window closes.
        this.m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), file, 28);
        this.m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser fc = this.m_PMChooser.getPMJFileChooser();
        // Mode 0 is JFileChooser.FILES_ONLY, so directories cannot be chosen as the target.
        fc.setFileSelectionMode(0);
        fc.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"), Resource.getString("FILE_FILTER_DESC")));
        this.m_PMChooser.setVisible(true);
    }

    static class PMJWindowListener extends WindowAdapter {
        final DriveChannelDetailsDialog dialog;

        PMJWindowListener(DriveChannelDetailsDialog dialog) {
            this.dialog = dialog;
        }

        @Override // java.awt.event.WindowAdapter, java.awt.event.WindowListener
        public void windowClosed(WindowEvent event) {
            // The listener is attached only to a PMJFileChooser, so the closed window can be cast
            // to one.
            int response = ((PMJFileChooser) event.getWindow()).getResponse();
            // Only response 14 saves anything; any other response closes the chooser without
            // writing or changing the preference.
            if (response == 14) {
                // The preference is stored before the write starts, so it is updated even if the
                // write later fails.
                this.dialog.m_Provider.getPreferenceStore().putApplicationPreference("zaltevo.v0914api02.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR", this.dialog.m_PMChooser.getFile());
                // Write the plain-text details to the chosen file off the UI thread
                new BackgroundTaskAdapter(this.dialog.m_Parent, this.dialog.m_Facade) {
                    @Override
                    public void performOp() throws Exception {
                        try {
                            FileWriter fw = new FileWriter(PMJWindowListener.this.dialog.m_PMChooser.getFile());
                            BufferedWriter bw = new BufferedWriter(fw);
                            // Auto-flush applies only to println, and fw is closed without closing
                            // bw. The explicit flush is therefore what moves the buffered text
                            // into fw before it is closed.
                            PrintWriter pw = new PrintWriter(bw, true);
                            pw.print(PMJWindowListener.this.dialog.m_Text);
                            pw.flush();
                            fw.close();
                        } catch (Exception e) {
                            if (Trace.isTracing(79)) {
                                Trace.println(79, "Exception occurred when writing drive channel profile data");
                                Trace.printStackTrace(79, e);
                            }
                            // performOp runs off the event thread, so the error dialog is handed
                            // to the event thread instead of being created here.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    new MessageBox(PMJWindowListener.this.dialog, Resource.getString("SAVE_ERROR_MSG_TITLE"), SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10).setVisible(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void passwordCancel() {
                    }
                }.start();
            }
        }
    }
}
