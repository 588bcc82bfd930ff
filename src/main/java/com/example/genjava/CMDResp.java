/*
 * Holds one i32 reply code and converts it to and from a Thrift protocol. An int cannot be null,
 * so a bit in __isset_bitfield records whether m_resp was assigned; the constructors,
 * setFieldValue, clear and both readers keep that bit in step. read and write pick a scheme from
 * the protocol. The standard scheme writes a tagged field followed by STOP. The tuple scheme
 * writes a one-bit set, then the value only when that bit is on.
 */
package com.example.genjava;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.annotation.Nullable;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Reply to clientOrScadaCMDToFesData: <code>struct CMDResp { 1: i32 m_resp }</code>, where 1
 * (ThriftConstant.RET_SUC) means the command was accepted and 2 (RET_FAIL) that it was not.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class CMDResp implements TBase<CMDResp, CMDResp._Fields>, java.io.Serializable, Cloneable, Comparable<CMDResp> {

    private static final TStruct STRUCT_DESC = new TStruct("CMDResp");
    // Id 1 and type I32 must match the peer's definition; the standard reader skips field 1 if it
    // arrives with any other type.
    private static final TField M_RESP_FIELD_DESC = new TField("m_resp", TType.I32, (short) 1);

    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CMDRespStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CMDRespTupleSchemeFactory();

    // Assigning this public field directly does not set the isset bit, so the tuple scheme then
    // leaves the value out while the standard scheme still writes it.
    public int m_resp;

    public enum _Fields implements TFieldIdEnum {
        M_RESP((short)1, "m_resp");

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Nullable
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // M_RESP
                    return M_RESP;
                default:
                    return null;
            }
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __M_RESP_ISSET_ID = 0;
    // Bit 0 (__M_RESP_ISSET_ID) marks m_resp as assigned; the other seven bits of the byte are
    // unused.
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.M_RESP, new FieldMetaData("m_resp", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registering lets FieldMetaData find this description by class for reflective field
        // handling.
        FieldMetaData.addStructMetaDataMap(CMDResp.class, metaDataMap);
    }

    public CMDResp() {
    }

    // Unlike the no-argument constructor, this marks the value as set, even when it is 0.
    public CMDResp(int m_resp) {
        this();
        this.m_resp = m_resp;
        setM_respIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public CMDResp(CMDResp other) {
        // The isset bit is copied along with the value, so a copy of an unset struct stays unset.
        __isset_bitfield = other.__isset_bitfield;
        this.m_resp = other.m_resp;
    }

    @Override
    public CMDResp deepCopy() {
        return new CMDResp(this);
    }

    @Override
    public void clear() {
        // Clearing both the flag and the value leaves the object in the same state as new
        // CMDResp().
        setM_respIsSet(false);
        this.m_resp = 0;
    }

    public boolean isSetM_resp() {
        return EncodingUtils.testBit(__isset_bitfield, __M_RESP_ISSET_ID);
    }

    public void setM_respIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __M_RESP_ISSET_ID, value);
    }

    @Override
    public void setFieldValue(_Fields field, @Nullable Object value) {
        switch (field) {
            case M_RESP:
                // A null value only clears the flag and leaves the old number in m_resp; a value
                // that is not an Integer fails the cast with ClassCastException.
                if (value == null) {
                    setM_respIsSet(false);
                } else {
                    this.m_resp = (Integer) value;
                    setM_respIsSet(true);
                }
                break;
        }
    }

    @Override
    @Nullable
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case M_RESP:
                // The boxed number comes back even when the flag is off, so an unset field reads
                // as 0.
                return m_resp;
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case M_RESP:
                return isSetM_resp();
        }
        throw new IllegalStateException();
    }

    @Override
    public int compareTo(CMDResp other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // An unset field sorts before a set one because false compares below true. For example,
        // unset against set-with-2 returns a negative result before any values are compared.
        int lastComparison = Boolean.valueOf(isSetM_resp()).compareTo(other.isSetM_resp());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_resp()) {
            // Values compare numerically: 1 against 2 is negative, and 2 against 2 is 0.
            lastComparison = TBaseHelper.compareTo(this.m_resp, other.m_resp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    @Nullable
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The scheme is chosen per call from the protocol passed in, so one object can be read in
        // either form.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints the number whether or not it was set.
        return "CMDResp(m_resp:" + this.m_resp + ")";
    }

    private static class CMDRespStandardSchemeFactory implements SchemeFactory {
        @Override
        public CMDRespStandardScheme getScheme() {
            return new CMDRespStandardScheme();
        }
    }

    private static class CMDRespStandardScheme extends StandardScheme<CMDResp> {

        @Override
        public void read(TProtocol iprot, CMDResp struct) throws TException {
            TField schemeField;
            // Fields missing from the message keep their previous value, so reading into a reused
            // object can leave an old m_resp in place.
            iprot.readStructBegin();
            // Reads field by field until STOP. Unknown ids and mismatched types are skipped, so a
            // peer that sends extra fields is still decoded.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // M_RESP
                        if (schemeField.type == TType.I32) {
                            struct.m_resp = iprot.readI32();
                            struct.setM_respIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot, CMDResp struct) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // The field is written even when the isset bit is off, so an unset reply goes out as
            // 0.
            oprot.writeFieldBegin(M_RESP_FIELD_DESC);
            oprot.writeI32(struct.m_resp);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class CMDRespTupleSchemeFactory implements SchemeFactory {
        @Override
        public CMDRespTupleScheme getScheme() {
            return new CMDRespTupleScheme();
        }
    }

    private static class CMDRespTupleScheme extends TupleScheme<CMDResp> {

        @Override
        public void write(TProtocol prot, CMDResp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetM_resp()) {
                optionals.set(0);
            }
            // The one-bit header tells the reader whether an i32 follows; both sides must use the
            // same field count of 1.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetM_resp()) {
                oprot.writeI32(struct.m_resp);
            }
        }

        @Override
        public void read(TProtocol prot, CMDResp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same one-bit header; when bit 0 is clear, nothing else is read and m_resp
            // stays untouched.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.m_resp = iprot.readI32();
                struct.setM_respIsSet(true);
            }
        }
    }

    private static <S extends IScheme> S scheme(TProtocol proto) {
        // Only a protocol that reports StandardScheme gets the tagged form. Every other scheme
        // gets the tuple form, which then casts the protocol to TTupleProtocol.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}
