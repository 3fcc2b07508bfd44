/*
 * Wizard panel that shows a read-only text preview of the host being defined, built from the
 * shared wizard model map. The constructor lays out the components once. Each refresh reads the
 * host ports, iSCSI initiators, host type, host name and host group from the model, hands them to
 * a PreviewTextGenerator and puts the generated text into the scrolling text area. The generator
 * is built on the first refresh from the model's storage array info and reused afterwards.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConfirmHostDefinitionContentPanel extends ModelContentPanel {
  private PreviewTextGenerator m_TextGenerator = null;
  private JTextArea m_DefinitionTextArea;

  // Construction
  public ConfirmHostDefinitionContentPanel(Map argModel, boolean argModelCanBeChanged) {
    super(argModel, argModelCanBeChanged);
    setLayout(new GridBagLayout());
    setOpaque(false);
    createComponents();
  }

  // MODELCONTENTPANEL METHOD IMPLEMENTATIONS

  /** refreshes component values. */
  public void refresh() {
    // The whole preview is rebuilt on every call, so the text follows the current model values,
    // except the storage array info, which the generator keeps from its first build.
    createPreviewText();
  }

  // PRIVATE HELPER METHODS
  private void createPreviewText() {
    // Retrieve the model.
    Map model = getModel();

    // If the text generator is null, construct a new one.
    if (m_TextGenerator == null) {
      // Read only when the generator is first created; later refreshes keep a generator built from
      // this first value even if the model entry changes.
      StorageArrayInfo storageArrayInfo = (StorageArrayInfo) model.get("Storage Array Info");
      m_TextGenerator = new PreviewTextGenerator(storageArrayInfo);
    }

    // Set the host port identifiers and host type.
    m_TextGenerator.setHBAIdentifiers((GenericInitiator[]) model.get("Host Ports"));
    m_TextGenerator.setISCSIInitiators((GenericInitiator[]) model.get("iSCSI Initiators"));
    // Fixed at false, so this panel always calls setOSType with false.
    boolean isFullDefinition = false;

    // the HostValuesIndex stores the target OS type - convert to string
    HostValuesIndex hostValuesIndex = (HostValuesIndex) model.get("Host Type");
    // The model must hold a HostValuesIndex under "Host Type"; if the entry is absent, get returns
    // null and this call throws a NullPointerException during refresh.
    String osType = hostValuesIndex.getHostTypeName();
    m_TextGenerator.setOSType(isFullDefinition, osType);
    m_TextGenerator.setHostName((String) model.get("Host Name"));
    m_TextGenerator.setHostGroupName((String) model.get("Host Group"));

    // Generate the text.
    m_DefinitionTextArea.setText(m_TextGenerator.generateDefinitionText());

    // Set the caret position to the start of the text.
    m_DefinitionTextArea.setCaretPosition(0);
  }

  private void createComponents() {
    GridBagConstraints labelConstraints;

    // Row 0: Confirmation label
    {
      TextAreaNoFocus confirmationLabel = new TextAreaNoFocus();
      confirmationLabel.setEnabled(false);
      confirmationLabel.setOpaque(false);
      confirmationLabel.setColumns(60);
      confirmationLabel.setText(Resource.getString("CONFIRM_HOST_TEXT"));
      // The 60 columns set the preferred width, and capping the maximum size at that preferred
      // size stops the text from growing wider than it.
      confirmationLabel.setMaximumSize(confirmationLabel.getPreferredSize());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      // REMAINDER makes this the last cell in row 0, so it spans the rest of the row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      add(confirmationLabel, constraints);
    }

    // Row 1: Host definition label
    {
      JLabel definitionLabel = new JLabel(Resource.getString("HOST_DEFINITION_LABEL"));
      definitionLabel.setDisplayedMnemonic(Resource.getChar("HOST_DEFINITION_LABEL_MNEMONIC"));
      labelConstraints = new GridBagConstraints();
      labelConstraints.gridx = 0;
      labelConstraints.gridy = 1;
      labelConstraints.weightx = 0.0;
      labelConstraints.weighty = 0.0;
      labelConstraints.anchor = GridBagConstraints.NORTHWEST;
      labelConstraints.fill = GridBagConstraints.NONE;
      labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
      // The 12-pixel top inset separates this label from the confirmation text above it.
      labelConstraints.insets = new Insets(12, 0, 0, 0);
      add(definitionLabel, labelConstraints);

      // Add the definition text area
      m_DefinitionTextArea = new JTextArea();
      m_DefinitionTextArea.setMargin(new Insets(6, 6, 6, 6));
      // With wrapping off, long preview lines are reached through the horizontal scrollbar instead
      // of being broken.
      m_DefinitionTextArea.setLineWrap(false);
      m_DefinitionTextArea.setEditable(false);
      // Linking the label to the text area lets the label's mnemonic move focus to the preview.
      definitionLabel.setLabelFor(m_DefinitionTextArea);

      JScrollPane definitionScrollPane =
          new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      definitionScrollPane.setOpaque(false);
      definitionScrollPane.setViewportView(m_DefinitionTextArea);
      // The scroll pane and its viewport are both made non-opaque so the panel's background shows
      // around the text area.
      definitionScrollPane.getViewport().setOpaque(false);

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      // Weights of 1.0 here, against 0.0 on the rows above, give this cell all the extra space
      // when the panel is resized.
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridheight = 3;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(6, 0, 0, 0);
      add(definitionScrollPane, constraints);
    }
  }
}
