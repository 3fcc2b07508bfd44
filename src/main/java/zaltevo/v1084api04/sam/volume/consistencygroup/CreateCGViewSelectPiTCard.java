/*
 * Builds a wizard card where the user either reuses one of a consistency group's existing CG PiTs
 * or asks for a new one, and records the choice in the wizard's shared view data model.
 * Construction filters and orders the group's CG PiTs into a single-selection table, wires the two
 * radio buttons and preselects a default. Table selection changes and radio actions keep the
 * supplied Next button enabled only when the choice is complete. When an existing CG PiT is
 * chosen, setPitSequenceAndPitInfosInModel copies its PiT sequence number and the matching member
 * PITInfos into the data model.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.v1084api04.sam.configuration.CGPitTableModel;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.table.SystemStringCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog card displayed who wants to select an existing PiTGroup.
 */
public class CreateCGViewSelectPiTCard extends AbstractContentCard implements ListSelectionListener {
	/**
	 * The table viewport shows this many rows, so with ROW_HEIGHT 20 it is 6 × 20 = 120 pixels
	 * tall.
	 */
	private static final int VISIBLE_ROW_COUNT = 6;  
	/**
	 * Preferred width in pixels for the table's scroll pane. The layout passes PREFERRED_SIZE as
	 * both minimum and maximum, so the pane is held at this width.
	 */
	private static final int PANEL_WIDTH = 680;       
	private static final int ROW_HEIGHT = 20;
	
	/**
	 * Consistency group whose CG PiTs are listed. Its label, CG PiTs and member volumes are read
	 * during construction and each time a selection is pushed to the model.
	 */
	private PITConsistencyGroupInfo m_CGPitInfo;
	
	// Next button
	private JButton m_NextButton;
	/**
	 * Single-selection table over the filtered CG PiTs. Its selection is the source for
	 * getSelectedCGPit and for the Next button state.
	 */
	private ObjectJTable m_CGPitTable;
	private CGPitTableModel m_CGPitTableModel;
    /**
     * Both radios are created when the field is initialized, so the listeners and layout built in
     * initComponents can refer to them. They share one ButtonGroup, so at most one of them is
     * selected.
     */
    private JRadioButton m_ExistingPitRadio = new JRadioButton();
    private JRadioButton m_NewPitRadio = new JRadioButton();
	
    /**
     * Shared wizard state written by this card: the existing-or-new flag, the PiT sequence number
     * and the PITInfo array.
     */
    private CreateCGViewWizard.CreateCGViewDataModel m_ViewDataModel;
	
	/**
	 * Constructor.
	 * 
	 * @param objectInfo
	 *          PITConsistencyGroupInfo object.			 
	 * @param facade
	 *          StorageArrayFacade object.
     * @param helpBroker
     *         the help broker
     * @param viewDataModel
     *         view Data Model
	 * @param nextButton
	 *          next button
	 */
	public CreateCGViewSelectPiTCard(
			PITConsistencyGroupInfo  objectInfo,
			StorageArrayFacade facade,
			HelpBroker helpBroker,
            CreateCGViewWizard.CreateCGViewDataModel viewDataModel,
			JButton nextButton) {
		
		// These fields must be assigned before initComponents, which reads all three while
		// building the table and setting the initial selection.
		m_CGPitInfo = objectInfo;
		m_ViewDataModel = viewDataModel;
		m_NextButton = nextButton;
		initComponents();
	}

	
	/**
	 * Initialize components.
	 */
	private void initComponents() {

        JLabel iconLabel = new JLabel();
        JLabel createLabel = new JLabel();
        JLabel existPitLabel = new JLabel();
        JLabel newPitLabel = new JLabel();
        JPanel mainPanel = new JPanel();
        ButtonGroup pitGroupButtonGroup = new ButtonGroup();
        Object refsList = new Object();
        JScrollPane mainScrollPane = new JScrollPane();
        List<ConsistencyGroupPITInfo> candidates = new ArrayList<ConsistencyGroupPITInfo>();

        iconLabel.setIcon(Resource.getIcon("CREATE_CG_VIEW_ICON"));

        createLabel.setText(Resource.getString("CREATE_LABEL"));

        String cgName = m_CGPitInfo.getUserAssignedLabel();
        existPitLabel.setText(MessageFormat.format(Resource.getString("EXIST_CG_PIT_LABEL"), cgName));
        existPitLabel.setDisplayedMnemonic(Resource.getChar("EXIST_CG_PIT_LABEL_MNEMONIC"));

        m_ExistingPitRadio.setText(Resource.getString("EXISTING_RADIO_BUTTON"));
        m_ExistingPitRadio.setMnemonic(Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));

        m_NewPitRadio.setText(Resource.getString("NEW_CG_PIT_RADIO_BUTTON"));
        m_NewPitRadio.setMnemonic(Resource.getChar("NEW_CG_PIT_RADIO_BUTTON_MNEMONIC"));

        pitGroupButtonGroup.add(m_ExistingPitRadio);
        pitGroupButtonGroup.add(m_NewPitRadio);

        // Offer only CG PiTs whose status is neither 2 nor 3
        for (ConsistencyGroupPITInfo pitGroup : m_CGPitInfo.getAssociatedConsistencyGroupPITInfos())
        {
            if ((pitGroup.getStatus()) != 2 
                    && pitGroup.getStatus() != 3) {
            	candidates.add(pitGroup);
            }
        }

        // Sorts by the natural ordering of ConsistencyGroupPITInfo and then reverses the list, so
        // it runs from greatest to least. Index 0, the greatest, becomes the default selection
        // below.
        Collections.sort(candidates);
        Collections.reverse(candidates);
        // The table model gets only the filtered, reordered list, so CG PiTs that were filtered
        // out never appear as rows.
        m_CGPitTableModel = new CGPitTableModel(candidates);

        m_CGPitTable = new ObjectJTable(m_CGPitTableModel);
        // Single selection keeps getSelectedRowCount at 0 or 1, which the Next-button checks rely
        // on.
        m_CGPitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_CGPitTable.getSelectionModel().addListSelectionListener(this);

        m_CGPitTable.setRowSelectionAllowed(true);
        // Lets the user re-sort rows by column. The default preselection is taken from candidate
        // order, not from any sort the user applies.
        m_CGPitTable.setAutoCreateRowSorter(true);
        m_CGPitTable.setRowHeight(ROW_HEIGHT);
        // Renderers are attached by model column index: 0 is numeric, 1 is status and 2 is a
        // system string.
        m_CGPitTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());
        m_CGPitTable.getColumnForModelIndex(0).setCellRenderer(new NumericCellRenderer());
        m_CGPitTable.getColumnForModelIndex(2).setCellRenderer(new SystemStringCellRenderer());

        mainScrollPane.setViewportView(m_CGPitTable);
        // Uses the row height set above, so the viewport asks for 6 × 20 = 120 pixels of height.
        // Moving the row-height call after this line would size the viewport for the old height.
        m_CGPitTable.setPreferredScrollableViewportSize(
                new Dimension(m_CGPitTable.getPreferredSize().width,
                        VISIBLE_ROW_COUNT * m_CGPitTable.getRowHeight()));

        // Choosing the existing option enables the table and marks the model as reusing a PiT.
        // Next then follows whether exactly one row is selected: switching back with no row
        // selected leaves Next disabled.
        m_ExistingPitRadio.addActionListener(new ActionListener() {
            
            /**
             * Invoked when an action occurs.
             */
            public void actionPerformed(ActionEvent e) {
                if (m_ExistingPitRadio.isSelected()) {
                	m_ViewDataModel.setExistingPit(true);
                    if (m_CGPitTable.getSelectedRowCount() == 1) {
                        m_NextButton.setEnabled(true);
                    } else {
                        m_NextButton.setEnabled(false);
                    }
                    m_CGPitTable.setEnabled(true);
                }
            }
        });

        // A new PiT needs no table selection, so Next is enabled at once, the table is disabled
        // and the model flag becomes false.
        m_NewPitRadio.addActionListener(new ActionListener() {
            
            /**
             * Invoked when an action occurs.
             */
            public void actionPerformed(ActionEvent e) {
                if (m_NewPitRadio.isSelected()) {
                	m_ViewDataModel.setExistingPit(false);
                    m_NextButton.setEnabled(true);
                    m_CGPitTable.setEnabled(false);
                }
            }
        });

        // No new CG PiT can be created once 32 exist
        if( 32 == m_CGPitInfo.getAssociatedConsistencyGroupPITInfos().length){
            newPitLabel.setText(Resource.getString("NEW_PIT_LABEL"));
            newPitLabel.setEnabled(false);
            // Disabling this radio leaves reuse of an existing CG PiT as the only choice. The
            // count of 32 is taken over all associated CG PiTs, including those filtered out of
            // the table.
            m_NewPitRadio.setEnabled(false);
        }
        
        // Beside the icon, the inner panel stacks the heading, the existing radio, the indented
        // label and table, then the new radio and its label.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);

        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup()
                .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup()
                                .addComponent(createLabel)
                                .addComponent(m_ExistingPitRadio)
                                .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addPreferredGap(m_ExistingPitRadio, mainScrollPane, LayoutStyle.ComponentPlacement.INDENT)
                                        .addPreferredGap(m_ExistingPitRadio, mainScrollPane, LayoutStyle.ComponentPlacement.INDENT)
                                        .addGroup(mainPanelLayout.createParallelGroup()
                                                 .addComponent(existPitLabel)
                                                 .addComponent(mainScrollPane, GroupLayout.PREFERRED_SIZE, PANEL_WIDTH, GroupLayout.PREFERRED_SIZE)
                                        ))
                                .addComponent(m_NewPitRadio)
                                .addComponent(newPitLabel)))
        );

        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(createLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_ExistingPitRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(existPitLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mainScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_NewPitRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(newPitLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                ))
        );

        // The card itself holds only mainPanel, at its preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, 
                        layout.createSequentialGroup()
                        .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                )
        );

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                )
        );

        // Next starts disabled, and the branch below picks the default option and sets the model
        // flag to match.
        m_NextButton.setEnabled(false);
        
        // With at least one candidate, the existing option is the default and candidate 0, the
        // greatest after the reverse sort, is selected and pushed into the model. With no
        // candidates, the existing radio is disabled and the new option is selected.
        if (candidates.size() > 0) {
        	m_ExistingPitRadio.setEnabled(true);
        	m_ExistingPitRadio.setSelected(true);
        	m_ViewDataModel.setExistingPit(true);
        	
            Object[] conSelArray = new Object[1];
            conSelArray[0] = candidates.get(0);
            m_CGPitTable.setSelectedObjects(conSelArray);
            // Called directly so the data model holds the default CG PiT's sequence number and
            // PITInfos without relying on a selection event.
            setPitSequenceAndPitInfosInModel();        	
        } else {
            m_NewPitRadio.setSelected(true);
        	m_ViewDataModel.setExistingPit(false);
            m_ExistingPitRadio.setEnabled(false);
        }
	
	}

	
	/**
	 * Get's the selected PitGroup obj.
	 */
	public ConsistencyGroupPITInfo getSelectedCGPit() {
		
		// Returns the first selected row object, or null when nothing is selected. With single
		// selection there is at most one.
		ConsistencyGroupPITInfo cgPit = null;
		Object[] selectedPitArr = m_CGPitTable.getSelectedObjects();
		if (selectedPitArr != null && selectedPitArr.length > 0) {
			 cgPit = (ConsistencyGroupPITInfo) selectedPitArr[0]; 
		}
		return cgPit;
	}


	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		getSelectedCGPit();
        isDataAvailable();

        // isDataAvailable above has already set Next in the same way. This branch also refreshes
        // the model's sequence number and PITInfos whenever exactly one existing CG PiT is
        // selected, so the model follows the current row.
        if (m_ExistingPitRadio.isSelected()) {
        	if (m_CGPitTable.getSelectedRowCount() == 1) {
        		m_NextButton.setEnabled(true);
                setPitSequenceAndPitInfosInModel();        		
        	} else {
        		m_NextButton.setEnabled(false);
        	}
        } else if (m_NewPitRadio.isSelected()) {
            m_NextButton.setEnabled(true);
        }
	}
	
	
	/**
	 * Set pit sequence number and pitinfos in viewDataModel.
	 */
	private void setPitSequenceAndPitInfosInModel() {
		// temPitList1 collects PITInfos with the chosen sequence number, and temPitList2 keeps
		// those whose base volume is a group member. The method needs a selected row with at least
		// one associated PITInfo: a null selection or an empty PITInfo array would throw.
		List<PITInfo> temPitList1 = new ArrayList<PITInfo>();
		List<PITInfo> temPitList2 = new ArrayList<PITInfo>();

		// set pit sequence number from the selected pitgroup
		m_ViewDataModel.setPitSequenceNumber(
				getSelectedCGPit().getAssociatedPITInfos()[0].getPitSequenceNumber());
		
		// Scans every CG PiT of the group, including those filtered out of the table, and collects
		// each PITInfo whose sequence number equals the one just stored. For example, with
		// sequence 7 selected, PITInfos numbered 5 are skipped and those numbered 7 are kept from
		// any CG PiT.
		for (int i = 0; i < m_CGPitInfo.getAssociatedConsistencyGroupPITInfos().length; i++) {
			for (int j = 0; j < m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos().length; j++) {

				// Get pit list of selected pitsequence
				if (m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j].getPitSequenceNumber() ==
					    m_ViewDataModel.getPitSequenceNumber()) {
					temPitList1.add(
							m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j]);
				}
			}
		}
		
		// Add pits if pit's BaseVolumeInfo is member of CG pits.
		for (int i = 0; i < temPitList1.size(); i++) {
			// A PITInfo is kept when its base volume is equal, by equals, to one of the group's
			// member volumes, so PiTs of volumes outside the group are dropped.
			for (int j = 0; j < m_CGPitInfo.getAssociatedConsistencyGroupMemberInfos().length; j++) {

				if (temPitList1.get(i).getBaseVolumeInfo().equals( 
						m_CGPitInfo.getAssociatedConsistencyGroupMemberInfos()[j])) {
					temPitList2.add(temPitList1.get(i));
				}
			}
		}
		
		// The array is sized from the filtered list, so an empty list puts a zero-length array
		// into the model.
		PITInfo[] pitInfos = new PITInfo[temPitList2.size()];
		
		// copy to an array
		for (int i = 0; temPitList2 != null && i < temPitList2.size(); i++) {
			pitInfos[i] = temPitList2.get(i);
		}
		
	    m_ViewDataModel.setPitInfos(pitInfos);
	}

	
	 /** 
     * Is data valid.
     *
     * @return true is data available else false.
     */
	@Override
    public boolean isDataValid() {
        // Valid exactly when isDataAvailable is true, so calling this also updates the Next
        // button.
        boolean valid = false;
        if (isDataAvailable()) {
            valid = true;
        }
        return valid;
    }
	
	
    
    /** 
     * Is data available.
     *
     * @return true is data available else false.
     */
	public boolean isDataAvailable() {
        // Returns true for the existing option only when exactly one row is selected, true for the
        // new option, and false when neither radio is selected. The result is also applied to
        // Next.
        boolean available = false;

        if (m_ExistingPitRadio.isSelected()) {
        	if (m_CGPitTable.getSelectedRowCount() == 1) {
        		available =  true;
        	}
        } else if(m_NewPitRadio.isSelected()) {
            available =  true;
        }
        m_NextButton.setEnabled(available);

		return available;
	}
}
