package com.example.xhdlsm;

import com.example.stub.StandInServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in servers (once per JVM) and points the app at them (xhdlsm.host).
 * Use: {@code @Rule public StandInRule servers = new StandInRule();}
 */
public class StandInRule extends ExternalResource {

	@Override
	protected void before() {
		StandInServer.start();
		System.setProperty("xhdlsm.host", "127.0.0.1");
	}
}
