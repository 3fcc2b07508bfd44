/*
 * Builds a wizard page around a repository selection panel, copies each panel change into the
 * shared mirror activation data model, and tracks whether enough capacity is available. The
 * constructor stores the parent, facade and model first, because initializeComponents creates the
 * panel from those fields. The panel calls stateChanged on every change. That method writes the
 * choices into the model, recomputes the capacity flag and then notifies the card listeners.
 * setIntroText fills a message pattern with the formatted metadata size.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A wizard card that allows the user to select the type of storage to use for a new RVM 
 * repository volume group or, if an existing repository volume group is used, select an 
 * existing volume candidate.
 */
public class RVMRepositorySelectionCard extends AbstractContentCard implements ChangeListener
{
    /**
     * Created in initializeComponents, which the constructor always runs, so the delegating
     * methods below can dereference it.
     */
    private RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
    private Window                    m_Parent;
    private StorageArrayFacade        m_Facade;
    /**
     * The constructor sets this to true, so the card reports enough capacity until the first panel
     * change recomputes it.
     */
    private boolean                   m_IsSufficientCapacityAvailable;
    private ActivateRVMWizard.MirrorActivationDataModel 
                                      m_MirrorActivationDataModel;
    private TextAreaNoFocus           m_IntroTitle;
    
    /**
     * Constructor that assigns a card change listener, a Array Facade, 
     * and a MirrorActivationDataModel
     * 
     * @param parent Parent window
     * @param cardChangedListener Receives content card changed events
     * @param facade The array's facade
     * @param dataModel A MirrorActivationDataModel
     */
    public RVMRepositorySelectionCard(
        Window parent, CardChangedListener cardChangedListener, 
        StorageArrayFacade facade, 
        ActivateRVMWizard.MirrorActivationDataModel dataModel)
    {

        super(Resource.getString("ACTIVATE_MIRRORING_REPO_VOL_SELECT_TITLE"), 
                "activate_remote_mirror_intro");
        
        // These three fields must be set before initializeComponents runs, because it reads all of
        // them to build and size the panel.
        m_Parent                   = parent;
        m_Facade                   = facade;
        m_MirrorActivationDataModel= dataModel;
        m_IsSufficientCapacityAvailable = true;
        
        // Registered here so the fireCardChanged call at the end of stateChanged reaches this
        // listener.
        addListener(cardChangedListener);
        initializeComponents();
    }
    
    public boolean isDataValid()
    {
        // Validity is decided entirely by the panel; this card adds no checks of its own.
        return m_RVMSelectRepositoryPanel.isDataValid();
    }
    
    public boolean isSufficientCapacityAvailable()
    {
        return m_IsSufficientCapacityAvailable;
    }
    
    public void stateChanged(ChangeEvent ce)
    {
        /**
         * Update the data model
         */
        m_MirrorActivationDataModel.setIsNewVolumeGroupNeeded(
            m_RVMSelectRepositoryPanel.isNewVolumeGroup());
        m_MirrorActivationDataModel.setSelectedVolumeCandidate(
            m_RVMSelectRepositoryPanel.getVolumeCandidate());
        // The storage type is written only when a new volume group is chosen. Otherwise the model
        // keeps whatever type it already held.
        if (m_RVMSelectRepositoryPanel.isNewVolumeGroup()){
            m_MirrorActivationDataModel.setNewRepositoryStorageType(
                    m_RVMSelectRepositoryPanel.getNewRepositoryStorageType());
        }
        
        /**
         * Capacity is sufficient if there is a free extent or unconfigured capacity.
         */
        if (m_RVMSelectRepositoryPanel.isFreeExtentExists() || 
            m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent()) 
        {
            // Either source is enough. For example, no free extent but some unconfigured capacity
            // still counts as sufficient.
            m_IsSufficientCapacityAvailable = true;
            
        } else {
            
            // Reached only when the panel reports neither a free extent nor unconfigured capacity.
            m_IsSufficientCapacityAvailable = false;
        }
        
        // The model's metadata-volume PI requirement follows the panel's PI option on every
        // change.
        m_MirrorActivationDataModel.setPICapableMetaDataVolumeNeeded(
            m_RVMSelectRepositoryPanel.isPIOptionSelected());
        

        /**
         * Update the card changed listeners
         */
        fireCardChanged();
    }
    
    public void setIntroText(String introText)
    {
    	// introText is a MessageFormat pattern whose {0} receives the metadata size as formatted
    	// by DisplayCapacity. Single quotes in the pattern act as MessageFormat quoting, not
    	// literal text.
    	String message = MessageFormat.format(introText, 
    	        DisplayCapacity.format(m_MirrorActivationDataModel.getMetadataSize(), true).toString());
    	m_IntroTitle.setText(message);
    }
    
    public void setInitialFocus()
    {
        // Focus handling is delegated to the panel.
        m_RVMSelectRepositoryPanel.setInitialFocus();
    }
    
    private void initializeComponents()
    {
        JLabel rvmRepoSelectionImage = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_REPOSITORY_SELECT"));

        m_IntroTitle     = new TextAreaNoFocus(getBackground());
        
        JLabel selectSubTitle = new JLabel(Resource.getString(
            "ACTIVATE_SYNCHRONOUS_MIRRORING_SELECT_LABEL"));
        
        m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(
            m_Parent, m_Facade, true);
        // The metadata size is read only once, here. If the model's size changes later, this call
        // does not pass the new value to the panel.
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(
            m_MirrorActivationDataModel.getMetadataSize());
        // Registering this card routes every panel change into stateChanged.
        m_RVMSelectRepositoryPanel.setChangeListener(this);
        
        /**
         * Layout components
         */
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        // Horizontally, the icon keeps its preferred width and is followed by a 12-pixel gap. A
        // leading-aligned column follows, in which the intro text and the subtitle may stretch up
        // to Short.MAX_VALUE wide.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(rvmRepoSelectionImage, 
                    GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_IntroTitle, 0, GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
                .addComponent(selectSubTitle, 0, 
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_RVMSelectRepositoryPanel)));
    
        // Vertically, the icon sits beside a stack of intro text, a 12-pixel gap, the subtitle, a
        // 6-pixel gap and the panel. Only the panel may grow taller than its preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rvmRepoSelectionImage, 
                    GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(m_IntroTitle, 
                        GroupLayout.PREFERRED_SIZE, 
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(selectSubTitle,           
                    GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(m_RVMSelectRepositoryPanel,      
                    GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}
