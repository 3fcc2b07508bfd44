package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.Arrays;

/**
 *This structure defines changeable volume properties
 */
public class VolumeChangeableProperties implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeChangeableProperties() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeChangeableProperties(VolumeChangeableProperties original) {
        reconPriority = original.reconPriority;
        preReadRedundancyCheckEnabled = original.preReadRedundancyCheckEnabled;
    }
    /**
     * Reconstruction Priority
     */
    private int[] reconPriority;
    /**
     * Pre-read parity check enable/disable
     */
    private boolean[] preReadRedundancyCheckEnabled;
    /**
     * This parameter returns the array of int values.
     * @return An array of int values.
     */
    public int[] getReconPriority() {
        return reconPriority;
    }
    /**
     * This parameter sets the array of int values.
     * @param _x An array of int values.
     * @return This object.
     */
    public VolumeChangeableProperties setReconPriority(int[] _x) {
        reconPriority = _x;
        return this;
    }
    /**
     * This parameter returns the array of Boolean values.
     * @return An array of Boolean values.
     */
    public boolean[] getPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }
    /**
     * This parameter sets the array of Boolean values.
     * @param _x An array of Boolean values.
     * @return This object.
     */
    public VolumeChangeableProperties setPreReadRedundancyCheckEnabled(boolean[] _x) {
        preReadRedundancyCheckEnabled = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        {
            int _cnt = (reconPriority==null) ? 0:reconPriority.length;
            xdrs.putInt(_cnt);
            for(int _i=0; _i<_cnt; _i++)
            {
                xdrs.putInt(reconPriority[_i]);
            }
        }
        {
            int _cnt = (preReadRedundancyCheckEnabled==null) ? 0:preReadRedundancyCheckEnabled.length;
            xdrs.putInt(_cnt);
            for(int _i=0; _i<_cnt; _i++)
            {
                xdrs.putBoolean(preReadRedundancyCheckEnabled[_i]);
            }
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last) {
            int _cnt = xdrs.getInt();
            int[] _arr = new int[Math.min(_cnt, 16)];
            for(int _i=0; _i<_cnt; _i++) {
                if(_i == _arr.length) {
                    _arr = Arrays.copyOf(_arr, (int)Math.min((long)_cnt, 2L*_arr.length));
                }
                _arr[_i] = xdrs.getInt();
            }
            reconPriority = _arr;
        }
        if(xdrs.getPosition()<_last) {
            int _cnt = xdrs.getInt();
            boolean[] _arr = new boolean[Math.min(_cnt, 16)];
            for(int _i=0; _i<_cnt; _i++) {
                if(_i == _arr.length) {
                    _arr = Arrays.copyOf(_arr, (int)Math.min((long)_cnt, 2L*_arr.length));
                }
                _arr[_i] = xdrs.getBoolean();
            }
            preReadRedundancyCheckEnabled = _arr;
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
