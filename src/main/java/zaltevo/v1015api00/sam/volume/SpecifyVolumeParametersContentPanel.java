package zaltevo.v1015api00.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.VolumeCandidate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <P>
 * A wizard panel, used to collect the name, capacity and I/O characteristics
 * for volume creation. Once it is validated the data is entered into the
 * model.
 * </P>
 */
public class SpecifyVolumeParametersContentPanel extends ModelContentPanel implements UserInterfaceConstants {

    /** The volume capacity panel */
    private VolumeCapacityPanel m_VolumeCapacityPanel;

    /** The volume name JTextField */
    private JTextField m_VolumeNameField = new JTextField();

    /** The volume-group RAID level information */
    private JLabel m_VolumeGroupRaidText = new JLabel();

    /** The volume-group usable capacity information */
    private JLabel m_VolumeGroupSizeText = new JLabel();

    /** The service broker facade reference */
    private StorageArrayFacade m_Facade;

    private VolumeIOCharacteristicsPanel m_VolumeIOCharacteristicsPanel;

    /** The volume candidate */
    private VolumeCandidate m_VolumeCandidate;

    /**
     * Constructs a new SpecifyVolumeParametersContentPanel instance.
     * 
     * @param facade
     *            StorageArrayFacade to use for getting the volume candidate
     *            capabilities
     * @param parentWindow
     *            parent window for this dialog
     * @param smartWizard
     *            passed on to the superclass
     */
    SpecifyVolumeParametersContentPanel(StorageArrayFacade facade, Window parentWindow, boolean smartWizard) {
        super(smartWizard);

        GridBagConstraints gc = new GridBagConstraints();

        TextAreaNoFocus description = new TextAreaNoFocus(Resource.getString("CREATE_VOLUME_CARD_DESCRIPTION_TEXT"));

        JLabel note = new JLabel(Resource.getString("CREATE_VOLUME_CARD_NOTE_TEXT"));

        JLabel volumeNameLabel = new JLabel(Resource.getString("CREATE_VOLUME_NAME_TEXT_AREA_LABEL"));

        String capacitySpinnerLabel = Resource.getString("CREATE_VOLUME_CAPACITY_SPINNER_LABEL");
        String comboBoxLabel = Resource.getString("CREATE_VOLUME_UNITS_COMBOBOX_LABEL");

        char capacitySpinnerMnemonic = Resource.getChar("CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC");
        char comboBoxMnemonic = Resource.getChar("CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC");

        JPanel volumeCapacityAndNamePanel = new JPanel();

        m_Facade = facade;

        m_VolumeIOCharacteristicsPanel = new VolumeIOCharacteristicsPanel(facade);

        setOpaque(false);
        setLayout(new GridBagLayout());
        setValidateOnUpdateModel(true);

        description.setOpaque(false);
        gc.gridx = 0; // x position
        gc.gridy = 0; // y position
        gc.weightx = 1.0f; // take up additional horizontal space
        gc.weighty = 1.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns table uses
        gc.gridheight = 1; // number of rows table uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direct
        gc.insets = new Insets(0, 0, 6, 0); // external padding
        add(description, gc);

        note.setOpaque(false);
        gc.gridx = 0; // x position
        gc.gridy = 1; // y position
        gc.weightx = 1.0f; // take up additional horizontal space
        gc.weighty = 1.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns table uses
        gc.gridheight = 1; // number of rows table uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direct
        gc.insets = new Insets(0, 0, 12, 0); // external padding
        add(note, gc);

        volumeCapacityAndNamePanel.setLayout(new GridBagLayout());
        volumeCapacityAndNamePanel.setOpaque(false);

        // Volume Group RAID
        JLabel volumeGroupRaidLabel = new JLabel(Resource.getString("CREATE_VOLUME_RAID_LABEL"));
        volumeGroupRaidLabel.setOpaque(false);

        gc.gridx = 0; // x position
        gc.gridy = 0; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 1; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.NONE; // no fill in any direction
        gc.insets = new Insets(6, 12, 0, 6); // external padding
        volumeCapacityAndNamePanel.add(volumeGroupRaidLabel, gc);

        m_VolumeGroupRaidText.setOpaque(false);

        gc.gridx = 1; // x position
        gc.gridy = 0; // y position
        gc.weightx = 1.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
        gc.insets = new Insets(6, 0, 0, 12); // external padding
        volumeCapacityAndNamePanel.add(m_VolumeGroupRaidText, gc);

        // Volume Group Size
        JLabel volumeGroupSizeLabel = new JLabel(Resource.getString("CREATE_VOLUME_SIZE_LABEL"));
        volumeGroupSizeLabel.setOpaque(false);

        gc.gridx = 0; // x position
        gc.gridy = 1; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 1; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.NONE; // no fill in any direction
        gc.insets = new Insets(6, 12, 12, 6); // external padding
        volumeCapacityAndNamePanel.add(volumeGroupSizeLabel, gc);

        m_VolumeGroupSizeText.setOpaque(false);

        gc.gridx = 1; // x position
        gc.gridy = 1; // y position
        gc.weightx = 1.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
        gc.insets = new Insets(6, 0, 12, 12); // external padding
        volumeCapacityAndNamePanel.add(m_VolumeGroupSizeText, gc);

        m_VolumeCapacityPanel = new VolumeCapacityPanel(capacitySpinnerLabel, comboBoxLabel, capacitySpinnerMnemonic,
                comboBoxMnemonic);
        m_VolumeCapacityPanel.setOpaque(false);

        gc.gridx = 0; // x position
        gc.gridy = 2; // y position
        gc.weightx = .5f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
        gc.insets = new Insets(0, 12, 12, 12); // external padding
        volumeCapacityAndNamePanel.add(m_VolumeCapacityPanel, gc);

        // Volume Name Field
        volumeNameLabel.setOpaque(false);
        volumeNameLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NAME_TEXT_AREA_LABEL_MNEMONIC"));

        gc.gridx = 0; // x position
        gc.gridy = 4; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 2; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.NONE; // no fill in any direction
        gc.insets = new Insets(0, 12, 6, 12); // external padding
        volumeCapacityAndNamePanel.add(volumeNameLabel, gc);

        m_VolumeNameField.setOpaque(false);
        m_VolumeNameField.setDocument(new FixedLengthDocument(30));
        m_VolumeNameField.setColumns(39);
        m_VolumeNameField.setText(SamUtilities.generateUniqueVolumeName(facade.getStorageArrayInfo()));

        Dimension size = new Dimension(m_VolumeNameField.getPreferredSize().width, m_VolumeNameField.getPreferredSize().height);
        m_VolumeNameField.setMinimumSize(size);

        volumeNameLabel.setLabelFor(m_VolumeNameField);

        gc.gridx = 0; // x position
        gc.gridy = 5; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 3; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.NONE; // no fill in any direction
        gc.insets = new Insets(0, 12, 12, 12); // external padding
        volumeCapacityAndNamePanel.add(m_VolumeNameField, gc);

        volumeCapacityAndNamePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource
                .getString("CREATE_VOLUME_CAPACITY_NAME_BORDER_LABEL")));

        gc.gridx = 0; // x position
        gc.gridy = 3; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 1; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
        gc.insets = new Insets(0, 0, 12, 0); // external padding
        add(volumeCapacityAndNamePanel, gc);

        m_VolumeIOCharacteristicsPanel.setOpaque(false);

        gc.gridx = 0; // x position
        gc.gridy = 4; // y position
        gc.weightx = 0.0f; // take up additional horizontal space
        gc.weighty = 0.0f; // take up additional vertical space
        gc.gridwidth = 1; // number of columns panel uses
        gc.gridheight = 1; // number of rows panel uses
        gc.anchor = GridBagConstraints.NORTHWEST; // anchor component well
        gc.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
        gc.insets = new Insets(0, 0, 12, 0); // external padding
        add(m_VolumeIOCharacteristicsPanel, gc);

        // Set the tab focus to default component
        setFocusedComponent(m_VolumeCapacityPanel.getInitalFocusComponent());
    }

    /**
     * Refreshes the panel from the model.
     */
    public void refresh() {

        Object[] param = new Object[2];

        if (getModel().get("Volume Candidate") != null) {
            m_VolumeCandidate = (VolumeCandidate) getModel().get("Volume Candidate");

            m_VolumeCapacityPanel.setVolumeCandidate(m_VolumeCandidate);
            param[1] = new DisplayCapacity().format(m_VolumeCandidate.getUsableSize());
            if (getModel().get("Volume Capacity Measure Unit") != null) {
                m_VolumeCapacityPanel.setCapacityUnit((DisplayCapacity.Unit) getModel().get("Volume Capacity Measure Unit"));
            }

            if (getModel().get("Volume Capacity") != null) {
                long volumeCapacity = ((Long) getModel().get("Volume Capacity")).longValue();
                m_VolumeCapacityPanel.setCapacityForSpinner(volumeCapacity);
            } else {
                m_VolumeCapacityPanel.updateSpinBox(true);
            }

            if (getModel().get("Volume Name") != null) {
                m_VolumeNameField.setText((String) getModel().get("Volume Name"));
            }

            param[0] = new Integer(m_VolumeCandidate.getRaidLevel().getValue());
            m_VolumeGroupRaidText.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_RAID_TEXT"), param));

            m_VolumeGroupSizeText.setText(new DisplayCapacity().format(m_VolumeCandidate.getUsableSize()));

        } else {
            m_VolumeCapacityPanel.updateSpinBox(false);
            if (Trace.isTracing(79)) {
                Trace.println(79, "No volume candidate for SpecifyVolumeParametersContentPanel to use");
            }
            return;
        }

    }

    /**
     * Determines if the panel contains a valid volume name and size. If not, an
     * error message dialog is presented.
     */
    public boolean isDataValid() {

        double maxCapacity = m_VolumeCapacityPanel.getSpinboxMax();
        Object[] capacityParam = new Object[1];
        Object[] spinnerParam = new Object[2];
        boolean isDataValid = true;
        DialogPanelListener listener = null;
        String errorTitle = "";
        String dialogMessage = "";

        if (getModel().get("Volume Candidate") == null) {
            return false;
        }

        // Check the name first, then the capacity bounds.
        if (!Utilities.isNameValid(m_VolumeNameField.getText().trim())) {
            errorTitle = Resource.getString("ERROR");
            dialogMessage = Resource.getString("CREATE_VOLUME_INVALID_VOLUME_NAME");
            // Set the listener for this event.
            listener = new DialogPanelListener() {

                public void panelClosed(DialogPanelEvent e) {
                    m_VolumeNameField.requestFocus();
                }
            };

            isDataValid = false;

        } else if (SamUtilities.isDuplicateVolumeName(m_Facade.getStorageArrayInfo(), m_VolumeNameField.getText().trim())) {
            errorTitle = Resource.getString("ERROR");
            dialogMessage = Resource.getString("CREATE_VOLUME_DUP_VOL_NAME");

            isDataValid = false;

        } else if (!m_VolumeCapacityPanel.isWithinUpperBound()) {
            spinnerParam[0] = Double.toString(maxCapacity);
            spinnerParam[1] = m_VolumeCapacityPanel.getSelectedCapacityString();

            errorTitle = Resource.getString("ERROR");
            dialogMessage = MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), spinnerParam);
            // Set the listener for this event.
            listener = new DialogPanelListener() {

                public void panelClosed(DialogPanelEvent e) {
                    m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
                }
            };

            isDataValid = false;

        } else if (!m_VolumeCapacityPanel.isWithinLowerBound()) {
            capacityParam[0] = m_VolumeCapacityPanel.getSelectedCapacityString();

            errorTitle = Resource.getString("ERROR");
            dialogMessage = MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_INVALID_SIZE"), capacityParam);
            // Set the listener for this event.
            listener = new DialogPanelListener() {

                public void panelClosed(DialogPanelEvent e) {
                    m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
                }
            };

            isDataValid = false;
        }

        if (!isDataValid) {
            MessagePanel dialogPanel = new MessagePanel(errorTitle, dialogMessage, 4, 3, false);
            dialogPanel.setDefaultButton(DialogPanel.OK_LABEL);
            dialogPanel.addDialogPanelListener(listener);

            dialogPanel.setVisible(true);
            dialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }
        return isDataValid;
    }

    /**
     * Updates the model with the validated volume parameters.
     */
    public boolean updateModel(boolean finishing) {

        boolean isValid = isDataValid();

        if (finishing && isValid) {

            getModel().put("Volume Capacity", new Long(m_VolumeCapacityPanel.getCapacityByteCountFromSpinner()));
            getModel().put("Volume Capacity Measure Unit", m_VolumeCapacityPanel.getSelectedCapacityMeasureUnit());
            getModel().put("Volume Name", m_VolumeNameField.getText());
            getModel().put("File System Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isFileSystemRadioButtonSelected()));
            getModel().put("Database Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isDatabaseRadioButtonSelected()));
            getModel().put("Multimedia Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isMultimediaRadioButtonSelected()));

        }

        return (finishing ? isValid : true); // validity only matters when finishing
    }

}
