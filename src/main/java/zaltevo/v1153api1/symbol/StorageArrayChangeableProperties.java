/*
 * Holds five optional arrays (host type indices, battery learn cycle values, syslog enabled flags,
 * syslog server addresses and port numbers) and encodes them as a length-prefixed XDR record. Each
 * array is written as a count followed by its elements. xdrDecode reads the arrays in the same
 * order, each only if the record still has bytes. It validates each count with checkArrayCount
 * before allocating, then skips to the record end. The arrays are independent: each carries its
 * own count, and nothing checks that their lengths match.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StorageArrayChangeableProperties  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StorageArrayChangeableProperties ()
    {
    }

    /**
     * Shares all five arrays with source rather than cloning them, so element changes through one
     * object show in the other.
     */
    public StorageArrayChangeableProperties (StorageArrayChangeableProperties source)
    {
        defaultHostTypeIndex = source.defaultHostTypeIndex;
        nextBatteryLearnCycle = source.nextBatteryLearnCycle;
        syslogEnabled = source.syslogEnabled;
        syslogServerIpAddress = source.syslogServerIpAddress;
        syslogServerPortNumber = source.syslogServerPortNumber;
    }

    public int[] getDefaultHostTypeIndex () 
    {
        return this.defaultHostTypeIndex;
    }

    public StorageArrayChangeableProperties setDefaultHostTypeIndex (int[] field) 
    {
        this.defaultHostTypeIndex = field;
        return this;
    }
    /**
     * Stays null until set, or when a decoded record ends before this array. A null array encodes
     * as count 0 and decodes back as an empty array.
     */
    private int[] defaultHostTypeIndex;

    public long[] getNextBatteryLearnCycle () 
    {
        return this.nextBatteryLearnCycle;
    }

    public StorageArrayChangeableProperties setNextBatteryLearnCycle (long[] field) 
    {
        this.nextBatteryLearnCycle = field;
        return this;
    }
    private long[] nextBatteryLearnCycle;

    public boolean[] getSyslogEnabled () 
    {
        return this.syslogEnabled;
    }

    public StorageArrayChangeableProperties setSyslogEnabled (boolean[] field) 
    {
        this.syslogEnabled = field;
        return this;
    }
    private boolean[] syslogEnabled;

    public IpVxAddress[] getSyslogServerIpAddress () 
    {
        return this.syslogServerIpAddress;
    }

    public StorageArrayChangeableProperties setSyslogServerIpAddress (IpVxAddress[] field) 
    {
        this.syslogServerIpAddress = field;
        return this;
    }
    private IpVxAddress[] syslogServerIpAddress;

    public int[] getSyslogServerPortNumber () 
    {
        return this.syslogServerPortNumber;
    }

    public StorageArrayChangeableProperties setSyslogServerPortNumber (int[] field) 
    {
        this.syslogServerPortNumber = field;
        return this;
    }
    private int[] syslogServerPortNumber;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        // A null array writes count 0, and the same count-then-elements pattern repeats for each
        // of the five arrays.
        int IntArray0 = (defaultHostTypeIndex==null) ? 0 : defaultHostTypeIndex.length;
        _xdrs_.putInt (IntArray0);
        for (int idx = 0; idx < IntArray0; idx++) {
            _xdrs_.putInt (defaultHostTypeIndex[idx]);
        }
        int LongArray1 = (nextBatteryLearnCycle==null) ? 0 : nextBatteryLearnCycle.length;
        _xdrs_.putInt (LongArray1);
        for (int idx = 0; idx < LongArray1; idx++) {
            // Longs take 8 bytes each, which is why the decoder checks this array's count with a
            // minimum element size of 8.
            _xdrs_.putLong (nextBatteryLearnCycle[idx]);
        }
        int BoolArray2 = (syslogEnabled==null) ? 0 : syslogEnabled.length;
        _xdrs_.putInt (BoolArray2);
        for (int idx = 0; idx < BoolArray2; idx++) {
            _xdrs_.putBoolean (syslogEnabled[idx]);
        }
        int IpVxAddressArray3 = (syslogServerIpAddress==null) ? 0 : syslogServerIpAddress.length;
        _xdrs_.putInt (IpVxAddressArray3);
        for (int idx = 0; idx < IpVxAddressArray3; idx++) {
            // Every address element must be non-null, or this call throws NullPointerException.
            syslogServerIpAddress[idx].xdrEncode (_xdrs_);
        }
        int IntArray4 = (syslogServerPortNumber==null) ? 0 : syslogServerPortNumber.length;
        _xdrs_.putInt (IntArray4);
        for (int idx = 0; idx < IntArray4; idx++) {
            _xdrs_.putInt (syslogServerPortNumber[idx]);
        }

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        if (_xdrs_.getPosition() < endPosition) {
            // The minimum element sizes passed to checkArrayCount follow the encoding: 4 for ints,
            // booleans and addresses, and 8 for longs.
            int IntArray5 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 4);
            defaultHostTypeIndex = new int [IntArray5];
            for (int idx = 0; idx < IntArray5; idx++) {
                defaultHostTypeIndex[idx] = _xdrs_.getInt();
            }
        }
        if (_xdrs_.getPosition() < endPosition) {
            // With 20 bytes left after the count, a count of 3 longs needs 24 bytes and is
            // rejected, while the same count of ints needs only 12 and passes.
            int LongArray6 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 8);
            nextBatteryLearnCycle = new long [LongArray6];
            for (int idx = 0; idx < LongArray6; idx++) {
                nextBatteryLearnCycle[idx] = _xdrs_.getLong();
            }
        }
        // If the record ends before a later array, that field keeps its previous value rather than
        // becoming empty.
        if (_xdrs_.getPosition() < endPosition) {
            int BoolArray7 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 4);
            syslogEnabled = new boolean [BoolArray7];
            for (int idx = 0; idx < BoolArray7; idx++) {
                syslogEnabled[idx] = _xdrs_.getBoolean();
            }
        }
        if (_xdrs_.getPosition() < endPosition) {
            int IpVxAddressArray8 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 4);
            syslogServerIpAddress = new IpVxAddress [IpVxAddressArray8];
            for (int idx = 0; idx < IpVxAddressArray8; idx++) {
                syslogServerIpAddress[idx] = new IpVxAddress();
                syslogServerIpAddress[idx].xdrDecode (_xdrs_);
            }
        }
        if (_xdrs_.getPosition() < endPosition) {
            int IntArray9 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 4);
            syslogServerPortNumber = new int [IntArray9];
            for (int idx = 0; idx < IntArray9; idx++) {
                syslogServerPortNumber[idx] = _xdrs_.getInt();
            }
        }

        // Moves past any unread bytes so the stream is positioned at the end of this record.
        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

    /**
     * Multiplies in long, so a count of 1,000,000,000 times 8 gives 8,000,000,000 instead of
     * wrapping to a negative int that would slip under the remaining-bytes bound.
     */
    private static int checkArrayCount (XDRInputStream _xdrs_, int count, int endPosition, int minElementSize)
    {
        long remaining = (long) endPosition - _xdrs_.getPosition();
        if (count < 0 || (long) count * minElementSize > remaining) {
            throw new IllegalArgumentException ("XDR array count out of range: " + count);
        }
        return count;
    }

}
