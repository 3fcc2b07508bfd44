/*
 * Lets the user name a new snapshot volume and its repository inside a wizard whose state lives in
 * a shared map model. refresh fills the two text fields from that model, falling back to default
 * names built from the selected base volume and the storage array info, and caches that info for
 * later checks. updateModel writes the names back: going forward it first checks each name against
 * the naming rule and against every existing volume and snapshot label, showing an error dialog on
 * failure; going back it stores null for any name left at its default. A document listener on both
 * fields reports validity whenever either field becomes empty or non-empty.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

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

class SnapshotVolumeNamesContentPanel extends ModelContentPanel implements UserInterfaceConstants {

    /**
     * Model keys for the two names; refresh reads them and updateModel writes them, and a null
     * value under either key makes refresh fall back to the default name.
     */
    static final Object SNAPSHOT_VOLUME_NAME = "Volume Name";
    static final String REPOSITORY_VOLUME_NAME = "RepositoryVolumeName";

    // Preferred width in pixels of the name text fields.
    private static final int NAME_TEXT_FIELD_WIDTH = 235;

    private JLabel m_BaseVolumeNameJLabel;
    private JTextField m_SnapshotVolumeNameJTextField;
    private JTextField m_RepositoryNameJTextField;
    private StorageArrayInfo m_StorageArrayInfo;

    public SnapshotVolumeNamesContentPanel(DialogPanel dialogPanel, boolean isParentClassic) {
        super(isParentClassic);
        
        setOpaque(false);
        setLayout(new GridBagLayout());
        
        JLabel instructions = new JLabel();
        instructions.setOpaque(false);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints1.weightx = 1.0;
        // REMAINDER with horizontal fill makes the instructions label span the whole row and
        // stretch with the panel width.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridx = 0;
        add(instructions, gridBagConstraints1);

        instructions.setText(Resource.getString("VOLUME_NAMES_INSTRUCTIONS"));

        m_BaseVolumeNameJLabel = new JLabel();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridx = 0;
        add(m_BaseVolumeNameJLabel, gridBagConstraints2);
        
        // At first the label shows the resource text unformatted; refresh replaces it with that
        // text formatted with the base volume's label once the model holds a selected volume.
        m_BaseVolumeNameJLabel.setText(Resource.getString("SS_BASE_VOLUME_NAME_LABEL"));

        // The field for capturing the name of the new snapshot volume.
        JLabel snapshotVolumeNameLabel = new JLabel();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridx = 0;
        add(snapshotVolumeNameLabel, gridBagConstraints3);
        snapshotVolumeNameLabel.setText(Resource.getString("VOLUME_NAMES_SNAPSHOT_NAME"));
        snapshotVolumeNameLabel.setDisplayedMnemonic(Resource.getChar("SS_VOLUME_NAME_MNEMONIC"));
        m_SnapshotVolumeNameJTextField = new JTextField();
        snapshotVolumeNameLabel.setLabelFor(m_SnapshotVolumeNameJTextField);
        m_SnapshotVolumeNameJTextField.setDocument(new FixedLengthDocument(30));
        m_SnapshotVolumeNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        // Keeps the field's natural height but fixes its width at NAME_TEXT_FIELD_WIDTH; making
        // the minimum and maximum equal to the preferred size stops GridBagLayout from shrinking
        // or growing it.
        m_SnapshotVolumeNameJTextField.setPreferredSize(new Dimension(NAME_TEXT_FIELD_WIDTH, m_SnapshotVolumeNameJTextField.getPreferredSize().height));
        m_SnapshotVolumeNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_SnapshotVolumeNameJTextField.setMinimumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.gridx = 0;
        add(m_SnapshotVolumeNameJTextField, gridBagConstraints4);

        // The name of the repository associated with the snapshot volume.
        JLabel repositoryNameLabel = new JLabel();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridx = 0;
        add(repositoryNameLabel, gridBagConstraints5);
        repositoryNameLabel.setText(Resource.getString("VOLUME_NAMES_REPOSITORY_NAME"));
        repositoryNameLabel.setDisplayedMnemonic(Resource.getChar("SS_REPOSITORY_NAME_MNEMONIC"));
        m_RepositoryNameJTextField = new JTextField();
        repositoryNameLabel.setLabelFor(m_RepositoryNameJTextField);
        m_RepositoryNameJTextField.setDocument(new FixedLengthDocument(30));
        m_RepositoryNameJTextField.getDocument().addDocumentListener(new NameDocumentListener());
        // The repository field copies the snapshot field's size so both inputs share the same
        // width.
        m_RepositoryNameJTextField.setPreferredSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_RepositoryNameJTextField.setMaximumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        m_RepositoryNameJTextField.setMinimumSize(m_SnapshotVolumeNameJTextField.getPreferredSize());
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        // Only this last row has vertical weight, so any extra height goes below it and the rows
        // above stay packed at the top.
        gridBagConstraints6.weighty = 1.0;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.gridx = 0;
        add(m_RepositoryNameJTextField, gridBagConstraints6);

        setFocusedComponent(m_SnapshotVolumeNameJTextField);
    }

    /**
     * The && short-circuits, so when the snapshot name fails, the repository name is not checked
     * and at most one error dialog appears per call.
     */
    public boolean isDataValid() {
        return isValidUserAssignedLabel(m_SnapshotVolumeNameJTextField)
            && isValidUserAssignedLabel(m_RepositoryNameJTextField);
    }

    /**
     * Fills the fields from the model, or with default names when the model has none.
     */
    public void refresh() {
        // Names already in the model win over defaults; a null entry means no name has been stored
        // or the backward branch of updateModel cleared it because it matched the default.
        Map model = getModel();
        String snapshotName = (String)model.get(SNAPSHOT_VOLUME_NAME);
        String repositoryName = (String)model.get(REPOSITORY_VOLUME_NAME);
        VolumeInfo baseVolumeInfo = (VolumeInfo)model.get("SELECTED_VOLUME");
        if (snapshotName != null)
            m_SnapshotVolumeNameJTextField.setText(snapshotName);
        if (repositoryName != null)
            m_RepositoryNameJTextField.setText(repositoryName);
        // Cached here because isValidUserAssignedLabel and the backward branch of updateModel read
        // it, so refresh has to run before either of them.
        m_StorageArrayInfo = (StorageArrayInfo)model.get("storage array info");
        if (baseVolumeInfo != null) {
            m_BaseVolumeNameJLabel.setText(MessageFormat.format(
                Resource.getString("SS_BASE_VOLUME_NAME_LABEL"), 
                new Object[] {baseVolumeInfo.getUserAssignedLabel()}));
            // Defaults are computed only when both the base volume and the storage array info are
            // present; otherwise a field with no stored name keeps whatever text it already had.
            if (m_StorageArrayInfo != null) {
                if (snapshotName == null)
                    m_SnapshotVolumeNameJTextField.setText(SamUtilities.getDefaultSnapshotName(baseVolumeInfo, m_StorageArrayInfo));
                if (repositoryName == null)
                    m_RepositoryNameJTextField.setText(SamUtilities.getDefaultRepositoryName(baseVolumeInfo, m_StorageArrayInfo));
            }            
        }
    }

    /**
     * Sets the data in the model from what was entered in the visual components.
     */
    public boolean updateModel(boolean forward) {
        Map model = getModel();
        // isDataValid runs in both directions, so its error dialogs can also appear when going
        // back, but only a forward move uses the result.
        boolean userInputValid = isDataValid();
        if (forward) {
            // When validation fails, the model is left untouched and the method returns false.
            if (userInputValid) {
                model.put(SNAPSHOT_VOLUME_NAME, m_SnapshotVolumeNameJTextField.getText());
                model.put(REPOSITORY_VOLUME_NAME, m_RepositoryNameJTextField.getText());
            }   
        }
        else {
            // Going back, a name equal to its computed default is stored as null so a later
            // refresh recomputes the default; for example a snapshot field still holding exactly
            // what getDefaultSnapshotName returns puts null under SNAPSHOT_VOLUME_NAME, while any
            // edited text is stored as typed.
            VolumeInfo volumeInfo = (VolumeInfo)model.get("SELECTED_VOLUME");
            if (SamUtilities.getDefaultSnapshotName(volumeInfo, m_StorageArrayInfo).equals(m_SnapshotVolumeNameJTextField.getText()))
                model.put(SNAPSHOT_VOLUME_NAME, null);
            else
                model.put(SNAPSHOT_VOLUME_NAME, m_SnapshotVolumeNameJTextField.getText());
            if (SamUtilities.getDefaultRepositoryName(volumeInfo, m_StorageArrayInfo).equals(m_RepositoryNameJTextField.getText()))
                model.put(REPOSITORY_VOLUME_NAME, null);
            else
                model.put(REPOSITORY_VOLUME_NAME, m_RepositoryNameJTextField.getText());
        }
        
        // Forward with a duplicate or badly formed name gives false; backward always gives true,
        // whatever the fields hold.
        return (!forward || userInputValid);
    }

    /**
     * Checks one field's trimmed text in three steps: the general naming rule, then equality with
     * any existing volume label, then with any snapshot label. The first failure shows an error
     * dialog and makes the method return false.
     */
    private boolean isValidUserAssignedLabel(final JTextComponent userLabelField) {
        boolean isValid = true;
        MessagePanel messagePanel = null;
        
        // Trimming means leading or trailing spaces cannot make a name differ from an existing
        // label.
        String userLabel = userLabelField.getText().trim();

        // Check for invalid user label before considering user label duplicates.
        if (!Utilities.isNameValid(userLabel)) {
            messagePanel = new MessagePanel(
                Resource.getString("INVALID_NAME_ERROR"),
                Resource.getString("INVALID_NAME"),
                4,
                3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
    
            // Return focus to the invalid label field when the message is closed.
            messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    userLabelField.requestFocus();
                }
            });
            messagePanel.setVisible(true);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
            // Returning here keeps the duplicate checks from running on a name that already fails
            // the naming rule.
            return false;
        }

        //cannot have multiple volumes with the same label
        VolumeInfo[] volumeInfo = m_StorageArrayInfo.getVolumeInfos();
        for(int volumeIndex = 0; volumeIndex < volumeInfo.length; volumeIndex++) {
            // String.equals makes the comparison exact and case-sensitive, so a label differing
            // only in case is not a duplicate.
            if(userLabel.equals(volumeInfo[volumeIndex].getUserAssignedLabel())) {
                isValid = false;
                break;
            }
        }
        // The snapshot list is scanned only when no volume label matched, since one match is
        // enough to reject the name.
        if(isValid) {
            //cannot have a label matching a snapshot
            SnapshotVolumeInfo[] snapshotVolumeInfo = m_StorageArrayInfo.getSnapshotVolumeInfos();
            for(int snapshotIndex = 0; snapshotIndex < snapshotVolumeInfo.length; snapshotIndex++) {
                if(userLabel.equals(snapshotVolumeInfo[snapshotIndex].getUserAssignedLabel())) {
                    isValid = false;
                    break;
                }
            }
        }
        
        // Finally if the user label is a duplicate show the user an error message.
        if(!isValid) {
            messagePanel = new MessagePanel(Resource.getString("SS_DUPLICATE_VOLUME_NAME_TITLE"),
                Resource.getString("SS_DUPLICATE_VOLUME_NAME"),
                4,
                3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
            // Here focus is requested directly after showDialog returns rather than through a
            // close listener as in the invalid-name case.
            userLabelField.requestFocus();
        }
        return isValid;
    }
    
    /**
     * DocumentListener for checking the length of the user entered label.
     */
    private class NameDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent event) {
            checkLength();
        }

        public void removeUpdate(DocumentEvent event) {
            checkLength();
        }

        public void changedUpdate(DocumentEvent event) {
            // We listen only for insert and remove updates.
        }

        /**
         * Reports the panel valid only when both trimmed fields hold text, so a field of spaces
         * alone counts as empty; both fields are checked no matter which one changed.
         */
        private void checkLength() {
            fireValidityChanged(
                m_SnapshotVolumeNameJTextField.getText().trim().length() != 0
                && m_RepositoryNameJTextField.getText().trim().length() != 0);
        }
    }    
}
