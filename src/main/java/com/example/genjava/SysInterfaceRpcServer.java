/*
 * Carries four remote calls between a Thrift client and server. Client turns each call into a CALL
 * message holding an _args struct through sendBase, then blocks in receiveBase until the reply's
 * _result struct is read. Processor does the reverse: it finds a ProcessFunction by method name,
 * reads the _args, calls the Iface and writes the _result. Every _args and _result class is a
 * small struct with its own field ids, tagged read and write, deep copy, ordering and reflective
 * access through _Fields. A return value travels in field 0 of the _result, and the client reports
 * its absence as MISSING_RESULT.
 */
package com.example.genjava;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.annotation.Nullable;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The RT server's RPC service, in the form the Thrift 0.13 compiler gives it, for this IDL:
 * <pre>
 * service SysInterfaceRpcServer {
 *   CMDResp clientOrScadaCMDToFesData(1: CMDData cmd)
 *   void logToDbForRPC(1: SysLogData log)
 *   SysRTRespond Get(1: string table, 2: string key, 3: string column)
 *   SysRTRespond GetMult(1: string table, 2: map&lt;string, list&lt;string&gt;&gt; keyToColumns)
 * }
 * </pre>
 * The method names are the wire contract; the argument ids are 1..n in call order. logToDbForRPC
 * is a two-way call with an empty reply, so a server that answers it with a value is still read
 * without error. Only the synchronous client and processor are kept; the screens use the client,
 * a server (or a test stand-in) wraps an {@link Iface} in the {@link Processor}.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class SysInterfaceRpcServer {

    // Implemented by Client, which forwards each call over the wire, and by whatever handler is
    // given to Processor. Changing a signature here means changing the matching _args, _result,
    // Client methods and ProcessFunction as well.
    public interface Iface {

        /**
         * A handler that returns null leaves the result's success field unset, and the remote
         * caller then gets MISSING_RESULT rather than null.
         */
        CMDResp clientOrScadaCMDToFesData(CMDData cmd) throws TException;

        /**
         * Returns nothing, but the client still waits for the reply, so a failure on the server
         * reaches the caller as an exception.
         */
        void logToDbForRPC(SysLogData log) throws TException;

        /**
         * Any of the three strings may be null; a null argument is left out of the message and
         * arrives as null on the server.
         */
        SysRTRespond Get(String table, String key, String column) throws TException;

        /**
         * A null map is left out of the message. Every list in a non-null map must itself be
         * non-null, because writing and copying call size and iterate on each one.
         */
        SysRTRespond GetMult(String table, Map<String,List<String>> keyToColumns) throws TException;
    }

    // Each call is a blocking send followed by a receive. TServiceClient numbers outgoing messages
    // and rejects a reply whose sequence id does not match the last call, so one Client handles
    // one call at a time.
    public static class Client extends TServiceClient implements Iface {

        /**
         * Reads and writes through the same protocol object, the usual setup for a single socket
         * transport.
         */
        public Client(TProtocol prot) {
            super(prot, prot);
        }

        /**
         * Lets input and output use different protocols or transports.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            super(iprot, oprot);
        }

        @Override
        public CMDResp clientOrScadaCMDToFesData(CMDData cmd) throws TException {
            send_clientOrScadaCMDToFesData(cmd);
            return recv_clientOrScadaCMDToFesData();
        }

        /**
         * Writes and flushes the request without waiting. A caller that uses this directly must
         * follow it with exactly one recv_clientOrScadaCMDToFesData before making any other call
         * on this Client.
         */
        public void send_clientOrScadaCMDToFesData(CMDData cmd) throws TException {
            // This name string must equal the key registered in Processor.getProcessMap, or the
            // server answers with UNKNOWN_METHOD.
            sendBase("clientOrScadaCMDToFesData", new clientOrScadaCMDToFesData_args(cmd));
        }

        /**
         * receiveBase fills an empty result struct. For example, if the server handler returned
         * null, the reply has no field 0, isSetSuccess is false and MISSING_RESULT is thrown.
         */
        public CMDResp recv_clientOrScadaCMDToFesData() throws TException {
            clientOrScadaCMDToFesData_result result = new clientOrScadaCMDToFesData_result();
            receiveBase(result, "clientOrScadaCMDToFesData");
            if (result.isSetSuccess()) {
                return result.success;
            }
            // MISSING_RESULT is an application-level error carried in TApplicationException,
            // distinct from the transport errors that the send and receive steps can throw.
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "clientOrScadaCMDToFesData failed: unknown result");
        }

        @Override
        public void logToDbForRPC(SysLogData log) throws TException {
            send_logToDbForRPC(log);
            recv_logToDbForRPC();
        }

        public void send_logToDbForRPC(SysLogData log) throws TException {
            sendBase("logToDbForRPC", new logToDbForRPC_args(log));
        }

        /**
         * There is no success field to check, so reading the reply without an exception is the
         * whole result.
         */
        public void recv_logToDbForRPC() throws TException {
            receiveBase(new logToDbForRPC_result(), "logToDbForRPC");
        }

        @Override
        public SysRTRespond Get(String table, String key, String column) throws TException {
            send_Get(table, key, column);
            return recv_Get();
        }

        /**
         * The three strings become fields 1, 2 and 3 of Get_args, in the order given.
         */
        public void send_Get(String table, String key, String column) throws TException {
            sendBase("Get", new Get_args(table, key, column));
        }

        /**
         * Same rule as the other value-returning calls: if the reply has no field 0,
         * MISSING_RESULT is thrown.
         */
        public SysRTRespond recv_Get() throws TException {
            Get_result result = new Get_result();
            receiveBase(result, "Get");
            if (result.isSetSuccess()) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "Get failed: unknown result");
        }

        @Override
        public SysRTRespond GetMult(String table, Map<String,List<String>> keyToColumns) throws TException {
            send_GetMult(table, keyToColumns);
            return recv_GetMult();
        }

        public void send_GetMult(String table, Map<String,List<String>> keyToColumns) throws TException {
            sendBase("GetMult", new GetMult_args(table, keyToColumns));
        }

        /**
         * A reply whose field 0 arrived with a type other than STRUCT is skipped by
         * GetMult_result.read and also ends in MISSING_RESULT.
         */
        public SysRTRespond recv_GetMult() throws TException {
            GetMult_result result = new GetMult_result();
            receiveBase(result, "GetMult");
            if (result.isSetSuccess()) {
                return result.success;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "GetMult failed: unknown result");
        }
    }

    /**
     * Dispatches incoming calls by method name to an {@link Iface}. An exception thrown by the
     * implementation goes back to the caller as a TApplicationException (INTERNAL_ERROR).
     */
    public static class Processor<I extends Iface> extends TBaseProcessor<I> implements TProcessor {

        /**
         * TBaseProcessor reads each message header, looks the name up in the map built here and
         * passes the rest to that ProcessFunction. A name that is not in the map is skipped and
         * answered with an UNKNOWN_METHOD TApplicationException.
         */
        public Processor(I iface) {
            super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
        }

        /**
         * Keys must equal the names the Client passes to sendBase; registering a name twice keeps
         * only the last function.
         */
        private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
            processMap.put("clientOrScadaCMDToFesData", new clientOrScadaCMDToFesData());
            processMap.put("logToDbForRPC", new logToDbForRPC());
            processMap.put("Get", new Get());
            processMap.put("GetMult", new GetMult());
            return processMap;
        }

        /**
         * The framework reads the request into the struct from getEmptyArgsInstance, calls
         * getResult and writes the returned result as the reply.
         */
        public static class clientOrScadaCMDToFesData<I extends Iface> extends ProcessFunction<I, clientOrScadaCMDToFesData_args> {
            public clientOrScadaCMDToFesData() {
                super("clientOrScadaCMDToFesData");
            }

            @Override
            public clientOrScadaCMDToFesData_args getEmptyArgsInstance() {
                // A fresh instance per request keeps fields from one call out of the next.
                return new clientOrScadaCMDToFesData_args();
            }

            @Override
            protected boolean isOneway() {
                // false tells the framework to write a reply, which recv_clientOrScadaCMDToFesData
                // is blocked waiting for.
                return false;
            }

            @Override
            public clientOrScadaCMDToFesData_result getResult(I iface, clientOrScadaCMDToFesData_args args) throws TException {
                clientOrScadaCMDToFesData_result result = new clientOrScadaCMDToFesData_result();
                // args.cmd is null when the request carried no field 1, and the handler receives
                // that null unchanged.
                result.success = iface.clientOrScadaCMDToFesData(args.cmd);
                return result;
            }
        }

        public static class logToDbForRPC<I extends Iface> extends ProcessFunction<I, logToDbForRPC_args> {
            public logToDbForRPC() {
                super("logToDbForRPC");
            }

            @Override
            public logToDbForRPC_args getEmptyArgsInstance() {
                return new logToDbForRPC_args();
            }

            @Override
            protected boolean isOneway() {
                // A reply is written even for this void call, which releases the blocking client.
                return false;
            }

            @Override
            public logToDbForRPC_result getResult(I iface, logToDbForRPC_args args) throws TException {
                iface.logToDbForRPC(args.log);
                // An empty result makes the reply contain only STOP.
                return new logToDbForRPC_result();
            }
        }

        public static class Get<I extends Iface> extends ProcessFunction<I, Get_args> {
            public Get() {
                super("Get");
            }

            @Override
            public Get_args getEmptyArgsInstance() {
                return new Get_args();
            }

            @Override
            protected boolean isOneway() {
                return false;
            }

            @Override
            public Get_result getResult(I iface, Get_args args) throws TException {
                Get_result result = new Get_result();
                // Fields absent from the request reach the handler as null strings.
                result.success = iface.Get(args.table, args.key, args.column);
                return result;
            }
        }

        public static class GetMult<I extends Iface> extends ProcessFunction<I, GetMult_args> {
            public GetMult() {
                super("GetMult");
            }

            @Override
            public GetMult_args getEmptyArgsInstance() {
                return new GetMult_args();
            }

            @Override
            protected boolean isOneway() {
                return false;
            }

            @Override
            public GetMult_result getResult(I iface, GetMult_args args) throws TException {
                GetMult_result result = new GetMult_result();
                // args.keyToColumns is the HashMap built by GetMult_args.read, or null if field 2
                // was absent or arrived with another type.
                result.success = iface.GetMult(args.table, args.keyToColumns);
                return result;
            }
        }
    }

    // Request body for clientOrScadaCMDToFesData: one struct field with id 1. Presence is tracked
    // by nullness, so there is no isset bitfield.
    public static class clientOrScadaCMDToFesData_args implements TBase<clientOrScadaCMDToFesData_args, clientOrScadaCMDToFesData_args._Fields>, java.io.Serializable, Cloneable, Comparable<clientOrScadaCMDToFesData_args> {
        private static final TStruct STRUCT_DESC = new TStruct("clientOrScadaCMDToFesData_args");
        /**
         * Id 1 with type STRUCT; read skips field 1 if it arrives with any other type.
         */
        private static final TField CMD_FIELD_DESC = new TField("cmd", TType.STRUCT, (short)1);

        public @Nullable CMDData cmd;

        public enum _Fields implements TFieldIdEnum {
            CMD((short)1, "cmd");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            /**
             * Maps a wire id to its field constant; any id other than 1 yields null.
             */
            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 1: // CMD
                        return CMD;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            // Describes cmd as a CMDData struct for code that inspects fields through metaDataMap.
            tmpMap.put(_Fields.CMD, new FieldMetaData("cmd", TFieldRequirementType.DEFAULT,
                    new StructMetaData(TType.STRUCT, CMDData.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            // Registering makes this description reachable through FieldMetaData by class.
            FieldMetaData.addStructMetaDataMap(clientOrScadaCMDToFesData_args.class, metaDataMap);
        }

        public clientOrScadaCMDToFesData_args() {
        }

        /**
         * Stores the caller's CMDData itself, so changes made to it before the request is written
         * are sent.
         */
        public clientOrScadaCMDToFesData_args(CMDData cmd) {
            this();
            this.cmd = cmd;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public clientOrScadaCMDToFesData_args(clientOrScadaCMDToFesData_args other) {
            // Copies through CMDData's copy constructor, so changes to the copy do not reach
            // other.cmd; an absent cmd stays null.
            if (other.isSetCmd()) {
                this.cmd = new CMDData(other.cmd);
            }
        }

        @Override
        public clientOrScadaCMDToFesData_args deepCopy() {
            return new clientOrScadaCMDToFesData_args(this);
        }

        @Override
        public void clear() {
            this.cmd = null;
        }

        public boolean isSetCmd() {
            return this.cmd != null;
        }

        /**
         * null clears the field; a value of another type fails the cast with ClassCastException.
         */
        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case CMD:
                    this.cmd = (CMDData) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case CMD:
                    return this.cmd;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            // A null field is rejected here with IllegalArgumentException, before the switch would
            // throw NullPointerException on it.
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case CMD:
                    return isSetCmd();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(clientOrScadaCMDToFesData_args other) {
            // The parameter's static type means classes can differ only for subclasses; such
            // objects are ordered by class name first.
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Absent sorts before present. When both are present, ordering is delegated through
            // TBaseHelper to CMDData's compareTo.
            lastComparison = Boolean.valueOf(isSetCmd()).compareTo(other.isSetCmd());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetCmd()) {
                lastComparison = TBaseHelper.compareTo(this.cmd, other.cmd);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CMD
                        if (schemeField.type == TType.STRUCT) {
                            // A new CMDData is created for each field 1 seen, so if the id appears
                            // twice the later one wins.
                            this.cmd = new CMDData();
                            this.cmd.read(iprot);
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // A null cmd is written as no field at all, so the server sees it as absent, not as an
            // empty struct.
            if (this.cmd != null) {
                oprot.writeFieldBegin(CMD_FIELD_DESC);
                this.cmd.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            // Relies on CMDData.toString and prints null when cmd is absent.
            return "clientOrScadaCMDToFesData_args(" + "cmd:" + this.cmd + ")";
        }
    }

    // Reply body for clientOrScadaCMDToFesData. The return value sits in field 0, an id that none
    // of the request structs here use.
    public static class clientOrScadaCMDToFesData_result implements TBase<clientOrScadaCMDToFesData_result, clientOrScadaCMDToFesData_result._Fields>, java.io.Serializable, Cloneable, Comparable<clientOrScadaCMDToFesData_result> {
        private static final TStruct STRUCT_DESC = new TStruct("clientOrScadaCMDToFesData_result");
        /**
         * Id 0 with type STRUCT carries the CMDResp.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

        public @Nullable CMDResp success;

        public enum _Fields implements TFieldIdEnum {
            SUCCESS((short)0, "success");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 0: // SUCCESS
                        return SUCCESS;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                    new StructMetaData(TType.STRUCT, CMDResp.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(clientOrScadaCMDToFesData_result.class, metaDataMap);
        }

        public clientOrScadaCMDToFesData_result() {
        }

        /**
         * Wraps an existing CMDResp; the Processor instead assigns success directly.
         */
        public clientOrScadaCMDToFesData_result(CMDResp success) {
            this();
            this.success = success;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public clientOrScadaCMDToFesData_result(clientOrScadaCMDToFesData_result other) {
            if (other.isSetSuccess()) {
                // CMDResp's copy constructor carries both the value and its isset bit.
                this.success = new CMDResp(other.success);
            }
        }

        @Override
        public clientOrScadaCMDToFesData_result deepCopy() {
            return new clientOrScadaCMDToFesData_result(this);
        }

        @Override
        public void clear() {
            this.success = null;
        }

        public boolean isSetSuccess() {
            // recv_clientOrScadaCMDToFesData uses this null check to decide between returning the
            // reply and throwing MISSING_RESULT.
            return this.success != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case SUCCESS:
                    this.success = (CMDResp) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case SUCCESS:
                    return this.success;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case SUCCESS:
                    return isSetSuccess();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(clientOrScadaCMDToFesData_result other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Absent sorts before present; two present replies are ordered by CMDResp.compareTo.
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetSuccess()) {
                lastComparison = TBaseHelper.compareTo(this.success, other.success);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 0: // SUCCESS
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh CMDResp is read in place. A field 0 of another type is
                            // skipped, success stays null, and the client reports a missing
                            // result.
                            this.success = new CMDResp();
                            this.success.read(iprot);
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // A null success writes only STOP, which the client reads as a missing result.
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            return "clientOrScadaCMDToFesData_result(" + "success:" + this.success + ")";
        }
    }

    // Request body for logToDbForRPC: a single SysLogData in field 1, present exactly when log is
    // not null.
    public static class logToDbForRPC_args implements TBase<logToDbForRPC_args, logToDbForRPC_args._Fields>, java.io.Serializable, Cloneable, Comparable<logToDbForRPC_args> {
        private static final TStruct STRUCT_DESC = new TStruct("logToDbForRPC_args");
        /**
         * Id 1 with type STRUCT; a field 1 of any other type is skipped on read.
         */
        private static final TField LOG_FIELD_DESC = new TField("log", TType.STRUCT, (short)1);

        public @Nullable SysLogData log;

        public enum _Fields implements TFieldIdEnum {
            LOG((short)1, "log");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 1: // LOG
                        return LOG;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.LOG, new FieldMetaData("log", TFieldRequirementType.DEFAULT,
                    new StructMetaData(TType.STRUCT, SysLogData.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(logToDbForRPC_args.class, metaDataMap);
        }

        public logToDbForRPC_args() {
        }

        public logToDbForRPC_args(SysLogData log) {
            this();
            // Stores the reference; the SysLogData is serialized only when the request is written.
            this.log = log;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public logToDbForRPC_args(logToDbForRPC_args other) {
            if (other.isSetLog()) {
                // The deep copy relies on SysLogData's copy constructor; an absent log stays null.
                this.log = new SysLogData(other.log);
            }
        }

        @Override
        public logToDbForRPC_args deepCopy() {
            return new logToDbForRPC_args(this);
        }

        @Override
        public void clear() {
            this.log = null;
        }

        /**
         * Presence is nullness; there is no separate flag to keep in step.
         */
        public boolean isSetLog() {
            return this.log != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case LOG:
                    this.log = (SysLogData) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case LOG:
                    return this.log;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case LOG:
                    return isSetLog();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(logToDbForRPC_args other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Absent sorts before present; two present logs are ordered by SysLogData.compareTo.
            lastComparison = Boolean.valueOf(isSetLog()).compareTo(other.isSetLog());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetLog()) {
                lastComparison = TBaseHelper.compareTo(this.log, other.log);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // LOG
                        if (schemeField.type == TType.STRUCT) {
                            // Each field 1 gets a new SysLogData; a field 1 of the wrong type
                            // leaves log as it was.
                            this.log = new SysLogData();
                            this.log.read(iprot);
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // A null log is left out entirely, so the server's handler receives null.
            if (this.log != null) {
                oprot.writeFieldBegin(LOG_FIELD_DESC);
                this.log.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            // Prints null when no log is present.
            return "logToDbForRPC_args(" + "log:" + this.log + ")";
        }
    }

    // Reply body for the void logToDbForRPC call. It is a struct with no fields, so the reply only
    // signals that the call completed.
    public static class logToDbForRPC_result implements TBase<logToDbForRPC_result, logToDbForRPC_result._Fields>, java.io.Serializable, Cloneable, Comparable<logToDbForRPC_result> {
        private static final TStruct STRUCT_DESC = new TStruct("logToDbForRPC_result");

        public enum _Fields implements TFieldIdEnum {
            /**
             * There are no constants, so _Fields has no values and findByThriftId returns null for
             * every id.
             */
            ;

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            // The metadata map is empty but still registered, so a reflective lookup by class
            // finds a struct with no fields.
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(logToDbForRPC_result.class, metaDataMap);
        }

        public logToDbForRPC_result() {
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public logToDbForRPC_result(logToDbForRPC_result other) {
        }

        @Override
        public logToDbForRPC_result deepCopy() {
            return new logToDbForRPC_result(this);
        }

        @Override
        public void clear() {
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            // _Fields has no constants, so the only argument possible is null, and switching on
            // null throws NullPointerException.
            switch (field) {
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            // A null field is rejected here with IllegalArgumentException; no other value of
            // _Fields exists.
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(logToDbForRPC_result other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Once the classes match, all instances compare equal.
            return 0;
        }

        @Override
        @Nullable
        public _Fields fieldForId(int fieldId) {
            return _Fields.findByThriftId(fieldId);
        }

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Every field is skipped, whatever its id and type, up to STOP.
                switch (schemeField.id) {
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // Writes an empty struct that contains just STOP.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            return "logToDbForRPC_result(" + "" + ")";
        }
    }

    // Request body for Get: three strings with ids 1, 2 and 3, each present exactly when not null.
    public static class Get_args implements TBase<Get_args, Get_args._Fields>, java.io.Serializable, Cloneable, Comparable<Get_args> {
        private static final TStruct STRUCT_DESC = new TStruct("Get_args");
        private static final TField TABLE_FIELD_DESC = new TField("table", TType.STRING, (short)1);
        private static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short)2);
        /**
         * Ids 1 to 3 follow argument order; reordering them would break compatibility with a peer
         * built from the same definition.
         */
        private static final TField COLUMN_FIELD_DESC = new TField("column", TType.STRING, (short)3);

        public @Nullable String table;
        public @Nullable String key;
        public @Nullable String column;

        public enum _Fields implements TFieldIdEnum {
            TABLE((short)1, "table"),
        KEY((short)2, "key"),
        COLUMN((short)3, "column");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 1: // TABLE
                        return TABLE;
                    case 2: // KEY
                        return KEY;
                    case 3: // COLUMN
                        return COLUMN;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.TABLE, new FieldMetaData("table", TFieldRequirementType.DEFAULT,
                    new FieldValueMetaData(TType.STRING)));
            tmpMap.put(_Fields.KEY, new FieldMetaData("key", TFieldRequirementType.DEFAULT,
                    new FieldValueMetaData(TType.STRING)));
            tmpMap.put(_Fields.COLUMN, new FieldMetaData("column", TFieldRequirementType.DEFAULT,
                    new FieldValueMetaData(TType.STRING)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(Get_args.class, metaDataMap);
        }

        public Get_args() {
        }

        /**
         * Stores the three references as given; nulls mark arguments to leave out.
         */
        public Get_args(String table, String key, String column) {
            this();
            this.table = table;
            this.key = key;
            this.column = column;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public Get_args(Get_args other) {
            // Strings are immutable, so sharing the references makes a full deep copy.
            if (other.isSetTable()) {
                this.table = other.table;
            }
            if (other.isSetKey()) {
                this.key = other.key;
            }
            if (other.isSetColumn()) {
                this.column = other.column;
            }
        }

        @Override
        public Get_args deepCopy() {
            return new Get_args(this);
        }

        @Override
        public void clear() {
            this.table = null;
            this.key = null;
            this.column = null;
        }

        public boolean isSetTable() {
            return this.table != null;
        }

        public boolean isSetKey() {
            return this.key != null;
        }

        public boolean isSetColumn() {
            return this.column != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            // A value that is not a String fails the cast with ClassCastException; null clears the
            // field.
            switch (field) {
                case TABLE:
                    this.table = (String) value;
                    break;
                case KEY:
                    this.key = (String) value;
                    break;
                case COLUMN:
                    this.column = (String) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case TABLE:
                    return this.table;
                case KEY:
                    return this.key;
                case COLUMN:
                    return this.column;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case TABLE:
                    return isSetTable();
                case KEY:
                    return isSetKey();
                case COLUMN:
                    return isSetColumn();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(Get_args other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Compares table, then key, then column, each with absent before present. For example,
            // ("t", "a", null) against ("t", "a", "x") is decided by column and comes out
            // negative.
            lastComparison = Boolean.valueOf(isSetTable()).compareTo(other.isSetTable());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetTable()) {
                // Present strings compare with String.compareTo, so "B" sorts before "a".
                lastComparison = TBaseHelper.compareTo(this.table, other.table);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetKey()).compareTo(other.isSetKey());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetKey()) {
                lastComparison = TBaseHelper.compareTo(this.key, other.key);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetColumn()) {
                lastComparison = TBaseHelper.compareTo(this.column, other.column);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // TABLE
                        if (schemeField.type == TType.STRING) {
                            // A string field that arrives with another type is skipped and stays
                            // null.
                            this.table = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // KEY
                        if (schemeField.type == TType.STRING) {
                            this.key = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // COLUMN
                        if (schemeField.type == TType.STRING) {
                            this.column = iprot.readString();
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // Fields are written in id order 1, 2, 3, and null ones are left out.
            if (this.table != null) {
                oprot.writeFieldBegin(TABLE_FIELD_DESC);
                oprot.writeString(this.table);
                oprot.writeFieldEnd();
            }
            if (this.key != null) {
                oprot.writeFieldBegin(KEY_FIELD_DESC);
                oprot.writeString(this.key);
                oprot.writeFieldEnd();
            }
            if (this.column != null) {
                oprot.writeFieldBegin(COLUMN_FIELD_DESC);
                oprot.writeString(this.column);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            // Absent fields print as null.
            return "Get_args(" + "table:" + this.table + ", " + "key:" + this.key + ", " + "column:" + this.column + ")";
        }
    }

    // Reply body for Get; field 0 holds the SysRTRespond.
    public static class Get_result implements TBase<Get_result, Get_result._Fields>, java.io.Serializable, Cloneable, Comparable<Get_result> {
        private static final TStruct STRUCT_DESC = new TStruct("Get_result");
        /**
         * Id 0 with type STRUCT; any other type for field 0 is skipped on read.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

        public @Nullable SysRTRespond success;

        public enum _Fields implements TFieldIdEnum {
            SUCCESS((short)0, "success");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 0: // SUCCESS
                        return SUCCESS;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                    new StructMetaData(TType.STRUCT, SysRTRespond.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(Get_result.class, metaDataMap);
        }

        public Get_result() {
        }

        public Get_result(SysRTRespond success) {
            this();
            this.success = success;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public Get_result(Get_result other) {
            if (other.isSetSuccess()) {
                // SysRTRespond's copy constructor does the deep copy.
                this.success = new SysRTRespond(other.success);
            }
        }

        @Override
        public Get_result deepCopy() {
            return new Get_result(this);
        }

        @Override
        public void clear() {
            this.success = null;
        }

        public boolean isSetSuccess() {
            // recv_Get returns success only when this is true and throws MISSING_RESULT otherwise.
            return this.success != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case SUCCESS:
                    // A value that is not a SysRTRespond fails the cast with ClassCastException.
                    this.success = (SysRTRespond) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case SUCCESS:
                    return this.success;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case SUCCESS:
                    return isSetSuccess();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(Get_result other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetSuccess()) {
                lastComparison = TBaseHelper.compareTo(this.success, other.success);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 0: // SUCCESS
                        if (schemeField.type == TType.STRUCT) {
                            // A new SysRTRespond is read for each field 0 seen, so a repeated
                            // field 0 replaces the earlier one.
                            this.success = new SysRTRespond();
                            this.success.read(iprot);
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // A null success writes only STOP.
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            return "Get_result(" + "success:" + this.success + ")";
        }
    }

    // Request body for GetMult: a table string in field 1 and, in field 2, a map from string keys
    // to lists of strings.
    public static class GetMult_args implements TBase<GetMult_args, GetMult_args._Fields>, java.io.Serializable, Cloneable, Comparable<GetMult_args> {
        private static final TStruct STRUCT_DESC = new TStruct("GetMult_args");
        private static final TField TABLE_FIELD_DESC = new TField("table", TType.STRING, (short)1);
        /**
         * Field 2 is declared as MAP; read decodes it only when the incoming type matches.
         */
        private static final TField KEY_TO_COLUMNS_FIELD_DESC = new TField("keyToColumns", TType.MAP, (short)2);

        public @Nullable String table;
        public @Nullable Map<String,List<String>> keyToColumns;

        public enum _Fields implements TFieldIdEnum {
            TABLE((short)1, "table"),
        KEY_TO_COLUMNS((short)2, "keyToColumns");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 1: // TABLE
                        return TABLE;
                    case 2: // KEY_TO_COLUMNS
                        return KEY_TO_COLUMNS;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.TABLE, new FieldMetaData("table", TFieldRequirementType.DEFAULT,
                    new FieldValueMetaData(TType.STRING)));
            // Nested metadata: string keys, and values that are lists of strings.
            tmpMap.put(_Fields.KEY_TO_COLUMNS, new FieldMetaData("keyToColumns", TFieldRequirementType.DEFAULT,
                    new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING)))));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(GetMult_args.class, metaDataMap);
        }

        public GetMult_args() {
        }

        public GetMult_args(String table, Map<String,List<String>> keyToColumns) {
            this();
            this.table = table;
            // Keeps the caller's map and lists; they are walked only when write runs.
            this.keyToColumns = keyToColumns;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public GetMult_args(GetMult_args other) {
            if (other.isSetTable()) {
                this.table = other.table;
            }
            if (other.isSetKeyToColumns()) {
                // Rebuilds the map as a HashMap and copies each list into a new ArrayList, so the
                // copy shares only the immutable strings. Each list value must be non-null for the
                // ArrayList constructor.
                this.keyToColumns = new HashMap<String,List<String>>(other.keyToColumns.size());
                for (Map.Entry<String, List<String>> e : other.keyToColumns.entrySet()) {
                    this.keyToColumns.put(e.getKey(), new ArrayList<String>(e.getValue()));
                }
            }
        }

        @Override
        public GetMult_args deepCopy() {
            return new GetMult_args(this);
        }

        @Override
        public void clear() {
            this.table = null;
            this.keyToColumns = null;
        }

        public boolean isSetTable() {
            return this.table != null;
        }

        public boolean isSetKeyToColumns() {
            return this.keyToColumns != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case TABLE:
                    this.table = (String) value;
                    break;
                case KEY_TO_COLUMNS:
                    // Only the raw Map type is checked by this cast; key and element types are not
                    // checked here.
                    this.keyToColumns = (Map<String,List<String>>) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case TABLE:
                    return this.table;
                case KEY_TO_COLUMNS:
                    return this.keyToColumns;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case TABLE:
                    return isSetTable();
                case KEY_TO_COLUMNS:
                    return isSetKeyToColumns();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(GetMult_args other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetTable()).compareTo(other.isSetTable());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetTable()) {
                lastComparison = TBaseHelper.compareTo(this.table, other.table);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            // Absent sorts before present; two present maps are ordered by TBaseHelper.compareTo.
            lastComparison = Boolean.valueOf(isSetKeyToColumns()).compareTo(other.isSetKeyToColumns());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetKeyToColumns()) {
                lastComparison = TBaseHelper.compareTo(this.keyToColumns, other.keyToColumns);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // TABLE
                        if (schemeField.type == TType.STRING) {
                            this.table = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // KEY_TO_COLUMNS
                        if (schemeField.type == TType.MAP) {
                            // readMapBegin returns the key and value types and the entry count
                            // announced by the sender.
                            TMap _map = iprot.readMapBegin();
                            // The capacity is twice the count so the map does not resize while
                            // filling. For example, 3 entries give a requested capacity of 6, a
                            // table of 8 and, at the default load factor of 0.75, a resize
                            // threshold of 6.
                            this.keyToColumns = new HashMap<String,List<String>>(2*_map.size);
                            for (int _i = 0; _i < _map.size; ++_i) {
                                // Each entry is a key string followed by a list header and that
                                // many strings, read in exactly this order.
                                String _key = iprot.readString();
                                TList _list = iprot.readListBegin();
                                // Presized to the announced length, so adding the strings does not
                                // grow the list.
                                List<String> _val = new ArrayList<String>(_list.size);
                                for (int _j = 0; _j < _list.size; ++_j) {
                                    _val.add(iprot.readString());
                                }
                                // Closing each list, and the map after the loop, keeps protocols
                                // that track nesting in step.
                                iprot.readListEnd();
                                // A key repeated on the wire overwrites the earlier list, so the
                                // map can hold fewer entries than the count announced.
                                this.keyToColumns.put(_key, _val);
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

        @Override
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            if (this.table != null) {
                oprot.writeFieldBegin(TABLE_FIELD_DESC);
                oprot.writeString(this.table);
                oprot.writeFieldEnd();
            }
            if (this.keyToColumns != null) {
                oprot.writeFieldBegin(KEY_TO_COLUMNS_FIELD_DESC);
                // The header announces STRING keys, LIST values and the entry count, which must
                // equal the number of entries written below.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.LIST, this.keyToColumns.size()));
                for (Map.Entry<String, List<String>> _iter : this.keyToColumns.entrySet()) {
                    oprot.writeString(_iter.getKey());
                    // Each value is a list header (STRING elements, count) followed by the
                    // strings. For example, {"k": ["a", "b"]} is written as map header (STRING,
                    // LIST, 1), "k", list header (STRING, 2), "a", "b".
                    oprot.writeListBegin(new TList(TType.STRING, _iter.getValue().size()));
                    for (String _elem : _iter.getValue()) {
                        oprot.writeString(_elem);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            // Uses the map's own toString, so entries appear in the map's iteration order.
            return "GetMult_args(" + "table:" + this.table + ", " + "keyToColumns:" + this.keyToColumns + ")";
        }
    }

    // Reply body for GetMult. It has the same shape as Get_result but its own struct name and
    // metadata registration.
    public static class GetMult_result implements TBase<GetMult_result, GetMult_result._Fields>, java.io.Serializable, Cloneable, Comparable<GetMult_result> {
        private static final TStruct STRUCT_DESC = new TStruct("GetMult_result");
        private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

        public @Nullable SysRTRespond success;

        public enum _Fields implements TFieldIdEnum {
            SUCCESS((short)0, "success");

            private final short _thriftId;
            private final String _fieldName;

            _Fields(short thriftId, String fieldName) {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Nullable
            public static _Fields findByThriftId(int fieldId) {
                switch (fieldId) {
                    case 0: // SUCCESS
                        return SUCCESS;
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

        public static final Map<_Fields, FieldMetaData> metaDataMap;
        static {
            Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                    new StructMetaData(TType.STRUCT, SysRTRespond.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(GetMult_result.class, metaDataMap);
        }

        public GetMult_result() {
        }

        public GetMult_result(SysRTRespond success) {
            this();
            this.success = success;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public GetMult_result(GetMult_result other) {
            if (other.isSetSuccess()) {
                // SysRTRespond's copy constructor does the deep copy; an absent success stays
                // null.
                this.success = new SysRTRespond(other.success);
            }
        }

        @Override
        public GetMult_result deepCopy() {
            return new GetMult_result(this);
        }

        @Override
        public void clear() {
            this.success = null;
        }

        public boolean isSetSuccess() {
            // recv_GetMult returns success only when this is true.
            return this.success != null;
        }

        @Override
        public void setFieldValue(_Fields field, @Nullable Object value) {
            switch (field) {
                case SUCCESS:
                    this.success = (SysRTRespond) value;
                    break;
            }
        }

        @Override
        @Nullable
        public Object getFieldValue(_Fields field) {
            switch (field) {
                case SUCCESS:
                    return this.success;
            }
            throw new IllegalStateException();
        }

        @Override
        public boolean isSet(_Fields field) {
            if (field == null) {
                throw new IllegalArgumentException();
            }
            switch (field) {
                case SUCCESS:
                    return isSetSuccess();
            }
            throw new IllegalStateException();
        }

        @Override
        public int compareTo(GetMult_result other) {
            if (!getClass().equals(other.getClass())) {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            // Absent sorts before present; two present replies are ordered by
            // SysRTRespond.compareTo.
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetSuccess()) {
                lastComparison = TBaseHelper.compareTo(this.success, other.success);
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

        /** Field-tagged (standard scheme) form only: the service wire never uses the tuple form. */
        @Override
        public void read(TProtocol iprot) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 0: // SUCCESS
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh SysRTRespond is read in place; a field 0 of another type is
                            // skipped and success stays null.
                            this.success = new SysRTRespond();
                            this.success.read(iprot);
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
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(STRUCT_DESC);
            // A null success is left out, so recv_GetMult throws MISSING_RESULT.
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public String toString() {
            return "GetMult_result(" + "success:" + this.success + ")";
        }
    }

}
