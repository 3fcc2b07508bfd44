/*
 * Builds a modal dialog for removing one member (a mirror pair) from an async mirror group and
 * runs the removal as a background busy task. initialize assembles several parts: a warning
 * message naming the group, a panel that describes the primary and secondary volumes with their
 * local or remote location, a checkbox that decides whether the repository is deleted, a caution
 * line, and a confirmation panel wrapping the Remove button. The checkbox listener keeps
 * m_RepoDeleteEnabled in step with the box, and the removal task reads that field when it runs.
 * Two listed return codes are held and shown in an error dialog afterwards; other failures are
 * rethrown.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Dialog to handle removing volumes from an Asynchronous Mirror Group
 */
public class AsyncMirrorGroupMemberRemoveDialog extends ParentModalDialogV2
{
    /**
     * Statics
     */
    private static final TraceComponent TRACE_COMPONENT         = Trace.getComponent(122);
    /**
     * Preferred height handed to the intro label, not the caution label, in the vertical layout;
     * that label may shrink to 0 or grow to Short.MAX_VALUE.
     */
    private static final int            CAUTION_TEXT_HIGHT      = 70;

    /**
     * Private members
     */
    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;
    /**
     * Used only by the removal task to issue the remove call.
     */
    private StorageArrayFacade  m_Facade;
    /**
     * True when the user checks the repository box; starts false, and the task passes its inverse
     * to removeAsyncMirrorGroupMember.
     */
    private boolean             m_RepoDeleteEnabled;

    /**
     * Confirmation panel that holds the remove button of this dialog.
     */
    private YesConfirmationPanel m_ConfirmationPanel;

    /**
     * Constructor for the dialog
     * @param parent
     * @param facade storage array facade
     * @param mirrorMemberInfo AsyncMirrorGroupMirrorMemberInfo
     *          One of the existing members for an Asynchronous Mirror Group
     */
    public AsyncMirrorGroupMemberRemoveDialog( Window parent,
                                               StorageArrayFacade facade,
                                               AsyncMirrorGroupMirrorMemberInfo mirrorMemberInfo )
    {
        // No base buttons; createConfirmationButtonPanel adds the Remove and Cancel buttons
        // itself.
        super( parent,  DialogPanel.ButtonOption.NO_BUTTONS, null );
        this.m_MirrorMemberInfo = mirrorMemberInfo;
        this.m_Facade = facade;
    }

    /**
     * Builds everything after construction; the constructor's fields must already be set, since
     * the message and both info panels read m_MirrorMemberInfo.
     */
    @Override
    protected void initialize()
    {
        // The warning message is formatted with the group's user-assigned label, reached through
        // the member's group info.
        MessageContentPanel messagePanel;

        // Set up the main content panel
        JPanel contentPanel = new JPanel();

        // MessagePanel to the dialog
        messagePanel = new MessageContentPanel ( 
        MessageFormat.format( Resource.getString("AMG_MEMBER_REMOVE_DLG_INTRO_TITLE"),
		m_MirrorMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel()),
        MessageContentPanel.IconOption.WARNING );

        // Intro(message) label
        JLabel introLabel = new JLabel( Resource.getString("AMG_MEMBER_REMOVE_DLG_MESSAGE") );


        // Caution message
        JLabel cautionMessage = new JLabel( Resource.getString("AMG_MEMBER_REMOVE_DLG_CAUTION_MESSAGE") );

        // Generate and get panels
        JPanel retainmentPanel = getRepoRetainmentChoicePanel();
        JPanel mirrorMemberPanel = getMirrorPairInformationPanel();
        // Called for its side effects: it adds the Remove and Cancel buttons, installs the commit
        // task and sets m_ConfirmationPanel. It must run before the layout and setInitialFocusTo
        // below, because both use that panel.
        createConfirmationButtonPanel();


        // Layout content panel
        GroupLayout panelLayout = new GroupLayout( contentPanel );
        contentPanel.setLayout( panelLayout );
        // Automatic gaps separate the stacked rows; the UNRELATED gaps below widen the space
        // around the intro label.
        panelLayout.setAutoCreateGaps( true );

        // Horizontal Layout
        panelLayout.setHorizontalGroup(
               panelLayout.createSequentialGroup()
                       .addGroup(
                       panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                               .addComponent(mirrorMemberPanel)
                               .addComponent(introLabel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                               .addComponent(retainmentPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                               .addComponent(cautionMessage)
                               .addComponent(m_ConfirmationPanel) ) );

        // verical Layout
        panelLayout.setVerticalGroup(
               panelLayout.createSequentialGroup()
                       .addComponent(mirrorMemberPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                       .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                       .addComponent(introLabel, 0, CAUTION_TEXT_HIGHT, Short.MAX_VALUE)
                       .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                       .addComponent(retainmentPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                       .addComponent(cautionMessage)
                       .addComponent(m_ConfirmationPanel) );

        // The stacked panel is nested in the warning message panel, which is in turn wrapped by
        // the outer panel below.
        messagePanel.addMessageComponent( contentPanel);

        // An outer panel wraps the message panel so a trailing gap can be added before it becomes
        // the dialog content.
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout( panel );
        panel.setLayout( layout );

        // Horizontally the message panel stretches and a fixed 12-pixel gap follows it; in the
        // parallel vertical group the same gap only sets a 12-pixel minimum height.
        layout.setHorizontalGroup(
               layout.createSequentialGroup()
                       .addComponent(messagePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                       .addGap( 12 ) );
        layout.setVerticalGroup(
               layout.createParallelGroup()
                       .addComponent(messagePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                       .addGap( 12 ) );

        // Set the dialog title
        setTitle( Resource.getString("AMG_MEMBER_REMOVE_DLG_TITLE") );

        // Set initial focus to the confirmation panel
        setInitialFocusTo(m_ConfirmationPanel);

        ContentPanel mainPanel = new ContentPanel( panel );
        // The outer panel, not the message panel, is what the dialog shows as its content.
        setContentPanel( mainPanel );
    }

    /**
     * Private method to create Confirmation panel
     *
     * @return The panel where confirmation checkbox would go
     */
    private JPanel createConfirmationButtonPanel()
    {
        // Caption and mnemonic come from the mirror pair resources, not the member-remove ones.
        JButton removeButton = createButton( Resource.getString("MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON"),
                                             Resource.getChar("MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON_MNEMONIC") );

        // The OK action command matches the label passed to setDefaultButton next.
        removeButton.setActionCommand( DialogPanel.OK_LABEL );

        // Make the default button
        setDefaultButton( DialogPanel.OK_LABEL );
        addButton( removeButton );

        // Set the task on the dialog
        AsyncMirrorGroupMemberRemovalTask removeTask = new AsyncMirrorGroupMemberRemovalTask();
        // Only one removal task is created, so the repository choice is read when the task runs,
        // not here.
        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( removeTask, this ) );
        // Starts disabled and is then handed to YesConfirmationPanel, the only object here given a
        // reference to it.
        removeButton.setEnabled(false);

        // Confirmation panel
        m_ConfirmationPanel = new YesConfirmationPanel( removeButton );

        // Add cancel button
        addCancelButton();

        return m_ConfirmationPanel;
    }

    /**
     * Private method to create the panel containing mirror pair information
     * @return the panel containing the information on the mirror pair
     */
    private JPanel getMirrorPairInformationPanel()
    {
        // All four labels start blank and stay blank when their data is missing, though they are
        // still laid out.
        JPanel  panel = new JPanel();
        JLabel  primaryVolName   = new JLabel();
        JLabel  primaryIdentifier = new JLabel();
        JLabel  secondaryVolName = new JLabel();
        JLabel  secondaryIdentifier = new JLabel();

        // Populate labels
        /************** Get the primary volume information ********************/
        String primaryVolumeName = m_MirrorMemberInfo.getPrimaryVolumeLabel();
        // Get the location of the volume
        String  primaryVolumeLocation;
        // A local role of primary puts the primary volume on the local array and the secondary on
        // the remote one; otherwise the two locations swap.
        if (hasPrimaryRole(m_MirrorMemberInfo.getAsyncMirrorGroupInfo()))
            primaryVolumeLocation = Resource.getString("MIRROR_ROLE_LOCAL");
        else
            primaryVolumeLocation = Resource.getString("MIRROR_ROLE_REMOTE");

        // A null or empty primary label leaves both primary lines empty.
        if ( primaryVolumeName != null && !primaryVolumeName.isEmpty() )
        {
            // The same pattern formats both volume lines, taking the volume name and its location
            // word.
            primaryVolName.setText(MessageFormat.format(Resource.getString("AMG_MIRROR_REMOVE_INFO_GROUP_NAME"), 
            		   									 primaryVolumeName, primaryVolumeLocation));
            primaryIdentifier.setText(Resource.getString("MIRROR_ROLE_PRIMARY"));
        }

        /**************       Get the secondary volume information  ******************/
        // Determine secondary info(We know that this information may not be available)
        String secondaryVolumeName = m_MirrorMemberInfo.getSecondaryVolumeLabel();
        // Get the location of the volume
        String  secondaryVolumeLocation;
        // hasPrimaryRole is evaluated again with the same group info, giving the secondary volume
        // the opposite location.
        if (hasPrimaryRole(m_MirrorMemberInfo.getAsyncMirrorGroupInfo()))
            secondaryVolumeLocation = Resource.getString("MIRROR_ROLE_REMOTE");
        else
            secondaryVolumeLocation = Resource.getString("MIRROR_ROLE_LOCAL");

        // The secondary lines need a non-empty name and a complete member; an incomplete member
        // never shows them even if a name exists.
        if ( secondaryVolumeName != null &&
             !secondaryVolumeName.isEmpty() &&
             !m_MirrorMemberInfo.isIncomplete() )
        {
            secondaryVolName.setText(MessageFormat.format(Resource.getString("AMG_MIRROR_REMOVE_INFO_GROUP_NAME"), 
            		secondaryVolumeName, secondaryVolumeLocation));
            secondaryIdentifier.setText(Resource.getString("MIRROR_ROLE_SECONDARY"));
        }

        // Now layout the labels
        GroupLayout panelLayout = new GroupLayout( panel );
        panel.setLayout( panelLayout );
        panelLayout.setAutoCreateGaps( true );

        // Horizontal Layout
        panelLayout.setHorizontalGroup(
               panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
               panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                       .addComponent(primaryVolName)
                       .addComponent(primaryIdentifier)
                       .addComponent(secondaryVolName)
                       .addComponent(secondaryIdentifier) ) );

        // verical Layout
        panelLayout.setVerticalGroup(
               panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                       .addGroup( panelLayout.createSequentialGroup()
                               .addComponent(primaryVolName)
                               .addComponent(primaryIdentifier)
                               .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                               .addComponent(secondaryVolName)
                               .addComponent(secondaryIdentifier) ) );
        return panel;
    }

    /*
     * Find out whether the current array has a PRIMARY role for this async group
     */
    private boolean hasPrimaryRole(AsyncMirrorGroupInfo asyncInfo)
    {
       // if local role = primary then show local = primary and remote as secondary
       return(asyncInfo.getLocalRole().getValue() == 1);

    }

    /**
     * Generate user choice for deciding what to do with the repository volume
     *
     * @return the panel containing the selection buttons
     */
    private JPanel getRepoRetainmentChoicePanel()
    {
        JPanel      panel = new JPanel();
        JCheckBox   repoRetainCheckBox   = new JCheckBox();

        // Populate labels
        repoRetainCheckBox.setText(Resource.getString("DELETE_VOL_INPUT_LABEL"));
        QuickHelpLabel checkBoxHelp = new QuickHelpLabel(Resource.getString("DELETE_VOL_INPUT_QUICK_HELP"));

        // NOTE: By default, repo should not be deleted
        repoRetainCheckBox.setSelected(false);
        // Reset to match the unchecked box, since the listener only fires on a change of state.
        m_RepoDeleteEnabled = false;

        // The listener writes the dialog field directly, so the task sees the latest choice
        // without querying the checkbox.
        repoRetainCheckBox.addItemListener( new ItemListener()
                                            {
                                                @Override
                                                public void itemStateChanged( ItemEvent e )
                                                {
                                                    // SELECTED turns repository deletion on; DESELECTED
                                                    // turns it off.
                                                    if (e.getStateChange() == ItemEvent.SELECTED)
                                                        m_RepoDeleteEnabled = true;
                                                    else
                                                        m_RepoDeleteEnabled = false;
                                                }
                                            } );
        // Now layout the labels
        GroupLayout panelLayout = new GroupLayout( panel );
        // The quick help sits beside the checkbox and is pushed down by a 6-pixel gap in the
        // vertical group.
        panel.setLayout( panelLayout );

        // Horizontal Layout
        panelLayout.setHorizontalGroup(
               panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
               panelLayout.createSequentialGroup()
                       .addComponent(repoRetainCheckBox)
                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                       .addComponent(checkBoxHelp) ) );

        // verical Layout
        panelLayout.setVerticalGroup(
               panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                       .addComponent(repoRetainCheckBox)
                       .addGroup( panelLayout.createSequentialGroup().addGap( 6 )
                       .addComponent(checkBoxHelp) ) );

        return panel;
    }

    /*******************************************************************************
     *******************************************************************************
     *                                                 INNER CLASS
     *******************************************************************************
     ******************************************************************************/

    private class AsyncMirrorGroupMemberRemovalTask extends AbstractTask<Void>
    {
        /**
         * Held only for the two listed return codes so done() can report them; stays null
         * otherwise.
         */
        private ManagementOperationFailedException mi_Exception;

        /**
         * Reads m_RepoDeleteEnabled when it runs, so the checkbox state at commit time decides how
         * the repository is handled.
         */
        @Override
        protected Void doTask( boolean longRunTaskCanceledFlag, boolean uiBusyTaskCanceledFlag )
        throws Exception
        {
            TRACE_COMPONENT.println(Level.INFO, "Calling facade for"+

                                    "removal of the async mirror group mirror pair");
            try
            {
                // Incomplete members are removed by their member reference alone, so the
                // repository choice applies only to complete members. For those, the inverse of
                // m_RepoDeleteEnabled is passed, so an unchecked box passes true.
                if (m_MirrorMemberInfo.isIncomplete())
                    m_Facade.removeAsyncMirrorGroupIncompleteMember(m_MirrorMemberInfo.getAsyncMirrorGroupIncompleteMemberInfo().getMemberRef());
                else
                    m_Facade.removeAsyncMirrorGroupMember(m_MirrorMemberInfo.getAsyncMirrorGroupCompleteMemberInfo(),
                                                          !m_RepoDeleteEnabled);
            }
            catch(ManagementOperationFailedException m)
            {
                // These return codes are reported in a dialog instead of failing the task
                if (m.getSymbolReturnCodeValue() == 0x2de ||
                    m.getSymbolReturnCodeValue() == 0x2dd)
                {
                    // Storing the exception lets doTask return normally, so the failure reaches
                    // the user through done() instead of being rethrown.
                    mi_Exception = m;
                }
                else
                    throw m;
            }
            return null;
        }

        /**
         * Nothing is shown when removal succeeds or fails with a code that was rethrown.
         */
        @Override
        protected void done()
        {
            // The error dialog is parented to this dialog's owner and titled like this dialog.
            if (mi_Exception != null)
                GenericExceptionHandler.showDialog(AsyncMirrorGroupMemberRemoveDialog.this.getOwner(),
                                                   mi_Exception,
                                                   mi_Exception.getErrorString(),
                                                   Resource.getString("AMG_MEMBER_REMOVE_DLG_TITLE"));
        }
    }
}
