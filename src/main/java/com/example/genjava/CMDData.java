/*
 * Holds one command record as an Apache Thrift struct and moves it to and from Thrift protocols.
 * The record has a device code, an int command id, a string-to-string info map, a service tag, a
 * device id and an optional list of 16-bit values. Object fields count as present when non-null,
 * while the primitive command id keeps its presence in a separate bit field. read and write pick a
 * scheme from the protocol: a tagged field-by-field encoding, or a positional tuple encoding that
 * has no field ids. Java serialization goes through the compact protocol, and the tagged scheme
 * runs validate both before writing and after reading.
 */
package com.example.genjava;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.annotation.Nullable;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Warnings are suppressed for the whole class, so casts such as those in setFieldValue give no
 * compile-time warning about unchecked conversions.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class CMDData implements TBase<CMDData, CMDData._Fields>, java.io.Serializable, Cloneable, Comparable<CMDData> {

    // The struct name and the field descriptors below are written only by the tagged scheme; each
    // descriptor's id and type must match the _Fields constant and the case in the tagged read
    // switch, or readers will skip the field.
    private static final TStruct STRUCT_DESC = new TStruct("CMDData");
    private static final TField M_DEV_CODE_FIELD_DESC = new TField("m_devCode", TType.STRING, (short) 1);
    private static final TField M_CMD_ID_FIELD_DESC = new TField("m_cmdId", TType.I32, (short) 2);
    private static final TField M_CMD_INFO_MAP_FIELD_DESC = new TField("m_cmdInfoMap", TType.MAP, (short) 3);
    private static final TField M_SERVICE_TAG_FIELD_DESC = new TField("m_serviceTag", TType.STRING, (short) 4);
    private static final TField M_DEV_ID_FIELD_DESC = new TField("m_devId", TType.STRING, (short) 5);
    private static final TField M_GWB_CMD_FIELD_DESC = new TField("m_gwbCMD", TType.LIST, (short) 6);

    // Both factories return a new scheme object on every call; scheme() at the bottom chooses
    // between them for each read or write.
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CMDDataStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CMDDataTupleSchemeFactory();

    // For every object-typed field here, null means unset; there is no separate flag, so assigning
    // null through the public field is the same as calling the matching unset method.
    public @Nullable String m_devCode; // required
    // Being a primitive, this can't be null, so its presence lives in bit 0 of __isset_bitfield; a
    // value of 0 may be either a real id of 0 or an unset field.
    public int m_cmdId; // required
    public @Nullable Map<String,String> m_cmdInfoMap; // required
    public @Nullable String m_serviceTag; // required
    public @Nullable String m_devId; // required
    // The only field without a required marker: validate does not check it, the tagged writer
    // leaves it out when null, and the tuple scheme sends it behind a presence bit.
    public @Nullable List<Short> m_gwbCMD;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant pairs the numeric id used on the wire with the field name used by
         * findByName and the metadata map.
         */
        M_DEV_CODE((short)1, "m_devCode"),
        M_CMD_ID((short)2, "m_cmdId"),
        M_CMD_INFO_MAP((short)3, "m_cmdInfoMap"),
        M_SERVICE_TAG((short)4, "m_serviceTag"),
        M_DEV_ID((short)5, "m_devId"),
        M_GWB_CMD((short)6, "m_gwbCMD");

        /**
         * Filled once in the static block below, keyed by each constant's field name; only
         * findByName reads it.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // allOf covers all six constants, so every field name is registered; two constants
            // with the same name would leave only the later one in the map.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        @org.apache.thrift.annotation.Nullable
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant; any id outside 1 to 6 yields null, which fieldForId
            // passes on to callers.
            switch(fieldId) {
                case 1: // M_DEV_CODE
                    return M_DEV_CODE;
                case 2: // M_CMD_ID
                    return M_CMD_ID;
                case 3: // M_CMD_INFO_MAP
                    return M_CMD_INFO_MAP;
                case 4: // M_SERVICE_TAG
                    return M_SERVICE_TAG;
                case 5: // M_DEV_ID
                    return M_DEV_ID;
                case 6: // M_GWB_CMD
                    return M_GWB_CMD;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For example, findByThriftIdOrThrow(7) finds no constant and throws with the message
            // "Field 7 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        @org.apache.thrift.annotation.Nullable
        public static _Fields findByName(String name) {
            // Lookup is by exact, case-sensitive field name: "m_devId" gives M_DEV_ID, while
            // "M_DEV_ID" or "devId" gives null.
            return byName.get(name);
        }

        /**
         * The id and name are fixed per constant at construction and are exposed through the two
         * TFieldIdEnum getters below.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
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
    private static final int __M_CMDID_ISSET_ID = 0;
    // A byte of presence bits for primitive fields; only bit 0 (m_cmdId) is used. The copy
    // constructor copies it, clear and the unset method clear its bit, and readObject resets it to
    // 0.
    private byte __isset_bitfield = 0;
    // Thrift metadata for each field, built once in the static block that follows and read-only
    // after it.
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps entries in _Fields declaration order, so iterating metaDataMap visits
        // fields by ascending id.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.M_DEV_CODE, new FieldMetaData("m_devCode", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.M_CMD_ID, new FieldMetaData("m_cmdId", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.M_CMD_INFO_MAP, new FieldMetaData("m_cmdInfoMap", TFieldRequirementType.REQUIRED,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING), 
                        new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.M_SERVICE_TAG, new FieldMetaData("m_serviceTag", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.M_DEV_ID, new FieldMetaData("m_devId", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.STRING)));
        // Marked DEFAULT rather than REQUIRED, which matches validate leaving this field
        // unchecked.
        tmpMap.put(_Fields.M_GWB_CMD, new FieldMetaData("m_gwbCMD", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                        new FieldValueMetaData(TType.I16))));
        // The map is wrapped as unmodifiable before publishing, then registered with Thrift's
        // FieldMetaData under CMDData.class so it can be looked up by the struct's class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CMDData.class, metaDataMap);
    }

    // Leaves every object field null and m_cmdId at 0 with its bit clear, so validate and the
    // tagged write fail until the four required object fields are filled.
    public CMDData() {
    }

    // Stores the given map and list references as they are, without copying; later changes through
    // the caller's references show up in this struct.
    public CMDData(
      String m_devCode,
      int m_cmdId,
      Map<String,String> m_cmdInfoMap,
      String m_serviceTag,
      String m_devId,
      List<Short> m_gwbCMD)
    {
        // Calling this() runs only default field initialisation, since the no-argument constructor
        // has no body.
        this();
        this.m_devCode = m_devCode;
        this.m_cmdId = m_cmdId;
        // The id is marked present even when the caller passes 0, so a struct built here always
        // counts m_cmdId as set.
        setM_cmdIdIsSet(true);
        this.m_cmdInfoMap = m_cmdInfoMap;
        this.m_serviceTag = m_serviceTag;
        this.m_devId = m_devId;
        this.m_gwbCMD = m_gwbCMD;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public CMDData(CMDData other) {
        // Copying the whole bit field first carries over m_cmdId's presence exactly, including the
        // case where the id is 0 but unset.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetM_devCode()) {
            this.m_devCode = other.m_devCode;
        }
        this.m_cmdId = other.m_cmdId;
        if (other.isSetM_cmdInfoMap()) {
            // A new HashMap with the same entries, so adding or removing keys on the copy leaves
            // the original unchanged; the String keys and values are immutable and can be shared.
            Map<String,String> __this__m_cmdInfoMap = new HashMap<String,String>(other.m_cmdInfoMap);
            this.m_cmdInfoMap = __this__m_cmdInfoMap;
        }
        if (other.isSetM_serviceTag()) {
            this.m_serviceTag = other.m_serviceTag;
        }
        if (other.isSetM_devId()) {
            this.m_devId = other.m_devId;
        }
        if (other.isSetM_gwbCMD()) {
            // Likewise a new ArrayList holding the same Short elements, which are immutable and
            // safe to share between copies.
            List<Short> __this__m_gwbCMD = new ArrayList<Short>(other.m_gwbCMD);
            this.m_gwbCMD = __this__m_gwbCMD;
        }
    }

    @Override
    public CMDData deepCopy() {
        return new CMDData(this);
    }

    @Override
    public void clear() {
        // Returns the struct to the state of the no-argument constructor: all object fields null,
        // m_cmdId 0 and its presence bit cleared.
        this.m_devCode = null;
        setM_cmdIdIsSet(false);
        this.m_cmdId = 0;
        this.m_cmdInfoMap = null;
        this.m_serviceTag = null;
        this.m_devId = null;
        this.m_gwbCMD = null;
    }

    @org.apache.thrift.annotation.Nullable
    public String getM_devCode() {
        return this.m_devCode;
    }

    // Returns this so setters can be chained; passing null has the same effect as unsetM_devCode.
    public CMDData setM_devCode(@org.apache.thrift.annotation.Nullable String m_devCode) {
        this.m_devCode = m_devCode;
        return this;
    }

    public void unsetM_devCode() {
        this.m_devCode = null;
    }

    /** Returns true if field m_devCode is set (has been assigned a value) and false otherwise */
    public boolean isSetM_devCode() {
        return this.m_devCode != null;
    }

    // Passing true does nothing, because presence follows the value being non-null; only false has
    // an effect, clearing the field. The readers call it with true right after assigning, which is
    // harmless.
    public void setM_devCodeIsSet(boolean value) {
        if (!value) {
            this.m_devCode = null;
        }
    }

    public int getM_cmdId() {
        return this.m_cmdId;
    }

    // Unlike assigning the public field directly, this also sets the presence bit, so isSetM_cmdId
    // and compareTo treat the field as present.
    public CMDData setM_cmdId(int m_cmdId) {
        this.m_cmdId = m_cmdId;
        setM_cmdIdIsSet(true);
        return this;
    }

    public void unsetM_cmdId() {
        // Clears only the presence bit; the old number stays in m_cmdId and is still returned by
        // the getter, counted by equals and hashCode, and written by both schemes.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __M_CMDID_ISSET_ID);
    }

    /** Returns true if field m_cmdId is set (has been assigned a value) and false otherwise */
    public boolean isSetM_cmdId() {
        // Reports bit 0 of __isset_bitfield and does not look at the int value itself.
        return EncodingUtils.testBit(__isset_bitfield, __M_CMDID_ISSET_ID);
    }

    public void setM_cmdIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __M_CMDID_ISSET_ID, value);
    }

    public int getM_cmdInfoMapSize() {
        // Returns 0 both for an unset map and for an empty one, so the size alone does not show
        // whether the field is set.
        return (this.m_cmdInfoMap == null) ? 0 : this.m_cmdInfoMap.size();
    }

    // Creates a HashMap on first use, which also makes the field count as set; a repeated key
    // replaces the earlier value without raising an error.
    public void putToM_cmdInfoMap(String key, String val) {
        if (this.m_cmdInfoMap == null) {
            this.m_cmdInfoMap = new HashMap<String,String>();
        }
        this.m_cmdInfoMap.put(key, val);
    }

    @org.apache.thrift.annotation.Nullable
    public Map<String,String> getM_cmdInfoMap() {
        // Returns the struct's own map rather than a copy, so changes through the returned
        // reference change this struct.
        return this.m_cmdInfoMap;
    }

    public CMDData setM_cmdInfoMap(@org.apache.thrift.annotation.Nullable Map<String,String> m_cmdInfoMap) {
        this.m_cmdInfoMap = m_cmdInfoMap;
        return this;
    }

    public void unsetM_cmdInfoMap() {
        this.m_cmdInfoMap = null;
    }

    /** Returns true if field m_cmdInfoMap is set (has been assigned a value) and false otherwise */
    public boolean isSetM_cmdInfoMap() {
        return this.m_cmdInfoMap != null;
    }

    public void setM_cmdInfoMapIsSet(boolean value) {
        if (!value) {
            this.m_cmdInfoMap = null;
        }
    }

    @org.apache.thrift.annotation.Nullable
    public String getM_serviceTag() {
        return this.m_serviceTag;
    }

    public CMDData setM_serviceTag(@org.apache.thrift.annotation.Nullable String m_serviceTag) {
        this.m_serviceTag = m_serviceTag;
        return this;
    }

    public void unsetM_serviceTag() {
        this.m_serviceTag = null;
    }

    /** Returns true if field m_serviceTag is set (has been assigned a value) and false otherwise */
    public boolean isSetM_serviceTag() {
        return this.m_serviceTag != null;
    }

    public void setM_serviceTagIsSet(boolean value) {
        if (!value) {
            this.m_serviceTag = null;
        }
    }

    @org.apache.thrift.annotation.Nullable
    public String getM_devId() {
        return this.m_devId;
    }

    public CMDData setM_devId(@org.apache.thrift.annotation.Nullable String m_devId) {
        this.m_devId = m_devId;
        return this;
    }

    public void unsetM_devId() {
        this.m_devId = null;
    }

    /** Returns true if field m_devId is set (has been assigned a value) and false otherwise */
    public boolean isSetM_devId() {
        return this.m_devId != null;
    }

    public void setM_devIdIsSet(boolean value) {
        if (!value) {
            this.m_devId = null;
        }
    }

    public int getM_gwbCMDSize() {
        // Returns 0 for an unset list and for an empty list alike.
        return (this.m_gwbCMD == null) ? 0 : this.m_gwbCMD.size();
    }

    @org.apache.thrift.annotation.Nullable
    public java.util.Iterator<Short> getM_gwbCMDIterator() {
        // Returns null rather than an empty iterator when the list is unset, so callers must check
        // for null before iterating.
        return (this.m_gwbCMD == null) ? null : this.m_gwbCMD.iterator();
    }

    // Creates an ArrayList on first use and autoboxes the short value; elements are kept in
    // insertion order, and that order is what both schemes write.
    public void addToM_gwbCMD(short elem) {
        if (this.m_gwbCMD == null) {
            this.m_gwbCMD = new ArrayList<Short>();
        }
        this.m_gwbCMD.add(elem);
    }

    @org.apache.thrift.annotation.Nullable
    public List<Short> getM_gwbCMD() {
        // Like the map getter, this returns the live list, so edits through it change this struct.
        return this.m_gwbCMD;
    }

    public CMDData setM_gwbCMD(@org.apache.thrift.annotation.Nullable List<Short> m_gwbCMD) {
        this.m_gwbCMD = m_gwbCMD;
        return this;
    }

    public void unsetM_gwbCMD() {
        this.m_gwbCMD = null;
    }

    /** Returns true if field m_gwbCMD is set (has been assigned a value) and false otherwise */
    public boolean isSetM_gwbCMD() {
        return this.m_gwbCMD != null;
    }

    public void setM_gwbCMDIsSet(boolean value) {
        if (!value) {
            this.m_gwbCMD = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable Object value) {
        // A null value unsets the field; any other value is cast to the field's Java type, so a
        // value of the wrong type fails with ClassCastException.
        switch (field) {
        case M_DEV_CODE:
            if (value == null) {
                unsetM_devCode();
            } else {
                setM_devCode((String)value);
            }
            break;

        case M_CMD_ID:
            if (value == null) {
                unsetM_cmdId();
            } else {
                // The value must be an Integer; it is unboxed and passed to setM_cmdId, which also
                // marks the field present.
                setM_cmdId((Integer)value);
            }
            break;

        case M_CMD_INFO_MAP:
            if (value == null) {
                unsetM_cmdInfoMap();
            } else {
                setM_cmdInfoMap((Map<String,String>)value);
            }
            break;

        case M_SERVICE_TAG:
            if (value == null) {
                unsetM_serviceTag();
            } else {
                setM_serviceTag((String)value);
            }
            break;

        case M_DEV_ID:
            if (value == null) {
                unsetM_devId();
            } else {
                setM_devId((String)value);
            }
            break;

        case M_GWB_CMD:
            if (value == null) {
                unsetM_gwbCMD();
            } else {
                setM_gwbCMD((List<Short>)value);
            }
            break;

        }
    }

    @Override
    @org.apache.thrift.annotation.Nullable
    public Object getFieldValue(_Fields field) {
        // Returns m_cmdId boxed as an Integer even when its bit is clear, so the result is never
        // null for that field; object fields return null when unset.
        switch (field) {
        case M_DEV_CODE:
            return getM_devCode();

        case M_CMD_ID:
            return getM_cmdId();

        case M_CMD_INFO_MAP:
            return getM_cmdInfoMap();

        case M_SERVICE_TAG:
            return getM_serviceTag();

        case M_DEV_ID:
            return getM_devId();

        case M_GWB_CMD:
            return getM_gwbCMD();

        }
        // Every current constant returns inside the switch; a null field fails earlier, because
        // switching on a null enum throws NullPointerException.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(_Fields field) {
        // Null is rejected explicitly with IllegalArgumentException before the switch runs.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case M_DEV_CODE:
            return isSetM_devCode();
        case M_CMD_ID:
            return isSetM_cmdId();
        case M_CMD_INFO_MAP:
            return isSetM_cmdInfoMap();
        case M_SERVICE_TAG:
            return isSetM_serviceTag();
        case M_DEV_ID:
            return isSetM_devId();
        case M_GWB_CMD:
            return isSetM_gwbCMD();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Any object that is not a CMDData, null included, compares unequal; CMDData arguments go
        // to the typed overload.
        if (that == null)
            return false;
        if (that instanceof CMDData)
            return this.equals((CMDData)that);
        return false;
    }

    // Compares fields in id order and returns at the first difference; a field present on one side
    // only makes the two unequal, and a field absent on both sides counts as equal.
    public boolean equals(CMDData that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_m_devCode = true && this.isSetM_devCode();
        boolean that_present_m_devCode = true && that.isSetM_devCode();
        if (this_present_m_devCode || that_present_m_devCode) {
            if (!(this_present_m_devCode && that_present_m_devCode))
                return false;
            if (!this.m_devCode.equals(that.m_devCode))
                return false;
        }

        // Both flags are fixed to true, so m_cmdId is always compared by value and its presence
        // bit is ignored: an unset id of 0 equals a set id of 0.
        boolean this_present_m_cmdId = true;
        boolean that_present_m_cmdId = true;
        if (this_present_m_cmdId || that_present_m_cmdId) {
            if (!(this_present_m_cmdId && that_present_m_cmdId))
                return false;
            if (this.m_cmdId != that.m_cmdId)
                return false;
        }

        boolean this_present_m_cmdInfoMap = true && this.isSetM_cmdInfoMap();
        boolean that_present_m_cmdInfoMap = true && that.isSetM_cmdInfoMap();
        if (this_present_m_cmdInfoMap || that_present_m_cmdInfoMap) {
            if (!(this_present_m_cmdInfoMap && that_present_m_cmdInfoMap))
                return false;
            // Map equality depends only on the entries, not on the order in which they were
            // inserted or read.
            if (!this.m_cmdInfoMap.equals(that.m_cmdInfoMap))
                return false;
        }

        boolean this_present_m_serviceTag = true && this.isSetM_serviceTag();
        boolean that_present_m_serviceTag = true && that.isSetM_serviceTag();
        if (this_present_m_serviceTag || that_present_m_serviceTag) {
            if (!(this_present_m_serviceTag && that_present_m_serviceTag))
                return false;
            if (!this.m_serviceTag.equals(that.m_serviceTag))
                return false;
        }

        boolean this_present_m_devId = true && this.isSetM_devId();
        boolean that_present_m_devId = true && that.isSetM_devId();
        if (this_present_m_devId || that_present_m_devId) {
            if (!(this_present_m_devId && that_present_m_devId))
                return false;
            if (!this.m_devId.equals(that.m_devId))
                return false;
        }

        boolean this_present_m_gwbCMD = true && this.isSetM_gwbCMD();
        boolean that_present_m_gwbCMD = true && that.isSetM_gwbCMD();
        if (this_present_m_gwbCMD || that_present_m_gwbCMD) {
            if (!(this_present_m_gwbCMD && that_present_m_gwbCMD))
                return false;
            // List equality is order-sensitive: [1, 2] and [2, 1] are unequal.
            if (!this.m_gwbCMD.equals(that.m_gwbCMD))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in id order, multiplying the running value by 8191 at each step; int
        // overflow wraps silently. Each object field first adds one of two markers for absent or
        // present, then adds its own hash if present. For example, with m_devCode null the first
        // step gives 1 * 8191 + 524287 = 532478.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetM_devCode()) ? 131071 : 524287);
        if (isSetM_devCode())
            hashCode = hashCode * 8191 + m_devCode.hashCode();

        // m_cmdId is added with no presence marker, matching equals, which also ignores the
        // presence bit.
        hashCode = hashCode * 8191 + m_cmdId;

        hashCode = hashCode * 8191 + ((isSetM_cmdInfoMap()) ? 131071 : 524287);
        if (isSetM_cmdInfoMap())
            hashCode = hashCode * 8191 + m_cmdInfoMap.hashCode();

        hashCode = hashCode * 8191 + ((isSetM_serviceTag()) ? 131071 : 524287);
        if (isSetM_serviceTag())
            hashCode = hashCode * 8191 + m_serviceTag.hashCode();

        hashCode = hashCode * 8191 + ((isSetM_devId()) ? 131071 : 524287);
        if (isSetM_devId())
            hashCode = hashCode * 8191 + m_devId.hashCode();

        hashCode = hashCode * 8191 + ((isSetM_gwbCMD()) ? 131071 : 524287);
        if (isSetM_gwbCMD())
            hashCode = hashCode * 8191 + m_gwbCMD.hashCode();

        return hashCode;
    }

    @Override
    public int compareTo(CMDData other) {
        // Objects of different runtime classes are ordered by class name; a null argument throws
        // NullPointerException when getClass is called on it.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Presence is compared before the value: Boolean false orders before true, so a struct
        // lacking the field sorts before one that has it.
        lastComparison = Boolean.valueOf(isSetM_devCode()).compareTo(other.isSetM_devCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_devCode()) {
            // Values are compared only when both sides hold the field, since the presence check
            // above has already returned on any mismatch.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devCode, other.m_devCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, this ordering does use m_cmdId's presence bit, so an unset id sorts
        // before a set one even when both numbers are 0.
        lastComparison = Boolean.valueOf(isSetM_cmdId()).compareTo(other.isSetM_cmdId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_cmdId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_cmdId, other.m_cmdId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetM_cmdInfoMap()).compareTo(other.isSetM_cmdInfoMap());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_cmdInfoMap()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_cmdInfoMap, other.m_cmdInfoMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetM_serviceTag()).compareTo(other.isSetM_serviceTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_serviceTag()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_serviceTag, other.m_serviceTag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetM_devId()).compareTo(other.isSetM_devId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_devId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devId, other.m_devId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetM_gwbCMD()).compareTo(other.isSetM_gwbCMD());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetM_gwbCMD()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_gwbCMD, other.m_gwbCMD);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    @org.apache.thrift.annotation.Nullable
    public _Fields fieldForId(int fieldId) {
        // Returns null for an id outside 1 to 6, just as findByThriftId does.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Fields missing from the input keep whatever values this object already held, because
        // neither scheme clears the struct before reading.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints the fields in id order, with "null" for unset object fields; m_cmdId is printed
        // as its number whether or not its bit is set.
        StringBuilder sb = new StringBuilder("CMDData(");

        sb.append("m_devCode:");
        if (this.m_devCode == null) {
            sb.append("null");
        } else {
            sb.append(this.m_devCode);
        }
        sb.append(", ");
        sb.append("m_cmdId:");
        sb.append(this.m_cmdId);
        sb.append(", ");
        sb.append("m_cmdInfoMap:");
        if (this.m_cmdInfoMap == null) {
            sb.append("null");
        } else {
            sb.append(this.m_cmdInfoMap);
        }
        sb.append(", ");
        sb.append("m_serviceTag:");
        if (this.m_serviceTag == null) {
            sb.append("null");
        } else {
            sb.append(this.m_serviceTag);
        }
        sb.append(", ");
        sb.append("m_devId:");
        if (this.m_devId == null) {
            sb.append("null");
        } else {
            sb.append(this.m_devId);
        }
        sb.append(", ");
        sb.append("m_gwbCMD:");
        if (this.m_gwbCMD == null) {
            sb.append("null");
        } else {
            sb.append(this.m_gwbCMD);
        }
        sb.append(")");
        return sb.toString();
    }

    // Checks only the four required object fields and throws on the first one found null, putting
    // the whole struct's text in the message; m_gwbCMD is not checked.
    public void validate() throws TException {
        // check for required fields
        // m_cmdId is a primitive, so it is checked while reading instead
        if (m_devCode == null) {
            throw new TProtocolException("Required field 'm_devCode' was not present! Struct: " + toString());
        }
        if (m_cmdInfoMap == null) {
            throw new TProtocolException("Required field 'm_cmdInfoMap' was not present! Struct: " + toString());
        }
        if (m_serviceTag == null) {
            throw new TProtocolException("Required field 'm_serviceTag' was not present! Struct: " + toString());
        }
        if (m_devId == null) {
            throw new TProtocolException("Required field 'm_devId' was not present! Struct: " + toString());
        }
    }

    // Java serialization writes the struct with Thrift's compact protocol over the object stream,
    // which selects the tagged scheme and so validates first; any TException comes back wrapped in
    // an IOException.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Reading back uses the same compact protocol, so the stream must have been written by
    // writeObject.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Java deserialization doesn't run the constructors, so reset the isset flags
            __isset_bitfield = 0;
            // The bit field is cleared before reading so that m_cmdId is marked present only if
            // the input actually contains it.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class CMDDataStandardSchemeFactory implements SchemeFactory {
        @Override
        public CMDDataStandardScheme getScheme() {
            // Returns a new, stateless scheme on each call.
            return new CMDDataStandardScheme();
        }
    }

    // Tagged encoding: every field carries its id and type, fields may arrive in any order, and a
    // stop marker ends the struct.
    private static class CMDDataStandardScheme extends StandardScheme<CMDData> {

        @Override
        public void read(TProtocol iprot, CMDData struct) throws TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // A STOP field marks the end of the struct and has no field-end call of its own,
                // which is why the loop breaks before readFieldEnd.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // M_DEV_CODE
                        // A known id arriving with an unexpected type is skipped instead of
                        // failing; a required field skipped this way later fails the presence
                        // check or validate.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.m_devCode = iprot.readString();
                            struct.setM_devCodeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // M_CMD_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                            struct.m_cmdId = iprot.readI32();
                            struct.setM_cmdIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // M_CMD_INFO_MAP
                        if (schemeField.type == org.apache.thrift.protocol.TType.MAP) {
                            {
                                org.apache.thrift.protocol.TMap _map0 = iprot.readMapBegin();
                                // The declared entry count sizes the new HashMap at twice that
                                // count, so 3 entries give an initial capacity of 6; a key
                                // repeated in the input keeps its last value.
                                struct.m_cmdInfoMap = new HashMap<String,String>(2*_map0.size);
                                String _key1;
                                String _val2;
                                for (int _i3 = 0; _i3 < _map0.size; ++_i3)
                                {
                                    _key1 = iprot.readString();
                                    _val2 = iprot.readString();
                                    struct.m_cmdInfoMap.put(_key1, _val2);
                                }
                                iprot.readMapEnd();
                            }
                            struct.setM_cmdInfoMapIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // M_SERVICE_TAG
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.m_serviceTag = iprot.readString();
                            struct.setM_serviceTagIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // M_DEV_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.m_devId = iprot.readString();
                            struct.setM_devIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // M_GWB_CMD
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                                // The list is created with exactly the declared element count as
                                // its capacity, and elements are appended in wire order.
                                struct.m_gwbCMD = new ArrayList<Short>(_list4.size);
                                short _elem5;
                                for (int _i6 = 0; _i6 < _list4.size; ++_i6)
                                {
                                    _elem5 = iprot.readI16();
                                    struct.m_gwbCMD.add(_elem5);
                                }
                                iprot.readListEnd();
                            }
                            struct.setM_gwbCMDIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped whole, so input holding extra fields still
                        // reads without error.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // readFieldEnd runs for every field, whether it was read or skipped, so the
                // protocol stays in step before the next readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetM_cmdId()) {
                throw new TProtocolException("Required field 'm_cmdId' was not found in serialized data! Struct: " + toString());
            }
            // Runs only after the whole struct has been consumed, so a missing required field is
            // reported after the input position has moved past the struct.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, CMDData struct) throws TException {
            // Validation runs before anything is written, so an invalid struct leaves the output
            // untouched rather than half written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // After validate passes, only m_gwbCMD can still be null, so it is the one field that
            // can be left out of the output.
            if (struct.m_devCode != null) {
                oprot.writeFieldBegin(M_DEV_CODE_FIELD_DESC);
                oprot.writeString(struct.m_devCode);
                oprot.writeFieldEnd();
            }
            // m_cmdId is written unconditionally, even when its bit is clear, so an unset id goes
            // out as its current value.
            oprot.writeFieldBegin(M_CMD_ID_FIELD_DESC);
            oprot.writeI32(struct.m_cmdId);
            oprot.writeFieldEnd();
            if (struct.m_cmdInfoMap != null) {
                oprot.writeFieldBegin(M_CMD_INFO_MAP_FIELD_DESC);
                {
                    // The map header gives both element types and the count, followed by
                    // alternating key and value strings in the map's own iteration order.
                    oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.STRING, struct.m_cmdInfoMap.size()));
                    for (Map.Entry<String, String> _iter7 : struct.m_cmdInfoMap.entrySet())
                    {
                        oprot.writeString(_iter7.getKey());
                        oprot.writeString(_iter7.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.m_serviceTag != null) {
                oprot.writeFieldBegin(M_SERVICE_TAG_FIELD_DESC);
                oprot.writeString(struct.m_serviceTag);
                oprot.writeFieldEnd();
            }
            if (struct.m_devId != null) {
                oprot.writeFieldBegin(M_DEV_ID_FIELD_DESC);
                oprot.writeString(struct.m_devId);
                oprot.writeFieldEnd();
            }
            if (struct.m_gwbCMD != null) {
                oprot.writeFieldBegin(M_GWB_CMD_FIELD_DESC);
                {
                    // The list header gives the I16 element type and count, followed by the values
                    // in list order.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I16, struct.m_gwbCMD.size()));
                    for (short _iter8 : struct.m_gwbCMD)
                    {
                        oprot.writeI16(_iter8);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop field is what ends the reader's loop; without it the reader would keep
            // trying to read fields past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class CMDDataTupleSchemeFactory implements SchemeFactory {
        @Override
        public CMDDataTupleScheme getScheme() {
            return new CMDDataTupleScheme();
        }
    }

    // Positional encoding with no field ids or types: the writer and the reader must agree exactly
    // on field order and on which fields are present.
    private static class CMDDataTupleScheme extends TupleScheme<CMDData> {

        @Override
        public void write(TProtocol prot, CMDData struct) throws TException {
            // The cast means this scheme only works with a TTupleProtocol; any other protocol type
            // fails here with ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The required fields are written unconditionally in id order with no presence marks,
            // and validate is not called first.
            oprot.writeString(struct.m_devCode);
            oprot.writeI32(struct.m_cmdId);
            {
                // The map goes out as a bare i32 count followed by key/value string pairs, with no
                // element-type header.
                oprot.writeI32(struct.m_cmdInfoMap.size());
                for (Map.Entry<String, String> _iter9 : struct.m_cmdInfoMap.entrySet())
                {
                    oprot.writeString(_iter9.getKey());
                    oprot.writeString(_iter9.getValue());
                }
            }
            oprot.writeString(struct.m_serviceTag);
            oprot.writeString(struct.m_devId);
            // Only one optional field exists, so a one-bit set is written; bit 0 records whether
            // m_gwbCMD follows.
            BitSet optionals = new BitSet();
            if (struct.isSetM_gwbCMD()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetM_gwbCMD()) {
                {
                    // The list goes out as a bare i32 count followed by the short values in order.
                    oprot.writeI32(struct.m_gwbCMD.size());
                    for (short _iter10 : struct.m_gwbCMD)
                    {
                        oprot.writeI16(_iter10);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, CMDData struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads mirror the write order exactly: device code, command id, map count and pairs,
            // service tag, device id, then the presence bit set and the optional list.
            struct.m_devCode = iprot.readString();
            struct.setM_devCodeIsSet(true);
            struct.m_cmdId = iprot.readI32();
            struct.setM_cmdIdIsSet(true);
            {
                // The count is read as a plain i32, and a TMap is built only to carry it together
                // with the fixed STRING key and value types.
                org.apache.thrift.protocol.TMap _map11 = new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.STRING, iprot.readI32());
                struct.m_cmdInfoMap = new HashMap<String,String>(2*_map11.size);
                String _key12;
                String _val13;
                for (int _i14 = 0; _i14 < _map11.size; ++_i14)
                {
                    _key12 = iprot.readString();
                    _val13 = iprot.readString();
                    struct.m_cmdInfoMap.put(_key12, _val13);
                }
            }
            struct.setM_cmdInfoMapIsSet(true);
            struct.m_serviceTag = iprot.readString();
            struct.setM_serviceTagIsSet(true);
            struct.m_devId = iprot.readString();
            struct.setM_devIdIsSet(true);
            // When bit 0 is clear, m_gwbCMD is left as it was instead of being set to null.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                {
                    // As in the tagged reader, the list is sized to the count read and filled in
                    // wire order.
                    org.apache.thrift.protocol.TList _list15 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I16, iprot.readI32());
                    struct.m_gwbCMD = new ArrayList<Short>(_list15.size);
                    short _elem16;
                    for (int _i17 = 0; _i17 < _list15.size; ++_i17)
                    {
                        _elem16 = iprot.readI16();
                        struct.m_gwbCMD.add(_elem16);
                    }
                }
                struct.setM_gwbCMDIsSet(true);
            }
        }
    }

    private static <S extends IScheme> S scheme(TProtocol proto) {
        // A protocol whose scheme is StandardScheme gets the tagged scheme and any other gets the
        // tuple scheme; Thrift's TProtocol reports StandardScheme unless overridden, and
        // TTupleProtocol reports TupleScheme.
        return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}
