/*
 * Holds a request condition made of a list of SysRTRequestCondItem entries, an ordering field name
 * and a one-byte ordering code, and converts it to and from Thrift protocols. Reads and writes go
 * through scheme(), which picks either the field-tagged standard scheme or the positional tuple
 * scheme from the protocol in use, and Java serialization reuses the same path over the compact
 * protocol. The list and the string count as set when non-null, while the set state of order_code
 * lives in a bit of __isset_bitfield, so code that assigns order_code directly must also call
 * setOrder_codeIsSet. All three fields are registered as required: validate rejects a missing list
 * or string, and the standard reader also rejects a stream without order_code.
 */
package com.example.genjava;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class SysRTRequestCond
  implements TBase<SysRTRequestCond, SysRTRequestCond._Fields>, java.io.Serializable, Cloneable, Comparable<SysRTRequestCond>
{
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SysRTRequestCond");
  
  // Each descriptor pairs a field name with its Thrift type code (15 list, 11 string, 3 byte) and
  // its id; the standard scheme writes these before each value, and its reader matches on the same
  // ids and types.
  private static final org.apache.thrift.protocol.TField COND_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("cond_list", (byte)15, (short)1);
  private static final org.apache.thrift.protocol.TField ORDER_FIELD_FIELD_DESC = new org.apache.thrift.protocol.TField("order_field", (byte)11, (short)2);
  private static final org.apache.thrift.protocol.TField ORDER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("order_code", (byte)3, (short)3);
  // The factories are shared, and scheme() asks one of them for a scheme on every read or write.
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SysRTRequestCondStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SysRTRequestCondTupleSchemeFactory();
  @org.apache.thrift.annotation.Nullable
  public List<SysRTRequestCondItem> cond_list;
  @org.apache.thrift.annotation.Nullable
  public String order_field;
  // A primitive cannot be null, so zero cannot mark absence; presence is kept in bit
  // __ORDER_CODE_ISSET_ID of __isset_bitfield instead.
  public byte order_code;
  private static final int __ORDER_CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  
  // Registers field metadata globally; requirement type 1 marks all three fields required, and the
  // list entry records element type 12 (struct) with its class.
  static
  {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.COND_LIST, new FieldMetaData("cond_list", (byte)1, new org.apache.thrift.meta_data.ListMetaData((byte)15, new org.apache.thrift.meta_data.StructMetaData((byte)12, SysRTRequestCondItem.class))));
    
    tmpMap.put(_Fields.ORDER_FIELD, new FieldMetaData("order_field", (byte)1, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11)));
    
    tmpMap.put(_Fields.ORDER_CODE, new FieldMetaData("order_code", (byte)1, new org.apache.thrift.meta_data.FieldValueMetaData((byte)3)));
    
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SysRTRequestCond.class, metaDataMap);
  }
  
  public SysRTRequestCond() {}
  
  // A value is passed for order_code here, so its set bit is turned on as well.
  public SysRTRequestCond(List<SysRTRequestCondItem> cond_list, String order_field, byte order_code)
  {
    this();
    this.cond_list = cond_list;
    this.order_field = order_field;
    this.order_code = order_code;
    setOrder_codeIsSet(true);
  }
  
  // The bitfield is copied first so the set state of order_code matches the source. A new list is
  // built from new SysRTRequestCondItem objects, one for each element, so adding to or removing
  // from the copy's list leaves the source's list unchanged.
  public SysRTRequestCond(SysRTRequestCond other)
  {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCond_list())
    {
      List<SysRTRequestCondItem> __this__cond_list = new ArrayList(other.cond_list.size());
      for (SysRTRequestCondItem other_element : other.cond_list)
      {
        __this__cond_list.add(new SysRTRequestCondItem(other_element));
      }
      cond_list = __this__cond_list;
    }
    if (other.isSetOrder_field()) {
      order_field = other.order_field;
    }
    order_code = other.order_code;
  }
  
  public SysRTRequestCond deepCopy()
  {
    return new SysRTRequestCond(this);
  }
  
  // Returns the object to the state of the no-argument constructor: both references null,
  // order_code 0 and its bit cleared.
  public void clear()
  {
    cond_list = null;
    order_field = null;
    setOrder_codeIsSet(false);
    order_code = 0;
  }
  
  // An unset list and an empty list both give 0, so use isSetCond_list to tell them apart.
  public int getCond_listSize()
  {
    return cond_list == null ? 0 : cond_list.size();
  }
  
  @org.apache.thrift.annotation.Nullable
  public Iterator<SysRTRequestCondItem> getCond_listIterator()
  {
    // Gives null rather than an empty iterator when the list is unset.
    return cond_list == null ? null : cond_list.iterator();
  }
  
  // Creates the list on the first add, which also makes the field count as set.
  public void addToCond_list(SysRTRequestCondItem elem)
  {
    if (cond_list == null) {
      cond_list = new ArrayList();
    }
    cond_list.add(elem);
  }
  
  @org.apache.thrift.annotation.Nullable
  public List<SysRTRequestCondItem> getCond_list()
  {
    return cond_list;
  }
  
  // Stores the caller's list itself, so later changes the caller makes to that list show up here.
  public SysRTRequestCond setCond_list(@org.apache.thrift.annotation.Nullable List<SysRTRequestCondItem> cond_list)
  {
    this.cond_list = cond_list;
    return this;
  }
  
  public void unsetCond_list()
  {
    cond_list = null;
  }
  
  public boolean isSetCond_list()
  {
    return cond_list != null;
  }
  
  // Passing true does nothing; only assigning a non-null list marks the field as set.
  public void setCond_listIsSet(boolean value)
  {
    if (!value) {
      cond_list = null;
    }
  }
  
  @org.apache.thrift.annotation.Nullable
  public String getOrder_field()
  {
    return order_field;
  }
  
  public SysRTRequestCond setOrder_field(@org.apache.thrift.annotation.Nullable String order_field)
  {
    this.order_field = order_field;
    return this;
  }
  
  public void unsetOrder_field()
  {
    order_field = null;
  }
  
  public boolean isSetOrder_field()
  {
    return order_field != null;
  }
  
  public void setOrder_fieldIsSet(boolean value)
  {
    if (!value) {
      order_field = null;
    }
  }
  
  public byte getOrder_code()
  {
    return order_code;
  }
  
  public SysRTRequestCond setOrder_code(byte order_code)
  {
    this.order_code = order_code;
    setOrder_codeIsSet(true);
    return this;
  }
  
  // Clears only the bit; the old value stays in order_code and is still used by getOrder_code,
  // equals, hashCode and toString.
  public void unsetOrder_code()
  {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDER_CODE_ISSET_ID);
  }
  
  public boolean isSetOrder_code()
  {
    return EncodingUtils.testBit(__isset_bitfield, __ORDER_CODE_ISSET_ID);
  }
  
  public void setOrder_codeIsSet(boolean value)
  {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDER_CODE_ISSET_ID, value);
  }
  
  // A null value unsets the field; any other value is cast to the field's type, so a wrong type
  // throws ClassCastException, and the list cast does not check element types.
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable Object value)
  {
    switch (field)
    {
    case COND_LIST: 
      if (value == null) {
        unsetCond_list();
      } else {
        setCond_list((List)value);
      }
      break;
    case ORDER_FIELD: 
      if (value == null) {
        unsetOrder_field();
      } else {
        setOrder_field((String)value);
      }
      break;
    case ORDER_CODE: 
      if (value == null) {
        unsetOrder_code();
      } else {
        setOrder_code(((Byte)value).byteValue());
      }
      break;
    }
  }
  
  // order_code is returned boxed even when its bit is clear; a null argument throws
  // NullPointerException from the switch.
  @org.apache.thrift.annotation.Nullable
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case COND_LIST: 
      return getCond_list();
    case ORDER_FIELD: 
      return getOrder_field();
    case ORDER_CODE: 
      return Byte.valueOf(getOrder_code());
    }
    throw new IllegalStateException();
  }
  
  // A null field is rejected before the switch is reached.
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case COND_LIST: 
      return isSetCond_list();
    case ORDER_FIELD: 
      return isSetOrder_field();
    case ORDER_CODE: 
      return isSetOrder_code();
    }
    throw new IllegalStateException();
  }
  
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof SysRTRequestCond)) {
      return equals((SysRTRequestCond)that);
    }
    return false;
  }
  
  // The list and the string are compared only when both sides have them, and one set with the
  // other unset means unequal. order_code is always compared by value, ignoring its set bit, so
  // objects that differ only in that bit are equal.
  public boolean equals(SysRTRequestCond that)
  {
    if (that == null) {
      return false;
    }
    if (this == that) {
      return true;
    }
    boolean this_present_cond_list = true && isSetCond_list();
    boolean that_present_cond_list = true && that.isSetCond_list();
    if ((this_present_cond_list) || (that_present_cond_list))
    {
      if ((!this_present_cond_list) || (!that_present_cond_list)) {
        return false;
      }
      if (!cond_list.equals(that.cond_list)) {
        return false;
      }
    }
    boolean this_present_order_field = true && isSetOrder_field();
    boolean that_present_order_field = true && that.isSetOrder_field();
    if ((this_present_order_field) || (that_present_order_field))
    {
      if ((!this_present_order_field) || (!that_present_order_field)) {
        return false;
      }
      if (!order_field.equals(that.order_field)) {
        return false;
      }
    }
    boolean this_present_order_code = true;
    boolean that_present_order_code = true;
    if ((this_present_order_code) || (that_present_order_code))
    {
      if ((!this_present_order_code) || (!that_present_order_code)) {
        return false;
      }
      if (order_code != that.order_code) {
        return false;
      }
    }
    return true;
  }
  
  // Each reference field adds a marker, 131071 when set or 524287 when unset, followed by its own
  // hash. With no list the first step gives 1*8191+524287 = 532478; later steps wrap on int
  // overflow. order_code is added by value whatever its bit, matching equals.
  public int hashCode()
  {
    int hashCode = 1;
    
    hashCode = hashCode * 8191 + (isSetCond_list() ? 131071 : 524287);
    if (isSetCond_list()) {
      hashCode = hashCode * 8191 + cond_list.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetOrder_field() ? 131071 : 524287);
    if (isSetOrder_field()) {
      hashCode = hashCode * 8191 + order_field.hashCode();
    }
    hashCode = hashCode * 8191 + order_code;
    
    return hashCode;
  }
  
  // A different class orders by class name. Fields are then compared in id order, and an unset
  // field sorts before a set one because false < true. Unlike equals, order_code is compared only
  // when its bit is set.
  public int compareTo(SysRTRequestCond other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // TBaseHelper compares lists by size first, then element by element.
    lastComparison = Boolean.valueOf(isSetCond_list()).compareTo(Boolean.valueOf(other.isSetCond_list()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCond_list())
    {
      lastComparison = TBaseHelper.compareTo(cond_list, other.cond_list);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrder_field()).compareTo(Boolean.valueOf(other.isSetOrder_field()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrder_field())
    {
      lastComparison = TBaseHelper.compareTo(order_field, other.order_field);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrder_code()).compareTo(Boolean.valueOf(other.isSetOrder_code()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrder_code())
    {
      lastComparison = TBaseHelper.compareTo(order_code, other.order_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  // Returns null for an id that belongs to no field.
  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }
  
  public void read(TProtocol iprot)
    throws TException
  {
    scheme(iprot).read(iprot, this);
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    scheme(oprot).write(oprot, this);
  }
  
  // order_code is printed even when unset; list elements print through their own toString.
  public String toString()
  {
    StringBuilder sb = new StringBuilder("SysRTRequestCond(");
    
    sb.append("cond_list:");
    if (cond_list == null) {
      sb.append("null");
    } else {
      sb.append(cond_list);
    }
    sb.append(", ");
    sb.append("order_field:");
    if (order_field == null) {
      sb.append("null");
    } else {
      sb.append(order_field);
    }
    sb.append(", ");
    sb.append("order_code:");
    sb.append(order_code);
    sb.append(")");
    return sb.toString();
  }
  
  // Only the two references can be checked here, since 0 is a valid order_code; the standard
  // reader checks its set bit separately.
  public void validate()
    throws TException
  {
    if (cond_list == null) {
      throw new TProtocolException("Required field 'cond_list' was not present! Struct: " + toString());
    }
    if (order_field == null) {
      throw new TProtocolException("Required field 'order_field' was not present! Struct: " + toString());
    }
  }
  
  // Replaces default field serialization with the struct's compact-protocol bytes. write runs
  // validate first, so an object missing its list or string fails here with the TException wrapped
  // in an IOException.
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Starts with no set bits, so order_code counts as set only if the stream supplies it.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  // The standard scheme is used when the protocol reports StandardScheme; every other protocol
  // gets the tuple scheme.
  private static <S extends IScheme> S scheme(TProtocol proto)
  {
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
  
  // Maps each field to its Thrift id and wire name for lookups by id or by name.
  public static enum _Fields
    implements org.apache.thrift.TFieldIdEnum
  {
    COND_LIST((short)1, "cond_list"),  ORDER_FIELD((short)2, "order_field"),  ORDER_CODE((short)3, "order_code");
    
    /**
     * Filled in the static block below, after all constants exist.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;
    
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
    
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      case 1: 
        return COND_LIST;
      case 2: 
        return ORDER_FIELD;
      case 3: 
        return ORDER_CODE;
      }
      return null;
    }
    
    /**
     * Same lookup, but an unknown id throws IllegalArgumentException naming that id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }
    
    /**
     * Needs an exact wire name such as "order_code"; any other string gives null.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }
    
    private _Fields(short thriftId, String fieldName)
    {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }
    
    public short getThriftFieldId()
    {
      return _thriftId;
    }
    
    public String getFieldName()
    {
      return _fieldName;
    }
  }
  
  private static class SysRTRequestCondStandardSchemeFactory
    implements SchemeFactory
  {
    public SysRTRequestCond.SysRTRequestCondStandardScheme getScheme()
    {
      return new SysRTRequestCond.SysRTRequestCondStandardScheme();
    }
  }
  
  private static class SysRTRequestCondStandardScheme
    extends StandardScheme<SysRTRequestCond>
  {
    /**
     * Reads field headers until STOP, matching on id and expected type. After the loop it requires
     * order_code's bit to be set, then calls validate for the list and string.
     */
    public void read(TProtocol iprot, SysRTRequestCond struct)
      throws TException
    {
      TField schemeField;
      iprot.readStructBegin();
      for (;;)
      {
        schemeField = iprot.readFieldBegin();
        // Type 0 is the STOP marker that ends the struct.
        if ((schemeField.type == 0)) {
          break;
        }
        switch (schemeField.id)
        {
        case 1: 
          if (schemeField.type == 15)
          {
            TList list = iprot.readListBegin();
            // The count from the list header sizes the ArrayList, and each element is read as a
            // nested struct in turn.
            struct.cond_list = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++)
            {
              SysRTRequestCondItem elem = new SysRTRequestCondItem();
              elem.read(iprot);
              struct.cond_list.add(elem);
            }
            iprot.readListEnd();
            struct.setCond_listIsSet(true);
          }
          else
          {
            // A known id with an unexpected type is skipped, leaving that field as it was.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: 
          if (schemeField.type == 11)
          {
            struct.order_field = iprot.readString();
            struct.setOrder_fieldIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: 
          if (schemeField.type == 3)
          {
            struct.order_code = iprot.readByte();
            struct.setOrder_codeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped, so streams carrying extra fields still read.
        default: 
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // This must come before validate, which cannot see whether order_code arrived.
      if (!struct.isSetOrder_code()) {
        throw new TProtocolException("Required field 'order_code' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }
    
    public void write(TProtocol oprot, SysRTRequestCond struct)
      throws TException
    {
      // Validation runs before anything is written, so an invalid struct leaves no partial output;
      // it also means the null checks below are always passed.
      struct.validate();
      
      oprot.writeStructBegin(SysRTRequestCond.STRUCT_DESC);
      if (struct.cond_list != null)
      {
        oprot.writeFieldBegin(SysRTRequestCond.COND_LIST_FIELD_DESC);
        // The list header gives element type 12 (struct) and the element count.
        oprot.writeListBegin(new TList((byte)12, struct.cond_list.size()));
        for (SysRTRequestCondItem item : struct.cond_list) {
          item.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.order_field != null)
      {
        oprot.writeFieldBegin(SysRTRequestCond.ORDER_FIELD_FIELD_DESC);
        oprot.writeString(struct.order_field);
        oprot.writeFieldEnd();
      }
      // order_code has no null state, so it is always written.
      oprot.writeFieldBegin(SysRTRequestCond.ORDER_CODE_FIELD_DESC);
      oprot.writeByte(struct.order_code);
      oprot.writeFieldEnd();
      // The STOP marker lets the reader's loop end at type 0.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  private static class SysRTRequestCondTupleSchemeFactory
    implements SchemeFactory
  {
    public SysRTRequestCond.SysRTRequestCondTupleScheme getScheme()
    {
      return new SysRTRequestCond.SysRTRequestCondTupleScheme();
    }
  }
  
  // Writes no field ids, types or presence bits: the layout is list size, items, string, byte, in
  // that order, and both ends must use it unchanged.
  private static class SysRTRequestCondTupleScheme
    extends TupleScheme<SysRTRequestCond>
  {
    /**
     * Expects a non-null list and string, since the list size and the string are written without
     * checks.
     */
    public void write(TProtocol prot, SysRTRequestCond struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI32(struct.cond_list.size());
      for (SysRTRequestCondItem item : struct.cond_list) {
        item.write(oprot);
      }
      oprot.writeString(struct.order_field);
      oprot.writeByte(struct.order_code);
    }
    
    public void read(TProtocol prot, SysRTRequestCond struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // A TList is built only to carry the element count read from the stream.
      TList list = new TList((byte)12, iprot.readI32());
      struct.cond_list = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++)
      {
        SysRTRequestCondItem elem = new SysRTRequestCondItem();
        elem.read(iprot);
        struct.cond_list.add(elem);
      }
      // The tuple layout always holds all three fields, so each is marked set after reading.
      struct.setCond_listIsSet(true);
      struct.order_field = iprot.readString();
      struct.setOrder_fieldIsSet(true);
      struct.order_code = iprot.readByte();
      struct.setOrder_codeIsSet(true);
    }
  }
}
