/*
 * Holds the parameters for a snapshot creation request and converts them to and from a
 * length-framed XDR body. The copy constructor, getters and setters expose each field. xdrEncode
 * writes all thirteen fields in a fixed order, and xdrDecode reads them back in that same order.
 * Decoding stops taking fields once the framed length is used up, so a shorter body leaves the
 * later fields at their initial values, and any bytes past the last known field are skipped. The
 * encode and decode sequences must list the fields identically, or every field after the first
 * mismatch is read from the wrong bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotCreationDescriptor implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotCreationDescriptor() {
		super();
	}

	/**
	 * Fields are copied by reference, so the nested objects (the labels, volume reference, policy,
	 * candidate and schedule) are shared with the source rather than duplicated, and changing one
	 * through either instance is visible through the other.
	 */
	public SnapshotCreationDescriptor(SnapshotCreationDescriptor s) {
		super();
		baseVolume            = s.baseVolume;
		snapshotLabel         = s.snapshotLabel;
		repositoryLabel       = s.repositoryLabel;
		repositoryCapacity    = s.repositoryCapacity;
		warnThreshold         = s.warnThreshold;
		extentStart           = s.extentStart;
		extentSize            = s.extentSize;
		repFullPolicy         = s.repFullPolicy;
		candidate             = s.candidate;
		noMapping             = s.noMapping;
		volumeGroupLabel      = s.volumeGroupLabel;
		createInStoppedState  = s.createInStoppedState;
		snapshotSchedule      = s.snapshotSchedule;
	}

	/**
	 * Object fields start as fresh empty instances, so a new descriptor can be encoded without
	 * setting them first, and a decode that ends early still leaves a usable object in each slot.
	 */
	private AbstractVolRef                  baseVolume            = new AbstractVolRef();
	private UserAssignedLabel               snapshotLabel         = new UserAssignedLabel();
	private UserAssignedLabel               repositoryLabel       = new UserAssignedLabel();
	/**
	 * Primitive fields start at zero or false and keep that value when the framed body ends before
	 * they are reached.
	 */
	private long                            repositoryCapacity    ;
	private int                             warnThreshold         ;
	private long                            extentStart           ;
	private long                            extentSize            ;
	private RepositoryFullPolicy            repFullPolicy         = new RepositoryFullPolicy();
	private VolumeCandidate                 candidate             = new VolumeCandidate();
	private boolean                         noMapping             ;
	private UserAssignedLabel               volumeGroupLabel      = new UserAssignedLabel();
	private boolean                         createInStoppedState  ;
	private OptionalScheduleCreationDescriptor snapshotSchedule      = new OptionalScheduleCreationDescriptor();
	
    /** 
     * @return AbstractVolRef 
     */
    public AbstractVolRef getBaseVolume() { return baseVolume; }
	/** 
	 * @param baseVolume AbstractVolRef
     */
	public void setBaseVolume(AbstractVolRef baseVolume) { this.baseVolume = baseVolume; }
    /** 
     * @return UserAssignedLabel 
     */
    public UserAssignedLabel getSnapshotLabel() { return snapshotLabel; }
	/** 
	 * @param snapshotLabel UserAssignedLabel
     */
	public void setSnapshotLabel(UserAssignedLabel snapshotLabel) { this.snapshotLabel = snapshotLabel; }
    /** 
     * @return UserAssignedLabel 
     */
    public UserAssignedLabel getRepositoryLabel() { return repositoryLabel; }
	/** 
	 * @param repositoryLabel UserAssignedLabel
     */
	public void setRepositoryLabel(UserAssignedLabel repositoryLabel) { this.repositoryLabel = repositoryLabel; }
    /** 
     * @return long 
     */
    public long getRepositoryCapacity() { return repositoryCapacity; }
	/** 
	 * @param repositoryCapacity long
     */
	public void setRepositoryCapacity(long repositoryCapacity) { this.repositoryCapacity = repositoryCapacity; }
    /** 
     * @return int 
     */
    public int getWarnThreshold() { return warnThreshold; }
	/** 
	 * @param warnThreshold int
     */
	public void setWarnThreshold(int warnThreshold) { this.warnThreshold = warnThreshold; }
    /** 
     * @return long 
     */
    public long getExtentStart() { return extentStart; }
	/** 
	 * @param extentStart long
     */
	public void setExtentStart(long extentStart) { this.extentStart = extentStart; }
    /** 
     * @return long 
     */
    public long getExtentSize() { return extentSize; }
	/** 
	 * @param extentSize long
     */
	public void setExtentSize(long extentSize) { this.extentSize = extentSize; }
    /** 
     * @return RepositoryFullPolicy 
     */
    public RepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
	/** 
	 * @param repFullPolicy RepositoryFullPolicy
     */
	public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) { this.repFullPolicy = repFullPolicy; }
    /** 
     * @return VolumeCandidate 
     */
    public VolumeCandidate getCandidate() { return candidate; }
	/** 
	 * @param candidate VolumeCandidate
     */
	public void setCandidate(VolumeCandidate candidate) { this.candidate = candidate; }
    /** 
     * @return boolean 
     */
    public boolean getNoMapping() { return noMapping; }
	/** 
	 * @param noMapping boolean
     */
	public void setNoMapping(boolean noMapping) { this.noMapping = noMapping; }
    /** 
     * @return UserAssignedLabel 
     */
    public UserAssignedLabel getVolumeGroupLabel() { return volumeGroupLabel; }
	/** 
	 * @param volumeGroupLabel UserAssignedLabel
     */
	public void setVolumeGroupLabel(UserAssignedLabel volumeGroupLabel) { this.volumeGroupLabel = volumeGroupLabel; }
    /** 
     * @return boolean 
     */
    public boolean getCreateInStoppedState() { return createInStoppedState; }
	/** 
	 * @param createInStoppedState boolean
     */
	public void setCreateInStoppedState(boolean createInStoppedState) { this.createInStoppedState = createInStoppedState; }
    /** 
     * @return OptionalScheduleCreationDescriptor 
     */
    public OptionalScheduleCreationDescriptor getSnapshotSchedule() { return snapshotSchedule; }
	/** 
	 * @param snapshotSchedule OptionalScheduleCreationDescriptor
     */
	public void setSnapshotSchedule(OptionalScheduleCreationDescriptor snapshotSchedule) { this.snapshotSchedule = snapshotSchedule; }
/**
 * @param outputStream XDROutputStream
 * @throws RPCError
 */
@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	// The position returned by prepareLength is passed back to setLength after the last field is
	// written, which frames the body with the length that xdrDecode reads first. Any new field has
	// to be written between these two calls, in the same slot as its read in xdrDecode.
	int currentPosition = outputStream.prepareLength();
	                           baseVolume.xdrEncode(outputStream);
	                           snapshotLabel.xdrEncode(outputStream);
	                           repositoryLabel.xdrEncode(outputStream);
	                           // Longs, ints and booleans go straight onto the stream, while the
	                           // nested types are written by their own xdrEncode.
	                           outputStream.putLong(repositoryCapacity);
	                           outputStream.putInt(warnThreshold);
	                           outputStream.putLong(extentStart);
	                           outputStream.putLong(extentSize);
	                           repFullPolicy.xdrEncode(outputStream);
	                           candidate.xdrEncode(outputStream);
	                           outputStream.putBoolean(noMapping);
	                           volumeGroupLabel.xdrEncode(outputStream);
	                           outputStream.putBoolean(createInStoppedState);
	                           snapshotSchedule.xdrEncode(outputStream);
	outputStream.setLength(currentPosition);
}
/**
 * @param inputStream XDRInputStream
 * @throws RPCError
 */
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// getInt runs before getPosition, so the end offset is measured from just after the length
	// word. For example, a length word of 24 that leaves the position at 104 gives an end of 128.
	int length = inputStream.getInt()+inputStream.getPosition();
	// Each guard only checks that the end has not been reached before a field starts. A body that
	// ends after extentSize, for example, leaves repFullPolicy through snapshotSchedule as they
	// were before the call.
	if (inputStream.getPosition()<length) baseVolume.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) snapshotLabel.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) repositoryLabel.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) repositoryCapacity=inputStream.getLong();
	if (inputStream.getPosition()<length) warnThreshold=inputStream.getInt();
	if (inputStream.getPosition()<length) extentStart=inputStream.getLong();
	if (inputStream.getPosition()<length) extentSize=inputStream.getLong();
	if (inputStream.getPosition()<length) repFullPolicy.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) candidate.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) noMapping=inputStream.getBoolean();
	if (inputStream.getPosition()<length) volumeGroupLabel.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) createInStoppedState=inputStream.getBoolean();
	if (inputStream.getPosition()<length) snapshotSchedule.xdrDecode(inputStream);
	// Skipping the distance still left to the end moves the stream past trailing bytes this class
	// does not read, so the caller's next read starts right after this body.
	inputStream.skip(length-inputStream.getPosition());
}
}
