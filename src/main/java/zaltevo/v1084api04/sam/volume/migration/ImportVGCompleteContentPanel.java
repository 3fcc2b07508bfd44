/*
 * Shows the final wizard step after a volume group import: an introductory text, a labelled report
 * panel and a Save As button, laid out in one GridBag column. The constructor fills the report
 * panel with an empty PVGReportBuilder. refresh reads the selected volume groups from the shared
 * wizard model, builds a report for the first one from the facade's storage array info, and swaps
 * it into both the panel and the m_ReportBuilder field. Clicking Save As reaches actionPerformed,
 * which opens a SavePVGDialog on whatever builder the field holds, so refresh must run first for
 * the saved report to match the selection.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ImportVGCompleteContentPanel extends ModelContentPanel implements
		ActionListener {

	/**
	 * Displays the builder it is given; refresh replaces its contents rather than the panel
	 * itself.
	 */
	private PVGDetailsReportPanel m_ReportPanel;
	/**
	 * Shared by the report panel and the save dialog; it starts empty and is replaced on each
	 * refresh.
	 */
	private PVGReportBuilder m_ReportBuilder;
	private TextAreaNoFocus m_IntroductoryText;
	private StorageArrayFacade m_Facade;
	
	public ImportVGCompleteContentPanel(StorageArrayFacade facade, Map model,
			boolean embedded) {
		super(model, embedded);
		Trace.println(95, Level.INFO,
				"[Enter]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
		setOpaque(false);
		setLayout(new GridBagLayout());
		this.m_Facade = facade;

		GridBagConstraints introTextConstraints = new GridBagConstraints();
		GridBagConstraints reportLabelConstraints = new GridBagConstraints();
		GridBagConstraints reportPanelConstraints = new GridBagConstraints();
		GridBagConstraints saveBtnPanelConstraints = new GridBagConstraints();

		this.m_ReportBuilder = new PVGReportBuilder();
		this.m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
		m_IntroductoryText = new TextAreaNoFocus();
		m_IntroductoryText.setText(Resource.getString(
				"IMPORT_VG_COMPLETE_DIALOG_INTRO"));
		m_IntroductoryText.setOpaque(false);
		introTextConstraints.gridx = 0;
		introTextConstraints.gridy = 0;
		introTextConstraints.weightx = 0;
		introTextConstraints.weighty = 0;
		introTextConstraints.fill = GridBagConstraints.BOTH;
		introTextConstraints.gridwidth = 1;
		introTextConstraints.anchor = GridBagConstraints.WEST;
		add(m_IntroductoryText, introTextConstraints);

		// add the post import report label
		JLabel reportLabel = new JLabel();
		reportLabel.setText(Resource
				.getString("POST_IMPORT_REPORT_LABEL"));
		reportLabel.setDisplayedMnemonic(Resource
				.getChar("POST_IMPORT_REPORT_LABEL_MNEMONIC"));
		reportLabelConstraints.gridx = 0;
		reportLabelConstraints.gridy = 1;
		reportLabelConstraints.weightx = 0;
		reportLabelConstraints.weighty = 0;
		reportLabelConstraints.fill = GridBagConstraints.NONE;
		reportLabelConstraints.gridwidth = 1;
		reportLabelConstraints.anchor = GridBagConstraints.WEST;
		reportLabelConstraints.insets = new Insets(6, 0, 0, 0);
		add(reportLabel, reportLabelConstraints);

		m_ReportPanel.setFocusedComponentFor(reportLabel);

		// Add the report panel
		reportPanelConstraints.gridx = 0;
		reportPanelConstraints.gridy = 3;
		// The report panel is the only cell with non-zero weights, so it takes all spare space as
		// the panel grows.
		reportPanelConstraints.weightx = 1.0;
		reportPanelConstraints.weighty = 1.0;
		reportPanelConstraints.fill = GridBagConstraints.BOTH;
		reportPanelConstraints.gridwidth = 1;
		reportPanelConstraints.anchor = GridBagConstraints.WEST;
		add(m_ReportPanel, reportPanelConstraints);

		// add a save button
		JPanel saveBtnPanel = new JPanel();
		saveBtnPanel.setLayout(new BorderLayout());
		JButton saveBtn = new JButton(Resource
				.getString("BUTTON_SAVE_AS"));
		saveBtn.setMnemonic(Resource
				.getChar(Resource
						.getString("IMPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC")));
		saveBtn.addActionListener(this);
		// Placed in the EAST slot of a BorderLayout, so the button keeps its preferred size at the
		// right edge.
		saveBtnPanel.add(saveBtn, BorderLayout.EAST);
		saveBtnPanelConstraints.gridx = 0;
		saveBtnPanelConstraints.gridy = 4;
		saveBtnPanelConstraints.weightx = 0;
		saveBtnPanelConstraints.weighty = 0;
		saveBtnPanelConstraints.fill = GridBagConstraints.NONE;
		saveBtnPanelConstraints.anchor = GridBagConstraints.NORTHEAST;
		saveBtnPanelConstraints.insets = new Insets(6, 0, 0, 0);
		add(saveBtnPanel, saveBtnPanelConstraints);
		Trace.println(95, Level.INFO,
				"[Exit]:ImportVGCompleteContentPanel: ImportVGCompleteContentPanel");
	}

	/**
	 * Updates the details of the report builder.
	 * 
	 */
	public void refresh() {
		Trace.println(95, Level.INFO,
				"[Enter]:ImportVGCompleteContentPanel: refresh");
		// Only element 0 is reported; a missing or empty array ends refresh with an exception
		// before the panel changes.
		VolumeGroupInfo[] volGroup = (VolumeGroupInfo[]) getModel().get(
				SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		m_ReportBuilder = new PVGReportBuilder(this.m_Facade
				.getStorageArrayInfo(), volGroup[0], null,
				4);
		// The field is reassigned before this call, so a later saveReport uses the same builder
		// that is now displayed.
		m_ReportPanel.replaceContents(m_ReportBuilder);
		Trace.println(95, Level.INFO,
				"[Exit]:ImportVGCompleteContentPanel: refresh");
	}

	/** 
	 * Allows the customization of the text area on this panel.
	 * 
	 */
	public void setIntroductionText(String text) {
		// A null text is ignored and the current intro stays.
		if (text != null) {
			m_IntroductoryText.setText(text);
		}
	}

	/**
	 * Fires save action for the report
	 * 
	 */
	public void saveReport() {
		Trace.println(95, Level.INFO,
				"ImportVGCompleteContentPanel:saveReport ");
		// The dialog is owned by the window that holds this panel. It gets the builder from the
		// last refresh, or the empty one from the constructor.
		SavePVGDialog savePVGDialog = new SavePVGDialog(
				SwingUtilities.getWindowAncestor(this), this.m_ReportBuilder);
		savePVGDialog.setVisible(true);
	}

	/**
	 * Implemented to handle the button click
	 * 
	 * @param save
	 *            the action event
	 */
	public void actionPerformed(ActionEvent save) {
		// A JButton's action command defaults to its text, so the click is matched by comparing
		// it, ignoring case, with the localized Save As label.
		if (save.getActionCommand().equalsIgnoreCase(
				Resource.getString("BUTTON_SAVE_AS"))) {
			Trace.println(95, Level.INFO,
					"ImportVGCompleteContentPanel : actionPerformed : SAVE AS pressed");
			saveReport();
		}
	}
}
