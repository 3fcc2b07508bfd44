/*
 * A confirmation dialog for removing one mirror pair from its asynchronous mirror group.
 * initializeComponents builds three panels: a primary/secondary volume summary, a checkbox that
 * sets m_RepoDeleteEnabled, and a YesConfirmationPanel wrapping a Remove button that starts
 * disabled. It places them under a warning message that names the group. The Remove button's
 * listener runs a background busy task and then closes the dialog. That task calls a different
 * facade method for incomplete and complete members and passes the negated checkbox state to the
 * complete-member call.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.YesConfirmationPanel;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.TextAreaNoFocus;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessageContentPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * AsyncMirrorGroupMemberRemoveDialog used to construct and load Removal information for Mirror Pair.
 */

public class AsyncMirrorGroupMemberRemoveDialog extends ParentModalDialogV2
{

    /**
     * Shared by every instance for the removal trace message.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );
    /**
     * Preferred height given to the explanatory text area in the vertical layout; it may still
     * shrink to 0 or grow to Short.MAX_VALUE.
     */
    private static final int CAUTION_TEXT_HIGHT = 70;
    private Window m_Parent;
    private AsyncMirrorGroupMirrorMemberInfo m_MirrorMemberInfo;
    private StorageArrayFacade m_Facade;
    /**
     * Mirrors the retainment checkbox: true while it is checked, false while it is not. It starts
     * true because the box is created checked.
     */
    private boolean m_RepoDeleteEnabled;
    /**
     * Assigned by createConfirmationButtonPanel; it stays null until then.
     */
    private YesConfirmationPanel m_ConfirmationPanel;


    /**
     * Constructor.
     *
     * @param aParent - Parent.
     * @param facade - interface to access array.
     * @param panel - mirror pair member to remove.
     */
    public AsyncMirrorGroupMemberRemoveDialog( Window aParent, StorageArrayFacade facade,
        AsyncMirrorGroupMirrorMemberInfo panel )
    {
        super( aParent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        m_Parent = aParent;
        m_MirrorMemberInfo = panel;
        m_Facade = facade;
        initializeComponents();

    }

    /**
     * Builds the whole content panel; it is called from the constructor after the facade and
     * member info have been stored, since every builder below reads them.
     */
    private void initializeComponents()
    {

        // Component Declaration and adding to Message Panel.
        JPanel mirrorRemoveInfoPanel = new JPanel();
        // The intro text is formatted with the user-assigned label of the group that owns this
        // pair.
        MessageContentPanel removeMsgPanel = new MessageContentPanel(
                MessageFormat.format( Resource.getString( "AMG_MEMBER_REMOVE_DLG_INTRO_TITLE" ),
                    m_MirrorMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel() ),
                MessageContentPanel.IconOption.WARNING );
        TextAreaNoFocus removeMsgTxtArea = new TextAreaNoFocus( this.getBackground() );
        removeMsgTxtArea.setText( Resource.getString( "AMG_MEMBER_REMOVE_DLG_MESSAGE" ) );
        JLabel removeCautionMsgLabel = new JLabel( Resource
                .getString( "AMG_MEMBER_REMOVE_DLG_CAUTION_MESSAGE" ) );

        // getRepoRetainmentChoicePanel resets m_RepoDeleteEnabled to true, so building the dialog
        // resets the choice to its default.
        JPanel removeRetainementPanel = getRepoRetainmentChoicePanel();
        JPanel mirrorMemberInfoPanel = getMirrorPairInformationPanel();
        // The return value is not used; this call must still come before the layouts below,
        // because it assigns the m_ConfirmationPanel they add.
        createConfirmationButtonPanel();
        GroupLayout mirrorRemoveInfoGrpLayout = new GroupLayout( mirrorRemoveInfoPanel );
        mirrorRemoveInfoPanel.setLayout( mirrorRemoveInfoGrpLayout );

        // Automatic gaps separate the stacked rows; explicit UNRELATED gaps below add extra space
        // around the text area.
        mirrorRemoveInfoGrpLayout.setAutoCreateGaps( true );
        // Every row shares one leading-aligned column; the text area and the retainment panel may
        // stretch to Short.MAX_VALUE wide, while the other rows keep their natural widths.
        mirrorRemoveInfoGrpLayout
                .setHorizontalGroup( mirrorRemoveInfoGrpLayout
                        .createSequentialGroup()
                        .addGroup(
                            mirrorRemoveInfoGrpLayout
                                    .createParallelGroup( GroupLayout.Alignment.LEADING )
                                    .addComponent( mirrorMemberInfoPanel )
                                    .addComponent( removeMsgTxtArea, 0,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                    .addComponent( removeRetainementPanel, 0,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                    .addComponent( removeCautionMsgLabel ).addComponent(
                                        m_ConfirmationPanel ) ) );
        // Rows stack in order: pair summary, text area, retainment checkbox, caution label and the
        // confirmation panel.
        mirrorRemoveInfoGrpLayout.setVerticalGroup( mirrorRemoveInfoGrpLayout
                .createSequentialGroup().addComponent( mirrorMemberInfoPanel,
                    0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( removeMsgTxtArea, 0,
                    AsyncMirrorGroupMemberRemoveDialog.CAUTION_TEXT_HIGHT, Short.MAX_VALUE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( removeRetainementPanel, 0,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( removeCautionMsgLabel )
                .addComponent( m_ConfirmationPanel ) );

        // The stacked rows appear inside the warning message panel, below its intro text.
        removeMsgPanel.addMessageComponent( mirrorRemoveInfoPanel );

        JPanel mainPanel = new JPanel();
        GroupLayout mainPanelLayout = new GroupLayout( mainPanel );
        mainPanel.setLayout( mainPanelLayout );
        // The message panel fills the width and is followed by a fixed 12-pixel gap on the right.
        mainPanelLayout.setHorizontalGroup( mainPanelLayout.createSequentialGroup().addComponent(
            removeMsgPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                .addGap( 12 ) );
        // In the parallel vertical group, the 12-pixel gap sits alongside the panel rather than
        // after it.
        mainPanelLayout.setVerticalGroup( mainPanelLayout.createParallelGroup()
                .addComponent( removeMsgPanel, 0, GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE ).addGap( 12 ) );

        setTitle( Resource.getString( "AMG_MEMBER_REMOVE_DLG_TITLE" ) );
        // Focus starts on the confirmation panel rather than on the disabled Remove button.
        setInitialFocusTo( m_ConfirmationPanel );
        setContentPanel( new ContentPanel( mainPanel ) );
    }

    /**
     * Creates the Remove button through the dialog, adds the stock Cancel button and wraps Remove
     * in a YesConfirmationPanel.
     */
    private JPanel createConfirmationButtonPanel()
    {
        JButton removeButton = createButton( Resource.getString( "MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON" ),
                Resource.getChar( "MIRROR_PAIR_REMOVE_CONFIRMATION_BUTTON_MNEMONIC" ) );
        // Remove starts disabled; this method contains no code that enables it.
        removeButton.setEnabled( false );
        m_ConfirmationPanel = new YesConfirmationPanel( removeButton );
        addCancelButton();
        removeButton.addActionListener( new ActionListener()
            {

                @Override
                public void actionPerformed( ActionEvent anActionEvent )
                {
                    // The removal runs as a background busy task parented to the stored window.
                    TaskFactory.createBackgroundBusyTask( new AbstractTask<Void>()
                        {

                            @Override
                            protected Void doTask( boolean infoHasBeenDisplayed, boolean shouldRetry )
                                throws Exception
                            {
                                TRACE_COMPONENT.println( Level.INFO,
                                    "Calling facade forremoval of the async mirror group mirror pair",
                                    new Object[]{ "" } );
                                // Incomplete members are removed by their member reference alone;
                                // complete members pass their full info and a flag.
                                if ( m_MirrorMemberInfo.isIncomplete() )
                                {
                                    m_Facade.removeAsyncMirrorGroupIncompleteMember(
                                        m_MirrorMemberInfo.getAsyncMirrorGroupIncompleteMemberInfo()
                                                .getMemberRef() );
                                }
                                else
                                {
                                    // The flag is the inverse of the checkbox: checked (the
                                    // default) passes false, unchecked passes true.
                                    m_Facade.removeAsyncMirrorGroupMember(
                                        m_MirrorMemberInfo.getAsyncMirrorGroupCompleteMemberInfo(),
                                        !m_RepoDeleteEnabled );
                                }

                                return null;
                            }
                        }, m_Parent ).run();
                    // close() follows run() in the same listener, with nothing in between.
                    close();
                }

            } );
        // The same object is also kept in m_ConfirmationPanel, which initializeComponents uses.
        return m_ConfirmationPanel;

    }

    /**
     * Builds the two-line summary of the pair's primary and secondary volume labels, each with its
     * local or remote role.
     */
    private JPanel getMirrorPairInformationPanel()
    {
        JPanel mirrorMemberInfo = new JPanel();

        // Component Declaration.
        JLabel primaryMemberName = new JLabel();
        JLabel primaryLabel = new JLabel();
        JLabel secondFldMemberName = new JLabel();
        JLabel secondaryLabel = new JLabel();
        String primaryName = m_MirrorMemberInfo.getPrimaryVolumeLabel();

        // If the owning group's local role value is 1, the primary side is shown as local,
        // otherwise as remote.
        String primaryMemberRole = hasPrimaryRole( m_MirrorMemberInfo.getAsyncMirrorGroupInfo() ) ? Resource
                .getString( "MIRROR_ROLE_LOCAL" ) : Resource.getString( "MIRROR_ROLE_REMOTE" );
        // A null or empty primary label leaves both primary labels blank, but they are still added
        // to the layout.
        if ( null != primaryName && !primaryName.isEmpty() )
        {
            primaryMemberName
                    .setText( MessageFormat.format( Resource.getString(
                        "AMG_MIRROR_REMOVE_INFO_GROUP_NAME" ), primaryName, primaryMemberRole ) );
            primaryLabel.setText( Resource.getString( "MIRROR_ROLE_PRIMARY" ) );

        }
        String secondaryName = m_MirrorMemberInfo.getSecondaryVolumeLabel();

        // Always the opposite of the primary side's role, so the two sides never show the same
        // role.
        String secondaryMemberRole = !hasPrimaryRole( m_MirrorMemberInfo.getAsyncMirrorGroupInfo() ) ? Resource
                .getString( "MIRROR_ROLE_LOCAL" )
                : Resource.getString( "MIRROR_ROLE_REMOTE" );
        // The secondary line is filled only for a complete member with a non-empty label; for an
        // incomplete member it stays blank.
        if ( null != secondaryName && !secondaryName.isEmpty() && !m_MirrorMemberInfo.isIncomplete() )
        {
            secondFldMemberName.setText( MessageFormat.format( Resource
                    .getString( "AMG_MIRROR_REMOVE_INFO_GROUP_NAME" ), secondaryName,
                secondaryMemberRole ) );
            secondaryLabel.setText( Resource.getString( "MIRROR_ROLE_SECONDARY" ) );
        }

        GroupLayout mirrorMemberInfoLayout = new GroupLayout( mirrorMemberInfo );
        mirrorMemberInfo.setLayout( mirrorMemberInfoLayout );
        mirrorMemberInfoLayout.setAutoCreateGaps( true );
        mirrorMemberInfoLayout.setHorizontalGroup( mirrorMemberInfoLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING ).addGroup(
            mirrorMemberInfoLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent(
                primaryMemberName ).addComponent( primaryLabel )
                    .addComponent( secondFldMemberName ).addComponent( secondaryLabel ) ) );
        // Both lines stack vertically, with a RELATED gap between the primary and secondary parts.
        mirrorMemberInfoLayout.setVerticalGroup( mirrorMemberInfoLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING ).addGroup(
            mirrorMemberInfoLayout.createSequentialGroup().addComponent( primaryMemberName ).addComponent( primaryLabel ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( secondFldMemberName ).addComponent( secondaryLabel ) ) );

        return mirrorMemberInfo;
    }

    /**
     * Reads the local role of the group passed in, not of the member.
     */
    private boolean hasPrimaryRole( AsyncMirrorGroupInfo group )
    {
        // 1 is the primary role value.
        return group.getLocalRole().getValue() == 1;
    }

    /**
     * Builds the checkbox row and wires it to m_RepoDeleteEnabled, resetting that field to true.
     */
    private JPanel getRepoRetainmentChoicePanel()
    {
        JPanel repoRetainementPanel = new JPanel();
        JCheckBox repoRetainmentCheckBox = new JCheckBox();
        repoRetainmentCheckBox.setText( Resource.getString( "DELETE_VOL_INPUT_LABEL" ) );
        QuickHelpLabel VolRetainQuickHelpLabel = new QuickHelpLabel( Resource
                .getString( "DELETE_VOL_INPUT_QUICK_HELP" ) );
        // Checked by default and matched by the field assignment below, so the field is correct
        // even before any item event fires.
        repoRetainmentCheckBox.setSelected( true );
        this.m_RepoDeleteEnabled = true;
        repoRetainmentCheckBox.addItemListener( new ItemListener()
            {

                @Override
                public void itemStateChanged( ItemEvent anEvent )
                {
                    // SELECTED sets the field to true; any other state change, here a deselect,
                    // sets it to false.
                    if ( ( anEvent.getStateChange() ) == ItemEvent.SELECTED )
                    {
                        m_RepoDeleteEnabled = true;

                    }
                    else
                    {
                        m_RepoDeleteEnabled = false;
                    }

                }
            } );
        GroupLayout repoRetainmentPanelLayout = new GroupLayout( repoRetainementPanel );
        repoRetainementPanel.setLayout( repoRetainmentPanelLayout );
        repoRetainmentPanelLayout.setHorizontalGroup( repoRetainmentPanelLayout
                .createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup(
                    repoRetainmentPanelLayout
                            .createSequentialGroup()
                            .addComponent( repoRetainmentCheckBox )
                            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                            .addComponent( VolRetainQuickHelpLabel ) ) );
        // The quick-help label is pushed 6 pixels below the top of the checkbox.
        repoRetainmentPanelLayout
                .setVerticalGroup( repoRetainmentPanelLayout.createParallelGroup(
                    GroupLayout.Alignment.LEADING ).addComponent( repoRetainmentCheckBox ).addGroup(
                    repoRetainmentPanelLayout.createSequentialGroup().addGap( 6 ).addComponent(
                        VolRetainQuickHelpLabel ) ) );
        return repoRetainementPanel;

    }
}
