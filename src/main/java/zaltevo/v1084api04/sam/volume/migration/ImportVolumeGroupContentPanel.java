/*
 * Shows a wizard page that reports on the first volume group held in the shared model under
 * SELECTED_VOLUME_GROUPS, with buttons to force that group or re-read it from the array. refresh
 * rebuilds the report and enables the force button from the group's state value. A force goes
 * through a confirmation dialog and a background task that calls the facade, reloads the group
 * into the model and redraws the report. After a force, or a re-read that leaves the state at
 * value 2 or 3, a second task fetches import dependencies into the model and re-evaluates whether
 * the page is valid. refresh, isDataValid and both button paths read index 0 of the model's array,
 * so the model must hold a non-empty VolumeGroupInfo array before any of them run.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.ImportDependenciesReturned;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The Import Volume Group Report Card panel.
 */
public class ImportVolumeGroupContentPanel extends ModelContentPanel
    implements PVGConstants, ActionListener
{

    /**
     * The facade supplies the storage array info for the report and for re-reads, and performs the
     * force and dependency operations.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Each method re-reads this from the model before using it, so the model is the source of
     * truth. Because it is the model's own array object, assigning element 0 also changes what the
     * model holds.
     */
    private VolumeGroupInfo[] m_VolumeGroupInfo;

    /**
     * Enabled only when the group's state value is 1 (see checkVolumeGroupState); it stays in its
     * default enabled state until the first refresh.
     */
    private JButton m_ForceButton;
    private TextAreaNoFocus m_IntroductoryText;
    private PVGDetailsReportPanel m_ReportPanel;
    /**
     * The constructor starts this as an empty builder; updateReport replaces it on each call with
     * one built for the current group.
     */
    private PVGReportBuilder m_ReportBuilder;
    private HelpBroker m_HelpBroker;

    public ImportVolumeGroupContentPanel(StorageArrayFacade facade, Map model, boolean isEditableFlag, HelpBroker helpBroker)
    {
        super(model, isEditableFlag);
        Trace.println(95,Level.INFO,"[Enter]: ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");
        // An empty builder lets the report panel exist before any group is in the model; real
        // contents arrive in updateReport.
        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        GridBagConstraints gbc = new GridBagConstraints();

        setOpaque(false);
        setLayout(new GridBagLayout());
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        //_________________ PVG_INTRODUCTION__________________________________//

        m_IntroductoryText = new TextAreaNoFocus(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT").trim());
        m_IntroductoryText.setOpaque(false);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // Row 0 holds the introductory text, stretched across the column's width.
        add(m_IntroductoryText, gbc);

        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString
                                                                  ("IMPORT_VG_HELP_STRING"),
                                                          Resource.getString
                                                                  ("IMPORT_VG_FORCE_HELP"),
                                                          m_HelpBroker);
        // The empty border adds 12 pixels of space above and below the help button.
        helpButton.setBorder(new EmptyBorder(12, 0, 12, 0));
        helpButton.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(helpButton, gbc);

        //_____________________REPORT_PANEL_______________________________________//

        final JLabel reportLabel = new JLabel(Resource.getString(
                "IMPORT_VG_REPORT_LABEL"));
        // This overwrites the text passed to the constructor, so the label shows
        // IMPORT_VG_WIZARD_REPORT.
        reportLabel.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT"));
        reportLabel.setDisplayedMnemonic(Resource.getChar("IMPORT_VG_REPORT_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(reportLabel, gbc);

        m_ReportPanel.setFocusedComponentFor(reportLabel);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        // Only this cell has non-zero weights, so the report panel takes all extra space when the
        // page is resized.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel, gbc);

        //_________________ BUTTON PANEL ____________________________________//
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_ForceButton = new JButton(Resource.getString(
                "IMPORT_REPORT_DIALOG_FORCE_BUTTON"));
        m_ForceButton.setMnemonic(Resource.getChar(
                "IMPORT_REPORT_DIALOG_FORCE_BUTTON_MNEMONIC"));
        // The panel listens to both buttons and actionPerformed tells them apart by action
        // command, which for a JButton with none set is its text.
        m_ForceButton.addActionListener(this);
        buttonPanel.add(m_ForceButton);

        JButton refreshButton = new JButton(Resource.getString(
                "BUTTON_REFRESH"));
        refreshButton.setMnemonic(Resource.getChar(
                "BUTTON_REFRESH_MNEMONIC"));
        refreshButton.addActionListener(this);
        buttonPanel.add(refreshButton);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Rows 4 and 5 hold nothing and GridBagLayout gives empty rows no height, so the buttons
        // sit directly under the report.
        gbc.gridy = 6;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        add(buttonPanel, gbc);
        Trace.println(95,Level.INFO,"[Exit]:ImportVolumeGroupContentPanel : ImportVolumeGroupContentPanel");

        // The page starts invalid; only the dependency task's success recomputes validity.
        setDataValid(false);
    }

    @Override
    public void refresh()
    {
        // The constructor trims this text, but refresh sets it untrimmed.
        m_IntroductoryText.setText(Resource.getString("IMPORT_VG_WIZARD_REPORT_CARD_TEXT"));
        updateReport();
        checkVolumeGroupState();
        Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : refresh " );
    }

    public void updateReport()
    {
        Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : updateReport");
        // Throws if the model holds null or an empty array; only the first selected group is
        // reported even if several are stored.
        m_VolumeGroupInfo = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(),
                                                m_VolumeGroupInfo[0],
                                                null,
                                                12);

        m_ReportPanel.replaceContents(m_ReportBuilder);
    }

    @Override
    public boolean isDataValid()
    {
        Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : isDataValid");
        m_VolumeGroupInfo  = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        // Valid only for state values 2 or 3. For example, value 1 gives false, which is also the
        // only value that enables the force button, so forcing and validity never coincide.
        if(m_VolumeGroupInfo[0].getState().getValue() == 2 ||
                m_VolumeGroupInfo[0].getState().getValue() == 3)
            return true;
        else
            return false;
    }

    private void checkVolumeGroupState()
    {
        m_VolumeGroupInfo  = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        // Re-reading the model here picks up any group replaced by a force or a re-read.
        if(m_VolumeGroupInfo[0].getState().getValue() == 1)
            m_ForceButton.setEnabled(true);
        else
            m_ForceButton.setEnabled(false);
        Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : checkVolumeGroupState");
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        String action = evt.getActionCommand();
        String confirmTitle = Resource.getString("CONFIRM_VG_FORCE_TITLE");
        m_VolumeGroupInfo  = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
        // Matches the command against the button label ignoring case; the force check runs first,
        // so it wins if both labels resolve to the same text.
        if (action.equalsIgnoreCase(Resource.getString("IMPORT_REPORT_DIALOG_FORCE_BUTTON")))
        {
            Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : " +
                    "actionPerformed : Force Button is pressed");
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(SwingUtilities.getWindowAncestor(this),
                    confirmTitle,
                    Resource.getString("CONFIRM_VG_FORCE_WARNING_MSG"),
                    UIManager.getIcon("OptionPane.warningIcon"),
                    Resource.getString("IMPORT_VG_FORCE_HELP"),
                    m_HelpBroker);

            // The force runs only once the dialog closes and reports confirmation; any other close
            // does nothing.
            confirmationDialog.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosed(WindowEvent e)
                {
                    if (((ConfirmationDialog)e.getSource()).wasConfirmed())
                        forceVolumeGroup();
                }
            });
            confirmationDialog.setVisible(true);
            Trace.println(95,Level.INFO,"[Exit]ImportVolumeGroupWizardPanel:performCommitAction");
        }
        else if(action.equalsIgnoreCase(Resource.getString(
                "BUTTON_REFRESH")))
        {
            Trace.println(79,Level.INFO,"ImportVolumeGroupContentPanel ::Action text = BUTTON_REFRESH");
            m_VolumeGroupInfo = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
            // The first entry is replaced by fresh info looked up by its ref. Unlike the force
            // path, no m_Facade.refresh() precedes this lookup, so it reads whatever array info
            // the facade currently holds.
            m_VolumeGroupInfo[0] = m_Facade.getStorageArrayInfo().
                    getVolumeGroupInfoFor(m_VolumeGroupInfo[0].getVolumeGroupRef());
            // The put stores the same array object that was just changed in place.
            getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, m_VolumeGroupInfo);
            updateReport();
            // Dependencies, and with them the force button and page validity, are updated only for
            // state values 2 or 3; other states leave both as they were.
            if(m_VolumeGroupInfo[0].getState().getValue() == 2 ||
                    m_VolumeGroupInfo[0].getState().getValue() == 3)
                updateNonImPortableComponentList();
        }
    }

    private void forceVolumeGroup()
    {
        // The task is bound to the window holding this panel.
        final BackgroundTaskAdapter task = new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this))
        {
            VolumeGroupInfo[] volumeGroupInfo;

            @Override
            public void performOp() throws Exception
            {
                // The task reads the model itself rather than using the outer field.
                volumeGroupInfo = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : actionPerformed - Force VG");
                m_Facade.forceVolumeGroup(volumeGroupInfo[0]);
                // Refreshing the facade after the force lets success look up the group's new
                // state.
                m_Facade.refresh();
            }
            @Override
            public void success()
            {
                // success works on the outer m_VolumeGroupInfo, set by actionPerformed before the
                // dialog opened, not on the task's own volumeGroupInfo.
                m_VolumeGroupInfo[0] = m_Facade.getStorageArrayInfo().
                    getVolumeGroupInfoFor(m_VolumeGroupInfo[0].getVolumeGroupRef());
                getModel().put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, m_VolumeGroupInfo);
                Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : actionPerformed - Force VG is success");
                updateReport();
                // The dependency task that follows is what updates the force button and page
                // validity after a force.
                updateNonImPortableComponentList();
            }
            @Override
            public void cleanup()
            {
                Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel : actionPerformed - cleanup");
            }
            @Override
            public void passwordCancel()
            {

            }     
            @Override
            public void handleException(Exception e)
            {
                Trace.println(95,Level.SEVERE,"ImportVolumeGroupContentPanel: forceVolumeGroup Failed.");
                // After logging, the base class handles reporting the failure.
                super.handleException(e);
            }};
        task.start();
    }
       

    //________________________________________________________________________________//
    // update non-importable component list
    //________________________________________________________________________________//    
    public void updateNonImPortableComponentList()
    {
        final BackgroundTaskAdapter task = new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this))
        {
            private VolumeGroupInfo[] volumeGroupInfo;

            @Override
            public void performOp() throws ManagementOperationFailedException
            {                                   
                volumeGroupInfo = (VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel:performOp-getting dependencies");
                // The result is kept in the task field so success can store it in the model.
                importDependencies =  m_Facade.getImportDependencies(volumeGroupInfo[0]);
                Trace.println(95,Level.INFO,"ImportVolumeGroupContentPanel::m_Facade.getImportDependencies returned.");
                return;
            }

            @Override
            public void success()
            {
                Trace.println(95,Level.INFO,"[Enter]:ImportVolumeGroupContentPanel:success :importDependencies retrieved.");
                
                // Stored under a literal key rather than a SelectVolumeGroupPanel constant.
                getModel().put("IMPORT_VG_NON_IMPORTABLE_COMPONENTS", importDependencies);
                // The force button and validity are both recomputed from the group's state now in
                // the model; for example, value 2 disables the button and makes the page valid.
                checkVolumeGroupState();
                setDataValid(isDataValid());
                Trace.println(95,Level.INFO,"[Exit]:ImportVolumeGroupContentPanel: sucess - import dependencies");
            }

            @Override
            public void passwordCancel()
            {

            }
            // Declared after the methods, this field carries the fetched dependencies from
            // performOp to success.
            private ImportDependenciesReturned importDependencies;

            @Override
            public void handleException(Exception ex)
            {
                Trace.println(95,Level.SEVERE,"ImportVolumeGroupContentPanel : getImportDependencies Failed.");
                super.handleException(ex);
            }
        };

        // Starting the task hands the fetch and the model update to BackgroundTaskAdapter.
        task.start();
     }

}
