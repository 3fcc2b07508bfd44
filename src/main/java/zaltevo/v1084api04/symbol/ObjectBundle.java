/*
 * Holds one snapshot of storage-array configuration and converts it to and from a length-prefixed
 * XDR body. The snapshot is a generation number, several nested bundles and many object arrays.
 * xdrEncode writes every field in a fixed order. xdrDecode reads them back in that same order,
 * stops reading once the body's end position is reached, and then skips whatever is left. Arrays
 * go on the wire as an int count followed by each element's own encoding, and decoding checks that
 * count with checkLength before rebuilding the array. Nested bundles are shared between getters,
 * setters and the copy constructor, and decoding fills them in place.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Field order in xdrEncode and xdrDecode must stay identical. Because decoding stops at the body's
 * end and skips any extra bytes, a field added at the end of both lists still lets shorter and
 * longer bodies decode.
 */
public class ObjectBundle implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves configGeneration at 0, every array field null and every nested bundle as a fresh
	 * default instance. A zero-length body decodes without touching any of these.
	 */
	public ObjectBundle() {
	
	}

	/**
	 * Copies references, not contents, so arrays and nested bundles end up shared with objbundle.
	 * Changing an array element through either object, or calling xdrDecode on either one (which
	 * decodes nested bundles in place), changes what the other sees.
	 */
	public ObjectBundle(ObjectBundle objbundle) {
		this.configGeneration = objbundle.configGeneration;
		this.sa = objbundle.sa;
		this.tray = objbundle.tray;
		this.componentBundle = objbundle.componentBundle;
		this.controller = objbundle.controller;
		this.drive = objbundle.drive;
		this.volumeGroup = objbundle.volumeGroup;
		this.volume = objbundle.volume;
		this.freeExtent = objbundle.freeExtent;
		this.dveVol = objbundle.dveVol;
		this.storagePoolBundle = objbundle.storagePoolBundle;
		this.highLevelVolBundle = objbundle.highLevelVolBundle;
		this.ghostVolBundle = objbundle.ghostVolBundle;
		this.consistencyGroupBundle = objbundle.consistencyGroupBundle;
		this.ioInterface = objbundle.ioInterface;
		this.networkInterface = objbundle.networkInterface;
		this.lockKeyIDs = objbundle.lockKeyIDs;
		this.interposer = objbundle.interposer;
		this.ioInterfaceHicMap = objbundle.ioInterfaceHicMap;
		this.schedule = objbundle.schedule;
		this.remoteArray = objbundle.remoteArray;
		this.flashCacheBundle = objbundle.flashCacheBundle;
	}


	private long configGeneration;
	public long getConfigGeneration() {
		return configGeneration;
	}
	public void setConfigGeneration(long configGeneration) {
		this.configGeneration = configGeneration;
	}

	/**
	 * Nested objects like this one start non-null because xdrEncode calls their xdrEncode without
	 * a null check. Passing null to such a setter makes a later encode fail with a
	 * NullPointerException.
	 */
	private StorageArray sa = new StorageArray();
	public StorageArray getSa() {
		return sa;
	}
	public void setSa(StorageArray sa) {
		this.sa = sa;
	}

	/**
	 * Array fields start null. xdrEncode writes a null array as count 0, and xdrDecode then builds
	 * an empty array, so null and empty do not survive a round trip as distinct values. Every
	 * element must be non-null when encoding.
	 */
	private Tray[] tray;
	/**
	 * Returns the stored array itself, so changing its elements changes this bundle and its next
	 * encoding.
	 */
	public Tray[] getTray() {
		return tray;
	}
	public void setTray(Tray[] tray) {
		this.tray = tray;
	}

	private ComponentBundle componentBundle = new ComponentBundle();
	public ComponentBundle getComponentBundle() {
		return componentBundle;
	}
	public void setComponentBundle(ComponentBundle componentBundle) {
		this.componentBundle = componentBundle;
	}

	private Controller[] controller;
	public Controller[] getController() {
		return controller;
	}
	public void setController(Controller[] controller) {
		this.controller = controller;
	}

	private Drive[] drive;
	public Drive[] getDrive() {
		return drive;
	}
	public void setDrive(Drive[] drive) {
		this.drive = drive;
	}

	private VolumeGroup[] volumeGroup;
	public VolumeGroup[] getVolumeGroup() {
		return volumeGroup;
	}
	public void setVolumeGroup(VolumeGroup[] volumeGroup) {
		this.volumeGroup = volumeGroup;
	}

	private Volume[] volume;
	public Volume[] getVolume() {
		return volume;
	}
	public void setVolume(Volume[] volume) {
		this.volume = volume;
	}

	private FreeExtent[] freeExtent;
	public FreeExtent[] getFreeExtent() {
		return freeExtent;
	}
	public void setFreeExtent(FreeExtent[] freeExtent) {
		this.freeExtent = freeExtent;
	}

	private DVEVolume[] dveVol;
	public DVEVolume[] getDveVol() {
		return dveVol;
	}
	public void setDveVol(DVEVolume[] dveVol) {
		this.dveVol = dveVol;
	}

	private StoragePoolBundle storagePoolBundle = new StoragePoolBundle();
	public StoragePoolBundle getStoragePoolBundle() {
		return storagePoolBundle;
	}
	public void setStoragePoolBundle(StoragePoolBundle storagePoolBundle) {
		this.storagePoolBundle = storagePoolBundle;
	}

	private HLVolumeBundle highLevelVolBundle = new HLVolumeBundle();
	public HLVolumeBundle getHighLevelVolBundle() {
		return highLevelVolBundle;
	}
	public void setHighLevelVolBundle(HLVolumeBundle highLevelVolBundle) {
		this.highLevelVolBundle = highLevelVolBundle;
	}

	private GhostVolBundle ghostVolBundle = new GhostVolBundle();
	public GhostVolBundle getGhostVolBundle() {
		return ghostVolBundle;
	}
	public void setGhostVolBundle(GhostVolBundle ghostVolBundle) {
		this.ghostVolBundle = ghostVolBundle;
	}

	private ConsistencyGroupBundle consistencyGroupBundle = new ConsistencyGroupBundle();
	public ConsistencyGroupBundle getConsistencyGroupBundle() {
		return consistencyGroupBundle;
	}
	public void setConsistencyGroupBundle(ConsistencyGroupBundle consistencyGroupBundle) {
		this.consistencyGroupBundle = consistencyGroupBundle;
	}

	private IoInterface[] ioInterface;
	public IoInterface[] getIoInterface() {
		return ioInterface;
	}
	public void setIoInterface(IoInterface[] ioInterface) {
		this.ioInterface = ioInterface;
	}

	private NetworkInterface[] networkInterface;
	public NetworkInterface[] getNetworkInterface() {
		return networkInterface;
	}
	public void setNetworkInterface(NetworkInterface[] networkInterface) {
		this.networkInterface = networkInterface;
	}

	private LockKeyID[] lockKeyIDs;
	public LockKeyID[] getLockKeyIDs() {
		return lockKeyIDs;
	}
	public void setLockKeyIDs(LockKeyID[] lockKeyIDs) {
		this.lockKeyIDs = lockKeyIDs;
	}

	private Interposer[] interposer;
	public Interposer[] getInterposer() {
		return interposer;
	}
	public void setInterposer(Interposer[] interposer) {
		this.interposer = interposer;
	}

	private IoInterfaceHicMap[] ioInterfaceHicMap;
	public IoInterfaceHicMap[] getIoInterfaceHicMap() {
		return ioInterfaceHicMap;
	}
	public void setIoInterfaceHicMap(IoInterfaceHicMap[] ioInterfaceHicMap) {
		this.ioInterfaceHicMap = ioInterfaceHicMap;
	}

	private ScheduleInstance[] schedule;
	public ScheduleInstance[] getSchedule() {
		return schedule;
	}
	public void setSchedule(ScheduleInstance[] schedule) {
		this.schedule = schedule;
	}

	private RemoteArray[] remoteArray;
	public RemoteArray[] getRemoteArray() {
		return remoteArray;
	}
	public void setRemoteArray(RemoteArray[] remoteArray) {
		this.remoteArray = remoteArray;
	}

	private FlashCacheBundle flashCacheBundle = new FlashCacheBundle();
	public FlashCacheBundle getFlashCacheBundle() {
		return flashCacheBundle;
	}
	public void setFlashCacheBundle(FlashCacheBundle flashCacheBundle) {
		this.flashCacheBundle = flashCacheBundle;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		// The position returned here is passed back to setLength after every field is written. The
		// decoder reads the body's leading int as its byte count, so these two calls must bracket
		// the whole body.
		int _offset_ = xdrOutputStream.prepareLength();

		{ xdrOutputStream.putLong(configGeneration); }

		{ sa.xdrEncode( xdrOutputStream ); }

		{ int _rpc_length_ = tray == null ? 0 : tray.length;
		  // Null and empty are sent the same way, as count 0 with no elements. For example, three
		  // trays give count 3 followed by the three tray encodings.
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			tray[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ componentBundle.xdrEncode( xdrOutputStream ); }

		{ int _rpc_length_ = controller == null ? 0 : controller.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			controller[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = drive == null ? 0 : drive.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			drive[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = volumeGroup == null ? 0 : volumeGroup.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			volumeGroup[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = volume == null ? 0 : volume.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			volume[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = freeExtent == null ? 0 : freeExtent.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			freeExtent[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = dveVol == null ? 0 : dveVol.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			dveVol[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ storagePoolBundle.xdrEncode( xdrOutputStream ); }

		{ highLevelVolBundle.xdrEncode( xdrOutputStream ); }

		{ ghostVolBundle.xdrEncode( xdrOutputStream ); }

		{ consistencyGroupBundle.xdrEncode( xdrOutputStream ); }

		{ int _rpc_length_ = ioInterface == null ? 0 : ioInterface.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			ioInterface[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = networkInterface == null ? 0 : networkInterface.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			networkInterface[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = lockKeyIDs == null ? 0 : lockKeyIDs.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			lockKeyIDs[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = interposer == null ? 0 : interposer.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			interposer[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = ioInterfaceHicMap == null ? 0 : ioInterfaceHicMap.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			ioInterfaceHicMap[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = schedule == null ? 0 : schedule.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			schedule[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ int _rpc_length_ = remoteArray == null ? 0 : remoteArray.length;
		  xdrOutputStream.putInt(_rpc_length_);
		  for (int _rpc_index_ = 0; _rpc_index_ < _rpc_length_; _rpc_index_++) {
			remoteArray[_rpc_index_].xdrEncode( xdrOutputStream ); } }

		{ flashCacheBundle.xdrEncode( xdrOutputStream ); }

		// Must stay after the final field so that flashCacheBundle falls inside the measured body.
		xdrOutputStream.setLength(_offset_);
	}

	/**
	 * Reads fields into this object in encode order. Fields lying beyond the body's end keep their
	 * previous values, so decoding into a reused object can leave stale data from earlier.
	 */
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// Java evaluates left to right, so the length int is read before getPosition, and the sum
		// is the absolute end of the body excluding the length word. With a length of 0 the end
		// equals the current position: every guard below fails, skip(0) runs, and all fields stay
		// as they were.
		int _offset_ = xdrInputStream.getInt() + xdrInputStream.getPosition();

		// Each guard lets a body from a sender with fewer fields end early. Once the position
		// reaches the end, this field and all later ones keep their prior values.
		if (xdrInputStream.getPosition() < _offset_) {
			configGeneration = xdrInputStream.getLong();
		}

		if (xdrInputStream.getPosition() < _offset_) {
			// Nested bundles are decoded into the existing instance rather than a new one. Any
			// reference to it obtained through a getter or the copy constructor therefore sees the
			// new contents.
			sa.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			// The remaining byte count is measured after the count itself has been read.
			// checkLength rejects a negative count or one larger than the bytes left, so a count
			// of 1000 with 40 bytes remaining throws before any array is allocated.
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			// Decoding always replaces the array with a new one holding new elements, so arrays
			// obtained earlier from getters are not updated.
			tray = new Tray[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				tray[ _rpc_index_ ] = new Tray();
				tray[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			componentBundle.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			controller = new Controller[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				controller[ _rpc_index_ ] = new Controller();
				controller[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			drive = new Drive[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				drive[ _rpc_index_ ] = new Drive();
				drive[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			volumeGroup = new VolumeGroup[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				volumeGroup[ _rpc_index_ ] = new VolumeGroup();
				volumeGroup[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			volume = new Volume[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				volume[ _rpc_index_ ] = new Volume();
				volume[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			freeExtent = new FreeExtent[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				freeExtent[ _rpc_index_ ] = new FreeExtent();
				freeExtent[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			dveVol = new DVEVolume[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				dveVol[ _rpc_index_ ] = new DVEVolume();
				dveVol[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			storagePoolBundle.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			highLevelVolBundle.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			ghostVolBundle.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			consistencyGroupBundle.xdrDecode( xdrInputStream );
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			ioInterface = new IoInterface[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				ioInterface[ _rpc_index_ ] = new IoInterface();
				ioInterface[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			networkInterface = new NetworkInterface[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				networkInterface[ _rpc_index_ ] = new NetworkInterface();
				networkInterface[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			lockKeyIDs = new LockKeyID[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				lockKeyIDs[ _rpc_index_ ] = new LockKeyID();
				lockKeyIDs[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			interposer = new Interposer[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				interposer[ _rpc_index_ ] = new Interposer();
				interposer[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			ioInterfaceHicMap = new IoInterfaceHicMap[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				ioInterfaceHicMap[ _rpc_index_ ] = new IoInterfaceHicMap();
				ioInterfaceHicMap[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			schedule = new ScheduleInstance[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				schedule[ _rpc_index_ ] = new ScheduleInstance();
				schedule[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			int _rpc_length_ = checkLength(xdrInputStream.getInt(), _offset_ - xdrInputStream.getPosition());
			remoteArray = new RemoteArray[ _rpc_length_ ];
			for( int _rpc_index_= 0; _rpc_index_ < _rpc_length_; _rpc_index_++ ) {
				remoteArray[ _rpc_index_ ] = new RemoteArray();
				remoteArray[ _rpc_index_ ].xdrDecode( xdrInputStream);				}
		}

		if (xdrInputStream.getPosition() < _offset_) {
			flashCacheBundle.xdrDecode( xdrInputStream );
		}

		// Consumes any bytes past the last known field, such as fields from a newer sender, so the
		// stream sits at the body's end for whatever is decoded next.
		xdrInputStream.skip(_offset_-xdrInputStream.getPosition());
	}

	/**
	 * Accepts counts from 0 to remaining inclusive and returns them unchanged. Bounding the count
	 * by the bytes left keeps a corrupt count from forcing a huge allocation. It throws the
	 * unchecked IllegalArgumentException rather than RPCError, so a caller catching only RPCError
	 * will not catch it.
	 */
	private static int checkLength(int length, int remaining) {
		if (length < 0 || length > remaining) {
			throw new IllegalArgumentException("Array length " + length + " exceeds remaining data " + remaining);
		}
		return length;
	}
}
