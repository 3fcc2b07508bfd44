/*
 * Wizard card that lets the user choose where a new volume's capacity comes from: unconfigured
 * drive capacity of one drive type, or a free extent inside an existing volume group picked from a
 * logical tree. The constructor scans the trays to find drive types with unconfigured capacity,
 * lays out the controls, and sets the initial enabled and selected states from that capacity total
 * and from whether any volume group has free extents. Radio button actions and tree selections
 * update the selection fields and report validity through isDataValid. updateModel writes the
 * choice into the shared model map under string keys. A free-extent choice is matched against
 * volume candidates that refreshLogicalViewPanel loads.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.PhysicalDriveType;

import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;

public class SelectCapacityContentPanel extends zaltevo.v1015api00.shared.wizard.ModelContentPanel
                                                  implements zaltevo.shared.UserInterfaceConstants,
                                                             javax.swing.event.TreeSelectionListener,
                                                             java.awt.event.ActionListener
{

    // The tree containing a logical tree model that shows the storage array
    private zaltevo.v1015api00.sam.logicalviewtree.LogicalViewPanel m_LogicalViewPanel;
    /**
     * Introduction label in row 0; setIntroductionText fills it in or takes it off the panel.
     */
    private javax.swing.JLabel m_CreateVolumeLabel              = new javax.swing.JLabel();
    /**
     * Tree node chosen in the logical view, set by valueChanged and null until something is
     * selected; isDataValid and updateModel read it to tell whether a free extent was picked.
     */
    private zaltevo.v1015api00.sam.logicalviewtree.AbstractLogicalViewTreeNode m_SelectedNode = null;
    /**
     * Row index of the tree selection; valueChanged sets it to -1 when zero or several rows are
     * selected, and updateModel saves it in the model so refresh can restore it.
     */
    private int m_SelectedRow                                   = 0;
    /**
     * Window handed to the background task that loads the free extent candidates.
     */
    private java.awt.Window m_Parent                            = null;
    private zaltevo.v1015api00.sam.jal.StorageArrayFacade m_Facade;
    /**
     * Volume candidates for free extents, filled by refreshLogicalViewPanel either from the model
     * or by a background task; updateModel loops over this array, so it has to be loaded before a
     * free-extent choice is saved.
     */
    zaltevo.v1015api00.sam.jal.VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos = null ;
    private javax.swing.JRadioButton m_UnconfiguredCapacityRadioButton;
    private javax.swing.JRadioButton m_FreeCapacityRadioButton;
    /**
     * Created only when unconfigured capacity is nonzero, so it can stay null; it is added to the
     * panel only when more than one drive type qualifies.
     */
    private javax.swing.JComboBox m_DriveTypeComboBox;
    private javax.swing.JLabel m_DriveTypeComboBoxLabel         = new javax.swing.JLabel();
    /**
     * Drive types with unconfigured capacity, in the order getDriveTypeInfo first meets them in
     * the trays; m_PhysicalDriveTypeList holds the same items in the same order for the combo box,
     * so a combo index is also an index into this list.
     */
    private java.util.ArrayList m_PhysicalDriveTypeArray        = new java.util.ArrayList();
    private zaltevo.v1015api00.symbol.PhysicalDriveType[] m_PhysicalDriveTypeList;
    /**
     * Running sum built by getDriveTypeInfo; the constructor only compares it with zero to decide
     * whether the unconfigured option is offered.
     */
    private float m_TotalUnconfiguredCapacity                   = 0;
    /**
     * Grayed copy of the unconfigured capacity icon, used by the renderer while the combo box is
     * disabled; it stays null when the resource icon is missing.
     */
    private javax.swing.ImageIcon m_GrayUnconfiguredCapacityIcon = null;
    
    /**
      * Creates a SelectCapacityContentPanel with an introduction
      * label, radio buttons for unconfigured and free capacity,
      * a drive type selector and a logical view panel.
      * 
      * @param facade the storage array facade
      * @param parent the parent for the new panel
      * @param readOnly passed on to the super constructor
      * @param model a reference to the model for data this panel will be
      * storing.
      */
    public SelectCapacityContentPanel(zaltevo.v1015api00.sam.jal.StorageArrayFacade facade,
                                      java.awt.Window parent, 
                                      boolean readOnly,
                                      Map model )
    {
         // Call the super constructor with the model and readOnly flag.
        super( model, readOnly );        

        // One constraints object is reused for rows 0 to 4, so each field that matters is set
        // again before every add.
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        javax.swing.JLabel selectorLabel =  new javax.swing.JLabel(
            Resource.getString( "SELECT_CAPACITY_CARD_SELECTOR_LABEL_TEXT" ) );
        
        m_Parent = parent;
        m_Facade = facade;
        
         // Sets the panels layout's manager.
        setLayout( new java.awt.GridBagLayout() );
                
        setOpaque(false);

        // The gray copy is made only when the resource exists, because getImage is called on the
        // returned icon.
        if ( Resource.getIcon( "ICON_UNCONFIGURED_CAPACITY" ) != null )
        {
            m_GrayUnconfiguredCapacityIcon = new javax.swing.ImageIcon( javax.swing.GrayFilter.createDisabledImage( 
                    Resource.getIcon("ICON_UNCONFIGURED_CAPACITY").getImage()) );
        }
        
        m_CreateVolumeLabel.setOpaque(false);

        // Row 0 spans both columns and leaves a 12-pixel gap below the introduction text.
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = java.awt.GridBagConstraints.NORTHWEST;
        c.fill = java.awt.GridBagConstraints.BOTH;
        c.insets = new Insets( 0, 0, 12, 0 );
        add( m_CreateVolumeLabel , c );       

        // Row 1 holds the unconfigured capacity option.
        m_UnconfiguredCapacityRadioButton = new javax.swing.JRadioButton(Resource.getString("CREATE_VOLUME_UNCONFIGURED_CAPACITY"));
        m_UnconfiguredCapacityRadioButton.setMnemonic( Resource.
            getChar("SELECT_CAPACITY_UNCONFIGURED_RADIO_BUTTON_MNEMONIC") );
        m_UnconfiguredCapacityRadioButton.setOpaque(false);
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = java.awt.GridBagConstraints.NORTHWEST;
        c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0, 0, 6, 0 );
        add( m_UnconfiguredCapacityRadioButton, c );
        
        // Has to run before the combo box is built, because it fills m_PhysicalDriveTypeList and
        // m_TotalUnconfiguredCapacity, which the next lines read.
        getDriveTypeInfo();
        
        // With nonzero capacity the combo box is created and index 0 selected even when only one
        // type qualifies; in that case it stays off the panel but still supplies the selected type
        // to isDataValid and updateModel.
        if (m_TotalUnconfiguredCapacity != 0)
        {
            m_DriveTypeComboBox = new JComboBox( m_PhysicalDriveTypeList );
            m_DriveTypeComboBox.setSelectedIndex( 0 );
        
            // Rows 2 and 3 hold the selector label and the combo box, indented 18 pixels so they
            // sit under the radio button.
            if (m_PhysicalDriveTypeArray.size() > 1)
            {
                m_DriveTypeComboBox.setRenderer(new DriveTypeRenderer());
                m_DriveTypeComboBox.setOpaque(true);
                m_DriveTypeComboBoxLabel.setText( Resource.getString( "CREATE_VOLUME_SELECT_DRIVE_TYPE_LABEL" ) );
                m_DriveTypeComboBoxLabel.setOpaque(false);

                c.gridx = 0;
                c.gridy = 2;
                c.weightx = 0;
                c.weighty = 0;
                c.gridwidth = 2;
                c.gridheight = 1;
                c.anchor = java.awt.GridBagConstraints.NORTHWEST;
                c.fill = java.awt.GridBagConstraints.NONE;
                c.insets = new Insets( 0, 18, 6, 0 );
                add ( m_DriveTypeComboBoxLabel, c );
    
                c.gridx = 0;
                c.gridy = 3;
                c.weightx = 0;
                c.weighty = 0;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.anchor = java.awt.GridBagConstraints.NORTHWEST;
                c.fill = java.awt.GridBagConstraints.NONE;
                c.insets = new Insets( 0, 18, 6, 0 );
                add( m_DriveTypeComboBox, c );
            }
        }  
        
        // Row 4 holds the free capacity option.
        m_FreeCapacityRadioButton = new JRadioButton(Resource.getString("CREATE_VOLUME_FREE_CAPACITY"));
        m_FreeCapacityRadioButton.setMnemonic( Resource.
            getChar("SELECT_CAPACITY_FREE_RADIO_BUTTON_MNEMONIC") );
        m_FreeCapacityRadioButton.setOpaque(false);
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = java.awt.GridBagConstraints.NORTHWEST;
        c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0, 0, 6, 0 );
        add( m_FreeCapacityRadioButton, c );
        
        selectorLabel.setOpaque(false);
        selectorLabel.setDisplayedMnemonic( Resource.
            getChar("SELECT_CAPACITY_SELECTOR_LABEL_MNEMONIC") );
        
        // The selector label is handed over with the tree, and setLabelFor below makes its
        // mnemonic move focus to the tree.
        m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoUnconfiguredNodes(
            facade, this, null, null, selectorLabel, false);
        selectorLabel.setLabelFor(m_LogicalViewPanel);
                    
        // Row 5 starts from fresh constraints; the tree is the only component with weight 1 in
        // both directions, so it takes all extra space.
        c = new java.awt.GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = java.awt.GridBagConstraints.NORTHWEST;
        c.fill = java.awt.GridBagConstraints.BOTH;
        c.insets = new java.awt.Insets( 0, 18, 6, 0 );
        this.add( m_LogicalViewPanel , c );
        
        // Create a button group and add the two radio buttons to it.
        ButtonGroup bg = new ButtonGroup();
        // The group keeps the two options mutually exclusive, and both buttons report to
        // actionPerformed.
        bg.add(m_UnconfiguredCapacityRadioButton);
        m_UnconfiguredCapacityRadioButton.addActionListener(this);
        
        // Without unconfigured capacity that option and its selector are disabled; the null check
        // covers the zero case, where no combo box exists. Otherwise the option is preselected,
        // and the free option and tree start disabled until the volume group scan below.
        if ( m_TotalUnconfiguredCapacity <= 0)
        {
            m_UnconfiguredCapacityRadioButton.setEnabled(false);
            if ( (m_DriveTypeComboBoxLabel != null) && ( m_DriveTypeComboBox != null ) )
            {
                m_DriveTypeComboBoxLabel.setEnabled(false);        
                m_DriveTypeComboBox.setEnabled(false);        
            }
        }
        else
        {
            m_UnconfiguredCapacityRadioButton.setSelected(true);
            m_UnconfiguredCapacityRadioButton.setEnabled(true);
            m_FreeCapacityRadioButton.setSelected(false);
            m_FreeCapacityRadioButton.setEnabled(false);
            m_LogicalViewPanel.setEnabled( false );
        }
        bg.add(m_FreeCapacityRadioButton);
        m_FreeCapacityRadioButton.addActionListener(this);

        zaltevo.v1015api00.sam.jal.VolumeGroupInfo[] volGroups;
        // Whether the free option is offered depends on which volume groups report free extents.
        volGroups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos();

        // A group without free extents disables the free option; the first group with free extents
        // enables it and ends the scan, so one such group anywhere is enough. It is preselected,
        // with the tree enabled, only when the unconfigured option is not selected. Example:
        // groups [none, has free] end with the free option enabled; with no groups the defaults
        // above stay.
        for ( int count = 0 ; count < volGroups.length ; count++ )
        {
            if ( !volGroups[count].getContainsFreeExtents() )
            {
                m_FreeCapacityRadioButton.setSelected(false);
                m_FreeCapacityRadioButton.setEnabled(false);
                m_LogicalViewPanel.setEnabled( false );                   
            }
            else
            {
                m_FreeCapacityRadioButton.setEnabled(true);
                
                if (m_UnconfiguredCapacityRadioButton.isSelected() == false)
                {
                    m_FreeCapacityRadioButton.setSelected(true);
                    m_LogicalViewPanel.setEnabled( true );                    
                }
                else
                {
                    m_LogicalViewPanel.setEnabled( false );                   
                }
                break;
            }
        }

        // Initial focus goes to the tree when free capacity is active, otherwise to the drive type
        // selector.
        if (m_LogicalViewPanel.isEnabled())
        {
            setFocusedComponent( m_LogicalViewPanel ); 
        }
        else
        {
            setFocusedComponent( m_DriveTypeComboBox );             
        }
    }

    
    /**
     * Reads the drive list from the facade on each call and asks SamUtilities for the unconfigured
     * capacity of the given drive type code; no tray is involved.
     */
    private float getUnconfiguredCapacity(int driveType)
    {
        zaltevo.v1015api00.sam.jal.DriveInfo[] driveInfos =
            m_Facade.getStorageArrayInfo().getDriveInfos();
        
        return SamUtilities.getUnconfiguredBytes( driveInfos, driveType);
    }
    
    
    /**
     * Visits each tray's drive technologies; for each of the six handled codes it looks up that
     * type's capacity and adds it to m_TotalUnconfiguredCapacity. A type is appended to
     * m_PhysicalDriveTypeArray only on its first occurrence and only when that capacity is above
     * zero. Other codes are ignored. Example: trays reporting SAS, then SATA, with SAS at 0 and
     * SATA above 0, give a list holding only SATA.
     */
    private void getDriveTypeInfo()
    {
        zaltevo.v1015api00.sam.jal.TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
        zaltevo.v1015api00.symbol.Tray tray = new zaltevo.v1015api00.symbol.Tray();
        
        zaltevo.v1015api00.symbol.PhysicalDriveType[] driveTypes;

        boolean scsiExists = false; // Keeps track of whether or not 
                                    // a drive of that type has
                                    // already been seen.
        boolean fibreExists  = false;
        boolean satsExists = false;
        boolean pataExists = false;
        boolean fibre520bExists = false;
        boolean sasExists = false;
        
        float scsiAccum = 0; // The unconfigured capacity of drives
                             // of that type. 
        float fibreAccum  = 0;
        float satsAccum = 0;
        float pataAccum = 0;
        float fibre520bAccum = 0;
        float sasAccum = 0;
        
        for (int i = 0; i < trayInfos.length ; i++)
        {
            driveTypes = trayInfos[i].getDriveTechnologies();
            
            // Trays that report no technologies add nothing.
            if ((driveTypes == null) || (driveTypes.length == 0) )
            {
                continue;
            }
            
            for (int j = 0; j < driveTypes.length ; j++)
            {
                switch ( driveTypes[j].getValue() )
                {
                    case 1: // SCSI
                        scsiAccum = getUnconfiguredCapacity(1);
                        m_TotalUnconfiguredCapacity += scsiAccum;
                        // The flag is set even when capacity is zero, so a type is listed only if
                        // its first occurrence has capacity.
                        if ( (!scsiExists) && (scsiAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        scsiExists = true;
                    break;
                    
                    case 2: // Fibre
                        fibreAccum = getUnconfiguredCapacity(2);
                        m_TotalUnconfiguredCapacity += fibreAccum;
                        if ( !fibreExists && (fibreAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        fibreExists = true;                   
                    break;
                    
                    case 3: // SATA
                        satsAccum = getUnconfiguredCapacity(3);
                        m_TotalUnconfiguredCapacity += satsAccum;
                        if ( (!satsExists) && (satsAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        satsExists = true;
                    break;

                    case 4: // PATA
                        pataAccum = getUnconfiguredCapacity(4);
                        m_TotalUnconfiguredCapacity += pataAccum;
                        if ( (!pataExists) && (pataAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        pataExists = true;
                    break;

                    case 5: // Fibre 520B
                        fibre520bAccum = getUnconfiguredCapacity(5);
                        m_TotalUnconfiguredCapacity += fibre520bAccum;
                        if ( (!fibre520bExists) && (fibre520bAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        fibre520bExists = true;
                    break;
                    
                    case 6: // SAS
                        sasAccum = getUnconfiguredCapacity(6);
                        m_TotalUnconfiguredCapacity += sasAccum;
                        if ( (!sasExists) && (sasAccum > 0) )
                        {
                            m_PhysicalDriveTypeArray.add(driveTypes[j]);
                        }
                        sasExists = true;
                    break;
                }
            }
        }

        // Copies the list into a typed array in the same order, so combo indexes match
        // m_PhysicalDriveTypeArray indexes.
        m_PhysicalDriveTypeList = new PhysicalDriveType[m_PhysicalDriveTypeArray.size()];

        for (int i = 0 ; i < m_PhysicalDriveTypeArray.size(); i++)
        {
            m_PhysicalDriveTypeList[i] = (PhysicalDriveType) m_PhysicalDriveTypeArray.get(i); 
        }
    }

    /**
      * This method's basic responsibility is to update the model data with
      * the specifics of the panel. In this panel, it updates the model data
      * with the selected drive type or the volume candidate of the selected
      * free extent. 
      * 
      * @param login true to force the ModelContentPanel to check for input
      *              errors.
      *
      * @return true if no errors were found, otherwise false
      */
    public boolean updateModel( final boolean login )
    {
        // Stays false unless one of the branches below stores a choice.
        boolean noErrors = false;

        // When login is false, or when neither a tree node nor a drive type is chosen, both choice
        // keys are cleared and the call succeeds.
        if ( !login || ( m_SelectedNode == null && m_DriveTypeComboBox.getSelectedItem() == null ) )
        {
            // No data, update model
            getModel().put( "Physical Drive Type", null );
            getModel().put( "Volume Candidate", null );
            noErrors = true;
        }
        else if ( m_UnconfiguredCapacityRadioButton.isSelected() )
        {
            // No errors, update model
            getModel().put( "Physical Drive Type", m_PhysicalDriveTypeArray.get( 
                m_DriveTypeComboBox.getSelectedIndex()));
            // The drive type is read from m_PhysicalDriveTypeArray at the combo index, which lines
            // up because both hold the same order. Clearing the candidate key leaves only one
            // choice in the model.
            getModel().put( "Volume Candidate", null );
            noErrors = true;
        }
        else if ( m_SelectedNode instanceof zaltevo.v1015api00.sam.logicalviewtree.FreeExtentNode &&
                m_FreeCapacityRadioButton.isSelected() )
        {
            // Find the volume candidate for the selected free extent
            zaltevo.v1015api00.sam.jal.FreeExtentInfo selectedFreeExtentInfo =
                 ( zaltevo.v1015api00.sam.jal.FreeExtentInfo ) m_SelectedNode.getUserObject();

            // Finds the candidate whose free extent equals the selected one. When none matches,
            // neither choice key is written and false is returned.
            for ( int count = 0; count < m_FreeExtentVolumeCandidateInfos.length; ++count )
            {
                if ( selectedFreeExtentInfo.equals(
                    m_FreeExtentVolumeCandidateInfos[count].getFreeExtentInfo() ) )
                {
                    // No errors, update model
                    getModel().put( "Volume Candidate", m_FreeExtentVolumeCandidateInfos[count] );
                    getModel().put( "Physical Drive Type", null );
                    noErrors = true;
                    break;
                }
            }
        }

        // The tree row is saved on every call, whatever branch ran, so refresh can restore it; -1
        // is saved when no single row is selected.
        getModel().put( "Logical View Tree Selected Row", new Integer( m_SelectedRow ) );
   
        return noErrors;
    }

    /** 
      * This method is responsible for indicating if this panel has valid
      * data in order to progress to the next card.
      *
      * @return true if a drive type is chosen for unconfigured capacity or
      *         a usable free extent is selected, otherwise false
      */
    public boolean isDataValid()
    {       
            // Unconfigured capacity with a chosen drive type is valid.
            if (m_DriveTypeComboBox != null)
            {
                if (m_UnconfiguredCapacityRadioButton.isSelected())
                {
                    // An index of -1 means the combo box has no selection.
                    if (m_DriveTypeComboBox.getSelectedIndex() >= 0 )
                    {
                        return true;
                    }
                }
            }
            
            // Otherwise a free extent node has to be selected under the free option, and its
            // volume group has to pass every check below; the first failed check returns false.
            if ( m_SelectedNode != null )
            {
                if ( m_FreeCapacityRadioButton.isSelected() && m_SelectedNode 
                     instanceof zaltevo.v1015api00.sam.logicalviewtree.FreeExtentNode )
                {
                    zaltevo.v1015api00.sam.jal.FreeExtentInfo selectedFreeExtentInfo =
                        ( zaltevo.v1015api00.sam.jal.FreeExtentInfo ) m_SelectedNode.getUserObject();
                    
                    // Only allow creation when the volume group state is 1.
                    int volumeGroupState =
                        selectedFreeExtentInfo.getVolumeGroupInfo().getVolumeGroupState( m_Facade.getStorageArrayInfo() );
                    
                    if ( volumeGroupState != 1 )
                    {
                        return false;
                    }
                    
                    // Verify that there's no hot spare in use and no offline drive in the selected volume group
                    if ( VolumeUtils.volumeGroupForFreeExtentHasAHotSpare( selectedFreeExtentInfo,
                            m_Facade.getStorageArrayInfo() ) ||
                            VolumeUtils.volumeGroupForFreeExtentHasAnOfflineDrive( selectedFreeExtentInfo,
                            m_Facade.getStorageArrayInfo() ) )
                    {
                        return false;
                    }
                    
                    // Verify that no volumes in the volume group are in a reconfiguration,
                    // copyback or reconstruction operation.
                    zaltevo.v1015api00.sam.jal.VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().
                        getVolumeInfosInVolGroup( selectedFreeExtentInfo.getVolumeGroupRef() );            

                    for ( int volumeCount = 0 ; volumeCount < volumeInfos.length ; volumeCount++ )
                    {
                        if ( VolumeUtils.isVolumeInAReconfigurationOperation( volumeInfos[volumeCount] )  ||
                                VolumeUtils.isVolumeInACopyBackReconstructOperation( volumeInfos[volumeCount] ) )
                        {
                            return false;
                        }
                    }
                    
                    return true;
                }
            }
            // Reached when neither option holds a usable choice, for example when the free option
            // is selected and no node or a node other than a free extent is chosen.
            return false;        
    }
    
    /**
      * Re-sets the logical tree view to the row selected.
      */
    public void refresh()
    {
        // Restores the row that updateModel saved, or selects row 0 when none was saved.
        if( getModel().get( "Logical View Tree Selected Row" ) != null )
        {
            m_LogicalViewPanel.setSelectedRow( 
                ( ( Integer ) getModel().get( "Logical View Tree Selected Row" ) ).intValue() );
        }
        else
        {
            m_LogicalViewPanel.setSelectedRow( 0 );
        }    
    }

    /**
     * Method to take care of action performed.
     */
    public void actionPerformed( java.awt.event.ActionEvent e )
    {
        // Enables the controls of the chosen option and disables the other option's controls; the
        // combo box is changed only when it was created.
        if (e.getSource() == m_UnconfiguredCapacityRadioButton)
        {
            m_LogicalViewPanel.setEnabled( false );
            
            if ( m_DriveTypeComboBox != null )
            {
                m_DriveTypeComboBoxLabel.setEnabled( true );
                m_DriveTypeComboBox.setEnabled( true );
            }
        }
        else
        {
            if (e.getSource() == m_FreeCapacityRadioButton)
            {
                m_LogicalViewPanel.setEnabled( true );
                
                if ( m_DriveTypeComboBox != null )
                {
                    m_DriveTypeComboBoxLabel.setEnabled( false );
                    m_DriveTypeComboBox.setEnabled( false );
                }
                   
            }
        }
        // Validity is recomputed after every button change, so listeners learn whether the panel
        // can move to the next card.
        fireValidityChanged( isDataValid() );       
    }
    
    /**
      * Method to take care of selection value changes.
      */
    public void valueChanged( javax.swing.event.TreeSelectionEvent e )
    {
        // Stores the selected node for isDataValid and updateModel.
        m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
        int[] selectedRows = m_LogicalViewPanel.getSelectedRows();
        
        // Only a single selected row is kept; zero or several rows give -1.
        if( selectedRows != null && selectedRows.length == 1)
        {
           m_SelectedRow = selectedRows[0];
        }
        else
        {
           m_SelectedRow = -1;
        }       
        fireValidityChanged( isDataValid() );
    }    

    /**
      * This method sets the introduction text.
      * 
      * @param text the introductory text, or null to remove the label. 
      */
    public void setIntroductionText(String text)
    {
        // A null text removes the label from the layout instead of blanking it, so row 0 and its
        // 12-pixel gap disappear.
        if (text == null)
        {
            remove(m_CreateVolumeLabel);
        }
        else
        {
            m_CreateVolumeLabel.setText(text);
        }
    }
    
    /**
      * This method passes the message along to the embedded logical
      * view panel to update itself and its contents from the new
      * StorageArrayInfo, then loads the free extent volume candidates.
      * 
      * @param newFacade the new storage array facade
      */
    public void refreshLogicalViewPanel( zaltevo.v1015api00.sam.jal.StorageArrayFacade newFacade )
    {
        m_LogicalViewPanel.setClearAllInactiveNodes( true );
        m_LogicalViewPanel.notify( newFacade.getStorageArrayInfo() );
        
        // Candidates already stored in the model under this key are reused; otherwise a background
        // task fetches them.
        if( getModel().get( "Free Extent Volume Candidates" ) != null )
        {
            m_FreeExtentVolumeCandidateInfos = ( zaltevo.v1015api00.sam.jal.VolumeCandidateInfo[] ) 
                getModel().get( "Free Extent Volume Candidates" );
        }
        else
        {
            updateFreeExtentCandidates( newFacade ); 
        }
    }

    /**
     * This method extracts the free extent volume candidates from the
     * facade in a background task and stores them in a member array.
     * 
     * @param facade the changing storage array facade
     */
    private void updateFreeExtentCandidates( final zaltevo.v1015api00.sam.jal.StorageArrayFacade facade )
    {
         // performOp assigns m_FreeExtentVolumeCandidateInfos directly from the facade's current
         // array info, and this method does not write the result into the model.
         zaltevo.v1015api00.sam.util.BackgroundTaskAdapter bta =
             new zaltevo.v1015api00.sam.util.BackgroundTaskAdapter( m_Parent )
         {   
             public void performOp() throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException
             {           
                 m_FreeExtentVolumeCandidateInfos = facade.getFreeExtentVolumeCandidates(
                         new zaltevo.v1015api00.symbol.RAIDLevel(-1),
                         facade.getStorageArrayInfo());                     
             }
             public void passwordCancel() {} 
         };
         
         bta.start();
    }
    
    private class DriveTypeRenderer extends javax.swing.DefaultListCellRenderer
    {
        private DriveTypeRenderer()
        {
        }
        
        public java.awt.Component getListCellRendererComponent( JList list, Object value, 
            int index, boolean isSelected, boolean cellHasFocus )
        {            
            // The superclass sets colors and a default text from the value; the code below
            // replaces the icon and, for the six handled codes, the text, so any other code keeps
            // the default text.
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            
            if (value instanceof zaltevo.v1015api00.symbol.PhysicalDriveType)
            {
                // The icon follows the combo box's enabled state and uses the gray copy when it is
                // disabled; that copy is null when the resource icon was missing, which leaves the
                // entry without an icon.
                if ( m_DriveTypeComboBox.isEnabled() )
                {
                    setIcon( Resource.getIcon("ICON_UNCONFIGURED_CAPACITY") );
                }
                else
                {
                    setIcon( m_GrayUnconfiguredCapacityIcon );
                }
                
                switch (((zaltevo.v1015api00.symbol.PhysicalDriveType)value).getValue())
                {
                case 1:
                    setText(Resource.getString( "DRIVE_TYPE_SCSI" ));
                    break;
                    
                case 2:
                    setText(Resource.getString( "DRIVE_TYPE_FIBRE" ));
                    break;
                    
                case 3:
                    setText(Resource.getString( "DRIVE_TYPE_SATA" ));
                    break;
                    
                case 4:
                    setText(Resource.getString( "DRIVE_TYPE_PATA" ));
                    break;
                    
                case 5:
                    setText(Resource.getString( "DRIVE_TYPE_FIBRE520B" ));
                    break;
                    
                case 6:
                    setText(Resource.getString( "DRIVE_TYPE_SAS" ));
                    break;
                }                          
            }

            return this;
        }
    }
}
