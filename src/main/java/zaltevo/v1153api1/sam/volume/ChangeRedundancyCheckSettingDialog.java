/*
 * Lets the user turn the pre-read redundancy check on or off for all repository volumes of a
 * concatenated volume. The static showDialog first checks the member volumes and, if any of them
 * is on a disk pool, shows only an error dialog. Otherwise it builds this dialog, whose check box
 * starts from the first repository volume's current setting. Pressing OK puts the check box state
 * into one VolumeChangeableProperties object. A task then writes it to every repository volume,
 * refreshes the facade, and closes the dialog once the task reaches DONE without an error.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

/**
 * This the redundancy check setting dialog.
 */
@SuppressWarnings("serial")
public class ChangeRedundancyCheckSettingDialog extends
        MessagePanelWithMixedContents {
    /** The facade. */
    private StorageArrayFacade m_Facade;

    /** The concat volume info to edit. */
    private ConcatVolumeInfo m_ConcatVolumeInfo;

    /** The help broker. */
    private HelpBroker m_HelpBroker;

    /** The check box. */
    private JCheckBox m_EnableCheckBox;

    /**
     * Creates a new instance.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The storage array facade
     * @param concatVolumeInfo
     *            The concat volume info to edit
     * @param displayedType
     *            The displayed type
     * @param displayedName
     *            The displayed name
     * @param helpBroker
     *            The help broker.
     */
    private ChangeRedundancyCheckSettingDialog(Window parent,
            ConcatVolumeInfo concatVolumeInfo, StorageArrayFacade facade,
            String displayedType, String displayedName, HelpBroker helpBroker) {

        // The message template gets displayedType as argument 0 and displayedName as argument 1;
        // the dialog offers OK and Cancel buttons.
        super(
                Resource.getString("PRE_READ_PROGRESS_TITLE"),
                MessageFormat.format(
                        Resource.getString("REPO_CHANGE_REDUNDACY_TEXT"),
                        new Object[] { displayedType, displayedName }), null,
                DialogPanel.ButtonOption.OK_CANCEL);

        m_ConcatVolumeInfo = concatVolumeInfo;
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // buildContent must run after the fields are set, because it reads m_ConcatVolumeInfo for
        // the starting check box state and m_HelpBroker for the help button.
        buildContent();
    }

    /**
     * Shows the change redundancy check setting dialog, or an error dialog if
     * a member volume is on a disk pool.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The storage array facade.
     * @param concatVolumeInfo
     *            The concat volume info to edit
     * @param displayedType
     *            The displayed type
     * @param displayedName
     *            The displayed name
     * @param helpBroker
     *            The help broker.
     */
    public static void showDialog(Window parent,
            ConcatVolumeInfo concatVolumeInfo, StorageArrayFacade facade,
            String displayedType, String displayedName, HelpBroker helpBroker) {
        // intersect becomes true at the first member whose volume is on a disk pool, and the loop
        // stops there. An empty member array leaves it false, so the edit dialog is shown.
        boolean intersect = false;
        ConcatVolumeMemberInfo[] ac = concatVolumeInfo
                .getAssociatedConcatVolumeMemberInfos();

        for (ConcatVolumeMemberInfo aConcatVolumeMemberInfo : ac) {
            if (aConcatVolumeMemberInfo.getMemberVolumeInfo()
                    .isVolumeOnDiskPool()) {
                intersect = true;
                break;
            }
        }

        if (intersect) {
            // Error dialog with only an OK button; nothing is changed on the array in this branch.
            ParentModalDialogV2 NotSuportInfoDialog = new ParentModalDialogV2(
                    parent,
                    DialogPanel.ButtonOption.OK,
                    new MessageContentPanel(
                            Resource.getString("REPO_PRRC_OPERATION_NOT_SUPPORT_ON_DISK_POOL"),
                            MessageContentPanel.IconOption.ERROR));
            NotSuportInfoDialog.setTitle(Resource
                    .getString("REPO_PRRC_OPERATION_NOT_SUPPORT_ON_DISK_POOL_TITLE"));

            NotSuportInfoDialog.setVisible(true);
        }else{
            // The edit dialog is only created when no member volume is on a disk pool.
            new ChangeRedundancyCheckSettingDialog(parent, concatVolumeInfo,
                    facade, displayedType, displayedName, helpBroker)
                    .showDialog(parent, true);
        }


    }

    /**
     * Builds the content.
     */
    private void buildContent() {
        // Only the first repository volume's flag sets the starting check box state. For example,
        // repositories [enabled, disabled] show the box checked, and a volume with no repository
        // volumes shows it unchecked.
        boolean actualEnpf = false;
        if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
            actualEnpf = m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0]
                    .getPreReadRedundancyCheckEnabled();

        // Create the check box.
        m_EnableCheckBox = new JCheckBox(
                Resource.getString("REPO_PRE_READ_CHECK_TEXT"));
        m_EnableCheckBox.setMnemonic(Resource
                .getChar("PRE_READ_CHECK_MNEMONIC"));
        m_EnableCheckBox.setOpaque(false);
        m_EnableCheckBox.setSelected(actualEnpf);
        m_EnableCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    m_EnableCheckBox.setSelected(true);
                } else {
                    m_EnableCheckBox.setSelected(false);
                }
            }
        });
        // The check box is placed in the message area under the formatted text.
        addMessageComponent(m_EnableCheckBox);

        // Adds help button.
        addHelpButton(m_HelpBroker);
        getContentPanel().setHelpString("GUID-121125E1-0387-47C9-9906-B212FC8F2E4F");
        setDefaultButton(DialogPanel.OK_LABEL);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // OK does not close the dialog here; closing happens in the task listener once the update
        // succeeds, so a failed update leaves the dialog open. Commands other than OK, Cancel and
        // Help are ignored.
        if (command == DialogPanel.OK_LABEL) {
            modifyPropertiesForSelectedItems();
        } else if (command == DialogPanel.CANCEL_LABEL) {
            close();
        } else if (command == DialogPanel.HELP_LABEL) {
            help();
        }
    }

    /** Performs the applying for selected items. */
    private void modifyPropertiesForSelectedItems() {
        // The properties setter takes a boolean array, so a single element carries the check box
        // state.
        boolean[] modifiedEnpf = new boolean[1];
        modifiedEnpf[0] = m_EnableCheckBox.isSelected();

        Trace.getComponent(119).println(Level.INFO,
                "PreReadCheckTaskSequencer#performOp[Enter]");
        // Declared final so the anonymous task can capture it; the same object is passed to the
        // setVolumeProperties call for each repository volume.
        final VolumeChangeableProperties changeableProperties = new VolumeChangeableProperties();
        changeableProperties.setPreReadRedundancyCheckEnabled(modifiedEnpf);

        Trace.getComponent(119).println(Level.INFO,
                "Call to facade's setVolumeProperties()");

        // The task writes the properties to the repository volumes in array order and then
        // refreshes the facade. An exception from any call ends doTask, which skips the remaining
        // volumes and the refresh.
        final AbstractTask<Void> changeRedundancyTask = new AbstractTask<Void>() {

            @Override
            protected Void doTask(boolean canBePaused, boolean canBeCancelled)
                    throws Exception {

                Trace.getComponent(119)
                        .println(Level.INFO,
                                "ChangeRedundancyCheckSettingDialog :modifyPropertiesForSelectedItems() - command sent");
                // With no repository volumes nothing is written, but the facade is still
                // refreshed.
                if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0) {
                    for (VolumeInfo aRepos : m_ConcatVolumeInfo.getRepositoryVolumeInfos()) {
                        m_Facade.setVolumeProperties(aRepos,
                                changeableProperties);
                    }
                }
                m_Facade.refresh();
                return null;

            }
        };

        // Closes the dialog only when the state property changes to DONE and the task reports no
        // error, so after a failure the user can retry or press Cancel.
        changeRedundancyTask.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName() == "state"
                        && evt.getNewValue() == Task.State.DONE) {
                    if (evt.getPropertyName() == "error") {
                        Trace.getComponent(119)
                                .printStackTrace(Level.WARNING,
                                        (Exception) evt.getNewValue());
                    } else if (evt.getPropertyName() == "state"
                            && evt.getNewValue() == Task.State.DONE) {
                        if(!changeRedundancyTask.hasErrorOccurred())
                            close();
                    }
                }
            }
        });

        // The busy task is tied to the window that contains this panel, and run is started from
        // here.
        TaskFactory.createBackgroundBusyTask(changeRedundancyTask,
                SwingUtilities.getWindowAncestor(this)).run();

        // This trace is written after run returns.
        Trace.getComponent(119).println(Level.INFO,
                "Call to facade's setVolumeProperties() completed");
    }

};
