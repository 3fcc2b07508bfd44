/*
 * Carries one device's outcome of a write/read/verify channel test (status, counters, timing
 * statistics, interface-dependent data and the drive channel) and converts it to and from XDR.
 * xdrEncode writes every field, including three nested structures, into one length-prefixed body,
 * and xdrDecode reads them back in that same order. Decoding stops taking fields once the body's
 * declared length is used up and skips bytes it does not know, so a peer sending fewer or more
 * fields still decodes. All setters return this for chaining, and none of them checks its
 * argument.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to return results of Write/Read/Verify diagnostic test
 */
public class ChannelDiagWrRdVfyResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Nested fields start as fresh instances and all ints as 0, and these are the values that any
     * field absent from a decoded body keeps.
     */
    public ChannelDiagWrRdVfyResults()
    {
    }

    /**
     * Shallow copy: device, status and interfaceDependentResults are shared by reference with the
     * original, so a decode or change through one object shows in the other; the int fields are
     * copied by value.
     */
    public ChannelDiagWrRdVfyResults(ChannelDiagWrRdVfyResults original)
    {
        device                                  = original.device;
        status                                  = original.status;
        actualTimeInterval                      = original.actualTimeInterval;
        iterationsAttempted                     = original.iterationsAttempted;
        channelResetsDetected                   = original.channelResetsDetected;
        iterationsPassed                        = original.iterationsPassed;
        iterationsFailedWithMiscompares         = original.iterationsFailedWithMiscompares;
        iterationsFailedWithSetupErrors         = original.iterationsFailedWithSetupErrors;
        iterationsFailedWithOutboundTimeouts    = original.iterationsFailedWithOutboundTimeouts;
        iterationsFailedWithOutboundResets      = original.iterationsFailedWithOutboundResets;
        iterationsFailedWithOutboundMiscErrors  = original.iterationsFailedWithOutboundMiscErrors;
        iterationsFailedWithInboundTimeouts     = original.iterationsFailedWithInboundTimeouts;
        iterationsFailedWithInboundResets       = original.iterationsFailedWithInboundResets;
        iterationsFailedWithInboundMiscErrors   = original.iterationsFailedWithInboundMiscErrors;
        averageElapsedTimeForOutboundPhases     = original.averageElapsedTimeForOutboundPhases;
        varianceInElapsedTimeForOutboundPhases  = original.varianceInElapsedTimeForOutboundPhases;
        averageElapsedTimeForInboundPhases      = original.averageElapsedTimeForInboundPhases;
        varianceInElapsedTimeForInboundPhases   = original.varianceInElapsedTimeForInboundPhases;
        interfaceDependentResults               = original.interfaceDependentResults;
        driveChannel                            = original.driveChannel;
    }

    /**
     * Device being tested
     */
    private ChannelDiagDevice device = new ChannelDiagDevice();

    /**
     * Returns the held instance itself; xdrDecode decodes into this same object rather than
     * replacing it, so a caller holding the reference sees the decoded values.
     */
    public ChannelDiagDevice getDevice()
    {
        return device;
    }

    /**
     * The argument must not be null by the time xdrEncode or xdrDecode runs, since both call
     * methods on this field directly.
     */
    public ChannelDiagWrRdVfyResults setDevice(ChannelDiagDevice _x)
    {
        device = _x;
        return this;
    }

    /**
     * Status of the test being performed
     */
    private ChannelDiagStatus status = new ChannelDiagStatus();

    public ChannelDiagStatus getStatus()
    {
        return status;
    }

    /**
     * Same non-null rule as setDevice, because both codec methods dereference status.
     */
    public ChannelDiagWrRdVfyResults setStatus(ChannelDiagStatus _x)
    {
        status = _x;
        return this;
    }

    /**
     * Actual time interval achieved for the entire test
     */
    private int actualTimeInterval;

    public int getActualTimeInterval()
    {
        return actualTimeInterval;
    }

    public ChannelDiagWrRdVfyResults setActualTimeInterval(int _x)
    {
        actualTimeInterval = _x;
        return this;
    }

    /**
     * Number of times this test was attempted
     */
    private int iterationsAttempted;

    public int getIterationsAttempted()
    {
        return iterationsAttempted;
    }

    public ChannelDiagWrRdVfyResults setIterationsAttempted(int _x)
    {
        iterationsAttempted = _x;
        return this;
    }

    /**
     * Number of times this test encountered channel resets
     */
    private int channelResetsDetected;

    public int getChannelResetsDetected()
    {
        return channelResetsDetected;
    }

    public ChannelDiagWrRdVfyResults setChannelResetsDetected(int _x)
    {
        channelResetsDetected = _x;
        return this;
    }

    /**
     * Number of test iterations that passed
     */
    private int iterationsPassed;

    public int getIterationsPassed()
    {
        return iterationsPassed;
    }

    public ChannelDiagWrRdVfyResults setIterationsPassed(int _x)
    {
        iterationsPassed = _x;
        return this;
    }

    /**
     * Number of iterations that included a data miscompare
     */
    private int iterationsFailedWithMiscompares;

    public int getIterationsFailedWithMiscompares()
    {
        return iterationsFailedWithMiscompares;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithMiscompares(int _x)
    {
        iterationsFailedWithMiscompares = _x;
        return this;
    }

    /**
     * Total number of iterations that did not succeed due to setup failure
     */
    private int iterationsFailedWithSetupErrors;

    public int getIterationsFailedWithSetupErrors()
    {
        return iterationsFailedWithSetupErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithSetupErrors(int _x)
    {
        iterationsFailedWithSetupErrors = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in timeouts during the outbound phase
     */
    private int iterationsFailedWithOutboundTimeouts;

    public int getIterationsFailedWithOutboundTimeouts()
    {
        return iterationsFailedWithOutboundTimeouts;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundTimeouts(int _x)
    {
        iterationsFailedWithOutboundTimeouts = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in channel resets during the outbound phase
     */
    private int iterationsFailedWithOutboundResets;

    public int getIterationsFailedWithOutboundResets()
    {
        return iterationsFailedWithOutboundResets;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundResets(int _x)
    {
        iterationsFailedWithOutboundResets = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in other (than timeout or channel reset) errors during the outbound phase
     */
    private int iterationsFailedWithOutboundMiscErrors;

    public int getIterationsFailedWithOutboundMiscErrors()
    {
        return iterationsFailedWithOutboundMiscErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundMiscErrors(int _x)
    {
        iterationsFailedWithOutboundMiscErrors = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in timeouts during the inbound phase
     */
    private int iterationsFailedWithInboundTimeouts;

    public int getIterationsFailedWithInboundTimeouts()
    {
        return iterationsFailedWithInboundTimeouts;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundTimeouts(int _x)
    {
        iterationsFailedWithInboundTimeouts = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in channel resets during the inbound phase
     */
    private int iterationsFailedWithInboundResets;

    public int getIterationsFailedWithInboundResets()
    {
        return iterationsFailedWithInboundResets;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundResets(int _x)
    {
        iterationsFailedWithInboundResets = _x;
        return this;
    }

    /**
     * Number of iterations that resulted in other (than timeout or channel reset) errors during the inbound phase
     */
    private int iterationsFailedWithInboundMiscErrors;

    public int getIterationsFailedWithInboundMiscErrors()
    {
        return iterationsFailedWithInboundMiscErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundMiscErrors(int _x)
    {
        iterationsFailedWithInboundMiscErrors = _x;
        return this;
    }

    /**
     * Average elapsed time for the outbound phases of the test
     */
    private int averageElapsedTimeForOutboundPhases;

    public int getAverageElapsedTimeForOutboundPhases()
    {
        return averageElapsedTimeForOutboundPhases;
    }

    public ChannelDiagWrRdVfyResults setAverageElapsedTimeForOutboundPhases(int _x)
    {
        averageElapsedTimeForOutboundPhases = _x;
        return this;
    }

    /**
     * Variance in elapsed time for the outbound phases of the test
     */
    private int varianceInElapsedTimeForOutboundPhases;

    public int getVarianceInElapsedTimeForOutboundPhases()
    {
        return varianceInElapsedTimeForOutboundPhases;
    }

    public ChannelDiagWrRdVfyResults setVarianceInElapsedTimeForOutboundPhases(int _x)
    {
        varianceInElapsedTimeForOutboundPhases = _x;
        return this;
    }

    /**
     * Average elapsed time for the inbound phases of the test
     */
    private int averageElapsedTimeForInboundPhases;

    public int getAverageElapsedTimeForInboundPhases()
    {
        return averageElapsedTimeForInboundPhases;
    }

    public ChannelDiagWrRdVfyResults setAverageElapsedTimeForInboundPhases(int _x)
    {
        averageElapsedTimeForInboundPhases = _x;
        return this;
    }

    /**
     * Variance in elapsed time for the inbound phases of the test
     */
    private int varianceInElapsedTimeForInboundPhases;

    public int getVarianceInElapsedTimeForInboundPhases()
    {
        return varianceInElapsedTimeForInboundPhases;
    }

    public ChannelDiagWrRdVfyResults setVarianceInElapsedTimeForInboundPhases(int _x)
    {
        varianceInElapsedTimeForInboundPhases = _x;
        return this;
    }

    /**
     * Interface Dependent results
     */
    private ChannelDiagInterfaceDepResults interfaceDependentResults = new ChannelDiagInterfaceDepResults();

    /**
     * Returns the live nested object; changes made to it before xdrEncode are what get written.
     */
    public ChannelDiagInterfaceDepResults getInterfaceDependentResults()
    {
        return interfaceDependentResults;
    }

    /**
     * Must be non-null before encoding or decoding; xdrDecode writes into whatever instance is set
     * here.
     */
    public ChannelDiagWrRdVfyResults setInterfaceDependentResults(ChannelDiagInterfaceDepResults _x)
    {
        interfaceDependentResults = _x;
        return this;
    }

    /**
     * Drive channel
     */
    private int driveChannel;

    public int getDriveChannel()
    {
        return driveChannel;
    }

    public ChannelDiagWrRdVfyResults setDriveChannel(int _x)
    {
        driveChannel = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Each write below takes one fixed position in the body. Inserting or reordering a field
        // here without the same change in xdrDecode shifts every later field for the reader.
        int _base = xdrs.prepareLength();
        device.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        // Sixteen ints follow, from actualTimeInterval to varianceInElapsedTimeForInboundPhases.
        // Each is written as-is with no range check, so negative counts or times pass through
        // unchanged.
        xdrs.putInt(actualTimeInterval);
        xdrs.putInt(iterationsAttempted);
        xdrs.putInt(channelResetsDetected);
        xdrs.putInt(iterationsPassed);
        xdrs.putInt(iterationsFailedWithMiscompares);
        xdrs.putInt(iterationsFailedWithSetupErrors);
        xdrs.putInt(iterationsFailedWithOutboundTimeouts);
        xdrs.putInt(iterationsFailedWithOutboundResets);
        xdrs.putInt(iterationsFailedWithOutboundMiscErrors);
        xdrs.putInt(iterationsFailedWithInboundTimeouts);
        xdrs.putInt(iterationsFailedWithInboundResets);
        xdrs.putInt(iterationsFailedWithInboundMiscErrors);
        xdrs.putInt(averageElapsedTimeForOutboundPhases);
        xdrs.putInt(varianceInElapsedTimeForOutboundPhases);
        xdrs.putInt(averageElapsedTimeForInboundPhases);
        xdrs.putInt(varianceInElapsedTimeForInboundPhases);
        interfaceDependentResults.xdrEncode(xdrs);
        // driveChannel comes last, after the nested interface results, so a reader whose body ends
        // earlier leaves it at its prior value.
        xdrs.putInt(driveChannel);
        // Closes the body opened by prepareLength, using the base that call returned; the two
        // calls must stay paired around all the field writes.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last marks where this body ends: the length int plus the position just after it. With a
        // length of 72 and the position then at 200, _last is 272.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only if the body has bytes left. A field the sender omitted keeps its
        // current value, which for a fresh object is its initializer, such as 0 for the counters.
        if (xdrs.getPosition() < _last)
        {
            // Decodes into the existing device object instead of creating one, so an instance
            // passed to setDevice, or shared by the copy constructor, is overwritten in place.
            this.device.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.status.xdrDecode(xdrs);
        }
        // The check is made only before a field, not inside it, so each int here is read whole
        // once its start lies within the body.
        if (xdrs.getPosition() < _last)
        {
            this.actualTimeInterval = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            // The counters are not checked against each other here; whatever ints arrive are
            // stored.
            this.iterationsAttempted = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.channelResetsDetected = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsPassed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithMiscompares = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithSetupErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithOutboundTimeouts = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithOutboundResets = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithOutboundMiscErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithInboundTimeouts = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithInboundResets = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.iterationsFailedWithInboundMiscErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.averageElapsedTimeForOutboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.varianceInElapsedTimeForOutboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.averageElapsedTimeForInboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.varianceInElapsedTimeForInboundPhases = xdrs.getInt();
        }
        // Like device and status, interfaceDependentResults is decoded in place into the held
        // instance.
        if (xdrs.getPosition() < _last)
        {
            this.interfaceDependentResults.xdrDecode(xdrs);
        }
        // If the body ends right after interfaceDependentResults, driveChannel is not read and
        // keeps its previous value.
        if (xdrs.getPosition() < _last)
        {
            this.driveChannel = xdrs.getInt();
        }
        // Moves past any trailing bytes the sender put after driveChannel, so the next item in the
        // stream starts at _last; the count is zero when every byte was consumed.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
