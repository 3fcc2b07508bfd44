/*
 * Builds a modal dialog that offers four hot spare actions for the drives in the current selection
 * and starts the one the user picks. The constructor sorts the selected drives by status,
 * availability and hot spare use. From those flags, and from whether the storage array reports
 * itself optimal, it decides which radio buttons are enabled and which starts selected. On OK,
 * actionPerformed either opens a coverage dialog or starts one of three background tasks, and
 * unassigning asks for confirmation first. The tasks read the facade and the selected drive array
 * from this dialog; on success they send it a window closing event and bring its parent window to
 * the front.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * The dialog listens to its own radio buttons as well as to OK, Cancel and Help, but
 * actionPerformed only acts on OK and Cancel.
 */
public class HotSpareOptionsDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Rows and columns given to every description text area; the four option descriptions also get
     * an explicit preferred size, which takes precedence over these in layout.
     */
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 80;
    
    private JRadioButton m_ViewHotSpareCoverageButton;
    private JRadioButton m_AutoAssignHotSparesButton;
    private JRadioButton m_AssignHotSpareButton;
    private JRadioButton m_UnassignHotSpareButton;
    private ButtonGroup m_OptionsButtonGroup;
    private TextAreaNoFocus m_ViewHotSpareCoverageDescription;
    private TextAreaNoFocus m_AutoAssignDescription;
    private TextAreaNoFocus m_ManualAssignDescription;
    private TextAreaNoFocus m_ManualUnassignDescription;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private StorageArrayFacade m_StorageArrayFacade;
    private SelectionEvent m_CurrentSelection;
    /**
     * Drives read from the selection once in the constructor; the deassign task and the manual
     * assign task act on this array rather than on the selection.
     */
    private DriveInfo[] m_PhysicalViewSelectedDrives;
    private ConfirmationDialog m_UnassignConfirmationDialog;
    private HelpBroker m_HelpBroker;
    /**
     * Window the dialog was opened from; it becomes the parent of the coverage dialog and is the
     * window the auto assign and deassign tasks bring forward.
     */
    Window m_Parent;
    private boolean m_IsInitialSetVisible;

    
    public HotSpareOptionsDialog(Window p_Parent, StorageArrayFacade p_StorageArrayFacade, 
        SelectionEvent p_CurrentSelection, HelpBroker p_HelpBroker)
    {
        super(p_Parent);
        // One Dimension object serves as the preferred size of all four option descriptions.
        Dimension l_AutoAssignDescriptionPreferredSize = new Dimension(400,450);
        Container l_Container = getContentPane();
        boolean l_AllOptimal = true;
        boolean l_HasNonSpareUnavailable = false;
        boolean l_HasAvailable = false;
        boolean l_HasAvailableHotSpares = false;
        boolean l_HasInUseHotSpares = false;
        
        JPanel l_MainPanel = new JPanel();
        l_MainPanel.setLayout(new BorderLayout());
        l_MainPanel.setBackground(l_Container.getBackground());
        m_Parent = p_Parent;
        m_CurrentSelection = p_CurrentSelection;
        JPanel l_HotSpareOptionsPanel = new JPanel();
        JPanel l_MessagePanel = new JPanel();
        l_MessagePanel.setLayout(new BorderLayout());
        l_HotSpareOptionsPanel.setLayout(new BoxLayout(l_HotSpareOptionsPanel, BoxLayout.Y_AXIS));
        JPanel l_ButtonPanel = new JPanel(new FlowLayout());
        
        m_HelpBroker = p_HelpBroker;
        
        m_OptionsButtonGroup = new ButtonGroup();
        l_Container.setLayout(new BorderLayout());
        // The length checks below need a non-null array; an empty array skips the loop, leaves
        // every flag at its start value and disables manual assign and unassign.
        m_PhysicalViewSelectedDrives = p_CurrentSelection.getDrives();
        
        //Classify the selected drives by status, availability and hot spare use
        for (int i = 0; i < m_PhysicalViewSelectedDrives.length; ++i)
        {
            // Any drive whose status value is not 1 clears l_AllOptimal for the whole selection.
            if (m_PhysicalViewSelectedDrives[i].getStatus().getValue() != 1)
            {
                l_AllOptimal = false;
            }
            // Drives reported not available are split into hot spares and other drives;
            // l_HasAvailableHotSpares is set here for unavailable hot spares, and
            // l_HasInUseHotSpares as well when getSparedForDriveInfo is non-null.
            if (!m_PhysicalViewSelectedDrives[i].getAvailable())
            {
                if (m_PhysicalViewSelectedDrives[i].getHotSpare())
                {
                    l_HasAvailableHotSpares = true;
                    if(m_PhysicalViewSelectedDrives[i].getSparedForDriveInfo() != null)
                    {
                        l_HasInUseHotSpares = true;
                    }
                }
                else
                {
                    l_HasNonSpareUnavailable = true;
                }
            }
            else
            {
                // Only drives reported available set this flag.
                l_HasAvailable = true;
            }
        }
        
        // Description
        JLabel l_TotalDrivesLabel = new JLabel(Resource.getIcon(this.getClass(), "ICON_HOT_SPARE_TOTAL_DRIVES"));
        l_TotalDrivesLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        TextAreaNoFocus l_Description = new TextAreaNoFocus(Resource.getString("HOT_SPARE_OPTIONS_DESCRIPTION"),
                                             DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        l_Description.setBackground(l_MainPanel.getBackground());
        l_Description.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        l_MessagePanel.add(l_TotalDrivesLabel, BorderLayout.WEST);
        l_MessagePanel.add(l_Description, BorderLayout.CENTER);
        l_MessagePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        l_HotSpareOptionsPanel.add(l_MessagePanel);
        
        l_HotSpareOptionsPanel.add(Box.createVerticalStrut(15));

        // View HotSpare Coverage Radio button
        m_ViewHotSpareCoverageButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_VIEW_COVERAGE_BUTTON"));
        m_ViewHotSpareCoverageButton.setMnemonic(Resource.getChar("HOT_SPARE_OPTIONS_VIEW_COVERAGE_MNEMONIC"));
        m_ViewHotSpareCoverageButton.addActionListener(this);  
        m_OptionsButtonGroup.add(m_ViewHotSpareCoverageButton);
        l_HotSpareOptionsPanel.add(m_ViewHotSpareCoverageButton);
        
        // View HotSpare Coverage Description
        m_ViewHotSpareCoverageDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_VIEW_COVERAGE_DESCRIPTION"),
                                                    DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        m_ViewHotSpareCoverageDescription.setBackground(l_MainPanel.getBackground());
        m_ViewHotSpareCoverageDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        m_ViewHotSpareCoverageDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_ViewHotSpareCoverageDescription.setPreferredSize(l_AutoAssignDescriptionPreferredSize);
        l_HotSpareOptionsPanel.add(m_ViewHotSpareCoverageDescription);

        // Automatic HotSpare Drive Radio button
        m_AutoAssignHotSparesButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_AUTO_ASSIGN_BUTTON"));
        m_AutoAssignHotSparesButton.setMnemonic(Resource.getChar("HOT_SPARE_AUTOMATIC_ASSIGN_MNEMONIC"));
        m_AutoAssignHotSparesButton.addActionListener(this);
        m_OptionsButtonGroup.add(m_AutoAssignHotSparesButton);
        l_HotSpareOptionsPanel.add(m_AutoAssignHotSparesButton);

        // Automatic HotSpare Drive Description
        m_AutoAssignDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_AUTO_ASSIGN_DESCRIPTION"),
                                                      DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        m_AutoAssignDescription.setBackground(l_MainPanel.getBackground());
        m_AutoAssignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        m_AutoAssignDescription.setPreferredSize(l_AutoAssignDescriptionPreferredSize);
        m_AutoAssignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
        l_HotSpareOptionsPanel.add(m_AutoAssignDescription);

        //  Manual Drive Assignment Radio Button
        m_AssignHotSpareButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_BUTTON"));
        m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
        m_AssignHotSpareButton.addActionListener(this);
        m_OptionsButtonGroup.add(m_AssignHotSpareButton);
        l_HotSpareOptionsPanel.add(m_AssignHotSpareButton);
        
        //  This Assignment button is disabled according to the following criteria:
        if (m_PhysicalViewSelectedDrives.length == 0 || 
            !l_AllOptimal || l_HasNonSpareUnavailable || l_HasAvailableHotSpares || l_HasInUseHotSpares)
        {
            // Manual assign stays enabled only when the selection is non-empty, every drive has
            // status value 1 and every drive is available, because any unavailable drive, spare or
            // not, sets one of the blocking flags. Example: two available drives with status 1
            // leave it enabled; adding one hot spare disables it.
            m_AssignHotSpareButton.setEnabled(false);
        }
        
        // Manual Drive Assignment Description
        m_ManualAssignDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_MANUAL_ASSIGN_DESCRIPTION"),
                                                        DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        m_ManualAssignDescription.setBackground(l_MainPanel.getBackground());
        m_ManualAssignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        m_ManualAssignDescription.setPreferredSize(l_AutoAssignDescriptionPreferredSize);
        m_ManualAssignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
        l_HotSpareOptionsPanel.add(m_ManualAssignDescription);

        // Manual Drive Unassignment Radio Button
        m_UnassignHotSpareButton =  new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_UNASSIGN_BUTTON"));
        m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
        m_UnassignHotSpareButton.addActionListener(this);
        m_OptionsButtonGroup.add(m_UnassignHotSpareButton);
        l_HotSpareOptionsPanel.add(m_UnassignHotSpareButton);
        
        // Manual Drive Unassignment Description
        m_ManualUnassignDescription = new TextAreaNoFocus(Resource.getString("HOT_SPARE_MANUAL_UNASSIGN_DESCRIPTION"),
                                                          DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        m_ManualUnassignDescription.setBackground(l_MainPanel.getBackground());
        m_ManualUnassignDescription.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        m_ManualUnassignDescription.setPreferredSize(l_AutoAssignDescriptionPreferredSize);
        m_ManualUnassignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
        l_HotSpareOptionsPanel.add(m_ManualUnassignDescription);
        
        //set the preferred size of the panel so that the dialog doesnt pop up too small
        l_HotSpareOptionsPanel.setPreferredSize(new Dimension(600,480));

        // This deassign button is disabled according to the following criteria:
        if (m_PhysicalViewSelectedDrives.length == 0 || 
            !l_AllOptimal || l_HasNonSpareUnavailable || l_HasInUseHotSpares || !l_HasAvailableHotSpares || l_HasAvailable)
        {
            // Unassign stays enabled only when the selection is non-empty and every drive has
            // status 1, is unavailable, is a hot spare and is not spared for any drive. Example:
            // two such standby spares enable it; one available drive beside them disables it.
            m_UnassignHotSpareButton.setEnabled(false);
        }
        
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        m_OkButton.setMnemonic(Resource.getChar("HOT_SPARE_OK_MNEMONIC"));
        l_ButtonPanel.add(m_OkButton);
        
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        m_CancelButton.setMnemonic(Resource.getChar("HOT_SPARE_CANCEL_MNEMONIC"));
        l_ButtonPanel.add(m_CancelButton);
        
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.addActionListener(this);
        m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
        l_ButtonPanel.add(m_HelpButton);
        
        /* Enabling help keys & help buttons */ 
        m_HelpBroker.enableHelpKey(this.getRootPane(), "hot_spare_drive_options", null);
        // The help key on the root pane and the Help button open the same help ID through the
        // HelpBroker, which is why actionPerformed has no Help branch.
        m_HelpBroker.enableHelpOnButton(m_HelpButton , "hot_spare_drive_options", null);
        
        l_MainPanel.add(l_HotSpareOptionsPanel, BorderLayout.CENTER);
        l_ButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        l_MainPanel.add(l_ButtonPanel, BorderLayout.SOUTH);
        l_MainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
        l_Container.add(l_MainPanel, BorderLayout.CENTER);
        
        // instance variables
        m_StorageArrayFacade = p_StorageArrayFacade;
        // Set the size of the dialog to the preferred size that the internal components compute for it.
        setSize(getPreferredSize());
        
        // Initialize focus
        setInitialFocusTo(m_OkButton);
        
        setTitle(Resource.getString("HOT_SPARE_OPTIONS_DIALOG_TITLE"));
        
        
        //Initialize the correct Radio button according to the following criteria:
        if (m_PhysicalViewSelectedDrives.length == 0 || !l_AllOptimal || l_HasNonSpareUnavailable 
            || l_HasInUseHotSpares || (l_HasAvailable && l_HasAvailableHotSpares) )
        {
            // Coverage is the starting choice whenever manual assign and unassign would both be
            // disabled, and also for a mix of available drives and hot spares. In the other case
            // every drive shares one state.
            m_ViewHotSpareCoverageButton.setSelected(true);
        }
        else
        {
            if (!l_HasAvailableHotSpares)
            {
                // No unavailable hot spare in the selection means every drive is available, the
                // one case where manual assign is enabled.
                m_AssignHotSpareButton.setSelected(true);
            }
            else
            {
                // Reached only when every drive is a standby hot spare, the one case where
                // unassign is enabled.
                m_UnassignHotSpareButton.setSelected(true);
            }
        }
        
        //Disable the assignment buttons unless the array is optimal
        if (!m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal())
        {
            // When the array is not reported optimal, both assign options are switched off.
            // Unassign keeps its earlier state, and coverage is selected if unassign is disabled,
            // so a disabled assign choice is not left as the selection.
            m_AutoAssignHotSparesButton.setEnabled(false);
            m_AutoAssignHotSparesButton.setSelected(false);
            m_AssignHotSpareButton.setEnabled(false);
            m_AssignHotSpareButton.setSelected(false);
            if (!m_UnassignHotSpareButton.isEnabled())
            {
                m_ViewHotSpareCoverageButton.setSelected(true);
            }
        }
        m_IsInitialSetVisible = true; 
    }    
    
    /**
     * Respond to button clicks
     * @param p_Event the source event triggered by the click
     *
     */
    public void actionPerformed(ActionEvent p_Event)
    {
        Object l_Source = p_Event.getSource();
        if (l_Source == m_OkButton)
        {
            // OK acts on whichever radio button is selected at the time of the click.
            if (m_ViewHotSpareCoverageButton.isSelected())
            {
                // The options dialog is closed with a synthetic closing event before the coverage
                // dialog opens, and the coverage dialog is parented to m_Parent rather than to the
                // dialog being closed.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                HotSpareCoverageDialog l_CurrentDialog = new HotSpareCoverageDialog(m_Parent,
                                                                                m_StorageArrayFacade,
                                                                                m_CurrentSelection,
                                                                                m_HelpBroker);
                l_CurrentDialog.setVisible(true);
            }
            else if (m_AutoAssignHotSparesButton.isSelected())
            {
                // The dialog is passed both as the task's dialog and as its parent window, with
                // m_Parent as the window to raise; the options dialog stays open while the task
                // runs and is closed by the task's success handler.
                Thread l_BackgroundThread = new AutoAssignHotSparesTask(this, this, m_Parent);
                l_BackgroundThread.start();
            }
            else if (m_AssignHotSpareButton.isSelected())
            {
                // Unlike the other two tasks, this one receives the facade and the drive array
                // directly rather than reading them from the dialog.
                Thread l_BackgroundThread = new AssignHotSparesTask(this, m_Parent, 
                                                                    m_StorageArrayFacade, 
                                                                    m_PhysicalViewSelectedDrives);
                l_BackgroundThread.start();
            }
            else if (m_UnassignHotSpareButton.isSelected())
            {
                // Set up and display Unassign Drive dialog
                m_UnassignConfirmationDialog = new ConfirmationDialog(this,
                                                   Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                                                   Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                                                   UIManager.getIcon("OptionPane.warningIcon"));
                // The deassign task starts from windowClosed, so nothing runs until the
                // confirmation dialog is disposed, and only if wasConfirmed reports true; a
                // declined confirmation leaves this dialog open.
                m_UnassignConfirmationDialog.addWindowListener(
                    new WindowAdapter()
                    {
                        /**
                         * When the warning dialog is closed, this method is called.
                         */
                        public void windowClosed( WindowEvent p_Event )
                        {
                            if (((ConfirmationDialog)p_Event.getWindow()).wasConfirmed())
                            {
                                // The qualified this refers to the options dialog, not to the
                                // anonymous listener; it is passed both as the dialog and as the
                                // parent window.
                                Thread l_BackgroundThread = new DeassignHotSparesTask(HotSpareOptionsDialog.this, HotSpareOptionsDialog.this, m_Parent);
                                l_BackgroundThread.start();
                            }
                        }
                    });
                m_UnassignConfirmationDialog.setVisible(true);   
            }
        }
        else if (l_Source == m_CancelButton)
        {
            // Cancel closes through closeWindow; Help clicks reach neither branch here.
            closeWindow();
        }
    }  
    
    /**
     * Background task that lets the controller assign hot spares automatically.
     */
    static class AutoAssignHotSparesTask extends BackgroundTaskAdapter
    {
        /**
         * Window closed on success; as created by actionPerformed this is the options dialog
         * itself.
         */
        Window           m_Parent;
        /**
         * Window raised when the task ends, except when the failure return code value is 8.
         */
        Window           m_SubsequentDisplay;
        /**
         * The class is static, so the dialog is held explicitly to reach its facade.
         */
        private final HotSpareOptionsDialog m_Dialog;
        
        // Attempt to auto assign all hotspares
        public void performOp() throws Exception
        {
            m_Dialog.m_StorageArrayFacade.autoAssignHotSpares();
        }
    
        // Operation successful
        public void success()
        {
            // Close the Hot Spare Options dialog
            m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
            // Bring up the Hot Spare Confirmation dialog
            m_SubsequentDisplay.toFront();
        }
        
        // Failure handler
        public void handleException(Exception p_Exception)
        {
            // The base handler runs first. The exception is then cast to
            // ManagementOperationFailedException, and its JAL return code picks the window to
            // raise. Case order does not matter: value 8 raises m_Parent even though default is
            // written first, and every other value raises m_SubsequentDisplay.
            super.handleException(p_Exception);
            switch(((ManagementOperationFailedException)p_Exception).getJALReturnCode().getValue())
            {
                default :
                    m_SubsequentDisplay.toFront();
                    break;
                    
                case 8 :
                    m_Parent.toFront();
                    break;
            }
        }
                
        /**
         * Construct the AutoAssignHotSparesTask obj for the given dialog and windows.
         * 
         * @param p_Dialog dialog whose storage array is operated on
         * @param p_Parent parent window for password dialog
         * @param p_SubsequentDisplay window brought to front when the task ends
         */
        public AutoAssignHotSparesTask(HotSpareOptionsDialog p_Dialog, Window p_Parent, Window p_SubsequentDisplay)
        {
            // The base class receives the parent window and the dialog's facade, so
            // m_StorageArrayFacade must already be set; the dialog's constructor assigns it before
            // the dialog can be used.
            super(p_Parent, p_Dialog.m_StorageArrayFacade);
            m_Dialog = p_Dialog;
            
            m_Parent = p_Parent;
            // The window to raise is told which task is running only when it is a
            // HotSpareCoverageDialog; from the options dialog it is m_Parent, which may be any
            // window.
            m_SubsequentDisplay = p_SubsequentDisplay;
            // Inform the coverage dialog of the latest background task
            if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
            {
                ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK);
            }
        }
            
        public void passwordCancel()
        {
            // Cancelling the password prompt only writes a trace line here.
            Trace.println(8, "AutoAssignHotSpares aborted because of password cancel.");
        }
    }
    
    /**
     * Follows the auto assign pattern, but removes hot spare status from the selected drives and
     * raises m_Parent on return code value 55.
     */
    static class DeassignHotSparesTask extends BackgroundTaskAdapter
    {
        Window m_Parent;
        Window m_SubsequentDisplay;
        private final HotSpareOptionsDialog m_Dialog;

        public DeassignHotSparesTask(HotSpareOptionsDialog p_Dialog, Window p_Parent, Window p_SubsequentDisplay)
        {
            super(p_Parent, p_Dialog.m_StorageArrayFacade);
            m_Dialog = p_Dialog;
            m_Parent = p_Parent;
            m_SubsequentDisplay = p_SubsequentDisplay;
            // Inform the coverage dialog of the latest background task
            if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
            {
                ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.DEASSIGN_HS_TASK);
            }
        }

        public void passwordCancel()
        {
            Trace.println(8, "DeassignHotSpares aborted because of password cancel.");
        }
       
        public void performOp() throws Exception
        {
            // Acts on the drive array captured when the dialog was built.
            m_Dialog.m_StorageArrayFacade.deassignDrivesAsHotSpares(m_Dialog.m_PhysicalViewSelectedDrives);
        }

        public void success()
        {
            // The closing event is skipped when both roles share one window, so the task never
            // closes the window it then brings forward.
            if (m_Parent != m_SubsequentDisplay)
            {
                // Close the Hot Spare Options dialog
                m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
            }
            // Bring up the Hot Spare Confirmation dialog
            m_SubsequentDisplay.toFront();
        }

        // Failure handler
        public void handleException(Exception p_Exception)
        {
            super.handleException(p_Exception);
            // Default is written first, but value 55 still matches its own case; every other value
            // raises m_SubsequentDisplay.
            switch (((ManagementOperationFailedException)p_Exception).getJALReturnCode().getValue())
            {
                default:
                    m_SubsequentDisplay.toFront();
                    break;
                
                case 55:
                    m_Parent.toFront();
                    break;
            }
        }
    }

}
