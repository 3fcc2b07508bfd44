/*
 * Dialog for renaming a volume, a snapshot volume or the storage array, with one public
 * constructor for each case. Each public constructor first runs the private constructor, which
 * builds the label, a length-capped text field and the OK, Cancel and Help buttons. It then sets
 * the title, the label, the current name, m_RenameType and the help IDs. OK or Enter runs
 * doRenameObject, which closes the dialog on an unchanged name, rejects an invalid one, and
 * otherwise starts a BackgroundTask that calls the matching facade setter while a BusyWindow
 * shows; the array case asks for confirmation first. Each BackgroundTask receives this dialog,
 * which implements BackgroundTaskComplete, and done and handleException dispose the busy window.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class Rename extends ParentModalDialog implements ActionListener, BackgroundTaskComplete {

    /**
     * Values for m_RenameType; doRenameObject picks which facade setter to call by comparing
     * against them.
     */
    static final int RENAME_VOLUME   = 4;
    static final int RENAME_ARRAY    = 5;
    static final int RENAME_SNAPSHOT = 6;
    /**
     * Passed to FixedLengthDocument in the private constructor, so the text field cannot hold more
     * than 30 characters.
     */
    public static final int MAX_STRING_LENGTH = 30;
    /**
     * Holds the trimmed text at the moment OK or Enter is pressed, and the performOp bodies of the
     * anonymous BackgroundTasks read it from there.
     */
    String m_NewName;
    /**
     * Label read from the object when the dialog was built; doRenameObject compares the new text
     * against it to decide whether any call is needed.
     */
    private String m_OldName;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    JTextField m_TextField;
    /**
     * Non-null only while a rename is running; done and handleException set it back to null after
     * disposing it, so a later call skips the disposal.
     */
    BusyWindow m_BusyWindow = null;
    /**
     * Created at field initialisation, before the private constructor adds it to the panel; the
     * blank text is replaced by each public constructor.
     */
    private JLabel m_TextFieldLabel = new WorkaroundJLabel("  ");
    StorageArrayFacade m_Facade;
    /**
     * Stays 0, which matches none of the three constants, until a public constructor sets it.
     */
    private int m_RenameType = 0;
    /**
     * Only the volume constructor sets this and only the snapshot constructor sets
     * m_SnapshotVolume; the array case reads its name from the facade instead.
     */
    VolumeInfo m_Volume = null;
    SnapshotVolumeInfo m_SnapshotVolume = null;
    /**
     * Error dialogs for failures that close this dialog are parented here, because this dialog is
     * about to go away.
     */
    private Window m_Parent;

    /**
     * The call to this(parent) must come first, because setLabelFor and setText below need the
     * m_TextField it creates.
     */
    public Rename(Window parent, VolumeInfo volume, StorageArrayFacade facade, HelpBroker helpBroker) {
        this(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_Volume = volume;
        setTitle(Resource.getString("RENAME_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_VOLUME_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_VOLUME_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor(m_TextField);
        m_OldName = volume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        // Starting m_NewName equal to the old name means nothing differs until the user edits the
        // field.
        m_NewName = m_OldName;
        m_RenameType = RENAME_VOLUME;
        // The help key and Help button are wired only when a broker is supplied, but the
        // context-help ID is set either way.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), "volume_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "volume_rename", null);
        }
        CSH.setHelpIDString(m_HelpButton, "volume_rename");
    }

    /**
     * Unlike the other two constructors, this one sets no mnemonic or labelFor, and it reuses the
     * volume help ID.
     */
    public Rename(Window parent, SnapshotVolumeInfo snapshotVolume,
                  StorageArrayFacade facade, HelpBroker helpBroker) {
        this(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_SnapshotVolume = snapshotVolume;
        setTitle(Resource.getString("RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_SNAPSHOT_VOLUME_LABEL"));
        m_OldName = m_SnapshotVolume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        m_RenameType = RENAME_SNAPSHOT;
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), "volume_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "volume_rename", null);
        }
        CSH.setHelpIDString(m_HelpButton, "volume_rename");
    }

    public Rename(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        this(parent);
        m_Parent = parent;
        m_Facade = facade;
        setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_ARRAY_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor(m_TextField);
        // The array's current name comes from the facade's storage-array info rather than from a
        // passed object.
        m_OldName = facade.getStorageArrayInfo().getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        m_RenameType = RENAME_ARRAY;
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), "sarray_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "sarray_rename", null);
        }
        CSH.setHelpIDString(m_HelpButton, "sarray_rename");
    }

    /**
     * Builds only the layout and listeners; the caller's constructor fills in everything specific
     * to the object being renamed.
     */
    private Rename(Window parent) {
        super(parent);
        GridBagConstraints gbc;
        // Handles the window-opened event to focus the field and select its text.
        SymWindow aSymWindow = new SymWindow(this);

        Container panel = new JPanel(new GridBagLayout());
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        // Starting size; the preferred-size check at the end of the constructor can enlarge it.
        setSize(360, 130);

        // The Text Field Label
        gbc = new GridBagConstraints();
        // With gridwidth REMAINDER each component takes a whole row, so the label sits above the
        // field; weighty 1.0 here and 0.0 on the field lets the label row absorb extra height.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)panel.getLayout()).setConstraints(m_TextFieldLabel, gbc);
        panel.add(m_TextFieldLabel);

        // The Text Field
        m_TextField = new JTextField();
        m_TextField.setMargin(new Insets(0, 5, 0, 5));
        // FixedLengthDocument enforces MAX_STRING_LENGTH, so typed or pasted text is capped at 30
        // characters.
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)panel.getLayout()).setConstraints(m_TextField, gbc);
        panel.add(m_TextField);
        // The string "Center" is the BorderLayout constraint name.
        getContentPane().add("Center", panel);

        // The Button Panel
        panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", panel);

        m_OkButton = new JButton();
        m_OkButton.setText(SamResource.getGlobalString("OK"));
        panel.add(m_OkButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        panel.add(m_CancelButton);

        // The Help button gets no action listener here; its behaviour comes from
        // helpBroker.enableHelpOnButton in the public constructors.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        panel.add(m_HelpButton);

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        addWindowListener(aSymWindow);
        // Lets Enter and Escape in the field act like OK and Cancel.
        m_TextField.addKeyListener(new EnterKeyListener(this));

        // Grows the dialog when the layout needs more room: a preferred width of 400 against the
        // current 360 gives 410, while a dimension already large enough is left unchanged.
        Dimension preferredSize = getPreferredSize();
        Dimension currentSize = getSize();
        if (currentSize.width < preferredSize.width) {
            currentSize.width = preferredSize.width + 10;
        }
        if (currentSize.height < preferredSize.height) {
            currentSize.height = preferredSize.height + 10;
        }
        setSize(currentSize);
    }


    static class SymWindow extends WindowAdapter {
        private final Rename dialog;

        SymWindow(Rename dialog) {
            this.dialog = dialog;
        }

        /**
         * Selecting all the text on open means the first keystroke replaces the old name.
         */
        public void windowOpened(WindowEvent event) {
            dialog.m_TextField.requestFocus();
            dialog.m_TextField.selectAll();
        }
    }

    /**
     * Failure callback: removes the busy window first, then shows the error, and closes the dialog
     * through done unless it returns early.
     */
    public void handleException(Exception ex) {
        // Setting the field to null here makes the later done() call skip a second dispose.
        if (null != m_BusyWindow) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        if (ex instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException moe = (ManagementOperationFailedException)ex;
            // A rejected name keeps the dialog open so the user can correct it
            if (moe.getJALReturnCode().getValue() == 44) {
                ExceptionHandler.showDialog(this, moe, m_Facade);
                m_TextField.requestFocus();
                m_TextField.selectAll();
                toFront();
                return;
            } else {
                // Any other management failure is shown over the parent window, and the dialog
                // then closes via done.
                ExceptionHandler.showDialog(m_Parent, moe, m_Facade);
            }
        } else {
            // Exceptions that are not management failures show their toString text together with
            // the generic rename message.
            ExceptionHandler.showDialog(m_Parent, ex, ex.toString(),
                                        Resource.getString("RENAME_OP_MESSAGE"), m_Facade);
        }
        done();
    }

    /**
     * Success callback and the end of most failure paths: disposes the busy window if one is still
     * present, then closes the dialog.
     */
    public void done() {
        if (null != m_BusyWindow) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        closeWindow();
    }

    /**
     * Only delegates to ParentModalDialog; it is reached from Cancel, Escape, an unchanged name
     * and a declined array warning.
     */
    protected void closeWindow() {
        super.closeWindow();
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        Object source = event.getSource();
        // Identity comparison against the two buttons; the Help button never reaches this
        // listener.
        if (source == m_OkButton) {
            doRenameObject();
        }
        else if (source == m_CancelButton) {
            closeWindow();
        }
    }

    private static class EnterKeyListener extends KeyAdapter {
        private final Rename dialog;

        private EnterKeyListener(Rename dialog) {
            this.dialog = dialog;
        }

        /**
         * Enter follows the same path as OK and Escape the same path as Cancel, so validation is
         * not bypassed.
         */
        public void keyPressed(KeyEvent event) {
            if (KeyEvent.VK_ENTER == event.getKeyCode()) {
                dialog.doRenameObject();
            }
            else if (KeyEvent.VK_ESCAPE == event.getKeyCode()) {
                dialog.closeWindow();
            }
        }
    }

    /**
     * Decides what to do from the trimmed text: no change closes the dialog, an invalid name shows
     * an error and keeps it open, and a valid change starts the matching background rename.
     */
    private void doRenameObject()
    {
        Object obj = null;
        Object obj1 = null;
        // Because of the trim, "  vol1 " with an old name of "vol1" counts as unchanged, and the
        // dialog closes without calling the facade.
        m_NewName = m_TextField.getText().trim();
        if (! m_NewName.equals(m_OldName)) {
            if (Utilities.isNameValid(m_NewName)) {
                // For the array, the busy window waits until the warning is confirmed, so it never
                // appears while the warning box is up.
                if (m_RenameType != RENAME_ARRAY) {
                    m_BusyWindow = new BusyWindow(this);
                    m_BusyWindow.setVisible(true);
                }
                if (m_RenameType == RENAME_ARRAY) {
                    MessageBox box = new MessageBox(
                                     this,
                                     Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
                                     Resource.getString("MB_RENAME_ARRAY_WARN_MSG"),
                                     UIManager.getIcon("OptionPane.warningIcon"),
                                     8,
                                     11);
                    box.setVisible(true);
                    // When the warning box closes, response 14 starts the array rename; any other
                    // response closes this dialog with nothing changed.
                    box.addWindowListener(new WindowAdapter() {
                        public void windowClosed(WindowEvent event) {
                            MessageBox box = (MessageBox)event.getSource();
                            if (box.getResponse() == 14) {
                                m_BusyWindow = new BusyWindow(Rename.this);
                                m_BusyWindow.setVisible(true);
                                BackgroundTask op = new BackgroundTask(Rename.this) {
                                    public void performOp()
                                        throws ManagementOperationFailedException {
                                        m_Facade.setSAUserLabel(m_NewName);
                                    }
                                };
                                op.start();
                            }
                            else {
                                closeWindow();
                            }
                        }
                    });
                }
                else if (m_RenameType == RENAME_VOLUME) {
                    // Uses m_Volume, which only the volume constructor sets.
                    BackgroundTask op = new BackgroundTask(Rename.this) {
                        public void performOp()
                            throws ManagementOperationFailedException {
                            m_Facade.setVolumeUserLabel(m_Volume, m_NewName);
                        }
                    };
                    op.start();
                }
                else if (m_RenameType == RENAME_SNAPSHOT) {
                    // Uses m_SnapshotVolume, which only the snapshot constructor sets.
                    BackgroundTask op = new BackgroundTask(Rename.this) {
                        public void performOp()
                            throws ManagementOperationFailedException {
                            m_Facade.setSnapshotUserLabel(m_SnapshotVolume, m_NewName);
                        }
                    };
                    op.start();
                }
            }
            else {
                MessageBox messageBox = new MessageBox(
                                        this,
                                        SharedResource.getString("INVALID_NAME_ERROR"),
                                        SharedResource.getString("INVALID_NAME"),
                                        18,
                                        4,
                                        11);
                messageBox.setVisible(true);
                // After the error box closes, the field gets focus with its text selected so the
                // name can be corrected; the dialog stays open.
                messageBox.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent event) {
                        m_TextField.requestFocus();
                        m_TextField.selectAll();
                    }
                });
            }
        } else {
            // An unchanged name needs no facade call.
            closeWindow();
        }
    }
}
