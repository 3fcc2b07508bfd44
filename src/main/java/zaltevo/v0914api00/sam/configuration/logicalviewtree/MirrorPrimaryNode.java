/*
 * A tree node for the primary side of a mirror proxy volume. createIcon picks its icon from three
 * inputs: the base volume's action, status and offline flag, and the proxy's local mirror status.
 * Each of the sixteen icons is loaded on first use into a static field, so all instances share it.
 * createSelectionEvent also marks the node as associated each time it builds an event.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.MirrorProxyStatus;
import zaltevo.v0914api00.symbol.VolumeStatus;

import javax.swing.Icon;

public class MirrorPrimaryNode extends AbstractMirrorNode
{
    /**
     * A static cache with one field per pair of base-volume state and mirror state. A null field
     * means the icon has not been loaded yet, so its getter loads it on the next call.
     */
    private static Icon m_OptimalSynchronizedIcon;
    private static Icon m_OptimalSynchronizingIcon;
    private static Icon m_OptimalUnsynchronizedIcon;
    private static Icon m_OptimalSuspendedIcon;
    private static Icon m_DegradedSynchronizedIcon;
    private static Icon m_DegradedSynchronizingIcon;
    private static Icon m_DegradedUnsynchronizedIcon;
    private static Icon m_DegradedSuspendedIcon;
    private static Icon m_FailedSynchronizedIcon;
    private static Icon m_FailedSynchronizingIcon;
    private static Icon m_FailedUnsynchronizedIcon;
    private static Icon m_FailedSuspendedIcon;
    private static Icon m_OfflineSynchronizedIcon;
    private static Icon m_OfflineSynchronizingIcon;
    private static Icon m_OfflineUnsynchronizedIcon;
    private static Icon m_OfflineSuspendedIcon;

	/**
	 * This is the main constructor.
	 *
	 * @param string the label
	 * @param mirrorProxyVolumeInfo the mirror proxy volume shown by this node
	 * @param arrayInfo the owning storage array
	 */
	public MirrorPrimaryNode (String string, MirrorProxyVolumeInfo mirrorProxyVolumeInfo, StorageArrayInfo arrayInfo)
	{
		// Both createIcon and createSelectionEvent cast getUserObject() to MirrorProxyVolumeInfo,
		// so the user object this node holds must be of that type or those casts fail.
		super (string, mirrorProxyVolumeInfo, arrayInfo);
	}

	/**
	 * Builds the event with a fresh VolumeType, a VolumeRole holding role 0, the node's
	 * MirrorProxyVolumeInfo and the fixed code 101.
	 */
	public SelectionEvent createSelectionEvent (LogicalViewTree sourceTree)
	{
		VolumeRole volumeRole = new VolumeRole ();
		volumeRole.addRole (0);

		// This is a side effect of building the event, so the node is flagged as associated on
		// every call, even if the event is never dispatched.
		setAssociated(true);

		return new SelectionEvent (
				sourceTree,
				new VolumeType (),
				volumeRole,
				(MirrorProxyVolumeInfo) getUserObject(),
				101
			);
	}

	/**
	 * Every instance returns the same popup type, 12, whatever the volume's state.
	 */
	public int getPopupEventType ()
	{
		return (12);
	}

	/**
	 * Chooses the icon from the volume status and the local mirror status.
	 *
	 * @return the Icon reference
	 */
	public Icon createIcon ()
	{

		Icon icon = null;

		MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo)getUserObject();

		// The base volume supplies the status, the action and the offline flag. The proxy
		// contributes only the local mirror status.
		VolumeInfo baseVolumeInfo = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();

		// Get the global status ...
		VolumeStatus status =  baseVolumeInfo.getStatus ();

		// A running volume action overrides the status icon
		if (1 != baseVolumeInfo.getAction().getValue() )
		{
			// Any action value other than 1 returns here, before the mirror status is read or any
			// status icon is considered.
			return (getVolumeLongOperationIcon ());
		}

		// we are dealing with the local mirror status
		MirrorProxyStatus localMirrorStatus = mirrorProxyVolumeInfo.getLocalMirrorStatus ();

		// An active copy also takes priority over every status-based icon. This check sits after
		// the mirror status is fetched but before either switch.
		if (m_IsCopyActive)
		{
			return getVolumeLongOperationIcon ();
		}

		// determine global status appropriate icon
		switch(status.getValue())
		{

			// All three status cases share one mapping of local mirror status. Values 0, 3, 7 and
			// 8 mean synchronized, 2 means synchronizing, 1 and 5 mean unsynchronized, and 4 and 6
			// mean suspended. Any other value leaves icon null. For example, status 2 with mirror
			// status 5 gives the degraded unsynchronized icon.
			case 1:

				switch (localMirrorStatus.getValue ())
				{

					case 0:
					case 3:
					case 7:
					case 8:
						icon = getOptimalSynchronizedIcon();
						break;

					case 2:
						icon = getOptimalSynchronizingIcon ();
						break;

					case 1:
					case 5:
						icon = getOptimalUnsynchronizedIcon();
						break;

					case 4:
					case 6:
						icon = getOptimalSuspendedIcon ();
						break;

					default:
						break;

				}

				break;

			case 2:

				switch (localMirrorStatus.getValue ())
				{

					case 0:
					case 3:
					case 7:
					case 8:
						icon = getDegradedSynchronizedIcon();
						break;

					case 2:
						icon = getDegradedSynchronizingIcon ();
						break;

					case 1:
					case 5:
						icon = getDegradedUnsynchronizedIcon();
						break;

					case 4:
					case 6:
						icon = getDegradedSuspendedIcon ();
						break;

					default:
						break;

				}

				break;

			case 3:

				switch (localMirrorStatus.getValue ())
				{

					case 0:
					case 3:
					case 7:
					case 8:
						icon = getFailedSynchronizedIcon();
						break;

					case 2:
						icon = getFailedSynchronizingIcon ();
						break;

					case 1:
					case 5:
						icon = getFailedUnsynchronizedIcon();
						break;

					case 4:
					case 6:
						icon = getFailedSuspendedIcon ();
						break;

					default:
						break;

				}

				break;

			// A status value outside 1 to 3 leaves icon null unless the offline branch below
			// assigns one.
			default:
				break;

		}

		// The offline flag overrides whatever the status switch chose, using the same
		// mirror-status mapping. For example, status 1 with mirror status 2 gives the offline
		// synchronizing icon, not the optimal one. An unmapped mirror status here yields null even
		// if the status switch had found an icon.
		if (baseVolumeInfo.getOffline())
		{

			// Set icon to NULL ...
			icon = null;

			switch (localMirrorStatus.getValue ())
			{

				case 0:
				case 3:
				case 7:
				case 8:
					icon = getOfflineSynchronizedIcon();
					break;

				case 2:
					icon = getOfflineSynchronizingIcon ();
					break;

				case 1:
				case 5:
					icon = getOfflineUnsynchronizedIcon();
					break;

				case 4:
				case 6:
					icon = getOfflineSuspendedIcon ();
					break;

				default:
					break;

			}

		}



		// A null icon is still returned to the caller. The message is printed only when trace
		// category 79 is active.
		if (icon == null && Trace.isTracing(79))
		{
			Trace.println(79, "Unable to determine status icon for MirrorProxyVolumeInfo : " + mirrorProxyVolumeInfo.toString ());
		}


		return (icon);
	}

	/**
	 * The first call loads the icon through Resource.getIcon and caches it in the static field. If
	 * that returns null, the load repeats on the next call. The remaining getters follow the same
	 * pattern, each with its own field and resource key.
	 */
	private Icon getDegradedSuspendedIcon()
	{
		if (m_DegradedSuspendedIcon == null)
		{
			m_DegradedSuspendedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
		}

		return m_DegradedSuspendedIcon;
	}

	/**
	 * The degraded getters are reached only when the base volume status is 2 and the volume is not
	 * offline.
	 */
	private Icon getDegradedSynchronizedIcon()
	{
		if (m_DegradedSynchronizedIcon == null)
		{
			m_DegradedSynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		}

		return m_DegradedSynchronizedIcon;
	}

	private Icon getDegradedSynchronizingIcon()
	{
		if (m_DegradedSynchronizingIcon == null)
		{
			m_DegradedSynchronizingIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		}

		return m_DegradedSynchronizingIcon;
	}

	private Icon getDegradedUnsynchronizedIcon()
	{
		if (m_DegradedUnsynchronizedIcon == null)
		{
			m_DegradedUnsynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		}

		return m_DegradedUnsynchronizedIcon;
	}

	/**
	 * The failed getters are reached only for status 3 on a volume that is not offline.
	 */
	private Icon getFailedSuspendedIcon()
	{
		if (m_FailedSuspendedIcon == null)
		{
			m_FailedSuspendedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		}

		return m_FailedSuspendedIcon;
	}

	private Icon getFailedSynchronizedIcon()
	{
		if (m_FailedSynchronizedIcon == null)
		{
			m_FailedSynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		}

		return m_FailedSynchronizedIcon;
	}

	private Icon getFailedSynchronizingIcon()
	{
		if (m_FailedSynchronizingIcon == null)
		{
			m_FailedSynchronizingIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		}

		return m_FailedSynchronizingIcon;
	}

	private Icon getFailedUnsynchronizedIcon()
	{
		if (m_FailedUnsynchronizedIcon == null)
		{
			m_FailedUnsynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		}

		return m_FailedUnsynchronizedIcon;
	}

	/**
	 * The optimal getters are reached only for status 1 on a volume that is not offline.
	 */
	private Icon getOptimalSuspendedIcon()
	{
		if (m_OptimalSuspendedIcon == null)
		{
			m_OptimalSuspendedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		}

		return m_OptimalSuspendedIcon;
	}

	private Icon getOptimalSynchronizedIcon()
	{
		if (m_OptimalSynchronizedIcon == null)
		{
			m_OptimalSynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		}

		return m_OptimalSynchronizedIcon;
	}

	private Icon getOptimalSynchronizingIcon()
	{
		if (m_OptimalSynchronizingIcon == null)
		{
			m_OptimalSynchronizingIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		}

		return m_OptimalSynchronizingIcon;
	}

	private Icon getOptimalUnsynchronizedIcon()
	{
		if (m_OptimalUnsynchronizedIcon == null)
		{
			m_OptimalUnsynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		}

		return m_OptimalUnsynchronizedIcon;
	}

	/**
	 * The offline getters are called only from the offline branch of createIcon, whatever the
	 * status value is.
	 */
	private Icon getOfflineSuspendedIcon()
	{
		if (m_OfflineSuspendedIcon == null)
		{
			m_OfflineSuspendedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
		}

		return m_OfflineSuspendedIcon;
	}

	private Icon getOfflineSynchronizedIcon()
	{
		if (m_OfflineSynchronizedIcon== null)
		{
			m_OfflineSynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		}

		return m_OfflineSynchronizedIcon;
	}

	private Icon getOfflineSynchronizingIcon()
	{
		if (m_OfflineSynchronizingIcon == null)
		{
			m_OfflineSynchronizingIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		}

		return m_OfflineSynchronizingIcon;
	}

	/**
	 * This getter serves mirror statuses 1 and 5 on an offline volume.
	 */
	private Icon getOfflineUnsynchronizedIcon()
	{
		if (m_OfflineUnsynchronizedIcon == null)
		{
			m_OfflineUnsynchronizedIcon = Resource.getIcon (getClass (), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		}

		return m_OfflineUnsynchronizedIcon;
	}
}
