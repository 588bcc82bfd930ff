package com.example.xhdlsm;

import com.example.stub.StandInServer;

import java.util.Collections;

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

	/** How often the servers have been asked "METHOD /path" so far. */
	public int count(String request) {
		return Collections.frequency(StandInServer.requests(), request);
	}
}
