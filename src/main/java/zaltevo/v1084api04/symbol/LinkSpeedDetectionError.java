/*
 * Holds one channel port's link speed detection record and moves it to and from the XDR wire form.
 * Callers fill it either through the setters or through xdrDecode. xdrEncode writes the nine
 * fields in a fixed order, and xdrDecode reads them back in that same order. The nested reference
 * and SFP objects hand off to their own encode and decode methods. The body is length-prefixed, so
 * decoding can stop early on a shorter record and skip trailing data it does not recognise.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Link speed detection result for a single channel port
public class LinkSpeedDetectionError
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public LinkSpeedDetectionError() {
    }

    // Copy Constructor
    public LinkSpeedDetectionError(LinkSpeedDetectionError o) {
        // This is a shallow copy. The nested ControllerRef, SFP_CONNECT_TYPE, SFP_SPEED and
        // ChannelPortRef objects are shared with o, so a change made through either instance shows
        // in both. Only the int and boolean fields are independent.
        parentRef = o.parentRef;
        channel = o.channel;
        channelPort = o.channelPort;
        connector = o.connector;
        supportedLinkSpeeds = o.supportedLinkSpeeds;
        currentLinkSpeed = o.currentLinkSpeed;
        manuallyBypassed = o.manuallyBypassed;
        supportsSpeed = o.supportsSpeed;
        channelPortRef = o.channelPortRef;
    }

    // Reference to the parent controller
    private ControllerRef parentRef = new ControllerRef();

    public ControllerRef
        getParentRef()
    {
        return parentRef;
    }

    public void
        setParentRef(ControllerRef parentRef)
    {
        // The reference is stored as given. If it is null, xdrEncode throws NullPointerException
        // when it reaches parentRef.xdrEncode, and the same holds for the other object-valued
        // setters.
        this.parentRef = parentRef;
    }

    // Number of drive channel
    private int channel;

    public int
        getChannel()
    {
        return channel;
    }

    public void
        setChannel(int channel)
    {
        this.channel = channel;
    }

    // Port identifier on a channel
    private int channelPort;

    public int
        getChannelPort()
    {
        return channelPort;
    }

    public void
        setChannelPort(int channelPort)
    {
        this.channelPort = channelPort;
    }

    // Type of connector
    private SFP_CONNECT_TYPE connector = new SFP_CONNECT_TYPE();

    public SFP_CONNECT_TYPE
        getConnector()
    {
        return connector;
    }

    public void
        setConnector(SFP_CONNECT_TYPE connector)
    {
        this.connector = connector;
    }

    // Available link speeds for the media
    private SFP_SPEED supportedLinkSpeeds = new SFP_SPEED();

    public SFP_SPEED
        getSupportedLinkSpeeds()
    {
        return supportedLinkSpeeds;
    }

    public void
        setSupportedLinkSpeeds(SFP_SPEED supportedLinkSpeeds)
    {
        this.supportedLinkSpeeds = supportedLinkSpeeds;
    }

    // Current link speed
    private int currentLinkSpeed;

    public int
        getCurrentLinkSpeed()
    {
        return currentLinkSpeed;
    }

    public void
        setCurrentLinkSpeed(int currentLinkSpeed)
    {
        this.currentLinkSpeed = currentLinkSpeed;
    }

    // True if user wants to bypass this port
    private boolean manuallyBypassed;

    public boolean
        getManuallyBypassed()
    {
        return manuallyBypassed;
    }

    public void
        setManuallyBypassed(boolean manuallyBypassed)
    {
        this.manuallyBypassed = manuallyBypassed;
    }

    // True if media supports the required speed
    private boolean supportsSpeed;

    public boolean
        getSupportsSpeed()
    {
        return supportsSpeed;
    }

    public void
        setSupportsSpeed(boolean supportsSpeed)
    {
        this.supportsSpeed = supportsSpeed;
    }

    // Reference to the associated channel port
    private ChannelPortRef channelPortRef = new ChannelPortRef();

    public ChannelPortRef
        getChannelPortRef()
    {
        return channelPortRef;
    }

    public void
        setChannelPortRef(ChannelPortRef channelPortRef)
    {
        this.channelPortRef = channelPortRef;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        // Fields are written between prepareLength and setLength in exactly the order xdrDecode
        // reads them. Reordering, adding or removing a field here without the same change in
        // xdrDecode misaligns every later field on the decoding side.
        int outLength = xdrOut.prepareLength();
        parentRef.xdrEncode(xdrOut);
        xdrOut.putInt(channel);
        xdrOut.putInt(channelPort);
        connector.xdrEncode(xdrOut);
        supportedLinkSpeeds.xdrEncode(xdrOut);
        xdrOut.putInt(currentLinkSpeed);
        xdrOut.putBoolean(manuallyBypassed);
        xdrOut.putBoolean(supportsSpeed);
        channelPortRef.xdrEncode(xdrOut);
        xdrOut.setLength(outLength);
    }

    /**
     * Java evaluates the left operand first, so objEnd is computed after getInt has consumed the
     * length word. For example, a length of 40 read at position 0 leaves the position at 4 and
     * objEnd at 44. Each field is read only while the position is still before objEnd. A shorter
     * record therefore leaves the remaining fields with their previous values: 0, false and the
     * freshly built objects on a new instance. The final skip moves the stream to objEnd so the
     * next object starts in the right place.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // parentRef
        if (xdrIn.getPosition() < objEnd)
            parentRef.xdrDecode(xdrIn);
        // channel
        if (xdrIn.getPosition() < objEnd)
            channel = xdrIn.getInt();
        // channelPort
        if (xdrIn.getPosition() < objEnd)
            channelPort = xdrIn.getInt();
        // connector
        if (xdrIn.getPosition() < objEnd)
            connector.xdrDecode(xdrIn);
        // supportedLinkSpeeds
        if (xdrIn.getPosition() < objEnd)
            supportedLinkSpeeds.xdrDecode(xdrIn);
        // currentLinkSpeed
        if (xdrIn.getPosition() < objEnd)
            currentLinkSpeed = xdrIn.getInt();
        // manuallyBypassed
        if (xdrIn.getPosition() < objEnd)
            manuallyBypassed = xdrIn.getBoolean();
        // supportsSpeed
        if (xdrIn.getPosition() < objEnd)
            supportsSpeed = xdrIn.getBoolean();
        // channelPortRef
        if (xdrIn.getPosition() < objEnd)
            channelPortRef.xdrDecode(xdrIn);
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
