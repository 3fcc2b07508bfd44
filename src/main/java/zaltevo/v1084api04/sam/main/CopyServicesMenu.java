package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
*CopyServicesMenu provides the copy services options, initializes menu handlers
*and enables/disables the menu items for the current selection.
*The options listed in the CopyServicesMenu are as follows:
**Volume Copy:
        *Create Copy, Manage Copies
* Snapshot Group, Snapshot Image, Snapshot Volume
* Consistency Group, Consistency Group Snapshot Image,
*	Consistency Group Snapshot Volume, Consistency Group Member Volume
* Legacy Snapshot
**Mirroring:
        *Activate, Deactivate, View Port Connections
* Asynchronous Mirroring:
        *Asynchronous Mirror Group, Mirrored Pair
*Remote Volume Mirroring
**Initialization: When an instance of the object is created it receives the
*StorageArrayFacade, the ActionHandlerRedirector and the MenuHandlers.
**Enable/Disable:  enableDisableMenuItems shows or hides each section depending
*on the active features and enables the items for the current selection event.
*/
public class CopyServicesMenu extends TopLevelMenu
{
	private StorageArrayFacade m_SAFacade;

	private ActionHandlerRedirector m_Redirector;
	private MenuHandlers m_MenuHandlers;
	private AbstractActionMenuHandler m_SystemActionHandler;
	private AbstractActionMenuHandler m_VolumeActionHandler;
	private AbstractEnableDisableLogic m_SystemStateHandler;
	private AbstractEnableDisableLogic m_VolumeStateHandler;

	//All menus and menu items specific to volume copy services such as
	//creation of volume copy, manage volume copies, etc.
	private BaseMenu m_MenuVolumeCopy;
    private JMenuItem m_ItemVolumeCopyCreate;
    private JMenuItem m_ItemVolumeCopyManage;
    private JSeparator m_SeparatorVolumeCopy;

	//All the menus and menu items specific to the snapshot group such as creation,
	//deletion, scheduling, etc.
	private PITGroupMenu m_MenuSnapshotGroup;

	private PITMenu m_MenuSnapshotImage;
	private PITViewMenu m_MenuSnapshotVolume;
	private JSeparator m_SeparatorSnapshotSection;
	private PITConsistencyGroupMenu m_MenuConsistencyGroup;
    private ConsistencyGroupPITMenu m_MenuCGSnapshotImage;
    private ConsistencyGroupViewMenu m_MenuCGSnapshotVolume;
    private ConsistencyGroupMemberMenu m_MenuCGMemberVolume;
    private JSeparator m_SeparatorConsistencyGroup;
	private SnapshotMenu m_MenuLegacySnapshot;

    private JSeparator m_SeparatorLegacySnapshot;

    //All menus and menu items specific to Asynchronous and Remote Volume
	//Mirroring such as creation of mirror groups and mirror pairs, mirror
	//pair state change, etc.
	private BaseMenu m_MenuMirroring;
    private JMenuItem m_ItemActivateMirroring;
    private JMenuItem m_ItemDeactivateMirroring;
    private JMenuItem m_ItemViewPortConnections;
    private BaseMenu m_MenuAsyncMirroring;
	private AsyncMirrorGroupMenu m_MenuAsyncMirrorGroup;
	private AsyncMirrorPairMenu m_MenuAsyncMirrorPair;
    private JSeparator m_SeparatorMirroring;
    private RVMMenu m_MenuRemoteVolumeMirroring;

	/**
	*@param saFacade component containing getters to the storage
	*array information
	*@param redirector receives the action from the menu
	*@param menuHandlers provides the action and state handlers
	*/
	public CopyServicesMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector,
							MenuHandlers menuHandlers)
	{
		super(redirector, Resource.getString("COPY_SERVICES_MENU"), Resource.getChar("COPY_SERVICES_MENU_MNEMONIC"));

		m_SAFacade = saFacade;
		m_Redirector = redirector;
		m_MenuHandlers = menuHandlers;

		initMenus();
	}

	@Override
    public void setVisibility()
	{
	    StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

	    boolean isVolumeCopyFeatureActive = VolumeUtils.isFeatureActive(
	                                            saInfo, 5);

	    boolean isSnapshotImageFeatureActive = PiTUtils.isPITFeatureActive(saInfo);
	    boolean isSnapshotVolumeFeatureActive = VolumeUtils.isFeatureActive(
	                                            saInfo, 4);

	    boolean isAsyncMirrorActive = VolumeUtils.isFeatureActive(
	                                     saInfo, 50);

	    boolean isRVMActive = VolumeUtils.isFeatureActive(
	                                     saInfo, 6);

		setVisible( isVolumeCopyFeatureActive || isSnapshotImageFeatureActive ||
                    isSnapshotVolumeFeatureActive || isAsyncMirrorActive || isRVMActive );
	}

	/**
	* resolves a resource key to its localized string
	*/
    protected String getString(String key)
	{
		return Resource.getString(key);
	}

	/**
	* resolves a resource key to its mnemonic character
	*/
    protected char getChar(String key)
	{
		return Resource.getChar(key);
	}

	/**
	* initialize the handlers responsible for selection specific behavior
	*/
    protected void initializeMenuHandlers()
	{
		m_SystemActionHandler = m_MenuHandlers.
		                       getActionHandler(SystemMenuHandler.class);
		m_VolumeActionHandler = m_MenuHandlers.
		                        getActionHandler(VolumeMenuHandler.class);
		m_SystemStateHandler = m_MenuHandlers.
		                       getStateHandler(SystemEnableDisableLogic.class);
		m_VolumeStateHandler = m_MenuHandlers.
		                       getStateHandler(VolumeEnableDisableLogic.class);
	}

	/**
	* menu items are instantiated with the redirection of their actions to the
	* specific menu handlers
	*/
    protected void createMenuItems()
	{
		m_MenuVolumeCopy = addBaseSubMenu(
	                      "VOLUME_COPY_MENU", "VOLUME_COPY_MENU_MNEMONIC", this);

        //Create Copy...
	    m_ItemVolumeCopyCreate = addSubMenuItem(m_MenuVolumeCopy, "VOLUME_COPY_CREATE",
	            "VOLUME_COPY_CREATE_MNEMONIC", "createVolumeCopy", m_VolumeActionHandler);
		//Copy Manager...
	    m_MenuVolumeCopy.addSeparator();
        m_ItemVolumeCopyManage = addSubMenuItem(m_MenuVolumeCopy, "VOLUME_COPY_MANAGE_COPIES",
	            "VOLUME_COPY_MANAGE_COPIES_MNEMONIC", "startCopyManagerFrame", m_VolumeActionHandler);

	    m_SeparatorVolumeCopy = addMenuSeparator();

        m_MenuSnapshotGroup = new PITGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
	    this.add(m_MenuSnapshotGroup);

		m_MenuSnapshotImage = new PITMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false, false);
	    this.add(m_MenuSnapshotImage);

	    m_MenuSnapshotVolume = new PITViewMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false, false);
	    this.add(m_MenuSnapshotVolume);

	    m_SeparatorSnapshotSection = addMenuSeparator();

		m_MenuConsistencyGroup = new PITConsistencyGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        this.add(m_MenuConsistencyGroup);

        m_MenuCGSnapshotImage = new ConsistencyGroupPITMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
	    this.add(m_MenuCGSnapshotImage);

	    m_MenuCGSnapshotVolume = new ConsistencyGroupViewMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
	    this.add(m_MenuCGSnapshotVolume);

	    m_MenuCGMemberVolume = new ConsistencyGroupMemberMenu(m_SAFacade, m_Redirector, m_MenuHandlers);
	    this.add(m_MenuCGMemberVolume);

	    m_SeparatorConsistencyGroup = addMenuSeparator();

	    m_MenuLegacySnapshot = new SnapshotMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
	    this.add(m_MenuLegacySnapshot);

	    m_SeparatorLegacySnapshot = addMenuSeparator();

	    //Mirroring
	    m_MenuMirroring = addBaseSubMenu("MIRRORING_MENU", "MIRRORING_MENU_MNEMONIC", this);

	    //Activate...
        m_ItemActivateMirroring = addSubMenuItem(m_MenuMirroring, "MIRRORING_ACTIVATE",
                "MIRRORING_ACTIVATE_MNEMONIC", "activateMirroring", m_SystemActionHandler);
        //Deactivate...
        m_ItemDeactivateMirroring = addSubMenuItem(m_MenuMirroring, "MIRRORING_DEACTIVATE",
                "MIRRORING_DEACTIVATE_MNEMONIC", "deactivateMirroring", m_SystemActionHandler);
        //View Port Connections
        m_MenuMirroring.addSeparator();
        m_ItemViewPortConnections = addSubMenuItem(m_MenuMirroring, "MIRRORING_PORT_CONNECTIONS",
                "MIRRORING_PORT_CONNECTIONS_MNEMONIC", "viewMirroringPortConnections", m_SystemActionHandler);

        m_MenuMirroring.addSeparator();

	    m_MenuAsyncMirroring = m_MenuMirroring.addBaseSubMenu("ARVM_MENU", "ARVM_MENU_MNEMONIC", this);
		m_MenuAsyncMirrorGroup = new AsyncMirrorGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
		m_MenuAsyncMirroring.add(m_MenuAsyncMirrorGroup);
        m_MenuAsyncMirrorPair = new AsyncMirrorPairMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        m_MenuAsyncMirroring.add(m_MenuAsyncMirrorPair);
        m_SeparatorMirroring = m_MenuMirroring.addMenuSeparator();
        m_MenuRemoteVolumeMirroring = new RVMMenu(m_Redirector, m_MenuHandlers, false);
        m_MenuMirroring.add(m_MenuRemoteVolumeMirroring);

	    setVisibility();
	}

    /**
    * pre-condition: all menu items have been created and menu handlers
    * have been initialized
	*/
    protected void enableDisableMenuItems()
	{
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        JSeparator sepToHide = null;

        boolean isVolumeCopyFeatureActive = VolumeUtils.isFeatureActive(
                                            saInfo, 5);

        m_MenuVolumeCopy.setVisible(isVolumeCopyFeatureActive);
        m_SeparatorVolumeCopy.setVisible(isVolumeCopyFeatureActive);

		if( isVolumeCopyFeatureActive)
		{
                m_VolumeStateHandler.updateBitSet(selectionEvent);

    			//Create Copy...
    		    m_ItemVolumeCopyCreate.setEnabled(
    		            m_VolumeStateHandler.getBit(21));
    			//Copy Manager...
    		    m_ItemVolumeCopyManage.setEnabled(
    		            m_VolumeStateHandler.getBit(22));

    		    sepToHide = m_SeparatorVolumeCopy;
		}

		boolean isSnapshotImageFeatureActive = PiTUtils.isPITFeatureActive(saInfo);
		m_MenuSnapshotImage.setVisible(isSnapshotImageFeatureActive);
		m_MenuSnapshotGroup.setVisible(isSnapshotImageFeatureActive);
		m_MenuSnapshotVolume.setVisible(isSnapshotImageFeatureActive);
		m_SeparatorSnapshotSection.setVisible(isSnapshotImageFeatureActive);
		m_MenuConsistencyGroup.setVisible(isSnapshotImageFeatureActive);
		m_MenuCGSnapshotImage.setVisible(isSnapshotImageFeatureActive);
		m_MenuCGSnapshotVolume.setVisible(isSnapshotImageFeatureActive);
		m_MenuCGMemberVolume.setVisible(isSnapshotImageFeatureActive);
		m_SeparatorConsistencyGroup.setVisible(isSnapshotImageFeatureActive);

		if( isSnapshotImageFeatureActive )
		{
			m_MenuSnapshotImage.enableDisableMenuItems();
			m_MenuSnapshotGroup.enableDisableMenuItems();
			m_MenuSnapshotVolume.enableDisableMenuItems();

        	m_MenuConsistencyGroup.enableDisableMenuItems();
	    	m_MenuCGSnapshotImage.enableDisableMenuItems();
		    m_MenuCGSnapshotVolume.enableDisableMenuItems();
	    	m_MenuCGMemberVolume.enableDisableMenuItems();

			sepToHide = m_SeparatorConsistencyGroup;
    	}

		boolean isLegacySnapshotFeatureActive =
		    VolumeUtils.isFeatureActive(saInfo, 4);

		m_MenuLegacySnapshot.setVisible(isLegacySnapshotFeatureActive);
		m_SeparatorLegacySnapshot.setVisible(isLegacySnapshotFeatureActive);

		if( isLegacySnapshotFeatureActive )
		{
		    m_MenuLegacySnapshot.enableDisableMenuItems();

		    sepToHide = m_SeparatorLegacySnapshot;
		}

		boolean isAsyncMirrorActive = VolumeUtils.isFeatureActive(
                                         saInfo, 50);

		boolean isRVMActive = VolumeUtils.isFeatureActive(saInfo,
								 6);

		m_MenuMirroring.setVisible(isAsyncMirrorActive || isRVMActive);

		//Asynchronous
		m_MenuAsyncMirroring.setVisible(isAsyncMirrorActive);
		m_SeparatorMirroring.setVisible(isAsyncMirrorActive && isRVMActive);
        //Remote Volume Mirroring:
        m_MenuRemoteVolumeMirroring.setVisible(isRVMActive);

        if( isAsyncMirrorActive || isRVMActive )
        {
                m_SystemStateHandler.updateBitSet(selectionEvent);

                //Activate...
                m_ItemActivateMirroring.setEnabled(
                        m_SystemStateHandler.getBit(35));
                //Deactivate...
                m_ItemDeactivateMirroring.setEnabled(
                        m_SystemStateHandler.getBit(36));
                //View Port Connections
                m_ItemViewPortConnections.setEnabled(
                        m_SystemStateHandler.getBit(51));

				if (isAsyncMirrorActive)
				{
					//Asynchronous
					m_MenuAsyncMirrorGroup.enableDisableMenuItems();
					m_MenuAsyncMirrorPair.enableDisableMenuItems();
				}

				if (isRVMActive)
				{
					//Remote Volume
					m_MenuRemoteVolumeMirroring.enableDisableMenuItems();
				}

                // the mirroring menu follows, so no trailing separator needs hiding
                sepToHide = null;
        }

		// hide the separator left at the end of the menu
		if( sepToHide != null )
		{
		    sepToHide.setVisible(false);
		}

	}
}
