/*
 * Fetches a storage array's object graph over an RPC client and fills in derived fields on the
 * decoded objects in place. The constructor builds a table that maps decoded types to extended
 * model subclasses, and doObjectGraphFetch installs that table on the client before calling the
 * remote procedure, because the augment methods cast arrays such as getVolume() to those
 * subclasses. With a null callback the call blocks, and the augmented bundle is returned.
 * Otherwise augmentation runs on the given executor, the callback receives the result, and the
 * method returns null. augmentObjects runs its steps in a fixed order because later steps rely on
 * arrays that earlier steps replace with empty ones.
 */
package zaltevo.api.workers;

import zaltevo.api.model.AccessVolumeEx;
import zaltevo.api.model.AlarmEx;
import zaltevo.api.model.Amg;
import zaltevo.api.model.AmgIncompleteMember;
import zaltevo.api.model.AmgMember;
import zaltevo.api.model.BatteryEx;
import zaltevo.api.model.ConcatRepositoryVolume;
import zaltevo.api.model.CopyableObject;
import zaltevo.api.model.DriveEx;
import zaltevo.api.model.DriveSpindleSpeed;
import zaltevo.api.model.FibreInterfacePort;
import zaltevo.api.model.FlashCacheEx;
import zaltevo.api.model.HostEx;
import zaltevo.api.model.HostGroup;
import zaltevo.api.model.HostInterfacePort;
import zaltevo.api.model.HostTypeValues;
import zaltevo.api.model.IBInterfacePort;
import zaltevo.api.model.IScsiInterfacePort;
import zaltevo.api.model.LegacySnapshotEx;
import zaltevo.api.model.ManagementInterface;
import zaltevo.api.model.MappableObject;
import zaltevo.api.model.ObjectType;
import zaltevo.api.model.PitViewEx;
import zaltevo.api.model.SasInterfacePort;
import zaltevo.api.model.Snapshot;
import zaltevo.api.model.SnapshotGroup;
import zaltevo.api.model.ThinVolumeEx;
import zaltevo.api.model.TrayEx;
import zaltevo.api.model.UserVolume;
import zaltevo.api.model.VolumeCopyPair;
import zaltevo.api.model.VolumeEx;
import zaltevo.api.model.VolumeGroupEx;
import zaltevo.api.model.VolumeUse;
import zaltevo.api.rpc.NIOClientCallback;
import zaltevo.api.rpc.SymbolClient;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.symbol.AccessVolume;
import zaltevo.api.symbol.Alarm;
import zaltevo.api.symbol.AsyncMirrorGroup;
import zaltevo.api.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.api.symbol.AsyncMirrorGroupMember;
import zaltevo.api.symbol.AsyncMirrorGroupRole;
import zaltevo.api.symbol.Battery;
import zaltevo.api.symbol.ChannelPort;
import zaltevo.api.symbol.ChannelType;
import zaltevo.api.symbol.Cluster;
import zaltevo.api.symbol.ConcatVolume;
import zaltevo.api.symbol.ConcatVolumeMember;
import zaltevo.api.symbol.Controller;
import zaltevo.api.symbol.ControllerNetworkSettings;
import zaltevo.api.symbol.DVEVolume;
import zaltevo.api.symbol.Drive;
import zaltevo.api.symbol.EthernetInterface;
import zaltevo.api.symbol.FibreInterface;
import zaltevo.api.symbol.FlashCache;
import zaltevo.api.symbol.FlashCacheBundle;
import zaltevo.api.symbol.FlashCacheMap;
import zaltevo.api.symbol.FreeExtent;
import zaltevo.api.symbol.Host;
import zaltevo.api.symbol.HostSpecificValues;
import zaltevo.api.symbol.IOInterfaceType;
import zaltevo.api.symbol.IOInterfaceTypeData;
import zaltevo.api.symbol.IbInterface;
import zaltevo.api.symbol.Interposer;
import zaltevo.api.symbol.InterposerData;
import zaltevo.api.symbol.IscsiInterface;
import zaltevo.api.symbol.LUNMapping;
import zaltevo.api.symbol.LockKeyID;
import zaltevo.api.symbol.MetadataVolume;
import zaltevo.api.symbol.MirrorProxyRole;
import zaltevo.api.symbol.MirrorProxyVolume;
import zaltevo.api.symbol.NetInterfaceTypeData;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.PIT;
import zaltevo.api.symbol.PITConsistencyGroup;
import zaltevo.api.symbol.PITConsistencyGroupView;
import zaltevo.api.symbol.PITGroup;
import zaltevo.api.symbol.PITView;
import zaltevo.api.symbol.PITViewStatus;
import zaltevo.api.symbol.PITViewType;
import zaltevo.api.symbol.ProductCapability;
import zaltevo.api.symbol.ProtectionType;
import zaltevo.api.symbol.RAIDLevel;
import zaltevo.api.symbol.RemoteArray;
import zaltevo.api.symbol.RemoteTarget;
import zaltevo.api.symbol.RemoteVolume;
import zaltevo.api.symbol.SAData;
import zaltevo.api.symbol.SYMbolAPI;
import zaltevo.api.symbol.SasInterface;
import zaltevo.api.symbol.ScsiNodeName;
import zaltevo.api.symbol.SnapshotVolume;
import zaltevo.api.symbol.StagedFirmware;
import zaltevo.api.symbol.StorageArray;
import zaltevo.api.symbol.Target;
import zaltevo.api.symbol.ThinVolume;
import zaltevo.api.symbol.ThinVolumeStatus;
import zaltevo.api.symbol.Tray;
import zaltevo.api.symbol.TrayPosition;
import zaltevo.api.symbol.Volume;
import zaltevo.api.symbol.VolumeCopy;
import zaltevo.api.symbol.VolumeGroup;
import zaltevo.api.symbol.VolumeGroupType;
import zaltevo.api.symbol.VolumeStatus;
import zaltevo.api.symbolutils.ByteUtils;
import zaltevo.api.symbolutils.InterfaceUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectGraphFetcher implements AbstractObjectGraphFetcher {
	private static final String REPOS_PREFIX = "repos_";
	private static final int REPOS_DIGITS_COUNT = 4;
	/**
	 * A name matches only as a whole: "repos_" followed by exactly four digits, so "repos_0012"
	 * matches while "repos_12" and "repos_00123" do not.
	 */
	private static final String REPOS_REGEX = REPOS_PREFIX + "[0-9]{"
			+ REPOS_DIGITS_COUNT + "}";
	/**
	 * Shared by all instances and used only to look up the procedure number of "getObjectGraph".
	 */
	static SYMbolAPI api = new SYMbolAPI();
	private String systemId;
	/**
	 * Registered on the client in doObjectGraphFetch, so the decoder output can be cast to the Ex
	 * and model types throughout this class.
	 */
	Decoder.TypeOverrideTable typeOverrides = new Decoder.TypeOverrideTable();
	final Logger debugLogger;

	public ObjectGraphFetcher() {
		this(LoggerFactory.getLogger(ObjectGraphFetcher.class));
	}

	/**
	 * The given java.util.logging logger is not used; this class's slf4j
	 * logger is used instead.
	 */
	public ObjectGraphFetcher(@Deprecated java.util.logging.Logger debugLogger) {
		this(LoggerFactory.getLogger(ObjectGraphFetcher.class));
	}

	/**
	 * Each override pairs a decoded type with the model subclass that the augment methods cast to;
	 * a type missing here makes the matching cast fail with ClassCastException during
	 * augmentation.
	 */
	public ObjectGraphFetcher(Logger debugLogger) {
		this.debugLogger = debugLogger;
		typeOverrides.put(Volume.class, VolumeEx.class);
		typeOverrides.put(VolumeGroup.class, VolumeGroupEx.class);
		typeOverrides.put(FibreInterface.class, FibreInterfacePort.class);
		typeOverrides.put(IscsiInterface.class, IScsiInterfacePort.class);
		typeOverrides.put(SasInterface.class, SasInterfacePort.class);
		typeOverrides.put(IbInterface.class, IBInterfacePort.class);
		typeOverrides.put(Host.class, HostEx.class);
		typeOverrides.put(HostSpecificValues.class, HostTypeValues.class);
		typeOverrides.put(Cluster.class, HostGroup.class);
		typeOverrides.put(ThinVolume.class, ThinVolumeEx.class);
		typeOverrides.put(PITView.class, PitViewEx.class);
		typeOverrides.put(AccessVolume.class, AccessVolumeEx.class);
		typeOverrides.put(SnapshotVolume.class, LegacySnapshotEx.class);
		typeOverrides.put(Drive.class, DriveEx.class);
		typeOverrides.put(Tray.class, TrayEx.class);
		typeOverrides.put(VolumeCopy.class, VolumeCopyPair.class);
		typeOverrides.put(PIT.class, Snapshot.class);
		typeOverrides.put(PITGroup.class, SnapshotGroup.class);
		typeOverrides.put(Alarm.class, AlarmEx.class);
		typeOverrides.put(EthernetInterface.class, ManagementInterface.class);
		typeOverrides.put(AsyncMirrorGroup.class, Amg.class);
		typeOverrides.put(AsyncMirrorGroupMember.class, AmgMember.class);
		typeOverrides.put(AsyncMirrorGroupIncompleteMember.class,
				AmgIncompleteMember.class);
		typeOverrides.put(FlashCache.class, FlashCacheEx.class);
		typeOverrides.put(ConcatVolume.class, ConcatRepositoryVolume.class);
		typeOverrides.put(Battery.class, BatteryEx.class);
	}

	@Override
	public void setSystemId(String id) {
		this.systemId = id;
	}

	private Set<ProductCapability> capabilities = Collections.emptySet();
	/**
	 * Used by the sizing helpers so that a map or set built for n entries does not resize while it
	 * is being filled.
	 */
	private static final float LOAD_FACTOR = 0.75f;


	@Override
	public void setProductCapabilities(Set<ProductCapability> capabilities) {
		this.capabilities = capabilities;
	}

	@Override
	public ObjectBundle doObjectGraphFetch(final ExecutorService pool,
			SymbolClient client, final NIOClientCallback<ObjectBundle> callback)
			throws Exception {
		// Wraps the caller's callback so a successful result is augmented before the caller sees
		// it; timeouts and errors pass straight through.
		NIOClientCallback<ObjectBundle> realCallback = new NIOClientCallback<ObjectBundle>() {

			@Override
			public void onTimeout() {
				callback.onTimeout();
			}

			@Override
			public void onError(Exception t) {
				debugLogger.info("Error fetching Object Graph: ", t);
				callback.onError(t);
			}

			@Override
			public void onSuccess(final ObjectBundle results) {
				// Augmentation runs as a task on the supplied pool rather than inside onSuccess
				// itself. An exception from augmentObjects, or from the caller's onSuccess, is
				// reported through callback.onError.
				pool.submit(() -> {
					try {
						augmentObjects(results);
						callback.onSuccess(results);
					} catch (Exception e) {
						callback.onError(e);
					}
				});
			}

		};
		// Must precede the call so that the decoded arrays are built with the override types.
		client.setTypeOverrides(typeOverrides);
		ApiDefinition.ProcTableEntry proc = api.getProcByName("getObjectGraph");
		// A null callback selects the blocking path, in which exceptions from the call or from
		// augmentation propagate to the caller.
		NIOClientCallback<ObjectBundle> x = callback != null ? realCallback
				: null;
		ObjectBundle ret;
		if (x == null) {
			ret = (ObjectBundle) client.call(proc.procNumber, null);
			augmentObjects(ret);
		} else {
			// Asynchronous path: the bundle arrives later through realCallback, so this method
			// returns null at once.
			client.call(proc.procNumber, null, realCallback);
			ret = null;
		}
		return ret;

	}

	/**
	 * Copies controller-wide network settings, the controller reference and the slot onto each
	 * management interface of that controller.
	 */
	private void augmentManagementInterfaces(ObjectBundle obj) {
		try {
			for (Controller c : obj.getController()) {
				for (NetInterfaceTypeData iface : c.getNetInterfaces()) {
					// The cast relies on the EthernetInterface to ManagementInterface override
					// registered in the constructor.
					ManagementInterface mgmt = (ManagementInterface) iface
							.getEthernet();
					ControllerNetworkSettings networkSettings = c
							.getNetworkSettings();
					// When a controller has no network settings, its interfaces still get the
					// controller reference and slot, but no gateway, DNS or NTP values.
					if (networkSettings != null) {
						mgmt.setIpv4GatewayAddress(networkSettings
								.getIpv4DefaultRouterAddress());
						mgmt.setDnsProperties(networkSettings
								.getDnsProperties());
						mgmt.setNtpProperties(networkSettings
								.getNtpProperties());
					}
					mgmt.setControllerRef(c.getControllerRef());
					mgmt.setControllerSlot(c.getPhysicalLocation().getSlot());
				}
			}
		} catch (Throwable t) {
			debugLogger.info("Exception caught augmenting management interfaces!", t);
		}
	}

	/**
	 * Order matters. For example, augmentPitViews replaces a null pit-view array before
	 * augmentVolumeCopies builds its view map. augmentConcatVolumes supplies the concat arrays
	 * that augmentThinVolumes and augmentArvm search. augmentPitViews runs after the volume steps,
	 * so the copy-source flags it sets on base volumes are not reset by determineVolumeUsage.
	 */
	private void augmentObjects(ObjectBundle obj) {
		augmentSa(obj);
		augmentSaData(obj);
		augmentVolume(obj);
		augmentVolumeGroups(obj);
		augmentConcatVolumes(obj);
		augmentInterface(obj);
		augmentHosts(obj);
		augmentHostGroup(obj);
		augmentThinVolumes(obj);
		augmentPitViews(obj);
		augmentLegacySnapshots(obj);
		augmentPitGroups(obj);
		augmentPits(obj);
		augmentHostTypeValues(obj);
		augmentManagementInterfaces(obj);
		augmentArvm(obj);
		augmentTrays(obj);
		augmentVolumeCopies(obj);
		augmentFlashCache(obj);
		augmentDrive(obj);
		augmentBattery(obj);
	}

	/**
	 * Replaces a null channel-port list with an empty array so later readers can iterate it
	 * without a null check.
	 */
	private void augmentSa(ObjectBundle obj) {
		StorageArray storageArray = obj.getSa();
		ChannelPort[] ports = storageArray.getChannelPortLocations();
		if (ports == null) {
			ports = new ChannelPort[0];
			storageArray.setChannelPortLocations(ports);
		}
	}

	/**
	 * Indexes thin and thick volumes by id. Thin volumes are inserted first, so on an id collision
	 * the thick volume is the entry kept.
	 */
	private Map<String, UserVolume> getUserVolumeMap(ObjectBundle bundle) {
		VolumeEx[] volumes = (VolumeEx[]) bundle.getVolume();
		ThinVolumeEx[] thinVolumes = (ThinVolumeEx[]) bundle.getHighLevelVolBundle()
				.getThinVolume();
		Map<String, UserVolume> ret = newHashMapWithExpectedSize(volumes.length
				+ thinVolumes.length);
		for (ThinVolumeEx v : thinVolumes) {
			ret.put(v.getId(), v);
		}
		for (VolumeEx v : volumes) {
			ret.put(v.getId(), v);
		}
		return ret;
	}

	private Map<String, LegacySnapshotEx> getLegacySnapshotMap(
			ObjectBundle bundle) {
		LegacySnapshotEx[] legacySnapshots = (LegacySnapshotEx[]) bundle.getHighLevelVolBundle()
				.getSnapshotVol();
		Map<String, LegacySnapshotEx> ret = newHashMapWithExpectedSize(legacySnapshots.length);

		for (LegacySnapshotEx snap : legacySnapshots) {
			ret.put(snap.getId(), snap);
		}

		return ret;
	}

	private Map<String, PitViewEx> getSnapshotViewMap(ObjectBundle bundle) {
		PitViewEx[] views = (PitViewEx[]) bundle.getHighLevelVolBundle().getPitView();
		Map<String, PitViewEx> ret = newHashMapWithExpectedSize(views.length);
		for (PitViewEx snap : views) {
			ret.put(snap.getId(), snap);
		}
		return ret;
	}

	/**
	 * Records for each copy pair the volume its data ultimately comes from. When the source is a
	 * pit view or a legacy snapshot, that is the view's or snapshot's base volume. Otherwise it is
	 * the source itself.
	 */
	private void augmentVolumeCopies(ObjectBundle bundle) {
		VolumeCopyPair[] pairs = (VolumeCopyPair[]) bundle.getHighLevelVolBundle()
				.getVolumeCopy();

		// Both maps are built before the null check, so they need non-null pit-view and
		// legacy-snapshot arrays.
		Map<String, PitViewEx> viewMap = getSnapshotViewMap(bundle);
		Map<String, LegacySnapshotEx> legacySnapshotMap = getLegacySnapshotMap(bundle);

		if (pairs == null) {
			bundle.getHighLevelVolBundle().setVolumeCopy(
					new VolumeCopyPair[] {});
		} else {

			for (VolumeCopyPair pair : pairs) {
				String sourceId = pair.getSourceVolume();
				PitViewEx view = viewMap.get(sourceId);
				LegacySnapshotEx snap = legacySnapshotMap.get(sourceId);
				// Example: a copy whose source is view V1 with base volume A gets A as its base
				// source. When the source matches neither map, the source id is used unchanged.
				if (view != null) {
					pair.setBaseSourceVolumeId(view.getBaseVol());
				} else if (snap != null) {
					pair.setBaseSourceVolumeId(snap.getBaseVolume());
				} else {
					pair.setBaseSourceVolumeId(sourceId);
				}

			}
		}
	}

	/**
	 * Initial capacity is expectedSize divided by the load factor, rounded up. For 10 entries that
	 * is ceil(13.33) = 14; HashMap rounds it up to a table of 16 with a resize threshold of 12, so
	 * the 10 entries fit without a rehash.
	 */
	private <K, V> Map<K, V> newHashMapWithExpectedSize(int expectedSize) {
		return new HashMap<K, V>((int) Math.ceil(expectedSize / LOAD_FACTOR),
				LOAD_FACTOR);
	}
	
	private <K> Set<K> newHashSetWithExpectedSize(int expectedSize) {
		return new HashSet<K>((int) Math.ceil(expectedSize / LOAD_FACTOR),
				LOAD_FACTOR);
	}
	

	/**
	 * Links each concat repository volume to its member storage volumes and to the object that
	 * owns the repository.
	 */
	private void augmentConcatVolumes(ObjectBundle graph) {
		ConcatRepositoryVolume[] concatVolumes = (ConcatRepositoryVolume[]) graph
				.getHighLevelVolBundle().getConcatVolume();

		ConcatVolumeMember[] concatVolumeMembers = graph
				.getHighLevelVolBundle().getConcatVolMember();

		// Null arrays are replaced before the early return, so later steps can always iterate
		// concat volumes and members.
		if (concatVolumes == null) {
			concatVolumes = new ConcatRepositoryVolume[] {};
			graph.getHighLevelVolBundle().setConcatVolume(concatVolumes);
		}

		if (concatVolumeMembers == null) {
			concatVolumeMembers = new ConcatVolumeMember[] {};
			graph.getHighLevelVolBundle().setConcatVolMember(
					concatVolumeMembers);
		}

		if (concatVolumes.length <= 0) {
			return;
		}

		ThinVolumeEx[] thinVolumes = (ThinVolumeEx[]) graph.getHighLevelVolBundle()
				.getThinVolume();

		SnapshotGroup[] snapshotGroups = (SnapshotGroup[]) graph.getHighLevelVolBundle()
				.getPitGroup();

		PitViewEx[] pitViews = (PitViewEx[]) graph.getHighLevelVolBundle()
				.getPitView();

		AmgMember[] amgMembers = (AmgMember[]) graph.getHighLevelVolBundle()
				.getAsyncMirrorGroupMember();

		Map<String, ConcatRepositoryVolume> concatMap = newHashMapWithExpectedSize(concatVolumes.length);
		for (ConcatRepositoryVolume repo : concatVolumes) {
			concatMap.put(repo.getConcatVolRef(), repo);
		}

		// Member refs are appended in member-array order. Members whose concat ref matches no
		// repository are ignored.
		for (ConcatVolumeMember member : concatVolumeMembers) {
			String concatVolumeRef = member.getConcatVolRef();
			ConcatRepositoryVolume concatVolume = concatMap
					.get(concatVolumeRef);
			if (concatVolume != null) {
				List<String> keys = concatVolume.getMemberRefs();
				if (keys == null) {
					keys = new ArrayList<String>();
					concatVolume.setMemberRefs(keys);
				}
				keys.add(member.getStorageVolumeRef());
			}
		}

		// The owner loops run thin volumes, snapshot groups, AMG members and then pit views. If
		// two owners name the same repository, the later loop overwrites base id and type.
		for (ThinVolumeEx thinVolume : thinVolumes) {
			String concatVolumeRef = thinVolume.getRepositoryRef();
			ConcatRepositoryVolume concatVolume = concatMap
					.get(concatVolumeRef);
			if (concatVolume != null) {
				concatVolume.setBaseObjectId(thinVolume.getId());
				concatVolume.setBaseObjectType(ObjectType.thinVolume);
			}
		}

		for (SnapshotGroup sg : snapshotGroups) {
			String concatVolumeRef = sg.getRepositoryVolume();
			ConcatRepositoryVolume concatVolume = concatMap
					.get(concatVolumeRef);
			if (concatVolume != null) {
				concatVolume.setBaseObjectId(sg.getId());
				concatVolume.setBaseObjectType(ObjectType.snapshotGroup);
			}
		}

		for (AmgMember amgMember : amgMembers) {
			String concatVolumeRef = amgMember.getRepositoryVolume();
			ConcatRepositoryVolume concatVolume = concatMap
					.get(concatVolumeRef);
			if (concatVolume != null) {
				concatVolume.setBaseObjectId(amgMember.getId());
				concatVolume.setBaseObjectType(ObjectType.asyncMirrorGroupMember);
			}
		}

		for (PitViewEx view : pitViews) {
			String concatVolumeRef = view.getRepositoryVolume();
			ConcatRepositoryVolume concatVolume = concatMap
					.get(concatVolumeRef);
			if (concatVolume != null) {
				concatVolume.setBaseObjectId(view.getId());
				concatVolume.setBaseObjectType(ObjectType.pitView);
			}
		}
	}

	/**
	 * Fills flash cache defaults, records each cache's drives and marks thick and thin volumes as
	 * flash cached.
	 */
	private void augmentFlashCache(ObjectBundle bundle) {
		FlashCacheBundle fc = bundle.getFlashCacheBundle();
		if (fc == null) {
			fc = new FlashCacheBundle();
			bundle.setFlashCacheBundle(fc);
		}
		FlashCache[] caches = fc.getFlashCache();
		if (caches == null) {
			caches = new FlashCacheEx[] {};
			fc.setFlashCache(caches);
		}

		FlashCacheMap[] cacheMap = fc.getFlashCacheMap();
		if (cacheMap == null) {
			cacheMap = new FlashCacheMap[] {};
			fc.setFlashCacheMap(cacheMap);
		}
		// One set collects cached-volume ids across all caches. When there are no map entries it
		// is the immutable empty set, and nothing is ever added to it.
		Set<String> allFlashCacheVolumes = cacheMap.length > 0 ? 
				newHashSetWithExpectedSize(cacheMap.length) :
				Collections.emptySet();

		Drive[] drives = bundle.getDrive();
		for (FlashCacheEx cache : (FlashCacheEx[]) caches) {
			String cacheId = cache.getId();
			cache.setCachedVolumes(allFlashCacheVolumes);
			for (FlashCacheMap map : cacheMap) {
				// A map entry counts only if its flash cache ref equals this cache's flash cache
				// ref.
				if (map.getFlashCache().equals(cache.getFlashCacheRef())) {
					allFlashCacheVolumes.add(map.getCachedVolume());
				}
			}
			Set<String> driveRefs = new HashSet<String>();
			// A drive belongs to the cache when its current volume group ref equals the cache's
			// id.
			for (Drive d : drives) {
				if (cacheId.equals(d.getCurrentVolumeGroupRef())) {
					driveRefs.add(d.getId());
				}
			}
			cache.setDriveRefs(driveRefs);
		}

		// Runs after augmentThinVolumes, which guarantees a non-null thin volume array for the
		// second loop.
		for (VolumeEx v : (VolumeEx[]) bundle.getVolume()) {
			v.setFlashCached(allFlashCacheVolumes.contains(v.getId()));
		}

		for (ThinVolumeEx v : (ThinVolumeEx[]) bundle.getHighLevelVolBundle()
				.getThinVolume()) {
			v.setFlashCached(allFlashCacheVolumes.contains(v.getId()));
		}

	}
	
	/**
	 * Fills async mirror group defaults, then attaches remote target, WWN, remote volume and local
	 * volume details to the groups and their members.
	 */
	private void augmentArvm(ObjectBundle bundle) {
		AsyncMirrorGroup[] rawGroups = bundle.getHighLevelVolBundle()
				.getAsyncMirrorGroup();
		AsyncMirrorGroupMember[] rawMembers = bundle.getHighLevelVolBundle()
				.getAsyncMirrorGroupMember();

		AsyncMirrorGroupIncompleteMember[] rawIncompleteMembers = bundle
				.getHighLevelVolBundle()
				.getAsyncMirrorGroupIncompleteMember();

		// With no groups, only the empty arrays are put in place and no remote or member data is
		// resolved.
		if (rawGroups == null) {
			bundle.getHighLevelVolBundle().setAsyncMirrorGroup(new Amg[] {});
			if (rawMembers == null) {
				bundle.getHighLevelVolBundle().setAsyncMirrorGroupMember(
						new AmgMember[] {});
			}
			if (rawIncompleteMembers == null) {
				bundle.getHighLevelVolBundle()
						.setAsyncMirrorGroupIncompleteMember(
								new AmgIncompleteMember[] {});
			}
			return;
		}

		if (rawMembers == null) {
			rawMembers = new AsyncMirrorGroupMember[] {};
			bundle.getHighLevelVolBundle().setAsyncMirrorGroupMember(
					rawMembers);
		}

		if (rawIncompleteMembers == null) {
			rawIncompleteMembers = new AmgIncompleteMember[] {};
			bundle.getHighLevelVolBundle()
					.setAsyncMirrorGroupIncompleteMember(rawIncompleteMembers);
		}

		RemoteArray[] remoteArrays = bundle.getRemoteArray();
		if (remoteArrays == null) {
			remoteArrays = new RemoteArray[] {};
			bundle.setRemoteArray(remoteArrays);
		}

		RemoteVolume[] remoteVolumes = bundle.getHighLevelVolBundle()
				.getRemoteVol();
		final Map<String, RemoteVolume> remoteVolumeMap;

		if (remoteVolumes == null) {
			bundle.getHighLevelVolBundle().setRemoteVol(new RemoteVolume[] {});
			remoteVolumeMap = Collections.emptyMap();
		} else if (remoteVolumes.length > 0) {
			remoteVolumeMap = new HashMap<String, RemoteVolume>(
					remoteVolumes.length);
			for (RemoteVolume volume : remoteVolumes) {
				remoteVolumeMap.put(volume.getRemoteVolRef(), volume);
			}
		} else {
			remoteVolumeMap = Collections.emptyMap();
		}

		RemoteTarget[] targets = bundle.getStoragePoolBundle()
				.getRemoteTarget();
		final Map<String, RemoteTarget> remoteTargetMap;

		// Remote targets are looked up by their remote ref, which is matched against each group's
		// mirror channel remote target.
		if (targets != null && targets.length > 0) {
			remoteTargetMap = new HashMap<String, RemoteTarget>(targets.length);
			for (RemoteTarget target : targets) {
				remoteTargetMap.put(target.getRemoteRef(), target);
			}
		} else {
			remoteTargetMap = Collections.emptyMap();
		}

		Amg[] amgs = (Amg[]) rawGroups;

		if (amgs.length > 0) {
			Map<String, Amg> amgMap = new HashMap<String, Amg>(rawGroups.length);
			for (Amg amg : amgs) {
				amgMap.put(amg.getId(), amg);
				RemoteTarget target = remoteTargetMap.get(amg
						.getMirrorChannelRemoteTarget());
				if (target != null) {
					amg.setConnectionType(target
							.getSCSIInitiatorTargetBaseProperties()
							.getIoInterfaceType());
					amg.setRemoteTarget(target);
				}
				// The break leaves only the inner loop. If a later remote array also lists the
				// target, its WWN overwrites the earlier one.
				for (RemoteArray remoteArray : remoteArrays) {
					for (String remoteTargetRef : remoteArray.getRemoteTargets()) {
						if (amg.getMirrorChannelRemoteTarget().equals(
								remoteTargetRef)) {
							amg.setRemoteTargetWwn(remoteArray.getSaId()
									.getWorldWideName());
							break;
						}
					}

				}
			}

			// Group WWNs are set in the loop above before this block copies them to incomplete and
			// complete members, so that loop must stay first.
			if (rawMembers.length > 0) {
				AmgMember[] members = (AmgMember[]) rawMembers;

				AmgIncompleteMember[] incompleteMembers = (AmgIncompleteMember[]) rawIncompleteMembers;

				VolumeEx[] volumes = (VolumeEx[]) bundle.getVolume();
				ThinVolumeEx[] thinVolumes = (ThinVolumeEx[]) bundle
						.getHighLevelVolBundle().getThinVolume();
				// Thick and thin volumes share one lookup, so a member's local volume name
				// resolves from either kind.
				Map<String, MappableObject> volumeMap = new HashMap<String, MappableObject>(
						volumes.length + thinVolumes.length);
				for (VolumeEx volume : volumes) {
					volumeMap.put(volume.getId(), volume);
				}

				for (ThinVolumeEx volume : thinVolumes) {
					volumeMap.put(volume.getId(), volume);
				}
				for (AmgIncompleteMember member : incompleteMembers) {
					Amg parent = amgMap.get(member.getGroupRef());
					if (parent != null) {
						member.setRemoteTargetWwn(parent.getRemoteTargetWwn());
					}
				}
				for (AmgMember member : members) {
					RemoteVolume remoteVolume = remoteVolumeMap.get(member
							.getRemoteVolume());
					if (remoteVolume != null) {
						member.setRemoteVolumeInfo(remoteVolume);
						member.setRemoteVolumeName(remoteVolume
								.getRemoteVolUserLabel());
					}
					Amg parent = amgMap.get(member.getMirrorGroup());
					if (parent != null) {
						member.setRemoteTargetWwn(parent.getRemoteTargetWwn());
					}
					MappableObject localVolume = volumeMap.get(member
							.getLocalVolume());
					if (localVolume != null) {
						member.setLocalVolumeName(localVolume.getName());
					}
					// Media scan settings and total size come from the member's repository concat
					// volume, found by a linear search. When there is no match, both are left
					// unset.
					ConcatVolume concatVolume = getConcatVolume(
							member.getRepositoryVolume(), bundle);
					if (concatVolume != null) {
						member.setMediaScan(concatVolume.getMediaScanParams());
						member.setTotalSizeInBytes(concatVolume
								.getAggregateCapacity());

					}
				}
			}
		}

	}

	/**
	 * Stores on each tray the index of its entry in the array's tray position list. Example: if
	 * position 2 holds tray id 5, the tray with id 5 gets index 2. A tray with no position keeps
	 * its default value.
	 */
	private void augmentTrays(ObjectBundle bundle) {
		TrayEx[] trays = (TrayEx[]) bundle.getTray();
		TrayPosition[] trayPositions = bundle.getSa()
				.getTrayPositionList().getTrayPosition();

		if (trayPositions.length > 0) {
			for (int i = 0; i < trayPositions.length; i++) {
				int trayId = trayPositions[i].getTrayId();
				for (TrayEx tray : trays) {
					if (tray.getTrayId() == trayId) {
						tray.trayPositionIndex = i;
						break;
					}
				}
			}
		}

	}

	/**
	 * Passes firmware, application and boot version strings through ByteUtils.handleVersionString.
	 * The staged-firmware versions are handled the same way only when staged firmware is present.
	 */
	private void augmentSaData(ObjectBundle obj) {
		SAData saData = obj.getSa().getSaData();
		saData.setFwVersion(ByteUtils.handleVersionString(saData.getFwVersion()));
		saData.setAppVersion(ByteUtils.handleVersionString(saData.getAppVersion()));
		saData.setBootVersion(ByteUtils.handleVersionString(saData.getBootVersion()));
		StagedFirmware stagedFirmware = obj.getSa().getStagedFirmware();
		if (stagedFirmware != null) {
			stagedFirmware.setFwVersion(ByteUtils.handleVersionString(stagedFirmware
					.getFwVersion()));
			stagedFirmware.setAppVersion(ByteUtils.handleVersionString(stagedFirmware
					.getAppVersion()));
			stagedFirmware.setBootVersion(ByteUtils.handleVersionString(stagedFirmware
					.getBootVersion()));
		}
	}

	/**
	 * Neither loop breaks, so the result is the last volume that backs any member of the thin
	 * volume's repository. Example: members on volumes A then B return B. Requires a non-null
	 * concat member array.
	 */
	private Volume getThinVolumeRepository(ThinVolume v, ObjectBundle bundle) {
		Volume ret = null;
		for (ConcatVolumeMember m : bundle.getHighLevelVolBundle()
				.getConcatVolMember()) {
			if (m.getConcatVolRef().equals(v.getRepositoryRef())) {
				for (Volume vol : bundle.getVolume()) {
					if (vol.getVolumeRef().equals(m.getStorageVolumeRef())) {
						ret = vol;
					}

				}
			}
		}

		return ret;
	}

	/**
	 * Sums the capacities of the volumes that back the repository's members. Example: members on
	 * volumes of 10 GiB and 4 GiB give 14 GiB. A repository with no members gives 0.
	 */
	private long getConcatVolumeCapacity(String repoId, ObjectBundle bundle) {
		long ret = 0;
		for (ConcatVolumeMember m : bundle.getHighLevelVolBundle()
				.getConcatVolMember()) {
			if (m.getConcatVolRef().equals(repoId)) {
				for (Volume vol : bundle.getVolume()) {
					if (vol.getVolumeRef().equals(m.getStorageVolumeRef())) {
						ret += vol.getCapacity();
					}
				}
			}
		}

		return ret;
	}

	private List<ConcatVolumeMember> getConcatVolumeMembers(
			String concatVolRef, ObjectBundle bundle) {
		List<ConcatVolumeMember> ret = new ArrayList<ConcatVolumeMember>();
		for (ConcatVolumeMember m : bundle.getHighLevelVolBundle()
				.getConcatVolMember()) {
			if (m.getConcatVolRef().equals(concatVolRef)) {
				ret.add(m);
			}
		}
		return ret;

	}

	/**
	 * Returns the first concat volume with the given ref, or null when none matches.
	 */
	private ConcatVolume getConcatVolume(String repoId, ObjectBundle bundle) {
		ConcatVolume ret = null;
		for (ConcatVolume m : bundle.getHighLevelVolBundle()
				.getConcatVolume()) {
			if (m.getConcatVolRef().equals(repoId)) {
				ret = m;
				break;
			}
		}

		return ret;
	}

	/**
	 * Copies base volume and, for consistency groups, the consistency group ref from each
	 * snapshot's group. This step needs the non-null group array left by augmentPitGroups, which
	 * runs just before it.
	 */
	private void augmentPits(ObjectBundle graph) {
		PIT[] tmp = graph.getHighLevelVolBundle().getPit();
		if (tmp == null) {
			// Pits are normally already non-null here, because augmentPitGroups replaces a null
			// array first.
			graph.getHighLevelVolBundle().setPit(new Snapshot[] {});
			return;
		}
		SnapshotGroup[] groups = (SnapshotGroup[]) graph.getHighLevelVolBundle()
				.getPitGroup();

		Snapshot[] pits = (Snapshot[]) tmp;
		for (Snapshot snap : pits) {
			for (SnapshotGroup group : groups) {
				if (group.getId().equals(snap.getPitGroupRef())) {
					snap.setBaseVol(group.getBaseVolume());
					if (group.isConsistencyGroup()) {
						snap.setConsistencyGroupId(group
								.getConsistencyGroupRef());
					}
					break;
				}
			}
		}

	}

	/**
	 * Fills snapshot counts, repository capacity, consistency group labels and volume copy ids on
	 * snapshot groups.
	 */
	private void augmentPitGroups(ObjectBundle graph) {
		SnapshotGroup[] groups = (SnapshotGroup[]) graph.getHighLevelVolBundle()
				.getPitGroup();
		if (groups == null) {
			groups = new SnapshotGroup[] {};
			graph.getHighLevelVolBundle().setPitGroup(groups);
		}
		PITConsistencyGroup[] cgroups = graph.getHighLevelVolBundle()
				.getPitConsistencyGroup();
		// The empty consistency group array is used only locally and is not stored back on the
		// bundle.
		if (cgroups == null) {
			cgroups = new PITConsistencyGroup[] {};
		}

		VolumeEx[] volumes = (VolumeEx[]) graph.getVolume();
		VolumeCopy[] volumeCopies = graph.getHighLevelVolBundle()
				.getVolumeCopy();
		Snapshot[] snapshots = (Snapshot[]) graph.getHighLevelVolBundle()
				.getPit();

		Map<String, Integer> snapshotCounter = newHashMapWithExpectedSize(groups.length);
		if (snapshots == null) {
			snapshots = new Snapshot[] {};
			graph.getHighLevelVolBundle().setPit(snapshots);
		} else {
			/* Count snapshots */
			for (Snapshot snap : snapshots) {
				String groupRef = snap.getPitGroupRef();
				// Example: snapshots with group refs G1, G1, G2 give G1 = 2 and G2 = 1. A group
				// with no snapshots is set to 0 by the loop below.
				snapshotCounter.merge(groupRef, 1, (a, b) -> a + b);
			}
		}

		for (SnapshotGroup g : groups) {
			Integer count = snapshotCounter.get(g.getId());
			g.setSnapshotCount(count != null ? count.intValue() : 0);
			ConcatVolume repository = getConcatVolume(
					g.getRepositoryVolume(), graph);

			// Groups without a resolvable repository get only their snapshot count.
			if (repository != null) {
				g.setRepositoryCapacity(repository.getAggregateCapacity());
				if (g.isConsistencyGroup()) {
					VolumeEx baseVolume = null;
					for (VolumeEx v : volumes) {
						if (v.getVolumeRef().equals(g.getBaseVolume())) {
							baseVolume = v;
							break;
						}
					}
					// When a consistency group's base volume is not among the thick volumes, the
					// continue also skips the volume copy lookup for that group.
					if (baseVolume == null) {
						continue;
					}

					for (PITConsistencyGroup cg : cgroups) {
						if (cg.getCgRef()
								.equals(g.getConsistencyGroupRef())) {
							// The label becomes "consistency group label:base volume label".
							g.setLabel(cg.getLabel() + ":"
									+ baseVolume.getLabel());
							break;
						}
					}
				}
				for (VolumeCopy vc : volumeCopies) {
					if (vc.getPgRef().equals(g.getId())) {
						g.setVolcopyId(vc.getVolcopyRef());
						break;
					}
				}
			}
		}

	}

	/**
	 * Adds usage flags, mapping, sizes and base volume details to each legacy snapshot. A null
	 * array is left as it is.
	 */
	private void augmentLegacySnapshots(ObjectBundle graph) {
		SnapshotVolume[] tmp = graph.getHighLevelVolBundle()
				.getSnapshotVol();
		if (tmp == null) {
			return;
		}
		VolumeEx[] volumes = (VolumeEx[]) graph.getVolume();
		LUNMapping[] mappings = graph.getStoragePoolBundle()
				.getLunMapping();
		LegacySnapshotEx[] snaps = (LegacySnapshotEx[]) tmp;

		for (LegacySnapshotEx v : snaps) {
			determineVolumeUsage(v.getSnapshotRef(), v, graph);

			// No break, so when several mappings name the snapshot, the last one in array order is
			// kept.
			for (LUNMapping mapping : mappings) {
				if (mapping.getVolumeRef().equals(v.getId())) {
					v.setMapping(mapping);
				}
			}
			v.setTotalSizeInBytes(v.getExtentSize());
			if (volumes != null) {
				for (VolumeEx vol : volumes) {
					boolean repoFound = false;
					boolean baseFound = false;
					if (v.getRepositoryVolume().equals(vol.getId())) {
						v.setRepositoryCapacity(vol.getCapacity());
						repoFound = true;

					}
					if (v.getBaseVolume().equals(vol.getId())) {
						v.setProtectionType(vol.getProtectionType());
						v.setBaseVolumeSizeInBytes(vol.getCapacity());
						v.setPreferredControllerId(vol.getPreferredControllerId());
						baseFound = true;
					}
					if (repoFound && baseFound) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds usage flags, repository storage details, full and data assurance flags and mapping to
	 * each thin volume.
	 */
	private void augmentThinVolumes(ObjectBundle graph) {
		ThinVolume[] tmp = graph.getHighLevelVolBundle().getThinVolume();
		if (tmp == null) {
			graph.getHighLevelVolBundle().setThinVolume(
					new ThinVolumeEx[] {});
			return;
		}
		ThinVolumeEx[] thinvolumes = (ThinVolumeEx[]) tmp;
		LUNMapping[] mappings = graph.getStoragePoolBundle()
				.getLunMapping();

		for (ThinVolumeEx v : thinvolumes) {
			determineVolumeUsage(v.getVolumeRef(), v, graph);

			// Needs the concat member array that augmentConcatVolumes guarantees.
			Volume repo = getThinVolumeRepository(v, graph);

			if (repo != null) {
				v.setVolumeGroupRef(repo.getVolumeGroupRef());
				v.setStorageVolumeRef(repo.getVolumeRef());
				v.setBlkSize(repo.getBlkSize());
				v.setMediaScan(repo.getMediaScan());
			}
			if (v.getStatus().equals(ThinVolumeStatus.full)) {
				v.setVolumeFull(true);
			} else {
				v.setVolumeFull(false);
			}
			// Data assurance means any protection type other than type0.
			v.setDataAssurance(ProtectionType.type0Protection != v
					.getProtectionType());
			for (LUNMapping mapping : mappings) {
				if (mapping.getVolumeRef().equals(v.getId())) {
					v.setMapping(mapping);
				}
			}
		}

	}

	/**
	 * Adds size, base volume capacity and protection, consistency group label, full flag, mapping
	 * and repository capacity to each pit view.
	 */
	private void augmentPitViews(ObjectBundle graph) {
		PitViewEx[] views = (PitViewEx[]) graph.getHighLevelVolBundle().getPitView();
		if (views == null) {
			graph.getHighLevelVolBundle().setPitView(new PitViewEx[] {});
			return;
		}
		VolumeEx[] volumes = (VolumeEx[]) graph.getVolume();
		ThinVolumeEx[] thinVolumes = (ThinVolumeEx[]) graph.getHighLevelVolBundle()
				.getThinVolume();

		Snapshot[] pits = (Snapshot[]) graph.getHighLevelVolBundle()
				.getPit();
		LUNMapping[] mappings = graph.getStoragePoolBundle()
				.getLunMapping();
		PITConsistencyGroupView[] groups = graph.getHighLevelVolBundle()
				.getPitConsistencyGroupView();
		if (groups == null) {
			groups = new PITConsistencyGroupView[] {};
		}

		for (PitViewEx v : views) {
			determineVolumeUsage(v.getViewRef(), v, graph);
			// Total size is the capacity of the view's base PIT. It stays unset when the PIT is
			// not found.
			if (pits != null) {
				for (Snapshot p : pits) {
					if (p.getId().equals(v.getBasePIT())) {
						v.setTotalSizeInBytes(p.getPitCapacity());
						break;
					}
				}
			}
			CopyableObject baseVolume = null;
			// The base volume is looked up first among thick volumes, then among thin ones.
			for (VolumeEx bv : volumes) {
				if (bv.getId().equals(v.getBaseVol())) {
					baseVolume = bv;
					break;
				}
			}
			if (baseVolume == null && thinVolumes != null) {
				for (ThinVolumeEx tv : thinVolumes) {
					if (tv.getId().equals(v.getBaseVol())) {
						baseVolume = tv;
						break;
					}
				}
			}
			// Without a resolvable base volume, the view gets no copy flags, label, full flag,
			// mapping or repository capacity.
			if (baseVolume != null) {
				v.setBaseVolumeCapacity(baseVolume.getTotalSizeInBytes());
				v.setProtectionType(baseVolume.getProtectionType());

				// Propagates copy-source state from the view to its base volume. This happens
				// after the volume steps so that their determineVolumeUsage calls do not clear it.
				if (v.isVolumeCopySource()) {
					baseVolume.setVolumeCopySource(true);

					if (v.isOnlineVolumeCopy()) {
						baseVolume.setOnlineVolumeCopy(true);
					}

				}
				if (v.getMembership().getViewType()
						.equals(PITViewType.member)) {
					String cgRef = v.getMembership().getCgViewRef();
					for (PITConsistencyGroupView g : groups) {
						if (g.getCgViewRef().equals(cgRef)) {
							v.setConsistencyGroupId(g.getGroupRef());
							// Member views are labelled "consistency group view label:base volume
							// name".
							v.setLabel(g.getLabel() + ":"
									+ baseVolume.getName());
							break;

						}

					}

				}
				if (v.getStatus().equals(PITViewStatus.full)) {
					v.setVolumeFull(true);
				} else {
					v.setVolumeFull(false);
				}

				for (LUNMapping mapping : mappings) {
					if (mapping.getVolumeRef().equals(v.getId())) {
						v.setMapping(mapping);
					}
				}

				long capacity = getConcatVolumeCapacity(
						v.getRepositoryVolume(), graph);
				v.setRepositoryCapacity(capacity);
			}

		}

	}

	/**
	 * Computes spindle speed, space figures, free extents, worst volume status and drive types for
	 * each volume group.
	 */
	private void augmentVolumeGroups(ObjectBundle graph) {
		VolumeGroupEx[] groups = (VolumeGroupEx[]) graph.getVolumeGroup();
		Map<String, List<FreeExtent>> extents = new HashMap<String, List<FreeExtent>>();
		for (FreeExtent x : graph.getFreeExtent()) {
			String vgRef = x.getVolumeGroupRef();
			// Extents without a volume group ref are dropped. The rest are grouped by ref and
			// later looked up by group id.
			if (vgRef != null) {
				List<FreeExtent> freeExtents = extents.computeIfAbsent(vgRef,
						k -> new ArrayList<FreeExtent>());
				freeExtents.add(x);
			}
		}

		for (VolumeGroupEx x : groups) {
			DriveSpindleSpeed spindleSpeed = DriveSpindleSpeed
					.normalize(x.getSpindleSpeed());
			x.setNormalizedSpindleSpeed(spindleSpeed);
			// Used space is the rounded sum of the group's volume capacities. Total adds the raw
			// free extents, so free equals the free extent total. Example: volumes 10 and 5 with
			// extents 3 and 2 give used 15, total 20 and free 5.
			long useSpace = calcUsedSpace(graph, x);
			long total = calcDPUsableSpace(graph, x);
			x.setUsedSpace(useSpace);
			x.setTotalRaidedSpace(total);
			x.setFreeSpace(total - useSpace);
			List<FreeExtent> freeExtents = extents.get(x.getId());
			if (freeExtents != null) {
				x.setExtents(freeExtents);
				long max = 0;
				for (FreeExtent y : freeExtents) {
					max = y.getRawCapacity() > max ? y.getRawCapacity() : max;
				}
				x.setLargestFreeExtentSize(max);
			}

			for (Volume v : graph.getVolume()) {
				if (x.getVolumeGroupRef().equals(v.getVolumeGroupRef())) {
					VolumeStatus vStatus = v.getStatus();
					// Raises the group status to the highest numeric status value among its
					// volumes. It never lowers it.
					if (vStatus.value > x.getRaidStatus().value) {
						x.setRaidStatus(vStatus);
					}
				}
			}
			// Media and physical type are taken from the first drive in the group. A group with no
			// drives keeps its existing values.
			for (Drive d : graph.getDrive()) {
				if (d.getCurrentVolumeGroupRef().equals(x.getVolumeGroupRef())) {
					x.setDriveMediaType(d.getDriveMediaType());
					x.setDrivePhysicalType(d.getPhyDriveType());
					break;
				}
			}

		}
	}

	/**
	 * Maps each expanding volume's ref to its amount of increase. A null array is replaced with an
	 * empty one and gives an empty map.
	 */
	private Map<String, Long> getVolumeExpansionData(ObjectBundle graph) {
		DVEVolume[] expansionVolumes = graph.getDveVol();
		Map<String, Long> ret;
		if (expansionVolumes == null) {
			graph.setDveVol(new DVEVolume[] {});
			ret = Collections.emptyMap();
		} else if (expansionVolumes.length > 0) {
			ret = newHashMapWithExpectedSize(expansionVolumes.length);
			for (DVEVolume v : expansionVolumes) {
				ret.put(v.getVolume(), v.getAmountOfIncrease());
			}
		} else {
			ret = Collections.emptyMap();
		}
		return ret;
	}

	private void augmentVolume(ObjectBundle graph) {
		Volume[] tmp = graph.getVolume();
		// This is only logged; in that case the cast below fails with ClassCastException.
		if (!(tmp instanceof VolumeEx[])) {
			debugLogger.info("Un Augmented volume");
		}
		VolumeEx[] volumes = (VolumeEx[]) tmp;
		VolumeGroupEx[] volumeGroups = (VolumeGroupEx[]) graph.getVolumeGroup();
		Map<String, VolumeGroupEx> volumeGroupMap = newHashMapWithExpectedSize(volumeGroups.length);
		for (VolumeGroupEx vg : volumeGroups) {
			volumeGroupMap.put(vg.getId(), vg);
		}
		Map<String, Long> expansionMap = getVolumeExpansionData(graph);
		volumeGroupMap = Collections.unmodifiableMap(volumeGroupMap);

		for (VolumeEx v : volumes) {
			// applyVolumeType resets the use to standard before classifying, and
			// determineVolumeUsage then sets the mirror and copy flags that the async mirror check
			// below reads.
			applyVolumeType(v.getVolumeRef(), v, graph);
			determineVolumeUsage(v.getVolumeRef(), v, graph);

			// Async mirror roles override the use chosen by applyVolumeType.
			if (v.isAsyncMirrorSource()) {
				v.setVolumeUse(VolumeUse.asyncMirrorSourceVolume);
			} else if (v.isAsyncMirrorTarget()) {
				v.setVolumeUse(VolumeUse.asyncMirrorTargetVolume);
			}

			Long increasingBy = expansionMap.get(v.getId());
			if (increasingBy != null) {
				v.setIncreasingBy(increasingBy);
			}
			v.setDataAssurance(ProtectionType.type0Protection != v
					.getProtectionType());
			VolumeGroupEx volumeGroup = volumeGroupMap.get(v
					.getVolumeGroupRef());
			if (volumeGroup != null) {
				// A volume counts as in a disk pool when its group's RAID level is raidDiskPool.
				// Volumes whose group is not found keep their previous value.
				v.setDiskPool(RAIDLevel.raidDiskPool.equals(volumeGroup
						.getRaidLevel()));
			}
		}
		applyVolumeMappings(volumes, graph);

		AccessVolumeEx accessVolume = (AccessVolumeEx) graph.getSa()
				.getAccessVolume();
		// The access volume gets its mappings through the same routine, wrapped in a one-element
		// array.
		if (accessVolume != null) {
			MappableObject[] x = new MappableObject[1];
			x[0] = accessVolume;
			applyVolumeMappings(x, graph);
		}
	}

	/**
	 * Gives every object the list of all LUN mappings whose volume ref equals its id, in
	 * mapping-array order, or an empty list when none match.
	 */
	private static void applyVolumeMappings(MappableObject[] vols,
			ObjectBundle graph) {
		LUNMapping[] mappings = graph.getStoragePoolBundle().getLunMapping();
		for (MappableObject v : vols) {
			List<LUNMapping> mappingsToUse = new ArrayList<LUNMapping>();
			String ref = v.getId();
			for (LUNMapping mapping : mappings) {
				String mapref = mapping.getVolumeRef();
				if (mapref.equals(ref)) {
					mappingsToUse.add(mapping);
				}
			}
			v.setMappings(mappingsToUse);
		}
	}

	/**
	 * Sets remote mirror, async mirror, volume copy and PIT base flags on a volume-like object
	 * from the bundle's relationship arrays.
	 */
	private static void determineVolumeUsage(String volRef,
			CopyableObject v, ObjectBundle graph) {
		VolumeCopy[] volumeCopies = graph.getHighLevelVolBundle()
				.getVolumeCopy();
		AsyncMirrorGroupMember[] amgMembers = graph.getHighLevelVolBundle()
				.getAsyncMirrorGroupMember();
		AsyncMirrorGroup[] amGroups = graph.getHighLevelVolBundle()
				.getAsyncMirrorGroup();
		PITGroup[] pitGroups = graph.getHighLevelVolBundle()
				.getPitGroup();

		MirrorProxyVolume[] mirrorVolumes = graph.getHighLevelVolBundle()
				.getMirrorVol();

		// Every proxy with this base volume is checked, so a later proxy can add the other flag as
		// well.
		if (mirrorVolumes != null && mirrorVolumes.length > 0) {
			for (int i = 0, length = mirrorVolumes.length; i < length; i++) {
				MirrorProxyVolume proxy = mirrorVolumes[i];
				if (proxy.getBaseVolume().equals(volRef)) {
					if (MirrorProxyRole.primary.equals(proxy.getLocalRole())) {
						v.setRemoteMirrorSource(true);
					} else if (MirrorProxyRole.secondary.equals(proxy
							.getLocalRole())) {
						v.setRemoteMirrorTarget(true);
					}
				}
			}
		}

		Map<String, AsyncMirrorGroup> amGroupLookup = new HashMap<String, AsyncMirrorGroup>();
		if (amGroups != null) {
			for (AsyncMirrorGroup grp : amGroups) {
				amGroupLookup.put(grp.getGroupRef(), grp);
			}
		}
		if (amgMembers != null) {
			for (AsyncMirrorGroupMember mg : amgMembers) {
				if (mg.getLocalVolume().equals(volRef)) {
					AsyncMirrorGroup grp = amGroupLookup.get(mg
							.getMirrorGroup());

					if (grp != null) {
						// Source and target are set from the group's local role. Members whose
						// group is missing leave both flags untouched.
						v.setAsyncMirrorSource(AsyncMirrorGroupRole.primary == grp
								.getLocalRole());
						v.setAsyncMirrorTarget(AsyncMirrorGroupRole.secondary == grp
								.getLocalRole());
					}
				}
			}
		}

		boolean isSource = false;
		boolean isTarget = false;
		boolean isCloneCopy = false;
		if (volumeCopies != null) {
			for (VolumeCopy vc : volumeCopies) {
				String tgtRef = vc.getTargetVolume();
				String srcRef = vc.getSourceVolume();
				// Each copy is tested for target before source. isCloneCopy ends up as the clone
				// flag of the last copy that involves the volume. Example: a volume that is the
				// target of a non-clone copy and then the source of a clone copy ends with both
				// flags and online copy set.
				if (tgtRef.equals(volRef)) {
					isTarget = true;
					isCloneCopy = vc.isCloneCopy();

				} else if (srcRef.equals(volRef)) {
					isSource = true;
					isCloneCopy = vc.isCloneCopy();
				}
			}
		}
		// These flags are always written, so a volume with no copies is reset to false.
		v.setVolumeCopyTarget(isTarget);
		v.setVolumeCopySource(isSource);
		v.setOnlineVolumeCopy(isCloneCopy);
		boolean isPitBase = false;
		if (pitGroups != null) {
			for (PITGroup pg : pitGroups) {
				String baseRef = pg.getBaseVolume();
				if (baseRef.equals(volRef)) {
					isPitBase = true;
					break;
				}
			}
		}
		v.setPitBaseVolume(isPitBase);

	}

	/**
	 * Picks a thick volume's use. Later matches overwrite earlier ones: standard, then free
	 * repository by name, concat member, legacy snapshot repository, metadata volume, and finally
	 * mirror source or target. Example: a volume named repos_0001 that is also a concat member
	 * ends as concatVolume.
	 */
	private static void applyVolumeType(String volRef, VolumeEx v,
			ObjectBundle graph) {
		SnapshotVolume[] snaps = graph.getHighLevelVolBundle()
				.getSnapshotVol();
		MetadataVolume[] metaVolumes = graph.getHighLevelVolBundle()
				.getMetadataVol();

		MirrorProxyVolume[] mirrorVolumes = graph.getHighLevelVolBundle()
				.getMirrorVol();

		VolumeCopy[] volumeCopies = graph.getHighLevelVolBundle()
				.getVolumeCopy();

		PITGroup[] pitGroups = graph.getHighLevelVolBundle()
				.getPitGroup();
		v.setVolumeUse(VolumeUse.standardVolume);

		if (ObjectGraphFetcher.isValidRepositoryName(v.getName())) {
			v.setVolumeUse(VolumeUse.freeRepositoryVolume);
		}

		ConcatVolumeMember[] concatVolMember = graph
				.getHighLevelVolBundle().getConcatVolMember();

		if (concatVolMember != null) {
			for (ConcatVolumeMember cv : concatVolMember) {
				String catRef = cv.getStorageVolumeRef();
				if (volRef.equals(catRef)) {
					v.setVolumeUse(VolumeUse.concatVolume);
					break;
				}
			}
		}

		for (SnapshotVolume snap : snaps) {
			String repoRef = snap.getRepositoryVolume();
			if (repoRef.equals(volRef)) {
				v.setVolumeUse(VolumeUse.repositoryVolume);
				// Only legacy snapshot repositories get a full flag from this step.
				v.setVolumeFull(snap.isRepositoryFull());
				break;
			}
		}

		for (MetadataVolume mv : metaVolumes) {
			String repoRef = mv.getAssociatedVolume();
			if (repoRef.equals(volRef)) {
				v.setVolumeUse(VolumeUse.repositoryVolume);
				break;
			}
		}
		// Copy target and PIT base are recomputed by determineVolumeUsage, which augmentVolume
		// calls right after this method.
		boolean isTarget = false;
		for (VolumeCopy vc : volumeCopies) {
			String targetref = vc.getTargetVolume();
			if (targetref.equals(volRef)) {
				isTarget = true;
				break;
			}
		}
		v.setVolumeCopyTarget(isTarget);
		boolean isPitBase = false;
		if (pitGroups != null) {
			for (PITGroup pg : pitGroups) {
				String baseRef = pg.getBaseVolume();
				if (baseRef.equals(volRef)) {
					isPitBase = true;
					break;
				}
			}
		}
		v.setPitBaseVolume(isPitBase);

		if (mirrorVolumes != null && mirrorVolumes.length > 0) {
			for (int i = 0, length = mirrorVolumes.length; i < length; i++) {
				MirrorProxyVolume proxy = mirrorVolumes[i];
				if (proxy.getBaseVolume().equals(volRef)) {
					if (MirrorProxyRole.primary.equals(proxy.getLocalRole())) {
						v.setVolumeUse(VolumeUse.mirrorSourceVolume);
					} else if (MirrorProxyRole.secondary.equals(proxy
							.getLocalRole())) {
						v.setVolumeUse(VolumeUse.mirrorTargetVolume);
					}
				}
			}
		}
	}

	private void augmentHostGroup(ObjectBundle obj) {
	}

	/**
	 * Sets the controller id on each host-side port and the IQN on iSCSI ports.
	 */
	private void augmentInterface(ObjectBundle obj) {
		for (IOInterfaceTypeData iotd : InterfaceUtilities.getIoInterfaceTypeData(
				obj, ChannelType.hostside)) {
			IOInterfaceType type = iotd.getInterfaceType();
			HostInterfacePort port;
			switch (type) {
			case fc:
				port = (HostInterfacePort) iotd.getFibre();
				break;
			case iscsi:
				IScsiInterfacePort iscsi = (IScsiInterfacePort) iotd
						.getIscsi();
				port = iscsi;
				Target[] targets = obj.getStoragePoolBundle()
						.getTarget();
				// Every iSCSI target is applied in turn, so the port keeps the node name of the
				// last one.
				for (Target target : targets) {
					if (target.getNodeName().getIoInterfaceType() == IOInterfaceType.iscsi) {
						ScsiNodeName nodeName = target.getNodeName();
						String iqn = nodeName.getIscsiNodeName();
						iscsi.setIqn(iqn);
					}
				}
				break;
			case sas:
				port = (HostInterfacePort) iotd.getSas();
				break;
			case ib:
				port = (HostInterfacePort) iotd.getIb();
				break;
			// Unrecognised interface types get no controller id.
			default:
				port = null;
				break;
			}
			if (port != null) {
				port.setControllerId(InterfaceUtilities.getControllerForInterface(
						obj, port.getInterfaceId()));
			}
		}
	}

	/**
	 * Stores each host type's array position and marks the entry at the default index. Example:
	 * default index 2 marks only the third entry. An out-of-range index marks none.
	 */
	private void augmentHostTypeValues(ObjectBundle graph) {
		HostTypeValues[] ret = (HostTypeValues[]) graph.getSa()
				.getHostSpecificVals();
		int defaultIndex = graph.getSa()
				.getDefaultHostTypeIndex();

		for (int i = 0; i < ret.length; i++) {
			ret[i].setIndex(i);
			ret[i].setDefault(i == defaultIndex);
		}

	}

	/**
	 * Drive firmware comes from the interposer when one is present, otherwise from the drive's
	 * software version. Both firmware and lock key values become null when no match is found.
	 */
	private void augmentDrive(ObjectBundle graph) {
		DriveEx[] drives = (DriveEx[]) graph.getDrive();
		Interposer[] interposers = graph.getInterposer();
		LockKeyID[] lockkeyIDs = graph.getLockKeyIDs();

		for (DriveEx d : drives) {
			if (d.isInterposerPresent()) {
				String interposerRef = d.getInterposerRef();
				d.setFirmwareVersion(getDriveFirmwareVersion(interposerRef,
						interposers));
			} else {
				d.setFirmwareVersion(d.getSoftwareVersion());
			}

			d.setLockKeyIDValue(getLockKeyID(d.getLockKeyID(), lockkeyIDs));
		}
	}

	/**
	 * Every battery gets the array's smart battery data only when that feature is enabled.
	 * Otherwise the field is cleared to null.
	 */
	private void augmentBattery(ObjectBundle graph) {
		BatteryEx[] batteries = (BatteryEx[]) graph.getComponentBundle()
				.getBattery();

		for (BatteryEx b : batteries) {
			if (graph.getSa().getFeatureParameters()
					.isSmartBatteryTechnology()) {
				b.setSmartBatteryData(graph.getSa()
						.getSmartBatteryData());
			} else {
				b.setSmartBatteryData(null);
			}
		}
	}

	/**
	 * Returns the drive firmware version of the first interposer with the given ref. Null comes
	 * back when the array is null or nothing matches.
	 */
	private String getDriveFirmwareVersion(String interposerRef,
			Interposer[] interposers) {
		String version = null;
		if (interposers != null) {
			for (Interposer i : interposers) {
				if (i.getInterposerRef().equals(interposerRef)) {
					InterposerData iData = i.getInterposerTypeData()
							.getFcSasInterposer();
					version = iData.getDriveFwVersion();
					break;
				}
			}
		}
		return version;
	}

	/**
	 * Returns the key value of the first entry with the given ref. Null comes back when the array
	 * is null or nothing matches.
	 */
	private String getLockKeyID(String driveLockKeyIDRef,
			LockKeyID[] lockKeyIDs) {
		String value = null;
		if (lockKeyIDs != null) {
			for (LockKeyID l : lockKeyIDs) {
				if (l.getLockKeyIDRef().equals(driveLockKeyIDRef)) {
					value = l.getLockKeyID();
					break;
				}
			}
		}
		return value;
	}

	public static boolean isValidRepositoryName(String name) {
		// The name is lowercased first, so an upper-case prefix also matches.
		return name.toLowerCase().matches(REPOS_REGEX);
	}

	/**
	 * Used space plus the raw capacity of every free extent whose volume group ref equals the
	 * group's ref.
	 */
	private static long calcDPUsableSpace(ObjectBundle graph, VolumeGroup group) {
		long capacity = calcUsedSpace(graph, group);
		String groupRef = group.getVolumeGroupRef();
		for (FreeExtent fe : graph.getFreeExtent()) {
			if (groupRef.equals(fe.getVolumeGroupRef())) {
				capacity += fe.getRawCapacity();
			}
		}
		return capacity;
	}

	private static long calcUsedSpace(ObjectBundle graph, VolumeGroup group) {
		long ret = 0;
		Volume[] volumes = graph.getVolume();
		long allocGranularity = 0;
		// Rounding applies only to disk pools whose group data has the diskPool type. For any
		// other group the granularity stays 0 and capacities are summed unchanged.
		if (group.getRaidLevel() == RAIDLevel.raidDiskPool) {
			if (group.getVolumeGroupData().getType()
					.equals(VolumeGroupType.diskPool)) {
				allocGranularity = group.getVolumeGroupData().getDiskPoolData()
						.getAllocGranularity();
			}
		}

		for (int i = 0; i < volumes.length; i++) {
			Volume v = volumes[i];
			String vgref = v.getVolumeGroupRef();
			// Volumes with no volume group ref are skipped.
			if (vgref != null && vgref.equals(group.getVolumeGroupRef())) {
				/* Round each volume up to the pool's allocation granularity */
				long volumeCapacity = v.getCapacity();
				// Rounds each capacity up to the next multiple of the granularity. Example:
				// granularity 4 and capacity 10 give remainder 2, so 12 is added. Capacity 8 stays
				// 8.
				if (allocGranularity != 0) {
					long modCapacity = volumeCapacity % allocGranularity;
					if (modCapacity != 0) {
						volumeCapacity += (allocGranularity - modCapacity);
					}
				}
				ret += volumeCapacity;

			}
		}

		return ret;
	}

}
