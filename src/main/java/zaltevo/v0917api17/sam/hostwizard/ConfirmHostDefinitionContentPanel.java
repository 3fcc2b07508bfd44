/*
 * Builds a wizard confirmation page with three parts: a fixed instruction text, a label, and a
 * read-only, scrollable text area that shows a generated host definition. The constructor lays out
 * the components once. Each refresh reads the host ports, host type, host name and host group from
 * the shared model map and regenerates the preview. The generator is created on the first refresh
 * from the storage array info and then reused, so later changes to that model entry are not picked
 * up.
 */
package zaltevo.v0917api17.sam.hostwizard;

import zaltevo.v0917api17.sam.jal.HostValuesIndex;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.shared.TextAreaNoFocus;
import zaltevo.v0917api17.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class ConfirmHostDefinitionContentPanel extends ModelContentPanel
{
	public ConfirmHostDefinitionContentPanel(Map model, boolean inExpertMode)
	{
		super(model, inExpertMode);
		
		setLayout(new GridBagLayout());	
		
		setOpaque(false);

		// This must run before any refresh, because refresh writes into the text area created
		// here.
		createComponents();
	}

	public void refresh()
	{
		createPreviewText();
	}

	private void createPreviewText()
	{
		Map model = getModel();

		// Only the first refresh builds the generator, so the storage array info read at that
		// point stays in use.
		if(m_TextGenerator == null)
		{
			StorageArrayInfo saInfo = (StorageArrayInfo) model.get("Storage Array Info"); 

			m_TextGenerator = new PreviewTextGenerator(saInfo);
		}

		m_TextGenerator.setHBAIdentifiers((HbaPortIdentifier[]) model.get("Host Ports"));
		
		// The host type entry is cast and dereferenced directly, so a missing entry throws a
		// NullPointerException.
		m_TextGenerator.setOSType(false, ((HostValuesIndex) model.get("Host Type")).getHostTypeName());
		
		m_TextGenerator.setHostName((String) model.get("Host Name"));
		m_TextGenerator.setHostGroupName((String) model.get("Host Group"));

		m_DefinitionTextArea.setText(m_TextGenerator.generateDefinitionText());
		// setText leaves the caret at the end of the new text, so resetting it to 0 makes the view
		// start at the top of the definition.
		m_DefinitionTextArea.setCaretPosition(0);
	}

	private void createComponents()
	{
		TextAreaNoFocus wrap = new TextAreaNoFocus();
		wrap.setEnabled(false);
		wrap.setOpaque(false);
		wrap.setColumns(60);
		wrap.setText(Resource.getString("CONFIRM_HOST_TEXT"));
		// Capping the maximum size at the preferred size keeps the instruction text from
		// stretching.
		wrap.setMaximumSize(wrap.getPreferredSize());

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;		
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		
		add(wrap, c);

		JLabel definitionLabel = new JLabel(Resource.getString("HOST_DEFINITION_LABEL"));
		definitionLabel.setDisplayedMnemonic(Resource.getChar("HOST_DEFINITION_LABEL_MNEMONIC")); 
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;		
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(12, 0, 0, 0);

		add(definitionLabel, c);

		m_DefinitionTextArea = new JTextArea();
		m_DefinitionTextArea.setMargin(new Insets(6, 6, 6, 6));
		// Lines wrap at word boundaries because the scroll pane never shows a horizontal
		// scrollbar.
		m_DefinitionTextArea.setLineWrap(true);
		m_DefinitionTextArea.setWrapStyleWord(true);
		m_DefinitionTextArea.setEditable(false);
		definitionLabel.setLabelFor(m_DefinitionTextArea);

		JScrollPane sp = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setOpaque(false);
		sp.setViewportView(m_DefinitionTextArea);
		sp.getViewport().setOpaque(false);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		// Only the scroll pane has nonzero weights, so it takes all the extra space when the panel
		// grows.
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridheight = 3;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(6, 0, 0, 0);

		add(sp, c);
	}

	private JTextArea m_DefinitionTextArea;
	private PreviewTextGenerator m_TextGenerator = null;
}
