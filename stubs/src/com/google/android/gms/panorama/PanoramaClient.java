// Stand-in for Google Play services' Panorama client: connects at once and shows nothing.
package com.google.android.gms.panorama;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PanoramaClient implements GooglePlayServicesClient {
	final ConnectionCallbacks m_callbacks;
	boolean m_bConnected;

	public PanoramaClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		m_callbacks = callbacks;
	}

	/**
	 * Calls onConnected at once, where the real client connects asynchronously.
	 */
	public void connect() {
		m_bConnected = true;
		m_callbacks.onConnected(null);
	}

	public void disconnect() {
		m_bConnected = false;
	}

	public boolean isConnected() {
		return m_bConnected;
	}
}
