package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Action class to launch the CreateVolumeWizard.
 * <p>
 * This action is enabled if the array allows volume creation and there is
 * available free capacity.
 * </p>
 */
@SuppressWarnings("serial")
public class CreateVolumeAction extends AbstractAction {
	/** trace component */
	private static final TraceComponent VOLUME_TRACE = TraceConstants.TRACE_COMPONENTS[110];

	/** The selected FreeExtentInfo used to create this volume */
	private FreeExtentInfo m_FreeExtentInfo;
	/** the storage array facade */
	private final StorageArrayFacade m_StorageArrayFacade;
	/** the parent window */
	private final Window m_Parent;
	/** help broker */
	private final HelpBroker m_HelpBroker;

	/**
	 * Constructor
	 *
	 * @param parent
	 *          requires a non-null parent
	 * @param storageArrayFacade
	 *          the storage array facade
	 * @param freeExtentInfo
	 *          the free extent to create the volume on, or null to select one
	 * @param helpBroker
	 *          the help broker
	 */
	public CreateVolumeAction(final Window parent,
			final StorageArrayFacade storageArrayFacade,
			final FreeExtentInfo freeExtentInfo, final HelpBroker helpBroker) {
		super(Resource.getString("CREATE_VOLUME_ACTION_NAME"));
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		m_FreeExtentInfo = freeExtentInfo;
	}

	/**
	 * Constructor using no specified FreeExtentInfo.
	 * <p>
	 * If more than one free capacity is available a dialog will be displayed
	 * to select it.
	 * @param parent
	 *          requires a non-null parent
	 * @param storageArrayFacade
	 *          the storage array facade
	 * @param helpBroker
	 *          the help broker
	 * @see SelectFreeCapacityDialog
	 */
	public CreateVolumeAction(final Window parent,
			final StorageArrayFacade storageArrayFacade,
			final HelpBroker helpBroker) {
		this(parent, storageArrayFacade, null, helpBroker);
	}

	/**
	 * Set the {@link FreeExtentInfo} that will be used to launch the create
	 * volume wizard. If none is set and more than one free capacity is
	 * available, a dialog will be displayed to select a {@link FreeExtentInfo}.
	 *
	 * @param freeExtentInfo
	 *          the FreeExtentInfo
	 */
	public void setFreeExtent(FreeExtentInfo freeExtentInfo) {
		this.m_FreeExtentInfo = freeExtentInfo;
	}

	/**
	 * Enable the action if the mixed drive feature is compliant, the system
	 * configuration is valid, the required capability is enabled and either
	 * the selected free extent's volume group is in the required state or any
	 * free capacity is available.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEnabled() {
		boolean isEnabled = false;
		final StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		FeatureView mixedDriveView = storageArrayInfo.getFeatureView(8);

		// the array configuration allows creating volumes
		if((mixedDriveView == null || mixedDriveView.isFullyCompliant()) && !storageArrayInfo.getInvalidSystemConfig() && storageArrayInfo.isCapabilityEnabled(6)) {

			if(m_FreeExtentInfo != null) {
			  isEnabled = (m_FreeExtentInfo.getVolumeGroupInfo().getState().getValue() == 4);
			}

			else { // need to check if there is a free capacity available
				List<FreeExtentInfo> freeCapacityCount = VolumeUtils.getFreeCapacity(m_StorageArrayFacade);
				isEnabled = (freeCapacityCount.size() > 0);
			}
		}

		return isEnabled && super.isEnabled();
	}

	/**
	 * Launch the wizard.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(isEnabled()) {
		  if(m_FreeExtentInfo == null) {
		    List<FreeExtentInfo> freeCapacityCount = VolumeUtils.getFreeCapacity(m_StorageArrayFacade);
        int size = freeCapacityCount.size();

        if(size == 1)
          m_FreeExtentInfo = freeCapacityCount.get(0);
        else if(size > 1) {
          SelectFreeCapacityDialog selectFreeCapacityDialog = new SelectFreeCapacityDialog(m_Parent, m_StorageArrayFacade);
          selectFreeCapacityDialog.setVisible(true);
          m_FreeExtentInfo = selectFreeCapacityDialog.getFreeExtentInfo();
        } else {
		      VOLUME_TRACE.println(Level.FINE, "ActionPerformed shouldn't be called when there isn't a FreeExtentInfo");
		    }
		  }

		  if (m_FreeExtentInfo != null) {
        new CreateVolumeWizard(m_Parent, m_StorageArrayFacade, m_FreeExtentInfo, m_HelpBroker).displayWizard();
        m_FreeExtentInfo = null;
      }
		}
	}

}
