package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public
        class Rename extends ParentModalDialog
        implements java.awt.event.ActionListener, BackgroundTaskComplete {
    public static final int MAX_STRING_LENGTH = 30;

    // rename types
    static final int RENAME_VOLUME = 4;
    static final int RENAME_ARRAY = 5;
    static final int RENAME_SNAPSHOT = 6;

    String m_NewName;
    private String m_OldName;
    javax.swing.JTextField m_TextField;
    private javax.swing.JButton m_OkButton;
    private javax.swing.JButton m_CancelButton;
    private javax.swing.JButton m_HelpButton;
    BusyWindow m_BusyWindow = null;
    private javax.swing.JLabel m_TextFieldLabel;
    zaltevo.v1153api1.sam.jal.StorageArrayFacade m_Facade;
    private int m_RenameType = 0;
    VolumeInfo m_Volume = null;
    SnapshotVolumeInfo m_SnapshotVolume = null;
    private java.awt.Window m_Parent;

    /**
     * Constructor for Rename Volume
     *
     * @param window    parent window
     * @param volume    VolumeInfo for the user requested volume rename
     * @param facade    used to make JAL calls
     * @param helpBroker determines the helpfile contents
     */
    public Rename(java.awt.Window window, VolumeInfo volume,
                  zaltevo.v1153api1.sam.jal.StorageArrayFacade facade, javax.help.HelpBroker helpBroker) {
        this(window);
        m_Parent = window;
        m_Facade = facade;
        m_Volume = volume;
        // set the title and label text
        setTitle(Resource.getString("RENAME_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_VOLUME_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_VOLUME_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor(m_TextField);
        // populate the text field with the old name and reserve a copy as this m_NewName
        m_OldName = volume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        // set the type so we know that this is a volume rename
        m_RenameType = RENAME_VOLUME;

        //help broker support
        if (helpBroker != null) {
            helpBroker.enableHelpKey(this.getRootPane(), "volume_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "volume_rename", null);
        }
        javax.help.CSH.setHelpIDString(m_HelpButton, "volume_rename");

    }

    // end constructor


    /**
     * Constructor for Rename SnapshotVolume
     *
     * @param parent         parent window
     * @param snapshotVolume SnapshotVolumeInfo for the user requested volume rename
     * @param facade         used to make JAL calls
     * @param helpBroker      determines the helpfile contents
     */
    public Rename(java.awt.Window parent,
                  SnapshotVolumeInfo snapshotVolume,
                  StorageArrayFacade facade,
                  javax.help.HelpBroker helpBroker) {
        this(parent);
        m_Parent = parent;

        m_Facade = facade;
        m_SnapshotVolume = snapshotVolume;
        // set the title and label text
        setTitle(Resource.getString("RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_SNAPSHOT_VOLUME_LABEL"));
        // populate the text field with the old name and reserve a copy as this m_NewName
        m_OldName = snapshotVolume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        // set the type so we know that this is a snapshot rename
        m_RenameType = RENAME_SNAPSHOT;

        //help broker support
        if (helpBroker != null) {
            helpBroker.enableHelpKey(this.getRootPane(), "volume_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "volume_rename", null);
        }
        javax.help.CSH.setHelpIDString(m_HelpButton, "volume_rename");

    }
    // end constructor


    /**
     * Constructor for StorageArray Rename
     *
     * @param window        parent window
     * @param facade        provides access to JAL
     * @param helpBroker     determines the helpfile contents
     */
    public Rename(java.awt.Window window, zaltevo.v1153api1.sam.jal.StorageArrayFacade facade, javax.help.HelpBroker helpBroker) {
        this(window);
        m_Parent = window;
        m_Facade = facade;
        // set the title and label text
        setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_ARRAY_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor(m_TextField);
        // populate the text field with the old name and reserve a copy as this m_NewName
        m_OldName = facade.getStorageArrayInfo().getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        // set the type so we know that this is an array rename
        m_RenameType = RENAME_ARRAY;

        //help broker support
        if (helpBroker != null) {
            helpBroker.enableHelpKey(this.getRootPane(), "sarray_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "sarray_rename", null);
        }
        javax.help.CSH.setHelpIDString(m_HelpButton, "sarray_rename");
    }


    /**
     * private constructor
     *
     * @param parent  parent window
     */
    private Rename(java.awt.Window parent) {
        // set panel and frame stuff
        super(parent);
        m_TextFieldLabel = new WorkaroundJLabel("  ");
        javax.swing.JPanel JPanel1 = new javax.swing.JPanel(new java.awt.GridBagLayout());
        setResizable(false);
        getContentPane().setLayout(new java.awt.BorderLayout());
        setVisible(false);
        setSize(360, 130);

        // lay out the label
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints2.weighty = 1.0D;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout) JPanel1.getLayout()).setConstraints(m_TextFieldLabel, gridBagConstraints2);
        JPanel1.add(m_TextFieldLabel);

        // lay out the text field
        m_TextField = new javax.swing.JTextField();
        m_TextField.setMargin(new java.awt.Insets(0, 5, 0, 5));
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints4.weightx = 1.0D;
        gridBagConstraints4.weighty = 0.0D;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout) JPanel1.getLayout()).setConstraints(m_TextField, gridBagConstraints4);
        JPanel1.add(m_TextField);
        getContentPane().add("Center", JPanel1);

        // create the button panel
        javax.swing.JPanel JPanel2 = new javax.swing.JPanel();
        JPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", JPanel2);

        // add the buttons to the button panel
        m_OkButton = new javax.swing.JButton();
        m_OkButton.setText(zaltevo.v1153api1.sam.SamResource.getGlobalString("OK"));
        JPanel2.add(m_OkButton);
        m_CancelButton = new javax.swing.JButton();
        m_CancelButton.setText(zaltevo.v1153api1.sam.SamResource.getGlobalString("CANCEL"));
        JPanel2.add(m_CancelButton);
        m_HelpButton = new javax.swing.JButton();
        m_HelpButton.setText(zaltevo.v1153api1.sam.SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(zaltevo.v1153api1.sam.SamResource.getGlobalChar("HELP_MNEMONIC"));
        JPanel2.add(m_HelpButton);

        // need to be able to respond to ok and cancel

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // focus the text field when the window opens
        addWindowListener(new Rename.SymWindow(this));

        //Add a KeyListener to the text field to check for ENTER and ESCAPE keys
        m_TextField.addKeyListener(new Rename.EnterKeyListener(this));

        // be really sure we are showing it all
        Dimension pref = getPreferredSize();
        Dimension size = getSize();
        if (size.width < pref.width)
            size.width = pref.width + 10;

        if (size.height < pref.height)
            size.height = pref.height + 10;
        setSize(size);
    }
    // end private constructor


    /**
     * This method handles all of the Management Classes exceptions for the JDialog.
     *
     * @param e     an exception from the Rename operation
     */
    public void handleException(Exception e) {
        if (null != m_BusyWindow) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }

        if ((e instanceof ManagementOperationFailedException)) {
            ManagementOperationFailedException jalException = (ManagementOperationFailedException) e;
            // for this return code keep the dialog open so the user can enter another name
            if (jalException.getJALReturnCode().getValue() == ReturnCode.RETCODE_INVALID_LABEL) {
                ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_Facade);
                m_TextField.requestFocus();
                m_TextField.selectAll();
                this.toFront();
                return;
            } else
                ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException) e, m_Facade);
        } else
            ExceptionHandler.showDialog(m_Parent, e, e.toString(), Resource.getString("RENAME_OP_MESSAGE"), m_Facade);
        done();
    }


    /**
     * This method safely closes a JDialog when an operation is complete.  It is also called as
     * a callback when the BackgroundTask is completed.
     */
    public void done() {
        if (null != m_BusyWindow) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        closeWindow();
    } // 	end done()


    /**
     * This method safely closes a JDialog.
     */
    protected void closeWindow() {
        super.closeWindow();
    }


    /**
     * actionPerformed: event handler.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        Object object = event.getSource();
        if (object == m_OkButton) {
            doRenameObject();
        } else if (object == m_CancelButton)
            closeWindow();
    } // end actionPerformed(event)


//----------------------------------------------------------------------------

    private void doRenameObject() {
        BackgroundTask bgTask = null;
        MessageBox mb = null;
        m_NewName = m_TextField.getText().trim();
        // nothing to do if the name is unchanged

        if (m_NewName.equals(m_OldName)) {
            closeWindow();
            return;
        }

        // check for a valid name
        if (!Utilities.isNameValid(m_NewName)) {
            mb = new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18,
                    4, 11);
            //Bring up a message box
            mb.setVisible(true);
            mb.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    m_TextField.requestFocus();
                    m_TextField.selectAll();
                }
            }
            );
            return;
        }

        // if not changing the SAlabel, put a "Please wait" dialog up
        if (m_RenameType != RENAME_ARRAY) {
            //Bring up the busy dialog for a while
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
        }

        //renaming array is a little different than other assets
        if (m_RenameType == RENAME_ARRAY) {
            mb = new MessageBox(this, Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
                    Resource.getString("MB_RENAME_ARRAY_WARN_MSG"),
                    javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
                    8,
                    11);
            mb.setVisible(true);
            mb.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    MessageBox mbox = (MessageBox) e.getSource();
                    if (mbox.getResponse() == MessageBox.ID_YES) {
                        m_BusyWindow = new BusyWindow(Rename.this);
                        m_BusyWindow.setVisible(true);
                        new BackgroundTask(Rename.this) {
                            public void performOp() throws zaltevo.v1153api1.sam.jal.ManagementOperationFailedException {
                                m_Facade.setSAUserLabel(m_NewName);
                            }
                        }.start();
                    } else {
                        closeWindow();
                    }
                }
            }
            );
        } else if (m_RenameType == RENAME_VOLUME) {
            bgTask = new BackgroundTask(this) {
                public void performOp() throws zaltevo.v1153api1.sam.jal.ManagementOperationFailedException {
                    m_Facade.setVolumeUserLabel(m_Volume, m_NewName);
                }
            };
            bgTask.start();
        } else if (m_RenameType == RENAME_SNAPSHOT) {
            bgTask = new BackgroundTask(this) {
                public void performOp()
                        throws zaltevo.v1153api1.sam.jal.ManagementOperationFailedException {
                    m_Facade.setSnapshotUserLabel(m_SnapshotVolume, m_NewName);
                }
            };
            bgTask.start();
        }

    } // end doRenameObject()


    //----------------------------------------------------------------------------

    /**
     * focuses the text field when the dialog opens
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
        private final Rename dialog;
		SymWindow(Rename rename) {
			super ();
			dialog = rename;
		}
		public void windowOpened(WindowEvent e) {
            dialog.m_TextField.requestFocus();
            dialog.m_TextField.selectAll();
        }
    }

    private static class EnterKeyListener extends KeyAdapter {
        private final Rename dialog;
		private EnterKeyListener(Rename rename) {
			super();
			dialog = rename;
		}
		public void keyPressed(KeyEvent e) {
            if (KeyEvent.VK_ENTER == e.getKeyCode()) {
                dialog.doRenameObject();
            } else if (KeyEvent.VK_ESCAPE == e.getKeyCode()) {
                dialog.closeWindow();
            }
        }
    }
}
