package zaltevo.v0960api00.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.util.SamUtilities;
import zaltevo.v0960api00.symbol.AutoConfigCandidate;
import zaltevo.v0960api00.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class AutoConfigCustomizeCard extends JPanel 
{
    ///////////////////////////////////////////////////////////////////////////
    // Private class instance variables
    private AutoConfigWizard m_AutoConfigWizard = null;

    private JPanel m_DriveTypesButtonsPanel = new JPanel();;

    ///////////////////////////////////////////////////////////////////////////
    // Package protected instance variables
    AutoConfigCandidate [] m_AutoConfigCandidates;
    JTabbedPane m_DriveTypesTabbedPane;

    ///////////////////////////////////////////////////////////////////////////
    // Member variables.
    private static final int FIRST_DRIVE_INDEX = 0;

    ///////////////////////////////////////////////////////////////////////////
    // Package protected instance variables
    Enumeration m_DriveTypeList;
    AutoConfigCustomizePanel [] m_AutoConfigCustomizeDriveTypes;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    AutoConfigCustomizeCard (AutoConfigWizard autoconfigWizard)
    { 
        m_AutoConfigWizard = autoconfigWizard;
    }


    // CREATE DRIVE TYPE PANELS
    void populateDriveTypePanel() 
    {
        JPanel m_DriveTypePanel = new JPanel();

        String m_HeaderCardIconKey = null;
        String m_CardLabelResourceKey = null;
        PhysicalDriveType m_CurDriveType;

        // Keep track so we can display the correct drive card next
        // Also keep track of the actual drive type
        int m_Index = FIRST_DRIVE_INDEX;
        int m_DriveType = 0;
        
        this.setLayout(new BorderLayout());
        m_DriveTypePanel.setLayout(new BorderLayout());
        
        m_AutoConfigCandidates = 
              new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];

        m_AutoConfigCustomizeDriveTypes = 
              new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

        // Just show the panel withoout tabs
        if (m_AutoConfigWizard.m_DriveTypeVector.size() == 1)
        {
            m_DriveType = ((Integer)m_AutoConfigWizard.m_DriveTypeVector.elementAt(m_Index)).intValue();

            // Build a single screen card, since it's all one drive type
            buildCustomizePanels(m_Index, new PhysicalDriveType(m_DriveType));

            // A single drive type needs no tabs, so its panel goes in the center.
            m_DriveTypePanel.add(m_AutoConfigCustomizeDriveTypes[m_Index].m_CustomizeComponentsPanel, 
                                 BorderLayout.CENTER);                          
        }
        else
        {
            // Add the tabs for the different drives
            // We don't add border to each tab and tabs place at top
            m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

            // There are two or more drive types els
            // Build up a customize screen for each of them
            while (m_Index < m_AutoConfigWizard.m_DriveTypeVector.size()) 
            {
                // Pull next thing off of the drive list
                m_CurDriveType = new PhysicalDriveType(
                    ((Integer)m_AutoConfigWizard.m_DriveTypeVector.elementAt(m_Index)).intValue());

                // Build RAID SAM customize screen
                buildCustomizePanels(m_Index, m_CurDriveType);
            
                switch (m_CurDriveType.getValue()) 
                {
                    // Both fibre drive types use the fibre tab
                    case 2 :
                    case 5 :
                        m_CardLabelResourceKey = Resource.getString("TAB_FIBRE_DRIVE");
                        m_HeaderCardIconKey = Resource.getString("TAB_FIBRE_DRIVE").concat
                            (Resource.getString("DRIVE_ICON"));
                        break;
    
                    // SATA drives
                    case 3 :
                        m_HeaderCardIconKey = m_AutoConfigCustomizeDriveTypes[m_Index].m_DriveName.concat
                            (Resource.getString("DRIVE_ICON"));
                        m_CardLabelResourceKey = Resource.getString(m_AutoConfigCustomizeDriveTypes [m_Index].m_DriveName.concat
                            (Resource.getString("DRIVE")));
                        break;

                    // PATA drives
                    case 4 :
                        m_HeaderCardIconKey = m_AutoConfigCustomizeDriveTypes[m_Index].m_DriveName.concat
                            (Resource.getString("DRIVE_ICON"));
                        m_CardLabelResourceKey = Resource.getString(m_AutoConfigCustomizeDriveTypes [m_Index].m_DriveName.concat
                            (Resource.getString("DRIVE")));
                        break;
                        
                    default :
                        if (Trace.isTracing(82))
                        {
                            Trace.println(82, 
                                "AutoCustomizeCard: populateDriveTypePanel, Other Drive Type ");
                        }
                        break;
                }   // End switch(m_CurDriveType.getValue())

                // If we have a drive type
                // Add the screen
                if (m_CardLabelResourceKey != null)
                {
                    // want to use the panel that has all drive types buttons at the bottom
                    m_DriveTypesTabbedPane.addTab(m_CardLabelResourceKey, 
                                                  Resource.getIcon(this.getClass(), m_HeaderCardIconKey),
                                                  m_AutoConfigCustomizeDriveTypes [m_Index].m_CustomizeComponentsPanel);

                    // As you switch between cards, the offset of the text shown on the tabs
                    // by default is quite out of whack, so we put an empty border around the panels
                    // to give the tabs a more centered feel.
                    // In the above case, where we only have one panel (tab), this step is 
                    // skipped, and the text is placed at a default spot by Java.
                    m_AutoConfigCustomizeDriveTypes [m_Index].m_CustomizeComponentsPanel.setBorder(
                        BorderFactory.createEmptyBorder(0, 12, 0, 12) );
                }   // End if (m_CardLabelResourceKey != null)

                m_Index += 1;
            }   // End while (m_Index < m_AutoConfigWizard.m_DriveTypeVector.size())
        
            // Set the first one to the front of the deck of cards.
            m_DriveTypesTabbedPane.setSelectedIndex(FIRST_DRIVE_INDEX);

            m_DriveTypePanel.add(m_DriveTypesTabbedPane, BorderLayout.CENTER);                          
        }   // End if...else (m_AutoConfigWizard.m_DriveTypeVector.size() == 1)

        // Include the buttons panel, which will be empty, if we only have one drive type
        m_DriveTypePanel.add(m_DriveTypesButtonsPanel, BorderLayout.SOUTH);

        this.add(m_DriveTypePanel, BorderLayout.CENTER);
    }   // End method populateDriveTypePanel


    // CREATE DRIVE TYPE PANELES
    private void buildCustomizePanels(int index, PhysicalDriveType driveType)
    {
        int availableDrives = 0;

        if (Trace.isTracing(82))
        {
            Trace.println(82, "Customize card Show Summary");
        }

        int driveTypeVal = driveType.getValue();
        String driveName = SamUtilities.driveTypeValueToString(driveType.getValue());

        if (driveTypeVal == 2)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;

            // Each known drive type card gets its own candidate slot
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();

        }
        else if (driveTypeVal == 5)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableFibre520BDrives;

            // Each known drive type card gets its own candidate slot
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        }
        else if (driveTypeVal == 3)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableSATADrives;

            // Each known drive type card gets its own candidate slot
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        }
        else if (driveTypeVal == 4)
        {
            availableDrives = m_AutoConfigWizard.m_AvailablePATADrives;

            // Each known drive type card gets its own candidate slot
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        }

        // Make an auto config customize drive type panel for this drive type 
        m_AutoConfigCustomizeDriveTypes[index] = new AutoConfigCustomizePanel
          (m_AutoConfigWizard, availableDrives);

        m_AutoConfigCustomizeDriveTypes[index].m_DriveType = driveTypeVal;
        m_AutoConfigCustomizeDriveTypes[index].m_DriveName = driveName;

        m_AutoConfigCustomizeDriveTypes[index].setupDriveTypeCharacteristicString();

    }   // End method buildCustomizePanels


}
