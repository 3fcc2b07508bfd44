package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * <code>SnapshotVolumeNamesContentPanel</code> lets the user name the snapshot
 * volume and its repository volume.
 */
class SnapshotVolumeNamesContentPanel extends ModelContentPanel
    implements UserInterfaceConstants {

    /**
     * Key in the data model for the snapshot volume name.
     */
    static final Object SNAPSHOT_VOLUME_NAME = "Volume Name";

    /**
     * Key in the data model for the repository volume name.
     */
    static final String REPOSITORY_VOLUME_NAME = "RepositoryVolumeName";

    /**
     * The width of the name text fields.
     */
    private static final int NAME_TEXT_FIELD_WIDTH = 235;

    /**
     * The label telling the user which volume we are naming the snapshot of.
     */
    private JLabel m_BaseVolumeNameJLabel;

    /**
     * Text field for the repository volume name.
     */
    private JTextField m_RepositoryNameJTextField;

    /**
     * Text field for the snapshot volume name.
     */
    private JTextField m_SnapshotVolumeNameJTextField;

    /**
     * The StorageArrayInfo object to get the user assigned volume labels.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Constructor.
     *
     * @param parentPanel the parent panel
     * @param isEmbedded whether the panel is embedded
     */
    public SnapshotVolumeNamesContentPanel(DialogPanel parentPanel, boolean isEmbedded) {
        super(isEmbedded);
        setOpaque(false);
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        // Instructions
        JLabel label = new JLabel();
        label.setOpaque(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 12, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        add(label, gridBagConstraints);
        label.setText(Resource.getString("VOLUME_NAMES_INSTRUCTIONS"));

        m_BaseVolumeNameJLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        add(m_BaseVolumeNameJLabel, gridBagConstraints);
        m_BaseVolumeNameJLabel.setText(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"));

        JLabel jLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 0;
        add(jLabel, gridBagConstraints);
        jLabel.setText(Resource.getString("VOLUME_NAMES_SNAPSHOT_NAME"));
        jLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));

        m_SnapshotVolumeNameJTextField = new JTextField();
        jLabel.setLabelFor(m_SnapshotVolumeNameJTextField);
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(NAME_TEXT_FIELD_WIDTH,
            m_SnapshotVolumeNameJTextField.getPreferredSize().height));
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_SnapshotVolumeNameJTextField.setMinimumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        add(m_SnapshotVolumeNameJTextField, gridBagConstraints);

        jLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        add(jLabel, gridBagConstraints);
        jLabel.setText(Resource.getString("VOLUME_NAMES_REPOSITORY_NAME"));
        jLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));

        m_RepositoryNameJTextField = new JTextField();
        jLabel.setLabelFor(m_RepositoryNameJTextField);
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        m_RepositoryNameJTextField.setPreferredSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_RepositoryNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_RepositoryNameJTextField.setMinimumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        add(m_RepositoryNameJTextField, gridBagConstraints);

        super.setFocusedComponent(m_SnapshotVolumeNameJTextField);
    }

    /**
     * Ask the view to verify the validity of the data in the panel.
     *
     * @return true if the data in the panel is valid; false otherwise.
     * @see ModelContentPanel#isDataValid
     */
    public boolean isDataValid() {

        return isValidUserAssignedLabel(m_SnapshotVolumeNameJTextField)
            && isValidUserAssignedLabel(m_RepositoryNameJTextField);
    }

    /**
     * Fill the panel from the data model, using default names where the model
     * holds none.
     */
    public void refresh() {
        Map dataModel = getModel();
        String snapshotVolumeName =
            (String) dataModel.get(SNAPSHOT_VOLUME_NAME);
        String repositoryVolumeName =
            (String) dataModel.get(REPOSITORY_VOLUME_NAME);
        VolumeInfo baseVolume = (VolumeInfo) dataModel.get("SELECTED_VOLUME");
        if (snapshotVolumeName != null) {
            m_SnapshotVolumeNameJTextField.setText(snapshotVolumeName);
        }
        if (repositoryVolumeName != null) {
            m_RepositoryNameJTextField.setText(repositoryVolumeName);
        }
        m_StorageArrayInfo =
            (StorageArrayInfo) dataModel.get("storage array info");
        if (baseVolume != null){
            m_BaseVolumeNameJLabel.setText(
                MessageFormat.format(
                    Resource.getString("SS_BASE_VOLUME_NAME_LABEL"),
                    baseVolume.getUserAssignedLabel()));
            if (m_StorageArrayInfo != null) {
                if (snapshotVolumeName == null) {
                    m_SnapshotVolumeNameJTextField.setText(
                        SamUtilities.getDefaultSnapshotName(baseVolume, m_StorageArrayInfo));
                }
                if (repositoryVolumeName == null) {
                    m_RepositoryNameJTextField.setText(
                        SamUtilities.getDefaultRepositoryName(baseVolume, m_StorageArrayInfo));
                }
            }
        }
    }

    /**
     * Update the ContentPanel's data model with the information entered in this
     * panel.
     *
     * @see ModelContentPanel#updateModel
     */
    public boolean updateModel(boolean requiresValidate) {
        Map dataModel = getModel();
        boolean bIsValid = isDataValid();
        if (requiresValidate) {
            // Only update the model if all the data is valid. This way if the
            // user puts in invalid data on several panels and ultimately asks
            // to cancel the wizard the model isn't corrupted.
            if (bIsValid) {
                dataModel.put(SNAPSHOT_VOLUME_NAME,
                    m_SnapshotVolumeNameJTextField.getText());
                dataModel.put(REPOSITORY_VOLUME_NAME,
                    m_RepositoryNameJTextField.getText());
            }
        } else {
            VolumeInfo baseVolume = (VolumeInfo) dataModel.get("SELECTED_VOLUME");
            if (SamUtilities.getDefaultSnapshotName(baseVolume, m_StorageArrayInfo).equals(
                m_SnapshotVolumeNameJTextField.getText())) {
                dataModel.put(SNAPSHOT_VOLUME_NAME, null);
            }
            if (SamUtilities.getDefaultRepositoryName(baseVolume, m_StorageArrayInfo).equals(
                m_RepositoryNameJTextField.getText())) {
                dataModel.put(REPOSITORY_VOLUME_NAME, null);
            }
        }
        return !requiresValidate || bIsValid;
    }

    /**
     * Check whether the user assigned label is valid. A valid name must be
     * supplied. In addition, the volume name must be unique.
     *
     * @param userLabelField the field containing the user assigned label to be
     * checked.
     *
     * @return <code>true</code> if the name is OK; <code>false</code> otherwise.
     */
    private boolean isValidUserAssignedLabel(final JTextComponent userLabelField) {

        boolean nameIsValid;
        VolumeInfo[] volumeInfos;
        SnapshotVolumeInfo[] snapshotInfos;
        String name;
        MessagePanel messagePanel;     // The message panel used to show the error

        nameIsValid = true;
        volumeInfos = null;
        snapshotInfos = null;
        name = userLabelField.getText().trim();

        if (!Utilities.isNameValid(name)) {
            messagePanel = new MessagePanel(Resource.getString(
                "INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"),
                                            4,
                                            3, false);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    userLabelField.requestFocus();
                }
            });

            messagePanel.setVisible(true);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),
                                    true);

            return false;
        }

        nameIsValid = !SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, name, true);

        if (!nameIsValid) {
            messagePanel = new MessagePanel(
                Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"),
                Resource.getString("SS_DUPLICATE_VOLUME_NAME"),
                4,
                3,
                false);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),
                                    true);

            userLabelField.requestFocus();
        }

        return nameIsValid;
    }

    /**
     * This class listens for changes to the name text fields and updates the
     * panel's validity.
     */
    private class NameDocumentListener implements DocumentListener {

        /**
         * Gives notification that there was an insert into the document.  The
         * range given by the DocumentEvent
         * gives the entire range of text that was inserted.
         *
         * @param documentEvent the document event
         */
        public void insertUpdate(DocumentEvent documentEvent) {
            checkLength();
        }

        /**
         * Gives notification that a portion of the document has been
         * removed.  The range is given in terms of
         * what the view last saw (that is, before updating sticky
         * positions).
         *
         * @param documentEvent the document event
         */
        public void removeUpdate(DocumentEvent documentEvent) {
            checkLength();
        }

        /**
         * Gives notification that an attribute or set of attributes changed.
         *
         * @param documentEvent the document event
         */
        public void changedUpdate(DocumentEvent documentEvent) {
        }

        /**
         * If both text entry fields have something entered notify the bounds
         * checker that everything is OK for a wizard next.
         */
        private void checkLength() {

            // Set the valid bounds based on the text length.
            fireValidityChanged(!(0 == m_SnapshotVolumeNameJTextField.getText().trim().length())
                && !(0 == m_RepositoryNameJTextField.getText().trim().length()));
        }
    }
}
