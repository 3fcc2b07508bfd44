/*
 * A modal OK/Cancel dialog lets the user show or hide the toolbar and status bar for one storage
 * array, and clear a fixed set of stored per-array preferences. The constructor reads the two
 * stored visibility flags, keyed by the array's world wide name, and falls back to resource
 * defaults before it builds the content, because the checkboxes are seeded from those fields. On
 * commit, panelClosed compares each checkbox with the value read at construction and asks the
 * parent frame to apply only the ones that changed. The reset button runs a background task that
 * removes every conditional key, then shows a message if no error occurred.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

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

public class PreferencesDialog
    extends ParentModalDialogV2
        implements ActionListener, DialogPanelListener
{

    /**
     * These are the preference keys the reset task removes for the current array; a key added here
     * is cleared by the reset as well.
     */
    private static final String[] CONDITIONAL_PREFERENCE_KEYS =
    {
        "zaltevo.v1084api04.sam.diskpool.AutoDetectCapacityCheckBox",
        "zaltevo.v1084api04.sam.storage.AutoDetectDuplicatePoolsCheckBox",
        "zaltevo.v1084api04.sam.volume.ConfirmCreateSnapshotDialog",
        "zaltevo.v1084api04.sam.volume.pitgroup.ConvertSnapshotConfirmationDialog",
        "zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame",
    };

    private MainFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private JCheckBox m_ToolbarCheckBox;
    private JCheckBox m_StatusBarCheckBox;
    private JButton m_ResetButton;
    /**
     * These hold the values read at construction and serve as the baseline in panelClosed for
     * deciding whether anything changed.
     */
    private Boolean m_ToolbarEnabled;
    private Boolean m_StatusBarEnabled;

    public PreferencesDialog(MainFrame parent, StorageArrayFacade facade)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_Parent = parent;
        m_Facade = facade;

        // stored toolbar setting, falling back to the default
        m_ToolbarEnabled = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Toolbar_Key");
        // If nothing is stored, the resource default is compared case-insensitively with "true",
        // so "TRUE" gives true while any other text, such as "yes", gives false.
        if (m_ToolbarEnabled == null)
		{
			m_ToolbarEnabled = Resource.getString("AMW_TOOLBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
		}

        // stored status bar setting, falling back to the default
        m_StatusBarEnabled = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.amw.View_Statusbar_Key");
        if (m_StatusBarEnabled == null)
		{
			m_StatusBarEnabled = Resource.getString("AMW_STATUSBAR_VISIBILITY_DEFAULT_STATUS").equalsIgnoreCase("true");
		}


        // The content panel must be built after both flags are loaded, because createSettingsPanel
        // unboxes them into setSelected and a null would throw NullPointerException.
        setTitle(Resource.getString("PREFERENCES_TITLE"));
        setContentPanel(createContentPanel());
        // The dialog registers itself so that panelClosed runs when the dialog closes.
        addDialogPanelListener(this);
    }

    @Override
    public void actionPerformed(final ActionEvent event)
    {
        // Only clicks from the reset button are handled; events from any other source are ignored.
        if (event.getSource() == m_ResetButton)
        {
            resetConditionalValues();
        }
    }

    @Override
    public void panelClosed(DialogPanelEvent event)
    {
        // A cancel, or any close without commit, leaves both settings unchanged.
        if (!didCommit())
        {
            return;
        }

		// setting  viewtoolbar
        if (m_ToolbarEnabled == null || m_ToolbarEnabled.booleanValue() != m_ToolbarCheckBox.isSelected())
        {
            m_Parent.viewUnviewToolBar(m_ToolbarCheckBox.isSelected(), true);
        }

		// setting statusbar
        if (m_StatusBarEnabled == null || m_StatusBarEnabled.booleanValue() != m_StatusBarCheckBox.isSelected())
        {
            m_Parent.viewUnviewStatusBar(m_StatusBarCheckBox.isSelected(), true);
        }
    }

    private ContentPanel createContentPanel()
    {
        final ContentPanel panel = new ContentPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // The array's user-assigned label is passed as the single format argument to the intro
        // text.
        final JLabel label = new JLabel(
            MessageFormat.format(Resource.getString("PREFERENCES_INTRO_TEXT"),
            m_Facade.getStorageArrayInfo().getUserAssignedLabel()));
        final JPanel panel1 = createSettingsPanel();
        final JPanel panel2 = createConditionalPanel();
        // Both group boxes have a maximum width of Short.MAX_VALUE, so they stretch with the
        // dialog, while the label keeps its preferred width.
        layout.setHorizontalGroup
        (
            layout.createParallelGroup().addComponent(label).addComponent(panel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup
        (
            layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(panel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panel2)
        );
        return panel;
    }

    private JPanel createSettingsPanel()
    {
        final JPanel panel = new JPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        m_ToolbarCheckBox = new JCheckBox(Resource.getString("PREFERENCES_TOOLBAR_TEXT"));
        m_ToolbarCheckBox.setMnemonic(Resource.getChar("PREFERENCES_TOOLBAR_MNEMONIC"));
        // The Boolean fields are unboxed here, which relies on the constructor having filled them
        // first.
        m_ToolbarCheckBox.setSelected(m_ToolbarEnabled);
        m_StatusBarCheckBox = new JCheckBox(Resource.getString("PREFERENCES_STATUS_BAR_TEXT"));
        m_StatusBarCheckBox.setMnemonic(Resource.getChar("PREFERENCES_STATUS_BAR_MNEMONIC"));
        m_StatusBarCheckBox.setSelected(m_StatusBarEnabled);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(m_ToolbarCheckBox).addComponent(m_StatusBarCheckBox));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(m_ToolbarCheckBox).addComponent(m_StatusBarCheckBox));
        // The two checkboxes are returned wrapped in a GroupBox that carries the settings title.
        return new GroupBox(Resource.getString("PREFERENCES_SETTINGS_TITLE"), panel);
    }

    private JPanel createConditionalPanel()
    {
        final JPanel panel = new JPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        final JLabel label = new JLabel(Resource.getString("PREFERENCES_CONDITIONAL_TEXT"));
        m_ResetButton = new JButton(Resource.getString("PREFERENCES_CONDITIONAL_BUTTON_TEXT"));
        m_ResetButton.setMnemonic(Resource.getChar("PREFERENCES_CONDITIONAL_BUTTON_MNEMONIC"));
        // Clicks reach actionPerformed on this dialog, which starts the reset.
        m_ResetButton.addActionListener(this);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(label).addComponent(m_ResetButton));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_ResetButton));
        return new GroupBox(Resource.getString("PREFERENCES_CONDITIONAL_TITLE"), panel);
    }

    private void resetConditionalValues()
    {
        final ResetConditionalValuesTask task = new ResetConditionalValuesTask();
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(final PropertyChangeEvent event)
            {
                // The listener acts only when the task's state changes to DONE; if the task
                // reports an error, no confirmation message is shown.
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (task.hasErrorOccurred())
                    {
                        return;
                    }

                    // The confirmation is shown with this dialog as its owner.
                    new MessagePanel(Resource.getString("PREFERENCES_RESET_TITLE"), Resource.getString("PREFERENCES_RESET_TEXT"), 3, DialogPanel.ButtonOption.OK).showDialog(PreferencesDialog.this, true);
                }
            }
        });
        // The listener is attached before run so that it sees the DONE transition of this task.
        TaskFactory.createBackgroundBusyTask(task, this).run();
    }

    /**
     * As an inner class, the task can reach m_Facade to find the world wide name of the current
     * array.
     */
    private class ResetConditionalValuesTask
        extends AbstractTask<Void>
    {

        @Override
        protected Void doTask(final boolean showProgress, final boolean allowCancel)
            throws Exception
        {
            // Each conditional key is removed for the current array only; the showProgress and
            // allowCancel arguments are not used.
            for (String s : CONDITIONAL_PREFERENCE_KEYS)
            {
                PreferenceStore.removeArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), s);
            }

            // The task has no result value, so it returns null as its Void result.
            return null;
        }

    }

}
