package com.baidu.video.db;

/**
 * The write side of the app's database, implemented by AppDbWriter. Action tells a write what to
 * do with its record.
 */
public interface DBWriter {
	public enum Action {
		Add, Delete, Update, Clear
	}
}
