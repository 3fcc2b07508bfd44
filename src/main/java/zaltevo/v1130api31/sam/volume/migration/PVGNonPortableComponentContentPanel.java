/*
 * Shows a wizard card listing the components that block a volume group import (operation 12) or
 * export (operation 13), read from a shared model map, and decides whether the wizard may proceed.
 * The constructor fixes the operation from the model's VG_OPERATION entry. It then lays out intro
 * text, a label, a report panel and a bottom button row whose controls depend on that operation.
 * refresh takes the dependency result for the current operation from the model, wraps it in a new
 * PVGReportBuilder for the report panel, and recomputes validity. On export, Refresh fetches
 * dependencies in the background, writes them back into the model and calls refresh again; Save As
 * opens a dialog on whichever builder refresh last installed.
 */
package zaltevo.v1130api31.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.VolumeGroupInfo;
import zaltevo.v1130api31.sam.util.BackgroundTaskAdapter;
import zaltevo.v1130api31.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1130api31.shared.TextAreaNoFocus;
import zaltevo.v1130api31.shared.wizard.ModelContentPanel;
import zaltevo.v1130api31.symbol.ExportDependenciesReturned;
import zaltevo.v1130api31.symbol.ImportDependenciesReturned;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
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

/**
 * Non Portable Component. This panel displays the Non Portable Component
 * report for the two PVG operations, Import and Export.
 */
public class PVGNonPortableComponentContentPanel extends ModelContentPanel
        implements PVGConstants, ActionListener {
    /////////////////////////////////////////////////////////////////
    //Constants
    /////////////////////////////////////////////////////////////////
    public static final String EXPORT_VG_NON_EXPORTABLE_COMPONENTS = "EXPORT_VG_NON_EXPORTABLE_COMPONENTS";
    /**
     * Together with the export key above, a model key under which a dependency result is stored;
     * refresh reads the key matching the operation, and updateNonExPortableComponentList writes
     * only the export one.
     */
    public static final String IMPORT_VG_NON_IMPORTABLE_COMPONENTS = "IMPORT_VG_NON_IMPORTABLE_COMPONENTS";

    /////////////////////////////////////////////////////////////////
    // Variables
    /////////////////////////////////////////////////////////////////
    private JCheckBox m_ReviewCompletedCheckBox;
    /**
     * Operation code read from the model once in the constructor, where 12 means import and 13
     * means export; it selects the branches in refresh, isDataValid and createAndAddSaveAsPanel
     * and is never reassigned.
     */
    private int m_Operation;
    /**
     * Created only for export; it stays null on the import card.
     */
    private JButton m_RefreshButton;
    private PVGDetailsReportPanel m_ReportPanel;
    /**
     * Replaced by a new builder on each refresh that has data; saveReport and the export focus
     * handling use the current one, and until the first such refresh it is the no-argument builder
     * made in the constructor.
     */
    private PVGReportBuilder m_ReportBuilder;
    private TextAreaNoFocus m_IntroductoryText;
    private JLabel m_NonPortableLabel;
    /**
     * Supplies the storage array info for the export report and performs the background export
     * dependency fetch.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Constructor.
     *
     * @param facade          Facade of the storage array.
     * @param inModel         Part of the model is updated based on introDetailsPanel
     *                        State and the validation of data in this panel.
     * @param embeddedInPanel Panel is to be embedded in another panel or not
     */
    public PVGNonPortableComponentContentPanel(final StorageArrayFacade facade,
                                               final Map inModel, final boolean embeddedInPanel) {
        super(inModel, embeddedInPanel);

        Trace.println(96,
                "[Enter]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel");
        setOpaque(false);
        setLayout(new GridBagLayout());
        m_Facade = facade;
        m_ReportBuilder = new PVGReportBuilder();
        // The report panel is bound to a builder once; later refreshes swap its contents through
        // replaceContents instead of replacing the panel.
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        m_IntroductoryText = new TextAreaNoFocus();
        m_NonPortableLabel = new JLabel();
        // The model must already hold VG_OPERATION as an Integer: a missing entry makes intValue
        // throw a NullPointerException, and another type fails the cast.
        m_Operation = ((Integer) getModel().get("VG_OPERATION")).intValue();
        m_IntroductoryText.setOpaque(false);

        //Add the introductory text
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_IntroductoryText, gbc);

        //Add the non portable component label
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(m_NonPortableLabel, gbc);

        //Add the report panel.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Row 2 holds nothing; with weighty 1.0 this is the only row that grows vertically, so any
        // extra height goes to the report.
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_ReportPanel, gbc);

        //Add the save as panel
        createAndAddSaveAsPanel();

        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel");
    }

    /**
     * Sets the text for the introductory label.
     *
     * @param text Text to be displayed on the introductory label.
     */
    public void setIntroductionText(String text) {
        // A null argument leaves the current text in place rather than clearing it.
        if (text != null) {
            m_IntroductoryText.setText(text);
        }
    }

    /**
     * Performs the refresh card operation.
     */
    public void refresh() {
        Trace.println(96,
                "[Enter]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel:refresh");
        ImportDependenciesReturned importDependencies = null;
        VolumeGroupInfo[] volumeGroupInfos;

        // Operation values other than 12 and 13 match no case, so the card is left as it was.
        switch (m_Operation) {
            case 12: { //Import operation.
                Trace.println(95,
                        "PVGNonPortableComponentContentPanel:refresh:Import operation.");
                // Only the first selected volume group is passed to the report, so the selection
                // must hold at least one entry whenever an import result is present.
                volumeGroupInfos = (VolumeGroupInfo[]) getModel()
                        .get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                m_IntroductoryText.setText(Resource
                        .getString("IMPORT_VG_NONPORTABLE_CARD_TEXT"));
                m_NonPortableLabel.setText(Resource
                        .getString("IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                m_NonPortableLabel
                        .setDisplayedMnemonic(Resource
                                .getChar("IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                importDependencies = (ImportDependenciesReturned) getModel()
                        .get(IMPORT_VG_NON_IMPORTABLE_COMPONENTS);
                // With no import result, or one with zero dependency types, the previous report
                // and validity are kept; a result reporting two dependency types gets a new report
                // built from it.
                if ((importDependencies != null)
                        && (importDependencies.getDependencyTypes().length != 0)) {
                    m_ReportBuilder = new PVGReportBuilder(
                            importDependencies, volumeGroupInfos[0]);
                    m_ReportPanel.replaceContents(m_ReportBuilder);
                    setDataValid(isDataValid());
                }
            }
            break;

            case 13: { //Export operation.
                Trace.println(96,
                        "PVGNonPortableComponentContentPanel:refresh:Export operation.");
                m_NonPortableLabel.setText(Resource
                        .getString("EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                m_NonPortableLabel
                        .setDisplayedMnemonic(Resource
                                .getChar("EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                // Unlike import, export rebuilds the report even when the model has no export
                // entry, passing the null that Map.get returns to the builder; the intro text is
                // not changed on this path.
                m_ReportBuilder = new PVGReportBuilder(
                        (ExportDependenciesReturned) getModel()
                                .get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS),
                        m_Facade.getStorageArrayInfo());
                m_ReportPanel.replaceContents(m_ReportBuilder);
                // Export validity depends only on the export result stored in the model; see
                // isDataValid.
                setDataValid(isDataValid());

                //Associate the label with the editor pane so that the label's
                //mnemonic takes the keyboard user to the report.
                m_NonPortableLabel.setLabelFor(m_ReportBuilder.getEditorPane());
                // The freshly built editor pane becomes the keyboard target: it stops acting as a
                // focus cycle root, requests focus, and is recorded as the card's focused
                // component.
                m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);
                m_ReportBuilder.getEditorPane().requestFocus();
                setFocusedComponent(m_ReportBuilder.getEditorPane());
            }
            break;
        }
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:refresh");
    }

    /**
     * Returns if the data displayed on this panel is valid.
     *
     * @return True if data is valid
     */
    public boolean isDataValid() {
        boolean dataValid = false;
        // Import validity is just the review checkbox, which createAndAddSaveAsPanel builds only
        // for operation 12, so this branch relies on the constructor having created it.
        if (m_Operation == 12) {
            dataValid = m_ReviewCompletedCheckBox.isSelected();
            Trace.println(95,
                    "[Enter]:PVGNonPortableComponentContentPanel:isDataValid");
        } else //Export operation.
        {
            // Any operation other than 12 is treated as export, valid only when a result exists
            // and lists no dependencies: a result with 3 dependencies gives false, one with 0
            // gives true, and a missing entry gives false.
            ExportDependenciesReturned exportDependencies = (ExportDependenciesReturned) getModel()
                    .get(EXPORT_VG_NON_EXPORTABLE_COMPONENTS);
            if (exportDependencies != null
                    && exportDependencies.getDependency().length == 0) {
                Trace
                        .println(
                                96,
                                "PVGNonPortableComponentContentPanel:isDataValid:Export dependency length:"
                                        + exportDependencies.getDependency().length);

                dataValid = true;
            }
        }
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        return dataValid;
    }

    /**
     * Saves the non portable component report as a file.
     */
    public void saveReport() {
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        Window parent = SwingUtilities.getWindowAncestor(this);
        // The dialog saves whatever the current builder holds; it is then given the parent
        // window's first icon image, so that window must have at least one icon set.
        SavePVGDialog pvgDialog = new SavePVGDialog(parent, m_ReportBuilder);

        //Set the dialog icon.
        pvgDialog.setIconImage((Image) parent.getIconImages().get(0));
        pvgDialog.setVisible(true);
    }

    /**
     * Performs a refresh on the data displayed in this panel through
     * an IO operation.
     */
    public void updateNonExPortableComponentList() {
        //Disable the UI and handle the exception.
        new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this)) {
            // Per-run result fields: performOp fills them and success reads them, so each Refresh
            // click gets its own copy.
            ExportDependenciesReturned exportDependencies;
            VolumeGroupInfo[] volumeGroupInfos;

            // Empty: on this path nothing is stored in the model and refresh is not called.
            public void passwordCancel() {
                // we do nothing here.
            }

            // Reads the first selected volume group, so the model must hold a non-empty selection
            // before Refresh is used.
            public void performOp()
                    throws ManagementOperationFailedException {
                volumeGroupInfos = (VolumeGroupInfo[]) getModel()
                        .get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                Trace
                        .println(
                                96,
                                "updateNonExPortableComponentList:getting dependencies");
                exportDependencies = m_Facade
                        .getExportDependencies(volumeGroupInfos[0]);
                Trace
                        .println(
                                96,
                                "updateNonExPortableComponentList:m_Facade.getExportDependencies returned.");
            }

            // Storing into the model before calling refresh is required, because refresh and
            // isDataValid read the export result only from the model, not from this task's field.
            public void success() {
                Trace
                        .println(
                                96,
                                "updateNonExPortableComponentList:exportDependencies retrieved.");
                getModel().put(EXPORT_VG_NON_EXPORTABLE_COMPONENTS,
                        exportDependencies);
                Trace.println(96,
                        "updateNonExPortableComponentList:calling refresh.");
                refresh();
            }

            // Traces the failure and defers to the adapter's default handling; the model and
            // report are untouched, so the earlier report stays on screen.
            public void handleException(Exception error) {
                Trace
                        .println(79,
                                "updateNonExPortableComponentList:getExportDependencies Failed.");
                super.handleException(error);
            }
        }.start();
    }

    /**
     * Implements <code>ActionListener</code> for buttons on this panel.
     *
     * @param event The event passed in by the button.
     */
    public void actionPerformed(ActionEvent event) {
        String actionText = event.getActionCommand();
        // Both buttons are created with their localized label and no explicit action command, so
        // Swing uses the label text as the command, matched here case-insensitively against the
        // same resource strings.
        if (actionText.equalsIgnoreCase((Resource.getString("BUTTON_SAVE_AS")))) {
            Trace
                    .println(96,
                            "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            Trace.println(95,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            saveReport();
        } else if (actionText.equalsIgnoreCase((Resource.getString("BUTTON_REFRESH")))) {
            Trace.println(96,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_REFRESH");
            // Only the export card creates a Refresh button, so this path normally runs for
            // export.
            updateNonExPortableComponentList();
        }
    }

    /**
     * Helper method to add the "Save As" button panel.
     */
    private void createAndAddSaveAsPanel() {
        JPanel saveAsPanel = new JPanel();
        // Export places Refresh then Save As in a right-aligned row; import uses a BorderLayout
        // with the checkbox at the west edge and Save As at the east.
        if (m_Operation == 13) {
            Trace
                    .println(96,
                            "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            saveAsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        } else {
            Trace
                    .println(95,
                            "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            saveAsPanel.setLayout(new BorderLayout());
        }

        //Add the refresh button
        if (m_Operation == 13) {
            m_RefreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
            m_RefreshButton.setMnemonic(Resource
                    .getChar("BUTTON_REFRESH_MNEMONIC"));
            m_RefreshButton.addActionListener(this);
            saveAsPanel.add(m_RefreshButton);
        }

        if (m_Operation == 12) {
            // Starts unchecked, so the import card stays invalid until the user confirms the
            // review.
            m_ReviewCompletedCheckBox = new JCheckBox(Resource
                    .getString("REVIEW_COMPLETED_TITLE"), false);
            m_ReviewCompletedCheckBox.setMnemonic(Resource
                    .getChar("REVIEW_COMPLETED_TITLE_MNEMONIC"));
            m_ReviewCompletedCheckBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event) {
                    // Re-evaluated on every toggle so the wizard's validity follows the checkbox
                    // in both directions.
                    setDataValid(isDataValid());
                    Trace
                            .println(95,
                                    "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel:Check box");
                }
            });

            saveAsPanel.add(m_ReviewCompletedCheckBox,
                    BorderLayout.WEST);
        }

        JButton saveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
        // Both operations use the export dialog's mnemonic key for Save As.
        saveAsButton.setMnemonic(Resource
                .getChar("EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        saveAsButton.addActionListener(this);

        if (m_Operation == 13) {
            saveAsPanel.add(saveAsButton);
        } else {
            saveAsPanel.add(saveAsButton, BorderLayout.EAST);
        }
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Fills the column width set by the weighted rows above, so the flow layout's right
        // alignment or the border layout's east edge puts Save As at the card's right side.
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(saveAsPanel, gbc);
    }
}
