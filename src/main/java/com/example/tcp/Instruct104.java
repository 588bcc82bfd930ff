package com.example.tcp;

/**
 * 平台发送的 IEC-104 指令(标准协议转发通道)。当前没有调用方使用其成员。
 */
public class Instruct104 {
}
