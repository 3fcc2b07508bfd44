package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 *
 * The <code>SelectDriveSelectionTypeContentPanel</code> class is a custom dialog panel that is display the Create Volume 
 * Select Drive Selection Type panel. It does the following actions:
 *
 * <ul>
 *   <li>Selects the drive selection  type to use when adding drives to a volume group. The choices are
 * 		Automatic or Manual drive selection.
 * 	 <li>Enter a volume group name.
 * </ul>
 *
 */
public class SelectDriveSelectionTypeContentPanel extends ModelContentPanel {

	private JTextField m_VolumeGroupNameField;
	private JRadioButton m_AutomaticRadioButton;
	private JRadioButton m_ManualRadioButton;
	private StorageArrayFacade m_Facade;

    /**
     * The constructor for the <b>SelectDriveSelectionTypeContentPanel</b> class.
     * 
     * @param   facade the StorageArrayFacade. 
     * @param   editable  true if the dialog fields are editable. 
     * @param   model a Map that stores the background model data. 
     */
	public SelectDriveSelectionTypeContentPanel(StorageArrayFacade facade, boolean editable, Map model) {
		super(model,editable);
		Trace.println(89,"[Enter]:SelectDriveSelectionTypeContentPanel:constructor");
		setOpaque(false);

		setLayout(new GridBagLayout() );
		setValidateOnUpdateModel(true);
		m_Facade = facade;
		JLabel textLabel;
		GridBagConstraints c;
		ButtonGroup radioButtons = new ButtonGroup();

		// Volume Group Name
		textLabel= new JLabel(Resource.getString("VG_WIZARD_VG_NAME_LABEL"));
		textLabel.setOpaque(false);
		textLabel.setDisplayedMnemonic(Resource.getChar("VG_WIZARD_VG_NAME_LABEL_MNENOMIC"));
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,12,6,12);
        add(textLabel, c);

		m_VolumeGroupNameField = new JTextField();
		m_VolumeGroupNameField.setOpaque(false);
		m_VolumeGroupNameField.setDocument(new FixedLengthDocument(30));
		m_VolumeGroupNameField.setColumns(39);

        // Generates a new volume group name and displays it.
		m_VolumeGroupNameField.setText(SamUtilities.generateUniqueVolumeGroupName(facade.getStorageArrayInfo()));
		m_VolumeGroupNameField.setMinimumSize(
			new Dimension(m_VolumeGroupNameField.getPreferredSize().width, m_VolumeGroupNameField.getPreferredSize().height));

		textLabel.setLabelFor(m_VolumeGroupNameField);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,12,12,12);
		add(m_VolumeGroupNameField, c);
		
		// Drive choice - Automatic or Manual use
		c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
		c.gridy = 2;
		c.insets = new Insets(12,12,0,0);
		add(new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES")), c);
		
		m_AutomaticRadioButton = new JRadioButton();
		m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
		m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));
		m_AutomaticRadioButton.setOpaque(false);
		c.gridy = 3;
		add(m_AutomaticRadioButton, c);
		
		m_ManualRadioButton = new JRadioButton();
		m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
		m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));
		m_ManualRadioButton.setOpaque(false);
		c.gridy = 4;
		c.weightx = 1.0;
		add(m_ManualRadioButton, c);
		
		radioButtons.add(m_AutomaticRadioButton);
		radioButtons.add(m_ManualRadioButton);
		
		m_AutomaticRadioButton.setSelected(true);

		Trace.println(89,"[Exit]:SelectDriveSelectionTypeContentPanel:constructor");
	}

    /**
     * Ensures that the dialog has valid data by verifying the volume group name,
     * to ensure it is not empty, a duplicate or an invalid name.
     * return true if the data is valid. 
     */
	public boolean isDataValid() {
		boolean valid = false;
		Trace.println(89,"[Enter]:SelectDriveSelectionTypeContentPanel:isDataValid");

		if (m_VolumeGroupNameField.getText().trim().length() > 0) {
			String errorMessage = null;
			if (!Utilities.isNameValid(m_VolumeGroupNameField.getText())) {
				Trace.println(89,"SelectDriveSelectionTypeContentPanel:volume group name is invalid");
				errorMessage = Resource.getString("CREATE_VOLUME_INVALID_VOLUME_NAME");
			} else if (SamUtilities.isDuplicateVolumeGroupName(m_Facade.getStorageArrayInfo(), m_VolumeGroupNameField.getText())) {
				Trace.println(89,"SelectDriveSelectionTypeContentPanel:duplicate volume group name");
				errorMessage = Resource.getString("CREATE_VOLUME_DUP_VOL_GROUP_NAME");
			}

			if (errorMessage != null) {
				Trace.println(89,"SelectDriveSelectionTypeContentPanel:showing invalid volume group name message");
				MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"), errorMessage, 4, 3, false);
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				messagePanel.setVisible(true);
				messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
			} else {
				Trace.println(89,"SelectDriveSelectionTypeContentPanel:valid volume group name");
				valid = true;
			}
		}

		Trace.println(89,"[Exit]:SelectDriveSelectionTypeContentPanel:isDataValid");
		return valid;
	}

    /**
     * Update the background model data for the drive selection type and the VolumeGroupName.
     * return true if the data is is saved in the model after it has been validated.
     */
	public boolean updateModel(boolean forward) {
		Trace.println(89,"[Enter]:SelectDriveSelectionTypeContentPanel:updateModel");
		boolean updateSuccess = isDataValid();
		if (updateSuccess) {
			Trace.println(89,"SelectDriveSelectionTypeContentPanel:updating datamodel");
			getModel().put("Automatic Drive Selection", new Boolean(m_AutomaticRadioButton.isSelected()));
			getModel().put("Manual Drive Selection", 	new Boolean(m_ManualRadioButton.isSelected()));
			getModel().put("Volume Group Name", m_VolumeGroupNameField.getText());
		}
		Trace.println(89,"[Exit]:SelectDriveSelectionTypeContentPanel:updateModel");
		return updateSuccess;
	}
}
