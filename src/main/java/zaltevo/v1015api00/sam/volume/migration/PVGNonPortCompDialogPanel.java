/*
 * Builds the panel listing the non-portable components of a volume group, for either an import or
 * an export. Each constructor records its operation in m_Operation and creates a report builder
 * from that operation's data before the nested content panel is built. That panel reads the
 * operation, builder and embedded flag from this object and writes back the report panel and, for
 * imports, the save-as button. Validity gates the commit: an import is valid only once the review
 * box is ticked, an export only when there are no export dependencies.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.ExportDependenciesReturned;
import zaltevo.v1015api00.symbol.ImportDependenciesReturned;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DialogPanel for the 'Import/Export No Portable Components' dialog.
 *
 */
public class PVGNonPortCompDialogPanel
    extends AbstractDialogPanelWithCompletePanel
    implements PVGConstants
{

    private VolumeGroupInfo        m_VolumeGroupInfo;
    /**
     * Only the export constructor fills this from the facade; for an import it stays null.
     */
    private StorageArrayInfo       m_SaInfo;
    private PVGReportBuilder       m_ReportBuilder;

    /**
     * Created by the content panel, and only for an import, so it is null on an export panel.
     */
    private JButton                m_SaveAsButton;

    private boolean                m_IsEmbedded;

    /**
     * Either IMPORT_OPERATION or EXPORT_OPERATION, fixed by whichever constructor ran and not
     * changed afterwards.
     */
    private int m_Operation;

    /**
     * Null on an import panel; for an export, any non-null value makes isDataValid return false.
     */
    protected ExportDependenciesReturned m_ExportDependencies;

    private PVGNonPortCompDialogContentPanel m_PVGNonPortCompDialogContentPanel;

    /**
     * Assigned by the content panel's constructor, so it stays null until that panel has been
     * built.
     */
    protected PVGDetailsReportPanel m_ReportPanel;

    public PVGNonPortCompDialogPanel(
        ImportDependenciesReturned importDependencies,
        VolumeGroupInfo vgInfo,
        HelpBroker helpBroker,
        boolean isEmbedded) throws ManagementOperationFailedException
    {
        super(6, isEmbedded);

        m_VolumeGroupInfo = vgInfo;
        m_IsEmbedded = isEmbedded;

        // Must be set before the content panel is created, because its constructor switches on
        // this value to choose texts and to decide whether to add the save-as controls.
        m_Operation = IMPORT_OPERATION;

        m_ReportBuilder = new PVGReportBuilder( importDependencies, m_VolumeGroupInfo );

        setContentPanel(
            new PVGNonPortCompDialogContentPanel( this ) );

        // The save-as button only exists once the content panel above has been built, so this
        // registration has to follow setContentPanel.
        m_SaveAsButton.addActionListener(this);
    }

    public PVGNonPortCompDialogPanel(
        ExportDependenciesReturned exportDependencies,
        StorageArrayFacade facade,
        VolumeGroupInfo vgInfo,
        HelpBroker helpBroker,
        boolean isEmbedded) throws ManagementOperationFailedException
    {
        super(6, isEmbedded);

        m_VolumeGroupInfo = vgInfo;
        // The export report is built from the array information fetched here rather than from the
        // volume group.
        m_SaInfo = facade.getStorageArrayInfo();
        m_IsEmbedded = isEmbedded;

        m_Operation = EXPORT_OPERATION;

        m_ExportDependencies = exportDependencies;

        m_ReportBuilder = new PVGReportBuilder(
            m_ExportDependencies, m_SaInfo );

        m_PVGNonPortCompDialogContentPanel =
            new PVGNonPortCompDialogContentPanel( this );

        // No save-as listener is attached here because the content panel creates that button only
        // for imports.
        setContentPanel( m_PVGNonPortCompDialogContentPanel );

    }

    /**
     * Commit does nothing at this level; ImportVGNonPortCompDialogPanel overrides it to run the
     * actual import.
     */
    public void performCommitAction() throws Exception {}

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_SaveAsButton) {
            // The dialog receives whichever builder is current, so a builder installed through
            // setPVGReportBuilder is what gets saved.
            SavePVGDialog dialog = new SavePVGDialog(
                getParentWindow(), m_ReportBuilder);
            dialog.show();
        } else {
            super.actionPerformed(event);
        }
    }

    protected PVGDetailsReportPanel getReportPanel() {
        return m_ReportPanel;
    }

    protected PVGReportBuilder getPVGReportBuilder() {
        return m_ReportBuilder;
    }

    /**
     * Replaces only the builder used for saving; the report panel keeps showing the old editor
     * pane until PVGDetailsReportPanel.replaceContents is called with the new builder.
     */
    protected void setPVGReportBuilder(PVGReportBuilder rb) {
        m_ReportBuilder = rb;
    }

    /**
     * ContentPanel for the 'Import/Export No Portable Components' dialog.
     *
     */
    public static class PVGNonPortCompDialogContentPanel extends ModelContentPanel implements PVGConstants {

        private JCheckBox mi_ReviewCompletedCheckBox;

        private final PVGNonPortCompDialogPanel panel;

        public PVGNonPortCompDialogContentPanel(PVGNonPortCompDialogPanel _panel) {
            super(_panel.m_IsEmbedded);
            panel = _panel;

            GridBagConstraints constraints = new GridBagConstraints();
            JLabel label = new JLabel();
            TextAreaNoFocus textArea = new TextAreaNoFocus();

            setOpaque(false);
            setLayout(new GridBagLayout());

            // Stored on the outer object so getReportPanel can return it and subclasses can
            // replace its contents.
            panel.m_ReportPanel = new PVGDetailsReportPanel(panel.m_ReportBuilder);

            // No default branch is needed because the constructors set only these two values; any
            // other value would leave the texts and help topic empty.
            switch (panel.m_Operation) {
               case IMPORT_OPERATION:
               setHelpString("import_volume_group");
               textArea.setText(Resource.getString("IMPORT_NON_PORTABLE_COMPONENTS_INTRO"));
               label.setText(Resource.getString("IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
               break;

               case EXPORT_OPERATION:
               setHelpString("export_volume_group");
               textArea.setText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));
               label.setText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
               break;
            }

            textArea.setOpaque(false);
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add(textArea, constraints);

            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add(label, constraints);

            // Row 2 is left empty, and GridBagLayout gives unused rows no height, so the report
            // sits directly below the label.
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridwidth = 1;
            constraints.anchor = GridBagConstraints.WEST;
            add( panel.m_ReportPanel, constraints);

            //add save-as and review-completed
            if (panel.m_Operation == IMPORT_OPERATION) {
                panel.m_SaveAsButton =
                    new JButton(Resource.getString("BUTTON_SAVE_AS"));
                panel.m_SaveAsButton.setMnemonic(Resource.getChar("BUTTON_SAVE_AS_MNEMONIC"));
                mi_ReviewCompletedCheckBox = new JCheckBox(
                    Resource.getString("REVIEW_COMPLETED_TITLE"), false);
                mi_ReviewCompletedCheckBox.setMnemonic(Resource.getChar("REVIEW_COMPLETED_TITLE_MNEMONIC"));
                // Ticking or clearing the box re-evaluates validity, which for an import is simply
                // the state of the box.
                mi_ReviewCompletedCheckBox.addItemListener( new ItemListener() {
                        public void itemStateChanged(ItemEvent event) {
                            setDataValid(isDataValid());
                        }
                    });

                JPanel savePanel = new JPanel();
                savePanel.setLayout(new GridBagLayout());
                GridBagConstraints saveConstraints = new GridBagConstraints();
                saveConstraints.gridx = 0;
                saveConstraints.gridy = 0;
                saveConstraints.weightx = 1;
                saveConstraints.weighty = 1;
                saveConstraints.anchor = GridBagConstraints.WEST;
                savePanel.add( mi_ReviewCompletedCheckBox, saveConstraints);

                saveConstraints.gridx = 1;
                saveConstraints.gridy = 0;
                saveConstraints.weightx = 1;
                saveConstraints.weighty = 1;
                saveConstraints.anchor = GridBagConstraints.EAST;
                savePanel.add( panel.m_SaveAsButton, saveConstraints);

                // gridy 4 places the save row below the report; the weights of 1 carry over from
                // earlier settings on this same constraints object.
                saveConstraints.gridx = 0;
                saveConstraints.gridy = 4;
                saveConstraints.fill = GridBagConstraints.BOTH;
                saveConstraints.anchor = GridBagConstraints.NORTHWEST;
                add( savePanel, saveConstraints);

                // Starts invalid because the box is created unticked, so an import cannot be
                // committed until the user confirms the review.
                setDataValid(isDataValid());
            }

            setPreferredSize(
                new Dimension(
                    DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                    DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
        }

        public boolean isDataValid() {

            // The checkbox exists only for imports, so it is read only on this branch; an export
            // with m_ExportDependencies null is valid and any other export is not.
            if (panel.m_Operation == IMPORT_OPERATION)
                return (mi_ReviewCompletedCheckBox.isSelected() );

            return (panel.m_ExportDependencies == null);

        }
    }
}
