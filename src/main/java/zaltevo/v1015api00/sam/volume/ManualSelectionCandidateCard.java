/*
 * A wizard content card that wraps a ManualDriveSelectionPanel and reports changes in its drive
 * selection to a CardChangedListener. The constructor stores its arguments, builds the components,
 * presets the default drives in the panel, and only then attaches listeners. Each selection event
 * from the panel becomes a card-changed notification, so listeners can re-check isDataValid, which
 * is true once the panel can build a volume candidate. Most public methods pass straight through
 * to the panel. The card listener also serves as the panel's owner window and the source of the
 * storage array facade.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Content card that lets the user select drives manually and provides
 * a VolumeCandidateInfo object containing the selected drives.
 */
public class ManualSelectionCandidateCard
                extends AbstractContentCard
                implements ListSelectionListener
                {
                    /**
                     * Drives preselected in the panel during construction; read only once, for
                     * setUserDefinedDrives.
                     */
                    private DriveInfo[] m_DefaultDriveInfo;
                    /**
                     * Drive type given to the panel constructor. setDriveType sends a new type
                     * straight to the panel and leaves this field unchanged.
                     */
                    private int m_DriveType;
                    /**
                     * Serves both as this card's listener and, cast to Window, as the panel's
                     * owner.
                     */
                    private CardChangedListener m_CardListener;

                    /**
                     * This is the panel which is configurable by subclasses.
                     */
                    private JPanel m_ConfigurablePanel = new JPanel();

                    /**
                     * The RAID levels.
                     */
                    private RAIDLevel[] m_SupportedRaidLevels;

                    /**
                     * The drive selection panel
                     */
                    private ManualDriveSelectionPanel m_ManualDrivePanel;



                    //------------------------------------------------------------------------------
                    //    Constructor
                    //------------------------------------------------------------------------------

                    /**
                     * The last parameter, driveType, is passed on to the
                     * ManualDriveSelectionPanel.
                     */
                    public ManualSelectionCandidateCard(final CardChangedListener cardListener,
                                                        DriveInfo[] defaultDriveInfo,
                                                        RAIDLevel[] levels,
                                                        int driveType)
                    {
                        // These four assignments must come before initComponents, which reads the
                        // listener, the RAID levels and the drive type to build the panel.
                        m_DefaultDriveInfo = defaultDriveInfo;
                        m_DriveType = driveType;

                        m_CardListener = cardListener;
                        m_SupportedRaidLevels = levels;
                        // Creates m_ManualDrivePanel. Moving any of the following calls above this
                        // line would throw NullPointerException.
                        initComponents();
                        // Preset the drives on the drive selection panel.
                        m_ManualDrivePanel.setUserDefinedDrives(m_DefaultDriveInfo);

                        // Listeners are attached after the drives are preset, so this card
                        // forwards no selection events raised during that setup.
                        addListener(cardListener);
                        m_ManualDrivePanel.addListSelectionListener(this);
                    }



                    //------------------------------------------------------------------------------
                    //   Determines whether the panel holds a valid volume candidate.
                    //------------------------------------------------------------------------------
                    public boolean isDataValid()
                    {
                        // The candidate is null when the current selection does not form one; any
                        // non-null candidate counts as valid.
                        return( m_ManualDrivePanel.getVolumeCandidateInfo() != null );
                    }



                    //------------------------------------------------------------------------------------
                    // ListSelectionListener
                    //------------------------------------------------------------------------------------

                    public void valueChanged( ListSelectionEvent e )
                    {
                        // Adjusting events are forwarded too, so one mouse drag can send several
                        // card-changed notifications.
                        fireCardChanged();
                    }



                    //------------------------------------------------------------------------------
                    //    Returns the current RAID level.
                    //------------------------------------------------------------------------------
                    public RAIDLevel getCurrentRaidLevel()
                    {
                        return( m_ManualDrivePanel.getRAIDLevel() );
                    }


                    //------------------------------------------------------------------------------
                    //    Sets the new RAID level.
                    //------------------------------------------------------------------------------
                    public void setNewRaidLevel (RAIDLevel newRaidLevel)
                    {
                        m_ManualDrivePanel.setNewRaidLevel(newRaidLevel);
                    }



                    //------------------------------------------------------------------------------
                    //    Returns the volume candidate info object from this card.
                    //------------------------------------------------------------------------------
                    public VolumeCandidateInfo getVolumeCandidateInfo()
                    {
                        return( m_ManualDrivePanel.getVolumeCandidateInfo() );
                    }



                    //------------------------------------------------------------------------------
                    //    Allows the caller to override the default RAID level
                    //------------------------------------------------------------------------------
                    public void overrideDefaultRAIDLevel (RAIDLevel newRaidLevel)
                    {
                        m_ManualDrivePanel.overrideDefaultRAIDLevel (newRaidLevel);
                    }



                    /**
                     * Returns the panel placed at the top of the card. It holds no components
                     * until a caller adds some, and its 12-pixel bottom border keeps them apart
                     * from the drive table.
                     */
                    public JPanel getConfigurablePanel()
                    {
                        return( m_ConfigurablePanel );
                    }


                    //------------------------------------------------------------------------------
                    //    Allows the panel to set the initial focus when it is displayed.
                    //------------------------------------------------------------------------------
                    public void setInitialFocus()
                    {
                        m_ManualDrivePanel.setInitialFocus();
                    }


                    /**
                     * Only the panel's drive list is reloaded; the drives preset at construction
                     * are not passed again here.
                     */
                    void setDriveType (int driveType)
                    {
                        m_ManualDrivePanel.updateDriveList (driveType);
                    }



                    //------------------------------------------------------------------------------
                    //    Initialize the panel's components.
                    //------------------------------------------------------------------------------
                    private void initComponents()
                    {
                        setLayout( new BorderLayout() );

                        // Leaves a 12-pixel empty margin on every side of the card.
                        setBorder( BorderFactory.createEmptyBorder(12, 12, 12, 12));

                        m_ConfigurablePanel.setBorder( BorderFactory.createEmptyBorder(0, 0, 12, 0));
                        add( m_ConfigurablePanel, BorderLayout.NORTH );

                        // The cast needs cardListener to be a Window subclass, or the constructor
                        // fails with ClassCastException. The storage array facade also comes from
                        // that listener.
                        m_ManualDrivePanel = new ManualDriveSelectionPanel(
                                                    (Window) m_CardListener,
                                                    m_CardListener.getStorageArrayFacade(),
                                                    m_SupportedRaidLevels,
                                                    m_DriveType);


                        // The drive panel takes the center region, so it gets all space not used
                        // by the configurable panel.
                        add( m_ManualDrivePanel, BorderLayout.CENTER );
                    }
                }
