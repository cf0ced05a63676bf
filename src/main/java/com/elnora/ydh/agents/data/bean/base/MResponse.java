/*
 * An empty serializable base for response beans. Its one member pins the serial version.
 */
package com.elnora.ydh.agents.data.bean.base;

import java.io.Serializable;

/**
 * The app's base response bean. DownloadCallback hands it on; nothing here reads a field of it yet.
 */
public class MResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
