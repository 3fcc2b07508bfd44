/*
 * Wizard card that shows the non-portable components of a selected volume group for an import or
 * export, reading what it needs from the shared model map. The operation is fixed at construction
 * from the model's VG_OPERATION entry and decides which controls the bottom row gets. refresh
 * rebuilds the PVGReportBuilder from dependency results held in the model and swaps it into the
 * report panel. The Refresh button fetches export dependencies for the first selected volume group
 * through the facade, stores them under EXPORT_VG_NON_EXPORTABLE_COMPONENTS and calls refresh;
 * Save As writes the current report through SavePVGDialog.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PVGNonPortableComponentContentPanel
    extends ModelContentPanel
    implements PVGConstants, ActionListener
{
    //Data
    private JCheckBox m_ReviewCompletedCheckBox;
    /**
     * Assigned only in the constructor; every branch in this class reads it.
     */
    private int m_Operation;
    /**
     * Created only in export mode.
     */
    private JButton m_RefreshButton;

    //Content
    private PVGDetailsReportPanel m_ReportPanel;
    /**
     * Starts as an empty builder and is replaced by each refresh that builds a report; saveReport
     * saves whichever builder is current.
     */
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private JLabel m_NonPortableLabel;
    /**
     * Source of the storage array info for export reports and of the export dependencies fetched
     * by Refresh.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Model key for export dependency results; written by the Refresh task and read by refresh and
     * isDataValid.
     */
    public static final String EXPORT_VG_NON_EXPORTABLE_COMPONENTS = "EXPORT_VG_NON_EXPORTABLE_COMPONENTS";
    /**
     * Model key that refresh reads for import dependency results; nothing in this class writes it.
     */
    public static final String IMPORT_VG_NON_IMPORTABLE_COMPONENTS = "IMPORT_VG_NON_IMPORTABLE_COMPONENTS";

    /**
     * Creates the components.
     */
    public PVGNonPortableComponentContentPanel(StorageArrayFacade inFacade,
        Map model, boolean inIsEmbedded)
    {
        super(model, inIsEmbedded);

        Trace.println(96,
            "[Enter]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
            "[Enter]:PVGNonPortableComponentContentPanel");

        setOpaque(false);
        setLayout(new GridBagLayout());

        m_Facade = inFacade;

        m_ReportBuilder = new PVGReportBuilder();
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();
        m_NonPortableLabel = new JLabel();
        // The model must hold an Integer under VG_OPERATION: a missing entry fails on unboxing and
        // any other type on the cast. createAndAddSaveAsPanel below depends on this value, so it
        // is read before that call.
        m_Operation = ((Integer) getModel().get("VG_OPERATION")).intValue();

        m_IntroductoryText.setOpaque(false);

        GridBagConstraints l_GridBagConstraints = new GridBagConstraints();
        l_GridBagConstraints.gridx = 0;
        l_GridBagConstraints.gridy = 0;
        l_GridBagConstraints.weightx = 1;
        // Weight 0 keeps the intro and label rows at their natural height, so the report in row 3
        // takes all spare vertical space.
        l_GridBagConstraints.weighty = 0;
        l_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        l_GridBagConstraints.gridwidth = 1;
        l_GridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_IntroductoryText, l_GridBagConstraints);
        l_GridBagConstraints = new GridBagConstraints();
        l_GridBagConstraints.gridx = 0;
        l_GridBagConstraints.gridy = 1;
        l_GridBagConstraints.weightx = 1;
        l_GridBagConstraints.weighty = 0;
        l_GridBagConstraints.fill = GridBagConstraints.NONE;
        l_GridBagConstraints.gridwidth = 1;
        l_GridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        l_GridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(m_NonPortableLabel, l_GridBagConstraints);
        l_GridBagConstraints = new GridBagConstraints();
        l_GridBagConstraints.gridx = 0;
        // Row 2 stays empty and collapses; row 4 is the button row added by
        // createAndAddSaveAsPanel.
        l_GridBagConstraints.gridy = 3;
        l_GridBagConstraints.weightx = 1;
        l_GridBagConstraints.weighty = 1;
        l_GridBagConstraints.fill = GridBagConstraints.BOTH;
        l_GridBagConstraints.gridwidth = 1;
        l_GridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_ReportPanel, l_GridBagConstraints);

        // add save as
        createAndAddSaveAsPanel();

        Trace.println(96,
            "[Exit]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
            "[Exit]:PVGNonPortableComponentContentPanel");
    }

    public void setIntroductionText(String inText)
    {
        // A null argument keeps the current text; the import branch of refresh overwrites this
        // text each time it runs.
        if (inText != null)
        {
            m_IntroductoryText.setText(inText);
        }
    }

    public void refresh()
    {
        Trace.println(96,
            "[Enter]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
            "[Enter]:PVGNonPortableComponentContentPanel:refresh");

        // Rebuilds labels and report from the current model contents, so it can run repeatedly,
        // for example after the Refresh task stores new export dependencies.
        switch (m_Operation)
        {
            case 12:
                {
                    Trace.println(95,
                        "PVGNonPortableComponentContentPanel:refresh:Import operation.");
                    VolumeGroupInfo[] l_VolumeGroupInfos = (VolumeGroupInfo[]) getModel()
                            .get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

                    m_IntroductoryText.setText(Resource.getString(
                            "IMPORT_VG_NONPORTABLE_CARD_TEXT"));

                    m_NonPortableLabel.setText(Resource.getString(
                            "IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                    m_NonPortableLabel.setDisplayedMnemonic(Resource.getChar(
                            "IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));

                    ImportDependenciesReturned l_ImportDependency = (ImportDependenciesReturned) getModel()
                            .get(IMPORT_VG_NON_IMPORTABLE_COMPONENTS);

                    // The report is rebuilt only when the model holds import dependencies with at
                    // least one dependency type; otherwise the previous builder, initially empty,
                    // stays shown and validity is not updated here.
                    if (l_ImportDependency != null
                        && l_ImportDependency.getDependencyTypes().length != 0)
                    {
                        // Only the first selected volume group is reported on; a null or empty
                        // selection array throws here.
                        m_ReportBuilder = new PVGReportBuilder(l_ImportDependency,
                                l_VolumeGroupInfos[0]);

                        m_ReportPanel.replaceContents(m_ReportBuilder);

                        setDataValid(isDataValid());
                    }

                    break;
                }

            // Unlike the import branch, this one does not set the intro text, which
            // setIntroductionText supplies, and it builds a new report every time, even when the
            // model has no export entry.
            case 13:
                {
                    Trace.println(96,
                        "PVGNonPortableComponentContentPanel:refresh:Export operation.");

                    m_NonPortableLabel.setText(Resource.getString(
                            "EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                    m_NonPortableLabel.setDisplayedMnemonic(Resource.getChar(
                            "EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));

                    // create the report builder:
                    m_ReportBuilder = new PVGReportBuilder((ExportDependenciesReturned) getModel()
                            .get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS),
                            m_Facade.getStorageArrayInfo());

                    // load report
                    m_ReportPanel.replaceContents(m_ReportBuilder);
                    // Valid only when the model entry exists and lists zero dependencies; see
                    // isDataValid.
                    setDataValid(isDataValid());

                    // Redone on each refresh because the editor pane is fetched from the builder
                    // just created, so the label's mnemonic targets the report now shown.
                    m_NonPortableLabel.setLabelFor(m_ReportBuilder
                            .getEditorPane());
                    m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);
                    m_ReportBuilder.getEditorPane().requestFocus();
                    setFocusedComponent(m_ReportBuilder.getEditorPane());
                    break;
                }
        }

        Trace.println(96,
            "[Exit]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
            "[Exit]:PVGNonPortableComponentContentPanel:refresh");
    }

    /**
     * Import: the review checkbox state, which is non-null here because the constructor always
     * builds it in import mode. Export: true only when the model has an export entry with no
     * dependencies; a missing entry or one listing 2 dependencies gives false, an entry listing 0
     * gives true.
     */
    public boolean isDataValid()
    {
        boolean l_DataValid = false;
        if (m_Operation == PVGConstants.IMPORT_OPERATION)
        {
            l_DataValid = m_ReviewCompletedCheckBox.isSelected();
            Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel:isDataValid");
        }
        else
        {
            ExportDependenciesReturned l_ExportDependencyReturned = (ExportDependenciesReturned) getModel()
                    .get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS);

            if (l_ExportDependencyReturned != null)
            {
                if (l_ExportDependencyReturned.getDependency().length == 0)
                {
                    Trace.println(96,
                        "PVGNonPortableComponentContentPanel:isDataValid:Export dependency length:"
                        + l_ExportDependencyReturned.getDependency().length);
                    l_DataValid = true;
                }
            }
        }

        Trace.println(96,
            "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        Trace.println(95,
            "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");

        return l_DataValid;
    }

    public void saveReport()
    {
        Trace.println(96,
            "[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        Trace.println(95,
            "[Exit]:PVGNonPortableComponentContentPanel:saveReport");

        // The panel must be inside a window that has at least one icon image, since the window is
        // dereferenced and get(0) is taken on its icon list.
        Window l_Window = SwingUtilities.getWindowAncestor(this);
        // Saves the builder from the latest refresh, or the empty initial one if no report has
        // been built yet.
        SavePVGDialog l_SavePVGDialog = new SavePVGDialog(l_Window,
                m_ReportBuilder);
        l_SavePVGDialog.setIconImage(l_Window.getIconImages().get(0));
        l_SavePVGDialog.setVisible(true);
    }

    /**
     * performOp stores the query result in the task's own fields; success then copies it into the
     * model and calls refresh, which rebuilds the export report and its validity.
     */
    public void updateNonExPortableComponentList()
    {
        new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this))
        {
            ExportDependenciesReturned exportDependencies;
            VolumeGroupInfo[] volumeGroupInfos;

            // Cancelling leaves the model and the report as they were.
            public void passwordCancel()
            {
            }

            public void performOp()
                throws ManagementOperationFailedException
            {
                volumeGroupInfos = (VolumeGroupInfo[]) PVGNonPortableComponentContentPanel.this.getModel()
                        .get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

                Trace.println(96,
                    "updateNonExPortableComponentList:getting dependencies");

                // Only the first selected volume group is queried; a null or empty selection array
                // throws.
                exportDependencies = m_Facade.getExportDependencies(volumeGroupInfos[0]);

                Trace.println(96,
                    "updateNonExPortableComponentList:m_Facade.getExportDependencies returned.");
            }

            public void success()
            {
                Trace.println(96,
                    "updateNonExPortableComponentList:exportDependencies retrieved.");
                // Overwrites any earlier result, so refresh and isDataValid see the new
                // dependencies.
                PVGNonPortableComponentContentPanel.this.getModel().put(EXPORT_VG_NON_EXPORTABLE_COMPONENTS,
                    exportDependencies);
                Trace.println(96,
                    "updateNonExPortableComponentList:calling refresh.");
                PVGNonPortableComponentContentPanel.this.refresh();
            }

            // On failure the model keeps its earlier export entry and no refresh happens.
            public void handleException(Exception e)
            {
                Trace.println(79,
                    "updateNonExPortableComponentList:getExportDependencies Failed.");
                super.handleException(e);
            }
        }
        .start();
    }

    public void actionPerformed(ActionEvent inEvt)
    {
        String l_ActionText = inEvt.getActionCommand();
        // Buttons are told apart by action command, which for these JButtons defaults to their
        // label text, compared case-insensitively with the same resource strings; if both labels
        // matched, Save As would win. Other commands are ignored.
        if (l_ActionText.equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS")))
        {
            Trace.println(96,
                "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            Trace.println(95,
                "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            saveReport();
        }
        else
        {
            if (l_ActionText.equalsIgnoreCase(Resource.getString(
                            "BUTTON_REFRESH")))
            {
                Trace.println(96,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_REFRESH");

                updateNonExPortableComponentList();
            }
        }
    }

    /**
     * Builds row 4: export gets a right-aligned FlowLayout with Refresh then Save As; import gets
     * a BorderLayout with the review checkbox WEST and Save As EAST; any other operation value
     * gets the BorderLayout with only Save As.
     */
    private void createAndAddSaveAsPanel()
    {
        final JPanel l_SaveAsPanel = new JPanel();
        if (m_Operation == PVGConstants.EXPORT_OPERATION)
        {
            Trace.println(96,
                "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            l_SaveAsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        }
        else
        {
            Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            l_SaveAsPanel.setLayout(new BorderLayout());
        }

        if (m_Operation == PVGConstants.EXPORT_OPERATION)
        {
            m_RefreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
            m_RefreshButton.setMnemonic(Resource.getChar(
                    "BUTTON_REFRESH_MNEMONIC"));
            m_RefreshButton.addActionListener(this);
            l_SaveAsPanel.add(m_RefreshButton);
        }

        if (m_Operation == PVGConstants.IMPORT_OPERATION)
        {
            m_ReviewCompletedCheckBox = new JCheckBox(Resource.getString(
                        "REVIEW_COMPLETED_TITLE"), false);

            m_ReviewCompletedCheckBox.setMnemonic(Resource.getChar(
                    "REVIEW_COMPLETED_TITLE_MNEMONIC"));

            m_ReviewCompletedCheckBox.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                        // Pushes the checkbox state as the new validity on every toggle, so an
                        // import stays invalid until it is ticked.
                        setDataValid(isDataValid());
                        Trace.println(95,
                            "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel:Check box");
                    }
                });

            l_SaveAsPanel.add(m_ReviewCompletedCheckBox, BorderLayout.WEST);
        }

        JButton l_SaveAsButton = new JButton(Resource.getString(
                    "BUTTON_SAVE_AS"));
        // Both modes use the EXPORT_VG_DIALOG mnemonic key for this button.
        l_SaveAsButton.setMnemonic(Resource.getChar(
                "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        // actionPerformed recognises this button by its label text, not by reference.
        l_SaveAsButton.addActionListener(this);

        if (m_Operation == PVGConstants.EXPORT_OPERATION)
        {
            // Added after Refresh, so FlowLayout places it to Refresh's right.
            l_SaveAsPanel.add(l_SaveAsButton);
        }
        else
        {
            l_SaveAsPanel.add(l_SaveAsButton, BorderLayout.EAST);
        }

        GridBagConstraints l_GridBag = new GridBagConstraints();
        l_GridBag.gridx = 0;
        l_GridBag.gridy = 4;
        l_GridBag.fill = GridBagConstraints.BOTH;
        l_GridBag.anchor = GridBagConstraints.NORTHEAST;
        l_GridBag.insets = new Insets(6, 0, 0, 0);
        add(l_SaveAsPanel, l_GridBag);
    }
}
