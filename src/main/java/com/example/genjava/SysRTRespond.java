/*
 * Carries the reply of a table read, made of an integer status, one string result and a two-level
 * string map result, and converts it to and from Thrift protocols. result and mult_result count as
 * present when non-null, while ret keeps its presence in bit 0 of __isset_bitfield. read and write
 * go through scheme, which picks the tagged standard scheme or the compact tuple scheme. Each
 * scheme reads an inner map's size in its own way, then passes it to readInnerMap to decode the
 * entries. The copy constructor rebuilds both map levels, so a copy's maps can change without
 * touching the original.
 */
package com.example.genjava;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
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
 * Reply to Get and GetMult of the RT tables:
 * <code>struct SysRTRespond { 1: i32 ret, 2: string result, 3: map&lt;string, map&lt;string,string&gt;&gt; mult_result }</code>.
 * ret 1 (ThriftConstant.RET_SUC) means the read worked; Get puts its value in result, GetMult maps
 * each requested key to its column → value map.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class SysRTRespond implements TBase<SysRTRespond, SysRTRespond._Fields>, java.io.Serializable, Cloneable, Comparable<SysRTRespond> {

    // The ids and types here must match findByThriftId and the standard reader's cases;
    // mult_result is tagged MAP, and every map header on the wire gives its own key and value
    // types.
    private static final TStruct STRUCT_DESC = new TStruct("SysRTRespond");
    private static final TField RET_FIELD_DESC = new TField("ret", TType.I32, (short) 1);
    private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRING, (short) 2);
    private static final TField MULT_RESULT_FIELD_DESC = new TField("mult_result", TType.MAP, (short) 3);

    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SysRTRespondStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SysRTRespondTupleSchemeFactory();

    // An int cannot be null, so whether ret was set lives in bit 0 of __isset_bitfield; 0 can be a
    // real status.
    public int ret;
    public @Nullable String result;
    // Outer key to inner column map. Null means absent, while an empty map counts as present and
    // is written with size 0.
    public @Nullable Map<String,Map<String,String>> mult_result;

    public enum _Fields implements TFieldIdEnum {
        RET((short)1, "ret"),
        RESULT((short)2, "result"),
        MULT_RESULT((short)3, "mult_result");

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Any id other than 1, 2 or 3 gives null.
         */
        @Nullable
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // RET
                    return RET;
                case 2: // RESULT
                    return RESULT;
                case 3: // MULT_RESULT
                    return MULT_RESULT;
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
    private static final int __RET_ISSET_ID = 0;
    // Only bit 0 is used, for ret.
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // The outer map's value type is itself a string-to-string MapMetaData, which describes the
        // two map levels.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.RET, new FieldMetaData("ret", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.RESULT, new FieldMetaData("result", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MULT_RESULT, new FieldMetaData("mult_result", TFieldRequirementType.DEFAULT,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING),
                        new MapMetaData(TType.MAP,
                                new FieldValueMetaData(TType.STRING),
                                new FieldValueMetaData(TType.STRING)))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SysRTRespond.class, metaDataMap);
    }

    public SysRTRespond() {
    }

    // Marks ret set even when it is 0; the map passed in is stored by reference, not copied.
    public SysRTRespond(int ret, String result, Map<String,Map<String,String>> mult_result) {
        this();
        this.ret = ret;
        setRetIsSet(true);
        this.result = result;
        this.mult_result = mult_result;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SysRTRespond(SysRTRespond other) {
        // Copying the flag byte carries ret's set state over.
        __isset_bitfield = other.__isset_bitfield;
        this.ret = other.ret;
        if (other.isSetResult()) {
            this.result = other.result;
        }
        if (other.isSetMult_result()) {
            // Every inner map is copied into a new HashMap, so changing a copy's inner map leaves
            // other's untouched; the strings themselves are shared, as they cannot change.
            this.mult_result = new HashMap<String,Map<String,String>>(other.mult_result.size());
            for (Map.Entry<String, Map<String,String>> e : other.mult_result.entrySet()) {
                this.mult_result.put(e.getKey(), new HashMap<String,String>(e.getValue()));
            }
        }
    }

    @Override
    public SysRTRespond deepCopy() {
        return new SysRTRespond(this);
    }

    @Override
    public void clear() {
        // Clears the flag before zeroing ret, so every field reads as absent afterwards.
        setRetIsSet(false);
        this.ret = 0;
        this.result = null;
        this.mult_result = null;
    }

    public boolean isSetRet() {
        return EncodingUtils.testBit(__isset_bitfield, __RET_ISSET_ID);
    }

    public void setRetIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RET_ISSET_ID, value);
    }

    public boolean isSetResult() {
        return this.result != null;
    }

    public boolean isSetMult_result() {
        return this.mult_result != null;
    }

    // For RET a null value clears only the flag and keeps the old int. For MULT_RESULT the map is
    // stored by reference, and because of type erasure the cast does not check its key and value
    // types.
    @Override
    public void setFieldValue(_Fields field, @Nullable Object value) {
        switch (field) {
            case RET:
                if (value == null) {
                    setRetIsSet(false);
                } else {
                    this.ret = (Integer) value;
                    setRetIsSet(true);
                }
                break;
            case RESULT:
                this.result = (String) value;
                break;
            case MULT_RESULT:
                this.mult_result = (Map<String,Map<String,String>>) value;
                break;
        }
    }

    @Override
    @Nullable
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case RET:
                // ret is boxed whether or not its flag is set.
                return ret;
            case RESULT:
                return result;
            case MULT_RESULT:
                return mult_result;
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case RET:
                return isSetRet();
            case RESULT:
                return isSetResult();
            case MULT_RESULT:
                return isSetMult_result();
        }
        throw new IllegalStateException();
    }

    // Same pattern as the field order, presence first: an unset ret sorts before a set one, and so
    // on through result and mult_result. The nested maps are compared through TBaseHelper's map
    // comparison.
    @Override
    public int compareTo(SysRTRespond other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetRet()).compareTo(other.isSetRet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRet()) {
            // ints compare numerically, so -1 sorts before 1.
            lastComparison = TBaseHelper.compareTo(this.ret, other.ret);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetResult()).compareTo(other.isSetResult());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetResult()) {
            lastComparison = TBaseHelper.compareTo(this.result, other.result);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMult_result()).compareTo(other.isSetMult_result());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMult_result()) {
            lastComparison = TBaseHelper.compareTo(this.mult_result, other.mult_result);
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
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints ret whatever its flag says; the maps print through their own toString, so entry
        // order follows the map's iteration order.
        return "SysRTRespond(ret:" + this.ret + ", result:" + this.result + ", mult_result:" + this.mult_result + ")";
    }

    // Reads tmap.size string pairs into a new HashMap. Only the size is used, so the standard
    // reader passes a header from readMapBegin and calls readMapEnd itself, while the tuple reader
    // builds the TMap from a bare i32. Capacity 2*size keeps the map under its resize threshold: 3
    // entries get capacity 6. A repeated key keeps its last value.
    private static Map<String,String> readInnerMap(TMap tmap, TProtocol iprot) throws TException {
        Map<String,String> map = new HashMap<String,String>(2*tmap.size);
        for (int _i = 0; _i < tmap.size; ++_i) {
            // The key is read into a local first because each pair is laid out key then value on
            // the wire.
            String _key = iprot.readString();
            map.put(_key, iprot.readString());
        }
        return map;
    }

    private static class SysRTRespondStandardSchemeFactory implements SchemeFactory {
        @Override
        public SysRTRespondStandardScheme getScheme() {
            return new SysRTRespondStandardScheme();
        }
    }

    private static class SysRTRespondStandardScheme extends StandardScheme<SysRTRespond> {

        /**
         * Unknown ids and mismatched types are skipped. A MAP field of size 0 yields an empty map
         * rather than null, so isSetMult_result turns true; a field missing from the stream leaves
         * the earlier value in struct.
         */
        @Override
        public void read(TProtocol iprot, SysRTRespond struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // RET
                        if (schemeField.type == TType.I32) {
                            struct.ret = iprot.readI32();
                            struct.setRetIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // RESULT
                        if (schemeField.type == TType.STRING) {
                            struct.result = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // MULT_RESULT
                        if (schemeField.type == TType.MAP) {
                            TMap _map0 = iprot.readMapBegin();
                            struct.mult_result = new HashMap<String,Map<String,String>>(2*_map0.size);
                            for (int _i1 = 0; _i1 < _map0.size; ++_i1) {
                                String _key2 = iprot.readString();
                                // Each inner map is its own map block, so readMapEnd closes it
                                // before the next outer key is read; the outer block closes after
                                // the loop.
                                struct.mult_result.put(_key2, readInnerMap(iprot.readMapBegin(), iprot));
                                iprot.readMapEnd();
                            }
                            iprot.readMapEnd();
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

        /**
         * ret is written every time, set or not, so a standard reader always ends with its flag
         * set. A null result or mult_result is left out. Each map is framed by a header giving key
         * type, value type and size, followed by its entries.
         */
        @Override
        public void write(TProtocol oprot, SysRTRespond struct) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(RET_FIELD_DESC);
            oprot.writeI32(struct.ret);
            oprot.writeFieldEnd();
            if (struct.result != null) {
                oprot.writeFieldBegin(RESULT_FIELD_DESC);
                oprot.writeString(struct.result);
                oprot.writeFieldEnd();
            }
            if (struct.mult_result != null) {
                oprot.writeFieldBegin(MULT_RESULT_FIELD_DESC);
                // The header size comes from size() before iterating, so the map must not change
                // while it is being written.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.MAP, struct.mult_result.size()));
                for (Map.Entry<String, Map<String,String>> _iter3 : struct.mult_result.entrySet()) {
                    oprot.writeString(_iter3.getKey());
                    oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, _iter3.getValue().size()));
                    for (Map.Entry<String, String> _iter4 : _iter3.getValue().entrySet()) {
                        oprot.writeString(_iter4.getKey());
                        oprot.writeString(_iter4.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class SysRTRespondTupleSchemeFactory implements SchemeFactory {
        @Override
        public SysRTRespondTupleScheme getScheme() {
            return new SysRTRespondTupleScheme();
        }
    }

    private static class SysRTRespondTupleScheme extends TupleScheme<SysRTRespond> {

        /**
         * After the 3-bit mask, each map is written as a bare i32 size followed by its entries,
         * with no type header. For mult_result {"k": {"a": "1"}} the stream after the mask and any
         * earlier fields is 1, "k", 1, "a", "1".
         */
        @Override
        public void write(TProtocol prot, SysRTRespond struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetRet()) {
                optionals.set(0);
            }
            if (struct.isSetResult()) {
                optionals.set(1);
            }
            if (struct.isSetMult_result()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetRet()) {
                oprot.writeI32(struct.ret);
            }
            if (struct.isSetResult()) {
                oprot.writeString(struct.result);
            }
            if (struct.isSetMult_result()) {
                oprot.writeI32(struct.mult_result.size());
                for (Map.Entry<String, Map<String,String>> _iter5 : struct.mult_result.entrySet()) {
                    oprot.writeString(_iter5.getKey());
                    oprot.writeI32(_iter5.getValue().size());
                    for (Map.Entry<String, String> _iter6 : _iter5.getValue().entrySet()) {
                        oprot.writeString(_iter6.getKey());
                        oprot.writeString(_iter6.getValue());
                    }
                }
            }
        }

        /**
         * Mirrors write in the same field order. The TMap headers are rebuilt from the i32 sizes
         * with fixed types, because the tuple stream carries no types of its own.
         */
        @Override
        public void read(TProtocol prot, SysRTRespond struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.ret = iprot.readI32();
                struct.setRetIsSet(true);
            }
            if (incoming.get(1)) {
                struct.result = iprot.readString();
            }
            if (incoming.get(2)) {
                TMap _map7 = new TMap(TType.STRING, TType.MAP, iprot.readI32());
                struct.mult_result = new HashMap<String,Map<String,String>>(2*_map7.size);
                for (int _i8 = 0; _i8 < _map7.size; ++_i8) {
                    String _key9 = iprot.readString();
                    struct.mult_result.put(_key9, readInnerMap(new TMap(TType.STRING, TType.STRING, iprot.readI32()), iprot));
                }
            }
        }
    }

    // Any protocol whose scheme is not StandardScheme gets the tuple scheme; a new scheme object
    // is made on each call.
    private static <S extends IScheme> S scheme(TProtocol proto) {
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}
