/*
 * Describes one Fibre Channel interface and carries it over XDR as a single length-prefixed record
 * of ints, booleans, longs, fixed and variable opaques, a string, nested records and two counted
 * arrays. Encode writes every field in a fixed order, and decode reads them back in that same
 * order, each only while the record still has bytes. A shorter record from a peer therefore leaves
 * trailing fields at their prior values, and a longer one has its unknown tail skipped. Nested
 * objects built in the constructor are decoded in place, while both arrays are rebuilt on decode
 * after checkCount bounds their counts.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreInterface implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	private int channel;
	private int loopID;
	private int speed;
	private int hardAddress;
	private byte[] nodeName;
	private byte[] portName;
	private byte[] portId;
	private FibreTopologyType topology;
	private String part;
	private int revision;
	private boolean chanMiswire;
	private boolean esmMiswire;
	
	/**
	 * Every nested record is created here because encode calls it unconditionally and decode fills
	 * it in place. The byte arrays, part and both object arrays start null; decode replaces these
	 * rather than filling them.
	 */
	public FibreInterface()
	{
		topology = new FibreTopologyType();
		chanMiswire = false;
        esmMiswire = false;
    	this.linkStatus = new LinkStatus();
    	this.speedControl = new SpeedControl();
    	this.currentInterfaceSpeed = new InterfaceSpeed();
    	this.maximumInterfaceSpeed = new InterfaceSpeed();
    	this.interfaceRef = new InterfaceRef();
    	this.physicalLocation = new Location();
	}
	
	/**
	 * Shallow copy: byte arrays, object arrays and nested records are shared with old, so decoding
	 * into either instance or mutating those objects shows through the other.
	 */
	public FibreInterface(FibreInterface old)
	{
		this.channel = old.channel;
		this.loopID = old.loopID;
		this.speed = old.speed;
		this.hardAddress = old.hardAddress;
		this.nodeName = old.nodeName;
		this.portName = old.portName;
		this.portId = old.portId;
		this.topology = old.topology;
		this.part = old.part;
		this.revision = old.revision;
		this.chanMiswire = old.chanMiswire;
		this.esmMiswire = old.esmMiswire;
		this.linkStatus = old.linkStatus;
		this.isDegraded = old.isDegraded;
		this.speedControl = old.speedControl;
		this.maxSpeed = old.maxSpeed;
		this.speedNegError = old.speedNegError;
		this.reserved1 = old.reserved1;
		this.reserved2 = old.reserved2;
		this.ddsChannelState = old.ddsChannelState;
		this.ddsStateReason = old.ddsStateReason;
		this.ddsStateWho = old.ddsStateWho;
		this.isLocal = old.isLocal;
		this.channelPorts = old.channelPorts;
		this.currentInterfaceSpeed = old.currentInterfaceSpeed;
		this.maximumInterfaceSpeed = old.maximumInterfaceSpeed;
		this.interfaceRef = old.interfaceRef;
		this.physicalLocation = old.physicalLocation;
		this.isTrunkCapable = old.isTrunkCapable;
		this.trunkMiswire = old.trunkMiswire;
		this.protectionInformationCapable = old.protectionInformationCapable;
		this.oneWayMaxRate = old.oneWayMaxRate;
		this.bidirectionalMaxRate = old.bidirectionalMaxRate;
		this.fc4Types = old.fc4Types;
	}
	
		
	public int getChannel()
	{
		return this.channel; 
	}
	
	public FibreInterface setChannel( int _x )
	{
		this.channel = _x;
		return this;
	}
	

		
	public int getLoopID()
	{
		return this.loopID; 
	}
	
	public FibreInterface setLoopID( int _x )
	{
		this.loopID = _x;
		return this;
	}
	

		
	public int getSpeed()
	{
		return this.speed; 
	}
	
	public FibreInterface setSpeed( int _x )
	{
		this.speed = _x;
		return this;
	}
	

		
	public int getHardAddress()
	{
		return this.hardAddress; 
	}
	
	public FibreInterface setHardAddress( int _x )
	{
		this.hardAddress = _x;
		return this;
	}
	

		
	public byte[] getNodeName()
	{
		return this.nodeName; 
	}
	
	/**
	 * Encode and decode both use a fixed opaque size of 8 for this field, as they do for portName.
	 */
	public FibreInterface setNodeName( byte[] _x )
	{
		this.nodeName = _x;
		return this;
	}
	

		
	public byte[] getPortName()
	{
		return this.portName; 
	}
	
	public FibreInterface setPortName( byte[] _x )
	{
		this.portName = _x;
		return this;
	}
	

		
	public byte[] getPortId()
	{
		return this.portId; 
	}
	
	/**
	 * Encode and decode both use a fixed opaque size of 3 for this field.
	 */
	public FibreInterface setPortId( byte[] _x )
	{
		this.portId = _x;
		return this;
	}
	

		
	public FibreTopologyType getTopology()
	{
		return this.topology; 
	}
	
	public FibreInterface setTopology( FibreTopologyType  _x )
	{
		this.topology = _x;
		return this;
	}
	

		
	public String getPart()
	{
		return this.part; 
	}
	
	public FibreInterface setPart( String _x )
	{
		this.part = _x;
		return this;
	}
	

		
	public int getRevision()
	{
		return this.revision; 
	}
	
	public FibreInterface setRevision( int _x )
	{
		this.revision = _x;
		return this;
	}
	

		
	public boolean getChanMiswire()
	{
		return this.chanMiswire; 
	}
	
	public FibreInterface setChanMiswire( boolean _x )
	{
		this.chanMiswire = _x;
		return this;
	}
	

		
	public boolean getEsmMiswire()
	{
		return this.esmMiswire; 
	}
	
	public FibreInterface setEsmMiswire( boolean _x )
	{
		this.esmMiswire = _x;
		return this;
	}
	
	/**
	 * Field declarations are spread through the class; wire order comes only from the sequence in
	 * xdrEncode and xdrDecode, not from where fields sit.
	 */
	private LinkStatus linkStatus;
	private boolean isDegraded;
	
	public LinkStatus getLinkStatus()
	{
		return this.linkStatus; 
	}
	
	public FibreInterface setLinkStatus( LinkStatus  _x )
	{
		this.linkStatus = _x;
		return this;
	}

	public boolean getIsDegraded()
	{
		return this.isDegraded; 
	}
	
	public FibreInterface setIsDegraded( boolean _x )
	{
		this.isDegraded = _x;
		return this;
	}
	
	private SpeedControl speedControl;
	private int maxSpeed;
	private boolean speedNegError;
	private byte[] reserved1;
	private byte[] reserved2;
	private int ddsChannelState;
	private int ddsStateReason;
	private int ddsStateWho;
	private boolean isLocal;
	private ChannelPorts[] channelPorts;
	
	public SpeedControl getSpeedControl()
	{
		return this.speedControl; 
	}
	
	public FibreInterface setSpeedControl( SpeedControl  _x )
	{
		this.speedControl = _x;
		return this;
	}

	public int getMaxSpeed()
	{
		return this.maxSpeed; 
	}
	
	public FibreInterface setMaxSpeed( int _x )
	{
		this.maxSpeed = _x;
		return this;
	}

	public boolean getSpeedNegError()
	{
		return this.speedNegError; 
	}
	
	public FibreInterface setSpeedNegError( boolean _x )
	{
		this.speedNegError = _x;
		return this;
	}

	public byte[] getReserved1()
	{
		return this.reserved1; 
	}
	
	/**
	 * Encode and decode both use a fixed opaque size of 12 for this field.
	 */
	public FibreInterface setReserved1( byte[] _x )
	{
		this.reserved1 = _x;
		return this;
	}

	public byte[] getReserved2()
	{
		return this.reserved2; 
	}
	
	/**
	 * Encode writes this as a variable opaque with no size bound passed, unlike the fixed sizes of
	 * reserved1 and the name fields.
	 */
	public FibreInterface setReserved2( byte[] _x )
	{
		this.reserved2 = _x;
		return this;
	}

	public int getDdsChannelState()
	{
		return this.ddsChannelState; 
	}
	
	public FibreInterface setDdsChannelState( int _x )
	{
		this.ddsChannelState = _x;
		return this;
	}

	public int getDdsStateReason()
	{
		return this.ddsStateReason; 
	}
	
	public FibreInterface setDdsStateReason( int _x )
	{
		this.ddsStateReason = _x;
		return this;
	}

	public int getDdsStateWho()
	{
		return this.ddsStateWho; 
	}
	
	public FibreInterface setDdsStateWho( int _x )
	{
		this.ddsStateWho = _x;
		return this;
	}

	public boolean getIsLocal()
	{
		return this.isLocal; 
	}
	
	public FibreInterface setIsLocal( boolean _x )
	{
		this.isLocal = _x;
		return this;
	}

	public ChannelPorts[] getChannelPorts()
	{
		return this.channelPorts; 
	}
	

	/**
	 * A null array encodes as count 0 and decodes back as an empty array, not null; every element
	 * must be non-null or encode throws.
	 */
	public FibreInterface setChannelPorts( ChannelPorts[] _x )
	{
		this.channelPorts = _x;
		return this;
	}

	private InterfaceSpeed currentInterfaceSpeed;

	public InterfaceSpeed getCurrentInterfaceSpeed()
	{
		return this.currentInterfaceSpeed; 
	}
	
	public FibreInterface setCurrentInterfaceSpeed( InterfaceSpeed  _x )
	{
		this.currentInterfaceSpeed = _x;
		return this;
	}
	private InterfaceSpeed maximumInterfaceSpeed;

	public InterfaceSpeed getMaximumInterfaceSpeed()
	{
		return this.maximumInterfaceSpeed; 
	}
	
	public FibreInterface setMaximumInterfaceSpeed( InterfaceSpeed  _x )
	{
		this.maximumInterfaceSpeed = _x;
		return this;
	}
	private InterfaceRef interfaceRef;

	public InterfaceRef getInterfaceRef()
	{
		return this.interfaceRef; 
	}
	
	public FibreInterface setInterfaceRef( InterfaceRef  _x )
	{
		this.interfaceRef = _x;
		return this;
	}
	private Location physicalLocation;
	private boolean isTrunkCapable;
	private boolean trunkMiswire;
	private boolean protectionInformationCapable;
	private long oneWayMaxRate;
	private long bidirectionalMaxRate;
    private FC4Type[] fc4Types;

	public Location getPhysicalLocation()
	{
		return this.physicalLocation; 
	}
	
	public FibreInterface setPhysicalLocation( Location _x )
	{
		this.physicalLocation = _x;
		return this;
	}

	public boolean getIsTrunkCapable()
	{
		return this.isTrunkCapable; 
	}
	
	public FibreInterface setIsTrunkCapable( boolean _x )
	{
		this.isTrunkCapable = _x;
		return this;
	}

	public boolean getTrunkMiswire()
	{
		return this.trunkMiswire; 
	}
	
	public FibreInterface setTrunkMiswire( boolean _x )
	{
		this.trunkMiswire = _x;
		return this;
	}

	public boolean getProtectionInformationCapable()
	{
		return this.protectionInformationCapable; 
	}
	
	public FibreInterface setProtectionInformationCapable( boolean _x )
	{
		this.protectionInformationCapable = _x;
		return this;
	}

	public long getOneWayMaxRate()
	{
		return this.oneWayMaxRate; 
	}
	
	public FibreInterface setOneWayMaxRate( long _x )
	{
		this.oneWayMaxRate = _x;
		return this;
	}

	public long getBidirectionalMaxRate()
	{
		return this.bidirectionalMaxRate; 
	}
	
	public FibreInterface setBidirectionalMaxRate( long _x )
	{
		this.bidirectionalMaxRate = _x;
		return this;
	}
	
	public FC4Type[] getFc4Types()
	{
		return this.fc4Types; 
	}
	
	/**
	 * Same null and element rules as channelPorts: null goes out as count 0 and comes back as an
	 * empty array.
	 */
	public FibreInterface setFc4Types( FC4Type[] _x )
	{
		this.fc4Types = _x;
		return this;
	}

	/**
	 * Fields are bracketed by prepareLength and setLength, which produce the byte count that
	 * xdrDecode reads first. Decode reads fields in exactly this order, so a field added here must
	 * be added at the same spot there. Appending at the end keeps shorter records from older peers
	 * readable.
	 */
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();

		_xdrs.putInt( channel );

		_xdrs.putInt( loopID );

		_xdrs.putInt( speed );

		_xdrs.putInt( hardAddress );

		_xdrs.putFixedOpaque( nodeName, 8 );

		_xdrs.putFixedOpaque( portName, 8 );

		_xdrs.putFixedOpaque( portId, 3 );

		topology.xdrEncode(_xdrs);

		_xdrs.putString( part );

		_xdrs.putInt( revision );

		_xdrs.putBoolean( chanMiswire );

		_xdrs.putBoolean( esmMiswire );

		linkStatus.xdrEncode(_xdrs);

		_xdrs.putBoolean( isDegraded );
		
		speedControl.xdrEncode(_xdrs);
		
		_xdrs.putInt( maxSpeed );
		
		_xdrs.putBoolean( speedNegError );
		
		_xdrs.putFixedOpaque( reserved1, 12 );
		
		_xdrs.putVariableOpaque( reserved2 );
		
		_xdrs.putInt( ddsChannelState );
		
		_xdrs.putInt( ddsStateReason );
		
		_xdrs.putInt( ddsStateWho );
		
		_xdrs.putBoolean( isLocal );
		
	    // A null array is written as count 0 with no elements, so the peer sees it as empty.
	    int _cnt = channelPorts == null ? 0 : channelPorts.length;

	    _xdrs.putInt( _cnt );

	    // Each element writes its own encoding in turn; a null element throws NullPointerException
	    // here.
	    for ( int _i = 0; _i < _cnt; _i++ )
	    {
	        channelPorts[_i].xdrEncode(_xdrs);
	    }
		
		currentInterfaceSpeed.xdrEncode(_xdrs);
		
		maximumInterfaceSpeed.xdrEncode(_xdrs);
		
		interfaceRef.xdrEncode(_xdrs);
		
		physicalLocation.xdrEncode(_xdrs);

		_xdrs.putBoolean( isTrunkCapable );
		
		_xdrs.putBoolean( trunkMiswire );

		_xdrs.putBoolean( protectionInformationCapable );

		_xdrs.putLong( oneWayMaxRate );

		_xdrs.putLong( bidirectionalMaxRate );
        
        // Same count-then-elements layout as channelPorts, with null becoming count 0.
        int _cnt1 = fc4Types == null ? 0 : fc4Types.length;

        _xdrs.putInt( _cnt1 );

        for ( int _i = 0; _i < _cnt1; _i++ )
            fc4Types[_i].xdrEncode(_xdrs);

		// Must come last so the prefix covers every field written above, including nested records
		// and arrays.
		_xdrs.setLength(_base);
	}
	
	/**
	 * Reads the length prefix, then each field in encode order while the position is before _last.
	 * Fields beyond a short record keep their current values, whether defaults or values from an
	 * earlier decode. Afterwards it skips whatever remains up to _last, which lets a newer peer
	 * append fields.
	 */
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		// _last marks this record's end: the prefix plus the position after it, so with the stream
		// at 100 after the prefix, a prefix of 200 gives 300.
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			channel = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			loopID = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			speed = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			hardAddress = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			nodeName = _xdrs.getFixedOpaque( 8 );

		if (_xdrs.getPosition() < _last)
			portName = _xdrs.getFixedOpaque( 8 );

		if (_xdrs.getPosition() < _last)
			portId = _xdrs.getFixedOpaque( 3 );

		// topology, like the other nested records below, is decoded in place into the object the
		// constructor built, and consumes its own bytes from within this record.
		if (_xdrs.getPosition() < _last)
			topology.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			part = _xdrs.getString();

		if (_xdrs.getPosition() < _last)
			revision = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			chanMiswire = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			esmMiswire = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			linkStatus.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			isDegraded = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			speedControl.xdrDecode(_xdrs);
		
		if (_xdrs.getPosition() < _last)
			maxSpeed = _xdrs.getInt();
		
		if (_xdrs.getPosition() < _last)
			speedNegError = _xdrs.getBoolean();
		
		if (_xdrs.getPosition() < _last)
			reserved1 = _xdrs.getFixedOpaque( 12 );
		
		if (_xdrs.getPosition() < _last)
			reserved2 = _xdrs.getVariableOpaque();
		
		if (_xdrs.getPosition() < _last)
			ddsChannelState = _xdrs.getInt();
		
		if (_xdrs.getPosition() < _last)
			ddsStateReason = _xdrs.getInt();
		
		if (_xdrs.getPosition() < _last)
			ddsStateWho = _xdrs.getInt();
		
		if (_xdrs.getPosition() < _last)
			isLocal = _xdrs.getBoolean();
		
		// The array is rebuilt from scratch: count first, then that many elements, collected into
		// a list and copied into a new array that replaces the old one.
		if (_xdrs.getPosition() < _last)
		{
		    int _cnt = _xdrs.getInt();
		    // Bounds the count by the bytes left in the record before any element is made, so a
		    // corrupt count fails fast; with 20 bytes left, a count of 25 throws.
		    checkCount(_cnt, _last - _xdrs.getPosition());
		    List<ChannelPorts> _list = new ArrayList<ChannelPorts>();

		    for ( int _i = 0; _i < _cnt; _i++ )
		    {
		        ChannelPorts _item = new ChannelPorts();
		        // Each element decodes its own record and advances the stream past it.
		        _item.xdrDecode(_xdrs);
		        _list.add(_item);
		    }
		    // toArray with a presized array returns that array filled, so a count of 0 yields a
		    // zero-length array.
		    channelPorts = _list.toArray(new ChannelPorts[_list.size()]);
		}
		
		if (_xdrs.getPosition() < _last)
			currentInterfaceSpeed.xdrDecode(_xdrs);
		
		if ( _xdrs.getPosition() < _last)
			maximumInterfaceSpeed.xdrDecode(_xdrs);
		
		if (_xdrs.getPosition() < _last)
			interfaceRef.xdrDecode(_xdrs);
		
		if (_xdrs.getPosition() < _last)
			physicalLocation.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			isTrunkCapable = _xdrs.getBoolean();
		
		if (_xdrs.getPosition() < _last)
			trunkMiswire = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			protectionInformationCapable = _xdrs.getBoolean();

		// Both rates are read as 64-bit longs, matching putLong in encode.
		if (_xdrs.getPosition() < _last)
			oneWayMaxRate = _xdrs.getLong();

		if (_xdrs.getPosition() < _last)
			bidirectionalMaxRate = _xdrs.getLong();
        
        // fc4Types are read like channelPorts: count, bounds check, then fresh elements into a new
        // array.
        if (_xdrs.getPosition() < _last)
        {
            int _cnt = _xdrs.getInt();
            checkCount(_cnt, _last - _xdrs.getPosition());
            List<FC4Type> _list = new ArrayList<FC4Type>();

            for ( int _i = 0; _i < _cnt; _i++ )
            {
                FC4Type _item = new FC4Type();
                _item.xdrDecode(_xdrs);
                _list.add(_item);
            }
            fc4Types = _list.toArray(new FC4Type[_list.size()]);
        }

		// skip over any attributes we didn't understand
		_xdrs.skip(_last - _xdrs.getPosition());
	}

	/**
	 * Throws IllegalArgumentException, which is unchecked and not an RPCError, when cnt is
	 * negative or exceeds remaining. It is a loose bound of one byte per element, not an exact
	 * size check: a count of 5 with 20 bytes left passes even if each element needs more.
	 */
	private static void checkCount(int cnt, int remaining)
	{
		if (cnt < 0 || cnt > remaining)
			throw new IllegalArgumentException("invalid array count: " + cnt);
	}
}
