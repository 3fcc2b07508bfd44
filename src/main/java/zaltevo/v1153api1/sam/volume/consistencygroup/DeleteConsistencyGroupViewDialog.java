/*
 * Shows a confirmation dialog for deleting a point-in-time consistency group view, then runs the
 * deletion as a background task. The constructor stores the parent window, facade and view info,
 * adds a Delete button that reports back to this dialog plus a Cancel button, and builds the
 * content. A checkbox, shown only when an associated view is read-write, sets a flag that the
 * background task reads when it calls the facade. When the task reaches DONE without an error, the
 * dialog closes itself. If the task fails, the dialog stays open.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.PITViewAccessMode;

public class DeleteConsistencyGroupViewDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Set only by the checkbox listener and read by the background task. Its initial false value
     * also sets the checkbox's starting state.
     */
    private boolean                      m_DeleteRepositoryMembers = false;

    /**
     * Kept so the background busy task can be tied to the same window that owns this dialog.
     */
    private Window                       m_Parent;

    private PITConsistencyGroupViewInfo  m_CGViewInfo;

    private StorageArrayFacade           m_Facade;

    /**
     * Any action on this button goes to actionPerformed.
     */
    private JButton                      m_DeleteButton;

    public DeleteConsistencyGroupViewDialog (Window parent, StorageArrayFacade facade, PITConsistencyGroupViewInfo 
                                                                                                            info)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupDeleteDialog");

        m_Parent = parent;
        m_CGViewInfo = info;
        m_Facade = facade;

        // The button is created before initializeComponents runs because the confirmation panel
        // and the layout there both use it.
        m_DeleteButton = createButton(Resource.getString("DELETE_BUTTON"), Resource.getChar("DELETE_MNEMONIC"));
        addButton(m_DeleteButton);
        m_DeleteButton.addActionListener(this);

        addCancelButton();

        initializeComponents();
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Every action event from the Delete button starts a new deletion task. The dialog stays
        // open until that task succeeds.
        deleteConsistencyGroupView();
    }

    private void initializeComponents()
    {
        // The panel is given the Delete button, which is disabled below. No code in this class
        // enables it again.
        final YesConfirmationPanel confirmationPanel = new YesConfirmationPanel(m_DeleteButton);
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        JLabel optionalLabel = new JLabel();
        JCheckBox deleteOption = new JCheckBox(Resource.getString("DELETE_ALL_CHECKBOX"));
        deleteOption.setMnemonic(Resource.getChar("DELETE_ALL_CHECKBOX_MNEMONIC"));
        JLabel areYouSureLabel = new JLabel(Resource.getString("DELETE_CONTINUE_LABEL"));
        // The view's user-assigned label is filled into the placeholder of the localized title
        // pattern.
        JLabel title = new JLabel(MessageFormat.format(Resource.getString("CGVIEW_DELETE_DIALOG_RESERVE_VOL_INPUT_TITLE"),
                                                       m_CGViewInfo.getUserAssignedLabel()));
        QuickHelpLabel deleteRepoQuickHelpLabel = new QuickHelpLabel(Resource.getString("DELETE_REPO_QUICK_HELP"));

        // The checkbox starts unchecked because the flag starts false.
        deleteOption.setSelected(m_DeleteRepositoryMembers);
        m_DeleteButton.setEnabled(false);
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_MNEMONIC"));
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        optionalLabel.setText(Resource.getString("OPTIONAL_LABEL_CGPIT_VIEW"));
        GroupLayout layout = null;

        // Horizontally, the warning icon sits on the left. A single column of text and controls
        // sits to its right, with the checkbox and its quick-help label side by side on one row.
        layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                              .addComponent(graphicsLabel)
                              .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                              .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(title)
                                    .addComponent(optionalLabel)
                                    .addGroup(
                                        layout.createSequentialGroup()
                                              .addComponent(deleteOption)
                                              .addComponent(deleteRepoQuickHelpLabel))
                                    .addComponent(areYouSureLabel)
                                    .addComponent(confirmationPanel))));
        // Vertically, the icon is top-aligned with that column. The rows are separated by
        // unrelated-size gaps in this order: title, optional text, checkbox row, question,
        // confirmation panel.
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(graphicsLabel)
                              .addGroup(
                              layout.createSequentialGroup()
                                    .addComponent(title)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(optionalLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                              .addComponent(deleteOption)
                                              .addComponent(deleteRepoQuickHelpLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(areYouSureLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(confirmationPanel))));

        // The delete option is shown only if an associated view has access mode 1

        if (m_CGViewInfo.getAssociatedViewInfos().length != 0)
        {

            // The checkbox is hidden first and revealed at the first read-write view found. For
            // example, with views that are read-only, read-write and read-only, the loop shows it
            // at the second view and stops.
            deleteOption.setVisible(false);
            deleteRepoQuickHelpLabel.setVisible(false);

            for (PITViewInfo view : m_CGViewInfo.getAssociatedViewInfos())
            {
                if (view.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_WRITE)
                {
                    deleteOption.setVisible(true);
                    deleteRepoQuickHelpLabel.setVisible(true);
                    break;
                }
            }
        }
        else
        {
            // With no associated views the checkbox stays hidden, so the user cannot set the flag
            // and it remains false.
            deleteOption.setVisible(false);
            deleteRepoQuickHelpLabel.setVisible(false);
        }

        deleteOption.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent event)
            {
                // Selecting the checkbox sets the flag true. Any other state change resets it, so
                // the flag always mirrors the checkbox.
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    m_DeleteRepositoryMembers = true;
                }
                else
                {
                    m_DeleteRepositoryMembers = false;
                }
            }
        });

        setTitle(Resource.getString("CG_VIEW_DELETE_CONFIRM_DLG_TITLE"));
        setContentPanel(new ContentPanel(inputPanel));

        setVisible(true);
        setInitialFocusTo(confirmationPanel);
    }

    private void deleteConsistencyGroupView()
    {
        // The task body runs through the background busy task created below, not on the dialog's
        // event handling.
        AbstractTask<Void> task = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                Trace.getComponent(119).println(Level.SEVERE,
                                                "deleteConsistencyGroupView");
                // The facade receives the inverse of the flag. A checked box passes false, and an
                // unchecked or hidden box passes true.
                m_Facade.deletePITConsistencyGroupView(m_CGViewInfo,
                                                  (m_DeleteRepositoryMembers ? false : true));

                // This runs only if the delete call returns without throwing. A failure skips the
                // refresh and ends the task with an error.
                m_Facade.refresh();

                return null;
            }
        };

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                // The dialog closes only when the state property reports DONE and the task
                // recorded no error. Otherwise it stays open.
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE
                        && !task.hasErrorOccurred())
                {
                    Trace.getComponent(119).println(Level.SEVERE,
                                                    "delete Consistency  Group View successful");
                    close();
                }
            }
        });

        // The task is created with m_Parent as its window and started immediately.
        TaskFactory.<Void> createBackgroundBusyTask(task, m_Parent).run();
    }
}
