/*
 * Shows a modal OK/Cancel preferences dialog for one storage array. It offers two checkboxes, for
 * toolbar and status-bar visibility, and a button that clears a fixed set of preference keys for
 * that array. The checkboxes start from values stored under the array's world wide name, or from
 * resource defaults when nothing is stored. A checkbox value is applied to the parent frame only
 * when the dialog closes with a commit and the value has changed. The reset button runs a
 * background busy task that removes each key and, if no error occurs, shows a confirmation
 * message. The dialog is its own listener for both the button click and the panel close.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class PreferencesDialog extends ParentModalDialogV2 implements ActionListener, DialogPanelListener
{
    //Member data
    private MainFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private JCheckBox m_ToolbarCheckBox;
    private JCheckBox m_StatusBarCheckBox;
    private JButton m_ResetButton;
    /**
     * These are the values loaded at construction; on commit they are compared with the checkboxes
     * to decide whether the parent frame needs updating.
     */
    private Boolean m_ToolbarEnabled;
    private Boolean m_StatusBarEnabled;

    /**
     * These keys are removed, for this array only, when the reset button is used. The toolbar and
     * status-bar keys are not in the list, so a reset leaves those two settings unchanged.
     */
    private static final String[] CONDITIONAL_PREFERENCE_KEYS =
    {
        "zaltevo.v1153api1.sam.diskpool.AutoDetectCapacityCheckBox",
        "zaltevo.v1153api1.sam.storage.AutoDetectDuplicatePoolsCheckBox",
        "zaltevo.v1153api1.sam.volume.ConfirmCreateSnapshotDialog",
        "zaltevo.v1153api1.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog",
        "zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame",
        "zaltevo.sam.performancemonitor_historic_roll_alert",
        "zaltevo.v1153api1.sam.volume.mirror.CreateAsyncMirrorGroupMemberWizard",
        "zaltevo.v1153api1.sam.main.VolumeMenuHandler"
    };

    //Constructor
    public PreferencesDialog(MainFrame parent, StorageArrayFacade facade)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);

        m_Parent = parent;
        m_Facade = facade;

        // When no value is stored, the resource default applies, and any text other than "true"
        // (in any case) counts as false.
        m_ToolbarEnabled = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Toolbar_Key");
        if(m_ToolbarEnabled == null)
        {
            m_ToolbarEnabled = Resource.getString("AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
        }

        m_StatusBarEnabled = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Statusbar_Key");
        if(m_StatusBarEnabled == null)
        {
            m_StatusBarEnabled = Resource.getString("AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
        }

        setTitle(Resource.getString("PREFERENCES_TITLE"));
        // This call must come after the two loads above, because createSettingsPanel unboxes both
        // Booleans into setSelected, which would throw on null.
        setContentPanel(createContentPanel());

        // The dialog listens to its own close event so that it can apply the checkbox choices.
        addDialogPanelListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Comparing the source limits the reset to clicks on the reset button.
        if(event.getSource() == m_ResetButton)
        {
            resetConditionalValues();
        }
    }

    @Override
    public void panelClosed(DialogPanelEvent event)
    {
        // Cancelling, or closing without a commit, applies nothing.
        if(!didCommit())
        {
            return;
        }
        // A Boolean compared with a boolean is unboxed, so this compares values. For example,
        // stored true with the box unticked calls viewUnviewToolBar(false, true), while an
        // unchanged box makes no call.
        if(m_ToolbarEnabled == null || m_ToolbarEnabled != m_ToolbarCheckBox.isSelected())
        {
            m_Parent.viewUnviewToolBar(m_ToolbarCheckBox.isSelected(), true);
        }
        if(m_StatusBarEnabled == null || m_StatusBarEnabled != m_StatusBarCheckBox.isSelected())
        {
            m_Parent.viewUnviewStatusBar(m_StatusBarCheckBox.isSelected(), true);
        }
    }

    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        // The intro text has the array's user-assigned label filled into its format placeholder.
        JLabel introText = new JLabel(MessageFormat.format(Resource.getString("PREFERENCES_INTRO_TEXT"), m_Facade.getStorageArrayInfo().getUserAssignedLabel()));
        JPanel settingsPanel = createSettingsPanel();
        JPanel conditionalPanel = createConditionalPanel();

        // Horizontally, the three parts share one column and the two panels may stretch to full
        // width; vertically they are stacked with preferred gaps.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(introText)
            .addComponent(settingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(conditionalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        layout.setVerticalGroup(layout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(introText)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(settingsPanel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(conditionalPanel));

        return contentPanel;
    }

    private JPanel createSettingsPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        m_ToolbarCheckBox = new JCheckBox(Resource.getString("PREFERENCES_TOOLBAR_TEXT"));
        m_ToolbarCheckBox.setMnemonic(Resource.getChar("PREFERENCES_TOOLBAR_MNEMONIC"));
        m_ToolbarCheckBox.setSelected(m_ToolbarEnabled);

        m_StatusBarCheckBox = new JCheckBox(Resource.getString("PREFERENCES_STATUS_BAR_TEXT"));
        m_StatusBarCheckBox.setMnemonic(Resource.getChar("PREFERENCES_STATUS_BAR_MNEMONIC"));
        m_StatusBarCheckBox.setSelected(m_StatusBarEnabled);

        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(m_ToolbarCheckBox)
            .addComponent(m_StatusBarCheckBox));

        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(m_ToolbarCheckBox)
            .addComponent(m_StatusBarCheckBox));

        // The two checkboxes are wrapped in a titled GroupBox.
        return new GroupBox(Resource.getString("PREFERENCES_SETTINGS_TITLE"), panel);
    }

    private JPanel createConditionalPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        JLabel description = new JLabel(Resource.getString("PREFERENCES_CONDITIONAL_TEXT"));
        m_ResetButton = new JButton(Resource.getString("PREFERENCES_CONDITIONAL_BUTTON_TEXT"));
        m_ResetButton.setMnemonic(Resource.getChar("PREFERENCES_CONDITIONAL_BUTTON_MNEMONIC"));
        // Clicks on the reset button are reported to this dialog's actionPerformed.
        m_ResetButton.addActionListener(this);

        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(description)
            .addComponent(m_ResetButton));

        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(description)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_ResetButton));

        return new GroupBox(Resource.getString("PREFERENCES_CONDITIONAL_TITLE"), panel);
    }

    private void resetConditionalValues()
    {
        final ResetConditionalValuesTask task = new ResetConditionalValuesTask();
        // The listener acts only when the task's state property reaches DONE, and it shows no
        // message if the task recorded an error.
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if(task.hasErrorOccurred())
                    {
                        return;
                    }
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("PREFERENCES_RESET_TITLE"), Resource.getString("PREFERENCES_RESET_TEXT"), 3, DialogPanel.ButtonOption.OK);
                    messagePanel.showDialog(PreferencesDialog.this, true);
                }
            }
        });
        // The task runs as a background busy task owned by this dialog; the confirmation message
        // comes from the listener above.
        TaskFactory.createBackgroundBusyTask(task, this).run();
    }

    private class ResetConditionalValuesTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // canCancel and stopOnFirstError are not consulted. Keys are removed in array order,
            // and an exception from one removal ends the loop, leaving any later keys in place.
            for(String key : CONDITIONAL_PREFERENCE_KEYS)
            {
                PreferenceStore.removeArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), key);
            }
            return null;
        }
    }
}
