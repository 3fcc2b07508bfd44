/*
 * Shows a confirmation dialog that revives either a single point-in-time view or a whole
 * point-in-time group. Each constructor stores exactly one target, leaves the other null and picks
 * a title based on consistency-group membership, and both then build the same content. The content
 * shows a warning icon and text, a Revive button that starts disabled and is handed to a
 * YesConfirmationPanel, and a Cancel button that is the default. Revive runs a background busy
 * task that calls the matching facade revive method, refreshes the facade, and closes the dialog
 * only when no error was recorded.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * This class generates dialog for "Revive PiT Volume" and "Revive CG Member".
 */
public class RevivePitObjectDialog extends ParentModalDialogV2 implements ActionListener
{

    private StorageArrayFacade m_Facade;

    /**
     * Set only by the group constructor; it stays null when a view is being revived.
     */
    private PITGroupInfo       m_PitGroupInfo         = null;

    /**
     * Set only by the view constructor. The revive task checks this field first, so a view target
     * takes priority over a group.
     */
    private PITViewInfo        m_PitViewInfo          = null;

    /**
     * Parent window, used as the owner of the background busy task.
     */
    private Window             m_Parent;

    /**
     * Kept in a field so actionPerformed can recognise events from this button.
     */
    private JButton            m_ReviveButton;

    /**
     * Constructor of RevivePitObjectDialog class for revive PIT ViewInfo.
     * 
     * @param parent
     *            Parent Window.
     * @param facade
     *            StorageArrayFacade (storage array definition).
     * @param view
     *            PITViewInfo object to be revived.
     */
    public RevivePitObjectDialog(Window parent, StorageArrayFacade facade,
            PITViewInfo view)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // A view with no associated consistency-group view gets the plain PIT volume title;
        // otherwise it gets the consistency-group member title.
        if (view.getAssociatedConsistencyGroupView() == null) {
            setTitle(Resource.getString("REVIVE_PIT_VOLUME_TITLE"));
        }
        else {
            setTitle(Resource.getString("REVIVE_CG_MEMBER_PIT_VOLUME_TITLE"));
        }

        m_Facade = facade;

        m_Parent = parent;

        m_PitViewInfo = view;

        buildContent();
    }

    /**
     * Constructor of RevivePitObjectDialog class for revive PIT Group.
     * 
     * @param parent
     *            Parent Window.
     * @param facade
     *            StorageArrayFacade (storage array definition).
     * @param pitGroup
     *            PITGroupInfo object to be revived.
     */
    public RevivePitObjectDialog(Window parent, StorageArrayFacade facade,
            PITGroupInfo pitGroup)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // For a group, a true consistency-group flag selects the member title; any other group
        // gets the plain PIT group title.
        if (pitGroup.getConsistencyGroup()) {
            setTitle(Resource.getString("REVIVE_CG_MEMBER_TITLE"));
        }
        else {
            setTitle(Resource.getString("REVIVE_PIT_GROUP_TITLE"));
        }

        m_Facade = facade;

        m_Parent = parent;

        m_PitGroupInfo = pitGroup;

        buildContent();
    }

    private void buildContent()
    {
        final JLabel text = new JLabel();

        final JPanel inputPanel = new JPanel();

        final JLabel graphicsLabel = new JLabel();

        GroupLayout layout = null;

        text.setText(Resource.getString("REVIVE_DIALOG_TEXT"));

        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        m_ReviveButton = createButton(Resource.getString("BUTTON_REVIVE"),
                Resource.getChar("BUTTON_REVIVE_MNEMONIC"));

        addButton(m_ReviveButton);

        // Revive starts disabled, and this class never enables it. Enabling is left to the
        // YesConfirmationPanel that receives the button below.
        m_ReviveButton.setEnabled(false);

        m_ReviveButton.addActionListener(this);

        // The Cancel button's return value is not kept, so actionPerformed reacts only to Revive.
        addCancelButton();

        YesConfirmationPanel yesConfirmPanel = new YesConfirmationPanel(
                m_ReviveButton);

        layout = new GroupLayout(inputPanel);

        inputPanel.setLayout(layout);

        // The icon and text sit side by side with an unrelated-sized gap between them, and the
        // confirmation panel sits below both.
        layout
                .setHorizontalGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout
                                        .createSequentialGroup()
                                        .addComponent(graphicsLabel)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(text)).addComponent(
                                yesConfirmPanel));

        layout
                .setVerticalGroup(layout
                        .createSequentialGroup()
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                        .addComponent(graphicsLabel).addComponent(
                                                text)).addComponent(
                                yesConfirmPanel));

        setContentPanel(new ContentPanel(inputPanel));

        // Cancel is chosen as the default button by its label, so the default action does not
        // start a revive.
        setDefaultButton(DialogPanel.CANCEL_LABEL);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_ReviveButton) {
            revivePiTObject();
        }
    }

    private void revivePiTObject()
    {
        AbstractTask<Void> reviveTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                    throws Exception
            {
                Trace.getComponent(119).println(Level.INFO,
                        "Issuing the call to revive.");
                // If both targets are null, the task traces an error and still goes on to the
                // success trace and the refresh below.
                if (m_PitViewInfo != null) {
                    m_Facade.revivePITView(m_PitViewInfo);
                }
                else {
                    if (m_PitGroupInfo != null) {
                        m_Facade.revivePITGroup(m_PitGroupInfo);
                    }
                    else {
                        Trace.getComponent(119).println(Level.SEVERE,
                                "Pit Object not found.");
                    }
                }

                Trace.getComponent(119).println(Level.INFO,
                        "revive operation performed successfully.");
                // The refresh runs after whichever revive branch was taken, inside the same
                // background task.
                m_Facade.refresh();
                return null;
            }

            @Override
            protected void done()
            {
                // The dialog closes only when the task recorded no error; after a failure it stays
                // open.
                if (!hasErrorOccurred()) {
                    RevivePitObjectDialog.this.close();
                }
            }
        };

        TaskFactory.createBackgroundBusyTask(reviveTask, m_Parent).run();
    }

}
