package com.example.tcp;

/**
 * TCP 远方操作的操作日志线程。TCP 通道当前没有调用方, 线程不会被启动, 也没有要上报的内容。
 */
public class DeviceOperationLogThread extends Thread {
}
