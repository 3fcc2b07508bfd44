/*
 * Lays out the report page shown after an import completes: introductory text, a label, a report
 * panel and a Save As button in a single-column GridBagLayout. The report comes from a
 * PVGReportBuilder. The constructor starts with an empty builder, and refresh replaces it with one
 * built from the array info and the first selected volume group in the shared model. The panel
 * listens to its own Save As button and hands whichever builder is current to a SavePVGDialog, so
 * a save made after refresh writes the rebuilt report.
 */
package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel that shows the detailed import report after the import has been completed.
 */


public class ImportVGCompleteContentPanel extends ModelContentPanel
	implements ActionListener
{
	private PVGDetailsReportPanel m_ReportPanel;
	/**
	 * Shared by the report panel and saveReport; refresh replaces it.
	 */
	private PVGReportBuilder m_ReportBuilder;
	private TextAreaNoFocus m_IntroductoryText;
	private StorageArrayFacade m_Facade;
	
	/**
	  * Constructor
 	  */
	public ImportVGCompleteContentPanel(StorageArrayFacade facade, Map model, boolean embedded)
	{
		super(model, embedded);
		Trace.println(95,"[Enter]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
		setOpaque(false);
		
		setLayout(new GridBagLayout());

		m_Facade = facade;
		
		// An empty builder, so the report panel and Save As have something to work with before
		// refresh runs.
		m_ReportBuilder = new PVGReportBuilder();
		
		m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
		
		GridBagConstraints gbConstraints = new GridBagConstraints();

		// introduction text
		m_IntroductoryText = new TextAreaNoFocus();
		// Default text; setIntroductionText can replace it.
		m_IntroductoryText.setText(Resource.getString("IMPORT_VG_COMPLETE_DIALOG_INTRO"));
		m_IntroductoryText.setOpaque(false);
		
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 0;
		gbConstraints.weighty = 0;
		// With zero weight but BOTH fill, the text stretches only to the width of column 0, which
		// the weighted report panel widens.
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.gridwidth = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		add(m_IntroductoryText,gbConstraints);
		
		GridBagConstraints innerConstraints = new GridBagConstraints();
				
		JLabel		fooLabel = new JLabel();
		fooLabel.setText(Resource.getString("POST_IMPORT_REPORT_LABEL"));		
		fooLabel.setDisplayedMnemonic(Resource.getChar("POST_IMPORT_REPORT_LABEL_MNEMONIC"));	
		
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.weightx = 0;
		innerConstraints.weighty = 0;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.gridwidth = 1;
		innerConstraints.anchor = GridBagConstraints.WEST;
		// The 6-pixel top inset separates the label from the introduction text.
		innerConstraints.insets = new Insets(6,0,0,0);
		add(fooLabel,innerConstraints);

		innerConstraints = new GridBagConstraints();
		innerConstraints.gridx = 0;
		// Row 2 is empty, and GridBagLayout gives empty rows no height, so skipping it leaves no
		// gap.
		innerConstraints.gridy = 3;
		// This is the only component with weight, so it takes all extra space when the panel
		// grows.
		innerConstraints.weightx = 1;
		innerConstraints.weighty = 1;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerConstraints.gridwidth = 1;
		innerConstraints.anchor = GridBagConstraints.WEST;
		add(m_ReportPanel,innerConstraints);
		
		
		// Save As button placed on right.
		JPanel tmp = new JPanel();
		tmp.setLayout(new BorderLayout());
		
	    // Save As button
		JButton saveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
		saveAsButton.setMnemonic(Resource.getChar("IMPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
		saveAsButton.addActionListener(this);
		tmp.add(saveAsButton,BorderLayout.EAST);

		innerConstraints = new GridBagConstraints();
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 4;
		innerConstraints.weightx = 0;
		innerConstraints.weighty = 0;
		innerConstraints.fill = GridBagConstraints.NONE;
		// NONE fill with a NORTHEAST anchor keeps the wrapper, and so the Save As button, at
		// preferred size on the right.
		innerConstraints.anchor = GridBagConstraints.NORTHEAST;
		innerConstraints.insets = new Insets(6,0,0,0);
		add(tmp,innerConstraints);
		Trace.println(95,"[Exit]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
	}
	
	/**
	 * Rebuilds the report for the selected volume group.
	 */
	public void refresh()
	{
		Trace.println(95,"[Enter]:ImportVGCompleteContentPanel: refresh");
		VolumeGroupInfo[] volumeGroupInfos;
		
		// SELECTED_VOLUME_GROUPS must hold at least one entry: a missing key fails with
		// NullPointerException and an empty array with ArrayIndexOutOfBoundsException. Only
		// element 0 is reported.
		volumeGroupInfos =	(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		m_ReportBuilder = new PVGReportBuilder(m_Facade.getStorageArrayInfo(), volumeGroupInfos[0], 4);		
		// The new builder goes to the existing report panel, so the layout is not rebuilt.
		m_ReportPanel.replaceContents(m_ReportBuilder);
		Trace.println(95,"[Exit]:ImportVGCompleteContentPanel: refresh");
	}
		
	/**
	 * Sets the introductory text of this panel.
	 *
	 * @param introductionText  Introductory text for the panel.
	 */
	public void setIntroductionText(String introductionText)
	{
		// A null leaves the current text as it is; an empty string clears it.
		if (introductionText != null)
		{
			m_IntroductoryText.setText(introductionText);
		}
	}

	
	/**
	 * Shows the dialog for saving the report to a file.
	 */
	public void saveReport()
	{
		Trace.println(95, "ImportVGCompleteContentPanel:saveReport ");
		// getWindowAncestor returns null if the panel is not yet inside a window.
		SavePVGDialog dialog = new SavePVGDialog
		(
			SwingUtilities.getWindowAncestor(this),
			m_ReportBuilder
		);
		dialog.setVisible(true);
	}
	
	/**
	  * Saves the report when the Save As button is pressed.
	  */
	public void actionPerformed(ActionEvent e)
	{
		// Save As selected
		if (e.getActionCommand().equalsIgnoreCase(
			Resource.getString("BUTTON_SAVE_AS")))
		{
			// A JButton's action command defaults to its text, so this matches the Save As button
			// created in the constructor, compared case-insensitively; other commands are ignored.
			Trace.println(95,
				"ImportVGCompleteContentPanel : actionPerformed : SAVE AS pressed");
			saveReport();
		}
	} // actionPerformed
	
	
}
