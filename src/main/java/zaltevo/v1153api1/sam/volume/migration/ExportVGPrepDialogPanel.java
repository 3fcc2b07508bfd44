/*
 * Builds the preparation step of a wizard that exports a volume group. It shows an intro text, a
 * preparation checklist report from PVGReportBuilder, and Save As, Export, Cancel and Help
 * buttons. The content panel starts with its data marked invalid, and becomes valid only when the
 * report builder reports every preparation checkbox selected through
 * allPreparationCheckboxesSelected. Pressing Export fetches export dependencies in a background
 * task, then calls commit when any exist and performOk otherwise. m_ExportDependencies is written
 * by that task and later read by performCommitAction and createCompleteDialogPanel, so both depend
 * on the fetch having finished.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Dialog panel for preparing the export of a volume group.
 */
public class ExportVGPrepDialogPanel extends AbstractDialogPanelWithCompletePanel implements PVGConstants, PreparationCheckboxSelectionListener
{
    /* constants */
    private static String m_HelpTopic = "export_volume_group";

    /* instance data */
    private JButton m_ExportButton;
    /**
     * Null until the Export background task stores the facade's result; a non-empty dependency
     * array sends the export to ExportVGNonPortCompDialogPanel instead of exporting here.
     */
    private ExportDependenciesReturned m_ExportDependencies;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private boolean m_IsEmbedded;
    private Window m_Parent;
    private PVGReportBuilder m_ReportBuilder;
    private ExportVGPrepDialogContentPanel m_ContentPanel;
    private JButton m_SaveAsButton;
    private VolumeGroupInfo m_VolumeGroupInfo;

    /**
     * Constructs an ExportVGPrepDialogPanel object.
     *
     * @param parent window to use as the parent of the dialog.
     *
     * @param facade facade to use to access storage array.
     *
     * @param volumeGroupInfo volume group to export.
     *
     * @param helpBroker help broker.
     */
    public ExportVGPrepDialogPanel(Window parent,
                                   StorageArrayFacade facade,
                                   VolumeGroupInfo volumeGroupInfo,
                                   HelpBroker helpBroker,
                                   boolean isEmbedded)
    {
        super(6,isEmbedded);

        // The array info serves both the dialog title and the report builder.
        StorageArrayInfo arrayInfo = facade.getStorageArrayInfo();

        m_Facade = facade;
        m_IsEmbedded = isEmbedded;
        m_Parent = parent;
        m_VolumeGroupInfo = volumeGroupInfo;

        m_HelpBroker = helpBroker;
        // Kept in a field because the confirmation dialog and the follow-up dependency dialog both
        // receive it later.
        setHelpBroker(m_HelpBroker);

        m_SaveAsButton = new JButton(Resource.getString("EXPORT_VG_DIALOG_SAVEAS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));

        addButton(m_SaveAsButton);

        m_ExportButton =  new JButton(Resource.getString("EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON"));
        m_ExportButton.setMnemonic(Resource.getChar("EXPORT_VG_PREP_DIALOG_EXPORT_BUTTON_MNEMONIC"));
        // Gives Export the APPLY_LABEL action command that DialogPanel defines.
        m_ExportButton.setActionCommand(DialogPanel.APPLY_LABEL);

        addButton(m_ExportButton);
        addCancelButton();
        addHelpButton(m_HelpBroker);

        setTitle(VolumeUtils.getArrayNamedTitle(arrayInfo,
                                                Resource.getString("EXPORT_VG_PREP_DIALOG_TITLE")));

        // The report builder must exist before the content panel is built, because that panel's
        // constructor passes m_ReportBuilder to PVGDetailsReportPanel.
        m_ReportBuilder = new PVGReportBuilder(arrayInfo);
        // Routes checkbox changes in the report back to allPreparationCheckboxesSelected on this
        // panel.
        m_ReportBuilder.setPreparationCheckboxSelectionNotifier(this);
        m_ContentPanel = new ExportVGPrepDialogContentPanel();

        setContentPanel(m_ContentPanel);
        // Only Save As is wired to this listener here.
        m_SaveAsButton.addActionListener(this);
    }

    /**
     * Invoked when an action occurs.
     *
     * @param actionEvent information about the event.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        final ActionEvent event = actionEvent;

        Object source = event.getSource();

        if (source == m_SaveAsButton){
            // Save As opens a save dialog over the same report builder, so it saves the checklist
            // as currently shown.
            new SavePVGDialog(getParentWindow(),m_ReportBuilder).show();
         } else if(source == m_ExportButton) {
           // The dependency lookup runs through BackgroundTaskAdapter, and success runs only after
           // performOp returns without throwing.
           new BackgroundTaskAdapter(getParentWindow())
           {
              public void performOp() throws Exception
              { m_ExportDependencies = m_Facade.getExportDependencies(m_VolumeGroupInfo);
              }
              // A cancelled password prompt does nothing, so the prep dialog stays open unchanged.
              public void passwordCancel()
              {
              }
              public void success()
              {
                  // For example, a dependency array of length 2 takes the commit path, while a
                  // null result or an empty array calls performOk.
                  if( (null != m_ExportDependencies) && (m_ExportDependencies.getDependency().length > 0) ){
                      ExportVGPrepDialogPanel.this.commit();
                  } else {
                      ExportVGPrepDialogPanel.this.performOk();
                  }
              }
           }.start();
        } else {
            // Any other source, such as Cancel or Help, is left to the base class.
            super.actionPerformed(event);
        }
    }

    /**
     * Commit action for the export operation.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        if(Trace.isTracing(96)){
            Trace.println(96,
                          "Export volume group parameters: \n" +
                          "   Volume Group: " + m_VolumeGroupInfo.getLabel());
        }

        // Closing on success is turned off, so this dialog stays open unless the dependency branch
        // below closes it.
        setCloseOnSuccess(false);

        if( (null != m_ExportDependencies) && (m_ExportDependencies.getDependency().length > 0) ){
            // This dialog closes first, then the dependency dialog opens against the same owner
            // and receives the fetched dependencies.
            close();
            new ExportVGNonPortCompDialogPanel(getOwner(),m_Facade,m_VolumeGroupInfo,
                                               m_HelpBroker,m_IsEmbedded,
                                               m_ExportDependencies).showDialog(getOwner(),false);
        } else {
            // With no dependencies the export runs directly, and a
            // ManagementOperationFailedException propagates to the caller.
            m_Facade.exportVolumeGroup(m_VolumeGroupInfo);
        }
    }

    /**
     * Returns the dialog panel to be used in the completed phase of the
     * wizard.
     *
     * @return completed phase dialog panel.
     */
    protected DialogPanel createCompleteDialogPanel()
    {
        DialogPanel result = null;

        // This is the inverse of the dependency test in actionPerformed, so a complete panel is
        // built only when the export ran here; otherwise null is returned.
        if( (null == m_ExportDependencies) ||
            (0 >= m_ExportDependencies.getDependency().length) )
        {
            result = new ExportVGCompleteDialog(m_Facade,m_VolumeGroupInfo,m_IsEmbedded);
            // Closing the complete panel also closes this dialog.
            result.addDialogPanelListener(new DialogPanelListener(){
                 public void panelClosed(DialogPanelEvent e)
                 {
                     close();
                 }
              });
        }
        return(result);
    }

    /**
     * Returns the modal dialog used by the wizard dialog to confirm
     * the operation.
     *
     * @return confirmation dialog.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        // The parent window stays disabled while the confirmation is open, and the windowClosed
        // listener below enables it again.
        getParentWindow().setEnabled(false);

        // The confirmation is parented to the constructor's window and shows the volume group's
        // user-assigned label in the warning text.
        ParentModalDialog confirmDialog =
            new ConfirmationDialog(m_Parent,
                                   Resource.getString("CONFIRM_VG_EXPORT_TITLE"),
                                   MessageFormat.format(Resource.getString("CONFIRM_VG_EXPORT_WARN_MSG"),
                                                        new Object[]{m_VolumeGroupInfo.getUserAssignedLabel()}),
                                   UIManager.getIcon("OptionPane.warningIcon"),
                                   m_HelpTopic,
                                   m_HelpBroker);

        confirmDialog.addWindowListener(new WindowAdapter(){
            public void windowClosed(WindowEvent e)
            {
                getParentWindow().setEnabled(true);
            }
        });

        return(confirmDialog);
    }

    /**
     * Method invoked by the parent when the commit completes successfully.
     */
    protected void success()
    {
        // The title switches to the complete-phase wording before the base class handles success.
        setTitle(VolumeUtils.getArrayNamedTitle(m_Facade.getStorageArrayInfo(),
                                                Resource.getString("EXPORT_VG_COMPLETE_DIALOG_TITLE")));
        super.success();
    }

/* methods from PreparationCheckboxSelectionListener */

    /**
     * Notification that all preparation checkboxes have been selected.
     *
     * @param all flag indicating if all checkboxes are selected or not.
     */
    public void allPreparationCheckboxesSelected(boolean all)
    {
        // Forwards the checklist state to the content panel, which turns it into the data-valid
        // flag.
        m_ContentPanel.allPreparationCheckboxesSelected(all);
    }

    /**
     * An inner class that reads m_IsEmbedded, m_ReportBuilder and m_VolumeGroupInfo from the outer
     * panel, so it must be created after those fields are set.
     */
    private class ExportVGPrepDialogContentPanel extends ModelContentPanel{
        public ExportVGPrepDialogContentPanel()
        {
            super(m_IsEmbedded);

            PVGDetailsReportPanel reportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
            GridBagConstraints constraints1 = new GridBagConstraints();
            JPanel panel1 = new JPanel();
            TextAreaNoFocus introText = null;


            setOpaque(false);
            setLayout(new GridBagLayout());

            // The intro text has the volume group's user-assigned label inserted through
            // MessageFormat.
            introText = new TextAreaNoFocus(MessageFormat.format(Resource.getString("EXPORT_VG_PREP_DIALOG_INTRO"),
                                                                 new Object[]{m_VolumeGroupInfo.getUserAssignedLabel()}));

            introText.setOpaque(false);
            // Rows 0, 1 and 2 stack the intro, the checklist label and the report, each with
            // weight 1.0, so they share extra space evenly.
            constraints1.gridx = 0;
            constraints1.gridy = 0;
            constraints1.weightx = 1.0;
            constraints1.weighty = 1.0;
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.gridwidth = 1;
            constraints1.anchor = GridBagConstraints.WEST;
            add(introText,constraints1);

            JLabel label1 = new JLabel(Resource.getString("EXPORT_PREPARATION_CHECKLIST"));

            label1.setDisplayedMnemonic(Resource.getChar("EXPORT_PREPARATION_CHECKLIST_MNEMONIC"));

            constraints1.gridx = 0;
            constraints1.gridy = 1;
            constraints1.weightx = 1.0;
            constraints1.weighty = 1.0;
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.gridwidth = 1;
            constraints1.anchor = GridBagConstraints.WEST;
            add(label1,constraints1);

            // Sets a minimum size for the report so the GridBagLayout does not squeeze it below
            // that.
            reportPanel.setMinimumSize(new Dimension(750,250));

            constraints1.gridx = 0;
            constraints1.gridy = 2;
            constraints1.weightx = 1.0;
            constraints1.weighty = 1.0;
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.gridwidth = 1;
            constraints1.anchor = GridBagConstraints.WEST;
            add(reportPanel,constraints1);

            // panel1 keeps JPanel's default FlowLayout, which ignores these GridBagConstraints
            // when label2 is added.
            JLabel label2 = new JLabel(Resource.getString("SELECT_ALL_CHECKBOXES"));

            constraints1.gridx = 0;
            constraints1.gridy = 1;
            constraints1.weightx = 1.0;
            constraints1.weighty = 1.0;
            constraints1.fill = GridBagConstraints.BOTH;
            constraints1.gridwidth = 1;
            constraints1.anchor = GridBagConstraints.WEST;
            panel1.add(label2,constraints1);

            // panel1 sits in row 4 and keeps its natural size, anchored to the north-west. Its
            // weights stay 1.0 from the earlier settings.
            constraints1.gridx = 0;
            constraints1.gridy = 4;
            constraints1.fill = GridBagConstraints.NONE;
            constraints1.anchor = GridBagConstraints.NORTHWEST;
            add(panel1,constraints1);


            setPreferredSize(new Dimension(500,350));
            setHelpString(m_HelpTopic);

            // Starts invalid, so the wizard treats the step as incomplete until every preparation
            // checkbox is selected.
            setDataValid(false);
        }

        public void allPreparationCheckboxesSelected(boolean all)
        {
            // Passing true marks the data valid and passing false marks it invalid again, so the
            // flag follows the checkboxes as they change.
            setDataValid(all);
        }
    }
}
