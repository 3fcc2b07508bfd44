/*
 * Models a tagged union of I/O interface descriptions: interfaceType is the discriminator and
 * picks which one of eight interface-specific objects is written to or read from the XDR stream.
 * Every section field starts as a new default object and the setters only swap references, so
 * callers set interfaceType and fill the matching section. xdrEncode writes the discriminator and
 * then that one section inside a length-framed body. xdrDecode reads the discriminator, dispatches
 * the same way and skips to the end of the body, leaving unselected sections untouched.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// Contains the possible values for an I/O interface types.
public class IOInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IOInterfaceTypeData()
	{
	}
	/**
	 * Shallow copy: each field is the same object as in other, so changing a nested section
	 * through either instance affects both.
	 */
	public IOInterfaceTypeData(IOInterfaceTypeData other)
	{
		interfaceType = other.interfaceType;
		fibre = other.fibre;
		ib = other.ib;
		iscsi = other.iscsi;
		sas = other.sas;
		sata = other.sata;
		scsi = other.scsi;
		couplingDriverNvme = other.couplingDriverNvme;
		ethernet = other.ethernet;
	}

    // This is a representation of an IO interface type.  The union
    // discriminator selects which interface-specific section is encoded.
    //
    // _interfaceType_
    // The type of this interface.
    private IOInterfaceType interfaceType = new IOInterfaceType();
    public IOInterfaceType getInterfaceType()
    {
        return interfaceType;
    }
    /**
     * Replacing the discriminator object changes which section xdrEncode writes, so the matching
     * section must also hold the intended data.
     */
    public IOInterfaceTypeData setInterfaceType (IOInterfaceType newInterfaceType)
    {
        interfaceType = newInterfaceType;
        return this;
    }
    
    // _METADATA:Select_
    // scsi
    private SCSIInterface scsi = new SCSIInterface();
    public SCSIInterface getScsi()
    {
        return this.scsi;
    }
    public IOInterfaceTypeData setScsi (SCSIInterface newScsi)
    {
        this.scsi = newScsi;
        return this;
    }
    // _METADATA:Select_
    // fibre
    private FibreInterface fibre = new FibreInterface();
    public FibreInterface getFibre()
    {
        return this.fibre;
    }
    public IOInterfaceTypeData setFibre (FibreInterface newFibre)
    {
        this.fibre = newFibre;
        return this;
    }
    
    // _METADATA:Select_
    //  sata
    private SATAInterface sata = new SATAInterface();
    public SATAInterface getSata()
    {
        return this.sata;
    }
    public IOInterfaceTypeData setSata (SATAInterface newSata)
    {
        this.sata = newSata;
        return this;
    }
    // _METADATA:Select_
    // sas
    private SasInterface sas = new SasInterface();
    public SasInterface getSas()
    {
        return this.sas;
    }
    public IOInterfaceTypeData setSas (SasInterface newSas)
    {
        this.sas = newSas;
        return this;
    }
    // _METADATA:Select_
    // iscsi
    private IscsiInterface iscsi = new IscsiInterface();
    public IscsiInterface getIscsi()
    {
        return this.iscsi;
    }
    public IOInterfaceTypeData setIscsi (IscsiInterface newIscsi)
    {
        this.iscsi = newIscsi;
        return this;
    }

    // _METADATA:Select_
    // IB
    private IbInterface ib = new IbInterface();
    public IbInterface getIb()
    {
        return this.ib;
    }
    public IOInterfaceTypeData setIb (IbInterface newIb)
    {
        this.ib = newIb;
        return this;
    }
    
    // _METADATA:Select_
    // ethernet
    private EthernetIoInterface ethernet = new EthernetIoInterface();
    public EthernetIoInterface getEthernet()
    {
        return this.ethernet;
    }
    public IOInterfaceTypeData setEthernet (EthernetIoInterface newEthernet)
    {
        this.ethernet = newEthernet;
        return this;
    }

    // _METADATA:Select_
    // couplingDriverNvme
    private CouplingDriverNVMeInterface couplingDriverNvme = new CouplingDriverNVMeInterface();
    public CouplingDriverNVMeInterface getCouplingDriverNvme()
    {
        return couplingDriverNvme;
    }
    public IOInterfaceTypeData setCouplingDriverNvme (CouplingDriverNVMeInterface newCouplingDriverNvme)
    {
        couplingDriverNvme = newCouplingDriverNvme;
        return this;
    }
   
    // Field XDR encoding from IOInterfaceTypeData
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        // The discriminator and the selected section form the body written between prepareLength
        // and setLength(base), and xdrDecode reads a leading int as this body's length.
        int base = _xdr_stream_.prepareLength();
    
        // The discriminator goes first because the decoder must read it before it can tell which
        // section follows.
        interfaceType.xdrEncode(_xdr_stream_);
        // Multi-section specification: controlled by 'interfaceType' variable
        switch (interfaceType.getValue())
        {
            // Each case writes one section only. A discriminator value matching no case produces a
            // body that holds just the interface type.
            case IOInterfaceType.IO_IF_SCSI :
                scsi.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_FC :
                fibre.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_SATA :
                sata.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_SAS :
                sas.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_ISCSI :
                iscsi.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_IB :
                ib.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_ETHERNET :
                ethernet.xdrEncode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_NVME_COUPLING_DRIVER :
                couplingDriverNvme.xdrEncode(_xdr_stream_);
                break;
        }
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from IOInterfaceTypeData
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        // Unlike ITNexus and IbBaselinedStatistics, no position check guards these reads, so the
        // discriminator is read even when _length_ is zero.
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        // Sections are decoded in place, so the instance must hold a non-null object for the
        // section the received value selects, or calling its xdrDecode fails.
        interfaceType.xdrDecode(_xdr_stream_);
        // Multi-section specification: controlled by 'interfaceType' parameter
        switch (interfaceType.getValue())
        {
            // For a discriminator matching no case nothing more is read, and the skip below
            // consumes the rest of the body.
            case IOInterfaceType.IO_IF_SCSI :
                scsi.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_FC :
                fibre.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_SATA :
                sata.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_SAS :
                sas.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_ISCSI :
                iscsi.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_IB :
                ib.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_ETHERNET :
                ethernet.xdrDecode(_xdr_stream_);
                break;
            case IOInterfaceType.IO_IF_NVME_COUPLING_DRIVER :
                couplingDriverNvme.xdrDecode(_xdr_stream_);
                break;
        }
        // Skipping lastPosition minus the current position discards bytes the section did not
        // consume. For example, with the position at 100 after the length int and a length of 48,
        // lastPosition is 148; if the section stops at 140, 8 bytes are skipped.
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
