package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * The drive set details panel
 */
public class DriveSetDetailsContentPanel extends ContentPanel implements UserInterfaceConstants
{
    /**
     * The preferred height of the panel
     */
    private final static int PREFERRED_PANEL_HEIGHT = 300;

    /**
     * The StorageArrayFacade we interface with
     */
    private StorageArrayFacade m_Facade;
    
    private DriveInfo[] m_DriveInfos;
    
    /**
     * Constructor
     * 
     * @param storageArrayProxy The StorageArrayFacade we interface with
     */
    DriveSetDetailsContentPanel(StorageArrayFacade storageArrayProxy, boolean bFullyicon, DriveInfo[] driveInfos)
    {
        super(bFullyicon);
        
        m_Facade = storageArrayProxy;
        m_DriveInfos = driveInfos;
        
        // Layout the content panel
        setLayout(new GridBagLayout());
        setOpaque(false);

        // Create all of its buttons, panels and other components
        createComponents();
        setPreferredSize(new Dimension(getPreferredSize().width, PREFERRED_PANEL_HEIGHT));
    }

    /**
     * Create a DialogPanel wrapping the drive set details ContentPanel
     * 
     * @param facade The StorageArrayFacade to interface with
     * @return A DialogPanel containing the ContentPanel
     */
    public static DialogPanel getAsDialogPanel(StorageArrayFacade facade, boolean bFullyicon, DriveInfo[] driveInfos)
    {
        DialogPanel dialogPanel = new DialogPanel(1, new DriveSetDetailsContentPanel(facade, bFullyicon, driveInfos), bFullyicon);
        dialogPanel.setTitle(Resource.getString("DRIVE_SET_DETAILS_TITLE"));
        return dialogPanel;
    }
    
    /**
     * Create the buttons, panes, lists, tables, tree graph, etc.
     */
    private void createComponents()
    {
        // Note about selecting drives
        JLabel noteLabel = new JLabel(Resource.getString("DRIVE_SET_DETAILS_NOTE"));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add(noteLabel, constraints);

        // Panel containing logical tree structure of drives and volume groups
        JLabel panelsLabel = new JLabel(Resource.getString("DRIVE_SET_DETAILS_PANEL_LABEL"));
        panelsLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_SET_DETAILS_PANEL_LABEL_MNEMONIC"));
        
        LogicalViewPanel tpsLogicalViewPanel = new LogicalViewPanel(m_Facade, null, null, null, panelsLabel, 
                                						true, false, m_Facade.getStorageArrayInfo().getVolumeGroupsForDrives(m_DriveInfos));
        tpsLogicalViewPanel.setOpaque(false);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(6, 0, 0, 0);
        add(tpsLogicalViewPanel, constraints);
        
        // Set the initial focus
        setFocusedComponent(tpsLogicalViewPanel);
    }
}
