/*
 * Shows a modal dialog where the user picks read-only or read-write access for the target volumes
 * of one or more volume copies, then applies the choice as a background task. The constructor lays
 * out the panel and preselects a radio button from the copies' current write-protect state. OK
 * builds the nested sequencer over the same copy array, opens a progress dialog on it, starts it
 * and closes this dialog. Each performOp call takes one copy, reads the radio selection from the
 * enclosing dialog and calls the facade only when that copy's state differs from the selection.
 */
package zaltevo.v1110api36.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.VolumeCopyInfo;
import zaltevo.v1110api36.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1110api36.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1110api36.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The class implements ResourceConstants for unqualified keys and handles the OK and Cancel clicks
 * itself. The Help button gets no listener here and is wired through the HelpBroker.
 */
public class SetTargetPermissionsDialog
        extends ParentModalDialog
        implements UserInterfaceConstants, ResourceConstants, ActionListener {

    /**
     * The parent window is kept so the progress dialog can be parented to it, because this dialog
     * closes right after OK.
     */
    private Window m_ParentWindow;
    // Dialog components
    private JButton m_OKButton = new JButton(Resource.getString("OK"));
    private JButton m_CancelButton = new JButton(Resource.getString("CANCEL"));
    private JButton m_HelpButton = new JButton(Resource.getString("HELP"));
    private JRadioButton m_ReadOnlyRadioButton;
    private JRadioButton m_ReadWriteRadioButton;
    /**
     * The array must not be null, since its length is read during construction. The same array
     * later becomes the sequencer's arguments.
     */
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private StorageArrayFacade m_Facade;


    /**
     * The embed flag goes straight to ParentModalDialog, and helpBroker may be null, in which case
     * no help is wired.
     */
    public SetTargetPermissionsDialog(Window parent, HelpBroker helpBroker, VolumeCopyInfo[] copies,
            StorageArrayFacade facade, boolean embed) {

        // Initialize a dialog 
        super(parent, embed);
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel();
        JLabel dialogText = new JLabel(Resource.getString(SET_PERMISSIONS_TEXT));
        ButtonGroup buttonGroup = new ButtonGroup();
        Container contentPane = getContentPane();
        GridBagConstraints constraints = new GridBagConstraints();
        setTitle(Resource.getString(SET_TARGET_PERMISSIONS_TITLE));
        m_ParentWindow = parent;
        m_Facade = facade;
        m_VolumeCopyInfos = copies;
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        m_ReadOnlyRadioButton = new JRadioButton(Resource.getString(READ_ONLY));
        m_ReadWriteRadioButton = new JRadioButton(Resource.getString(READ_WRITE));

        buttonGroup.add(m_ReadOnlyRadioButton);
        buttonGroup.add(m_ReadWriteRadioButton);

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 12, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(dialogText, constraints);

        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 0);
        m_ReadOnlyRadioButton.setMargin(new Insets(0, 0, 0, 0));
        mainPanel.add(m_ReadOnlyRadioButton, constraints);

        mainPanel.setSize(mainPanel.getPreferredSize());

        constraints.gridy = 2;
        constraints.insets = new Insets(0, 0, 0, 0);
        m_ReadWriteRadioButton.setMargin(new Insets(0, 0, 0, 0));
        mainPanel.add(m_ReadWriteRadioButton, constraints);

        // Enable help
        if (helpBroker != null) {
            // The help ID is bound both to the help key on the root pane and to the Help button.
            helpBroker.enableHelpKey(getRootPane(), "target_volume_permissions", null); //$NON-NLS-1$
            helpBroker.enableHelpOnButton(m_HelpButton, "target_volume_permissions", null); //$NON-NLS-1$
        }

        // Fill the button panel
        buttonPanel.add(m_OKButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        // The constraints object is reused, so settings carry over: the main panel goes in with
        // fill NONE, set for the radio rows. For the button row, weighty 1.0 gives that row the
        // spare height, and SOUTH anchors it at the bottom.
        contentPane.setLayout(new GridBagLayout());
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(12, 12, 18, 12);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        contentPane.add(mainPanel, constraints);

        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 12, 12, 12);
        constraints.weighty = 1.0;
        contentPane.add(buttonPanel, constraints);

        // Initialize dialog state and default values
        if (m_VolumeCopyInfos.length == 1 && !m_VolumeCopyInfos[0].getIdleTargetWriteProt()) {
            m_ReadWriteRadioButton.setSelected(true);
            setInitialFocusTo(m_ReadWriteRadioButton);
        } else {
            m_ReadOnlyRadioButton.setSelected(true);
        }

        // Register callbacks
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Size the dialog to best fit the contents
        setSize(getPreferredSize());

    }


    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == m_OKButton) {
            // The VolumeCopyInfo[] is passed where Object[] is expected, so each argument reaches
            // performOp as an Object and is cast back there.
            SetTargetPermissionsTaskSequencer taskSequencer = new SetTargetPermissionsTaskSequencer(m_Facade, m_VolumeCopyInfos);
            // The progress dialog is built on the sequencer before start and is parented to the
            // original window, not to this dialog.
            new SequencerVolumeProgressDialog(m_ParentWindow, taskSequencer, Resource.getString(SET_TARGET_PERMISSIONS_TITLE));
            taskSequencer.start();
            // Both buttons close the dialog by dispatching WINDOW_CLOSING, the same event the
            // window's close control sends, so any handling of that event runs for them as well.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * The class is an inner class on purpose, so performOp can read the enclosing dialog's radio
     * buttons and m_Facade.
     */
    class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer {

        public SetTargetPermissionsTaskSequencer(StorageArrayFacade facade, Object[] arguments) {
            super(facade, arguments);
        }


        @Override
        public Object performOp(Object argument) throws Exception {
            Object retVal = null;
            VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) argument;
            // A selected read-only button means write protection on, and read-write means off.
            boolean writeProtect = m_ReadOnlyRadioButton.isSelected();

            // Only change copies whose write protection differs from the selection
            if (volumeCopyInfo.getIdleTargetWriteProt() != writeProtect) {
                // The copy's own priority is passed back unchanged, so only the write-protect
                // setting changes.
                m_Facade.setVolumeCopyParams(
                        volumeCopyInfo, volumeCopyInfo.getCopyPriority(), writeProtect);
            }
            return retVal;
        }
    }
}
