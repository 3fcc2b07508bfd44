package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Confirm the name and the ports of the host to be defined.
 *
 */
public class ConfirmHostDefinitionContentPanel extends ModelContentPanel {

	/**
	 * Text generator to generate the preview text
	 */
	private PreviewTextGenerator m_TextGenerator = null;

	/** Displays the definition */
	private JTextArea m_DefinitionTextArea;

	public ConfirmHostDefinitionContentPanel(Map model, boolean importFlow) {
		super(model, importFlow);

		setLayout(new GridBagLayout());
		setOpaque(false);

		createComponents();
	}

	/**
	 * Update the panel
	 */
	public void refresh() {
		createPreviewText();
	}

	private void createPreviewText() {
		Map model = getModel();

		if (m_TextGenerator == null) {
			StorageArrayInfo staticInfo = (StorageArrayInfo) model.get("Storage Array Info");
			m_TextGenerator = new PreviewTextGenerator(staticInfo);
		}

		// GET THE HBA IDENTIFIER
		GenericInitiator hbaInitiator[] = (GenericInitiator[]) model.get("Host Ports");
		m_TextGenerator.setHBAIdentifiers(hbaInitiator);

		// GET THE iSCSI INITIATORS
		GenericInitiator intiatorArray[] = (GenericInitiator[]) model.get("iSCSI Initiators");
		m_TextGenerator.setISCSIInitiators(intiatorArray);

		// GET THE HOST TYPE
		HostValuesIndex hostValuesIndex = (HostValuesIndex) model.get("Host Type");
		boolean containsAdvancedHostPorts = false;
		m_TextGenerator.setOSType(containsAdvancedHostPorts, hostValuesIndex.getHostTypeName());

		/// GET THE HOST NAME
		String hostName = (String) model.get("Host Name");
		m_TextGenerator.setHostName(hostName);

		// GET THE HOST GROUP NAME
		String groupName = (String) model.get("Host Group");
		m_TextGenerator.setHostGroupName(groupName);

		// GENERATE THE PREVIEW TEXT
		m_DefinitionTextArea.setText(m_TextGenerator.generateDefinitionText());
		m_DefinitionTextArea.setCaretPosition(0);
	}

	/**
	 * Create & Add the GUI components
	 */
	private void createComponents() {
		// CREATE THE INTRODUCTION TEXT AREA
		TextAreaNoFocus introTextArea = new TextAreaNoFocus();
		introTextArea.setEnabled(false);
		introTextArea.setOpaque(false);
		introTextArea.setColumns(60);

		introTextArea.setText(Resource.getString("CONFIRM_HOST_TEXT"));
		introTextArea.setMaximumSize(introTextArea.getPreferredSize());

		// ADD THE INTRODUCTION TEXT AREA
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(introTextArea, gridBagConstraints);

		// CREATE THE HOST DEFINITION LABEL
		JLabel hostDefinitionLabel = new JLabel(Resource.getString("HOST_DEFINITION_LABEL"));
		hostDefinitionLabel.setDisplayedMnemonic(Resource.getChar("HOST_DEFINITION_LABEL_MNEMONIC"));

		// ADD THE HOST ATTRIBUTES LABEL
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets =  new Insets(12, 0, 0, 0);
		add(hostDefinitionLabel, gridBagConstraints);

		// CREATE THE HOST DEFINITION TEXT AREA
		m_DefinitionTextArea = new JTextArea();
		m_DefinitionTextArea.setMargin(new Insets(6, 6,6,6));
		m_DefinitionTextArea.setLineWrap(false);
		m_DefinitionTextArea.setEditable(false);
		hostDefinitionLabel.setLabelFor(m_DefinitionTextArea);

		// CREATE THE HOST DEFINITION SCROLL PANE
		JScrollPane definitionScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
															JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		definitionScrollPane.setOpaque(false);
		definitionScrollPane.setViewportView(m_DefinitionTextArea);
		definitionScrollPane.getViewport().setOpaque(false);

		// ADD THE HOST ATTRIBUTES SCROLL PANE
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(6, 0, 0, 0);
		add(definitionScrollPane, gridBagConstraints);
	}
}
